/*
 * Fills a ranking row from one BangDan: nickname, honor, seven-day win rate, grade badge, trend
 * arrow, open or closed state, match details, price, streak label and avatar. The honor, open or
 * closed, price and streak toggles set visibility in both branches, so a recycled row carries none
 * of that state from its previous item. The avatar is registered as a child click target, so taps
 * on it reach the adapter's child click listener instead of the row click.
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

public class BillBordAdapter extends BaseQuickAdapter<BangDan, BaseViewHolder> {

    private Context context;

    public BillBordAdapter(int layoutResId, List<BangDan> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BangDan item) {
        helper.setText(R.id.tv_nickname,item.nickName);
        // Only an exactly empty honor hides the label; a null honor takes the else branch and is
        // passed to setText.
        if("".equals(item.honor)){
            helper.setVisible(R.id.tv_hor,false);
        }else{
            helper.setVisible(R.id.tv_hor,true);
            helper.setText(R.id.tv_hor,item.honor);
        }

        // The value "0" shows the no-record label. Otherwise the last three characters are cut off
        // and a percent sign is added, so "85.00" becomes "85%". A value shorter than three
        // characters makes substring throw.
        if("0".equals(item.win_chance7)){
            helper.setText(R.id.tv_shenglv,"无");
        }else{
            helper.setText(R.id.tv_shenglv,item.win_chance7.substring(0,item.win_chance7.length()-3)+"%");
        }

        // Grades 0 to 4 each map to their own level drawable.
        if(item.xsdsGrade==0){
            helper.setImageResource(R.id.img_level,R.drawable.lv_shilian);
        }else if(item.xsdsGrade==1){
            helper.setImageResource(R.id.img_level,R.drawable.lv_shaoxia);
        }else if(item.xsdsGrade==2){
            helper.setImageResource(R.id.img_level,R.drawable.lv_daxia);
        }else if(item.xsdsGrade==3){
            helper.setImageResource(R.id.img_level,R.drawable.lv_dashi);
        }else if(item.xsdsGrade==4){
            helper.setImageResource(R.id.img_level,R.drawable.lv_zongshi);
        }

        // trend 0 hides the arrow, 1 shows the up image and 2 shows the down image.
        if(item.trend==0){
            helper.setVisible(R.id.img_status,false);
        }else if(item.trend==1){
            helper.setVisible(R.id.img_status,true);
            helper.setImageResource(R.id.img_status,R.drawable.img_up);
        }else if(item.trend==2){
            helper.setVisible(R.id.img_status,true);
            helper.setImageResource(R.id.img_status,R.drawable.img_down);
        }

        // status 0 shows the rl_weijiezhi block; any other value hides it and shows img_jiezhi
        // instead.
        if(item.status==0){
            helper.setVisible(R.id.rl_weijiezhi,true);
            helper.setVisible(R.id.img_jiezhi,false);
        }else{
            helper.setVisible(R.id.rl_weijiezhi,false);
            helper.setVisible(R.id.img_jiezhi,true);
        }

        helper.setText(R.id.tv_people_des,item.brief);
        helper.setText(R.id.tv_type,item.seriesName);
        helper.setText(R.id.tv_randk1,item.homeTeam);
        helper.setText(R.id.tv_randk2,item.awayTeam);
        helper.setText(R.id.tv_discoin,""+item.disCoin);
        // The original price appears, struck through, only when the discounted price is lower. For
        // example, disCoin 8 with coin 10 shows 10 crossed out beside 8.
        if(item.disCoin<item.coin){
            helper.setVisible(R.id.tv_line1,true);
            helper.setVisible(R.id.tv_coin,true);
            helper.setText(R.id.tv_coin,""+item.coin);
            ((TextView)helper.getView(R.id.tv_coin)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            helper.setVisible(R.id.tv_line1,false);
            helper.setVisible(R.id.tv_coin,false);
        }

        // The streak arrives as a string and is parsed. Values below 3 hide the label, so 5 shows
        // "5" followed by the streak text. Non-numeric text makes parseInt throw
        // NumberFormatException.
        if(Integer.parseInt(item.userScoreLong_scheme)<3){
            helper.setVisible(R.id.tv_lh,false);
        }else{
            helper.setVisible(R.id.tv_lh,true);
            helper.setText(R.id.tv_lh,item.userScoreLong_scheme+"连红");
        }

        // The avatar is scaled to 100x100 before it is set into img_circle, with default_header
        // shown while loading and on error.
        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).resize(100,100).error(R.drawable.default_header)
                .into((ImageView) helper.getView(R.id.img_circle));
        // Makes taps on img_circle reach the adapter's child click listener.
        helper.addOnClickListener(R.id.img_circle);

    }
}
