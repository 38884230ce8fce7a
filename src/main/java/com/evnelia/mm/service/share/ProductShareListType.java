/*
 * Gson type token for List<ProductShareListEntity>; ShareModel passes its getType() when it builds
 * the product share list request.
 */
package com.evnelia.mm.service.share;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.ProductShareListEntity;

import java.util.List;

class ProductShareListType extends TypeToken<List<ProductShareListEntity>> {

    final ShareModel model;

    ProductShareListType(ShareModel model) {
        this.model = model;
    }
}
