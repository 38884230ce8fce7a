package com.evnelia.mm.ui.persional.user;

import android.view.View;

import com.evnelia.mm.common.views.SendSmsTimerTextView;

/**
 * When the SMS countdown ends, the "get code" button comes back in place of the countdown row.
 */
class SmsTimerOverListener implements SendSmsTimerTextView.SendSmsOverListener {
    final PersionalBingOrChangeMobileActivity activity;

    SmsTimerOverListener(PersionalBingOrChangeMobileActivity activity) {
        this.activity = activity;
    }

    /**
     * Both visibilities are set together, so exactly one of the two rows shows once the countdown
     * is over.
     */
    @Override
    public void onOver(SendSmsTimerTextView view) {
        activity.mGetCode.setVisibility(View.VISIBLE);
        activity.mNotGetCode.setVisibility(View.GONE);
    }
}
