/*
 * Binds each OneDashi into a row showing nickname, seven-day record, brief, avatar and a follow
 * icon. The follow icon is registered as a child click target, so taps on it go to the adapter's
 * child click listener instead of the row.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.OneDashi;

import java.util.List;

public class DialogFocusAdapter extends BaseQuickAdapter<OneDashi, BaseViewHolder> {

    private Context context;

    public DialogFocusAdapter(int layoutResId, List<OneDashi> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDashi item) {
        helper.setText(R.id.tv_nickname,item.nickName);
        // A record of exactly "0" shows the no-record label; any other string, null included, is
        // set as is.
        if("0".equals(item.userScore_day7)){
            helper.setText(R.id.tv_jinqi,"无战绩");
        }else {
            helper.setText(R.id.tv_jinqi,item.userScore_day7);
        }
        helper.setText(R.id.tv_people_des,item.brief);

        // isFollow 0 shows img_nofocus, and every other value counts as followed and shows
        // img_havefocus.
        if(item.isFollow==0){
            helper.setImageResource(R.id.img_collect,R.drawable.img_nofocus);
        }else {
            helper.setImageResource(R.id.img_collect,R.drawable.img_havefocus);
        }

        // Loaded without resizing, with default_header as both placeholder and error image.
        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).error(R.drawable.default_header)
                .into((ImageView) helper.getView(R.id.img_circle));
        helper.addOnClickListener(R.id.img_collect);

    }

}
