/*
 * Checks CouperActivity's two tabs by the text in its pager. The unused coupon shows on the first
 * tab; after the second tab is selected, the used and the expired coupons show.
 */
package com.belnora.xsds.ui.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CouperActivityTest {

    /** the unused coupon on the first tab, the used and the expired one on the second */
    @Test
    public void showsUnusedThenUsedCoupons() throws IOException {
        login("13800000001");
        CouperActivity activity = Robolectric.buildActivity(CouperActivity.class).setup().get();
        // texts joins only VISIBLE TextViews, so this waits until the first tab's list has loaded.
        await(() -> texts(activity.sViewPager).contains("少侠免费券"));
        // This is checked only after the first tab's coupon appeared, so the absence is not just a
        // list still loading.
        assertFalse(texts(activity.sViewPager).contains("大侠免费券"));

        activity.tablaout.getTabAt(1).select();
        await(() -> texts(activity.sViewPager).contains("大侠免费券") && texts(activity.sViewPager).contains("大师免费券"));
    }
}
