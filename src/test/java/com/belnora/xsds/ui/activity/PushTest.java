package com.belnora.xsds.ui.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;

/** the push alias (the user id, "null" without a user) and tag go to the JPush stand-in at the start and at login */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aliasFollowsTheUser() throws IOException {
        startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("设置别名------>null", lastLog("print"));
        assertEquals("推送注册成功", lastLog("标签设置"));
        login("13900000001");
        assertEquals("设置别名------>2001", lastLog("print"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("设置别名------>2001", lastLog("print"));
    }

    private static String lastLog(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }
}
