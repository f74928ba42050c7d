/*
 * Fills the drug search screen's five view fields from the layout by id. Construction fails with a
 * message naming the field if an id is missing or its view has another type. The one-argument
 * constructor searches from the window's decor view, so the content view must be set first. unbind
 * only nulls the fields, since no listeners are attached here, and throws on a second call.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DrugSearchActivity_ViewBinding implements Unbinder {
  private DrugSearchActivity target;

  @UiThread
  public DrugSearchActivity_ViewBinding(DrugSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugSearchActivity_ViewBinding(DrugSearchActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.drug_search_topbar, "field 'topBar'", TopBar.class);
    // The field is typed TextView, which an EditText in the layout also satisfies, since EditText
    // extends TextView.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.drug_search_et, "field 'search_et'", TextView.class);
    target.search_rv = Utils.findRequiredViewAsType(source, R.id.drug_search_rv, "field 'search_rv'", RecyclerView.class);
    target.search_empty_tv = Utils.findRequiredViewAsType(source, R.id.drug_search_empty_tv, "field 'search_empty_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugSearchActivity target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.search_et = null;
    target.search_rv = null;
    target.search_empty_tv = null;
    target.refreshLayout = null;
  }
}
