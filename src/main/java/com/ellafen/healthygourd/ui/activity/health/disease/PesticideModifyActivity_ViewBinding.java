/*
 * Connects PesticideModifyActivity's annotated fields and click methods to the views of its
 * layout. The constructor finds each required view under source and stores it in the matching
 * activity field. For the three SuperTextViews it also installs listeners that forward to
 * OnDateClick, OnEffectClick and OnAdverseReationLevelClick. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class PesticideModifyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as its guard.
     */
    private PesticideModifyActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131624237;
    private View view2131624238;
    private View view2131624240;

    @UiThread
    public PesticideModifyActivity_ViewBinding(PesticideModifyActivity target) {
        // Searches under the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PesticideModifyActivity_ViewBinding(final PesticideModifyActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.pesticide_add_topbar, "field 'topBar'", TopBar.class);
        View view;
        // findRequiredView throws when the id is absent, using the description string in the
        // message.
        view = Utils.findRequiredView(source, R.id.pesticide_add_date_stv, "field 'date_stv' and method 'OnDateClick'");
        target.date_stv = Utils.castView(view, R.id.pesticide_add_date_stv, "field 'date_stv'", SuperTextView.class);
        view2131624237 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pesticide_add_effect_stv, "field 'effect_stv' and method 'OnEffectClick'");
        target.effect_stv = Utils.castView(view, R.id.pesticide_add_effect_stv, "field 'effect_stv'", SuperTextView.class);
        view2131624238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnEffectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pesticide_add_adverse_reation_level_stv, "field 'adverse_reation_level_stv' and method 'OnAdverseReationLevelClick'");
        target.adverse_reation_level_stv = Utils.castView(view, R.id.pesticide_add_adverse_reation_level_stv, "field 'adverse_reation_level_stv'", SuperTextView.class);
        view2131624240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnAdverseReationLevelClick();
            }
        });

        target.current_effect_edit = Utils.findRequiredViewAsType(source, R.id.pesticide_add_current_effect_edit, "field 'current_effect_edit'", EditText.class);
        target.adverse_reation_edit = Utils.findRequiredViewAsType(source, R.id.pesticide_add_adverse_reation_edit, "field 'adverse_reation_edit'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.pesticide_add_checkbox, "field 'checkBox'", CheckBox.class);
        target.pesticide_add_image_rv = Utils.findRequiredViewAsType(source, R.id.pesticide_add_image_rv, "field 'pesticide_add_image_rv'", RecyclerView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        PesticideModifyActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.date_stv = null;
        target.effect_stv = null;
        target.adverse_reation_level_stv = null;
        target.current_effect_edit = null;
        target.adverse_reation_edit = null;
        target.checkBox = null;
        target.pesticide_add_image_rv = null;

        // Removing the listeners stops the views from referring to the activity after unbinding.
        view2131624237.setOnClickListener(null);
        view2131624237 = null;
        view2131624238.setOnClickListener(null);
        view2131624238 = null;
        view2131624240.setOnClickListener(null);
        view2131624240 = null;
    }
}
