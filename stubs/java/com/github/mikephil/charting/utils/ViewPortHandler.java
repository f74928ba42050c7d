// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.utils;

/**
 * Handed to value formatters; the stand-in charts keep no view-port state in it.
 */
public class ViewPortHandler {
}
