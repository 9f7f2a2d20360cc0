/*
 * Robolectric tests that drive the account screens the way a user would: typing into fields and
 * clicking views and dialog buttons, then checking toasts, started activities and the session
 * stored in SPUtils. Each test works against a BackendServer from TestBackend, reads the
 * verification codes it recorded through sentCode, and waits for replies with TestBackend.await.
 * RxJava's computation scheduler is swapped for a TestScheduler, so countdowns advance only when
 * tick moves the clock. The helper methods at the end wrap the screen actions and waits, and next
 * consumes started intents up to the expected one.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.param.GetConfigParam;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.ixnotix.smartweather.api.param.Login2Param;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
import com.ixnotix.smartweather.ui.activity.ArticleActivity;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.InformationSecondActivity;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.activity.RegisterAct;
import com.ixnotix.smartweather.ui.activity.SplashAct;
import com.ixnotix.supports.utils.SPUtils;
import com.mob.MobSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Splash, SMS and password login, register, forgotten password, WeChat/QQ + bind, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Stands in for RxJava's computation scheduler from setUp onward; tick is the only way it
     * advances.
     */
    private final TestScheduler clock = new TestScheduler();
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        // Observable.interval runs on the computation scheduler by default, so countdowns now wait
        // for tick.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the replaced one does not carry into other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void splashAsksConsentOnceThenCountsDownToLoginOrHome() {
        // Clears the SDK privacy grant so the test can check that agreeing sets it.
        MobSDK.submitPolicyGrantResult(false, null);
        // "later" closes the app without consent
        SplashAct first = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The consent dialog's "later" button must finish the splash screen without storing
        // consent.
        click(dialogView(first, R.id.tv_later));
        assertTrue(first.isFinishing());
        assertFalse(agreed());

        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        TextView tip = (TextView) dialogView(splash, R.id.tv_agreement_tip);
        // The agreement tip holds the two links in order; each must open ArticleActivity showing
        // the matching title.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tip);
            Activity article = open(next(splash, ArticleActivity.class));
            String title = titles[i];
            TestBackend.await(() -> title.equals(text(article, R.id.tv_title)));
        }
        // Agreeing stores consent, grants the SDK policy and shows the skip button with its
        // countdown.
        click(dialogView(splash, R.id.btn_open));
        assertTrue(agreed());
        assertTrue(MobSDK.isPolicyGranted());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_skip).getVisibility());
        // One second in, the label counts 2 and the button stays disabled; after three seconds it
        // reads just "跳过" and, with no session stored, LoginAct follows.
        tick(1);
        assertEquals("跳过 2", text(splash, R.id.btn_skip));
        assertFalse(splash.findViewById(R.id.btn_skip).isEnabled());
        tick(2);
        assertEquals("跳过", text(splash, R.id.btn_skip));
        next(splash, LoginAct.class);

        // consent is remembered; with a stored session the countdown ends on the home screen
        MobSDK.submitPolicyGrantResult(false, null);
        TestBackend.login("13500000001");
        SplashAct again = Robolectric.buildActivity(SplashAct.class).setup().get();
        // No dialog appears this time, yet the grant cleared above is set again.
        assertNull(dialogView(again, R.id.btn_open));
        assertTrue(MobSDK.isPolicyGranted());
        tick(3);
        next(again, HomeActivity.class);
    }

    @Test
    public void smsLoginStoresTheSessionOfEachUserAndOpensHome() {
        // Two users in turn check that a second login replaces the first user's stored session and
        // id.
        for (String mobile : new String[]{"13500000011", "13500000012"}) {
            String userId = TestBackend.login(mobile).getUser_id();
            // Clears only the stored keys, so the account created by TestBackend.login stays on
            // the server.
            signOutLocally();
            LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
            smsLogin(login, mobile);
            next(login, HomeActivity.class);
            String session = SPUtils.getInstance().getString("SESSION");
            assertNotEquals("", session);
            // The cookie is the session wrapped as PHPSESSID=<session>.
            assertEquals("PHPSESSID=" + session, SPUtils.getInstance().getString("KEY_COOKIE"));
            assertEquals(userId, SPUtils.getInstance().getString("USER_ID"));
            // The user-info call must reply with code 0 using the stored session.
            assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());
        }
    }

    @Test
    public void loginChecksPhoneAgreementAndCodeAndOffersRegisterToAnUnknownMobile() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // A seven-digit number is rejected before any request is made.
        type(login, R.id.et_phone, "1350000");
        click(login, R.id.btn_get_verify_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // a countdown that ends in password mode leaves the code button ready back in code mode
        getCode(login, "13500000022");
        click(login, R.id.tv_login_type);
        tick(59);
        click(login, R.id.tv_login_type);
        assertTrue(login.findViewById(R.id.btn_get_verify_code).isEnabled());
        type(login, R.id.et_phone, "13500000021");
        // With the agreement unchecked the login is refused; once it is checked, the empty code is
        // refused next.
        click(login, R.id.btn_login);
        assertEquals("请您阅读并同意《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // This number has no account, so the reply brings up a dialog whose right button opens
        // RegisterAct with ENTER_TYPE 1.
        smsLogin(login, "13500000021");
        TestBackend.await(() -> dialogView(login, R.id.tv_btn_right) != null);
        click(dialogView(login, R.id.tv_btn_right));
        assertEquals(1, next(login, RegisterAct.class).getIntExtra(RegisterAct.ENTER_TYPE, 0));
    }

    @Test
    public void passwordLoginSendsTheTypedPassword() {
        for (String mobile : new String[]{"13500000031", "13500000032"}) {
            String userId = TestBackend.login(mobile).getUser_id();
            signOutLocally();
            // A wrong password must leave the screen in password mode showing its toast, and start
            // nothing.
            LoginAct login = passwordLogin(mobile, "wrong");
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_pwd).getVisibility());
            assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forget_pwd).getVisibility());
            assertEquals("验证码登录", text(login, R.id.tv_login_type));
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            // The test expects "pw" + mobile to be the password that TestBackend.login gave the
            // account.
            next(passwordLogin(mobile, "pw" + mobile), HomeActivity.class);
            assertEquals(userId, SPUtils.getInstance().getString("USER_ID"));
            assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());
        }
    }

    @Test
    public void registerThenForgottenPasswordThenLoginWithTheNewPassword() {
        for (String mobile : new String[]{"13500000041", "13500000042"}) {
            // ENTER_TYPE 1 opens the register screen and 3 the forgotten-password screen, each
            // with no session or tag.
            RegisterAct register = registerAct(1, null, null);
            assertEquals("注册", text(register, R.id.tv_title));
            getCode(register, mobile);
            // The checks come one at a time: no code, then no password, then a password with an
            // empty confirmation.
            click(register, R.id.btn_register);
            assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
            type(register, R.id.et_verify_code, server.sentCode(mobile));
            click(register, R.id.btn_register);
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            type(register, R.id.et_pwd, "first" + mobile);
            click(register, R.id.btn_register);
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
            submit(register, server.sentCode(mobile), "first" + mobile);
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            assertTrue(register.isFinishing());

            RegisterAct forget = registerAct(3, null, null);
            assertEquals("忘记密码", text(forget, R.id.tv_title));
            getCode(forget, mobile);
            submit(forget, server.sentCode(mobile), "second" + mobile);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertTrue(forget.isFinishing());

            signOutLocally();
            // After the reset the first password is refused and only the second one signs in.
            passwordLogin(mobile, "first" + mobile);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            next(passwordLogin(mobile, "second" + mobile), HomeActivity.class);
        }
    }

    @Test
    public void wechatAndQqLoginBindAMobileOnceThenGoHome() {
        // Grants the SDK privacy policy before the sign-in buttons are used.
        MobSDK.submitPolicyGrantResult(true, null);
        // Each case holds the tag expected in the bind intent, the number to bind, and the button
        // id as a string, parsed back when clicked.
        String[][] cases = {{"wx", "13500000051", "" + R.id.iv_wechat}, {"qq", "13500000052", "" + R.id.iv_qq}};
        for (String[] c : cases) {
            signOutLocally();
            LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
            click(login, Integer.parseInt(c[2]));
            assertEquals("请您阅读并同意《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
            ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
            click(login, Integer.parseInt(c[2]));
            // An unbound account leads to the bind screen with ENTER_TYPE 2 and the case's tag,
            // and no session is stored yet.
            Intent bind = next(login, RegisterAct.class);
            assertEquals(2, bind.getIntExtra(RegisterAct.ENTER_TYPE, 0));
            assertEquals(c[0], bind.getStringExtra(RegisterAct.ENTER_TAG));
            assertEquals("", SPUtils.getInstance().getString("SESSION"));
            RegisterAct register = open(bind);
            assertEquals("绑定手机号", text(register, R.id.tv_title));
            getCode(register, c[1]);
            // Binding needs no password, so both password fields are left empty.
            submit(register, server.sentCode(c[1]), "");
            next(register, HomeActivity.class);
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
            String userId = SPUtils.getInstance().getString("USER_ID");
            assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());

            // the account is bound now: the next sign-in goes straight home as the same user
            signOutLocally();
            LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
            ((CheckBox) again.findViewById(R.id.cb_rule)).setChecked(true);
            click(again, Integer.parseInt(c[2]));
            next(again, HomeActivity.class);
            assertEquals(userId, SPUtils.getInstance().getString("USER_ID"));
        }
    }

    @Test
    public void logoutFromEitherDrawerAndDeleteAccountSignOut() {
        // Uses three accounts, one per sign-out path: the home drawer's logout, the information
        // screen's logout, and account deletion.
        TestBackend.login("13500000061");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btn_logout);
        next(home, LoginAct.class);
        assertSignedOut();

        TestBackend.login("13500000062");
        Activity info = Robolectric.buildActivity(InformationSecondActivity.class).setup().get();
        click(info, R.id.btn_logout);
        next(info, LoginAct.class);
        assertSignedOut();

        TestBackend.login("13500000063");
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(other, R.id.btn_clear_account);
        // Cancelling the delete dialog must close it and keep the session.
        click(dialogView(other, R.id.tv_btn_cancel));
        TestBackend.await(() -> dialogView(other, R.id.tv_btn_cancel) == null);
        assertNotEquals("", SPUtils.getInstance().getString("SESSION"));
        click(other, R.id.btn_clear_account);
        click(dialogView(other, R.id.tv_btn_confirm));
        next(other, LoginAct.class);
        assertSignedOut();
        // the account is gone on the server
        TestBackend.call(new SendVerifyCodeParam("13500000063", "4"));
        assertEquals(-3, TestBackend.call(new Login2Param("13500000063", server.sentCode("13500000063"))).getCode());
    }

    @Test
    public void aSessionEndedElsewhereSignsOutOnceThoughSessionlessRepliesSucceed() {
        TestBackend.login("13500000071");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AtomicReference<RequestResult> info = new AtomicReference<>();
        // One successful call with the live session, made before the server ends it.
        CommonLoader.get(new GetUserInfoParam(), home, info::set);
        TestBackend.await(() -> info.get() != null);
        // Ends the session on the server while the app still has it stored.
        TestBackend.call(new LogoutParam());
        // the next start of the home screen meets the ended session
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        next(again, LoginAct.class);
        assertSignedOut();
        // a session-less call succeeding between two 101 replies does not open the login screen again
        AtomicReference<RequestResult> config = new AtomicReference<>();
        // The config call succeeds without a session; the user-info call after it meets the ended
        // session again.
        CommonLoader.get(new GetConfigParam(), again, config::set);
        TestBackend.await(() -> config.get() != null);
        CommonLoader.get(new GetUserInfoParam(), again, info::set);
        long from = System.currentTimeMillis();
        // Waits 1.5 s of real time so any late sign-out has time to show up.
        TestBackend.await(() -> System.currentTimeMillis() - from > 1500);
        // Drains every started intent; none of them may be the login screen.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginAct.class.getName(), i.getComponent().getClassName());
        }
        // signed in again, the screens' calls succeed (and re-arm the sign-out for the tests after this one)
        TestBackend.login("13500000071");
        // Cleared so that the wait below sees only the new reply.
        info.set(null);
        CommonLoader.get(new GetUserInfoParam(), again, info::set);
        TestBackend.await(() -> info.get() != null);
        assertEquals(0, info.get().getCode());
    }

    // ---------------------------------------------------------------- screens, as a user drives them

    private void smsLogin(LoginAct login, String mobile) {
        type(login, R.id.et_phone, mobile);
        getCode(login, mobile);
        // The code button shows 60 s before the clock moves and 59 s after one tick.
        assertEquals("60s后重新获取", text(login, R.id.btn_get_verify_code));
        tick(1);
        assertEquals("59s后重新获取", text(login, R.id.btn_get_verify_code));
        type(login, R.id.et_verify_code, server.sentCode(mobile));
        ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
        click(login, R.id.btn_login);
        // Waits for either outcome: a started screen, or the dialog shown for a number with no
        // account.
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null || dialogView(login, R.id.tv_btn_right) != null);
    }

    private LoginAct passwordLogin(String mobile, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
        // Counting toasts rather than reading their text lets the wait notice a new toast that
        // repeats the last one.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    private RegisterAct registerAct(int type, String session, String tag) {
        Context app = RuntimeEnvironment.getApplication();
        // Passing null puts null extras, which the screen reads back as null.
        return open(new Intent(app, RegisterAct.class).putExtra(RegisterAct.ENTER_TYPE, type)
                .putExtra(RegisterAct.ENTER_SESSION, session).putExtra(RegisterAct.ENTER_TAG, tag));
    }

    private void getCode(Activity screen, String mobile) {
        type(screen, R.id.et_phone, mobile);
        // Remembers the last sent code so the check below proves that a new one was sent.
        String sent = server.sentCode(mobile);
        click(screen, R.id.btn_get_verify_code);
        // The button turning disabled marks the request as answered.
        TestBackend.await(() -> !screen.findViewById(R.id.btn_get_verify_code).isEnabled());
        assertNotEquals(sent, server.sentCode(mobile));
    }

    private void submit(RegisterAct screen, String code, String password) {
        type(screen, R.id.et_verify_code, code);
        type(screen, R.id.et_pwd, password);
        // The confirmation always equals the password here; the mismatch case is typed by the test
        // itself.
        type(screen, R.id.et_pwd_confirm, password);
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.btn_register);
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
    }

    private static boolean agreed() {
        // The splash screen's own preference file and key for consent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean("isAgree", false);
    }

    private static void signOutLocally() {
        // Clears only local state; the server session stays alive.
        SPUtils.getInstance().remove("KEY_COOKIE");
        SPUtils.getInstance().remove("SESSION");
        SPUtils.getInstance().remove("USER_ID");
    }

    private static void assertSignedOut() {
        // USER_ID is not checked.
        assertEquals("", SPUtils.getInstance().getString("SESSION"));
        assertEquals("", SPUtils.getInstance().getString("KEY_COOKIE"));
    }

    private void tick(int seconds) {
        // Runs every TestScheduler action due within the span, such as countdown ticks, then waits
        // once more for the work they post.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        TestBackend.await(() -> true);
    }

    /** Waits for the screen to start the given activity, skipping any other it started first. */
    private static Intent next(Activity from, Class<? extends Activity> target) {
        TestBackend.await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            // Started intents for other screens are consumed and dropped while waiting.
            while (i != null && !i.getComponent().getClassName().equals(target.getName())) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        });
        // Consumes the match, so a second next for the same screen waits for a new start.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component explicitly; the activity class is loaded from
            // that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View dialogView(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only dialogs that are showing count, so a null result also shows that no such dialog
            // is open.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Gives the work started by the click a chance to run before the caller checks.
        TestBackend.await(() -> true);
    }
}
