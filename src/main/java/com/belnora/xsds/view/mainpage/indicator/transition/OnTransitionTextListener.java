/*
 * Styles TextView tabs by selection. The two setters store the colour and size pairs and return
 * this so calls chain, and onTransition applies the selected or unselected pair.
 * setTextSize(float) reads the sizes as sp, and unset values stay 0.
 */
package com.belnora.xsds.view.mainpage.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.view.mainpage.indicator.Indicator;

/**
 * tab 是 TextView 时用：选中 / 未选中各一种字色和字号（sp）。
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, boolean selected) {
        // A tab view that is not a TextView throws ClassCastException here.
        TextView textView = (TextView) view;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        textView.setTextSize(selected ? selectSize : unSelectSize);
    }
}
