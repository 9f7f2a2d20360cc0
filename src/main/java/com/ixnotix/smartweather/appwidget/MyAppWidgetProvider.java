/*
 * Keeps a home-screen weather widget current. onUpdate, also reached when the refresh button
 * broadcasts renewSuccess, reads the stored home city, schedules a repeating alarm that starts
 * updateWidgetService, and builds a new RemoteViews with four Glide image targets. refreshData
 * then loads AppWidgetParam data through CommonLoader and writes text and images into that same
 * rv. The views, widget ids and targets are instance fields, so onUpdate must set them before
 * refreshData or dismissProgress use them. onDisabled cancels the alarm and stops the service.
 */
package com.ixnotix.smartweather.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.AppWidgetBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.AppWidgetParam;
import com.ixnotix.smartweather.ui.activity.SplashAct;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.ixnotix.supports.Support;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;

import java.util.List;

public class MyAppWidgetProvider extends AppWidgetProvider {

    /**
     * Action of the broadcast sent by the refresh button; onReceive matches it and reruns
     * onUpdate.
     */
    public static final String renewSuccess = "com.appWidgetData.Renew";
    public static final String renewSuccessAct = "com.appWidgetData.RenewFromAct";


    /**
     * Last successful response, parsed inside the CommonLoader callback.
     */
    private AppWidgetBean appWidgetBean;
    /**
     * Image targets for the current-weather icon and the three forecast icons. Each is bound to rv
     * and to every widget id, so a loaded bitmap is pushed to all instances.
     */
    private AppWidgetTarget appWidgetTarget;
    private AppWidgetTarget appWidgetTarget1;
    private AppWidgetTarget appWidgetTarget2;
    private AppWidgetTarget appWidgetTarget3;

    /**
     * Stays null until onUpdate fills it; dismissProgress pushes rv to these ids.
     */
    private int[] appWidgetIds = null;
    private Context mContext;
    RemoteViews rv = null;


    /**
     * Fallback coordinates and address. They are replaced only when the stored home city passes
     * the positive-coordinate check.
     */
    private String lonSp = "120";
    private String latSp = "30";
    private String locAddress = "暂未获取到地址";


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Ignores the ids passed in and asks the manager for every id of this provider, so all
        // instances get the same views.
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyAppWidgetProvider.class));
        this.appWidgetIds = appWidgetIds;
        // The application context, later used by refreshData to build the click intents.
        mContext = Support.getApplicationContext();

        Log.e("wiget","intoOnUpdate");

        UserAddresslistBean.ListBean bean = AppWeatherStateUtil.getInstance().getHomeCityInfo(true);

        // No stored home city yet, or coordinates at or below zero (such as a western longitude or
        // southern latitude), keep the fallback.
        if (bean != null && Float.parseFloat(bean.getLongitude()) > 0 && Float.parseFloat(bean.getLatitude()) > 0) {
            // The strings are kept as stored, not the parsed floats: longitude "120.15" and
            // latitude "30.28" are sent unchanged. The address joins area name and street with no
            // separator.
            lonSp = bean.getLongitude();
            latSp = bean.getLatitude();
            locAddress = bean.getArea_name() + bean.getStreet();
        }
        // Every onUpdate reschedules the alarm at 10 minutes and also starts the service at once.
        initRefreshAlarm(context, 10);


        // A new rv per update. The image targets below hold this object, so they must be built
        // after it.
        rv = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);

        appWidgetTarget = new AppWidgetTarget(context, R.id.iv_skWt, rv,appWidgetIds);
        appWidgetTarget1 = new AppWidgetTarget(context, R.id.iv_foreWt1, rv,appWidgetIds);
        appWidgetTarget2 = new AppWidgetTarget(context, R.id.iv_foreWt2, rv,appWidgetIds);
        appWidgetTarget3 = new AppWidgetTarget(context, R.id.iv_foreWt3, rv,appWidgetIds);


        refreshData(Support.getApplicationContext());

        final Intent actIntent = new Intent(context, SplashAct.class);
        // Tapping anywhere on the widget opens SplashAct.
        PendingIntent pdActIntent = PendingIntent.getActivity(context, 0, actIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        rv.setOnClickPendingIntent(R.id.rl_whole, pdActIntent);

        Intent intent = new Intent(context, MyAppWidgetProvider.class);
        intent.setAction(renewSuccess);
        // The refresh button sends renewSuccess back to this provider, where onReceive handles it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.renew_bt, pendingIntent);
        rv.setOnClickPendingIntent(R.id.renew_bt, pendingIntent);

        Log.i("wiget","pdintentClickSet-Bc");

        // Pushes the views to every id, including the click intents set above.
        appWidgetManager.updateAppWidget(appWidgetIds, rv);
    }

    /**
     * 初始化定时刷新
     * 设置intentService执行，然后intentService执行的时候更改数据
     *
     * @param context     上下文
     * @param delayMinute 刷新间隔（分钟）
     */
    public static void initRefreshAlarm(Context context, int delayMinute) {
        // The service itself is not shown here. cancelService builds an intent for the same
        // component, and the "Refresh" extra does not affect PendingIntent matching.
        Intent intentWxw = new Intent(context, updateWidgetService.class);
        intentWxw.putExtra("Refresh", false);
        // From API 26 the alarm must start the service as a foreground service, as the start below does.
        PendingIntent wxwPi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(context, 0, intentWxw, 0)
                : PendingIntent.getService(context, 0, intentWxw, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 每隔 delayMinute 分钟唤醒一次
        alarmManager.setRepeating(AlarmManager.RTC,
                System.currentTimeMillis(),
                delayMinute * 60 * 1000,
                wxwPi);
        // Starts the service right away as well as scheduling it, so data refreshes without
        // waiting for the first alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentWxw);
        } else {
            context.startService(intentWxw);
        }

        Log.i("wiget","initAlarmSuccess");
    }

    /**
     * Only pushes the shared rv to the recorded ids; context is used just to get the manager. It
     * needs onUpdate to have set appWidgetIds and rv.
     */
    private void dismissProgress(Context context) {
        Log.e("wiget","dismissProgress-Bc");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetIds, rv);
    }


    private void refreshData(final Context context) {

        Log.e("wiget","intoRefresh-Bc");

        // Uses the fresh rv that onUpdate has just made and built the image targets on, so text,
        // clicks and images go into the one rv that each push carries.

        UserAddresslistBean.ListBean bean = AppWeatherStateUtil.getInstance().getHomeCityInfo(true);

        if (bean != null && Float.parseFloat(bean.getLongitude()) > 0 && Float.parseFloat(bean.getLatitude()) > 0) {
            Log.e("wiget","intoFloatCheck-Bc");
            lonSp = bean.getLongitude();
            latSp = bean.getLatitude();
            locAddress = bean.getArea_name() + bean.getStreet();
        }

        Log.e("wiget","beforeLoader-Bc");
        // Requests widget data for the current lonSp/latSp, which are either the fallback or the
        // stored home city.
        CommonLoader.get(new AppWidgetParam(lonSp, latSp), context, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {

                if (result.succ()) {

                    Log.e("wiget","Bc-RefreshSuccess");
                    Log.e("wiget", result.toString());

                    appWidgetBean = result.getFormatedBean(AppWidgetBean.class);

                    //当前温度
                    String curTemp = appWidgetBean.getPub_DryBulTemp();
                    //空气质量
                    String aqi = appWidgetBean.getPub_AQI_Level().split("：")[1];
                    //pm2.5
                    String pm25 = appWidgetBean.getPub_PM25().split("：")[1];
                    //更新时间
                    String pubTime = appWidgetBean.getPub_DataTime();
                    //实时天气图标
                    String curIconUrl = appWidgetBean.getImgUrl();

                    //3天预报
                    List<AppWidgetBean.Forecast3DayBean> forecast3DayList = appWidgetBean.getForecast_3_day();
                    // The response must hold at least three forecast days, otherwise get throws
                    // IndexOutOfBoundsException.
                    AppWidgetBean.Forecast3DayBean forecast3Day1 = forecast3DayList.get(0);
                    AppWidgetBean.Forecast3DayBean forecast3Day2 = forecast3DayList.get(1);
                    AppWidgetBean.Forecast3DayBean forecast3Day3 = forecast3DayList.get(2);


                    //预测时间
                    String dateTime1 = forecast3Day1.getDateTime();
                    String dateTime2 = forecast3Day2.getDateTime();
                    String dateTime3 = forecast3Day3.getDateTime();

                    //预测最高最低温度
                    String maxTemp1 = forecast3Day1.getMaxTemp();
                    String maxTemp2 = forecast3Day2.getMaxTemp();
                    String maxTemp3 = forecast3Day3.getMaxTemp();
                    String minTemp1 = forecast3Day1.getMinTemp();
                    String minTemp2 = forecast3Day2.getMinTemp();
                    String minTemp3 = forecast3Day3.getMinTemp();

                    //预测图标
                    String forecast3DayUrl1 = forecast3Day1.getDayImageUrl();
                    String forecast3DayUrl2 = forecast3Day2.getDayImageUrl();
                    String forecast3DayUrl3 = forecast3Day3.getDayImageUrl();

                    //图片设置
                    Glide.with(context.getApplicationContext()).asBitmap().load(curIconUrl).into(appWidgetTarget);
                    Glide.with(context.getApplicationContext()).asBitmap().load(forecast3DayUrl1).into(appWidgetTarget1);
                    Glide.with(context.getApplicationContext()).asBitmap().load(forecast3DayUrl2).into(appWidgetTarget2);
                    Glide.with(context.getApplicationContext()).asBitmap().load(forecast3DayUrl3).into(appWidgetTarget3);


                    //文字设置
                    rv.setTextViewText(R.id.address_id, locAddress);
                    rv.setTextViewText(R.id.tv_skTemp, curTemp + "℃");
                    rv.setTextViewText(R.id.tv_aqi, aqi);
                    rv.setTextViewText(R.id.tv_skPm25, pm25);
                    rv.setTextViewText(R.id.tv_pubTime, pubTime);
                    rv.setTextViewText(R.id.tv_foreDate1, dateTime1);
                    rv.setTextViewText(R.id.tv_foreDate2, dateTime2);
                    rv.setTextViewText(R.id.tv_foreDate3, dateTime3);
                    // Shows the range as min~max, for example min "18" and max "25" become
                    // "18~25℃".
                    rv.setTextViewText(R.id.tv_foreTemp1, minTemp1 + "~" + maxTemp1 + "℃");
                    rv.setTextViewText(R.id.tv_foreTemp2, minTemp2 + "~" + maxTemp2 + "℃");
                    rv.setTextViewText(R.id.tv_foreTemp3, minTemp3 + "~" + maxTemp3 + "℃");


                    // Pushes the text just set, because the image targets only push when their
                    // bitmaps arrive.
                    dismissProgress(context);

                    Log.e("wiget","RefreshFinish-Bc");


                } else {
                    // Only the temperature view shows the failure text; the other views keep what
                    // this new rv had from the layout.
                    rv.setTextViewText(R.id.tv_skTemp, "加载失败......");

                    Log.e("wiget","RefreshFailed-Bc");

                    dismissProgress(context);
                }
            }
        });

        // Sets the same two click intents as onUpdate, built with mContext, so rv carries them on
        // every push from here.
        final Intent actIntent = new Intent(mContext, SplashAct.class);
        PendingIntent pdActIntent = PendingIntent.getActivity(mContext, 0, actIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        rv.setOnClickPendingIntent(R.id.rl_whole, pdActIntent);

        Intent intent = new Intent(mContext, MyAppWidgetProvider.class);
        intent.setAction(renewSuccess);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.renew_bt, pendingIntent);
        rv.setOnClickPendingIntent(R.id.renew_bt, pendingIntent);

        // Pushes rv right after issuing the request, so the widget keeps its click intents even
        // before or without a response.
        dismissProgress(context);

        Log.e("wiget","pdintentClickSet-Bc");

    }

    /**
     * 取消刷新
     *
     * @param context 上下文
     */
    private void cancelService(Context context) {
        // Rebuilds the PendingIntent the way initRefreshAlarm does (same component, request code
        // 0, same API-level branch), so it matches and cancel removes that alarm.
        Intent intent = new Intent(context, updateWidgetService.class);
        PendingIntent pi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(context, 0, intent, 0)
                : PendingIntent.getService(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        // Stops any running instance as well, since cancelling the alarm only stops future starts.
        context.stopService(new Intent(context, updateWidgetService.class));
        Log.i("wiget","serviceCanceled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.e("wiget","receive:"+context);
        Log.e("wiget","member:"+Support.getApplicationContext());
        String action = intent.getAction();
        // Only the refresh-button action is handled here. Other actions are dispatched by super,
        // e.g. to onUpdate. Each broadcast gets a new provider, so the renew runs onUpdate, which
        // sets the ids, context and image targets that refreshData uses.
        if (renewSuccess.equals(action)) {
            Log.i("wiget","receiveSuccess");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Support.getApplicationContext());
            // Passes the broadcast context but the manager's full id list, so every instance is
            // refreshed.
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, MyAppWidgetProvider.class)));
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last widget instance is removed, ending the periodic refresh.
        super.onDisabled(context);
        cancelService(context);
    }

}
