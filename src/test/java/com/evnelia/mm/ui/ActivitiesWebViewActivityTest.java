/*
 * Tests the campaign page that runs an egg-smashing game. The test calls the activity's bridge
 * methods as the page's script would. It then checks the javascript: url the activity loads back
 * into the WebView, decoded by lastScript. Chances and prizes come from the local test server for
 * the signed-in user. A logged-out hit opens the sign-in dialog, and links to other sites go to
 * the browser.
 */
package com.evnelia.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.redPackets.RedPacketsActivity;
import com.evnelia.mm.ui.products.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

public class ActivitiesWebViewActivityTest extends AppTest {
    private ActivityController<ActivitiesWebViewActivity> controller;

    /** The campaign list opens the eggs page with its url, title and id. */
    private ActivitiesWebViewActivity open() {
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "/web/eggs.html?version=1.0")
                .putExtra("title", "砸金蛋").putExtra("id", 1);
        controller = open(ActivitiesWebViewActivity.class, intent);
        return controller.get();
    }

    /** The script the app last ran in the page, with its \\uXXXX escapes read back. */
    private String lastScript() {
        // The activity answers the page by loading a javascript: url, so the last loaded url is
        // the last script. Before any call, it is the page url itself.
        String url = shadowOf((WebView) controller.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        // Matches a literal backslash-u followed by four lowercase hex digits and replaces each
        // match with that char, so an escaped prize name reads back as text.
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    @Test
    public void theEggsGameShowsTheChancesHitsAnEggAndOpensThePrize() {
        loginAs(1001);
        ActivitiesWebViewActivity page = open();
        assertEquals(server.baseUrl() + "/web/eggs.html?version=1.0", lastScript());

        page.getHitEggsNum();
        // The first poll gives '50-2,100-1'. After hitEggs("50"), the next poll gives
        // '50-1,100-1', so a hit takes one from the count paired with 50.
        waitUntil(() -> lastScript().equals("javascript: egg.setData('50-2,100-1')"));
        page.hitEggs("50");
        waitUntil(() -> lastScript().equals("javascript: egg.showGif('50,砸金蛋,3元红包')"));
        page.getHitEggsNum();
        waitUntil(() -> lastScript().equals("javascript: egg.setData('50-1,100-1')"));

        page.forwardRedPackets();
        assertEquals(RedPacketsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theJoinTickerTheProductLinkAndTheEggRules() {
        ActivitiesWebViewActivity page = open();
        page.getAllUserJoinHistory("1");
        waitUntil(() -> lastScript().equals("javascript: notice.slide('老王,阿花')"));

        page.forwardProductDetail("4");
        // started is a field so that the lambda can assign the polled intent to it.
        waitUntil(() -> (started = nextStarted()) != null);
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(402, started.getIntExtra("period_id", 0));

        page.hitEggs("50");
        // Logged out, a hit opens the sign-in dialog, recognised by its QQ button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qq_login) != null);
        page.getHitEggsNum();
        // The sign-in chain ends by posting the signed-in user.
        EventBus.getDefault().post(loginAs(1001));
        // Once the user is on the bus, the page receives user 1001's chances.
        waitUntil(() -> lastScript().equals("javascript: egg.setData('50-2,100-1')"));

        loginAs(1002);
        // User 1002 is signed in but has no chances, so the hit ends in a toast instead of a
        // prize.
        page.hitEggs("50");
        waitUntil(() -> "您没有砸蛋机会！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyThePagesOwnSiteStaysInTheViewWithTheBridge() {
        ActivitiesWebViewActivity page = open();
        WebView view = (WebView) page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // false lets the WebView load pages on the server's own address itself.
        assertFalse(client.shouldOverrideUrlLoading(view, server.baseUrl() + "/web/rules.html"));
        // a link to another site opens in the browser
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.example.org/news"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
    }

    private Intent started;
}
