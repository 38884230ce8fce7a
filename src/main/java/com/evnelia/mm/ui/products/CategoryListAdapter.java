/*
 * Binds category entries to the category list through ProductCategoryAdapter, and keeps the owning
 * activity, which CategoryActivity also passes in as the context.
 */
package com.evnelia.mm.ui.products;

import android.content.Context;

import com.evnelia.mm.entity.ProductCategoryListEntity;

import java.util.List;

class CategoryListAdapter extends ProductCategoryAdapter<ProductCategoryListEntity> {
    final CategoryActivity activity;

    CategoryListAdapter(CategoryActivity activity, List items, Context context) {
        super(items, context);
        this.activity = activity;
    }
}
