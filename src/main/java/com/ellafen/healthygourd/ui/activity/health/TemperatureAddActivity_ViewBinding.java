/*
 * Butter Knife binding for TemperatureAddActivity: it finds the top bar and the three value text
 * views and writes them into the activity's fields. It then attaches click listeners to the date,
 * time and temperature rows, which call DataOnclick, TimeOnclick and TempOnclick. Each row view is
 * kept in its own field so unbind can detach its listener; unbind then nulls the activity fields
 * and these references.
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

public class TemperatureAddActivity_ViewBinding implements Unbinder {
  private TemperatureAddActivity target;

  private View view2131624708;

  private View view2131624711;

  private View view2131624714;

  @UiThread
  public TemperatureAddActivity_ViewBinding(TemperatureAddActivity target) {
    // Searches the activity's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureAddActivity_ViewBinding(final TemperatureAddActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.temperature_add_TopBar, "field 'topBar'", TopBar.class);
    // The value views are separate from the clickable rows bound below: the rows receive taps, and
    // these views show the chosen values.
    target.Tv_Data = Utils.findRequiredViewAsType(source, R.id.temperature_add_Date_number, "field 'Tv_Data'", TextView.class);
    target.Tv_Time = Utils.findRequiredViewAsType(source, R.id.temperature_add_time_number, "field 'Tv_Time'", TextView.class);
    target.Tv_Temp = Utils.findRequiredViewAsType(source, R.id.temperature_add_temp_number, "field 'Tv_Temp'", TextView.class);
    // findRequiredView throws if the row is absent from the layout, and names the handler method
    // in the message.
    view = Utils.findRequiredView(source, R.id.temperature_add_Date, "method 'DataOnclick'");
    view2131624708 = view;
    // Debouncing stops a second tap right after the first from opening another picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DataOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_add_time, "method 'TimeOnclick'");
    view2131624711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TimeOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_add_temp, "method 'TempOnclick'");
    view2131624714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TempOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureAddActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.Tv_Data = null;
    target.Tv_Time = null;
    target.Tv_Temp = null;

    view2131624708.setOnClickListener(null);
    view2131624708 = null;
    view2131624711.setOnClickListener(null);
    view2131624711 = null;
    view2131624714.setOnClickListener(null);
    view2131624714 = null;
  }
}
