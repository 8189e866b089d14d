/*
 * Checks the upgrade dialog that the app opens at launch from the server's update record, and what
 * its button does in each update mode. Mode 1 opens the store page and mode 3 opens the apk URL in
 * a browser. Mode 2 enqueues the apk with DownloadManager, then starts the installer on the
 * download-complete broadcast and again on a notification click. updateChecks counts update
 * requests, which shows that a second launch sends no new check. Receiver export flags are
 * validated for the whole class.
 */
package tv.yixia.tube.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.yixia.tube.ui.MineTestSupport.waitFor;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import tv.yixia.tube.AppHost;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.async.ScreenUtils;

public class UpgradeDialogTest extends AppTestBase {

    @BeforeClass
    public static void validateReceiverExportFlags() {
        // This is set before any test launches the app, so registering a receiver without an
        // export flag fails here.
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 does
    }

    @AfterClass
    public static void stopValidatingReceiverExportFlags() {
        // Clearing it keeps the validation from reaching other test classes.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    private static long updateChecks() {
        // This counts every update request the server has recorded, so tests compare counts before
        // and after rather than absolute values.
        return server.requests().stream().filter(r -> r.startsWith("/v1/update")).count();
    }

    /** Starts the app with the server's update record in this mode and answers the dialog it opens. */
    private static Dialog startupDialog(int mode) throws Exception {
        server.setUpdate("update_mode", mode);
        // The delay lets launch() return before the update answer arrives, so the dialog opens
        // from a pending callback.
        server.delayNext(1, 300);
        AppHost.launch();
        System.gc(); // the answer must still find its callback
        // This polls until a showing dialog exists, because the delayed answer opens it some time
        // after launch.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startupCheckOpensTheDialogOnceADay() throws Exception {
        long before = updateChecks();
        Dialog dialog = startupDialog(3);
        assertEquals("Tube 1.0.1", ((TextView) dialog.findViewById(R.id.tb_upgrade_title)).getText().toString());
        assertEquals("Faster lists and fixes.", ((TextView) dialog.findViewById(R.id.tb_upgrade_tip)).getText().toString());
        // The dialog is 75% of the screen width, truncated to an int; for example, 1080 gives 810.
        assertEquals((int) (ScreenUtils.getScreenWidth() * 0.75f), dialog.getWindow().getAttributes().width);
        assertEquals(before + 1, updateChecks());
        dialog.dismiss();

        AppHost.launch();
        // Running the main looper 25 times with 20 ms pauses gives the app about half a second to
        // check; no request and no new dialog may appear.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before + 1, updateChecks());
        // The latest dialog is still the one dismissed above, so it must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent tapUpgrade(Dialog dialog) {
        dialog.findViewById(R.id.tb_upgrade_btn).performClick();
        // Idling runs the work the click posted before the dialog state and the started activity
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // This returns null when the button starts no activity, as in download mode.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storeModeOpensTheStorePage() throws Exception {
        Intent store = tapUpgrade(startupDialog(1));
        assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());
        assertEquals("market://details?id=tv.yixia.tube", store.getDataString());
    }

    @Test
    public void browserModeOpensTheUrl() throws Exception {
        Intent browser = tapUpgrade(startupDialog(3));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "apk/tube-104000.apk", browser.getDataString());
    }

    @Test
    public void downloadModeInstallsTheDownloadedApk() throws Exception {
        // DownloadManagerHelper keeps a static instance, so clearing it by reflection makes this
        // test build a fresh helper.
        Field instance = DownloadManagerHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // its receiver and store belong to the app of the test that made it
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(new DownloadManager.Request(Uri.parse(server.baseUrl() + "img/u1.png"))); // another app's, id 0
        assertNull(tapUpgrade(startupDialog(2)));

        // There are two requests: the foreign one enqueued above and the app's apk download.
        assertEquals(2, shadowOf(dm).getRequestCount());
        // The app stores its download id as a string under taskId, and the test reads it back to
        // find its own request.
        long id = Long.parseLong(new DownloadConfig().getString("taskId", null));
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(server.baseUrl() + "apk/tube-104000.apk", shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The apk is saved under apks/<package>/<package>_<version>.apk.
        assertTrue(apk.getPath().endsWith("/apks/tv.yixia.tube/tv.yixia.tube_104000.apk"));

        assertTrue(apk.createNewFile()); // what the download manager writes
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the app's id, and idling lets the receiver start the
        // installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI for the file, not its path.
        assertEquals("content://tv.yixia.tube.fileprovider/download/Download/apks/tv.yixia.tube/tv.yixia.tube_104000.apk", install.getDataString());

        // A notification click for the same id opens the same apk again.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(install.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
