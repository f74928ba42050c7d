/*
 * Drives the app's health screens under Robolectric against an in-process backend whose `Store`
 * the tests write into directly. Each test logs in, seeds members, disease records and silk bags
 * through the private helpers, and builds each screen from the intent the previous screen started.
 * It then clicks, types and hands back activity results, and checks toasts, shown texts and the
 * stored JSON. The helpers lock `store` while they read or change it. Assertions on a seeded
 * object see the backend's changes because that same object sits in the table.
 */
package com.ellafen.healthygourd;

import static com.ellafen.healthygourd.App.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.ui.activity.health.AddAllergenActivity;
import com.ellafen.healthygourd.ui.activity.health.AddHealthSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.health.HealthArchivesAnalysisActivity;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagListActivity;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagSelectDisActivity;
import com.ellafen.healthygourd.ui.activity.health.HealthyPersonalActivity;
import com.ellafen.healthygourd.ui.activity.health.ShowHealthActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.CreateHealthRecordsActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.ui.activity.me.BlessingActivity;
import com.ellafen.healthygourd.ui.activity.me.NicknameActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Accounts;
import backend.Store;

/**
 * Each test logs in with its own phone number and creates any other account under another number,
 * so lookups by account never meet another test's data.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /**
     * Set in `setUp` from the app's backend; the seeding helpers add JSON objects straight into
     * its tables.
     */
    private Store store;

    @Before
    public void setUp() {
        // The same store the app's requests are served from, so rows added here are what the
        // screens load.
        store = App.backend().store;
        // Grants camera and storage up front, so screens that check these permissions before
        // opening the image picker go on without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The health tab lists the account's family members (not another account's); pulling reloads it. */
    @Test
    public void familyRecordsOnHealthTab() {
        // `App.login` returns the logged-in account's id, which becomes `customerId` of the seeded
        // members.
        String uid = App.login("13900000001");
        patient(uid, "爷爷", "1", "1950-3-1");
        // A member owned by a freshly created second account; the tab must not list it.
        patient(Accounts.create(store, "13900000091", "x", "别人").get("id").getAsString(), "别人家的", "2", "1980-1-1");
        Activity main = Start.launch();
        click(main, R.id.radio_button_health);
        // The tab loads on its own, so the test waits for the member's name instead of reading the
        // view at once.
        App.await(() -> texts(main).contains("爷爷"));
        // The member was seeded with gender "1", and the tab is expected to show it as "男".
        assertTrue(texts(main).contains("男"));
        assertFalse(texts(main).contains("别人家的"));

        // Added after the first load, so it can only appear through the pull-to-refresh started
        // next.
        patient(uid, "奶奶", "2", "1952-5-1");
        ((TwinklingRefreshLayout) main.findViewById(R.id.refreshLayout)).startRefresh();
        App.await(() -> texts(main).contains("奶奶"));
    }

    /**
     * The empty tab's add button → create a record: each missing field gets the screen's prompt; avatar,
     * nickname, birth month, gender and blessing saved, and the tab lists the new member.
     */
    @Test
    public void createHealthRecord() throws Exception {
        String uid = App.login("13900000002");
        Activity main = Start.launch();
        click(main, R.id.radio_button_health);
        // With no members the tab shows its empty view; the add button is inside it.
        App.await(() -> main.findViewById(R.id.health_archives_empty).getVisibility() == View.VISIBLE);
        click(main, R.id.health_archives_add_btn);
        Intent toCreate = shadowOf(main).getNextStartedActivity();
        CreateHealthRecordsActivity create = Robolectric.buildActivity(CreateHealthRecordsActivity.class, toCreate).setup().get();

        // Each save attempt with a field still missing must toast that field's prompt, in this
        // order; the loop fills exactly that field before the next attempt.
        String[] prompts = {"请选择头像", "请输入昵称", "请输入出生年月", "请选择性别"};
        for (int step = 0; step < prompts.length; step++) {
            // Pressing save before the step's field is filled is what makes the prompt under test
            // appear.
            click(create, R.id.right_txt);
            assertEquals(prompts[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                click(create, R.id.ru_photo);
                // Replays the picker's reply for the intent the photo row started, carrying one
                // picked file.
                shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked());
            } else if (step == 1) {
                answer(create, R.id.ru_header, NicknameActivity.class, R.id.et_nickname, "小宝");
            } else if (step == 2) {
                click(create, R.id.tv_choose_date);
                // Picks June 2015 on the wheels, which the record stores as the first of that
                // month.
                pickDate(2015, 6);
            } else {
                click(create, R.id.ru_gender);
                // The gender popup is read by reflection from the screen's `cPopWindow` field,
                // then its "女" entry is clicked.
                clickText(((PopupWindow) ReflectionHelpers.getField(create, "cPopWindow")).getContentView(), "女");
            }
        }
        // The blessing is filled after the loop because no prompt asks for it.
        answer(create, R.id.ru_wish, BlessingActivity.class, R.id.et_blessing, "健康成长");
        click(create, R.id.right_txt);
        // Saving finishes the screen once the backend answers, so the test waits for that before
        // reading the toast.
        App.await(create::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Looks the new member up by nickname in the `patients` table.
        JsonObject saved = store.find(store.table("patients"), "nickName", "小宝");
        assertEquals(uid, saved.get("customerId").getAsString());
        // Choosing "女" is stored as gender "2".
        assertEquals("2", saved.get("gender").getAsString());
        // The parse uses the default time zone, so the expected value is local midnight of
        // 2015-06-01 in milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2015-06-01").getTime(), saved.get("birth").getAsLong());
        assertEquals("健康成长", saved.get("blessing").getAsString());
        assertFalse(saved.get("avatar").getAsString().isEmpty());
        // The health tab behind the closed screen must list the new member without further steps
        // from the test.
        App.await(() -> texts(main).contains("小宝"));
    }

    /** A row of the tab opens the member's file: header, allergies, disease records; a record opens its detail. */
    @Test
    public void openHealthFile() {
        String uid = App.login("13900000003");
        JsonObject father = patient(uid, "爸爸", "1", "1960-1-1");
        // `patient` put this same object in the table, so setting the allergy afterwards changes
        // the stored member. The value is two names joined by ";".
        father.addProperty("allergy", "青霉素;花粉");
        // Result 2 and cost "120.0" are what the file is expected to show as "复诊", "好转" and "120".
        String diseaseId = disease(uid, father, "高血压", 2, "120.0", "苯磺酸氨氯地平片");
        Activity main = Start.launch();
        click(main, R.id.radio_button_health);
        App.await(() -> texts(main).contains("爸爸"));
        ((ViewGroup) main.findViewById(R.id.health_archives_rv)).getChildAt(0).performClick();
        Intent toFile = next();
        assertEquals(ShowHealthActivity.class.getName(), toFile.getComponent().getClassName());
        // The file screen gets the member's id as the string extra `patientId`.
        assertEquals(father.get("id").getAsString(), toFile.getStringExtra("patientId"));

        ShowHealthActivity file = Robolectric.buildActivity(ShowHealthActivity.class, toFile).setup().get();
        App.await(() -> texts(file).contains("高血压"));
        String shown = texts(file);
        // Both allergy names must show separately, so the file splits the stored ";" list.
        for (String part : new String[]{"爸爸", "男", "青霉素", "花粉", "复诊", "好转", "120"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        ((ViewGroup) file.findViewById(R.id.rcView_personal_health)).getChildAt(0).performClick();
        Intent toDetail = next();
        assertEquals(DiseaseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The record's id from `disease` travels to the detail screen as extra `id`.
        assertEquals(diseaseId, toDetail.getStringExtra("id"));
    }

    /**
     * A member without gender and birth: adding a record offers CompleteInfoDialog, which opens the profile;
     * its prompts, then avatar, nickname, birth month, gender, region and blessing saved; the file shows them.
     */
    @Test
    public void completeProfile() throws Exception {
        String uid = App.login("13900000004");
        // With a null birth, `patient` leaves out the `birth` key altogether.
        JsonObject mother = patient(uid, "妈妈", "3", null);
        ActivityController<ShowHealthActivity> controller = Robolectric.buildActivity(ShowHealthActivity.class,
                new Intent().putExtra("patientId", mother.get("id").getAsString())).setup();
        ShowHealthActivity file = controller.get();
        // Without a birth date the age view reads "未知"; waiting for it also waits for the file's
        // load.
        App.await(() -> "未知".contentEquals(((TextView) file.findViewById(R.id.tv_age)).getText()));
        click(file, R.id.show_healthy_topBar_right_add);
        ((PopupWindow) ReflectionHelpers.getField(file, "mPopWindow")).getContentView().findViewById(R.id.layout_add).performClick();
        // The latest dialog is the one just shown; its `dialog_complete_tv` opens the profile
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_complete_tv).performClick();
        // Runs pending work so the profile screen's start is recorded before `next()` reads it.
        App.idle();
        HealthyPersonalActivity personal = Robolectric.buildActivity(HealthyPersonalActivity.class, next()).setup().get();

        // Here gender is asked for before birth month, unlike the create screen.
        click(personal, R.id.right_txt);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(personal, R.id.chooseGender);
        clickText(((PopupWindow) ReflectionHelpers.getField(personal, "cPopWindow")).getContentView(), "女");
        click(personal, R.id.right_txt);
        assertEquals("请输入出生年月", ShadowToast.getTextOfLatestToast());
        click(personal, R.id.layout_date);
        pickDate(1965, 3);
        click(personal, R.id.layout_header);
        // Replays the picker's reply to the intent started by the header row.
        shadowOf(personal).receiveResult(next(), ImagePicker.RESULT_CODE_ITEMS, picked());
        answer(personal, R.id.layout_nickname, NicknameActivity.class, R.id.et_nickname, "老妈");
        answer(personal, R.id.layout_wish, BlessingActivity.class, R.id.et_blessing, "平安");
        click(personal, R.id.layout_personal_location);
        SelectLocActivity region = Robolectric.buildActivity(SelectLocActivity.class, next()).setup().get();
        // The region list fills asynchronously, so the test waits until it exists and has rows
        // before clicking one.
        App.await(() -> region.findViewById(R.id.rc_menu_content) != null
                && ((ViewGroup) region.findViewById(R.id.rc_menu_content)).getChildCount() > 0);
        // `clickText` matches on the end of a text, so any row ending in "北京市" is taken.
        clickText(region.findViewById(R.id.rc_menu_content), "北京市");
        click(personal, R.id.right_txt);
        App.await(personal::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The backend updated the member in place, so the local `mother` object already holds the
        // saved values.
        assertEquals("老妈", mother.get("nickName").getAsString());
        assertEquals("2", mother.get("gender").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1965-03-01").getTime(), mother.get("birth").getAsLong());
        assertEquals("平安", mother.get("blessing").getAsString());
        assertEquals("北京市", mother.get("city").getAsString());
        // "北京市" is stored with city id "1".
        assertEquals("1", mother.get("cityId").getAsString());
        assertFalse(mother.get("avatar").getAsString().isEmpty());
        // Pausing and resuming the file is what is expected to reload it, since the test then
        // waits for the new nickname and blessing there.
        controller.pause().resume();
        App.await(() -> texts(file).contains("老妈") && texts(file).contains("平安"));
        assertEquals("女", ((TextView) file.findViewById(R.id.tv_gender)).getText().toString());
    }

    /** The file's "+" → allergens: two new names are added to the stored one, a swipe deletes one. */
    @Test
    public void addAndRemoveAllergens() {
        String uid = App.login("13900000005");
        JsonObject son = patient(uid, "儿子", "1", "2010-1-1");
        // Set after seeding, on the same object the table holds, so the screen loads "青霉素" as the
        // stored allergen.
        son.addProperty("allergy", "青霉素");
        ShowHealthActivity file = Robolectric.buildActivity(ShowHealthActivity.class,
                new Intent().putExtra("patientId", son.get("id").getAsString())).setup().get();
        App.await(() -> texts(file).contains("青霉素"));
        click(file, R.id.show_healthy_topBar_right_add);
        ((PopupWindow) ReflectionHelpers.getField(file, "mPopWindow")).getContentView().findViewById(R.id.layout_allergic).performClick();
        AddAllergenActivity allergens = Robolectric.buildActivity(AddAllergenActivity.class, next()).setup().get();

        // `input` always returns the row at child 0, so each `setText` goes to the newest input
        // row.
        input(allergens).setText("花粉");
        // Adds another input row; the second name is typed into it.
        click(allergens, R.id.add_allergen_add);
        input(allergens).setText("芒果");
        click(allergens, R.id.right_txt);
        App.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The old name comes first, then the new ones, with "芒果", typed last, ahead of "花粉".
        assertEquals("青霉素;芒果;花粉", son.get("allergy").getAsString());
        // The list of stored allergens must refresh to include the new names.
        App.await(() -> texts(allergens).contains("芒果"));

        RecyclerView has = allergens.findViewById(R.id.add_allergen_hasry);
        // The swipe callback is read by reflection from `mItemDragAndSwipeCallback` and driven
        // directly instead of faking a touch gesture.
        ItemDragAndSwipeCallback swipe = ReflectionHelpers.getField(allergens, "mItemDragAndSwipeCallback");
        // Swipes the first stored allergen, "青霉素", so the stored string loses its leading name.
        swipe.onSwiped(has.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        App.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("芒果;花粉", son.get("allergy").getAsString());
    }

    /** The file's analysis: one chart page per diagnosis with each drug's good and bad outcomes. */
    @Test
    public void archiveAnalysis() {
        String uid = App.login("13900000006");
        JsonObject grandma = patient(uid, "外婆", "2", "1945-1-1");
        // Three "高血压" records with results 2, 4 and 5, and one "2型糖尿病" record; the chart pages are
        // grouped by diagnosis.
        disease(uid, grandma, "高血压", 2, "0", "氨氯地平", "缬沙坦");
        disease(uid, grandma, "高血压", 4, "0", "氨氯地平");
        disease(uid, grandma, "高血压", 5, "0", "还没结果的药");
        disease(uid, grandma, "2型糖尿病", 1, "0", "二甲双胍");
        ShowHealthActivity file = Robolectric.buildActivity(ShowHealthActivity.class,
                new Intent().putExtra("patientId", grandma.get("id").getAsString())).setup().get();
        App.await(() -> texts(file).contains("2型糖尿病"));
        click(file, R.id.layout_analysis);
        HealthArchivesAnalysisActivity analysis = Robolectric.buildActivity(HealthArchivesAnalysisActivity.class, next()).setup().get();
        App.await(() -> texts(analysis).contains("高血压用药") && texts(analysis).contains("2型糖尿病用药"));
        // Two diagnoses give exactly two pages, however many records each has.
        assertEquals(2, ((ViewPager) analysis.findViewById(R.id.health_dataAnalysis_VewPager)).getAdapter().getCount());

        // Pages are fragments, so the "高血压" page is found by its text.
        for (Fragment page : analysis.getSupportFragmentManager().getFragments()) {
            if (App.texts(page.getView()).contains("高血压用药")) {
                HorizontalBarChart chart = page.getView().findViewById(R.id.HealthDataAnalysis_chart);
                List<String> bars = new ArrayList<>();
                for (BarEntry bar : ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
                    // Each bar is stacked from two values, rounded to whole counts and written as
                    // "first/second".
                    bars.add(Math.round(bar.getYVals()[0]) + "/" + Math.round(bar.getYVals()[1]));
                }
                // Three drug names appear under "高血压", yet two bars are expected, in this order
                // with these counts.
                assertEquals(Arrays.asList("1/0", "1/1"), bars);
            }
        }
    }

    /** The file's tips: the newest ten with their comments and useful marks, then the rest, then the end. */
    @Test
    public void browseTips() {
        String uid = App.login("13900000007");
        JsonObject me = patient(uid, "本人", "1", "1980-1-1");
        // Twelve tips: one more page than the ten shown first.
        for (int i = 1; i <= 12; i++) {
            bag(uid, me, "经历" + i);
        }
        String reader = Accounts.create(store, "13900000097", "x", "读者").get("id").getAsString();
        JsonObject newest = store.find(store.table("silkbags"), "exp", "经历12");
        // A comment on the newest tip, which the first page must show with it.
        remark(reader, "读者", newest, "很有帮助");
        HealthSilkBagListActivity tips = tips(me);
        RecyclerView list = tips.findViewById(R.id.health_silkbag_list_ry);
        // The first load brings ten rows.
        App.await(() -> list.getAdapter().getItemCount() == 10);
        App.await(() -> texts(tips).contains("经历12"));
        assertTrue(texts(tips).contains("很有帮助"));
        // The tip seeded second must not be among the first ten.
        assertFalse(texts(tips).contains("经历2\n"));

        TwinklingRefreshLayout refresh = tips.findViewById(R.id.health_silkbag_list_refresh);
        refresh.startLoadMore();
        // Loading more brings the last two: 10 + 2 = 12.
        App.await(() -> list.getAdapter().getItemCount() == 12);
        refresh.startLoadMore();
        // A further load finds nothing and shows the shared "no more" toast.
        assertEquals(Constants.ErrorToast_More, ShadowToast.getTextOfLatestToast());
    }

    /** A photo of a tip that is not the first row opens that tip. */
    @Test
    public void tipPhotoOpensItsTip() {
        String uid = App.login("13900000017");
        JsonObject me = patient(uid, "本人", "1", "1980-1-1");
        JsonObject older = bag(uid, me, "经历甲");
        older.addProperty("images", "p.jpg");
        // A minute older than "经历乙", so it sorts second, as the next assertion checks.
        older.addProperty("updateTime", System.currentTimeMillis() - 60_000);
        bag(uid, me, "经历乙");
        HealthSilkBagListActivity tips = tips(me);
        RecyclerView list = tips.findViewById(R.id.health_silkbag_list_ry);
        App.await(() -> list.getAdapter().getItemCount() == 2);
        // The list gets real bounds and a layout pass so it creates row views. A height spec of 0
        // means unspecified.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(tips).indexOf("经历乙") < texts(tips).indexOf("经历甲"));
        // Row 1 is the older tip, the only one with an image.
        RecyclerView photos = list.getChildAt(1).findViewById(R.id.health_silk_list_item_img_ry);
        // The nested photo list needs its own measure and layout before its first child exists.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        click(photos.getChildAt(0).findViewById(R.id.iv_img));
        // The detail screen started by the photo gets the older tip's id, not the first row's.
        assertEquals(older.get("id").getAsString(), next().getStringExtra("id"));
    }

    /**
     * The tips' "添加": the prompts for a missing experience and disease, then a disease record picked in
     * HealthSilkBagSelectDisActivity and a photo: saved; editing it changes the saved tip, keeping the photo.
     */
    @Test
    public void writeAndEditTip() throws Exception {
        String uid = App.login("13900000008");
        JsonObject me = patient(uid, "本人", "1", "1980-1-1");
        String diseaseId = disease(uid, me, "高血压", 2, "0", "氨氯地平");
        Bundle extras = new Bundle();
        // The tip list takes its member as a parcelable `Patient`, built by Gson from the stored
        // JSON.
        extras.putParcelable("Patient", new Gson().fromJson(me, ShowHealthyBean.PatientBean.class));
        HealthSilkBagListActivity tips = Robolectric.buildActivity(HealthSilkBagListActivity.class,
                new Intent().putExtras(extras)).setup().get();
        click(tips, R.id.right_txt);
        AddHealthSilkBagActivity write = Robolectric.buildActivity(AddHealthSilkBagActivity.class, next()).setup().get();
        click(write, R.id.right_txt);
        // With both text fields empty, this prompt comes first.
        assertEquals("就诊经历与恢复经历不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.addhealth_silkbag_disexp)).setText("按时吃药，少盐");
        ((EditText) write.findViewById(R.id.addhealth_silkbag_disreason)).setText("熬夜");
        click(write, R.id.right_txt);
        // With both texts given, the missing disease is the next refusal.
        assertEquals("病症不能为空", ShadowToast.getTextOfLatestToast());

        click(write, R.id.addhealth_silkbag_selectdis);
        HealthSilkBagSelectDisActivity choose = Robolectric.buildActivity(HealthSilkBagSelectDisActivity.class, next()).setup().get();
        App.await(() -> texts(choose).contains("高血压"));
        clickText(choose.findViewById(R.id.healthsilkbag_selectdis_ry), "高血压");
        // Choosing a record fills the disease name on the writing screen.
        assertEquals("高血压", ((TextView) write.findViewById(R.id.addhealth_silkbag_disname)).getText().toString());
        RecyclerView photos = write.findViewById(R.id.addhealth_silkbag_ry);
        // Clicks the image of the photo list's last row; the intent it starts is answered with a
        // picked photo below.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        App.idle();
        shadowOf(write).receiveResult(next(), ImagePicker.RESULT_CODE_ITEMS, picked());
        click(write, R.id.right_txt);
        App.await(write::isFinishing);

        JsonObject tip = store.find(store.table("silkbags"), "exp", "按时吃药，少盐");
        // The saved tip points at the disease record chosen above.
        assertEquals(diseaseId, tip.get("diseaseId").getAsString());
        assertEquals("熬夜", tip.get("reason").getAsString());
        String photo = tip.get("images").getAsString();
        assertFalse(photo.isEmpty());

        HealthSilkBagDetailActivity detail = Robolectric.buildActivity(HealthSilkBagDetailActivity.class,
                new Intent().putExtra("id", tip.get("id").getAsString()).putExtra("isEdit", true)).setup().get();
        App.await(() -> texts(detail).contains("按时吃药，少盐"));
        click(detail, R.id.health_silkbag_detail_edit);
        AddHealthSilkBagActivity edit = Robolectric.buildActivity(AddHealthSilkBagActivity.class, next()).setup().get();
        // The edit screen comes prefilled with the stored reason.
        assertEquals("熬夜", ((EditText) edit.findViewById(R.id.addhealth_silkbag_disreason)).getText().toString());
        ((EditText) edit.findViewById(R.id.addhealth_silkbag_disexp)).setText("按时吃药，少盐，多运动");
        click(edit, R.id.right_txt);
        App.await(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("按时吃药，少盐，多运动", tip.get("exp").getAsString());
        // After editing, the stored image list still begins with the first photo from before.
        assertTrue(tip.get("images").getAsString().startsWith(photo.split(";")[0]));
        // The open detail screen must show the edited text.
        App.await(() -> texts(detail).contains("按时吃药，少盐，多运动"));
    }

    /**
     * One's tip: mark it useful, comment, reply to a reader's comment, delete one's own comment, then
     * delete the tip; the back button closes the screen.
     */
    @Test
    public void tipUsefulCommentsAndDelete() {
        String uid = App.login("13900000009");
        JsonObject me = patient(uid, "本人", "1", "1980-1-1");
        JsonObject tip = bag(uid, me, "多喝水");
        String reader = Accounts.create(store, "13900000099", "x", "读者").get("id").getAsString();
        remark(reader, "读者", tip, "请问喝多少");
        HealthSilkBagDetailActivity detail = Robolectric.buildActivity(HealthSilkBagDetailActivity.class,
                new Intent().putExtra("id", tip.get("id").getAsString()).putExtra("isEdit", true)).setup().get();
        // The reader's single comment shows as "沟通 1".
        App.await(() -> texts(detail).contains("多喝水") && texts(detail).contains("沟通 1"));

        click(detail, R.id.health_silkbag_detail_usefull_tv);
        // Marking useful once shows "有用 1".
        App.await(() -> texts(detail).contains("有用 1"));
        click(detail, R.id.health_silkbag_detail_communicate_tv);
        // A comment on the tip itself, not a reply.
        send(detail, "谢谢关注");
        App.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clicking the reader's comment makes the next send a reply to it.
        clickText(detail.findViewById(R.id.health_silkbag_detail_content), "请问喝多少");
        send(detail, "每天八杯");
        // After a reply is sent the input box is hidden again.
        App.await(() -> detail.findViewById(R.id.edt_send).getVisibility() == View.GONE);
        assertTrue(App.texts(detail.findViewById(R.id.health_silkbag_detail_content)).contains("每天八杯"));
        JsonObject reply = comment(tip, "每天八杯");
        // The reply is stored with the reader in `customerId` and this account in `replyId`.
        assertEquals(reader, reply.get("customerId").getAsString());
        assertEquals(uid, reply.get("replyId").getAsString());

        // Clicking one's own comment offers to delete it, confirmed next.
        clickText(detail.findViewById(R.id.health_silkbag_detail_content), "谢谢关注");
        confirm();
        App.await(() -> comment(tip, "谢谢关注") == null);
        // 1 reader comment + 1 own comment + 1 reply − 1 deleted = "沟通 2".
        App.await(() -> texts(detail).contains("沟通 2"));
        click(detail, R.id.health_silkbag_detail_delete);
        confirm();
        App.await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The tip is gone from the table.
        assertEquals(null, store.find(store.table("silkbags"), "exp", "多喝水"));

        HealthSilkBagDetailActivity again = Robolectric.buildActivity(HealthSilkBagDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("isEdit", false)).setup().get();
        click(again, R.id.health_silkbag_detail_left_button);
        assertTrue(again.isFinishing());
    }

    /**
     * The rules under the jobs: another account's member is refused; a member with no records has an empty
     * analysis and no tips; the allergen screen refuses to save nothing new.
     */
    @Test
    public void refusalsAndEmptyCases() {
        String uid = App.login("13900000010");
        // A member of another account; the file for it must refuse to load.
        JsonObject stranger = patient(Accounts.create(store, "13900000090", "x", "陌生").get("id").getAsString(), "陌生人", "1", "1970-1-1");
        Robolectric.buildActivity(ShowHealthActivity.class, new Intent().putExtra("patientId", stranger.get("id").getAsString())).setup();
        App.await(() -> "健康档案不存在".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject baby = patient(uid, "宝宝", "2", "2020-1-1");
        baby.addProperty("allergy", "牛奶");
        Bundle extras = new Bundle();
        extras.putParcelable("Patient", new Gson().fromJson(baby, ShowHealthyBean.PatientBean.class));
        HealthArchivesAnalysisActivity analysis = Robolectric.buildActivity(HealthArchivesAnalysisActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // The pager gets its adapter once loading finishes, even when there are no pages.
        App.await(() -> ((ViewPager) analysis.findViewById(R.id.health_dataAnalysis_VewPager)).getAdapter() != null);
        // No disease records, so no chart pages.
        assertEquals(0, ((ViewPager) analysis.findViewById(R.id.health_dataAnalysis_VewPager)).getAdapter().getCount());
        HealthSilkBagListActivity tips = Robolectric.buildActivity(HealthSilkBagListActivity.class,
                new Intent().putExtras(extras)).setup().get();
        App.await(() -> tips.findViewById(R.id.health_silkbag_list_NoData).getVisibility() == View.VISIBLE);

        AddAllergenActivity allergens = Robolectric.buildActivity(AddAllergenActivity.class,
                new Intent().putExtra("PatientId", baby.get("id").getAsString()).putExtra("Allergy", "牛奶")).setup().get();
        String need = RuntimeEnvironment.getApplication().getString(R.string.need_allergen);
        // Saving with the only input empty is refused.
        click(allergens, R.id.right_txt);
        assertEquals(need, ShadowToast.getTextOfLatestToast());
        // Typing a name already in `Allergy` is refused with the same message.
        input(allergens).setText("牛奶");
        click(allergens, R.id.right_txt);
        assertEquals(need, ShadowToast.getTextOfLatestToast());
        // Both refusals leave the stored allergy unchanged.
        assertEquals("牛奶", baby.get("allergy").getAsString());
    }

    // ---- helpers ----

    /** A family member of account `customerId` as m/savePatient stores it. */
    private JsonObject patient(String customerId, String nickName, String gender, String birth) {
        // The returned object is the one added to the table, so later changes to it reach the
        // backend.
        JsonObject patient = new JsonObject();
        // Taking an id and adding the row happen under the store's lock, as in every helper here.
        synchronized (store) {
            // Member ids are stored as strings; `disease` and `bag` copy or parse them from here.
            patient.addProperty("id", String.valueOf(store.nextId()));
            patient.addProperty("customerId", customerId);
            patient.addProperty("nickName", nickName);
            patient.addProperty("gender", gender);
            if (birth != null) {
                try {
                    // "yyyy-M-d" also takes one-digit month and day such as "1950-3-1". The value
                    // is local midnight in milliseconds.
                    patient.addProperty("birth", new SimpleDateFormat("yyyy-M-d").parse(birth).getTime());
                } catch (java.text.ParseException e) {
                    // A bad date in a test's own call is a test error, so it is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
            // An empty string, not a missing key, stands for no allergies.
            patient.addProperty("allergy", "");
            store.table("patients").add(patient);
        }
        return patient;
    }

    /** A disease record of the member as m/disease stores it (see Diseases.java), with the drugs taken. */
    private String disease(String customerId, JsonObject patient, String diagnosis, int result, String cost, String... drugs) {
        synchronized (store) {
            // The diagnosis must exist by name in the reference table; if not, `found` is null and
            // the `get` below throws.
            JsonObject found = store.find(store.reference("diagnoses"), "name", diagnosis);
            long id = store.nextId();
            JsonObject disease = new JsonObject();
            // The record id is a number here, unlike member ids; callers get it back as a string.
            disease.addProperty("id", id);
            disease.addProperty("customerId", customerId);
            // Copies the member's string id element as it is.
            disease.add("patientId", patient.get("id"));
            disease.add("diagnosisId", found.get("id"));
            disease.addProperty("diagnosisName", diagnosis);
            disease.addProperty("name", diagnosis);
            disease.addProperty("status", 2);
            disease.addProperty("isShare", 2);
            disease.addProperty("result", result);
            disease.addProperty("cost", cost);
            disease.addProperty("createTime", System.currentTimeMillis());
            JsonArray medicines = new JsonArray();
            for (String drug : drugs) {
                JsonObject medicine = new JsonObject();
                // Each drug takes its own id from the store's counter.
                medicine.addProperty("id", store.nextId());
                medicine.addProperty("medicineName", drug);
                medicines.add(medicine);
            }
            // The table row wraps the record with its drug, track and treatment lists; the last
            // two start empty.
            JsonObject record = new JsonObject();
            record.addProperty("customerId", customerId);
            record.add("disease", disease);
            record.add("medicineList", medicines);
            record.add("trackList", new JsonArray());
            record.add("iatrologyList", new JsonArray());
            store.table("diseases").add(record);
            // Returned as a string to match intent extras such as `id`.
            return String.valueOf(id);
        }
    }

    /** A silk bag of the member as m/savesilkbag stores it (see Health.java), about a diagnosis. */
    private JsonObject bag(String customerId, JsonObject patient, String exp) {
        synchronized (store) {
            JsonObject bag = new JsonObject();
            // Tips take numeric ids from the same counter as members and records.
            bag.addProperty("id", store.nextId());
            bag.addProperty("customerId", customerId);
            bag.addProperty("userId", customerId);
            bag.addProperty("userType", 1);
            // The member's string id is parsed to a number here.
            bag.addProperty("patientId", patient.get("id").getAsLong());
            // Every seeded tip has fixed disease fields and reason; only `exp` varies between
            // calls.
            bag.addProperty("diseaseId", 0);
            bag.addProperty("diagnosisId", 1);
            bag.addProperty("diseaseName", "高血压");
            bag.addProperty("reason", "遗传");
            bag.addProperty("exp", exp);
            // No images unless a test sets `images` afterwards.
            bag.addProperty("images", "");
            // Seeding order sets `updateTime`; a test can override it to force sort order.
            bag.addProperty("updateTime", System.currentTimeMillis());
            bag.add("usefulList", new JsonArray());
            bag.add("commentList", new JsonArray());
            store.table("silkbags").add(bag);
            return bag;
        }
    }

    /** Another account's comment on a silk bag, as m/comment keeps it (in the bag's commentList, see Home.java). */
    private void remark(String customerId, String name, JsonObject bag, String content) {
        synchronized (store) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId());
            // The commenter is written into `replyId` and `replayName`, and `customerId` and
            // `customerName` stay empty.
            comment.addProperty("replyId", customerId);
            comment.addProperty("replayName", name);
            comment.addProperty("customerId", "");
            comment.addProperty("customerName", "");
            comment.addProperty("content", content);
            // `createTime` is stored as a string of milliseconds here, unlike the numbers used
            // elsewhere.
            comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            bag.getAsJsonArray("commentList").add(comment);
        }
    }

    /** The comment of the silk bag with this content, or null. */
    private JsonObject comment(JsonObject bag, String content) {
        synchronized (store) {
            // Scans the bag's comments in order and returns the first whose content matches
            // exactly.
            for (com.google.gson.JsonElement comment : bag.getAsJsonArray("commentList")) {
                if (content.equals(comment.getAsJsonObject().get("content").getAsString())) {
                    return comment.getAsJsonObject();
                }
            }
            // Null when no comment matches, which `await` uses to see a deletion.
            return null;
        }
    }

    /** Types into the comment box and sends it with the keyboard's Done. */
    private static void send(Activity detail, String text) {
        EditText box = detail.findViewById(R.id.edt_send);
        // Fails at once if the box is not shown, rather than typing into a hidden view.
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText(text);
        // Sends through the editor action, so the screen's Done listener does the sending.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the send's follow-up work run before the caller checks the result.
        App.idle();
    }

    /** Confirms the alert dialog that is showing. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button queued.
        App.idle();
    }

    /** The newest allergen input row. */
    private static EditText input(Activity allergens) {
        // Child 0 of the input container is taken as the newest row.
        return ((ViewGroup) allergens.findViewById(R.id.add_allergen_inputry)).getChildAt(0).findViewById(R.id.input_allergen);
    }

    /** The screen the app started last. */
    /** The tips of `patient`, opened from the member's file. */
    private static HealthSilkBagListActivity tips(JsonObject patient) {
        ShowHealthActivity file = Robolectric.buildActivity(ShowHealthActivity.class,
                new Intent().putExtra("patientId", patient.get("id").getAsString())).setup().get();
        // Waits for the name "本人", so this only serves members with that nickname, as all its
        // callers use.
        App.await(() -> texts(file).contains("本人"));
        // The tips are opened from the file, so the list gets its extras as the app passes them.
        click(file, R.id.icon_jn);
        return Robolectric.buildActivity(HealthSilkBagListActivity.class, next()).setup().get();
    }

    /**
     * Returns the next started intent from `App.nextStarted`, failing the test right here when no
     * screen was started.
     */
    private static Intent next() {
        Intent intent = App.nextStarted();
        assertNotNull(intent);
        return intent;
    }

    /** Opens a one-field screen (nickname, blessing) from `row`, types `text`, confirms it and hands its reply back. */
    private static void answer(Activity from, int row, Class<? extends Activity> screen, int field, String text) {
        click(from, row);
        // The same intent is later passed back with the result, so the caller's result handling
        // matches its request.
        Intent to = shadowOf(from).getNextStartedActivity();
        Activity input = Robolectric.buildActivity(screen, to).setup().get();
        ((EditText) input.findViewById(field)).setText(text);
        click(input, R.id.right_txt);
        // Hands the input screen's result code and data back to the screen that opened it.
        shadowOf(from).receiveResult(to, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        App.idle();
    }

    /** Turns the wheels of the date picker that is showing to year-month and confirms. */
    private static void pickDate(int year, int month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheel 0 is taken as the year and wheel 1 as the month.
        List<NumberPicker> wheels = App.wheels(dialog.getWindow().getDecorView());
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        // The dialog's confirm button is found by its "确定" text.
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** Turns a wheel to `value` as a fling would: the value changes and the wheel's listener hears of it. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // `setValue` alone does not notify the change listener, so the listener is read by
        // reflection and called below.
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        // A wheel with no listener just keeps the new value.
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
    }

    /**
     * Collects depth first, parent before children, including `root` itself, so a caller's first
     * match is the topmost in tree order.
     */
    private static void collect(View view, Class<?> type, ArrayList<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Clicks the view under `root` whose text ends with `text`. */
    private static void clickText(View root, String text) {
        // Gathers every TextView under `root`, subclasses such as buttons and edit fields
        // included.
        ArrayList<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (View view : views) {
            // Matches on the end of the text, so a row such as a prefixed label still matches its
            // last part.
            if (((TextView) view).getText().toString().endsWith(text)) {
                view.performClick();
                App.idle();
                // Stops at the first match, in the order `collect` found them.
                return;
            }
        }
        // On no match the failure message carries a dump of the screen to show what was there.
        throw new AssertionError("no " + text + " in\n" + App.screen(root));
    }

    /** What the image picker hands back: one picked photo, member.jpg in the cache folder. */
    private static Intent picked() throws Exception {
        // Points at "member.jpg" in the app's cache folder; `App.picked` builds the reply intent
        // for it.
        return App.picked(new File(RuntimeEnvironment.getApplication().getCacheDir(), "member.jpg"));
    }

    /**
     * All texts of the activity's view tree as one string, used for the `contains` checks
     * throughout.
     */
    private static String texts(Activity activity) {
        return App.texts(App.root(activity));
    }
}
