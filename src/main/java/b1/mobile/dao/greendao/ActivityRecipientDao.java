/*
 * Maps ActivityRecipient entities to the ACTIVITY_RECIPIENT table for greenDAO, keyed by code,
 * which is stored in the _id column. bindValues writes entities into statements, readKey and
 * readEntity read them back from a cursor, and updateKeyAfterInsert copies the row id SQLite
 * assigns back onto the entity. Every entity that greenDAO attaches also receives the DAO session
 * this object was constructed with.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.activity.ActivityRecipient;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTIVITY_RECIPIENT".
*/
public class ActivityRecipientDao extends AbstractDao<ActivityRecipient, Long> {

    public static final String TABLENAME = "ACTIVITY_RECIPIENT";

    /**
     * Properties of entity ActivityRecipient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * code is the primary key, stored as _id; ordinal 0 means bind index 1 and cursor column
         * offset + 0.
         */
        public final static Property code = new Property(0, Long.class, "code", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property active = new Property(2, String.class, "active", false, "ACTIVE");
        public final static Property isMultiple = new Property(3, String.class, "isMultiple", false, "IS_MULTIPLE");
    }


    /**
     * Kept only to hand to entities in attachEntity.
     */
    private MobileDaoSession daoSession;


    public ActivityRecipientDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_RECIPIENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"ACTIVE\" TEXT," + // 2: active
                "\"IS_MULTIPLE\" TEXT);"); // 3: isMultiple
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_RECIPIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityRecipient entity) {
        // Clearing first keeps the previous entity's values out, since null fields are left
        // unbound and SQLite stores them as NULL; with a null code the insert gets a fresh row id.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(3, active);
        }
 
        String isMultiple = entity.getIsMultiple();
        if (isMultiple != null) {
            stmt.bindString(4, isMultiple);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityRecipient entity) {
        // Mirror of the DatabaseStatement overload for the framework statement type; both must
        // bind the same indexes.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(3, active);
        }
 
        String isMultiple = entity.getIsMultiple();
        if (isMultiple != null) {
            stmt.bindString(4, isMultiple);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the block that starts at offset; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivityRecipient readEntity(Cursor cursor, int offset) {
        ActivityRecipient entity = new ActivityRecipient(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // isMultiple
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityRecipient entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsMultiple(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivityRecipient entity, long rowId) {
        // E.g. inserting an entity with a null code that SQLite stores as row 42 sets code to 42,
        // so the entity can later be updated or deleted by key.
        entity.setCode(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivityRecipient entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityRecipient entity) {
        return entity.getCode() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(ActivityRecipient entity) {
        // The session from the constructor is set on each attached entity, whether it was loaded
        // or inserted.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
