/*
 * Robolectric tests that drive a disease record's detail page and the screens it opens: the drug
 * list, adding and editing drugs with reminders, imaging, and follow-ups with their comments, all
 * against the in-process backend that App posts to. Each test logs in its own account and seeds a
 * record and its parts by posting JSON through call(). It then opens the detail with detail() and
 * clicks through the UI with the helpers below. Results are checked through toasts, through
 * stored() copies of the backend rows read under the store's lock, and through scheduled JPush
 * notifications and LocalPushBean rows. JPush, EventBus and activity registrations are static, so
 * clearStatics resets them after every test, and the reminder tests also delete their
 * LocalPushBean rows.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.clickable;
import static com.ellafen.healthygourd.App.findText;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.DiseaseCreateTest.nextStarted;
import static com.ellafen.healthygourd.DiseaseCreateTest.open;
import static com.ellafen.healthygourd.DiseaseCreateTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.ui.activity.health.AddHealthSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.InputTempActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MedicalImageAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MedicalImageModifyActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDiseaseAddDrugActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDiseaseEditDrugActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDrugListActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.PesticideDiseaseDetailAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.PesticideModifyActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import backend.Backend;

/** A disease record's drugs (with reminders), imaging and follow-ups, from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class DiseasePartsTest {
    /**
     * The backend whose store the App posts reach; every read of its store in this class locks the
     * store object first.
     */
    private final Backend backend = App.backend();

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void clearStatics() {
        // the JPush stand-in and EventBus are static: leave nothing for other tests
        JPushInterface.clearLocalNotifications(RuntimeEnvironment.getApplication());
        EventBus.getDefault().removeAllStickyEvents();
        // this test's screens are never destroyed: they must not answer later tests' events (53 reloads, ...)
        for (Stage stage : Stage.values()) {
            // Every lifecycle stage is walked, so activities left resumed, paused or stopped are
            // all unregistered.
            App.unregister(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        }
    }

    /** The drug row of the detail opens the record's drug list with frequency, dose, price, reminders, days. */
    @Test
    public void drugListShowsTheRecordsDrugs() {
        // login returns the account id, which the helpers use as uid to find its devToken.
        String uid = App.login("13900012001");
        String id = record(uid, 2);
        // The images field has two semicolon-separated entries, which is why the list later shows
        // exactly two image cells for this drug.
        call("saveMedicine", uid, "{\"diseaseId\":" + id + ",\"medicineId\":1,\"medicineName\":\"苯磺酸氨氯地平片 5mg×7片\","
                + "\"medicineNums\":2,\"nums\":\"1片\",\"price\":\"28.50\",\"isRemind\":1,\"remind\":\"08:00;20:00\",\"continued\":7,\"images\":\"u1.jpg;u2.jpg\"}");
        // Waiting for the drug name means the record's parts have loaded before the frequency and
        // dose line is checked.
        Activity detail = detail(id, "苯磺酸氨氯地平片 5mg×7片");
        assertTrue(App.texts(root(detail)).contains("每日两次    1片/次"));

        clickText(root(detail), "苯磺酸氨氯地平片 5mg×7片");
        Activity list = open(MyDrugListActivity.class);
        // The list loads after it opens, so the test waits; reminder times stored with ';' are
        // shown separated by a space.
        App.await(() -> App.texts(root(list)).contains("08:00 20:00"));
        String shown = App.texts(root(list));
        assertTrue(shown, shown.contains("苯磺酸氨氯地平片 5mg×7片") && shown.contains("每日两次") && shown.contains("1片/次")
                && shown.contains("¥28.50") && shown.contains("7"));
        // One cell for each entry of "u1.jpg;u2.jpg".
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.drug_list_item_image_rv)).getAdapter().getItemCount());
    }

    /** A drug is deleted from the detail (long press) and another from the drug list (long press). */
    @Test
    public void deleteDrugsFromDetailAndList() {
        String uid = App.login("13900012002");
        String id = record(uid, 2);
        // One drug has a reminder and the other has none (empty times give isRemind 0 in drug()).
        drug(uid, id, "硝苯地平控释片 30mg×7片", "08:00", 1);
        drug(uid, id, "盐酸二甲双胍缓释片 0.5g×30片", "", 0);
        Activity detail = detail(id, "盐酸二甲双胍缓释片 0.5g×30片");
        // longClick climbs from the text to the first long-clickable ancestor, which is the row.
        longClick(root(detail), "硝苯地平控释片 30mg×7片");
        confirm("确定");
        // The detail's delete toast and the drug list's toast differ in their first character, so
        // each is matched exactly as that screen shows it.
        App.await(() -> drugs(id).size() == 1 && ShadowToast.showedToast("刪除成功"));

        clickText(root(detail), "盐酸二甲双胍缓释片 0.5g×30片");
        Activity list = open(MyDrugListActivity.class);
        App.await(() -> App.texts(root(list)).contains("盐酸二甲双胍缓释片 0.5g×30片"));
        longClick(root(list), "盐酸二甲双胍缓释片 0.5g×30片");
        confirm("确定");
        App.await(() -> drugs(id).size() == 0 && !App.texts(root(list)).contains("盐酸二甲双胍缓释片"));
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    /** A drug picked by search, with a photo and an 08:00 reminder, is saved and its reminder scheduled. */
    @Test
    public void addDrugWithPhotoAndReminder() throws Exception {
        String uid = App.login("13900012003");
        String id = record(uid, 2);
        // Every seeded record shows this text once its detail has loaded.
        Activity detail = detail(id, "心血管内科");
        // Tag 2 of the "+" menu opens the drug list.
        menu(detail, 2);
        Activity list = open(MyDrugListActivity.class);
        clickText(root(list), "添加药物");
        Activity add = open(MyDiseaseAddDrugActivity.class);
        // Tapping the name field opens the drug search screen.
        add.findViewById(R.id.add_drug_name_stv).performClick();
        idle();
        Activity search = open(DrugSearchActivity.class);
        ((EditText) search.findViewById(R.id.drug_search_et)).setText("氨氯地平");
        // Setting the query is enough to start the search; the result appears asynchronously.
        App.await(() -> App.texts(root(search)).contains("苯磺酸氨氯地平片 5mg×7片"));
        clickText(root(search), "苯磺酸氨氯地平片 5mg×7片");
        // Picking a search result fills the add form, including the price shown here.
        assertTrue(App.texts(root(add)).contains("￥ 28.50"));
        // The checkbox turns reminders on so that a reminder time can be added.
        add.findViewById(R.id.add_drug_alem_cb).performClick();
        // A null time taps the last row of the reminder list, the "add" row, which opens the time
        // picker.
        clock(add, null);
        pickTime(8, 0);
        pickPhoto(add, R.id.add_drug_rv);
        save(add);
        // One time for one day gives one local notification, and the screen finishes only after
        // saving.
        App.await(() -> add.isFinishing() && JPushInterface.getLocalNotifications().size() == 1);

        JsonObject drug = drugs(id).get(0).getAsJsonObject();
        assertEquals("苯磺酸氨氯地平片 5mg×7片", drug.get("medicineName").getAsString());
        assertEquals(1, drug.get("medicineId").getAsInt());
        assertEquals("08:00", drug.get("remind").getAsString());
        // The days field was never touched on this form, and 1 is what gets stored.
        assertEquals(1, drug.get("continued").getAsInt());
        assertTrue(drug.get("images").getAsString().matches("u\\d+\\.jpg"));
        JPushLocalNotification reminder = JPushInterface.getLocalNotifications().get(0);
        // today() builds today's 08:00 in local time, with seconds and milliseconds zeroed.
        assertEquals(today(8, 0), reminder.getBroadcastTime());
        assertTrue(reminder.getExtras().contains("\"diseaseId\":\"" + id + "\""));
        // the new row opens for editing with the id the server gave it
        App.await(() -> {
            clickText(root(list), "苯磺酸氨氯地平片 5mg×7片");
            return ((DrugBean) nextStarted().getSerializableExtra("drugbean")).getId() == drug.get("id").getAsInt();
        });
        // Clearing the kept reminders keeps later tests' reminders() and kept() from seeing this
        // test's rows.
        DataSupport.deleteAll(LocalPushBean.class);
    }

    /** Editing a drug's reminder times and days replaces its scheduled reminders; another drug's at those times stay. */
    @Test
    public void editDrugReplacesItsReminders() {
        String uid = App.login("13900012004");
        String id = record(uid, 2);
        String edited = "硝苯地平控释片 30mg×7片";
        String other = "阿司匹林肠溶片 100mg×30片";
        // Both drugs share the same two times, so the check after the edit shows that only the
        // edited drug's reminders change.
        drug(uid, id, edited, "07:15;19:45", 4);
        drug(uid, id, other, "07:15;19:45", 3);
        // what saving them left behind: the edited drug's reminders from yesterday for 4 days, the other's from today for 3
        reminders(id, edited, -1, 4, 7, 15, 19, 45);
        reminders(id, other, 0, 3, 7, 15, 19, 45);
        Activity detail = detail(id, edited);
        clickText(root(detail), edited);
        Activity list = open(MyDrugListActivity.class);
        App.await(() -> App.texts(root(list)).contains("07:15"));
        clickText(root(list), edited);
        Activity edit = open(MyDiseaseEditDrugActivity.class);
        // Tapping the row showing 07:15 removes that time, which cancels its reminders and leaves
        // the edited drug's 19:45 ones, 4 in all.
        clock(edit, "07:15");
        App.await(() -> reminders(edited).size() == 4);
        assertEquals(6, reminders(other).size());
        // After the removal, the JPush notification ids and the kept LocalPushBean ids must still
        // be the same set.
        assertEquals(scheduled(), kept());
        clock(edit, null);
        pickTime(8, 40);
        // The keep-time field opens the number input screen, where the days are typed.
        edit.findViewById(R.id.add_drug_keep_time_stv).performClick();
        idle();
        Activity days = open(InputTempActivity.class);
        ((EditText) days.findViewById(R.id.input_temp_edt)).setText("2");
        save(days);
        save(edit);
        // One day in milliseconds: 24 × 3,600,000 = 86,400,000.
        long day = 24 * 3600_000L;
        // Two times over 2 days from today, sorted: today 08:40, today 19:45, then both again one
        // day later. Yesterday's and the 07:15 reminders must be gone.
        App.await(() -> edit.isFinishing() && reminders(edited).equals(
                Arrays.asList(today(8, 40), today(19, 45), today(8, 40) + day, today(19, 45) + day)));

        JsonObject drug = drugs(id).get(0).getAsJsonObject();
        assertEquals("08:40;19:45", drug.get("remind").getAsString());
        assertEquals(2, drug.get("continued").getAsInt());
        // The other drug's 6 reminders at the same times are left alone.
        assertEquals(6, reminders(other).size());
        assertEquals(scheduled(), kept());
        App.await(() -> App.texts(root(list)).contains("08:40 19:45"));
        DataSupport.deleteAll(LocalPushBean.class);
    }

    /** Deleting every reminder time of a drug, its reminder left on, stores no time. */
    @Test
    public void deleteEveryReminderTime() {
        String uid = App.login("13900012014");
        String id = record(uid, 2);
        String name = "硝苯地平控释片 30mg×7片";
        drug(uid, id, name, "07:15;19:45", 4);
        clickText(root(detail(id, name)), name);
        Activity list = open(MyDrugListActivity.class);
        App.await(() -> App.texts(root(list)).contains("07:15"));
        clickText(root(list), name);
        Activity edit = open(MyDiseaseEditDrugActivity.class);
        RecyclerView clocks = edit.findViewById(R.id.add_drug_clock_rv);
        // Each time is removed in turn, and the test waits for the row count to drop by one so the
        // next lookup sees the updated rows.
        for (String time : new String[]{"07:15", "19:45"}) {
            int rows = clocks.getAdapter().getItemCount();
            clock(edit, time);
            App.await(() -> clocks.getAdapter().getItemCount() == rows - 1);
        }
        save(edit);
        // With every time removed, the remind field is stored as an empty string, not dropped.
        App.await(() -> edit.isFinishing() && "".equals(drugs(id).get(0).getAsJsonObject().get("remind").getAsString()));
    }

    /** The empty imaging row opens the imaging form; the record is saved with the record's date. */
    @Test
    public void addImaging() {
        String uid = App.login("13900012005");
        String id = record(uid, 2);
        Activity detail = detail(id, "心血管内科");
        // Row 0 of the empty imaging list is the placeholder row that opens the add form.
        row(detail, R.id.rc_yixueyingxiang, 0).performClick();
        idle();
        Activity image = open(MedicalImageAddActivity.class);
        ((EditText) image.findViewById(R.id.medical_image_name_et)).setText("胸部CT");
        ((EditText) image.findViewById(R.id.medical_image_result_et)).setText("未见异常");
        ((EditText) image.findViewById(R.id.medical_image_show_et)).setText("双肺纹理清晰");
        save(image);
        App.await(() -> ShadowToast.showedToast("更新成功") && image.isFinishing());

        JsonObject record = stored(id);
        JsonObject iatrology = record.getAsJsonArray("iatrologyList").get(0).getAsJsonObject();
        assertEquals("胸部CT", iatrology.get("iatrologyName").getAsString());
        assertEquals("双肺纹理清晰", iatrology.get("iatrologyShow").getAsString());
        // No date was picked, so the imaging time equals the record's createTime.
        assertEquals(record.getAsJsonObject("disease").get("createTime").getAsLong(), iatrology.get("iatrologyTime").getAsLong());
    }

    /** An imaging record is edited; its date stays unless another one is picked. */
    @Test
    public void editImaging() {
        String uid = App.login("13900012006");
        String id = record(uid, 2);
        call("saveIatrology", uid, "{\"diseaseId\":" + id + ",\"iatrologyTime\":\"2020-5-6\",\"iatrologyName\":\"胸部CT\","
                + "\"iatrologyDiagnosis\":\"未见异常\",\"iatrologyShow\":\"双肺纹理清晰\"}");
        // The stored time is read back as a long after the backend has converted the posted date
        // text, so it can be compared after the edit.
        long date = stored(id).getAsJsonArray("iatrologyList").get(0).getAsJsonObject().get("iatrologyTime").getAsLong();
        Activity detail = detail(id, "胸部CT");
        clickText(root(detail), "胸部CT");
        Activity image = open(MedicalImageModifyActivity.class);
        // The form shows the stored date with month and day zero-padded.
        assertTrue(App.texts(root(image)).contains("2020-05-06"));
        ((EditText) image.findViewById(R.id.medical_image_name_et)).setText("胸部增强CT");
        save(image);
        App.await(() -> ShadowToast.showedToast("更新成功") && image.isFinishing());

        JsonObject iatrology = stored(id).getAsJsonArray("iatrologyList").get(0).getAsJsonObject();
        assertEquals("胸部增强CT", iatrology.get("iatrologyName").getAsString());
        assertEquals(date, iatrology.get("iatrologyTime").getAsLong());
    }

    /** A photo of an imaging record opens the preview of that record's photos, all of them. */
    @Test
    public void imagingPhotoOpensItsOwnPhotos() {
        String uid = App.login("13900012013");
        String id = record(uid, 2);
        call("saveIatrology", uid, "{\"diseaseId\":" + id + ",\"iatrologyTime\":\"2020-5-6\",\"iatrologyName\":\"胸部CT\","
                + "\"iatrologyDiagnosis\":\"未见异常\",\"iatrologyShow\":\"双肺纹理清晰\",\"iatrologyImages\":\"a1.jpg\"}");
        call("saveIatrology", uid, "{\"diseaseId\":" + id + ",\"iatrologyTime\":\"2020-6-8\",\"iatrologyName\":\"心脏彩超\","
                + "\"iatrologyDiagnosis\":\"左室肥厚\",\"iatrologyShow\":\"室间隔增厚\",\"iatrologyImages\":\"b1.jpg;b2.jpg;b3.jpg;b4.jpg;b5.jpg\"}");
        Activity detail = detail(id, "心脏彩超");
        // The rows are expected in the order they were saved: index 0 holds the one-photo record
        // and index 1 the five-photo one.
        for (int index = 0; index < 2; index++) {
            View photos = row(detail, R.id.rc_yixueyingxiang, index).findViewById(R.id.rc_img);
            // The nested photo list is measured (a 0 spec is UNSPECIFIED) and laid out by hand so
            // that its children exist to be clicked.
            photos.measure(0, 0);
            photos.layout(0, 0, 1000, 1000);
            ((RecyclerView) photos).getChildAt(0).findViewById(R.id.iv_img).performClick();
            idle();
            // The preview intent carries the record's whole photo list, and it opens at its first
            // photo.
            List<ImageItem> shown = (List<ImageItem>) App.nextStarted().getSerializableExtra("extra_image_items");
            assertEquals(index == 0 ? 1 : 5, shown.size());
            assertTrue(shown.get(0).path.endsWith(index == 0 ? "a1.jpg" : "b1.jpg"));
        }
    }

    /** A "cured" follow-up with a photo; "去总结" writes the summary tip first, then the follow-up is saved. */
    @Test
    public void postCuredFollowUpWithSummary() throws Exception {
        String uid = App.login("13900012007");
        String id = record(uid, 2);
        Activity detail = detail(id, "心血管内科");
        menu(detail, 1);
        Activity add = open(PesticideDiseaseDetailAddActivity.class);
        // The new follow-up form starts with this effect, which is stored as effect 1.
        assertTrue(App.texts(root(add)).contains("痊愈"));
        ((EditText) add.findViewById(R.id.pesticide_add_current_effect_edit)).setText("血压已平稳");
        pickPhoto(add, R.id.pesticide_add_image_rv);
        save(add);
        // Saving asks first; choosing "去总结" opens the summary screen, and the follow-up is saved
        // only after the summary is.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去总结");
        Activity summary = open(AddHealthSilkBagActivity.class);
        ((EditText) summary.findViewById(R.id.addhealth_silkbag_disexp)).setText("按时服药，低盐饮食");
        save(summary);
        App.await(() -> add.isFinishing() && ShadowToast.showedToast("保存成功"));

        JsonObject record = stored(id);
        JsonObject track = record.getAsJsonArray("trackList").get(0).getAsJsonObject();
        assertEquals(1, track.get("effect").getAsInt());
        assertEquals("血压已平稳", track.get("description").getAsString());
        assertTrue(track.get("imgs").getAsString().matches("u\\d+\\.jpg"));
        // The summary is stored in the silkbags table for the account and linked to this record.
        synchronized (backend.store) {
            assertEquals(id, backend.store.find(backend.store.table("silkbags"), "customerId", uid).get("diseaseId").getAsString());
        }
    }

    /** A follow-up is edited from the detail: effect 好转 and a new description. */
    @Test
    public void editFollowUp() {
        String uid = App.login("13900012008");
        String id = record(uid, 2);
        // The record starts with effect 3 and a freshTime in milliseconds, given as text.
        call("saveTrack", uid, "{\"diseaseId\":" + id + ",\"effect\":3,\"isSideEffect\":1,\"degree\":-1,\"description\":\"刚开始服药\","
                + "\"badDescription\":\"\",\"freshTime\":\"1588723200000\"}");
        Activity detail = detail(id, "刚开始服药");
        clickText(root(detail), "刚开始服药");
        Activity edit = open(PesticideModifyActivity.class);
        edit.findViewById(R.id.pesticide_add_effect_stv).performClick();
        idle();
        // Choosing this type is stored as effect 2.
        clickText(root(open(ChooseTypeActivity.class)), "好转");
        ((EditText) edit.findViewById(R.id.pesticide_add_current_effect_edit)).setText("血压下降");
        save(edit);
        // The confirmation dialog must be dismissed before the save goes through.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        App.await(() -> edit.isFinishing() && ShadowToast.showedToast("保存成功"));

        JsonObject record = stored(id);
        // Still one follow-up, so editing replaced the row instead of adding another.
        assertEquals(1, record.getAsJsonArray("trackList").size());
        JsonObject track = record.getAsJsonArray("trackList").get(0).getAsJsonObject();
        assertEquals(2, track.get("effect").getAsInt());
        assertEquals("血压下降", track.get("description").getAsString());
        // The edit leaves freshTime as it was.
        assertEquals(1588723200000L, track.get("freshTime").getAsLong());
    }

    /** A follow-up is deleted by a long press on it. */
    @Test
    public void deleteFollowUp() {
        String uid = App.login("13900012009");
        String id = record(uid, 2);
        call("saveTrack", uid, "{\"diseaseId\":" + id + ",\"effect\":2,\"isSideEffect\":1,\"degree\":-1,\"description\":\"好转中\"}");
        Activity detail = detail(id, "好转中");
        longClick(root(detail), "好转中");
        confirm("确定");
        App.await(() -> stored(id).getAsJsonArray("trackList").size() == 0 && ShadowToast.showedToast("刪除成功"));
    }

    /** Another user reads a public follow-up, marks it useful, comments and deletes the comment. */
    @Test
    public void followUpUsefulAndComments() {
        String owner = App.login("13900012010");
        // isShare 1 makes the record public, so a second account can read its follow-up.
        String id = record(owner, 1);
        call("saveTrack", owner, "{\"diseaseId\":" + id + ",\"effect\":2,\"isSideEffect\":1,\"degree\":-1,\"description\":\"好转中\"}");
        String trackId = stored(id).getAsJsonArray("trackList").get(0).getAsJsonObject().get("id").getAsString();
        // Logging in again switches the account the app posts as.
        App.login("13900012011");
        // setup() runs create, start and resume, and the track id is passed as the "id" extra.
        Activity track = Robolectric.buildActivity(ContinUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContinUpdateActivity.class).putExtra("id", trackId)).setup().get();
        App.await(() -> App.texts(root(track)).contains("好转中"));
        track.findViewById(R.id.tv_useful).performClick();
        App.await(() -> App.texts(root(track)).contains("有用 1"));
        ((EditText) track.findViewById(R.id.edt_send)).setText("坚持服药");
        track.findViewById(R.id.tv_send).performClick();
        App.await(() -> App.texts(root(track)).contains("评论 1"));

        // The comment row's text as the screen renders it, with the author part masked.
        clickText(root(track), "用****1：坚持服药");
        confirm("确定");
        App.await(() -> App.texts(root(track)).contains("评论 0"));
        // The comment is removed from the backend too, not only from the screen.
        assertEquals(0, stored(id).getAsJsonArray("trackList").get(0).getAsJsonObject().getAsJsonArray("comments").size());
    }

    /** The imaging and drug screens refuse to save without their required name. */
    @Test
    public void refusals() {
        String uid = App.login("13900012012");
        String id = record(uid, 2);
        Activity detail = detail(id, "心血管内科");
        // Tag 3 opens the imaging form; saving it empty is refused with a toast.
        menu(detail, 3);
        Activity image = open(MedicalImageAddActivity.class);
        save(image);
        assertEquals("影像名称不能为空!", ShadowToast.getTextOfLatestToast());
        // The detail page is still open underneath, so its menu is used again for the drug form.
        menu(detail, 2);
        Activity list = open(MyDrugListActivity.class);
        clickText(root(list), "添加药物");
        save(open(MyDiseaseAddDrugActivity.class));
        assertEquals("药物名称不能为空!", ShadowToast.getTextOfLatestToast());
    }

    // ---- preconditions and screen helpers ----

    /** A stored record of the account (m/disease as the new-record screen sends it): 陈志强's 高血压, isShare 1 public / 2 only me. */
    private String record(String uid, int isShare) {
        // The account's own patient entry, which the new record refers to.
        String patientId = DiseaseCreateTest.patient(backend, uid, "本人");
        // Diagnosis, hospital and doctor ids are fixed, so every seeded record looks alike apart
        // from isShare.
        JsonObject reply = call("disease", uid, "{\"customerId\":\"" + uid + "\",\"patientId\":\"" + patientId
                + "\",\"diagnosisId\":1,\"hospitalId\":2,\"doctorId\":4,\"isShare\":" + isShare + "}");
        // The new record's id is read from result.disease.id in the reply.
        return reply.getAsJsonObject("result").getAsJsonObject("disease").get("id").getAsString();
    }

    /** Posts as the app does for the logged-in account `uid` and returns the reply envelope. */
    private JsonObject call(String path, String uid, String body) {
        try {
            String devToken;
            synchronized (backend.store) {
                // The devToken that login stored for the account is what authenticates the post.
                devToken = backend.store.find(backend.store.table("users"), "id", uid).get("devToken").getAsString();
            }
            // The token becomes the first field: {"diseaseId":5} turns into
            // {"devToken":"T","diseaseId":5}. A comma is added after it, so the body must be an
            // object with at least one field.
            return App.post(path, body.replaceFirst("\\{", "{\"devToken\":\"" + devToken + "\","));
        } catch (Exception e) {
            // Checked exceptions are wrapped so that tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seeds a drug with a fixed dose and price and no images; isRemind is 1 only when times are
     * given, and remind holds them ';'-separated.
     */
    private void drug(String uid, String id, String name, String remind, int days) {
        call("saveMedicine", uid, "{\"diseaseId\":" + id + ",\"medicineName\":\"" + name + "\",\"medicineNums\":1,\"nums\":\"1片\","
                + "\"price\":\"10\",\"isRemind\":" + (remind.isEmpty() ? 0 : 1) + ",\"remind\":\"" + remind + "\",\"continued\":" + days + ",\"images\":\"\"}");
    }

    /** What saving drug `name` of record `id` scheduled: its reminders at each hour, minute pair for `days` days from today + `from` days. */
    private static void reminders(String id, String name, int from, int days, int... times) {
        // Only the name is set, and reminders(name) later matches on the medicineName that ends up
        // in each reminder's extras.
        DrugBean drug = new DrugBean();
        drug.setMedicineName(name);
        for (int i = 0; i < times.length; i += 2) {
            // One setJpush call is made per time pair, starting at today's hour:minute shifted by
            // `from` days, for `days` days, under the disease name "高血压".
            ActivityUtils.setJpush(Long.parseLong(id), "高血压", RuntimeEnvironment.getApplication(), drug,
                    today(times[i], times[i + 1]) + from * 24 * 3600_000L, days, System.currentTimeMillis());
        }
    }

    /** The times of the reminders kept for drug `name`, in order. */
    private static List<Long> reminders(String name) {
        List<Long> times = new ArrayList<>();
        for (LocalPushBean bean : DataSupport.findAll(LocalPushBean.class)) {
            // Reminders are told apart only by the drug name inside their extras text.
            if (bean.getExtras().contains("\"medicineName\":\"" + name + "\"")) {
                times.add(bean.getTime());
            }
        }
        // Sorted ascending, so the result can be compared with an ordered list.
        Collections.sort(times);
        return times;
    }

    /** The notification ids of the kept reminders, and of the local notifications JPush holds. */
    private static Set<Long> kept() {
        // A TreeSet makes the comparison with scheduled() ignore order and duplicates.
        Set<Long> ids = new TreeSet<>();
        for (LocalPushBean bean : DataSupport.findAll(LocalPushBean.class)) {
            ids.add(bean.getNo_id());
        }
        return ids;
    }

    /**
     * The notification ids JPush holds, in the same form as kept() so the two sets can be
     * compared.
     */
    private static Set<Long> scheduled() {
        Set<Long> ids = new TreeSet<>();
        for (JPushLocalNotification notification : JPushInterface.getLocalNotifications()) {
            ids.add(notification.getNotificationId());
        }
        return ids;
    }

    /**
     * Read from a deep copy of the stored record, so later changes do not show in it.
     */
    private JsonArray drugs(String id) {
        return stored(id).getAsJsonArray("medicineList");
    }

    /**
     * The current date in the local time zone, at hour:minute with seconds and milliseconds
     * zeroed.
     */
    private static long today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Opens the detail's "+" menu and taps its button `tag` (1 follow-up, 2 drugs, 3 imaging). */
    private static void menu(Activity detail, int tag) {
        // The first FloatingActionButton in a depth-first walk is the "+" menu.
        find(root(detail), FloatingActionButton.class).performClick();
        idle();
        // findViewWithTag compares with equals, so the boxed int matches the Integer tags of the
        // menu buttons.
        root(detail).findViewWithTag(tag).performClick();
        idle();
    }

    /**
     * A depth-first pre-order search that returns the first view of `type`, or null when there is
     * none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row `index` of a list, laid out. */
    private static View row(Activity activity, int list, int index) {
        // A RecyclerView creates child views only when laid out. The width is exactly 1000 and the
        // height is laid out at 3000 so the rows fit; nothing is scrolled, so child index equals
        // row position.
        RecyclerView view = activity.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1000, 3000);
        return view.getChildAt(index);
    }

    /** Taps the +/- of the reminder row showing `time` (null: the "add" row, the last one). */
    private static void clock(Activity activity, String time) {
        // Both adding and removing a time go through the same icon on a row.
        RecyclerView clocks = activity.findViewById(R.id.add_drug_clock_rv);
        // Laying the list out first makes its rows exist as children.
        row(activity, R.id.add_drug_clock_rv, 0);
        View item = clocks.getChildAt(clocks.getChildCount() - 1);
        // With a time given, the last row containing that text wins; with null the loop is skipped
        // and the add row is used.
        for (int i = 0; time != null && i < clocks.getChildCount(); i++) {
            if (findText(clocks.getChildAt(i), time) != null) {
                item = clocks.getChildAt(i);
            }
        }
        item.findViewById(R.id.clock_item_add_iv).performClick();
        idle();
    }

    /** Sets the open time picker's wheels and confirms. */
    private static void pickTime(int hour, int minute) {
        // The picker is the newest dialog, and its first NumberPicker is taken as the hour wheel.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker hours = (NumberPicker) find(picker, NumberPicker.class);
        hours.setValue(hour);
        ViewGroup wheels = (ViewGroup) hours.getParent();
        ((NumberPicker) wheels.getChildAt(wheels.indexOfChild(hours) + 2)).setValue(minute);
        clickText(picker, "确定");
    }

    private static void longClick(View root, String text) {
        View view = findText(root, text);
        // Climbs from the text view up the parents until it reaches a view that handles long
        // presses.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /** Taps `button` of the newest dialog. */
    private static void confirm(String button) {
        // Only the newest dialog is used, so it must be the one the last action opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), button);
    }

    /** Taps the photo grid's add cell and answers the picker with a real jpg (compressed before upload). */
    private static void pickPhoto(Activity activity, int grid) throws Exception {
        // The grid is laid out so that its last child, the add cell, exists.
        row(activity, grid, 0);
        RecyclerView list = activity.findViewById(grid);
        clickable(list.getChildAt(list.getChildCount() - 1)).performClick();
        idle();
        // App.picked wraps a real temporary .jpg file in the picker's result intent.
        Intent picked = App.picked(File.createTempFile("photo", ".jpg"));
        // The result is delivered to the activity for the intent it just started, with
        // ImagePicker's items result code.
        shadowOf(activity).receiveResult(nextStarted(), ImagePicker.RESULT_CODE_ITEMS, picked);
        idle();
    }

    private JsonObject stored(String id) {
        synchronized (backend.store) {
            // A linear scan of the diseases table, matching on disease.id as a string.
            for (JsonObject record : backend.store.table("diseases")) {
                if (id.equals(record.getAsJsonObject("disease").get("id").getAsString())) {
                    // A deep copy lets the caller read the record after the lock is released.
                    return record.deepCopy();
                }
            }
        }
        // A missing record fails the test instead of returning null.
        throw new AssertionError("no record " + id);
    }

    /** The detail page of record `id`, once it shows `text`. */
    private static Activity detail(String id, String text) {
        Activity detail = Robolectric.buildActivity(DiseaseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiseaseDetailActivity.class).putExtra("id", id)).setup().get();
        // The detail loads its data after it is set up, so the page is returned only once `text`
        // appears.
        App.await(() -> App.texts(root(detail)).contains(text));
        return detail;
    }
}
