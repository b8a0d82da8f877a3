// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.components;

/**
 * The left axis gives the bars' range (BarChart); its labels are not drawn.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setSpaceTop(float percent) {
    }

    public void setSpaceBottom(float percent) {
    }
}
