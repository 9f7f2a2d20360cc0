/*
 * Runs the home screen: a top pager of per-city weather pages, a drag layout that switches to a
 * lower pager of channel pages backed by web views, a right-hand drawer of account actions, and a
 * channel editor dialog. In initView it registers with the AppStateUtil, AppWeatherStateUtil and
 * AppSectionStateUtil singletons, and their user, city-list, weather and section callbacks rebuild
 * the matching pager data. Channel state lives in four lists: dataMyTmp and dataAllTmp hold the
 * committed selection, while dataMy and dataAll are working clones that the editor changes and
 * copies back only when editing finishes. Location results from getLocInfo are saved to
 * preferences, then trigger a weather refresh, a home-screen widget update and a server upload.
 * onResume re-checks permissions, registers the network receiver that onPause removes, and
 * refreshes data when more than 30 seconds have passed since the last refresh.
 */
package com.ixnotix.smartweather.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.speech.utils.LogUtil;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.AppWidgetBean;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.ShareScoreBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.AppWidgetParam;
import com.ixnotix.smartweather.api.param.DestroyParam;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.api.param.ShareScoreParam;
import com.ixnotix.smartweather.api.param.UpdateLonlatParam;
import com.ixnotix.smartweather.appwidget.MyAppWidgetProvider;
import com.ixnotix.smartweather.base.BaseWebActivity;
import com.ixnotix.smartweather.databinding.ActivityMainBinding;
import com.ixnotix.smartweather.event.JumpWeatherItemEvent;
import com.ixnotix.smartweather.event.ModifySelfSectionEvent;
import com.ixnotix.smartweather.http.GetHomePageUserAction;
import com.ixnotix.smartweather.receiver.NetChangeReceiver;
import com.ixnotix.smartweather.ui.Dialog.NiceDialog;
import com.ixnotix.smartweather.ui.adapter.ChannelAdapter;
import com.ixnotix.smartweather.ui.adapter.HomeBottomInformationAdapter;
import com.ixnotix.smartweather.ui.adapter.HomeTopWeatherAdapter;
import com.ixnotix.smartweather.ui.fragment.HomeTopWeatherFragment;
import com.ixnotix.smartweather.ui.fragment.InformationFragment;
import com.ixnotix.smartweather.util.AppSectionStateUtil;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.GlideBlurTransformation;
import com.ixnotix.smartweather.util.GlideOptionUtil;
import com.ixnotix.smartweather.util.IntentSettingUtil;
import com.ixnotix.smartweather.util.JumpProfessionUtil;
import com.ixnotix.smartweather.util.LocationUtil;
import com.ixnotix.smartweather.util.MateDataUtil;
import com.ixnotix.smartweather.util.PermissionUtils;
import com.ixnotix.smartweather.util.UploadPicUtils;
import com.ixnotix.smartweather.widget.CheckUpdate;
import com.ixnotix.smartweather.widget.DragScrollDetailsLayout;
import com.ixnotix.supports.utils.BarUtils;
import com.ixnotix.supports.utils.EventBusUtil;
import com.ixnotix.supports.utils.SPUtils;
import com.ixnotix.supports.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the listener for user, weather and section changes, so all
 * of these callbacks land on this instance and share its fields.
 */
public class HomeActivity extends BaseWebActivity<ActivityMainBinding> implements View.OnClickListener, AppStateUtil.UserInfoListener, AppWeatherStateUtil.WeatherInfoListener, AppSectionStateUtil.onSectionChangeListener {

    private HomeTopWeatherAdapter adapterTop;
    private HomeBottomInformationAdapter adapterBottom;
    private FragmentContainerHelper fragmentHelperBottom;
    private CommonNavigator navigatorBottom;
    private NetChangeReceiver receiverNetwork;

    /**
     * Channel list that the bottom navigator's getCount and getTitleView read. It must stay in
     * step with the data given to adapterBottom, or a title index can point past the pages.
     */
    private List<IndexBean.SectionBean> bottomData = new ArrayList<>();
    //频道数据
    private List<Object> imgBackground = new ArrayList<>();
    /**
     * Location label per top page: index 0 holds the current or home location text, and each
     * following index holds a saved city's area string.
     */
    private List<String> locName = new ArrayList<>();
    /**
     * Working copy of the user's chosen channels, shown and edited by adapterMy in the channel
     * dialog.
     */
    private List<IndexBean.SectionBean> dataMy = new ArrayList<>();
    /**
     * Working copy of every available channel, shown by adapterAll; each item's add flag marks
     * whether it is also in dataMy.
     */
    private List<IndexBean.SectionBean> dataAll = new ArrayList<>();
    /**
     * Committed selection that the dialog restores from each time it opens and that is published
     * through updateSelfSection when editing is done.
     */
    private List<IndexBean.SectionBean> dataMyTmp = new ArrayList<>();
    /**
     * Committed copy of all channels, paired with dataMyTmp; the dialog clones from it so
     * discarded edits leave it unchanged.
     */
    private List<IndexBean.SectionBean> dataAllTmp = new ArrayList<>();

    /**
     * Both adapters are built over the list instances above, so those lists are cleared and
     * refilled in place rather than reassigned, keeping the adapters pointed at live data.
     */
    private ChannelAdapter adapterMy = new ChannelAdapter(dataMy);
    private ChannelAdapter adapterAll = new ChannelAdapter(dataAll);

    /**
     * Joined province, city, district and street text of the last fix, or the server's formatted
     * address; it fills locName index 0.
     */
    private String locStr = "";

    /**
     * Time of the last full refresh in milliseconds; onResume compares against it to throttle
     * refreshes to one every 30 seconds.
     */
    private Long lastUpdateTime = System.currentTimeMillis();

    /**
     * Index of the last selected bottom page, or -1 before any page selection, in which case no
     * web view is paused or resumed.
     */
    private int lastVPIndex = -1;

    /**
     * Request codes used when location permissions are asked for again from the rationale dialog;
     * onRequestPermissionsResult treats all three the same way.
     */
    private static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 5;
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 6;
    private static final int REQUEST_CODE_ACCESS_BACKGROUND_LOCATION = 7;

    /**
     * NEW_TASK combined with CLEAR_TASK clears the task before this activity starts, so it becomes
     * the only activity in it and Back leaves the app.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the fragment manager from restoring old pager
        // fragments; this must happen before super.onCreate, which is where that restore would
        // read the bundle.
        if (savedInstanceState != null) {
            //丢弃保存的fragments参数，不恢复之前的Fragment
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public WebView getWebView() {
        return null;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status-bar icons over a transparent bar suit the weather view that is shown first;
        // the slide listener below switches this style back and forth.
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForDrawerLayout(this, binding.drawerLayout, 0);
        StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);

        // The fake view stands in for the status-bar area at the top of the layout; its height is
        // set from the notch callback below.
        binding.fakeView.setBackgroundColor(getResources().getColor(R.color.clr_black_P20));

        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i("wen", "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i("wen", "notch screen Rect =  " + rect.toShortString());
                    }
                    if (notchScreenInfo.notchRects.size() > 0) {
                        // Uses the bottom edge of the last reported notch rectangle as the height,
                        // so with a single rectangle ending at 90 px the fake view becomes 90 px
                        // tall; with an empty list the height is left unchanged.
                        binding.fakeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchScreenInfo.notchRects.get(notchScreenInfo.notchRects.size() - 1).bottom));
                    }
                } else {
                    // Without a notch the fake view simply matches the status-bar height.
                    binding.fakeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight()));
                }
            }
        });

        // Every listed view, including the drawer panel entries, is routed to the single onClick
        // switch below.
        setonClickListener(this, binding.ivNavMenu, binding.ivMessage, binding.ivLoc, binding.tvLoc, binding.ivMy, binding.ivMyBottom,
                binding.ivLeft, binding.tvLeft, binding.infoPanel.ivAvatar, binding.infoPanel.btnChangeAvatar, binding.infoPanel.llMyScore,
                binding.infoPanel.llMyPermissions, binding.infoPanel.llMyMessageNotice, binding.infoPanel.llMyBookingWeather,
                binding.infoPanel.llMyDesktopPlugin, binding.infoPanel.llMyShare, binding.infoPanel.llMyReport,
                binding.infoPanel.llMyAboutUs, binding.infoPanel.btnSwitchVersion, binding.infoPanel.btnLogout,
                binding.infoPanel.btnClearAccount
        );

        // The top pager starts with no pages; updateCityList fills it once the city list arrives.
        initTop(new ArrayList<>());
        initBottomIndicator();

        // Toggles the screen between two states: UPSTAIRS shows the weather view with dark icons
        // and a dimmed bar, the other state shows channel pages with light icons on a white bar.
        binding.dragContent.setOnSlideDetailsListener(index -> {
            if (index == DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS) {

                StatusBarUtil.setDarkMode(this);

                binding.llLoc.setVisibility(View.VISIBLE);
                binding.llReturnTop.setVisibility(View.GONE);
                StatusBarUtil.setTranslucentForDrawerLayout(this, binding.drawerLayout, 0);
                StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);

                binding.fakeView.setBackgroundColor(getResources().getColor(R.color.clr_black_P20));

                binding.ivSlideTip.setVisibility(View.VISIBLE);
                // Leaving the channel pages pauses the web view of the last selected channel; a
                // failed cast or lookup is only logged.
                if (lastVPIndex != -1) {
                    try {
                        ((InformationFragment) adapterBottom.getItem(lastVPIndex)).pauseWebview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Guards against a current item beyond the adapter count, which can happen while
                // the city list is being rebuilt.
                if (binding.vpTop.getCurrentItem()<adapterTop.getCount()){

                    ((HomeTopWeatherFragment) adapterTop.getItem(binding.vpTop.getCurrentItem())).fixWeatherView();
                }
            } else {

                StatusBarUtil.setLightMode(this);

                binding.llLoc.setVisibility(View.GONE);
                binding.llReturnTop.setVisibility(View.VISIBLE);
                StatusBarUtil.setTranslucentForDrawerLayout(this, binding.drawerLayout, 0);
                StatusBarUtil.setColor(this, Color.WHITE, 0);

                binding.fakeView.setBackgroundColor(Color.WHITE);

                binding.ivSlideTip.setVisibility(View.GONE);

                // Entering the channel pages resumes the web view of the last selected channel.
                if (lastVPIndex != -1) {
                    try {
                        ((InformationFragment) adapterBottom.getItem(lastVPIndex)).resumeWebview();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Resumes the web view and its timers on every channel page, but triggers the
                // first load only for the page currently shown, so hidden pages do not start
                // loading here.
                for (int i = 0; i < adapterBottom.getCount(); i++) {
                    ((InformationFragment) adapterBottom.getItem(i)).getWebView().onResume();

                    ((InformationFragment) adapterBottom.getItem(i)).getWebView().resumeTimers();

                    if (i == binding.vpBottom.getCurrentItem()){
                        ((InformationFragment) adapterBottom.getItem(i)).firstLoad();
                    }
                }
            }
        });

        // Animated hint that the user can slide up; it is hidden while the channel pages are
        // shown.
        Glide.with(this).asGif().load(R.mipmap.slide_up).into(binding.ivSlideTip);

        registThis();
        // Starts the first-open guide poll; it needs adapterTop, which initTop has already created
        // above.
        checkIsFirstOpen();
        // Listeners are added before the update calls so that the results of those requests reach
        // this activity.
        AppStateUtil.getInstance().addUserInfoListener(this, this);
        AppStateUtil.getInstance().updateUserInfo(this);

        AppWeatherStateUtil.getInstance().addListener(this, this);
        AppWeatherStateUtil.getInstance().updateCityList(this);
        AppSectionStateUtil.getInstance().addListener(this, this);

        // Fetches the speech service token in the background; its result is only stored in
        // preferences.
        getBDUnitRefreshToken();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Associates analytics with the stored user id.
        MobclickAgent.onProfileSignIn(SPUtils.getInstance().getString("USER_ID"));
        // Resets the refresh clock so the first onResume after creation does not immediately
        // repeat the refresh.
        lastUpdateTime = System.currentTimeMillis();
        CheckUpdate.checkUpdate(this);
        checkPermission();
        // Reports an app-open action with empty channel and extra values.
        GetHomePageUserAction.getHomePageUserAction("", GetHomePageUserAction.OPEN_APP, "");
    }

    private void checkPermission() {
        // The notification dialog appears only when notifications are disabled; closing it or
        // choosing later chains into the location check, while opening settings does not, and
        // onResume runs the location check again anyway.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            DialogUtils.showPermission(getSupportFragmentManager(), new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                    ((ImageView) viewHolder.getView(R.id.iv_permission)).setImageResource(R.mipmap.icon_jurisdictionlocation);
                    viewHolder.setText(R.id.tv_permission, R.string.permission_notofication);
                    viewHolder.setText(R.id.tv_permission_tip, R.string.permission_notofication_tip);

                    viewHolder.getView(R.id.iv_close).setOnClickListener(view -> {
                        baseNiceDialog.dismiss();
                        checkLocPermission();

                    });

                    viewHolder.getView(R.id.tv_later).setOnClickListener(view -> {
                        baseNiceDialog.dismiss();
                        checkLocPermission();

                    });

                    // Opens this app's system details page, where the user can enable
                    // notifications.
                    viewHolder.getView(R.id.btn_open).setOnClickListener(view -> {
                        baseNiceDialog.dismiss();
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", HomeActivity.this.getApplication().getPackageName(), null));
                        HomeActivity.this.startActivity(localIntent);
                    });
                }
            });
        }
    }

    private void clickUserRule() {
        ArticleActivity.start(this, "user_protocol");

    }

    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }


    /**
     * Asks for location permission with a dialog whose agreement text carries tappable user and
     * privacy rule links; when permission is already held it goes straight to getLocInfo. onResume
     * calls it on every resume.
     */
    private void checkLocPermission() {
        LogUtil.e("checkLocPermission");

        // Concatenates the tip, the two rule names and the closing tip; each rule name must occur
        // in this text, because its position is found with indexOf to place the clickable span.
        String richStr = getString(R.string.rule_tip) + getString(R.string.rule_user) + getString(R.string.rule_privacy) + getString(R.string.rule_tip_2);
        SpannableString spValidate = new SpannableString(richStr);
        ClickableSpan userRuleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //点击字的颜色
                ds.setColor(getResources().getColor(R.color.clr_rule));
                //是否设置下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickUserRule();
            }
        };
        // The span covers the first occurrence of the user rule text, for example from 10 to 16
        // when the prefix is 10 characters and the rule text 6 characters; EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge out of the span.
        spValidate.setSpan(userRuleSpan, richStr.indexOf(getString(R.string.rule_user)), richStr.indexOf(getString(R.string.rule_user)) + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyRuleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //点击字的颜色
                ds.setColor(getResources().getColor(R.color.clr_rule));
                //是否设置下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickPrivacyRule();
            }
        };
        spValidate.setSpan(privacyRuleSpan, richStr.indexOf(getString(R.string.rule_privacy)), richStr.indexOf(getString(R.string.rule_privacy)) + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (!XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {

            DialogUtils.showPermission(getSupportFragmentManager(), new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                    ((ImageView) viewHolder.getView(R.id.iv_permission)).setImageResource(R.mipmap.icon_jurisdictionlocation);
                    viewHolder.setText(R.id.tv_permission, R.string.permission_loc);
                    viewHolder.setText(R.id.tv_permission_tip, R.string.permission_loc_tip);

                    TextView tvAgreementTip = viewHolder.getView(R.id.tv_agreement_tip);
                    tvAgreementTip.setText(spValidate);
                    // A transparent highlight stops the link from flashing a colored background
                    // when tapped, and LinkMovementMethod is what makes the spans receive clicks.
                    tvAgreementTip.setHighlightColor(Color.TRANSPARENT);
                    tvAgreementTip.setMovementMethod(LinkMovementMethod.getInstance());


                    viewHolder.getView(R.id.iv_close).setOnClickListener(view -> baseNiceDialog.dismiss());

                    viewHolder.getView(R.id.tv_later).setOnClickListener(view -> baseNiceDialog.dismiss());

                    // Only this button requests the permission; close and later just dismiss the
                    // dialog without locating.
                    viewHolder.getView(R.id.btn_open).setOnClickListener(view -> {
                        baseNiceDialog.dismiss();
                        PermissionUtils.checkPermissionLoc(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Location is read only when every permission in the group was
                                // granted.
                                if (isAll) {
                                    getLocInfo();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // quick signals a permanent denial, so the user is told and sent
                                // to the permission settings screen instead of being asked again.
                                if (quick) {
                                    ToastUtil.showShortToast(getString(R.string.permission_ban));
                                    XXPermissions.gotoPermissionSettings(HomeActivity.this);
                                }
                            }
                        });

                    });
                }
            });


        } else {
            getLocInfo();
        }
    }

    /**
     * Builds the top adapter over the given city list and wires page changes to refresh the
     * weather view and the location label and background.
     */
    private void initTop(List<String> tmpTopData) {
        adapterTop = new HomeTopWeatherAdapter(getSupportFragmentManager(), binding.vpTop, tmpTopData);
        binding.vpTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each newly selected city page gets its weather view fixed up and its own label and
            // background applied through modifyHomeResource.
            @Override
            public void onPageSelected(int position) {
                ((HomeTopWeatherFragment) adapterTop.getItem(position)).fixWeatherView();
                modifyHomeResource(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vpTop.setAdapter(adapterTop);
    }


    /**
     * Sets up the bottom channel titles, the pager, and the click handling of the two channel
     * lists in the editor dialog.
     */
    private void initBottomIndicator() {
        // A fresh list is assigned before adapterBottom is built so the navigator, which reads the
        // field, and the adapter start from the same empty list.
        bottomData = new ArrayList<>();

        navigatorBottom = new CommonNavigator(this);
        navigatorBottom.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return bottomData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.clr_99));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.clr_information_title));
                simplePagerTitleView.setText(bottomData.get(i).getSection_name());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, forces the first load of that page even
                        // if the pager does not change page, and reports the channel click by
                        // name.
                        binding.vpBottom.setCurrentItem(i);

                        ((InformationFragment) adapterBottom.getItem(i)).firstLoad();

                        GetHomePageUserAction.getHomePageUserAction(bottomData.get(i).getSection_name(), GetHomePageUserAction.CLICK_CHANNEL, "");

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // WRAP_CONTENT makes the underline as wide as the title text rather than the whole
                // tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                linePagerIndicator.setColors(getResources().getColor(R.color.clr_information_title));
                return linePagerIndicator;
            }
        });
        binding.indicatorBottom.setNavigator(navigatorBottom);
        // Binding keeps the indicator and the pager in step in both directions.
        ViewPagerHelper.bind(binding.indicatorBottom, binding.vpBottom);
        // The helper is later used to snap the indicator back to tab 0 whenever the channel list
        // is replaced.
        fragmentHelperBottom = new FragmentContainerHelper(binding.indicatorBottom);

        adapterBottom = new HomeBottomInformationAdapter(getSupportFragmentManager(), binding.vpBottom, bottomData);
        binding.vpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses the previous channel's web view and resumes the new one so only the
                // visible page keeps running; the very first selection just records the index.
                if (lastVPIndex != -1) {
                    try {
                        ((InformationFragment) adapterBottom.getItem(lastVPIndex)).pauseWebview();
                        ((InformationFragment) adapterBottom.getItem(position)).resumeWebview();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                lastVPIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vpBottom.setAdapter(adapterBottom);


        // Removing a chosen channel also clears the add flag on the matching entry in the full
        // list, found by id, so both grids agree.
        adapterMy.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                String id = dataMy.get(position).getId();
                for (int i = 0; i < dataAll.size(); i++) {
                    if (id.equals(dataAll.get(i).getId())) {
                        dataAll.get(i).setAdd(false);
                        adapterAll.notifyItemChanged(i);
                        break;
                    }
                }
                dataMy.remove(position);
                adapterMy.notifyItemRemoved(position);
            }
        });

        // Tapping a channel in the full list toggles it: if already added it is removed from
        // dataMy by id, otherwise it is appended or, for a pinned channel, placed among the pinned
        // ones.
        adapterAll.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                String id = dataAll.get(position).getId();
                if (dataAll.get(position).isAdd()) {
                    dataAll.get(position).setAdd(false);
                    for (int i = 0; i < dataMy.size(); i++) {
                        if (id.equals(dataMy.get(i).getId())) {
                            dataMy.remove(i);
                            adapterMy.notifyItemRemoved(i);
                            break;
                        }
                    }
                    adapterAll.notifyItemChanged(position);
                } else {
                    dataAll.get(position).setAdd(true);
                    // Pinned channels are ordered by sort among the pinned channels already
                    // chosen. Example: chosen pinned sorts 1 and 5, adding sort 3 counts one
                    // smaller sort, so it is inserted at index 1; with no pinned channel it goes
                    // to index 0. The count assumes pinned channels sit at the front of dataMy.
                    if (dataAll.get(position).getIs_top() == 1) {
                        //置顶频道，需要自动排序在第一位
                        boolean haveTopChannel = false;
                        int haveAddIndex = 0;
                        for (IndexBean.SectionBean section : dataMy) {
                            if (section.getIs_top() == 1) {
                                if (section.getSort() < dataAll.get(position).getSort()) {
                                    haveAddIndex++;
                                }
                                haveTopChannel = true;
                            }
                        }

                        if (!haveTopChannel) {
                            dataMy.add(0, dataAll.get(position));
                        } else {
                            dataMy.add(haveAddIndex, dataAll.get(position));
                        }
                    } else {
                        //未置顶频道正常排序逻辑
                        dataMy.add(dataAll.get(position));
                    }
                    // A full refresh is used for dataMy because an insertion at any index shifts
                    // later items.
                    adapterMy.notifyDataSetChanged();
                    adapterAll.notifyItemChanged(position);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Drawer actions that open another screen also close the drawer; the permission-settings
        // and version-switch entries leave it open.
        switch (v.getId()) {
            case R.id.iv_nav_menu:
                clickNavMenu();
                break;
            case R.id.iv_message:
                WeatherMsgActivity.start(this);
                break;
            case R.id.iv_loc:
            case R.id.tv_loc:
                clickChooseLoc();
                break;
            case R.id.iv_avatar:
            case R.id.btn_change_avatar:
                binding.drawerLayout.closeDrawers();
                DialogUtils.showPickerPhoto(this, getSupportFragmentManager());
                break;
            case R.id.ll_my_score:
                MyScoreActivity.start(this);
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.ll_my_permissions:
                XXPermissions.gotoPermissionSettings(this);
                break;
            case R.id.ll_my_message_notice:
                MessageNoticeActivity.start(this);
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.ll_my_booking_weather:
                WeatherSubscribeActivity.start(this);
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.ll_my_desktop_plugin:
                DialogUtils.showDesktopPluginTip(getSupportFragmentManager());
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.ll_my_share:
                binding.drawerLayout.closeDrawers();
                clickShare();
                break;
            case R.id.ll_my_report:
                ReportActivity.start(this);
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.ll_my_about_us:
                ArticleActivity.start(this, "about_us");
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.btn_switch_version:
                JumpProfessionUtil.jumpProfession(this);
                break;
            case R.id.btn_logout:
                clickLogout(new LogoutParam());
                break;
            case R.id.btn_clear_account:
                // Account deletion runs the same logout flow as logout, but with a destroy
                // request, and only after the confirmation dialog's callback.
                DialogUtils.showClearAccountTip(getSupportFragmentManager(), () -> clickLogout(new DestroyParam()));
                break;
            case R.id.iv_my:
            case R.id.iv_my_bottom:
                // The account drawer opens from the right edge, which onBackPressed checks as the
                // END side.
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                // Both return controls scroll the drag layout back to the weather view.
                binding.dragContent.scrollToTop();
                break;
        }
    }

    /**
     * Requests widget data for the home city and pushes text, icons and a tap action into every
     * instance of the home-screen widget through one RemoteViews.
     */
    private void getAppWidgetData() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(HomeActivity.this);
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.widgetlayout);
        ComponentName widgetC = new ComponentName(HomeActivity.this, MyAppWidgetProvider.class);
        AppWidgetTarget appWidgetTarget = new AppWidgetTarget(HomeActivity.this, R.id.iv_skWt, rv, widgetC);
        AppWidgetTarget appWidgetTarget1 = new AppWidgetTarget(HomeActivity.this, R.id.iv_foreWt1, rv, widgetC);
        AppWidgetTarget appWidgetTarget2 = new AppWidgetTarget(HomeActivity.this, R.id.iv_foreWt2, rv, widgetC);
        AppWidgetTarget appWidgetTarget3 = new AppWidgetTarget(HomeActivity.this, R.id.iv_foreWt3, rv, widgetC);

        // Both coordinates must parse as floats; a non-numeric string makes parseFloat throw.
        UserAddresslistBean.ListBean homeMsg = AppWeatherStateUtil.getInstance().getHomeCityInfo(true);
        Float longitude = Float.parseFloat(homeMsg.getLongitude());
        Float latitude = Float.parseFloat(homeMsg.getLatitude());
        String lgt;
        String lat;
        String address;
        // Only a location with both values positive is used; for example longitude 0 or a negative
        // latitude falls back to the fixed coordinate strings and the fixed address text.
        if (longitude > 0 && latitude > 0) {
            Log.e("wiget", "intoFloatCheck-Hm");
            lgt = homeMsg.getLongitude();
            lat = homeMsg.getLatitude();
            address = homeMsg.getArea_name() + homeMsg.getStreet();
        } else {
            lgt = "120";
            lat = "30";
            address = "暂未获取到地址";
        }
        CommonLoader.get(new AppWidgetParam(lgt, lat), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (result.succ()) {
                    Log.e("wiget", "Act-InitDataSuccess");
                    AppWidgetBean bean = result.getFormatedBean(AppWidgetBean.class);
                    Log.e("wiget", bean.toString());
                    // Saves the raw widget data as JSON under appwidgetdata so it can be read back
                    // later.
                    SPUtils.getInstance().put("appwidgetdata", new Gson().toJson(bean));
                    String currentTemp = bean.getPub_DryBulTemp();
                    // Keeps the part after the first separator in each label; a value without that
                    // separator throws because index 1 does not exist.
                    String aqi = bean.getPub_AQI_Level().split("：")[1];
                    String pm25 = bean.getPub_PM25().split("：")[1];
                    String pubTime = bean.getPub_DataTime();
                    //url
                    String currentIconUrl = bean.getImgUrl();
                    //foreday
                    List<AppWidgetBean.Forecast3DayBean> forecast3Day = bean.getForecast_3_day();
                    // Reads the first three forecast days, so the list must hold at least three
                    // entries.
                    AppWidgetBean.Forecast3DayBean fore1 = forecast3Day.get(0);
                    AppWidgetBean.Forecast3DayBean fore2 = forecast3Day.get(1);
                    AppWidgetBean.Forecast3DayBean fore3 = forecast3Day.get(2);
                    //text
                    String foreDate1 = fore1.getDateTime();
                    String foreDate2 = fore2.getDateTime();
                    String foreDate3 = fore3.getDateTime();
                    String foreTemp1 = fore1.getMaxTemp();
                    String foreTemp2 = fore2.getMaxTemp();
                    String foreTemp3 = fore3.getMaxTemp();
                    String foreTemplow1 = fore1.getMinTemp();
                    String foreTemplow2 = fore2.getMinTemp();
                    String foreTemplow3 = fore3.getMinTemp();
                    //url
                    String foreIconUrl1 = fore1.getDayImageUrl();
                    String foreIconUrl2 = fore2.getDayImageUrl();
                    String foreIconUrl3 = fore3.getDayImageUrl();

                    // Each AppWidgetTarget pushes its loaded bitmap into the widget's image view
                    // when ready, so the icons can arrive after the text update below; the
                    // application context keeps these loads independent of this activity.
                    Glide.with(HomeActivity.this.getApplicationContext()).asBitmap().load(currentIconUrl).into(appWidgetTarget);
                    Glide.with(HomeActivity.this.getApplicationContext()).asBitmap().load(foreIconUrl1).into(appWidgetTarget1);
                    Glide.with(HomeActivity.this.getApplicationContext()).asBitmap().load(foreIconUrl2).into(appWidgetTarget2);
                    Glide.with(HomeActivity.this.getApplicationContext()).asBitmap().load(foreIconUrl3).into(appWidgetTarget3);

                    rv.setTextViewText(R.id.address_id, address);
                    rv.setTextViewText(R.id.tv_skTemp, currentTemp + "℃");
                    rv.setTextViewText(R.id.tv_aqi, aqi);
                    rv.setTextViewText(R.id.tv_skPm25, pm25);
                    rv.setTextViewText(R.id.tv_pubTime, pubTime);
                    rv.setTextViewText(R.id.tv_foreDate1, foreDate1);
                    rv.setTextViewText(R.id.tv_foreDate2, foreDate2);
                    rv.setTextViewText(R.id.tv_foreDate3, foreDate3);
                    rv.setTextViewText(R.id.tv_foreTemp1, foreTemplow1 + "~" + foreTemp1 + "℃");
                    rv.setTextViewText(R.id.tv_foreTemp2, foreTemplow2 + "~" + foreTemp2 + "℃");
                    rv.setTextViewText(R.id.tv_foreTemp3, foreTemplow3 + "~" + foreTemp3 + "℃");

                    Intent intent = new Intent(HomeActivity.this, SplashAct.class);
                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same
                    // request code, so tapping the widget opens the splash screen.
                    PendingIntent pintent = PendingIntent.getActivity(HomeActivity.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    rv.setOnClickPendingIntent(R.id.rl_whole, pintent);
                    // Applies the views to every widget of this provider component at once.
                    appWidgetManager.updateAppWidget(widgetC, rv);
                }
            }
        });
    }

    /**
     * Requests one location fix; error code 0 counts as success, and any other code still triggers
     * a weather update with empty coordinates so the home page is not left waiting.
     */
    public void getLocInfo() {
        LocationUtil.getInstance().getLoc(location -> {
            if (location.getErrorCode() == 0) {
                Log.d("amap", "lon : " + location.getLongitude() + " lat : " + location.getLatitude() + " city : " +
                        location.getCity() + " province : " + location.getProvince() + " area : " + location.getDistrict() + " street : " +
                        location.getStreet());
                locStr = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();
                // Stores the fix as the saved home location JSON, with coordinates converted to
                // strings.
                SPUtils.getInstance().put("loc_home_info", new Gson().toJson(new UserAddresslistBean.ListBean(location.getProvince(), location.getCity(), location.getDistrict(), location.getStreet(), location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet(), String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))));
                // The final true argument marks this as the home-location update, which also feeds
                // updateWeatherInfo below.
                AppWeatherStateUtil.getInstance().updateWeatherInfo(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), String.valueOf(location.getCity()), String.valueOf(location.getDistrict()), true);
                // The widget reads the home city info, so it is refreshed after the new location
                // has been handed to the weather state.
                getAppWidgetData();
                uploadLoc(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), location.getCity(), location.getProvince(), location.getDistrict());
            } else {
                AppWeatherStateUtil.getInstance().updateWeatherInfo("", "", "", "",true);
                Log.e("wen", location.getErrorInfo() + location.getErrorCode());
            }
        });
    }

    /**
     * Posts client-credentials parameters read from the manifest metadata; on success the
     * access_token field is stored under the preference key refresh_token. Network errors and
     * unparsable replies are ignored or only logged.
     */
    private void getBDUnitRefreshToken() {
        OkHttpUtils
                .post()
                .url("https://aip.baidubce.com/oauth/2.0/token")
                .addParams("grant_type", "client_credentials")
                .addParams("client_id", MateDataUtil.getMetaData(this, "com.baidu.speech.API_KEY"))
                .addParams("client_secret", MateDataUtil.getMetaData(this, "com.baidu.speech.SECRET_KEY"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String refreshToken = jsonObject.getString("access_token");
                            SPUtils.getInstance().put("refresh_token", refreshToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

        ;
    }

    private Long lastScrollDonwTime = 0L;

    /**
     * Set by the first Back press and cleared after one second, making a second press within that
     * second finish the activity.
     */
    private boolean finish = false;

    /**
     * Step of the first-open guide, advanced on each guide dismissal.
     */
    private int stepGuide = 0;

    @Override
    public void onBackPressed() {
        // An open account drawer is closed first, and Back does nothing else in that case.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            // Example: a press at time t shows the toast; a second press before t plus 1000 ms
            // exits, while one after that shows the toast again.
            if (finish == false) {
                finish = true;
                Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish = false;
                    }
                }, 1000);
            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    private void clickChooseLoc() {
        CityManageActivity.start(this);
    }

    private void clickShare() {

        // Fetches the share content from the server and opens the share dialog with it; on failure
        // a toast shows only when the server sent a message.
        CommonLoader.get(new ShareScoreParam(), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (result.succ()) {
                    ShareScoreBean bean = result.getFormatedBean(ShareScoreBean.class);
                    DialogUtils.showShare(getSupportFragmentManager(), bean.getTitle(), bean.getContent(), bean.getImg(), bean.getUrl());
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(HomeActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Opens the channel editor on fresh clones of the committed lists, so closing it without
     * finishing an edit discards all changes.
     */
    private void clickNavMenu() {
        DialogUtils.showChannel(getSupportFragmentManager(), new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                // The lists are refilled in place so adapterMy and adapterAll, which hold these
                // instances, show the clones.
                dataMy.clear();
                dataAll.clear();
                for (IndexBean.SectionBean tmp : dataMyTmp) {
                    dataMy.add((IndexBean.SectionBean) tmp.clone());
                }
                for (IndexBean.SectionBean tmp : dataAllTmp) {
                    dataAll.add((IndexBean.SectionBean) tmp.clone());
                }
                viewHolder.getView(R.id.iv_close).setOnClickListener(view -> baseNiceDialog.dismiss());

                ((RecyclerView) viewHolder.getView(R.id.rv_my_channel)).setLayoutManager(new GridLayoutManager(HomeActivity.this, 4));
                ((RecyclerView) viewHolder.getView(R.id.rv_my_channel)).setAdapter(adapterMy);
                ((RecyclerView) viewHolder.getView(R.id.rv_all_channel)).setLayoutManager(new GridLayoutManager(HomeActivity.this, 4));
                ((RecyclerView) viewHolder.getView(R.id.rv_all_channel)).setAdapter(adapterAll);

                // Clearing empties the chosen list and unmarks every channel; this only becomes
                // permanent when the edit is finished.
                viewHolder.getView(R.id.tv_clear).setOnClickListener(view -> {
                    dataMy.clear();
                    for (IndexBean.SectionBean data : dataAll) {
                        data.setAdd(false);
                    }
                    adapterMy.notifyDataSetChanged();
                    adapterAll.notifyDataSetChanged();
                });

                // The button's selected state means edit mode; pressing it while selected commits
                // the edit, then flips the mode, relabels the button and shows or hides the clear
                // link.
                viewHolder.getView(R.id.btn_edit).setOnClickListener(view -> {
                    if (viewHolder.getView(R.id.btn_edit).isSelected()) {
                        //编辑结束后写数据到底部

                        if (dataMy.size() == 0) {
                            Toast.makeText(HomeActivity.this, "请至少选择一个频道", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Commits by cloning dataMy into dataMyTmp and into a separate list for
                        // the pager, so the committed list, the pager data and bottomData never
                        // share instances.
                        dataMyTmp.clear();
                        dataAllTmp.clear();

                        List<IndexBean.SectionBean> tmp = new ArrayList<>();

                        for (IndexBean.SectionBean bean : dataMy) {
                            dataMyTmp.add((IndexBean.SectionBean) bean.clone());
                            tmp.add((IndexBean.SectionBean) bean.clone());
                        }

                        for (IndexBean.SectionBean bean : dataAll) {
                            dataAllTmp.add((IndexBean.SectionBean) bean.clone());
                        }

                        bottomData.clear();
                        for (IndexBean.SectionBean t : tmp) {
                            bottomData.add((IndexBean.SectionBean) t.clone());
                        }
                        // Resets the indicator and pager to the first tab before swapping in the
                        // new channel pages.
                        fragmentHelperBottom.handlePageSelected(0, true);
                        binding.vpBottom.setCurrentItem(0);
                        adapterBottom.setData(tmp);
                        navigatorBottom.notifyDataSetChanged();
                        // Publishes the committed selection; the section state holder may call
                        // back into sectionChaged.
                        AppSectionStateUtil.getInstance().updateSelfSection(dataMyTmp);
                    }

                    viewHolder.getView(R.id.btn_edit).setSelected(!viewHolder.getView(R.id.btn_edit).isSelected());

                    viewHolder.setText(R.id.btn_edit, viewHolder.getView(R.id.btn_edit).isSelected() ? getString(R.string.done) : getString(R.string.edit));
                    viewHolder.getView(R.id.tv_clear).setVisibility(viewHolder.getView(R.id.btn_edit).isSelected() ? View.VISIBLE : View.GONE);
                    // Every item's edit flag follows the new mode so both grids show or hide their
                    // edit buttons.
                    for (IndexBean.SectionBean section : dataMy) {
                        section.setEdit(viewHolder.getView(R.id.btn_edit).isSelected());
                    }

                    for (IndexBean.SectionBean section : dataAll) {
                        section.setEdit(viewHolder.getView(R.id.btn_edit).isSelected());
                    }
                    adapterMy.notifyDataSetChanged();
                    adapterAll.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Sends the fix to the server; the response is ignored.
     */
    private void uploadLoc(String lon, String lat, String city_name, String province_name, String area_name) {
        CommonLoader.get(new UpdateLonlatParam(lon, lat, city_name, province_name, area_name), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {

            }
        });
    }

    /**
     * Applies page index's location label and background, falling back to an empty label and the
     * default background image when the lists are shorter, for example index 2 with only two
     * entries.
     */
    private void modifyHomeResource(int index) {
        if (locName.size() > index) {
            binding.tvLoc.setText(locName.get(index));
        } else {
            binding.tvLoc.setText("");
        }

        if (imgBackground.size() > index) {
            // The same background is loaded three times: as the drawer background, as the plain
            // image, and blurred into the overlay whose alpha the weather page controls. A null
            // entry falls back to the default image.
            Glide.with(this).asBitmap().load(imgBackground.get(index) == null ? R.mipmap.img_homebg : imgBackground.get(index)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    binding.drawerLayout.setBackground(new BitmapDrawable(resource));
                }
            });
            Glide.with(this).asBitmap().load(imgBackground.get(index) == null ? R.mipmap.img_homebg : imgBackground.get(index)).apply(GlideOptionUtil.getInstance().getOptionsNormal(binding.ivBg)).into(binding.ivBg);
            Glide.with(this).asBitmap().load(imgBackground.get(index) == null ? R.mipmap.img_homebg : imgBackground.get(index)).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(binding.ivBgBlur);
            // Resets the blur alpha to what the current top page reports.
            setBgAlpha();
        } else {
            Glide.with(this).load(R.mipmap.img_homebg).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.drawerLayout.setBackground(resource);
                }
            });
            Glide.with(this).asBitmap().load(R.mipmap.img_homebg).into(binding.ivBg);
            Glide.with(this).asBitmap().load(R.mipmap.img_homebg).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(binding.ivBgBlur);
            setBgAlpha();
        }
    }

    /**
     * Sets the blurred layer's alpha directly; any exception is only logged.
     */
    public void setBgAlpha(float alpha) {
        try {
            binding.ivBgBlur.setAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the alpha from the current top page; a missing page or failed cast is only logged,
     * leaving the alpha unchanged.
     */
    private void setBgAlpha() {
        try {
            binding.ivBgBlur.setAlpha(((HomeTopWeatherFragment) adapterTop.getItem(binding.vpTop.getCurrentItem())).getAlphaBg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理底部数据
     */
    private void handleBottomData() {
        // Recomputes flags on both list pairs: every channel starts unmarked and out of edit mode,
        // then each one whose id also appears in the chosen list is marked as added on both sides.
        // This is an id comparison, so clones of the same channel match.
        for (IndexBean.SectionBean alldata : dataAll) {
            alldata.setAdd(false);
            alldata.setEdit(false);
            for (IndexBean.SectionBean mydata : dataMy) {
                if (mydata.getId().equals(alldata.getId())) {
                    mydata.setAdd(true);
                    mydata.setEdit(false);
                    alldata.setAdd(true);
                    break;
                }
            }
        }

        for (IndexBean.SectionBean alldata : dataAllTmp) {
            alldata.setAdd(false);
            alldata.setEdit(false);
            for (IndexBean.SectionBean mydata : dataMyTmp) {
                if (mydata.getId().equals(alldata.getId())) {
                    mydata.setAdd(true);
                    mydata.setEdit(false);
                    alldata.setAdd(true);
                    break;
                }
            }
        }
    }

    /**
     * Polls every 100 ms on a background thread until the top adapter exposes its monitor view,
     * then shows the guide on the UI thread. The loop ends once that view exists, or with no guide
     * once the activity is finishing. Runs only while "is_first_open" is still true.
     */
    private void checkIsFirstOpen() {
        // The flag is cleared only after the last guide step, so quitting midway shows the guide
        // again on the next launch.
        if (SPUtils.getInstance().getBoolean("is_first_open", true)) {
            new Thread() {
                public void run() {
                    int turn = 0;
                    while (adapterTop.getMonitorView() == null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            Log.d("wen", "waiting : " + turn);
                            turn++;
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGuideView();

                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Shows a three-step guide: the first tip highlights the monitor view, each dismissal advances
     * stepGuide to the next tip, and the dismissal after the third tip stores is_first_open as
     * false.
     */
    private void showGuideView() {
        binding.guideView.setVisibility(View.VISIBLE);
        binding.guideView.setStatusBarHeight(0);
        binding.guideView.setShowArrow(false);
        binding.guideView.setOnDismissListener(view -> {
            switch (stepGuide) {
                case 0:
                    binding.guideView.setTipView(R.mipmap.img_guidance2);
                    binding.guideView.setHighLightView(adapterTop.getQuickColumnView());
                    stepGuide++;
                    break;
                case 1:
                    binding.guideView.setTipView(R.mipmap.img_guidance3);
                    // The third tip is shifted 500 px on the placeholder view and highlights that
                    // placeholder rather than a real control.
                    binding.guideView.setTipViewMoveY(binding.guideViewPlaceHolder, 500);
                    binding.guideView.setHighLightView(binding.guideViewPlaceHolder);
                    stepGuide++;
                    break;
                // Any dismissal once stepGuide has reached 2 ends the guide by saving the flag.
                default:
                    SPUtils.getInstance().put("is_first_open", false);
                    break;
            }
        });

        binding.guideView.setTipView(R.mipmap.img_guidance1);
        // The first tip is raised 80 px relative to the monitor view.
        binding.guideView.setTipViewMoveY(adapterTop.getMonitorView(), -80);
        binding.guideView.setHighLightView(adapterTop.getMonitorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the location dialog can reappear each time the screen returns
        // while permission is missing.
        checkLocPermission();
        CheckUpdate.checkUpdate(this);
        // Paired with unregisterNetWorkReceiver in onPause so the receiver is registered only
        // while the screen is in the foreground.
        registerNetWorkReceiver();
        // Refreshes only after more than 30000 ms since the last refresh; a resume 20 s later does
        // nothing, one at 31 s refreshes and restarts the clock.
        if (System.currentTimeMillis() - lastUpdateTime > 30 * 1000) {
            lastUpdateTime = System.currentTimeMillis();
            getLocInfo();
            try {
                // Pages from index 1 onward request their own weather; page 0 is refreshed by the
                // location update from getLocInfo.
                if (adapterTop.getCount() > 1) {
                    for (int i = 1; i < adapterTop.getCount(); i++) {
                        ((HomeTopWeatherFragment) adapterTop.getItem(i)).requireWeather();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every resume restarts the web views and timers of all channel pages.
        for (int i = 0; i < adapterBottom.getCount(); i++) {
            ((InformationFragment) adapterBottom.getItem(i)).getWebView().onResume();

            ((InformationFragment) adapterBottom.getItem(i)).getWebView().resumeTimers();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters in onPause, matching the registration in onResume.
        unregisterNetWorkReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 is handled as the picture picker result, and the picked media are
        // passed to modifyAvatar.
        switch (requestCode) {
            case 188:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                modifyAvatar(medias);
                break;
        }
    }

    /**
     * Shows the avatar and, when the user has no imei_tag yet, sends an edit setting it to
     * android; the response is ignored.
     */
    @Override
    public void updateUserInfo(GetUserInfoBean bean) {
        Glide.with(this).load(bean.getHeadimgurl()).apply(GlideOptionUtil.getInstance().getAvatarOption()).into(binding.infoPanel.ivAvatar);
        if (bean.getImei_tag().isEmpty()) {
            List<EditUserInfoBean> userInfoBeans = new ArrayList<>();
            userInfoBeans.add(new EditUserInfoBean("imei_tag", "android"));
            CommonLoader.get(new EditUserInfoParam(new Gson().toJson(userInfoBeans)), HomeActivity.this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {

                }
            });
        }

    }

    /**
     * Rebuilds page backgrounds, the first location label and the top pages from the weather list,
     * then rebuilds the channel lists from the first entry's sections unless the chosen channels
     * are unchanged.
     */
    @Override
    public void updateWeatherInfo(List<IndexBean> bean) {
        imgBackground.clear();
        for (IndexBean addlistBean : bean) {
            // Only auto-created entries with an image use their own background; every other entry
            // gets the default image, keeping one background per page.
            if (addlistBean.isAutoCreate() && addlistBean.getIndex() != null && !TextUtils.isEmpty(addlistBean.getIndex().getIMAGE())) {
                imgBackground.add(addlistBean.getIndex().getIMAGE());
            } else {
                imgBackground.add(R.mipmap.img_homebg);
            }
        }

        // The first entry is read without a size check, so the list must hold at least one item.
        if (!TextUtils.isEmpty(bean.get(0).getFormatted_address())) {
            locStr = bean.get(0).getFormatted_address();
        }

        // Updates the first label only when locName already exists, which updateCityList
        // guarantees after its first run.
        if (locName.size() > 0 && !TextUtils.isEmpty(locStr)) {
            locName.set(0, locStr);
        }

        modifyHomeResource(binding.vpTop.getCurrentItem());

        adapterTop.fillData(bean);
        if (bean.size() > 0 && bean.get(0) != null) {
            List<IndexBean.SectionBean> tmp = new ArrayList<>();
            dataMy.clear();
            dataAll.clear();
            dataMyTmp.clear();
            dataAllTmp.clear();

            // Without either section list the channel data stays cleared and the bottom pager
            // keeps its current pages.
            if (bean.get(0).getSelf_section() == null || bean.get(0).getAll_section() == null) {
                return;
            }

            // With no personal sections every channel counts as chosen; otherwise the personal
            // sections are used. In the second case dataMy stays empty until the dialog refills it
            // from dataMyTmp.
            if (bean.get(0).getSelf_section().size() == 0) {
                tmp.addAll(bean.get(0).getAll_section());
                for (IndexBean.SectionBean section : bean.get(0).getAll_section()) {
                    dataMy.add((IndexBean.SectionBean) section.clone());
                    dataMyTmp.add((IndexBean.SectionBean) section.clone());
                }
            } else {
                tmp.addAll(bean.get(0).getSelf_section());
                for (IndexBean.SectionBean section : bean.get(0).getSelf_section()) {
                    dataMyTmp.add((IndexBean.SectionBean) section.clone());
                }
            }

            for (IndexBean.SectionBean section : bean.get(0).getAll_section()) {
                dataAll.add((IndexBean.SectionBean) section.clone());
                dataAllTmp.add((IndexBean.SectionBean) section.clone());
            }


            handleBottomData();

            // Skips rebuilding the pager when the new ids match bottomData in order. Example: ids
            // a,b against a,b return at i equal 1; a,c against a,b break at i equal 1 and rebuild.
            // Two empty lists skip the loop and rebuild.
            if (tmp.size() == bottomData.size()) {
                for (int i = 0; i < tmp.size(); i++) {
                    if (!tmp.get(i).getId().equals(bottomData.get(i).getId())) {
                        break;
                    } else if (i == tmp.size() - 1) {
                        return;
                    }
                }
            }

            // Hands both section lists to the section state holder before the bottom pager is
            // replaced.
            AppSectionStateUtil.getInstance().handleSection(bean.get(0).getSelf_section(), bean.get(0).getAll_section());
            bottomData.clear();
            bottomData.addAll(tmp);
            adapterBottom.setData(tmp);
            navigatorBottom.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the top pages from the city list: an empty placeholder entry first for the location
     * page, then one entry per saved city, with matching labels in locName.
     */
    @Override
    public void updateCityList(UserAddresslistBean bean) {
        List<String> cityData = new ArrayList<>();
        // The empty first entry keeps index 0 for the current or home location, so saved cities
        // start at index 1.
        cityData.add("");

        //重新填充地址名称
        locName.clear();

        UserAddresslistBean.ListBean homeData = AppWeatherStateUtil.getInstance().getHomeCityInfo();

        // Prefers the live location text; when none exists it uses the stored home city's area
        // string, or the empty locStr if there is no home city either.
        if (TextUtils.isEmpty(locStr)) {
            if (homeData != null) {
                locName.add(homeData.getArea_str());
            } else {
                locName.add(locStr);
            }

        } else {
            locName.add(locStr);
        }
        for (int i = 0; i < bean.getList().size(); i++) {
            cityData.add(bean.getList().get(i).getArea_str());
            locName.add(bean.getList().get(i).getArea_str());
        }

        // Clamps the current page before swapping data, for example from page 4 down to 2 when
        // only two cities plus the location page remain.
        if (binding.vpTop.getCurrentItem() > cityData.size() - 1){
            binding.vpTop.setCurrentItem(cityData.size() - 1);
        }
        adapterTop.setData(cityData);
    }

    /**
     * Applies a new chosen-channel list from the section state holder: replaces the bottom pages
     * with clones, resets to the first tab, refreshes both chosen lists and their flags, and
     * broadcasts the change.
     */
    @Override
    public void sectionChaged(List<IndexBean.SectionBean> bean) {

        List<IndexBean.SectionBean> tmp = new ArrayList<>();
        for (IndexBean.SectionBean section : bean) {
            tmp.add((IndexBean.SectionBean) section.clone());
        }
        adapterBottom.setData(tmp);
        bottomData.clear();
        // bottomData takes the incoming items themselves while the pager gets clones, so edits to
        // the pager data do not reach bottomData.
        bottomData.addAll(bean);

        navigatorBottom.notifyDataSetChanged();
        // Resets the indicator after the navigator has been told about the new titles.
        fragmentHelperBottom.handlePageSelected(0, true);
        binding.vpBottom.setCurrentItem(0);

        dataMy.clear();
        dataMyTmp.clear();

        for (IndexBean.SectionBean section : bean) {
            dataMy.add((IndexBean.SectionBean) section.clone());
            dataMyTmp.add((IndexBean.SectionBean) section.clone());
        }

        handleBottomData();
        adapterMy.notifyDataSetChanged();
        // Broadcasts the same list over the event bus for other subscribers.
        EventBusUtil.post(new ModifySelfSectionEvent(bean));
    }

    /**
     * Moves the top pager to the city index carried by the event when it is within the page count.
     */
    @Subscribe
    public void jumpToWeather(JumpWeatherItemEvent event) {
        if (event.index < adapterTop.getCount()){
            binding.vpTop.setCurrentItem(event.index);
        }
    }

    private void registerNetWorkReceiver() {
        // A new receiver is created on every registration, and the field keeps it so onPause can
        // unregister that same instance.
        receiverNetwork = new NetChangeReceiver();
        registerReceiver(receiverNetwork, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void unregisterNetWorkReceiver() {
        // The null check and reset make a second unregister call harmless.
        if (receiverNetwork != null) {
            unregisterReceiver(receiverNetwork);
            receiverNetwork = null;
        }
    }

    /**
     * Main-thread handler used only to clear the double-back flag after one second.
     */
    private Handler handler = new Handler();

    /**
     * Handles results for the three location request codes: each granted permission triggers
     * getLocInfo, and each denied one shows either a rationale dialog that asks again or a dialog
     * pointing to the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ACCESS_FINE_LOCATION:
            case REQUEST_CODE_ACCESS_COARSE_LOCATION:
            case REQUEST_CODE_ACCESS_BACKGROUND_LOCATION:
                for (int num = 0; num < permissions.length; num++) {

                    // Results are checked per permission, so a grant covering several permissions
                    // calls getLocInfo once for each granted one.
                    final int grantResult = grantResults[num];

                    //如果已授权
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // 获取定位信息
                        getLocInfo();

                    } else {
                        // 判断是否勾选禁止后不再询问
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[num]);
                        // A rationale result of true means the user may still be asked, so
                        // confirming asks again; false after a denial means further requests are
                        // blocked, so only the settings screen can change it.
                        if (showRequestPermission) {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.permission_title)
                                    .setMessage(R.string.permission_content_3)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            // Three separate requests are made, one per location
                                            // permission, each with its own request code that
                                            // comes back to this method.
                                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
                                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_FINE_LOCATION);
                                            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_CODE_ACCESS_BACKGROUND_LOCATION);


                                        }
                                    })
                                    .show();

                        } else {
                            // The negative button only dismisses the dialog.
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.permission_title)
                                    .setMessage(R.string.permission_content_4)
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            IntentSettingUtil.toSelfSetting(HomeActivity.this);
                                        }
                                    })
                                    .setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {

                                        }
                                    })
                                    .show();

                        }

                    }

                }
                break;
            // Other request codes go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
