/*
 * Stores and loads ItemPrice objects as rows of the ITEM_PRICE table through greenDAO's
 * AbstractDao, which calls the bind and read methods here whenever it writes or reads rows. Each
 * Property ordinal is also the column's position, so the column order in createTable, the bind
 * index in bindValues (ordinal plus one) and the cursor position in readEntity (offset plus
 * ordinal) must stay in step. The entity has no primary key: the key methods return null or false.
 * Rows are kept distinct only by the unique (ITEM_ID, PRICE_LIST) index. queryByItemId builds one
 * parameterised query on first use and reuses it afterwards.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.inventory.ItemPrice;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ITEM_PRICE".
*/
public class ItemPriceDao extends AbstractDao<ItemPrice, Void> {

    public static final String TABLENAME = "ITEM_PRICE";

    /**
     * Properties of entity ItemPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. For example, price has ordinal 3, so it is
         * bound at index 4 and read at cursor offset + 3. Changing an ordinal means changing
         * createTable, both bindValues and both readEntity to match.
         */
        public final static Property itemId = new Property(0, Long.class, "itemId", false, "ITEM_ID");
        public final static Property basePriceList = new Property(1, String.class, "basePriceList", false, "BASE_PRICE_LIST");
        public final static Property currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property isGrossPrice = new Property(4, String.class, "isGrossPrice", false, "IS_GROSS_PRICE");
        public final static Property priceList = new Property(5, String.class, "priceList", false, "PRICE_LIST");
        public final static Property priceListName = new Property(6, String.class, "priceListName", false, "PRICE_LIST_NAME");
    }

    /**
     * Built lazily on the first queryByItemId call and then reused; guarded by this DAO's monitor.
     */
    private Query query;

    public ItemPriceDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement, so with ifNotExists
        // true, a repeat call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_PRICE\" (" +
                "\"ITEM_ID\" INTEGER," + // 0: itemId
                "\"BASE_PRICE_LIST\" TEXT," + // 1: basePriceList
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"PRICE\" TEXT," + // 3: price
                "\"IS_GROSS_PRICE\" TEXT," + // 4: isGrossPrice
                "\"PRICE_LIST\" TEXT," + // 5: priceList
                "\"PRICE_LIST_NAME\" TEXT);"); // 6: priceListName
        // A second row with the same ITEM_ID and PRICE_LIST fails with a constraint error. SQLite
        // treats NULLs in a unique index as distinct, so rows with a null in either column never
        // collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEM_PRICE_ITEM_ID_PRICE_LIST ON \"ITEM_PRICE\"" +
                " (\"ITEM_ID\" ASC,\"PRICE_LIST\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemPrice entity) {
        // Bindings from the previous entity are cleared first, so a field skipped below because it
        // is null is written as NULL rather than as a stale value.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // SQLite parameters are 1-based, which is why each bind index is one more than the
            // Property ordinal.
            stmt.bindLong(1, itemId);
        }
 
        String basePriceList = entity.getBasePriceList();
        if (basePriceList != null) {
            stmt.bindString(2, basePriceList);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String isGrossPrice = entity.getIsGrossPrice();
        if (isGrossPrice != null) {
            stmt.bindString(5, isGrossPrice);
        }
 
        String priceList = entity.getPriceList();
        if (priceList != null) {
            stmt.bindString(6, priceList);
        }
 
        String priceListName = entity.getPriceListName();
        if (priceListName != null) {
            stmt.bindString(7, priceListName);
        }
    }

    /**
     * This binds the same columns as the SQLiteStatement overload above, for greenDAO's statement
     * wrapper, and the two must be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemPrice entity) {
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String basePriceList = entity.getBasePriceList();
        if (basePriceList != null) {
            stmt.bindString(2, basePriceList);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String isGrossPrice = entity.getIsGrossPrice();
        if (isGrossPrice != null) {
            stmt.bindString(5, isGrossPrice);
        }
 
        String priceList = entity.getPriceList();
        if (priceList != null) {
            stmt.bindString(6, priceList);
        }
 
        String priceListName = entity.getPriceListName();
        if (priceListName != null) {
            stmt.bindString(7, priceListName);
        }
    }

    /**
     * There is no key column, so nothing is read and every entity's key is null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ItemPrice readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because Cursor.getLong returns 0 for a NULL column,
        // which would turn a missing ITEM_ID into item 0.
        ItemPrice entity = new ItemPrice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // basePriceList
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currency
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isGrossPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // priceList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // priceListName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemPrice entity, int offset) {
        // Refreshes an existing object with the same mapping as the constructor call above, so a
        // NULL column becomes null instead of leaving the old value in place.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBasePriceList(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsGrossPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriceList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriceListName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * There is no key field to receive the new SQLite row id, so the id from the insert is
     * dropped.
     */
    @Override
    protected final Void updateKeyAfterInsert(ItemPrice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ItemPrice entity) {
        return null;
    }

    @Override
    public boolean hasKey(ItemPrice entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Returns the ITEM_PRICE rows whose ITEM_ID equals itemId, at most one per price list given
     * the unique index. The order is not specified because no ordering is set.
     */
    public List queryByItemId(Long itemId) {
        synchronized (this) {
            // The lock lets only one thread build and store the shared Query, and later calls skip
            // the build.
            if (query == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null is only a placeholder: the condition creates parameter 0, whose value
                // is set on every call below.
                queryBuilder.where(Properties.itemId.eq(null));
                query = queryBuilder.build();
            }
        }

        // forCurrentThread gives a copy tied to this thread, so setting the parameter cannot
        // change the value another thread is using.
        Query query = this.query.forCurrentThread();
        query.setParameter(0, itemId);
        return query.list();
    }

}
