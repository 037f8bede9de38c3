/*
 * Maps AllBOCount entities to rows of a SQLite table through greenDAO; the table has six nullable
 * counters plus an integer primary key stored as the last column. The base AbstractDao calls the
 * bindValues overloads when writing and calls readKey and the readEntity overloads when reading
 * cursor rows, while createTable and dropTable manage the table itself. The CREATE TABLE
 * statement, the Properties ordinals, the 1-based bind indices and the cursor offsets all share
 * one column order, so a column that is added or moved must be changed in all four places
 * together.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.common.AllBOCount;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALL_BOCOUNT".
*/
public class AllBOCountDao extends AbstractDao<AllBOCount, Long> {

    /**
     * Table name without quotes; the SQL strings below add the double quotes themselves.
     */
    public static final String TABLENAME = "ALL_BOCOUNT";

    /**
     * Properties of entity AllBOCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built from its ordinal, Java type, field name, primary-key flag and
         * column name; the ordinal is the column's position in the table and in a cursor row.
         */
        public final static Property ActivityCount = new Property(0, Long.class, "ActivityCount", false, "ACTIVITY_COUNT");
        public final static Property OpportunityCount = new Property(1, Long.class, "OpportunityCount", false, "OPPORTUNITY_COUNT");
        public final static Property OrderCount = new Property(2, Long.class, "OrderCount", false, "ORDER_COUNT");
        public final static Property QuotationCount = new Property(3, Long.class, "QuotationCount", false, "QUOTATION_COUNT");
        public final static Property DeliveryCount = new Property(4, Long.class, "DeliveryCount", false, "DELIVERY_COUNT");
        public final static Property InvoiceCount = new Property(5, Long.class, "InvoiceCount", false, "INVOICE_COUNT");
        /**
         * Ordinal 6 with the primary-key flag set puts the key in the seventh and last column, so
         * readKey reads offset + 6 and the bind methods use index 7 for it.
         */
        public final static Property userInternalKey = new Property(6, Long.class, "userInternalKey", true, "_id");
    }


    public AllBOCountDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an _id declared INTEGER PRIMARY KEY as the rowid, so a row inserted with a
        // NULL key receives a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_BOCOUNT\" (" +
                "\"ACTIVITY_COUNT\" INTEGER," + // 0: ActivityCount
                "\"OPPORTUNITY_COUNT\" INTEGER," + // 1: OpportunityCount
                "\"ORDER_COUNT\" INTEGER," + // 2: OrderCount
                "\"QUOTATION_COUNT\" INTEGER," + // 3: QuotationCount
                "\"DELIVERY_COUNT\" INTEGER," + // 4: DeliveryCount
                "\"INVOICE_COUNT\" INTEGER," + // 5: InvoiceCount
                "\"_id\" INTEGER PRIMARY KEY );"); // 6: userInternalKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table passes silently instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_BOCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllBOCount entity) {
        // Bindings are cleared first so a null field stays unbound, which SQLite writes as NULL,
        // rather than keeping whatever an earlier use of the statement bound there.
        stmt.clearBindings();
 
        Long ActivityCount = entity.getActivityCount();
        if (ActivityCount != null) {
            // Bind index is the Property ordinal plus one because SQLite parameters start at 1.
            // For example, an entity with only OrderCount 4 and key 9 binds index 3 to 4 and index
            // 7 to 9.
            stmt.bindLong(1, ActivityCount);
        }
 
        Long OpportunityCount = entity.getOpportunityCount();
        if (OpportunityCount != null) {
            stmt.bindLong(2, OpportunityCount);
        }
 
        Long OrderCount = entity.getOrderCount();
        if (OrderCount != null) {
            stmt.bindLong(3, OrderCount);
        }
 
        Long QuotationCount = entity.getQuotationCount();
        if (QuotationCount != null) {
            stmt.bindLong(4, QuotationCount);
        }
 
        Long DeliveryCount = entity.getDeliveryCount();
        if (DeliveryCount != null) {
            stmt.bindLong(5, DeliveryCount);
        }
 
        Long InvoiceCount = entity.getInvoiceCount();
        if (InvoiceCount != null) {
            stmt.bindLong(6, InvoiceCount);
        }
 
        Long userInternalKey = entity.getUserInternalKey();
        if (userInternalKey != null) {
            stmt.bindLong(7, userInternalKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllBOCount entity) {
        // Does the same binding as the DatabaseStatement overload, but on the raw Android
        // statement; both overloads must change together when a column changes.
        stmt.clearBindings();
 
        Long ActivityCount = entity.getActivityCount();
        if (ActivityCount != null) {
            stmt.bindLong(1, ActivityCount);
        }
 
        Long OpportunityCount = entity.getOpportunityCount();
        if (OpportunityCount != null) {
            stmt.bindLong(2, OpportunityCount);
        }
 
        Long OrderCount = entity.getOrderCount();
        if (OrderCount != null) {
            stmt.bindLong(3, OrderCount);
        }
 
        Long QuotationCount = entity.getQuotationCount();
        if (QuotationCount != null) {
            stmt.bindLong(4, QuotationCount);
        }
 
        Long DeliveryCount = entity.getDeliveryCount();
        if (DeliveryCount != null) {
            stmt.bindLong(5, DeliveryCount);
        }
 
        Long InvoiceCount = entity.getInvoiceCount();
        if (InvoiceCount != null) {
            stmt.bindLong(6, InvoiceCount);
        }
 
        Long userInternalKey = entity.getUserInternalKey();
        if (userInternalKey != null) {
            stmt.bindLong(7, userInternalKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key sits six
        // columns after it: offset 0 reads column 6, and offset 3 reads column 9.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    @Override
    public AllBOCount readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getLong so that a NULL column becomes a null Long instead
        // of whatever getLong would return for it.
        AllBOCount entity = new AllBOCount(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ActivityCount
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // OpportunityCount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // OrderCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // QuotationCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // DeliveryCount
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // InvoiceCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userInternalKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AllBOCount entity, int offset) {
        // Fills an existing instance in place using the same column mapping as the constructor
        // overload, so both must list the fields in the same order.
        entity.setActivityCount(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpportunityCount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuotationCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDeliveryCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setInvoiceCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserInternalKey(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AllBOCount entity, long rowId) {
        // rowId is the _id that SQLite generated or accepted; storing it in the entity lets getKey
        // and hasKey report the key from then on.
        entity.setUserInternalKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AllBOCount entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument directly.
        if(entity != null) {
            return entity.getUserInternalKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AllBOCount entity) {
        return entity.getUserInternalKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks AllBOCount as an entity type that may be updated after it is
        // loaded.
        return true;
    }
    
}
