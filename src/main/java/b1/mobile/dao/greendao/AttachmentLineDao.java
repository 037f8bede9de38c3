/*
 * Maps AttachmentLine objects to rows of the ATTACHMENT_LINE table in SQLite through greenDAO, and
 * lists the lines that carry a given absoluteEntry. bindValues writes the eight fields in property
 * order, with the auto-increment id last in slot 8. readEntity and readKey read the same layout
 * back from cursor columns at offset plus ordinal. After an insert, updateKeyAfterInsert copies
 * the new id into the entity, and hasKey and getKey depend on that id. The lookup query is
 * compiled once under a lock and run through per-thread copies.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.attachment.AttachmentLine;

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
 * DAO for table "ATTACHMENT_LINE".
*/
public class AttachmentLineDao extends AbstractDao<AttachmentLine, Long> {

    public static final String TABLENAME = "ATTACHMENT_LINE";

    /**
     * Properties of entity AttachmentLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property scIdForDivAtt = new Property(0, Long.class, "scIdForDivAtt", false, "SC_ID_FOR_DIV_ATT");
        /**
         * An ordinary indexed column here, not the key. queryAttachmentLines filters on it.
         */
        public final static Property absoluteEntry = new Property(1, Long.class, "absoluteEntry", false, "ABSOLUTE_ENTRY");
        public final static Property fileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property fileExtension = new Property(3, String.class, "fileExtension", false, "FILE_EXTENSION");
        public final static Property date = new Property(4, String.class, "date", false, "DATE");
        public final static Property userID = new Property(5, String.class, "userID", false, "USER_ID");
        public final static Property isOfflineSubmitted = new Property(6, String.class, "isOfflineSubmitted", false, "IS_OFFLINE_SUBMITTED");
        /**
         * The primary key, stored under the column name _id. It is last in column order, so its
         * ordinal is 7 and its bind slot is 8.
         */
        public final static Property id = new Property(7, Long.class, "id", true, "_id");
    }

    /**
     * Created lazily by queryAttachmentLines and shared by every thread after that.
     */
    private Query<AttachmentLine> absoluteEntryQuery;


    public AttachmentLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite does not hand out an id that a deleted row once used, so new
        // ids keep rising.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENT_LINE\" (" +
                "\"SC_ID_FOR_DIV_ATT\" INTEGER," + // 0: scIdForDivAtt
                "\"ABSOLUTE_ENTRY\" INTEGER," + // 1: absoluteEntry
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_EXTENSION\" TEXT," + // 3: fileExtension
                "\"DATE\" TEXT," + // 4: date
                "\"USER_ID\" TEXT," + // 5: userID
                "\"IS_OFFLINE_SUBMITTED\" TEXT," + // 6: isOfflineSubmitted
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 7: id
        // Rejects a second line with the same scIdForDivAtt, absoluteEntry, file name and
        // extension. For example, two rows (1, 42, "scan", "pdf") clash, while (1, 42, "scan",
        // "png") is allowed. A NULL in any of the four columns makes rows count as distinct in
        // SQLite.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATTACHMENT_LINE_SC_ID_FOR_DIV_ATT_ABSOLUTE_ENTRY_FILE_NAME_FILE_EXTENSION ON \"ATTACHMENT_LINE\"" +
                " (\"SC_ID_FOR_DIV_ATT\" ASC,\"ABSOLUTE_ENTRY\" ASC,\"FILE_NAME\" ASC,\"FILE_EXTENSION\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENT_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachmentLine entity) {
        // The statement is reused, and null fields below are skipped. Without clearing, a skipped
        // slot would keep the previous line's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long scIdForDivAtt = entity.getScIdForDivAtt();
        if (scIdForDivAtt != null) {
            stmt.bindLong(1, scIdForDivAtt);
        }
 
        Long absoluteEntry = entity.getAbsoluteEntry();
        if (absoluteEntry != null) {
            stmt.bindLong(2, absoluteEntry);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(4, fileExtension);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(6, userID);
        }
 
        String isOfflineSubmitted = entity.getIsOfflineSubmitted();
        if (isOfflineSubmitted != null) {
            stmt.bindString(7, isOfflineSubmitted);
        }
 
        // A null id leaves slot 8 unbound, so the insert writes NULL and SQLite assigns the next
        // auto-increment value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    /**
     * Same slot layout as the DatabaseStatement overload. Both bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachmentLine entity) {
        stmt.clearBindings();
 
        Long scIdForDivAtt = entity.getScIdForDivAtt();
        if (scIdForDivAtt != null) {
            stmt.bindLong(1, scIdForDivAtt);
        }
 
        Long absoluteEntry = entity.getAbsoluteEntry();
        if (absoluteEntry != null) {
            stmt.bindLong(2, absoluteEntry);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(4, fileExtension);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(6, userID);
        }
 
        String isOfflineSubmitted = entity.getIsOfflineSubmitted();
        if (isOfflineSubmitted != null) {
            stmt.bindString(7, isOfflineSubmitted);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    /**
     * The key is the eighth column, so it is read at offset + 7.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
    }    

    @Override
    public AttachmentLine readEntity(Cursor cursor, int offset) {
        // Reads all eight columns starting at the offset, keeping NULLs as null. The argument
        // order must follow the property ordinals, ending with id.
        AttachmentLine entity = new AttachmentLine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scIdForDivAtt
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // absoluteEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileExtension
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isOfflineSubmitted
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttachmentLine entity, int offset) {
        // Refreshes an existing instance in place, with the same column mapping as the constructor
        // path.
        entity.setScIdForDivAtt(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAbsoluteEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileExtension(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsOfflineSubmitted(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AttachmentLine entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so that hasKey becomes true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttachmentLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttachmentLine entity) {
        // Only the id decides whether the entity is treated as keyed. The other fields play no
        // part.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the lines of one attachment. */
    public List<AttachmentLine> queryAttachmentLines(Long absoluteEntry) {
        // The lock guards the one-time build, so the shared query is compiled once even with
        // concurrent first calls.
        synchronized (this) {
            if (absoluteEntryQuery == null) {
                QueryBuilder<AttachmentLine> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter position 0 and is filled in on every
                // call.
                queryBuilder.where(Properties.absoluteEntry.eq(null));
                absoluteEntryQuery = queryBuilder.build();
            }
        }
        // A thread-local copy keeps this call's parameter from leaking into a query running on
        // another thread.
        Query<AttachmentLine> query = absoluteEntryQuery.forCurrentThread();
        // Sets the one where condition to the requested absoluteEntry before listing the rows.
        query.setParameter(0, absoluteEntry);
        return query.list();
    }

}
