/*
 * Maps the CompanyService entity to the nine-column COMPANY_SERVICE table through greenDAO's
 * AbstractDao, without a primary key. createTable declares TOTALS_ACCURACY as the only integer,
 * NOT NULL column and COUNTRY as unique. The bindValues overloads write the fields to slots 1 to 9
 * in Properties order, and the readEntity overloads read them back from offsets 0 to 8. Null
 * checks guard each text column on both paths, while totalsAccuracy is bound and read directly.
 * With a Void key type, the key methods report no key.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.common.CompanyService;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_SERVICE".
*/
public class CompanyServiceDao extends AbstractDao<CompanyService, Void> {

    public static final String TABLENAME = "COMPANY_SERVICE";

    /**
     * Properties of entity CompanyService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 fix both the cursor offset used in readEntity and, plus one, the bind
         * slot used in bindValues. Reordering a property means changing createTable, bindValues
         * and readEntity in step.
         */
        public final static Property systemCurrency = new Property(0, String.class, "SystemCurrency", false, "SYSTEM_CURRENCY");
        public final static Property localCurrency = new Property(1, String.class, "LocalCurrency", false, "LOCAL_CURRENCY");
        /**
         * The only primitive property; it pairs with the INTEGER NOT NULL column and the unguarded
         * bindLong and getInt calls below.
         */
        public final static Property totalsAccuracy = new Property(2, int.class, "TotalsAccuracy", false, "TOTALS_ACCURACY");
        public final static Property country = new Property(3, String.class, "Country", false, "COUNTRY");
        public final static Property enableBranches = new Property(4, String.class, "EnableBranches", false, "ENABLE_BRANCHES");
        public final static Property enableUpdateDocAfterApproval = new Property(5, String.class, "EnableUpdateDocAfterApproval", false, "ENABLE_UPDATE_DOC_AFTER_APPROVAL");
        public final static Property enableUpdateDraftDuringApproval = new Property(6, String.class, "EnableUpdateDraftDuringApproval", false, "ENABLE_UPDATE_DRAFT_DURING_APPROVAL");
        public final static Property enableSeparatePriceMode = new Property(7, String.class, "EnableSeparatePriceMode", false, "ENABLE_SEPARATE_PRICE_MODE");
        public final static Property calculateRowDiscount = new Property(8, String.class, "CalculateRowDiscount", false, "CALCULATE_ROW_DISCOUNT");
    };


    public CompanyServiceDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Yields either "IF NOT EXISTS " or an empty string, spliced directly before the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNTRY is UNIQUE, so inserting a second row with the same non-null country fails, while
        // SQLite allows several rows whose country is NULL. TOTALS_ACCURACY is NOT NULL to match
        // its primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_SERVICE\" (" +
                "\"SYSTEM_CURRENCY\" TEXT," + // 0: systemCurrency
                "\"LOCAL_CURRENCY\" TEXT," + // 1: localCurrency
                "\"TOTALS_ACCURACY\" INTEGER NOT NULL ," + // 2: totalsAccuracy
                "\"COUNTRY\" TEXT UNIQUE ," + // 3: country
                "\"ENABLE_BRANCHES\" TEXT," + // 4: enableBranches
                "\"ENABLE_UPDATE_DOC_AFTER_APPROVAL\" TEXT," + // 5: enableUpdateDocAfterApproval
                "\"ENABLE_UPDATE_DRAFT_DURING_APPROVAL\" TEXT," + // 6: enableUpdateDraftDuringApproval
                "\"ENABLE_SEPARATE_PRICE_MODE\" TEXT," + // 7: enableSeparatePriceMode
                "\"CALCULATE_ROW_DISCOUNT\" TEXT);"); // 8: calculateRowDiscount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyService entity) {
        // Clearing first sets all nine slots to NULL, so each null text field skipped below ends
        // up as NULL rather than an earlier value.
        stmt.clearBindings();
 
        String systemCurrency = entity.getSystemCurrency();
        if (systemCurrency != null) {
            stmt.bindString(1, systemCurrency);
        }
 
        String localCurrency = entity.getLocalCurrency();
        if (localCurrency != null) {
            stmt.bindString(2, localCurrency);
        }
        // Bound with no null check because an int cannot be null; the value is widened to long for
        // bindLong, so 2 is stored as INTEGER 2.
        stmt.bindLong(3, entity.getTotalsAccuracy());
 
        // Slot 4 is the unique COUNTRY column; a null country stays NULL and so never clashes with
        // another row.
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String enableBranches = entity.getEnableBranches();
        if (enableBranches != null) {
            stmt.bindString(5, enableBranches);
        }
 
        String enableUpdateDocAfterApproval = entity.getEnableUpdateDocAfterApproval();
        if (enableUpdateDocAfterApproval != null) {
            stmt.bindString(6, enableUpdateDocAfterApproval);
        }
 
        String enableUpdateDraftDuringApproval = entity.getEnableUpdateDraftDuringApproval();
        if (enableUpdateDraftDuringApproval != null) {
            stmt.bindString(7, enableUpdateDraftDuringApproval);
        }
 
        String enableSeparatePriceMode = entity.getEnableSeparatePriceMode();
        if (enableSeparatePriceMode != null) {
            stmt.bindString(8, enableSeparatePriceMode);
        }
 
        String calculateRowDiscount = entity.getCalculateRowDiscount();
        if (calculateRowDiscount != null) {
            stmt.bindString(9, calculateRowDiscount);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; both must use the same slot numbers 1 to 9.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyService entity) {
        stmt.clearBindings();
 
        String systemCurrency = entity.getSystemCurrency();
        if (systemCurrency != null) {
            stmt.bindString(1, systemCurrency);
        }
 
        String localCurrency = entity.getLocalCurrency();
        if (localCurrency != null) {
            stmt.bindString(2, localCurrency);
        }
        // Bound with no null check, as in the other overload, because the field is a primitive
        // int.
        stmt.bindLong(3, entity.getTotalsAccuracy());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String enableBranches = entity.getEnableBranches();
        if (enableBranches != null) {
            stmt.bindString(5, enableBranches);
        }
 
        String enableUpdateDocAfterApproval = entity.getEnableUpdateDocAfterApproval();
        if (enableUpdateDocAfterApproval != null) {
            stmt.bindString(6, enableUpdateDocAfterApproval);
        }
 
        String enableUpdateDraftDuringApproval = entity.getEnableUpdateDraftDuringApproval();
        if (enableUpdateDraftDuringApproval != null) {
            stmt.bindString(7, enableUpdateDraftDuringApproval);
        }
 
        String enableSeparatePriceMode = entity.getEnableSeparatePriceMode();
        if (enableSeparatePriceMode != null) {
            stmt.bindString(8, enableSeparatePriceMode);
        }
 
        String calculateRowDiscount = entity.getCalculateRowDiscount();
        if (calculateRowDiscount != null) {
            stmt.bindString(9, calculateRowDiscount);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CompanyService readEntity(Cursor cursor, int offset) {
        // Reads columns relative to offset so the entity can sit anywhere in a wider row; with
        // offset 2, systemCurrency comes from column 2 and calculateRowDiscount from column 10.
        // Only totalsAccuracy is read without an isNull check.
        CompanyService entity = new CompanyService(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // systemCurrency
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localCurrency
            cursor.getInt(offset + 2), // totalsAccuracy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enableBranches
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // enableUpdateDocAfterApproval
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // enableUpdateDraftDuringApproval
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // enableSeparatePriceMode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // calculateRowDiscount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyService entity, int offset) {
        entity.setSystemCurrency(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalCurrency(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read with no isNull check because the column is declared NOT NULL and the setter takes a
        // primitive int.
        entity.setTotalsAccuracy(cursor.getInt(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnableBranches(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnableUpdateDocAfterApproval(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnableUpdateDraftDuringApproval(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnableSeparatePriceMode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalculateRowDiscount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CompanyService entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CompanyService entity) {
        // There is no key, so null is returned for any entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CompanyService entity) {
        // Returns false for any entity, since the table has no primary key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally.
        return true;
    }

}
