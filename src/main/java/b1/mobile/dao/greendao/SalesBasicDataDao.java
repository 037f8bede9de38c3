/*
 * Maps SalesBasicData objects to the SALES_BASIC_DATA table through greenDAO, using an
 * auto-incremented numeric id as key plus a numeric code, a name and two dashboard text fields.
 * createTable and dropTable manage the table, the bindValues overloads copy the five fields into
 * parameters 1 to 5, and readKey and readEntity read them back from cursor offsets 0 to 4. After
 * an insert, updateKeyAfterInsert writes the rowid SQLite chose back into the entity's id.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.SalesBasicData;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALES_BASIC_DATA".
*/
public class SalesBasicDataDao extends AbstractDao<SalesBasicData, Long> {

    public static final String TABLENAME = "SALES_BASIC_DATA";

    /**
     * Properties of entity SalesBasicData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * id is the only key property (true flag) and maps to _id at position 0; code at position
         * 1 is an ordinary nullable INTEGER column and not a key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property code = new Property(1, Long.class, "code", false, "CODE");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property advancedDashBoard = new Property(3, String.class, "advancedDashBoard", false, "ADVANCED_DASH_BOARD");
        public final static Property customerAdvancedDashBoard = new Property(4, String.class, "customerAdvancedDashBoard", false, "CUSTOMER_ADVANCED_DASH_BOARD");
    }


    public SalesBasicDataDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the rowid alias means SQLite never reuses an id, even after the row
        // holding the largest id is deleted; for example, after ids 1 to 5 exist and row 5 is
        // deleted, the next insert with a null id still gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_BASIC_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" INTEGER," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"ADVANCED_DASH_BOARD\" TEXT," + // 3: advancedDashBoard
                "\"CUSTOMER_ADVANCED_DASH_BOARD\" TEXT);"); // 4: customerAdvancedDashBoard
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_BASIC_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesBasicData entity) {
        // Every field is skipped when null, so clearing first is what makes those parameters go in
        // as NULL instead of values left over from a previous use of the statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String advancedDashBoard = entity.getAdvancedDashBoard();
        if (advancedDashBoard != null) {
            stmt.bindString(4, advancedDashBoard);
        }
 
        String customerAdvancedDashBoard = entity.getCustomerAdvancedDashBoard();
        if (customerAdvancedDashBoard != null) {
            stmt.bindString(5, customerAdvancedDashBoard);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesBasicData entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must use the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String advancedDashBoard = entity.getAdvancedDashBoard();
        if (advancedDashBoard != null) {
            stmt.bindString(4, advancedDashBoard);
        }
 
        String customerAdvancedDashBoard = entity.getCustomerAdvancedDashBoard();
        if (customerAdvancedDashBoard != null) {
            stmt.bindString(5, customerAdvancedDashBoard);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, read at offset + 0, where offset is the first column of this entity
        // within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SalesBasicData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; the isNull checks keep NULL columns as
        // null rather than letting getLong produce 0.
        SalesBasicData entity = new SalesBasicData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advancedDashBoard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // customerAdvancedDashBoard
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SalesBasicData entity, int offset) {
        // Overwrites all five fields of an existing instance, nulling those whose columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvancedDashBoard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerAdvancedDashBoard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SalesBasicData entity, long rowId) {
        // The rowId from the insert is the new _id, so it is stored on the entity and returned as
        // its key; an insert that yields rowId 6 leaves getId() returning 6.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SalesBasicData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SalesBasicData entity) {
        // Dereferences entity, so it must not be null; a null id means the row has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // SalesBasicData has setters for every field, which updateKeyAfterInsert and the
        // three-argument readEntity call.
        return true;
    }

}
