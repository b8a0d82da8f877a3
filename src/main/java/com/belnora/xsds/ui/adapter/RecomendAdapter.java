/*
 * Binds Recomend items into rows. Each row shows the buyer count, a match-state label, series,
 * play type, teams and price, plus a result badge chosen from isCancel and status. The
 * ll_see_number area is registered for child clicks.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Recomend;

import java.util.List;

public class RecomendAdapter extends BaseQuickAdapter<Recomend, BaseViewHolder> {

    private Context context;

    public RecomendAdapter(int layoutResId, List<Recomend> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recomend item) {

        helper.setText(R.id.tv_number, item.count_buyRecord + "人 >");
        // state 1, 2 and 3 map to 未开赛, 进行中 and 已结束. Any other state sets no text.
        if (item.state == 1) {
            helper.setText(R.id.tv_states, "未开赛");
        } else if (item.state == 2) {
            helper.setText(R.id.tv_states, "进行中");
        } else if (item.state == 3) {
            helper.setText(R.id.tv_states, "已结束");
        }

        helper.setText(R.id.tv_type, item.seriesName);

        // Uses the same playType labels as the other rows: 1 亚盘, 2 竞彩, 3 大小球.
        if (item.playType == 2) {
            helper.setText(R.id.tv_wanfa, "竞彩");
        } else if (item.playType == 1) {
            helper.setText(R.id.tv_wanfa, "亚盘");
        } else if (item.playType == 3) {
            helper.setText(R.id.tv_wanfa, "大小球");
        }

        helper.setText(R.id.tv_home, item.homeTeam);
        helper.setText(R.id.tv_away, item.awayTeam);

        helper.setText(R.id.tv_money, item.disCoin + "");
        // isCancel 1 picks the badge from status: 1 zoupan, 2 mingzhong, 3 weimingzhong, anything
        // else hidden. isCancel 2 always shows quxiao. Other isCancel values leave the badge
        // untouched.
        if (item.isCancel == 1) {
            if (item.status == 1) {
                helper.setVisible(R.id.img_mingzhong, true);
                helper.setImageResource(R.id.img_mingzhong, R.drawable.zoupan);
            } else if (item.status == 2) {
                helper.setVisible(R.id.img_mingzhong, true);
                helper.setImageResource(R.id.img_mingzhong, R.drawable.mingzhong);
            } else if (item.status == 3) {
                helper.setVisible(R.id.img_mingzhong, true);
                helper.setImageResource(R.id.img_mingzhong, R.drawable.weimingzhong);
            } else {
                helper.setVisible(R.id.img_mingzhong, false);
            }
        } else if (item.isCancel == 2) {
            helper.setVisible(R.id.img_mingzhong, true);
            helper.setImageResource(R.id.img_mingzhong, R.drawable.quxiao);
        }

        // Taps on ll_see_number are reported as item child clicks to whoever set the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.ll_see_number);
    }

}
