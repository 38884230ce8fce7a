/*
 * Lazily builds one CartItemRepository and keeps it in a static field; the first call opens the
 * database through DatabaseHolder.
 */
package com.evnelia.mm.db.manager;

import com.evnelia.mm.db.dao.CartItemDao;
import com.evnelia.mm.db.repository.CartItemRepository;

public class CartItemRepositoryProvider {
	private static CartItemRepository repository;

	private static CartItemDao getDao() {
		return DatabaseHolder.getSession().getCartItemDao();
	}

	public static CartItemRepository getRepository() {
		if (repository == null) {
			repository = new CartItemRepository(getDao());
		}
		return repository;
	}
}
