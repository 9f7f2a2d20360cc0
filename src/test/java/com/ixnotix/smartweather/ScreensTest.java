/*
 * Opens every activity the manifest declares, each through the start helper or intent its callers
 * use. One caller activity records each start. The recorded intent is read back and used to build
 * the target, which then runs against the backend for a while and is torn down. The set of opened
 * class names must equal the manifest's activity list, so a newly declared activity with no entry
 * here fails the test.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ixnotix.smartweather.ui.activity.AboutUsActivity;
import com.ixnotix.smartweather.ui.activity.ArticleActivity;
import com.ixnotix.smartweather.ui.activity.ChatServiceActivity;
import com.ixnotix.smartweather.ui.activity.ChatWeatherActivity;
import com.ixnotix.smartweather.ui.activity.CityAddActivity;
import com.ixnotix.smartweather.ui.activity.CityManageActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.InformationSecondActivity;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.activity.MessageNoticeActivity;
import com.ixnotix.smartweather.ui.activity.MyScoreActivity;
import com.ixnotix.smartweather.ui.activity.RegisterAct;
import com.ixnotix.smartweather.ui.activity.ReportActivity;
import com.ixnotix.smartweather.ui.activity.SplashAct;
import com.ixnotix.smartweather.ui.activity.SubscribeProjectActivity;
import com.ixnotix.smartweather.ui.activity.VersionChooseActivity;
import com.ixnotix.smartweather.ui.activity.WeatherMsgActivity;
import com.ixnotix.smartweather.ui.activity.WeatherSubscribeActivity;
import com.ixnotix.smartweather.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Each Activity of the manifest opens with the intent its caller sends, after a login, and none throws. */
    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // Logging in first lets screens that need a user load their data; the session id is also
        // passed to RegisterAct's four-argument start.
        String session = TestBackend.login("13100000001").getSession_id();
        List<Consumer<Activity>> starts = new ArrayList<>();
        // SplashAct is reached with the launcher action and category, as from the home screen,
        // rather than through a helper.
        starts.add(a -> a.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(a, SplashAct.class)));
        starts.add(LoginAct::start);
        starts.add(a -> RegisterAct.start(a, 1));
        starts.add(a -> RegisterAct.start(a, 2, session, "wx"));
        starts.add(HomeActivity::start);
        starts.add(a -> ArticleActivity.start(a, "private_protocol"));
        starts.add(CityManageActivity::start);
        starts.add(a -> CityAddActivity.start(a, "120.13", "30.27"));
        starts.add(WeatherMsgActivity::start);
        starts.add(WeatherSubscribeActivity::start);
        starts.add(SubscribeProjectActivity::start);
        starts.add(MessageNoticeActivity::start);
        starts.add(MyScoreActivity::start);
        starts.add(ReportActivity::start);
        starts.add(ChatServiceActivity::start);
        starts.add(ChatWeatherActivity::start);
        starts.add(InformationSecondActivity::start);
        starts.add(AboutUsActivity::start);
        starts.add(VersionChooseActivity::start);
        starts.add(a -> a.startActivity(new Intent(a, WXPayEntryActivity.class)));

        // Any set-up activity can be the sender; its shadow records every startActivity call made
        // with it as context.
        ActivityController<VersionChooseActivity> caller = Robolectric.buildActivity(VersionChooseActivity.class).setup();
        Activity from = caller.get();
        TreeSet<String> opened = new TreeSet<>();
        for (Consumer<Activity> start : starts) {
            start.accept(from);
            // getNextStartedActivity removes the recorded intent, so each pass reads only its own
            // start; if a helper starts nothing, this is null and the next line throws.
            Intent intent = shadowOf(from).getNextStartedActivity();
            // The class is taken from the intent's component, not from the helper's name, so the
            // set below holds the screens actually reached.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the same intent passes the extras the helper put on it, as the real
            // caller would.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
            long started = System.currentTimeMillis();
            // No condition marks a screen as done, so the looper runs for a fixed 1.5 seconds to
            // let replies arrive and be handled, letting an exception in that handling fail the
            // test.
            TestBackend.await(() -> System.currentTimeMillis() - started > 1500);
            opened.add(cls.getName());
            // closed again, so that no screen of this user stays registered with the app's shared state
            screen.pause().stop().destroy();
        }
        caller.pause().stop().destroy();
        TreeSet<String> declared = new TreeSet<>();
        // GET_ACTIVITIES fills activities with every activity declared in the package's manifest;
        // info.name is the fully qualified class name, matching cls.getName().
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.ixnotix.smartweather", PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        // TreeSet equality ignores order and duplicates, and a failure prints both sorted lists,
        // so a missing or extra screen is easy to spot.
        assertEquals(declared, opened);
    }

}
