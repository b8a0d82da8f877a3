/*
 * Checks that NewsListActivity puts the pinned item first with its top mark showing, and that
 * tapping it starts WebActivity with the item's url. The built WebActivity must show the item's
 * title and load that same url. The wait for three rows makes sure the list is filled from server
 * data before the first row is read.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** the news list shows the top item first; a tap opens its page in WebActivity */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void rowOpensItsPage() throws Exception {
        ScreenTestSupport.startServer();
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ScreenTestSupport.await(() -> activity.recycler.getChildCount() >= 3);

        View row = activity.recycler.getChildAt(0);
        assertEquals("平台心水大师考核规则更新", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_istop).getVisibility());
        ScreenTestSupport.tap(activity.recycler, 0, View.NO_ID);
        // No wait comes before this, so the row tap must start the activity at once.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.site.example/news/3", page.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("平台心水大师考核规则更新", web.title.getText().toString());
        // The shadow web view records the url asked for, showing the page loaded the one passed in
        // the intent extra.
        assertEquals("http://m.site.example/news/3", shadowOf(web.web).getLastLoadedUrl());
    }
}
