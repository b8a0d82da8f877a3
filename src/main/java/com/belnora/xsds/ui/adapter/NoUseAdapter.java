/*
 * Shows unused coupon rows. The coupon name chooses one of three artwork and description pairs.
 * Every row also shows the name and an expiry line built from endTime through TimeUtils.getDate.
 */
package com.belnora.xsds.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Coupon;
import com.belnora.xsds.utils.TimeUtils;

import java.util.List;

public class NoUseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public NoUseAdapter(int layoutResId, List<Coupon> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, Coupon coupon) {
        // Comparing with equals on the literal first means a null couponName matches nothing
        // instead of throwing; an unmatched name sets neither img nor tv_des.
        if ("少侠免费券".equals(coupon.couponName)){
            holder.setImageResource(R.id.img,R.drawable.coupon_shaoxia);
            holder.setText(R.id.tv_des,"可查看少侠级心水方案");
        }else if("大侠免费券".equals(coupon.couponName)){
            holder.setImageResource(R.id.img,R.drawable.coupon_daxia);
            holder.setText(R.id.tv_des,"可查看大侠级心水方案");
        }else if("大师免费券".equals(coupon.couponName)){
            holder.setImageResource(R.id.img,R.drawable.coupon_dashi);
            holder.setText(R.id.tv_des,"可查看大师级心水方案");
        }



        holder.setText(R.id.tv_type, coupon.couponName);
        holder.setText(R.id.tv_endtime,"有效期至"+ TimeUtils.getDate(coupon.endTime));
    }
}
