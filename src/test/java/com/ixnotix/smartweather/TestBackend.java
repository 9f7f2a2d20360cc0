package com.ixnotix.smartweather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.Login2Param;
import com.ixnotix.smartweather.api.param.RegisterParam;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
import com.ixnotix.supports.utils.EncryptUtils;
import com.ixnotix.supports.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in once per test JVM on a free port and points the app at it. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("smartweather.server", "http://localhost:" + server.getPort() + "/");
        }
        return server;
    }

    /** Sends one call through the app's CommonLoader and waits for its reply. */
    public static RequestResult call(BaseParam param) {
        get();
        AtomicReference<RequestResult> reply = new AtomicReference<>();
        CommonLoader.get(param, RuntimeEnvironment.getApplication(), reply::set);
        await(() -> reply.get() != null);
        return reply.get();
    }

    /** Registers mobile (password "pw" + mobile) and logs in with a code, storing the session as LoginAct does. */
    public static LoginBean login(String mobile) {
        BackendServer server = get();
        if (call(new SendVerifyCodeParam(mobile, "1")).succ()) {
            call(new RegisterParam(mobile, server.sentCode(mobile), EncryptUtils.stringToMD5("pw" + mobile)));
        }
        call(new SendVerifyCodeParam(mobile, "4"));
        LoginBean bean = call(new Login2Param(mobile, server.sentCode(mobile))).getFormatedBean(LoginBean.class);
        SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + bean.getSession_id());
        SPUtils.getInstance().put("SESSION", bean.getSession_id());
        SPUtils.getInstance().put("USER_ID", bean.getUser_id());
        return bean;
    }

    /** Runs the main looper until done holds: replies arrive on OkHttp's threads and are posted to it. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
