// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A text drawn in the chart's lower right corner when enabled and not empty.
 */
public class Description extends ComponentBase {

    /**
     * Empty by default, unlike the library's "Description Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
