/*
 * Checks what the disease detail page shows and each way it edits a stored record. setUp posts one
 * full record for a new family member through the app's disease endpoint and keeps its id. Each
 * test opens the detail with openDetail, walks to an edit screen with the shared helpers from
 * DiseaseCreateTest, then reads the record back from the store with disease(). Reads take the
 * store's lock since the app writes the same store. tearDown deletes the account's records and
 * releases the built screens, because the backend is shared across test classes.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.post;
import static com.ellafen.healthygourd.App.root;
import static com.ellafen.healthygourd.DiseaseCreateTest.build;
import static com.ellafen.healthygourd.DiseaseCreateTest.input;
import static com.ellafen.healthygourd.DiseaseCreateTest.nextStarted;
import static com.ellafen.healthygourd.DiseaseCreateTest.open;
import static com.ellafen.healthygourd.DiseaseCreateTest.openDetail;
import static com.ellafen.healthygourd.DiseaseCreateTest.pick;
import static com.ellafen.healthygourd.DiseaseCreateTest.pickDoctor;
import static com.ellafen.healthygourd.DiseaseCreateTest.pickPhoto;
import static com.ellafen.healthygourd.DiseaseCreateTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.ui.activity.focus.DiseaseActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.TemperatureLineChartActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiagnoseDetailModifyShareTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiagnosisActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailInfoModifyActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseModifyCostActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseModifyActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.LaboratoryReportAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseTypeUiActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.SymptomModifyActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailTest {
    private Backend backend;
    private String uid;
    /**
     * Id of the record setUp posted; disease() and follows() match store rows against it as a
     * string.
     */
    private String id;

    /** A logged-in user with one stored record of a family member, made through m/disease with its parts. */
    @Before
    public void setUp() throws Exception {
        backend = App.backend();
        uid = App.login("13900001101");
        String patientId = DiseaseCreateTest.patient(backend, uid, "妈妈");
        // The payload holds a nested testResult JSON string (hence the double escaping), one
        // temperature, one medicine, one imaging entry and one track, so every part of the detail
        // page has data.
        JsonObject reply = post("disease", "{\"type\":2,\"customerId\":" + uid + ",\"patientId\":" + patientId
                + ",\"status\":2,\"isShare\":1,\"diagnosisTime\":\"1700049600000\",\"name\":\"高血压\",\"diagnosisId\":1,"
                + "\"doctorId\":1,\"hospitalId\":1,\"symptom\":\"头晕头痛\",\"symptomImages\":\"s1.jpg\",\"physique\":\"血压160/100\","
                + "\"treatment\":\"口服降压药\",\"cost\":120.5,\"consumeTime\":\"3\",\"result\":5,"
                + "\"testResult\":\"{\\\"date\\\":\\\"1700049600000\\\",\\\"images\\\":\\\"t1.jpg\\\"}\","
                + "\"temperature\":{\"time\":\"1700049600000\",\"temperature\":37.5,\"unit\":\"摄氏度\"},"
                + "\"medicines\":[{\"medicineId\":1,\"medicineName\":\"苯磺酸氨氯地平片\",\"medicineNums\":1,\"nums\":\"1片\",\"price\":\"25\"}],"
                + "\"iatrology\":{\"iatrologyName\":\"心脏彩超\",\"iatrologyDiagnosis\":\"左室肥厚\",\"iatrologyShow\":\"室间隔增厚\",\"iatrologyTime\":\"1700049600000\"},"
                + "\"track\":{\"freshTime\":\"1700049600000\",\"effect\":2,\"description\":\"血压平稳\",\"isSideEffect\":1,\"degree\":-1}}");
        // The reply nests the stored record under result.disease; its id is what the detail screen
        // takes as its "id" extra.
        id = reply.getAsJsonObject("result").getAsJsonObject("disease").get("id").getAsString();
    }

    /** The backend lives on across test classes: its records of this user go, so others' counts stay theirs. */
    @After
    public void tearDown() {
        DiseaseCreateTest.forget(backend, uid);
        DiseaseCreateTest.release();
    }

    /**
     * Returns the disease object of the record whose id matches, or null once that record is
     * deleted, which deleteRecord relies on; each call scans again under the lock, so repeated
     * calls inside await see fresh data.
     */
    private JsonObject disease() {
        synchronized (backend.store) {
            for (JsonObject record : backend.store.table("diseases")) {
                if (id.equals(record.getAsJsonObject("disease").get("id").getAsString())) {
                    return record.getAsJsonObject("disease");
                }
            }
            return null;
        }
    }

    private static View menu(Activity detail, int item) {
        // The top bar's right text opens a popup menu; the view returned is the item inside the
        // latest popup, for the caller to click. followAndUnfollow calls this twice, reopening the
        // menu each time.
        detail.findViewById(R.id.topbarlayout).findViewById(R.id.right_txt).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(item);
    }

    /** The detail shows every part; a symptom photo opens the preview. */
    @Test
    public void seeFullDetail() {
        Activity detail = openDetail(id);
        String shown = App.texts(root(detail));
        // "2023-11-15" is how the posted diagnosisTime 1700049600000 is shown, and "看病历时 3小时"
        // joins consumeTime "3" with its unit.
        for (String part : new String[]{"复旦大学附属华山医院", "三级甲等", "王建国", "主任医师", "心血管内科", "复诊", "2023-11-15",
                "高血压", "头晕头痛", "血压160/100", "口服降压药", "苯磺酸氨氯地平片", "看病费用 120.5", "看病历时 3小时", "血压平稳", "心脏彩超"}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
        // The symptom row's photo list is measured and laid out by hand, so its first child, the
        // posted "s1.jpg", exists to be clicked.
        RecyclerView photos = detail.findViewById(R.id.imgtxt_zhenzhuang).findViewById(R.id.rc_img);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        photos.getChildAt(0).findViewById(R.id.iv_img).performClick();
        idle();
        assertEquals(MyImagePreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The menu follows the record (m/attention type 4), which focus → diseases then lists, and unfollows it. */
    @Test
    public void followAndUnfollow() {
        Activity detail = openDetail(id);
        menu(detail, R.id.tv_about).performClick();
        // follows counts attention rows of this record with type "4"; the same menu item toggles,
        // so the second click takes the count from 1 back to 0.
        App.await(() -> follows() == 1);
        // Built with an empty intent; its list showing the record's name proves the follow was
        // stored for this account.
        Activity focus = build(DiseaseActivity.class, new Intent());
        App.await(() -> App.texts(root(focus)).contains("高血压"));
        menu(detail, R.id.tv_about).performClick();
        App.await(() -> follows() == 0);
    }

    private int follows() {
        synchronized (backend.store) {
            // buzId and type are compared as strings, so numeric and text values in a row both
            // match.
            return (int) backend.store.table("attentions").stream()
                    .filter(f -> id.equals(f.get("buzId").getAsString()) && "4".equals(f.get("type").getAsString())).count();
        }
    }

    /** Delete after the confirmation; the record is gone and the page closes. */
    @Test
    public void deleteRecord() {
        Activity detail = openDetail(id);
        menu(detail, R.id.tv_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.await(detail::isFinishing);
        assertNull(disease());
    }

    /** The menu's share → "仅自己可见" → 保存 stores isShare 2. */
    @Test
    public void setShareMode() {
        Activity detail = openDetail(id);
        menu(detail, R.id.tv_share).performClick();
        idle();
        Activity share = open(DiagnoseDetailModifyShareTypeActivity.class);
        share.findViewById(R.id.share_type_select_me).performClick();
        idle();
        save(share);
        App.await(share::isFinishing);
        assertEquals(2, disease().get("isShare").getAsInt());
        // The symptom is checked too, to show that changing the share mode leaves the record's
        // other fields as they were.
        assertEquals("头晕头痛", disease().get("symptom").getAsString());
    }

    /** 诊断 → the diagnosis menu → another diagnosis is stored, the visit date kept. */
    @Test
    public void changeDiagnosis() {
        Activity detail = openDetail(id);
        detail.findViewById(R.id.stv_zhenduan).performClick();
        idle();
        Activity diagnosis = open(DiagnosisActivity.class);
        App.await(() -> App.texts(root(diagnosis)).contains("内分泌科"));
        // The department is clicked first so that its diagnoses are listed; picking "2型糖尿病" is
        // stored without a 保存 step, as the wait below shows.
        clickText(root(diagnosis), "内分泌科");
        clickText(root(diagnosis), "2型糖尿病");
        App.await(() -> "2型糖尿病".equals(disease().get("name").getAsString()));
        assertEquals(3, disease().get("diagnosisId").getAsInt());
        // The visit date posted in setUp must survive a change of diagnosis.
        assertEquals(1700049600000L, disease().get("diagnosisTime").getAsLong());
    }

    /** 病症信息 → status 住院, a date from the picker, another doctor from the search → 保存 stores them. */
    @Test
    public void editVisitInfo() throws Exception {
        Activity detail = openDetail(id);
        click(detail, R.id.rl_hosp_office);
        Activity info = open(DiseaseDetailInfoModifyActivity.class);
        click(info, R.id.disease_add_new_diagnose_type);
        clickText(root(open(ChooseTypeActivity.class)), "住院");
        click(info, R.id.disease_add_new_diagnose_date_stv);
        // pick(2024, 3, 5) on the date dialog gives 2024-03-05, compared below as local midnight
        // of that day.
        pick(2024, 3, 5);
        click(info, R.id.disease_add_new_diagnose_hospital_stv);
        pickDoctor();
        save(info);
        App.await(info::isFinishing);
        // status 3 is what the "住院" choice stores; the name check shows that the edit left the
        // diagnosis alone.
        assertEquals(3, disease().get("status").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05").getTime(), disease().get("diagnosisTime").getAsLong());
        assertEquals(4, disease().get("doctorId").getAsInt());
        assertEquals("高血压", disease().get("name").getAsString());
        // A fresh detail page is opened to check the stored values as the page loads them.
        String shown = App.texts(root(openDetail(id)));
        assertTrue(shown, shown.contains("住院") && shown.contains("2024-03-05") && shown.contains("上海交通大学医学院附属瑞金医院"));
    }

    /** 费用与历时 → cost and hours typed in the input screen, a receipt photo → 保存; the detail shows them. */
    @Test
    public void editCostWithReceipt() throws Exception {
        Activity detail = openDetail(id);
        click(detail, R.id.ll_pricetime);
        Activity cost = open(DiseaseModifyCostActivity.class);
        click(cost, R.id.disease_cost_money_stv);
        input("260.5");
        click(cost, R.id.disease_cost_time_stv);
        input("4");
        pickPhoto(cost, R.id.disease_cost_rv);
        save(cost);
        App.await(cost::isFinishing);
        // Cost is compared through getAsString, so 260.5 stored as a number and "260.5" stored as
        // text both match.
        assertEquals("260.5", disease().get("cost").getAsString());
        assertEquals("4", disease().get("consumeTime").getAsString());
        assertTrue(disease().get("consumeImgs").getAsString().matches("u\\d+\\.jpg"));
        String shown = App.texts(root(openDetail(id)));
        assertTrue(shown, shown.contains("看病费用 260.5") && shown.contains("看病历时 4小时"));
    }

    /** 体温 → 新增数据 with date, time and value → stored (m/saveTemperature); the chart holds both readings in time order. */
    @Test
    public void addReadingAndSeeChart() throws Exception {
        Activity detail = openDetail(id);
        click(detail, R.id.stv_temp);
        click(open(DiseaseTypeUiActivity.class), R.id.stv_add);
        Activity add = open(DiseaseAddActivity.class);
        // Saving without a date and time must be refused with this toast before anything is
        // stored.
        save(add);
        assertEquals("日期时间不能为空!", ShadowToast.getTextOfLatestToast());
        click(add, R.id.stv_1);
        pick(2024, 3, 5);
        click(add, R.id.stv_2);
        // pick(8, 30) on the time dialog combines with the chosen date to give 2024-03-05 08:30,
        // the updateTime asserted below.
        pick(8, 30);
        click(add, R.id.stv_3);
        input("38.2");
        save(add);
        App.await(add::isFinishing);
        // Index 1, because setUp's 37.5 reading sits at index 0 and the new one is appended after
        // it.
        JsonObject reading = disease().getAsJsonArray("temperatureList").get(1).getAsJsonObject();
        assertEquals(38.2, reading.get("temperature").getAsDouble(), 0.001);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 08:30").getTime(), reading.get("updateTime").getAsLong());

        Activity again = openDetail(id);
        click(again, R.id.stv_temp);
        click(open(DiseaseTypeUiActivity.class), R.id.stv_chart);
        Activity chart = open(TemperatureLineChartActivity.class);
        LineDataSet line = (LineDataSet) ((LineChart) chart.findViewById(R.id.emperatureLineChart_line)).getData().getDataSetByIndex(0);
        // Two entries: setUp's 37.5 from 2023-11-15 first and the new 38.2 from 2024-03-05 second,
        // the months the range label below spans.
        assertEquals(2, line.getEntryCount());
        assertEquals(37.5f, line.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(38.2f, line.getEntryForIndex(1).getY(), 0.001f);
        assertTrue(App.texts(root(chart)).contains("2023年11月 - 2024年03月"));
    }

    /** Symptoms → new text and one more photo → 保存; the old photo is kept. */
    @Test
    public void editSymptomsWithPhoto() throws Exception {
        Activity detail = openDetail(id);
        detail.findViewById(R.id.imgtxt_zhenzhuang).performClick();
        idle();
        Activity edit = open(SymptomModifyActivity.class);
        ((EditText) edit.findViewById(R.id.symptom_add_edit_et)).setText("头晕, 夜间加重");
        pickPhoto(edit, R.id.symptom_add_image_rv);
        save(edit);
        App.await(() -> "头晕, 夜间加重".equals(disease().get("symptom").getAsString()));
        // The new upload is appended after the existing name with ";", e.g. "s1.jpg;u21.jpg", so
        // the old photo is kept.
        assertTrue(disease().get("symptomImages").getAsString().matches("s1\\.jpg;u\\d+\\.jpg"));
    }

    /** 体温 → 数据编辑 → 编辑 → delete → 确定 removes the reading. */
    @Test
    public void deleteReading() {
        Activity detail = openDetail(id);
        detail.findViewById(R.id.stv_temp).performClick();
        idle();
        Activity hub = open(DiseaseTypeUiActivity.class);
        hub.findViewById(R.id.stv_dic).performClick();
        idle();
        Activity list = open(DiseaseModifyActivity.class);
        // The list must show setUp's reading before edit mode is entered.
        assertTrue(App.texts(root(list)).contains("37.5"));
        // "编辑" switches the list into edit mode, which is when each row's delete icon is clicked.
        clickText(root(list), "编辑");
        RecyclerView rows = list.findViewById(R.id.rv_content);
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.await(list::isFinishing);
        // The record had one reading, so after the confirmed delete the list is empty.
        assertEquals(0, disease().getAsJsonArray("temperatureList").size());
    }

    /** A delete cancelled on one reading and confirmed on another removes the confirmed one. */
    @Test
    public void deleteTheConfirmedReading() {
        synchronized (backend.store) {
            JsonObject later = new JsonObject();
            // A second reading is added straight into the record under the store's lock, with an
            // updateTime later than setUp's 1700049600000, before the detail is opened.
            later.addProperty("id", backend.store.nextId());
            later.addProperty("diseaseId", Long.parseLong(id));
            later.addProperty("temperature", 38.2);
            later.addProperty("unit", "摄氏度");
            later.addProperty("updateTime", 1709600000000L);
            disease().getAsJsonArray("temperatureList").add(later);
        }
        Activity detail = openDetail(id);
        click(detail, R.id.stv_temp);
        click(open(DiseaseTypeUiActivity.class), R.id.stv_dic);
        Activity list = open(DiseaseModifyActivity.class);
        clickText(root(list), "编辑");
        RecyclerView rows = list.findViewById(R.id.rv_content);
        click(rows.getChildAt(0).findViewById(R.id.iv_delete));
        // The negative button cancels the delete on the first row; the next assertion checks the
        // rows are still in place, with the added 38.2 reading in the second row.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(App.texts(rows.getChildAt(1)).contains("38.2"));
        click(rows.getChildAt(1).findViewById(R.id.iv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.await(list::isFinishing);
        // One reading is left, and it is setUp's 37.5, so the confirmed delete hit the second row
        // and the cancelled one removed nothing.
        assertEquals(1, disease().getAsJsonArray("temperatureList").size());
        assertEquals(37.5, disease().getAsJsonArray("temperatureList").get(0).getAsJsonObject().get("temperature").getAsDouble(), 0.001);
    }

    /** 化验结果 → the stored report, one more photo → 保存 stores it (m/updateTestResult); the detail shows its photos. */
    @Test
    public void recordLabResults() throws Exception {
        Activity detail = openDetail(id);
        detail.findViewById(R.id.imgtxt_huayanjieguo).performClick();
        idle();
        Activity lab = open(LaboratoryReportAddActivity.class);
        // The stored report loads asynchronously; the photo is added only once it is shown, so the
        // save carries the existing "t1.jpg" along with the new one.
        App.await(() -> App.texts(root(lab)).contains("血常规"));
        pickPhoto(lab, R.id.lab_report_add_image_rv);
        save(lab);
        // testResult is a JSON string; the wait looks in its text for the old name followed by a
        // new one, then it is parsed to check the exact shape.
        App.await(() -> disease().get("testResult").getAsString().contains("t1.jpg;u"));
        JsonObject report = new com.google.gson.JsonParser().parse(disease().get("testResult").getAsString()).getAsJsonObject();
        assertTrue(report.get("images").getAsString().matches("t1\\.jpg;u\\d+\\.jpg"));
        Activity again = openDetail(id);
        RecyclerView photos = again.findViewById(R.id.imgtxt_huayanjieguo).findViewById(R.id.rc_img);
        // Two photos: the posted "t1.jpg" and the one just uploaded.
        assertEquals(2, photos.getAdapter().getItemCount());
    }
}
