/*
 * Opens the product detail screen when a countdown grid cell is tapped, passing the cell's period
 * id under the "period_id" extra.
 */
package com.evnelia.mm.ui.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class CountdownClickListener implements View.OnClickListener {
    final LotteryListAdapter.CountdownItemHolder holder;

    CountdownClickListener(LotteryListAdapter.CountdownItemHolder countdownItemHolder) {
        holder = countdownItemHolder;
    }

    /**
     * The entity is read from the holder at tap time, so a reused cell opens whichever item it was
     * bound to last.
     */
    @Override public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id", holder.entity.periodId);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }
}
