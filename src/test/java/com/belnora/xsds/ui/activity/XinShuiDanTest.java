/*
 * Tests the tip sheet, XinShuiDanNoPayActivity, and buying it through PayXSDActivity, against the
 * local server. A sheet is opened from the home list, from another sheet's list, or directly by a
 * schemeId extra. The tests check the price and lock, a login requested for result (code 101) and
 * the sheet reloading afterwards. They cover paying with coins, paying with a coupon and refusing
 * a short balance. Last, they check sharing from a nested sheet and an unknown scheme that stays
 * open but does nothing. The h1600dp qualifier gives a tall screen for the lists.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.view.dialog.PayResultDialog;
import com.belnora.xsds.view.dialog.ShareDialog;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.rowOf;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class XinShuiDanTest {

    /** a hot tip on the home page opens its sheet, priced and locked; buying asks a logged-out user to log in first, then the sheet reloads */
    @Test
    public void viewsASheetAndLogsInToBuy() throws IOException {
        startServer();
        // Deleting every stored user leaves the app logged out.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = main.findViewById(R.id.recycler_fengyun);
        await(() -> texts(hot).contains("胜负师"));
        // View.NO_ID is passed, so the tap is on the row itself rather than on a child view.
        tap(hot, rowOf(hot, "胜负师"), View.NO_ID);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);

        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The "50" text in tv_discoin is the sign that the sheet has loaded; tv_coin shows "58".
        await(() -> "50".equals(sheet.tv_discoin.getText().toString()));
        assertEquals("胜负师", sheet.tv_nickname.getText().toString());
        assertEquals("58", sheet.tv_coin.getText().toString());
        assertEquals(View.VISIBLE, sheet.bt_buynow.getVisibility());

        sheet.bt_buynow.performClick();
        // Logged out, buying starts the login screen for a result instead of the payment screen.
        ShadowActivity.IntentForResult forLogin = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(101, forLogin.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        login.rb_psw.performClick();
        login.et_account.setText("13900000003");
        login.et_psw.setText("123456");
        login.bt_login.performClick();
        await(login::isFinishing);

        // Clears the name, so only a reload after the result can bring it back.
        sheet.tv_nickname.setText("");
        // Robolectric doesn't return results by itself, so the login's result code and intent are
        // handed to the sheet here.
        shadowOf(sheet).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        await(() -> "胜负师".equals(sheet.tv_nickname.getText().toString()));
        assertEquals(View.VISIBLE, sheet.bt_buynow.getVisibility());
    }

    /** a tip bought with coins (balance spent, the sheet then shows the reason) and one with a coupon (nothing spent) */
    @Test
    public void buysWithCoinsAndWithACoupon() throws IOException {
        login("13800000001");
        int coins = DBManager.getInstance(RuntimeEnvironment.getApplication()).queryUserList().get(0).getTotalCoin();
        XinShuiDanNoPayActivity sheet = sheet("28");
        PayXSDActivity pay = pay(sheet);
        await(() -> "无可用免费券".equals(pay.tv_free.getText().toString()));
        pay.bt_pay.performClick();
        await(() -> "购买成功".equals(toast()) && pay.isFinishing());
        // Paying with coins took 50 from the stored balance.
        assertEquals(coins - 50, DBManager.getInstance(pay).queryUserList().get(0).getTotalCoin());
        // Once bought, the sheet hides its buy button and shows the reason text.
        await(() -> sheet.bt_buynow.getVisibility() == View.GONE);
        assertTrue(sheet.tv_tuijianliyou.getText().toString().replace("\n", "").contains("青龙让一球难赢两球"));

        login("13800000002");
        PayXSDActivity free = pay(sheet("16"));
        // This account has a coupon, so the payment screen shows it and a price of "0心水币".
        await(() -> "大侠免费券".equals(free.tv_free.getText().toString()));
        assertEquals("0心水币", free.tv_fact.getText().toString());
        int before = DBManager.getInstance(free).queryUserList().get(0).getTotalCoin();
        free.bt_pay.performClick();
        await(() -> "购买成功".equals(toast()) && free.isFinishing());
        // The coupon payment left the balance unchanged.
        assertEquals(before, DBManager.getInstance(free).queryUserList().get(0).getTotalCoin());
    }

    /** a short balance preselects Alipay, whose stand-in leaves it unpaid (failure dialog); paying with coins anyway is refused */
    @Test
    public void refusesAShortBalance() throws IOException {
        login("13800000002");
        PayXSDActivity pay = pay(sheet("28"));
        // The balance can't cover the price, so the screen marks it and preselects Alipay.
        await(() -> "余额不足，无法支付".equals(pay.tv_balance_mark.getText().toString()));
        pay.bt_pay.performClick();
        // Alipay leaves the order unpaid, and the result dialog reports the failure.
        await(() -> shown(PayResultDialog.class) != null);
        assertEquals("支付失败", ((TextView) shown(PayResultDialog.class).findViewById(R.id.tv_reason)).getText().toString());

        // Switches to paying with coins; the click is then refused with a toast and the screen
        // stays open.
        pay.rl_xsb.performClick();
        pay.bt_pay.performClick();
        await(() -> "余额不足，无法支付".equals(toast()));
        assertTrue(!pay.isFinishing());
    }

    /** a sheet opened from another's list shares alone, not the one under it too */
    @Test
    public void aSheetOpenedFromAnotherSharesAlone() throws IOException {
        login("13800000001");
        XinShuiDanNoPayActivity first = sheet("7");
        // Waits until the first row of the other list exists, so that it can be tapped.
        await(() -> first.recycler_other.findViewHolderForAdapterPosition(0) != null);
        tap(first.recycler_other, 0, View.NO_ID);
        XinShuiDanNoPayActivity second = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        await(() -> second.tv_nickname.getText().length() > 0);
        second.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.more).performClick();
        // Only the second sheet started the share intent; the first started nothing.
        assertNotNull(shadowOf(second).getNextStartedActivity());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /** a sheet that could not be loaded (an unknown one) stays open; its avatar, follow, buy and share options do nothing */
    @Test
    public void anUnknownSheetStaysOpen() throws IOException {
        login("13800000001");
        ErrorUtil.toast = null;
        // Schemeid "999" matches no sheet, so loading ends with the "方案不存在" toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinShuiDanNoPayActivity.class).putExtra("schemeId", "999");
        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, intent).setup().get();
        await(() -> "方案不存在".equals(toast()));
        sheet.img_circle.performClick();
        sheet.tv_focus.performClick();
        sheet.bt_buynow.performClick();
        sheet.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.more).performClick();
        // None of the taps above started anything, and the sheet is still open.
        assertNull(shadowOf(sheet).getNextStartedActivity());
        assertFalse(sheet.isFinishing());
    }

    /**
     * Opens a sheet by schemeId and returns once the nickname is filled in, which marks it as
     * loaded.
     */
    private static XinShuiDanNoPayActivity sheet(String schemeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinShuiDanNoPayActivity.class).putExtra("schemeId", schemeId);
        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, intent).setup().get();
        await(() -> sheet.tv_nickname.getText().length() > 0);
        return sheet;
    }

    /**
     * Expects a logged-in user: buying must lead straight to PayXSDActivity, which is built from
     * the started intent.
     */
    private static PayXSDActivity pay(XinShuiDanNoPayActivity sheet) {
        sheet.bt_buynow.performClick();
        Intent intent = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PayXSDActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayXSDActivity.class, intent).setup().get();
    }
}
