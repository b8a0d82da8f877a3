/*
 * Checks withdrawing income for a master who earned 13 and has already withdrawn 5, which leaves 8
 * that can still be taken out. A withdrawal needs a bank picked from recycler_bank, a name, a card
 * number and an amount. A missing card is refused, and 9 exceeds the remainder. 8 adds a second
 * record, which appears at the top as 处理中.
 */
package com.belnora.xsds.ui.activity;

import android.view.View;

import com.belnora.xsds.ui.adapter.WithdrawsCashRecomendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShouYiTiXianActivityTest {

    /** 老马看盘 earned 13 and took out 5; a card number is needed, 9 is refused, 8 goes through */
    @Test
    public void withdrawsNoMoreThanTheIncomeLeft() throws IOException {
        login("13900000001");
        ShouYiTiXianActivity activity = Robolectric.buildActivity(ShouYiTiXianActivity.class).setup().get();
        WithdrawsCashRecomendAdapter records = (WithdrawsCashRecomendAdapter) activity.recycler.getAdapter();
        // Both lists load from the server; the bank row at position 1 and the existing record must
        // be laid out before they can be tapped or read.
        await(() -> activity.recycler_bank.findViewHolderForAdapterPosition(1) != null
                && activity.recycler.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(activity.recycler).contains("￥5"));

        tap(activity.recycler_bank, 1, View.NO_ID);
        assertEquals("中国建设银行", activity.tv_bank.getText().toString());
        activity.et_name.setText("马明");
        activity.et_money.setText("8");
        activity.bt_submit.performClick();
        // The card field is still empty, so the refusal concerns the card even though the amount 8
        // would be allowed.
        await(() -> "请输入正确的银行卡号".equals(toast()));

        activity.et_card.setText("6217000010000002");
        activity.et_money.setText("9");
        activity.bt_submit.performClick();
        await(() -> "提现金额超出可提现收益".equals(toast()));
        // A refused request must leave the record list at its single earlier withdrawal.
        assertEquals(1, records.getData().size());

        activity.et_money.setText("8");
        activity.bt_submit.performClick();
        await(() -> records.getData().size() == 2);
        // The new record is listed first, showing the amount 8 and the pending state.
        await(() -> texts(activity.recycler).startsWith("￥8|处理中|"));
    }
}
