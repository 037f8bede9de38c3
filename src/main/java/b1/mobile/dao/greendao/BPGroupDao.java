/*
 * Maps BPGroup entities to the BPGROUP table through greenDAO's AbstractDao. The table is keyed by
 * the text CODE column and has a nullable NAME column. createTable and dropTable manage the
 * schema. bindValues writes code and name into statement slots 1 and 2, and readEntity reads them
 * from cursor offsets 0 and 1. The key methods take the key from the code field.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.BPGroup;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BPGROUP".
*/
public class BPGroupDao extends AbstractDao<BPGroup, String> {

    public static final String TABLENAME = "BPGROUP";

    /**
     * Properties of entity BPGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks code as the primary key; its ordinal 0 matches cursor offset 0 and
         * bind slot 1.
         */
        public final static Property code = new Property(0, String.class, "code", true, "CODE");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
    };


    public BPGroupDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Yields either "IF NOT EXISTS " or an empty string, spliced directly before the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is PRIMARY KEY NOT NULL, so SQLite refuses a row whose code was left NULL by
        // bindValues, and a plain insert of an existing code fails.
        db.execSQL("CREATE TABLE " + constraint + "\"BPGROUP\" (" +
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPGROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPGroup entity) {
        // Resets all slots to NULL so a null name skipped below does not keep a value bound
        // earlier.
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

    /**
     * Mirrors the DatabaseStatement overload; keep both in the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BPGroup entity) {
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
    public String readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read, since the key is the code column alone.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BPGroup readEntity(Cursor cursor, int offset) {
        BPGroup entity = new BPGroup(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BPGroup entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BPGroup entity, long rowId) {
        // The key is the entity's own code, not the SQLite rowId, so rowId is ignored.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BPGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BPGroup entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument.
        return entity.getCode() != null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
