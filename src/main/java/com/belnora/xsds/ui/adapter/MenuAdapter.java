/*
 * Binds message-center entries into draggable rows: title and time text, a colour set by read
 * state, and an icon chosen by content type. Dragging comes from BaseItemDraggableAdapter, and
 * this class only fills the views.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.MsgCenter;

import java.util.List;

public class MenuAdapter extends BaseItemDraggableAdapter<MsgCenter, BaseViewHolder> {

    Context context;

    public MenuAdapter(int layoutResId, List<MsgCenter> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgCenter item) {
        holder.setText(R.id.tv_title, item.news_theme);
        holder.setText(R.id.tv_time, item.add_time);
        // Only is_read 2 takes light grey; every other value takes black. Both
        // views are set in both branches because rows are recycled.
        if(item.is_read==2){
            holder.setTextColor(R.id.tv_title,Color.LTGRAY);
            holder.setTextColor(R.id.tv_time,Color.LTGRAY);
        }else {
            holder.setTextColor(R.id.tv_title,Color.BLACK);
            holder.setTextColor(R.id.tv_time,Color.BLACK);
        }
        // content_type 1, 2 and 3 map to the coupon, income and recharge icons; any other value
        // takes msg_nnor. Every branch sets the icon, so a recycled row never keeps a stale one.
        if(item.content_type==1){
            holder.setImageResource(R.id.img,R.drawable.msg_coupon);
        }else if(item.content_type==2){
            holder.setImageResource(R.id.img,R.drawable.msg_income);
        }else if(item.content_type==3){
            holder.setImageResource(R.id.img,R.drawable.msg_recharge);
        }else {
            holder.setImageResource(R.id.img,R.drawable.msg_nnor);
        }

    }

}
