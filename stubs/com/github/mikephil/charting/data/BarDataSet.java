// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mValues;
    private int[] mColors = {Color.GRAY};

    /**
     * The label would name the set in the legend, which is not drawn.
     */
    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }
}
