/*
 * Opens the product detail screen when a finished-lottery grid cell is tapped, putting the cell's
 * period id into the "period_id" extra.
 */
package com.evnelia.mm.ui.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class FinishedClickListener implements View.OnClickListener {
    final LotteryListAdapter.FinishedItemHolder holder;

    FinishedClickListener(LotteryListAdapter.FinishedItemHolder finishedItemHolder) {
        holder = finishedItemHolder;
    }

    /**
     * The entity comes from the holder when the tap happens, so it follows the latest bind of a
     * reused cell.
     */
    @Override public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id", holder.entity.periodId);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }
}
