/*
 * Runnable that logs a message and passes it, as a quoted JavaScript string, to the page's
 * notice.slide function in the activity's web view.
 */
package com.evnelia.mm.ui;

import android.util.Log;

class NoticeSlideTask implements Runnable
{
    NoticeSlideTask(ActivitiesWebViewActivity activity, StringBuffer message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        Log.d("notice.slide", message.toString());
        activity.webView.loadUrl("javascript: notice.slide(" + jsLiteral(message.toString()) + ")");
    }

    private static String jsLiteral(String s)
    {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))
                sb.append(c);
            else
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
        }
        return sb.append('\'').toString();
    }

    private final ActivitiesWebViewActivity activity;
    private final StringBuffer message;
}
