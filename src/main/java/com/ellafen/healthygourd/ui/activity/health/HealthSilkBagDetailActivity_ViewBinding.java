/*
 * Connects the silk-bag detail screen's views to fields of HealthSilkBagDetailActivity, sends
 * clicks on six views to its handler methods, and undoes all of it in unbind. The two-argument
 * constructor finds each view by resource id under the given root and stores it in the activity.
 * Each clickable view is also kept in a field of this object, so unbind can detach its listener
 * later. The one-argument constructor uses the activity window's decor view as the root. unbind
 * may run only once, because a null target marks the bindings as cleared.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;

public class HealthSilkBagDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set by the constructor and nulled by unbind, and
   * that null is the "already cleared" marker.
   */
  private HealthSilkBagDetailActivity target;

  /**
   * Each of the six View fields keeps one clicked view so unbind can remove its listener; for the
   * go-back button this is the only reference held.
   */
  private View view2131624365;

  private View view2131624364;

  private View view2131624372;

  private View view2131624373;

  private View view2131625144;

  private View view2131624362;

  @UiThread
  public HealthSilkBagDetailActivity_ViewBinding(HealthSilkBagDetailActivity target) {
    // Using the decor view as the root lets the lookup search the whole window, including the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSilkBagDetailActivity_ViewBinding(final HealthSilkBagDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.silkBagDetail_ry = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_image_rv, "field 'silkBagDetail_ry'", RecyclerView.class);
    target.diseaseName = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_disname, "field 'diseaseName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_reason, "field 'reason'", TextView.class);
    target.exp = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_ex, "field 'exp'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_prevention, "field 'remark'", TextView.class);
    target.decision = Utils.findRequiredViewAsType(source, R.id.health_silkbag_detail_choice, "field 'decision'", TextView.class);
    // The view is fetched untyped once because it serves twice: it is cast for the activity field
    // and kept as is for the click listener.
    view = Utils.findRequiredView(source, R.id.health_silkbag_detail_edit, "field 'tvEdit' and method 'Edit'");
    target.tvEdit = Utils.castView(view, R.id.health_silkbag_detail_edit, "field 'tvEdit'", TextView.class);
    view2131624365 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap calls Edit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_silkbag_detail_delete, "field 'tvDelete' and method 'Delete'");
    target.tvDelete = Utils.castView(view, R.id.health_silkbag_detail_delete, "field 'tvDelete'", TextView.class);
    view2131624364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_silkbag_detail_usefull_tv, "field 'userfullnumber' and method 'UserfullOnclick'");
    target.userfullnumber = Utils.castView(view, R.id.health_silkbag_detail_usefull_tv, "field 'userfullnumber'", TextView.class);
    view2131624372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserfullOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_silkbag_detail_communicate_tv, "field 'communbunber' and method 'CommOnclick'");
    target.communbunber = Utils.castView(view, R.id.health_silkbag_detail_communicate_tv, "field 'communbunber'", TextView.class);
    view2131624373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CommOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickTvSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131625144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvSend();
      }
    });
    target.edtSend = Utils.findRequiredViewAsType(source, R.id.edt_send, "field 'edtSend'", EditText.class);
    // The go-back button is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.health_silkbag_detail_left_button, "method 'GobackOnclick'");
    view2131624362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GobackOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSilkBagDetailActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call reaches the check above.
    this.target = null;

    // Nulling the view fields keeps the activity from holding views of a torn-down layout.
    target.silkBagDetail_ry = null;
    target.diseaseName = null;
    target.reason = null;
    target.exp = null;
    target.remark = null;
    target.decision = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.userfullnumber = null;
    target.communbunber = null;
    target.tvSend = null;
    target.edtSend = null;

    // The listeners must be removed separately, because each anonymous listener captured the
    // activity when it was bound and still holds it after this.target is null.
    view2131624365.setOnClickListener(null);
    view2131624365 = null;
    view2131624364.setOnClickListener(null);
    view2131624364 = null;
    view2131624372.setOnClickListener(null);
    view2131624372 = null;
    view2131624373.setOnClickListener(null);
    view2131624373 = null;
    view2131625144.setOnClickListener(null);
    view2131625144 = null;
    view2131624362.setOnClickListener(null);
    view2131624362 = null;
  }
}
