package com.belnora.xsds.view.mainpage.indicator.slidebar;

import android.graphics.Canvas;

/**
 * 选中 tab 下面的滑块。
 */
public interface ScrollBar {

    /**
     * 画在横向 left..right、底边为 bottom 的位置。
     */
    void draw(Canvas canvas, int left, int right, int bottom);
}
