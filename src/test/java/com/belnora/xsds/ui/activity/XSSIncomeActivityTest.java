/*
 * Tests XSSIncomeActivity, reached from the wallet's income row after a login. The first test
 * checks the rows and the totals. Each row must carry a date-time, and the signed amounts in the
 * adapter's data must add up to the total shown. The menu must open the withdrawal screen. The
 * second test makes the server refuse page 2 of the income list (actType "150"). It checks the
 * error toast, then taps the list's end row to ask for the page again.
 */
package com.belnora.xsds.ui.activity;

import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Income;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.adapter.IncomeAdapter;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSSIncomeActivityTest {

    /** 老马看盘's sales (7 and 6 among them), each with its date and time, add up to the total; the menu opens the withdrawal */
    @Test
    public void showsTheSalesAndOpensTheWithdrawal() throws IOException {
        login("13900000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rl_income.performClick();
        XSSIncomeActivity activity = Robolectric.buildActivity(XSSIncomeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        IncomeAdapter incomes = (IncomeAdapter) activity.recycler.getAdapter();
        // Both rows must be loaded before the list's text is checked.
        await(() -> texts(activity.recycler).contains("+7|") && texts(activity.recycler).contains("+6|"));
        // texts() output is matched as '|'-separated cells. Some cell, either the first or one
        // after a '|', must have the form yyyy-MM-dd HH:mm. The full text is the failure message.
        assertTrue(texts(activity.recycler), texts(activity.recycler).matches("(?s)(.*\\|)?\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}\\|.*"));
        int sum = 0;
        // Each incomeOrCost starts with a one-character sign such as "+7", which substring(1)
        // drops before parsing. With only +7 and +6, the total would be "13".
        for (Income income : incomes.getData()) sum += Integer.parseInt(income.incomeOrCost.substring(1));
        assertEquals("" + sum, activity.tv_rmb.getText().toString());
        assertTrue(activity.tv_lastday.getText().toString().startsWith("昨日收益\n"));
        assertTrue(activity.tv_thismon.getText().toString().startsWith("本月收益\n"));

        activity.toolbar.getMenu().performIdentifierAction(R.id.income, 0);
        assertEquals(ShouYiTiXianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** a next page the server refuses shows its message, and a tap on the list's end asks for it again */
    @Test
    public void asksAgainForARefusedPage() throws IOException {
        login("13900000001");
        XsdsServer server = startServer();
        ErrorUtil.toast = null;
        // Refuses only requests with actType "150" and currentPage 2, so the first page still
        // loads.
        server.failWhen(q -> "150".equals(q.get("actType").getAsString()) && q.get("currentPage").getAsInt() == 2);
        XSSIncomeActivity activity;
        // The finally resets the rule even if the wait times out, so later requests in this test
        // are not refused.
        try {
            activity = Robolectric.buildActivity(XSSIncomeActivity.class).setup().get();
            await(() -> "系统繁忙，请稍后再试".equals(toast()));
        } finally {
            server.failWhen(null);
        }
        IncomeAdapter incomes = (IncomeAdapter) activity.recycler.getAdapter();
        // The end row sits just after the data, at position size().
        int end = incomes.getData().size();
        await(() -> activity.recycler.findViewHolderForAdapterPosition(end) != null);
        activity.recycler.findViewHolderForAdapterPosition(end).itemView.performClick();
        await(() -> incomes.getItemCount() == end);  // page 2 is empty: the end row goes
    }
}
