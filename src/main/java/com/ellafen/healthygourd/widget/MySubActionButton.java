/*
 * A SubActionButton from the circular floating action menu library whose two-argument
 * setContentView attaches the content view itself rather than calling the library's version. When
 * no layout params are given, it centers the view in a 45 by 45 pixel box with equal margins taken
 * from a dimension resource.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ellafen.healthygourd.R;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

public class MySubActionButton extends SubActionButton {
    public MySubActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, int def, Drawable drawable, View view, FrameLayout.LayoutParams layoutParams1) {
        super(activity, layoutParams, def, drawable, view, layoutParams1);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, FrameLayout.LayoutParams layoutParams) {
        // The 45 is raw pixels, not dp, so the box's on-screen size changes with screen density.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(45, 45, Gravity.CENTER);
            int margin = getResources().getDimensionPixelSize(R.dimen.sub_action_button);
            layoutParams.setMargins(margin, margin, margin, margin);
        }

        // Keeps the content view from taking taps, so they reach the button itself.
        view.setClickable(false);
        this.addView(view, layoutParams);
    }
}
