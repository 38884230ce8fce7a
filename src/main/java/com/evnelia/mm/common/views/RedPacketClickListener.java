/*
 * Dismisses the red-packets dialog and opens RedPacketsActivity. When the dialog's context is an
 * ActivitiesWebViewActivity, that activity is also finished, which removes it from the back stack.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.view.View;

import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.persional.redPackets.RedPacketsActivity;

class RedPacketClickListener implements View.OnClickListener {

    final RedPacketsDialog holder;

    RedPacketClickListener(RedPacketsDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.dismiss();
        holder.context.startActivity(new Intent(holder.context, RedPacketsActivity.class));
        if (holder.context instanceof ActivitiesWebViewActivity) {
            ((ActivitiesWebViewActivity)holder.context).finish();
        }
    }
}
