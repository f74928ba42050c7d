/*
 * Walks the search screens under Robolectric against the backend from App.backend: home search
 * with its tabs and history, browsing by hospital, department and doctor, picking a doctor for a
 * disease record, choosing a region, a failed location fix, and paged results. Each step starts
 * the next screen by a click, then either builds it with App.open or checks its intent with
 * nextStarted. App.await waits for loaded text under a screen's root view. setUp clears the static
 * city fields on MyApplication before each test. The helpers at the end add disease records, find
 * a result tab's list, trigger load more and wait for late replies.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.clickText;
import static com.ellafen.healthygourd.App.idle;
import static com.ellafen.healthygourd.App.nextStarted;
import static com.ellafen.healthygourd.App.open;
import static com.ellafen.healthygourd.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.ui.activity.health.DiseaseAddNewActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientListByDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.search.HospAllDocActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospHistoryActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospResultFragment;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchIndexDoctorResultFragment;
import com.ellafen.healthygourd.ui.activity.search.SearchResultActivity;
import com.ellafen.healthygourd.ui.activity.search.kindmenu.SelectHospActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;

    @Before
    public void setUp() {
        // The store behind this backend is where addDisease puts records that the search screens
        // then find.
        backend = App.backend();
        // These fields are static, so a city chosen in chooseRegionForSearch or set by convertCity
        // would otherwise reach the next test, whose checks expect cityId to be null.
        MyApplication.cityId = null;
        MyApplication.cityName = null;
    }

    /** Home search → hot tags → type a keyword → the three tabs; a result opens its page and is kept in the history. */
    @Test
    public void homeSearchFindsDiagnosesSymptomsAndDoctors() {
        String uid = App.login("13900000101");
        // Disease 9101 with diagnosis 2, this symptom and isShare 1 is what the result tabs are
        // expected to show and pass on below.
        addDisease(9101, uid, "冠心病", 2, "活动后胸闷、心悸", 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot tags arrive asynchronously, so the test waits for one before checking another.
        App.await(() -> App.texts(root(search)).contains("2型糖尿病"));
        assertTrue(App.texts(root(search)).contains("高血压"));

        search.findViewById(R.id.et_search).performClick();
        idle();
        SearchResultActivity result = (SearchResultActivity) open(SearchResultActivity.class);
        ((EditText) result.findViewById(R.id.edt_search_content)).setText("心");
        App.await(() -> App.texts(root(result)).contains("冠心病")
                && App.texts(root(result)).contains("活动后胸闷、心悸")
                && App.texts(root(result)).contains("王建国  复旦大学附属华山医院"));
        // A diagnosis whose name lacks the typed text stays out of the results.
        assertFalse(App.texts(root(result)).contains("高血压"));

        clickText(root(result), "冠心病");
        Intent next = nextStarted();
        assertEquals(PatientListByDiseaseActivity.class.getName(), next.getComponent().getClassName());
        // A diagnosis result passes its diagnosisId as an int extra, 2 here, which comes from the
        // record added above.
        assertEquals(2, next.getIntExtra("diagnosisId", 0));
        // The history row of type "1" is written after the click and asynchronously, hence the
        // wait before reading it.
        App.await(() -> !SearchHistoryBean.where("type = ?", "1").find(SearchHistoryBean.class).isEmpty());
        assertEquals("冠心病", SearchHistoryBean.where("type = ?", "1").find(SearchHistoryBean.class).get(0).getName());

        clickText(root(result), "活动后胸闷、心悸");
        next = nextStarted();
        assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The disease id goes out as the string "9101", although the record stores it as a number.
        assertEquals("9101", next.getStringExtra("id"));
        // A doctor row reads as name, two spaces, hospital.
        clickText(root(result), "王建国  复旦大学附属华山医院");
        next = nextStarted();
        assertEquals(DoctorEffectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("doctorId"));
    }

    /** Hospitals of the city → a hospital's departments → a department's doctors → the doctor's page. */
    @Test
    public void browseHospitalDepartmentDoctor() {
        Activity hospitals = Robolectric.buildActivity(SearchHospitalAndDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchHospitalAndDoctorActivity.class).putExtra("Type", 0x38)).setup().get();
        App.await(() -> App.texts(root(hospitals)).contains("上海交通大学医学院附属瑞金医院"));
        // Only some hospitals are listed: the 瑞金 hospital shows and the Beijing one does not.
        assertFalse(App.texts(root(hospitals)).contains("北京协和医院"));

        clickText(root(hospitals), "复旦大学附属华山医院");
        Activity departs = open(SelectHospActivity.class);
        App.await(() -> App.texts(root(departs)).contains("内分泌科"));
        // Clicking the department 外科 expands it in place to its sub-departments. Clicking 骨科 then
        // opens that department's doctors.
        clickText(root(departs), "外科");
        App.await(() -> App.texts(root(departs)).contains("普外科"));
        clickText(root(departs), "骨科");
        Activity doctors = open(HospAllDocActivity.class);
        App.await(() -> App.texts(root(doctors)).contains("张伟"));

        clickText(root(doctors), "张伟");
        Intent next = nextStarted();
        assertEquals(DoctorEffectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The doctor id is passed as the string "3".
        assertEquals("3", next.getStringExtra("doctorId"));
    }

    /** The record editor → 医院和医生 → search by name → the doctor goes back to the editor. */
    @Test
    public void searchDoctorByNameForDiseaseRecord() {
        App.login("13900000102");
        // The editor needs patientId and patientName extras to start.
        Activity editor = Robolectric.buildActivity(DiseaseAddNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiseaseAddNewActivity.class)
                        .putExtra("patientId", "1").putExtra("patientName", "本人")).setup().get();
        // Four screens are chained here; each is started by a click, then built by open after
        // idle.
        editor.findViewById(R.id.disease_add_new_diagnose_hospital_stv).performClick();
        idle();
        Activity hospitals = open(SearchHospitalAndDoctorActivity.class);
        hospitals.findViewById(R.id.hospital_doctor_search_tv).performClick();
        idle();
        Activity history = open(SearchHospHistoryActivity.class);
        history.findViewById(R.id.et_search).performClick();
        idle();
        SearchResultActivity result = (SearchResultActivity) open(SearchResultActivity.class);
        ((EditText) result.findViewById(R.id.edt_search_content)).setText("瑞金");
        App.await(() -> App.texts(root(result)).contains("陈志强  上海交通大学医学院附属瑞金医院")
                && App.texts(root(result)).contains("三级甲等"));

        clickText(root(result), "陈志强  上海交通大学医学院附属瑞金医院");
        idle();
        // Picking a doctor writes name, hospital and department into the editor with single
        // spaces, unlike the two-space result row. It also finishes both the result page and the
        // hospital page.
        assertTrue(App.texts(root(editor)).contains("陈志强 上海交通大学医学院附属瑞金医院 心血管内科"));
        assertTrue(result.isFinishing());
        assertTrue(hospitals.isFinishing());
    }

    /** The search page's region → SelectLocActivity → a city; the searches then carry it. */
    @Test
    public void chooseRegionForSearch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Each tap in the region screen loads the next level, province then city, and the city
        // choice finishes the screen and shows the city on the search page.
        search.findViewById(R.id.stv_loc).performClick();
        idle();
        Activity regions = open(SelectLocActivity.class);
        App.await(() -> App.texts(root(regions)).contains("浙江省"));
        clickText(root(regions), "浙江省");
        App.await(() -> App.texts(root(regions)).contains("杭州市"));
        clickText(root(regions), "杭州市");
        idle();
        assertTrue(regions.isFinishing());
        assertTrue(App.texts(root(search)).contains("杭州市"));

        search.findViewById(R.id.et_search).performClick();
        idle();
        Intent next = nextStarted();
        // The chosen city travels with the next search as cityId "6" and regionName, the same id
        // convertCity later gives 杭州市.
        assertEquals("6", next.getStringExtra("cityId"));
        assertEquals("杭州市", next.getStringExtra("regionName"));
    }

    /** AMap gives no fix here: the error leaves the city unset and the screens usable; a known city name maps to its id. */
    @Test
    public void locationErrorKeepsScreensUsableAndCityNamesMapToIds() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // This polls for up to 10 s. Each pass advances the main looper by 500 ms and sleeps 50 ms
        // so that background work can post its result.
        while (!App.texts(root(search)).contains("定位失败") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(App.texts(root(search)).contains("定位失败"));
        // A failed fix leaves cityId null, and the search field still opens SearchResultActivity.
        assertNull(MyApplication.cityId);
        search.findViewById(R.id.et_search).performClick();
        idle();
        assertEquals(SearchResultActivity.class.getName(), nextStarted().getComponent().getClassName());

        // convertCity is private and static, so it is called by reflection with a null receiver.
        Method convert = MyApplication.class.getDeclaredMethod("convertCity", String.class);
        convert.setAccessible(true);
        convert.invoke(null, "杭州市");
        // The id is set asynchronously, hence the wait: 杭州市 maps to "6".
        App.await(() -> "6".equals(MyApplication.cityId));
        convert.invoke(null, "火星市");
        // An unknown name gets time to reply and still leaves the earlier "6" in place.
        Thread.sleep(200);
        idle();
        assertEquals("6", MyApplication.cityId);
    }

    /** Load more reaches the next page and stops at the end (home doctor tab, hospital tab of a city). */
    @Test
    public void loadMoreReachesNextPageAndStopsAtTheEnd() {
        // The home search (type 1) for "医院" fills the doctor tab with 10 rows. One load more
        // brings it to 12, and a further load adds nothing.
        SearchResultActivity home = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                        .putExtra("type", 1).putExtra("content", "医院").putExtra("search", "医院")).setup().get();
        RecyclerView doctors = list(home, SearchIndexDoctorResultFragment.class);
        App.await(() -> doctors.getAdapter().getItemCount() == 10);
        loadMore(home, SearchIndexDoctorResultFragment.class);
        App.await(() -> doctors.getAdapter().getItemCount() == 12);
        loadMore(home, SearchIndexDoctorResultFragment.class);
        idleReplies();
        assertEquals(12, doctors.getAdapter().getItemCount());

        // The hospital search (type 2) in city "10" returns three hospitals, and a load more after
        // them adds none.
        SearchResultActivity byName = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                        .putExtra("type", 2).putExtra("cityId", "10").putExtra("content", "医院")).setup().get();
        RecyclerView hospitals = list(byName, SearchHospResultFragment.class);
        App.await(() -> hospitals.getAdapter().getItemCount() == 3);
        loadMore(byName, SearchHospResultFragment.class);
        idleReplies();
        assertEquals(3, hospitals.getAdapter().getItemCount());
    }

    private void addDisease(long id, String customerId, String name, int diagnosisId, String symptom, int isShare) {
        JsonObject record = new JsonParser().parse("{\"customerId\":\"" + customerId + "\",\"disease\":{\"id\":" + id
                + ",\"name\":\"" + name + "\",\"diagnosisId\":" + diagnosisId + ",\"symptom\":\"" + symptom
                + "\",\"isShare\":" + isShare + "}}").getAsJsonObject();
        synchronized (backend.store) {
            backend.store.table("diseases").add(record);
        }
    }

    /**
     * Ten rounds of idle plus a 50 ms sleep, about half a second, give any late reply time to
     * change the list before a count is asserted unchanged.
     */
    private static void idleReplies() {
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Thread.sleep throws a checked exception, which is wrapped so that callers need
                // no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments, or fails the
     * test with the class's simple name.
     */
    private static Fragment tab(SearchResultActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static RecyclerView list(SearchResultActivity activity, Class<?> type) {
        // The tab's view must already exist, which holds once the activity has gone through setup.
        return tab(activity, type).getView().findViewById(R.id.rc_search_content);
    }

    private static void loadMore(SearchResultActivity activity, Class<?> type) {
        ((TwinklingRefreshLayout) tab(activity, type).getView().findViewById(R.id.refreshLayout)).startLoadMore();
        idle();
    }
}
