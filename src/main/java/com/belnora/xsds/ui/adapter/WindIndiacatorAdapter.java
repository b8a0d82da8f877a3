/*
 * Supplies three fixed tab labels, 竞彩, 亚盘 and 大小球, to the custom Indicator. Each tab is a TextView
 * inflated from tab_top, or reused from convertView, and given a width of 50 dp.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.mainpage.indicator.Indicator;

public class WindIndiacatorAdapter extends Indicator.IndicatorAdapter{

    private Context context;

    /**
     * The tab count and each tab's text come from this array, so the order here is the tab order.
     */
    private String[] title = {"竞彩","亚盘","大小球"};

    public WindIndiacatorAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses convertView when given. Otherwise it inflates tab_top, whose root view must be a
        // TextView for the cast below.
        if(convertView == null)
            view = View.inflate(context, R.layout.tab_top,null);
        else {
            view = convertView;
        }
        TextView textView = (TextView) view;
        // Converts 50 dp to pixels for this device with CommonUtil.dip2px.
        textView.setWidth(CommonUtil.dip2px(context,50));
        textView.setText(title[position]);
        return view;
    }
}
