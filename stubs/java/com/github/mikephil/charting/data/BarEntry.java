// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * A bar; with an array of values it is a stacked bar whose y is the sum of the values.
 */
public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        // Null vals throw here; the library gives y 0.
        super(x, sum(vals));
        mYVals = vals;
    }

    /** The stacked values, null for a simple bar. */
    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
