/*
 * Stores ServiceHistoryScheduling rows in the SERVICE_HISTORY_SCHEDULING table through greenDAO
 * and looks them up by service call. The table has no primary key, so the key type is Void and
 * every key method returns null or false. Rows are told apart only by the unique index on
 * SERVICE_CALL_ID and LINE_NUM. bindValues writes the eight fields in column order, and readEntity
 * reads them back at matching cursor offsets. queryByServiceCallID builds one query lazily and
 * gives each calling thread its own copy to run with the caller's id.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceHistoryScheduling;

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
 * DAO for table "SERVICE_HISTORY_SCHEDULING".
*/
public class ServiceHistorySchedulingDao extends AbstractDao<ServiceHistoryScheduling, Void> {

    /**
     * Table name constant. The SQL in createTable and dropTable repeats the name as a literal, so
     * a rename must touch all three places.
     */
    public static final String TABLENAME = "SERVICE_HISTORY_SCHEDULING";

    /**
     * Properties of entity ServiceHistoryScheduling.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key (all false), which is why the DAO's key type is
         * Void. Ordinals fix the column order: serviceCallID is 0 and lineNum is 2.
         */
        public final static Property serviceCallID = new Property(0, Long.class, "serviceCallID", false, "SERVICE_CALL_ID");
        public final static Property addressText = new Property(1, String.class, "addressText", false, "ADDRESS_TEXT");
        public final static Property lineNum = new Property(2, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property startDate = new Property(4, String.class, "startDate", false, "START_DATE");
        public final static Property startTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property technician = new Property(6, String.class, "technician", false, "TECHNICIAN");
        public final static Property technicianName = new Property(7, String.class, "technicianName", false, "TECHNICIAN_NAME");
    }

    /**
     * Built once, on the first call to queryByServiceCallID, and shared by this DAO afterwards.
     * The build is guarded by synchronizing on the DAO.
     */
    private Query<ServiceHistoryScheduling> serviceCallIDQuery;


    public ServiceHistorySchedulingDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY column, so rows have only SQLite's implicit rowid, which this
        // DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_HISTORY_SCHEDULING\" (" +
                "\"SERVICE_CALL_ID\" INTEGER," + // 0: serviceCallID
                "\"ADDRESS_TEXT\" TEXT," + // 1: addressText
                "\"LINE_NUM\" INTEGER," + // 2: lineNum
                "\"REMARK\" TEXT," + // 3: remark
                "\"START_DATE\" TEXT," + // 4: startDate
                "\"START_TIME\" TEXT," + // 5: startTime
                "\"TECHNICIAN\" TEXT," + // 6: technician
                "\"TECHNICIAN_NAME\" TEXT);"); // 7: technicianName
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVICE_HISTORY_SCHEDULING_SERVICE_CALL_ID_LINE_NUM ON \"SERVICE_HISTORY_SCHEDULING\"" +
                " (\"SERVICE_CALL_ID\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_HISTORY_SCHEDULING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceHistoryScheduling entity) {
        // Clears earlier bindings so that null fields stay NULL instead of carrying values from
        // the previous use of this statement.
        stmt.clearBindings();
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            // Parameter index is the ordinal plus one: serviceCallID, ordinal 0, goes to parameter
            // 1, and lineNum, ordinal 2, goes to parameter 3.
            stmt.bindLong(1, serviceCallID);
        }
 
        String addressText = entity.getAddressText();
        if (addressText != null) {
            stmt.bindString(2, addressText);
        }
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(3, lineNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
 
        String technician = entity.getTechnician();
        if (technician != null) {
            stmt.bindString(7, technician);
        }
 
        String technicianName = entity.getTechnicianName();
        if (technicianName != null) {
            stmt.bindString(8, technicianName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceHistoryScheduling entity) {
        // Platform SQLiteStatement overload with the same indexes. Keep it in step with the
        // DatabaseStatement version.
        stmt.clearBindings();
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(1, serviceCallID);
        }
 
        String addressText = entity.getAddressText();
        if (addressText != null) {
            stmt.bindString(2, addressText);
        }
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(3, lineNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
 
        String technician = entity.getTechnician();
        if (technician != null) {
            stmt.bindString(7, technician);
        }
 
        String technicianName = entity.getTechnicianName();
        if (technicianName != null) {
            stmt.bindString(8, technicianName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null because there is no key column to read.
        return null;
    }    

    @Override
    public ServiceHistoryScheduling readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each NULL column is mapped to null
        // explicitly.
        ServiceHistoryScheduling entity = new ServiceHistoryScheduling(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serviceCallID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addressText
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lineNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // technician
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // technicianName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceHistoryScheduling entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructor form above.
        entity.setServiceCallID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddressText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLineNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTechnician(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTechnicianName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The row id from the insert is discarded, because the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ServiceHistoryScheduling entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ServiceHistoryScheduling entity) {
        // Always null, whatever entity is passed.
        return null;
    }

    @Override
    public boolean hasKey(ServiceHistoryScheduling entity) {
        // Always false, so the base class save always takes the insert path. Saving a second row
        // with an existing service call and line pair then trips the unique index.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the schedulings of one service call. */
    public List<ServiceHistoryScheduling> queryByServiceCallID(Long serviceCallID) {
        // Only the lazy build is synchronized. Without the lock, two threads arriving first could
        // both build a query and race on the field.
        synchronized (this) {
            if (serviceCallIDQuery == null) {
                QueryBuilder<ServiceHistoryScheduling> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real value is set on
                // each call below.
                queryBuilder.where(Properties.serviceCallID.eq(null));
                serviceCallIDQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting a parameter here
        // cannot change the value another thread is about to run with.
        Query<ServiceHistoryScheduling> query = serviceCallIDQuery.forCurrentThread();
        // A null serviceCallID is bound as NULL. In SQL, "= NULL" is never true, so a null
        // argument returns an empty list, not the rows whose id is null.
        query.setParameter(0, serviceCallID);
        // Runs the query and builds each match through readEntity. It returns an empty list when
        // no row matches.
        return query.list();
    }

}
