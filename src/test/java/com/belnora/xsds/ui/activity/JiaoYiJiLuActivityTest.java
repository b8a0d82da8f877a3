/*
 * A seeded user with 11 purchases opens the trade record from WalletActivity. The list loads ten
 * rows at first and fetches the eleventh, the oldest, when scrolled to the end.
 */
package com.belnora.xsds.ui.activity;

import com.belnora.xsds.ui.adapter.TransactionRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiaoYiJiLuActivityTest {

    /** 常来看看 bought 11 tips: ten newest on the first page, the oldest comes when the list is scrolled to its end */
    @Test
    public void pagesThroughThePurchases() throws IOException {
        login("13800000005");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rl_jiaoyijilu.performClick();
        // Built from the intent the wallet row started, so it carries what a real tap would pass.
        JiaoYiJiLuActivity activity = Robolectric.buildActivity(JiaoYiJiLuActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TransactionRecordAdapter records = (TransactionRecordAdapter) activity.recycler.getAdapter();
        // Ten is the first page; row 0 must be laid out before texts can read it.
        await(() -> records.getData().size() == 10 && activity.recycler.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(activity.recycler).startsWith("白虎 VS 赤狐|"));
        // texts ends each TextView with "|", so "|-2|" matches a whole view reading -2, not part
        // of a longer number.
        assertTrue(texts(activity.recycler).contains("|-2|"));

        // Scrolling to the last item is what makes the list request the next page.
        activity.recycler.scrollToPosition(records.getItemCount() - 1);
        await(() -> records.getData().size() == 11);
        assertEquals("-38", records.getData().get(10).incomeOrCost);
        assertEquals("雪豹 VS 海鸥", records.getData().get(10).description);
        // The adapter's item count, which the list lays out from, is awaited separately from its
        // data list.
        await(() -> records.getItemCount() == 11);
    }
}
