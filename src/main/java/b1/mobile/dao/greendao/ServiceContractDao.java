/*
 * Persists ServiceContract entities in a seventeen-column SQLite table keyed by the contract id,
 * using greenDAO's AbstractDao with a Long key. The Properties list, the CREATE TABLE column list,
 * the bind positions in bindValues and the cursor offsets in readEntity all follow one column
 * order, so a change to one must be made in the others. Inserts write every non-null field. When
 * no contract id is set, SQLite assigns the row id and updateKeyAfterInsert copies it back into
 * the entity. Entities the DAO attaches receive the session through attachEntity.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceContract;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ServiceContractDao extends AbstractDao<ServiceContract, Long> {

    public static final String TABLENAME = "SERVICE_CONTRACT";

    /**
     * Properties of entity ServiceContract.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (the true argument). It maps to the _id
         * column, which getKey, hasKey and readKey all rely on.
         */
        public final static Property contractID = new Property(0, Long.class, "contractID", true, "_id");
        public final static Property contractType = new Property(1, String.class, "contractType", false, "CONTRACT_TYPE");
        public final static Property contactCode = new Property(2, Long.class, "contactCode", false, "CONTACT_CODE");
        public final static Property contactName = new Property(3, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property customerCode = new Property(4, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property customerName = new Property(5, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property remark = new Property(6, String.class, "remark", false, "REMARK");
        /**
         * Date fields are stored as plain strings, so any comparison or ordering on them in SQL is
         * textual, not by calendar value.
         */
        public final static Property endDate = new Property(7, String.class, "endDate", false, "END_DATE");
        public final static Property serviceType = new Property(8, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property startDate = new Property(9, String.class, "startDate", false, "START_DATE");
        public final static Property terminationDate = new Property(10, String.class, "terminationDate", false, "TERMINATION_DATE");
        /**
         * The Display columns are stored separately from the raw values beside them. Nothing in
         * this DAO derives one from the other, so both are written exactly as the entity holds
         * them.
         */
        public final static Property customerDisplay = new Property(11, String.class, "customerDisplay", false, "CUSTOMER_DISPLAY");
        public final static Property startDateDisplay = new Property(12, String.class, "startDateDisplay", false, "START_DATE_DISPLAY");
        public final static Property endDateDisplay = new Property(13, String.class, "endDateDisplay", false, "END_DATE_DISPLAY");
        public final static Property terminationDateDisplay = new Property(14, String.class, "terminationDateDisplay", false, "TERMINATION_DATE_DISPLAY");
        public final static Property serviceTypeDisplay = new Property(15, String.class, "serviceTypeDisplay", false, "SERVICE_TYPE_DISPLAY");
        public final static Property contractTypeDisplay = new Property(16, String.class, "contractTypeDisplay", false, "CONTRACT_TYPE_DISPLAY");
    }

    /**
     * Passed to each entity by attachEntity.
     */
    private MobileDaoSession daoSession;

    public ServiceContractDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already holds the table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CONTRACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: contractID
                "\"CONTRACT_TYPE\" TEXT," + // 1: contractType
                "\"CONTACT_CODE\" INTEGER," + // 2: contactCode
                "\"CONTACT_NAME\" TEXT," + // 3: contactName
                "\"CUSTOMER_CODE\" TEXT," + // 4: customerCode
                "\"CUSTOMER_NAME\" TEXT," + // 5: customerName
                "\"REMARK\" TEXT," + // 6: remark
                "\"END_DATE\" TEXT," + // 7: endDate
                "\"SERVICE_TYPE\" TEXT," + // 8: serviceType
                "\"START_DATE\" TEXT," + // 9: startDate
                "\"TERMINATION_DATE\" TEXT," + // 10: terminationDate
                "\"CUSTOMER_DISPLAY\" TEXT," + // 11: customerDisplay
                "\"START_DATE_DISPLAY\" TEXT," + // 12: startDateDisplay
                "\"END_DATE_DISPLAY\" TEXT," + // 13: endDateDisplay
                "\"TERMINATION_DATE_DISPLAY\" TEXT," + // 14: terminationDateDisplay
                "\"SERVICE_TYPE_DISPLAY\" TEXT," + // 15: serviceTypeDisplay
                "\"CONTRACT_TYPE_DISPLAY\" TEXT);"); // 16: contractTypeDisplay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CONTRACT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(ServiceContract entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceContract entity) {
        // Clears bindings left from the previous use of this reused statement. A null field is
        // then simply not bound and is written as NULL.
        stmt.clearBindings();

        Long contractID = entity.getContractID();
        if (contractID != null) {
            // A null contractID leaves parameter 1 as NULL, which lets SQLite choose the row id on
            // insert.
            stmt.bindLong(1, contractID);
        }

        String contractType = entity.getContractType();
        if (contractType != null) {
            // Bind positions are the property ordinal plus one. contractType has ordinal 1 and
            // goes to position 2, and remark with ordinal 6 goes to position 7.
            stmt.bindString(2, contractType);
        }

        Long contactCode = entity.getContactCode();
        if (contactCode != null) {
            // contactCode is the only numeric column besides the id, so it is bound as a long
            // while the others are bound as strings.
            stmt.bindLong(3, contactCode);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }

        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(5, customerCode);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(6, customerName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(9, serviceType);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }

        String terminationDate = entity.getTerminationDate();
        if (terminationDate != null) {
            stmt.bindString(11, terminationDate);
        }

        String customerDisplay = entity.getCustomerDisplay();
        if (customerDisplay != null) {
            stmt.bindString(12, customerDisplay);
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

        String serviceTypeDisplay = entity.getServiceTypeDisplay();
        if (serviceTypeDisplay != null) {
            stmt.bindString(16, serviceTypeDisplay);
        }

        String contractTypeDisplay = entity.getContractTypeDisplay();
        if (contractTypeDisplay != null) {
            // contractTypeDisplay, ordinal 16, fills position 17, the last column.
            stmt.bindString(17, contractTypeDisplay);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceContract entity) {
        // Mirrors the SQLiteStatement variant field for field through greenDAO's statement
        // abstraction. Keep both in step when columns change.
        stmt.clearBindings();

        Long contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindLong(1, contractID);
        }

        String contractType = entity.getContractType();
        if (contractType != null) {
            stmt.bindString(2, contractType);
        }

        Long contactCode = entity.getContactCode();
        if (contactCode != null) {
            stmt.bindLong(3, contactCode);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(4, contactName);
        }

        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(5, customerCode);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(6, customerName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(9, serviceType);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }

        String terminationDate = entity.getTerminationDate();
        if (terminationDate != null) {
            stmt.bindString(11, terminationDate);
        }

        String customerDisplay = entity.getCustomerDisplay();
        if (customerDisplay != null) {
            stmt.bindString(12, customerDisplay);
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

        String serviceTypeDisplay = entity.getServiceTypeDisplay();
        if (serviceTypeDisplay != null) {
            stmt.bindString(16, serviceTypeDisplay);
        }

        String contractTypeDisplay = entity.getContractTypeDisplay();
        if (contractTypeDisplay != null) {
            stmt.bindString(17, contractTypeDisplay);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ServiceContract entity) {
        // A null entity gives a null key here rather than an exception.
        if (entity != null) {
            return entity.getContractID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServiceContract entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        // It is true once an id has been set by the caller or assigned by an insert.
        return entity.getContractID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are allowed, with the contract id as the row identity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public ServiceContract readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i, matching the property ordinals. For
        // example, with offset 3 the remark (ordinal 6) is read from cursor column 9. SQL NULL
        // becomes a null field rather than 0 or an empty string.
        ServiceContract entity = new ServiceContract( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contractID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contractType
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // contactCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // terminationDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // customerDisplay
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startDateDisplay
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endDateDisplay
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // terminationDateDisplay
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // serviceTypeDisplay
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // contractTypeDisplay
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, final ServiceContract entity, int offset) {
        // Refills an existing instance in place with the same order and null handling as the
        // constructor path, so an object can be reused for a reloaded row.
        entity.setContractID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContractType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactCode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContactName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServiceType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTerminationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomerDisplay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDateDisplay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndDateDisplay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTerminationDateDisplay(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServiceTypeDisplay(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The last column, at offset + 16, must match ordinal 16 in Properties.
        entity.setContractTypeDisplay(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServiceContract entity, long rowId) {
        // Receives the row id SQLite produced for the insert. For an entity inserted with
        // contractID 42 that is 42, and for a null id it is the newly assigned one.
        entity.setContractID(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, the _id, at the given offset. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
