package com.ellafen.healthygourd.widget.TimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * One wheel of the pickers: a NumberPicker that cannot be typed into, with the two selection lines
 * drawn from a LineConfig (none when the config is null).
 */
public class WheelView extends NumberPicker {

    /**
     * Selection lines: colour, alpha (0-255) and the share of the wheel's width left free at each
     * end (1/8 leaves an eighth on either side).
     */
    public static class LineConfig {
        private int color = 0xff83cde6;
        private int alpha = 220;
        private float ratio = 0.1f;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Shows 1 as "01", as months, days, hours and minutes are given to the listeners.
     */
    static final Formatter TWO_DIGITS = new Formatter() {
        @Override
        public String format(int value) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%02d", value);
        }
    };

    private final Paint linePaint = new Paint();
    private LineConfig lineConfig;
    private boolean cycle;

    public WheelView(Context context) {
        super(context);
        // Keeps NumberPicker's text field from taking focus, so the value cannot be typed and no
        // keyboard opens.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The lines are drawn in onDraw instead.
            setSelectionDividerHeight(0);
        }
        // The lines are 1dp thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    void setCycle(boolean cycle) {
        this.cycle = cycle;
        setWrapSelectorWheel(cycle);
    }

    /**
     * Sets the values the wheel offers, keeping its value inside them. NumberPicker resets its
     * wrapping on range changes in older versions, so the cycle setting is applied again.
     */
    void setRange(int min, int max) {
        // When the new minimum lies above the current maximum, the maximum moves first, so the
        // minimum never exceeds the maximum between the two calls (e.g. going from 1-12 to 13-20).
        if (min > getMaxValue()) {
            setMaxValue(max);
            setMinValue(min);
        } else {
            setMinValue(min);
            setMaxValue(max);
        }
        setWrapSelectorWheel(cycle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineConfig == null) {
            return;
        }
        // setAlpha comes after setColor, because setColor also sets the alpha from the colour's
        // top byte.
        linePaint.setColor(lineConfig.color);
        linePaint.setAlpha(lineConfig.alpha);
        // Example: a 300px-wide wheel with ratio 0.1 draws from 30 to 270.
        float left = getWidth() * lineConfig.ratio;
        float right = getWidth() - left;
        // The wheel shows three values; the middle one is the selection.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        canvas.drawLine(left, top, right, top, linePaint);
        canvas.drawLine(left, bottom, right, bottom, linePaint);
    }
}
