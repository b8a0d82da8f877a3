/*
 * Runs the home screen under Robolectric against the local test server: MainActivity is built, its
 * HomeFragment is looked up in the fragment manager, and every check on loaded data first waits
 * for the asynchronous feed. Clicks on the banner, the notice marquee and the two tab indicators
 * are checked in two ways: through the intents the activity started and through the text of the
 * two recycler lists. The rules dialog is agreed once. A second MainActivity built afterwards must
 * not show it again, because the agreement is stored through SPUtils.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.ui.activity.NewsListActivity;
import com.belnora.xsds.ui.activity.WebActivity;
import com.belnora.xsds.utils.SPUtils;
import com.belnora.xsds.view.dialog.RuleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** the start fills the home feed from the stand-in; banner, notice and tabs act; the rules show once */
    @Test
    public void feedAndRules() throws IOException {
        // The server is started before MainActivity is built, because the feed is loaded with no
        // further action once setup has run.
        startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        // The feed arrives asynchronously, so the later reads of the content text only run after
        // await sees the master entry; each expected entry is matched with its trailing '|'.
        await(() -> texts(home.getContentView()).contains("大小球王|"));
        String feed = texts(home.getContentView());
        assertTrue(feed, feed.contains("东岸联赛第12轮前瞻：青龙主场迎战白虎|") && feed.contains("老马看盘|") && feed.contains("竞彩阿森|"));

        // The banner view's first child is its ViewPager, and the server's banner data must give
        // it exactly three pages.
        ViewPager banner = (ViewPager) home.convenientBanner.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Auto-turning is stopped and the pager is pinned to page 0, so no page change can race
        // the clicks below.
        home.convenientBanner.stopTurning();
        banner.setCurrentItem(0, false);
        for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();  // only the first has a link
        // getNextStartedActivity hands back and removes the oldest started intent. The first call
        // therefore sees the banner's WebActivity intent, and the null after it proves that no
        // other page started anything.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.site.example/news/1", web.getStringExtra("url"));
        assertEquals("周末焦点战", web.getStringExtra("title"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The banner intents were already consumed, so the next started intent can only come from
        // this marquee click.
        home.marqueeView.getChildAt(0).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        home.dashi_reyclerIndicatorView.getChildAt(3).performClick();  // 大小球
        await(() -> texts(home.recycler_dashi).startsWith("大小球王|") && !texts(home.recycler_dashi).contains("老马看盘|"));  // cleared first, then filled
        home.fengyun_reyclerIndicatorView.getChildAt(1).performClick();  // 亚盘
        await(() -> texts(home.recycler_fengyun).contains("老马看盘|"));
        // The list is replaced when the tab changes, not appended to, so a master of another play
        // type must be gone.
        assertFalse(texts(home.recycler_fengyun).contains("竞彩阿森|"));

        RuleDialog rules = null;
        // The last RuleDialog shown is kept; if none was shown, rules stays null and the click
        // below fails the test.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof RuleDialog) rules = (RuleDialog) d;
        rules.findViewById(R.id.bt_agree).performClick();
        assertFalse(rules.isShowing());
        // Reading with a default of true proves that the agree click actually wrote false.
        assertFalse(new SPUtils(RuntimeEnvironment.getApplication()).getBoolean("ruleFirst", true));
        // Dialogs at this index and beyond can only come from the second MainActivity, so none of
        // them may be a RuleDialog.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = shown; i < ShadowDialog.getShownDialogs().size(); i++) {
            assertFalse(ShadowDialog.getShownDialogs().get(i) instanceof RuleDialog);
        }
    }
}
