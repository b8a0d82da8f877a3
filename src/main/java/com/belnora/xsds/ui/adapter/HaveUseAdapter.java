/*
 * Binds one Coupon per row: an image and description chosen by coupon name, the name itself, the
 * end date formatted by TimeUtils.getDate, and a state stamp chosen by type.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Coupon;
import com.belnora.xsds.utils.TimeUtils;

import java.util.List;

public class HaveUseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    private Context context;

    public HaveUseAdapter(int layoutResId, List<Coupon> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {


        // Three exact couponName values each set a matching image and description. Any other name
        // sets neither, so a recycled row keeps what it showed before.
        if ("少侠免费券".equals(item.couponName)) {
            helper.setImageResource(R.id.img, R.drawable.coupon_shaoxia);
            helper.setText(R.id.tv_des, "可查看少侠级心水方案");
        } else if ("大侠免费券".equals(item.couponName)) {
            helper.setImageResource(R.id.img, R.drawable.coupon_daxia);
            helper.setText(R.id.tv_des, "可查看大侠级心水方案");
        } else if ("大师免费券".equals(item.couponName)) {
            helper.setImageResource(R.id.img, R.drawable.coupon_dashi);
            helper.setText(R.id.tv_des, "可查看大师级心水方案");
        }

        helper.setText(R.id.tv_type, item.couponName);
        helper.setText(R.id.tv_endtime, "有效期至" + TimeUtils.getDate(item.endTime));


        // type 2 and type 3 each pick a stamp image; other types leave img_state unchanged.
        if (item.type == 2) {
            helper.setImageResource(R.id.img_state, R.drawable.yishiyong);
        } else if (item.type == 3) {
            helper.setImageResource(R.id.img_state, R.drawable.yiguoqi);
        }

    }
}
