/*
 * Checks what MainActivity does at start when a user is already in the database. stored() starts
 * the server, saves a UserInfo holding only an id and back-dates lastLoginTime in SPUtils by a
 * number of days. After 13 days user 1001 is refreshed and his login time renewed. User 1003 is
 * removed with a frozen-account toast. After 15 days an alert asks for a new login, and its button
 * opens LoginActivity.
 */
package com.belnora.xsds.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Collections;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** at the start HomeFragment refreshes the stored user, wipes a frozen one, asks for a login after 14 days */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The L suffix keeps days * DAY in long arithmetic; an int product would overflow past 24 days
     * (25 × 86,400,000 exceeds 2,147,483,647).
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SPUtils sp = new SPUtils(app);

    /** a user stored by an earlier login, known only by its id, last logged in days ago */
    private void stored(int userId, int days) throws IOException {
        startServer();
        // Only the id is set, so the nickname and other fields stay null until the server refresh
        // fills them, which is what the first test awaits.
        UserInfo user = new Gson().fromJson("{\"userId\":" + userId + "}", UserInfo.class);
        DBManager.getInstance(app).insertUserList(Collections.singletonList(user));
        sp.putLong("lastLoginTime", System.currentTimeMillis() - days * DAY);
    }

    @Test
    public void storedUserIsRefreshed() throws IOException {
        stored(1001, 13);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> DBManager.getInstance(app).queryUserList().get(0).getNickName() != null);
        // The refresh must also renew lastLoginTime, so it now falls within the last day instead
        // of 13 days back.
        assertTrue(sp.getLong("lastLoginTime", 0) > System.currentTimeMillis() - DAY);
        boolean unread = DBManager.getInstance(app).queryUserList().get(0).getIs_read() != 2;  // 我的 tab 上的红点
        // Child 3 of the main indicator carries the dot, which must be visible exactly when the
        // stored is_read differs from 2.
        View point = ((ViewGroup) main.findViewById(R.id.main_indicator)).getChildAt(3).findViewById(R.id.img_point);
        await(() -> (point.getVisibility() == View.VISIBLE) == unread);
    }

    @Test
    public void frozenUserIsWiped() throws IOException {
        stored(1003, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> DBManager.getInstance(app).queryUserList().isEmpty());
        assertEquals("您的账号已被冻结，请联系客服", toast());
    }

    @Test
    public void expiredSessionAsksToLogIn() throws IOException {
        stored(1001, 15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The alert is shown during setup, so it is already the latest one without waiting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号已过期，请重新登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click posts work to the main looper; idling the looper runs that work before
        // the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
