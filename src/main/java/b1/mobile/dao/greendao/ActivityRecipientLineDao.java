package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.activity.ActivityRecipientLine;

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
 * DAO for table "ACTIVITY_RECIPIENT_LINE".
*/
public class ActivityRecipientLineDao extends AbstractDao<ActivityRecipientLine, Long> {

    public static final String TABLENAME = "ACTIVITY_RECIPIENT_LINE";

    /**
     * Properties of entity ActivityRecipientLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the column order: the bind index is the ordinal plus one, and the
         * cursor column is offset plus the ordinal.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property code = new Property(1, Long.class, "code", false, "CODE");
        public final static Property lineNumber = new Property(2, Long.class, "lineNumber", false, "LINE_NUMBER");
        public final static Property recipientType = new Property(3, String.class, "recipientType", false, "RECIPIENT_TYPE");
        public final static Property recipientCode = new Property(4, String.class, "recipientCode", false, "RECIPIENT_CODE");
        public final static Property recipientUserCode = new Property(5, String.class, "recipientUserCode", false, "RECIPIENT_USER_CODE");
        public final static Property recipientUserName = new Property(6, String.class, "recipientUserName", false, "RECIPIENT_USER_NAME");
    }

    /**
     * Built once under the DAO's lock in getLinesByCode, then copied for each thread.
     */
    private Query<ActivityRecipientLine> codeQuery;


    public ActivityRecipientLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_RECIPIENT_LINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" INTEGER," + // 1: code
                "\"LINE_NUMBER\" INTEGER," + // 2: lineNumber
                "\"RECIPIENT_TYPE\" TEXT," + // 3: recipientType
                "\"RECIPIENT_CODE\" TEXT," + // 4: recipientCode
                "\"RECIPIENT_USER_CODE\" TEXT," + // 5: recipientUserCode
                "\"RECIPIENT_USER_NAME\" TEXT);"); // 6: recipientUserName
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ACTIVITY_RECIPIENT_LINE_CODE_LINE_NUMBER ON \"ACTIVITY_RECIPIENT_LINE\"" +
                " (\"CODE\" ASC,\"LINE_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_RECIPIENT_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityRecipientLine entity) {
        // Reused statements keep their earlier bindings, so this clear is what makes an unbound
        // (null) field store NULL instead of the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so an insert lets SQLite assign the next id.
            stmt.bindLong(1, id);
        }
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        Long lineNumber = entity.getLineNumber();
        if (lineNumber != null) {
            stmt.bindLong(3, lineNumber);
        }
 
        String recipientType = entity.getRecipientType();
        if (recipientType != null) {
            stmt.bindString(4, recipientType);
        }
 
        String recipientCode = entity.getRecipientCode();
        if (recipientCode != null) {
            stmt.bindString(5, recipientCode);
        }
 
        String recipientUserCode = entity.getRecipientUserCode();
        if (recipientUserCode != null) {
            stmt.bindString(6, recipientUserCode);
        }
 
        String recipientUserName = entity.getRecipientUserName();
        if (recipientUserName != null) {
            stmt.bindString(7, recipientUserName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityRecipientLine entity) {
        // Same bindings as the DatabaseStatement overload, for the framework statement type; keep
        // both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
 
        Long lineNumber = entity.getLineNumber();
        if (lineNumber != null) {
            stmt.bindLong(3, lineNumber);
        }
 
        String recipientType = entity.getRecipientType();
        if (recipientType != null) {
            stmt.bindString(4, recipientType);
        }
 
        String recipientCode = entity.getRecipientCode();
        if (recipientCode != null) {
            stmt.bindString(5, recipientCode);
        }
 
        String recipientUserCode = entity.getRecipientUserCode();
        if (recipientUserCode != null) {
            stmt.bindString(6, recipientUserCode);
        }
 
        String recipientUserName = entity.getRecipientUserName();
        if (recipientUserName != null) {
            stmt.bindString(7, recipientUserName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of the block at offset; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivityRecipientLine readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; with offset 0, id is column 0 and
        // recipientUserName is column 6.
        ActivityRecipientLine entity = new ActivityRecipientLine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lineNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recipientType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recipientCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recipientUserCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // recipientUserName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityRecipientLine entity, int offset) {
        // Overwrites every field of an existing instance, putting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineNumber(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecipientType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecipientCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecipientUserCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecipientUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivityRecipientLine entity, long rowId) {
        // E.g. the first line inserted into an empty table gets id 1, which is stored on the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivityRecipientLine entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityRecipientLine entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the lines of one activity recipient. */
    public List<ActivityRecipientLine> getLinesByCode(Long code) {
        // Synchronized only around the lazy build, so concurrent first calls create a single
        // query.
        synchronized (this) {
            if (codeQuery == null) {
                QueryBuilder<ActivityRecipientLine> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0; the code is set on each call.
                queryBuilder.where(Properties.code.eq(null));
                codeQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setParameter here does not disturb a query
        // another thread is running.
        Query<ActivityRecipientLine> query = codeQuery.forCurrentThread();
        query.setParameter(0, code);
        return query.list();
    }

}
