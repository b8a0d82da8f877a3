/*
 * Opens the buyers list of tip 5 directly, passing schemeId as a String extra just as the
 * published-tips screen does. It then waits until a row shows the buyer 阿杰 with the 7 心水币 he paid.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class SeePersonsActivityTest {

    /** who bought 老马看盘's tip 5, opened as his published-tips list opens it */
    @Test
    public void listsTheBuyersOfMyTip() throws IOException {
        login("13900000001");
        // getStringExtra is how RecommendedActivityTest reads schemeId, so passing an int here
        // would not match what this screen receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeePersonsActivity.class).putExtra("schemeId", "5");
        SeePersonsActivity activity = Robolectric.buildActivity(SeePersonsActivity.class, intent).setup().get();
        await(() -> texts(activity.recycler).contains("阿杰|7心水币|"));
    }
}
