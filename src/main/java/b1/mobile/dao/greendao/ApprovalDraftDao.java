/*
 * Persists ApprovalDraft entities in a SQLite table whose first column is an auto-incrementing
 * key, followed by an entry number, an object code and an originator id. Writes go through the
 * bindValues overloads and reads through readKey and readEntity, and all of them share one column
 * order with createTable. The DAO also keeps the session it was built with and hands that session
 * to every entity it attaches.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.approval.ApprovalDraft;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APPROVAL_DRAFT".
*/
public class ApprovalDraftDao extends AbstractDao<ApprovalDraft, Long> {

    public static final String TABLENAME = "APPROVAL_DRAFT";

    /**
     * Properties of entity ApprovalDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * code is the primary key at ordinal 0, stored in the _id column; because the key comes
         * first here, readKey reads offset + 0.
         */
        public final static Property code = new Property(0, Long.class, "code", true, "_id");
        public final static Property docEntry = new Property(1, Long.class, "docEntry", false, "DOC_ENTRY");
        public final static Property docObjectCode = new Property(2, String.class, "docObjectCode", false, "DOC_OBJECT_CODE");
        public final static Property originatorID = new Property(3, Long.class, "originatorID", false, "ORIGINATOR_ID");
    }

    /**
     * Holds the session with its concrete type so attachEntity can pass it to entities; it is set
     * only in the constructor.
     */
    private MobileDaoSession daoSession;


    public ApprovalDraftDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give out keys larger than any it has used before in this
        // table, so a new row never gets the code of a deleted draft.
        db.execSQL("CREATE TABLE " + constraint + "\"APPROVAL_DRAFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: code
                "\"DOC_ENTRY\" INTEGER," + // 1: docEntry
                "\"DOC_OBJECT_CODE\" TEXT," + // 2: docObjectCode
                "\"ORIGINATOR_ID\" INTEGER);"); // 3: originatorID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPROVAL_DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApprovalDraft entity) {
        // Clears the bindings left from earlier use of the statement so that null fields are
        // written as NULL.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            // A null code leaves parameter 1 unbound, so the insert receives a generated key. For
            // example, with code null, docEntry 5 and originatorID 2, index 2 is bound to 5 and
            // index 4 to 2; if SQLite assigns 12, updateKeyAfterInsert sets code to 12.
            stmt.bindLong(1, code);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(2, docEntry);
        }
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(3, docObjectCode);
        }
 
        Long originatorID = entity.getOriginatorID();
        if (originatorID != null) {
            stmt.bindLong(4, originatorID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApprovalDraft entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement; the two must bind
        // the same indices.
        stmt.clearBindings();
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(2, docEntry);
        }
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(3, docObjectCode);
        }
 
        Long originatorID = entity.getOriginatorID();
        if (originatorID != null) {
            stmt.bindLong(4, originatorID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApprovalDraft readEntity(Cursor cursor, int offset) {
        // docObjectCode is the only text column and is read with getString; the other three are
        // read as longs, each checked with isNull first.
        ApprovalDraft entity = new ApprovalDraft(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // docEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docObjectCode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // originatorID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApprovalDraft entity, int offset) {
        // Updates an existing instance in place with the same offsets as the constructor overload.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDocObjectCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginatorID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApprovalDraft entity, long rowId) {
        // Writes the inserted row's id back into code so later updates and deletes address that
        // row.
        entity.setCode(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApprovalDraft entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApprovalDraft entity) {
        // A null code means that the entity has no row key yet.
        return entity.getCode() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(ApprovalDraft entity) {
        // The base class handles the entity first, and the typed session is set on the entity only
        // after that.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
