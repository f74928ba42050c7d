/*
 * Connects WhosCaseActivity's three view fields to the views with matching ids and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one accepts any root. Utils.findRequiredViewAsType throws if a view is missing
 * or of another type, naming the field in its message.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WhosCaseActivity_ViewBinding implements Unbinder {
    private WhosCaseActivity target;

    @UiThread
    public WhosCaseActivity_ViewBinding(WhosCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WhosCaseActivity_ViewBinding(WhosCaseActivity target, View source) {
        this.target = target;

        target.topBarWhosCase = Utils.findRequiredViewAsType(source, R.id.who_topBar, "field 'topBarWhosCase'", TopBar.class);
        target.listWhoCase = Utils.findRequiredViewAsType(source, R.id.list_who_case, "field 'listWhoCase'", ListView.class);
        target.whoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.who_refreshLayout, "field 'whoRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WhosCaseActivity target = this.target;
        // unbind may run only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarWhosCase = null;
        target.listWhoCase = null;
        target.whoRefreshLayout = null;
    }
}
