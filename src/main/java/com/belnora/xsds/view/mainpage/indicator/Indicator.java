package com.belnora.xsds.view.mainpage.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.belnora.xsds.view.mainpage.indicator.slidebar.ScrollBar;

/**
 * 一排可选中的 tab：tab 的 View 由 IndicatorAdapter 给，选中的 tab 下面画 ScrollBar，
 * 选中与否的样式由 OnTransitionListener 设置。
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    /**
     * 选中第 item 个 tab 并回调 OnItemSelectedListener（点 tab 也走这里，点已选中的 tab 同样回调）。
     */
    void setCurrentItem(int item);

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        void onTransition(View view, int position, boolean selected);
    }
}
