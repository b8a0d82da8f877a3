/*
 * Tests CourseFragment's schedule tab in MainActivity against the local server: the 未开赛 page and
 * league filter, the other three pages, following and unfollowing matches, and the match detail's
 * tip tabs. openSchedule builds a fresh app each time and waits until CourseFragment and its child
 * NoStartFragment exist and the list is loaded. It then returns that list, whose fragment is kept
 * in course for later tab switches. Fragments are found through find() on fragment managers, and
 * rows are tapped through tap(). close runs both from openSchedule and after each test, so
 * requests still in flight die with the old activity.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.ui.activity.MatchDetailActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.fragment.coursedetail.FinishedFragment;
import com.belnora.xsds.ui.fragment.coursedetail.HaveFocusedFragment;
import com.belnora.xsds.ui.fragment.coursedetail.NoStartFragment;
import com.belnora.xsds.ui.fragment.coursedetail.OnGoingFragment;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_DXQFragment;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_JPFragment;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_YPFragment;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.mainpage.indicator.Indicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.recycler;
import static com.belnora.xsds.ui.ScreenTestSupport.rowOf;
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
public class CourseFragmentTest {

    /**
     * Holds the running app, so it can be ended before the app is reopened and after the test.
     */
    private ActivityController<MainActivity> app;
    private MainActivity main;
    /**
     * Set inside openSchedule's wait; the tests use it for the toolbar and tabs.
     */
    private CourseFragment course;

    /** starts the app and opens the 赛程 tab, its 未开赛 page loaded */
    private RecyclerView openSchedule() {
        // A second call in the same test, such as after logging in, ends the earlier app first.
        close();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        ((Indicator) main.findViewById(R.id.main_indicator)).setCurrentItem(1);
        // The assignment sits inside the polled condition, so course is set on the attempt that
        // finds the fragment. Its view and its child NoStartFragment must also exist before the
        // list is read.
        await(() -> (course = find(main.getSupportFragmentManager(), CourseFragment.class)) != null && course.getContentView() != null
                && find(course.getChildFragmentManager(), NoStartFragment.class) != null);
        RecyclerView list = recycler(find(course.getChildFragmentManager(), NoStartFragment.class));
        await(() -> texts(list).contains("海鸥 : 雪豹"));
        return list;
    }

    /** the 未开赛 page lists every league; the filter keeps only the chosen one; a page with no data offers no filter */
    @Test
    public void filtersTheScheduleByLeague() throws IOException {
        startServer();
        // Logged out, the followed page later shows its login prompt.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        RecyclerView list = openSchedule();
        assertTrue(texts(list).contains("青龙 : 白虎"));

        course.toolbar.getMenu().performIdentifierAction(R.id.shaixuan, 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = pop.getContentView().findViewById(R.id.filter_grid);
        // The filter grid fills asynchronously and must show three league buttons.
        await(() -> grid.getChildCount() == 3);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button b = grid.getChildAt(i).findViewById(R.id.filter_content);
            // Only the "北区杯" button is clicked, so that league is the one kept.
            if (b.getText().toString().equals("北区杯")) b.performClick();
        }
        pop.getContentView().findViewById(R.id.bt_make_sure).performClick();
        // The filtered list has dropped matches named "青龙" and kept the chosen league's match.
        await(() -> !texts(list).contains("青龙"));
        assertTrue(texts(list).contains("海鸥 : 雪豹"));

        // Tabs 1, 2 and 3 hold the ongoing, finished and followed pages.
        course.tablaout.getTabAt(1).select();
        RecyclerView going = recycler(find(course.getChildFragmentManager(), OnGoingFragment.class));
        await(() -> texts(going).contains("雪豹 : 金狮"));
        course.tablaout.getTabAt(2).select();
        RecyclerView finished = recycler(find(course.getChildFragmentManager(), FinishedFragment.class));
        await(() -> texts(finished).contains("白虎 : 赤狐"));
        // The finished page doesn't repeat the match listed as ongoing.
        assertFalse(texts(finished).contains("雪豹 : 金狮"));

        course.tablaout.getTabAt(3).select();
        HaveFocusedFragment focused = find(course.getChildFragmentManager(), HaveFocusedFragment.class);
        await(() -> focused.getContentView() != null && texts(focused.getContentView()).contains("您还没有登录哦"));
        ErrorUtil.toast = null;
        course.toolbar.getMenu().performIdentifierAction(R.id.shaixuan, 0);
        // On the followed page with no data, the filter is refused at once with a toast.
        assertEquals("无筛选方案", toast());
    }

    /** a logged-out user is asked to log in; a user follows a match, finds it under 已关注, then drops it */
    @Test
    public void followsAndUnfollowsAMatch() throws IOException {
        startServer();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        RecyclerView out = openSchedule();
        ErrorUtil.toast = null;
        // Tapping the row's follow view while logged out only brings the login prompt toast.
        tap(out, rowOf(out, "海鸥 : 雪豹"), R.id.tv_focus);
        await(() -> "登录后才能关注哦".equals(toast()));

        login("13800000001");
        // Reopens the app, so that the schedule is loaded for the user just logged in.
        RecyclerView list = openSchedule();
        int row = rowOf(list, "海鸥 : 雪豹");
        tap(list, row, R.id.tv_focus);
        // Success shows both as a toast and as "已关注" on the same row.
        await(() -> "关注成功".equals(toast()) && texts(list.findViewHolderForAdapterPosition(row).itemView).contains("已关注"));

        course.tablaout.getTabAt(3).select();
        RecyclerView followed = recycler(find(course.getChildFragmentManager(), HaveFocusedFragment.class));
        await(() -> texts(followed).contains("海鸥 : 雪豹"));
        // The followed list also holds "青龙 : 白虎", which was already followed for this account.
        assertTrue(texts(followed).contains("青龙 : 白虎"));

        tap(followed, rowOf(followed, "海鸥 : 雪豹"), R.id.tv_focus);
        await(() -> "取消关注成功".equals(toast()));
        // Leaving the followed tab and coming back makes the list reload without the dropped
        // match.
        course.tablaout.getTabAt(0).select();
        course.tablaout.getTabAt(3).select();
        await(() -> !texts(followed).contains("海鸥 : 雪豹"));
    }

    /** a match row opens its detail, whose 竞彩/亚盘/大小球 tabs list the match's tips; a tip opens its sheet */
    @Test
    public void matchDetailListsItsTips() throws IOException {
        startServer();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        RecyclerView list = openSchedule();
        tap(list, rowOf(list, "青龙 : 白虎"), View.NO_ID);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());

        MatchDetailActivity detail = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        // The detail header names the tapped match's left side.
        assertTrue(texts(detail.findViewById(R.id.tv_name_left)).contains("青龙"));
        XQ_JPFragment jp = find(detail.getSupportFragmentManager(), XQ_JPFragment.class);
        // The first detail tab loads first; the tip lists fill asynchronously.
        await(() -> jp.getContentView() != null && texts(jp.getContentView()).contains("竞彩阿森"));
        assertTrue(texts(jp.getContentView()).contains("胜负师"));
        assertFalse(texts(jp.getContentView()).contains("老马看盘"));

        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        XQ_YPFragment yp = find(detail.getSupportFragmentManager(), XQ_YPFragment.class);
        await(() -> yp.getContentView() != null && texts(yp.getContentView()).contains("老马看盘"));
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(2).select();
        XQ_DXQFragment dxq = find(detail.getSupportFragmentManager(), XQ_DXQFragment.class);
        // The 大小球 tab has no tips, so its empty view becomes visible.
        await(() -> dxq.getContentView() != null && dxq.getContentView().findViewById(R.id.ll_no_dan).getVisibility() == View.VISIBLE);

        RecyclerView tips = yp.getContentView().findViewById(R.id.recycler);
        // The first tip in the 亚盘 list must open the sheet with schemeId "7".
        tap(tips, 0, View.NO_ID);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        assertEquals(XinShuiDanNoPayActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("7", sheet.getStringExtra("schemeId"));
    }

    /** ends the app, dropping its requests still in flight (they would land in the next test) */
    @After
    public void close() {
        // Walks the activity through pause and stop before destroy, as in a normal teardown.
        if (app != null) app.pause().stop().destroy();
        // Cleared so the next openSchedule or @After call doesn't end the app twice.
        app = null;
    }
}
