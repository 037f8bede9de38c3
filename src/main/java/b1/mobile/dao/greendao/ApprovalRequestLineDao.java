/*
 * Maps ApprovalRequestLine objects to rows of the APPROVAL_REQUEST_LINE table in SQLite through
 * greenDAO, and lists the lines that share one code. bindValues writes the ten fields into
 * statement slots 1 to 10 in property order, and readEntity reads them back from cursor columns at
 * offset plus ordinal. Without a primary key, the key methods report no key, and the unique index
 * on code plus user id is the only guard against duplicate rows. The lookup query is compiled once
 * under a lock and used through per-thread copies.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.approval.ApprovalRequestLine;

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
 * DAO for table "APPROVAL_REQUEST_LINE".
*/
public class ApprovalRequestLineDao extends AbstractDao<ApprovalRequestLine, Void> {

    public static final String TABLENAME = "APPROVAL_REQUEST_LINE";

    /**
     * Properties of entity ApprovalRequestLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only numeric property. It is a nullable Long stored as INTEGER, so a row can lack a
         * code, and such a row will not be matched by a code lookup.
         */
        public final static Property code = new Property(0, Long.class, "code", false, "CODE");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property userCode = new Property(2, String.class, "userCode", false, "USER_CODE");
        public final static Property userId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        public final static Property updateDate = new Property(6, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property updateTime = new Property(7, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property creationDate = new Property(8, String.class, "creationDate", false, "CREATION_DATE");
        public final static Property creationTime = new Property(9, String.class, "creationTime", false, "CREATION_TIME");
    }

    /**
     * Built on the first call to queryApprovalRequestLines and shared across threads after that.
     */
    private Query<ApprovalRequestLine> codeQuery;


    public ApprovalRequestLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix covers both the CREATE TABLE and the CREATE UNIQUE INDEX, so passing true
        // lets the method run against an existing schema without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPROVAL_REQUEST_LINE\" (" +
                "\"CODE\" INTEGER," + // 0: code
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_CODE\" TEXT," + // 2: userCode
                "\"USER_ID\" TEXT," + // 3: userId
                "\"STATUS\" TEXT," + // 4: status
                "\"REMARKS\" TEXT," + // 5: remarks
                "\"UPDATE_DATE\" TEXT," + // 6: updateDate
                "\"UPDATE_TIME\" TEXT," + // 7: updateTime
                "\"CREATION_DATE\" TEXT," + // 8: creationDate
                "\"CREATION_TIME\" TEXT);"); // 9: creationTime
        // Allows one row per code and user id pair. For example, (7, "U1") and (7, "U2") can
        // coexist, but a second (7, "U1") breaks the constraint. SQLite treats NULLs as distinct,
        // so rows with a NULL code or user id never clash with each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APPROVAL_REQUEST_LINE_CODE_USER_ID ON \"APPROVAL_REQUEST_LINE\"" +
                " (\"CODE\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPROVAL_REQUEST_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApprovalRequestLine entity) {
        // Bindings from the previous entity are cleared first. Null fields are skipped rather than
        // bound, so without this step a skipped slot would repeat the earlier value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // The code is bound as an integer in slot 1. Every later field is a string in the slot one
        // above its ordinal.
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(9, creationDate);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(10, creationTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw platform statement. Any change to slot
     * order must be made in both bodies.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ApprovalRequestLine entity) {
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(9, creationDate);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(10, creationTime);
        }
    }

    /**
     * The table has no key column, so there is never a key to extract.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ApprovalRequestLine readEntity(Cursor cursor, int offset) {
        // Columns are read starting at the offset. The isNull checks keep missing values as null,
        // so a NULL code comes back as a null Long and not as a number. The argument order must
        // follow the property ordinals.
        ApprovalRequestLine entity = new ApprovalRequestLine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarks
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // creationDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // creationTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApprovalRequestLine entity, int offset) {
        // Refreshes an existing instance in place, with the same column mapping as the constructor
        // path.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreationDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreationTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The rowId produced by the insert is dropped, because the entity has nowhere to keep it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ApprovalRequestLine entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * A null key here means an entity cannot be matched to its stored row by key.
     */
    @Override
    public Void getKey(ApprovalRequestLine entity) {
        return null;
    }

    /**
     * Always false, so every entity is treated as unkeyed whether or not it came from the
     * database.
     */
    @Override
    public boolean hasKey(ApprovalRequestLine entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the lines of one approval request. */
    public List<ApprovalRequestLine> queryApprovalRequestLines(Long code) {
        // The lock guards only the one-time build. Running the query afterwards uses a per-thread
        // copy and happens outside the lock.
        synchronized (this) {
            if (codeQuery == null) {
                QueryBuilder<ApprovalRequestLine> queryBuilder = queryBuilder();
                // The null marks parameter position 0 and is replaced by the caller's code on
                // every call.
                queryBuilder.where(Properties.code.eq(null));
                codeQuery = queryBuilder.build();
            }
        }
        // A per-thread copy means concurrent callers with different codes do not overwrite each
        // other's parameter.
        Query<ApprovalRequestLine> query = codeQuery.forCurrentThread();
        // Fills the single where condition with the requested code before listing the matching
        // rows.
        query.setParameter(0, code);
        return query.list();
    }

}
