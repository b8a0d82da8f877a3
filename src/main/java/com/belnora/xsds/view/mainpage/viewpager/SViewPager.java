/*
 * A ViewPager whose finger paging can be switched off. While canScroll is false, both touch hooks
 * return false without calling into ViewPager, so swipes are neither intercepted nor consumed.
 */
package com.belnora.xsds.view.mainpage.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉手指左右滑动的 ViewPager（默认关，setCanScroll(true) 打开），setCurrentItem 不受影响。
 */
public class SViewPager extends ViewPager {

    private boolean canScroll = false;

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
