/*
 * Connects PesticideActicity's top bar, list and refresh layout fields to views found by id, and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view.
 * A second unbind throws IllegalStateException.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PesticideActicity_ViewBinding implements Unbinder {
    private PesticideActicity target;

    @UiThread
    public PesticideActicity_ViewBinding(PesticideActicity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PesticideActicity_ViewBinding(PesticideActicity target, View source) {
        this.target = target;
        // Each lookup fails when the id is missing or the view is not of the stated class. The
        // quoted text names the field in that error.
        target.topBarPesticide = Utils.findRequiredViewAsType(source, R.id.pesticide_topBar, "field 'topBarPesticide'", TopBar.class);
        target.listPesticide = Utils.findRequiredViewAsType(source, R.id.list_pesticide, "field 'listPesticide'", ListView.class);
        target.pesticideRefreshlayout = Utils.findRequiredViewAsType(source, R.id.pesticide_refreshLayout, "field 'pesticideRefreshlayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PesticideActicity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, so any later unbind call hits the check above.
        this.target = null;
        target.topBarPesticide = null;
        target.listPesticide = null;
        target.pesticideRefreshlayout = null;
    }
}
