/*
 * Exercises registration against a server started before each test. Setup opens a RegisterActivity
 * directly, and the main test replaces it with one reached from the Mine tab through login.
 * sendCode types a number, taps send and returns the code the server issued for that number, so
 * each test uses its own mobile. A right code ends with exactly one stored user and a return to
 * MainActivity, whose Mine tab shows the new nickname. A wrong code leaves the screen open and the
 * user table empty.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;
import com.belnora.xsds.ui.ScreenTestSupport;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** register with the code sent to a new number, then back home; a wrong code is refused */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Kept so sendCode can ask the server for the last code sent to a number.
     */
    private XsdsServer server;
    private RegisterActivity activity;

    @Before
    public void open() throws Exception {
        server = ScreenTestSupport.startServer();
        // Clearing it here means the wrong-code await can only match a toast raised in this test.
        ErrorUtil.toast = null;  // static, may still hold an earlier test's text
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** from the Mine tab through the login's 注册 item; the new user lands back on the Mine tab */
    @Test
    public void registersAndStoresTheUser() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Selecting item 3 brings up MineFragment, whose view is created later, so the next line
        // polls for it.
        main.get().indicatorView.setCurrentItem(3);
        ScreenTestSupport.await(() -> mine(main) != null);
        mine(main).findViewById(R.id.rl_header).performClick();
        // MainActivity is moved to the background while login and register run, so
        // restart().resume() below lets its Mine tab pick up the new user.
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Performing the menu action directly needs no inflated overflow menu; it starts
        // RegisterActivity, whose intent builds the activity that replaces the one from setup.
        login.toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        activity.et_code.setText(sendCode("13600000071"));
        activity.et_psw.setText("abc123");
        activity.bt_register.performClick();
        // The register request answers asynchronously, and the activity finishing is the sign that
        // it succeeded.
        ScreenTestSupport.await(activity::isFinishing);

        List<UserInfo> users = DBManager.getInstance(activity).queryUserList();
        assertEquals(1, users.size());
        assertEquals("13600000071", users.get(0).getMobile());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // These two flags bring the existing MainActivity forward instead of stacking a new one,
        // which is why the same controller is resumed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        main.restart().resume();
        // The expected nickname is read from the stored user, so the Mine tab must show database
        // data after resuming.
        ScreenTestSupport.await(() -> users.get(0).getNickName().equals(((TextView) mine(main).findViewById(R.id.tv_name)).getText().toString()));

        activity.tv_protocol.performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View mine(ActivityController<MainActivity> main) {
        MineFragment f = ScreenTestSupport.find(main.get().getSupportFragmentManager(), MineFragment.class);
        return f == null ? null : f.getContentView();
    }

    @Test
    public void wrongCodeIsRefused() {
        // Picks whichever of two fixed codes differs from the one sent, so the code is wrong
        // whatever the server issued; for example, a sent 111111 yields 222222.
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
        // The server records the code only when the request reaches it, so the test polls until a
        // code exists for this number.
        ScreenTestSupport.await(() -> server.lastCode(mobile) != null);
        return server.lastCode(mobile);
    }
}
