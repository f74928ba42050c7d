/*
 * Binds the four view fields of DiseaseCreateActivity by resource id and clears them again in
 * unbind. The stored target is what unbind reads and nulls, so a binding can be cleared only once.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseCreateActivity_ViewBinding implements Unbinder {
    private DiseaseCreateActivity target;

    @UiThread
    public DiseaseCreateActivity_ViewBinding(DiseaseCreateActivity target) {
        // Uses the window's decor view as the search root, so each of the four ids must exist in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiseaseCreateActivity_ViewBinding(DiseaseCreateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, naming the
        // field in the message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.disease_create_topbar, "field 'topBar'", TopBar.class);
        target.choose_stv = Utils.findRequiredViewAsType(source, R.id.choose_create_method_stv, "field 'choose_stv'", SuperTextView.class);
        target.choose_reference_stv = Utils.findRequiredViewAsType(source, R.id.choose_create_reference_disease_stv, "field 'choose_reference_stv'", SuperTextView.class);
        target.disease_create_whosecase_stv = Utils.findRequiredViewAsType(source, R.id.disease_create_whosecase_stv, "field 'disease_create_whosecase_stv'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiseaseCreateActivity target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.choose_stv = null;
        target.choose_reference_stv = null;
        target.disease_create_whosecase_stv = null;
    }
}
