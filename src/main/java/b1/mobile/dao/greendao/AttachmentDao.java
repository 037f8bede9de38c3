/*
 * Maps Attachment objects to the two-column ATTACHMENT table in SQLite through greenDAO, keyed by
 * absoluteEntry stored in the _id column. bindValues and readEntity move the two Long fields by
 * property ordinal. The key methods read and write absoluteEntry, so a key SQLite assigns on
 * insert is copied back into the entity. Each loaded or inserted entity is also handed the session
 * kept in daoSession.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.attachment.Attachment;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATTACHMENT".
*/
public class AttachmentDao extends AbstractDao<Attachment, Long> {

    public static final String TABLENAME = "ATTACHMENT";

    /**
     * Properties of entity Attachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property scIdForDivAtt = new Property(0, Long.class, "scIdForDivAtt", false, "SC_ID_FOR_DIV_ATT");
        /**
         * The primary key, stored under the column name _id. Its ordinal of 1 is what readKey uses
         * as its offset.
         */
        public final static Property absoluteEntry = new Property(1, Long.class, "absoluteEntry", true, "_id");
    }


    /**
     * Kept separately from the superclass so that attachEntity can pass the session to each
     * entity.
     */
    private MobileDaoSession daoSession;


    public AttachmentDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is the rowid. Inserting with no value therefore
        // gets a fresh id, and updateKeyAfterInsert copies that id back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENT\" (" +
                "\"SC_ID_FOR_DIV_ATT\" INTEGER," + // 0: scIdForDivAtt
                "\"_id\" INTEGER PRIMARY KEY );"); // 1: absoluteEntry
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Attachment entity) {
        stmt.clearBindings();
 
        Long scIdForDivAtt = entity.getScIdForDivAtt();
        if (scIdForDivAtt != null) {
            stmt.bindLong(1, scIdForDivAtt);
        }
 
        // A null absoluteEntry leaves slot 2 unbound, so the insert writes NULL to _id and SQLite
        // chooses the id.
        Long absoluteEntry = entity.getAbsoluteEntry();
        if (absoluteEntry != null) {
            stmt.bindLong(2, absoluteEntry);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Attachment entity) {
        stmt.clearBindings();
 
        Long scIdForDivAtt = entity.getScIdForDivAtt();
        if (scIdForDivAtt != null) {
            stmt.bindLong(1, scIdForDivAtt);
        }
 
        Long absoluteEntry = entity.getAbsoluteEntry();
        if (absoluteEntry != null) {
            stmt.bindLong(2, absoluteEntry);
        }
    }

    /**
     * The key is the second column, so it is read at offset + 1. A NULL key is returned as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public Attachment readEntity(Cursor cursor, int offset) {
        // Builds the entity from the two columns at offset and offset + 1. The isNull checks keep
        // missing values as null.
        Attachment entity = new Attachment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scIdForDivAtt
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // absoluteEntry
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Attachment entity, int offset) {
        entity.setScIdForDivAtt(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAbsoluteEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Attachment entity, long rowId) {
        // Stores the rowid from the insert as the entity's absoluteEntry, so later updates and
        // deletes can find the row by key.
        entity.setAbsoluteEntry(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Attachment entity) {
        if(entity != null) {
            return entity.getAbsoluteEntry();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Attachment entity) {
        // An entity counts as stored by key once absoluteEntry is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getAbsoluteEntry() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs the superclass bookkeeping first, then gives the entity the session saved in the
     * constructor.
     */
    @Override
    protected final void attachEntity(Attachment entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
