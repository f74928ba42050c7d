/*
 * Binds ChangePassWordActivity's top bar and three password fields to their views, routes clicks
 * on the reset button to resetPwd, and releases both in unbind. The one-argument constructor
 * searches the activity's window decor view. A missing view, or one of the wrong type, makes the
 * lookup throw with the field or method named in the message.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
    private ChangePassWordActivity target;

    /**
     * Keeps the reset button so unbind can remove its click listener.
     */
    private View view2131624447;

    @UiThread
    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
        this.target = target;

        View view;
        target.topBarChangePassWord = Utils.findRequiredViewAsType(source, R.id.changepassword_topBar, "field 'topBarChangePassWord'", TopBar.class);
        target.etOriginalPwd = Utils.findRequiredViewAsType(source, R.id.original_pwd, "field 'etOriginalPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'resetPwd'");
        view2131624447 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a quick double tap does not call resetPwd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarChangePassWord = null;
        target.etOriginalPwd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;

        // Removing the listener drops the button's reference to target. Like the other bindings,
        // unbind throws if it is called a second time.
        view2131624447.setOnClickListener(null);
        view2131624447 = null;
    }
}
