/*
 * Starts the product detail screen for the clicked lottery record row, with the row's period id in
 * the "period_id" extra; it builds the same intent as ProductDetailClickListener.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class ProductDetailRowClickListener implements View.OnClickListener {
    final LotteryRecordBaseAdapter.LotteryRecordItemHolder holder;

    ProductDetailRowClickListener(LotteryRecordBaseAdapter.LotteryRecordItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent goToProductDetail = new Intent(holder.adapter.context, ProductDetailActivity.class);
        Bundle data = new Bundle();
        // The context comes from the holder's adapter and the entity from the holder, both read
        // when the click happens.
        data.putInt("period_id", holder.entity.lotteryInfo.periodId);
        goToProductDetail.putExtras(data);
        holder.adapter.context.startActivity(goToProductDetail);

    }
}
