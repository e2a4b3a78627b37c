/*
 * Robolectric tests of the account screens, run against SERVER: registering with an SMS code,
 * resetting and changing the password, logging out from the Me tab, the forced logout after a
 * push, the About page, the Me tab entries, and offline refusals. Each test opens real activities
 * with start or open, taps through click, waits for toasts or finishing with waitFor, and then
 * checks the server side through login answer codes and SERVER queries. Each test uses its own
 * phone numbers so accounts made by one test do not affect another.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.pellara.carepro2.ui.activity.AboutActivity;
import com.pellara.carepro2.ui.activity.BindActivity;
import com.pellara.carepro2.ui.activity.ChangePasswordActivity;
import com.pellara.carepro2.ui.activity.LoginActivity;
import com.pellara.carepro2.ui.activity.OtherLoginDialogActivity;
import com.pellara.carepro2.ui.activity.RegisterActivity;
import com.pellara.carepro2.ui.activity.ResetActivity;
import com.pellara.carepro2.ui.activity.WebActivity;
import com.pellara.carepro2.ui.fragment.MineFragment;
import com.pellara.carepro2.ui.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3–J9: register, reset and change the password, log out, logged in elsewhere, about, the Me tab. */
public class AccountTest extends AppTest {

    /** The server's answer code for a login with these credentials. */
    private static int login(String phone, String password, String pushId) {
        // Calls the login API synchronously with toBlocking().first() and returns the "code" field
        // of the JSON answer. The tests below expect 0 on success, 2 when no account was made and
        // 3 for a wrong password.
        return api().login(phone, password, pushId, "key").toBlocking().first().get("code").getAsInt();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks as a user does: ButterKnife takes one click per main-looper turn (the looper runs first, unlike tap()). */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The send-code button shows the countdown's first second. */
    private static boolean counting(Button send) {
        // The countdown label reads 60S or 59S depending on whether a tick has already run, and
        // the button stays disabled while counting.
        return send.getText().toString().matches("(59|60)S") && !send.isEnabled();
    }

    /** Every activity started since the last call, newest first. */
    private static List<Intent> started(Activity a) {
        List<Intent> list = new ArrayList<>();
        // Each call consumes the intents it returns, so a later call sees only activities started
        // after it.
        for (Intent i; (i = nextStarted(a)) != null; ) list.add(i);
        return list;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> list = new ArrayList<>();
        // Strips the package from the class name: "com.pellara.carepro2.ui.activity.LoginActivity"
        // becomes "LoginActivity".
        for (Intent i : intents) list.add(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        return list;
    }

    /** Clicks the view, opens the started activity; returns it. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        Intent next = nextStarted(from);
        // Fails the test if the click started some other activity.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Opens a protocol page by clicking the view; returns its title and the page it loads. */
    private static String page(Activity from, int id) {
        WebActivity web = open(from, id, WebActivity.class);
        return text(web.getWindow().getDecorView(), R.id.title) + " " + shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The main screen of a logged-in account with one watch, once its watch list has come. */
    private static MainActivity main() throws Exception {
        MainActivity main = main("1");
        // Drops the intents started while the main screen came up, so the tests' own started(main)
        // calls see only what their taps opened.
        started(main);
        return main;
    }

    /** Taps the Me tab; returns its page. */
    private static View mePage(MainActivity main) {
        click(main.findViewById(R.id.tyd_me));
        return tabPage(main, MineFragment.class);
    }

    @Test
    public void j3RegisterWithSentCodeOpensBindScreen() throws Exception {
        String phone = "13700000031";
        RegisterActivity reg = open(start(LoginActivity.class), R.id.tv1, RegisterActivity.class);
        // Both protocol links on the register screen are checked before registering.
        assertEquals("用户服务协议 file:///android_asset/user_protocol.html", page(reg, R.id.tv1));
        assertEquals("隐私权保护政策 file:///android_asset/privacy.html", page(reg, R.id.tv2));

        Button send = reg.findViewById(R.id.btn_send);
        type(reg, R.id.et_num, phone);
        // The send button is enabled as soon as a valid phone number is typed.
        assertTrue(send.isEnabled());
        click(send);
        waitFor(() -> counting(send));
        // Moving the main looper forward by 60 seconds runs the countdown to its end, so the label
        // goes back to get_code and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(reg.getString(R.string.get_code), send.getText().toString());
        assertTrue(send.isEnabled());

        // The code typed is the one the server recorded for this phone.
        type(reg, R.id.et_code, SERVER.lastCode(phone));
        type(reg, R.id.et_psw, "abc123");
        click(reg.findViewById(R.id.btn_go));
        // A successful registration finishes the register screen and opens BindActivity.
        waitFor(reg::isFinishing);
        assertEquals(BindActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        String userId = SPUtils.getString("user_id", "");
        // The new account's push id on the server must match the RegistrationID stored on the
        // device, and must not be empty.
        assertEquals(SPUtils.getString("RegistrationID", ""), SERVER.pushId(userId));
        assertFalse(SERVER.pushId(userId).isEmpty());
        assertEquals(0, login(phone, "abc123", ""));
    }

    @Test
    public void registerRefusesBadPhoneMissingCodeSpacesTakenPhoneAndWrongCode() throws Exception {
        // Registers 13700000032 first so the later send for that number is refused as already
        // registered.
        loggedIn("13700000032", null);
        RegisterActivity reg = start(RegisterActivity.class);
        Button send = reg.findViewById(R.id.btn_send);
        // A bad number is caught while typing: the toast appears and send turns disabled without
        // any tap.
        type(reg, R.id.et_num, "12345678901");
        assertEquals(reg.getString(R.string.Illegal_phone_number), lastToast());
        assertFalse(send.isEnabled());

        type(reg, R.id.et_num, "13700000033");
        type(reg, R.id.et_code, "123456");
        type(reg, R.id.et_psw, "abc123");
        // Tapping go before any code was sent shows not_send_code even though all fields are
        // filled.
        click(reg.findViewById(R.id.btn_go));
        assertEquals(reg.getString(R.string.not_send_code), lastToast());
        type(reg, R.id.et_code, "");
        click(reg.findViewById(R.id.btn_go));
        assertEquals(reg.getString(R.string.code_is_null), lastToast());
        type(reg, R.id.et_code, "123456");
        type(reg, R.id.et_psw, "abc 123");
        click(reg.findViewById(R.id.btn_go));
        assertEquals(reg.getString(R.string.password_cannot_contain_spaces), lastToast());

        type(reg, R.id.et_num, "13700000032");   // already registered: no code, no countdown
        click(send);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        // The server's refusal means it stored no code and the countdown never started.
        assertNull(SERVER.lastCode("13700000032"));
        assertEquals(reg.getString(R.string.get_code), send.getText().toString());

        type(reg, R.id.et_num, "13700000033");
        click(send);
        waitFor(() -> SERVER.lastCode("13700000033") != null && counting(send));
        // Picks a code that is sure to differ from the one the server sent.
        String wrong = SERVER.lastCode("13700000033").equals("000000") ? "111111" : "000000";
        type(reg, R.id.et_code, wrong);
        type(reg, R.id.et_psw, "abc123");
        click(reg.findViewById(R.id.btn_go));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(reg.isFinishing());
        // Login answers 2 because the failed registration created no account.
        assertEquals(2, login("13700000033", "abc123", ""));   // no account made
    }

    @Test
    public void failedSendCodeLetsAnEditedPhoneEnableSendAgain() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class);
        // Cuts off the register screen before tapping send; the test waits for the progress dialog
        // to close, then checks that editing the number enables send again.
        cutOff(reg);
        Button send = reg.findViewById(R.id.btn_send);
        type(reg, R.id.et_num, "13700000034");
        click(send);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(reg, R.id.et_num, "13700000035");
        assertTrue(send.isEnabled());
    }

    @Test
    public void j4ResetPasswordThenNewPasswordLogsIn() throws Exception {
        loggedIn("13700000041", null);
        // On the login screen, tv2 opens the reset screen.
        ResetActivity reset = open(start(LoginActivity.class), R.id.tv2, ResetActivity.class);
        Button send = reset.findViewById(R.id.btn_send);
        type(reset, R.id.et_num, "13700000041");
        click(send);
        waitFor(() -> counting(send));
        type(reset, R.id.et_code, SERVER.lastCode("13700000041"));
        type(reset, R.id.et_psw, "newpass1");
        click(reset.findViewById(R.id.btn_go));
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", lastToast());
        assertEquals(0, login("13700000041", "newpass1", ""));
        // The old password 123456 is now refused with 3.
        assertEquals(3, login("13700000041", "123456", ""));
    }

    @Test
    public void resetRefusesBadOrUnknownPhoneShortPasswordAndWrongCode() throws Exception {
        loggedIn("13700000042", null);
        ResetActivity reset = start(ResetActivity.class);
        Button send = reset.findViewById(R.id.btn_send);
        type(reset, R.id.et_num, "12345678901");
        // Unlike the register screen, the reset screen checks the number only when send is tapped.
        click(send);
        assertEquals(reset.getString(R.string.Illegal_phone_number), lastToast());
        type(reset, R.id.et_num, "13700000043");
        click(send);
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        // For an unregistered number, send stays enabled and no countdown starts.
        assertTrue(send.isEnabled());

        type(reset, R.id.et_num, "13700000042");
        type(reset, R.id.et_code, "123456");
        type(reset, R.id.et_psw, "newpass2");
        click(reset.findViewById(R.id.btn_go));
        assertEquals(reset.getString(R.string.not_send_code), lastToast());
        click(send);
        waitFor(() -> SERVER.lastCode("13700000042") != null && counting(send));
        // Once a code is sent, a password shorter than six characters is refused on the device
        // before any server call.
        type(reset, R.id.et_psw, "abc");
        click(reset.findViewById(R.id.btn_go));
        assertEquals("密码至少6位", lastToast());
        type(reset, R.id.et_psw, "newpass2");
        type(reset, R.id.et_code, SERVER.lastCode("13700000042").equals("000000") ? "111111" : "000000");
        click(reset.findViewById(R.id.btn_go));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(reset.isFinishing());
        // The old password still logs in, so the failed reset changed nothing.
        assertEquals(0, login("13700000042", "123456", ""));
    }

    @Test
    public void j5ChangePasswordThenNewPasswordLogsIn() throws Exception {
        loggedIn("13700000051", null);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.et1, "123456");
        type(change, R.id.et2, "654321");
        type(change, R.id.et3, "654321");
        // Go is enabled once all three fields have text.
        assertTrue(change.findViewById(R.id.btn_go).isEnabled());
        click(change.findViewById(R.id.btn_go));
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals(0, login("13700000051", "654321", ""));
    }

    @Test
    public void changePasswordRefusesEmptyMismatchedSpacedAndWrongOldPassword() throws Exception {
        loggedIn("13700000052", null);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.et2, "654321");
        type(change, R.id.et3, "654321");
        // With the old password empty, that check fires first; the following steps then fix one
        // field at a time to reach the next check.
        click(change.findViewById(R.id.btn_go));
        assertEquals("旧密码不能为空", lastToast());
        type(change, R.id.et1, "123456");
        type(change, R.id.et3, "654322");
        click(change.findViewById(R.id.btn_go));
        assertEquals("两次输入密码不一致", lastToast());
        type(change, R.id.et2, "654 321");
        click(change.findViewById(R.id.btn_go));
        assertEquals(change.getString(R.string.password_cannot_contain_spaces), lastToast());

        type(change, R.id.et1, "111111");
        type(change, R.id.et2, "654321");
        type(change, R.id.et3, "654321");
        click(change.findViewById(R.id.btn_go));
        // The server rejects the wrong old password and the screen stays open.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(change.isFinishing());
        assertEquals(0, login("13700000052", "123456", ""));
    }

    @Test
    public void j6LogOutFromMeTabSignsOutAndOpensLogin() throws Exception {
        // The first element returned by loggedIn is used as the account's user id.
        String userId = loggedIn("13700000061", "860000000000611")[0];
        // Logging in with push id reg-61 gives the server a push id that logout should clear.
        login("13700000061", "123456", "reg-61");
        // login_token is set to the user id so that its clearing can be checked after logout.
        SPUtils.putString("login_token", userId);
        MainActivity main = main();
        click(mePage(main).findViewById(R.id.btn_logout));
        clickInDialog("确定");
        waitFor(main::isFinishing);
        // Only LoginActivity is started, and the main screen finishes.
        assertEquals(Arrays.asList("LoginActivity"), names(started(main)));
        // After logout the server holds an empty push id and the local token is empty.
        assertEquals("", SERVER.pushId(userId));
        assertEquals("", SPUtils.getString("login_token", "x"));
    }

    @Test
    public void logoutCancelledOrRefusedKeepsMainScreen() throws Exception {
        String userId = loggedIn("13700000062", "860000000000621")[0];
        login("13700000062", "123456", "reg-62");
        MainActivity main = main();
        View me = mePage(main);
        click(me.findViewById(R.id.btn_logout));
        // Cancel in the confirmation dialog closes it without logging out.
        clickInDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With user_id set to "0", the server's answer to logout is a user-not-found error.
        SPUtils.putString("user_id", "0");   // the server no longer knows the account
        click(me.findViewById(R.id.btn_logout));
        clickInDialog("确定");
        try {
            // This toast uses a custom layout, so its text is found in the toast's view rather
            // than through lastToast.
            waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                    && visibleTexts(ShadowToast.getLatestToast().getView()).contains("用户不存在"));
        } finally {   // MainActivity leaves its toast layout set for every later toast
            // Reflection resets ToastUtils' static layout and gravity so later tests get plain
            // toasts.
            Field layout = ToastUtils.class.getDeclaredField("sLayoutId"), gravity = ToastUtils.class.getDeclaredField("sHasGravity");
            layout.setAccessible(true);
            gravity.setAccessible(true);
            layout.setInt(null, 0);
            gravity.setBoolean(null, false);
        }
        assertFalse(main.isFinishing());
        // Nothing was started, and the server still holds push id reg-62, so no logout took place.
        assertTrue(started(main).isEmpty());
        assertEquals("reg-62", SERVER.pushId(userId));
    }

    @Test
    public void j7PushOfOtherLoginShowsNoticeThenLogin() throws Exception {
        String userId = loggedIn("13700000071", "860000000000711")[0];
        SPUtils.putString("login_token", userId);
        MainActivity main = main();
        // A push with code 1001 makes the main screen sign out and finish.
        push("{\"code\":1001}");
        waitFor(main::isFinishing);
        List<Intent> next = started(main);   // newest first
        // Two activities start: the notice on top of the login screen.
        assertEquals(Arrays.asList("OtherLoginDialogActivity", "LoginActivity"), names(next));
        assertEquals("", SPUtils.getString("login_token", "x"));

        // The notice is started from the captured intent so its text and button can be checked.
        OtherLoginDialogActivity notice = start(OtherLoginDialogActivity.class, next.get(0));
        assertTrue(visibleTexts(notice.getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
        click(notice.findViewById(R.id.dialog_yes));
        assertTrue(notice.isFinishing());
        // Tapping yes finishes the notice and opens the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(notice).getComponent().getClassName());
    }

    @Test
    public void j8AboutShowsVersionChecksForUpdateAndOpensProtocolPages() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // tv1 shows the app's version name.
        assertEquals("版本号：1.0", text(about.getWindow().getDecorView(), R.id.tv1));
        assertEquals("用户服务协议 file:///android_asset/user_protocol.html", page(about, R.id.ll1));
        assertEquals("隐私权保护政策 file:///android_asset/privacy.html", page(about, R.id.ll2));

        // check for update: the server's answer for this version
        SERVER.setLatestVersion("1.0");
        click(about.findViewById(R.id.ll3));
        waitFor(() -> "已是最新版本".equals(lastToast()));
        SERVER.setLatestVersion("1.1");
        click(about.findViewById(R.id.ll3));
        waitFor(() -> "发现新版本：1.1".equals(lastToast()));
    }

    @Test
    public void j9MeTabShowsAccountOpensEntriesAndClearsCache() throws Exception {
        loggedIn("13700000091", "860000000000911");
        MainActivity main = main();
        View me = mePage(main);
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.title));
        assertEquals("13700000091", text(me, R.id.tv_phone));
        click(me.findViewById(R.id.ll_change));
        assertEquals(Arrays.asList("ChangePasswordActivity"), names(started(main)));
        click(me.findViewById(R.id.ll_about));
        assertEquals(Arrays.asList("AboutActivity"), names(started(main)));

        // Writes a one-byte file under cache/img; clearing the cache has to delete it.
        File dir = new File(main.getCacheDir(), "img");
        dir.mkdirs();
        File junk = new File(dir, "a.jpg");
        try (FileOutputStream out = new FileOutputStream(junk)) { out.write(1); }
        click(me.findViewById(R.id.ll_clear));
        assertFalse(junk.exists());
        assertEquals("缓存已清除", lastToast());
    }

    @Test
    public void offlineTapsAreRefusedWithoutCallingServer() throws Exception {
        loggedIn("13700000101", null);
        Context app = app();
        // A null active network makes the screens treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity about = start(AboutActivity.class);
        click(about.findViewById(R.id.ll1));
        assertEquals(app.getString(R.string.wrong_net), lastToast());
        // No protocol page was opened.
        assertNull(nextStarted(about));

        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_num, "13700000102");
        click(reg.findViewById(R.id.btn_send));
        // The register screen shows this literal text, while the reset screen and the others use
        // string resources.
        assertEquals("请检查网络连接", lastToast());
        ResetActivity reset = start(ResetActivity.class);
        type(reset, R.id.et_num, "13700000101");
        click(reset.findViewById(R.id.btn_send));
        assertEquals(app.getString(R.string.check_net), lastToast());
        // No codes were recorded, so neither send reached the server.
        assertNull(SERVER.lastCode("13700000102"));
        assertNull(SERVER.lastCode("13700000101"));

        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.et1, "123456");
        type(change, R.id.et2, "654321");
        type(change, R.id.et3, "654321");
        click(change.findViewById(R.id.btn_go));
        assertEquals(app.getString(R.string.wrong_net), lastToast());
        // The change screen stays open after the offline refusal.
        assertFalse(change.isFinishing());
    }
}
