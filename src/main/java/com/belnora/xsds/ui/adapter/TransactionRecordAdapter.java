/*
 * Binds TransactionRecord items into rows showing the amount text, the description and addTime as
 * formatted by TimeUtils.getDate.
 */
package com.belnora.xsds.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.TransactionRecord;
import com.belnora.xsds.utils.TimeUtils;

import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter<TransactionRecord, BaseViewHolder> {
    public TransactionRecordAdapter(int layoutResId, List<TransactionRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionRecord item) {
        helper.setText(R.id.tv_money, item.incomeOrCost);
        helper.setText(R.id.tv_type, item.description);
        // addTime is passed to TimeUtils.getDate as is, and the result goes straight into tv_time.
        helper.setText(R.id.tv_time, TimeUtils.getDate(item.addTime));

    }
}
