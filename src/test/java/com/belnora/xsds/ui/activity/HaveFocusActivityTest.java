/*
 * A user who follows nobody opens HaveFocusActivity, which offers the masters in a FocusDialog.
 * The test follows all of them from the offer, checks that the list fills with all four, then
 * unfollows the first row with a tap on its icon.
 */
package com.belnora.xsds.ui.activity;

import android.app.Dialog;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.adapter.HaveFocusAdapter;
import com.belnora.xsds.view.dialog.FocusDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HaveFocusActivityTest {

    /** a user who follows nobody is offered the masters, follows them all, then drops one */
    @Test
    public void followAllFromTheOfferThenUnfollowOne() throws IOException {
        login("13800000002");
        HaveFocusActivity activity = Robolectric.buildActivity(HaveFocusActivity.class).setup().get();
        // The offer dialog opens only after the empty follow list is answered, so the test waits
        // for it instead of reading it at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof FocusDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The dialog appears before its names load, so the test waits for a known name in its
        // views.
        await(() -> texts(offer.getWindow().getDecorView()).contains("胜负师"));

        offer.findViewById(R.id.tv_focus_all).performClick();
        HaveFocusAdapter adapter = (HaveFocusAdapter) activity.recycler.getAdapter();
        // Four is the number of masters the offer follows; row 0 must also be laid out before it
        // can be tapped.
        await(() -> adapter.getData().size() == 4 && activity.recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("全部关注成功", toast());
        assertTrue(texts(activity.recycler).contains("老马看盘"));

        // The name is kept before the tap so its absence can be checked once the row is gone.
        String first = adapter.getData().get(0).nickName;
        // A real touch at the centre of the follow icon, so the adapter's own child click handling
        // runs.
        tap(activity.recycler, 0, R.id.img_collect);
        await(() -> adapter.getData().size() == 3);
        assertEquals("取消关注成功", toast());
        assertTrue(!texts(activity.recycler).contains(first));
    }
}
