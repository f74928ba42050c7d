/*
 * Drives the account screens end to end under Robolectric against the backend that App.backend()
 * starts in the same process. Each test seeds accounts in the shared Store, builds each screen
 * from the intent the previous screen started, types into fields, clicks, and uses App.await to
 * wait until a reply has been handled on the main looper. Assertions read three places: toasts,
 * the app's SharedPreferences through SPUtils (the login flag and the stored user JSON), and the
 * backend's own user records. Each test uses phone numbers that no other test uses. smsCode must
 * wrap the click that sends a code, because it reads that code from System.out.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.App.storedUser;
import static com.ellafen.healthygourd.App.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.me.ChangePassWordActivity;
import com.ellafen.healthygourd.ui.activity.me.ForgetPwdActivity;
import com.ellafen.healthygourd.ui.activity.me.InstallActivity;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.me.RegisterActivity;
import com.ellafen.healthygourd.ui.activity.me.UserAgreementActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Accounts;
import backend.Store;
import cn.jpush.android.api.JPushInterface;

/**
 * The Robolectric runner supplies the Android framework inside the JVM, so activities can be built
 * here and shadowOf can inspect them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The backend's Store, where tests create accounts directly and later read the records back to
     * check what the screens changed.
     */
    private Store store;

    @Before
    public void setUp() {
        // App.backend() starts the backend on its first call and points BaseUrl at it, so this
        // must run before any screen sends a request.
        store = App.backend().store;
        // Granting these permissions up front lets the screens' permission checks pass without a
        // request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The me tab asks a guest to log in; phone and password log in, store the user and show the me tab. */
    @Test
    public void logInFromMeTab() {
        // The account keeps the MD5 of the password, the same form registration stores (see
        // registerWithSmsCode), while the screens are given the plain text.
        Accounts.create(store, "13800000001", Accounts.md5("abc123"), "小明");
        // With nobody logged in, tapping the me tab starts the login screen instead of switching
        // to the tab.
        Activity main = Start.launch();
        click(main, R.id.radio_button_me);
        // getNextStartedActivity removes the intent from the queue; the login screen is built from
        // this same intent so that receiveResult can match it later.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class, toLogin).setup().get();

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        // The login reply arrives off the main thread, so the main looper is idled repeatedly
        // until the login screen finishes; await fails after ten seconds.
        App.await(login::isFinishing);

        assertTrue(isLogin());
        LoginBean user = storedUser();
        assertEquals("小明", user.getNickName());
        // The devToken kept on the device must lead the backend back to the same user id; later
        // tests rely on this token to log in again at start.
        assertEquals(user.getId(), store.userByDevToken(user.getDevToken()).get("id").getAsString());
        assertEquals("0", user("13800000001").get("pushType").getAsString());
        // The main screen is handed the result by hand: receiveResult matches toLogin and calls
        // main's onActivityResult with the intent the login screen set before finishing.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // Runs what onActivityResult queued, before the tab and its texts are checked.
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_button_me)).isChecked());
        // texts only joins visible TextViews, so the nickname must actually be shown on the me
        // tab.
        assertTrue(App.texts(root(main)).contains("小明"));
    }

    /** The login screen's own prompts for empty fields, and the server's refusal shown as its message. */
    @Test
    public void loginRefusals() {
        Accounts.create(store, "13800000002", Accounts.md5("abc123"), "小红");
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(login, R.id.btn_login);
        // Empty fields are checked on the screen itself with no request, so the toast can be
        // asserted at once without await.
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // The password differs from the stored one by its last character, so only the backend can
        // refuse it.
        type(login, R.id.et_password, "abc124");
        click(login, R.id.btn_login);
        App.await(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open and the login flag unset.
        assertFalse(login.isFinishing());
        assertFalse(isLogin());
    }

    /** Register with the code the SMS stand-in logs and a picked avatar; the user is logged in on the main screen. */
    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.et_phone, "13800000003");
        // The phone is typed first, because smsCode finds the code in the log by this number.
        String code = smsCode("13800000003", register, R.id.tv_sendSMS);
        type(register, R.id.et_code, code);
        type(register, R.id.et_type, "abc123");
        type(register, R.id.et_nickname, "新用户");
        click(register, R.id.image_camera);
        Intent toPicker = shadowOf(register).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        // Feeds the picker's answer back with ImagePicker.RESULT_CODE_ITEMS and a one-item list,
        // so the register screen takes face.jpg as the avatar.
        shadowOf(register).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS, picked());
        click(register, R.id.btn_register);
        App.await(register::isFinishing);

        JsonObject stored = user("13800000003");
        assertEquals("新用户", stored.get("nickName").getAsString());
        assertEquals(Accounts.md5("abc123"), stored.get("password").getAsString());
        String avatar = stored.get("avatar").getAsString();
        // The avatar name the backend saved must be served under upload/, the prefix App.backend()
        // also sets as BaseUrl.BASEIMGURL; a non-empty body shows the upload arrived.
        assertTrue(fetch(App.backend().url() + "upload/" + avatar).length() > 0);
        assertTrue(isLogin());
        assertEquals(stored.get("id").getAsString(), storedUser().getId());
        // After registering, the screen goes on to the main screen rather than back to login.
        assertEquals(MainActivityNew.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /** The register screen's prompts, and the server's refusals: a wrong code, a phone already registered. */
    @Test
    public void registerRefusals() {
        Accounts.create(store, "13800000004", Accounts.md5("abc123"), "老用户");
        RegisterActivity register = openRegister();
        // Seven digits are refused on the screen as a badly formed number before any request is
        // sent.
        type(register, R.id.et_phone, "1380000");
        click(register, R.id.tv_sendSMS);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13800000004");
        click(register, R.id.tv_sendSMS);
        // A number that is already registered is refused by the backend, so the toast only appears
        // after the reply.
        App.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_phone, "13800000005");
        String code = smsCode("13800000005", register, R.id.tv_sendSMS);
        // Types a code that cannot be the sent one: if the sent code is 000000, 111111 is typed,
        // and otherwise 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_type, "abc123");
        type(register, R.id.et_nickname, "新用户");
        // The agreement box starts ticked, as the refusal that follows shows; this click clears
        // it, and the second click further down ticks it again.
        click(register, R.id.layout_checked);
        click(register, R.id.btn_register);
        assertEquals("请勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.layout_checked);
        click(register, R.id.btn_register);
        App.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves no account record behind.
        assertNull(user("13800000005"));
        assertFalse(register.isFinishing());
    }

    /** The agreement link on the register screen shows the backend's client/protocol.html. */
    @Test
    public void readUserAgreement() {
        RegisterActivity register = openRegister();
        click(register, R.id.user_agreement);
        Intent toAgreement = shadowOf(register).getNextStartedActivity();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, toAgreement).setup().get();
        // getLastLoadedUrl returns the URL that was passed to loadUrl; the page itself is not
        // fetched.
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView_user_agreement)).getLastLoadedUrl();
        assertEquals(App.backend().url() + "client/protocol.html", url);
    }

    /** Forgot password: the reset code from the SMS stand-in sets a new password; only the new one logs in. */
    @Test
    public void resetForgottenPassword() {
        Accounts.create(store, "13800000006", Accounts.md5("old123"), "忘记了");
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        Intent toForget = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget).setup().get();
        type(forget, R.id.et_phone, "13800000006");
        String code = smsCode("13800000006", forget, R.id.tv_send_Sms);
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_new_password, "new123");
        // The confirmation differs from the new password, which is caught on the screen, so the
        // toast is checked without waiting.
        type(forget, R.id.et_confirm_password, "new124");
        click(forget, R.id.bt_confirm);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_confirm_password, "new123");
        click(forget, R.id.bt_confirm);
        App.await(forget::isFinishing);

        // A fresh login screen shows that the old password is now refused and the new one logs in.
        LoginRegisterActivity again = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(again, R.id.et_phone, "13800000006");
        type(again, R.id.et_password, "old123");
        click(again, R.id.btn_login);
        App.await(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.et_password, "new123");
        click(again, R.id.btn_login);
        App.await(again::isFinishing);
        assertTrue(isLogin());
    }

    /** A wrong reset code is refused and leaves the password; a reset code is only sent to a registered phone. */
    @Test
    public void resetCodeRefusals() {
        Accounts.create(store, "13800000007", Accounts.md5("old123"), "忘记了");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // No account is ever created for this number, so the backend refuses to send it a reset
        // code.
        type(forget, R.id.et_phone, "13800000019");
        click(forget, R.id.tv_send_Sms);
        App.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_phone, "13800000007");
        String code = smsCode("13800000007", forget, R.id.tv_send_Sms);
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_new_password, "new123");
        type(forget, R.id.et_confirm_password, "new123");
        click(forget, R.id.bt_confirm);
        App.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset leaves the stored MD5 of the old password unchanged.
        assertEquals(Accounts.md5("old123"), user("13800000007").get("password").getAsString());
    }

    /** Me → settings → change password; a wrong old password is refused, the right one changes it. */
    @Test
    public void changePassword() {
        // App.login makes the account with password abc123, opens a session and stores the user
        // and login flag, so the screens start out logged in.
        App.login("13800000008");
        InstallActivity settings = openSettings();
        click(settings, R.id.layout_change_password);
        Intent toChange = shadowOf(settings).getNextStartedActivity();
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class, toChange).setup().get();
        // abc999 is not the password App.login set, so the backend refuses the change; only the
        // old password is retyped before the second try.
        type(change, R.id.original_pwd, "abc999");
        type(change, R.id.new_pwd, "xyz789");
        type(change, R.id.confirm_pwd, "xyz789");
        click(change, R.id.btn_reset);
        App.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.original_pwd, "abc123");
        click(change, R.id.btn_reset);
        App.await(change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Accounts.md5("xyz789"), user("13800000008").get("password").getAsString());
    }

    /** Settings → log out clears the stored user, stops push; the new main screen shows home and tabs ask to log in. */
    @Test
    public void logOut() {
        App.login("13800000010");
        // Push is resumed first so that the stopped state checked after logging out comes from the
        // log-out and not from how the test began.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        InstallActivity settings = openSettings();
        click(settings, R.id.exit_login);
        // The confirmation is a PopupWindow kept in the private field messagePopWindow, reached by
        // reflection so its right-hand button can be pressed.
        android.widget.PopupWindow confirm = ReflectionHelpers.getField(settings, "messagePopWindow");
        confirm.getContentView().findViewById(R.id.pop_message_right).performClick();
        // Runs the log-out work that the confirmation queued.
        idle();

        assertFalse(isLogin());
        assertNull(storedUser());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        Intent toMain = shadowOf(settings).getNextStartedActivity();
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Built from the intent that settings started, the main screen opens on home, and a guest
        // tapping the focus tab is sent to the login screen.
        Activity main = Robolectric.buildActivity(MainActivityNew.class, toMain).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_button_home)).isChecked());
        click(main, R.id.radio_button_focus);
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** At the start the stored devToken logs the device in again and the stored user is refreshed. */
    @Test
    public void stayLoggedInAtStart() {
        App.login("13800000011");
        // The nickname is changed only in the backend's record, so seeing it in the stored user
        // shows that the start-up login fetched the account again.
        user("13800000011").addProperty("nickName", "改过的名字");
        Start.launch();
        App.await(() -> "改过的名字".equals(storedUser().getNickName()));
        assertTrue(isLogin());
        assertEquals("0", user("13800000011").get("pushType").getAsString());
    }

    /**
     * A request refused as not logged in (the session ended) logs in again with the stored devToken and is retried;
     * a devToken the server does not know logs the user out at the start.
     */
    @Test
    public void endedSessionIsRenewed() {
        App.login("13800000012");
        // From here on the device and the account hold a token that has no session, so the change
        // request below is first refused as not logged in.
        endSession("13800000012", "device-token-of-ended-session");
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        type(change, R.id.original_pwd, "abc123");
        type(change, R.id.new_pwd, "xyz789");
        type(change, R.id.confirm_pwd, "xyz789");
        click(change, R.id.btn_reset);
        // This only finishes if the refused request is followed by a new login with the stored
        // devToken and a retry.
        App.await(change::isFinishing);
        assertEquals(Accounts.md5("xyz789"), user("13800000012").get("password").getAsString());

        App.login("13800000013");
        // SPUtils returns an Object; the stored user is a JSON string, parsed here so that one
        // field can be changed and the whole object written back.
        JsonObject stale = new Gson().fromJson((String) SPUtils.get(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER, ""), JsonObject.class);
        stale.addProperty("devToken", "unknown-token");
        SPUtils.put(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER, stale.toString());
        Activity main = Start.launch();
        // At start the backend refuses the unknown token, and the app clears its login flag.
        App.await(() -> !isLogin());
        click(main, R.id.radio_button_health);
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The account's session is gone while the device still holds its token (as after the server dropped its sessions). */
    private void endSession(String phone, String devToken) {
        // Gives the account record the same token the device is about to hold.
        user(phone).addProperty("devToken", devToken);
        JsonObject stored = new Gson().fromJson((String) SPUtils.get(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER, ""), JsonObject.class);
        stored.addProperty("devToken", devToken);
        SPUtils.put(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER, stored.toString());
        // userByDevToken must still return null although the record now has this token, which
        // shows that sessions are looked up apart from the record's field.
        assertNull(store.userByDevToken(devToken));
    }

    private RegisterActivity openRegister() {
        // The register screen is reached through the login screen's register link, and is built
        // from the intent that the link started.
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(login, R.id.tv_register);
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The settings screen as a logged-in user reaches it: main screen → me tab → settings. */
    private InstallActivity openSettings() {
        // Start.launch gives the main screen; with a user stored, the me tab shows and its install
        // row starts settings.
        Activity main = Start.launch();
        click(main, R.id.radio_button_me);
        click(main, R.id.layout_install);
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InstallActivity.class, toSettings).setup().get();
    }

    /** Taps "get code" and returns the code the backend's SMS stand-in printed on its log for the phone. */
    private static String smsCode(String phone, Activity screen, int send) {
        // The real stdout is kept so it can be restored after the send.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Matches "[sms] ", then the phone, then non-digits, then six digits captured as group 1;
        // for example, "[sms] 13800000003 code 123456" yields 123456.
        Matcher sms = Pattern.compile("\\[sms\\] " + phone + "\\D+(\\d{6})").matcher("");
        // Autoflush makes sure printed lines reach the buffer before it is read.
        System.setOut(new PrintStream(log, true));
        try {
            click(screen, send);
            // sent once the screen starts its countdown (the button is no longer clickable)
            App.await(() -> !screen.findViewById(send).isClickable());
        } finally {
            // Restored in finally, so a timed-out await does not leave stdout redirected for later
            // tests.
            System.setOut(out);
        }
        // Fails with a plain assertion when no code was logged for the phone, instead of group
        // throwing.
        assertTrue(sms.reset(log.toString()).find());
        return sms.group(1);
    }

    /** What the image picker hands back: one picked photo, face.jpg in the cache folder. */
    private static Intent picked() throws Exception {
        // App.picked writes a 40×40 JPEG to this file and wraps it as the picker's one-item
        // result.
        return App.picked(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"));
    }

    private static String fetch(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token; an empty reply has no token
            // and gives "".
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /**
     * Sets the text directly without key events; the id must be an EditText or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean isLogin() {
        // Reads false when the flag has never been written.
        return (Boolean) SPUtils.get(RuntimeEnvironment.getApplication(), Constants.IsLOGIN, false);
    }
}
