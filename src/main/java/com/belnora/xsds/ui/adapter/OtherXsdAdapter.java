/*
 * Binds OtherXsd items into list rows: a series-and-time line, a home VS away line, a play-type
 * label and a price, with the original price struck through when a discount applies.
 */
package com.belnora.xsds.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnora.xsds.R;
import com.belnora.xsds.model.response.OtherXsd;

import java.util.List;

public class OtherXsdAdapter extends BaseQuickAdapter<OtherXsd,BaseViewHolder> {
    private Context context;
    public OtherXsdAdapter(int layoutResId, List<OtherXsd> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherXsd item) {
        helper.setText(R.id.tv_time, item.seriesName + " " + item.matchTime);
        helper.setText(R.id.tv_team, item.homeTeam + " VS " + item.awayTeam);

        // playType 1, 2 and 3 map to 亚盘, 竞彩 and 大小球. Any other value sets no text on tv_type here.
        if (item.playType == 2) {
            helper.setText(R.id.tv_type, "竞彩");
        } else if (item.playType == 1) {
            helper.setText(R.id.tv_type, "亚盘");
        } else if (item.playType == 3) {
            helper.setText(R.id.tv_type, "大小球");
        }

        helper.setText(R.id.tv_discoin, item.disCoin + "");
        // The original price is shown only when the discounted price is lower. For example,
        // disCoin 8 and coin 10 show "8" next to a struck-through "10". Equal or higher disCoin
        // hides both tv_line1 and tv_coin.
        if (item.disCoin < item.coin) {
            helper.setVisible(R.id.tv_line1, true);
            helper.setVisible(R.id.tv_coin,true);
            helper.setText(R.id.tv_coin,item.coin + "");
            ((TextView)helper.getView(R.id.tv_coin)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setVisible(R.id.tv_line1,false);
            helper.setVisible(R.id.tv_coin,false);
        }

    }
}
