/*
 * Maps DraftForApproval objects to and from rows of the DRAFT_FOR_APPROVAL SQLite table for the
 * greenDAO AbstractDao base class, which runs inserts, updates and loads through the hooks defined
 * here. Writing goes through bindValues, which puts each non-null field into a prepared statement
 * at parameter index ordinal + 1. Reading goes through readEntity and readKey, which take each
 * column from a Cursor at offset + ordinal. The column order in Properties, the CREATE TABLE
 * statement, the bind indexes and the cursor reads must stay aligned, so adding or moving a column
 * means changing all four together.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.approval.DraftForApproval;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRAFT_FOR_APPROVAL".
*/
public class DraftForApprovalDao extends AbstractDao<DraftForApproval, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which write it again as
     * literals instead of using this constant.
     */
    public static final String TABLENAME = "DRAFT_FOR_APPROVAL";

    /**
     * Properties of entity DraftForApproval.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make docEntry the primary key, stored in the _id column;
         * each ordinal below is also the column's position in the table and, added to the cursor
         * offset, its read position in readEntity.
         */
        public final static Property docEntry = new Property(0, Long.class, "docEntry", true, "_id");
        public final static Property docNum = new Property(1, Long.class, "docNum", false, "DOC_NUM");
        public final static Property cardCode = new Property(2, String.class, "cardCode", false, "CARD_CODE");
        public final static Property cardName = new Property(3, String.class, "cardName", false, "CARD_NAME");
        public final static Property docCurrency = new Property(4, String.class, "docCurrency", false, "DOC_CURRENCY");
        public final static Property docObjectCode = new Property(5, String.class, "docObjectCode", false, "DOC_OBJECT_CODE");
        /**
         * The three totals and creationDate are TEXT columns, so this class does no numeric or
         * date parsing and stores these values as the strings the entity holds.
         */
        public final static Property docTotal = new Property(6, String.class, "docTotal", false, "DOC_TOTAL");
        public final static Property docTotalFc = new Property(7, String.class, "docTotalFc", false, "DOC_TOTAL_FC");
        public final static Property docTotalSys = new Property(8, String.class, "docTotalSys", false, "DOC_TOTAL_SYS");
        public final static Property creationDate = new Property(9, String.class, "creationDate", false, "CREATION_DATE");
        public final static Property authorizationStatus = new Property(10, String.class, "authorizationStatus", false, "AUTHORIZATION_STATUS");
    }


    /**
     * The session goes to the base class unchanged; nothing in this class reads it.
     */
    public DraftForApprovalDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite rowid, so an insert
        // with a NULL id gets a newly assigned row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_FOR_APPROVAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: docEntry
                "\"DOC_NUM\" INTEGER," + // 1: docNum
                "\"CARD_CODE\" TEXT," + // 2: cardCode
                "\"CARD_NAME\" TEXT," + // 3: cardName
                "\"DOC_CURRENCY\" TEXT," + // 4: docCurrency
                "\"DOC_OBJECT_CODE\" TEXT," + // 5: docObjectCode
                "\"DOC_TOTAL\" TEXT," + // 6: docTotal
                "\"DOC_TOTAL_FC\" TEXT," + // 7: docTotalFc
                "\"DOC_TOTAL_SYS\" TEXT," + // 8: docTotalSys
                "\"CREATION_DATE\" TEXT," + // 9: creationDate
                "\"AUTHORIZATION_STATUS\" TEXT);"); // 10: authorizationStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_FOR_APPROVAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftForApproval entity) {
        // Clearing first matters when the statement is reused: a null field skips its bind and
        // would otherwise keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // Parameter 1 is docEntry, ordinal 0 plus one, because SQL parameters start at 1; if
            // docEntry is null it stays unbound, the insert writes NULL, and SQLite assigns a key
            // such as 42, which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, docEntry);
        }
 
        Long docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindLong(2, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(4, cardName);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(5, docCurrency);
        }
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(6, docObjectCode);
        }
 
        String docTotal = entity.getDocTotal();
        if (docTotal != null) {
            stmt.bindString(7, docTotal);
        }
 
        String docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindString(8, docTotalFc);
        }
 
        String docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindString(9, docTotalSys);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(10, creationDate);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(11, authorizationStatus);
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, but through greenDAO's Database
     * statement wrapper; the two overloads must keep identical index mappings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftForApproval entity) {
        stmt.clearBindings();
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(1, docEntry);
        }
 
        Long docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindLong(2, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(4, cardName);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(5, docCurrency);
        }
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(6, docObjectCode);
        }
 
        String docTotal = entity.getDocTotal();
        if (docTotal != null) {
            stmt.bindString(7, docTotal);
        }
 
        String docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindString(8, docTotalFc);
        }
 
        String docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindString(9, docTotalSys);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(10, creationDate);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(11, authorizationStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DraftForApproval entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDocEntry();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DraftForApproval entity) {
        // An entity whose docEntry is null counts as keyless until a key is set, for example by
        // updateKeyAfterInsert.
        return entity.getDocEntry() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public DraftForApproval readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 docNum is
        // read from column 4; each isNull check keeps SQL NULL as Java null instead of letting
        // getLong return 0.
        DraftForApproval entity = new DraftForApproval( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // docEntry
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // docNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cardName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docCurrency
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // docObjectCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // docTotal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // docTotalFc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // docTotalSys
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // creationDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // authorizationStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DraftForApproval entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the
        // constructor-based overload above; the two must change together.
        entity.setDocEntry(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCardCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocCurrency(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocObjectCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocTotal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocTotalFc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDocTotalSys(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreationDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorizationStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DraftForApproval entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id through the INTEGER PRIMARY
        // KEY alias, so this is where the entity receives its generated key.
        entity.setDocEntry(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
