/*
 * Maps ServiceBasicData objects to rows of the SERVICE_BASIC_DATA SQLite table for greenDAO, with
 * sixteen columns: an auto-incremented _id key and fifteen nullable text settings. The column
 * order is written out several times and every copy must agree: the Properties ordinals, the
 * CREATE TABLE column list, the bind positions (ordinal plus one) and the cursor positions (offset
 * plus ordinal). greenDAO calls bindValues to fill insert statements, readEntity to build or
 * refresh objects from query cursors, and updateKeyAfterInsert to copy the new row id back into an
 * object saved without one. The two bindValues overloads repeat the same bindings for the two
 * statement types.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.service.ServiceBasicData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_BASIC_DATA".
*/
public class ServiceBasicDataDao extends AbstractDao<ServiceBasicData, Long> {

    /**
     * The table name is also written literally inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "SERVICE_BASIC_DATA";

    /**
     * Properties of entity ServiceBasicData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose primary-key flag is true; it maps to the "_id"
         * column rather than an upper-case name. Its Long type allows null for objects that have
         * not been inserted yet.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userCode = new Property(1, String.class, "userCode", false, "USER_CODE");
        public final static Property technicianSettingsGroupCode = new Property(2, String.class, "technicianSettingsGroupCode", false, "TECHNICIAN_SETTINGS_GROUP_CODE");
        /**
         * The Java field is advancedDashboard, but the property name string is
         * "advancedDashBoard", matching the entity's getter and setter and the ADVANCED_DASH_BOARD
         * column; query code reaches it through the field name.
         */
        public final static Property advancedDashboard = new Property(3, String.class, "advancedDashBoard", false, "ADVANCED_DASH_BOARD");
        public final static Property country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property customizedGroup = new Property(5, String.class, "customizedGroup", false, "CUSTOMIZED_GROUP");
        public final static Property enableActualDuration = new Property(6, String.class, "enableActualDuration", false, "ENABLE_ACTUAL_DURATION");
        public final static Property enableEditTime = new Property(7, String.class, "enableEditTime", false, "ENABLE_EDIT_TIME");
        public final static Property enableFollowup = new Property(8, String.class, "enableFollowup", false, "ENABLE_FOLLOWUP");
        public final static Property enableMultipleSchedulings = new Property(9, String.class, "enableMultipleSchedulings", false, "ENABLE_MULTIPLE_SCHEDULINGS");
        public final static Property enableReject = new Property(10, String.class, "enableReject", false, "ENABLE_REJECT");
        public final static Property enableResign = new Property(11, String.class, "enableResign", false, "ENABLE_RESIGN");
        public final static Property enableSignature = new Property(12, String.class, "enableSignature", false, "ENABLE_SIGNATURE");
        public final static Property enableStarRating = new Property(13, String.class, "enableStarRating", false, "ENABLE_STAR_RATING");
        public final static Property technicianID = new Property(14, String.class, "technicianID", false, "TECHNICIAN_ID");
        public final static Property uniqueSerialNo = new Property(15, String.class, "uniqueSerialNo", false, "UNIQUE_SERIAL_NO");
    }


    /**
     * The session is passed to the base class; apart from what AbstractDao keeps, this DAO holds
     * no state of its own.
     */
    public ServiceBasicDataDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // fail, so the call can be repeated on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is plain TEXT with no NOT NULL constraint, so any setting can be
        // stored as null. The trailing comments give each column's property ordinal, which must
        // match Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_BASIC_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_CODE\" TEXT," + // 1: userCode
                "\"TECHNICIAN_SETTINGS_GROUP_CODE\" TEXT," + // 2: technicianSettingsGroupCode
                "\"ADVANCED_DASH_BOARD\" TEXT," + // 3: advancedDashBoard
                "\"COUNTRY\" TEXT," + // 4: country
                "\"CUSTOMIZED_GROUP\" TEXT," + // 5: customizedGroup
                "\"ENABLE_ACTUAL_DURATION\" TEXT," + // 6: enableActualDuration
                "\"ENABLE_EDIT_TIME\" TEXT," + // 7: enableEditTime
                "\"ENABLE_FOLLOWUP\" TEXT," + // 8: enableFollowup
                "\"ENABLE_MULTIPLE_SCHEDULINGS\" TEXT," + // 9: enableMultipleSchedulings
                "\"ENABLE_REJECT\" TEXT," + // 10: enableReject
                "\"ENABLE_RESIGN\" TEXT," + // 11: enableResign
                "\"ENABLE_SIGNATURE\" TEXT," + // 12: enableSignature
                "\"ENABLE_STAR_RATING\" TEXT," + // 13: enableStarRating
                "\"TECHNICIAN_ID\" TEXT," + // 14: technicianID
                "\"UNIQUE_SERIAL_NO\" TEXT);"); // 15: uniqueSerialNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes all stored rows with it; with ifExists false, a missing table
        // makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_BASIC_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceBasicData entity) {
        // The compiled statement is reused across inserts, so earlier values must be cleared. A
        // null field is then simply skipped below, and its parameter stays NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the key column gets NULL and SQLite's INTEGER PRIMARY KEY
        // AUTOINCREMENT assigns the next row id. A non-null id is inserted as given, and if a row
        // with that id already exists the plain insert fails.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Each bind position is the property ordinal plus one, because statement parameters
            // count from 1 while ordinals count from 0; for example, userCode has ordinal 1 and
            // binds at position 2.
            stmt.bindString(2, userCode);
        }
 
        String technicianSettingsGroupCode = entity.getTechnicianSettingsGroupCode();
        if (technicianSettingsGroupCode != null) {
            stmt.bindString(3, technicianSettingsGroupCode);
        }
 
        String advancedDashBoard = entity.getAdvancedDashBoard();
        if (advancedDashBoard != null) {
            stmt.bindString(4, advancedDashBoard);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String customizedGroup = entity.getCustomizedGroup();
        if (customizedGroup != null) {
            stmt.bindString(6, customizedGroup);
        }
 
        String enableActualDuration = entity.getEnableActualDuration();
        if (enableActualDuration != null) {
            stmt.bindString(7, enableActualDuration);
        }
 
        String enableEditTime = entity.getEnableEditTime();
        if (enableEditTime != null) {
            stmt.bindString(8, enableEditTime);
        }
 
        String enableFollowup = entity.getEnableFollowup();
        if (enableFollowup != null) {
            stmt.bindString(9, enableFollowup);
        }
 
        String enableMultipleSchedulings = entity.getEnableMultipleSchedulings();
        if (enableMultipleSchedulings != null) {
            stmt.bindString(10, enableMultipleSchedulings);
        }
 
        String enableReject = entity.getEnableReject();
        if (enableReject != null) {
            stmt.bindString(11, enableReject);
        }
 
        String enableResign = entity.getEnableResign();
        if (enableResign != null) {
            stmt.bindString(12, enableResign);
        }
 
        String enableSignature = entity.getEnableSignature();
        if (enableSignature != null) {
            stmt.bindString(13, enableSignature);
        }
 
        String enableStarRating = entity.getEnableStarRating();
        if (enableStarRating != null) {
            stmt.bindString(14, enableStarRating);
        }
 
        String technicianID = entity.getTechnicianID();
        if (technicianID != null) {
            stmt.bindString(15, technicianID);
        }
 
        String uniqueSerialNo = entity.getUniqueSerialNo();
        if (uniqueSerialNo != null) {
            // uniqueSerialNo has ordinal 15, so it is the last column and binds at position 16.
            // That is the number of parameters the insert statement has.
            stmt.bindString(16, uniqueSerialNo);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, but for Android's SQLiteStatement. A
     * change to one overload must be made to the other, or the two insert paths will store
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceBasicData entity) {
        // Clearing matters here for the same reason as above: without it, a null field would keep
        // whatever value the last insert bound at that position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(2, userCode);
        }
 
        String technicianSettingsGroupCode = entity.getTechnicianSettingsGroupCode();
        if (technicianSettingsGroupCode != null) {
            stmt.bindString(3, technicianSettingsGroupCode);
        }
 
        String advancedDashBoard = entity.getAdvancedDashBoard();
        if (advancedDashBoard != null) {
            stmt.bindString(4, advancedDashBoard);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String customizedGroup = entity.getCustomizedGroup();
        if (customizedGroup != null) {
            stmt.bindString(6, customizedGroup);
        }
 
        String enableActualDuration = entity.getEnableActualDuration();
        if (enableActualDuration != null) {
            stmt.bindString(7, enableActualDuration);
        }
 
        String enableEditTime = entity.getEnableEditTime();
        if (enableEditTime != null) {
            stmt.bindString(8, enableEditTime);
        }
 
        String enableFollowup = entity.getEnableFollowup();
        if (enableFollowup != null) {
            stmt.bindString(9, enableFollowup);
        }
 
        String enableMultipleSchedulings = entity.getEnableMultipleSchedulings();
        if (enableMultipleSchedulings != null) {
            stmt.bindString(10, enableMultipleSchedulings);
        }
 
        String enableReject = entity.getEnableReject();
        if (enableReject != null) {
            stmt.bindString(11, enableReject);
        }
 
        String enableResign = entity.getEnableResign();
        if (enableResign != null) {
            stmt.bindString(12, enableResign);
        }
 
        String enableSignature = entity.getEnableSignature();
        if (enableSignature != null) {
            stmt.bindString(13, enableSignature);
        }
 
        String enableStarRating = entity.getEnableStarRating();
        if (enableStarRating != null) {
            stmt.bindString(14, enableStarRating);
        }
 
        String technicianID = entity.getTechnicianID();
        if (technicianID != null) {
            stmt.bindString(15, technicianID);
        }
 
        String uniqueSerialNo = entity.getUniqueSerialNo();
        if (uniqueSerialNo != null) {
            stmt.bindString(16, uniqueSerialNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. The isNull check is needed because getLong returns a
        // primitive and cannot report a missing key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServiceBasicData readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so the entity's columns can sit anywhere in a wider
        // cursor row. For example, with offset 3 the key is read from column 3 and country
        // (ordinal 4) from column 7. The arguments must follow the entity constructor's parameter
        // order.
        ServiceBasicData entity = new ServiceBasicData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // technicianSettingsGroupCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advancedDashBoard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customizedGroup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // enableActualDuration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // enableEditTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // enableFollowup
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // enableMultipleSchedulings
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // enableReject
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // enableResign
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // enableSignature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // enableStarRating
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // technicianID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // uniqueSerialNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceBasicData entity, int offset) {
        // Fills an existing instance in place instead of creating a new one. Every field is
        // overwritten, the id included, so a column that is NULL in the row becomes null on the
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTechnicianSettingsGroupCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvancedDashBoard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomizedGroup(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnableActualDuration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnableEditTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnableFollowup(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnableMultipleSchedulings(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnableReject(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEnableResign(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEnableSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEnableStarRating(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTechnicianID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUniqueSerialNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServiceBasicData entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it on the entity lets later
        // updates and deletes find the same row, and the boxed value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServiceBasicData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceBasicData entity) {
        // Only the id is tested, so an entity created without an id reports no key until an insert
        // sets one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table through the entity's
        // id.
        return true;
    }
    
}
