/*
 * Runnable that calls the page's activity3.resetFun function in the activity's web view, with no
 * arguments.
 */
package com.evnelia.mm.ui;

class ResetFunTask implements Runnable
{
    ResetFunTask(ActivitiesWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.webView.loadUrl("javascript: activity3.resetFun()");
    }

    private final ActivitiesWebViewActivity activity;
}
