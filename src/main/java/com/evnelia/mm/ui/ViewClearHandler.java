/*
 * Handler that, on message 0, empties MainActivity's animation layer and clears its animationBusy
 * flag; other message codes are ignored.
 */
package com.evnelia.mm.ui;

import android.os.Handler;
import android.os.Message;

class ViewClearHandler extends Handler
{
    ViewClearHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            {
                try
                {
                    activity.animationLayer.removeAllViews();
                }
                catch (Exception e)
                {
                }
                // This runs even when removing the views throws, because the catch swallows the
                // exception, so the flag is always reset.
                activity.animationBusy = false;
                break;
            }
        }
    }

    private final MainActivity activity;
}
