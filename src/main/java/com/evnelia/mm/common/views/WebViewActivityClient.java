package com.evnelia.mm.common.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewActivity's client: http and https links open in the same view; when a page has
 * finished, network images (blocked while loading) are let through and the loading view fades
 * out.
 */
class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only http and https are loaded here, in the same view, by returning true. Every other
        // scheme goes to the default handling.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished page, so images are unblocked again on each load.
        activity.webView.getSettings().setBlockNetworkImage(false);
        activity.webView.fadeOutLoadView();
    }
}
