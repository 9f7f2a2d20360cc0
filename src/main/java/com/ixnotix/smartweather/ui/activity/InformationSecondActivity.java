/*
 * Shows news channels as ViewPager pages under a tab indicator, with a right-side drawer of
 * account actions and a dialog for choosing and ordering channels. initView builds the indicator,
 * pager adapter and the two channel-grid adapters, and initData then fills the committed lists
 * dataMyTmp/dataAllTmp from AppSectionStateUtil and fills the pages one second later. The dialog
 * edits the working lists dataMy/dataAll. On Done those lists are copied back into the Tmp lists,
 * adapterData and the pager, and saved through AppSectionStateUtil. A sectionChaged callback
 * replaces the whole selection with a pushed list, and adapterData is shared by the tab navigator
 * and the pager adapter.
 */
package com.ixnotix.smartweather.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.ShareScoreBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.DestroyParam;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.api.param.ShareScoreParam;
import com.ixnotix.smartweather.base.BaseWebActivity;
import com.ixnotix.smartweather.databinding.ActivityInformationSecondBinding;
import com.ixnotix.smartweather.http.GetHomePageUserAction;
import com.ixnotix.smartweather.ui.adapter.ChannelAdapter;
import com.ixnotix.smartweather.ui.adapter.HomeBottomInformationAdapter;
import com.ixnotix.smartweather.ui.fragment.InformationFragment;
import com.ixnotix.smartweather.util.AppSectionStateUtil;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.GlideOptionUtil;
import com.ixnotix.smartweather.util.IntentSettingUtil;
import com.ixnotix.smartweather.util.JumpProfessionUtil;
import com.ixnotix.supports.utils.BarUtils;
import com.ixnotix.supports.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registers itself as section and user-info listener in initView; the weather callbacks it must
 * implement have empty bodies here.
 */
public class InformationSecondActivity extends BaseWebActivity<ActivityInformationSecondBinding> implements View.OnClickListener,
        AppStateUtil.UserInfoListener, AppWeatherStateUtil.WeatherInfoListener, AppSectionStateUtil.onSectionChangeListener {

    /**
     * Pager adapter built in initIndicator; its pages are cast to InformationFragment throughout.
     */
    private HomeBottomInformationAdapter adapter;
    /**
     * Backing list for the tab titles: the navigator's getCount and getTitleView read it directly,
     * and the pager adapter receives the same reference, so it is cleared and refilled in place,
     * never reassigned.
     */
    private List<IndexBean.SectionBean> adapterData = new ArrayList<>();

    /**
     * Working copies shown in the channel dialog, and the lists that adapterMy/adapterAll were
     * built on, so they are always mutated in place; the add flag on each dataAll entry mirrors
     * whether its id is in dataMy.
     */
    private List<IndexBean.SectionBean> dataMy = new ArrayList<>();
    private List<IndexBean.SectionBean> dataAll = new ArrayList<>();
    /**
     * Committed selection. The dialog rebuilds dataMy/dataAll from clones of these each time it
     * opens, so edits closed without Done are discarded.
     */
    private List<IndexBean.SectionBean> dataMyTmp = new ArrayList<>();
    private List<IndexBean.SectionBean> dataAllTmp = new ArrayList<>();
    private CommonNavigator navigator;
    private FragmentContainerHelper fragmentHelper;
    /**
     * Index of the last selected page; -1 until the first onPageSelected, which therefore skips
     * the pause/resume step.
     */
    private int lastVPIndex = -1;
    private ChannelAdapter adapterMy;
    private ChannelAdapter adapterAll;
    /**
     * Only these three codes are handled in onRequestPermissionsResult; any other code goes to the
     * superclass.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    private static final int REQUEST_CODE_CAMERA = 3;
    /**
     * Subscription for the delayed page fill in initData, disposed in onDestroy so the callback
     * cannot run against a destroyed activity.
     */
    private Disposable timeDis;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a second one, so a reused instance keeps its current pages.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InformationSecondActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_second;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Sizes the fakeView spacer above the content. With a notch, its height is the bottom edge
        // of the last notch rect, so a rect with bottom 80 gives an 80 px spacer. Without a notch,
        // it uses the status bar height. A notched screen that reports no rects leaves the spacer
        // unchanged.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i("wen", "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i("wen", "notch screen Rect =  " + rect.toShortString());
                    }
                    if (notchScreenInfo.notchRects.size() > 0) {
                        binding.fakeView.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, notchScreenInfo.notchRects.get(notchScreenInfo.notchRects.size() - 1).bottom));
                    }
                } else {
                    binding.fakeView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight()));
                }
            }
        });

        // Dark status-bar icons, then a translucent bar for the drawer layout, and finally a white
        // bar colour.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucentForDrawerLayout(this, binding.drawerLayout, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        // onClick handles all of these views, switching on view id.
        setonClickListener(this, binding.ivLeft, binding.tvLeft, binding.ivMy, binding.ivNavMenu, binding.infoPanel.ivAvatar,
                binding.infoPanel.btnChangeAvatar, binding.infoPanel.llMyScore, binding.infoPanel.llMyPermissions,
                binding.infoPanel.llMyMessageNotice, binding.infoPanel.llMyBookingWeather, binding.infoPanel.llMyDesktopPlugin,
                binding.infoPanel.llMyShare, binding.infoPanel.llMyReport,
                binding.infoPanel.llMyAboutUs, binding.infoPanel.btnSwitchVersion, binding.infoPanel.btnLogout,
                binding.infoPanel.btnClearAccount);
        // initData later reads navigator, adapter and fragmentHelper, which initIndicator creates;
        // initSection creates adapterMy, which sectionChaged notifies.
        initIndicator();
        initSection();

        // From here on, sectionChaged and updateUserInfo can be invoked on this activity.
        AppSectionStateUtil.getInstance().addListener(this, this);
        AppStateUtil.getInstance().addUserInfoListener(this, this);

    }

    /**
     * Sets up the two channel grids. The click handlers keep dataMy and the add flags on dataAll
     * in step, matching entries by id rather than by object.
     */
    private void initSection() {
        adapterMy = new ChannelAdapter(dataMy);
        adapterMy.setEnableLoadMore(false);
        adapterAll = new ChannelAdapter(dataAll);
        adapterAll.setEnableLoadMore(false);
        // The edit icon in the "my" grid removes that channel. The matching dataAll entry is
        // unflagged first, and if no id matches, only the removal happens.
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
        // The edit icon in the "all" grid toggles membership. If the entry is already added, it is
        // unflagged and removed from dataMy by id. Otherwise it is flagged and inserted.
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
                    // Count the pinned channels in dataMy with a lower sort value. Example: pinned
                    // sorts 1 and 3 in dataMy and a new pinned channel with sort 2 gives index 1,
                    // so it lands between them. With no pinned channels present, it goes to
                    // position 0.
                    if (dataAll.get(position).getIs_top() == 1) {
                        // pinned channels are inserted among the other pinned ones by sort order
                        boolean haveTopChannel = false;
                        int index = 0;
                        for (IndexBean.SectionBean bean : dataMy) {
                            if (bean.getIs_top() == 1) {
                                if (bean.getSort() < dataAll.get(position).getSort()) {
                                    index++;
                                }
                                haveTopChannel = true;
                            }
                        }
                        if (!haveTopChannel) {
                            dataMy.add(0, dataAll.get(position));
                        } else {
                            dataMy.add(index, dataAll.get(position));
                        }

                    } else {
                        // Channels that are not pinned are appended after everything already
                        // selected.
                        dataMy.add(dataAll.get(position));
                    }
                    // Full refresh because the insertion point varies.
                    adapterMy.notifyDataSetChanged();
                    adapterAll.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A null list from AppSectionStateUtil just leaves the committed list empty.
        List<IndexBean.SectionBean> dataAllList = AppSectionStateUtil.getInstance().getAllSection();
        if (dataAllList != null) {
            dataAllTmp.addAll(dataAllList);
        }

        // With no saved personal selection, the default is clones of every section, which makes
        // all of them selected.
        List<IndexBean.SectionBean> dataMyList = AppSectionStateUtil.getInstance().getSelfSection();
        if (dataMyList != null) {
            dataMyTmp.addAll(dataMyList);
        } else {
            for (IndexBean.SectionBean bean : dataAllTmp) {
                dataMyTmp.add((IndexBean.SectionBean) bean.clone());
            }
        }

        // Sets each dataAllTmp entry's add flag by searching dataMyTmp for its id. Example: my
        // [A,B] and all [A,B,C] flag A and B and leave C false. Each my entry visited by the inner
        // loop is also flagged as added.
        for (IndexBean.SectionBean bean : dataAllTmp) {
            bean.setAdd(false);
            for (IndexBean.SectionBean myBean : dataMyTmp) {
                myBean.setAdd(true);
                if (bean.getId().equals(myBean.getId())) {
                    bean.setAdd(true);
                    break;
                }
            }
        }

        // Separate clones for the pager adapter, so the pager never holds the same objects as
        // dataMyTmp.
        List<IndexBean.SectionBean> dataHome = new ArrayList<>();

        for (IndexBean.SectionBean bean : dataMyTmp) {
            dataHome.add((IndexBean.SectionBean) bean.clone());
        }

        // Runs while adapterData is still empty; the tabs are filled inside the delayed callback
        // below.
        navigator.notifyDataSetChanged();

        // One second later, on the main thread, this gives the pager its pages, rebuilds
        // adapterData from clones of dataMyTmp and redraws the tabs. It then restores the
        // home-selected section by name.
        timeDis = Observable.just(1).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer ignored) throws Exception {
                adapter.setData(dataHome);
                adapterData.clear();
                for (IndexBean.SectionBean bean : dataMyTmp) {
                    adapterData.add((IndexBean.SectionBean) bean.clone());
                }
                navigator.notifyDataSetChanged();

                boolean isClick = false;
                String secName = AppSectionStateUtil.getInstance().getHomeSelectSection();
                // First name match wins. If the saved name is at index 2, the indicator, the pager
                // and fragment 2's firstLoad all move to 2.
                for (int i = 0; i < dataHome.size(); i++) {
                    if (secName.equals(dataHome.get(i).getSection_name())) {
                        fragmentHelper.handlePageSelected(i, true);
                        binding.vpContent.setCurrentItem(i);
                        ((InformationFragment) adapter.getItem(i)).firstLoad();
                        isClick = true;
                        break;
                    }
                }

                // Without a name match, only page 0 is loaded, and only when the adapter reports
                // more than one page.
                if (!isClick && adapter.getCount() > 1) {
                    ((InformationFragment) adapter.getItem(0)).firstLoad();
                }
            }
        });

        // Shows the cached avatar now; later changes arrive through updateUserInfo.
        GetUserInfoBean data = AppStateUtil.getInstance().getUserInfo();
        if (data != null) {
            Glide.with(this).load(data.getHeadimgurl()).apply(GlideOptionUtil.getInstance().getAvatarOption()).into(binding.infoPanel.ivAvatar);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                onBackPressed();
                break;
            case R.id.iv_my:
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_my_score:
                MyScoreActivity.start(this);
                binding.drawerLayout.closeDrawers();
                break;
            // Opens the system permission settings and leaves the drawer open, as the version
            // switch and logout buttons also do.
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
            // The drawer closes before the share request starts; the dialog appears only when the
            // response arrives.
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
                // Account removal calls the same clickLogout path as logout, but with a
                // DestroyParam, and only from the confirm callback of the tip dialog.
                DialogUtils.showClearAccountTip(getSupportFragmentManager(), () -> clickLogout(new DestroyParam()));
                break;
            case R.id.iv_nav_menu:

                DialogUtils.showChannel(getSupportFragmentManager(), new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        // Each time the dialog opens, the working lists are refilled from clones
                        // of the committed lists and every edit flag is cleared, so the dialog
                        // starts in view mode.
                        dataMy.clear();
                        dataAll.clear();
                        for (IndexBean.SectionBean bean : dataMyTmp) {
                            dataMy.add((IndexBean.SectionBean) bean.clone());
                        }
                        for (IndexBean.SectionBean bean : dataAllTmp) {
                            dataAll.add((IndexBean.SectionBean) bean.clone());
                        }
                        for (IndexBean.SectionBean bean : dataMy) {
                            bean.setEdit(false);
                        }
                        for (IndexBean.SectionBean bean : dataAll) {
                            bean.setEdit(false);
                        }
                        // Closing only dismisses; nothing is committed, and the next open starts
                        // again from dataMyTmp/dataAllTmp.
                        holder.getView(R.id.iv_close).setOnClickListener(view -> baseNiceDialog.dismiss());
                        ((RecyclerView) holder.getView(R.id.rv_my_channel)).setLayoutManager(new GridLayoutManager(InformationSecondActivity.this, 4));
                        ((RecyclerView) holder.getView(R.id.rv_my_channel)).setAdapter(adapterMy);
                        ((RecyclerView) holder.getView(R.id.rv_all_channel)).setLayoutManager(new GridLayoutManager(InformationSecondActivity.this, 4));
                        ((RecyclerView) holder.getView(R.id.rv_all_channel)).setAdapter(adapterAll);

                        // Clear empties the selection and unflags every channel; pressing Done
                        // afterwards is refused by the empty check below.
                        holder.getView(R.id.tv_clear).setOnClickListener(view -> {
                            dataMy.clear();
                            for (IndexBean.SectionBean bean : dataAll) {
                                bean.setAdd(false);
                            }
                            adapterMy.notifyDataSetChanged();
                            adapterAll.notifyDataSetChanged();
                        });


                        // btn_edit's selected state means edit mode, so a press while it is
                        // selected acts as Done and commits before the state toggles.
                        holder.getView(R.id.btn_edit).setOnClickListener(view -> {
                            if (holder.getView(R.id.btn_edit).isSelected()) {

                                // Returning here skips the toggle, so the dialog stays in edit
                                // mode with the empty selection.
                                if (dataMy.size() == 0) {
                                    Toast.makeText(InformationSecondActivity.this, "请至少选择一个频道", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Commit: the Tmp lists get clones of the working lists, and list
                                // holds a further set of clones for the pager.
                                dataMyTmp.clear();
                                dataAllTmp.clear();

                                List<IndexBean.SectionBean> list = new ArrayList<>();
                                for (IndexBean.SectionBean bean : dataMy) {
                                    dataMyTmp.add((IndexBean.SectionBean) bean.clone());
                                    list.add((IndexBean.SectionBean) bean.clone());
                                }

                                for (IndexBean.SectionBean bean : dataAll) {
                                    dataAllTmp.add((IndexBean.SectionBean) bean.clone());
                                }

                                adapterData.clear();
                                for (IndexBean.SectionBean bean : list) {
                                    adapterData.add((IndexBean.SectionBean) bean.clone());
                                }
                                // Moves indicator and pager to the first page, then swaps the
                                // pager data and redraws the tabs from the refilled adapterData.
                                fragmentHelper.handlePageSelected(0, true);
                                binding.vpContent.setCurrentItem(0);
                                adapter.setData(list);
                                navigator.notifyDataSetChanged();

                                // Saves the committed selection through AppSectionStateUtil.
                                AppSectionStateUtil.getInstance().updateSelfSection(dataMyTmp);

                            }
                            // The flip happens after any commit. The label and the Clear button
                            // follow the new state, and every item's edit flag is set to match so
                            // both grids redraw their edit icons.
                            holder.getView(R.id.btn_edit).setSelected(!holder.getView(R.id.btn_edit).isSelected());

                            holder.setText(R.id.btn_edit, holder.getView(R.id.btn_edit).isSelected() ? getString(R.string.done) : getString(R.string.edit));
                            holder.getView(R.id.tv_clear).setVisibility(holder.getView(R.id.btn_edit).isSelected() ? View.VISIBLE : View.GONE);
                            for (IndexBean.SectionBean bean : dataMy) {
                                bean.setEdit(holder.getView(R.id.btn_edit).isSelected());
                            }
                            for (IndexBean.SectionBean bean : dataAll) {
                                bean.setEdit(holder.getView(R.id.btn_edit).isSelected());
                            }
                            adapterMy.notifyDataSetChanged();
                            adapterAll.notifyDataSetChanged();
                        });
                    }

                });

                break;
            case R.id.iv_avatar:
            case R.id.btn_change_avatar:
                binding.drawerLayout.closeDrawers();
                // From Android M on, the three permissions are requested in separate calls, each
                // with its own request code, and the picker opens from onRequestPermissionsResult.
                // Below M, it opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
                } else {
                    DialogUtils.showPickerPhoto(this, getSupportFragmentManager());
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes every page's WebView, not just the visible one. resumeTimers is process-wide for
        // all WebViews.
        for (int i = 0; i < adapter.getCount(); i++) {
            ((InformationFragment) adapter.getItem(i)).getWebView().onResume();
            ((InformationFragment) adapter.getItem(i)).getWebView().resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending delayed fill if it has not yet run.
        if (timeDis != null && !timeDis.isDisposed()) {
            timeDis.dispose();
        }
    }

    /**
     * Builds the tab strip over adapterData and the pager adapter. The indicator follows swipes
     * through ViewPagerHelper, and fragmentHelper drives the indicator when pages are changed from
     * code.
     */
    private void initIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapterData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.clr_99));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.clr_information_title));
                // Title text is the section name at the same index as the page.
                simplePagerTitleView.setText(adapterData.get(index).getSection_name());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab also calls firstLoad on that page and reports a
                        // channel-click action with the section name and an empty extra value.
                        binding.vpContent.setCurrentItem(index);
                        ((InformationFragment) adapter.getItem(index)).firstLoad();
                        GetHomePageUserAction.getHomePageUserAction(adapterData.get(index).getSection_name(), GetHomePageUserAction.CLICK_CHANNEL, "");
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.clr_information_title));
                return indicator;
            }
        });
        binding.indicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.indicator, binding.vpContent);

        fragmentHelper = new FragmentContainerHelper(binding.indicator);

        // The adapter is given the same adapterData reference that the navigator reads.
        adapter = new HomeBottomInformationAdapter(getSupportFragmentManager(), binding.vpContent, adapterData);
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses the page being left and resumes the one selected. Any exception is
                // printed, and lastVPIndex is still updated.
                if (lastVPIndex != -1) {
                    try {
                        ((InformationFragment) adapter.getItem(lastVPIndex)).pauseWebview();
                        ((InformationFragment) adapter.getItem(position)).resumeWebview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lastVPIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The offscreen limit is taken once from adapterData's size at this moment; later changes
        // to the list do not update it.
        binding.vpContent.setOffscreenPageLimit(adapterData.size());
        binding.vpContent.setAdapter(adapter);
    }

    /**
     * Weather and city-list callbacks are no-ops in this screen.
     */
    @Override
    public void updateWeatherInfo(List<IndexBean> indexBeans) {

    }


    @Override
    public void updateCityList(UserAddresslistBean data) {

    }

    @Override
    public void updateUserInfo(GetUserInfoBean data) {
        // Reloads the drawer avatar whenever user info changes after registration.
        Glide.with(this).load(data.getHeadimgurl()).apply(GlideOptionUtil.getInstance().getAvatarOption()).into(binding.infoPanel.ivAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar picked in this drawer, sent as HomeActivity sends its own.
        if (requestCode == 188) {
            modifyAvatar(PictureSelector.obtainMultipleResult(data));
        }
    }

    private void clickShare() {
        // Fetches share content and opens the share dialog from it. A failed request toasts only
        // when it carries a non-empty error message.
        CommonLoader.get(new ShareScoreParam(), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (result.succ()) {
                    ShareScoreBean bean = result.getFormatedBean(ShareScoreBean.class);
                    DialogUtils.showShare(getSupportFragmentManager(), bean.getTitle(), bean.getContent(), bean.getImg(), bean.getUrl());
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(InformationSecondActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The pages' WebViews belong to the fragments; this activity reports none of its own to the
     * base class.
     */
    @Override
    public WebView getWebView() {
        return null;
    }

    /**
     * Recomputes the add and edit flags on both list pairs by id. Unlike initData, a "my" entry is
     * flagged only when a matching "all" entry exists.
     */
    private void handleTopData() {
        for (IndexBean.SectionBean bean : dataAll) {
            bean.setAdd(false);
            bean.setEdit(false);
            for (IndexBean.SectionBean myBean : dataMy) {
                if (myBean.getId().equals(bean.getId())) {
                    myBean.setAdd(true);
                    myBean.setEdit(false);
                    bean.setAdd(true);
                    break;
                }
            }
        }
        for (IndexBean.SectionBean bean : dataAllTmp) {
            bean.setAdd(false);
            bean.setEdit(false);
            for (IndexBean.SectionBean myBean : dataMyTmp) {
                if (myBean.getId().equals(bean.getId())) {
                    myBean.setAdd(true);
                    myBean.setEdit(false);
                    bean.setAdd(true);
                    break;
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs once per permission request callback. A grant opens the photo picker. A denial that
        // still allows a rationale re-requests all three permissions after a dialog.
        if (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE
                || requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE
                || requestCode == REQUEST_CODE_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showPickerPhoto(this, getSupportFragmentManager());
                } else {
                    // After a denial, a false result means the user chose not to be asked again,
                    // so the only remaining path is the app settings page; the Exit button just
                    // closes the dialog.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.permission_title)
                                .setMessage(R.string.permission_content_1)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);

                                    }
                                })
                                .show();
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.permission_title)
                                .setMessage(R.string.permission_content_2)
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        IntentSettingUtil.toSelfSetting(InformationSecondActivity.this);
                                    }
                                })
                                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();

                    }
                }
            }
        } else {
            // Results for other request codes go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces the selection with the pushed list. The pager gets clones, adapterData gets the
     * pushed objects themselves, and the pager resets to page 0.
     */
    @Override
    public void sectionChaged(List<IndexBean.SectionBean> sectionBeans) {
        List<IndexBean.SectionBean> dataHome = new ArrayList<>();
        for (IndexBean.SectionBean bean : sectionBeans) {
            dataHome.add((IndexBean.SectionBean) bean.clone());
        }
        adapter.setData(dataHome);
        adapterData.clear();
        adapterData.addAll(sectionBeans);
        navigator.notifyDataSetChanged();

        fragmentHelper.handlePageSelected(0, true);
        binding.vpContent.setCurrentItem(0);

        // The working and committed "my" lists both get fresh clones, and handleTopData then
        // re-derives the flags. Only the "my" grid is redrawn here.
        dataMy.clear();
        dataMyTmp.clear();
        for (IndexBean.SectionBean bean : sectionBeans) {
            dataMy.add((IndexBean.SectionBean) bean.clone());
            dataMyTmp.add((IndexBean.SectionBean) bean.clone());
        }
        handleTopData();
        adapterMy.notifyDataSetChanged();
    }
}
