package com.belnora.xsds.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.belnora.xsds.ui.ScreenTestSupport;
import com.belnora.xsds.view.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: help, rules, agreement and about pages open and close; about checks for an update (the stand-in has 1.2.4) */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pagesOpen() throws Exception {
        ScreenTestSupport.startServer();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        SBRegularActivity rules = Robolectric.buildActivity(SBRegularActivity.class).setup().get();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("http://service.example/html/yhxy.html", shadowOf(protocol.web).getLastLoadedUrl());
        for (Toolbar toolbar : new Toolbar[]{help.toolbar, rules.toolbar, protocol.toolbar}) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();  // back
            }
        }
        assertTrue(help.isFinishing() && rules.isFinishing() && protocol.isFinishing());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.2.3", about.tv_version.getText().toString());
        about.tv_version.performClick();
        ScreenTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
