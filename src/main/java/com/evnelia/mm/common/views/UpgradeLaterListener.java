/*
 * For a forced update ("1") the process exits; otherwise the dialog closes and the cancelled flag
 * stops any running download. isForced must be non-null.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class UpgradeLaterListener implements View.OnClickListener {

    final UpgradeDialog owner;

    UpgradeLaterListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.versionInfo.isForced.equals("1")) {
            System.exit(0);
        } else {
            owner.dismiss();
            owner.cancelled = true;
        }
    }
}
