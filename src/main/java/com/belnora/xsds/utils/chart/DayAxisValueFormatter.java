/*
 * Turns chart axis positions into day-count labels: positions 1, 2 and 3 show the first, second
 * and third entry of mDays followed by the day suffix, and every other position gets an empty
 * label.
 */
package com.belnora.xsds.utils.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;

public class DayAxisValueFormatter implements IAxisValueFormatter
{

    protected String[] mDays = new String[] {
            "7","15","30"
    };

    private BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label = "";
        // The cast truncates toward zero, so 2.7 picks case 2 and 0.9 falls through to the empty
        // label.
        switch((int)value){
            case 1 :
                label = mDays[0]+"天";
                break;
            case 2:
                label = mDays[1]+"天";
                break;

            case 3:
                label = mDays[2]+"天";
                break;

        }
        return label;
    }

}
