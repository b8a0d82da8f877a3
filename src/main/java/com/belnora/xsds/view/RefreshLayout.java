/*
 * Lets a swipe-to-refresh container hand horizontal drags to its children. Each down event records
 * the start point. A move that is wider than the touch slop and wider than it is tall flags the
 * gesture as horizontal, and interception is refused for the rest of it. Every other event goes to
 * the refresh layout's own logic.
 */
package com.belnora.xsds.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 里面有横向滑动的内容（轮播图、左滑删除）的下拉刷新：横向拖动交给子 View，竖向拖动才下拉。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Once flagged, later moves skip the check, so a drag that turns vertical still
                // goes to the child; with a slop of 8, a move of dx 20 and dy 5 sets the flag.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
