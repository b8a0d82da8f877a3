package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.c.c_2;
import com.github.mikephil.charting.components.a_2;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements c_2
{

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, a_2 axis) {
        return mFormat.format(value);
    }

}
