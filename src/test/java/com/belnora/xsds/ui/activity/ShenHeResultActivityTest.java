/*
 * Follows the master application flow one activity at a time: each step clicks a button, takes the
 * intent the activity recorded and builds the next screen from it. applyStatus opens MainActivity,
 * switches to the Mine tab and taps the apply row. The screen it returns therefore depends on the
 * logged-in user's application state on the server. A refused user re-applies through the
 * protocol, real-name and type screens, after which the same tap shows the review loading state. A
 * user in assessment instead sees his progress.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.find;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShenHeResultActivityTest {

    /** a refused application shows its reason; re-applying through the protocol, real name and type ends in review */
    @Test
    public void refusedThenReappliesIntoReview() throws IOException {
        login("13800000002");
        // For 13800000002 the server holds a refused application, so the apply tap opens
        // ShenHeResultActivity with the failure and its reason.
        ShenHeResultActivity refused = Robolectric.buildActivity(ShenHeResultActivity.class, applyStatus()).setup().get();
        assertEquals("资料审核失败", refused.tv_result.getText().toString());
        assertEquals("个人简介过于简单，请补充后重新申请", refused.tv_reason.getText().toString());

        refused.bt_type.performClick();
        PlatformProtocolActivity protocol = Robolectric.buildActivity(PlatformProtocolActivity.class, shadowOf(refused).getNextStartedActivity()).setup().get();
        protocol.bt_agree.performClick();
        ShiMingActivity shiMing = Robolectric.buildActivity(ShiMingActivity.class, shadowOf(protocol).getNextStartedActivity()).setup().get();
        shiMing.et_name.setText("周小");
        // An 18-character number, which clears the real-name screen's 15-digit minimum.
        shiMing.et_idcard.setText("440301199205051238");
        shiMing.bt_send.performClick();
        // Submitting is asynchronous; the screen finishing means the real name was accepted and
        // the success screen's intent was recorded.
        await(shiMing::isFinishing);
        ShiMingSuccessActivity named = Robolectric.buildActivity(ShiMingSuccessActivity.class, shadowOf(shiMing).getNextStartedActivity()).setup().get();
        named.bt_next.performClick();
        ChooseTypeActivity type = Robolectric.buildActivity(ChooseTypeActivity.class, shadowOf(named).getNextStartedActivity()).setup().get();
        type.et_resume.setText("八年亚盘研究，专注东岸联赛，补充了近两季的战绩记录");
        type.bt_submit.performClick();
        // Finishing after submit means the new application was accepted, so the server now holds
        // it for review.
        await(type::isFinishing);

        // A fresh applyStatus builds a new MainActivity, so the status is read again and now leads
        // to the review state.
        ShenHeResultActivity review = Robolectric.buildActivity(ShenHeResultActivity.class, applyStatus()).setup().get();
        // In review only the loading block shows, and the result layout is hidden.
        assertEquals(View.VISIBLE, review.ll_loading.getVisibility());
        assertEquals(View.GONE, review.ll_layout.getVisibility());
    }

    /** a user in assessment sees his deadline, record against the target and the tips published since applying */
    @Test
    public void assessmentShowsProgress() throws IOException {
        login("13700000001");
        // For a user in assessment the same apply tap leads to ApplyingActivity, which is built
        // from the returned intent.
        ApplyingActivity a = Robolectric.buildActivity(ApplyingActivity.class, applyStatus()).setup().get();
        await(() -> "新人小李".equals(a.tv_name.getText().toString()));
        assertTrue(a.tv_current_zj.getText().toString().startsWith("当前战绩：4中"));
        // tv_end shows the deadline value the server returns for this user, and four tips back
        // both the record line and the adapter count.
        assertEquals("10", a.tv_end.getText().toString());
        assertEquals(4, a.recycler.getAdapter().getItemCount());
        assertTrue(texts(a.recycler).contains("赤狐"));
    }

    /** taps 申请心水大师 on the Mine tab and hands back the screen the application status (134) opens */
    private static Intent applyStatus() {
        // Each call builds its own MainActivity, so the status comes fresh from the server every
        // time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerIndicatorView) main.findViewById(R.id.main_indicator)).setCurrentItem(3);
        // The Mine fragment's view exists only after the tab switch takes effect, so it is polled
        // before use.
        await(() -> find(main.getSupportFragmentManager(), MineFragment.class).getContentView() != null);
        find(main.getSupportFragmentManager(), MineFragment.class).getContentView().findViewById(R.id.rl_apply_xss).performClick();
        // The status request answers asynchronously, so the test waits for a queued intent before
        // consuming it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }
}
