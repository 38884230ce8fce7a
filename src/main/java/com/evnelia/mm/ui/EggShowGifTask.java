/*
 * Runnable that calls the page's egg.showGif function in the activity's web view with one quoted
 * argument: the activity's first param, the event title and the first award's title, joined by
 * commas.
 */
package com.evnelia.mm.ui;

import com.evnelia.mm.Event.HitEggsEvent;

class EggShowGifTask implements Runnable
{
    EggShowGifTask(ActivitiesWebViewActivity activity, HitEggsEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run()
    {
        // params must hold at least one entry and event.awards at least one award, or this throws.
        activity.webView.loadUrl("javascript: egg.showGif(" + jsLiteral(activity.params[0] + "," + event.title + "," + event.awards.get(0).title) + ")");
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
    private final HitEggsEvent event;
}
