/*
 * Drives the app's new disease-record screens end to end under Robolectric and checks what reaches
 * the in-process backend store. Each test logs in with its own phone number and adds a family
 * member straight into the store's "patients" table. It then builds the editor activity and walks
 * child screens: a click starts an intent, open takes it from nextStarted and builds it, and save
 * clicks 保存. Results flow back to the editor through the app itself or through receiveResult, and
 * saved records are read from the "diseases" table by customerId. Every screen goes through build
 * so tearDown can release it, and tearDown deletes the account's records because the backend
 * outlives the test class.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.findText;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.App.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.ui.activity.health.AddHealthSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseReferenceDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.DiagnoseShareTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.DiseaseAddDrugActivity;
import com.ellafen.healthygourd.ui.activity.health.DiseaseAddNewActivity;
import com.ellafen.healthygourd.ui.activity.health.DiseaseCostActivity;
import com.ellafen.healthygourd.ui.activity.health.DiseaseReferenceActivity;
import com.ellafen.healthygourd.ui.activity.health.DrugListActivity;
import com.ellafen.healthygourd.ui.activity.health.LaboratoryReportActivity;
import com.ellafen.healthygourd.ui.activity.health.MedicalImageActivity;
import com.ellafen.healthygourd.ui.activity.health.PesticideAddActivity;
import com.ellafen.healthygourd.ui.activity.health.ShowHealthActivity;
import com.ellafen.healthygourd.ui.activity.health.SymptomAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiagnosisActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.InputTempActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospHistoryActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchResultActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class DiseaseCreateTest {
    /**
     * Static so that build calls from DiseaseDetailTest land in the same list; release empties it
     * after each test, so it holds only the current test's screens.
     */
    private static final List<Activity> built = new ArrayList<>();
    /**
     * Taken from App.backend in setUp; its store is shared with the app under test, so every read
     * or write of it here is done while holding the store's lock.
     */
    private Backend backend;
    /** The account whose records the test made (removed after it). */
    private String uid;

    @Before
    public void setUp() {
        backend = App.backend();
    }

    /** A new record with hospital/doctor, diagnosis and symptoms with a photo → m/disease → its detail page. */
    @Test
    public void createNewRecordAndReopenIt() throws Exception {
        // Each test logs in with a different phone number, so find(backend, uid) cannot pick up
        // another test's record.
        uid = App.login("13900001001");
        String patientId = patient(backend, uid, "本人");
        Activity editor = build(DiseaseAddNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiseaseAddNewActivity.class)
                        .putExtra("patientId", patientId).putExtra("patientName", "本人"));
        // Saving before anything is chosen must be refused with the hospital/doctor toast; the
        // diagnosis toast only comes once a doctor is set, as the second assertion shows.
        save(editor);
        assertEquals("请选择医院和医生!", ShadowToast.getTextOfLatestToast());

        // performClick followed by idle lets the click's posted work run, so the search screen's
        // intent is queued before pickDoctor reads it.
        editor.findViewById(R.id.disease_add_new_diagnose_hospital_stv).performClick();
        idle();
        pickDoctor();
        save(editor);
        assertEquals("请选择诊断!", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.disease_add_new_diagnose_zhenduan_stv).performClick();
        idle();
        pickDiagnosis("冠心病");

        editor.findViewById(R.id.disease_add_new_diagnose_symptom_stv).performClick();
        idle();
        Activity symptom = open(SymptomAddActivity.class);
        ((EditText) symptom.findViewById(R.id.symptom_add_edit_et)).setText("活动后胸闷");
        pickPhoto(symptom, R.id.symptom_add_image_rv);
        save(symptom);
        // The symptom screen hands its text back to the editor asynchronously, so the test waits
        // until the editor's views show it before saving.
        App.await(() -> App.texts(root(editor)).contains("活动后胸闷"));

        save(editor);
        // Both checks are needed: the table may hold other accounts' rows, so a non-empty table
        // alone does not mean this account's record is stored.
        App.await(() -> backend.store.table("diseases").size() > 0 && find(backend, uid) != null);
        // awaitStarted is used rather than nextStarted because the ShowHealthActivity intent only
        // appears after the save reply has been handled on the main looper.
        Intent next = awaitStarted();
        assertEquals(ShowHealthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(patientId, next.getStringExtra("patientId"));
        JsonObject disease = find(backend, uid).getAsJsonObject("disease");
        assertEquals("冠心病", disease.get("name").getAsString());
        // 4 is the doctorId that pickDoctor's choice stores; DiseaseDetailTest.editVisitInfo
        // asserts the same value after the same pick.
        assertEquals(4, disease.get("doctorId").getAsInt());
        assertEquals("上海交通大学医学院附属瑞金医院", disease.get("hospitalName").getAsString());
        assertEquals("活动后胸闷", disease.get("symptom").getAsString());
        // No share option was touched here, so 1 is the value stored by default; the next test
        // picks "仅自己可见" and gets 2.
        assertEquals(1, disease.get("isShare").getAsInt());
        // The uploaded photo name is made by the backend, so only its shape is checked: "u17.jpg"
        // matches, "s1.jpg;u17.jpg" does not.
        assertTrue(disease.get("symptomImages").getAsString().matches("u\\d+\\.jpg"));

        Activity detail = openDetail(disease.get("id").getAsString());
        String shown = App.texts(root(detail));
        // Passing shown as the message prints the whole screen text when any part is missing.
        assertTrue(shown, shown.contains("上海交通大学医学院附属瑞金医院") && shown.contains("陈志强")
                && shown.contains("心血管内科") && shown.contains("冠心病") && shown.contains("活动后胸闷") && shown.contains("主任医师"));
    }

    /** Imaging, a lab value, a blood-pressure reading and "only me", entered while creating, are stored. */
    @Test
    public void createWithImagingLabVitalsAndShare() {
        uid = App.login("13900001003");
        Activity editor = newRecord("爸爸");
        // newRecord already chose hospital/doctor and diagnosis, so each block below adds one
        // optional part and saves it back to the editor.
        click(editor, R.id.disease_add_new_diagnose_medical_image_stv);
        Activity image = open(MedicalImageActivity.class);
        ((EditText) image.findViewById(R.id.medical_image_name_et)).setText("冠脉CTA");
        ((EditText) image.findViewById(R.id.medical_image_result_et)).setText("前降支狭窄");
        ((EditText) image.findViewById(R.id.medical_image_show_et)).setText("管腔狭窄约50%");
        save(image);

        click(editor, R.id.disease_add_new_diagnose_lab_report_stv);
        Activity lab = open(LaboratoryReportActivity.class);
        App.await(() -> findText(root(lab), "白细胞计数(WBC)") != null);
        ((EditText) ((View) findText(root(lab), "白细胞计数(WBC)").getParent()).findViewById(R.id.lab_result_et)).setText("12.5");
        save(lab);

        click(editor, R.id.disease_add_new_diagnose_blood_pressure_stv);
        Activity pressure = open(DiseaseAddActivity.class);
        // stv_3 and stv_4 each open the shared InputTempActivity through input, which types and
        // saves; the order matters because each input call takes the next started intent.
        click(pressure, R.id.stv_3);
        input("150");
        click(pressure, R.id.stv_4);
        input("95");
        save(pressure);

        click(editor, R.id.disease_add_new_diagnose_share_rl);
        // The share screen answers with a result, so the test builds it from the captured intent
        // and passes its result code and intent to the editor by hand through receiveResult.
        Intent toShare = nextStarted();
        Activity share = build(DiagnoseShareTypeActivity.class, toShare);
        click(share, R.id.share_type_select_me);
        shadowOf(editor).receiveResult(toShare, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertTrue(App.texts(root(editor)).contains("仅自己可见"));

        save(editor);
        App.await(() -> find(backend, uid) != null);
        JsonObject record = find(backend, uid);
        JsonObject disease = record.getAsJsonObject("disease");
        // 2 is what the "仅自己可见" choice stores, against 1 for the default in the first test.
        assertEquals(2, disease.get("isShare").getAsInt());
        JsonObject imaging = record.getAsJsonArray("iatrologyList").get(0).getAsJsonObject();
        assertEquals("冠脉CTA", imaging.get("iatrologyName").getAsString());
        assertEquals("前降支狭窄", imaging.get("iatrologyDiagnosis").getAsString());
        // testResult is held as a JSON string inside the record, so it is parsed again before its
        // "bloods" array can be read.
        JsonObject report = new JsonParser().parse(disease.get("testResult").getAsString()).getAsJsonObject();
        assertEquals("12.5", report.getAsJsonArray("bloods").get(0).getAsJsonObject().get("suggestion").getAsString());
        JsonObject reading = disease.getAsJsonArray("bloodPressureList").get(0).getAsJsonObject();
        assertEquals(150, reading.get("high").getAsInt());
        assertEquals(95, reading.get("lower").getAsInt());
    }

    /** A "cured" effect with its summary tip, cost and hours with a receipt, a drug with dose and an 08:00 reminder. */
    @Test
    public void createWithEffectCostAndDrugs() throws Exception {
        uid = App.login("13900001004");
        Activity editor = newRecord("爷爷");
        click(editor, R.id.disease_add_new_diagnose_pesticide_stv);
        Activity effect = open(PesticideAddActivity.class);
        ((EditText) effect.findViewById(R.id.pesticide_add_current_effect_edit)).setText("胸闷消失");
        save(effect);
        // Saving the effect shows a dialog; "去总结" opens the summary screen, and the test waits for
        // the effect screen to finish only after the summary has been saved.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去总结");
        Activity summary = open(AddHealthSilkBagActivity.class);
        ((EditText) summary.findViewById(R.id.addhealth_silkbag_disexp)).setText("坚持服药，适量运动");
        save(summary);
        App.await(effect::isFinishing);

        click(editor, R.id.disease_add_new_diagnose_cost_stv);
        Activity cost = open(DiseaseCostActivity.class);
        click(cost, R.id.disease_cost_money_stv);
        input("300.5");
        click(cost, R.id.disease_cost_time_stv);
        input("2");
        pickPhoto(cost, R.id.disease_cost_rv);
        save(cost);
        // Waiting for the cost screen to finish makes sure its values reached the editor before
        // the drug screens are opened.
        App.await(cost::isFinishing);

        click(editor, R.id.disease_add_new_diagnose_drug_stv);
        Activity drugs = open(DrugListActivity.class);
        clickText(root(drugs), "添加药物");
        Activity add = open(DiseaseAddDrugActivity.class);
        click(add, R.id.add_drug_name_stv);
        Activity search = open(DrugSearchActivity.class);
        ((EditText) search.findViewById(R.id.drug_search_et)).setText("氨氯地平");
        // Search results arrive asynchronously, so clicking before the text shows would find
        // nothing.
        App.await(() -> App.texts(root(search)).contains("苯磺酸氨氯地平片 5mg×7片"));
        clickText(root(search), "苯磺酸氨氯地平片 5mg×7片");
        click(add, R.id.add_drug_num_stv);
        input("2片");
        click(add, R.id.add_drug_alem_cb);
        // The reminder list is measured and laid out by hand after the alarm box is ticked; this
        // gives it children, so the first row's add icon can be clicked.
        RecyclerView clocks = add.findViewById(R.id.add_drug_clock_rv);
        clocks.measure(0, 0);
        clocks.layout(0, 0, 1000, 1000);
        clocks.getChildAt(0).findViewById(R.id.clock_item_add_iv).performClick();
        idle();
        // pick(8, 0) sets hour 8 and minute 0 on the time dialog, which the record later stores as
        // "08:00".
        pick(8, 0);
        save(add);
        // Leaving the drug list with the left top-bar button carries the added drug back to the
        // editor.
        click(drugs, R.id.left_button);

        save(editor);
        // The reminder is scheduled as a local notification after the save, so the wait also
        // requires exactly one, which tearDown clears for the next test.
        App.await(() -> find(backend, uid) != null && JPushInterface.getLocalNotifications().size() == 1);
        JsonObject record = find(backend, uid);
        String id = record.getAsJsonObject("disease").get("id").getAsString();
        JsonObject track = record.getAsJsonArray("trackList").get(0).getAsJsonObject();
        assertEquals(1, track.get("effect").getAsInt());
        assertEquals("胸闷消失", track.get("description").getAsString());
        assertEquals(1, record.getAsJsonObject("disease").get("result").getAsInt());
        // The summary is kept in its own "silkbags" table keyed by customerId, not inside the
        // disease record, so it is read from the store under its lock.
        synchronized (backend.store) {
            assertEquals("坚持服药，适量运动", backend.store.find(backend.store.table("silkbags"), "customerId", uid).get("exp").getAsString());
        }
        assertEquals("300.5", record.getAsJsonObject("disease").get("cost").getAsString());
        assertEquals("2", record.getAsJsonObject("disease").get("consumeTime").getAsString());
        assertTrue(record.getAsJsonObject("disease").get("consumeImgs").getAsString().matches("u\\d+\\.jpg"));
        JsonObject drug = record.getAsJsonArray("medicineList").get(0).getAsJsonObject();
        assertEquals("苯磺酸氨氯地平片 5mg×7片", drug.get("medicineName").getAsString());
        assertEquals("2片", drug.get("nums").getAsString());
        assertEquals("08:00", drug.get("remind").getAsString());
        // The notification's extras carry the new record's id as JSON text, which ties the 08:00
        // reminder to this record.
        assertTrue(JPushInterface.getLocalNotifications().get(0).getExtras().contains("\"diseaseId\":\"" + id + "\""));
    }

    /** A picked effect stays when its form is opened again and saved unchanged. */
    @Test
    public void effectKeptWhenItsFormIsSavedAgain() throws Exception {
        uid = App.login("13900001006");
        Activity editor = newRecord("奶奶");
        // Visit 0 picks "无效" and saves; visit 1 reopens the form and saves with no change. Both
        // times the follow-up dialog is answered with "暂时没有", so no summary screen is opened.
        for (int visit = 0; visit < 2; visit++) {
            click(editor, R.id.disease_add_new_diagnose_pesticide_stv);
            Activity effect = open(PesticideAddActivity.class);
            if (visit == 0) {
                click(effect, R.id.pesticide_add_effect_stv);
                clickText(root(open(ChooseTypeActivity.class)), "无效");
            }
            save(effect);
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂时没有");
            App.await(effect::isFinishing);
        }
        save(editor);
        App.await(() -> find(backend, uid) != null);
        // 4 is the effect stored when "无效" was picked on the first visit; the assertion shows that
        // the unchanged second save did not reset it.
        assertEquals(4, find(backend, uid).getAsJsonArray("trackList").get(0).getAsJsonObject().get("effect").getAsInt());
    }

    /** Health file → + → 参考病例 → an earlier record → 复诊 brings back its hospital and diagnosis, the symptom is edited → a new record. */
    @Test
    public void createFromReference() throws Exception {
        uid = App.login("13900001005");
        String patientId = patient(backend, uid, "爸爸");
        // The patient gets gender and a birth date directly in the store, under its lock, before
        // any screen reads it.
        synchronized (backend.store) {
            JsonObject father = backend.store.find(backend.store.table("patients"), "id", patientId);
            father.addProperty("gender", "1");
            father.addProperty("birth", new java.text.SimpleDateFormat("yyyy-M-d").parse("1955-3-1").getTime());
        }
        // The earlier record is posted through the app's disease endpoint with diagnosisId 1,
        // which the health file shows as "高血压"; it has a symptom image and a medicine image so the
        // test can show they are not carried over.
        App.post("disease", "{\"customerId\":" + uid + ",\"patientId\":" + patientId + ",\"diagnosisId\":1,\"doctorId\":1,"
                + "\"hospitalId\":1,\"symptom\":\"头晕\",\"symptomImages\":\"s1.jpg\",\"physique\":\"血压160/100\",\"treatment\":\"口服降压药\","
                + "\"medicines\":[{\"medicineId\":1,\"medicineName\":\"苯磺酸氨氯地平片 5mg×7片\",\"medicineNums\":1,\"nums\":\"1片\",\"images\":\"m1.jpg\"}]}");
        Activity file = build(ShowHealthActivity.class, new Intent().putExtra("patientId", patientId));
        App.await(() -> App.texts(root(file)).contains("高血压"));
        click(file, R.id.show_healthy_topBar_right_add);
        // The + button opens a popup window rather than an activity, so its reference entry is
        // found through the shadow application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_refer).performClick();
        idle();
        Activity choose = open(ChooseReferenceDiseaseActivity.class);
        App.await(() -> App.texts(root(choose)).contains("高血压"));
        clickText(root(choose), "高血压");
        Activity copy = open(DiseaseReferenceActivity.class);
        App.await(() -> App.texts(root(copy)).contains("头晕"));
        save(copy);
        // Until a visit type is chosen the copy has no hospital and doctor; choosing "复诊" below
        // brings back the earlier record's, which is why the later save succeeds.
        assertEquals("请选择医院和医生!", ShadowToast.getTextOfLatestToast());
        click(copy, R.id.disease_add_reference_diagnose_type);
        clickText(root(open(ChooseTypeActivity.class)), "复诊");
        click(copy, R.id.disease_add_reference_diagnose_symptom_rl);
        Activity symptom = open(SymptomAddActivity.class);
        ((EditText) symptom.findViewById(R.id.symptom_add_edit_et)).setText("头晕减轻");
        save(symptom);
        save(copy);
        // The earlier record belongs to this account too, so the wait is for find to return a
        // record whose symptom differs from the original "头晕", i.e. the new one added after it.
        App.await(() -> !"头晕".equals(find(backend, uid).getAsJsonObject("disease").get("symptom").getAsString()));
        assertEquals(ShowHealthActivity.class.getName(), awaitStarted().getComponent().getClassName());
        JsonObject record = find(backend, uid);
        JsonObject disease = record.getAsJsonObject("disease");
        assertEquals("头晕减轻", disease.get("symptom").getAsString());
        // Images are not carried over: symptomImages and the drug's images come back empty,
        // although the referenced record had "s1.jpg" and "m1.jpg".
        assertEquals("", disease.get("symptomImages").getAsString());
        assertEquals("高血压", disease.get("name").getAsString());
        // status 2 is what the "复诊" choice stores; DiseaseDetailTest's setUp stores status 2, and
        // its detail page shows "复诊".
        assertEquals(2, disease.get("status").getAsInt());
        assertEquals("复旦大学附属华山医院", disease.get("hospitalName").getAsString());
        assertEquals("口服降压药", disease.get("treatment").getAsString());
        JsonObject drug = record.getAsJsonArray("medicineList").get(0).getAsJsonObject();
        assertEquals("苯磺酸氨氯地平片 5mg×7片", drug.get("medicineName").getAsString());
        assertEquals("", drug.get("images").getAsString());
    }

    /** The backend lives on across test classes: the records made here go, so others' counts stay theirs. */
    @After
    public void tearDown() {
        // uid stays null if login did not complete, and forget would then fail on uid.equals.
        if (uid != null) {
            forget(backend, uid);
        }
        // Local notifications and LocalPushBean rows are cleared after every test, since
        // createWithEffectCostAndDrugs waits for exactly one notification.
        JPushInterface.clearLocalNotifications(RuntimeEnvironment.getApplication());
        DataSupport.deleteAll(LocalPushBean.class);
        // Unregisters every screen this test built and empties the shared list, so the next test
        // starts with none.
        release();
    }

    // ---- helpers shared with DiseaseDetailTest ----

    static void forget(Backend backend, String uid) {
        // Removes all of the account's disease records and summary bags; customerId is compared
        // through getAsString, so a row that holds it as a number matches as well as one that
        // holds it as text.
        synchronized (backend.store) {
            backend.store.table("diseases").removeIf(record -> uid.equals(record.get("customerId").getAsString()));
            backend.store.table("silkbags").removeIf(bag -> uid.equals(bag.get("customerId").getAsString()));
        }
    }

    /** A family member of the account (the "patients" table is the health area's; id and nickName are what is read here). */
    static String patient(Backend backend, String uid, String nickName) {
        synchronized (backend.store) {
            // The id comes from the store's shared counter and is kept as a string, matching how
            // the patientId extra is passed to the screens.
            String id = String.valueOf(backend.store.nextId());
            JsonObject patient = new JsonObject();
            patient.addProperty("id", id);
            patient.addProperty("customerId", uid);
            patient.addProperty("nickName", nickName);
            backend.store.table("patients").add(patient);
            return id;
        }
    }

    /** The newest disease record of the account, or null. */
    static JsonObject find(Backend backend, String uid) {
        synchronized (backend.store) {
            JsonObject found = null;
            // Scans the whole table and keeps the last match, so with rows for accounts A, B, A it
            // returns the third; the newest record is taken to be the last one appended.
            for (JsonObject record : backend.store.table("diseases")) {
                if (uid.equals(record.get("customerId").getAsString())) {
                    found = record;
                }
            }
            return found;
        }
    }

    static Activity openDetail(String id) {
        Activity detail = build(DiseaseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiseaseDetailActivity.class).putExtra("id", id));
        // The detail loads asynchronously; the records used in these tests fall under one of these
        // two departments, so either text shows that the page has filled in.
        App.await(() -> App.texts(root(detail)).contains("心血管内科") || App.texts(root(detail)).contains("内分泌科"));
        return detail;
    }

    /** The new-record screen of a new family member of `uid`, with the required hospital/doctor and diagnosis chosen. */
    private Activity newRecord(String nickName) {
        String patientId = patient(backend, uid, nickName);
        Activity editor = build(DiseaseAddNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiseaseAddNewActivity.class)
                        .putExtra("patientId", patientId).putExtra("patientName", nickName));
        // App.click is used here in place of performClick plus idle; the pick helpers that follow
        // read the intent this click started.
        click(editor, R.id.disease_add_new_diagnose_hospital_stv);
        pickDoctor();
        click(editor, R.id.disease_add_new_diagnose_zhenduan_stv);
        pickDiagnosis("冠心病");
        return editor;
    }

    /** The hospital/doctor search a row opened (Type 48): searches "瑞金" and picks 陈志强 of 心血管内科. */
    static void pickDoctor() {
        // Three screens are walked in order: the search entry, then the history screen, then the
        // result screen where "瑞金" is typed and the matching doctor and hospital row is clicked.
        open(SearchHospitalAndDoctorActivity.class).findViewById(R.id.hospital_doctor_search_tv).performClick();
        idle();
        open(SearchHospHistoryActivity.class).findViewById(R.id.et_search).performClick();
        idle();
        Activity result = open(SearchResultActivity.class);
        ((EditText) result.findViewById(R.id.edt_search_content)).setText("瑞金");
        // The row text has two spaces between doctor and hospital and must match exactly for
        // clickText to find it.
        App.await(() -> App.texts(root(result)).contains("陈志强  上海交通大学医学院附属瑞金医院"));
        clickText(root(result), "陈志强  上海交通大学医学院附属瑞金医院");
    }

    /** The diagnosis menu a row opened: picks `name` of the first department. */
    static void pickDiagnosis(String name) {
        Activity diagnosis = open(DiagnosisActivity.class);
        // The menu loads asynchronously, so the name is awaited before it is clicked.
        App.await(() -> App.texts(root(diagnosis)).contains(name));
        clickText(root(diagnosis), name);
    }

    /** The input screen a row opened (InputTempActivity): types `value` and saves it. */
    static void input(String value) {
        Activity input = open(InputTempActivity.class);
        ((EditText) input.findViewById(R.id.input_temp_edt)).setText(value);
        save(input);
    }

    /** Turns the wheels of the open date or time picker to `values` (year, month, day / hour, minute) as a user does, then 确定. */
    static void pick(int... values) {
        // Uses the newest dialog, so the picker must be the last dialog opened.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(picker);
        // Values are applied to the wheels in order, e.g. pick(2024, 3, 5) sets year, then month,
        // then day; fewer values than wheels leaves the rest unchanged.
        for (int i = 0; i < values.length; i++) {
            // a turn by hand tells the picker's listener, which narrows the next wheel's range
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheels.get(i), "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, values[i]), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        clickText(picker, "确定");
    }

    /** Taps the photo grid's add cell and answers the picker with one new jpg. */
    static void pickPhoto(Activity activity, int grid) throws Exception {
        RecyclerView list = activity.findViewById(grid);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The add cell is taken to be the grid's last child, after any photos already shown.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        idle();
        // The image picker's intent is captured only so it can be answered; no picker activity is
        // built.
        Intent picker = nextStarted();
        File photo = File.createTempFile("photo", ".jpg");
        // A real 40 by 30 JPEG is written, so code that reads or uploads the file gets valid image
        // data.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result uses the picker library's result code and extra key, the form in which the
        // screen expects picked items.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle();
    }

    /** The top bar's right text 保存. */
    static void save(Activity activity) {
        // Relies on each screen showing exactly this text on a clickable top-bar item.
        clickText(root(activity), "保存");
    }

    /** The next screen the app started, past the permission requests (App.nextStarted returns those too). */
    static Intent nextStarted() {
        Intent next = App.nextStarted();
        // the hospital search asks for permissions: the platform's dialog, not one of the app's screens
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = App.nextStarted();
        }
        return next;
    }

    /** The next screen the app starts (past permission requests), once the reply that starts it has been handled on the main looper. */
    static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it took, since a lambda cannot
        // assign a local; each poll removes from the queue, so a found intent must be kept, not
        // fetched again.
        App.await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Builds and shows a screen; release() lets it go after the test. */
    static Activity build(Class<? extends Activity> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views and load
        // calls are in place when it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        built.add(activity);
        return activity;
    }

    /** The screens build() made stop listening to EventBus (see App.unregister). */
    static void release() {
        // Clearing after unregistering keeps the next test from unregistering the same screens
        // again.
        App.unregister(built);
        built.clear();
    }

    /** Builds the screen the last click started, from the intent it was started with. */
    static Activity open(Class<? extends Activity> expected) {
        Intent next = nextStarted();
        // Fails with a clear class mismatch if the last click opened a different screen, instead
        // of building the wrong activity.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return build(expected, next);
    }
}
