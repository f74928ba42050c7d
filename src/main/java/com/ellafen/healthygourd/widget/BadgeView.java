package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红点/角标: a red round badge driven by its text. "0" hides it, "" shows a plain dot, any other
 * text (a count, "99+") is shown inside the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // With the 16dp minimum height, a 10dp radius always rounds the ends fully.
        background.setCornerRadius(dp(10));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = (int) dp(4);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also runs from TextView's constructor, before this class's own fields exist.
        super.setText(text, type);
        // Only the exact text "0" hides the badge, so "00" stays visible. Any other text shows the
        // badge again, overriding an earlier setVisibility(GONE).
        setVisibility("0".equals(String.valueOf(text)) ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty text gives an 8dp dot and ignores the parent's specs.
        if (getText().length() == 0) {
            int dot = (int) dp(8);
            setMeasuredDimension(dot, dot);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A single digit stays round: never narrower than tall.
        int height = Math.max(getMeasuredHeight(), (int) dp(16));
        setMeasuredDimension(Math.max(getMeasuredWidth(), height), height);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
