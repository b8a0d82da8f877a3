/*
 * Binds one followed OneDashi item per row: nickname, seven-day score, win rate, scheme marker,
 * brief and avatar. The collect icon always shows the followed image, and taps on it go to the
 * host.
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

public class HaveFocusAdapter extends BaseQuickAdapter<OneDashi, BaseViewHolder> {
    private Context context;

    public HaveFocusAdapter(int layoutResId, List<OneDashi> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OneDashi item) {
        helper.setText(R.id.tv_nickname, item.nickName);

        if ("0".equals(item.userScore_day7)) {
            helper.setText(R.id.tv_jinqi, "无战绩");
        } else {
            helper.setText(R.id.tv_jinqi, item.userScore_day7);
        }

        // A win_chance7 of "0" shows a none label. Other values get a percent sign appended, e.g.
        // "60" becomes "60%".
        if ("0".equals(item.win_chance7)) {
            helper.setText(R.id.tv_shenglv, "无");
        } else {
            helper.setText(R.id.tv_shenglv, item.win_chance7 + "%");
        }

        if (item.isHaveScheme == 0) {
            helper.setVisible(R.id.img_havenews, false);
        } else {
            helper.setVisible(R.id.img_havenews, true);
        }

        helper.setText(R.id.tv_people_des, item.brief);
        helper.setImageResource(R.id.img_collect, R.drawable.img_havefocus);
        Picasso.with(context).load(item.headImageUrl).placeholder(R.drawable.default_header).resize(100, 100).error(R.drawable.default_header).into(((ImageView) helper.getView(R.id.img_circle)));
        // Registers img_collect as a child click target, so the host's item-child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.img_collect);

    }

}
