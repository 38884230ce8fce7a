/*
 * Toolbar back handler: if the activity has a navigation listener set, the click goes to it;
 * otherwise the activity finishes.
 */
package com.evnelia.mm.ui;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {
    ToolbarBackClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.navigationListener != null) {
            activity.navigationListener.onNavigationClick();
        } else {
            activity.finish();
        }
    }

    final ToolbarActivity activity;
}
