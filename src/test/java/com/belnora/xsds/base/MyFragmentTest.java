/*
 * Checks MyFragment inside a ViewPager with a FragmentPagerAdapter. Each Page inflates a layout,
 * binds its nick TextView and records that view in loaded when initData runs. The test pages away
 * and back to see that the first view loads once. It then pushes page 0 out of range so its view
 * is destroyed, and checks that the rebuilt view loads again with its own bound TextView.
 */
package com.belnora.xsds.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    public static class Page extends MyFragment {
        @BindView(R.id.tv_nick)
        TextView tv_nick;
        final List<TextView> loaded = new ArrayList<>();

        @Override protected int getLayoutId() { return R.layout.item_see_person; }

        @Override protected void initView() { }

        @Override protected void initData() { loaded.add(tv_nick); }
    }

    /**
     * ButterKnife finds a binding by the target's class name plus _ViewBinding, so this nested
     * class is the binding used for Page and fills tv_nick from the inflated view.
     */
    public static class Page_ViewBinding implements Unbinder {
        public Page_ViewBinding(Page target, View source) {
            target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        }

        @Override public void unbind() { }
    }

    /** a page binds its views and loads once when first shown, not again on each return; a new view loads again */
    @Test
    public void pageBindsAndLoadsOncePerView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final List<Page> pages = Arrays.asList(new Page(), new Page(), new Page());
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) { return pages.get(position); }
            @Override public int getCount() { return pages.size(); }
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        Page first = pages.get(0);
        // loaded holds exactly the TextView from page 0's own content, so binding ran before
        // initData.
        assertEquals(Arrays.asList(first.getContentView().findViewById(R.id.tv_nick)), first.loaded);

        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        // Returning to a page whose view still exists does not call initData again.
        assertEquals(1, first.loaded.size());

        pager.setCurrentItem(2, false);  // page 0's view is destroyed
        pager.setCurrentItem(0, false);
        // The first entry is kept and the new one is the rebuilt view's TextView, so each view
        // loads exactly once.
        assertEquals(Arrays.asList(first.loaded.get(0), first.getContentView().findViewById(R.id.tv_nick)), first.loaded);
    }
}
