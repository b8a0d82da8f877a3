/*
 * Checks real-name verification from PersonalInfoActivity for a user not yet verified. A 14-digit
 * number is refused locally with a toast, and a number the server already holds shows an inline
 * error. A fresh number finishes the screen and opens the success page. That page shows the name
 * and the number with its final x upper-cased, and hides the next button that the master
 * application flow uses to continue.
 */
package com.belnora.xsds.ui.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShiMingActivityTest {

    /** from the profile: a short number and one already verified are refused, a good one is verified and shown */
    @Test
    public void verifiesTheRealName() throws IOException {
        login("13800000005");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("未实名认证", info.tv_isshiming.getText().toString());
        info.rl_shiming.performClick();
        ShiMingActivity activity = Robolectric.buildActivity(ShiMingActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        activity.et_name.setText("常乐");
        activity.et_idcard.setText("11010519900101");
        activity.bt_send.performClick();
        // The length check runs before any request, so the toast can be read at once without
        // await.
        assertEquals("身份证号最少为15位，请重新输入", toast());
        activity.et_idcard.setText("110105199001011234");
        activity.bt_send.performClick();
        // A number already on record is reported in tv_error rather than by toast, and the screen
        // stays open for another try.
        await(() -> "该身份证号码已认证".equals(activity.tv_error.getText().toString()));

        activity.et_idcard.setText("32010219880808123x");
        activity.bt_send.performClick();
        await(activity::isFinishing);
        assertEquals("实名认证成功", toast());
        ShiMingSuccessActivity success = Robolectric.buildActivity(ShiMingSuccessActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("常乐", success.tv_name.getText().toString());
        // The lowercase x typed above comes back upper-cased as X.
        assertEquals("32010219880808123X", success.tv_idcard.getText().toString());
        assertEquals(View.GONE, success.bt_next.getVisibility());
    }
}
