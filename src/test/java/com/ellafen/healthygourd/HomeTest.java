/*
 * Robolectric tests that drive the home tab's screens against an in-process backend. They cover
 * news and banners, the patient experiences of one diagnosis (paging, filters and search), a
 * single experience, collecting it, drug statistics, tips with their comments, and the record a
 * tip links to. Each test first seeds rows straight into the backend store through the static
 * helpers patient, record and tip, then logs a user in with App.login. It then builds or opens
 * activities and waits with App.await until the asynchronous replies show up in the view text
 * before asserting. The record and tip helpers return the very JsonObject they add to the store,
 * so a test can change what the backend serves afterwards or read back what a screen wrote.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.find;
import static com.ellafen.healthygourd.App.findText;
import static com.ellafen.healthygourd.App.follow;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.nextStarted;
import static com.ellafen.healthygourd.App.open;
import static com.ellafen.healthygourd.App.post;
import static com.ellafen.healthygourd.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.ui.activity.home.AllSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.home.NewsDetailWebActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientDataAnalysisActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientListActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientListByDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.home.RelationDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.home.SilkBagDetailActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The backend the tests seed and read; fetched again before every test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Taken from App for each test, so every test seeds into and reads from the backend App
        // hands out.
        backend = App.backend();
        // MyApplication.cityName is a static field, so it is cleared here to keep a city chosen in
        // one test from reaching the next.
        MyApplication.cityName = null;
    }

    /** The home tab shows the banners and news; pulling refreshes; a news row or a banner opens the served page. */
    @Test
    public void homeNewsAndBannersOpenTheirPages() throws Exception {
        // The launched main screen must already show the headline, before any refresh is asked
        // for.
        Activity main = Start.launch();
        assertTrue(App.texts(root(main)).contains("流感季来临，如何保护老人和孩子"));
        ((TwinklingRefreshLayout) main.findViewById(R.id.home_RefreshLayout)).startRefresh();
        // After the pull to refresh, the test waits until the headline is on screen again, which
        // proves the reloaded list was drawn.
        App.await(() -> App.texts(root(main)).contains("流感季来临，如何保护老人和孩子"));

        ListView rowsOfNews = main.findViewById(R.id.home_news_listview);
        // Clicks the first news row as the ListView would, passing its child view, position 0 and
        // id 0.
        rowsOfNews.performItemClick(rowsOfNews.getChildAt(0), 0, 0);
        Intent news = nextStarted();
        assertEquals(NewsDetailWebActivity.class.getName(), news.getComponent().getClassName());
        // Fetching the Url extra over HTTP must succeed with status 200 and return the article
        // body, so the row hands the web screen a page the backend really serves.
        assertTrue(get(news.getStringExtra("Url")).contains("勤洗手、戴口罩"));
        // Building the web screen from the same intent checks that it shows the article's title.
        Activity page = Robolectric.buildActivity(NewsDetailWebActivity.class, news).setup().get();
        assertTrue(App.texts(root(page)).contains("流感季来临，如何保护老人和孩子"));

        // The banner view's first descendant that has a click listener stands for the banner a
        // finger would hit.
        View banner = find(main.findViewById(R.id.banner_view), v -> v.hasOnClickListeners());
        banner.performClick();
        // Lets the click's posted work run before the started intent is read.
        idle();
        Intent topic = nextStarted();
        assertEquals(NewsDetailWebActivity.class.getName(), topic.getComponent().getClassName());
        assertTrue(get(topic.getStringExtra("Url")).contains("接种流感疫苗"));
    }

    /** A diagnosis (from search) → header and paged patient cards, load more; then it is listed under 患者经验. */
    @Test
    public void browseExperiencesOfADiagnosis() {
        // Logs in and returns the new user's id, which owns the seeded patient and records.
        String uid = App.login("13900000601");
        String patient = patient(backend, uid, "张阿姨", 2, "1958-3-01");
        // Seeds twelve records of diagnosis 10, one millisecond apart, so that "腰背疼痛11" is the
        // newest and "腰背疼痛0" the oldest.
        for (int i = 0; i < 12; i++) {
            record(backend, uid, patient, 10, 11, "腰背疼痛" + i, "补钙治疗", "200", 2, "碳酸钙D3片", 1_600_000_000_000L + i);
        }
        PatientListByDiseaseActivity list = (PatientListByDiseaseActivity) diagnosis(10);
        // Waiting for the newest symptom shows that the first page has arrived.
        App.await(() -> App.texts(root(list)).contains("腰背疼痛11"));
        String shown = App.texts(root(list));
        // The header shows the diagnosis name, the count 12, the cost "200" formatted as "200.00"
        // and the effect text.
        assertTrue(shown, shown.contains("骨质疏松症") && shown.contains("12") && shown.contains("200.00") && shown.contains("好转"));
        // The trailing newline keeps "腰背疼痛10" and "腰背疼痛11" from matching, so this checks that the
        // older record "腰背疼痛1" is not on the first page.
        assertFalse(shown.contains("腰背疼痛1\n"));

        ((TwinklingRefreshLayout) list.findViewById(R.id.dPatientlist_ListByDis_refresh)).startLoadMore();
        // After loading more, the adapter holds 13 items: one header plus all 12 cards (see rows).
        App.await(() -> ((RecyclerView) list.findViewById(R.id.dPatientlist_ListByDis_rv)).getAdapter().getItemCount() == 13);
        ((TwinklingRefreshLayout) list.findViewById(R.id.dPatientlist_ListByDis_refresh)).startLoadMore();
        // A further load-more with nothing left only shows the all-loaded toast.
        assertEquals("您已加载全部内容", ShadowToast.getTextOfLatestToast());

        Activity main = Start.launch();
        main.findViewById(R.id.home_Patient_ex).performClick();
        idle();
        // The 患者经验 entry opens the history list, which now names the diagnosis that has records.
        Activity history = open(PatientListActivity.class);
        assertTrue(App.texts(root(history)).contains("骨质疏松症"));
        ListView rows = history.findViewById(R.id.Patientlist_List);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = nextStarted();
        assertEquals(PatientListByDiseaseActivity.class.getName(), next.getComponent().getClassName());
        // The row hands its diagnosis id on, so the list opened from history shows the same
        // diagnosis as the one opened from search.
        assertEquals(10, next.getIntExtra("diagnosisId", 0));
    }

    /** The filter popup (hospital level, gender) and the keyword search narrow a diagnosis' experiences; closing the list lets the popup go. */
    @Test
    public void filterAndSearchExperiences() {
        String uid = App.login("13900000602");
        // Two patients of different genders (1 and 2) give the gender filter something to tell
        // apart.
        String man = patient(backend, uid, "老王", 1, "1950-1-01");
        String woman = patient(backend, uid, "小李", 2, "1990-1-01");
        // The man's record is with doctor 10 and the woman's with doctor 6, so each card takes the
        // hospital of its own doctor.
        record(backend, uid, man, 9, 10, "腰痛伴下肢麻木", "针灸推拿", "800", 2, "布洛芬缓释胶囊", 1_600_000_000_000L);
        record(backend, uid, woman, 9, 6, "久坐后腰酸", "理疗", "300", 3, "布洛芬缓释胶囊", 1_600_000_001_000L);
        PatientListByDiseaseActivity list = (PatientListByDiseaseActivity) diagnosis(9);
        // Three rows means the header plus both cards; the woman's symptom confirms that both
        // cards have loaded.
        App.await(() -> rows(list, R.id.dPatientlist_ListByDis_rv) == 3 && App.texts(root(list)).contains("久坐后腰酸"));

        list.findViewById(R.id.dPatientlist_ListByDis_right_txt).performClick();
        idle();
        // The popup's options load asynchronously, so the test waits for the level text before
        // clicking it.
        App.await(() -> App.texts(popupRoot()).contains("三级甲等"));
        click(popupRoot(), "三级甲等");
        click(popupRoot(), "男");
        click(popupRoot(), "确定");
        // Two rows left means the header plus the man's card only.
        App.await(() -> rows(list, R.id.dPatientlist_ListByDis_rv) == 2 && App.texts(root(list)).contains("腰痛伴下肢麻木"));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // While the list lives, the filter popup is registered on the default EventBus; the last
        // assertion checks that destroying the list unregisters it.
        assertTrue(EventBus.getDefault().isRegistered(popup));

        EditText search = list.findViewById(R.id.dPatientlist_ListByDis_Search);
        search.setText("下肢");
        // The search runs on the IME done action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.await(() -> App.texts(root(list)).contains("腰痛伴下肢麻木"));
        search.setText("火星");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.await(() -> !App.texts(root(list)).contains("腰痛伴下肢麻木"));
        // A keyword that matches nothing empties the list and shows the 暂无数据 toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // Calls onDestroy directly through the instrumentation, so the unregistering can be
        // checked without finishing through the controller.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        assertFalse(EventBus.getDefault().isRegistered(popup));
    }

    /** A card opens the experience: profile, diagnosis, symptom, treatment, cost and time, drugs, follow-ups, doctor; images preview. */
    @Test
    public void readOneExperience() {
        String uid = App.login("13900000603");
        String patient = patient(backend, uid, "周先生", 1, "1970-6-01");
        // The patient is a man (gender 1), and doctor 2 supplies the doctor and hospital names
        // asserted below.
        JsonObject record = record(backend, uid, patient, 5, 2, "咳嗽咳痰三年", "雾化吸入", "1500", 1, "氨溴索口服液", 1_600_000_000_000L);
        // Editing the returned object changes the stored record itself, so the detail screen
        // receives two symptom images.
        record.getAsJsonObject("disease").addProperty("symptomImages", "a.jpg;b.jpg");
        PatientListByDiseaseActivity list = (PatientListByDiseaseActivity) diagnosis(5);
        App.await(() -> App.texts(root(list)).contains("咳嗽咳痰三年"));
        click(root(list), "咳嗽咳痰三年");
        // open returns the activity started by the card click, which is then cast to reach its
        // views.
        PatientDetailActivity detail = (PatientDetailActivity) open(PatientDetailActivity.class);
        App.await(() -> App.texts(root(detail)).contains("雾化吸入"));
        String shown = App.texts(root(detail));
        // Each expected text is checked on its own, and the message includes the whole screen
        // text, so a failure shows what was missing.
        for (String text : new String[]{"慢性支气管炎", "咳嗽咳痰三年", "1500.00", "氨溴索口服液", "复查好多了", "李秀英", "复旦大学附属华山医院", "三级甲等", "男"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        RecyclerView images = detail.findViewById(R.id.patient_detail_zhengzhuang_rv);
        // Two adapter items match the two names in "a.jpg;b.jpg".
        assertEquals(2, images.getAdapter().getItemCount());
        // Clicks the second image's clickable view; the preview must start at position 1.
        find(images.getChildAt(1), View::hasOnClickListeners).performClick();
        idle();
        Intent preview = nextStarted();
        assertEquals(MyImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));

        detail.findViewById(R.id.patient_detail_collection).performClick();
        // The record was seeded with "silkBag":null, so the tip button only shows a toast.
        assertEquals("该经验下没有对应的锦囊信息", ShadowToast.getTextOfLatestToast());
        idle();
        detail.findViewById(R.id.patient_detail_huayan_layout).performClick();
        // The record's testResult is an empty string, so the lab button only shows a toast.
        assertEquals("暂无化验数据", ShadowToast.getTextOfLatestToast());
        idle();
        detail.findViewById(R.id.patient_detail_doc_detail).performClick();
        idle();
        // The doctor button starts a screen with doctorId "2", the doctor of the seeded record.
        assertEquals("2", nextStarted().getStringExtra("doctorId"));
    }

    /** The star collects the experience (stored as a type 2 follow) and takes it back. */
    @Test
    public void collectAndUncollectAnExperience() {
        String owner = App.login("13900000604");
        String patient = patient(backend, owner, "钱女士", 2, "1980-2-01");
        JsonObject record = record(backend, owner, patient, 2, 4, "胸闷气短", "扩冠治疗", "400", 2, "单硝酸异山梨酯片", 1_600_000_000_000L);
        String diseaseId = record.getAsJsonObject("disease").get("id").getAsString();
        // A second login makes the viewer a different user from the owner; the collect and
        // uncollect calls act for this user.
        String uid = App.login("13900000605");
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("diseaseId", diseaseId)).setup().get();
        App.await(() -> App.texts(root(detail)).contains("胸闷气短"));

        detail.findViewById(R.id.dpatient_detail_collection).performClick();
        App.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect is stored as a follow of type "2" keyed by the disease id.
        assertNotNull(follow(uid, "2", diseaseId));
        Activity focus = Robolectric.buildActivity(com.ellafen.healthygourd.ui.activity.focus.ExperienceActivity.class).setup().get();
        // The focus tab's experience screen lists the collected experience by its diagnosis name.
        App.await(() -> App.texts(root(focus)).contains("冠心病"));
        idle();
        detail.findViewById(R.id.dpatient_detail_collection).performClick();
        App.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap removes the follow again.
        assertNull(follow(uid, "2", diseaseId));
    }

    /** The header's chart icon → per drug successes and failures of the diagnosis. */
    @Test
    public void medicationStatisticsOfADiagnosis() {
        String uid = App.login("13900000606");
        String patient = patient(backend, uid, "孙先生", 1, "1965-1-01");
        // Three records of diagnosis 6 use two different drugs, with effects 1, 4 and 2.
        record(backend, uid, patient, 6, 10, "发热咳嗽", "抗感染", "100", 1, "阿莫西林胶囊", 1_600_000_000_000L);
        record(backend, uid, patient, 6, 10, "咳黄痰", "抗感染", "100", 4, "阿莫西林胶囊", 1_600_000_000_100L);
        record(backend, uid, patient, 6, 10, "胸痛发热", "抗感染", "100", 2, "头孢克洛干混悬剂", 1_600_000_000_200L);
        PatientListByDiseaseActivity list = (PatientListByDiseaseActivity) diagnosis(6);
        App.await(() -> App.texts(root(list)).contains("胸痛发热"));
        // This view in the list header opens the statistics screen.
        list.findViewById(R.id.patient_bydis_item_part).performClick();
        idle();
        Activity chart = open(PatientDataAnalysisActivity.class);
        HorizontalBarChart bars = chart.findViewById(R.id.PatientDataAnalysis_chart);
        App.await(() -> bars.getData() != null);
        // One bar entry per distinct drug: amoxicillin (two records) and the cefaclor suspension
        // (one) make 2 entries.
        assertEquals(2, bars.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** The tips button of a diagnosis → its tips, paged. */
    @Test
    public void browseTipsOfADiagnosis() {
        String uid = App.login("13900000607");
        String patient = patient(backend, uid, "吴奶奶", 2, "1945-8-01");
        // One record makes the diagnosis list show content before the tips button is used.
        record(backend, uid, patient, 8, 11, "上腹痛", "根除幽门螺杆菌", "900", 1, "阿莫西林胶囊", 1_600_000_000_000L);
        // Eleven tips of diagnosis 8 are enough for a second page.
        for (int i = 0; i < 11; i++) {
            tip(backend, uid, patient, 8, "饮食不规律" + i, "按时吃饭" + i);
        }
        PatientListByDiseaseActivity list = (PatientListByDiseaseActivity) diagnosis(8);
        App.await(() -> App.texts(root(list)).contains("上腹痛"));
        list.findViewById(R.id.Patientlist_ListByDis_collection).performClick();
        idle();
        Activity tips = open(AllSilkBagActivity.class);
        // The tip with suffix 10, the last one added, is on the first page.
        App.await(() -> App.texts(root(tips)).contains("按时吃饭10"));
        // A tip's reason is shown behind the "病症诱因：" label.
        assertTrue(App.texts(root(tips)).contains("病症诱因：饮食不规律10"));
        ((TwinklingRefreshLayout) tips.findViewById(R.id.allsilkbag_refresh)).startLoadMore();
        // Loading more brings the adapter to all 11 tips.
        App.await(() -> ((RecyclerView) tips.findViewById(R.id.allsilkbag_rv)).getAdapter().getItemCount() == 11);
    }

    /** A tip → mark it useful (and back), comment, reply to a comment, delete one's own; an empty comment is refused. */
    @Test
    public void tipUsefulAndComments() {
        String owner = App.login("13900000608");
        String patient = patient(backend, owner, "郑大爷", 1, "1948-8-01");
        JsonObject tip = tip(backend, owner, patient, 6, "受凉后发热", "多喝水早就医");
        // The owner comments on his own tip before the viewer logs in, so the tip starts with one
        // comment and the count "沟通 1".
        post0("comment", "{\"type\":2,\"buzId\":" + tip.get("id") + ",\"replyId\":\"" + owner + "\",\"content\":\"注意休息\"}");
        App.login("13900000609");
        SilkBagDetailActivity detail = tipDetail(tip);
        // Comments are shown as "name：content", which is why the test matches on the "：" prefix.
        App.await(() -> App.texts(root(detail)).contains("多喝水早就医") && App.texts(root(detail)).contains("：注意休息"));

        detail.findViewById(R.id.update_item_usefull_tv).performClick();
        // The useful count goes to 1 and, after the second tap, back to 0; idle lets each reply
        // settle before the next tap.
        App.await(() -> App.texts(root(detail)).contains("有用 1"));
        idle();
        detail.findViewById(R.id.update_item_usefull_tv).performClick();
        App.await(() -> App.texts(root(detail)).contains("有用 0"));
        idle();

        detail.findViewById(R.id.tv_send).performClick();
        idle();
        EditText input = detail.findViewById(R.id.edt_send);
        // Done on an empty input is refused by a toast before any request.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("谢谢分享");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The comment count rises from 1 to 2 and the new text appears.
        App.await(() -> App.texts(root(detail)).contains("沟通 2") && App.texts(root(detail)).contains("谢谢分享"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Tapping the owner's comment makes that comment's author the reply target for the next
        // send.
        tap(find(root(detail), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("：注意休息")));
        input.setText("同意");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.await(() -> App.texts(root(detail)).contains("沟通 3"));
        // The reply toast and the stored comment both carry the owner's default name, "用户" plus
        // the last four digits of 13900000608, which gives 用户0608.
        assertEquals("评论用户0608成功", ShadowToast.getTextOfLatestToast());
        // The third element of the stored commentList is the reply just sent.
        assertEquals("用户0608", tip.getAsJsonArray("commentList").get(2).getAsJsonObject().get("customerName").getAsString());

        tap(find(root(detail), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("：谢谢分享")));
        // Tapping one's own comment shows a delete confirmation dialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("确定删除?"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && App.texts(root(detail)).contains("沟通 2"));
        // After the delete, the stored list is back to the owner's comment and the first reply.
        assertEquals(2, tip.getAsJsonArray("commentList").size());

        // the comment button writes to the tip's owner, not to the comment tapped before
        detail.findViewById(R.id.update_item_communicate_tv).performClick();
        // Lets the comment button's click take effect before typing.
        idle();
        input.setText("补充一句");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.await(() -> App.texts(root(detail)).contains("沟通 3"));
        // The new comment is addressed to the tip owner's id, not to the author of the deleted
        // comment.
        assertEquals(owner, tip.getAsJsonArray("commentList").get(2).getAsJsonObject().get("customerId").getAsString());
    }

    /** A tip linked to a record → its record (RelationDiseaseActivity) with its lab date; collected, it opens collected, and a failed tap does not lose it. */
    @Test
    public void openTheRecordOfATip() {
        String owner = App.login("13900000610");
        String patient = patient(backend, owner, "冯女士", 2, "1975-4-01");
        // The record is with doctor 7, uses the cefaclor suspension and has diagnosis 11.
        JsonObject record = record(backend, owner, patient, 11, 7, "发热咳嗽气促", "静脉抗感染", "2600", 1, "头孢克洛干混悬剂", 1_600_000_000_000L);
        // the lab report as the lab screens store it (LabSubBean), taken on 2020-05-20
        record.getAsJsonObject("disease").addProperty("testResult", "{\"date\":\"1589947200000\",\"images\":\"\"}");
        JsonObject tip = tip(backend, owner, patient, 11, "换季着凉", "注意保暖");
        // Linking the tip to the record's disease id and setting type "2" makes the tip show its
        // relation entry.
        tip.add("diseaseId", record.getAsJsonObject("disease").get("id"));
        tip.addProperty("type", "2");
        String uid = App.login("13900000611");
        SilkBagDetailActivity detail = tipDetail(tip);
        App.await(() -> App.texts(root(detail)).contains("注意保暖"));
        detail.findViewById(R.id.silkbag_detail_relation).performClick();
        idle();
        // The relation entry opens the linked record's screen.
        Activity relation = open(RelationDiseaseActivity.class);
        App.await(() -> App.texts(root(relation)).contains("静脉抗感染"));
        assertTrue(App.texts(root(relation)).contains("头孢克洛干混悬剂"));
        // The testResult JSON carries a millisecond timestamp, which the screen shows as a
        // yyyy-MM-dd date.
        assertEquals("2020-05-20", ((TextView) relation.findViewById(R.id.experience_detail_huayan_date)).getText().toString());
        relation.findViewById(R.id.relation_dis_collection).performClick();
        // The collect stores a type "2" follow for the record's disease id.
        App.await(() -> follow(uid, "2", record.getAsJsonObject("disease").get("id").getAsString()) != null);

        detail.findViewById(R.id.silkbag_detail_relation).performClick();
        idle();
        Activity again = open(RelationDiseaseActivity.class);
        App.await(() -> App.texts(root(again)).contains("静脉抗感染"));
        // Reopened, the screen shows the record as collected by its selected icon drawable.
        assertEquals(R.drawable.btn_collection_selected, shadowOf(((ImageView) again.findViewById(R.id.relation_dis_collection))
                .getDrawable()).getCreatedFromResId());
        // a collect tap the server errs on leaves the record in place: the next tap takes the collection back
        BaseUrl.HOST = backend.url() + "down/";
        // The cached Retrofit client is dropped together with each host change, both here and in
        // the finally block.
        ApiManager.retrofit = null;
        try {
            again.findViewById(R.id.relation_dis_collection).performClick();
            App.await(() -> "关注失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The host is restored in finally, so a failed wait cannot leave later tests talking
            // to the bad path.
            BaseUrl.HOST = backend.url();
            ApiManager.retrofit = null;
        }
        // The failed tap left the record collected, so this tap uncollects it.
        again.findViewById(R.id.relation_dis_collection).performClick();
        App.await(() -> follow(uid, "2", record.getAsJsonObject("disease").get("id").getAsString()) == null);
    }

    // ---- preconditions: records as the disease and health areas store them (see backend/Home.java) ----

    /** A family member of `customerId` in "patients"; returns its id. */
    static String patient(Backend backend, String customerId, String nickName, int gender, String birth) {
        JsonObject patient = new JsonObject();
        String id = String.valueOf(backend.store.nextId());
        patient.addProperty("id", id);
        patient.addProperty("customerId", customerId);
        patient.addProperty("nickName", nickName);
        patient.addProperty("gender", gender);
        patient.addProperty("birth", birth);
        patient.addProperty("avatar", "");
        // The add is made while holding the store's lock, so it does not interleave with other
        // code that locks the store.
        synchronized (backend.store) {
            backend.store.table("patients").add(patient);
        }
        return id;
    }

    /** A public disease record (Diseases.java's shape) with one drug and one follow-up of the given effect. */
    static JsonObject record(Backend backend, String customerId, String patientId, int diagnosisId, int doctorId, String symptom,
                             String treatment, String cost, int effect, String drug, long time) {
        // Doctor and diagnosis rows are looked up in the store's reference tables by their id as a
        // string.
        JsonObject doctor = backend.store.find(backend.store.reference("doctors"), "id", String.valueOf(doctorId));
        JsonObject diagnosis = backend.store.find(backend.store.reference("diagnoses"), "id", String.valueOf(diagnosisId));
        long id = backend.store.nextId();
        // The doctor and diagnosis values are JsonElements, whose toString gives JSON text with
        // quotes, so they can be spliced into the template as they are. The medicine takes the id
        // id+1 and the follow-up id+2. An empty drug gives an empty medicineList, and the
        // follow-up's effect equals the record's result.
        String json = "{\"customerId\":\"" + customerId + "\",\"disease\":{\"id\":" + id + ",\"customerId\":\"" + customerId
                + "\",\"patientId\":\"" + patientId + "\",\"hospitalId\":" + doctor.get("hospitalId") + ",\"hospitalName\":"
                + doctor.get("hospitalName") + ",\"doctorId\":" + doctorId + ",\"doctorName\":" + doctor.get("doctorName")
                + ",\"diagnosisId\":" + diagnosisId + ",\"diagnosisName\":" + diagnosis.get("name") + ",\"name\":" + diagnosis.get("name")
                + ",\"status\":1,\"isShare\":1,\"createTime\":" + time + ",\"updateTime\":" + time + ",\"diagnosisTime\":" + time
                + ",\"symptom\":\"" + symptom + "\",\"symptomImages\":\"\",\"physique\":\"血压正常\",\"physiqueImages\":\"\",\"treatment\":\""
                + treatment + "\",\"treatmentImgs\":\"\",\"testResult\":\"\",\"cost\":\"" + cost + "\",\"consumeTime\":\"3\",\"consumeImgs\":\"\","
                + "\"result\":" + effect + "},\"medicineList\":[" + (drug.isEmpty() ? "" : "{\"id\":" + (id + 1) + ",\"medicineName\":\"" + drug
                + "\",\"medicineNums\":1,\"nums\":\"1片\",\"price\":\"20\",\"isRemind\":0}") + "],\"trackList\":[{\"id\":" + (id + 2)
                + ",\"diseaseId\":" + id + ",\"effect\":" + effect + ",\"isSideEffect\":1,\"degree\":0,\"description\":\"复查好多了\","
                + "\"badDescription\":\"\",\"updateTime\":" + time + ",\"imgs\":\"\",\"usefuls\":[],\"comments\":[]}],\"iatrologyList\":[],\"silkBag\":null}";
        JsonObject record = new JsonParser().parse(json).getAsJsonObject();
        synchronized (backend.store) {
            // Two more counter steps reserve id+1 and id+2 for the medicine and the follow-up, so
            // no later id repeats them.
            backend.store.nextId();
            backend.store.nextId();
            backend.store.table("diseases").add(record);
        }
        return record;
    }

    /** A tip of a diagnosis in "silkbags" (see backend/Home.java). */
    static JsonObject tip(Backend backend, String customerId, String patientId, int diagnosisId, String reason, String exp) {
        JsonObject diagnosis = backend.store.find(backend.store.reference("diagnoses"), "id", String.valueOf(diagnosisId));
        // A new tip has type "1" and diseaseId 0, meaning no linked record, and a fixed creation
        // time for every tip.
        String json = "{\"id\":" + backend.store.nextId() + ",\"type\":\"1\",\"userType\":1,\"customerId\":\"" + customerId
                + "\",\"userName\":\"\",\"patientId\":" + patientId + ",\"diseaseId\":0,\"diagnosisId\":" + diagnosisId
                + ",\"diseaseName\":" + diagnosis.get("name") + ",\"reason\":\"" + reason + "\",\"exp\":\"" + exp
                + "\",\"decision\":\"听医生的\",\"remark\":\"按时复查\",\"images\":\"\",\"createTime\":1600000000000,"
                + "\"updateTime\":1600000000000,\"usefulList\":[],\"commentList\":[]}";
        JsonObject tip = new JsonParser().parse(json).getAsJsonObject();
        synchronized (backend.store) {
            backend.store.table("silkbags").add(tip);
        }
        return tip;
    }

    /** The tip's page as the tips list opens it. */
    private SilkBagDetailActivity tipDetail(JsonObject tip) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SilkBagDetailActivity.class);
        // The extra is a SilkbagListByDiseaseIdBean parsed by Gson from the tip's id and user_type
        // 1, the form in which the list hands a tip over.
        com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean bean = new com.google.gson.Gson().fromJson(
                "{\"id\":" + tip.get("id") + ",\"user_type\":1}", com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean.class);
        start.putExtra("id", bean);
        return Robolectric.buildActivity(SilkBagDetailActivity.class, start).setup().get();
    }

    /** The experiences of a diagnosis as search results open them. */
    static Activity diagnosis(int diagnosisId) {
        // The diagnosis id goes into the "diagnosisId" extra, which the list reads to query its
        // experiences.
        return Robolectric.buildActivity(PatientListByDiseaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientListByDiseaseActivity.class).putExtra("diagnosisId", diagnosisId)).setup().get();
    }

    /** The result of a request that must succeed. */
    static JsonObject post0(String path, String body) {
        JsonObject reply = post(path, body);
        // Code "30000" is the success code; any other reply fails the test with the full reply as
        // the message.
        assertEquals(reply.toString(), "30000", reply.get("code").getAsString());
        return reply.getAsJsonObject("result");
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return read(in);
        }
    }

    private static String read(InputStream in) {
        // The \A delimiter makes the whole stream one token; next() throws NoSuchElementException
        // on an empty body.
        return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** How many rows a screen's list holds (a header counts as one). */
    static int rows(Activity activity, int list) {
        // The adapter count includes the header, so a list with two cards gives 3.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    static View popupRoot() {
        // Uses the last popup the application showed; the test must have opened one before calling
        // this.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Clicks the view showing exactly `text`, as a finger would: the nearest clickable view around it (see tap). */
    static void click(View root, String text) {
        View view = findText(root, text);
        // Fails with the whole screen text, so a missing label is easy to spot.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + App.screen(root));
        }
        tap(view);
    }

    /** Clicks the nearest view around `view` that listens for clicks, or the top of its tree (App.clickText fails there). */
    static void tap(View view) {
        // Climbs parents until a view listens for clicks; at the root, which has no View parent,
        // it clicks whatever it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted before the caller checks results.
        idle();
    }
}
