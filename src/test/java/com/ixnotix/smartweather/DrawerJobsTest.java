/*
 * Walks each drawer feature from the home screen through its screens and dialogs against a server
 * reached through TestBackend, checking both what the screens show and what the server then holds.
 * login closes every open screen, signs in a new user, empties the saved user info and has the
 * app's state singleton refresh it using the home screen that drawer reuses. drawer, next and open
 * follow started intents into built activities recorded in opened, and closeScreens destroys these
 * newest first. Dialog contents are reached through the activity's DialogFragments. Platform
 * pickers are answered with generated PNG files, and switch states are read only after the main
 * looper has idled past their animations.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixnotix.smartweather.api.model.bean.GetChatListBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.ixnotix.smartweather.api.param.Login2Param;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.smartweather.ui.activity.InformationSecondActivity;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.ui.adapter.ChatServiceAdapter;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.mob.MobSDK;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The drawer's jobs, each driven through its screens from the drawer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /**
     * The server whose records, sent codes and version settings the assertions read and change.
     */
    private final BackendServer server = TestBackend.get();
    /**
     * Home screen built lazily by drawerHome and reused by drawer; it is reset to null with the
     * other screens, so each new user gets a new one.
     */
    private Activity home;
    /**
     * Controllers of the built activities, in build order.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** One user, one app: every screen a test (or its first user) opened is gone before the next user signs in. */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // running switch animations end first
        // The isDestroyed check skips any activity that is already destroyed, so no controller is
        // torn down twice.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        // Clearing both lets login call this in the middle of a test and start the next user's
        // screens from nothing.
        opened.clear();
        home = null;
    }

    @Test
    public void pointsAndSharingCreditTheShareTaskOnceADay() throws Exception {
        // Records the sharing SDK's policy consent before any share is attempted.
        MobSDK.submitPolicyGrantResult(true, null);
        login("13900000901");
        Activity score = drawer(R.id.ll_my_score);
        // The score screen loads its tasks after it opens; the total starts at 0 and the share
        // task shows its button.
        TestBackend.await(() -> text(score, R.id.tv_score).equals("0") && find(score, "去分享") != null);
        assertNotNull(find(score, "上传头像"));
        find(score, "去分享").performClick();
        // Cancelling the share dialog closes it and leaves the score at 0; the ll_wechat item
        // vanishing shows that the dialog has closed.
        dialog(score, R.id.ll_cancel).performClick();            // cancelled: nothing shared
        TestBackend.await(() -> inDialog(score, R.id.ll_wechat) == null);
        assertEquals("0", text(score, R.id.tv_score));
        find(score, "去分享").performClick();
        dialog(score, R.id.ll_wechat).performClick();
        // A share through ll_wechat shows the success toast, credits 10 points and turns the
        // task's button into its done label.
        TestBackend.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()) && text(score, R.id.tv_score).equals("10"));
        assertNotNull(find(score, "已完成"));
        // the share task's row, bound to the avatar task as a scrolled list does: its state opens no share
        RecyclerView tasks = score.findViewById(R.id.rv_my_score);
        // Takes the holder at position 1 and rebinds it with item 2's data, so the row shows the
        // avatar task; tapping its state must then open no share dialog.
        RecyclerView.ViewHolder row = tasks.findViewHolderForAdapterPosition(1);
        ((BaseQuickAdapter) tasks.getAdapter()).bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.tv_task_state).performClick();
        TestBackend.await(() -> true);
        assertNull(inDialog(score, R.id.ll_wechat));
        // the drawer's own share item, to QQ: the day's task is done, the points stay
        home.findViewById(R.id.ll_my_share).performClick();
        dialog(home, R.id.ll_qq).performClick();
        TestBackend.await(() -> "10".equals(userInfo().getIntegral()));
        // a second user shares to Moments
        login("13900000902");
        home.findViewById(R.id.ll_my_share).performClick();
        dialog(home, R.id.ll_moment).performClick();
        TestBackend.await(() -> "10".equals(userInfo().getIntegral()));
    }

    @Test
    public void anAvatarPickedInEitherDrawerIsUploadedAndShown() throws Exception {
        login("13900000903");
        // drawerHome builds home for this user; the avatar tap opens the photo dialog, and pick
        // answers the picker with a generated PNG.
        drawerHome().findViewById(R.id.iv_avatar).performClick();
        dialog(home, R.id.ll_choose_pic).performClick();
        File first = image("a.png");
        pick(home, first);
        TestBackend.await(() -> userInfo() != null && !userInfo().getHeadimgurl().isEmpty());
        // Compares the local file with the bytes served at the avatar URL; Arrays.toString makes a
        // failure print both.
        assertEquals(Arrays.toString(bytes(first)), Arrays.toString(download(userInfo().getHeadimgurl())));
        // The avatar upload brings this user's integral to 5.
        assertEquals("5", userInfo().getIntegral());
        // a picker closed without a pick: the upload has nothing to send, the toast says so, the avatar stays
        String before = userInfo().getHeadimgurl();
        home.findViewById(R.id.btn_change_avatar).performClick();
        dialog(home, R.id.ll_choose_pic).performClick();
        // The picker is answered with RESULT_CANCELED and no data.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestBackend.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // the information screen's drawer: permission granted → picker → upload → shown there
        Activity info = open(InformationSecondActivity.class, null);
        info.findViewById(R.id.iv_avatar).performClick();
        // Passes a granted result (0 is PERMISSION_GRANTED) for request code 2 straight to the
        // activity.
        info.onRequestPermissionsResult(2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        dialog(info, R.id.ll_choose_pic).performClick();
        File second = image("b.png");
        pick(info, second);
        // Waits until the avatar URL differs from the first upload's.
        TestBackend.await(() -> !before.equals(userInfo().getHeadimgurl()));
        assertEquals(Arrays.toString(bytes(second)), Arrays.toString(download(userInfo().getHeadimgurl())));
    }

    @Test
    public void notificationAndSubscriptionSwitchesShowAndStoreTheValues() throws Exception {
        login("13900000904");
        Activity notice = drawer(R.id.ll_my_message_notice);
        // checked idles for a second before reading, so these are the settled starting states:
        // three tips on and night messages off.
        assertTrue(checked(notice, R.id.sb_version_tip) && checked(notice, R.id.sb_warning_tip) && checked(notice, R.id.sb_meteorological_tip));
        assertFalse(checked(notice, R.id.sb_night_message_tip));
        // Night messages are toggled through their row, then the version tip through its row; each
        // new value is read back from the singleton's user info as 1 or 0.
        toggle(notice, R.id.ll_night_message_tip);
        TestBackend.await(() -> "1".equals(userInfo().getNight_tip()));
        toggle(notice, R.id.ll_version_tip);
        TestBackend.await(() -> "0".equals(userInfo().getUpdate_tip()));
        // stored decodes the server's own copy of the user info, so this checks that the value
        // reached the server and not only the app.
        assertEquals("1", stored().getNight_tip());
        // A fresh notice screen must show the changed states.
        Activity again = drawer(R.id.ll_my_message_notice);
        assertTrue(checked(again, R.id.sb_night_message_tip));
        assertFalse(checked(again, R.id.sb_version_tip));

        Activity subscribe = drawer(R.id.ll_my_booking_weather);
        assertTrue(checked(subscribe, R.id.sb_weather_remind) && checked(subscribe, R.id.sb_rainfall_remind));
        // Here the switch itself is toggled; toggle then idles so that the animation ends and the
        // change is reported.
        toggle(subscribe, R.id.sb_rainfall_remind);
        TestBackend.await(() -> "0".equals(userInfo().getBrief_remind()));
        // Only the rainfall reminder changed; the weather reminder stays 1 on the server.
        assertEquals("0", stored().getBrief_remind());
        assertEquals("1", stored().getOffice_remind());
    }

    @Test
    public void watchedAreasAreCappedAtThreeSavedAndPagedAsMessages() throws Exception {
        login("13900000905");
        Activity subscribe = drawer(R.id.ll_my_booking_weather);
        // btn_select opens the area picker; chooseCity changes the shown city by wheel index, and
        // find clicks an area by its name.
        subscribe.findViewById(R.id.btn_select).performClick();
        Activity areas = next(subscribe);
        chooseCity(areas, 0);                                     // 杭州市
        find(areas, "西湖区").performClick();
        find(areas, "上城区").performClick();
        chooseCity(areas, 1);                                     // 宁波市
        // The city picker is opened and cancelled, which must leave 宁波市 as the shown city.
        areas.findViewById(R.id.ll_select_city).performClick();   // the city picker, cancelled
        dialog(areas, R.id.tv_cancel).performClick();
        find(areas, "鄞州区").performClick();
        find(areas, "海曙区").performClick();                      // a fourth: refused
        // Each selected name is followed by one space, across cities; three areas give three names
        // and three spaces.
        assertEquals("西湖区 上城区 鄞州区 ", text(areas, R.id.tv_select_loc));
        assertEquals("保存地点（3）", text(areas, R.id.btn_save_loc));
        assertEquals(1, selected(areas));                         // of 宁波市's areas, only 鄞州区
        chooseCity(areas, 2);                                     // a city with none chosen is shown on saving
        areas.findViewById(R.id.btn_save_loc).performClick();
        TestBackend.await(areas::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The server stores the saved areas as a JSON array of id and name, in selection order.
        assertEquals("[{\"area_id\":\"330106\",\"area_name\":\"西湖区\"},{\"area_id\":\"330102\",\"area_name\":\"上城区\"},"
                + "{\"area_id\":\"330212\",\"area_name\":\"鄞州区\"}]", TestBackend.call(new com.ixnotix.smartweather.api.param.AttentionAreaListParam()).getData());
        // their messages: a warning, a forecast and a rain reminder per area where due
        subscribe.findViewById(R.id.tv_right).performClick();
        Activity msgs = next(subscribe);
        RecyclerView list = msgs.findViewById(R.id.rv_subscribe);
        // With these three areas, the message list settles at 8 items.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 8);
        // reopened, the screen shows the saved areas; a second set replaces them and the open list reloads
        subscribe.findViewById(R.id.btn_select).performClick();
        Activity reopened = next(subscribe);
        TestBackend.await(() -> text(reopened, R.id.tv_select_loc).equals("西湖区 上城区 鄞州区 "));
        find(reopened, "西湖区").performClick();
        find(reopened, "上城区").performClick();
        find(reopened, "滨江区").performClick();
        // The new set is made by tapping areas on the shown city, then one more after switching to
        // wheel index 3.
        chooseCity(reopened, 3);                                  // 嘉兴市
        find(reopened, "南湖区").performClick();
        reopened.findViewById(R.id.btn_save_loc).performClick();
        TestBackend.await(reopened::isFinishing);

        // pages of ten, the next page when scrolled to the end
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end loads the next page; 13 items means the first 10 plus 3 more.
        list.scrollBy(0, 100000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 13);
        assertNull(find(msgs, "暂无天气消息"));

        // a second user with every reminder off gets the empty page; its button leaves the list
        login("13900000906");
        Activity notice = drawer(R.id.ll_my_message_notice);
        toggle(notice, R.id.ll_warning_tip);
        TestBackend.await(() -> "0".equals(userInfo().getPre_warning_tip()));
        Activity sub2 = drawer(R.id.ll_my_booking_weather);
        toggle(sub2, R.id.sb_weather_remind);
        TestBackend.await(() -> "0".equals(userInfo().getOffice_remind()));
        toggle(sub2, R.id.sb_rainfall_remind);
        TestBackend.await(() -> "0".equals(userInfo().getBrief_remind()));
        sub2.findViewById(R.id.tv_right).performClick();
        Activity empty = next(sub2);
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));   // lets the list lay out its empty page
            return find(empty, "去订阅") != null && find(empty, "暂无天气消息") != null;
        });
        // The empty page's button finishes the message screen.
        find(empty, "去订阅").performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void feedbackNeedsTextSendsPhotosAndOffersTheHotline() throws Exception {
        String user = login("13900000907");
        Activity report = drawer(R.id.ll_my_report);
        // Submitting with no text shows a toast, and the server stores no suggestion for the user.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.suggestions(user).isEmpty());
        ((EditText) report.findViewById(R.id.et_content)).setText("雷达图加载慢");
        // Once text is entered, the photo list holds a single child, and that child's iv_photo is
        // tapped to open the photo dialog.
        TestBackend.await(() -> ((RecyclerView) report.findViewById(R.id.rv_photo)).getChildCount() == 1);
        ((ViewGroup) ((RecyclerView) report.findViewById(R.id.rv_photo)).getChildAt(0)).findViewById(R.id.iv_photo).performClick();
        dialog(report, R.id.ll_choose_pic).performClick();
        // Two files are returned as one pick, the first as data and both through ClipData; the
        // photo list then has three children.
        pick(report, image("r1.png"), image("r2.png"));
        TestBackend.await(() -> ((RecyclerView) report.findViewById(R.id.rv_photo)).getChildCount() == 3);
        // the picker opened again and closed without a pick keeps both photos
        ((ViewGroup) ((RecyclerView) report.findViewById(R.id.rv_photo)).getChildAt(2)).findViewById(R.id.iv_photo).performClick();
        dialog(report, R.id.ll_choose_pic).performClick();
        TestBackend.await(() -> true);
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the adapter at three items.
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        report.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(report::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<String> saved = server.suggestions(user);
        assertEquals(1, saved.size());
        // The server stores the text, a space and the list of both uploaded URLs, each under
        // /uploads with a numbered png name on a localhost port; the stored value is the failure
        // message.
        assertTrue(saved.get(0), saved.get(0).matches("雷达图加载慢 \\[http://localhost:\\d+/uploads/u\\d+\\.png, http://localhost:\\d+/uploads/u\\d+\\.png]"));
        // a second feedback, text only; then the hotline
        Activity report2 = drawer(R.id.ll_my_report);
        ((EditText) report2.findViewById(R.id.et_content)).setText("希望增加空气质量提醒");
        report2.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(report2::isFinishing);
        // A report with no photos is stored as the bare text, at index 1 after the first.
        assertEquals("希望增加空气质量提醒", server.suggestions(user).get(1));
        Activity report3 = drawer(R.id.ll_my_report);
        report3.findViewById(R.id.tv_custom_service_phone).performClick();
        // The hotline starts ACTION_DIAL with a tel URI, so the number is dialled in the phone app
        // rather than called directly.
        Intent dial = shadowOf(report3).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void chatKeepsTextAndImagesOwnOnTheRightServiceOnTheLeft() throws Exception {
        login("13900000908");
        Activity report = drawer(R.id.ll_my_report);
        report.findViewById(R.id.tv_custom_service).performClick();
        Activity chat = next(report);
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        EditText input = chat.findViewById(R.id.et_chat);
        // A blank message is rejected with a toast; enter sends through the Enter key.
        input.setText("   ");
        enter(input);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("明天杭州天气怎么样");
        enter(input);
        // A sent text gives two items, the user's message and a reply, and clears the input; the
        // picked image adds two more.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("", input.getText().toString());
        chat.findViewById(R.id.iv_add).performClick();
        File photo = image("c.png");
        pick(chat, photo);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 4);
        // sent within minutes: only the first message shows its time, on whichever row it is bound
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        int[] times = new int[4];
        // Reads the visibility of the time label on each bound row; only position 0 shows it.
        for (int i = 0; i < 4; i++) times[i] = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.time).getVisibility();
        assertEquals(Arrays.toString(new int[]{View.VISIBLE, View.GONE, View.GONE, View.GONE}), Arrays.toString(times));
        // reopened: the history as stored, own messages right (type 0), the service's left (type 1)
        report.findViewById(R.id.tv_custom_service).performClick();
        Activity again = next(report);
        RecyclerView rv2 = again.findViewById(R.id.rv_chat);
        TestBackend.await(() -> rv2.getAdapter().getItemCount() == 4);
        List<GetChatListBean.ListBean> items = ((ChatServiceAdapter) rv2.getAdapter()).getData();
        int[] sides = new int[4];
        for (int i = 0; i < 4; i++) sides[i] = rv2.getAdapter().getItemViewType(i);
        assertEquals("[0, 1, 0, 1]", Arrays.toString(sides));
        assertEquals("明天杭州天气怎么样", items.get(0).getMessage());
        // The reply to the text question is itself a text and starts with 杭州市.
        assertTrue(items.get(1).getMessage(), items.get(1).isText() && items.get(1).getMessage().startsWith("杭州市"));
        assertFalse(items.get(2).isText());
        // The image message holds a URL whose download matches the picked file byte for byte.
        assertEquals(Arrays.toString(bytes(photo)), Arrays.toString(download(items.get(2).getMessage())));
        assertEquals("图片已收到，客服会尽快为您处理。", items.get(3).getMessage());
    }

    @Test
    public void articlesOpenByTagFromAboutUs() throws Exception {
        login("13900000909");
        Activity about = drawer(R.id.ll_my_about_us);
        // The about screen fills its title and HTML after it opens; html reads what its WebView
        // was last given.
        TestBackend.await(() -> !text(about, R.id.tv_title).isEmpty());
        String aboutTitle = text(about, R.id.tv_title);
        assertTrue(html(about).length() > 0);
        Spanned rules = (Spanned) ((TextView) about.findViewById(R.id.tv_rule)).getText();
        // tv_rule holds exactly two clickable spans, and each one opens an article screen through
        // next.
        ClickableSpan[] links = rules.getSpans(0, rules.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        List<String> titles = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(about.findViewById(R.id.tv_rule));
            Activity article = next(about);
            TestBackend.await(() -> !text(article, R.id.tv_title).isEmpty());
            titles.add(text(article, R.id.tv_title));
            assertTrue(html(article).length() > 0);
        }
        // All three titles differ, so each link opened its own article.
        assertEquals(3, new java.util.HashSet<>(Arrays.asList(aboutTitle, titles.get(0), titles.get(1))).size());
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenNewerAndDownloadedByTheSystem() {
        login("13900000910");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());       // 118 is the app's own version
        // Raises the server's Android version; the finally block resets it even when an assertion
        // fails.
        server.setAndroidVersion("119", "apk/smartweather-119.apk", "修复了已知问题", "1");
        try {
            // A new home screen is built, and the update dialog must appear on it.
            Activity again = open(HomeActivity.class, null);
            TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
            assertFalse(shadowOf(dialog).isCancelable());                  // status 1: a forced update
            // The negative button starts the download here: a toast and one DownloadManager
            // request for the apk path on the server's localhost port.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(() -> true);
            assertEquals("开始后台下载更新", ShadowToast.getTextOfLatestToast());
            DownloadManager dm = (DownloadManager) again.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
            DownloadManager.Request request = shadowOf(dm).getRequest(0) != null ? shadowOf(dm).getRequest(0) : shadowOf(dm).getRequest(1);
            assertEquals("http://localhost:" + server.getPort() + "/apk/smartweather-119.apk", shadowOf(request).getUri().toString());
        } finally {
            server.setAndroidVersion("118", "", "", "0");
        }
    }

    @Test
    public void deleteAccountFromTheInformationDrawerSignsOutForGood() {
        login("13900000911");
        Activity info = open(InformationSecondActivity.class, null);
        info.findViewById(R.id.btn_clear_account).performClick();
        // Cancelling the confirm dialog keeps the session, so getUserInfo still returns code 0.
        dialog(info, R.id.tv_btn_cancel).performClick();        // cancelled: still signed in
        assertEquals(0, TestBackend.call(new GetUserInfoParam()).getCode());
        info.findViewById(R.id.btn_clear_account).performClick();
        dialog(info, R.id.tv_btn_confirm).performClick();
        // Confirming starts the login screen and empties the SESSION preference.
        TestBackend.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", com.ixnotix.supports.utils.SPUtils.getInstance().getString("SESSION"));
        // A new verify code is sent for the deleted number, and logging in with it returns code
        // -3.
        TestBackend.call(new SendVerifyCodeParam("13900000911", "4"));
        assertEquals(-3, TestBackend.call(new Login2Param("13900000911", server.sentCode("13900000911"))).getCode());
    }

    // ------------------------------------------------------------------ helpers

    private String login(String mobile) {
        // Every screen of the previous user is destroyed and home is reset first.
        closeScreens();
        String id = TestBackend.login(mobile).getUser_id();
        // The saved user info is emptied before the state singleton refreshes it on the home
        // screen; login returns once user info is non-null again.
        com.ixnotix.smartweather.util.MMKVUtils.saveUserInfo("");
        AppStateUtil.getInstance().updateUserInfo(drawerHome());
        TestBackend.await(() -> userInfo() != null);
        return id;
    }

    private Activity drawerHome() {
        // Built once per user; closeScreens sets it back to null.
        if (home == null) home = open(HomeActivity.class, null);
        return home;
    }

    /** Taps a drawer item on the home screen and opens the screen it starts. */
    private Activity drawer(int id) throws Exception {
        drawerHome().findViewById(id).performClick();
        return next(home);
    }

    private Activity next(Activity from) throws Exception {
        // Waits for the next started intent, consumes it, and builds the activity its component
        // names, passing that intent.
        TestBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        // The controller is set up, made visible and recorded so that closeScreens can destroy it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(c);
        TestBackend.await(() -> true);
        return c.get();
    }

    private static GetUserInfoBean userInfo() {
        return AppStateUtil.getInstance().getUserInfo();
    }
    private static GetUserInfoBean stored() {
        // Decodes the server's JSON user info into the bean type the app uses.
        return new Gson().fromJson(TestBackend.call(new GetUserInfoParam()).getData(), GetUserInfoBean.class);
    }
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
    private static boolean checked(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // isChecked flips when the animation ends
        return ((SwitchButton) a.findViewById(id)).isChecked();
    }

    /** Taps a row, or flips a switch as a tap does; the change is reported when the switch's animation ends. */
    private static void toggle(Activity a, int id) {
        // A SwitchButton is toggled directly; any other view is clicked as a row.
        if (a.findViewById(id) instanceof SwitchButton) ((SwitchButton) a.findViewById(id)).toggle();
        else a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The view showing text (or, for longer texts, containing it), in the window and its dialogs. */
    private static View find(Activity a, String text) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), text, out);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                collect(((DialogFragment) f).getDialog().getWindow().getDecorView(), text, out);
            }
        }
        // Matches in the window come before matches in dialogs, and the first match is returned,
        // or null if there is none.
        return out.isEmpty() ? null : out.get(0);
    }

    private static void collect(View v, String text, List<View> out) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            // Texts of two characters or fewer must match exactly; longer ones also match inside a
            // longer string, e.g. 西湖区 (three characters) matches any text containing it.
            if (t.equals(text) || (text.length() > 2 && t.contains(text))) {
                // A non-clickable text whose parent is a group yields that group instead, so
                // performClick goes to the row.
                out.add(v.getParent() instanceof ViewGroup && !v.isClickable() ? (View) v.getParent() : v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    private static View dialog(Activity a, int id) {
        // Waits until a showing dialog fragment contains the id, then looks it up once more to
        // return it.
        TestBackend.await(() -> inDialog(a, id) != null);
        return inDialog(a, id);
    }
    private static View inDialog(Activity a, int id) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Only dialogs that are showing are searched, so a dismissed dialog gives null.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Answers the platform picker the activity opened with the given files. */
    private static void pick(Activity a, File... files) {
        TestBackend.await(() -> true);
        // Consumes the activity's picker request, which must be a GET_CONTENT intent.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file goes in the data URI; with more than one file, a ClipData holds them all,
        // the first included.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        // The 4x4 bitmap is filled with an opaque colour taken from the name's hash, and the
        // name's bytes are appended after the PNG, so files with different names differ in
        // content.
        bm.eraseColor(name.hashCode() | 0xFF000000);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.write(name.getBytes());
        }
        return f;
    }

    private static byte[] bytes(File f) throws Exception {
        return java.nio.file.Files.readAllBytes(f.toPath());
    }
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body at the URL so that served files can be compared with local
            // ones.
            return in.readAllBytes();
        }
    }
    private static void enter(EditText input) {
        // Sends a key down followed by a key up for Enter.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
    private static String html(Activity a) {
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.fl_web)).getChildAt(0);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf(web).getLastLoadDataWithBaseURL();
        // Uses the last loadDataWithBaseURL content, then the last loadData content, and otherwise
        // an empty string.
        return d != null ? d.data : shadowOf(web).getLastLoadData() != null ? shadowOf(web).getLastLoadData().data : "";
    }

    /** Opens the city wheel, lets it settle on the city at index and confirms. */
    private static int selected(Activity a) {
        // Counts the area views in the flow layout whose iv_select is selected.
        ViewGroup areas = a.findViewById(R.id.flowlayout_area);
        int n = 0;
        for (int i = 0; i < areas.getChildCount(); i++) n += areas.getChildAt(i).findViewById(R.id.iv_select).isSelected() ? 1 : 0;
        return n;
    }

    private static void chooseCity(Activity a, int index) throws Exception {
        a.findViewById(R.id.ll_select_city).performClick();
        WheelPicker wheel = (WheelPicker) dialog(a, R.id.wheelpicker);
        // The wheel's listener field is private, so reflection reaches it and fires the selection
        // for index directly; tv_done then confirms.
        Field l = WheelPicker.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((WheelPicker.OnItemSelectedListener) l.get(wheel)).onItemSelected(wheel, null, index);   // the wheel settled there
        dialog(a, R.id.tv_done).performClick();
        TestBackend.await(() -> true);
    }
}
