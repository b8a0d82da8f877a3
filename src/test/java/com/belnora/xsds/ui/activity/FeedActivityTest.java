/*
 * Logs in seed user 1001 and opens FeedActivity. It checks the text of an answered entry, then
 * sends new feedback and checks that it is listed first with an empty reply and that the input is
 * cleared.
 */
package com.belnora.xsds.ui.activity;

import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** seed user 1001 sees his answered feedback; a new one is listed first, not yet answered */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    @Test
    public void sendsFeedbackAndListsReplies() throws Exception {
        ScreenTestSupport.login("13800000001");
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // Waits for laid-out child views, not just adapter data, because text reads children by
        // index.
        ScreenTestSupport.await(() -> activity.recycler.getChildCount() > 0);
        int before = activity.recycler.getAdapter().getItemCount();
        // The last row holds the seeded answered feedback; its reply text contains a line break.
        assertEquals("比赛结束后约十分钟更新，\n届时在方案页查看。", text(activity, before - 1, R.id.tv_content));

        activity.et_content.setText("希望增加篮球比赛");
        activity.bt_submit.performClick();
        // Compares laid-out children with the earlier count, so it waits until the new row is
        // actually drawn.
        ScreenTestSupport.await(() -> activity.recycler.getChildCount() > before);
        assertEquals(before + 1, activity.recycler.getAdapter().getItemCount());
        assertEquals("希望增加篮球比赛", text(activity, 0, R.id.tv_title));
        // A new entry has no reply yet, so its content view is empty.
        assertEquals("", text(activity, 0, R.id.tv_content));
        assertEquals("", activity.et_content.getText().toString());
    }

    /**
     * getChildAt indexes laid-out children, so row matches the adapter position only while the
     * list starts at its top.
     */
    private static String text(FeedActivity activity, int row, int id) {
        return ((TextView) activity.recycler.getChildAt(row).findViewById(id)).getText().toString();
    }
}
