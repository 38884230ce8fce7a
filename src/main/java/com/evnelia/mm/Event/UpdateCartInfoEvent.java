/*
 * Standalone holder for a cart item list that its only constructor supplies.
 */
package com.evnelia.mm.Event;

import com.evnelia.mm.db.model.CartItem;

import java.util.List;

/**
 * describe：首页更新购物车数值
 */
public class UpdateCartInfoEvent {
    public List<CartItem> list;

    public UpdateCartInfoEvent(List<CartItem> list) {
        this.list = list;
    }
}
