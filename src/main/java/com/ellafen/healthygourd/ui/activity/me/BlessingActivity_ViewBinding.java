/*
 * Binds BlessingActivity's top bar and text field to the views with matching ids, searching the
 * window decor view unless another root is given. A missing or mismatched view makes the lookup
 * throw with the field named in the message.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class BlessingActivity_ViewBinding implements Unbinder {
    private BlessingActivity target;

    @UiThread
    public BlessingActivity_ViewBinding(BlessingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlessingActivity_ViewBinding(BlessingActivity target, View source) {
        this.target = target;

        target.topBarBlessing = Utils.findRequiredViewAsType(source, R.id.blessing_topBar, "field 'topBarBlessing'", TopBar.class);
        target.etBlessing = Utils.findRequiredViewAsType(source, R.id.et_blessing, "field 'etBlessing'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlessingActivity target = this.target;
        // The first unbind clears target, so a second call throws; both bound fields are set back
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarBlessing = null;
        target.etBlessing = null;
    }
}
