/*
 * Binds products to the product list through ProductBaseAdapter, and keeps the owning activity,
 * which is also passed in as the context.
 */
package com.evnelia.mm.ui.products;

import android.content.Context;

import com.evnelia.mm.entity.ProductListEntity;

import java.util.List;

class ProductListAdapter extends ProductBaseAdapter<ProductListEntity> {
    final ProductActivity activity;

    ProductListAdapter(ProductActivity activity, List items, Context context) {
        super(items, context);
        this.activity = activity;
    }
}
