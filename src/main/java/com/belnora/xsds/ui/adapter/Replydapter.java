/*
 * Binds Reply items into rows showing the reply, its time and the original content. Both texts
 * turn the "@xsds@" marker into line breaks.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Reply;

import java.util.List;

public class Replydapter extends BaseQuickAdapter<Reply,BaseViewHolder>{
    private Context context;

    public Replydapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply item) {
        // replaceAll takes a regular expression, but "@xsds@" has no special characters, so every
        // occurrence is replaced literally with a newline.
        String replyContentText = item.replyContent.replaceAll("@xsds@","\n");
        String contentText = item.content.replaceAll("@xsds@","\n");
        helper.setText(R.id.tv_content,replyContentText);
        helper.setText(R.id.tv_time, item.replyTime);
        helper.setText(R.id.tv_title, contentText);

    }
}
