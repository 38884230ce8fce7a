/*
 * Starts MainActivity with a fixed "type" extra of 10001 when a red packet row is clicked, doing
 * the same for every row.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.MainActivity;

class RedPacketsMainClickListener implements View.OnClickListener {
    final RedPacketsAdapter.RedPacketsViewHolder holder;

    RedPacketsMainClickListener(RedPacketsAdapter.RedPacketsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        Intent intent = new Intent(holder.adapter.context, MainActivity.class);
        data.putInt("type", 10001);
        intent.putExtras(data);
        holder.adapter.context.startActivity(intent);
    }
}
