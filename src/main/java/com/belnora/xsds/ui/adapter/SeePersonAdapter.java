/*
 * Binds buyer records (SeePerson) into rows. Each row shows the nickname, how the entry was paid
 * for and the purchase time without its first five characters.
 */
package com.belnora.xsds.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.SeePerson;

import java.util.List;

public class SeePersonAdapter extends BaseQuickAdapter<SeePerson, BaseViewHolder> {

    public SeePersonAdapter(int layoutResId, List<SeePerson> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeePerson item) {
        helper.setText(R.id.tv_nick, item.nickName);
        // A buyCoin of 0 shows 免费券购买 in black. Any other amount shows, for example, "20心水币" in
        // red.
        if (item.buyCoin == 0) {
            helper.setText(R.id.tv_see_style, "免费券购买");
            helper.setTextColor(R.id.tv_see_style, Color.BLACK);
        } else {
            helper.setText(R.id.tv_see_style, item.buyCoin + "心水币");
            helper.setTextColor(R.id.tv_see_style, Color.RED);
        }
        // Drops the first five characters of buyTime, so buyTime must be at least five characters
        // long.
        helper.setText(R.id.tv_time, item.buyTime.substring(5, item.buyTime.length()));

    }
}
