/*
 * Ties the schema together: the constructor registers CartItemDao so sessions can build it, the
 * static methods create or drop every table, and newSession hands out CartItemSession objects over
 * the same database. OpenHelper creates the tables when the database file is first made, and
 * DevOpenHelper adds an upgrade path.
 */
package com.evnelia.mm.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
* Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing databases the next
     * time they are opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CartItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CartItemDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, so subclasses decide how to migrate.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All CART_ITEM rows are lost on upgrade, since the table is dropped before onCreate
            // builds it again empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CartItemDao.class);
    }
    
    @Override
    public CartItemSession newSession() {
        // Defaults to the Session scope, so the session caches loaded entities by key.
        return new CartItemSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public CartItemSession newSession(IdentityScopeType type) {
        return new CartItemSession(db, type, daoConfigMap);
    }
    
}
