/*
 * Connects ExperienceActivity's three view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. unbind may
 * run once, and a second call throws IllegalStateException.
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

public class ExperienceActivity_ViewBinding implements Unbinder {
    private ExperienceActivity target;

    @UiThread
    public ExperienceActivity_ViewBinding(ExperienceActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExperienceActivity_ViewBinding(ExperienceActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or the view has another class. The
        // quoted text names the field in that error.
        target.topBarExperience = Utils.findRequiredViewAsType(source, R.id.experience_topBar, "field 'topBarExperience'", TopBar.class);
        target.listExperience = Utils.findRequiredViewAsType(source, R.id.list_experience, "field 'listExperience'", ListView.class);
        target.experienceRefreshLayout = Utils.findRequiredViewAsType(source, R.id.experience_refreshLayout, "field 'experienceRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind reaches the check above.
        this.target = null;
        target.topBarExperience = null;
        target.listExperience = null;
        target.experienceRefreshLayout = null;
    }
}
