/*
 * Calls the page's JavaScript function activity3.resetFun() in the given activity's web view; like
 * other WebView calls, it must run on the UI thread.
 */
package com.evnelia.mm.ui;

class ResetFunRunnable implements Runnable {
    final ActivitiesWebViewActivity activity;

    ResetFunRunnable(ActivitiesWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript: activity3.resetFun()");
    }
}
