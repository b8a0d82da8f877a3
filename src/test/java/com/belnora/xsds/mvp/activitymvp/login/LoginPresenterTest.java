/*
 * Runs a password login with a wrong password against a local server started before each test,
 * collecting what LoginPresenter shows through a recording LoginView. The test waits on the main
 * looper until the view reports a login or receives a message. It then checks for exactly the
 * server's error text and no stored user.
 */
package com.belnora.xsds.mvp.activitymvp.login;

import android.os.Looper;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.ui.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginPresenter's error path through RetrofitManager against the server stand-in (seed user
 * 13800000001 / 123456); the successful logins are LoginActivityTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final List<String> messages = new ArrayList<>();
    private boolean loggedIn;

    /**
     * Only showMessage and setBuyBack record anything, and setBuyBack is taken as the sign of a
     * successful login; the other callbacks are ignored.
     */
    private final LoginView view = new LoginView() {
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void hideProgress() { }
        @Override public void startTime() { }
        @Override public void clodePage() { }
        @Override public void setBuyBack() { loggedIn = true; }
        @Override public void setThirdInfo(String headImageUrl, String nickName, String thirdType, String thirdUserId) { }
    };

    @Before
    public void startServer() throws IOException {
        ScreenTestSupport.startServer();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws InterruptedException {
        new LoginPresenter(view).pswLogin(pswLogin("654321"));
        // Waiting for either outcome makes a wrong success fail the assertions below instead of
        // timing out.
        await(() -> loggedIn || !messages.isEmpty());

        assertFalse(loggedIn);
        // Comparing the list's string form also checks that exactly one message arrived.
        assertEquals("[手机号或密码错误]", messages.toString());
        // A failed login must leave no user stored through DBManager.
        assertTrue(users().isEmpty());
    }

    private static PswLoginReq pswLogin(String password) {
        PswLoginReq req = new PswLoginReq();
        req.actType = "107";
        req.mobile = "13800000001";
        req.password = password;
        return req;
    }

    private static List<UserInfo> users() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication()).queryUserList();
    }

    /** the callback comes through the paused main looper once an io thread has the answer */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds; on timeout it returns without failing,
        // and the assertions report what arrived.
        for (int n = 0; n < 400 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
