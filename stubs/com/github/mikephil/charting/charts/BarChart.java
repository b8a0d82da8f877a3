// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): only the members this app calls; draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * One bar per entry from 0 (or the left axis minimum) up to its value, the value written above
 * it and the x axis label below it, each through its formatter.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Ignored in this stub, so no shadow is ever drawn behind the bars, unlike MPAndroidChart,
     * which draws a shadow behind each bar when this is enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Draws only bars, their values and x labels, with no legend, description, grid lines or y
     * axis labels, which MPAndroidChart draws by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        float yMin = mAxisLeft.getAxisMinimum();
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) {
            yMax = mAxisLeft.getAxisMaximum();
        }
        float left = getPaddingLeft() + dp(8), right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(16), bottom = getHeight() - getPaddingBottom() - dp(16);
        float unit = (right - left) / (xMax - xMin + 1);
        float yUnit = (bottom - top) / (yMax > yMin ? yMax - yMin : 1);
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float cx = left + (e.getX() - xMin + 0.5f) * unit;
                float barTop = bottom - (Math.min(e.getY(), yMax) - yMin) * yUnit;
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(cx - mData.getBarWidth() * unit / 2, barTop, cx + mData.getBarWidth() * unit / 2, bottom, mPaint);
                if (mData.getValueFormatter() != null) {
                    mPaint.setColor(mDrawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    float y = mDrawValueAboveBar ? barTop - dp(4) : barTop + mPaint.getTextSize();
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY(), e, i, null), cx, y, mPaint);
                }
                if (mXAxis.isEnabled() && mXAxis.getValueFormatter() != null) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), cx, bottom + mPaint.getTextSize() + dp(2), mPaint);
                }
            }
        }
    }
}
