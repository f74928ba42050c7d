// Stand-in for MPAndroidChart 3.0.x (Jitpack only, not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The stand-in charts draw no legend; only the enabled flag is kept.
 */
public class Legend extends ComponentBase {
}
