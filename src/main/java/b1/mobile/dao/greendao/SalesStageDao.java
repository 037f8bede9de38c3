/*
 * Maps SalesStage objects to the SALES_STAGE table for greenDAO, using the text stageKey as the
 * primary key. bindValues writes fields into 1-based statement slots in the column order that
 * createTable declares. readEntity reads them back from a cursor at the same positions relative to
 * an offset. All the key methods read stageKey, so an entity's key is the one it carries before
 * insert; the database never assigns one.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.opportunity.SalesStage;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALES_STAGE".
*/
public class SalesStageDao extends AbstractDao<SalesStage, String> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "SALES_STAGE";

    /**
     * Properties of entity SalesStage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks stageKey as the primary key; its ordinal 0 also makes it the first
         * column, which readKey relies on.
         */
        public final static Property stageKey = new Property(0, String.class, "stageKey", true, "STAGE_KEY");
        public final static Property stageName = new Property(1, String.class, "stageName", false, "STAGE_NAME");
        public final static Property closingPercentage = new Property(2, String.class, "closingPercentage", false, "CLOSING_PERCENTAGE");
        public final static Property stageNo = new Property(3, String.class, "stageNo", false, "STAGE_NO");
        public final static Property opportunityCount = new Property(4, Long.class, "opportunityCount", false, "OPPORTUNITY_COUNT");
        public final static Property status = new Property(5, String.class, "status", false, "STATUS");
    }


    public SalesStageDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STAGE_KEY is TEXT PRIMARY KEY NOT NULL, so inserting a stage with no key, or with a key
        // already present, fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_STAGE\" (" +
                "\"STAGE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: stageKey
                "\"STAGE_NAME\" TEXT," + // 1: stageName
                "\"CLOSING_PERCENTAGE\" TEXT," + // 2: closingPercentage
                "\"STAGE_NO\" TEXT," + // 3: stageNo
                "\"OPPORTUNITY_COUNT\" INTEGER," + // 4: opportunityCount
                "\"STATUS\" TEXT);"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_STAGE\"";
        db.execSQL(sql);
    }

    /**
     * Clears first so that fields which are null on this entity go in as NULL rather than keeping
     * an earlier entity's values; slots are ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesStage entity) {
        stmt.clearBindings();
 
        // A null key is left unbound and reaches the NOT NULL column as NULL, so the insert fails
        // rather than getting a generated key.
        String stageKey = entity.getStageKey();
        if (stageKey != null) {
            stmt.bindString(1, stageKey);
        }
 
        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(2, stageName);
        }
 
        String closingPercentage = entity.getClosingPercentage();
        if (closingPercentage != null) {
            stmt.bindString(3, closingPercentage);
        }
 
        String stageNo = entity.getStageNo();
        if (stageNo != null) {
            stmt.bindString(4, stageNo);
        }
 
        Long opportunityCount = entity.getOpportunityCount();
        if (opportunityCount != null) {
            stmt.bindLong(5, opportunityCount);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    /**
     * Same binding as the overload above, against the framework statement type; both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesStage entity) {
        stmt.clearBindings();
 
        String stageKey = entity.getStageKey();
        if (stageKey != null) {
            stmt.bindString(1, stageKey);
        }
 
        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(2, stageName);
        }
 
        String closingPercentage = entity.getClosingPercentage();
        if (closingPercentage != null) {
            stmt.bindString(3, closingPercentage);
        }
 
        String stageNo = entity.getStageNo();
        if (stageNo != null) {
            stmt.bindString(4, stageNo);
        }
 
        Long opportunityCount = entity.getOpportunityCount();
        if (opportunityCount != null) {
            stmt.bindLong(5, opportunityCount);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's part of the row, giving null if
     * that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Each column is checked with isNull because getLong returns a primitive and cannot express
     * NULL, and so that absent text also stays null.
     */
    @Override
    public SalesStage readEntity(Cursor cursor, int offset) {
        SalesStage entity = new SalesStage(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stageKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // closingPercentage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stageNo
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // opportunityCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // status
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place using the same column order, so a column that has
     * become NULL resets its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, SalesStage entity, int offset) {
        entity.setStageKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClosingPercentage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStageNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpportunityCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The SQLite rowid is ignored because the key is the text stageKey, which the entity already
     * held before the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(SalesStage entity, long rowId) {
        return entity.getStageKey();
    }
    
    /**
     * Returns null both for a null entity and for an entity without a key.
     */
    @Override
    public String getKey(SalesStage entity) {
        if(entity != null) {
            return entity.getStageKey();
        } else {
            return null;
        }
    }

    /**
     * Precondition: entity must be non-null, since getStageKey is called on it directly; a stage
     * whose key is null reports false.
     */
    @Override
    public boolean hasKey(SalesStage entity) {
        return entity.getStageKey() != null;
    }

    /**
     * Allows the base class to refresh existing SalesStage instances in place through the
     * three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
