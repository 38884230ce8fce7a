/*
 * Opens ProductDetailActivity for a tapped product row, passing the bound product's periodId as an
 * int extra under the key "period_id".
 */
package com.evnelia.mm.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class OpenDetailListener implements View.OnClickListener {
    final ProductBaseAdapter.ProductItemHolder holder;
    OpenDetailListener(final ProductBaseAdapter.ProductItemHolder productItemHolder) {
        holder = productItemHolder;
    }

    @Override
    public void onClick(View v) {
        //点击每条商品详情事件
        Intent intent = new Intent(holder.outer.context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        Log.d("period_id", holder.product.periodId + "商品的");
        // The holder's product is whatever bind last stored, so a recycled row opens the product
        // it currently shows.
        bundle.putInt("period_id", holder.product.periodId);
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
