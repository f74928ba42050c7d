/*
 * Connects a DiseaseInfoActivity's views to its fields and its three clickable rows to its click
 * handlers, and undoes all of it in unbind. The constructor looks up each id under the source
 * view, casts it and assigns it to the activity. It also keeps each clickable view in a field of
 * its own so unbind can detach the listener later. unbind may run only once, because a second call
 * throws.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseInfoActivity_ViewBinding implements Unbinder {
  private DiseaseInfoActivity target;

  private View stvZhengView;

  private View stvDateView;

  private View stvDicView;

  @UiThread
  public DiseaseInfoActivity_ViewBinding(DiseaseInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseInfoActivity_ViewBinding(final DiseaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or has the wrong type, and the quoted
    // description names the field in that error.
    target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.stv_zheng, "field 'stvdiag' and method 'clickZhen'");
    target.stvdiag = Utils.castView(view, R.id.stv_zheng, "field 'stvdiag'", SuperTextView.class);
    // The view is stored so that unbind can remove the click listener set on the next line.
    stvZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhen();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date, "field 'stvDate' and method 'clickDate'");
    target.stvDate = Utils.castView(view, R.id.stv_date, "field 'stvDate'", SuperTextView.class);
    stvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_dic, "field 'stvDic' and method 'clickDic'");
    target.stvDic = Utils.castView(view, R.id.stv_dic, "field 'stvDic'", SuperTextView.class);
    stvDicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseInfoActivity target = this.target;
    // The null target marks the binding as cleared, so a repeated unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarlayout = null;
    target.stvdiag = null;
    target.stvDate = null;
    target.stvDic = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity as target.
    stvZhengView.setOnClickListener(null);
    stvZhengView = null;
    stvDateView.setOnClickListener(null);
    stvDateView = null;
    stvDicView.setOnClickListener(null);
    stvDicView = null;
  }
}
