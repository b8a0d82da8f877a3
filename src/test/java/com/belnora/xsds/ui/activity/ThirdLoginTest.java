/*
 * Drives LoginActivity's QQ, Weibo and WeChat buttons against a local server that each test starts
 * fresh. The QQ and Weibo sign-ins answer with whatever static identity the test puts on
 * QqLoginManager or WeiboLoginManager, and the clicks are tested with no identity set as well.
 * WeChat instead answers by starting WXEntryActivity, which the tests build by hand. After an
 * answer arrives, a known account finishes the login screen and saves one user row to the
 * database. An unknown account instead opens MakeThirdLoginInfoActivity to bind a phone. The
 * static identities and ErrorUtil.toast outlive a test, so open and close reset them.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.wxapi.WXEntryActivity;
import com.chochio.thirdlogin.model.QQLoginInfo;
import com.chochio.thirdlogin.share.QqLoginManager;
import com.chochio.thirdlogin.weibo.WeiboLoginManager;
import com.chochio.thirdlogin.weibo.WeiboUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** third-party login on LoginActivity through the sign-in stand-ins, and binding a phone to a new one */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /**
     * Kept so the phone-binding test can read the code the server last sent to a number.
     */
    private XsdsServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void open() throws IOException {
        server = startServer();
        // The field is static and so carries over from earlier tests. It is cleared before any
        // screen starts, so a leftover message can't satisfy this test's toast checks.
        ErrorUtil.toast = null;
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Without these resets, the next test's QQ or Weibo click would sign in as this test's
        // account rather than answering as the first test expects.
        QqLoginManager.identity = null;
        WeiboLoginManager.identity = null;
        controller.destroy();  // leaves EventBus
    }

    @Test
    public void signInsAnswerCancelled() {
        activity.img_qq.performClick();
        // With no identity set, the QQ and Weibo clicks leave no progress dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.img_wb.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.img_wx.performClick();
        // WeChat's dialog stays up because its answer only comes later, through the entry screen
        // started next.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the stand-in answers through the app's WeChat entry screen: cancelled
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // After the cancelled answer: no dialog, the login screen stays open, nothing else is
        // started and no user is saved.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(DBManager.getInstance(activity).queryUserList().isEmpty());
    }

    @Test
    public void qqLogsInTheBoundAccount() {
        QqLoginManager.identity = new QQLoginInfo("qq-openid-1002", "小周", null);
        activity.img_qq.performClick();
        // The login runs asynchronously, and the activity finishing is the sign that it succeeded.
        await(activity::isFinishing);
        assertEquals(1002, DBManager.getInstance(activity).queryUserList().get(0).getUserId());
    }

    @Test
    public void newWeiboAccountBindsAPhone() {
        WeiboUserInfo weibo = new WeiboUserInfo();
        weibo.uid = "wb-uid-77";
        weibo.screenName = "微博来客";
        WeiboLoginManager.identity = weibo;
        activity.img_wb.performClick();
        // An unbound uid makes the login screen start the binding screen instead of finishing, so
        // the test waits for a started intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MakeThirdLoginInfoActivity bind = Robolectric.buildActivity(MakeThirdLoginInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        bind.bt_send_code.performClick();
        // The empty phone is refused before any request, so the toast can be checked without
        // waiting.
        assertEquals("手机号不能为空", toast());
        bind.et_phone.setText("13600000081");
        bind.bt_send_code.performClick();
        await(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        String code = server.lastCode("13600000081");
        // Picks a code sure to differ from the real one: "222222" when the server sent "111111",
        // otherwise "111111".
        bind.et_code.setText(code.equals("111111") ? "222222" : "111111");
        bind.bt_submit.performClick();
        await(() -> "验证码错误".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());  // the screen is usable again
        bind.et_code.setText(code);
        bind.bt_submit.performClick();
        await(bind::isFinishing);
        Intent home = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly CLEAR_TOP | SINGLE_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        UserInfo user = DBManager.getInstance(activity).queryUserList().get(0);
        assertEquals("13600000081", user.getMobile());
        assertEquals("微博来客", user.getNickName());

        // Emptying the local users means the next read can only see the row saved by the second
        // login.
        DBManager.getInstance(activity).deleteAll();
        activity.img_wb.performClick();  // now bound: logs straight in
        await(activity::isFinishing);
        // The same user id shows that the binding made above was kept on the server.
        assertEquals(user.getUserId(), DBManager.getInstance(activity).queryUserList().get(0).getUserId());
    }

    @Test
    public void weChatAnswersThroughWXEntryActivity() {
        activity.img_wx.performClick();
        shadowOf(activity).getNextStartedActivity();  // the stand-in's cancelled answer, not delivered here
        // Delivers a successful answer by hand, since the click's own answer was cancelled and
        // discarded.
        wxAnswer("wx-openid-9");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeThirdLoginInfoActivity.class.getName(), bind.getComponent().getClassName());
        // The bind intent carries the WeChat login as thirdType "1" plus the openId it came with.
        assertEquals("1", bind.getStringExtra("thirdType"));
        assertEquals("wx-openid-9", bind.getStringExtra("thirdId"));
    }

    /** starts the app's WeChat entry screen as WeChat does when signed in as openId */
    private static void wxAnswer(String openId) {
        // The extras use the keys the WeChat SDK reads from its response bundle, with the openId
        // the caller chooses.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_baseresp_openId", openId);
        // Checks that the entry screen finishes itself once it has passed the answer on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }
}
