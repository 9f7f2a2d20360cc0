/*
 * Covers the home-screen widget, push handling, and the weather chat, all against the local
 * backend. The two shadows below replace AppWidgetManager and Geocoder for every test in this
 * class, and their static fields carry data between a shadow and a test. Expected widget values
 * are not fixed: assertWidget asks the backend endpoint for the same coordinates and compares the
 * drawn texts with that answer. Widget tests drive the provider, the repeating alarm and its
 * service, and HomeActivity's location lookup. The push test sends payloads through
 * WeatherIntentService, and the chat test checks typed and spoken questions.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixnotix.smartweather.api.model.bean.AppWidgetBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.AppWidgetParam;
import com.ixnotix.smartweather.appwidget.MyAppWidgetProvider;
import com.ixnotix.smartweather.appwidget.updateWidgetService;
import com.ixnotix.smartweather.service.WeatherIntentService;
import com.ixnotix.smartweather.ui.activity.ChatWeatherActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.activity.SplashAct;
import com.ixnotix.smartweather.ui.activity.WeatherMsgActivity;
import com.ixnotix.supports.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetPushChatTest.WidgetHost.class, WidgetPushChatTest.PlaceNames.class})
public class WidgetPushChatTest {
    /** The widget service as the device's: an update by provider reaches that provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /** The parcelled size of the views last pushed. */
        static int pushedBytes;

        /**
         * Records the parcelled size of the views before handing them to the normal shadow, so a
         * test can compare consecutive pushes. RemoteViews keeps every action set on it, so the
         * size grows with each action carried.
         */
        @Implementation
        protected void updateAppWidget(int[] ids, RemoteViews views) {
            // Parcels come from a pool, so obtain must be paired with the recycle below.
            Parcel p = Parcel.obtain();
            views.writeToParcel(p, 0);
            pushedBytes = p.dataSize();
            p.recycle();
            super.updateAppWidget(ids, views);
        }

        /**
         * Routes the provider form through the id form, so pushes by provider are also measured
         * and reach each widget id registered for that provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** A geocoder that names the place of the fix. */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        /**
         * Set by a test before the lookup runs; null makes getFromLocation return an empty list,
         * meaning no place is named.
         */
        static Address next;

        /**
         * Reports a geocoder as available, so callers that check isPresent go on to look up the
         * place.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Ignores the coordinates and the limit and returns the one prepared address.
            return next == null ? Collections.emptyList() : Collections.singletonList(next);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    // Writes the home place as JSON under loc_home_info. The widget is expected to show area
    // followed by street: "朝阳区" and "建国路" give "朝阳区建国路".
    private static void storeHome(String area, String street, String lon, String lat) {
        SPUtils.getInstance().put("loc_home_info", new Gson().toJson(
                new UserAddresslistBean.ListBean("", "", area, street, area + street, lon, lat)));
    }

    // Throws if the id is missing from root or the view is not a TextView.
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The widget shows what desktopInfo answers for lon/lat, under the address. */
    private static void assertWidget(View widget, String address, String lon, String lat) {
        // Fetches the live answer for the same coordinates, so the test does not depend on the
        // backend's data.
        AppWidgetBean w = TestBackend.call(new AppWidgetParam(lon, lat)).getFormatedBean(AppWidgetBean.class);
        assertEquals(address, text(widget, R.id.address_id));
        assertEquals(w.getPub_DryBulTemp() + "℃", text(widget, R.id.tv_skTemp));
        // Keeps the part after the full-width colon, so "A：B" becomes "B"; a value with no such
        // colon throws here.
        assertEquals(w.getPub_AQI_Level().split("：")[1], text(widget, R.id.tv_aqi));
        assertEquals(w.getPub_PM25().split("：")[1], text(widget, R.id.tv_skPm25));
        assertEquals(w.getPub_DataTime(), text(widget, R.id.tv_pubTime));
        // Index 2 is the third forecast day, so the answer must hold at least three days.
        AppWidgetBean.Forecast3DayBean day3 = w.getForecast_3_day().get(2);
        assertEquals(day3.getDateTime(), text(widget, R.id.tv_foreDate3));
        // For a minimum of 12 and a maximum of 20, the expected text is "12~20℃".
        assertEquals(day3.getMinTemp() + "~" + day3.getMaxTemp() + "℃", text(widget, R.id.tv_foreTemp3));
    }

    @Test
    public void widgetShowsTheHomePlaceAndRefreshesOnRenewAndAlarm() {
        TestBackend.get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // nothing stored yet: the update broadcast draws the fallback place instead of failing
        SPUtils.getInstance().remove("loc_home_info");
        // Creating the widget sends the provider its update broadcast, which starts the fetch.
        int id = widgets.createWidget(MyAppWidgetProvider.class, R.layout.widgetlayout);
        View widget = widgets.getViewFor(id);
        // The unit suffix appears only once a reply has been drawn.
        TestBackend.await(() -> text(widget, R.id.tv_skTemp).endsWith("℃"));
        // With no stored place, the widget is expected to use the coordinates 120 and 30 with the
        // fallback address text.
        assertWidget(widget, "暂未获取到地址", "120", "30");

        // the renew button reaches a new provider, which draws the stored place
        storeHome("朝阳区", "建国路", "116.44", "39.92");
        widget.findViewById(R.id.renew_bt).performClick();
        // Waits for the address and then for the temperature separately, since the address can be
        // drawn before the reply arrives.
        TestBackend.await(() -> text(widget, R.id.address_id).equals("朝阳区建国路"));
        TestBackend.await(() -> !text(widget, R.id.tv_skTemp).equals(""));
        assertWidget(widget, "朝阳区建国路", "116.44", "39.92");

        // the repeating alarm starts the service, which refreshes whatever the minute is
        storeHome("天河区", "天河路", "113.36", "23.12");
        // Creating the widget has already scheduled the repeating alarm, which is read here.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // Ten minutes: 10 × 60 × 1000 = 600000 ms.
        assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
        // The alarm must start the service as a foreground service.
        assertTrue(shadowOf(alarm.operation).isForegroundServiceIntent());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Built from the intent saved in the alarm's PendingIntent, so the service sees what the
        // alarm would send.
        ServiceController<updateWidgetService> service = Robolectric.buildService(updateWidgetService.class, fired).create();
        // After create alone, before any start command, the service must already run in the
        // foreground with a non-zero notification id.
        int notificationId = shadowOf(service.get()).getLastForegroundNotificationId();
        assertNotEquals(0, notificationId);
        String channel = shadowOf(service.get()).getLastForegroundNotification().getChannelId();
        // The foreground notification's channel must have been created.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        service.startCommand(0, 1);
        TestBackend.await(() -> text(widget, R.id.address_id).equals("天河区天河路"));
        assertWidget(widget, "天河区天河路", "113.36", "23.12");
        // the next refresh starts from empty views, not from all that the last ones carried
        int filled = WidgetHost.pushedBytes;
        // Read right after this call without waiting, so the size compared is the one pushed
        // during this start command.
        service.startCommand(0, 2);
        assertTrue(WidgetHost.pushedBytes + " < " + filled, WidgetHost.pushedBytes < filled);

        // a tap on the widget opens the app
        widget.findViewById(R.id.rl_whole).performClick();
        assertEquals(SplashAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetRedrawnAfterItsImagesKeepsTextAndImages() {
        TestBackend.get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        SPUtils.getInstance().remove("loc_home_info");
        // loc_home_info is cleared first, so this widget uses the fallback place.
        int id = widgets.createWidget(MyAppWidgetProvider.class, R.layout.widgetlayout);
        int[] images = {R.id.iv_skWt, R.id.iv_foreWt1, R.id.iv_foreWt2, R.id.iv_foreWt3};
        // Waits until the text and all four images are filled, so the last push is a complete one.
        TestBackend.await(() -> text(widgets.getViewFor(id), R.id.tv_skTemp).endsWith("℃")
                && Arrays.stream(images).allMatch(i -> ((ImageView) widgets.getViewFor(id).findViewById(i)).getDrawable() != null));
        // the host draws the widget anew from the views last pushed, as after a rotation
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        // Looked up again, because reconstruction replaces the widget's view with a new one built
        // from the last pushed views alone.
        assertWidget(widgets.getViewFor(id), "暂未获取到地址", "120", "30");
        for (int i : images) assertNotNull(((ImageView) widgets.getViewFor(id).findViewById(i)).getDrawable());
    }

    @Test
    public void pushedPayloadOpensTheMessageListAndLoginSendsTheClientId() {
        // Keeps the server so the test can read the codes it sent and the push id it stored.
        BackendServer server = TestBackend.get();
        // Makes sure the number is registered; emptying SESSION afterwards lets the login below
        // run through the screen.
        TestBackend.login("13800000001");
        SPUtils.getInstance().put("SESSION", "");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        // The button turns disabled once the code request has gone out, so the code can be read
        // from the server.
        TestBackend.await(() -> !login.findViewById(R.id.btn_get_verify_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.sentCode("13800000001"));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
        // The rule box must be checked, or the login is not sent.
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String userId = SPUtils.getInstance().getString("USER_ID");
        // At login the client must send the push client id, and the server must store it under the
        // user id saved by LoginAct.
        assertEquals(PushManager.getInstance().getClientid(app), server.pushId(userId));

        // other message types and a payload that is not JSON open nothing
        push("{\"type\":\"weather_tip\"}");
        push("enter_push_msg");
        // Neither the other message type nor the non-JSON payload started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        push("{\"type\":\"enter_push_msg\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherMsgActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from a service context, outside any activity task, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WeatherMsgActivity list = Robolectric.buildActivity(WeatherMsgActivity.class, opened).setup().get();
        RecyclerView rv = findRecycler(list.getWindow().getDecorView());
        // The list loads asynchronously, so the test waits for at least one row.
        TestBackend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
    }

    // Each push builds a fresh service that receives the payload extra and gets exactly one start
    // command.
    private void push(String payload) {
        Robolectric.buildService(WeatherIntentService.class, new Intent().putExtra("payload", payload)).create().startCommand(0, 1);
    }

    // Depth-first search that returns the first RecyclerView found, or null if there is none.
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void weatherPageChatAnswersTypedQuestionsAndHomeUpdatesTheWidget() {
        TestBackend.get();
        TestBackend.login("13800000002");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Created before HomeActivity, so its update can reach an existing widget.
        int id = widgets.createWidget(MyAppWidgetProvider.class, R.layout.widgetlayout);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.13);
        fix.setLatitude(30.26);
        // Stamped with the current time, so the fix is recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address named = new Address(Locale.CHINA);
        named.setAdminArea("浙江省");
        named.setLocality("杭州市");
        named.setSubLocality("西湖区");
        named.setThoroughfare("文三路");
        // The widget is expected to show the sub-locality followed by the thoroughfare: "西湖区" and
        // "文三路" give "西湖区文三路".
        PlaceNames.next = named;

        // From the fix and the geocoded place, HomeActivity fetches the weather and pushes it to
        // the widget.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View widget = widgets.getViewFor(id);
        TestBackend.await(() -> text(widget, R.id.address_id).equals("西湖区文三路"));
        assertWidget(widget, "西湖区文三路", "120.13", "30.26");

        View person = home.findViewById(R.id.iv_weather_person);
        person.performClick();
        Intent chatIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatWeatherActivity.class.getName(), chatIntent.getComponent().getClassName());
        ComponentName recogniser = new ComponentName("org.example.asr", "org.example.asr.Recogniser");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recogniser);
        // Registers a service answering RecognitionService's interface, so a speech recogniser can
        // be found; RECORD_AUDIO is granted next.
        shadowOf(app.getPackageManager()).addIntentFilterForService(recogniser, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatWeatherActivity chat = Robolectric.buildActivity(ChatWeatherActivity.class, chatIntent).setup().visible().get();
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        EditText et = chat.findViewById(R.id.et_chat);

        // an empty question is refused on the screen
        et.setText("   ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A blank question only shows the send_error toast and adds no row.
        assertEquals(chat.getString(R.string.send_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());

        ask(chat, rv, "北京明天天气怎么样");
        // Only the start of the answer is checked; the rest depends on the backend's weather data.
        assertTrue(lastAnswer(rv), lastAnswer(rv).startsWith("北京市朝阳区明天"));
        // a spoken question: held on the press area, recognised by the platform recogniser
        View press = chat.findViewById(R.id.ll_press);
        // Holding the press area changes the tip, and releasing it sets the tip back.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("松开结束", text(chat.getWindow().getDecorView(), R.id.tv_press_tip));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("按住说话", text(chat.getWindow().getDecorView(), R.id.tv_press_tip));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("广州今天冷吗")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // The spoken question and its answer bring the rows from 2 to 4.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(lastAnswer(rv), lastAnswer(rv).startsWith("广州市天河区今天"));
    }

    private static void ask(ChatWeatherActivity chat, RecyclerView rv, String question) {
        EditText et = chat.findViewById(R.id.et_chat);
        int before = rv.getAdapter().getItemCount();
        et.setText(question);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The field must be cleared at once on send, before any reply.
        assertEquals("", et.getText().toString());
        // Each question adds two rows, the question and its answer.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == before + 2);
    }

    private static String lastAnswer(RecyclerView rv) {
        // Measuring and laying out at 1080x1920 makes the layout manager bind rows;
        // findViewByPosition returns null for a row that has not been laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        return text(row, R.id.tv_content);
    }
}
