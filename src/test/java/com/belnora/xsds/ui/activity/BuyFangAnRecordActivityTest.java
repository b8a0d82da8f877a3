/*
 * Opens the bought-tips list for a seeded user and waits until the answer is shown. It checks the
 * order by schemeId and that the first row's nickname is displayed. It then taps that row and
 * checks that XinShuiDanNoPayActivity is started with the row's schemeId.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnora.xsds.model.response.BuyRecord;
import com.belnora.xsds.ui.adapter.BuyRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyFangAnRecordActivityTest {

    /** the tips the user bought, newest first (the seed user bought tip 21 after tip 5); a row opens the tip */
    @Test
    public void listsBoughtTipsAndOpensOne() throws IOException {
        login("13800000001");
        BuyFangAnRecordActivity activity = Robolectric.buildActivity(BuyFangAnRecordActivity.class).setup().get();
        BuyRecordAdapter adapter = (BuyRecordAdapter) activity.recycler.getAdapter();
        // Waits for both the data and a laid-out row 0, because findViewHolderForAdapterPosition
        // returns null until layout, and tap needs that holder.
        await(() -> adapter.getData().size() >= 2 && activity.recycler.findViewHolderForAdapterPosition(0) != null);
        List<Integer> ids = new ArrayList<>();
        for (BuyRecord r : adapter.getData()) ids.add(r.schemeId);
        // The order is checked by index: [21, 5] passes and [5, 21] fails, as does a list missing
        // 21. The list itself is the failure message.
        assertTrue(ids.toString(), ids.indexOf(21) >= 0 && ids.indexOf(21) < ids.indexOf(5));
        assertTrue(texts(activity.recycler).contains(adapter.getData().get(0).nickName));

        // View.NO_ID makes tap press the centre of the whole row rather than a child view.
        tap(activity.recycler, 0, View.NO_ID);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XinShuiDanNoPayActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a String, so the int id is compared as text, for example "21".
        assertEquals("" + ids.get(0), next.getStringExtra("schemeId"));
    }
}
