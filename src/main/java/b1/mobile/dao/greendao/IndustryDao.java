/*
 * Maps Industry objects to and from rows of the INDUSTRY SQLite table for the greenDAO AbstractDao
 * base class, which calls these hooks for inserts, updates and loads. bindValues writes fields at
 * parameter index ordinal + 1, and readEntity reads them back from cursor column offset + ordinal.
 * Properties, the CREATE TABLE column list, the bind indexes and the reads must therefore keep the
 * same order.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.Industry;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INDUSTRY".
*/
public class IndustryDao extends AbstractDao<Industry, Long> {

    public static final String TABLENAME = "INDUSTRY";

    /**
     * Properties of entity Industry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * industryCode is the primary key in column _id; the other two properties are TEXT columns
         * at positions 1 and 2.
         */
        public final static Property industryCode = new Property(0, Long.class, "industryCode", true, "_id");
        public final static Property industryName = new Property(1, String.class, "industryName", false, "INDUSTRY_NAME");
        public final static Property industryDescription = new Property(2, String.class, "industryDescription", false, "INDUSTRY_DESCRIPTION");
    }


    public IndustryDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so inserting with a null
        // industryCode lets SQLite choose the code.
        db.execSQL("CREATE TABLE " + constraint + "\"INDUSTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: industryCode
                "\"INDUSTRY_NAME\" TEXT," + // 1: industryName
                "\"INDUSTRY_DESCRIPTION\" TEXT);"); // 2: industryDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDUSTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Industry entity) {
        // Cleared first so that a null name or description is written as NULL instead of a value
        // left bound from the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long industryCode = entity.getIndustryCode();
        if (industryCode != null) {
            stmt.bindLong(1, industryCode);
        }
 
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(2, industryName);
        }
 
        String industryDescription = entity.getIndustryDescription();
        if (industryDescription != null) {
            stmt.bindString(3, industryDescription);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database statement; keep both index
     * mappings identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Industry entity) {
        stmt.clearBindings();
 
        Long industryCode = entity.getIndustryCode();
        if (industryCode != null) {
            stmt.bindLong(1, industryCode);
        }
 
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(2, industryName);
        }
 
        String industryDescription = entity.getIndustryDescription();
        if (industryDescription != null) {
            stmt.bindString(3, industryDescription);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Industry entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIndustryCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Industry entity) {
        return entity.getIndustryCode() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Industry readEntity(Cursor cursor, int offset) {
        // With offset 0 the three fields come from cursor columns 0, 1 and 2; a larger offset
        // shifts all three, and NULL columns stay null instead of becoming 0.
        Industry entity = new Industry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // industryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // industryName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // industryDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Industry entity, int offset) {
        // Overwrites all three fields of an existing instance, using the same positions as the
        // constructor-based overload above.
        entity.setIndustryCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndustryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndustryDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Industry entity, long rowId) {
        // The new row id becomes industryCode: an insert with a null code that SQLite stores as
        // row 7 leaves the entity holding 7.
        entity.setIndustryCode(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
