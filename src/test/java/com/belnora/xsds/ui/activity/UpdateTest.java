/*
 * Tests the update flow in three parts: the offer, the download and the handover to the installer.
 * The local server offers a newer version both when MainActivity starts and when the version on
 * AboutUsActivity is tapped. Confirming the UpdateDialog, with storage permissions granted,
 * downloads the apk. The app then starts a VIEW intent for it and kills its own process. The tests
 * open the downloaded file as a zip and read its version entry. Separate tests cover a download
 * that cannot be saved and the dialog's progress closing it at 100.
 */
package com.belnora.xsds.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.view.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import static com.belnora.xsds.ui.ScreenTestSupport.await;
import static com.belnora.xsds.ui.ScreenTestSupport.shown;
import static com.belnora.xsds.ui.ScreenTestSupport.startServer;
import static com.belnora.xsds.ui.ScreenTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** the start offers the stand-in's 1.2.4 (versionCode 29 > 28); confirming downloads it and hands it to the installer */
    @Test
    public void startOffersAndDownloadsTheUpdate() throws Exception {
        startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check runs asynchronously after start, so the test polls until an
        // UpdateDialog is shown.
        await(() -> update() != null);
        assertEquals("1. 新增大小球排行榜\n2. 修复已知问题", ((TextView) update().findViewById(R.id.dialog_text)).getText().toString());
        confirmAndInstall(main);
    }

    /** by hand: 关于我们 → version asks the stand-in; the update installs from there too */
    @Test
    public void aboutOffersTheUpdate() throws Exception {
        startServer();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.2.3", about.tv_version.getText().toString());
        about.tv_version.performClick();
        await(() -> update() != null);
        confirmAndInstall(about);
    }

    /** a failed download says so and offers the update again */
    @Test
    public void failedDownloadOffersTheUpdateAgain() throws Exception {
        startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> update() != null);
        // Makes a plain file named "default_dir" in external storage before the confirm tap.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "default_dir").createNewFile());  // the apk cannot be saved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update().findViewById(R.id.dialog_btn_makesure).performClick();
        // update() returns the first UpdateDialog in the shown list. The wait ends once shown()
        // yields a different one, meaning a new dialog was offered after the failure.
        await(() -> shown(UpdateDialog.class) != update());
        assertEquals("下载失败，请重试", toast());
        assertTrue(shown(UpdateDialog.class).isShowing());
        // The re-offered dialog's confirm button is enabled, so the user can retry.
        assertTrue(shown(UpdateDialog.class).findViewById(R.id.dialog_btn_makesure).isEnabled());
    }

    /** the progress shown while a forced update downloads closes the dialog even when it jumps from 98 to 100 */
    @Test
    public void progressPast99ClosesTheDialog() {
        // Needs no server: the dialog is hosted by a bare Activity and driven by setLoading
        // directly.
        UpdateDialog dialog = new UpdateDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        dialog.setLoading(98);
        // Jumps straight from 98 to 100, skipping 99.
        dialog.setLoading(100);
        assertFalse(dialog.isShowing());
    }

    /**
     * Shared by both success tests. It grants storage, confirms, waits for the process kill, then
     * checks the installer intent. The intent's data path leads to the downloaded file, whose zip
     * entry "version" must read "1.2.4 29", the offered name and code.
     */
    private static void confirmAndInstall(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update().findViewById(R.id.dialog_btn_makesure).performClick();
        await(() -> ShadowProcess.wasKilled(Process.myPid()));  // started the installer, then ended the app
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The try-with-resources closes the zip even when an assertion fails.
        try (ZipFile zip = new ZipFile(new File(install.getData().getPath()))) {
            assertEquals("1.2.4 29", new Scanner(zip.getInputStream(zip.getEntry("version")), "UTF-8").nextLine());
        }
    }

    /**
     * Scans every dialog shown so far and returns the first UpdateDialog, or null when none has
     * been shown, which the awaits poll for.
     */
    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog) return d;
        return null;
    }
}
