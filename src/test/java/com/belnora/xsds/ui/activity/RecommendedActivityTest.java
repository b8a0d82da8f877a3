/*
 * Checks a master's published-tips screen, opened with the intent produced by the Mine tab's row.
 * Each tab's list is read straight from its RecomendAdapter data as a set of scheme ids. The four
 * tabs hold all tips, the not-started ones, the hits and the misses. Each fragment loads from the
 * server on its own once its tab is selected, so every check waits. Finally the single missed row
 * and its buyer count are tapped, and the test checks which screens they start for scheme 3.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.model.response.Recomend;
import com.belnora.xsds.ui.adapter.RecomendAdapter;
import com.belnora.xsds.ui.fragment.recomment.RecomendAllFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendHitFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendNoHitFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendNoStartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.mineRow;
import static com.belnora.xsds.ui.ScreenTestSupport.recycler;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendedActivityTest {

    /** 老马看盘's published tips under 全部/未开赛/命中/未命中; a row opens the tip, its buyer count opens the buyers */
    @Test
    public void listsMyTipsByResult() throws IOException {
        login("13900000001");
        RecommendedActivity a = Robolectric.buildActivity(RecommendedActivity.class, mineRow(R.id.rl_fadanrecomend)).setup().get();
        RecyclerView all = recycler(find(a.getSupportFragmentManager(), RecomendAllFragment.class));
        // The list may hold more than the eight seeded tips, so the test waits for at least eight
        // and then checks containment rather than equality.
        await(() -> ids(all).size() >= 8);
        assertTrue(ids(all).containsAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));

        // Selecting the tab is what brings its fragment up, so the tab must be selected before
        // find can locate that fragment.
        a.tablaout.getTabAt(1).select();
        RecyclerView pending = recycler(find(a.getSupportFragmentManager(), RecomendNoStartFragment.class));
        await(() -> ids(pending).containsAll(Arrays.asList(6, 7, 8)));
        a.tablaout.getTabAt(2).select();
        RecyclerView hit = recycler(find(a.getSupportFragmentManager(), RecomendHitFragment.class));
        // Hit and missed use set equality, so any extra tip in either tab fails the test.
        await(() -> ids(hit).equals(new HashSet<>(Arrays.asList(2, 4, 5))));
        a.tablaout.getTabAt(3).select();
        RecyclerView missed = recycler(find(a.getSupportFragmentManager(), RecomendNoHitFragment.class));
        await(() -> ids(missed).equals(new HashSet<>(Arrays.asList(3))));
        // Tip 3 is decided as missed, so it must not also be listed as not started.
        assertTrue(!ids(pending).contains(3));

        // The row needs a view holder before tap can reach it.
        await(() -> missed.findViewHolderForAdapterPosition(0) != null);
        // Tapping the row itself with View.NO_ID opens the tip sheet, while the ll_see_number tap
        // below opens the buyers list, both for scheme 3.
        tap(missed, 0, View.NO_ID);
        // The start may follow a callback, so the test peeks until an intent is queued;
        // getNextStartedActivity then consumes it, so the next await sees only the buyers screen.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(a).getNextStartedActivity();
        assertEquals(XinShuiDanNoPayActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("3", sheet.getStringExtra("schemeId"));
        tap(missed, 0, R.id.ll_see_number);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent buyers = shadowOf(a).getNextStartedActivity();
        assertEquals(SeePersonsActivity.class.getName(), buyers.getComponent().getClassName());
        assertEquals("3", buyers.getStringExtra("schemeId"));
    }

    /**
     * Collects schemeId values from the adapter's data rather than from visible rows, so
     * off-screen rows still count, while order and duplicates are dropped.
     */
    private static Set<Integer> ids(RecyclerView list) {
        Set<Integer> ids = new HashSet<>();
        for (Recomend r : ((RecomendAdapter) list.getAdapter()).getData()) ids.add(r.schemeId);
        return ids;
    }
}
