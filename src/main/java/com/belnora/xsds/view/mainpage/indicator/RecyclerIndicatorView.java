/*
 * Shows a horizontal row of tabs built by an IndicatorAdapter and tracks one selected index.
 * setAdapter wraps the IndicatorAdapter in a private adapter that hosts each tab in a FrameLayout,
 * styles it through the transition listener and routes clicks to setCurrentItem. setCurrentItem
 * stores the index, rebinds every tab and tells the selection listener. After the children are
 * drawn, the scroll bar is painted under the selected tab. setAdapter must come before
 * setOnTransitionListener or setCurrentItem, since both reach the wrapped adapter.
 */
package com.belnora.xsds.view.mainpage.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnora.xsds.view.mainpage.indicator.slidebar.ScrollBar;

/**
 * 横向 RecyclerView 做的 Indicator，一开始选中第 0 个。
 */
public class RecyclerIndicatorView extends RecyclerView implements Indicator {

    private IndicatorAdapter indicatorAdapter;
    private ScrollBar scrollBar;
    private OnTransitionListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Not range-checked against getCount.
     */
    private int select = 0;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        indicatorAdapter = adapter;
        setAdapter(new TabAdapter());
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setCurrentItem(int item) {
        int preSelect = select;
        select = item;
        // Rebinding every tab lets onTransition restyle both the old and the new selection.
        getAdapter().notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            // findViewByPosition gives null for a tab that is not laid out, so listeners get a
            // null view then; tapping the selected tab again gives preSelect equal to item.
            onItemSelectedListener.onItemSelected(getLayoutManager().findViewByPosition(item), item, preSelect);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while the selected tab is scrolled out of view.
        View selectView = getLayoutManager().findViewByPosition(select);
        if (scrollBar != null && selectView != null) {
            // The frame's left and right are in this view's coordinates, and the full height
            // serves as the bar's bottom edge.
            scrollBar.draw(canvas, selectView.getLeft(), selectView.getRight(), getHeight());
        }
    }

    /**
     * 每个 tab 是一个 FrameLayout，里面放 IndicatorAdapter.getView 给的 View（复用时作为 convertView 传回去）。
     */
    private class TabAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(getContext());
            // Wrap width lets each tab take its content's size; match height keeps the bar's
            // bottom at the bottom of the strip.
            frame.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            return new ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View convertView = frame.getChildAt(0);
            View view = indicatorAdapter.getView(position, convertView, frame);
            // The child is swapped only when a different view comes back, so a reused convertView
            // stays attached.
            if (view != convertView) {
                frame.removeAllViews();
                frame.addView(view);
            }
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(view, position, position == select);
            }
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the index stays correct after
                    // rebinding.
                    if (holder.getAdapterPosition() != NO_POSITION) {
                        setCurrentItem(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return indicatorAdapter.getCount();
        }
    }
}
