// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Bars drawn from the left edge to the right, the x axis running upward on the left (x = 0 at the bottom),
 * labelled by the x-axis formatter at each bar; the left value axis is labelled above the bars, the right one
 * below. A stacked entry is drawn segment by segment in the data set's colours, with the value formatter's texts
 * of its segments after the bar. A y zoom (zoom(1, s, ..)) shows the upper 1/s of the x range.
 */
public class HorizontalBarChart extends Chart<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    private boolean mClipValuesToContent = false;
    /** Visible x range and the value range, set by layoutContent(). */
    private float mXMin, mXMax, mYMin, mYMax;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setFitBars(boolean enabled) {
        // This is only stored. The library widens the x range by half a bar on each side only when
        // it is set, while layoutContent() here always does.
        mFitBars = enabled;
    }

    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }

    /** The highest x value in view. */
    public float getHighestVisibleX() {
        if (!hasData()) {
            return 0f;
        }
        layoutContent();
        return mXMax;
    }

    /** The pixel bounds of the bar of an entry. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        layoutContent();
        outputRect.set(barRect(e, Math.min(0f, e.getY()), Math.max(0f, e.getY())));
    }

    /** The pixel position of an entry's value (the end of its bar). */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored, and positions always use the value range of the first data
        // set's axis, unlike the library, which maps through the given axis.
        layoutContent();
        return MPPointF.getInstance(px(e.getY()), py(e.getX()));
    }

    private float py(float x) {
        return mContent.bottom - (x - mXMin) / (mXMax - mXMin) * mContent.height();
    }

    private float px(float y) {
        return mContent.left + (y - mYMin) / (mYMax - mYMin) * mContent.width();
    }

    private RectF barRect(BarEntry e, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        return new RectF(px(from), py(e.getX() + half), px(to), py(e.getX() - half));
    }

    @Override
    protected void layoutContent() {
        float half = mData.getBarWidth() / 2f;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        float labelWidth = 0f;
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                    labelWidth = Math.max(labelWidth, mPaint.measureText(mXAxis.getFormattedLabel(e.getX())));
                }
            }
        }
        xMin -= half + mXAxis.getSpaceMin();
        xMax += half + mXAxis.getSpaceMax();
        mXMax = xMax;
        mXMin = xMax - (xMax - xMin) / mScaleY;
        YAxis axis = getAxis(mData.getDataSetByIndex(0).getAxisDependency());
        float[] range = axis.range(yMin, yMax);
        mYMin = range[0];
        mYMax = range[1] == range[0] ? range[0] + 1f : range[1];
        float top = dp(8f) + axisLabelRoom(mAxisLeft);
        float bottom = dp(8f) + axisLabelRoom(mAxisRight);
        mContent.set(getPaddingLeft() + dp(8f) + labelWidth + (labelWidth > 0 ? dp(4f) : 0f), getPaddingTop() + top,
                getWidth() - getPaddingRight() - dp(8f), getHeight() - getPaddingBottom() - bottom);
    }

    private float axisLabelRoom(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelCount() > 0
                ? dp(axis.getTextSize()) + dp(4f) : 0f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipRect(mContent);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    mPaint.setColor(0x33000000);
                    canvas.drawRect(barRect(e, mYMin, mYMax), mPaint);
                }
                float[] vals = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                float start = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(e.getYVals() == null ? i : k));
                    canvas.drawRect(barRect(e, Math.min(start, start + vals[k]), Math.max(start, start + vals[k])), mPaint);
                    start += vals[k];
                }
            }
        }
        canvas.restore();

        canvas.save();
        if (mClipValuesToContent) {
            canvas.clipRect(mContent);
        }
        for (int ds = 0; ds < mData.getDataSetCount(); ds++) {
            IBarDataSet set = mData.getDataSetByIndex(ds);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            IValueFormatter formatter = set.getValueFormatter();
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + half < mXMin || e.getX() - half > mXMax) {
                    continue;
                }
                // The texts of all stack segments are joined into one label after the bar, whereas
                // the library draws each segment's value at that segment.
                StringBuilder text = new StringBuilder();
                if (e.getYVals() == null) {
                    text.append(formatter.getFormattedValue(e.getY(), e, ds, mViewPortHandler));
                } else {
                    for (float v : e.getYVals()) {
                        text.append(formatter.getFormattedValue(v, e, ds, mViewPortHandler));
                    }
                }
                float end = px(e.getY());
                canvas.drawText(text.toString(), mDrawValueAboveBar ? end + dp(4f) : end - dp(4f),
                        py(e.getX()) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        canvas.restore();
        drawAxes(canvas);
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setTextSize(dp(mXAxis.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // Labels fall only at the first data set's x values, ignoring granularity and
                // label count, unlike the library, which places labels by steps across the axis
                // range.
                IBarDataSet set = mData.getDataSetByIndex(0);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float x = set.getEntryForIndex(i).getX();
                    if (x >= mXMin && x <= mXMax) {
                        canvas.drawText(mXAxis.getFormattedLabel(x), mContent.left - dp(4f),
                                py(x) + mPaint.getTextSize() / 3f, mPaint);
                    }
                }
            }
        }
        drawValueAxis(canvas, mAxisLeft, mContent.top, mContent.top - dp(4f));
        drawValueAxis(canvas, mAxisRight, mContent.bottom, mContent.bottom + dp(4f) + dp(mAxisRight.getTextSize()));
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float lineY, float textY) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setColor(axis.getTextColor());
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
        int count = axis.getLabelCount();
        if (!axis.isDrawLabelsEnabled() || count <= 0) {
            return;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? mYMin : mYMin + i * (mYMax - mYMin) / (count - 1);
            canvas.drawText(axis.getFormattedLabel(value), px(value), textY, mPaint);
        }
    }

    @Override
    protected Highlight hitTest(float x, float y) {
        for (int ds = 0; ds < mData.getDataSetCount(); ds++) {
            IBarDataSet set = mData.getDataSetByIndex(ds);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Only the bar's own rectangle counts as a hit, while the library selects the bar
                // nearest in x for a touch anywhere in the chart.
                if (barRect(e, Math.min(0f, e.getY()), Math.max(0f, e.getY())).contains(x, y)) {
                    return new Highlight(e.getX(), e.getY(), ds);
                }
            }
        }
        return null;
    }
}
