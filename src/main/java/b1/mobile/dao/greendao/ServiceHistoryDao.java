/*
 * Maps ServiceHistory objects to and from rows of the SERVICE_HISTORY SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable manage the schema, bindValues
 * writes an entity's twelve fields into a prepared insert or update statement, and readKey and the
 * readEntity pair rebuild values from a cursor. All of them rely on one column order, with docNum
 * first and serviceCallID second, so column positions, bind indexes and cursor offsets must always
 * change together. The key is serviceCallID, stored in the "_id" column. Each entity the base
 * class attaches also receives the session this DAO was built with.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceHistory;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_HISTORY".
*/
public class ServiceHistoryDao extends AbstractDao<ServiceHistory, Long> {

    /**
     * Table name constant. createTable and dropTable write the name as a quoted literal instead of
     * using this, so a rename must touch all three places.
     */
    public static final String TABLENAME = "SERVICE_HISTORY";

    /**
     * Properties of entity ServiceHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals give each field's column position. docNum is ordinal 0 even though the
         * primary key sits at ordinal 1, so the key is not the first column in this table.
         */
        public final static Property docNum = new Property(0, Long.class, "docNum", false, "DOC_NUM");
        /**
         * This is the only property flagged as primary key (true). It maps to the "_id" column,
         * not to a SERVICE_CALL_ID column.
         */
        public final static Property serviceCallID = new Property(1, Long.class, "serviceCallID", true, "_id");
        public final static Property subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property priority = new Property(3, String.class, "priority", false, "PRIORITY");
        public final static Property remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property resolution = new Property(5, String.class, "resolution", false, "RESOLUTION");
        public final static Property itemCode = new Property(6, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property mfrSerialNum = new Property(7, String.class, "mfrSerialNum", false, "MFR_SERIAL_NUM");
        public final static Property serialNum = new Property(8, String.class, "serialNum", false, "SERIAL_NUM");
        public final static Property createDate = new Property(9, String.class, "createDate", false, "CREATE_DATE");
        public final static Property updateDate = new Property(10, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property updateTime = new Property(11, String.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Session passed to the constructor and kept so attachEntity can hand it to each attached
     * entity.
     */
    private MobileDaoSession daoSession;


    public ServiceHistoryDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" an alias for SQLite's rowid. A row inserted without a
        // key therefore gets one assigned, and updateKeyAfterInsert copies that value back into
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_HISTORY\" (" +
                "\"DOC_NUM\" INTEGER," + // 0: docNum
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: serviceCallID
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"PRIORITY\" TEXT," + // 3: priority
                "\"REMARK\" TEXT," + // 4: remark
                "\"RESOLUTION\" TEXT," + // 5: resolution
                "\"ITEM_CODE\" TEXT," + // 6: itemCode
                "\"MFR_SERIAL_NUM\" TEXT," + // 7: mfrSerialNum
                "\"SERIAL_NUM\" TEXT," + // 8: serialNum
                "\"CREATE_DATE\" TEXT," + // 9: createDate
                "\"UPDATE_DATE\" TEXT," + // 10: updateDate
                "\"UPDATE_TIME\" TEXT);"); // 11: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceHistory entity) {
        // Clearing first matters because statements are reused. A field that is null now must not
        // keep the previous entity's value, and a parameter left unbound is written as NULL.
        stmt.clearBindings();
 
        Long docNum = entity.getDocNum();
        if (docNum != null) {
            // Bind indexes are one-based, so each one is the property ordinal plus one: docNum,
            // ordinal 0, goes to parameter 1, and updateTime, ordinal 11, goes to parameter 12.
            stmt.bindLong(1, docNum);
        }
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            // When serviceCallID is null nothing is bound, and SQLite picks the rowid on insert.
            stmt.bindLong(2, serviceCallID);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(4, priority);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(6, resolution);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(7, itemCode);
        }
 
        String mfrSerialNum = entity.getMfrSerialNum();
        if (mfrSerialNum != null) {
            stmt.bindString(8, mfrSerialNum);
        }
 
        String serialNum = entity.getSerialNum();
        if (serialNum != null) {
            stmt.bindString(9, serialNum);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(11, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceHistory entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement.
        // The two overloads must be edited in step.
        stmt.clearBindings();
 
        Long docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindLong(1, docNum);
        }
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(2, serviceCallID);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(4, priority);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(6, resolution);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(7, itemCode);
        }
 
        String mfrSerialNum = entity.getMfrSerialNum();
        if (mfrSerialNum != null) {
            stmt.bindString(8, mfrSerialNum);
        }
 
        String serialNum = entity.getSerialNum();
        if (serialNum != null) {
            stmt.bindString(9, serialNum);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(11, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the second column, so it is read at offset + 1 rather than at offset;
        // with offset 0 that is cursor column 1. A NULL column gives a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public ServiceHistory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each NULL column is turned into null
        // explicitly instead of taking whatever getLong or getString would return for NULL.
        ServiceHistory entity = new ServiceHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // docNum
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serviceCallID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resolution
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mfrSerialNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serialNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceHistory entity, int offset) {
        // Refills an existing object in place, field by field, using the same offsets as the
        // constructor form above; the two readEntity methods must stay aligned.
        entity.setDocNum(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceCallID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResolution(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMfrSerialNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSerialNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServiceHistory entity, long rowId) {
        // rowId is the value SQLite assigned to the new row, and because "_id" aliases rowid it is
        // the new key. Writing it back keeps the entity's serviceCallID equal to its stored key.
        entity.setServiceCallID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServiceHistory entity) {
        // Tolerates a null entity and returns null for it. hasKey below has no such null check.
        if(entity != null) {
            return entity.getServiceCallID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceHistory entity) {
        // True only when serviceCallID is set. The base class save uses this to choose between
        // update and insert.
        return entity.getServiceCallID() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations on this entity
        // type.
        return true;
    }

    @Override
    protected final void attachEntity(ServiceHistory entity) {
        // The base class registers the entity first; then the entity is given the session stored
        // in daoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
