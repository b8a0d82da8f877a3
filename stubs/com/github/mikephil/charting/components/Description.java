// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.components;

/**
 * No description text is drawn.
 */
public class Description extends ComponentBase {
}
