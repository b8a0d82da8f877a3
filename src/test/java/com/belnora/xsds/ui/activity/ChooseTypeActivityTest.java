/*
 * Logs in a seeded user and first submits an empty resume, expecting a refusal. It then picks the
 * 竞彩 type, submits a resume and waits for the activity to finish. Finally it checks the started
 * ShenHeResultActivity and its ApplyProgress extra, and that the stored user now has play type 2
 * and a non-empty resume.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.ScreenTestSupport;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.ApplyProgress;
import com.belnora.xsds.model.response.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** a real-named seed user applies to be a 竞彩 master; an empty resume is refused */
@RunWith(RobolectricTestRunner.class)
public class ChooseTypeActivityTest {

    @Test
    public void appliesAndWaitsForReview() throws Exception {
        ScreenTestSupport.login("13800000004");

        ChooseTypeActivity activity = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        activity.bt_submit.performClick();
        // The toast is asserted right after the click with no await, so the empty-resume check
        // runs on the main thread before any request.
        assertEquals("简介不能为空", ScreenTestSupport.toast());

        activity.rg_type.check(R.id.rb_jingcai);
        activity.et_resume.setText("十年竞彩经验，专注五大联赛胜平负与让球胜平负分析");
        activity.bt_submit.performClick();
        ScreenTestSupport.await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShenHeResultActivity.class.getName(), next.getComponent().getClassName());
        // The server's progress reaches the next screen as a Parcelable extra named applyProgress.
        assertEquals(1, ((ApplyProgress) next.getParcelableExtra("applyProgress")).status);
        UserInfo user = DBManager.getInstance(activity).queryUserList().get(0);
        assertEquals(2, user.getPlayType());
        assertFalse(user.getPersonalResume().isEmpty());
    }
}
