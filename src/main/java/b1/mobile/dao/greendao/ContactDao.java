/*
 * Maps Contact objects to rows of the CONTACT table through greenDAO's AbstractDao: createTable
 * and dropTable manage the schema, the two bindValues overloads copy fields into statement
 * parameters for writes, and readKey and both readEntity methods copy a cursor row back into
 * objects. One column order is shared by Properties, the CREATE statement, the bind indexes
 * (position + 1) and the cursor offsets (offset + position), so a column can only be moved or
 * added by changing all four together. The key is internalCode in column 1, which SQLite fills
 * from the rowid on insert. queryContacts caches one parameterized query and reuses it for each
 * business-partner code.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.businesspartner.Contact;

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
 * DAO for table "CONTACT".
*/
public class ContactDao extends AbstractDao<Contact, Long> {

    /**
     * Must match the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "CONTACT";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position, and it must agree with the column's
         * place in createTable, with the bind index minus one, and with the cursor offset; for
         * example cardCode is position 2, bound at index 3 and read at offset + 2.
         */
        public final static Property address = new Property(0, String.class, "address", false, "ADDRESS");
        /**
         * internalCode is the only property flagged as key (true) and maps to _id, so the key sits
         * at position 1 rather than 0; readKey and readEntity depend on that position.
         */
        public final static Property internalCode = new Property(1, Long.class, "internalCode", true, "_id");
        public final static Property cardCode = new Property(2, String.class, "cardCode", false, "CARD_CODE");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property firstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property lastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property position = new Property(6, String.class, "position", false, "POSITION");
        public final static Property title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property fax = new Property(8, String.class, "fax", false, "FAX");
        public final static Property cardType = new Property(9, String.class, "cardType", false, "CARD_TYPE");
        public final static Property mobilePhone = new Property(10, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property phone2 = new Property(11, String.class, "phone2", false, "PHONE2");
        public final static Property email = new Property(12, String.class, "email", false, "EMAIL");
        public final static Property phone1 = new Property(13, String.class, "phone1", false, "PHONE1");
        public final static Property active = new Property(14, String.class, "active", false, "ACTIVE");
        public final static Property cardName = new Property(15, String.class, "cardName", false, "CARD_NAME");
        public final static Property objectIndex = new Property(16, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * isSetDefault is a primitive boolean, so unlike every other field it is never null; it is
         * stored as 1 or 0 in a NOT NULL column.
         */
        public final static Property isSetDefault = new Property(17, boolean.class, "isSetDefault", false, "IS_SET_DEFAULT");
    }

    /**
     * Built lazily on the first queryContacts call and reused afterwards; it stays null until
     * then.
     */
    private Query<Contact> cardCodeQuery;

    /**
     * Kept so attachEntity can hand this session to every Contact the DAO attaches.
     */
    private MobileDaoSession daoSession;


    public ContactDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this adds IF NOT EXISTS, so running it against a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it an alias for
        // SQLite's rowid: an insert with a null internalCode gets the next rowid, usually one
        // above the current largest.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: internalCode
                "\"CARD_CODE\" TEXT," + // 2: cardCode
                "\"NAME\" TEXT," + // 3: name
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"POSITION\" TEXT," + // 6: position
                "\"TITLE\" TEXT," + // 7: title
                "\"FAX\" TEXT," + // 8: fax
                "\"CARD_TYPE\" TEXT," + // 9: cardType
                "\"MOBILE_PHONE\" TEXT," + // 10: mobilePhone
                "\"PHONE2\" TEXT," + // 11: phone2
                "\"EMAIL\" TEXT," + // 12: email
                "\"PHONE1\" TEXT," + // 13: phone1
                "\"ACTIVE\" TEXT," + // 14: active
                "\"CARD_NAME\" TEXT," + // 15: cardName
                "\"OBJECT_INDEX\" INTEGER," + // 16: objectIndex
                "\"IS_SET_DEFAULT\" INTEGER NOT NULL);"); // 17: isSetDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        // Null fields are skipped below rather than bound, so clearing first makes every skipped
        // parameter go in as SQL NULL instead of keeping a value left from an earlier use of the
        // same statement.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        // A null internalCode leaves parameter 2 NULL, which on insert lets SQLite assign the
        // rowid as the key.
        Long internalCode = entity.getInternalCode();
        if (internalCode != null) {
            stmt.bindLong(2, internalCode);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(9, fax);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(10, cardType);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(11, mobilePhone);
        }
 
        String phone2 = entity.getPhone2();
        if (phone2 != null) {
            stmt.bindString(12, phone2);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(13, email);
        }
 
        String phone1 = entity.getPhone1();
        if (phone1 != null) {
            stmt.bindString(14, phone1);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(15, active);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(16, cardName);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(17, objectIndex);
        }
 
        // Always bound, because the column is NOT NULL; true becomes 1 and false becomes 0.
        stmt.bindLong(18, entity.getIsSetDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        // Binds exactly as the DatabaseStatement overload does, but on a raw Android
        // SQLiteStatement; both must keep the same indexes, or rows written by one path would read
        // back with shifted fields.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        Long internalCode = entity.getInternalCode();
        if (internalCode != null) {
            stmt.bindLong(2, internalCode);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(9, fax);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(10, cardType);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(11, mobilePhone);
        }
 
        String phone2 = entity.getPhone2();
        if (phone2 != null) {
            stmt.bindString(12, phone2);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(13, email);
        }
 
        String phone1 = entity.getPhone1();
        if (phone1 != null) {
            stmt.bindString(14, phone1);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(15, active);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(16, cardName);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(17, objectIndex);
        }
 
        stmt.bindLong(18, entity.getIsSetDefault() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, non-zero when they follow
        // another table's columns; the key is read at offset + 1 because _id is column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order; each
        // nullable column is checked with isNull first because reading NULL through getLong could
        // yield 0 instead of null, and isSetDefault reads any non-zero value as true.
        Contact entity = new Contact(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // internalCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fax
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mobilePhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phone2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // email
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // active
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cardName
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // objectIndex
            cursor.getShort(offset + 17) != 0 // isSetDefault
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null where its column
        // is NULL, so no value from before the refresh survives.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInternalCode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCardCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFax(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobilePhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEmail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhone1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setActive(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCardName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setObjectIndex(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // No isNull check is needed here because the column is NOT NULL; any non-zero stored value
        // means true.
        entity.setIsSetDefault(cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Contact entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new key; for
        // example, a rowId of 8 becomes internalCode 8 on the entity and is also returned as the
        // key.
        entity.setInternalCode(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Contact entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getInternalCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contact entity) {
        // Dereferences entity, so callers must pass a non-null Contact; a null internalCode means
        // the row has no key yet.
        return entity.getInternalCode() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Contact has setters for every field, and updateKeyAfterInsert and the three-argument
        // readEntity rely on them.
        return true;
    }

    @Override
    protected final void attachEntity(Contact entity) {
        // Base-class attachment runs first; then the Contact receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Returns the contacts of one business partner. */
    public List<Contact> queryContacts(String cardCode) {
        // The lock only covers the lazy build, so two threads cannot both find the field null and
        // each build and store their own query.
        synchronized (this) {
            if (cardCodeQuery == null) {
                QueryBuilder<Contact> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; its real value is set on
                // every call below.
                queryBuilder.where(Properties.cardCode.eq(null));
                cardCodeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting parameter 0
        // here does not change a query another thread is running with a different cardCode.
        Query<Contact> query = cardCodeQuery.forCurrentThread();
        query.setParameter(0, cardCode);
        // Loads every Contact whose CARD_CODE equals cardCode into a list at once; a code with no
        // matching rows gives an empty list.
        return query.list();
    }

}
