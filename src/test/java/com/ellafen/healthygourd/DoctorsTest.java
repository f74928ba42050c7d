/*
 * Robolectric tests that drive the doctor screens against the backend returned by App.backend(). A
 * test logs in, seeds patients and outcome records through the HomeTest helpers, and builds a
 * screen with `doctor` or Start.launch. Because the screens fill in asynchronously, it waits with
 * App.await for the expected rows, texts or chart data. It then checks widget state, toasts and
 * started intents, or reads the backend store directly. After a click, idle() runs the main looper
 * so that nextStarted can see the intent the click launched.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.follow;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.nextStarted;
import static com.ellafen.healthygourd.App.open;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.HomeTest.click;
import static com.ellafen.healthygourd.HomeTest.patient;
import static com.ellafen.healthygourd.HomeTest.popupRoot;
import static com.ellafen.healthygourd.HomeTest.record;
import static com.ellafen.healthygourd.HomeTest.rows;
import static com.ellafen.healthygourd.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.home.DiscernActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorDataAnalysisActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectListActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientEffectByDocActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {
    /**
     * Seeds records through the HomeTest helpers and is read back to check what the app sent, as
     * with the uploaded case identification.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = App.backend();
    }

    /** A doctor's page: header (hospital, level, department, title, ring) and paged outcomes; then listed under 医生. */
    @Test
    public void doctorEfficacyPage() {
        // Each test here logs in with a number no other test in this class uses, so the patients
        // and records it seeds belong to a user of its own.
        String uid = App.login("13900000701");
        String patient = patient(backend, uid, "何先生", 1, "1962-5-01");
        // Twelve records under doctor 9, the same id that doctor(9) opens. The suffixes 0–11 and
        // time offsets i keep every row distinct, and the first nine differ from the last three in
        // two numeric arguments.
        for (int i = 0; i < 12; i++) {
            record(backend, uid, patient, i < 9 ? 1 : 2, 9, "血压波动" + i, "降压治疗", "300", i < 9 ? 2 : 4, "缬沙坦胶囊", 1_600_000_000_000L + i);
        }
        Activity page = doctor(9);
        // The page loads after setup returns, so the test waits for the text of the last record
        // seeded before reading the header.
        App.await(() -> App.texts(root(page)).contains("血压波动11"));
        String shown = App.texts(root(page));
        // The hospital, level, department and title come from the backend's data for doctor 9; the
        // final "12" matches the number of records seeded above.
        for (String text : new String[]{"吴刚", "北京大学第一医院", "三级甲等", "普外科  主治医师", "12"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.effect_rate_View).getVisibility());
        ((TwinklingRefreshLayout) page.findViewById(R.id.doctor_detail_effect_RefreshLayout)).startLoadMore();
        App.await(() -> rows(page, R.id.doctor_detail_effect_rv) == 13);

        // The second half reaches the same doctor from the home screen's doctors entry and its
        // history list.
        Activity main = Start.launch();
        main.findViewById(R.id.home_Doctor_effect).performClick();
        idle();
        Activity history = open(DoctorEffectListActivity.class);
        assertTrue(App.texts(root(history)).contains("吴刚"));
        ListView list = history.findViewById(R.id.doctor_history_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = nextStarted();
        assertEquals(DoctorEffectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The doctor id travels as a String extra, which is why `doctor` appends the number to an
        // empty string.
        assertEquals("9", next.getStringExtra("doctorId"));
    }

    /** The filter popup (a diagnosis of the doctor, a result) and the keyword search narrow the outcomes. */
    @Test
    public void filterAndSearchOutcomes() {
        String uid = App.login("13900000702");
        // Two records under doctor 8 that differ in their first numeric argument, symptom and
        // drug, so each filter below keeps exactly one of them.
        String patient = patient(backend, uid, "蒋女士", 2, "1972-5-01");
        record(backend, uid, patient, 1, 8, "头晕", "降压", "200", 2, "硝苯地平控释片", 1_600_000_000_000L);
        record(backend, uid, patient, 11, 8, "咳嗽气喘", "雾化", "500", 3, "布地奈德混悬液", 1_600_000_001_000L);
        Activity page = doctor(8);
        App.await(() -> rows(page, R.id.doctor_detail_effect_rv) == 3);

        page.findViewById(R.id.doctor_effect_detail_topbar_right_txt).performClick();
        idle();
        // The popup's diagnosis options load asynchronously, so the test waits for one of them
        // before it clicks.
        App.await(() -> App.texts(popupRoot()).contains("小儿支气管肺炎"));
        click(popupRoot(), "高血压");
        click(popupRoot(), "确定");
        // Choosing 高血压 leaves a single record, 2 rows with the extra one, and that record is the
        // one whose symptom is 头晕.
        App.await(() -> rows(page, R.id.doctor_detail_effect_rv) == 2 && App.texts(root(page)).contains("头晕"));

        page.findViewById(R.id.doctor_effect_detail_topbar_right_txt).performClick();
        idle();
        // Resetting and confirming brings back all three rows, so the keyword search starts from
        // the unfiltered list.
        click(popupRoot(), "重置");
        click(popupRoot(), "确定");
        App.await(() -> rows(page, R.id.doctor_detail_effect_rv) == 3);
        EditText search = page.findViewById(R.id.doctor_detail_effect_tvSearch);
        search.setText("气喘");
        // The search runs on the keyboard's done action rather than on a text change, so setText
        // alone would not narrow the list.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.await(() -> rows(page, R.id.doctor_detail_effect_rv) == 2 && App.texts(root(page)).contains("咳嗽气喘"));
    }

    /** The star follows the doctor (a type 3 follow, shown on the next visit) and unfollows him. */
    @Test
    public void followAndUnfollowADoctor() {
        String uid = App.login("13900000703");
        Activity page = doctor(7);
        App.await(() -> App.texts(root(page)).contains("赵立新"));
        page.findViewById(R.id.doctor_effect_detail_topbar_collection).performClick();
        App.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // follow(uid, "3", "7") looks up the stored type 3 follow of doctor 7; it is non-null here
        // and null after the unfollow.
        assertNotNull(follow(uid, "3", "7"));
        // The focus tab's doctor list must now include the followed doctor.
        Activity focus = Robolectric.buildActivity(com.ellafen.healthygourd.ui.activity.focus.EffectActivity.class).setup().get();
        App.await(() -> App.texts(root(focus)).contains("赵立新"));
        // A fresh page reads the follow state while it loads, so its star is built from the
        // selected drawable.
        Activity again = doctor(7);
        App.await(() -> App.texts(root(again)).contains("赵立新"));
        assertEquals(R.drawable.btn_collection_selected, shadowOf(((ImageView) again.findViewById(
                R.id.doctor_effect_detail_topbar_collection)).getDrawable()).getCreatedFromResId());
        idle();
        // The click goes to the first page, whose star is now in the followed state, so this click
        // unfollows.
        page.findViewById(R.id.doctor_effect_detail_topbar_collection).performClick();
        App.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(follow(uid, "3", "7"));
    }

    /** An outcome row → that patient's record under the doctor: profile, cost, symptom, treatment, drugs, follow-up, lab. */
    @Test
    public void readOneOutcome() {
        String uid = App.login("13900000704");
        String patient = patient(backend, uid, "韩先生", 1, "1955-5-01");
        JsonObject record = record(backend, uid, patient, 2, 12, "胸痛胸闷", "支架植入", "38000", 2, "阿司匹林肠溶片", 1_600_000_000_000L);
        // The lab result is a JSON string inside the disease object, holding a millisecond time
        // and an image name that the outcome page shows.
        record.getAsJsonObject("disease").addProperty("testResult", "{\"date\":\"1589947200000\",\"images\":\"lab.jpg\"}");
        Activity page = doctor(12);
        App.await(() -> App.texts(root(page)).contains("胸痛胸闷"));
        click(root(page), "胸痛胸闷");
        Activity outcome = open(PatientEffectByDocActivity.class);
        App.await(() -> App.texts(root(outcome)).contains("支架植入"));
        String shown = App.texts(root(outcome));
        // "38000.00" is the cost "38000" shown with two decimals, and 男 is the patient's gender 1.
        for (String text : new String[]{"冠心病", "38000.00", "阿司匹林肠溶片", "复查好多了", "男", "2020-05-20"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        outcome.findViewById(R.id.patient_effectbydoctor_View_result).performClick();
        idle();
        // Opening the lab result starts a screen with a "type" extra of "1".
        assertEquals("1", nextStarted().getStringExtra("type"));
    }

    /** The success ring → the doctor's charts: all outcomes, then one bar per diagnosis. */
    @Test
    public void doctorSuccessCharts() {
        String uid = App.login("13900000705");
        String patient = patient(backend, uid, "曹女士", 2, "1968-5-01");
        // Ten records under doctor 5. Values 1 and 3 in the ninth argument count as success and
        // failure: i = 0–6 gives 7 successes and i = 7–9 gives 3 failures. The first argument
        // takes two values (2 for i < 6, otherwise 11), giving two diagnoses.
        for (int i = 0; i < 10; i++) {
            record(backend, uid, patient, i < 6 ? 2 : 11, 5, "胸闷" + i, "扩冠", "100", i < 7 ? 1 : 3, "单硝酸异山梨酯片", 1_600_000_000_000L + i);
        }
        Activity page = doctor(5);
        App.await(() -> App.texts(root(page)).contains("刘芳") && page.findViewById(R.id.effect_rate_View) != null);
        tap(page.findViewById(R.id.effect_rate_View));
        Intent next = nextStarted();
        // The doctor arrives as a Parcelable bean that carries the success and failure counts the
        // charts are drawn from.
        DoctorQueryVoBean doctor = next.getParcelableExtra("doctorBean");
        assertEquals(7, doctor.getSuccessNumber());
        assertEquals(3, doctor.getFailureNumber());
        // Built with the same intent, so the chart screen gets the bean as the ring's tap sent it.
        Activity charts = Robolectric.buildActivity(DoctorDataAnalysisActivity.class, next).setup().get();
        App.await(() -> {
            HorizontalBarChart two = charts.findViewById(R.id.DoctorDataAnalysis_chart_two);
            return two != null && two.getData() != null;
        });
        HorizontalBarChart two = charts.findViewById(R.id.DoctorDataAnalysis_chart_two);
        // The second chart has one bar per diagnosis, and the two first-argument values give 2
        // bars; the first chart has a single bar for all outcomes.
        assertEquals(2, two.getData().getDataSetByIndex(0).getEntryCount());
        HorizontalBarChart one = charts.findViewById(R.id.DoctorDataAnalysis_chart);
        assertEquals(1, one.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** Home → 病历识别 (login needed) → pick record photos → submit: the photos are uploaded and kept for recognition. */
    @Test
    public void recogniseARecord() throws Exception {
        // As a guest, the recognition entry leads to login instead of the recognition screen.
        Activity guest = Start.launch();
        guest.findViewById(R.id.home_Medical_Distinguish).performClick();
        idle();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("LoginRegisterActivity"));

        String uid = App.login("13900000706");
        Activity main = Start.launch();
        main.findViewById(R.id.home_Medical_Distinguish).performClick();
        idle();
        DiscernActivity discern = (DiscernActivity) open(DiscernActivity.class);
        click(root(discern), "提交");
        // Submitting with no photo only shows this toast; the screen stays open.
        assertEquals("请选择病历照片", ShadowToast.getTextOfLatestToast());
        Intent picked = App.picked(File.createTempFile("record", ".jpg"));
        android.support.v7.widget.RecyclerView grid = discern.findViewById(R.id.discern_rv);
        // Under Robolectric the grid has no laid-out child views until it is measured and laid
        // out, so getChildAt would find nothing without these two calls.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The last cell is the one whose image starts the picker, since receiveResult below
        // answers the activity that this click started.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        idle();
        // Hands the temporary file back as ImagePicker's items result, as if the user had chosen
        // it.
        shadowOf(discern).receiveResult(shadowOf(discern).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked);
        idle();
        click(root(discern), "提交");
        // The screen finishes after the upload and submission succeed; finishing is what the wait
        // looks for.
        App.await(discern::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest row of caseIdentifications is taken to be the one this submission created.
        JsonObject sent = backend.store.table("caseIdentifications").get(backend.store.table("caseIdentifications").size() - 1);
        assertEquals(uid, sent.get("customerId").getAsString());
        // The stored images value names a file the backend serves under upload/, and a 200
        // response shows the photo was kept.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(App.backend().url() + "upload/"
                + sent.get("images").getAsString()).openConnection()).getResponseCode());
    }

    /** Typing a drug name lists matching drugs; a row goes back to the editor (EventBus 69) and closes the screen. */
    @Test
    public void pickADrugByName() {
        Activity search = Robolectric.buildActivity(DrugSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.drug_search_et)).setText("不存在的药");
        App.await(() -> search.findViewById(R.id.drug_search_empty_tv).getVisibility() == View.VISIBLE);
        ((TextView) search.findViewById(R.id.drug_search_et)).setText("氨氯地平");
        App.await(() -> App.texts(root(search)).contains("苯磺酸氨氯地平片 5mg×7片")
                && search.findViewById(R.id.drug_search_rv).getVisibility() == View.VISIBLE);
        // The subscriber is registered only around the click and removed in finally, so it never
        // stays on the default bus for later tests.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            click(root(search), "苯磺酸氨氯地平片 5mg×7片");
            // The row click posts the event and finishes the screen synchronously, so the
            // assertions need no wait.
            assertTrue(search.isFinishing());
            assertEquals("28.50", picked.drug.getPrice());
            assertEquals(1, picked.drug.getId());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    /**
     * EventBus delivers by the event's class, so every MyEventMessage reaches `on` whatever its
     * payload. With the default posting thread mode the delivery happens during the post itself.
     * Only type 69 messages are kept, and `drug` holds the last one received.
     */
    public static class Picked {
        DrugSearchBean drug;

        @Subscribe
        public void on(MyEventMessage<DrugSearchBean> message) {
            if (message.getMsgType() == 69) {
                drug = message.getData();
            }
        }
    }

    /** A doctor's page as the doctors list, search or a patient's doctor card open it. */
    private static Activity doctor(int doctorId) {
        // Builds and fully sets up the doctor page, passing the id as a String extra under
        // "doctorId".
        return Robolectric.buildActivity(DoctorEffectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorEffectDetailActivity.class).putExtra("doctorId", "" + doctorId)).setup().get();
    }
}
