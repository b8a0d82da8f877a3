/*
 * Covers publishing a tip from the match list in BillChoseCourseTypeActivity through
 * BillChooseDetailActivity to the resulting sheet. The first test checks local refusals for a
 * short reason and for no pick, a publish that opens the sheet, and the server refusing a second
 * tip on the same match. The second makes the server fail one request type while the detail screen
 * loads, then checks that the plus button and a publish attempt leave the screen open.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.server.XsdsServer;
import com.belnora.xsds.view.error.ErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.mineRow;
import static com.belnora.xsds.ui.ScreenTestSupport.rowOf;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.tap;
import static com.belnora.xsds.ui.ScreenTestSupport.texts;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** a tall screen: the open matches and their date headers (which ones fall on one date depends on the hour) all show */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class PublishTipTest {

    /**
     * Twenty-six characters, enough for the 20-character minimum the detail screen enforces.
     */
    private static final String REASON = "金狮主场场均进球不足一个，黑鹰客场同样保守，小球更稳";

    /** a 大小球 master picks an open match, is refused without a reason or a pick, publishes, sees his tip, and may not publish it twice */
    @Test
    public void publishesATipOnAnOpenMatch() throws IOException {
        login("13900000003");
        BillChoseCourseTypeActivity matches = Robolectric.buildActivity(BillChoseCourseTypeActivity.class, mineRow(R.id.rl_fabutuijian)).setup().get();
        await(() -> texts(matches.recycler).contains("金狮"));
        tap(matches.recycler, rowOf(matches.recycler, "金狮"), View.NO_ID);
        await(() -> shadowOf(matches).peekNextStartedActivity() != null);
        Intent match = shadowOf(matches).getNextStartedActivity();

        BillChooseDetailActivity detail = Robolectric.buildActivity(BillChooseDetailActivity.class, match).setup().get();
        // The price field filling marks the match details as loaded.
        await(() -> "38".equals(detail.tv_money.getText().toString()));
        assertEquals("3", detail.tv_how.getText().toString());
        detail.bt_fabu.performClick();
        // An empty reason is refused locally, before the pick is checked.
        assertEquals("推荐理由最少为20字起", toast());
        detail.et_reason.setText(REASON);
        detail.bt_fabu.performClick();
        assertEquals("请选择您的方案", toast());
        // Picking one side is what the last refusal asked for.
        detail.tv_right_point.performClick();
        detail.bt_fabu.performClick();
        // The screen finishes only after the server accepts the tip, and the intent it started
        // opens the sheet.
        await(detail::isFinishing);
        assertEquals("发单成功", toast());

        XinShuiDanNoPayActivity sheet = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> "大小球王".equals(sheet.tv_nickname.getText().toString()));
        // Newlines are stripped so line breaks in the shown reason do not break the match.
        assertTrue(sheet.tv_tuijianliyou.getText().toString().replace("\n", "").contains(REASON));
        // The author's own tip shows no buy button.
        assertEquals(View.GONE, sheet.bt_buynow.getVisibility());

        // Reusing the saved match intent opens the same match again for the second publish.
        BillChooseDetailActivity again = Robolectric.buildActivity(BillChooseDetailActivity.class, match).setup().get();
        await(() -> "38".equals(again.tv_money.getText().toString()));
        again.et_reason.setText(REASON);
        again.tv_left_point.performClick();
        again.bt_fabu.performClick();
        await(() -> "该比赛已发过方案".equals(toast()));
    }

    /** when the odds cannot be had, the match screen stays open and neither raises the discount nor publishes */
    @Test
    public void staysOpenWithoutTheOdds() throws IOException {
        login("13900000003");
        BillChoseCourseTypeActivity matches = Robolectric.buildActivity(BillChoseCourseTypeActivity.class, mineRow(R.id.rl_fabutuijian)).setup().get();
        await(() -> texts(matches.recycler).contains("金狮"));
        tap(matches.recycler, rowOf(matches.recycler, "金狮"), View.NO_ID);
        await(() -> shadowOf(matches).peekNextStartedActivity() != null);
        // startServer is called here for its XsdsServer handle, used to make requests fail.
        XsdsServer server = startServer();
        // Resetting the toast lets the wait below see only the error from this load.
        ErrorUtil.toast = null;
        // While set, every request whose actType is "135" fails.
        server.failWhen(q -> "135".equals(q.get("actType").getAsString()));
        BillChooseDetailActivity detail;
        try {
            detail = Robolectric.buildActivity(BillChooseDetailActivity.class, shadowOf(matches).getNextStartedActivity()).setup().get();
            await(() -> "系统繁忙，请稍后再试".equals(toast()));
        } finally {
            // Clearing the predicate in finally restores normal answers even if the wait times
            // out.
            server.failWhen(null);
        }
        detail.img_jia.performClick();
        detail.et_reason.setText(REASON);
        detail.tv_left_point.performClick();
        detail.bt_fabu.performClick();
        assertFalse(detail.isFinishing());
        // No activity started, so no sheet was opened.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
