/*
 * Drives the logout path and the case of a user removed from the local store, using Robolectric
 * activities and the ScreenTestSupport helpers. Each test seeds a login, builds MainActivity and
 * reaches the Mine page through the mine helper. It then checks which rows show before and after
 * the user record is gone. The first test follows each started intent by hand, building the next
 * activity from the intent the previous one started.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** 我的 → 个人信息 → 退出: the stored user is wiped, the push alias reset, 我的 shows logged out, without a master's rows */
    @Test
    public void logOut() throws IOException {
        login("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        // The expected name is read from the stored user instead of being written out, so the wait
        // holds for whatever nickname the login seeded.
        String nick = DBManager.getInstance(RuntimeEnvironment.getApplication()).queryUserList().get(0).getNickName();
        // contentEquals compares with the CharSequence from getText, which need not be a String;
        // the wait is needed because the name is filled in asynchronously.
        await(() -> nick.contentEquals(((TextView) mine.findViewById(R.id.tv_name)).getText()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_fadanrecomend).getVisibility());
        mine.findViewById(R.id.rl_header).performClick();
        // getNextStartedActivity removes the intent it returns, so it is read once; Robolectric
        // does not launch it, hence the explicit build on the next line.
        Intent info = shadowOf(main).getNextStartedActivity();
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class, info).setup().get();

        personal.findViewById(R.id.rl_tuichu).performClick();
        assertTrue(DBManager.getInstance(RuntimeEnvironment.getApplication()).queryUserList().isEmpty());
        // Only the last log entry under the tag "print" is compared, so any later "print" entry
        // logged before this line would make the check fail.
        assertEquals("设置别名------>null", ShadowLog.getLogsForTag("print").get(ShadowLog.getLogsForTag("print").size() - 1).msg);
        Intent back = shadowOf(personal).getNextStartedActivity();
        // Masking with the flag checks only that CLEAR_TOP is set, whatever other flags the intent
        // also carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        View after = mine(Robolectric.buildActivity(MainActivity.class, back).setup().get());
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_pleaselogin).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.rl_info).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.rl_fabutuijian).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.rl_fadanrecomend).getVisibility());
    }

    /** a user wiped from the store elsewhere (logged out, frozen) leaves 我的 logged out when the app comes back */
    @Test
    public void mineForgetsAUserWipedMeanwhile() throws IOException {
        login("13900000001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mine(app.get());
        await(() -> "老马看盘".contentEquals(((TextView) mine.findViewById(R.id.tv_name)).getText()));
        // Wipes the store behind the running activity, as another screen clearing the user would.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        // Walks the same activity through pause, stop, restart and resume, so the Mine page must
        // re-read the store in those callbacks; the same view is then checked without another tab
        // tap.
        app.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_pleaselogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_fadanrecomend).getVisibility());
    }

    /** taps the 我的 tab and returns its page */
    private static View mine(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.main_indicator)).getChildAt(3).performClick();
        // Relies on the tab click above having added MineFragment to the support fragment manager;
        // child 3 is 我的 in the bar order that MainActivityTest asserts.
        return find(main.getSupportFragmentManager(), MineFragment.class).getContentView();
    }
}
