/*
 * Maps each Integer result to one of three drawables in img_status. convert tests 2 and 3
 * explicitly, so every other value, not only 1, gets the third icon. A null item fails when it is
 * unboxed for the first comparison.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;

import java.util.List;

/**
 * Recent results, one icon per result: 1 push, 2 hit, 3 miss.
 */
public class XssStatusAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public XssStatusAdapter(int layoutResId, List<Integer> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // For example, 0 or 4 also fall through to the last branch.
        if (item == 2) {
            helper.setImageResource(R.id.img_status, R.drawable.mingzhong);
        } else if (item == 3) {
            helper.setImageResource(R.id.img_status, R.drawable.weimingzhong);
        } else {
            helper.setImageResource(R.id.img_status, R.drawable.zoupan);
        }
    }
}
