/*
 * Shows one bank picture per row of a BaseQuickAdapter list, loading item.bankPic into img_bank
 * with Picasso.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Bank;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {

    private Context context;

    public BankAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank item) {
        // Picasso shows default_header while the image loads and also when the load fails, and it
        // is obtained from the stored context.
        Picasso.with(context).load(item.bankPic).placeholder(R.drawable.default_header).error(R.drawable.default_header)
                .into((ImageView) helper.getView(R.id.img_bank));

    }
}
