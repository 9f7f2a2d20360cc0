/*
 * Shows one location's weather page on the home screen. A pull-to-refresh panel requests the index
 * data with CommonLoader, caches the raw response in SPUtils and passes the parsed IndexBean to
 * fillData, which hides the loading overlay and calls updateViewAndData to fill the current
 * conditions, warnings, hourly list and daily chart. The last IndexBean is kept in bean and feeds
 * every later step, so requireWeather only ends the refresh until fillData has run once. Two
 * pickers, for the monitored value and the quick column, each keep a committed index and a pending
 * index. EventBus handlers apply the same selections, and a new self-section list, when they
 * arrive as events.
 */
package com.ixnotix.smartweather.ui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.HourlyWeatherBean;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.MonitorAmountBean;
import com.ixnotix.smartweather.api.model.bean.QuickColumnBean;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.api.param.IndexParam;
import com.ixnotix.smartweather.base.LazyFragment;
import com.ixnotix.smartweather.databinding.FragmentHomeTopBinding;
import com.ixnotix.smartweather.event.ModifyMonitorEvent;
import com.ixnotix.smartweather.event.ModifyQuickColumnEvent;
import com.ixnotix.smartweather.event.ModifySelfSectionEvent;
import com.ixnotix.smartweather.http.GetHomePageUserAction;
import com.ixnotix.smartweather.ui.activity.ChatWeatherActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.InformationSecondActivity;
import com.ixnotix.smartweather.ui.adapter.HourlyWeatherAdapter;
import com.ixnotix.smartweather.ui.adapter.MonitorAmountAdapter;
import com.ixnotix.smartweather.ui.adapter.QuickColumnAdapetr;
import com.ixnotix.smartweather.util.AppSectionStateUtil;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.supports.utils.EventBusUtil;
import com.ixnotix.supports.utils.SPUtils;
import com.ixnotix.supports.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvefen.dateweather.WeatherModel;
import com.obvefen.dateweather.WeatherPicUtil;
import com.google.gson.Gson;
import com.mbg.library.ISingleRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeTopWeatherFragment extends LazyFragment<FragmentHomeTopBinding> implements View.OnClickListener {

    /**
     * Built once in initView over the same list object held in the list field, so later updates
     * refill that list in place rather than replacing it.
     */
    private HourlyWeatherAdapter adapter;

    /**
     * Shared with adapter. updateViewAndData clears and refills it and then calls
     * notifyDataSetChanged, which keeps the adapter's reference valid.
     */
    private List<HourlyWeatherBean> list = new ArrayList<>();

    /**
     * Latest IndexBean given to fillData; null until then. requireWeather reads its coordinates
     * and names, and every picker and handler below indexes its lists.
     */
    private IndexBean bean;

    /**
     * Picker rows built from bean's weather_arr in the same order, so a position here is also a
     * position in weather_arr.
     */
    private List<MonitorAmountBean> monitorDate = new ArrayList<>();
    /**
     * Stays empty until updateViewAndData reads a dry-bulb temperature. While it is empty the
     * header is drawn without temperature or unit.
     */
    private String infoTemperature = "";
    private String weatherStr = "";
    /**
     * Appended to each hourly temperature and shown as the header unit.
     */
    private String infoUnit = "℃";
    /**
     * Committed monitor position. tmpMonitorIndex holds the pending one while the dialog is open
     * and is set back to it on close or reopen.
     */
    private int currentMonitorIndex = 0;
    private int tmpMonitorIndex = 0;

    /**
     * Quick-column picker rows, built from self_section, or from all_section when self_section is
     * empty.
     */
    private List<QuickColumnBean> quickDate = new ArrayList<>();
    /**
     * Committed quick-column position, with tmpQuickIndex as the pending one, handled like the
     * monitor pair above.
     */
    private int currentQuickIndex = 0;
    private int tmpQuickIndex = 0;
    /**
     * Page position read from the arguments, -1 when absent. Position 0 is the located page: it
     * asks the host for location and caches under "loc_home" instead of a coordinate key.
     */
    private int index = -1;
    /**
     * Set while updateViewAndData runs and cleared at its end. fillData drops any call that
     * arrives while it is set.
     */
    private boolean isWaitingUpdate = false;

    /**
     * Asset URL prefix. It is joined to HOME_ZGL_SUFFIX for the default figure and to getPub_ZGL()
     * once data arrives.
     */
    private  String HOME_ZGL_PREFIX =  "file:///android_asset/";
    private  String HOME_ZGL_SUFFIX = "首页.gif";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_top;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Requires arguments to have been set on the fragment, because getArguments() is
        // dereferenced directly.
        index = getArguments().getInt("index", -1);
        Log.d("devlog", "初始化 fragment " + index + " 成功");
        // All three views are dispatched by id in onClick.
        setOnClickListener(this, binding.ivQuickColumn, binding.tvQuickColumn,binding.ivWeatherPerson);

        // Only the positive (pull-down) direction is enabled for refresh, dragging and overlay.
        // Its listener reloads through requireWeather.
        binding.rrlRoot.setPositiveEnable(true);
        binding.rrlRoot.setNegativeEnable(false);
        binding.rrlRoot.setPositiveDragEnable(true);
        binding.rrlRoot.setNegativeDragEnable(false);
        binding.rrlRoot.setPositiveOverlayUsed(true);
        binding.rrlRoot.setNegativeOverlayUsed(false);
        binding.rrlRoot.addPositiveRefreshListener(new ISingleRefreshListener() {

            @Override
            public void onRefresh() {
                requireWeather();
            }
        });

        // The chart starts with the two built-in models from generateData until updateViewAndData
        // replaces them with forecast_7_day.
        binding.weatherView.setList(generateData());
        binding.weatherView.setLineWidth(6.0F);
        binding.weatherView.setLineColors(0xFFFEB041, 0xFF46AAFF);

        // Header starts with empty temperature, value and title. The two fixed millisecond strings
        // passed to setTime are replaced once sunrise and sunset are parsed.
        binding.ssw.setInfo(infoTemperature, infoUnit, "", "", weatherStr);
        binding.ssw.setTime("1561068000000", "1561111200000");
        binding.ssw.setOnDescClickListener(v -> clickChooseMonitor());

        // Assigned before the adapter is created so the adapter and the field share one list.
        list = generateHourlyWeatherDate();
        adapter = new HourlyWeatherAdapter(R.layout.item_hourly_forecast, list);
        adapter.setEnableLoadMore(false);
        binding.rvHourly.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvHourly.setAdapter(adapter);

        // Both pickers start empty and are filled by updateViewAndData.
        monitorDate = generateMonitorData();
        quickDate = generateQuickColumnData();

        // The loading overlay stays visible until requireWeather fails or has no bean, or until
        // fillData runs.
        binding.flLoadding.setVisibility(View.VISIBLE);
        binding.ivLoadding.setVisibility(View.VISIBLE);
        Glide.with(getContext()).asGif().load(R.mipmap.loadding).into(binding.ivLoadding);
        binding.slRoot.setOnScrollListener(scrollX -> {
            // Alpha is the scroll offset over a third of the screen height, capped at 1. With a
            // 1920 px screen the divisor is 640, so 320 gives 0.5 and 800 gives 1.25, which is
            // capped to 1.
            alphaBg = scrollX / Math.abs((float) ScreenUtils.getScreenHeight() / 3);
            if (alphaBg > 1) {
                alphaBg = 1;
            }
            ((HomeActivity) getActivity()).setBgAlpha(alphaBg);
        });
        registThis();
        // Shows the default figure GIF from assets; updateViewAndData swaps in the one named by
        // getPub_ZGL().
        Glide.with(getContext()).load(HOME_ZGL_PREFIX+HOME_ZGL_SUFFIX).into(binding.ivWeatherPerson);
    }

    @Override
    protected void lazyInit() {

    }

    /**
     * Nudges the chart on every resume so it redraws after the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        fixWeatherView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weather_person:
                ChatWeatherActivity.start(getContext());
                break;
            case R.id.iv_quick_column:
                clickSetQuickColumn();
                break;
            case R.id.tv_quick_column:
                InformationSecondActivity.start(getContext());
                break;
        }
    }

    /**
     * Reloads index data for bean's location. With no bean there is nothing to query, so it only
     * ends the refresh and clears the loading GIF.
     */
    public void requireWeather() {
        if (bean == null) {
            binding.rrlRoot.positiveRefreshComplete();
            binding.flLoadding.setVisibility(View.GONE);
            binding.ivLoadding.setVisibility(View.GONE);
            binding.ivLoadding.setImageBitmap(null);
            binding.ivLoadding.setBackground(null);
            binding.ivLoadding.setBackgroundResource(0);
            binding.ivLoadding.setImageDrawable(null);
            return;
        }
        // Only the located page asks the host activity to refresh its location before requesting
        // data.
        if (index == 0) {
            ((HomeActivity) getActivity()).getLocInfo();
        }
        CommonLoader.get(new IndexParam(bean.getLon(), bean.getLat(), bean.getCity_name(), bean.getArea_name()), getActivity(), new CommonLoader
                .OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // The raw response is cached before parsing. Page 0 uses "loc_home"; other pages
                // use lon_lat, so lon 116.4 and lat 39.9 give the key "116.4_39.9".
                if (result.succ()) {
                    if (index == 0) {
                        SPUtils.getInstance().put("loc_home", result.getData());
                    } else {
                        SPUtils.getInstance().put(bean.getLon() + "_" + bean.getLat(), result.getData());
                    }
                    fillData(result.getFormatedBean(IndexBean.class));
                } else {
                    // On failure, a message is shown only when the server sent one. The refresh
                    // indicator and loading overlay are still cleared so the page does not stay in
                    // a loading state.
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    binding.rrlRoot.positiveRefreshComplete();
                    binding.flLoadding.setVisibility(View.GONE);
                    binding.ivLoadding.setVisibility(View.GONE);
                    binding.ivLoadding.setImageBitmap(null);
                    binding.ivLoadding.setBackground(null);
                    binding.ivLoadding.setBackgroundResource(0);
                    binding.ivLoadding.setImageDrawable(null);
                }
            }
        });

    }

    /**
     * Opens the monitor picker. convertView runs when the dialog builds its view, so each opening
     * re-marks the committed row and resets the pending index to it.
     */
    private void clickChooseMonitor() {
        DialogUtils.showMonitor(getChildFragmentManager(), new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // The old pending row is unmarked before the committed row is marked, so exactly
                // one row shows as selected even if a previous dialog was closed mid-choice.
                monitorDate.get(tmpMonitorIndex).setSelect(false);
                monitorDate.get(currentMonitorIndex).setSelect(true);
                tmpMonitorIndex = currentMonitorIndex;
                MonitorAmountAdapter adapter = new MonitorAmountAdapter(R.layout.item_monitor_amount,
                        monitorDate);
                adapter.setEnableLoadMore(false);
                // A tap moves the mark from the pending row to the tapped one and redraws just
                // those two rows. It does not commit the choice.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        ((MonitorAmountBean) baseQuickAdapter.getData().get(tmpMonitorIndex)).setSelect(false);
                        ((MonitorAmountBean) baseQuickAdapter.getData().get(i)).setSelect(true);
                        baseQuickAdapter.notifyItemChanged(tmpMonitorIndex);
                        baseQuickAdapter.notifyItemChanged(i);
                        tmpMonitorIndex = i;
                    }
                });

                ((RecyclerView) holder.getView(R.id.rv_list)).setLayoutManager(new GridLayoutManager(holder
                        .getConvertView().getContext(), 3));
                ((RecyclerView) holder.getView(R.id.rv_list)).setAdapter(adapter);
                // Closing discards the pending choice: the marks are restored to the committed row
                // before dismissing.
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monitorDate.get(tmpMonitorIndex).setSelect(false);
                        monitorDate.get(currentMonitorIndex).setSelect(true);
                        tmpMonitorIndex = currentMonitorIndex;
                        dialog.dismiss();
                    }
                });
                // Submit commits the pending index, redraws the header, saves the row's desc under
                // "key_monitor", broadcasts it and sends the change to the server through
                // modifyMonitor.
                holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentMonitorIndex = tmpMonitorIndex;
                        binding.ssw.setInfo(infoTemperature, infoUnit, monitorDate.get(tmpMonitorIndex).getTitle(),
                               monitorDate.get(tmpMonitorIndex).getDesc(),weatherStr);
                        SPUtils.getInstance().put("key_monitor",monitorDate.get(tmpMonitorIndex).getDesc());
                        EventBusUtil.post(new ModifyMonitorEvent(monitorDate.get(tmpMonitorIndex).getDesc()));

                        modifyMonitor();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Opens the quick-column picker, using the same commit-on-submit scheme as the monitor picker.
     */
    private void clickSetQuickColumn() {
        DialogUtils.showQuickColumn(getChildFragmentManager(), new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // Both indices are clamped to 0 when quickDate has shrunk since they were set. For
                // example, index 5 with 3 sections becomes 0.
                if (tmpQuickIndex > quickDate.size() - 1) {
                    tmpQuickIndex = 0;
                }
                if(currentQuickIndex > quickDate.size() - 1){
                    currentQuickIndex = 0;
                }
                quickDate.get(tmpQuickIndex).setSelect(false);
                quickDate.get(currentQuickIndex).setSelect(true);
                tmpQuickIndex = currentQuickIndex;

                QuickColumnAdapetr adapetr = new QuickColumnAdapetr(R.layout.item_quick_column, quickDate);
                adapetr.setEnableLoadMore(false);
                // A tap only moves the pending mark and redraws the two affected rows.
                adapetr.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        ((QuickColumnBean) baseQuickAdapter.getData().get(tmpQuickIndex)).setSelect(false);
                        ((QuickColumnBean) baseQuickAdapter.getData().get(i)).setSelect(true);
                        baseQuickAdapter.notifyItemChanged(tmpQuickIndex);
                        baseQuickAdapter.notifyItemChanged(i);
                        tmpQuickIndex = i;
                    }
                });

                ((RecyclerView) holder.getView(R.id.rv_list)).setLayoutManager(new GridLayoutManager(holder
                        .getConvertView().getContext(), 3));
                ((RecyclerView) holder.getView(R.id.rv_list)).setAdapter(adapetr);
                // Closing restores the marks to the committed row and drops the pending choice.
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quickDate.get(tmpQuickIndex).setSelect(false);
                        quickDate.get(currentQuickIndex).setSelect(true);
                        tmpQuickIndex = currentQuickIndex;
                        dialog.dismiss();
                    }
                });
                // Submit commits the pending section, shows its name, saves it through
                // AppSectionStateUtil, broadcasts it and sends its id to the server with
                // modifyQuickColumn.
                holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentQuickIndex = tmpQuickIndex;
                        binding.tvQuickColumn.setText(quickDate.get(tmpQuickIndex).getName());
                        AppSectionStateUtil.getInstance().saveHomeSelectSection(quickDate.get(tmpQuickIndex).getName());
                        EventBusUtil.post(new ModifyQuickColumnEvent(quickDate.get(tmpQuickIndex).getName()));
                        modifyQuickColumn();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Last alpha computed by the scroll listener, in the range 0 to 1.
     */
    private float alphaBg = 0;

    public float getAlphaBg() {
        return alphaBg;
    }

    /**
     * Returns null while the binding or header view does not exist yet, for example before
     * initView.
     */
    public LinearLayout getMonitorView() {
        if (binding == null || binding.ssw == null) {
            return null;
        }
        return binding.ssw.getLlDesc();
    }

    public LinearLayout getQuickColumnView() {
        return binding.llBroadcast;
    }

    /**
     * Two fixed day models that let the chart draw before real data arrives. The picture codes are
     * passed straight to WeatherPicUtil.
     */
    private List<WeatherModel> generateData() {
        List<WeatherModel> list = new ArrayList<>();
        WeatherModel model = new WeatherModel();
        model.setDate("12/07");
        model.setWeek("昨天");
        model.setWeatherDay("大雪");
        model.setWeatherNight("晴");
        model.setTemperatureDay(11);
        model.setTemperatureNight(5);
        model.setWindDirection("西南风");
        model.setWindLevel("3级");
        model.setPicWeatherDay(WeatherPicUtil.getDayWeatherPic(14));
        model.setPicWeatherNight(WeatherPicUtil.getNightWeatherPic(14));
        list.add(model);

        model = new WeatherModel();
        model.setDate("12/08");
        model.setWeek("今天");
        model.setWeatherDay("霾");
        model.setWeatherNight("晴");
        model.setTemperatureDay(8);
        model.setTemperatureNight(5);
        model.setWindDirection("西南风");
        model.setWindLevel("3级");
        model.setPicWeatherDay(WeatherPicUtil.getDayWeatherPic(23));
        model.setPicWeatherNight(WeatherPicUtil.getNightWeatherPic(14));
        list.add(model);
        return list;
    }

    /**
     * Each of these three returns a new empty list; the real rows come from updateViewAndData.
     */
    private List<HourlyWeatherBean> generateHourlyWeatherDate() {
        List<HourlyWeatherBean> list = new ArrayList<>();
        return list;
    }

    private List<MonitorAmountBean> generateMonitorData() {
        List<MonitorAmountBean> list = new ArrayList<>();
        return list;
    }

    private List<QuickColumnBean> generateQuickColumnData() {
        List<QuickColumnBean> list = new ArrayList<>();
        return list;
    }


    /**
     * Stores the bean first, so the empty-city path still leaves bean set for requireWeather and
     * the handlers.
     */
    public void fillData(IndexBean bean) {
        Log.d(this.getClass().getSimpleName(), bean.toString());
        this.bean = bean;

        //城市没开，就显示无
        if (!bean.isAutoCreate()) {
            // When auto-create is off, the scroll content, hourly list and chart are hidden and
            // the empty text is shown. Processing stops here without updateViewAndData or refresh
            // completion.
            binding.slRoot.setVisibility(View.GONE);
            binding.rvHourly.setVisibility(View.GONE);
            binding.weatherView.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setText(getString(R.string.data_empty));

            binding.flLoadding.setVisibility(View.GONE);
            binding.ivLoadding.setVisibility(View.GONE);
            binding.ivLoadding.setImageBitmap(null);
            binding.ivLoadding.setBackground(null);
            binding.ivLoadding.setBackgroundResource(0);
            binding.ivLoadding.setImageDrawable(null);
            return;
        }

        // Drops this call while an update is running. The bean above has already been replaced.
        if(isWaitingUpdate){
            return;
        }
        isWaitingUpdate = true;
        binding.slRoot.setVisibility(View.VISIBLE);
        binding.rvHourly.setVisibility(View.VISIBLE);
        binding.weatherView.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        binding.flLoadding.setVisibility(View.GONE);
        binding.ivLoadding.setVisibility(View.GONE);
        binding.ivLoadding.setImageBitmap(null);
        binding.ivLoadding.setBackground(null);
        binding.ivLoadding.setBackgroundResource(0);
        binding.ivLoadding.setImageDrawable(null);

        updateViewAndData();

    }


    /**
     * Rebuilds every part of the page from bean. It is called by fillData and again by
     * receiveModifySelfSection when the self sections change.
     */
    public void updateViewAndData() {
        // Without index data, only the update time and header are hidden. Source, sections, hourly
        // list and chart are still filled below.
        if(this.bean.getIndex() != null){
            binding.tvUpdateTime.setVisibility(View.VISIBLE);
            binding.ssw.setVisibility(View.VISIBLE);
            binding.tvUpdateTime.setText(bean.getIndex().getPub_DataTime());
            infoTemperature = bean.getIndex().getPub_DryBulTemp();
            weatherStr = bean.getIndex().getPub_WeatherType();
            // With no chosen monitor title, the first weather_arr entry becomes the default, its
            // value is copied in and its title is saved under "key_monitor".
            if(TextUtils.isEmpty(bean.getIndex().getIndex_weather_title())){
                if (bean.getWeather_arr().size() > 0) {
                    bean.getIndex().setIndex_weather_title( bean.getWeather_arr().get(0).getTitle());
                    bean.getIndex().setIndex_weather(bean.getWeather_arr().get(0).getValue());
                    SPUtils.getInstance().put("key_monitor",bean.getWeather_arr().get(0).getTitle());
                }
            }

            // Finds the committed monitor position by title. If no entry matches, both indices
            // keep their previous values.
            for (int i = 0; i < bean.getWeather_arr().size(); i++) {
                if (bean.getIndex().getIndex_weather_title().equals(bean.getWeather_arr().get(i).getTitle())) {
                    currentMonitorIndex = i;
                    tmpMonitorIndex = i;
                    break;
                }
            }

            if (TextUtils.isEmpty(infoTemperature)) {
                binding.ssw.setInfo("", "", bean.getIndex().getIndex_weather(), bean.getIndex()
                        .getIndex_weather_title(), weatherStr);
            } else {
                binding.ssw.setInfo(infoTemperature, infoUnit, bean.getIndex().getIndex_weather(), bean.getIndex()
                        .getIndex_weather_title(), weatherStr);
            }
            // The weather icon loads asynchronously as a bitmap and is set on the header only when
            // Glide delivers it.
            Glide.with(getContext()).asBitmap().load(bean.getIndex().getPub_wwIcon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    binding.ssw.setBitmapWeather(resource);
                }
            });


            // Both times are parsed with only "HH:mm", so they fall on the same base day and
            // compare by time of day. Before sunset the header gets (sunrise, sunset); at or after
            // sunset it gets (sunset, sunrise). With sunset 18:30 and now 20:00, the order is
            // sunset then sunrise. Any parse error or missing time is caught and leaves the
            // previous times.
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                long sunsetTime = format.parse(bean.getIndex().getSunsetTime()).getTime();
                long nowTime = format.parse(format.format(new Date(System.currentTimeMillis()))).getTime();
                if (nowTime < sunsetTime) {
                    binding.ssw.setTime(String.valueOf(format.parse(bean.getIndex().getSunriseTime()).getTime()), String.valueOf(format.parse(bean.getIndex().getSunsetTime()).getTime()));
                } else {
                    binding.ssw.setTime(String.valueOf(format.parse(bean.getIndex().getSunsetTime()).getTime()), String.valueOf(format.parse(bean.getIndex().getSunriseTime()).getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            binding.tvWeatherPm.setText(bean.getIndex().getPub_PM25_str());
            binding.tvWeatherQuality.setText(bean.getIndex().getPub_AQI_Level());
            binding.tvWeatherState.setText(bean.getIndex().getTip());
            Glide.with(getContext()).load(HOME_ZGL_PREFIX+bean.getIndex().getPub_ZGL()).into(binding.ivWeatherPerson);
            // Both warning containers are emptied first so a refresh does not add duplicates.
            binding.llWeatherWarning.removeAllViews();
            binding.vf.removeAllViews();
            binding.vf.startFlipping();
            binding.vf.setAutoStart(true);
            binding.vf.isAutoStart();
            // More than two warnings go into the flipper, which cycles them; two or fewer are
            // listed in llWeatherWarning. Three warnings therefore flip, while two sit side by
            // side. Tapping any warning opens a tip with its unit name and content.
            if(bean.getIndex().getWarm().size() > 2){
                for (IndexBean.IndexInnerBean.WarmBean warmBean : bean.getIndex().getWarm()) {
                    LinearLayout warmView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_weather_warm, null);
                    Glide.with(binding.vf).load(warmBean.getImg()).into((ImageView) warmView.findViewById(R.id.iv_warm_icon));
                    ((TextView) warmView.findViewById(R.id.tv_warm)).setText(warmBean.getValue());
                    warmView.setOnClickListener(v -> DialogUtils.showWarmTip(getChildFragmentManager(), warmBean.getUnitName(), warmBean.getContent()));
                    binding.vf.addView(warmView);
                }
            }else{
                for (IndexBean.IndexInnerBean.WarmBean warmBean : bean.getIndex().getWarm()) {
                    LinearLayout warmView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_weather_warm, null);
                    Glide.with(binding.llWeatherWarning).load(warmBean.getImg()).into((ImageView) warmView.findViewById(R.id.iv_warm_icon));
                    ((TextView) warmView.findViewById(R.id.tv_warm)).setText(warmBean.getValue());
                    warmView.setOnClickListener(v -> DialogUtils.showWarmTip(getChildFragmentManager(), warmBean.getUnitName(), warmBean.getContent()));
                    binding.llWeatherWarning.addView(warmView);
                }
            }

        }else{
            binding.tvUpdateTime.setVisibility(View.INVISIBLE);
            binding.ssw.setVisibility(View.INVISIBLE);
        }

        binding.tvUpdateSource.setText(bean.getStation());


        // Picks the shown quick column: index_section if it is among the self sections, otherwise
        // the first self section, otherwise the first of all sections.
        boolean hasFindSection = false;
        for (IndexBean.SectionBean sectionBean : bean.getSelf_section()) {
            if (bean.getIndex_section().getSection_name().equals(sectionBean.getSection_name())) {
                hasFindSection = true;
                receiveModifyQuickColumn(new ModifyQuickColumnEvent(bean.getIndex_section().getSection_name()));
                break;
            }
        }
        if (!hasFindSection) {
            if (bean.getSelf_section().size() > 0) {
                receiveModifyQuickColumn(new ModifyQuickColumnEvent(bean.getSelf_section().get(0).getSection_name()));
            } else {
                receiveModifyQuickColumn(new ModifyQuickColumnEvent(bean.getAll_section().get(0).getSection_name()));
            }
        }

        // Rows come from the same list the dialog and modifyQuickColumn index. Their select flags
        // use currentQuickIndex as it stands now, and the picker re-marks rows when it opens
        // anyway.
        quickDate.clear();
        if (bean.getSelf_section().size() == 0) {
            for (int i = 0; i < bean.getAll_section().size(); i++) {
                quickDate.add(new QuickColumnBean(bean.getAll_section().get(i).getSection_name(), bean
                        .getAll_section().get(i).getSection_icon(), i == currentQuickIndex));
            }
        } else {
            for (int i = 0; i < bean.getSelf_section().size(); i++) {
                quickDate.add(new QuickColumnBean(bean.getSelf_section().get(i).getSection_name(), bean
                        .getSelf_section().get(i).getSection_icon(), i == currentQuickIndex));
            }
        }


        // Rows keep weather_arr order, which modifyMonitor relies on when it reads weather_arr at
        // currentMonitorIndex.
        monitorDate.clear();
        for (int i = 0; i < bean.getWeather_arr().size(); i++) {
            monitorDate.add(new MonitorAmountBean(bean.getWeather_arr().get(i).getValue(), bean
                    .getWeather_arr().get(i).getTitle(), i == currentMonitorIndex));
        }

        // An empty index_section name defaults to the first self section, or the first of all
        // sections when there are none, and is saved under "key_quick_column".
        if(TextUtils.isEmpty(bean.getIndex_section().getSection_name())){
            if (bean.getSelf_section().size() == 0) {
                if(bean.getAll_section().size() > 0) {
                    bean.getIndex_section().setSection_name(bean.getAll_section().get(0).getSection_name());
                    SPUtils.getInstance().put("key_quick_column",bean.getAll_section().get(0).getSection_name());
                }
            } else {
                bean.getIndex_section().setSection_name(bean.getSelf_section().get(0).getSection_name());
                SPUtils.getInstance().put("key_quick_column",bean.getSelf_section().get(0).getSection_name());
            }
        }

        // Resolves the committed quick index by name in the list the picker shows. If the name is
        // not found, the indices keep their values.
        if (bean.getSelf_section().size() == 0) {
            for (int i = 0; i < bean.getAll_section().size(); i++) {
                if (bean.getIndex_section().getSection_name().equals(bean.getAll_section().get(i).getSection_name())) {
                    currentQuickIndex = i;
                    tmpQuickIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < bean.getSelf_section().size(); i++) {
                if (bean.getIndex_section().getSection_name().equals(bean.getSelf_section().get(i).getSection_name())) {
                    currentQuickIndex = i;
                    tmpQuickIndex = i;
                    break;
                }
            }
        }


        // The hourly list is refilled in place for the shared adapter. A temperature "23" is shown
        // as "23℃".
        list.clear();
        if (bean.getForecast_24_hour().size() > 0) {
            binding.rvHourly.setVisibility(View.VISIBLE);
            binding.tvHourly.setText(getString(R.string.hourly_forecast));
            for (IndexBean.Forecast24HourBean item : bean.getForecast_24_hour()) {
                list.add(new HourlyWeatherBean(item.getTime(), item.getImgUrl(), item.getTemp() + infoUnit));
            }
        } else {
            binding.rvHourly.setVisibility(View.GONE);
            binding.tvHourly.setText("");
        }
        adapter.notifyDataSetChanged();


        // Day and night temperatures come from the max and min values. Wind direction and level
        // use the night values.
        List<WeatherModel> weatherList = new ArrayList<>();
        if (bean.getForecast_7_day().size() > 0) {
            binding.weatherView.setVisibility(View.VISIBLE);
            binding.tvDayly.setVisibility(View.VISIBLE);
            for (IndexBean.Forecast7DayBean item : bean.getForecast_7_day()) {
                WeatherModel model = new WeatherModel();
                model.setDate(item.getDateTime());
                model.setWeek(item.getWeekDay());
                model.setWeatherDay(item.getDayWtString());
                model.setWeatherNight(item.getNightWtString());
                model.setTemperatureDay(Float.parseFloat(item.getMaxTemp()));
                model.setTemperatureNight(Float.parseFloat(item.getMinTemp()));
                model.setWindDirection(item.getNightWindD());
                model.setWindLevel(item.getNightWindV());
                model.setPicWeatherDayUrl(item.getDayImageUrl());
                model.setPicWeatherNightUrl(item.getNightImageUrl());
                weatherList.add(model);
            }
            binding.weatherView.setList(weatherList);
        } else {
            binding.weatherView.setVisibility(View.GONE);
            binding.tvDayly.setVisibility(View.GONE);
        }

        // With fewer than seven days the chart gets one column per day: 5 days give 5 columns, and
        // an empty forecast gives 0 while the chart is hidden. Any failure here is only printed.
        if(weatherList.size() < 7){
            try{
                binding.weatherView.setColumnNumber(weatherList.size());
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // The flag is cleared and the refresh completed only after the whole rebuild, so a nested
        // fillData during it is ignored.
        fixWeatherView();
        isWaitingUpdate = false;
        binding.rrlRoot.positiveRefreshComplete();;
    }

    /**
     * Sends the committed monitor's type as "index_weather" in a JSON list of EditUserInfoBean. It
     * depends on monitorDate and weather_arr sharing positions.
     */
    private void modifyMonitor() {
        List<EditUserInfoBean> list = new ArrayList<>();
        list.add(new EditUserInfoBean("index_weather", bean.getWeather_arr().get(currentMonitorIndex)
                .getType()));
        CommonLoader.get(new EditUserInfoParam(new Gson().toJson(list)), getActivity(), new CommonLoader
                .OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                //修改用户信息成功
                if (result.succ()) {
                    // Only after the server accepts the change is the switch reported, with the
                    // chosen entry's title.
                    GetHomePageUserAction.getHomePageUserAction("",GetHomePageUserAction.SWITCH_WEATHER_INFO,bean.getWeather_arr()
                            .get(currentMonitorIndex).getTitle());
                }

                if (!result.succ()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the committed section's id as "section_id". Success needs no further work, and failure
     * shows the server message if there is one.
     */
    private void modifyQuickColumn() {
        List<EditUserInfoBean> list = new ArrayList<>();
        // Indexes the list the dialog showed: self_section, or all_section when there is none.
        list.add(new EditUserInfoBean("section_id", (bean.getSelf_section().size() == 0 ? bean.getAll_section()
                : bean.getSelf_section()).get(currentQuickIndex).getId()));
        CommonLoader.get(new EditUserInfoParam(new Gson().toJson(list)), getActivity(), new CommonLoader
                .OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (!result.succ()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Called on resume and after each data rebuild. It does nothing while weatherView is absent.
     */
    public void fixWeatherView() {
        if (binding.weatherView != null) {
            // Shift the scroll position by one pixel to force the chart to redraw
            int x = binding.weatherView.getScrollX();
            // At scroll 40 it moves to 39; at 0 it moves to 1, since it cannot go lower.
            if(x > 0){
                binding.weatherView.scrollTo(x - 1, 0);
            }else{
                binding.weatherView.scrollTo(1, 0);
            }
            binding.weatherView.invalidate();
        }
    }

    /**
     * Applies a monitor choice broadcast by title. It is ignored when bean has no index data.
     */
    @Subscribe
    public void receiveModifyMonitor(ModifyMonitorEvent event) {
        if(bean.getIndex() == null){
            return;
        }
        int index = 0;
        for (int i = 0; i < bean.getWeather_arr().size(); i++) {
            // Only a matching title changes anything. The old committed index goes to
            // tmpMonitorIndex so the next picker opening unmarks that row. This handler does not
            // persist the choice or contact the server.
            if (event.getTitle().equals(bean.getWeather_arr().get(i).getTitle())) {
                index = i;

                bean.getIndex().setIndex_weather_title(bean.getWeather_arr().get(index).getTitle());
                bean.getIndex().setIndex_weather(bean.getWeather_arr().get(index).getValue());
                tmpMonitorIndex = currentMonitorIndex;
                currentMonitorIndex = index;
                if (TextUtils.isEmpty(infoTemperature)) {
                    binding.ssw.setInfo("", "", bean.getIndex().getIndex_weather(), bean.getIndex()
                            .getIndex_weather_title(), weatherStr);
                } else {
                    binding.ssw.setInfo(infoTemperature, infoUnit, bean.getIndex().getIndex_weather(), bean.getIndex()
                            .getIndex_weather_title(), weatherStr);
                }
                break;
            }
        }
    }

    /**
     * Applies a quick-column choice by name. It is also called directly from updateViewAndData to
     * set the initial selection.
     */
    @Subscribe
    public void receiveModifyQuickColumn(ModifyQuickColumnEvent event) {
        int index = 0;
        // Searches self_section when it has entries, otherwise all_section, which is the same
        // source rule the picker rows use.
        if (bean.getSelf_section().size() > 0) {
            for (int i = 0; i < bean.getSelf_section().size(); i++) {
                // On a match, the name is shown and saved, and the old committed index moves to
                // tmpQuickIndex for the picker's next re-mark. Without a match nothing changes.
                if (event.getTitle().equals(bean.getSelf_section().get(i).getSection_name())) {
                    index = i;
                    Log.e("devtrace",bean.getSelf_section().get(index).getSection_name());
                    binding.tvQuickColumn.setText(bean.getSelf_section().get(index).getSection_name());
                    AppSectionStateUtil.getInstance().saveHomeSelectSection(bean.getSelf_section().get(index).getSection_name());
                    tmpQuickIndex = currentQuickIndex;
                    currentQuickIndex = index;
                    break;
                }
            }
        } else {
            for (int i = 0; i < bean.getAll_section().size(); i++) {
                if (event.getTitle().equals(bean.getAll_section().get(i).getSection_name())) {
                    index = i;
                    Log.e("devtrace",bean.getAll_section().get(index).getSection_name());
                    binding.tvQuickColumn.setText(bean.getAll_section().get(index).getSection_name());
                    AppSectionStateUtil.getInstance().saveHomeSelectSection(bean.getAll_section().get(index).getSection_name());
                    tmpQuickIndex = currentQuickIndex;
                    currentQuickIndex = index;
                    break;
                }
            }
        }

    }

    /**
     * Replaces the self sections and rebuilds the page, which recomputes the quick rows and their
     * selection. It expects fillData to have set bean first.
     */
    @Subscribe
    public void receiveModifySelfSection(ModifySelfSectionEvent event) {
        bean.setSelf_section(event.getBean());
        updateViewAndData();
    }

}
