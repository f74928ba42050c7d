/*
 * Connects MedicalImageActivity's annotated fields to the views of its layout, and sends clicks on
 * the date row to onDateClick through a debouncing listener. The constructor looks up each id
 * under the source view and fails if a view is missing or has the wrong type. unbind reverses this
 * by clearing the fields and the click listener, and it may run only once.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class MedicalImageActivity_ViewBinding implements Unbinder {
    private MedicalImageActivity target;

    /**
     * Holds the date row so that unbind can detach its click listener.
     */
    private View view2131624491;

    @UiThread
    public MedicalImageActivity_ViewBinding(MedicalImageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalImageActivity_ViewBinding(final MedicalImageActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.medical_image_topbar, "field 'topBar'", TopBar.class);
        target.medical_image_add_rv = Utils.findRequiredViewAsType(source, R.id.medical_image_add_rv, "field 'medical_image_add_rv'", RecyclerView.class);
        // The date row is first fetched untyped because it serves both the field and the click
        // binding, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.medical_image_date_stv, "field 'medical_image_date_stv' and method 'onDateClick'");
        target.medical_image_date_stv = Utils.castView(view, R.id.medical_image_date_stv, "field 'medical_image_date_stv'", SuperTextView.class);
        view2131624491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
        target.medical_image_name_et = Utils.findRequiredViewAsType(source, R.id.medical_image_name_et, "field 'medical_image_name_et'", EditText.class);
        target.medical_image_result_et = Utils.findRequiredViewAsType(source, R.id.medical_image_result_et, "field 'medical_image_result_et'", EditText.class);
        target.medical_image_show_et = Utils.findRequiredViewAsType(source, R.id.medical_image_show_et, "field 'medical_image_show_et'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MedicalImageActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.medical_image_add_rv = null;
        target.medical_image_date_stv = null;
        target.medical_image_name_et = null;
        target.medical_image_result_et = null;
        target.medical_image_show_et = null;

        // Detaching the listener drops its reference to the activity.
        view2131624491.setOnClickListener(null);
        view2131624491 = null;
    }
}
