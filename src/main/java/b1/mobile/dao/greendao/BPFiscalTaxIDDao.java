/*
 * Maps BPFiscalTaxID entities to the BPFISCAL_TAX_ID table through greenDAO's AbstractDao. The
 * table has two nullable text columns and no primary key. createTable adds a unique index over
 * BPCODE and TAX_ID0. The bindValues overloads write an entity's fields into statement slots 1 and
 * 2, and the readEntity overloads read them back from cursor offsets 0 and 1. Because the key type
 * is Void, the key methods report no key. queryTaxIds builds one shared BPCODE filter query on
 * first use and reuses it on later calls.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.BPFiscalTaxID;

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
 * DAO for table "BPFISCAL_TAX_ID".
*/
public class BPFiscalTaxIDDao extends AbstractDao<BPFiscalTaxID, Void> {

    public static final String TABLENAME = "BPFISCAL_TAX_ID";

    /**
     * Properties of entity BPFiscalTaxID.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal 0 here is the cursor offset readEntity adds to its offset, and one less than
         * the bind slot used in bindValues. The false flag marks the column as not the primary
         * key.
         */
        public final static Property taxId0 = new Property(0, String.class, "taxId0", false, "TAX_ID0");
        public final static Property BPCode = new Property(1, String.class, "BPCode", false, "BPCODE");
    };

    /**
     * Built once on the first queryTaxIds call and reused afterwards; access to this field is
     * guarded by synchronizing on the DAO.
     */
    private Query<BPFiscalTaxID> bpCodeQuery;

    public BPFiscalTaxIDDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets this be spliced straight after CREATE TABLE, and the same string
        // is reused for the CREATE UNIQUE INDEX statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index rejects a second row with the same BPCODE and TAX_ID0 pair. Under
        // SQLite rules, rows where either column is NULL do not count as duplicates of each other.
        db.execSQL("CREATE TABLE " + constraint + "\"BPFISCAL_TAX_ID\" (" +
                "\"TAX_ID0\" TEXT," + // 0: taxId0
                "\"BPCODE\" TEXT);"); // 1: BPCode
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BPFISCAL_TAX_ID_BPCODE_TAX_ID0 " +
                "ON \"BPFISCAL_TAX_ID\"" +
                " (\"BPCODE\" ASC,\"TAX_ID0\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPFISCAL_TAX_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPFiscalTaxID entity) {
        // Clearing first resets every slot to NULL, so a null field skipped below is stored as
        // NULL rather than a value left from an earlier binding.
        stmt.clearBindings();
 
        String taxId0 = entity.getTaxId0();
        if (taxId0 != null) {
            stmt.bindString(1, taxId0);
        }
 
        String bpCode = entity.getBPCode();
        if (bpCode != null) {
            stmt.bindString(2, bpCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; both must keep the slot order 1 = taxId0, 2
     * = BPCode.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BPFiscalTaxID entity) {
        stmt.clearBindings();
 
        String taxId0 = entity.getTaxId0();
        if (taxId0 != null) {
            stmt.bindString(1, taxId0);
        }
 
        String bpCode = entity.getBPCode();
        if (bpCode != null) {
            stmt.bindString(2, bpCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is returned for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BPFiscalTaxID readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can start anywhere in a wider row;
        // with offset 3, TAX_ID0 comes from column 3 and BPCODE from column 4.
        BPFiscalTaxID entity = new BPFiscalTaxID(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taxId0
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // BPCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BPFiscalTaxID entity, int offset) {
        entity.setTaxId0(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBPCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(BPFiscalTaxID entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BPFiscalTaxID entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BPFiscalTaxID entity) {
        // Returns false for any entity, since the table has no primary key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    public List queryTaxIds(String aValue) {
        // The lock only guards the lazy build, so two threads cannot both create the shared query.
        synchronized (this) {
            if (bpCodeQuery == null) {
                QueryBuilder<BPFiscalTaxID> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real BPCode is supplied on each call by
                // setParameter below.
                queryBuilder.where(Properties.BPCode.eq(null));
                bpCodeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a query copy for the calling thread, so the setParameter
        // below does not change the parameter other threads see.
        Query<BPFiscalTaxID> query = bpCodeQuery.forCurrentThread();
        query.setParameter(0, aValue);
		// Returns the matching BPFiscalTaxID rows as a raw List, empty when no row has that
		// BPCode.
		return query.list();
    }

}
