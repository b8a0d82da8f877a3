/*
 * Drives the recharge screen end to end for a logged-in user who opens it from the wallet. The
 * user pays a fixed tile and then a typed amount by Alipay, and tries WeChat both before and after
 * the WeChat API reports itself installed. Each attempt is counted by scanning every recorded
 * dialog for a PayResultDialog of this activity whose reason reads 支付失败. The test therefore waits
 * for that count to reach 1, 2 and then 3, rather than checking only the latest dialog.
 */
package com.belnora.xsds.ui.activity;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.view.dialog.PayDialog;
import com.belnora.xsds.view.dialog.PayResultDialog;
import com.belnora.xsds.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** a tile and an own amount (其他金额) by Alipay, then WeChat: the server's orders stay unpaid and the screen says so */
    @Test
    public void ordersStayUnpaid() throws IOException {
        login("13800000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rl_recharge.performClick();
        // The wallet tap only records an intent, and building RechargeActivity from that intent
        // opens the screen with whatever extras the wallet put in.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        RechargeActivity activity = controller.get();

        activity.rl_300.performClick();
        assertEquals("充值  300元", activity.bt_pay.getText().toString());
        activity.bt_pay.performClick();
        // The payment result arrives asynchronously, so await polls until the first failure dialog
        // exists; a plain assert here would race it.
        await(() -> failures(activity) == 1);

        activity.bt_other_money.performClick();
        PayDialog own = shown(PayDialog.class);
        EditText money = own.findViewById(R.id.et_money);
        // 5 is below the minimum of 8, so confirming only raises a toast and the dialog stays
        // open.
        money.setText("5");
        own.findViewById(R.id.bt_sure).performClick();
        assertEquals("充值数最少为8", toast());
        money.setText("88");
        own.findViewById(R.id.bt_sure).performClick();
        // 88 passes the minimum, so confirming closes the dialog and starts the second payment.
        assertFalse(own.isShowing());
        await(() -> failures(activity) == 2);

        activity.rl_wx.performClick();
        activity.bt_pay.performClick();
        assertEquals("请先安装微信", toast());
        // WXAPIFactory.installed is static and shared by later tests, which is why the finally
        // block puts it back to false.
        WXAPIFactory.installed = true;
        try {
            activity.bt_pay.performClick();
            // The extras on this intent are what WXPayEntryActivity reads as a WeChat response,
            // and starting it delivers that result back to the recharge screen.
            Intent cancelled = new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2);
            Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup();
            await(() -> failures(activity) == 3);
        } finally {
            WXAPIFactory.installed = false;
        }
        controller.destroy();
    }

    /** the "支付失败" dialogs this screen has shown */
    private static int failures(RechargeActivity activity) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps every dialog shown during the test, including ones from other
            // activities. The dialog's context wraps its activity, so unwrapping it with
            // getBaseContext and comparing identity keeps only this screen's dialogs.
            if (d instanceof PayResultDialog && ((ContextWrapper) d.getContext()).getBaseContext() == activity
                    && "支付失败".equals(((TextView) d.findViewById(R.id.tv_reason)).getText().toString())) n++;
        }
        return n;
    }
}
