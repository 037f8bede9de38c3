/*
 * Maps Warehouse entities to and from the WAREHOUSE table, which has two nullable text columns,
 * CODE and NAME, for greenDAO. Column order must match across Properties, createTable, bindValues
 * and readEntity. Binding uses the 1-based indexes 1 and 2, while cursor reads use the row offset
 * plus the ordinals 0 and 1. The entity has no key type (Void), so every key method returns null
 * or false.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.inventory.Warehouse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WAREHOUSE".
 */
public class WarehouseDao extends AbstractDao<Warehouse, Void> {

    public static final String TABLENAME = "WAREHOUSE";

    /**
     * Properties of entity Warehouse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 must match the column order in CREATE TABLE and the cursor
         * positions that readEntity reads.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public WarehouseDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and its index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CODE has a unique index but no NOT NULL, so SQLite still accepts several rows whose CODE
        // is null.
        db.execSQL("CREATE TABLE " + constraint + "\"WAREHOUSE\" (" +
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WAREHOUSE_CODE ON \"WAREHOUSE\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAREHOUSE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Warehouse entity) {
        // Clearing first makes a null field stay unbound, and so stored as NULL, instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            // Parameter 1 is CODE and parameter 2 is NAME, matching the order of the insert
            // columns.
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Warehouse entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Warehouse readEntity(Cursor cursor, int offset) {
        // With offset 3, code is read from cursor column 3 and name from column 4. A NULL column
        // becomes a null field.
        Warehouse entity = new Warehouse(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Warehouse entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Warehouse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Warehouse entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Warehouse entity) {
        // Always false, matching getKey's null, because the table defines no primary key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
