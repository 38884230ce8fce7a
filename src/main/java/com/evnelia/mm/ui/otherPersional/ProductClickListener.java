/*
 * Opens ProductDetailActivity from a lottery record row, passing the row's lottery period id under
 * "period_id" and starting it from the adapter's context.
 */
package com.evnelia.mm.ui.otherPersional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class ProductClickListener implements View.OnClickListener {
    final OtherLotteryRecordAdapter.LotteryRecordViewHolder holder;

    ProductClickListener(OtherLotteryRecordAdapter.LotteryRecordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.getContext(), ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // record is read at click time, so the id comes from the holder's most recent bind.
        bundle.putInt("period_id", holder.record.lotteryInfo.periodId);
        intent.putExtras(bundle);
        holder.getContext().startActivity(intent);
    }
}
