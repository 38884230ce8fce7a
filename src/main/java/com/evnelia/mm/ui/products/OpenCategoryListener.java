/*
 * Opens ProductActivity for a tapped category row, passing the row's categoryId and title as
 * extras under the keys "categoryId" and "title".
 */
package com.evnelia.mm.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenCategoryListener implements View.OnClickListener {
    final ProductCategoryAdapter.CategoryItemHolder holder;
    OpenCategoryListener(final ProductCategoryAdapter.CategoryItemHolder categoryItemHolder) {
        holder = categoryItemHolder;
    }

    @Override
    public void onClick(View v) {
        // bind must already have set holder.category, since both extras are read from it.
        Intent intent = new Intent(holder.outer.context, ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", holder.category.categoryId);
        bundle.putString("title", holder.category.title);
        intent.putExtras(bundle);
        holder.outer.context.startActivity(intent);
    }
}
