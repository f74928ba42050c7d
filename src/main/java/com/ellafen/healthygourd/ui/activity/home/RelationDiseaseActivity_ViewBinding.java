/*
 * Connects a RelationDiseaseActivity to the views in its layout. The constructor looks up each
 * required view by resource id, stores it in a field on the activity, and routes clicks on four
 * views to activity methods. The binding keeps the activity and the four clicked views in its own
 * fields so that unbind can later null every view field on the activity and detach those
 * listeners. It must be built after the activity's layout is in place, and unbind may run only
 * once per binding.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.DonutProgress;

public class RelationDiseaseActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; unbind sets it back to null and treats that null
     * as proof the bindings were already cleared.
     */
    private RelationDiseaseActivity target;

    /**
     * These four fields hold the views that received click listeners so unbind can remove them;
     * for three of them this is the only stored reference, since the activity gets no field for
     * them.
     */
    private View view2131624622;

    private View view2131624623;

    private View view2131624648;

    private View view2131624637;

    @UiThread
    public RelationDiseaseActivity_ViewBinding(RelationDiseaseActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window; the activity's content view must already be set or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelationDiseaseActivity_ViewBinding(final RelationDiseaseActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the collectionIg field and the collectionClick handler, so the
        // view is cast to ImageView and also kept in view2131624623 for unbind.
        view = Utils.findRequiredView(source, R.id.relation_dis_collection, "field \'collectionIg\' and method \'collectionClick\'");
        target.collectionIg = Utils.castView(view, R.id.relation_dis_collection, "field \'collectionIg\'", ImageView.class);
        view2131624623 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls collectionClick once; the listener captures target,
        // which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectionClick();
            }
        });
        // DonutProgress is the app's own widget, but its type is checked the same way as the
        // platform views.
        target.docEffectPro = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_rate, "field \'docEffectPro\'", DonutProgress.class);
        target.tvEffectpro = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_tvrate, "field \'tvEffectpro\'", TextView.class);
        target.docName = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_name, "field \'docName\'", TextView.class);
        target.docSubject = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_subject, "field \'docSubject\'", TextView.class);
        target.docGrade = Utils.findRequiredViewAsType(source, R.id.effect_grade, "field \'docGrade\'", TextView.class);
        target.docHostilName = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_hospital, "field \'docHostilName\'", TextView.class);
        target.docHodLevel = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_degree, "field \'docHodLevel\'", TextView.class);
        target.docCommNumber = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_number, "field \'docCommNumber\'", TextView.class);
        target.docPrice = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_price, "field \'docPrice\'", TextView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.patient_item_circle_iv, "field \'userImg\'", ImageView.class);
        target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field \'iv_price\'", ImageView.class);
        target.UserAge = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Age, "field \'UserAge\'", TextView.class);
        target.UserSex = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Sex, "field \'UserSex\'", TextView.class);
        target.UserName = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Name, "field \'UserName\'", TextView.class);
        target.UserTime = Utils.findRequiredViewAsType(source, R.id.patient_item_user_Time, "field \'UserTime\'", TextView.class);
        target.DisName = Utils.findRequiredViewAsType(source, R.id.experience_detail_disname, "field \'DisName\'", TextView.class);
        target.zhengzhuang = Utils.findRequiredViewAsType(source, R.id.experience_detail_zhangzhuang, "field \'zhengzhuang\'", TextView.class);
        target.zhiliao = Utils.findRequiredViewAsType(source, R.id.experience_detail_zhiliao, "field \'zhiliao\'", TextView.class);
        target.mednumber = Utils.findRequiredViewAsType(source, R.id.experience_detail_mednumber, "field \'mednumber\'", TextView.class);
        target.disPrice = Utils.findRequiredViewAsType(source, R.id.experience_detail_price, "field \'disPrice\'", TextView.class);
        target.disTime = Utils.findRequiredViewAsType(source, R.id.experience_detail_time, "field \'disTime\'", TextView.class);
        target.huayan_date = Utils.findRequiredViewAsType(source, R.id.experience_detail_huayan_date, "field \'huayan_date\'", TextView.class);
        target.tige_date = Utils.findRequiredViewAsType(source, R.id.experience_detail_tige_date, "field \'tige_date\'", TextView.class);
        target.tige_content = Utils.findRequiredViewAsType(source, R.id.experience_detail_tige_content, "field \'tige_content\'", TextView.class);
        target.docImg = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_doc_ig, "field \'docImg\'", ImageView.class);
        // The RecyclerView fields are only found and assigned here; adapters and layout managers
        // are the activity's job.
        target.zhengzhuang_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_zhengzhuang_rv, "field \'zhengzhuang_ry\'", RecyclerView.class);
        target.zhiliao_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_zhiliao_rv, "field \'zhiliao_ry\'", RecyclerView.class);
        target.yaowu_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_med_rv, "field \'yaowu_ry\'", RecyclerView.class);
        target.update_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_update_rv, "field \'update_ry\'", RecyclerView.class);
        target.huayan_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_huayan_rv, "field \'huayan_ry\'", RecyclerView.class);
        target.tige_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_tige_rv, "field \'tige_ry\'", RecyclerView.class);
        target.price_ry = Utils.findRequiredViewAsType(source, R.id.experience_detail_price_rv, "field \'price_ry\'", RecyclerView.class);
        // The back, huayan and doctor-detail views are looked up only for their clicks, so the
        // description string names a method rather than a field.
        view = Utils.findRequiredView(source, R.id.relation_dis_left_button, "method \'backClick\'");
        view2131624622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_detail_huayan_layout, "method \'GoHuaYanActivity\'");
        view2131624648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GoHuaYanActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_detail_doc_detail, "method \'GoDocDetail\'");
        view2131624637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GoDocDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field before anything else means a second
        // call sees null and throws instead of nulling fields twice.
        RelationDiseaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view hierarchy; code in
        // the activity must not use these fields after unbind.
        target.collectionIg = null;
        target.docEffectPro = null;
        target.tvEffectpro = null;
        target.docName = null;
        target.docSubject = null;
        target.docGrade = null;
        target.docHostilName = null;
        target.docHodLevel = null;
        target.docCommNumber = null;
        target.docPrice = null;
        target.userImg = null;
        target.iv_price = null;
        target.UserAge = null;
        target.UserSex = null;
        target.UserName = null;
        target.UserTime = null;
        target.DisName = null;
        target.zhengzhuang = null;
        target.zhiliao = null;
        target.mednumber = null;
        target.disPrice = null;
        target.disTime = null;
        target.huayan_date = null;
        target.tige_date = null;
        target.tige_content = null;
        target.docImg = null;
        target.zhengzhuang_ry = null;
        target.zhiliao_ry = null;
        target.yaowu_ry = null;
        target.update_ry = null;
        target.huayan_ry = null;
        target.tige_ry = null;
        target.price_ry = null;

        // Clearing each listener breaks the path from the view back to the activity through the
        // captured target, then the stored reference is dropped too.
        view2131624623.setOnClickListener(null);
        view2131624623 = null;
        view2131624622.setOnClickListener(null);
        view2131624622 = null;
        view2131624648.setOnClickListener(null);
        view2131624648 = null;
        view2131624637.setOnClickListener(null);
        view2131624637 = null;
    }
}
