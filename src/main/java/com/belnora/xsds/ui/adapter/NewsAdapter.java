/*
 * Fills news rows with a shortened title and the date string, and shows the tv_istop marker only
 * when isTop is 2.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.News;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> {


    private Context context;

    public NewsAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, News news) {
        String title = news.consultTitle;
        // Example: a 15-character title shows its first 12 characters followed by "..."; a title
        // of 12 or fewer characters is shown whole.
        if(title.length()>12){
            title = title.substring(0,12)+"...";
        }
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_time, news.date);
        if(news.isTop==2){
            holder.setVisible(R.id.tv_istop,true);
        }else {
            holder.setVisible(R.id.tv_istop,false);
        }
    }

}
