/*
 * Binds RegisterActivity's views and click handlers. The constructor finds each required view
 * under a root view, assigns it to the activity's field and attaches a debouncing listener that
 * calls the matching handler method. Clickable views are kept in fields so unbind can later remove
 * their listeners. unbind clears the activity's fields and listeners, and it may run only once per
 * binding.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A non-null value means the bindings are still live, and unbind sets it to
   * null.
   */
  private RegisterActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The btn_register,
   * layout_checked and user_agreement views have no activity field, so these are the only
   * references to them.
   */
  private View view2131624614;

  private View view2131624616;

  private View view2131624613;

  private View view2131624620;

  private View view2131624617;

  private View view2131624619;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the layout must already be set. Otherwise
    // findRequiredView throws on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.topBarRegister = Utils.findRequiredViewAsType(source, R.id.register_topBar, "field 'topBarRegister'", TopBar.class);
    // The description string goes into the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.image_camera, "field 'imageCamera' and method 'setImg'");
    target.imageCamera = Utils.castView(view, R.id.image_camera, "field 'imageCamera'", ImageView.class);
    view2131624614 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one is
    // handled, so a quick double tap calls setImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImg();
      }
    });
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_change, "field 'imageChange' and method 'changeType'");
    target.imageChange = Utils.castView(view, R.id.image_change, "field 'imageChange'", ImageView.class);
    view2131624616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeType();
      }
    });
    target.imageChecked = Utils.findRequiredViewAsType(source, R.id.image_checked, "field 'imageChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendSMS, "field 'textSendSMS' and method 'getCode'");
    target.textSendSMS = Utils.castView(view, R.id.tv_sendSMS, "field 'textSendSMS'", TextView.class);
    view2131624613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'editTextCode'", EditText.class);
    target.editTextNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'editTextNickName'", EditText.class);
    // btn_register is looked up only to attach toRegister. The activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'toRegister'");
    view2131624620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_checked, "method 'changeChecked'");
    view2131624617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'goUserAgreement'");
    view2131624619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.topBarRegister = null;
    target.imageCamera = null;
    target.etType = null;
    target.imageChange = null;
    target.imageChecked = null;
    target.textSendSMS = null;
    target.editTextPhone = null;
    target.editTextCode = null;
    target.editTextNickName = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131624614.setOnClickListener(null);
    view2131624614 = null;
    view2131624616.setOnClickListener(null);
    view2131624616 = null;
    view2131624613.setOnClickListener(null);
    view2131624613 = null;
    view2131624620.setOnClickListener(null);
    view2131624620 = null;
    view2131624617.setOnClickListener(null);
    view2131624617 = null;
    view2131624619.setOnClickListener(null);
    view2131624619 = null;
  }
}
