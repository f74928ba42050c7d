// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Each data set drawn as a polyline through its entries (x to the right, values upward), with circles and the
 * value formatter's text at the points; the x axis is labelled by its formatter at the entries' x values, the
 * left value axis with its label count of evenly spaced values. An x zoom shows the first 1/s of the x range.
 */
public class LineChart extends Chart<LineData> {

    /** Visible x range and the value range, set by layoutContent(). */
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getHighestVisibleX() {
        if (!hasData()) {
            return 0f;
        }
        layoutContent();
        return mXMax;
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private boolean xLabelsOnTop() {
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        return pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE;
    }

    @Override
    protected void layoutContent() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin -= mXAxis.getSpaceMin();
        xMax += mXAxis.getSpaceMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        mXMin = xMin;
        mXMax = xMin + (xMax - xMin) / mScaleX;
        // Every data set is scaled by the left axis range whatever its axis dependency, whereas
        // the library scales each set by its own axis.
        float[] range = mAxisLeft.range(yMin, yMax);
        mYMin = range[0];
        mYMax = range[1] == range[0] ? range[0] + 1f : range[1];
        float left = dp(8f) + axisLabelWidth(mAxisLeft);
        float right = dp(8f) + axisLabelWidth(mAxisRight);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(4f) : 0f;
        mContent.set(getPaddingLeft() + left, getPaddingTop() + dp(8f) + (xLabelsOnTop() ? xLabels : 0f),
                getWidth() - getPaddingRight() - right,
                getHeight() - getPaddingBottom() - dp(8f) - (xLabelsOnTop() ? 0f : xLabels));
    }

    private float axisLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelCount() <= 0) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : axisValues(axis)) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + dp(4f);
    }

    private float[] axisValues(YAxis axis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = count == 1 ? mYMin : mYMin + i * (mYMax - mYMin) / (count - 1);
        }
        return values;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(mContent.left - dp(6f), mContent.top - dp(6f), mContent.right + dp(6f), mContent.bottom + dp(6f));
        for (int ds = 0; ds < mData.getDataSetCount(); ds++) {
            ILineDataSet set = mData.getDataSetByIndex(ds);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the data set's first colour and is drawn as straight segments
            // only, while the library can also draw cubic or stepped lines.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            IValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatter.getFormattedValue(e.getY(), e, ds, mViewPortHandler),
                            px(e.getX()), py(e.getY()) - dp(set.getCircleRadius()) - dp(3f), mPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled()) {
            float lineY = xLabelsOnTop() ? mContent.top : mContent.bottom;
            float textY = xLabelsOnTop() ? mContent.top - dp(4f) : mContent.bottom + dp(4f) + dp(mXAxis.getTextSize());
            ILineDataSet set = mData.getDataSetByIndex(0);
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Labels fall at the first data set's entries, not at steps from the axis range and
            // granularity as in the library.
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x < mXMin || x > mXMax) {
                    continue;
                }
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.rgb(220, 220, 220));
                    canvas.drawLine(px(x), mContent.top, px(x), mContent.bottom, mPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    mPaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(mXAxis.getFormattedLabel(x), px(x), textY, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
            }
        }
        drawValueAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, mContent.left - dp(4f));
        drawValueAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, mContent.right + dp(4f));
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
        for (float value : axisValues(axis)) {
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(mContent.left, py(value), mContent.right, py(value), mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), textX, py(value) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getTextColor());
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        }
    }

    @Override
    protected Highlight hitTest(float x, float y) {
        Highlight best = null;
        float bestDistance = dp(20f);
        for (int ds = 0; ds < mData.getDataSetCount(); ds++) {
            ILineDataSet set = mData.getDataSetByIndex(ds);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), ds);
                }
            }
        }
        return best;
    }
}
