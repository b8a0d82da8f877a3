package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;

public class DayAxisValueFormatter implements IAxisValueFormatter
{

    protected String[] mMonths = new String[] {
            "7","15","30"
    };

    private BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String tt = "";
        switch((int)value){
            case 1 :
                tt = mMonths[0]+"天";
                break;
            case 2:
                tt = mMonths[1]+"天";
                break;

            case 3:
                tt = mMonths[2]+"天";
                break;

        }
        return tt;
    }

}
