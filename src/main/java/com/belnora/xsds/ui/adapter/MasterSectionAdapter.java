/*
 * Renders a sectioned list of master plans. Header rows show a time label. Item rows unpack the
 * MasterPlan held in each MasterSection and show league and time, a play-type label, a result
 * badge, the price, and the teams. A second, struck-through price appears next to the discounted
 * one only when a discount applies.
 */
package com.belnora.xsds.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.MasterSection;
import com.belnora.xsds.model.response.MasterPlan;

import java.util.List;

public class MasterSectionAdapter extends BaseSectionQuickAdapter<MasterSection, BaseViewHolder> {


    public MasterSectionAdapter(int sectionHeadResId, int layoutResId, List data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MasterSection item) {
        holder.setText(R.id.tv_headtime, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterSection item) {
        MasterPlan plan = item.t;
        holder.setText(R.id.tv_type_time, plan.seriesName + "  " + plan.matchTime);
        // playType 1 and 2 get their own labels; any other value, 0 included, falls to the third
        // label.
        if (plan.playType == 1) {
            holder.setText(R.id.tv_playtype, "亚盘");
        } else if (plan.playType == 2) {
            holder.setText(R.id.tv_playtype, "竞彩");
        } else {
            holder.setText(R.id.tv_playtype, "大小球");
        }
        // status 1 to 3 each pick a badge drawable; any other status hides the badge, so a
        // recycled row does not keep the badge of an earlier plan.
        if (plan.status == 1) {
            holder.setVisible(R.id.img_mingzhong, true);
            holder.setImageResource(R.id.img_mingzhong, R.drawable.zoupan);
        } else if (plan.status == 2) {
            holder.setVisible(R.id.img_mingzhong, true);
            holder.setImageResource(R.id.img_mingzhong, R.drawable.mingzhong);
        } else if (plan.status == 3) {
            holder.setVisible(R.id.img_mingzhong, true);
            holder.setImageResource(R.id.img_mingzhong, R.drawable.weimingzhong);
        } else {
            holder.setVisible(R.id.img_mingzhong, false);
        }
        // The empty-string prefix makes the number a String, so setText does not read it as a
        // string resource id.
        holder.setText(R.id.tv_discoin, "" + plan.disCoin);
        // Example: disCoin 8 and coin 10 shows 8 plus a struck-through 10 with tv_line1 visible;
        // disCoin 10 and coin 10 hides both tv_coin and tv_line1.
        if (plan.disCoin < plan.coin) {
            holder.setVisible(R.id.tv_line1, true);
            holder.setVisible(R.id.tv_coin, true);
            holder.setText(R.id.tv_coin, "" + plan.coin);
            ((TextView) holder.getView(R.id.tv_coin)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.setVisible(R.id.tv_line1, false);
            holder.setVisible(R.id.tv_coin, false);
        }
        holder.setText(R.id.tv_duizhen, plan.homeTeam + "  VS  " + plan.awayTeam);

    }
}
