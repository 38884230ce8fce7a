/*
 * Opens ProductDetailActivity for the period of the row that a holder currently shows.
 */
package com.evnelia.mm.ui.historyLottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class OpenProductDetailListener implements View.OnClickListener{
    final HistoryListAdapter.HistoryItemHolder holder;

    OpenProductDetailListener(HistoryListAdapter.HistoryItemHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view){
        // holder.entity is read at tap time, so a reused holder opens its latest row. The period
        // id is passed under the key period_id.
        Intent intent = new Intent(holder.adapter.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("period_id",holder.entity.periodId);
        intent.putExtras(bundle);
        holder.adapter.context.startActivity(intent);
    }
}
