/*
 * Checks that MainActivity's home tiles switch the pager to the rankings tab and show the chosen
 * list, and that the rankings fragment leaves EventBus when the activity is destroyed. Fragments
 * are located with the local find, first in the activity's manager and then in BillBoardFragment's
 * child manager, where the per-list fragments live. chosenTab reads which bottom bar word is in
 * the selected state.
 */
package com.belnora.xsds.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.fragment.bangdan.DXQFragment;
import com.belnora.xsds.ui.fragment.bangdan.JPFragment;
import com.belnora.xsds.ui.fragment.mainpage.BillBoardFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** the home tiles open the rankings tab, its word chosen in the bottom bar, on the 大小球 or the 竞彩 list */
    @Test
    public void homeTilesOpenTheChosenRanking() throws IOException {
        startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the tile, since the home content may not be inflated right after setup.
        await(() -> activity.findViewById(R.id.rl_daxiaoqiu) != null);

        activity.findViewById(R.id.rl_daxiaoqiu).performClick();
        // Index 2 is the third page, which is 榜单 in the bar order asserted on the next line.
        assertEquals(2, activity.sViewPager.getCurrentItem());
        // The expected string lists the four tab words in bar order, each followed by '|'.
        assertEquals("首页|赛程|榜单|我的|", texts(activity.indicatorView));
        await(() -> "榜单".equals(chosenTab(activity)));
        BillBoardFragment board = find(activity.getSupportFragmentManager(), BillBoardFragment.class);
        // The list fragment is added lazily to the child manager, so the condition re-runs find
        // until it is non-null before reading the fragment's content.
        await(() -> find(board.getChildFragmentManager(), DXQFragment.class) != null
                && texts(find(board.getChildFragmentManager(), DXQFragment.class).getContentView()).contains("大小球王"));

        activity.findViewById(R.id.rl_danguan).performClick();
        JPFragment jp = find(board.getChildFragmentManager(), JPFragment.class);
        await(() -> texts(jp.getContentView()).contains("竞彩阿森"));
        // The 竞彩 list must not carry the 大小球 master's row, so the second tile switches to that
        // list's own rankings.
        assertFalse(texts(jp.getContentView()).contains("大小球王"));
    }

    /** closing the launcher lets EventBus go of its rankings tab */
    @Test
    public void closingReleasesTheRankings() throws IOException {
        startServer();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Moving to the rankings tab creates BillBoardFragment, which must be registered before
        // the check.
        app.get().goBangdanFragment(1);
        BillBoardFragment board = find(app.get().getSupportFragmentManager(), BillBoardFragment.class);
        assertTrue(EventBus.getDefault().isRegistered(board));
        // Registration has to survive pause and stop and end only with destroy.
        app.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(board));
    }

    /** the word of the bottom tab that shows as chosen */
    private static String chosenTab(MainActivity activity) {
        // Every selected word is appended, so two selected tabs yield their words joined and none
        // yields "", which keeps the caller's await polling.
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < activity.indicatorView.getChildCount(); i++) {
            TextView word = activity.indicatorView.getChildAt(i).findViewById(R.id.tv_tab);
            if (word.isSelected()) chosen.append(word.getText());
        }
        return chosen.toString();
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type in the manager's list order, or null when none is
        // added yet; that null is why callers wrap it in await.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
