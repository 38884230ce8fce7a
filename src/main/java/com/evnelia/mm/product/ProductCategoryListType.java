/*
 * Gson type token for a List of ProductCategoryListEntity, which ProductRepository uses when it
 * builds the product category list request.
 */
package com.evnelia.mm.product;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.ProductCategoryListEntity;

import java.util.List;

class ProductCategoryListType extends TypeToken<List<ProductCategoryListEntity>> {
    final ProductRepository owner;

    ProductCategoryListType(ProductRepository owner) {
        this.owner = owner;
    }
}
