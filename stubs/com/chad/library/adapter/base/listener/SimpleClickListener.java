// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served on Maven Central): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Watches taps on the RecyclerView it is added to. A tap on a view registered with
 * addOnClickListener is a child click, any other tap on an item row an item click.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private float mDownX;
    private float mDownY;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Any press that moves no farther than the touch slop counts as a tap here, however long it
     * lasts; the library's listener reports long presses to separate long-click callbacks.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - mDownX) <= slop && Math.abs(e.getY() - mDownY) <= slop) {
                onTap(rv, e.getX(), e.getY());
            }
        }
        return false;
    }

    private void onTap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        int position = holder.getLayoutPosition();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        int[] rvLocation = new int[2];
        int[] childLocation = new int[2];
        rv.getLocationInWindow(rvLocation);
        for (int id : holder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            child.getLocationInWindow(childLocation);
            float cx = x + rvLocation[0] - childLocation[0];
            float cy = y + rvLocation[1] - childLocation[1];
            if (cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onItemClick(adapter, row, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
