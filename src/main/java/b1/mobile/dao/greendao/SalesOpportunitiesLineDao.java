/*
 * Maps SalesOpportunitiesLine objects to rows of the SALES_OPPORTUNITIES_LINE SQLite table for
 * greenDAO. The table has no primary key, so rows are told apart only by the unique pair of
 * sequential number and line number. Writes go through the two bindValues overloads, which copy
 * fields into 1-based statement slots in the column order that createTable declares and the
 * Properties ordinals record. Reads go through readEntity, which takes the same order back from a
 * cursor, starting at a given offset. Because the key type is Void, the key methods report no key,
 * and the lines of one opportunity are fetched with a cached, per-thread query on the sequential
 * number.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;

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
 * DAO for table "SALES_OPPORTUNITIES_LINE".
*/
public class SalesOpportunitiesLineDao extends AbstractDao<SalesOpportunitiesLine, Void> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which spell the name
     * out instead of using this constant.
     */
    public static final String TABLENAME = "SALES_OPPORTUNITIES_LINE";

    /**
     * Properties of entity SalesOpportunitiesLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property's ordinal (its first argument) is its column position in the row:
         * readEntity reads it at offset plus ordinal, and bindValues binds it at ordinal plus one.
         * This one is a primitive long and its column is NOT NULL, so it has no null case anywhere
         * in this class.
         */
        public final static Property sequentialNo = new Property(0, long.class, "sequentialNo", false, "SEQUENTIAL_NO");
        public final static Property lineNum = new Property(1, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property startDate = new Property(2, String.class, "startDate", false, "START_DATE");
        public final static Property closingRate = new Property(3, String.class, "closingRate", false, "CLOSING_RATE");
        public final static Property documentNumber = new Property(4, Long.class, "documentNumber", false, "DOCUMENT_NUMBER");
        public final static Property displayedDocNumber = new Property(5, String.class, "displayedDocNumber", false, "DISPLAYED_DOC_NUMBER");
        public final static Property stageKey = new Property(6, String.class, "stageKey", false, "STAGE_KEY");
        public final static Property stageName = new Property(7, String.class, "stageName", false, "STAGE_NAME");
        public final static Property maxLocalTotal = new Property(8, String.class, "maxLocalTotal", false, "MAX_LOCAL_TOTAL");
        public final static Property salesPersonCode = new Property(9, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
        public final static Property salesPersonName = new Property(10, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
        public final static Property documentType = new Property(11, String.class, "documentType", false, "DOCUMENT_TYPE");
        public final static Property remarks = new Property(12, String.class, "remarks", false, "REMARKS");
        public final static Property endDate = new Property(13, String.class, "endDate", false, "END_DATE");
        public final static Property status = new Property(14, String.class, "status", false, "STATUS");
    }

    /**
     * Built once, lazily, by _querySequentialNo under the DAO's monitor and then reused for every
     * call; it holds only a placeholder parameter, never a real sequential number.
     */
    private Query<SalesOpportunitiesLine> sequentialNoQuery;


    /**
     * Hands the configuration and session to the base class; the only state this class adds is the
     * cached query.
     */
    public SalesOpportunitiesLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists
        // true a repeated call changes nothing, while with false an existing table or index makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_OPPORTUNITIES_LINE\" (" +
                "\"SEQUENTIAL_NO\" INTEGER NOT NULL," + // 0: sequentialNo
                "\"LINE_NUM\" INTEGER," + // 1: lineNum
                "\"START_DATE\" TEXT," + // 2: startDate
                "\"CLOSING_RATE\" TEXT," + // 3: closingRate
                "\"DOCUMENT_NUMBER\" INTEGER," + // 4: documentNumber
                "\"DISPLAYED_DOC_NUMBER\" TEXT," + // 5: displayedDocNumber
                "\"STAGE_KEY\" TEXT," + // 6: stageKey
                "\"STAGE_NAME\" TEXT," + // 7: stageName
                "\"MAX_LOCAL_TOTAL\" TEXT," + // 8: maxLocalTotal
                "\"SALES_PERSON_CODE\" TEXT," + // 9: salesPersonCode
                "\"SALES_PERSON_NAME\" TEXT," + // 10: salesPersonName
                "\"DOCUMENT_TYPE\" TEXT," + // 11: documentType
                "\"REMARKS\" TEXT," + // 12: remarks
                "\"END_DATE\" TEXT," + // 13: endDate
                "\"STATUS\" TEXT);"); // 14: status
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SALES_OPPORTUNITIES_LINE_SEQUENTIAL_NO_LINE_NUM ON \"SALES_OPPORTUNITIES_LINE\"" +
                " (\"SEQUENTIAL_NO\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes the unique index built on it, so no separate index drop
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_OPPORTUNITIES_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Bind slots are 1-based, one past the property ordinal. Both bindValues overloads must bind
     * the same fields in the same order; they differ only in the statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesOpportunitiesLine entity) {
        // Clearing first matters because statements are reused. A field that is null now is simply
        // skipped below; without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bound unconditionally because the getter yields a primitive long and the column is NOT
        // NULL.
        stmt.bindLong(1, entity.getSequentialNo());
 
        // lineNum is nullable. A null skips the bind, so the column becomes NULL, which the unique
        // index lets repeat for the same sequential number.
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }
 
        String closingRate = entity.getClosingRate();
        if (closingRate != null) {
            stmt.bindString(4, closingRate);
        }
 
        Long documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindLong(5, documentNumber);
        }
 
        String displayedDocNumber = entity.getDisplayedDocNumber();
        if (displayedDocNumber != null) {
            stmt.bindString(6, displayedDocNumber);
        }
 
        String stageKey = entity.getStageKey();
        if (stageKey != null) {
            stmt.bindString(7, stageKey);
        }
 
        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(8, stageName);
        }
 
        String maxLocalTotal = entity.getMaxLocalTotal();
        if (maxLocalTotal != null) {
            stmt.bindString(9, maxLocalTotal);
        }
 
        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(10, salesPersonCode);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(11, salesPersonName);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(12, documentType);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(13, remarks);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against the framework
     * SQLiteStatement; a change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesOpportunitiesLine entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getSequentialNo());
 
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(2, lineNum);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }
 
        String closingRate = entity.getClosingRate();
        if (closingRate != null) {
            stmt.bindString(4, closingRate);
        }
 
        Long documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindLong(5, documentNumber);
        }
 
        String displayedDocNumber = entity.getDisplayedDocNumber();
        if (displayedDocNumber != null) {
            stmt.bindString(6, displayedDocNumber);
        }
 
        String stageKey = entity.getStageKey();
        if (stageKey != null) {
            stmt.bindString(7, stageKey);
        }
 
        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(8, stageName);
        }
 
        String maxLocalTotal = entity.getMaxLocalTotal();
        if (maxLocalTotal != null) {
            stmt.bindString(9, maxLocalTotal);
        }
 
        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(10, salesPersonCode);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(11, salesPersonName);
        }
 
        String documentType = entity.getDocumentType();
        if (documentType != null) {
            stmt.bindString(12, documentType);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(13, remarks);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
    }

    /**
     * The table has no primary key, so there is no key column to read and the result is always
     * null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the row whose first column sits at offset in the cursor; an offset
     * above zero lets these columns follow others in a wider result. Each nullable column is
     * checked with isNull first, because getLong returns a primitive and could not yield null.
     */
    @Override
    public SalesOpportunitiesLine readEntity(Cursor cursor, int offset) {
        // sequentialNo is read without an isNull check because its column is NOT NULL.
        SalesOpportunitiesLine entity = new SalesOpportunitiesLine(
            cursor.getLong(offset + 0), // sequentialNo
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // closingRate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // documentNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayedDocNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stageKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stageName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // maxLocalTotal
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // salesPersonCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // salesPersonName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // documentType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remarks
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // status
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor in the same column order,
     * setting absent values back to null, so no stale field survives a refresh.
     */
    @Override
    public void readEntity(Cursor cursor, SalesOpportunitiesLine entity, int offset) {
        entity.setSequentialNo(cursor.getLong(offset + 0));
        entity.setLineNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClosingRate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocumentNumber(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDisplayedDocNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStageKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStageName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaxLocalTotal(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSalesPersonCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSalesPersonName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDocumentType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemarks(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * The rowid is not a key for this table, so the inserted entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(SalesOpportunitiesLine entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * getKey and hasKey always report no key, so nothing in this DAO identifies a single line by
     * key; code that needs one line must filter on the Properties columns instead.
     */
    @Override
    public Void getKey(SalesOpportunitiesLine entity) {
        return null;
    }

    @Override
    public boolean hasKey(SalesOpportunitiesLine entity) {
        return false;
    }

    /**
     * Returning true lets the base class write values into an existing instance through the
     * three-argument readEntity rather than only building new ones.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the lines of one opportunity. */
    public List<SalesOpportunitiesLine> _querySequentialNo(Long sequentialNo) {
        // The lazy build is synchronized so that two threads calling at once cannot both build and
        // assign the shared query; the check and build happen once per DAO.
        synchronized (this) {
            if (sequentialNoQuery == null) {
                QueryBuilder<SalesOpportunitiesLine> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the WHERE clause; the real sequential
                // number is set on each call below.
                queryBuilder.where(Properties.sequentialNo.eq(null));
                sequentialNoQuery = queryBuilder.build();
            }
        }
        // A greenDAO Query may only be used by the thread that owns it, so each call takes the
        // copy for the current thread before setting its parameter. Setting the parameter on the
        // shared instance would let concurrent callers overwrite each other's value.
        Query<SalesOpportunitiesLine> query = sequentialNoQuery.forCurrentThread();
        query.setParameter(0, sequentialNo);
        // Runs the query and loads every matching line into a list; an opportunity with no lines
        // gives an empty list.
        return query.list();
    }

}
