/*
 * Checks, against the local backend, two things: the session stored at login goes with later
 * calls, and a 101 reply after logout clears the stored session and cookie and opens LoginAct
 * once. Replies arrive on other threads, so each step waits through TestBackend.await, which runs
 * the main looper until its condition holds.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.activity.VersionChooseActivity;
import com.ixnotix.supports.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /** Logs in through CommonLoader; the stored session then goes with every call, and the upload's SPUtils reads it too. */
    @Test
    public void theStoredSessionTravelsWithEveryCall() {
        LoginBean bean = TestBackend.login("13900000001");
        // TestBackend.login writes the session through the supports SPUtils, and this reads it
        // through the http module's own SPUtils, so both must see the same stored value.
        assertEquals(bean.getSession_id(), com.ixnotix.httpmodule.util.SPUtils.getInstance().getString("SESSION"));
        assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());
        SPUtils.getInstance().remove("SESSION");
        SPUtils.getInstance().remove("KEY_COOKIE");
        // With neither the session nor the cookie stored, the same call must now come back with
        // 101.
        assertEquals(101, TestBackend.call(new GetUserInfoParam()).getCode());
    }

    @Test
    public void anEndedSessionAnswers101AndSignsOutOnce() {
        TestBackend.login("13900000004");
        // Ends the session on the server while the client still holds it, so the next call sends a
        // session the server no longer accepts.
        TestBackend.call(new LogoutParam());
        // The 101 handling needs an activity context to start LoginAct from, and its shadow
        // records that start.
        Activity activity = Robolectric.buildActivity(VersionChooseActivity.class).setup().get();
        AtomicReference<RequestResult> reply = new AtomicReference<>();
        CommonLoader.get(new GetUserInfoParam(), activity, reply::set);
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("SESSION"));
        assertEquals("", SPUtils.getInstance().getString("KEY_COOKIE"));
        // The 101 is consumed by the loader, so the caller's callback must never run.
        assertNull(reply.get());
        // a second 101 before the next success does not open the login screen again
        CommonLoader.get(new GetUserInfoParam(), activity, reply::set);
        long sent = System.currentTimeMillis();
        // There is no event to wait for here, so this pumps the looper for a fixed second to let
        // the second reply arrive and be handled.
        TestBackend.await(() -> System.currentTimeMillis() - sent > 1000);
        assertNull(reply.get());
        assertFalse(shadowOf(activity).peekNextStartedActivity() != null);
    }
}
