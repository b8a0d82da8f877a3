/*
 * Resets a seeded user's password through FindPswActivity, using the code the test server issued.
 * It then proves the new password works by logging in directly through the API.
 */
package com.belnora.xsds.ui.activity;

import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** a seed user sets a new password with the code sent to his number, then logs in with it */
@RunWith(RobolectricTestRunner.class)
public class FindPswActivityTest {

    @Test
    public void resetsThePassword() throws Exception {
        XsdsServer server = ScreenTestSupport.startServer();
        FindPswActivity activity = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        activity.et_phone.setText("13900000004");
        activity.bt_send_code.performClick();
        // The code exists on the server only after the send request is answered, so the test polls
        // for it.
        ScreenTestSupport.await(() -> server.lastCode("13900000004") != null);
        activity.et_code.setText(server.lastCode("13900000004"));
        activity.et_psw.setText("new654321");
        activity.bt_submit.performClick();
        // The activity finishes only after the reset is answered, so this waits for the whole
        // request.
        ScreenTestSupport.await(activity::isFinishing);

        assertEquals("密码修改成功，请牢记密码", ScreenTestSupport.toast());
        PswLoginReq login = new PswLoginReq();
        login.actType = "107";
        login.mobile = "13900000004";
        login.password = "new654321";
        // A blocking API login with the new password; its error field must be "0000".
        assertEquals("0000", RetrofitManager.getAPIService().pswLogin(login).toBlocking().first().error);
    }
}
