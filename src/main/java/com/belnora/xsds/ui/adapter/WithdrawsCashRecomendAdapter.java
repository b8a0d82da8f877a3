/*
 * Binds withdrawal records (TiXian) into rows showing the date from TimeUtils.getDate, a colored
 * status label and the amount prefixed with ￥.
 */
package com.belnora.xsds.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.TiXian;
import com.belnora.xsds.utils.TimeUtils;

import java.util.List;

public class WithdrawsCashRecomendAdapter extends BaseQuickAdapter<TiXian, BaseViewHolder> {

    public WithdrawsCashRecomendAdapter(int layoutResId, List<TiXian> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXian item) {
        helper.setText(R.id.tv_time, TimeUtils.getDate(item.addTime));
        // state 0 处理中 black, 1 已汇款 green, 2 成功 red, 3 失败 black. Other values set neither text nor
        // color here.
        if (item.state == 0) {
            helper.setText(R.id.tv_type, "处理中");
            helper.setTextColor(R.id.tv_type, Color.BLACK);
        } else if (item.state == 1) {
            helper.setText(R.id.tv_type, "已汇款");
            helper.setTextColor(R.id.tv_type, Color.GREEN);
        } else if (item.state == 2) {
            helper.setText(R.id.tv_type, "成功");
            helper.setTextColor(R.id.tv_type, Color.RED);
        } else if (item.state == 3) {
            helper.setText(R.id.tv_type, "失败");
            helper.setTextColor(R.id.tv_type, Color.BLACK);
        }
        // dawAmount is appended after the ￥ sign, so 50 shows "￥50".
        helper.setText(R.id.tv_money, "￥" + item.dawAmount);

    }


}
