/*
 * Connects PatientDetailActivity's views to its fields and click handlers through ButterKnife. The
 * two-argument constructor finds each view by id under the given root and stores it in the
 * matching activity field. It also attaches debouncing click listeners that forward to the
 * activity's handler methods. The five clickable views are kept in this object's own fields,
 * because unbind needs them to remove those listeners after nulling the activity's fields. Unbind
 * can run only once; the cleared target marks it as done.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.DonutProgress;

public class PatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind.
   */
  private PatientDetailActivity target;

  /**
   * View behind collection_iv, kept so unbind can remove its click listener.
   */
  private View view2131624541;

  /**
   * Back button view, kept for unbind.
   */
  private View view2131624539;

  /**
   * Lab-results layout view, kept for unbind.
   */
  private View view2131624567;

  /**
   * View that forwards clicks to SilkBagOnclick, kept for unbind.
   */
  private View view2131624540;

  /**
   * Doctor-detail view, kept for unbind.
   */
  private View view2131624556;

  @UiThread
  public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDetailActivity_ViewBinding(final PatientDetailActivity target, View source) {
    this.target = target;

    View view;
    target.docEffectPro = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_rate, "field 'docEffectPro'", DonutProgress.class);
    target.docEffectproView = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_view, "field 'docEffectproView'", LinearLayout.class);
    // This view both fills collection_iv and takes a click handler, so it is found untyped first
    // and then cast to ImageView. Its id differs from the one bound to SilkBagOnclick further
    // down.
    view = Utils.findRequiredView(source, R.id.dpatient_detail_collection, "field 'collection_iv' and method 'CollectOnclick'");
    target.collection_iv = Utils.castView(view, R.id.dpatient_detail_collection, "field 'collection_iv'", ImageView.class);
    view2131624541 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls CollectOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CollectOnclick();
      }
    });
    // Each typed lookup throws if its id is missing under the root or the view has another type.
    target.docImg = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_ig, "field 'docImg'", ImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_name, "field 'docName'", TextView.class);
    target.docSubject = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_subject, "field 'docSubject'", TextView.class);
    target.docGrade = Utils.findRequiredViewAsType(source, R.id.effect_grade, "field 'docGrade'", TextView.class);
    target.docHostilName = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_hospital, "field 'docHostilName'", TextView.class);
    target.docHodLevel = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_degree, "field 'docHodLevel'", TextView.class);
    target.docCommNumber = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_number, "field 'docCommNumber'", TextView.class);
    target.docPrice = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_doc_price, "field 'docPrice'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.patient_detail_circle_iv, "field 'userImg'", ImageView.class);
    target.UserAge = Utils.findRequiredViewAsType(source, R.id.patient_detail_userage, "field 'UserAge'", TextView.class);
    target.UserSex = Utils.findRequiredViewAsType(source, R.id.patient_detail_usersex, "field 'UserSex'", TextView.class);
    target.UserName = Utils.findRequiredViewAsType(source, R.id.patient_detail_username, "field 'UserName'", TextView.class);
    target.DisName = Utils.findRequiredViewAsType(source, R.id.patient_detail_disname, "field 'DisName'", TextView.class);
    target.zhengzhuang = Utils.findRequiredViewAsType(source, R.id.patient_detail_zhangzhuang, "field 'zhengzhuang'", TextView.class);
    target.zhiliao = Utils.findRequiredViewAsType(source, R.id.patient_detail_zhiliao, "field 'zhiliao'", TextView.class);
    target.mednumber = Utils.findRequiredViewAsType(source, R.id.patient_detail_mednumber, "field 'mednumber'", TextView.class);
    target.disPrice = Utils.findRequiredViewAsType(source, R.id.patient_detail_price, "field 'disPrice'", TextView.class);
    target.disTime = Utils.findRequiredViewAsType(source, R.id.patient_detail_time, "field 'disTime'", TextView.class);
    target.huayan_date = Utils.findRequiredViewAsType(source, R.id.patient_detail_huayan_date, "field 'huayan_date'", TextView.class);
    target.tige_date = Utils.findRequiredViewAsType(source, R.id.patient_detail_tige_date, "field 'tige_date'", TextView.class);
    target.tige_content = Utils.findRequiredViewAsType(source, R.id.patient_detail_tige_content, "field 'tige_content'", TextView.class);
    target.zhengzhuang_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_zhengzhuang_rv, "field 'zhengzhuang_ry'", RecyclerView.class);
    target.zhiliao_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_zhiliao_rv, "field 'zhiliao_ry'", RecyclerView.class);
    target.yaowu_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_med_rv, "field 'yaowu_ry'", RecyclerView.class);
    target.update_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_update_rv, "field 'update_ry'", RecyclerView.class);
    target.huayan_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_huayan_rv, "field 'huayan_ry'", RecyclerView.class);
    target.tige_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_tige_rv, "field 'tige_ry'", RecyclerView.class);
    target.price_ry = Utils.findRequiredViewAsType(source, R.id.patient_detail_price_rv, "field 'price_ry'", RecyclerView.class);
    // Views used only for clicks get no activity field; only this object keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.patient_detail_left_button, "method 'BackOnclick'");
    view2131624539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_detail_huayan_layout, "method 'GoHuaYanActivity'");
    view2131624567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoHuaYanActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_detail_collection, "method 'SilkBagOnclick'");
    view2131624540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SilkBagOnclick();
      }
    });
    // Forwards clicks on the doctor-detail view to GoDocDetail, with the same debouncing.
    view = Utils.findRequiredView(source, R.id.patient_detail_doc_detail, "method 'GoDocDetail'");
    view2131624556 = view;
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
    PatientDetailActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view field so the activity no longer references the views.
    target.docEffectPro = null;
    target.docEffectproView = null;
    target.collection_iv = null;
    target.docImg = null;
    target.docName = null;
    target.docSubject = null;
    target.docGrade = null;
    target.docHostilName = null;
    target.docHodLevel = null;
    target.docCommNumber = null;
    target.docPrice = null;
    target.userImg = null;
    target.UserAge = null;
    target.UserSex = null;
    target.UserName = null;
    target.DisName = null;
    target.zhengzhuang = null;
    target.zhiliao = null;
    target.mednumber = null;
    target.disPrice = null;
    target.disTime = null;
    target.huayan_date = null;
    target.tige_date = null;
    target.tige_content = null;
    target.zhengzhuang_ry = null;
    target.zhiliao_ry = null;
    target.yaowu_ry = null;
    target.update_ry = null;
    target.huayan_ry = null;
    target.tige_ry = null;
    target.price_ry = null;

    // Detaches each click listener before dropping the reference; the constructor sets all five of
    // these fields.
    view2131624541.setOnClickListener(null);
    view2131624541 = null;
    view2131624539.setOnClickListener(null);
    view2131624539 = null;
    view2131624567.setOnClickListener(null);
    view2131624567 = null;
    view2131624540.setOnClickListener(null);
    view2131624540 = null;
    view2131624556.setOnClickListener(null);
    view2131624556 = null;
  }
}
