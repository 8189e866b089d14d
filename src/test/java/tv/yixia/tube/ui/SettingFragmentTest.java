/*
 * Drives the settings page, reached by launching the app, opening the mine tab and tapping its
 * settings entry, and checks each entry against the shared test server. The update check is run
 * three times in a row on one page: no update, a failing request, then an available update whose
 * dialog is opened. tearDown puts the server's version back after every test.
 */
package tv.yixia.tube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.yixia.tube.ui.MineTestSupport.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.yixia.tube.AppHost;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;

public class SettingFragmentTest extends AppTestBase {

    @After
    public void tearDown() throws Exception {
        // The first test lowers the version to 103900 and may stop midway, so every test ends by
        // setting it back; other test classes share this server record.
        server.setUpdate("version", 104000);
    }

    private static Activity openSettings() {
        // The settings page opens in its own SimpleFragmentActivity, so this returns the activity
        // that the tap started rather than the main one.
        Activity main = AppHost.launch();
        openMine(main).getView().findViewById(R.id.tb_setting_txt).performClick();
        return startNext(main, SimpleFragmentActivity.class);
    }

    @Test
    public void updateCheckSaysWhatTheServerHas() throws Exception {
        // At 103900 the app reports no update: it shows the no-update toast and leaves the update
        // tip unselected.
        server.setUpdate("version", 103900);
        Activity settings = openSettings();
        View updateTip = settings.findViewById(R.id.tb_setting_update_tip);
        View check = settings.findViewById(R.id.tb_setting_check_update_txt);

        check.performClick();
        String none = settings.getString(R.string.tb_no_update_tip);
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(updateTip.isSelected());

        // Only the next request fails, with status 500, so this check shows the error toast and
        // later checks reach the server normally.
        server.failNext(1, 500);
        check.performClick();
        String failed = settings.getString(R.string.tb_err_tip);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        server.setUpdate("version", 104000);
        check.performClick();
        // Once the server has 104000, the check selects the tip; a further tap must then show the
        // upgrade dialog with the server's title.
        waitFor(updateTip::isSelected);
        check.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Tube 1.0.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tb_upgrade_title)).getText().toString());
    }

    @Test
    public void settingsOpenTheDisclaimerAndCleanTheCache() throws Exception {
        Activity settings = openSettings();
        // Cleaning the cache is confirmed only by its toast, which waitFor polls for.
        settings.findViewById(R.id.tb_setting_clean_txt).performClick();
        String cleaned = settings.getString(R.string.tb_setting_clean_tip);
        waitFor(() -> cleaned.equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.tb_setting_disclaimer_txt).performClick();
        // The disclaimer opens in another SimpleFragmentActivity; the test requires a
        // DisclaimerFragment whose view has been created.
        Activity disclaimer = startNext(settings, SimpleFragmentActivity.class);
        assertTrue(fragmentOf(disclaimer) instanceof DisclaimerFragment);
        assertTrue(fragmentOf(disclaimer).getView() != null);
    }
}
