/*
 * Maps Address objects to rows of the ADDRESS table in SQLite through greenDAO, and looks up one
 * business partner's addresses by card code and address type. Writes go through bindValues, which
 * copies fields into statement slots by property ordinal plus one. Reads go through readEntity,
 * which pulls the same fields back from cursor columns at offset plus ordinal. The table has no
 * primary key, so the key methods all report a missing key, and row uniqueness rests on the index
 * that createTable builds. The two lookup queries are built once under a lock and then reused
 * through per-thread copies.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.Address;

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
 * DAO for table "ADDRESS".
*/
public class AddressDao extends AbstractDao<Address, Void> {

    /**
     * createTable and dropTable spell the table name out in their SQL instead of reading this
     * constant, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column offset used in readEntity and the statement slot
         * minus one used in bindValues. For example, cardCode has ordinal 2, so it binds to slot 3
         * and reads from offset + 2. The order here must match the column order in createTable.
         */
        public final static Property stateName = new Property(0, String.class, "stateName", false, "STATE_NAME");
        public final static Property addressDescription = new Property(1, String.class, "addressDescription", false, "ADDRESS_DESCRIPTION");
        public final static Property cardCode = new Property(2, String.class, "cardCode", false, "CARD_CODE");
        public final static Property rowNum = new Property(3, String.class, "rowNum", false, "ROW_NUM");
        public final static Property state = new Property(4, String.class, "state", false, "STATE");
        public final static Property addressType = new Property(5, String.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property addressName = new Property(6, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property street = new Property(7, String.class, "street", false, "STREET");
        public final static Property city = new Property(8, String.class, "city", false, "CITY");
        public final static Property zipCode = new Property(9, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property taxCode = new Property(11, String.class, "taxCode", false, "TAX_CODE");
        public final static Property countryName = new Property(12, String.class, "countryName", false, "COUNTRY_NAME");
        /**
         * The only primitive property, which is why its column is declared NOT NULL and why
         * bindValues always binds it, even when every string field is null.
         */
        public final static Property isSetDefault = new Property(13, boolean.class, "isSetDefault", false, "IS_SET_DEFAULT");
    }

    /**
     * Compiled lazily by queryBillTo and queryShipTo and then shared by every thread. Callers
     * never use them directly, only copies taken through forCurrentThread.
     */
    private Query<Address> billToQuery;
    private Query<Address> shipToQuery;


    public AddressDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so passing true makes the
        // whole call safe to repeat on a database that already has them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" +
                "\"STATE_NAME\" TEXT," + // 0: stateName
                "\"ADDRESS_DESCRIPTION\" TEXT," + // 1: addressDescription
                "\"CARD_CODE\" TEXT," + // 2: cardCode
                "\"ROW_NUM\" TEXT," + // 3: rowNum
                "\"STATE\" TEXT," + // 4: state
                "\"ADDRESS_TYPE\" TEXT," + // 5: addressType
                "\"ADDRESS_NAME\" TEXT," + // 6: addressName
                "\"STREET\" TEXT," + // 7: street
                "\"CITY\" TEXT," + // 8: city
                "\"ZIP_CODE\" TEXT," + // 9: zipCode
                "\"COUNTRY\" TEXT," + // 10: country
                "\"TAX_CODE\" TEXT," + // 11: taxCode
                "\"COUNTRY_NAME\" TEXT," + // 12: countryName
                "\"IS_SET_DEFAULT\" INTEGER NOT NULL);"); // 13: isSetDefault
        // The index stops a second row with the same card code, address type and address name from
        // being stored. For example, two rows ("C1", "bo_ShipTo", "Main") clash. In SQLite a NULL
        // in any of these columns counts as distinct, so two rows ("C1", "bo_ShipTo", NULL) are
        // both accepted.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ADDRESS_CARD_CODE_ADDRESS_TYPE_ADDRESS_NAME ON \"ADDRESS\"" +
                " (\"CARD_CODE\" ASC,\"ADDRESS_TYPE\" ASC,\"ADDRESS_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // The statement is reused from one entity to the next, and null fields below are skipped
        // rather than bound. Without clearing, a skipped slot would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        String stateName = entity.getStateName();
        if (stateName != null) {
            // A null field leaves its slot unbound, so after clearBindings the column is written
            // as SQL NULL.
            stmt.bindString(1, stateName);
        }
 
        String addressDescription = entity.getAddressDescription();
        if (addressDescription != null) {
            stmt.bindString(2, addressDescription);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String rowNum = entity.getRowNum();
        if (rowNum != null) {
            stmt.bindString(4, rowNum);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        String addressType = entity.getAddressType();
        if (addressType != null) {
            stmt.bindString(6, addressType);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(7, addressName);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(8, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(10, zipCode);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(12, taxCode);
        }
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(13, countryName);
        }
 
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.getIsSetDefault() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, applied to the raw platform statement type.
     * The two bodies must stay identical, or rows would be written differently depending on which
     * path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        stmt.clearBindings();
 
        String stateName = entity.getStateName();
        if (stateName != null) {
            stmt.bindString(1, stateName);
        }
 
        String addressDescription = entity.getAddressDescription();
        if (addressDescription != null) {
            stmt.bindString(2, addressDescription);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String rowNum = entity.getRowNum();
        if (rowNum != null) {
            stmt.bindString(4, rowNum);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        String addressType = entity.getAddressType();
        if (addressType != null) {
            stmt.bindString(6, addressType);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(7, addressName);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(8, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(10, zipCode);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(12, taxCode);
        }
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(13, countryName);
        }
 
        stmt.bindLong(14, entity.getIsSetDefault() ? 1L: 0L);
    }

    /**
     * No column serves as a key, so there is nothing to read here.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // The offset lets the Address columns start partway into a wider cursor row. With offset
        // 5, for example, stateName comes from column 5 and isSetDefault from column 18. Each
        // string is checked with isNull so that NULL stays null. isSetDefault is read as a short,
        // and any non-zero value becomes true.
        Address entity = new Address(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stateName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addressDescription
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rowNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addressType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addressName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // street
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // zipCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taxCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // countryName
            cursor.getShort(offset + 13) != 0 // isSetDefault
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructor path above.
        entity.setStateName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddressDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRowNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddressType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddressName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStreet(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZipCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaxCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountryName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSetDefault(cursor.getShort(offset + 13) != 0);
     }
    
    /**
     * The SQLite rowId from the insert is discarded, because Address has no field to hold a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(Address entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Address entity) {
        return null;
    }

    /**
     * Always false, so greenDAO treats every Address as unkeyed.
     */
    @Override
    public boolean hasKey(Address entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the bill-to addresses of one business partner. */
    public List<Address> queryBillTo(String cardCode) {
        // The lock ensures the shared query is built only once, even when two threads call this
        // method at the same time for the first time.
        synchronized (this) {
            if (billToQuery == null) {
                QueryBuilder<Address> queryBuilder = queryBuilder();
                // The null is only a placeholder. It fixes the position of the card-code
                // parameter, which is filled in on each call.
                queryBuilder.where(Properties.cardCode.eq(null));
                // The address type is baked into the compiled query, so only the card code varies
                // between calls.
                queryBuilder.where(Properties.addressType.eq("bo_BillTo"));
                billToQuery = queryBuilder.build();
            }
        }
        // A thread-local copy is used, so that setting the parameter here cannot change the value
        // seen by a query running on another thread.
        Query<Address> query = billToQuery.forCurrentThread();
        // Index 0 is the first where condition, the card code. Index 1, the fixed address type, is
        // left as built.
        query.setParameter(0, cardCode);
        return query.list();
    }

    /** Returns the ship-to addresses of one business partner. */
    public List<Address> queryShipTo(String cardCode) {
        // Same lazy, locked build as in queryBillTo, but with its own cached query.
        synchronized (this) {
            if (shipToQuery == null) {
                QueryBuilder<Address> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.cardCode.eq(null));
                queryBuilder.where(Properties.addressType.eq("bo_ShipTo"));
                shipToQuery = queryBuilder.build();
            }
        }
        // A per-thread copy again, with the card code set at index 0 and the ship-to type left
        // fixed.
        Query<Address> query = shipToQuery.forCurrentThread();
        query.setParameter(0, cardCode);
        return query.list();
    }

}
