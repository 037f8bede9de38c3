/*
 * Maps ActivityCheckIn entities to the ACTIVITY_CHECK_IN SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the bindValues pair writes an entity into an insert or update
 * statement, and the readEntity pair turns a cursor row back into an entity. The entity has no
 * primary key (the key type is Void), so the key methods return null or false, and rows are kept
 * apart only by the unique index on activity code and line number. queryCheckIns reads by activity
 * through one query that is built once and reused on each thread.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.activity.ActivityCheckIn;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ACTIVITY_CHECK_IN".
*/
public class ActivityCheckInDao extends AbstractDao<ActivityCheckIn, Void> {

    public static final String TABLENAME = "ACTIVITY_CHECK_IN";

    /**
     * Properties of entity ActivityCheckIn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 follow the column order in createTable; the bind index is the ordinal
         * plus one and the cursor column is offset plus the ordinal, so a new column must keep all
         * of these in step.
         */
        public final static Property activityCode = new Property(0, Long.class, "activityCode", false, "ACTIVITY_CODE");
        public final static Property lineNumber = new Property(1, Long.class, "lineNumber", false, "LINE_NUMBER");
        public final static Property handledBy = new Property(2, Long.class, "handledBy", false, "HANDLED_BY");
        public final static Property handledByName = new Property(3, String.class, "handledByName", false, "HANDLED_BY_NAME");
        public final static Property date = new Property(4, String.class, "date", false, "DATE");
        public final static Property time = new Property(5, String.class, "time", false, "TIME");
        public final static Property location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
        public final static Property latitude = new Property(8, Double.class, "latitude", false, "LATITUDE");
    }

    /**
     * Built on first use by queryCheckIns and shared afterwards; each thread works on its own copy
     * obtained from forCurrentThread.
     */
    private Query<ActivityCheckIn> activityCodeQuery;


    public ActivityCheckInDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so calling with true on an
        // existing schema changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_CHECK_IN\" (" +
                "\"ACTIVITY_CODE\" INTEGER," + // 0: activityCode
                "\"LINE_NUMBER\" INTEGER," + // 1: lineNumber
                "\"HANDLED_BY\" INTEGER," + // 2: handledBy
                "\"HANDLED_BY_NAME\" TEXT," + // 3: handledByName
                "\"DATE\" TEXT," + // 4: date
                "\"TIME\" TEXT," + // 5: time
                "\"LOCATION\" TEXT," + // 6: location
                "\"LONGITUDE\" REAL," + // 7: longitude
                "\"LATITUDE\" REAL);"); // 8: latitude
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ACTIVITY_CHECK_IN_ACTIVITY_CODE_LINE_NUMBER ON \"ACTIVITY_CHECK_IN\"" +
                " (\"ACTIVITY_CODE\" ASC,\"LINE_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named, because SQLite drops its indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_CHECK_IN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityCheckIn entity) {
        // The statement is reused, and a null field is simply left unbound (an unbound parameter
        // is NULL), so without this clear the previous entity's value would be written.
        stmt.clearBindings();
 
        Long activityCode = entity.getActivityCode();
        if (activityCode != null) {
            stmt.bindLong(1, activityCode);
        }
 
        Long lineNumber = entity.getLineNumber();
        if (lineNumber != null) {
            stmt.bindLong(2, lineNumber);
        }
 
        Long handledBy = entity.getHandledBy();
        if (handledBy != null) {
            stmt.bindLong(3, handledBy);
        }
 
        String handledByName = entity.getHandledByName();
        if (handledByName != null) {
            stmt.bindString(4, handledByName);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            // E.g. a check-in whose longitude and latitude are null leaves indexes 8 and 9
            // unbound, which stores NULL in both columns.
            stmt.bindDouble(8, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(9, latitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityCheckIn entity) {
        stmt.clearBindings();
 
        Long activityCode = entity.getActivityCode();
        if (activityCode != null) {
            stmt.bindLong(1, activityCode);
        }
 
        Long lineNumber = entity.getLineNumber();
        if (lineNumber != null) {
            stmt.bindLong(2, lineNumber);
        }
 
        Long handledBy = entity.getHandledBy();
        if (handledBy != null) {
            stmt.bindLong(3, handledBy);
        }
 
        String handledByName = entity.getHandledByName();
        if (handledByName != null) {
            stmt.bindString(4, handledByName);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(9, latitude);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public ActivityCheckIn readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 0 they are read from
        // positions 0 to 8, with offset 9 from 9 to 17. isNull is checked first so that a NULL
        // column becomes null rather than whatever getLong or getDouble return for it.
        ActivityCheckIn entity = new ActivityCheckIn(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // activityCode
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineNumber
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // handledBy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // handledByName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8) // latitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityCheckIn entity, int offset) {
        // Refreshes an existing instance in place; every field is overwritten, with null for NULL
        // columns.
        entity.setActivityCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineNumber(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHandledBy(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setHandledByName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
     }
    
    /**
     * The SQLite row id is not kept on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(ActivityCheckIn entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ActivityCheckIn entity) {
        return null;
    }

    @Override
    public boolean hasKey(ActivityCheckIn entity) {
        // Always false, since getKey always returns null.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the check-ins of one activity. */
    public List<ActivityCheckIn> queryCheckIns(Long activityCode) {
        // The lock covers only the lazy build, so two threads calling at the same moment cannot
        // both build and publish a query.
        synchronized (this) {
            if (activityCodeQuery == null) {
                QueryBuilder<ActivityCheckIn> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real activity code is set on each call
                // below.
                queryBuilder.where(Properties.activityCode.eq(null));
                activityCodeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter here
        // cannot change a query another thread is running.
        Query<ActivityCheckIn> query = activityCodeQuery.forCurrentThread();
        query.setParameter(0, activityCode);
        return query.list();
    }

}
