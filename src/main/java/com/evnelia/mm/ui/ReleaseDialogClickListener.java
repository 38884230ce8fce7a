/*
 * Click handler that dismisses the toast view held by MainActivity and clears the field, so a
 * later click with nothing shown does nothing.
 */
package com.evnelia.mm.ui;

import android.view.View;

import com.talvirel.common.utils.ToastUtils;

class ReleaseDialogClickListener implements View.OnClickListener
{
    ReleaseDialogClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.toastView != null)
        {
            ToastUtils.dismiss(activity, activity.toastView);
            activity.toastView = null;
        }
    }

    private final MainActivity activity;
}
