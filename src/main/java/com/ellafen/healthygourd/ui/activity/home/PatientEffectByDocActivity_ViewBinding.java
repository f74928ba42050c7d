/*
 * Wires the views of PatientEffectByDocActivity's layout into its fields with ButterKnife and
 * sends clicks on one view to the activity's GoResult method. The constructor looks up each
 * required view in the given source view and casts it to the field's declared type. It keeps the
 * clickable view in its own field so unbind can later detach the listener. unbind undoes every
 * assignment and must follow construction; a second call throws because target has already been
 * cleared.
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
import com.ellafen.healthygourd.widget.TopBar;

public class PatientEffectByDocActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private PatientEffectByDocActivity target;

  /**
   * Clickable view, held only so unbind can remove the listener set on it.
   */
  private View view2131624525;

  @UiThread
  public PatientEffectByDocActivity_ViewBinding(PatientEffectByDocActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be in the
    // layout set on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientEffectByDocActivity_ViewBinding(PatientEffectByDocActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the requested class; the quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_topBar, "field 'topBar'", TopBar.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_circle_iv, "field 'userImg'", ImageView.class);
    target.UserAge = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userAge, "field 'UserAge'", TextView.class);
    target.UserSex = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userSex, "field 'UserSex'", TextView.class);
    target.UserName = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userName, "field 'UserName'", TextView.class);
    target.UserPrice = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userPrice, "field 'UserPrice'", TextView.class);
    target.UserDate = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userDate, "field 'UserDate'", TextView.class);
    target.UserCostTime = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_userTime, "field 'UserCostTime'", TextView.class);
    target.DisName = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_disname, "field 'DisName'", TextView.class);
    target.zhengzhuang = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_zhangzhuang, "field 'zhengzhuang'", TextView.class);
    target.zhiliao = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_zhiliao, "field 'zhiliao'", TextView.class);
    target.mednumber = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_mednumber, "field 'mednumber'", TextView.class);
    target.disPrice = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_price, "field 'disPrice'", TextView.class);
    target.disTime = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_time, "field 'disTime'", TextView.class);
    target.huayan_date = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_huayan_date, "field 'huayan_date'", TextView.class);
    target.tige_date = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_tige_date, "field 'tige_date'", TextView.class);
    target.tige_content = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_tige_content, "field 'tige_content'", TextView.class);
    target.zhengzhuang_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_zhengzhuang_rv, "field 'zhengzhuang_ry'", RecyclerView.class);
    target.zhiliao_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_zhiliao_rv, "field 'zhiliao_ry'", RecyclerView.class);
    target.yaowu_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_med_rv, "field 'yaowu_ry'", RecyclerView.class);
    target.update_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_update_rv, "field 'update_ry'", RecyclerView.class);
    target.huayan_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_huayan_rv, "field 'huayan_ry'", RecyclerView.class);
    target.tige_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_tige_rv, "field 'tige_ry'", RecyclerView.class);
    target.price_ry = Utils.findRequiredViewAsType(source, R.id.patient_effectbydoctor_price_rv, "field 'price_ry'", RecyclerView.class);
    // Found with findRequiredView and not cast, because no field holds this view and only its
    // click is bound.
    View view = Utils.findRequiredView(source, R.id.patient_effectbydoctor_View_result, "method 'GoResult'");
    view2131624525 = view;
    // DebouncingOnClickListener ignores repeated clicks delivered before the first one has been
    // handled, so a quick double tap calls GoResult once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientEffectByDocActivity target = this.target;
    // The check fails on any later call because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbind.
    target.topBar = null;
    target.userImg = null;
    target.UserAge = null;
    target.UserSex = null;
    target.UserName = null;
    target.UserPrice = null;
    target.UserDate = null;
    target.UserCostTime = null;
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

    // Removing the listener also drops the anonymous listener, which holds the target activity.
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
  }
}
