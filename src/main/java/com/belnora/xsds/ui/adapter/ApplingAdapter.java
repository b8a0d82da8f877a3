/*
 * Binds one ApplyingFangan to each row of a BaseQuickAdapter list. Match and price fields go into
 * text views, playType picks the play-type label, and isCancel together with status picks the
 * result badge. The library calls convert once for each row it binds, and it reuses recycled
 * views.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.ApplyingFangan;

import java.util.List;

public class ApplingAdapter extends BaseQuickAdapter<ApplyingFangan, BaseViewHolder> {

    private Context context;

    public ApplingAdapter(int layoutResId, List<ApplyingFangan> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyingFangan item) {
        helper.setText(R.id.tv_type,item.seriesName);
        helper.setText(R.id.tv_home,item.homeTeam);
        helper.setText(R.id.tv_away,item.awayTeam);
        // Concatenating with an empty string turns the numeric disCoin into text, so the
        // CharSequence overload of setText is used rather than an int overload.
        helper.setText(R.id.tv_money,""+item.disCoin);
        helper.setText(R.id.tv_time,item.matchTime);
        // Any playType other than 1 or 2, including 0 or unknown codes, gets the third label.
        if(item.playType==1){
            helper.setText(R.id.tv_wanfa,"亚盘");
        }else if(item.playType==2){
            helper.setText(R.id.tv_wanfa,"竞彩");
        }else{
            helper.setText(R.id.tv_wanfa,"大小球");
        }
        // With isCancel 1, status 1, 2 or 3 shows the zoupan, mingzhong or weimingzhong drawable,
        // and any other status hides the badge. With isCancel 2, the quxiao drawable shows
        // whatever the status is.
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
