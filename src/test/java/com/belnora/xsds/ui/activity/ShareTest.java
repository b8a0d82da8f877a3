/*
 * Walks each share entry point: the invite screens reached from the Mine tab, and the share menus
 * of a master page, a tip sheet and a web page. Each path opens a ShareDialog and taps one target.
 * A third-party target only raises a toast and closes the dialog. Copy puts the screen's link on
 * the clipboard, and more starts a chooser whose wrapped send intent carries the same link. The
 * logged-in user decides which invite screen opens and which uid appears in the link.
 */
package com.belnora.xsds.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnora.xsds.R;
import com.belnora.xsds.view.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.login;
import static com.belnora.xsds.ui.ScreenTestSupport.mineRow;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the share stand-ins answer cancelled; copying and the system share carry each screen's link */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** from the Mine tab: a user invites friends, a master (in assessment) invites disciples */
    @Test
    public void invitesFromTheMineTab() throws IOException {
        login("13800000001");
        ActivityController<ShareFriendsActivity> friends = Robolectric.buildActivity(ShareFriendsActivity.class, mineRow(R.id.rl_yaoqinghaoyou)).setup();
        // Counting toasts before and after shows that the QQ target raised exactly one, without
        // depending on its wording.
        int toasts = ShadowToast.shownToastCount();
        share(friends.get().bt_share, R.id.share_qq);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The dialog must have closed once a target was picked.
        assertFalse(shown(ShareDialog.class).isShowing());
        share(friends.get().bt_share, R.id.copy);
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
        // The invite link ends with the logged-in user's id, 1001 for this number.
        assertTrue(clip(friends.get()).endsWith("/invite?uid=1001"));
        share(friends.get().bt_share, R.id.more);
        Intent chooser = shadowOf(friends.get()).getNextStartedActivity();
        // A chooser carries the real ACTION_SEND intent in EXTRA_INTENT, so the shared text is
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite?uid=1001"));
        friends.destroy();

        // For this second user the same Mine row opens ShareMTActivity, and copying gives the
        // disciple link invite_dis with uid 1005.
        login("13800000005");
        ActivityController<ShareMTActivity> disciples = Robolectric.buildActivity(ShareMTActivity.class, mineRow(R.id.rl_yaoqinghaoyou)).setup();
        share(disciples.get().bt_share, R.id.copy);
        assertTrue(clip(disciples.get()).endsWith("/invite_dis?uid=1005"));
        disciples.destroy();
    }

    /** the share menus of a master's page, a tip and a web page */
    @Test
    public void sharesAMasterATipAndAPage() throws IOException {
        login("13800000001");
        Intent toMaster = new Intent(RuntimeEnvironment.getApplication(), MasterInfoActivity.class).putExtra("dashi_userId", "2001");
        ActivityController<MasterInfoActivity> master = Robolectric.buildActivity(MasterInfoActivity.class, toMaster).setup();
        // Performing the toolbar action directly opens the ShareDialog without a rendered menu.
        master.get().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.copy).performClick();
        assertTrue(clip(master.get()).endsWith("/masterDetail?userId=2001"));
        master.destroy();

        Intent toTip = new Intent(RuntimeEnvironment.getApplication(), XinShuiDanNoPayActivity.class).putExtra("schemeId", "5");
        ActivityController<XinShuiDanNoPayActivity> tip = Robolectric.buildActivity(XinShuiDanNoPayActivity.class, toTip).setup();
        // The tip's share text starts with the loaded team names, so sharing waits until the left
        // name has arrived.
        await(() -> "白虎".equals(tip.get().tv_name_left.getText().toString()));
        int toasts = ShadowToast.shownToastCount();
        tip.get().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.share_wb).performClick();
        // The Weibo target only has to raise at least one toast, so the check compares counts
        // rather than text.
        assertTrue(ShadowToast.shownToastCount() > toasts);
        tip.get().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.copy).performClick();
        assertTrue(clip(tip.get()).startsWith("白虎赤狐") && clip(tip.get()).endsWith("/schemeDetail/5"));
        tip.destroy();

        // The page URL comes from the local server, and copying on a web page must put exactly
        // that URL on the clipboard.
        String url = startServer().baseUrl() + "news/1.html";
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url).putExtra("title", "新闻");
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, toPage).setup();
        page.get().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        shown(ShareDialog.class).findViewById(R.id.copy).performClick();
        assertEquals(url, clip(page.get()));
        page.destroy();
    }

    /**
     * Taps the screen's share button, then the given target in the dialog that opened.
     */
    private static void share(View button, int target) {
        button.performClick();
        shown(ShareDialog.class).findViewById(target).performClick();
    }

    /**
     * Reads the text of the latest copy through the activity's clipboard service.
     */
    private static String clip(Activity activity) {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
