/*
 * Keeps the home-screen weather widget filled with current conditions and a three-day forecast for
 * the user's home city. onCreate reads the widget ids and builds a first set of views. Each start
 * command reads the ids again. When the minute is a multiple of three, or the intent asks for it,
 * refreshData rebuilds the views, requests weather for the stored coordinates and fills texts and
 * four images from the response. Every start command then pushes whatever remoteViews holds. The
 * fields remoteViews, appWidgetIds, the four image targets and the last known location are shared
 * between these calls and the response callback.
 */
package com.ixnotix.smartweather.appwidget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class updateWidgetService extends Service {

    /**
     * Current-weather icon target; the other three targets hold the icons for forecast days one to
     * three, and all four are rebuilt together by newViews.
     */
    private AppWidgetTarget appWidgetTarget;
    private AppWidgetTarget appWidgetTarget1;
    private AppWidgetTarget appWidgetTarget2;
    private AppWidgetTarget appWidgetTarget3;

    /**
     * The response callback reads this field and the targets when it runs, not when the request is
     * made, so it writes into whatever views the latest newViews call created.
     */
    RemoteViews remoteViews=null;
    private int[] appWidgetIds=null;

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd E", Locale.getDefault());
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Fallback longitude, latitude and address text. Once a home city has been read, these keep
     * that city's values even if a later lookup returns null.
     */
    private String lonSp="120";
    private String latSp="30";
    private String locAddress="暂未获取到地址";


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android 8.0 and later the service enters the foreground state as soon as it is
        // created. The id must not be 0 and the notification needs a channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("widget", "桌面小部件", NotificationManager.IMPORTANCE_MIN));
            // Notification id 1 on the minimum-importance "widget" channel created just above.
            startForeground(1, new Notification.Builder(this, "widget").setSmallIcon(R.mipmap.ic_launcher).build());
        }
        Log.i("wiget","intoServiceOnCreate");
        // The four image targets keep the widget ids and remoteViews read here, until a refresh
        // makes them afresh. Each Glide load sets its bitmap on remoteViews and updates those ids.
        appWidgetIds = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(new ComponentName(this, MyAppWidgetProvider.class));
        newViews();

    }

    /**
     * Fresh remoteViews and the four image targets on it, for the widget ids read last.
     */
    private void newViews() {
        remoteViews=new RemoteViews(getPackageName(),R.layout.widgetlayout);
        appWidgetTarget=new AppWidgetTarget(this,R.id.iv_skWt,remoteViews,appWidgetIds);
        appWidgetTarget1=new AppWidgetTarget(this,R.id.iv_foreWt1,remoteViews,appWidgetIds);
        appWidgetTarget2=new AppWidgetTarget(this,R.id.iv_foreWt2,remoteViews,appWidgetIds);
        appWidgetTarget3=new AppWidgetTarget(this,R.id.iv_foreWt3,remoteViews,appWidgetIds);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("wiget","intoStartCommand");

        AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(getApplicationContext());
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, MyAppWidgetProvider.class));
        //自定义更新自身的业务逻辑
        Calendar calendar=Calendar.getInstance();
        boolean isRefresh=false;
        if (intent!=null){
            // The "Refresh" extra (put by the provider's alarm and start) forces a refresh; its
            // value is not checked.
            if (intent.hasExtra("Refresh")){
                isRefresh=true;
            }
        }
        // Example: at 10:42 the minute 42 % 3 == 0, so data is reloaded; at 10:43 no request is
        // made and only the current views are pushed again.
        if ((calendar.get(Calendar.MINUTE) % 3 == 0)||isRefresh) {
            refreshData(this, appWidgetManager);//刷新操作
            Log.i("wiget","startCommandRefresh");

        }
        // Runs with or without a refresh. Without one, it re-sends the views from the last build,
        // so the widget keeps showing the last contents.
        appWidgetManager.updateAppWidget(appWidgetIds,remoteViews);
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Pushes remoteViews to the ids read by the last onCreate or onStartCommand; it does not look
     * up the widget ids again.
     */
    private void dismissProgress() {
        AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetIds, remoteViews);
    }

    /**
     * Called only from onStartCommand. The views it builds are pushed by the dismissProgress call
     * at its end and again by the response callback.
     */
    private void refreshData(final Context context, AppWidgetManager appWidgetManager) {
        Log.i("wiget","intoRefresh-Ser");
        // Fresh views and image targets, so each push carries only what this refresh sets and
        // nothing piles up from earlier refreshes.
        newViews();
        // The home city is read on every refresh; until one is stored the fallback stays.
        UserAddresslistBean.ListBean homeCityInfo = AppWeatherStateUtil.getInstance().getHomeCityInfo(true);
        if (homeCityInfo != null) {
            lonSp = homeCityInfo.getLongitude();
            latSp = homeCityInfo.getLatitude();
            // The area name is followed directly by the street, with no separator between them.
            locAddress = homeCityInfo.getArea_name() + homeCityInfo.getStreet();
        }
        //请求天气数据
        try {
            // The catch only logs what this call throws. The click intents below are set and
            // pushed in every case.
            CommonLoader.get(new AppWidgetParam(lonSp, latSp), context, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        Log.i("wiget","Ser-RefreshSuccess");
                        Log.i("wiget",result.toString());
                        //天气信息
                        AppWidgetBean formatedBean = result.getFormatedBean(AppWidgetBean.class);
                        String pub_DryBulTemp = formatedBean.getPub_DryBulTemp();
                        // The AQI and PM2.5 strings must contain a full-width colon, and the part
                        // after the first one is shown. For example, "PM2.5：35" becomes "35".
                        String pub_AQI_Level = formatedBean.getPub_AQI_Level().split("：")[1];
                        String pub_PM25 = formatedBean.getPub_PM25().split("：")[1];
                        String pub_dateTime = formatedBean.getPub_DataTime();
                        String skyImgUrl = formatedBean.getImgUrl();

                        // The list needs at least three entries; only the first three are shown.
                        List<AppWidgetBean.Forecast3DayBean> forecast3DayList = formatedBean.getForecast_3_day();
                        AppWidgetBean.Forecast3DayBean forecast3Day1 = forecast3DayList.get(0);
                        AppWidgetBean.Forecast3DayBean forecast3Day2 = forecast3DayList.get(1);
                        AppWidgetBean.Forecast3DayBean forecast3Day3 = forecast3DayList.get(2);

                        String dateTime1 = forecast3Day1.getDateTime();
                        String dateTime2 = forecast3Day2.getDateTime();
                        String dateTime3 = forecast3Day3.getDateTime();

                        String maxTemp1 = forecast3Day1.getMaxTemp();
                        String maxTemp2 = forecast3Day2.getMaxTemp();
                        String maxTemp3 = forecast3Day3.getMaxTemp();

                        String minTemp1 = forecast3Day1.getMinTemp();
                        String minTemp2 = forecast3Day2.getMinTemp();
                        String minTemp3 = forecast3Day3.getMinTemp();

                        String dayImageUrl1 = forecast3Day1.getDayImageUrl();
                        String dayImageUrl2 = forecast3Day2.getDayImageUrl();
                        String dayImageUrl3 = forecast3Day3.getDayImageUrl();

                        // Each target sets its bitmap on the views it was built with and updates
                        // the widget itself, so the icons can appear after the texts pushed below.
                        Glide.with(context.getApplicationContext()).asBitmap().load(skyImgUrl).into(appWidgetTarget);
                        Glide.with(context.getApplicationContext()).asBitmap().load(dayImageUrl1).into(appWidgetTarget1);
                        Glide.with(context.getApplicationContext()).asBitmap().load(dayImageUrl2).into(appWidgetTarget2);
                        Glide.with(context.getApplicationContext()).asBitmap().load(dayImageUrl3).into(appWidgetTarget3);


                        remoteViews.setTextViewText(R.id.address_id, locAddress);
                        remoteViews.setTextViewText(R.id.tv_skTemp,pub_DryBulTemp + "℃");

                        remoteViews.setTextViewText(R.id.tv_aqi, pub_AQI_Level);

                        remoteViews.setTextViewText(R.id.tv_skPm25, pub_PM25);

                        remoteViews.setTextViewText(R.id.tv_pubTime, pub_dateTime);

                        remoteViews.setTextViewText(R.id.tv_foreDate1, dateTime1);
                        remoteViews.setTextViewText(R.id.tv_foreDate2, dateTime2);
                        remoteViews.setTextViewText(R.id.tv_foreDate3, dateTime3);

                        // Shown as "min~max℃"; for example, min 12 and max 20 give "12~20℃".
                        remoteViews.setTextViewText(R.id.tv_foreTemp1, minTemp1 + "~" + maxTemp1 + "℃");
                        remoteViews.setTextViewText(R.id.tv_foreTemp2, minTemp2 + "~" + maxTemp2 + "℃");
                        remoteViews.setTextViewText(R.id.tv_foreTemp3, minTemp3 + "~" + maxTemp3 + "℃");
                        // Pushes the texts set above; the images follow through their own targets.
                        dismissProgress();
                    } else {
                        // On failure only the temperature text is set; the other fields are not
                        // sent again.
                        remoteViews.setTextViewText(R.id.tv_skTemp, "加载失败......");
                        dismissProgress();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("wiget",e.toString());
            e.printStackTrace();
        }



        Intent clickInt=new Intent(context,SplashAct.class);
        // Tapping the whole widget opens SplashAct. FLAG_CANCEL_CURRENT replaces the previous
        // PendingIntent with request code 0 on each refresh.
        PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickInt, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.rl_whole,clickPI);

        Intent renewIntent=new Intent(context,MyAppWidgetProvider.class);
        renewIntent.setAction(MyAppWidgetProvider.renewSuccess);
        // The renew button sends a broadcast with the renewSuccess action to MyAppWidgetProvider.
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent and only refreshes its extras.
        PendingIntent renewPI = PendingIntent.getBroadcast(context, 0, renewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.renew_bt,renewPI);

        remoteViews.setOnClickPendingIntent(R.id.renew_bt,renewPI);
        Log.i("wiget","pdintentClickSet-Ser");
        // Sends the click targets at once, whether or not the weather response has arrived yet.
        dismissProgress();
    }
}
