/*
 * Ties the generic repository to CartItem entities keyed by their Long product id.
 */
package com.evnelia.mm.db.repository;

import com.evnelia.mm.db.dao.CartItemDao;
import com.evnelia.mm.db.model.CartItem;

public class CartItemRepository extends BaseRepository<CartItem, Long> {

	public CartItemRepository(CartItemDao dao) {
		super(dao);
	}
}
