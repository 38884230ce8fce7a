/*
 * Robolectric tests of the launch path. After two seconds of main-looper time the splash forwards
 * to the guide on a first start, or otherwise to MainActivity. Meanwhile it fetches a start image
 * that a later launch shows. Each test sets the first-start preference, reads the fired intent
 * with nextStarted and starts the next screen from it to follow the chain.
 */
package com.evnelia.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.talvirel.common.util.FileNames;
import com.talvirel.common.util.StoragePaths;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class StartupTest extends AppTest {

    @Test
    public void splashOpensTheHomeTabWithTheBackendsProducts() {
        AppPrefs.setFirstStart(false);
        start(StartActivity.class, null);
        // Advancing the main looper by 2000 ms lets the splash's delayed forward run, so
        // nextStarted has an intent to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001, next.getIntExtra("type", 0));
        MainActivity main = start(MainActivity.class, next);
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // Products arrive from the test server asynchronously, so this polls until one of their
        // titles is in the home tab's view tree.
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("智能手机 8GB+256GB"));
    }

    @Test
    public void splashShowsTheStartImageThatTheLaunchBeforeDownloaded() {
        AppPrefs.setFirstStart(false);
        AppPrefs.setStartPage("");
        // the default 320x470 screen takes the smallest variant
        String name = FileNames.toFileName(server.baseUrl() + "/img/start/summer_android_480_800");
        // The pref and the downloaded file must both carry the name FileNames derives from the
        // image URL.
        File image = new File(StoragePaths.instance.getDownloadDir(), name);

        StartActivity first = start(StartActivity.class, null);
        // With the pref emptied nothing is cached yet, so the first launch shows no image.
        assertNull(((ImageView) first.findViewById(R.id.iv_start_page)).getDrawable());
        waitUntil(() -> name.equals(AppPrefs.getStartPage()) && image.isFile());
        // No leftover .tmp file beside the image means the download did not stop midway.
        assertFalse(new File(image.getPath() + ".tmp").exists());

        StartActivity second = start(StartActivity.class, null);
        ImageView shown = (ImageView) second.findViewById(R.id.iv_start_page);
        // The second launch shows the file the first one saved, decoded as a bitmap 64 pixels
        // wide.
        assertEquals(64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPortrait1080By1920PhoneDownloadsTheStartImageOfItsSize() {
        AppPrefs.setFirstStart(false);
        AppPrefs.setStartPage("");
        // 360x640 dp at xxhdpi (3x) is 1080x1920 pixels, so the splash asks for the 1080_1920
        // variant.
        String name = FileNames.toFileName(server.baseUrl() + "/img/start/summer_android_1080_1920");
        start(StartActivity.class, null);
        waitUntil(() -> name.equals(AppPrefs.getStartPage()));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheSplashForGood() {
        AppPrefs.setFirstStart(false);
        StartActivity splash = start(StartActivity.class, null);
        // A first back press only warns; a second one within the two-second window finishes the
        // activity.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());

        // Idling past the splash delay shows that the finished splash no longer forwards anywhere.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(nextStarted());
    }

    @Test
    public void firstStartPassesTheGuideWhoseLastPageOpensTheHomeTab() {
        AppPrefs.setFirstStart(true);
        start(StartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.auto_switch_picture_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the pager lay out the page it switched to, so that page is among its
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = null;
        // The pager may also keep the neighbouring page as a child. The loop expects exactly one
        // child to carry a click listener and takes it as the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                assertNull(lastPage);
                lastPage = pager.getChildAt(i);
            }
        }
        // Clicking the last page must open MainActivity with type 10001, finish the guide and
        // clear the first-start flag.
        lastPage.performClick();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(10001, main.getIntExtra("type", 0));
        assertTrue(guide.isFinishing());
        assertFalse(AppPrefs.isFirstStart());
    }
}
