/*
 * Binds one OneFengYun entry per row: name, honor, win rate, trend arrow, level badge, open or
 * closed status, match teams, price with an optional struck-through original, a streak label, and
 * an avatar loaded by Picasso. Each field is turned into text and visibility in place. An avatar
 * tap is registered as a child click for the host to handle.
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
import com.belnora.xsds.model.response.OneFengYun;

import java.util.List;

public class HomeFengYunAdapter extends BaseQuickAdapter<OneFengYun, BaseViewHolder> {

    private Context context;

    public HomeFengYunAdapter(int layoutResId, List<OneFengYun> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneFengYun item) {
        helper.setText(R.id.tv_nickname, item.nickName);

        // An empty honor hides tv_hor; otherwise it is shown with the text.
        if ("".equals(item.honor)) {
            helper.setVisible(R.id.tv_hor, false);
        } else {
            helper.setVisible(R.id.tv_hor, true);
            helper.setText(R.id.tv_hor, item.honor);
        }

        if ("0".equals(item.win_chance7)) {
            helper.setText(R.id.tv_shenglv, "无");
        } else {
            // Drops the last three characters before appending a percent sign, e.g. "66.67"
            // becomes "66%". This branch expects win_chance7 to have at least three characters.
            helper.setText(R.id.tv_shenglv, item.win_chance7.substring(0, item.win_chance7.length() - 3) + "%");
        }

        // trend 0 hides the arrow, 1 shows the up image and 2 the down image; other values leave
        // the view as it was.
        if (item.trend == 0) {
            helper.setVisible(R.id.img_status, false);
        } else if (item.trend == 1) {
            helper.setVisible(R.id.img_status, true);
            helper.setImageResource(R.id.img_status, R.drawable.img_up);
        } else if (item.trend == 2) {
            helper.setVisible(R.id.img_status, true);
            helper.setImageResource(R.id.img_status, R.drawable.img_down);
        }

        // Grades 0 to 4 map to five badges; other grades leave img_level unchanged.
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

        // status 0 shows rl_weijiezhi and hides img_jiezhi; any other status does the reverse.
        if (item.status == 0) {
            helper.setVisible(R.id.rl_weijiezhi, true);
            helper.setVisible(R.id.img_jiezhi, false);
        } else {
            helper.setVisible(R.id.rl_weijiezhi, false);
            helper.setVisible(R.id.img_jiezhi, true);
        }

        helper.setText(R.id.tv_people_des, item.brief);
        helper.setText(R.id.tv_type, item.seriesName);
        helper.setText(R.id.tv_randk1, item.homeTeam);
        helper.setText(R.id.tv_randk2, item.awayTeam);
        helper.setText(R.id.tv_discoin, item.disCoin + "");

        // When the discounted price is below the regular price, the regular price is shown struck
        // through. For example, disCoin 8 and coin 10 show 8 beside a struck 10. An equal or
        // higher disCoin hides tv_line1 and tv_coin.
        if (item.disCoin < item.coin) {
            helper.setVisible(R.id.tv_line1, true);
            helper.setVisible(R.id.tv_coin, true);
            helper.setText(R.id.tv_coin, item.coin + "");
            ((TextView) helper.getView(R.id.tv_coin)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            helper.setVisible(R.id.tv_line1, false);
            helper.setVisible(R.id.tv_coin, false);
        }

        // userScoreLong_scheme is parsed as an int, so it must hold digits. Values under 3 hide
        // tv_lh, and 3 or more show the number with a suffix, e.g. "5" becomes "5连红".
        if (Integer.parseInt(item.userScoreLong_scheme)<3){
            helper.setVisible(R.id.tv_lh, false);
        }else{
            helper.setVisible(R.id.tv_lh, true);
            helper.setText(R.id.tv_lh, item.userScoreLong_scheme + "连红");
        }

        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).resize(100, 100).error(R.drawable.default_header).into(((ImageView) helper.getView(R.id.img_circle)));
        // Registers img_circle as a child click target for the host's item-child click listener.
        helper.addOnClickListener(R.id.img_circle);
    }


}
