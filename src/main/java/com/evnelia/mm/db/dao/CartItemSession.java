/*
 * Holds this session's CartItemDao and registers it, so the session's generic entity methods send
 * CartItem objects to it. The constructor clones the shared DaoConfig before setting its identity
 * scope, so each session gets its own entity cache rather than altering the master's config.
 */
package com.evnelia.mm.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.evnelia.mm.db.model.CartItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the DAO for {@link CartItem}.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class CartItemSession extends AbstractDaoSession {

    private final CartItemDao cartItemDao;

    private final DaoConfig cartItemDaoConfig;

    public CartItemSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map gets its CartItemDao entry from DaoMaster's constructor, which registers that
        // class.
        cartItemDaoConfig = daoConfigMap.get(CartItemDao.class).clone();
        cartItemDaoConfig.initIdentityScope(type);

        cartItemDao = new CartItemDao(cartItemDaoConfig, this);

        registerDao(CartItem.class, cartItemDao);
    }
    
    public CartItemDao getCartItemDao() {
        return cartItemDao;
    }

}
