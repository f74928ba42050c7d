/*
 * Binds ContinUpdateActivity's view fields to the views under a layout root, connects three
 * clickable views to the activity's handler methods, and undoes both in unbind. The one-argument
 * constructor uses the window's decor view as that root and passes it to the two-argument
 * constructor, which looks up each view by id. Each clickable view is also kept in a field here so
 * that unbind can detach its listener. A binding can be unbound only once, because a second call
 * throws.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ContinUpdateActivity_ViewBinding implements Unbinder {
  private ContinUpdateActivity target;

  /**
   * Holds the view whose click calls clickUseful, so unbind can remove its listener later.
   */
  private View view2131624243;

  private View view2131624244;

  private View view2131625144;

  @UiThread
  public ContinUpdateActivity_ViewBinding(ContinUpdateActivity target) {
    // The decor view holds the activity's content, so the layout must already be set when this
    // runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinUpdateActivity_ViewBinding(final ContinUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    target.pesticideAddDateStv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_date_stv, "field 'pesticideAddDateStv'", SuperTextView.class);
    target.pesticideAddEffectStv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_effect_stv, "field 'pesticideAddEffectStv'", SuperTextView.class);
    target.pesticideAddCurrentEffectTxt = Utils.findRequiredViewAsType(source, R.id.pesticide_add_current_effect_txt, "field 'pesticideAddCurrentEffectTxt'", TextView.class);
    target.pesticideAddAdverseReationLevelStv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_adverse_reation_level_stv, "field 'pesticideAddAdverseReationLevelStv'", SuperTextView.class);
    target.pesticideAddAdverseReationTxt = Utils.findRequiredViewAsType(source, R.id.pesticide_add_adverse_reation_txt, "field 'pesticideAddAdverseReationTxt'", TextView.class);
    target.pesticideAddImageRv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_image_rv, "field 'pesticideAddImageRv'", RecyclerView.class);
    // The lookup and the cast are done as two steps here because the same view both fills a field
    // and gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_useful, "field 'tvUseful' and method 'clickUseful'");
    target.tvUseful = Utils.castView(view, R.id.tv_useful, "field 'tvUseful'", TextView.class);
    view2131624243 = view;
    // The debouncing listener ignores clicks until it re-enables on the main thread, so a quick
    // double tap calls clickUseful once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseful();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'clickComment'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinUpdateActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so the activity no longer
    // keeps them after unbinding.
    target.flContent = null;
    target.topbarlayout = null;
    target.pesticideAddDateStv = null;
    target.pesticideAddEffectStv = null;
    target.pesticideAddCurrentEffectTxt = null;
    target.pesticideAddAdverseReationLevelStv = null;
    target.pesticideAddAdverseReationTxt = null;
    target.pesticideAddImageRv = null;
    target.tvUseful = null;
    target.tvComment = null;
    target.refreshLayout = null;
    target.tvSend = null;
    target.edtSend = null;

    // Removing the listeners breaks the link from each view to an anonymous class that captured
    // the activity.
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131625144.setOnClickListener(null);
    view2131625144 = null;
  }
}
