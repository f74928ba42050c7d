/*
 * Draws a circular progress ring with its percentage in the centre. setProgress stores the value
 * and invalidates; onDraw fits a square ring to the view's shorter side, draws a grey full circle,
 * then a blue arc from the top sized by the clamped progress, and centres the text from
 * getProgressText.
 */
package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 疗效率圆环: a ring filled clockwise from the top by the progress (0-100) with the percentage
 * written in the middle, e.g. 70 gives "70%" and 33.33 gives "33.33%".
 */
public class DonutProgress extends View {

    /**
     * These paint and rect objects are reused by every onDraw, which only resets their values.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private float progress = 0;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(0xff3f9ef6);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Stored unclamped, so getProgress returns the value as set; only the drawn arc is limited
        // to 0-100.
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp is the preferred size; resolveSize uses it unless the spec is exact or smaller,
        // e.g. 96px at density 2.
        int preferred = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the rect, so insetting by half a stroke keeps it inside the
        // square: a 200x120 view gives size 120, stroke 10, rect 45..155 by 5..115.
        float stroke = size / 12;
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        ringRect.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setStrokeWidth(stroke);

        ringPaint.setColor(0xffdddddd);
        canvas.drawOval(ringRect, ringPaint);
        ringPaint.setColor(0xff3f9ef6);
        // A value outside 0-100 (or NaN from a zero total) draws as an empty or full ring.
        float sweep = 360 * Math.max(0, Math.min(100, progress)) / 100;
        // -90 degrees starts at the top and positive sweeps go clockwise; 70 gives a 252-degree
        // arc.
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);

        textPaint.setTextSize(size / 4.5f);
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getProgressText(), getWidth() / 2f, baseline, textPaint);
    }

    /**
     * Whole numbers lose the ".0": 70.0 gives "70%".
     */
    private String getProgressText() {
        String number = progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress);
        return number + "%";
    }
}
