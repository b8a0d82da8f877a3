/*
 * Renders one purchase record per row. It loads the avatar through Picasso, sets the nickname,
 * brief, league, play-type label, teams and match time, then picks a result badge from isCancel
 * and status. The badge mapping matches the one in the applying list, keyed on the same two
 * fields.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.BuyRecord;

import java.util.List;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecord, BaseViewHolder> {

    private Context context;

    public BuyRecordAdapter(int layoutResId, List<BuyRecord> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecord item) {
        // The avatar is scaled to 100x100, and default_header shows while it loads and if the load
        // fails.
        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).resize(100,100).error(R.drawable.default_header)
                .into((ImageView) helper.getView(R.id.img_circle));
        helper.setText(R.id.tv_nickname,item.nickName);
        helper.setText(R.id.tv_people_des,item.brief);
        helper.setText(R.id.tv_type,item.seriesName);
        // Only playType 1, 2 and 3 set a play-type label; the codes are checked in the order 2, 1,
        // 3, but each maps to exactly one text.
        if(item.playType==2){
            helper.setText(R.id.tv_wanfa,"竞彩");
        }else if(item.playType==1){
            helper.setText(R.id.tv_wanfa,"亚盘");
        }else if(item.playType==3){
            helper.setText(R.id.tv_wanfa,"大小球");
        }
        helper.setText(R.id.tv_home,item.homeTeam);
        helper.setText(R.id.tv_away,item.awayTeam);
        // This model uses match_time, while the applying list reads matchTime.
        helper.setText(R.id.tv_match_time,item.match_time);
        // With isCancel 1, status 1, 2 or 3 picks the zoupan, mingzhong or weimingzhong drawable,
        // and any other status hides the badge. With isCancel 2, the quxiao drawable shows
        // regardless of status.
        if (item.isCancel==1){
            if(item.status==1){
                helper.setVisible(R.id.img_mingzhong,true);
                helper.setImageResource(R.id.img_mingzhong,R.drawable.zoupan);
            }else if(item.status==2){
                helper.setVisible(R.id.img_mingzhong,true);
                helper.setImageResource(R.id.img_mingzhong,R.drawable.mingzhong);
            }else if(item.status==3){
                helper.setVisible(R.id.img_mingzhong,true);
                helper.setImageResource(R.id.img_mingzhong,R.drawable.weimingzhong);
            }else{
                helper.setVisible(R.id.img_mingzhong,false);
            }
        }else if(item.isCancel==2){
            helper.setVisible(R.id.img_mingzhong,true);
            helper.setImageResource(R.id.img_mingzhong,R.drawable.quxiao);
        }
    }
}
