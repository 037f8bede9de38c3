/*
 * Maps ServiceContractLine objects to the SERVICE_CONTRACT_LINE table for greenDAO. The table has
 * no primary key; a unique index on contract ID and line number is what keeps two lines of a
 * contract apart. The DAO's key type is Void, so no key is ever reported. bindValues writes fields
 * into 1-based statement slots in the column order createTable declares, and readEntity reads them
 * back in that order from a cursor offset. queryByContractID fetches all lines of one contract
 * through a lazily built query that is cached for the DAO and copied per thread.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceContractLine;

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
 * DAO for table "SERVICE_CONTRACT_LINE".
*/
public class ServiceContractLineDao extends AbstractDao<ServiceContractLine, Void> {

    /**
     * Kept equal to the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "SERVICE_CONTRACT_LINE";

    /**
     * Properties of entity ServiceContractLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 makes this the first column: readEntity reads it at offset plus 0, and
         * bindValues binds it to slot 1. It is a nullable Long and its column has no NOT NULL
         * constraint, so every read and bind of it checks for null.
         */
        public final static Property contractID = new Property(0, Long.class, "contractID", false, "CONTRACT_ID");
        public final static Property lineNum = new Property(1, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property contractType = new Property(2, String.class, "contractType", false, "CONTRACT_TYPE");
        public final static Property itemGroup = new Property(3, String.class, "itemGroup", false, "ITEM_GROUP");
        public final static Property itemGroupName = new Property(4, String.class, "itemGroupName", false, "ITEM_GROUP_NAME");
        public final static Property itemCode = new Property(5, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property itemName = new Property(6, String.class, "itemName", false, "ITEM_NAME");
        public final static Property internalSerialNum = new Property(7, String.class, "internalSerialNum", false, "INTERNAL_SERIAL_NUM");
        public final static Property manufacturerSerialNum = new Property(8, String.class, "manufacturerSerialNum", false, "MANUFACTURER_SERIAL_NUM");
        /**
         * The three date columns and their three display variants are separate TEXT columns; this
         * class stores each as given and never derives one from another.
         */
        public final static Property startDate = new Property(9, String.class, "startDate", false, "START_DATE");
        public final static Property endDate = new Property(10, String.class, "endDate", false, "END_DATE");
        public final static Property terminationDate = new Property(11, String.class, "terminationDate", false, "TERMINATION_DATE");
        public final static Property startDateDisplay = new Property(12, String.class, "startDateDisplay", false, "START_DATE_DISPLAY");
        public final static Property endDateDisplay = new Property(13, String.class, "endDateDisplay", false, "END_DATE_DISPLAY");
        public final static Property terminationDateDisplay = new Property(14, String.class, "terminationDateDisplay", false, "TERMINATION_DATE_DISPLAY");
    }

    /**
     * Lazily built by queryByContractID under the DAO's monitor and reused for every later call;
     * it holds only a placeholder parameter.
     */
    private Query<ServiceContractLine> contractIDQuery;


    /**
     * Passes the configuration and session to the base class; the only state this class adds is
     * the cached query.
     */
    public ServiceContractLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both CREATE statements, so a second call with ifNotExists true changes
        // nothing, while with false an existing table or index makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CONTRACT_LINE\" (" +
                "\"CONTRACT_ID\" INTEGER," + // 0: contractID
                "\"LINE_NUM\" INTEGER," + // 1: lineNum
                "\"CONTRACT_TYPE\" TEXT," + // 2: contractType
                "\"ITEM_GROUP\" TEXT," + // 3: itemGroup
                "\"ITEM_GROUP_NAME\" TEXT," + // 4: itemGroupName
                "\"ITEM_CODE\" TEXT," + // 5: itemCode
                "\"ITEM_NAME\" TEXT," + // 6: itemName
                "\"INTERNAL_SERIAL_NUM\" TEXT," + // 7: internalSerialNum
                "\"MANUFACTURER_SERIAL_NUM\" TEXT," + // 8: manufacturerSerialNum
                "\"START_DATE\" TEXT," + // 9: startDate
                "\"END_DATE\" TEXT," + // 10: endDate
                "\"TERMINATION_DATE\" TEXT," + // 11: terminationDate
                "\"START_DATE_DISPLAY\" TEXT," + // 12: startDateDisplay
                "\"END_DATE_DISPLAY\" TEXT," + // 13: endDateDisplay
                "\"TERMINATION_DATE_DISPLAY\" TEXT);"); // 14: terminationDateDisplay
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVICE_CONTRACT_LINE_CONTRACT_ID_LINE_NUM ON \"SERVICE_CONTRACT_LINE\"" +
                " (\"CONTRACT_ID\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes its unique index as well.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CONTRACT_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Statement slots are 1-based and equal the property ordinal plus one. This overload and the
     * SQLiteStatement one must bind identical fields in identical order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceContractLine entity) {
        // Needed because statements are reused: fields skipped below for being null would
        // otherwise keep the previous entity's bound values instead of becoming NULL.
        stmt.clearBindings();
 
        // A null contract ID is stored as NULL, which the unique index does not treat as a
        // duplicate of anything.
        Long contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindLong(1, contractID);
        }
 
        // lineNum is nullable too; a null here binds as NULL, which the unique index allows to
        // repeat within one contract.
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }
 
        String contractType = entity.getContractType();
        if (contractType != null) {
            stmt.bindString(3, contractType);
        }
 
        String itemGroup = entity.getItemGroup();
        if (itemGroup != null) {
            stmt.bindString(4, itemGroup);
        }
 
        String itemGroupName = entity.getItemGroupName();
        if (itemGroupName != null) {
            stmt.bindString(5, itemGroupName);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(6, itemCode);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(7, itemName);
        }
 
        String internalSerialNum = entity.getInternalSerialNum();
        if (internalSerialNum != null) {
            stmt.bindString(8, internalSerialNum);
        }
 
        String manufacturerSerialNum = entity.getManufacturerSerialNum();
        if (manufacturerSerialNum != null) {
            stmt.bindString(9, manufacturerSerialNum);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String terminationDate = entity.getTerminationDate();
        if (terminationDate != null) {
            stmt.bindString(12, terminationDate);
        }
 
        String startDateDisplay = entity.getStartDateDisplay();
        if (startDateDisplay != null) {
            stmt.bindString(13, startDateDisplay);
        }
 
        String endDateDisplay = entity.getEndDateDisplay();
        if (endDateDisplay != null) {
            stmt.bindString(14, endDateDisplay);
        }
 
        String terminationDateDisplay = entity.getTerminationDateDisplay();
        if (terminationDateDisplay != null) {
            stmt.bindString(15, terminationDateDisplay);
        }
    }

    /**
     * Same mapping against the framework SQLiteStatement type; a change in one overload must be
     * mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceContractLine entity) {
        stmt.clearBindings();
 
        Long contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindLong(1, contractID);
        }
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }
 
        String contractType = entity.getContractType();
        if (contractType != null) {
            stmt.bindString(3, contractType);
        }
 
        String itemGroup = entity.getItemGroup();
        if (itemGroup != null) {
            stmt.bindString(4, itemGroup);
        }
 
        String itemGroupName = entity.getItemGroupName();
        if (itemGroupName != null) {
            stmt.bindString(5, itemGroupName);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(6, itemCode);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(7, itemName);
        }
 
        String internalSerialNum = entity.getInternalSerialNum();
        if (internalSerialNum != null) {
            stmt.bindString(8, internalSerialNum);
        }
 
        String manufacturerSerialNum = entity.getManufacturerSerialNum();
        if (manufacturerSerialNum != null) {
            stmt.bindString(9, manufacturerSerialNum);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String terminationDate = entity.getTerminationDate();
        if (terminationDate != null) {
            stmt.bindString(12, terminationDate);
        }
 
        String startDateDisplay = entity.getStartDateDisplay();
        if (startDateDisplay != null) {
            stmt.bindString(13, startDateDisplay);
        }
 
        String endDateDisplay = entity.getEndDateDisplay();
        if (endDateDisplay != null) {
            stmt.bindString(14, endDateDisplay);
        }
 
        String terminationDateDisplay = entity.getTerminationDateDisplay();
        if (terminationDateDisplay != null) {
            stmt.bindString(15, terminationDateDisplay);
        }
    }

    /**
     * No primary key column exists, so there is never a key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new line from the cursor starting at offset, so these columns can follow others in
     * a wider result. Every column goes through isNull first: getLong returns a primitive and
     * could not report NULL, and a NULL text column likewise becomes null.
     */
    @Override
    public ServiceContractLine readEntity(Cursor cursor, int offset) {
        ServiceContractLine entity = new ServiceContractLine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contractID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contractType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemGroup
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemGroupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // internalSerialNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // manufacturerSerialNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // terminationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startDateDisplay
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endDateDisplay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // terminationDateDisplay
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in the same column order, resetting fields to null wherever
     * the row now holds NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ServiceContractLine entity, int offset) {
        entity.setContractID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContractType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemGroup(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalSerialNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setManufacturerSerialNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTerminationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDateDisplay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndDateDisplay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTerminationDateDisplay(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * The rowid is not a key for this table, so the entity is returned unchanged and no key is
     * recorded.
     */
    @Override
    protected final Void updateKeyAfterInsert(ServiceContractLine entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, and hasKey is always false, so a line cannot be addressed by key through this
     * DAO; single lines are found by filtering on the Properties columns.
     */
    @Override
    public Void getKey(ServiceContractLine entity) {
        return null;
    }

    @Override
    public boolean hasKey(ServiceContractLine entity) {
        return false;
    }

    /**
     * Returning true lets the base class write fresh column values into existing instances through
     * the three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the lines of one service contract. */
    public List<ServiceContractLine> queryByContractID(Long contractID) {
        // Synchronizing on the DAO ensures only one thread builds and assigns the shared query;
        // later calls pass straight through the null check.
        synchronized (this) {
            if (contractIDQuery == null) {
                QueryBuilder<ServiceContractLine> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the WHERE clause; each call sets the
                // real contract ID below.
                queryBuilder.where(Properties.contractID.eq(null));
                contractIDQuery = queryBuilder.build();
            }
        }
        // A greenDAO Query is bound to the thread that created it, so each call takes the current
        // thread's copy. Setting the parameter on the shared instance would let concurrent callers
        // overwrite each other's contract ID.
        Query<ServiceContractLine> query = contractIDQuery.forCurrentThread();
        query.setParameter(0, contractID);
        // Executes the query and loads every matching line; a contract with no lines yields an
        // empty list.
        return query.list();
    }

}
