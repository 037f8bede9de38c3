/*
 * Stores PaymentMethod entities, three nullable text fields, in the PAYMENT_METHOD table through
 * greenDAO and finds them by business-partner code. The entity has no primary key, so the key type
 * is Void and getKey, readKey and updateKeyAfterInsert return null while hasKey returns false. A
 * unique index over BP_CODE and ROW_NUMBER allows one row per pair. queryPaymentMethods builds its
 * bpCode query once under a lock and runs a per-thread copy with the given code.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.PaymentMethod;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PaymentMethodDao extends AbstractDao<PaymentMethod, Void> {

    public static final String TABLENAME = "PAYMENT_METHOD";

    /**
     * Properties of entity PaymentMethod.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property paymentMethodCode = new Property(0, String.class, "paymentMethodCode", false, "PAYMENT_METHOD_CODE");
        public final static Property rowNumber = new Property(1, String.class, "rowNumber", false, "ROW_NUMBER");
        public final static Property bpCode = new Property(2, String.class, "bpCode", false, "BP_CODE");
    }

    /**
     * Built lazily by queryPaymentMethods under synchronized(this) and then kept as the shared
     * template from which per-thread copies are taken.
     */
    private Query<PaymentMethod> findByBpCodeQuery;

    public PaymentMethodDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals used by bindValues and readEntity. The
        // unique index created next makes an insert fail when another row already has the same
        // BP_CODE and ROW_NUMBER; SQLite treats NULLs as distinct in unique indexes, so rows with
        // a null in either column never conflict. ifNotExists applies to the index as well as the
        // table.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_METHOD\" (" +
            "\"PAYMENT_METHOD_CODE\" TEXT," + // 0: paymentMethodCode
            "\"ROW_NUMBER\" TEXT," + // 1: rowNumber
            "\"BP_CODE\" TEXT);"); // 2: bpCode
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PAYMENT_METHOD_BP_CODE_ROW_NUMBER" +
                " ON \"PAYMENT_METHOD\"" +
                " (\"BP_CODE\" ASC,\"ROW_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_METHOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentMethod entity) {
        // Cleared first so a null field stays unbound and is stored as NULL instead of keeping the
        // previous entity's value; bind index is ordinal plus one, so bpCode at ordinal 2 binds to
        // 3.
        stmt.clearBindings();
 
        String paymentMethodCode = entity.getPaymentMethodCode();
        if (paymentMethodCode != null) {
            stmt.bindString(1, paymentMethodCode);
        }
 
        String rowNumber = entity.getRowNumber();
        if (rowNumber != null) {
            stmt.bindString(2, rowNumber);
        }
 
        String bpCode = entity.getBpCode();
        if (bpCode != null) {
            stmt.bindString(3, bpCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentMethod entity) {
        // Same bindings as the DatabaseStatement overload; both must change together when a column
        // changes.
        stmt.clearBindings();
 
        String paymentMethodCode = entity.getPaymentMethodCode();
        if (paymentMethodCode != null) {
            stmt.bindString(1, paymentMethodCode);
        }
 
        String rowNumber = entity.getRowNumber();
        if (rowNumber != null) {
            stmt.bindString(2, rowNumber);
        }
 
        String bpCode = entity.getBpCode();
        if (bpCode != null) {
            stmt.bindString(3, bpCode);
        }
    }

    @Override
    public Void getKey(PaymentMethod entity) {
        return null;
    }

    @Override
    public boolean hasKey(PaymentMethod entity) {
        // Returns false for every entity, as there is no key column to check.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public PaymentMethod readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, so SQL NULL becomes a null field.
        PaymentMethod entity = new PaymentMethod( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // paymentMethodCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rowNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // bpCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaymentMethod entity, int offset) {
        entity.setPaymentMethodCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRowNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBpCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(PaymentMethod entity, long rowId) {
        // The entity has no primary key property, so there is nothing to assign.
        return null;
    }
    
    /** 
     * Query for entities which have the same bpCode.
     * The query is built once and then reused for the current thread.
     */
    public List<PaymentMethod> queryPaymentMethods(String bpCode) {
        synchronized (this) {
            // Only the first caller builds the template; eq(null) just reserves parameter 0, whose
            // value is replaced before every run.
            if (findByBpCodeQuery == null) {
                QueryBuilder<PaymentMethod> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.bpCode.eq(null));
                findByBpCodeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting parameter 0 cannot
        // disturb another thread running the same query.
        Query<PaymentMethod> query = findByBpCodeQuery.forCurrentThread();
        query.setParameter(0, bpCode);
        // Returns the rows whose BP_CODE equals bpCode, with no ordering set by this query.
        return query.list();
    }

}
