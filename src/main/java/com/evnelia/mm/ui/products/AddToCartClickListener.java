/*
 * Starts the fly-to-cart animation when a row's add-to-cart button is tapped, using the cover
 * image and its window position as the starting point.
 */
package com.evnelia.mm.ui.products;

import android.view.View;

class AddToCartClickListener implements View.OnClickListener {
    final ProductBaseAdapter.ProductItemHolder holder;

    AddToCartClickListener(final ProductBaseAdapter.ProductItemHolder productItemHolder) {
        holder = productItemHolder;
    }

    @Override
    public void onClick(View v) {
        holder.coverView.getLocationInWindow(holder.location);
        holder.drawable = holder.coverView.getDrawable();
        holder.flyToCart(holder.drawable, holder.location);
    }
}
