/*
 * Formats numbers with one shared DecimalFormat and appends a percent sign, serving both as an
 * axis label formatter and as a per-entry value formatter. Because both interfaces use the same
 * format, axis ticks and value labels on one chart read alike.
 */
package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyPercentFormatter implements IAxisValueFormatter, IValueFormatter
{

    protected DecimalFormat mFormat;

    public MyPercentFormatter() {
        // The default pattern drops the fraction and groups thousands, so 12.6 becomes 13% and
        // 1500 becomes 1,500%.
        mFormat = new DecimalFormat("###,###");
    }

    /**
     * Allow a custom decimalformat
     *
     * @param format
     */
    public MyPercentFormatter(DecimalFormat format) {
        // The given format fully replaces the default, so its rounding and digits decide both
        // outputs.
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // Entry, data set index and viewport are ignored; the label depends on the value alone.
        return mFormat.format(value) + "%";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "%";
    }

    /**
     * Reports zero decimal digits whichever format was supplied.
     */
    public int getDecimalDigits() {
        return 0;
    }
}
