/*
 * Product adapter that adds only a package-visible HomeActivity reference to HomeProductAdapter's
 * two-per-row product display.
 */
package com.evnelia.mm.ui.home;

import android.content.Context;

import com.evnelia.mm.entity.ProductListEntity;

import java.util.List;

class HomeProductCardAdapter extends HomeProductAdapter<ProductListEntity> {
    final HomeActivity activity;

    HomeProductCardAdapter(final HomeActivity activity,
                           final List<ProductListEntity> productList,
                           final Context context) {
        super(productList, context);
        this.activity = activity;
    }
}
