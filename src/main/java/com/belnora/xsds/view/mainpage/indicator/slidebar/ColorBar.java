/*
 * Draws a solid bar under the selected tab. The rectangle spans left to right and rises height
 * pixels from bottom: bottom 100 and height 6 fill rows 94 to 100.
 */
package com.belnora.xsds.view.mainpage.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 纯色滑块，高 height 像素，和 tab 一样宽。
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
