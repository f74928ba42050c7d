// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A value axis (left or right); spaceTop/spaceBottom are percentages of the value range added above/below.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    protected float mMinWidth = 0f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    /** The value range [min, max] this axis shows for data between dataMin and dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // Flat data only gets padding from a span of 1 (5..5 gives 4.9..5.1); the library first
        // widens it to 4..6, giving 3.8..6.2.
        float span = Math.abs(max - min) == 0f ? 1f : Math.abs(max - min);
        if (!mCustomAxisMin) {
            min -= span / 100f * mSpacePercentBottom;
        }
        if (!mCustomAxisMax) {
            max += span / 100f * mSpacePercentTop;
        }
        return new float[]{min, max};
    }
}
