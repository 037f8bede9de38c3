/*
 * Maps ServiceCallInventory objects to rows of SERVICE_CALL_INVENTORY, a table of eight nullable
 * columns with no primary key, and looks up every row that belongs to one service call. Because
 * the entity has no key property, readKey, getKey and updateKeyAfterInsert return null and hasKey
 * returns false, so greenDAO cannot identify these rows by key. Instead, a unique index keeps each
 * pair of service call ID and line number distinct. The column order in Properties, createTable,
 * bindValues and readEntity must agree. The lookup query is built once, cached in a field that all
 * threads share, and copied for each thread on every call.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.service.ServiceCallInventory;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SERVICE_CALL_INVENTORY".
*/
public class ServiceCallInventoryDao extends AbstractDao<ServiceCallInventory, Void> {

    /**
     * The table name is also written literally in createTable, its index statement and dropTable.
     */
    public static final String TABLENAME = "SERVICE_CALL_INVENTORY";

    /**
     * Properties of entity ServiceCallInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0. Like every property here, its primary-key flag is false, which is why the
         * DAO's key type is Void.
         */
        public final static Property serviceCallID = new Property(0, Long.class, "serviceCallID", false, "SERVICE_CALL_ID");
        public final static Property partType = new Property(1, String.class, "partType", false, "PART_TYPE");
        public final static Property lineNum = new Property(2, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property specificDocumentType = new Property(3, String.class, "specificDocumentType", false, "SPECIFIC_DOCUMENT_TYPE");
        public final static Property documentType = new Property(4, String.class, "documentType", false, "DOCUMENT_TYPE");
        public final static Property documentPostingDate = new Property(5, String.class, "documentPostingDate", false, "DOCUMENT_POSTING_DATE");
        public final static Property docEntry = new Property(6, Long.class, "docEntry", false, "DOC_ENTRY");
        public final static Property documentNumber = new Property(7, Long.class, "documentNumber", false, "DOCUMENT_NUMBER");
    }

    /**
     * Built lazily by the lookup method and then reused. It holds one placeholder parameter at
     * index 0 for the service call ID.
     */
    private Query serviceCallQuery;

    public ServiceCallInventoryDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // After the table, a unique index on (SERVICE_CALL_ID, LINE_NUM) is created with the same
        // IF NOT EXISTS choice, so inserting a second row with the same pair fails with a
        // constraint error. Because SQLite treats NULLs as distinct in a unique index, rows with a
        // null ID or a null line number never conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CALL_INVENTORY\" (" +
                "\"SERVICE_CALL_ID\" INTEGER," + // 0: serviceCallID
                "\"PART_TYPE\" TEXT," + // 1: partType
                "\"LINE_NUM\" INTEGER," + // 2: lineNum
                "\"SPECIFIC_DOCUMENT_TYPE\" TEXT," + // 3: specificDocumentType
                "\"DOCUMENT_TYPE\" TEXT," + // 4: documentType
                "\"DOCUMENT_POSTING_DATE\" TEXT," + // 5: documentPostingDate
                "\"DOC_ENTRY\" INTEGER," + // 6: docEntry
                "\"DOCUMENT_NUMBER\" INTEGER);"); // 7: documentNumber
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVICE_CALL_INVENTORY_SERVICE_CALL_ID_LINE_NUM ON \"SERVICE_CALL_INVENTORY\"" +
                " (\"SERVICE_CALL_ID\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its unique index, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CALL_INVENTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceCallInventory entity) {
        // The statement is reused, so earlier bindings are cleared; a null field is skipped below
        // and its parameter stays NULL.
        stmt.clearBindings();
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            // serviceCallID binds at position 1 and lineNum at position 3. These two form the
            // unique pair, so they decide whether an insert is accepted.
            stmt.bindLong(1, serviceCallID);
        }
 
        String partType = entity.getPartType();
        if (partType != null) {
            stmt.bindString(2, partType);
        }
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(3, lineNum);
        }
 
        String specificDocumentType = entity.getSpecificDocumentType();
        if (specificDocumentType != null) {
            stmt.bindString(4, specificDocumentType);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(5, documentType);
        }
 
        String documentPostingDate = entity.getDocumentPostingDate();
        if (documentPostingDate != null) {
            stmt.bindString(6, documentPostingDate);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(7, docEntry);
        }
 
        Long documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindLong(8, documentNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceCallInventory entity) {
        // Same bindings as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(1, serviceCallID);
        }
 
        String partType = entity.getPartType();
        if (partType != null) {
            stmt.bindString(2, partType);
        }
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(3, lineNum);
        }
 
        String specificDocumentType = entity.getSpecificDocumentType();
        if (specificDocumentType != null) {
            stmt.bindString(4, specificDocumentType);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(5, documentType);
        }
 
        String documentPostingDate = entity.getDocumentPostingDate();
        if (documentPostingDate != null) {
            stmt.bindString(6, documentPostingDate);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(7, docEntry);
        }
 
        Long documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindLong(8, documentNumber);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor and the key is always null.
        return null;
    }    

    @Override
    public ServiceCallInventory readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; with offset 0, lineNum comes from column 2 and
        // docEntry from column 6. The arguments must follow the entity constructor's parameter
        // order.
        ServiceCallInventory entity = new ServiceCallInventory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serviceCallID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lineNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // specificDocumentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // documentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // documentPostingDate
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // docEntry
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // documentNumber
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceCallInventory entity, int offset) {
        // Refreshes an existing instance in place, and every column that is NULL in the row sets
        // its field to null.
        entity.setServiceCallID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLineNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSpecificDocumentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocumentType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocumentPostingDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocEntry(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDocumentNumber(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /**
     * The row id SQLite assigned is ignored, so the entity is unchanged after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(ServiceCallInventory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ServiceCallInventory entity) {
        return null;
    }

    @Override
    public boolean hasKey(ServiceCallInventory entity) {
        // Every entity reports no key, whether or not it has been stored.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the inventory rows that belong to the given service call. */
    public List _querySupplementaryServiceCall_ServiceCallInventoryExpensesServiceCall_ServiceCallInventoryExpenses(Long serviceCallId) {
        // Synchronizing on the DAO means that when two threads call at once, only one Query is
        // built and stored in the shared field.
        synchronized (this) {
            if (serviceCallQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only registers a placeholder parameter at index 0; its real value is
                // set on each call below.
                queryBuilder.where(Properties.serviceCallID.eq(null));
                serviceCallQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so the setParameter below
        // does not change the value another thread's call uses.
        Query query = serviceCallQuery.forCurrentThread();
        // For example, serviceCallId 42 sets parameter 0 and selects the rows whose
        // SERVICE_CALL_ID is 42.
        query.setParameter(0, serviceCallId);
        // list() runs the query and loads every matching row at once, returning an empty list when
        // no row matches. The raw List holds ServiceCallInventory objects.
        return query.list();
    }

}
