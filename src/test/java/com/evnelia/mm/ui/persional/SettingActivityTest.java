/*
 * Robolectric tests for the settings screen: the cache size it shows and clearing every nested
 * cache folder, and the update button, which reports the current version or, when a newer one is
 * known, finishes the screen and opens the upgrade dialog. The update flag in AppPrefs is shared,
 * so close() resets it after every test.
 */
package com.evnelia.mm.ui.persional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.UpgradeDialog;
import com.evnelia.mm.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends AppTest {
    /**
     * JUnit runs this even after a failed test, so a flag left true cannot change the next test's
     * update button.
     */
    @After
    public void close() {
        AppPrefs.setHasUpdate(false);
    }

    @Test
    public void showsAndClearsTheCacheAndSaysWhenCurrent() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        // 3072 bytes is 3 × 1024, which the screen must show as 3.00KB.
        Files.write(cached.toPath(), new byte[3072]);
        AppPrefs.setHasUpdate(false);
        SettingActivity screen = start(SettingActivity.class, null);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("3.00KB"));

        // No wait follows the click, so the clearing, the size refresh and the toast all happen
        // within the click.
        screen.findViewById(R.id.cache).performClick();
        assertFalse(cached.exists());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("0B"));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.update).performClick();
        assertEquals("目前已是最新版本1.0,不需要更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesEverySubFolder() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[] {"img/a.png", "http/b", "c"}) {
            new File(dir, name).getParentFile().mkdirs();
            Files.write(new File(dir, name).toPath(), new byte[1024]);
        }
        start(SettingActivity.class, null).findViewById(R.id.cache).performClick();
        // A freshly started screen measures the cache again, so this checks the disk rather than
        // the first screen's text.
        assertTrue(texts(start(SettingActivity.class, null).getWindow().getDecorView()).contains("0K"));
    }

    @Test
    public void checksForTheUpdateTheHomeFound() {
        AppPrefs.setHasUpdate(false);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", 10005));
        // MainActivity's own check at start finds version 1.1 (code 2 > 1) and offers it.
        waitUntil(AppPrefs::hasUpdate);
        // Kept so the end of the test can prove that a new dialog was opened.
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        // The settings button sits in the activity hosted by the home screen's
        // LocalActivityManager.
        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.iv_setting).performClick();
        SettingActivity screen = start(SettingActivity.class, nextStarted());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("检查到最新版本1.1"));

        screen.findViewById(R.id.update).performClick();
        waitUntil(screen::isFinishing);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCheckLeftAndResumedEndsWhenItsReplyComes() {
        // Set directly, so the tap starts a check that is shown by a waiting dialog.
        AppPrefs.setHasUpdate(true);
        ActivityController<SettingActivity> screen = open(SettingActivity.class, new Intent());
        screen.get().findViewById(R.id.update).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // A pause and resume during the check must not lose its reply: the screen still finishes
        // and the dialog closes.
        screen.pause().resume();
        waitUntil(screen.get()::isFinishing);
        assertFalse(waiting.isShowing());
    }
}
