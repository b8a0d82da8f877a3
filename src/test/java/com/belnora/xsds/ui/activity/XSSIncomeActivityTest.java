package com.belnora.xsds.ui.activity;

import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Income;
import com.belnora.xsds.ui.adapter.IncomeAdapter;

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
public class XSSIncomeActivityTest {

    /** J25: 老马看盘's sales (7 and 6 among them), each with its date and time, add up to the total; the menu opens the withdrawal */
    @Test
    public void showsTheSalesAndOpensTheWithdrawal() throws IOException {
        login("13900000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rl_income.performClick();
        XSSIncomeActivity activity = Robolectric.buildActivity(XSSIncomeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        IncomeAdapter incomes = (IncomeAdapter) activity.recycler.getAdapter();
        await(() -> texts(activity.recycler).contains("+7|") && texts(activity.recycler).contains("+6|"));
        assertTrue(texts(activity.recycler), texts(activity.recycler).matches("(?s)(.*\\|)?\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}\\|.*"));
        int sum = 0;
        for (Income income : incomes.getData()) sum += Integer.parseInt(income.incomeOrCost.substring(1));
        assertEquals("" + sum, activity.tv_rmb.getText().toString());
        assertTrue(activity.tv_lastday.getText().toString().startsWith("昨日收益\n"));
        assertTrue(activity.tv_thismon.getText().toString().startsWith("本月收益\n"));

        activity.toolbar.getMenu().performIdentifierAction(R.id.income, 0);
        assertEquals(ShouYiTiXianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
