package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.ixnotix.smartweather.api.param.Login2Param;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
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
    @Test
    public void loginWithAVerifyCodeStoresTheSession() {
        LoginBean bean = TestBackend.login("13900000001");
        assertEquals(bean.getSession_id(), SPUtils.getInstance().getString("SESSION"));
        assertEquals("PHPSESSID=" + bean.getSession_id(), SPUtils.getInstance().getString("KEY_COOKIE"));
        // the session travels with the next call
        assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());
    }

    @Test
    public void wrongCodeAndUnknownMobileAnswerTheirErrorCodes() {
        TestBackend.call(new SendVerifyCodeParam("13900000002", "4"));
        RequestResult result = TestBackend.call(new Login2Param("13900000002", "000000"));
        assertEquals(-3, result.getCode());
        TestBackend.login("13900000003");
        RequestResult wrong = TestBackend.call(new Login2Param("13900000003", "x"));
        assertEquals(-2, wrong.getCode());
        assertNotNull(wrong.getErrorMsg());
    }

    @Test
    public void anEndedSessionAnswers101AndSignsOutOnce() {
        TestBackend.login("13900000004");
        TestBackend.call(new LogoutParam());
        Activity activity = Robolectric.buildActivity(VersionChooseActivity.class).setup().get();
        AtomicReference<RequestResult> reply = new AtomicReference<>();
        CommonLoader.get(new GetUserInfoParam(), activity, reply::set);
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("SESSION"));
        assertEquals("", SPUtils.getInstance().getString("KEY_COOKIE"));
        assertNull(reply.get());
        // a second 101 before the next success does not open the login screen again
        CommonLoader.get(new GetUserInfoParam(), activity, reply::set);
        long sent = System.currentTimeMillis();
        TestBackend.await(() -> System.currentTimeMillis() - sent > 1000);
        assertNull(reply.get());
        assertFalse(shadowOf(activity).peekNextStartedActivity() != null);
    }
}
