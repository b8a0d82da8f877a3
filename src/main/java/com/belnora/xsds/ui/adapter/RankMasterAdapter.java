/*
 * Binds ranking entries (BangDan) into rows. Each row shows the user's nickname, honor,
 * win_chance7 rate, grade badge, trend arrow and streak, followed by a match summary and price.
 * The row also loads the avatar with Picasso and registers the avatar view for child clicks.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.BangDan;

import java.util.List;

public class RankMasterAdapter extends BaseQuickAdapter<BangDan, BaseViewHolder> {
    private Context context;

    public RankMasterAdapter(int layoutResId, List<BangDan> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BangDan item) {
        helper.setText(R.id.tv_nickname, item.nickName);
        // An empty honor hides tv_hor. Any other value shows it with that text.
        if ("".equals(item.honor)) {
            helper.setVisible(R.id.tv_hor, false);
        } else {
            helper.setVisible(R.id.tv_hor, true);
            helper.setText(R.id.tv_hor, item.honor);
        }
        // "0" is shown as 无. Any other value must be at least three characters long, because the
        // last three are cut off.
        if ("0".equals(item.win_chance7)) {
            helper.setText(R.id.tv_shenglv, "无");
        } else {
            // Drops the last three characters and appends "%". For example, "85.00" has length 5,
            // so substring(0, 2) gives "85" and the row shows "85%".
            helper.setText(R.id.tv_shenglv, item.win_chance7.substring(0, item.win_chance7.length() - 3) + "%");
        }
        // xsdsGrade 0 to 4 pick one of five level badges. Any other value sets no image here.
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
        // trend 0 hides the arrow, 1 shows img_up and 2 shows img_down. Other values change
        // nothing.
        if (item.trend == 0) {
            helper.setVisible(R.id.img_status, false);
        } else if (item.trend == 1) {
            helper.setVisible(R.id.img_status, true);
            helper.setImageResource(R.id.img_status, R.drawable.img_up);
        } else if (item.trend == 2) {
            helper.setVisible(R.id.img_status, true);
            helper.setImageResource(R.id.img_status, R.drawable.img_down);
        }

        helper.setText(R.id.tv_people_des,item.brief);
        helper.setText(R.id.tv_type, item.seriesName);
        helper.setText(R.id.tv_randk1, item.homeTeam);
        helper.setText(R.id.tv_randk2,item.awayTeam);
        helper.setText(R.id.tv_discoin, item.disCoin + "");
        // Same discount rule as the other price rows: coin is shown struck through only when
        // disCoin is lower.
        if (item.disCoin < item.coin) {
            helper.setVisible(R.id.tv_line1, true);
            helper.setVisible(R.id.tv_coin, true);
            helper.setText(R.id.tv_coin, item.coin + "");
            ((TextView) helper.getView(R.id.tv_coin)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setVisible(R.id.tv_line1, false);
            helper.setVisible(R.id.tv_coin, false);
        }
        // userScoreLong_scheme must parse as an integer. Values below 3 hide tv_lh, and for
        // example "5" shows "5连红".
        if (Integer.parseInt(item.userScoreLong_scheme) < 3) {
            helper.setVisible(R.id.tv_lh, false);
        } else {
            helper.setVisible(R.id.tv_lh, true);
            helper.setText(R.id.tv_lh, item.userScoreLong_scheme + "连红");
        }

        // The avatar is resized to 100 by 100, and default_header is shown while loading and on
        // error.
        Picasso.with(context).load(item.headImageUrl)
                .placeholder(R.drawable.default_header)
                .resize(100, 100)
                .error(R.drawable.default_header).into((ImageView) helper.getView(R.id.img_circle));

        // Registers img_circle so BaseQuickAdapter reports taps on the avatar as item child
        // clicks, separate from whole-row clicks.
        helper.addOnClickListener(R.id.img_circle);
    }
}
