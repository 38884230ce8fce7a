/*
 * Serializable holder that pairs a list of cart items with an int order id.
 */
package com.evnelia.mm.Event;

import com.evnelia.mm.db.model.CartItem;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderEntity implements Serializable{
    public List<CartItem> list;
    public int orderId;
}
