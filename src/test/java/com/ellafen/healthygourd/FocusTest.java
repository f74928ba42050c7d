/*
 * Robolectric tests of the focus tab and its four lists. Each test writes follows into
 * "attentions" and disease records into "diseases" directly in the shared backend store, holding
 * the store's lock. It then builds the screen and checks rows, unread dots, started intents and
 * what the app wrote back. Diseases and the seeded patient are tracked in `added` and removed
 * after each test. Follows are never removed, so every test logs in with a number of its own. A
 * follow counts as read by isRead only once the app has stored a readTime on it.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.awaitStarted;
import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.nextStarted;
import static com.ellafen.healthygourd.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.ApiService;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.ui.activity.focus.DiseaseActivity;
import com.ellafen.healthygourd.ui.activity.focus.EffectActivity;
import com.ellafen.healthygourd.ui.activity.focus.ExperienceActivity;
import com.ellafen.healthygourd.ui.activity.focus.PesticideActicity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.PesticideModifyActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The focus tab: followed categories with unread dots, and the four lists of what the user follows. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    /**
     * The shared backend, whose store the tests write to and read from directly.
     */
    private Backend backend;
    /** The records a test added; removed afterwards, since the backend lives on for the other test classes. */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        backend = App.backend();
    }

    @After
    public void tearDown() {
        synchronized (backend.store) {
            // removeAll compares JsonObjects by content, and one list serves both tables: a
            // patient object never equals a disease record, so each is removed only from the table
            // it was added to.
            backend.store.table("diseases").removeAll(added);
            backend.store.table("patients").removeAll(added);
        }
    }

    /** The main screen's focus dot and the focus tab's dots per category: news since a follow was made or opened. */
    @Test
    public void focusTabShowsDotsPerCategory() {
        String uid = App.login("13900001401");
        // A doctor follow made at time 1 is older than any record. A disease follow made one
        // second in the future is newer than disease 9401, which disease() stamps with the current
        // time. So the doctors category gets a dot and the diseases category does not.
        follow(uid, 3, "2", 1);
        disease(9401, "999999", "冠心病", 2, 2);
        follow(uid, 4, "9401", System.currentTimeMillis() + 1000);
        Activity main = Start.launch();
        // The main screen's focus dot appears once the unread counts load.
        App.await(() -> main.findViewById(R.id.mani_badge_view_foucus).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.radio_button_focus).performClick();
        App.await(() -> main.findViewById(R.id.layout_focus_badge_disease) != null
                && main.findViewById(R.id.layout_focus_badge_disease).getVisibility() == View.GONE);
        // Opening the tab clears the main screen's dot, while the per-category dots stay as
        // computed.
        assertEquals(View.GONE, main.findViewById(R.id.mani_badge_view_foucus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_focus_badge_effect).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_focus_badge_experience).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_focus_badge_pesticide).getVisibility());

        // Opening a category hides its dot before the list screen starts.
        main.findViewById(R.id.layout_focus_effect).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.layout_focus_badge_effect).getVisibility());
        assertEquals(EffectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Followed diseases, unread ones with a dot; opening one marks it read and shows that disease. */
    @Test
    public void followedDiseasesOpenTheirDetailAndGetRead() {
        String uid = App.login("13900001402");
        // Both diseases belong to another owner and are followed at time 1, so both count as
        // unread.
        disease(9411, "999999", "高血压", 1, 1);
        disease(9412, "999999", "2型糖尿病", 1, 1);
        follow(uid, 4, "9411", 1);
        follow(uid, 4, "9412", 1);
        Activity screen = Robolectric.buildActivity(DiseaseActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_disease);
        App.await(() -> list.getChildCount() == 2);
        // Row 0 shows 9412 and row 1 shows 9411, the one with the dot, which is why the taps below
        // use these positions.
        assertTrue(App.texts(list.getChildAt(0)).contains("2型糖尿病"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_badge).getVisibility());

        tap(list, 1);
        // Tapping stores a readTime on the follow; the test waits for it before looking for the
        // started detail screen.
        App.await(() -> isRead(uid, 4, "9411"));
        Intent next = awaitStarted();
        assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9411", next.getStringExtra("id"));
        tap(list, 0);
        App.await(() -> isRead(uid, 4, "9412"));
        assertEquals("9412", awaitStarted().getStringExtra("id"));
    }

    /** Followed doctors with the efficacy counted from their records → the doctor's page. */
    @Test
    public void followedDoctorsShowEfficacyAndOpenTheDoctor() {
        String uid = App.login("13900001403");
        follow(uid, 3, "4", 1);
        // A record under doctor 4 with status 2 gives the followed doctor an outcome to count.
        disease(9423, "999999", "心律失常", 2, 4);
        Activity screen = Robolectric.buildActivity(EffectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_effect);
        App.await(() -> list.getChildCount() == 1);
        String shown = App.texts(list);
        assertTrue(shown, shown.contains("陈志强") && shown.contains("上海交通大学医学院附属瑞金医院"));

        tap(list, 0);
        Intent next = awaitStarted();
        assertEquals(DoctorEffectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("doctorId"));
        // By the time the doctor page is started, the follow is already marked read.
        assertTrue(isRead(uid, 3, "4"));
    }

    /** Followed patients' experiences (name masked, gender, disease) → the patient's page. */
    @Test
    public void followedExperiencesOpenThePatient() {
        String uid = App.login("13900001404");
        // A patient row with the id the disease will point to; gender "2" is the value the list
        // shows as 女.
        synchronized (backend.store) {
            added.add(json("{\"id\":\"9420\",\"nickName\":\"赵敏\",\"gender\":\"2\",\"birth\":\"0\"}"));
            backend.store.table("patients").add(added.get(added.size() - 1));
        }
        JsonObject record = disease(9421, "999999", "偏头痛", 2, 1);
        // disease() returns the object it put in the store, so setting patientId here changes the
        // stored record.
        record.getAsJsonObject("disease").addProperty("patientId", "9420");
        follow(uid, 2, "9421", 1);
        Activity screen = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_experience);
        App.await(() -> list.getChildCount() == 1);
        String shown = App.texts(list);
        // The name shows only its first character followed by an asterisk.
        assertTrue(shown, shown.contains("偏头痛") && shown.contains("女") && shown.contains("赵*"));

        tap(list, 0);
        Intent next = awaitStarted();
        assertEquals(PatientDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9421", next.getStringExtra("diseaseId"));
    }

    /** The follow-ups of followed records, newest first with their stage, new ones unread → a new follow-up. */
    @Test
    public void efficacyUpdatesOfFollowedRecordsOpenTheFollowUp() {
        String uid = App.login("13900001405");
        long followed = System.currentTimeMillis();
        // The user's own record with two follow-ups: 9432 is updated a second before the follow
        // and 9433 a second after, so only 9433 is new.
        JsonObject record = disease(9431, uid, "哮喘", 3, 1);
        record.add("trackList", new JsonParser().parse("[{\"id\":9432,\"diseaseId\":9431,\"updateTime\":" + (followed - 1000)
                + "},{\"id\":9433,\"diseaseId\":9431,\"effect\":3,\"isSideEffect\":2,\"badDescription\":\"口干\",\"imgs\":\"p.jpg\","
                + "\"updateTime\":" + (followed + 1000) + "}]"));
        follow(uid, 4, "9431", followed);
        Activity screen = Robolectric.buildActivity(PesticideActicity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_pesticide);
        // One row per follow-up, newest first: row 0 is 9433, and row 1 is the older 9432, which
        // has no dot.
        App.await(() -> list.getChildCount() == 2);
        assertTrue(App.texts(list).contains("哮喘") && App.texts(list).contains("住院"));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_badge).getVisibility());

        tap(list, 0);
        Intent next = awaitStarted();
        assertEquals(PesticideModifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9431, ((DiseaseDetailBean) next.getSerializableExtra("bean")).getDisease().getId());
        // The form gets the whole record as "bean" and the tapped follow-up as "data".
        assertEquals(9433, ((DiseaseDetailBean.TrackListBean) next.getSerializableExtra("data")).getId());
        // Tapping the only new follow-up brings the EFFICACY unread count from queryIsRead down to
        // 0.
        assertEquals(Integer.valueOf(0), counts(uid).getEFFICACY());

        // the form opens blank; its save adds a follow-up and leaves the tapped one as it was
        String tapped = record.getAsJsonArray("trackList").get(1).toString();
        Activity form = Robolectric.buildActivity(PesticideModifyActivity.class, next).setup().get();
        // Opening the effect field starts the choice screen, where 好转 is picked.
        form.findViewById(R.id.pesticide_add_effect_stv).performClick();
        idle();
        clickText(root(DiseaseCreateTest.open(ChooseTypeActivity.class)), "好转");
        ((EditText) form.findViewById(R.id.pesticide_add_current_effect_edit)).setText("夜里不再憋醒");
        DiseaseCreateTest.save(form);
        // Saving shows a dialog that must be dismissed before the form finishes.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        App.await(() -> form.isFinishing() && ShadowToast.showedToast("保存成功"));
        synchronized (backend.store) {
            // Two seeded follow-ups plus the new one make 3, with the new one appended at index 2.
            assertEquals(3, record.getAsJsonArray("trackList").size());
            assertEquals(tapped, record.getAsJsonArray("trackList").get(1).toString());
            assertEquals("夜里不再憋醒", record.getAsJsonArray("trackList").get(2).getAsJsonObject().get("description").getAsString());
        }
    }

    /** A finger dragged up the list to its end and on loads the next page, until the end (12 followed doctors, 10 a page). */
    @Test
    public void listsPageWithLoadMoreAndStopAtTheEnd() {
        String uid = App.login("13900001406");
        // Twelve doctor follows against a page size of 10: the first load lists 10 and one
        // load-more adds the last 2.
        for (int doctor = 1; doctor <= 12; doctor++) {
            follow(uid, 3, String.valueOf(doctor), 1);
        }
        Activity screen = Robolectric.buildActivity(EffectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_effect);
        TwinklingRefreshLayout refresh = screen.findViewById(R.id.effect_refreshLayout);
        App.await(() -> list.getAdapter().getCount() == 10);
        // An upward drag of 4000 px past the list's end makes the refresh layout load the next
        // page.
        drag(refresh, -4000);
        App.await(() -> list.getAdapter().getCount() == 12);
        drag(refresh, -4000);
        // With all 12 doctors listed, a further drag loads nothing and only shows this toast.
        assertEquals("没有更多数据了..", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getCount());
    }

    /** Whether the user has opened the followed thing from its focus list. */
    private boolean isRead(String uid, int type, String buzId) {
        synchronized (backend.store) {
            // The first follow matching user, type and id decides the answer; with no match the
            // result is false.
            for (JsonObject follow : backend.store.table("attentions")) {
                if (uid.equals(follow.get("customerId").getAsString()) && follow.get("type").getAsInt() == type
                        && buzId.equals(follow.get("buzId").getAsString())) {
                    // Only readTime counts here; the isRead flag that `follow` writes as true
                    // plays no part.
                    return follow.has("readTime");
                }
            }
        }
        return false;
    }

    private static ApiService api() {
        return ApiManager.getApiService();
    }

    private static FocusReanBean counts(String uid) {
        RequestBean request = new RequestBean();
        request.addParams("customerId", uid);
        // Calls queryIsRead synchronously, since blockingFirst waits for the first emitted
        // response.
        return api().queryIsRead(request).blockingFirst().getResult();
    }

    /** A follow as m/attention stores it, made at `createTime`. */
    private void follow(String uid, int type, String buzId, long createTime) {
        synchronized (backend.store) {
            // The id comes from the store's counter. No readTime is written, so isRead treats the
            // follow as unread until the app stores one.
            backend.store.table("attentions").add(json("{\"id\":" + backend.store.nextId() + ",\"customerId\":\"" + uid
                    + "\",\"type\":\"" + type + "\",\"buzId\":\"" + buzId + "\",\"isRead\":true,\"createTime\":" + createTime + "}"));
        }
    }

    /** A disease record in the shape Diseases.java stores, with the fields the focus lists read. */
    private JsonObject disease(long id, String owner, String name, int status, int doctorId) {
        // The record starts with no patient, no images and no follow-ups, is shared, and is
        // stamped with the current time, which the dot checks compare against follow times.
        JsonObject record = json("{\"customerId\":\"" + owner + "\",\"disease\":{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"patientId\":\"\",\"status\":" + status + ",\"doctorId\":" + doctorId + ",\"hospitalId\":1,"
                + "\"diagnosisId\":0,\"isShare\":1,\"images\":\"\",\"createTime\":" + System.currentTimeMillis()
                + "},\"trackList\":[],\"silkBag\":null}");
        synchronized (backend.store) {
            backend.store.table("diseases").add(record);
        }
        // Tracked so tearDown removes it even when the test fails.
        added.add(record);
        return record;
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A finger on row `position` of a list. */
    /** A finger put on the middle of `view`, moved by `dy` pixels (negative: up) in steps, and lifted. */
    private static void drag(View view, int dy) {
        // Sends a down event at the centre, 40 moves 10 ms apart, and an up event at 410 ms. With
        // dy = -4000, step 1 moves to 100 px above the centre, and the last move reaches the full
        // 4000 px.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 40; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 40f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 410, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the main looper so that whatever the gesture started is handled before the caller
        // checks.
        idle();
    }

    private static void tap(ListView list, int position) {
        // getChildAt counts visible rows, so a position matches its row only while the list shows
        // its first item at the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }
}
