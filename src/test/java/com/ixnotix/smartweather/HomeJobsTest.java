/*
 * Robolectric tests that drive the home screen against an in-process test backend. Each test logs
 * a user in and may save a city through user, sets or removes a GPS fix through fix, and then
 * builds HomeActivity, usually via home, which waits until the weather pages are ready. Assertions
 * read views through small tree walkers (text, texts, withText), find dialogs through a fragment
 * manager, and click list rows after forcing a layout. They then compare the screen with what the
 * backend reports through index and info. Order matters: permissions, the first-open flag and the
 * location must be set before the activity is built, and most clicks are followed by an await
 * before results are read.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.AddAddressParam;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.ixnotix.smartweather.api.param.IndexParam;
import com.ixnotix.smartweather.ui.JSObject;
import com.ixnotix.smartweather.ui.activity.ArticleActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.InformationSecondActivity;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.activity.VersionChooseActivity;
import com.ixnotix.smartweather.ui.adapter.HomeBottomInformationAdapter;
import com.ixnotix.smartweather.ui.adapter.HomeTopWeatherAdapter;
import com.ixnotix.smartweather.ui.fragment.HomeTopWeatherFragment;
import com.ixnotix.smartweather.ui.fragment.InformationFragment;
import com.ixnotix.smartweather.util.AppSectionStateUtil;
import com.ixnotix.smartweather.util.MMKVUtils;
import com.ixnotix.smartweather.widget.SunriseSunsetWeather;
import com.ixnotix.supports.utils.SPUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.BackendServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The home screen, the weather pages, their pickers, the channels, first-run prompts, edition switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Prefix of the recorded user-action request. Tests append an action name plus its
     * section_name and title parameters, then look the whole string up among the actions the
     * backend logged for a user id.
     */
    private static final String UA = "V1.indexapi.index.userAction?action=";

    /** Logs mobile in and saves one city (province, city, area ids and names), as CityAddActivity does. */
    private static LoginBean user(String mobile, String... city) {
        // The server handle is only checked for non-null at the end, which confirms the backend
        // exists before the test goes on.
        BackendServer server = TestBackend.get();
        // The returned bean supplies the user id for action lookups and the session id for cookie
        // and session checks.
        LoginBean bean = TestBackend.login(mobile);
        if (city.length > 0) {
            // The six values go in order: province id, province name, city id, city name, area id,
            // area name. Callers pass all six or none, because one to five values fail with an
            // index error. A rejected save stops the test here rather than later at a missing
            // page.
            assertTrue(TestBackend.call(new AddAddressParam(city[0], city[1], city[2], city[3], city[4], city[5])).succ());
        }
        // Both location permissions are granted so the home screen does not stop on a location
        // prompt. The first-open test denies them again after this call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clearing the first-open flag keeps the first-run prompts and guide away, unless a test
        // sets it back afterwards.
        SPUtils.getInstance().put("is_first_open", false);
        assertNotNull(server);
        return bean;
    }

    /** Gives the platform location service a GPS fix; null lon turns every provider off (no fix). */
    private static void fix(Double lon, double lat) {
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // Both providers follow lon, so a null lon leaves no enabled provider and lat is ignored.
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, lon != null);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, lon != null);
        if (lon != null) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLongitude(lon);
            l.setLatitude(lat);
            l.setTime(System.currentTimeMillis());
            // Only GPS gets a last known location; the network provider is enabled but holds none.
            lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        }
    }

    /**
     * Builds, starts and shows HomeActivity, then waits until the top pager has exactly pages
     * pages, the last page (index pages - 1) is shown, and the place label is non-empty. For
     * example, home(2) waits on page 1, the saved city; earlier pages are not waited on.
     */
    private static ActivityController<HomeActivity> home(int pages) {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        TestBackend.await(() -> top(c.get()).getCount() == pages && shown(c.get(), pages - 1)
                && text(c.get().findViewById(R.id.tv_loc)).length() > 0);
        return c;
    }

    /**
     * The cast fails if the top pager carries another adapter type.
     */
    private static HomeTopWeatherAdapter top(HomeActivity a) {
        return (HomeTopWeatherAdapter) ((ViewPager) a.findViewById(R.id.vp_top)).getAdapter();
    }

    /**
     * The fragment from getItem is the one whose view the tests read, so it is taken to be the
     * page on screen.
     */
    private static HomeTopWeatherFragment page(HomeActivity a, int i) {
        return (HomeTopWeatherFragment) top(a).getItem(i);
    }

    /**
     * A page counts as shown when its view exists and holds either an air-quality text or a
     * visible empty-data view. A page whose view is not yet created is not shown.
     */
    private static boolean shown(HomeActivity a, int i) {
        View v = page(a, i).getView();
        return v != null && (text(v.findViewById(R.id.tv_weather_quality)).length() > 0
                || v.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Throws ClassCastException for a non-TextView and NullPointerException for a null view.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The visible texts under v, joined by "|". */
    private static String texts(View v) {
        // Recursion stops at the first view that is not visible, so nothing under a hidden or gone
        // parent is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView adds its text plus the separator before its children are visited. For
        // example, a visible group holding TextViews "A" and "B" yields "A|B|", and an empty
        // visible TextView still adds "|".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Depth-first search for the first view whose text equals s exactly, or null. Unlike texts, it
     * does not skip hidden views.
     */
    private static View withText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition makes leaf views end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view id in the last shown dialog of fm holding one. */
    private static View dialog(FragmentManager fm, int id) {
        // Waits on an always-true condition so pending work can settle before the fragments are
        // searched.
        TestBackend.await(() -> true);
        View found = null;
        // Every fragment is checked and the last match in list order wins. If several showing
        // dialogs hold the id, the one listed last is returned; if none does, the result is null.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing() && ((DialogFragment) f).getDialog().findViewById(id) != null) {
                found = ((DialogFragment) f).getDialog().findViewById(id);
            }
        }
        return found;
    }

    private static void clickItem(View list, int position, int childId) {
        RecyclerView rv = (RecyclerView) list;
        // The list is measured 1080 wide and at most 1920 tall, then laid out, so visible rows get
        // view holders. A position beyond what fits has no holder, and the next line then throws
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        // Lets the click's effects, including backend replies, settle before the caller reads
        // anything.
        TestBackend.await(() -> true);
    }

    /** The home weather as the backend now answers it (it reflects the stored choices). */
    private static IndexBean index() {
        // All four IndexParam arguments are empty. The reply is compared with choices made on
        // screen, such as the monitor title, the quick column and the own channels.
        return TestBackend.call(new IndexParam("", "", "", "")).getFormatedBean(IndexBean.class);
    }

    /** Draws a page's sun arc as the display would: it adds its texts on its first draw. */
    private static SunriseSunsetWeather draw(HomeTopWeatherFragment page) {
        // The page's view must already exist, or this throws NullPointerException.
        SunriseSunsetWeather ssw = page.getView().findViewById(R.id.ssw);
        try {
            ((View) ssw.getParent()).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        } catch (ArrayIndexOutOfBoundsException e) {
            // Robolectric's legacy canvas cannot draw a bitmap at a negative x; the texts are added by then
        }
        // Gives the texts added during the first draw time to appear before the caller reads them.
        TestBackend.await(() -> true);
        return ssw;
    }

    /** The sweep of the sun's trail when the arc is drawn with these sunrise and sunset instants. */
    private static float sunAngle(SunriseSunsetWeather ssw, long sunrise, long sunset) {
        // Sunrise and sunset are passed as decimal strings of epoch milliseconds.
        ssw.setTime(String.valueOf(sunrise), String.valueOf(sunset));
        // A canvas without a bitmap is enough, because Robolectric's shadow canvas records drawn
        // arcs for later inspection.
        Canvas canvas = new Canvas();
        ssw.draw(canvas);
        // Reads the third recorded arc (index 2); this relies on the order in which the view draws
        // its arcs. The sweep is in degrees, so 180 is the whole half circle.
        return shadowOf(canvas).getDrawnArc(2).sweepAngle;
    }

    /** One setting of the user as the backend stored it. */
    private static String info(String key) {
        // Reads the data JSON of the user-info reply and returns one field as a string; a missing
        // key throws NullPointerException.
        return JsonParser.parseString(TestBackend.call(new GetUserInfoParam()).getData()).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Page 0 follows the fix and page 1 is the saved city. Also covers the label while paging, the
     * stored and uploaded location, the open_app action, relocating on resume, back with the
     * drawer open, and the edition switch.
     */
    @Test
    public void homeLocatesAndShowsHomeAndASavedCity() {
        LoginBean u = user("13600000001", "330000", "浙江省", "330200", "宁波市", "330212", "鄞州区");
        fix(120.13, 30.26);
        ActivityController<HomeActivity> c = home(2);
        HomeActivity a = c.get();
        // the fix is the home place: label, stores, upload; the saved city is page 1
        assertEquals("浙江省杭州市西湖区", text(a.findViewById(R.id.tv_loc)));
        // The longitude is matched with its quotes because the stored JSON holds it as a string.
        assertTrue(SPUtils.getInstance().getString("loc_home_info").contains("\"120.13\""));
        assertTrue(MMKVUtils.getLocInfo().contains("西湖区"));
        // The backend's index reports the fix's longitude, which shows the fix was uploaded.
        assertEquals("120.13", index().getLon());
        String p0 = texts(page(a, 0).getView()), p1 = texts(page(a, 1).getView());
        assertTrue(p0, p0.contains("西湖站") && p0.contains("PM2.5") && p0.contains("预警"));
        assertTrue(p1, p1.contains("鄞州站"));
        ((ViewPager) a.findViewById(R.id.vp_top)).setCurrentItem(1);
        assertEquals("宁波市鄞州区", text(a.findViewById(R.id.tv_loc)));
        // the drawer's user info arrived: an empty imei_tag was filled in
        assertEquals("android", info("imei_tag"));
        // open_app is logged with an empty section name and an empty title.
        TestBackend.await(() -> TestBackend.get().actions(u.getUser_id()).contains(UA + "open_app&section_name=&title="));
        // on resume the place is checked again
        fix(120.21, 30.21);
        // Pausing and resuming with a moved fix must relabel page 0 with the new district.
        c.pause().resume();
        ((ViewPager) a.findViewById(R.id.vp_top)).setCurrentItem(0);
        TestBackend.await(() -> text(a.findViewById(R.id.tv_loc)).equals("浙江省杭州市滨江区"));
        // back closes the right-hand drawer first, then needs two presses
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.iv_my).performClick();
        // Opening without animation makes the drawer open at once, before back is pressed.
        drawer.openDrawer(Gravity.RIGHT, false); // the slide animation does not run here
        // The count taken here proves that the back press shows no toast and leaves the activity
        // running.
        int toasts = ShadowToast.shownToastCount();
        a.onBackPressed();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // edition switch
        a.findViewById(R.id.btn_switch_version).performClick();
        // Reads the intent the switch button started, consuming it from the shadow's queue.
        assertEquals(VersionChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFixTheServerPlacesHomeAndAnUnservedCityShowsNoData() {
        // Area id "0" with an empty area name saves a city that has no district. The backend
        // serves no weather for it, so page 1 shows its empty view.
        user("13600000002", "330000", "浙江省", "330900", "舟山市", "0", "");
        fix(null, 0);
        HomeActivity a = home(2).get();
        assertEquals("浙江省杭州市西湖区", text(a.findViewById(R.id.tv_loc)));
        assertTrue(SPUtils.getInstance().getString("loc_home_info").contains("浙江省杭州市西湖区"));
        // Without a fix, the home coordinates stored in MMKV come from the server's answer.
        assertTrue(MMKVUtils.getLocHomeInfo().contains("120.13"));
        View empty = page(a, 1).getView().findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.data_empty), text(empty));
    }

    @Test
    public void weatherPageRefreshesShowsListsChartAndWarnings() {
        user("13600000003");
        fix(120.13, 30.26);
        HomeActivity a = home(1).get();
        View v = page(a, 0).getView();
        // The hourly list is expected to hold 24 rows.
        assertEquals(24, ((RecyclerView) v.findViewById(R.id.rv_hourly)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.weather_view).getVisibility());
        SunriseSunsetWeather ssw = draw(page(a, 0));
        // The arc's info must be an integer string, optionally negative, and its drawn texts must
        // include the precipitation label.
        assertTrue(ssw.getInfo().matches("-?\\d+") && texts(ssw).contains("降水"));
        // drawn after today's sunset (sunrise at midnight, sunset halfway to now), the sun stays at the arc's end
        Calendar now = Calendar.getInstance();
        // A GregorianCalendar built from year, month and day only has zero time fields, so this is
        // today's local midnight.
        long midnight = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
        // Example: at 18:00, sunrise is 00:00 and sunset is 09:00. Now is past sunset, so the
        // sweep must be exactly 180 degrees, with zero tolerance.
        assertEquals(180, sunAngle(ssw, midnight, (midnight + now.getTimeInMillis()) / 2), 0);
        // a warning opens its dialog
        ViewGroup warnings = v.findViewById(R.id.ll_weather_warning);
        warnings.getChildAt(0).performClick();
        View content = dialog(page(a, 0).getChildFragmentManager(), R.id.tv_tip_content);
        assertTrue(text(content).length() > 0);
        // pull to refresh asks again
        ((TextView) v.findViewById(R.id.tv_weather_state)).setText("");
        View rrl = v.findViewById(R.id.rrl_root);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y; x stays 200. The finger goes down at 100 and moves
        // through 160 and 900 to 1500, where it is released: a long downward pull.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 160}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            // All events share one down and event time; the float action is cast back to its int
            // code.
            rrl.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 200, e[1], 0));
        }
        TestBackend.await(() -> text(v.findViewById(R.id.tv_weather_state)).length() > 0);
    }

    @Test
    public void monitorAndQuickColumnChoicesAreStoredSentAndShown() {
        LoginBean u = user("13600000004", "330000", "浙江省", "330200", "宁波市", "330212", "鄞州区");
        fix(120.13, 30.26);
        HomeActivity a = home(2).get();
        HomeTopWeatherFragment p0 = page(a, 0);
        SunriseSunsetWeather ssw = draw(p0);
        // Page 1 is drawn too, so its arc has texts that can show the new choice.
        draw(page(a, 1));
        ssw.getLlDesc().performClick();
        // Row 1 of the monitor picker is the humidity entry that the following checks look for.
        clickItem(dialog(p0.getChildFragmentManager(), R.id.rv_list), 1, 0);
        dialog(p0.getChildFragmentManager(), R.id.btn_submit).performClick();
        // The choice is logged with the chosen title, then checked in the backend, in local
        // storage and on both pages' arcs.
        TestBackend.await(() -> TestBackend.get().actions(u.getUser_id()).contains(UA + "switch_weather_info&section_name=&title=湿度"));
        assertEquals("湿度", index().getIndex().getIndex_weather_title());
        assertEquals("湿度", SPUtils.getInstance().getString("key_monitor"));
        assertTrue(texts(ssw).contains("湿度"));
        assertTrue(texts(page(a, 1).getView().findViewById(R.id.ssw)).contains("湿度"));
        // a new user has no own channels: the quick column lists all of them
        p0.getView().findViewById(R.id.iv_quick_column).performClick();
        // Row 2 of the quick-column list is the traffic channel.
        clickItem(dialog(p0.getChildFragmentManager(), R.id.rv_list), 2, 0);
        dialog(p0.getChildFragmentManager(), R.id.btn_submit).performClick();
        // Waits for the backend before the label and the stored home section are compared.
        TestBackend.await(() -> "交通".equals(index().getIndex_section().getSection_name()));
        assertEquals("交通", text(p0.getView().findViewById(R.id.tv_quick_column)));
        assertEquals("交通", AppSectionStateUtil.getInstance().getHomeSelectSection());
    }

    @Test
    public void channelsShowTheirPagesAndTheEditorRebuildsTheTabs() {
        LoginBean u = user("13600000005");
        fix(120.13, 30.26);
        HomeActivity a = home(1).get();
        ViewPager vp = a.findViewById(R.id.vp_bottom);
        // A new user gets six channels as bottom pages.
        TestBackend.await(() -> vp.getAdapter().getCount() == 6);
        View tabs = a.findViewById(R.id.indicator_bottom);
        // The two clicks move the bottom pager to page 1 and then page 2, so "life" has been left
        // and "traffic" is current.
        withText(tabs, "生活").performClick();
        withText(tabs, "交通").performClick();
        TestBackend.await(() -> true);
        WebView life = ((InformationFragment) ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(1)).getWebView();
        WebView traffic = ((InformationFragment) ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(2)).getWebView();
        // The traffic page loads section/3 under the base URL.
        assertEquals(NetCenter.BASE_URL + "section/3", shadowOf(traffic).getLastLoadedUrl());
        // The web pages share the app's session through a PHPSESSID cookie on the base URL.
        assertTrue(CookieManager.getInstance().getCookie(NetCenter.BASE_URL).contains("PHPSESSID=" + u.getSession_id()));
        TestBackend.await(() -> TestBackend.get().actions(u.getUser_id()).contains(UA + "click_channel&section_name=交通&title="));
        // leaving a page pauses it; the page now shown is not paused
        assertTrue(shadowOf(life).wasOnPauseCalled());
        assertFalse(shadowOf(traffic).wasOnPauseCalled());
        // a channel page has no web view of its activity's own, so no page bridge
        assertNull(shadowOf(traffic).getJavascriptInterface("JSObject"));
        // editor: remove the first channel, done -> editUserInfo -> tabs rebuilt
        a.findViewById(R.id.iv_nav_menu).performClick();
        FragmentManager fm = a.getSupportFragmentManager();
        // The edit button is pressed once to start editing and again to finish. Finishing sends
        // the new channel list.
        dialog(fm, R.id.btn_edit).performClick();
        // The edit icon on row 0 of "my channels" removes the first channel.
        clickItem(dialog(fm, R.id.rv_my_channel), 0, R.id.iv_edit);
        dialog(fm, R.id.btn_edit).performClick();
        // The tabs rebuild to five pages with no 资讯 tab, and the backend then lists five own
        // sections.
        TestBackend.await(() -> vp.getAdapter().getCount() == 5 && withText(tabs, "资讯") == null);
        assertEquals(5, index().getSelf_section().size());
        // the quick column's screen shows the same channels
        page(a, 0).getView().findViewById(R.id.tv_quick_column).performClick();
        // The second screen is built from the intent the quick-column click started.
        InformationSecondActivity second = Robolectric.buildActivity(InformationSecondActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ViewPager content = second.findViewById(R.id.vp_content);
        TestBackend.await(() -> content.getAdapter().getCount() == 5);
        assertNotNull(withText(second.findViewById(R.id.indicator), "生活"));
        // 资讯 added back (pinned, so first again): the last page, blanked when the list shrank, shows 健康 again
        dialog(fm, R.id.btn_edit).performClick();
        // The edit icon on row 0 of "all channels" adds 资讯 back.
        clickItem(dialog(fm, R.id.rv_all_channel), 0, R.id.iv_edit);
        dialog(fm, R.id.btn_edit).performClick();
        TestBackend.await(() -> vp.getAdapter().getCount() == 6 && withText(tabs, "资讯") != null);
        withText(tabs, "健康").performClick();
        TestBackend.await(() -> true);
        // Page 5 must load section/6 again, after the list grew back to six.
        WebView health = ((InformationFragment) ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(5)).getWebView();
        assertEquals(NetCenter.BASE_URL + "section/6", shadowOf(health).getLastLoadedUrl());
        // the same channels in a new order, the first kept: the pages follow the new order
        IndexBean moved = index();
        // Swapping entries 1 and 2 keeps entry 0. The changed bean is handed straight to
        // updateWeatherInfo, bypassing the backend.
        Collections.swap(moved.getSelf_section(), 1, 2);
        a.updateWeatherInfo(new ArrayList<>(Collections.singletonList(moved)));
        // Page 1 must now carry the section id of the new second entry.
        assertEquals(moved.getSelf_section().get(1).getId(), ((InformationFragment) ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(1)).getIdSection());
    }

    @Test
    public void pagersMadeWithPagesShowThem() {
        user("13600000008");
        fix(120.13, 30.26);
        HomeActivity a = home(1).get();
        ViewPager top = new ViewPager(a), bottom = new ViewPager(a);
        // Unique ids are needed because fragment pager adapters place their pages in a container
        // found by id.
        top.setId(View.generateViewId());
        bottom.setId(View.generateViewId());
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(top);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(bottom);
        // Two empty strings give two weather pages.
        new HomeTopWeatherAdapter(a.getSupportFragmentManager(), top, java.util.Arrays.asList("", ""));
        new HomeBottomInformationAdapter(a.getSupportFragmentManager(), bottom, index().getAll_section());
        // Pages are counted as child views of each pager.
        TestBackend.await(() -> top.getChildCount() == 2 && bottom.getChildCount() == 6);
    }

    @Test
    public void firstOpenShowsPromptsGuideAndWidgetTip() {
        user("13600000006");
        // Turns first-open back on after user cleared it.
        SPUtils.getInstance().put("is_first_open", true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Notifications are off, so the notification prompt appears along with the location
        // prompt.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        fix(120.13, 30.26);
        // Built without home, since the prompts hold back the weather pages.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // the notification prompt (from start) under the location prompt (from resume); "later" asks for location again
        assertEquals(a.getString(R.string.permission_loc), text(dialog(fm, R.id.tv_permission)));
        // Finds the "later" button of the dialog showing the notification text, wherever it sits
        // among the fragments.
        View later = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && a.getString(R.string.permission_notofication).equals(
                    text(((DialogFragment) f).getDialog().findViewById(R.id.tv_permission)))) {
                later = ((DialogFragment) f).getDialog().findViewById(R.id.tv_later);
            }
        }
        // "Later" closes the notification prompt, and the location prompt is then expected again.
        later.performClick();
        assertEquals(a.getString(R.string.permission_loc), text(dialog(fm, R.id.tv_permission)));
        // Permission is granted before "open" is pressed; the test then waits for a single shown
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        dialog(fm, R.id.btn_open).performClick();
        TestBackend.await(() -> top(a).getCount() == 1 && shown(a, 0));
        // the three-step guide, then never again
        View guide = a.findViewById(R.id.guide_view);
        // The guide appears only after the page's arc has been drawn.
        draw(page(a, 0));
        TestBackend.await(() -> guide.getVisibility() == View.VISIBLE);
        // Three clicks step through the guide.
        for (int i = 0; i < 3; i++) {
            guide.performClick();
        }
        // The default true means a missing flag also fails, so the flag must be stored as false.
        assertFalse(SPUtils.getInstance().getBoolean("is_first_open", true));
        // The desktop-widget entry opens a tip dialog with a close button.
        a.findViewById(R.id.ll_my_desktop_plugin).performClick();
        assertNotNull(dialog(fm, R.id.iv_close));
    }

    @Test
    public void theArticlePageBridgeShowsTheUploadAnswersPayUnpaidAndSignsOut() {
        LoginBean u = user("13600000007");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The article page is opened through its start helper, and its intent is then used to
        // build the activity.
        ArticleActivity.start(from, "private_protocol");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // The page's bridge is the interface registered under the name JSObject.
        JSObject bridge = (JSObject) shadowOf(a.getWebView()).getJavascriptInterface("JSObject");
        // The upload event answers the page by running nativeShow with an http URL.
        bridge.webviewEvent("{\"event\":\"native_upload_img\"}");
        assertTrue(shadowOf(a.getWebView()).getLastLoadedUrl().startsWith("javascript:nativeShow('http"));
        // a missing image of the page leaves the page shown
        shadowOf(a.getWebView()).getWebViewClient().onReceivedHttpError(a.getWebView(), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(NetCenter.BASE_URL + "missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceResponse("image/png", "utf-8", 404, "Not Found", null, null));
        assertTrue(shadowOf(a.getWebView()).getLastLoadedUrl().startsWith("javascript:nativeShow('http"));
        // a page gets the location only once the user allows it
        boolean[] allowed = new boolean[1];
        // The callback records the allow flag. It stays false until the dialog's positive button
        // is pressed.
        shadowOf(a.getWebView()).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> allowed[0]);
        bridge.webviewEvent("{\"event\":\"ali_pay\"}");
        // With no payment made, a payment-failed toast is expected.
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // the page's exit ends the session on the server and opens the login screen once
        bridge.webviewEvent("{\"event\":\"exit_app\"}");
        // peek leaves the intent queued, so the next get still returns it.
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second get returning null shows the login screen was started only once.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("SESSION"));
        // The old cookie and session are restored locally. The user-info call must still answer
        // 101, showing the session ended on the server.
        SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + u.getSession_id());
        SPUtils.getInstance().put("SESSION", u.getSession_id());
        assertEquals(101, TestBackend.call(new GetUserInfoParam()).getCode());
    }
}
