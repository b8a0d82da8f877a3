package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyFangAnRecordActivityTest {

    /** J20: the tips the user bought, newest first; a row opens the tip */
    @Test
    public void listsBoughtTipsAndOpensOne() throws IOException {
        login("13800000001");
        BuyFangAnRecordActivity activity = Robolectric.buildActivity(BuyFangAnRecordActivity.class).setup().get();
        await(() -> activity.recycler.findViewHolderForAdapterPosition(1) != null);
        String shown = texts(activity.recycler);
        assertTrue(shown, shown.indexOf("大小球王") < shown.indexOf("老马看盘") && shown.contains("白虎"));

        tap(activity.recycler, 0, View.NO_ID);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XinShuiDanNoPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("schemeId"));
    }
}
