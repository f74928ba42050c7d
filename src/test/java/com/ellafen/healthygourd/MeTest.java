/*
 * Robolectric tests of the me tab against the in-process backend. They cover profile editing and
 * its prompts, unread counts and the useful, comment and system notice lists, the push switch,
 * cache clearing, feedback, and sharing and rating. Tests seed users and notices directly into the
 * shared Store with Accounts.create and Me.notify, then reach screens the way a user does, through
 * the main screen's me tab (openFromMe). They check both what the screens show and the stored JSON
 * rows. Editor screens started for a result are played through returnFrom, which builds the
 * started screen, saves it and passes its result back to the profile.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.clickable;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.nextStarted;
import static com.ellafen.healthygourd.App.open;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.App.storedUser;
import static com.ellafen.healthygourd.App.user;
import static com.ellafen.healthygourd.App.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.ui.activity.me.BlessingActivity;
import com.ellafen.healthygourd.ui.activity.me.ComunicationActivity;
import com.ellafen.healthygourd.ui.activity.me.ContentActivity;
import com.ellafen.healthygourd.ui.activity.me.FeedBackActivity;
import com.ellafen.healthygourd.ui.activity.me.InformationActivity;
import com.ellafen.healthygourd.ui.activity.me.InstallActivity;
import com.ellafen.healthygourd.ui.activity.me.NicknameActivity;
import com.ellafen.healthygourd.ui.activity.me.PersonalActicity;
import com.ellafen.healthygourd.ui.activity.me.ReminderActivity;
import com.ellafen.healthygourd.ui.activity.me.SystemNoticeActivity;
import com.ellafen.healthygourd.ui.activity.me.UsefulActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import backend.Accounts;
import backend.Me;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/** The me tab — profile, my messages, settings, feedback, sharing. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * The backend's store, used to seed users and notices and to read back what the screens saved.
     */
    private Store store;

    @Before
    public void setUp() {
        store = App.backend().store;
        // Permissions for phone state, camera and storage are granted before each test, so screens
        // that check them run without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Me tab → header → nickname, blessing, gender, birth month, region, avatar → save; the stored user and the me tab show them. */
    @Test
    public void editProfileFromMeTab() throws Exception {
        App.login("13655500001");
        // The controller is kept, so the main screen can later be paused and resumed to make it
        // refresh.
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class).setup();
        click(main.get().findViewById(R.id.radio_button_me));
        click(main.get().findViewById(R.id.layout_personal));
        PersonalActicity personal = open(PersonalActicity.class);

        click(personal.findViewById(R.id.layout_nickname));
        // Each text editor is started from the profile, filled in and saved, and its result is
        // passed back; the same profile instance is then used again.
        personal = returnFrom(personal, NicknameActivity.class, R.id.et_nickname, "新昵称", R.id.nickname_topBar);
        click(personal.findViewById(R.id.layout_wish));
        personal = returnFrom(personal, BlessingActivity.class, R.id.et_blessing, "早日康复", R.id.blessing_topBar);
        click(personal.findViewById(R.id.chooseGender));
        // The gender popup is read from the private cPopWindow field, because the test has no view
        // to find it by.
        PopupWindow genders = ReflectionHelpers.getField(personal, "cPopWindow");
        clickText(genders.getContentView(), "女");
        click(personal.findViewById(R.id.layout_date));
        Dialog dates = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dates.getWindow().getDecorView());
        // The wheels are year then month, so 1990 and 5 become "1990-05".
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        clickText(dates.getWindow().getDecorView(), "确定");
        click(personal.findViewById(R.id.layout_personal_location));
        Activity regions = open(SelectLocActivity.class);
        App.await(() -> App.texts(root(regions)).contains("浙江省"));
        clickText(root(regions), "浙江省");
        // Cities load after a province is picked, so the test waits for them before picking one.
        App.await(() -> App.texts(root(regions)).contains("杭州市"));
        clickText(root(regions), "杭州市");
        click(personal.findViewById(R.id.layout_header));
        Intent toPicker = shadowOf(personal).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        // Passes the picker's result carrying one new photo file back to the profile.
        shadowOf(personal).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS, picked());
        assertEquals("女", text(personal, R.id.tv_gender));
        assertEquals("1990-05", text(personal, R.id.tv_choose_date));
        assertEquals("杭州市", text(personal, R.id.text_location));

        // Saving is the top bar's right text; the profile finishes once the backend has replied.
        click(((TopBar) personal.findViewById(R.id.personal_topBar)).getRightTxt());
        App.await(personal::isFinishing);

        JsonObject stored = user("13655500001");
        assertEquals("新昵称", stored.get("nickName").getAsString());
        assertEquals("早日康复", stored.get("star").getAsString());
        // Gender "女" is stored as "2"; profileRules shows "男" stored as "1".
        assertEquals("2", stored.get("gender").getAsString());
        // The birth month is stored as a timestamp string; formatting it back with yyyy-MM must
        // give the picked month.
        assertEquals("1990-05", DateUtils.timeStamp2Str(stored.get("birth").getAsString(), "yyyy-MM"));
        assertEquals("杭州市", stored.get("city").getAsString());
        // The region ids "5" and "6" are the backend's ids for the picked province and city.
        assertEquals("5", stored.get("provinceId").getAsString());
        assertEquals("6", stored.get("cityId").getAsString());
        // The avatar names an uploaded file that the backend serves under upload/ with at least
        // one byte.
        assertTrue(fetch(App.backend().url() + "upload/" + stored.get("avatar").getAsString()) > 0);
        // The app's own stored user is updated with the new nickname and avatar too.
        assertEquals("新昵称", storedUser().getNickName());
        assertEquals(stored.get("avatar").getAsString(), storedUser().getAvatar());
        // Pause and resume make the me tab show the new name and sign.
        main.pause().resume();
        assertEquals("新昵称", text(main.get(), R.id.me_name));
        assertEquals("早日康复", text(main.get(), R.id.me_sign));
    }

    /** The profile's prompts (gender, then birth month), and a save that carries only some fields keeps the others. */
    @Test
    public void profileRules() {
        App.login("13655500002");
        // A city already on the stored row must survive a save that does not send one.
        user("13655500002").addProperty("city", "北京市");
        PersonalActicity personal = Robolectric.buildActivity(PersonalActicity.class).setup().get();
        TextView save = ((TopBar) personal.findViewById(R.id.personal_topBar)).getRightTxt();
        click(save);
        // The first missing field prompted is the gender.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(personal.findViewById(R.id.chooseGender));
        clickText(((PopupWindow) ReflectionHelpers.getField(personal, "cPopWindow")).getContentView(), "男");
        click(save);
        assertEquals("请输入出生年月", ShadowToast.getTextOfLatestToast());
        ((TextView) personal.findViewById(R.id.tv_choose_date)).setText("1985-11");
        click(save);
        App.await(personal::isFinishing);
        JsonObject stored = user("13655500002");
        assertEquals("1", stored.get("gender").getAsString());
        // The nickname keeps the default "用户" plus the last four digits of the phone, and star is
        // never written.
        assertEquals("用户0002", stored.get("nickName").getAsString());
        assertEquals("北京市", stored.get("city").getAsString());
        assertFalse(stored.has("star"));
    }

    /** Me → my messages shows the unread useful, comment and system notice counts of this user. */
    @Test
    public void seeMessageCounts() {
        // The user row is found by the id that App.login returns.
        JsonObject me = store.find(store.table("users"), "id", App.login("13655500003"));
        JsonObject other = Accounts.create(store, "13655500004", Accounts.md5("abc123"), "李四");
        // Me.notify takes the kind ("1" useful, "2" comment), the recipient, the sender, the
        // target kind ("1" follow-up, "2" tip), the target id and the comment text.
        Me.notify(store, "1", me, other, "1", "501", null);
        Me.notify(store, "1", me, other, "2", "601", null);
        // The third useful notice to this user is marked read, leaving 2 unread of 3.
        Me.notify(store, "1", me, other, "2", "602", null).addProperty("isRead", "1");
        Me.notify(store, "2", me, other, "1", "501", "很有帮助");
        // This comment goes to the other user, so this user has only 1 comment notice.
        Me.notify(store, "2", other, me, "1", "701", "谢谢");
        JsonObject read = new JsonObject();
        read.addProperty("customerId", me.get("id").getAsString());
        read.addProperty("messageId", "1");
        read.addProperty("is_read", "1");
        // A read state for system message "1" leaves 2 of the 3 system notices unread.
        store.table("messages").add(read);

        InformationActivity messages = openMessages();
        // Waiting for the comment badge ensures the counts reply has been shown before the other
        // badges are read.
        App.await(() -> "1".equals(text(messages, R.id.badge_communicate)));
        assertEquals("2", text(messages, R.id.badge_useful));
        assertEquals("2", text(messages, R.id.badge_notice));
    }

    /** My messages → useful: rows show who; a tap marks it read and opens the follow-up or tip; long-press deletes. */
    @Test
    public void readAndDeleteUsefulNotices() {
        JsonObject me = store.find(store.table("users"), "id", App.login("13655500005"));
        JsonObject other = Accounts.create(store, "13655500006", Accounts.md5("abc123"), "王小五");
        JsonObject onTip = Me.notify(store, "1", me, other, "2", "601", null);
        JsonObject onTrack = Me.notify(store, "1", me, other, "1", "501", null);
        click(openMessages().findViewById(R.id.layout_function));
        UsefulActivity useful = open(UsefulActivity.class);
        ListView list = useful.findViewById(R.id.list_useful);
        App.await(() -> App.texts(list).contains("认为你的锦囊非常有用！"));
        // Senders' names are masked: 王小五 becomes 王*五, and in the comment test 赵六 becomes 赵*.
        assertTrue(App.texts(list).contains("王*五\n认为你的案例非常有用！"));

        // Row 0 is the follow-up notice, the one created last, so the list shows newest first.
        tapRow(list, 0);
        Intent toTrack = nextStarted();
        assertEquals(ContinUpdateActivity.class.getName(), toTrack.getComponent().getClassName());
        assertEquals("501", toTrack.getStringExtra("id"));
        // Opening a notice marks the stored row read.
        App.await(() -> "1".equals(onTrack.get("isRead").getAsString()));
        tapRow(list, 1);
        Intent toTip = nextStarted();
        assertEquals(HealthSilkBagDetailActivity.class.getName(), toTip.getComponent().getClassName());
        assertEquals("601", toTip.getStringExtra("id"));
        App.await(() -> "1".equals(onTip.get("isRead").getAsString()));

        deleteRow(list, 0);
        App.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> list.getAdapter().getCount() == 1);
        // Deleting removes the stored notice object itself, while the other notice stays.
        assertFalse(store.table("notices").contains(onTrack));
        assertTrue(store.table("notices").contains(onTip));
    }

    /** My messages → comments: rows show the comment; a tap opens its tip; long-press deletes it. */
    @Test
    public void readAndDeleteCommentNotices() {
        JsonObject me = store.find(store.table("users"), "id", App.login("13655500007"));
        JsonObject other = Accounts.create(store, "13655500008", Accounts.md5("abc123"), "赵六");
        JsonObject comment = Me.notify(store, "2", me, other, "2", "602", "这个方法我也试过");
        click(openMessages().findViewById(R.id.layout_communicate));
        ComunicationActivity comments = open(ComunicationActivity.class);
        ListView list = comments.findViewById(R.id.list_communication);
        App.await(() -> App.texts(list).contains("赵*\n这个方法我也试过"));

        tapRow(list, 0);
        // The comment notice opens the tip with its target id "602".
        assertEquals("602", nextStarted().getStringExtra("id"));
        App.await(() -> "1".equals(comment.get("isRead").getAsString()));
        deleteRow(list, 0);
        App.await(() -> list.getAdapter().getCount() == 0);
        assertFalse(store.table("notices").contains(comment));
    }

    /** A user sees only notices addressed to them, paged by 10; past the last page the list says so. */
    @Test
    public void noticePaging() {
        JsonObject me = store.find(store.table("users"), "id", App.login("13655500009"));
        JsonObject other = Accounts.create(store, "13655500010", Accounts.md5("abc123"), "钱七");
        // Twelve useful notices to this user get target ids 800 to 811.
        for (int i = 0; i < 12; i++) {
            Me.notify(store, "1", me, other, "1", String.valueOf(800 + i), null);
        }
        // A notice to the other user and a comment notice must not be counted in this list.
        Me.notify(store, "1", other, me, "1", "900", null);
        Me.notify(store, "2", me, other, "1", "901", "评论");
        // Counts how many noticeList requests the backend has served, so the two first-page
        // replies can be waited for.
        int before = App.backend().served("noticeList");
        UsefulActivity useful = Robolectric.buildActivity(UsefulActivity.class).setup().get();
        ListView list = useful.findViewById(R.id.list_useful);
        // the screen asks for page 1 twice (initView and onResume): load more only after both replies are shown
        App.await(() -> App.backend().served("noticeList") == before + 2 && list.getAdapter().getCount() == 10);
        // A further 300 ms pause lets any late refresh of page 1 settle before paging.
        long settled = System.currentTimeMillis() + 300;
        App.await(() -> System.currentTimeMillis() > settled);
        tapRow(list, 0);
        // The newest notice, with target 811, is first.
        assertEquals("811", nextStarted().getStringExtra("id"));
        TwinklingRefreshLayout refresh = useful.findViewById(R.id.useful_refreshLayout);
        refresh.startLoadMore();
        // Page 2 adds the two remaining notices, making 10 + 2 = 12.
        App.await(() -> list.getAdapter().getCount() == 12);
        refresh.startLoadMore();
        idle();
        // A load-more past the last page only shows a toast and leaves the 12 rows.
        assertEquals("没有更多数据了..", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getCount());
    }

    /** My messages → system notices, newest first; opening one shows it and marks it read; long-press deletes it for this user. */
    @Test
    public void readAndDeleteSystemNotices() {
        String me = App.login("13655500011");
        click(openMessages().findViewById(R.id.layout_system));
        SystemNoticeActivity notices = open(SystemNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rlView_notice);
        // Three system notices are listed, with 隐私保护说明 first.
        App.await(() -> list.getChildCount() == 3);
        assertTrue(App.texts(list).startsWith("隐私保护说明\n"));

        click(list.getChildAt(0));
        ContentActivity content = open(ContentActivity.class);
        App.await(() -> text(content, R.id.tv_content).startsWith("您分享给其他患者的经验"));
        // The content screen shows the notice time as MM月dd日.
        assertEquals("03月01日", text(content, R.id.text_time));
        // Opening the first notice writes a read state for message "3" for this user.
        assertEquals("1", state(me, "3").get("is_read").getAsString());

        list.getChildAt(1).performLongClick();
        confirm();
        App.await(() -> list.getAdapter().getItemCount() == 2);
        // Deleting the second row marks message "2" deleted for this user, rather than removing
        // the notice.
        assertTrue(state(me, "2").get("deleted").getAsBoolean());
        SystemNoticeActivity again = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        RecyclerView relisted = again.findViewById(R.id.rlView_notice);
        App.await(() -> relisted.getChildCount() == 2);
        // A new screen built from scratch also leaves the deleted notice out.
        assertFalse(App.texts(relisted).contains("用药提醒功能上线"));
    }

    /** Settings → reminders: logged out, a switch asks for login; switching push off saves isPush 0 and stops push; on again resumes it. */
    @Test
    public void switchPushOffAndOn() {
        ReminderActivity loggedOut = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        click(loggedOut.findViewById(R.id.image_push));
        // With no user logged in, tapping the switch only asks for a login.
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        App.login("13655500012");
        // Push is resumed first, so the test starts from push running.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        click(openSettings().findViewById(R.id.layout_reminder));
        ReminderActivity reminder = open(ReminderActivity.class);
        View save = ((TopBar) reminder.findViewById(R.id.reminder_topBar)).getRightTxt();
        click(reminder.findViewById(R.id.image_push));
        click(save);
        App.await(() -> "0".equals(storedUser().getIsPush()));
        // Only isPush changes; isRemind stays "1".
        assertEquals("0", user("13655500012").get("isPush").getAsString());
        assertEquals("1", user("13655500012").get("isRemind").getAsString());
        // Saving with push off also stops push in the SDK.
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        click(reminder.findViewById(R.id.image_push));
        click(save);
        App.await(() -> "1".equals(storedUser().getIsPush()));
        // Turning it back on and saving resumes push.
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }

    /** Settings shows the cache size; clearing it empties the cache folder and says so. */
    @Test
    public void clearCache() throws Exception {
        App.login("13655500013");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "old.bin"))) {
            // 1536 bytes is 1.5 KB; the shown size must match "(1.dd KB)" with two decimals.
            out.write(new byte[1536]);
        }
        InstallActivity settings = openSettings();
        assertTrue(text(settings, R.id.tv_clear).matches("\\(1\\.\\d\\dKB\\)"));
        click(settings.findViewById(R.id.layout_clean_memory));
        App.await(() -> "清理完毕".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the label reads "(0K)" and the cache folder is empty.
        assertEquals("(0K)", text(settings, R.id.tv_clear));
        assertEquals(0, cache.listFiles().length);
    }

    /** Me → feedback with an image: the image is uploaded and the feedback stored with it. */
    @Test
    public void sendFeedbackWithImage() throws Exception {
        App.login("13655500014");
        FeedBackActivity feedback = openFromMe(R.id.layout_feedback, FeedBackActivity.class);
        // The phone field starts filled with the user's mobile.
        assertEquals("13655500014", text(feedback, R.id.edit_feedback_number));
        RecyclerView images = feedback.findViewById(R.id.me_feedback_rv);
        // The first image item is the add entry that opens the picker.
        click(clickable(images.getChildAt(0)));
        Intent toPicker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        shadowOf(feedback).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS, picked());
        ((EditText) feedback.findViewById(R.id.edit_feedback_text)).setText("希望增加体重记录");
        click(((TopBar) feedback.findViewById(R.id.feedback_topBar)).getRightTxt());
        App.await(feedback::isFinishing);

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The feedback just sent is the last row of the feedbacks table.
        JsonObject saved = store.table("feedbacks").get(store.table("feedbacks").size() - 1);
        assertEquals("希望增加体重记录", saved.get("content").getAsString());
        assertEquals("13655500014", saved.get("mobile").getAsString());
        // The user name stored with it is the default 用户0014.
        assertEquals("用户0014", saved.get("userName").getAsString());
        // The images field names an uploaded file the backend serves.
        assertTrue(fetch(App.backend().url() + "upload/" + saved.get("images").getAsString()) > 0);
    }

    /** Feedback prompts: a wrong phone, then an empty text; nothing is sent. */
    @Test
    public void feedbackPrompts() {
        App.login("13655500015");
        int before = store.table("feedbacks").size();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TextView send = ((TopBar) feedback.findViewById(R.id.feedback_topBar)).getRightTxt();
        ((EditText) feedback.findViewById(R.id.edit_feedback_number)).setText("1390000");
        click(send);
        assertEquals("号码格式不符合", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_feedback_number)).setText("13655500015");
        click(send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Neither prompt sends anything, so the table size is unchanged.
        assertEquals(before, store.table("feedbacks").size());
    }

    /** Recommend the app to WeChat friends through the share sheet; rate it in the app market (or hear there is none). */
    @Test
    public void recommendAndRateApp() {
        App.login("13655500016");
        Activity main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(main.findViewById(R.id.radio_button_me));
        click(main.findViewById(R.id.layout_recommend));
        // The share sheet is read through the private popWindow field of the private meFragment
        // field.
        PopupWindow sheet = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "meFragment"), "popWindow");
        assertTrue(sheet.isShowing());
        click(sheet.getContentView().findViewById(R.id.pop_share_wechat_ll));
        // Choosing WeChat closes the sheet and shares the download page with the app's title.
        assertFalse(sheet.isShowing());
        Platform shared = Platform.getLastShared();
        assertEquals(Wechat.NAME, shared.getName());
        assertTrue(shared.getShareParams().getUrl().endsWith("/client/hulu_download.html"));
        assertEquals("健康葫芦-全方位挖掘疾病恢复的经验和方法", shared.getShareParams().getTitle());

        click(main.findViewById(R.id.layout_encourage));
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating starts an ACTION_VIEW intent on the market URI for this package.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the next tap takes the no-market path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.layout_encourage));
        assertEquals("尚未安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The main screen → me tab → my messages, as a logged-in user reaches it. */
    private InformationActivity openMessages() {
        return openFromMe(R.id.layout_message, InformationActivity.class);
    }

    private InstallActivity openSettings() {
        return openFromMe(R.id.layout_install, InstallActivity.class);
    }

    private static <T extends Activity> T openFromMe(int entry, Class<T> screen) {
        // A new main screen is built each time, so the me tab is opened from a fresh state.
        Activity main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(main.findViewById(R.id.radio_button_me));
        click(main.findViewById(entry));
        return open(screen);
    }

    /** The text screen started from `from` is filled in and saved; its result goes back to `from`. */
    private static PersonalActicity returnFrom(PersonalActicity from, Class<? extends Activity> screen, int edit, String text, int topBar) {
        // The editor is built from the intent the profile just started, so it gets any extras the
        // profile put there.
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(screen, started).setup().get();
        ((EditText) editor.findViewById(edit)).setText(text);
        click(((TopBar) editor.findViewById(topBar)).getRightTxt());
        assertTrue(editor.isFinishing());
        // The editor's result code and intent are passed back as if the editor had returned to the
        // profile.
        shadowOf(from).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return from;
    }

    private static void tapRow(ListView list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static void deleteRow(ListView list, int position) {
        list.getChildAt(position).performLongClick();
        confirm();
    }

    /** Confirms the "确认删除" dialog that is showing. */
    private static void confirm() {
        // Idles first, so the dialog opened by the long press is showing.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JsonObject state(String customerId, String messageId) {
        // The messages table holds per-user read and delete states of system notices; null means
        // this user has none for that message.
        for (JsonObject state : store.table("messages")) {
            if (state.get("customerId").getAsString().equals(customerId) && state.get("messageId").getAsString().equals(messageId)) {
                return state;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the image picker hands back: one picked photo, a new file in the external files folder. */
    private static Intent picked() throws Exception {
        // nanoTime makes each picked file name new, so every upload is a distinct file.
        return App.picked(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo" + System.nanoTime() + ".jpg"));
    }

    private static int fetch(String url) throws Exception {
        // Counts the body one byte at a time; a reachable empty file gives 0.
        int size = 0;
        try (java.io.InputStream in = new URL(url).openStream()) {
            while (in.read() >= 0) {
                size++;
            }
        }
        return size;
    }
}
