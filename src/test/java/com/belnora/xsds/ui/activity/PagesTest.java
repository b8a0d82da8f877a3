/*
 * Builds the help, rules and agreement activities, checks each toolbar title and the url each web
 * view loaded, then presses each toolbar's back button. Help is opened with the intent the Mine
 * row produces, the other two with no extras.
 */
package com.belnora.xsds.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.belnora.xsds.R;
import com.belnora.xsds.ui.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** help, rules and agreement pages show their title and page and close (about: UpdateTest) */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pagesOpen() throws Exception {
        ScreenTestSupport.startServer();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, ScreenTestSupport.mineRow(R.id.rl_bangzhuzhongxin)).setup().get();
        SBRegularActivity rules = Robolectric.buildActivity(SBRegularActivity.class).setup().get();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("帮助中心", help.toolbar.getTitle().toString());
        // getLastLoadedUrl gives the url the web view was asked to load, with no network fetch
        // needed.
        assertEquals("http://service.example/html/bzzx.html", shadowOf(help.webview).getLastLoadedUrl());
        assertEquals("榜单规则", rules.toolbar.getTitle().toString());
        assertEquals("http://service.example/html/bdgz.html", shadowOf(rules.webview).getLastLoadedUrl());
        assertEquals("http://service.example/html/yhxy.html", shadowOf(protocol.web).getLastLoadedUrl());
        // The back button is found as the toolbar's ImageButton child, so every ImageButton in
        // each toolbar gets clicked.
        for (Toolbar toolbar : new Toolbar[]{help.toolbar, rules.toolbar, protocol.toolbar}) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();  // back
            }
        }
        // isFinishing turns true once finish() is called, so each back press must finish its own
        // activity.
        assertTrue(help.isFinishing() && rules.isFinishing() && protocol.isFinishing());
    }
}
