/*
 * Opens the product detail screen for a lottery record row when its view is clicked, passing the
 * row's period id as the "period_id" extra.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class ProductDetailClickListener implements View.OnClickListener {
    final LotteryRecordBaseAdapter.LotteryRecordItemHolder holder;

    ProductDetailClickListener(LotteryRecordBaseAdapter.LotteryRecordItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads holder.entity at click time, so the id comes from whatever entity the holder was
        // last bound to.
        Intent goToProductDetail = new Intent(holder.adapter.context, ProductDetailActivity.class);
        Bundle data = new Bundle();
        data.putInt("period_id", holder.entity.lotteryInfo.periodId);
        goToProductDetail.putExtras(data);
        holder.adapter.context.startActivity(goToProductDetail);

    }
}
