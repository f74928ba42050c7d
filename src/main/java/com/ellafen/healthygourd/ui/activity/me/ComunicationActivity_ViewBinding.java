/*
 * ButterKnife binding for ComunicationActivity: the constructor finds the top bar, list and
 * refresh layout by id under a root view and assigns them to the activity's fields, and unbind
 * clears them again.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ComunicationActivity_ViewBinding implements Unbinder {
  private ComunicationActivity target;

  @UiThread
  public ComunicationActivity_ViewBinding(ComunicationActivity target) {
    // Uses the window's decor view as the search root; findRequiredViewAsType throws when an id is
    // missing, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComunicationActivity_ViewBinding(ComunicationActivity target, View source) {
    this.target = target;

    target.topBarCommunication = Utils.findRequiredViewAsType(source, R.id.communication_topBar, "field 'topBarCommunication'", TopBar.class);
    target.listCommunication = Utils.findRequiredViewAsType(source, R.id.list_communication, "field 'listCommunication'", ListView.class);
    target.communicateRefreshLayout = Utils.findRequiredViewAsType(source, R.id.communicate_refreshLayout, "field 'communicateRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComunicationActivity target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarCommunication = null;
    target.listCommunication = null;
    target.communicateRefreshLayout = null;
  }
}
