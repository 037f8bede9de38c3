/*
 * Maps User objects to the USER table with greenDAO: internalKey is the row's _id primary key, and
 * userName and userCode are nullable text. When an entity is inserted without internalKey, SQLite
 * chooses the id, which updateKeyAfterInsert writes back. The bind and read methods keep the
 * column order of the CREATE TABLE statement.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.user.User;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * internalKey is the key property and lives in the _id column, not in a column of its own
         * name.
         */
        public final static Property internalKey = new Property(0, Long.class, "internalKey", true, "_id");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property userCode = new Property(2, String.class, "userCode", false, "USER_CODE");
    }


    public UserDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: internalKey
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_CODE\" TEXT);"); // 2: userCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused, so clearing bindings makes a null userName or userCode store
        // NULL rather than the previous entity's text; a null internalKey lets the insert pick the
        // id.
        stmt.clearBindings();
 
        Long internalKey = entity.getInternalKey();
        if (internalKey != null) {
            stmt.bindLong(1, internalKey);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
    }

    /**
     * Same positions for a raw Android statement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long internalKey = entity.getInternalKey();
        if (internalKey != null) {
            stmt.bindLong(1, internalKey);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the start of the row's columns, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position, so the order must match the Properties
        // numbering.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // internalKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setInternalKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the chosen row id into internalKey, so the same object can later be updated or
        // deleted by key.
        entity.setInternalKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getInternalKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // With no internalKey the entity counts as not yet stored.
        return entity.getInternalKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
