/*
 * Binds each ChengHaoBean into a list row by setting the row's image resource and title, and
 * registers the rl_root view so that taps on it reach the adapter's child-click listener.
 */
package com.belnora.xsds.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.ChengHaoBean;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ChengHaoBean, BaseViewHolder> {

    public ImageAdapter(int layoutResId, List<ChengHaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChengHaoBean item) {
        holder.setImageResource(R.id.img, item.img);
        holder.setText(R.id.tv_chenghao, item.title);
        holder.addOnClickListener(R.id.rl_root);

    }


}
