/*
 * Maps CartItem objects to rows of the CART_ITEM SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and readKey
 * and both readEntity methods turn cursor rows back into objects. Four places share one column
 * order: the Properties ordinals, the CREATE TABLE statement, the bind indices (ordinal plus one)
 * and the cursor offsets, so a column change must be made in all four. PRODUCT_ID is the primary
 * key, and after an insert the new row id is written back into the entity.
 */
package com.evnelia.mm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnelia.mm.db.model.CartItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CART_ITEM".
*/
public class CartItemDao extends AbstractDao<CartItem, Long> {

    public static final String TABLENAME = "CART_ITEM";

    /**
     * Properties of entity CartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and is the column that readKey, getKey and
         * updateKeyAfterInsert work with. Each ordinal is also the cursor offset of its column in
         * readEntity.
         */
        public final static Property ProductId = new Property(0, Long.class, "productId", true, "PRODUCT_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgCover = new Property(2, String.class, "imgCover", false, "IMG_COVER");
        public final static Property RequireTotalNum = new Property(3, Integer.class, "requireTotalNum", false, "REQUIRE_TOTAL_NUM");
        public final static Property SoldNum = new Property(4, Integer.class, "soldNum", false, "SOLD_NUM");
        public final static Property PeriodCode = new Property(5, Integer.class, "periodCode", false, "PERIOD_CODE");
        public final static Property PeriodId = new Property(6, Integer.class, "periodId", false, "PERIOD_ID");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property PriceStepLength = new Property(8, Integer.class, "priceStepLength", false, "PRICE_STEP_LENGTH");
        /**
         * Declared Boolean but kept in an INTEGER column: bindValues writes 1 or 0, and readEntity
         * turns any non-zero value into true.
         */
        public final static Property IsSelect = new Property(9, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Number = new Property(10, Integer.class, "number", false, "NUMBER");
    }

    public CartItemDao(DaoConfig config, CartItemSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes PRODUCT_ID an alias of the SQLite row id, so inserting with a
        // null product id lets SQLite choose the value, which updateKeyAfterInsert then copies
        // back.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_ITEM\" (" + //
                "\"PRODUCT_ID\" INTEGER PRIMARY KEY ," + // 0: productId
                "\"TITLE\" TEXT," + // 1: title
                "\"IMG_COVER\" TEXT," + // 2: imgCover
                "\"REQUIRE_TOTAL_NUM\" INTEGER," + // 3: requireTotalNum
                "\"SOLD_NUM\" INTEGER," + // 4: soldNum
                "\"PERIOD_CODE\" INTEGER," + // 5: periodCode
                "\"PERIOD_ID\" INTEGER," + // 6: periodId
                "\"STATUS\" INTEGER," + // 7: status
                "\"PRICE_STEP_LENGTH\" INTEGER," + // 8: priceStepLength
                "\"IS_SELECT\" INTEGER," + // 9: isSelect
                "\"NUMBER\" INTEGER);"); // 10: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CartItem entity) {
        // The statement is reused across entities, so old values are cleared first; any parameter
        // skipped below because its field is null then goes in as SQL NULL.
        stmt.clearBindings();
 
        Long productId = entity.getProductId();
        if (productId != null) {
            // Statement parameters are 1-based, so ordinal 0 binds at index 1 and NUMBER, ordinal
            // 10, binds at 11.
            stmt.bindLong(1, productId);
        }
 
        java.lang.String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        java.lang.String imgCover = entity.getImgCover();
        if (imgCover != null) {
            stmt.bindString(3, imgCover);
        }
 
        // The entity's getRequireNum value fills REQUIRE_TOTAL_NUM, and further down getPriceLen
        // fills PRICE_STEP_LENGTH.
        Integer requireTotalNum = entity.getRequireNum();
        if (requireTotalNum != null) {
            stmt.bindLong(4, requireTotalNum);
        }
 
        Integer soldNum = entity.getSoldNum();
        if (soldNum != null) {
            stmt.bindLong(5, soldNum);
        }
 
        Integer periodCode = entity.getPeriodCode();
        if (periodCode != null) {
            stmt.bindLong(6, periodCode);
        }
 
        Integer periodId = entity.getPeriodId();
        if (periodId != null) {
            stmt.bindLong(7, periodId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        Integer priceStepLength = entity.getPriceLen();
        if (priceStepLength != null) {
            stmt.bindLong(9, priceStepLength);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindLong(10, isSelect ? 1L: 0L);
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(11, number);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits there, and a NULL
        // in it gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading, because getInt or getLong would turn
        // NULL into 0 and erase the difference between missing and zero.
        CartItem entity = new CartItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgCover
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // requireTotalNum
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // soldNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // periodCode
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // periodId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // priceStepLength
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isSelect
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // number
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        // Refills an existing entity from the same column layout, overwriting every field
        // including the key; NULL columns set fields to null.
        entity.setProductId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequireNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSoldNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPeriodCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPeriodId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPriceLen(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsSelect(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setNumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // Copies the row id into productId, which matches PRODUCT_ID because that column aliases
        // the row id. For example, inserting an item with a null productId into an empty table
        // gives rowId 1, and the entity then holds productId 1.
        entity.setProductId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
