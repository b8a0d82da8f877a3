package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.c.c_2;
import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.components.a_2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.h.j;

import java.text.DecimalFormat;

public class MyPercentFormatter implements c_2, e
{

    protected DecimalFormat mFormat;

    public MyPercentFormatter() {
        mFormat = new DecimalFormat("###,###");
    }

    /**
     * Allow a custom decimalformat
     *
     * @param format
     */
    public MyPercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    j viewPortHandler) {
        return mFormat.format(value) + "%";
    }

    @Override
    public String getFormattedValue(float value, a_2 axis) {
        return mFormat.format(value) + "%";
    }

    public int getDecimalDigits() {
        return 0;
    }
}
