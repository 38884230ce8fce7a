/*
 * Gson type token for a List of GetPrizeBusinessEntity, whose getType() ProductRepository passes
 * to the prize business request.
 */
package com.evnelia.mm.product;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.entity.GetPrizeBusinessEntity;

import java.util.List;

class PrizeBusinessListType extends TypeToken<List<GetPrizeBusinessEntity>> {
    final ProductRepository owner;

    PrizeBusinessListType(ProductRepository owner) {
        this.owner = owner;
    }
}
