/*
 * Checks WalletActivity after a phone login. The balance shown must come from the server, not from
 * the stored user row. That fresh value must also be written back to the database. The rows open
 * the recharge and records screens. The income row is hidden for one account and shown for
 * another, where it opens XSSIncomeActivity.
 */
package com.belnora.xsds.ui.activity;

import android.view.View;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /** the balance comes fresh from the server; the rows open recharge, records and (masters only) income */
    @Test
    public void showsTheServersBalanceAndOpensItsScreens() throws IOException {
        login("13800000001");
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        // Raises the stored balance by one, so that only a value fetched from the server can match
        // the text. For example, if the server holds 100, the row says 101 and the screen must
        // reach "100心水币".
        UserInfo stale = db.queryUserList().get(0);
        int balance = stale.getTotalCoin();
        stale.setTotalCoin(balance + 1);
        db.updateUser(stale);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await(() -> (balance + "心水币").equals(activity.tv_coin.getText().toString()));
        // The fetched balance also replaced the stale stored one.
        assertEquals(balance, db.queryUserList().get(0).getTotalCoin());
        // The first account gets no income row.
        assertEquals(View.GONE, activity.rl_income.getVisibility());
        activity.rl_recharge.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rl_jiaoyijilu.performClick();
        assertEquals(JiaoYiJiLuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login("13900000001");
        WalletActivity master = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // After logging in as the second account, the income row is visible.
        assertEquals(View.VISIBLE, master.rl_income.getVisibility());
        master.rl_income.performClick();
        assertEquals(XSSIncomeActivity.class.getName(), shadowOf(master).getNextStartedActivity().getComponent().getClassName());
    }
}
