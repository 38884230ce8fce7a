/*
 * Gson type token for a List of CartItem, which ProductRepository uses to type the cart product
 * refresh request.
 */
package com.evnelia.mm.product;

import com.google.gson.reflect.TypeToken;
import com.evnelia.mm.db.model.CartItem;

import java.util.List;

class CartItemListType extends TypeToken<List<CartItem>> {
    final ProductRepository owner;

    CartItemListType(ProductRepository owner) {
        this.owner = owner;
    }
}
