/*
 * Exercises MasterInfoActivity: opening a master's profile from the home list, following and
 * unfollowing from the profile, from a tip sheet and from FocusDialog, and a profile for an id the
 * server does not know. The h1600dp qualifier gives a tall screen so that more rows are laid out
 * at once. profile builds the activity straight from an intent carrying dashi_userId and waits
 * until the nickname is filled, which marks the load as done. Follower counts are compared through
 * the tv_fans text.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.view.dialog.FocusDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.rowOf;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MasterInfoActivityTest {

    /** a master on the home page opens his profile: record, hit-rate chart, last results and plans; a plan opens its sheet */
    @Test
    public void profileShowsRecordChartAndPlans() throws IOException {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView masters = main.findViewById(R.id.recycler_dashi);
        // Rows arrive after the server answers, so the wait comes before rowOf looks the row up by
        // its text.
        await(() -> texts(masters).contains("老马看盘"));
        tap(masters, rowOf(masters, "老马看盘"), View.NO_ID);
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity on the
        // next line.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);

        MasterInfoActivity a = Robolectric.buildActivity(MasterInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> "老马看盘".equals(a.tv_nick.getText().toString()) && texts(a.recycler).contains("青龙  VS  白虎"));
        assertEquals("3中2", a.tv_7.getText().toString());
        BarDataSet bars = (BarDataSet) a.mChart.getData().getDataSetByIndex(0);
        // A delta of 0 demands an exact float match for the chart entries, so any change in how
        // the bar values are computed or rounded breaks these checks.
        assertEquals(66f, bars.getEntryForIndex(0).getY(), 0);
        assertEquals(75f, bars.getEntryForIndex(2).getY(), 0);
        assertEquals(5, a.recycler_state.getAdapter().getItemCount());

        tap(a.recycler, rowOf(a.recycler, "青龙  VS  白虎"), View.NO_ID);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(a).getNextStartedActivity();
        assertEquals(XinShuiDanNoPayActivity.class.getName(), sheet.getComponent().getClassName());
        // The extra is read as a String, so the sheet intent must carry the plan id as text.
        assertEquals("7", sheet.getStringExtra("schemeId"));
    }

    /** logged out the profile refuses; a user follows and drops a master on his profile, on a tip sheet and in the dialog */
    @Test
    public void followsAndUnfollowsAMaster() throws IOException {
        startServer();
        // Clearing the store logs the user out before the first profile, where following must be
        // refused with a toast.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        MasterInfoActivity out = profile("2002");
        out.tv_focus.performClick();
        assertEquals("登录后才能关注哦", toast());

        login("13800000001");
        MasterInfoActivity a = profile("2002");
        // The starting count is read, not fixed, so the test holds for any seeded number: a follow
        // takes it from 10 to 11 and the unfollow back to 10.
        int fans = Integer.parseInt(a.tv_fans.getText().toString());
        a.tv_focus.performClick();
        // The expected count is built as text because it is compared with what the view shows.
        await(() -> ("" + (fans + 1)).equals(a.tv_fans.getText().toString()));
        a.tv_focus.performClick();
        await(() -> ("" + fans).equals(a.tv_fans.getText().toString()));
        assertEquals("取消关注成功", toast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinShuiDanNoPayActivity.class).putExtra("schemeId", "15");
        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, intent).setup().get();
        await(() -> "竞彩阿森".equals(sheet.tv_nickname.getText().toString()));
        sheet.tv_focus.performClick();
        // A follow from the sheet is awaited as an empty toast text, not the profile's message.
        await(() -> "".equals(toast()));
        // A freshly loaded profile shows one more fan than at the start, so the follow made on the
        // sheet is kept by the server.
        assertEquals(fans + 1 + "", profile("2002").tv_fans.getText().toString());
        sheet.tv_focus.performClick();
        await(() -> "取消关注成功".equals(toast()));

        login("13900000002");
        // The activity is built only so it shows FocusDialog; the dialog is reached through shown.
        Robolectric.buildActivity(HaveFocusActivity.class).setup();
        await(() -> shown(FocusDialog.class) != null);
        RecyclerView offered = shown(FocusDialog.class).findViewById(R.id.recycler);
        // Row 0 needs a view holder before tap can click its child view.
        await(() -> offered.findViewHolderForAdapterPosition(0) != null);
        // Tapping img_collect on the same row twice follows and then unfollows, each with its own
        // toast text.
        tap(offered, 0, R.id.img_collect);
        await(() -> "关注成功".equals(toast()));
        tap(offered, 0, R.id.img_collect);
        await(() -> "取消关注".equals(toast()));
    }

    /** a profile that could not be loaded (an unknown master) stays open; its tabs, follow button and pull-to-refresh do nothing */
    @Test
    public void anUnknownMasterStaysOpen() throws IOException {
        login("13800000001");
        // Clearing ErrorUtil.toast first lets the next wait see only an error raised by this load.
        ErrorUtil.toast = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterInfoActivity.class).putExtra("dashi_userId", "9999");
        MasterInfoActivity a = Robolectric.buildActivity(MasterInfoActivity.class, intent).setup().get();
        await(() -> toast() != null);
        a.rb_resume.performClick();
        a.rb_honor.performClick();
        a.tv_focus.performClick();
        // onRefresh is called directly instead of a pull gesture.
        a.onRefresh();
        // None of the taps may close the screen, and the nickname stays empty because no profile
        // was loaded.
        assertFalse(a.isFinishing());
        assertEquals("", a.tv_nick.getText().toString());
    }

    private static MasterInfoActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterInfoActivity.class).putExtra("dashi_userId", userId);
        MasterInfoActivity a = Robolectric.buildActivity(MasterInfoActivity.class, intent).setup().get();
        // A non-empty nickname marks a finished load; a failing id never meets this, so
        // anUnknownMasterStaysOpen builds its activity without this helper.
        await(() -> a.tv_nick.getText().length() > 0);
        return a;
    }
}
