/*
 * Connects AddMemberActivity to its layout: the constructor finds each view by id under source,
 * assigns it to the matching activity field, and throws if a view is missing or of the wrong type.
 * The date and avatar rows get debounced listeners that call goDate and headImg. unbind undoes
 * every assignment and listener so the activity no longer holds the views.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.widget.TopBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which makes a second unbind throw.
   */
  private AddMemberActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View layoutDateMemberView;
  private View layoutHeaderMemberView;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // With no root given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    target.topBarNewMember = Utils.findRequiredViewAsType(source, R.id.newmember_topBar, "field 'topBarNewMember'", TopBar.class);
    target.imagenewMember = Utils.findRequiredViewAsType(source, R.id.image_photo_newMember, "field 'imagenewMember'", CircleImageView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_chooseData, "field 'tvChooseDate'", TextView.class);
    target.tvAddArea = Utils.findRequiredViewAsType(source, R.id.tv_add_area, "field 'tvAddArea'", TextView.class);
    target.tvAddMale = Utils.findRequiredViewAsType(source, R.id.tv_add_male, "field 'tvAddMale'", TextView.class);
    target.tvAddName = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
    target.tvAddWish = Utils.findRequiredViewAsType(source, R.id.tv_add_wish, "field 'tvAddWish'", TextView.class);
    // The quoted text names the bound member in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.layout_date_member, "method 'goDate'");
    layoutDateMemberView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach goDate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header_member, "method 'headImg'");
    layoutHeaderMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarNewMember = null;
    target.imagenewMember = null;
    target.tvChooseDate = null;
    target.tvAddArea = null;
    target.tvAddMale = null;
    target.tvAddName = null;
    target.tvAddWish = null;

    layoutDateMemberView.setOnClickListener(null);
    layoutDateMemberView = null;
    layoutHeaderMemberView.setOnClickListener(null);
    layoutHeaderMemberView = null;
  }
}
