/*
 * Tests MsgCenterActivity's message lists: opening a message's detail page, deleting it by swipe
 * and confirming through a direct API query that it is gone, and a refresh that overlaps the
 * tapped message's read request. Lists are found through the fragments in the activity's support
 * manager; list returns null until SystemMsgFragment has a view, which the waits allow for.
 * tapThenRefresh is shared by both tabs and returns the detail extra of the activity that opened.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.model.request.MsgReq;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.ui.ScreenTestSupport;
import com.belnora.xsds.ui.fragment.msg.OfficialFragment;
import com.belnora.xsds.ui.fragment.msg.SystemMsgFragment;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** seed user 1002 reads his one system message in its detail page, then swipes it away */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    @Test
    public void readsThenDeletesAMessage() throws Exception {
        ScreenTestSupport.login("13800000002");
        MsgCenterActivity activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // The lookup is repeated inside the wait because the fragment's view may not exist yet.
        ScreenTestSupport.await(() -> list(activity) != null && list(activity).getChildCount() > 0);
        RecyclerView list = list(activity);

        ScreenTestSupport.tap(list, 0, View.NO_ID);
        ScreenTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        MsgDetailActivity page = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
        assertEquals("您充值的60心水币已到账", page.tv_detail.getText().toString());

        ((BaseItemDraggableAdapter) list.getAdapter()).onItemSwiped(list.getChildViewHolder(list.getChildAt(0)));
        // The adapter's onItemSwiped was called for the first row as a swipe would call it; the
        // delete is awaited through its toast.
        ScreenTestSupport.await(() -> "删除成功".equals(ScreenTestSupport.toast()));
        // The request asks for user 1002's first page with the same fields the list uses; an empty
        // result shows the server removed the message, not only the adapter row.
        MsgReq req = new MsgReq();
        req.actType = "151";
        req.current_userId = "1002";
        req.sendType = 1;
        req.currentPage = 1;
        // toBlocking().first() blocks the test thread until the first response is emitted.
        assertTrue(RetrofitManager.getAPIService().getMsgs(req).toBlocking().first().list.isEmpty());
    }

    /** seed user 1001 taps a message and pulls to refresh before the read reply comes: the tapped one still opens, on both tabs */
    @Test
    public void opensTheTappedMessageAfterARefresh() throws Exception {
        ScreenTestSupport.login("13800000001");
        MsgCenterActivity activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        assertEquals("一张少侠免费券已放入您的账户", tapThenRefresh(activity, SystemMsgFragment.class));
        // Setting the pager to index 1 shows OfficialFragment before the same steps run on it.
        activity.viewpager.setCurrentItem(1);
        assertEquals("海鸥连续三年晋级四强", tapThenRefresh(activity, OfficialFragment.class));
    }

    /** taps the first row of the page, refreshes it while the read reply waits for the main thread; the detail opened */
    private static String tapThenRefresh(MsgCenterActivity activity, Class<? extends LazyFragment> type) throws InterruptedException {
        LazyFragment page = ScreenTestSupport.find(activity.getSupportFragmentManager(), type);
        RecyclerView list = ScreenTestSupport.recycler(page);
        ScreenTestSupport.await(() -> list.getChildCount() > 0);
        ScreenTestSupport.tap(list, 0, View.NO_ID);
        // Polls at most 300 times 10 ms, about 3 s, until the main looper has queued work, meaning
        // the read reply is waiting; the refresh below then runs before that reply is handled, and
        // if nothing queues the loop just ends.
        for (int n = 0; n < 300 && shadowOf(Looper.getMainLooper()).isIdle(); n++) Thread.sleep(10);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        // The detail must still open with the tapped message's text even though the list was
        // reloaded in between.
        ScreenTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getStringExtra("detail");
    }

    /** the list of the first tab, system messages */
    private static RecyclerView list(MsgCenterActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the first tab's fragment counts, and only once its view exists.
            if (f instanceof SystemMsgFragment && f.getView() != null) return (RecyclerView) f.getView().findViewById(R.id.recycler);
        }
        return null;
    }
}
