/*
 * Fills each income row from an Income record: the formatted time, the incomeOrCost text and the
 * description.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Income;
import com.belnora.xsds.utils.TimeUtils;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<Income, BaseViewHolder> {


    private Context context;

    /**
     * data is a raw List, but convert receives each element as an Income, so every element must be
     * an Income.
     */
    public IncomeAdapter(int layoutResId, List data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Income income) {
        // addTime is a millisecond stamp; TimeUtils.stampToDate shows it as date and time.
        holder.setText(R.id.tv_time, TimeUtils.stampToDate(income.addTime));
        holder.setText(R.id.tv_income, income.incomeOrCost);
        holder.setText(R.id.tv_reason, income.description);
    }
}
