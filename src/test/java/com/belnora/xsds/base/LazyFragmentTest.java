/*
 * Checks LazyFragment's lazy lifecycle under Robolectric, using a fragment that counts its lazy
 * create, start and stop callbacks. One test puts three such fragments in a ViewPager with a
 * FragmentStatePagerAdapter and pages between them. It checks that a page loads on first show,
 * starts on each show, stops when left, and loads again after the adapter removes and re-adds it.
 * The other adds a fragment straight into a container and follows the host activity through stop
 * and start.
 */
package com.belnora.xsds.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.belnora.xsds.mvp.BasePresenter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    /**
     * createPresenter returns null, so the fragment runs without a presenter.
     */
    public static class CountingFragment extends LazyFragment<BasePresenter> {
        int created, started, stopped;

        @Override protected BasePresenter createPresenter() { return null; }

        @Override protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            created++;
        }

        @Override protected void onFragmentStartLazy() { started++; }

        @Override protected void onFragmentStopLazy() { stopped++; }
    }

    /**
     * Comparing the three counters as one list makes a failure show all of them together.
     */
    private static void assertCounts(CountingFragment f, int created, int started, int stopped) {
        assertEquals(Arrays.asList(created, started, stopped), Arrays.asList(f.created, f.started, f.stopped));
    }

    /** ViewPager 里：翻到哪页才加载哪页，只加载一次；每次翻到都 start，翻走 stop */
    @Test
    public void inPagerLoadsOnFirstShowAndStartsOnEachShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final List<CountingFragment> pages = Arrays.asList(new CountingFragment(), new CountingFragment(), new CountingFragment());
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) { return pages.get(position); }
            @Override public int getCount() { return pages.size(); }
        });
        // Measuring and laying out at a fixed 480x800 makes the pager create and show page 0
        // inside the test.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        assertCounts(pages.get(0), 1, 1, 0);
        // Page 1 is built as the offscreen neighbour but not shown, so none of its callbacks have
        // run.
        assertCounts(pages.get(1), 0, 0, 0);

        pager.setCurrentItem(1, false);
        // Leaving page 0 stops it once; page 1 is created and started on its first show.
        assertCounts(pages.get(0), 1, 1, 1);
        assertCounts(pages.get(1), 1, 1, 0);

        pager.setCurrentItem(0, false);
        // Returning starts page 0 a second time without creating it again.
        assertCounts(pages.get(0), 1, 2, 1);
        assertCounts(pages.get(1), 1, 1, 1);

        // 第 0 页被 FragmentStatePagerAdapter 移除后同一实例再加回来：重新懒加载
        pager.setCurrentItem(2, false);
        // From page 2, page 0 lies beyond the default offscreen limit of one, so the state adapter
        // removed it; re-adding the same instance runs its lazy create a second time.
        pager.setCurrentItem(0, false);
        assertEquals(2, pages.get(0).created);
    }

    /** 直接添加的 fragment：创建时就可见，马上加载；宿主每次 start 都 start */
    @Test
    public void addedDirectlyLoadsAtOnceAndStartsWithHost() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        container.setId(View.generateViewId());
        controller.get().setContentView(container);
        CountingFragment fragment = new CountingFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        // commitNow applies the add synchronously, so the counts can be checked at once.
        assertCounts(fragment, 1, 1, 0);

        // Stopping the host stops the fragment.
        controller.pause().stop();
        assertCounts(fragment, 1, 1, 1);
        // Restarting the host starts the fragment again without recreating it.
        controller.start().resume();
        assertCounts(fragment, 1, 2, 1);
    }
}
