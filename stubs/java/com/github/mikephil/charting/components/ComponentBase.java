// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every chart component has: an enabled flag and a text colour and size (size in dp).
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Unclamped dp here; the library clamps to 6–24 and stores pixels.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
