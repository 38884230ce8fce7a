/*
 * Robolectric tests of the in-app upgrade offer. Opening MainActivity makes the app check the test
 * server for a newer version and show an UpgradeDialog, whose buttons either download an APK and
 * hand it to the installer, or postpone. The helpers find that dialog among all dialogs
 * Robolectric has recorded. Tests publish other versions on the server and open MainActivity again
 * to see a second offer, a forced one or none at all.
 */
package com.evnelia.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.UpgradeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

public class UpgradeTest extends AppTest {

    /**
     * Passing the previously shown dialog makes the wait end only once a new UpgradeDialog
     * appears, not on the earlier one still in the recorded list.
     */
    private UpgradeDialog openMainAndItsUpgrade(Dialog before) {
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 10001));
        waitUntil(() -> lastUpgrade() != before);
        return lastUpgrade();
    }

    /**
     * Scans every dialog shown so far and returns the most recent UpgradeDialog, or null when none
     * has been shown.
     */
    private static UpgradeDialog lastUpgrade() {
        UpgradeDialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog) {
                last = (UpgradeDialog) dialog;
            }
        }
        return last;
    }

    @Test
    public void aNewerVersionOffersTheUpgradeWhoseDownloadAsksToInstallTheApk() throws Exception {
        // The download needs mounted external storage; the failure test flips this to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppPrefs.setHasUpdate(false);
        UpgradeDialog upgrade = openMainAndItsUpgrade(null);
        assertTrue(upgrade.isShowing());
        assertEquals("1.1", ((TextView) upgrade.findViewById(R.id.newVerInfo)).getText().toString());
        assertEquals("1. 修复已知问题\n2. 优化购买体验", ((TextView) upgrade.findViewById(R.id.updateContent)).getText().toString());
        assertTrue(AppPrefs.hasUpdate());
        assertEquals("1.1", AppPrefs.getNewestVersion());

        upgrade.findViewById(R.id.buttonUpdateNow).performClick();
        // Tapping update now opens a progress dialog, which is then the latest alert dialog.
        Dialog progress = ShadowAlertDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A one-slot array lets the lambda keep the intent it read, since a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = nextStarted()) != null && !progress.isShowing() && !upgrade.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The progress text ends at 100%, and the file the install intent points to holds exactly
        // the body the test server serves.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
        assertEquals("stand-in APK placeholder\n",
                new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void laterLeavesTheAppOnlyWhenTheUpdateIsForcedAndTheSameVersionOffersNothing() {
        UpgradeDialog optional = openMainAndItsUpgrade(null);
        optional.findViewById(R.id.buttonUpdateLater).performClick();
        assertFalse(optional.isShowing());

        // Publishing a newer version makes the next MainActivity raise a second dialog, which this
        // test treats as forced.
        server.publishVersion(3, "1.2", "1");
        UpgradeDialog forced = openMainAndItsUpgrade(optional);
        SecurityManager before = System.getSecurityManager();
        // This security manager permits every check except System.exit, which it turns into an
        // exception carrying the exit status, so the JVM running the tests survives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            forced.findViewById(R.id.buttonUpdateLater).performClick();
            fail("the app stays");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps the exit trap from outliving this
            // test.
            System.setSecurityManager(before);
        }

        // Publishing version 1.0 again offers nothing: the pref is cleared and the last
        // UpgradeDialog is still the forced one.
        server.publishVersion(1, "1.0", "0");
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 10001));
        waitUntil(() -> !AppPrefs.hasUpdate());
        assertSame(forced, lastUpgrade());
    }

    @Test
    public void aFailedDownloadSaysWhyAndOffersTheUpgradeAgain() {
        // With storage removed, tapping update now shows the storage toast and the dialog stays
        // for another try.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UpgradeDialog upgrade = openMainAndItsUpgrade(null);
        upgrade.findViewById(R.id.buttonUpdateNow).performClick();
        waitUntil(() -> "找不到sd卡，更新失败！".equals(ShadowToast.getTextOfLatestToast()) && upgrade.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage back but the server down, the progress dialog closes, the network toast
        // shows and the upgrade dialog stays.
        server.stop();
        upgrade.findViewById(R.id.buttonUpdateNow).performClick();
        Dialog progress = ShadowAlertDialog.getLatestDialog();
        waitUntil(() -> "网络异常，更新失败！".equals(ShadowToast.getTextOfLatestToast()) && upgrade.isShowing());
        assertFalse(progress.isShowing());
    }
}
