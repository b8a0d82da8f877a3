/*
 * Tests UpdatePswActivity for two kinds of user. A new third-party user reaches the screen from
 * PersonalInfoActivity's password row. Their first visit sets a password without the old one. A
 * second visit then changes it, and this time the old one is asked for. A phone-login user is
 * tested for refused input: an empty old password, mismatched new ones and a wrong old one. Each
 * outcome is confirmed by a real password login through the app's Retrofit API.
 */
package com.belnora.xsds.ui.activity;

import android.view.View;

import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.newThirdUser;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** a third-party account sets a password (no old one asked), then changes it giving the old one */
@RunWith(RobolectricTestRunner.class)
public class UpdatePswActivityTest {

    @Before
    public void reset() {
        // Clears the static toast record, so only messages from this test are read.
        ErrorUtil.toast = null;
    }

    @Test
    public void setsThenChangesThePassword() throws IOException {
        newThirdUser("13600000094");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        UpdatePswActivity set = open(info);
        // No password exists yet, so the old-password field is hidden and left empty on submit.
        assertEquals(View.GONE, set.old_password.getVisibility());
        submit(set, "", "abc123", "abc123");
        await(set::isFinishing);
        assertEquals("密码修改成功，请牢记密码", toast());

        UpdatePswActivity change = open(info);
        // Now that a password is set, the same screen asks for the old one.
        assertEquals(View.VISIBLE, change.old_password.getVisibility());
        submit(change, "abc123", "xyz789", "xyz789");
        await(change::isFinishing);
        // The test treats error "0000" as a successful login, so the new password took effect on
        // the server.
        assertEquals("0000", pswLogin("13600000094", "xyz789"));
    }

    @Test
    public void refusesBadInput() throws IOException {
        login("13800000001");
        UpdatePswActivity activity = Robolectric.buildActivity(UpdatePswActivity.class).setup().get();
        submit(activity, "", "abc123", "abc123");
        // The empty old password and the mismatched pair are refused locally, so neither check
        // needs to wait.
        assertEquals("原始密码不能为空", toast());
        submit(activity, "123456", "abc123", "abc124");
        assertEquals("两次输入的密码不一样，请检查后重新输入", toast());
        submit(activity, "654321", "abc123", "abc123");
        // A wrong old password reaches the server, so its refusal arrives asynchronously.
        await(() -> "原密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        // The refused change left the original password working.
        assertEquals("0000", pswLogin("13800000001", "123456"));
    }

    /**
     * Taps the password row and builds the screen from the intent that tap started, so the screen
     * reads the same extras as in the app.
     */
    private static UpdatePswActivity open(PersonalInfoActivity info) {
        info.rl_xiugaipsw.performClick();
        return Robolectric.buildActivity(UpdatePswActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    private static void submit(UpdatePswActivity activity, String old, String psw, String again) {
        activity.old_password.getEditText().setText(old);
        activity.new_password.getEditText().setText(psw);
        activity.again_newpassword.getEditText().setText(again);
        activity.bt_submit.performClick();
    }

    /**
     * Makes a blocking call on the app's API and returns only its error code; actType "107" is the
     * value this request is sent with.
     */
    private static String pswLogin(String mobile, String password) {
        PswLoginReq req = new PswLoginReq();
        req.actType = "107";
        req.mobile = mobile;
        req.password = password;
        return RetrofitManager.getAPIService().pswLogin(req).toBlocking().first().error;
    }
}
