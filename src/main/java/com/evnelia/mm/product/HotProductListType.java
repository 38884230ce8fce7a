/*
 * Gson type token for a List of ProductListEntity, which ProductRepository uses to type the hot
 * product list request.
 */
package com.evnelia.mm.product;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.ProductListEntity;

import java.util.List;

class HotProductListType extends TypeToken<List<ProductListEntity>> {
    final ProductRepository owner;

    HotProductListType(ProductRepository owner) {
        this.owner = owner;
    }
}
