/*
 * Drives BindPhoneActivity against XsdsServer. changesThePhone opens it from the profile row,
 * sends a code to the new number and reads that code back from the server. It then confirms and
 * checks the toast, the stored user and the profile label. refusesBadInput walks through each
 * invalid input, checks the toast for each, and checks that the stored number stays the same.
 */
package com.belnora.xsds.ui.activity;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.newThirdUser;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** change the bound phone from the profile screen, with the code sent to the new number */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    /**
     * Kept so a test can read the code the server issued for a number through lastCode.
     */
    private XsdsServer server;

    @Before
    public void open() throws IOException {
        server = startServer();
        // ErrorUtil.toast is static and outlives a test, so it is cleared here; otherwise a toast
        // left by an earlier test could satisfy the awaits on toast text.
        ErrorUtil.toast = null;
    }

    @Test
    public void changesThePhone() throws IOException {
        newThirdUser("13600000092");
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        info.get().rl_bangdingphone.performClick();
        // Built from the intent the profile row actually started, so it gets whatever extras a
        // real tap would pass.
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup().get();
        activity.et_phone.setText("13600000093");
        activity.bt_send_code.performClick();
        // The code exists on the server only after the send request is answered, so the test waits
        // for the success toast before reading it.
        await(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        activity.et_code.setText(server.lastCode("13600000093"));
        activity.bt_make_sure.performClick();
        await(activity::isFinishing);
        assertEquals("恭喜您，手机号更换成功", toast());
        assertEquals("13600000093", DBManager.getInstance(activity).queryUserList().get(0).getMobile());

        // The profile screen goes through pause and resume, and its label must then show the new
        // number.
        info.pause().resume();
        assertEquals("13600000093", info.get().tv_phone_number.getText().toString());
    }

    @Test
    public void refusesBadInput() throws IOException {
        login("13800000001");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        activity.bt_make_sure.performClick();
        assertEquals("手机号码不能为空", toast());
        // Ten digits, one short of a mobile number, so this is refused by the format check.
        activity.et_phone.setText("1360000009");
        activity.et_code.setText("123456");
        activity.bt_make_sure.performClick();
        assertEquals("手机号码格式错误", toast());
        // This number belongs to another seeded user, so the send is refused as already bound.
        activity.et_phone.setText("13800000002");
        activity.bt_send_code.performClick();
        await(() -> "该手机号已被绑定".equals(toast()));
        // Three digits fails the six-digit check before any request, so the toast is read at once.
        activity.et_code.setText("123");
        activity.bt_make_sure.performClick();
        assertEquals("验证码为6位数，请检查短信后重新输入", toast());
        assertFalse(activity.isFinishing());
        assertEquals("13800000001", DBManager.getInstance(activity).queryUserList().get(0).getMobile());
    }
}
