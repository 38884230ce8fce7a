/*
 * Runnable that logs a data string and then passes it to the page's egg.setData function in the
 * activity's web view.
 */
package com.evnelia.mm.ui;

import android.util.Log;

class EggDataTask implements Runnable
{
    EggDataTask(ActivitiesWebViewActivity activity, StringBuffer data)
    {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run()
    {
        Log.d("egg.setData", data.toString());
        activity.webView.loadUrl("javascript: egg.setData(" + jsLiteral(data.toString()) + ")");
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
    private final StringBuffer data;
}
