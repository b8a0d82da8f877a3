// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.utils;

/**
 * Named by IValueFormatter only; the plain chart has no view port to describe.
 */
public class ViewPortHandler {
}
