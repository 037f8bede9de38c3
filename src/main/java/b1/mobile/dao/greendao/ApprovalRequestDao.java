/*
 * Stores ApprovalRequest entities in a SQLite table of ten columns: an integer key, an object
 * entry, seven text fields and an originator id, with dates and times kept as text just as they
 * are given. Writes go through the bindValues overloads and reads through readKey and readEntity,
 * all sharing the column order that createTable defines. It also offers a lookup of every request
 * with a given objectEntry. That lookup builds its query once under a lock and then sets the
 * parameter on a copy for the current thread. Attached entities receive the session this DAO was
 * created with.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.approval.ApprovalRequest;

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
 * DAO for table "APPROVAL_REQUEST".
*/
public class ApprovalRequestDao extends AbstractDao<ApprovalRequest, Long> {

    public static final String TABLENAME = "APPROVAL_REQUEST";

    /**
     * Properties of entity ApprovalRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * code at ordinal 0 is the primary key and maps to the _id column.
         */
        public final static Property code = new Property(0, Long.class, "code", true, "_id");
        /**
         * objectEntry is the column that _queryDraft_ApprovalRequests filters on.
         */
        public final static Property objectEntry = new Property(1, Long.class, "objectEntry", false, "OBJECT_ENTRY");
        public final static Property objectType = new Property(2, String.class, "objectType", false, "OBJECT_TYPE");
        public final static Property status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property creationDate = new Property(4, String.class, "creationDate", false, "CREATION_DATE");
        public final static Property creationTime = new Property(5, String.class, "creationTime", false, "CREATION_TIME");
        public final static Property remarks = new Property(6, String.class, "remarks", false, "REMARKS");
        public final static Property approvalTemplatesName = new Property(7, String.class, "approvalTemplatesName", false, "APPROVAL_TEMPLATES_NAME");
        public final static Property authorizationStatus = new Property(8, String.class, "authorizationStatus", false, "AUTHORIZATION_STATUS");
        public final static Property originatorID = new Property(9, Long.class, "originatorID", false, "ORIGINATOR_ID");
    }

    /**
     * This is built lazily by _queryDraft_ApprovalRequests and shared. Each thread uses it only
     * through forCurrentThread.
     */
    private Query<ApprovalRequest> draft_ApprovalRequestsQuery;

    /**
     * Holds the session with its concrete type so attachEntity can hand it to each entity; it is
     * set only in the constructor.
     */
    private MobileDaoSession daoSession;


    public ApprovalRequestDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a NULL key is given a rowid one
        // above the current largest, and a key freed by deleting the highest row may be given out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"APPROVAL_REQUEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: code
                "\"OBJECT_ENTRY\" INTEGER," + // 1: objectEntry
                "\"OBJECT_TYPE\" TEXT," + // 2: objectType
                "\"STATUS\" TEXT," + // 3: status
                "\"CREATION_DATE\" TEXT," + // 4: creationDate
                "\"CREATION_TIME\" TEXT," + // 5: creationTime
                "\"REMARKS\" TEXT," + // 6: remarks
                "\"APPROVAL_TEMPLATES_NAME\" TEXT," + // 7: approvalTemplatesName
                "\"AUTHORIZATION_STATUS\" TEXT," + // 8: authorizationStatus
                "\"ORIGINATOR_ID\" INTEGER);"); // 9: originatorID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPROVAL_REQUEST\"";
        db.execSQL(sql);
    }

    /** Returns the requests of one draft, matched on objectEntry; the query is built once and reused. */
    public List<ApprovalRequest> _queryDraft_ApprovalRequests(Long objectEntry) {
        // The lock guards only the building of the shared query, so two threads arriving together
        // do not both build it; setting the parameter and running the query happen outside the
        // lock.
        synchronized (this) {
            if (draft_ApprovalRequestsQuery == null) {
                QueryBuilder<ApprovalRequest> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; setParameter supplies
                // the real value on each call.
                queryBuilder.where(Properties.objectEntry.eq(null));
                draft_ApprovalRequestsQuery = queryBuilder.build();
            }
        }
        // setParameter changes the query it is called on, so it must act on this thread's copy and
        // not on the shared instance.
        Query<ApprovalRequest> query = draft_ApprovalRequestsQuery.forCurrentThread();
        // Passing null binds SQL NULL, and "= NULL" matches no row, so a null entry returns an
        // empty list.
        query.setParameter(0, objectEntry);
        // Runs the query and returns every matching row as a new list, which is empty when nothing
        // matches.
        return query.list();
    }

    @Override
    protected final void attachEntity(ApprovalRequest entity) {
        // super runs first so the base class handles the entity before the session is set on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApprovalRequest entity) {
        // Old bindings are cleared so that a null field of this entity is written as NULL and not
        // as a value bound earlier on the statement.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            // Parameter index is the ordinal plus one. For example, a request with code 7,
            // objectEntry 30 and remarks null binds index 1 to 7 and index 2 to 30, and leaves
            // index 7 NULL.
            stmt.bindLong(1, code);
        }
 
        Long objectEntry = entity.getObjectEntry();
        if (objectEntry != null) {
            stmt.bindLong(2, objectEntry);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(3, objectType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(5, creationDate);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(6, creationTime);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
 
        // Each of the text fields is bound with bindString only when it is non-null, following the
        // same pattern as the numeric fields.
        String approvalTemplatesName = entity.getApprovalTemplatesName();
        if (approvalTemplatesName != null) {
            stmt.bindString(8, approvalTemplatesName);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(9, authorizationStatus);
        }
 
        Long originatorID = entity.getOriginatorID();
        if (originatorID != null) {
            stmt.bindLong(10, originatorID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApprovalRequest entity) {
        // Applies the same mapping on the raw Android statement; a column change must be made in
        // both overloads.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        Long objectEntry = entity.getObjectEntry();
        if (objectEntry != null) {
            stmt.bindLong(2, objectEntry);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(3, objectType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(5, creationDate);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(6, creationTime);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
 
        String approvalTemplatesName = entity.getApprovalTemplatesName();
        if (approvalTemplatesName != null) {
            stmt.bindString(8, approvalTemplatesName);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(9, authorizationStatus);
        }
 
        Long originatorID = entity.getOriginatorID();
        if (originatorID != null) {
            stmt.bindLong(10, originatorID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApprovalRequest readEntity(Cursor cursor, int offset) {
        // offset is where these ten columns start in the row; with offset 0, originatorID is
        // column 9. isNull is checked first so that NULL columns come back as null fields.
        ApprovalRequest entity = new ApprovalRequest(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // objectEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // objectType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // creationTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remarks
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // approvalTemplatesName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // authorizationStatus
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // originatorID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApprovalRequest entity, int offset) {
        // Updates an existing instance in place; it must set the same ten fields from the same
        // offsets as the constructor overload.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setObjectType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreationTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApprovalTemplatesName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthorizationStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOriginatorID(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApprovalRequest entity, long rowId) {
        // Stores the generated or accepted row id in code so that the entity is keyed for later
        // updates and deletes.
        entity.setCode(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApprovalRequest entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApprovalRequest entity) {
        // A null code means that the entity carries no row key.
        return entity.getCode() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks ApprovalRequest as an entity type that may be updated after it is
        // loaded.
        return true;
    }
    
}
