package com.belnora.xsds.ui.activity;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.ScreenTestSupport;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01: register with the code sent to a new number; a wrong code is refused */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private XsdsServer server;
    private RegisterActivity activity;

    @Before
    public void open() throws Exception {
        server = ScreenTestSupport.startServer();
        ErrorUtil.toast = null;  // static, may still hold an earlier test's text
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registersAndStoresTheUser() {
        activity.et_code.setText(sendCode("13600000071"));
        activity.et_psw.setText("abc123");
        activity.bt_register.performClick();
        ScreenTestSupport.await(activity::isFinishing);

        List<UserInfo> users = DBManager.getInstance(activity).queryUserList();
        assertEquals(1, users.size());
        assertEquals("13600000071", users.get(0).getMobile());

        activity.tv_protocol.performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        activity.et_code.setText(sendCode("13600000072").equals("111111") ? "222222" : "111111");
        activity.et_psw.setText("abc123");
        activity.bt_register.performClick();
        ScreenTestSupport.await(() -> "验证码错误".equals(ScreenTestSupport.toast()));

        assertFalse(activity.isFinishing());
        assertTrue(DBManager.getInstance(activity).queryUserList().isEmpty());
    }

    private String sendCode(String mobile) {
        activity.et_phone.setText(mobile);
        activity.bt_send_code.performClick();
        ScreenTestSupport.await(() -> server.lastCode(mobile) != null);
        return server.lastCode(mobile);
    }
}
