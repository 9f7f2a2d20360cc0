/*
 * Drives the city screens end to end under Robolectric, checking what they show against the
 * server's list and the app's cached list. start logs a user in, grants location permissions, sets
 * a last known GPS fix and the splash consent flag, launches the splash screen, and follows the
 * intents it fires to home. open and openAdd build each started intent into an activity and record
 * its controller in opened, so closeScreens can tear every screen down after each test. Screen
 * contents are read by walking view trees with texts, rows and row. Expected values are compared
 * with serverCities, which asks the server, and cached, which reads the weather-state singleton.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.AddAddressParam;
import com.ixnotix.smartweather.api.param.UserAddresslistParam;
import com.ixnotix.smartweather.ui.activity.CityAddActivity;
import com.ixnotix.smartweather.ui.activity.CityManageActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.SplashAct;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.obvefen.indexbar.IndexBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** City management and adding a city, driven from the splash screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {
    /**
     * Controllers of every activity built by open, in the order they were built; the splash
     * controller built in start is not among them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Reversing in place makes the last screen opened the first to be paused, stopped and
        // destroyed, e.g. an add screen before the manage screen before home.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void addCitiesFromNearbyAndSearchEachGetAHomePage() {
        HomeActivity home = start("13700000001");
        // Clicking iv_loc on home fires the intent that open then builds into the manage screen.
        home.findViewById(R.id.iv_loc).performClick();
        CityManageActivity manage = open(home, CityManageActivity.class);

        // nearby: the fix is in 杭州市 (nearbyCity), whose row opens to its areas
        CityAddActivity add = openAdd(manage);
        // The add screen's rv_city list fills after it opens, so each step waits for a row's text
        // before clicking it. Clicking a city row shows its areas; clicking an area adds it, shows
        // the toast and finishes the screen.
        RecyclerView list = add.findViewById(R.id.rv_city);
        TestBackend.await(() -> texts(list).contains("杭州市"));
        row(list, "杭州市").performClick();
        TestBackend.await(() -> texts(list).contains("西湖区"));
        row(list, "西湖区").performClick();
        TestBackend.await(add::isFinishing);
        assertEquals("添加城市成功", ShadowToast.getTextOfLatestToast());
        // search by pinyin, then by Chinese name
        pickFromSearch(openAdd(manage), "haishu", "浙江省宁波市海曙区");
        pickFromSearch(openAdd(manage), "朝阳", "北京市北京市朝阳区");

        // The server lists cities as city plus area in the order they were added; e.g. the search
        // result 浙江省宁波市海曙区 appears here as 宁波市海曙区.
        List<String> three = Arrays.asList("杭州市西湖区", "宁波市海曙区", "北京市朝阳区");
        assertEquals(three, serverCities());
        // pages counts the home ViewPager adapter's pages; with three cities stored, the test
        // expects four pages.
        TestBackend.await(() -> rows(manage).equals(three) && pages(home) == 4);

        // a search with no match shows an empty result list
        CityAddActivity again = openAdd(manage);
        // The search text is set directly. The wait below lets more than 1.5 seconds of wall-clock
        // time pass after typing; the result list must then be visible but hold no items.
        RecyclerView results = search(again, "zzz");
        long typed = System.currentTimeMillis();
        TestBackend.await(() -> System.currentTimeMillis() - typed > 1500);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        // Clearing the text hides the result list again.
        search(again, "");
        assertEquals(View.GONE, results.getVisibility());
        // a city already added is refused and the screen stays
        RecyclerView list2 = again.findViewById(R.id.rv_city);
        TestBackend.await(() -> texts(list2).contains("杭州市"));
        row(list2, "杭州市").performClick();
        TestBackend.await(() -> texts(list2).contains("西湖区"));
        row(list2, "西湖区").performClick();
        TestBackend.await(() -> "该城市已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(three, serverCities());

        // the index bar jumps to a letter's header, past the nearby areas now open
        IndexBar bar = again.findViewById(R.id.index_bar);
        // The bar is drawn onto a bitmap, then touched at the vertical centre of N's slot. For
        // example, a bar 520 pixels high with 26 letters and N at index 13 is touched at y = 13.5
        // * 520 / 26 = 270.
        int n = Arrays.asList(bar.getLetters()).indexOf("N");
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        float y = (n + 0.5f) * bar.getHeight() / bar.getLetters().length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        TestBackend.await(() -> true);
        // After the jump, the first laid-out child of the city list is a header row whose only
        // visible text is the letter.
        assertEquals(Collections.singletonList("N"), texts(list2.getChildAt(0)));
    }

    @Test
    public void manageReordersDeletesAndJumpsAndTheListHoldsAfterARestart() {
        // Three cities are stored on the server through the API before the app starts, so home has
        // them when it loads.
        TestBackend.login("13700000002");
        TestBackend.call(new AddAddressParam("330000", "浙江省", "330100", "杭州市", "330106", "西湖区"));
        TestBackend.call(new AddAddressParam("330000", "浙江省", "330200", "宁波市", "330203", "海曙区"));
        TestBackend.call(new AddAddressParam("110000", "北京市", "110100", "北京市", "110105", "朝阳区"));
        HomeActivity home = start("13700000002");
        TestBackend.await(() -> pages(home) == 4);
        home.findViewById(R.id.iv_loc).performClick();
        CityManageActivity manage = open(home, CityManageActivity.class);
        RecyclerView rv = manage.findViewById(R.id.rv_city);
        // The manage list's child 0 is a header row whose first two visible texts are the
        // current-location line and the add button; rows skips this child.
        assertEquals(Arrays.asList("当前定位：浙江省杭州市西湖区", "添加城市"), texts(rv.getChildAt(0)).subList(0, 2));
        assertEquals(Arrays.asList("杭州市西湖区", "宁波市海曙区", "北京市朝阳区"), rows(manage));

        // drag 北京市朝阳区 to the top: the stored list the app reads is written at once
        drag(rv, 2, 0);
        List<String> moved = Arrays.asList("北京市朝阳区", "杭州市西湖区", "宁波市海曙区");
        assertEquals(moved, cached());
        TestBackend.await(() -> serverCities().equals(moved));

        // delete 杭州市西湖区
        row(rv, "杭州市西湖区").findViewById(R.id.iv_delete).performClick();
        List<String> left = Arrays.asList("北京市朝阳区", "宁波市海曙区");
        TestBackend.await(() -> rows(manage).equals(left) && pages(home) == 3);
        assertEquals(left, serverCities());
        assertEquals(left, cached());

        // the screen opened again shows the stored order; a tap opens that city's page at home
        manage.finish();
        home.findViewById(R.id.tv_loc).performClick();
        CityManageActivity reopened = open(home, CityManageActivity.class);
        assertEquals(left, rows(reopened));
        row(reopened.findViewById(R.id.rv_city), "宁波市海曙区").performClick();
        // Tapping a city row finishes the manage screen, moves home's pager to that city's page
        // (index 2 here) and puts the city name in tv_loc.
        assertTrue(reopened.isFinishing());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_top)).getCurrentItem());
        assertEquals("宁波市海曙区", ((TextView) home.findViewById(R.id.tv_loc)).getText().toString());
        home.findViewById(R.id.iv_loc).performClick();
        // On a fresh manage screen, tapping the current-location block ll_loc takes the pager back
        // to page 0.
        open(home, CityManageActivity.class).findViewById(R.id.ll_loc).performClick();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_top)).getCurrentItem());
    }

    @Test
    public void aRefreshStartedWhileABatchWaitsStillEndsInAWeatherUpdate() throws InterruptedException {
        TestBackend.login("13700000003");
        TestBackend.call(new AddAddressParam("330000", "浙江省", "330200", "宁波市", "330203", "海曙区"));
        TestBackend.call(new AddAddressParam("110000", "北京市", "110100", "北京市", "110105", "朝阳区"));
        HomeActivity home = start("13700000003");
        TestBackend.await(() -> pages(home) == 3);
        // A one-element array lets the anonymous listener raise a count that the lambda below
        // reads.
        int[] updates = {0};
        AppWeatherStateUtil.getInstance().addListener(home, new AppWeatherStateUtil.WeatherInfoListener() {
            @Override
            public void updateWeatherInfo(List<IndexBean> homeInfo) {
                updates[0]++;
            }

            @Override
            public void updateCityList(UserAddresslistBean cities) {
            }
        });
        List<UserAddresslistBean.ListBean> cities = AppWeatherStateUtil.getInstance().getCityList().getList();
        // The second call, for the first city only, is made right after the first with no looper
        // run between them. The test passes once the listener has seen at least one
        // updateWeatherInfo.
        AppWeatherStateUtil.getInstance().updateMultiWeatherInfo(cities);
        AppWeatherStateUtil.getInstance().updateMultiWeatherInfo(cities.subList(0, 1));
        Thread.sleep(1000); // the weather replies arrive and wait for the main thread together
        TestBackend.await(() -> updates[0] > 0);
    }

    /** Logs in, then starts the app as the README does (consent given before) with a fix in 杭州市西湖区. */
    private HomeActivity start(String mobile) {
        TestBackend.login(mobile);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application shadow, and a GPS last known position is set
        // on the LocationManager shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.13);
        fix.setLatitude(30.26);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // commit writes the consent flag synchronously, so it is stored before the splash activity
        // is built.
        app.getSharedPreferences("splash", 0).edit().putBoolean("isAgree", true).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), SplashAct.class.getName());
        // The splash activity is built from a launcher intent and set up; open then waits for it
        // to start HomeActivity and builds that.
        HomeActivity home = open(Robolectric.buildActivity(SplashAct.class, launcher).setup().get(), HomeActivity.class);
        // Returns only after the weather singleton holds home weather and the home pager has at
        // least one page.
        TestBackend.await(() -> AppWeatherStateUtil.getInstance().getHomeWeather() != null && pages(home) > 0);
        return home;
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        // peek leaves the intent queued and getNextStartedActivity then consumes it, so each
        // started intent is built at most once.
        TestBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen started an activity other than the one expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The controller is set up, made visible and recorded in opened so that closeScreens
        // destroys it.
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup().visible();
        opened.add(c);
        TestBackend.await(() -> true);
        return c.get();
    }

    private CityAddActivity openAdd(CityManageActivity manage) {
        manage.findViewById(R.id.ll_add).performClick();
        CityAddActivity add = open(manage, CityAddActivity.class);
        // The add screen is returned only once its city list holds more than 100 items.
        TestBackend.await(() -> ((RecyclerView) add.findViewById(R.id.rv_city)).getAdapter().getItemCount() > 100);
        return add;
    }

    private static RecyclerView search(CityAddActivity add, String text) {
        ((EditText) add.findViewById(R.id.et_search)).setText(text);
        // Returns the search result list, which is separate from rv_city, so callers can wait on
        // its rows.
        return add.findViewById(R.id.rv_search);
    }

    private static void pickFromSearch(CityAddActivity add, String text, String pick) {
        RecyclerView results = search(add, text);
        TestBackend.await(() -> texts(results).contains(pick));
        row(results, pick).performClick();
        // The next step starts only after the picked city has finished the add screen.
        TestBackend.await(add::isFinishing);
    }

    /** Drags row from to row to by its handle, a row (and a pixel past it) at a time, as a finger does. */
    private static void drag(RecyclerView rv, int from, int to) {
        // Child 0 is the header row, so list position from is child from + 1. The touch starts at
        // the centre of that row's iv_move handle, in coordinates relative to the list.
        View handle = rv.getChildAt(from + 1).findViewById(R.id.iv_move);
        int[] at = new int[2], base = new int[2];
        handle.getLocationInWindow(at);
        rv.getLocationInWindow(base);
        float x = at[0] - base[0] + handle.getWidth() / 2f, y = at[1] - base[1] + handle.getHeight() / 2f;
        // One row height per step, signed by direction; e.g. from 2 to 0 with rows 150 pixels high
        // gives a step of -150.
        int step = rv.getChildAt(from + 1).getHeight() * Integer.signum(to - from);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A one-pixel move right after the down event starts the drag before the row-sized moves.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + Integer.signum(step), 0));
        // Each pass moves one row plus one pixel further and idles the main looper for 100 ms;
        // from 2 to 0 gives two passes, each lowering y by 151.
        for (int i = 0; i != to - from; i += Integer.signum(to - from)) {
            y += step + Integer.signum(step);
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The up event ends the drag, and the one-second idle lets the drop and the work it posts
        // run.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int pages(HomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.vp_top)).getAdapter().getCount();
    }

    private static List<String> rows(CityManageActivity manage) {
        RecyclerView rv = manage.findViewById(R.id.rv_city);
        List<String> out = new ArrayList<>();
        // Starts at 1 to skip the header child; only rows that are currently laid out are read.
        for (int i = 1; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_city)).getText().toString());
        }
        return out;
    }

    private static List<String> names(UserAddresslistBean bean) {
        List<String> out = new ArrayList<>();
        for (UserAddresslistBean.ListBean b : bean.getList()) {
            out.add(b.getArea_str());
        }
        return out;
    }

    private static List<String> serverCities() {
        // Asks the server directly for the user's city list, so the check does not depend on the
        // app's cache.
        return names(TestBackend.call(new UserAddresslistParam()).getFormatedBean(UserAddresslistBean.class));
    }

    private static List<String> cached() {
        // Reads the list held by the weather-state singleton, which the screens use.
        return names(AppWeatherStateUtil.getInstance().getCityList());
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the first direct child whose visible texts include text; on failure, the
            // message lists every visible text in the list.
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible text views are counted, so hidden labels never match; view groups are
        // walked depth-first in child order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
