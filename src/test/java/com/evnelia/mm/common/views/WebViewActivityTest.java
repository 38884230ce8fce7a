/*
 * Tests the plain web page activity. It loads the given url with network images blocked and keeps
 * followed links in the same view. Once a page has finished, images are unblocked and the loading
 * view is hidden. The back key walks the WebView history before finishing the activity.
 */
package com.evnelia.mm.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

public class WebViewActivityTest extends AppTest {

    /** The home screen's FAQ icon passes title and url. */
    @Test
    public void showsTheHelpPageFollowsItsLinksAndGoesBack() {
        WebViewActivity activity = start(WebViewActivity.class,
                new Intent().putExtra("title", "常见问题").putExtra("url", "http://help.example/faq"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("常见问题"));
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://help.example/faq", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getBlockNetworkImage());

        // From here on the pages load, calling the client as a WebView does.
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Returning true means the activity loads the link itself, in this same view, as the last
        // loaded url shows.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://help.example/faq/pay"));
        assertEquals("http://help.example/faq/pay", shadow.getLastLoadedUrl());
        // 600 ms of main-looper time lets the work that follows the finished page run. By then
        // images are unblocked and the loading view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(web.getSettings().getBlockNetworkImage());
        assertEquals(View.GONE, web.findViewById(R.id.load_view).getVisibility());

        // The history a WebView keeps of the two pages.
        shadow.pushEntryToHistory("http://help.example/faq");
        shadow.pushEntryToHistory("http://help.example/faq/pay");
        // The first back key finds history, so it calls goBack and the activity stays open. The
        // second back key finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
