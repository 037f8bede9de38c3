/*
 * Maps ItemWarehouse objects to rows of the ITEM_WAREHOUSE table, supplying the column binding and
 * cursor reading that greenDAO's AbstractDao relies on for inserts, updates and loads. The
 * Property ordinals fix each column's position, and createTable, both bindValues overloads and
 * both readEntity methods all depend on that same order. No primary key exists: the key methods
 * return null or false. Uniqueness comes from the (ITEM_ID, WAREHOUSE_CODE) index. queryByItemId
 * lazily builds one shared query and runs it with a per-thread copy.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.inventory.ItemWarehouse;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ITEM_WAREHOUSE".
*/
public class ItemWarehouseDao extends AbstractDao<ItemWarehouse, Void> {

    public static final String TABLENAME = "ITEM_WAREHOUSE";

    /**
     * Properties of entity ItemWarehouse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * An ordinal maps to bind index ordinal + 1 and cursor position offset + ordinal. For
         * example, warehouseCode has ordinal 4, so it binds at 5 and reads at offset + 4.
         */
        public final static Property itemId = new Property(0, Long.class, "itemId", false, "ITEM_ID");
        public final static Property inStock = new Property(1, String.class, "inStock", false, "IN_STOCK");
        public final static Property ordered = new Property(2, String.class, "ordered", false, "ORDERED");
        public final static Property commited = new Property(3, String.class, "commited", false, "COMMITED");
        public final static Property warehouseCode = new Property(4, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        public final static Property warehouseName = new Property(5, String.class, "warehouseName", false, "WAREHOUSE_NAME");
    }

    /**
     * Built lazily on the first queryByItemId call and reused; guarded by this DAO's monitor.
     */
    private Query query;

    public ItemWarehouseDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is reused for the index, so with ifNotExists true, rerunning against an
        // existing schema is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_WAREHOUSE\" (" +
                "\"ITEM_ID\" INTEGER," + // 0: itemId
                "\"IN_STOCK\" TEXT," + // 1: inStock
                "\"ORDERED\" TEXT," + // 2: ordered
                "\"COMMITED\" TEXT," + // 3: commited
                "\"WAREHOUSE_CODE\" TEXT," + // 4: warehouseCode
                "\"WAREHOUSE_NAME\" TEXT);"); // 5: warehouseName
        // At most one row per item and warehouse code. A duplicate pair is rejected by SQLite,
        // while rows with a NULL in either column are not checked against each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEM_WAREHOUSE_ITEM_ID_WAREHOUSE_CODE ON \"ITEM_WAREHOUSE\"" +
                " (\"ITEM_ID\" ASC,\"WAREHOUSE_CODE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_WAREHOUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemWarehouse entity) {
        // Clearing first means a null field, which is left unbound below, goes in as NULL instead
        // of a value left over from an earlier entity.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // Bind positions start at 1, one past the Property ordinal.
            stmt.bindLong(1, itemId);
        }
 
        String inStock = entity.getInStock();
        if (inStock != null) {
            stmt.bindString(2, inStock);
        }
 
        String ordered = entity.getOrdered();
        if (ordered != null) {
            stmt.bindString(3, ordered);
        }
 
        String commited = entity.getCommited();
        if (commited != null) {
            stmt.bindString(4, commited);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(5, warehouseCode);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(6, warehouseName);
        }
    }

    /**
     * This mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement, and the column
     * indexes in both must match.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemWarehouse entity) {
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String inStock = entity.getInStock();
        if (inStock != null) {
            stmt.bindString(2, inStock);
        }
 
        String ordered = entity.getOrdered();
        if (ordered != null) {
            stmt.bindString(3, ordered);
        }
 
        String commited = entity.getCommited();
        if (commited != null) {
            stmt.bindString(4, commited);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(5, warehouseCode);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(6, warehouseName);
        }
    }

    /**
     * Without a key column there is nothing to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ItemWarehouse readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, since Cursor.getLong yields 0 for NULL and
        // would invent an ITEM_ID of 0.
        ItemWarehouse entity = new ItemWarehouse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // inStock
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ordered
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commited
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // warehouseCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // warehouseName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemWarehouse entity, int offset) {
        // Overwrites every field of the given object from the row, with NULL columns set to null,
        // using the same positions as the constructor call above.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInStock(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrdered(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommited(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWarehouseCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWarehouseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The row id SQLite assigns on insert has no field to go into and is ignored.
     */
    @Override
    protected final Void updateKeyAfterInsert(ItemWarehouse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ItemWarehouse entity) {
        return null;
    }

    @Override
    public boolean hasKey(ItemWarehouse entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Lists all ITEM_WAREHOUSE rows for one itemId, at most one per warehouse code given the
     * unique index, in unspecified order.
     */
    public List queryByItemId(Long itemId) {
        synchronized (this) {
            // Building under the lock stops two threads from each creating and storing their own
            // Query.
            if (query == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, and each call fills it with the real itemId.
                queryBuilder.where(Properties.itemId.eq(null));
                query = queryBuilder.build();
            }
        }

        // Each thread gets its own copy of the shared query, so the parameter set next stays
        // private to the caller.
        Query query = this.query.forCurrentThread();
        query.setParameter(0, itemId);
        return query.list();
    }

}
