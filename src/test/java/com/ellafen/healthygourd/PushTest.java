/*
 * Drives the app's push handling by sending the push services' broadcasts to the application under
 * Robolectric, then checks the main screen's message badge, the next started activity, the stored
 * reminders and the backend's user record. Each test builds its Intent with jpush or mi, or builds
 * a raw Intent for the Huawei actions, and passes it to send, which broadcasts and then runs
 * pending work before the assertions. Results are read back through assertOpened and str. Tests
 * that need the main screen first launch it with Start.launch, and clearPushState runs after every
 * test.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.focus.PesticideActicity;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDrugListActivity;
import com.ellafen.healthygourd.ui.activity.me.InformationActivity;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.me.ReminderActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Push messages reach the receivers as the push services' broadcasts; medication reminders. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application Robolectric creates for this test; send broadcasts through it, and SPUtils,
     * JPushInterface and ActivityUtils.setJpush are all given it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearPushState() {
        // EventBus and the JPush stand-in are static: leave nothing for other tests
        EventBus.getDefault().removeAllStickyEvents();
        // Reminders scheduled by ActivityUtils.setJpush or ReminderActivity would otherwise still
        // be listed by getLocalNotifications in the next test, where arrivalRules and
        // switchingRemindersOnReschedulesThem read index 0 and count the list.
        JPushInterface.clearLocalNotifications(app);
    }

    /** A JPush or Xiaomi push message shows the main screen's message badge; opening it clears the badge. */
    @Test
    public void arrivingPushShowsMessageBadge() {
        // Start.launch returns only once the home news list has children, so the badge view is
        // already inflated when it is looked up.
        Activity main = Start.launch();
        View badge = main.findViewById(R.id.mani_badge_view);
        // The badge starts hidden, and every later check runs right after send has idled, so the
        // order of the sends matters: a received JPush shows it, opening that push hides it, and a
        // Xiaomi arrival shows it again.
        assertEquals(View.GONE, badge.getVisibility());

        send(jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统消息", null));
        assertEquals(View.VISIBLE, badge.getVisibility());
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "系统消息", null));
        assertEquals(View.GONE, badge.getVisibility());

        // The content is empty and the text travels in the "type" extra, so this Xiaomi arrival
        // turns the badge on from the extra alone.
        send(mi(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "", "张三更新了疗效"));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** Arrival rules: JPush matches the alert exactly, Xiaomi by its "type"; a reminder's arrival drops its stored copy. */
    @Test
    public void arrivalRules() {
        Activity main = Start.launch();
        View badge = main.findViewById(R.id.mani_badge_view);
        // An alert that only starts with the system-message text is not a match, and a Xiaomi
        // message with that text as content but no "type" extra is not one either; both leave the
        // badge hidden.
        send(jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "系统消息：新版本", null));
        send(mi(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "系统消息", null));
        assertEquals(View.GONE, badge.getVisibility());
        // Unlike the JPush alert above, a Xiaomi type with extra text after the efficacy phrase
        // still shows the badge.
        send(mi(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "", "请更新疗效：高血压"));
        assertEquals(View.VISIBLE, badge.getVisibility());

        long now = System.currentTimeMillis();
        // Going by the checks below, this schedules reminders one day apart starting at now + 60
        // 000 ms and stores one LocalPushBean per reminder, whose no_id is that reminder's time.
        ActivityUtils.setJpush(7, "高血压", app, new DrugBean(), now + 60_000, 2, now);
        JPushLocalNotification first = JPushInterface.getLocalNotifications().get(0);
        // The first scheduled reminder is fed back as a JPush arrival, with the same content and
        // extras the service would deliver.
        send(jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, first.getContent(), first.getExtras()));
        List<LocalPushBean> left = DataSupport.findAll(LocalPushBean.class);
        assertEquals(1, left.size());
        // Only the second reminder's row is left: 60 000 + 24 × 3 600 000 = 86 460 000 ms after
        // now.
        assertEquals(now + 60_000 + 24 * 3600_000L, left.get(0).getNo_id());
    }

    /** Opening a medication reminder opens the drug list of its disease. */
    @Test
    public void openingReminderOpensDrugList() {
        String uid = App.login("13800000017");
        long diseaseId = App.backend().store.nextId();
        // The disease id appears as a number in the disease and as a string in the medicine. The
        // medicine name is what the drug list is expected to show later.
        JsonObject record = new JsonParser().parse("{\"customerId\":\"" + uid + "\",\"disease\":{\"id\":" + diseaseId
                + ",\"name\":\"高血压\",\"customerId\":\"" + uid + "\",\"isShare\":2},\"medicineList\":[{\"id\":1,\"drugUseId\":1,"
                + "\"medicineName\":\"硝苯地平\",\"diseaseId\":\"" + diseaseId + "\",\"diseaseName\":\"高血压\"}],\"trackList\":[],"
                + "\"iatrologyList\":[]}").getAsJsonObject();
        // The add is made while holding the store's monitor, the same lock SearchTest.addDisease
        // takes.
        synchronized (App.backend().store) {
            App.backend().store.table("diseases").add(record);
        }
        Start.launch();
        // The extras are a JSON string with notification_id, diseaseId and diseaseName. With the
        // reminder text as alert, opening the push routes to MyDrugListActivity with a
        // DiseaseDetailBean under "bean".
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "为了早日恢复健康，请记得按时服药!",
                "{\"notification_id\":\"1\",\"diseaseId\":\"" + diseaseId + "\",\"diseaseName\":\"高血压\"}"));
        Intent next = assertOpened(MyDrugListActivity.class);
        assertEquals("高血压", ((DiseaseDetailBean) next.getSerializableExtra("bean")).getDisease().getName());
        // Robolectric records the start without creating the activity, so the test builds it from
        // the same intent and waits for the medicine name loaded from the record added above.
        Activity drugs = Robolectric.buildActivity(MyDrugListActivity.class, next).setup().get();
        App.await(() -> App.texts(App.root(drugs)).contains("硝苯地平"));
    }

    /** PushUtils routes by text for all three services: message → InformationActivity, efficacy → PesticideActicity, else main. */
    @Test
    public void openingPushRoutesByItsText() {
        // No main screen is launched here; routing is judged only by the class of each next
        // started activity.
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "李四认为您的锦囊有用", null));
        assertOpened(InformationActivity.class);
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "请更新疗效", "{}"));
        assertOpened(PesticideActicity.class);
        // Text that matches neither the message phrases nor the efficacy phrase falls through to
        // the main activity.
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "欢迎使用", null));
        assertOpened(MainActivityNew.class);

        // Xiaomi: the "type" extra wins over the content; its reminder text uses an ASCII comma
        send(mi(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "欢迎使用", "王五评论了您的锦囊"));
        assertOpened(InformationActivity.class);
        send(mi(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "请更新疗效", null));
        assertOpened(PesticideActicity.class);
        // Built by hand because mi can only set a "type" extra, while this route reads
        // "diseaseId". The string "8" comes back as the bean's numeric disease id.
        MiPushMessage reminder = new MiPushMessage();
        reminder.setTitle("提醒");
        reminder.setContent("为了早日恢复健康,请记得按时服药!");
        reminder.setExtra(Collections.singletonMap("diseaseId", "8"));
        send(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_PAYLOAD, reminder));
        assertEquals(8, ((DiseaseDetailBean) assertOpened(MyDrugListActivity.class).getSerializableExtra("bean")).getDisease().getId());

        // Huawei: pushMsg is a JSON array whose first object holds the content (and a reminder's disease)
        send(new Intent(PushReceiver.ACTION_CLICK).putExtra("pushMsg", "[{\"content\":\"系统消息\"}]"));
        assertOpened(InformationActivity.class);
        send(new Intent(PushReceiver.ACTION_CLICK).putExtra("pushMsg",
                "[{\"content\":\"为了早日恢复健康，请记得按时服药!\",\"diseaseId\":\"9\",\"diseaseName\":\"糖尿病\"}]"));
        assertEquals("糖尿病", ((DiseaseDetailBean) assertOpened(MyDrugListActivity.class).getSerializableExtra("bean")).getDisease().getName());
        send(new Intent(PushReceiver.ACTION_CLICK).putExtra("pushMsg", "not json"));
        // Unparseable pushMsg starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A Huawei token is stored and sent with the next m/devLogin and m/login. */
    @Test
    public void huaweiTokenIsSentWithLogin() {
        // With the manufacturer reported as HUAWEI, the test expects the app to take the Huawei
        // token path, and pushType "2" on the user record.
        ShadowBuild.setManufacturer("HUAWEI");
        JsonObject user = login("13800000015");
        send(new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1"));
        // The token is kept in shared preferences under "HUAWEITOKEN" before any request carries
        // it.
        assertEquals("hw-token-1", SPUtils.get(app, "HUAWEITOKEN", ""));

        Start.launch();
        // The test polls the same user record object that login returned, so it sees the backend's
        // later updates once m/devLogin has arrived.
        App.await(() -> "hw-token-1".equals(str(user, "pushToken")));
        assertEquals("2", str(user, "pushType"));

        Activity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // The login screen already exists when the second token arrives. The record ending with
        // hw-token-2 shows that m/login sends the token stored at the time of the click.
        send(new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-2"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000015");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        App.await(() -> "hw-token-2".equals(str(user, "pushToken")));
    }

    /** Switching reminders off clears the local notifications; on again re-arms the future ones with their disease. */
    @Test
    public void switchingRemindersOnReschedulesThem() {
        JsonObject user = login("13800000016");
        long now = System.currentTimeMillis();
        // what saving a drug with a reminder for two days left behind (as the drug screens call it), plus an expired one
        ActivityUtils.setJpush(7, "高血压", app, new DrugBean(), now + 3600_000, 2, now);
        // An expired reminder, one hour in the past, stored beside the two future ones from
        // setJpush, so the store starts with three rows.
        new LocalPushBean(now - 3600_000, now, now - 3600_000, now - 3600_000).save();

        Activity reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The top bar's right text acts as the save button; toggling image_remind alone changes
        // nothing until save is clicked.
        View saveButton = ((TopBar) reminder.findViewById(R.id.reminder_topBar)).getRightTxt();
        click(reminder.findViewById(R.id.image_remind));
        click(saveButton);
        // Switching off empties the scheduled list and sets the user's isRemind to "0" on the
        // backend.
        App.await(() -> JPushInterface.getLocalNotifications().isEmpty());
        assertEquals("0", str(user, "isRemind"));

        click(reminder.findViewById(R.id.image_remind));
        click(saveButton);
        // Switching on schedules only the two future reminders, and the store is left with two
        // rows instead of three.
        App.await(() -> JPushInterface.getLocalNotifications().size() == 2);
        assertEquals("1", str(user, "isRemind"));
        assertEquals(2, DataSupport.findAll(LocalPushBean.class).size());
        JPushLocalNotification first = JPushInterface.getLocalNotifications().get(0);
        // The first scheduled reminder is the earliest, at now + 3 600 000 ms, exactly as setJpush
        // stored it.
        assertEquals(now + 3600_000, first.getBroadcastTime());

        // the user opens the reminder when it fires
        send(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, first.getContent(), first.getExtras()));
        // The disease id 7 passed to setJpush survives the off/on cycle and reaches the opened
        // drug list's bean.
        assertEquals(7, ((DiseaseDetailBean) assertOpened(MyDrugListActivity.class).getSerializableExtra("bean")).getDisease().getId());
    }

    // ---- the push services' part: their broadcasts ----

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so idling it lets them act before the caller
        // asserts.
        App.idle();
    }

    private static Intent jpush(String action, String alert, String extra) {
        Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, alert);
        // A null extra leaves EXTRA_EXTRA out of the intent entirely, rather than adding a null
        // value, as for a push sent without extras.
        return extra == null ? intent : intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    /**
     * Every message gets the same title. A null type sets no extras map at all, so receivers see a
     * message without "type".
     */
    private static Intent mi(String action, String content, String type) {
        MiPushMessage message = new MiPushMessage();
        message.setTitle("健康葫芦");
        message.setContent(content);
        if (type != null) {
            message.setExtra(Collections.singletonMap("type", type));
        }
        return new Intent(action).putExtra(PushMessageReceiver.EXTRA_PAYLOAD, message);
    }

    private Intent assertOpened(Class<? extends Activity> screen) {
        Intent next = App.nextStarted();
        // The class name of the started component must match; the intent is returned so that
        // callers can read its extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String str(JsonObject record, String field) {
        // Returns null when the field is absent or JSON null, and otherwise its string form, so
        // numbers compare as strings, as with isRemind "0".
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : null;
    }

    /** A logged-in user (App.login) and the backend's record of it. */
    private static JsonObject login(String phone) {
        String id = App.login(phone);
        // The record is looked up by id in the backend's "users" table, the same object the
        // backend later updates.
        return App.backend().store.find(App.backend().store.table("users"), "id", id);
    }
}
