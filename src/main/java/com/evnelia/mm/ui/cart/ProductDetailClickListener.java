/*
 * Opens the product detail screen for a cart row when tapped, passing the period id of that row's
 * cart item and using the holder's outer context to start the activity.
 */
package com.evnelia.mm.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.products.ProductDetailActivity;

class ProductDetailClickListener implements View.OnClickListener {

    final CartBaseAdapter.CartItemViewHolder holder;

    ProductDetailClickListener(CartBaseAdapter.CartItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.context,
                ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // The period id is the only extra the detail screen receives from this listener.
        bundle.putInt("period_id", holder.cartItem.getPeriodId());
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
