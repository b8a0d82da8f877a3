/*
 * Supplies the tab views for an Indicator, one tab per entry of the fixed title array. Each tab is
 * a TextView inflated from tab_top, or the one passed in for reuse, set to 50 dp wide and labelled
 * by position.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.mainpage.indicator.Indicator;

public class MasterIndicatorAdapter extends Indicator.IndicatorAdapter {

    private Context context;

    /**
     * getCount and getView both read this array, so its order fixes which label each tab index
     * shows, and adding an entry adds a tab.
     */
    private String[] title = new String[]{"综合", "竞彩", "亚盘", "大小球"};

    public MasterIndicatorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tab_top, null);
        }

        // The cast assumes the root view of tab_top is a TextView.
        TextView view = (TextView) convertView;
        // Converts 50 dp to pixels for the current screen density on every bind.
        view.setWidth(CommonUtil.dip2px(context, 50));
        view.setText(title[position]);
        return convertView;
    }
}
