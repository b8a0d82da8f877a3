/*
 * Opens LoginActivity the way a user does: from the Mine tab's header, or from a tip sheet that
 * needs a login. It checks code login with its 60-second countdown, password login after flipping
 * the form, and the refusals of bad input. It also checks what each successful login stores and
 * what the calling screen then shows. Every test builds the login screen first, through
 * fromMineTab or the tip sheet; close destroys it afterwards.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;
import com.belnora.xsds.utils.SPUtils;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity opened from the Mine tab; the user it stores is the one the tab shows */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private XsdsServer server;
    /**
     * Kept after fromMineTab so a test can bring MainActivity back with restart and resume.
     */
    private ActivityController<MainActivity> main;
    /**
     * The Mine tab's content view, kept so its name label can be read after the login.
     */
    private View mine;
    /**
     * Null until a test builds the login screen, in which case close has nothing to destroy.
     */
    private ActivityController<LoginActivity> login;
    private LoginActivity activity;

    @Before
    public void open() throws IOException {
        server = startServer();
        // The static toast is cleared so an earlier test's message cannot satisfy an await or
        // assertion here.
        ErrorUtil.toast = null;
    }

    @After
    public void close() {
        if (login != null) login.destroy();  // leaves EventBus
    }

    /**
     * Steps in order: show tab 3, wait for the tab's header, tap it and take the intent it
     * started. Then pause and stop MainActivity, as when a screen covers it, and build the login
     * screen from that intent.
     */
    private void fromMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().indicatorView.setCurrentItem(3);
        await(() -> mineView() != null);
        mine = mineView();
        mine.findViewById(R.id.rl_header).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Stopping MainActivity lets codeLogin later bring it back with restart and resume.
        main.pause().stop();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = login.get();
    }

    @Test
    public void codeLogin() {
        fromMineTab();
        new SPUtils(activity).putLong("lastLoginTime", 0);  // an old session, 14 days are long over
        activity.et_phone.setText("13800000001");
        activity.bt_send_code.performClick();
        await(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        // While counting down the button is not clickable; the 51 to 60 range allows for seconds
        // already ticked during the await.
        assertFalse(activity.bt_send_code.isClickable());
        int left = Integer.parseInt(activity.bt_send_code.getText().toString());  // counts down from 60
        assertTrue(left > 50 && left <= 60);
        // Advances the main looper's clock by 60 seconds, so the countdown ends without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.bt_send_code.isClickable());

        // The code is read from the server, which recorded what it issued for this number.
        activity.et_code.setText(server.lastCode("13800000001"));
        activity.bt_login.performClick();
        await(activity::isFinishing);
        assertEquals(1001, DBManager.getInstance(activity).queryUserList().get(0).getUserId());
        // The stored login time was set to 0 above, so a value within the last 60 seconds shows
        // the login rewrote it.
        assertTrue(System.currentTimeMillis() - new SPUtils(activity).getLong("lastLoginTime", 0) < 60000);

        // MainActivity comes back to the front, and the kept Mine view must then show the
        // logged-in user's name.
        main.restart().resume();
        await(() -> "阿杰".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void passwordLoginAfterTheFlip() {
        fromMineTab();
        activity.rb_psw.performClick();
        await(() -> activity.rl_account.getVisibility() == View.VISIBLE);
        // Only one of the two forms is visible at a time.
        assertEquals(View.GONE, activity.rl_code.getVisibility());
        activity.et_account.setText("13900000001");
        activity.et_psw.setText("123456");
        activity.bt_login.performClick();
        await(activity::isFinishing);
        assertEquals("老马看盘", DBManager.getInstance(activity).queryUserList().get(0).getNickName());

        // The activity is finishing, yet flipping back still swaps the two forms.
        activity.rb_code.performClick();
        await(() -> activity.rl_code.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.rl_account.getVisibility());
    }

    @Test
    public void refusesBadInput() {
        fromMineTab();
        activity.bt_send_code.performClick();
        assertEquals("手机号不能为空", toast());
        // Eleven digits, but the number format check rejects it.
        activity.et_phone.setText("12345678901");
        activity.bt_send_code.performClick();
        assertEquals("请输入正确的手机号码", toast());
        activity.rb_psw.performClick();
        await(() -> activity.rl_account.getVisibility() == View.VISIBLE);
        activity.et_account.setText("13800000001");
        // Five characters, one short of the six-character minimum.
        activity.et_psw.setText("12345");
        activity.bt_login.performClick();
        assertEquals("密码最少为6位数", toast());
        // No code was ever issued for the refused number, so the check stopped it before any
        // request.
        assertNull(server.lastCode("12345678901"));
        assertFalse(activity.isFinishing());
        // No refused attempt stored a user.
        assertTrue(DBManager.getInstance(activity).queryUserList().isEmpty());
    }

    /** a login asked for by a tip sheet (fromWhere 101) goes back to it, which reloads: its author needs no buying */
    @Test
    public void loginFromATipSheetReturnsToIt() {
        // The sheet is opened directly with schemeId 7, and the test waits until the author's name
        // is shown.
        Intent sheetIntent = new Intent(RuntimeEnvironment.getApplication(), XinShuiDanNoPayActivity.class).putExtra("schemeId", "7");
        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, sheetIntent).setup().get();
        await(() -> "老马看盘".equals(sheet.tv_nickname.getText().toString()));
        assertEquals(View.VISIBLE, sheet.bt_buynow.getVisibility());
        sheet.bt_buynow.performClick();
        // Captures the login intent and request code the sheet asked for, so the result can be
        // sent back to it.
        ShadowActivity.IntentForResult asked = shadowOf(sheet).getNextStartedActivityForResult();
        login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup();
        activity = login.get();
        activity.rb_psw.performClick();
        activity.et_account.setText("13900000001");
        activity.et_psw.setText("123456");
        activity.bt_login.performClick();
        await(activity::isFinishing);
        // The login reports 101 back to the sheet that asked for it.
        assertEquals(101, shadowOf(activity).getResultCode());

        // Hands the login's result to the sheet as onActivityResult would. The sheet reloads, and
        // the buy button disappears because the logged-in user is the author.
        shadowOf(sheet).receiveResult(asked.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        await(() -> sheet.bt_buynow.getVisibility() == View.GONE);
    }

    /**
     * Returns null until the fragment exists, has a content view, and that view contains the
     * header, so the await in fromMineTab waits for all three.
     */
    private View mineView() {
        MineFragment f = find(main.get().getSupportFragmentManager(), MineFragment.class);
        return f == null || f.getContentView() == null || f.getContentView().findViewById(R.id.rl_header) == null ? null : f.getContentView();
    }
}
