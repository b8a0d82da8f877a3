/*
 * Formats axis values as whole numbers with thousands grouping, so 1234567.8 is shown as
 * 1,234,568.
 */
package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter
{

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // The trailing 0 forces at least one integer digit, so 0.3 prints as 0 rather than an
        // empty string.
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }

}
