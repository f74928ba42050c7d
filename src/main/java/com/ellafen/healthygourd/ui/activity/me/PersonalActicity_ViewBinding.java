/*
 * Connects PersonalActicity's annotated fields and click methods to the views in a layout. The
 * constructor finds each required view by id, stores it in the matching field and attaches click
 * listeners that call the activity's handler methods. It keeps the clicked views so that unbind
 * can detach their listeners and null every reference. unbind may run only once per binding.
 */
package com.ellafen.healthygourd.ui.activity.me;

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

public class PersonalActicity_ViewBinding implements Unbinder {
  private PersonalActicity target;

  /**
   * Each clicked view is kept only so that unbind can remove its listener later.
   */
  private View view2131624186;

  private View view2131624188;

  private View view2131624190;

  private View view2131624184;

  private View view2131624182;

  private View view2131624180;

  @UiThread
  public PersonalActicity_ViewBinding(PersonalActicity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActicity_ViewBinding(final PersonalActicity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.topBarPersonal = Utils.findRequiredViewAsType(source, R.id.personal_topBar, "field 'topBarPersonal'", TopBar.class);
    target.imagePersonal = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePersonal'", CircleImageView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tv_wish, "field 'tvWish'", TextView.class);
    target.texLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'texLocation'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'goDate'");
    view2131624186 = view;
    // A debouncing listener drops a rapid second click, so a handler such as goDate isn't run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal_location, "method 'chooseLocation'");
    view2131624188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wish, "method 'goBlessing'");
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBlessing();
      }
    });
    // The chooseGender row calls goNickName, which opens the gender pop window. It does not open
    // the nickname editor.
    view = Utils.findRequiredView(source, R.id.chooseGender, "method 'goNickName'");
    view2131624184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNickName();
      }
    });
    // The nickname row calls goNickname, which differs from the gender handler only in letter
    // case.
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'goNickname'");
    view2131624182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'headImg'");
    view2131624180 = view;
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
    PersonalActicity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping views after unbinding.
    target.topBarPersonal = null;
    target.imagePersonal = null;
    target.tvChooseDate = null;
    target.tvHeader = null;
    target.tvWish = null;
    target.texLocation = null;
    target.tvGender = null;

    // The listeners point back to target, so they are removed before the view references are
    // dropped.
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624182.setOnClickListener(null);
    view2131624182 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
  }
}
