/*
 * Binds one OneDashi item per grid cell: name, seven-day score, a 100x100 avatar loaded by Picasso
 * with a default image for loading and errors, a level badge, and a marker shown when the item has
 * a scheme.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.OneDashi;

import java.util.List;

public class GirdAdapter extends BaseQuickAdapter<OneDashi, BaseViewHolder> {

    private Context context;

    public GirdAdapter(int layoutResId, List<OneDashi> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDashi item) {
        helper.setText(R.id.name, item.nickName);

        // A score of exactly "0" is shown as a no-record label instead of the number.
        if ("0".equals(item.userScore_day7)) {
            helper.setText(R.id.percent, "无战绩");
        } else {
            helper.setText(R.id.percent, item.userScore_day7);
        }

        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).resize(100, 100).error(R.drawable.default_header).into(((ImageView) helper.getView(R.id.circle)));

        // Grades 0 to 4 each map to one badge. Any other grade leaves img_level as it was, which
        // on a recycled cell may be a previous item's badge.
        if (item.xsdsGrade == 0) {
            helper.setImageResource(R.id.img_level, R.drawable.lv_shilian);
        } else if (item.xsdsGrade == 1) {
            helper.setImageResource(R.id.img_level, R.drawable.lv_shaoxia);
        } else if (item.xsdsGrade == 2) {
            helper.setImageResource(R.id.img_level, R.drawable.lv_daxia);
        } else if (item.xsdsGrade == 3) {
            helper.setImageResource(R.id.img_level, R.drawable.lv_dashi);
        } else if (item.xsdsGrade == 4) {
            helper.setImageResource(R.id.img_level, R.drawable.lv_zongshi);
        }

        // isHaveScheme 0 hides the marker and any other value shows it.
        if (item.isHaveScheme == 0) {
            helper.setVisible(R.id.img_havenews, false);
        } else {
            helper.setVisible(R.id.img_havenews, true);
        }


    }

}
