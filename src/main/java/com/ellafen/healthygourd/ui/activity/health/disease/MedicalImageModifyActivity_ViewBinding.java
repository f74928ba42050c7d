/*
 * Binds a MedicalImageModifyActivity's views to its fields and routes taps on the date row to
 * target.onDateClick, then clears those references again in unbind. The one-argument constructor
 * searches the whole window. The two-argument constructor looks up each required view by id and
 * fails if a view is missing or has the wrong type. The date row view is kept so that unbind can
 * detach its listener. unbind may run only once per binding.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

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

public class MedicalImageModifyActivity_ViewBinding implements Unbinder {
    private MedicalImageModifyActivity target;

    /**
     * Held only so unbind can remove the click listener set on the date row.
     */
    private View medicalImageDateView;

    @UiThread
    public MedicalImageModifyActivity_ViewBinding(MedicalImageModifyActivity target) {
        // The decor view is the root of the window, so the activity's layout must already be set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalImageModifyActivity_ViewBinding(final MedicalImageModifyActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.medical_image_topbar, "field 'topBar'", TopBar.class);
        target.medical_image_add_rv = Utils.findRequiredViewAsType(source, R.id.medical_image_add_rv, "field 'medical_image_add_rv'", RecyclerView.class);
        // The description names both the field and the click method, because it appears in the
        // error raised when this id is absent.
        View view = Utils.findRequiredView(source, R.id.medical_image_date_stv, "field 'medical_image_date_stv' and method 'onDateClick'");
        target.medical_image_date_stv = Utils.castView(view, R.id.medical_image_date_stv, "field 'medical_image_date_stv'", SuperTextView.class);
        medicalImageDateView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a double tap calls onDateClick once.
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

    @Override
    @CallSuper
    public void unbind() {
        MedicalImageModifyActivity target = this.target;
        // Nulling target first makes any later unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.medical_image_add_rv = null;
        target.medical_image_date_stv = null;
        target.medical_image_name_et = null;
        target.medical_image_result_et = null;
        target.medical_image_show_et = null;

        // Removing the listener drops the anonymous listener's reference to the activity, so the
        // view no longer keeps it alive.
        medicalImageDateView.setOnClickListener(null);
        medicalImageDateView = null;
    }
}
