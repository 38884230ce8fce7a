/*
 * Starts the update by calling showProgress, which swaps the upgrade dialog for the progress
 * dialog and begins downloading.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class UpgradeNowListener implements View.OnClickListener {

    final UpgradeDialog owner;

    UpgradeNowListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showProgress();
    }
}
