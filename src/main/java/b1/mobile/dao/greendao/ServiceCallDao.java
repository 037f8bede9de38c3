/*
 * Maps ServiceCall objects to and from rows of the SERVICE_CALL SQLite table for the greenDAO
 * framework, which calls these methods when it inserts, updates, loads or refreshes entities. The
 * Properties ordinals, the column order in createTable, the bind indices (ordinal plus one) and
 * the cursor positions (offset plus ordinal) all describe the same 52-column layout. A column
 * change must therefore be made in every one of those places together. Writes go through
 * bindValues and reads through readEntity or readCallFields. The key is the "_id" column at
 * ordinal 33, copied from the SQLite row id after an insert, and entities passed to attachCall
 * receive the DAO session.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.ServiceCall;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each override casts a plain Object to ServiceCall because the base class is used without a type
 * argument, so handing any other object type to these methods ends in a ClassCastException.
 */
public class ServiceCallDao extends AbstractDao {

    /**
     * Matches the table name written literally in createTable and dropTable; those statements do
     * not read this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "SERVICE_CALL";

    /**
     * Properties of entity ServiceCall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position within a row, so docNum at ordinal 0 is read from
         * cursor position offset + 0 and bound at statement index 1.
         */
        public final static Property docNum = new Property(0, Long.class, "docNum", false, "DOC_NUM");
        public final static Property belongsToAQueue = new Property(1, String.class, "belongsToAQueue", false, "BELONGS_TO_AQUEUE");
        /**
         * Property name strings keep the entity's own capitalisation, as "CallType" here and
         * "ContactCode" at ordinal 4, while column names are upper-case with underscores; the two
         * kinds of name are not interchangeable.
         */
        public final static Property callType = new Property(2, String.class, "CallType", false, "CALL_TYPE");
        public final static Property contractId = new Property(3, String.class, "contractID", false, "CONTRACT_ID");
        public final static Property contactCode = new Property(4, String.class, "ContactCode", false, "CONTACT_CODE");
        public final static Property customerCode = new Property(5, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property customerName = new Property(6, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property bpContactPerson = new Property(7, String.class, "bpContactPerson", false, "BP_CONTACT_PERSON");
        public final static Property bpPhone1 = new Property(8, String.class, "bpPhone1", false, "BP_PHONE1");
        public final static Property bpPhone2 = new Property(9, String.class, "bpPhone2", false, "BP_PHONE2");
        public final static Property bpCellular = new Property(10, String.class, "bpCellular", false, "BP_CELLULAR");
        public final static Property bpShipToCode = new Property(11, String.class, "bpShipToCode", false, "BP_SHIP_TO_CODE");
        public final static Property bpShipToAddress = new Property(12, String.class, "bpShipToAddress", false, "BP_SHIP_TO_ADDRESS");
        public final static Property bpBillToCode = new Property(13, String.class, "bpBillToCode", false, "BP_BILL_TO_CODE");
        public final static Property bpBillToAddress = new Property(14, String.class, "bpBillToAddress", false, "BP_BILL_TO_ADDRESS");
        public final static Property bpFax = new Property(15, String.class, "bpFax", false, "BP_FAX");
        public final static Property bpEMail = new Property(16, String.class, "bpEMail", false, "BP_EMAIL");
        public final static Property bpProject = new Property(17, String.class, "bpProject", false, "BP_PROJECT");
        public final static Property bpTerritory = new Property(18, String.class, "bpTerritory", false, "BP_TERRITORY");
        public final static Property bpTerritoryDescription = new Property(19, String.class, "bpTerritoryDescription", false, "BP_TERRITORY_DESCRIPTION");
        /**
         * contractEndDate is kept as TEXT, so the database applies no date checking or date
         * ordering to it.
         */
        public final static Property contractEndDate = new Property(20, String.class, "contractEndDate", false, "CONTRACT_END_DATE");
        public final static Property descriptions = new Property(21, String.class, "descriptions", false, "DESCRIPTIONS");
        public final static Property internalSerialNum = new Property(22, String.class, "internalSerialNum", false, "INTERNAL_SERIAL_NUM");
        public final static Property itemCode = new Property(23, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property itemDescription = new Property(24, String.class, "itemDescription", false, "ITEM_DESCRIPTION");
        public final static Property itemGroupCode = new Property(25, String.class, "itemGroupCode", false, "ITEM_GROUP_CODE");
        public final static Property manufacturerSerialNum = new Property(26, String.class, "manufacturerSerialNum", false, "MANUFACTURER_SERIAL_NUM");
        public final static Property origin = new Property(27, String.class, "origin", false, "ORIGIN");
        public final static Property phone1 = new Property(28, String.class, "phone1", false, "PHONE1");
        public final static Property priority = new Property(29, String.class, "priority", false, "PRIORITY");
        public final static Property problemType = new Property(30, String.class, "problemType", false, "PROBLEM_TYPE");
        public final static Property problemSubType = new Property(31, String.class, "problemSubType", false, "PROBLEM_SUB_TYPE");
        public final static Property queue = new Property(32, String.class, "queue", false, "QUEUE");
        /**
         * This is the only property with the primary-key flag set. It maps to "_id" and sits
         * mid-row at ordinal 33, which is why readKey reads offset + 33 and bindValues binds it at
         * index 34.
         */
        public final static Property serviceCallId = new Property(33, Long.class, "serviceCallID", true, "_id");
        public final static Property subject = new Property(34, String.class, "subject", false, "SUBJECT");
        public final static Property supplementaryCode = new Property(35, String.class, "supplementaryCode", false, "SUPPLEMENTARY_CODE");
        public final static Property technicianCode = new Property(36, String.class, "technicianCode", false, "TECHNICIAN_CODE");
        public final static Property resolution = new Property(37, String.class, "resolution", false, "RESOLUTION");
        public final static Property telephone = new Property(38, String.class, "telephone", false, "TELEPHONE");
        public final static Property contactName = new Property(39, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property originName = new Property(40, String.class, "originName", false, "ORIGIN_NAME");
        public final static Property callTypeName = new Property(41, String.class, "callTypeName", false, "CALL_TYPE_NAME");
        public final static Property problemTypeName = new Property(42, String.class, "problemTypeName", false, "PROBLEM_TYPE_NAME");
        public final static Property problemSubTypeName = new Property(43, String.class, "problemSubTypeName", false, "PROBLEM_SUB_TYPE_NAME");
        /**
         * updateDate and updateTime are two separate TEXT columns bound as strings, so any SQL
         * ordering or comparison on them is by text, not by time.
         */
        public final static Property updateDate = new Property(44, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property updateTime = new Property(45, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * objectIndex is a boxed Long and may be null, unlike the next two properties, whose
         * primitive long type goes with NOT NULL columns.
         */
        public final static Property objectIndex = new Property(46, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property absoluteEntry = new Property(47, long.class, "AbsoluteEntry", false, "ABSOLUTE_ENTRY");
        public final static Property bpId = new Property(48, long.class, "bpId", false, "BP_ID");
        /**
         * Boolean properties live in INTEGER columns holding 1 or 0; the conversion happens in
         * bindValues and in the two read methods.
         */
        public final static Property isOfflineAttachmentEdited = new Property(49, boolean.class, "isOfflineAttachmentEdited", false, "IS_OFFLINE_ATTACHMENT_EDITED");
        public final static Property failToBeUploaded = new Property(50, boolean.class, "failToBeUploaded", false, "FAIL_TO_BE_UPLOADED");
        /**
         * This is the last ordinal, 51. A further column would take ordinal 52, bind index 53 and
         * cursor position offset + 52.
         */
        public final static Property originalJson = new Property(51, String.class, "originalJson", false, "ORIGINAL_JSON");
    }

    ;

    /**
     * Session received in the constructor and later given to each entity in attachCall.
     */
    private MobileDaoSession daoSession;


    /**
     * Both arguments go to the base class, and the session is also kept here because attachCall
     * needs it after construction.
     */
    public ServiceCallDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present. With false, creating a table that already exists makes
        // execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order, matching Properties. Declaring "_id" as INTEGER
        // PRIMARY KEY makes it SQLite's row id, which updateServiceCallId copies back into the
        // entity after an insert. The four NOT NULL columns correspond to the properties with
        // primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CALL\" (" + //
                "\"DOC_NUM\" INTEGER," + // 0: docNum
                "\"BELONGS_TO_AQUEUE\" TEXT," + // 1: belongsToAQueue
                "\"CALL_TYPE\" TEXT," + // 2: CallType
                "\"CONTRACT_ID\" TEXT," + // 3: contractID
                "\"CONTACT_CODE\" TEXT," + // 4: ContactCode
                "\"CUSTOMER_CODE\" TEXT," + // 5: customerCode
                "\"CUSTOMER_NAME\" TEXT," + // 6: customerName
                "\"BP_CONTACT_PERSON\" TEXT," + // 7: bpContactPerson
                "\"BP_PHONE1\" TEXT," + // 8: bpPhone1
                "\"BP_PHONE2\" TEXT," + // 9: bpPhone2
                "\"BP_CELLULAR\" TEXT," + // 10: bpCellular
                "\"BP_SHIP_TO_CODE\" TEXT," + // 11: bpShipToCode
                "\"BP_SHIP_TO_ADDRESS\" TEXT," + // 12: bpShipToAddress
                "\"BP_BILL_TO_CODE\" TEXT," + // 13: bpBillToCode
                "\"BP_BILL_TO_ADDRESS\" TEXT," + // 14: bpBillToAddress
                "\"BP_FAX\" TEXT," + // 15: bpFax
                "\"BP_EMAIL\" TEXT," + // 16: bpEMail
                "\"BP_PROJECT\" TEXT," + // 17: bpProject
                "\"BP_TERRITORY\" TEXT," + // 18: bpTerritory
                "\"BP_TERRITORY_DESCRIPTION\" TEXT," + // 19: bpTerritoryDescription
                "\"CONTRACT_END_DATE\" TEXT," + // 20: contractEndDate
                "\"DESCRIPTIONS\" TEXT," + // 21: descriptions
                "\"INTERNAL_SERIAL_NUM\" TEXT," + // 22: internalSerialNum
                "\"ITEM_CODE\" TEXT," + // 23: itemCode
                "\"ITEM_DESCRIPTION\" TEXT," + // 24: itemDescription
                "\"ITEM_GROUP_CODE\" TEXT," + // 25: itemGroupCode
                "\"MANUFACTURER_SERIAL_NUM\" TEXT," + // 26: manufacturerSerialNum
                "\"ORIGIN\" TEXT," + // 27: origin
                "\"PHONE1\" TEXT," + // 28: phone1
                "\"PRIORITY\" TEXT," + // 29: priority
                "\"PROBLEM_TYPE\" TEXT," + // 30: problemType
                "\"PROBLEM_SUB_TYPE\" TEXT," + // 31: problemSubType
                "\"QUEUE\" TEXT," + // 32: queue
                "\"_id\" INTEGER PRIMARY KEY ," + // 33: serviceCallID
                "\"SUBJECT\" TEXT," + // 34: subject
                "\"SUPPLEMENTARY_CODE\" TEXT," + // 35: supplementaryCode
                "\"TECHNICIAN_CODE\" TEXT," + // 36: technicianCode
                "\"RESOLUTION\" TEXT," + // 37: resolution
                "\"TELEPHONE\" TEXT," + // 38: telephone
                "\"CONTACT_NAME\" TEXT," + // 39: contactName
                "\"ORIGIN_NAME\" TEXT," + // 40: originName
                "\"CALL_TYPE_NAME\" TEXT," + // 41: callTypeName
                "\"PROBLEM_TYPE_NAME\" TEXT," + // 42: problemTypeName
                "\"PROBLEM_SUB_TYPE_NAME\" TEXT," + // 43: problemSubTypeName
                "\"UPDATE_DATE\" TEXT," + // 44: updateDate
                "\"UPDATE_TIME\" TEXT," + // 45: updateTime
                "\"OBJECT_INDEX\" INTEGER," + // 46: objectIndex
                "\"ABSOLUTE_ENTRY\" INTEGER NOT NULL ," + // 47: absoluteEntry
                "\"BP_ID\" INTEGER NOT NULL ," + // 48: bpId
                "\"IS_OFFLINE_ATTACHMENT_EDITED\" INTEGER NOT NULL ," + // 49: isOfflineAttachmentEdited
                "\"FAIL_TO_BE_UPLOADED\" INTEGER NOT NULL ," + // 50: failToBeUploaded
                "\"ORIGINAL_JSON\" TEXT);"); // 51: originalJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op. Every stored service call row is lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CALL\"";
        db.execSQL(sql);
    }

    /**
     * Bridges the base class's untyped call to the typed overload for Android's SQLiteStatement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ServiceCall) entity);
    }

    /**
     * Bridges the base class's untyped call to the typed overload for greenDAO's DatabaseStatement
     * wrapper.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ServiceCall) entity);
    }

    /**
     * Fills an insert or update statement from the entity, giving parameter n the value of the
     * property with ordinal n - 1. Null boxed values and null strings are skipped rather than
     * bound, so they reach the row as SQL NULL only because the bindings were cleared first.
     */
    protected final void bindValues(DatabaseStatement stmt, ServiceCall entity) {
        // Statements are reused across entities. Without this clear, a field that is null on this
        // entity would keep whatever value was bound for the previous one.
        stmt.clearBindings();

        Long docNum = entity.getDocNum();
        if (docNum != null) {
            // Example: an entity with docNum 12 and a null customerName gets 12 at index 1 and
            // nothing at index 7, so the row stores DOC_NUM 12 and CUSTOMER_NAME NULL.
            stmt.bindLong(1, docNum);
        }

        String belongsToAQueue = entity.getBelongsToAQueue();
        if (belongsToAQueue != null) {
            stmt.bindString(2, belongsToAQueue);
        }

        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(3, callType);
        }

        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(4, contractID);
        }

        String contactCode = entity.getContactCode();
        if (contactCode != null) {
            stmt.bindString(5, contactCode);
        }

        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(6, customerCode);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(7, customerName);
        }

        String bpContactPerson = entity.getBpContactPerson();
        if (bpContactPerson != null) {
            stmt.bindString(8, bpContactPerson);
        }

        String bpPhone1 = entity.getBpPhone1();
        if (bpPhone1 != null) {
            stmt.bindString(9, bpPhone1);
        }

        String bpPhone2 = entity.getBpPhone2();
        if (bpPhone2 != null) {
            stmt.bindString(10, bpPhone2);
        }

        String bpCellular = entity.getBpCellular();
        if (bpCellular != null) {
            stmt.bindString(11, bpCellular);
        }

        String bpShipToCode = entity.getBpShipToCode();
        if (bpShipToCode != null) {
            stmt.bindString(12, bpShipToCode);
        }

        String bpShipToAddress = entity.getBpShipToAddress();
        if (bpShipToAddress != null) {
            stmt.bindString(13, bpShipToAddress);
        }

        String bpBillToCode = entity.getBpBillToCode();
        if (bpBillToCode != null) {
            stmt.bindString(14, bpBillToCode);
        }

        String bpBillToAddress = entity.getBpBillToAddress();
        if (bpBillToAddress != null) {
            stmt.bindString(15, bpBillToAddress);
        }

        String bpFax = entity.getBpFax();
        if (bpFax != null) {
            stmt.bindString(16, bpFax);
        }

        String bpEMail = entity.getBpEMail();
        if (bpEMail != null) {
            stmt.bindString(17, bpEMail);
        }

        String bpProject = entity.getBpProject();
        if (bpProject != null) {
            stmt.bindString(18, bpProject);
        }

        String bpTerritory = entity.getBpTerritory();
        if (bpTerritory != null) {
            stmt.bindString(19, bpTerritory);
        }

        String bpTerritoryDescription = entity.getBpTerritoryDescription();
        if (bpTerritoryDescription != null) {
            stmt.bindString(20, bpTerritoryDescription);
        }

        String contractEndDate = entity.getContractEndDate();
        if (contractEndDate != null) {
            stmt.bindString(21, contractEndDate);
        }

        String descriptions = entity.getDescriptions();
        if (descriptions != null) {
            stmt.bindString(22, descriptions);
        }

        String internalSerialNum = entity.getInternalSerialNum();
        if (internalSerialNum != null) {
            stmt.bindString(23, internalSerialNum);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(24, itemCode);
        }

        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(25, itemDescription);
        }

        String itemGroupCode = entity.getItemGroupCode();
        if (itemGroupCode != null) {
            stmt.bindString(26, itemGroupCode);
        }

        String manufacturerSerialNum = entity.getManufacturerSerialNum();
        if (manufacturerSerialNum != null) {
            stmt.bindString(27, manufacturerSerialNum);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(28, origin);
        }

        String phone1 = entity.getPhone1();
        if (phone1 != null) {
            stmt.bindString(29, phone1);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(30, priority);
        }

        String problemType = entity.getProblemType();
        if (problemType != null) {
            stmt.bindString(31, problemType);
        }

        String problemSubType = entity.getProblemSubType();
        if (problemSubType != null) {
            stmt.bindString(32, problemSubType);
        }

        String queue = entity.getQueue();
        if (queue != null) {
            stmt.bindString(33, queue);
        }

        Long serviceCallId = entity.getServiceCallID();
        if (serviceCallId != null) {
            // The key goes to index 34, one past its ordinal. When it is null on insert, SQLite
            // fills "_id" with a new row id, which updateKeyAfterInsert then writes into the
            // entity. When it is set, that value is stored, and a duplicate makes a plain insert
            // fail on the primary-key constraint.
            stmt.bindLong(34, serviceCallId);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(35, subject);
        }

        String supplementaryCode = entity.getSupplementaryCode();
        if (supplementaryCode != null) {
            stmt.bindString(36, supplementaryCode);
        }

        String technicianCode = entity.getTechnicianCode();
        if (technicianCode != null) {
            stmt.bindString(37, technicianCode);
        }

        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(38, resolution);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(39, telephone);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(40, contactName);
        }

        String originName = entity.getOriginName();
        if (originName != null) {
            stmt.bindString(41, originName);
        }

        String callTypeName = entity.getCallTypeName();
        if (callTypeName != null) {
            stmt.bindString(42, callTypeName);
        }

        String problemTypeName = entity.getProblemTypeName();
        if (problemTypeName != null) {
            stmt.bindString(43, problemTypeName);
        }

        String problemSubTypeName = entity.getProblemSubTypeName();
        if (problemSubTypeName != null) {
            stmt.bindString(44, problemSubTypeName);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(45, updateDate);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(46, updateTime);
        }

        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            // objectIndex is a Long, so it follows the same skip-on-null rule as the strings,
            // unlike absoluteEntry and bpId below.
            stmt.bindLong(47, objectIndex);
        }
        // These four columns are NOT NULL and come from primitive values, so they are bound with
        // no null check. Booleans go in as 1L or 0L.
        stmt.bindLong(48, entity.getAbsoluteEntry());
        stmt.bindLong(49, entity.getBpId());
        stmt.bindLong(50, entity.getIsOfflineAttachmentEdited() ? 1L : 0L);
        // failToBeUploaded is read straight from the field rather than through a getter, and so is
        // originalJson below; readCallFields writes both fields directly as well.
        stmt.bindLong(51, entity.failToBeUploaded ? 1L : 0L);

        // originalJson is at ordinal 51, the last column, so it binds at index 52, the statement's
        // last parameter.
        String originalJson = entity.originalJson;
        if (originalJson != null) {
            stmt.bindString(52, originalJson);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, parameter for parameter. The
     * two must change together, or the same entity would be saved differently depending on which
     * statement type the base class passes in.
     */
    protected final void bindValues(SQLiteStatement stmt, ServiceCall entity) {
        // Cleared for the same reason as in the other overload, so that skipped nulls do not
        // inherit earlier values.
        stmt.clearBindings();

        Long docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindLong(1, docNum);
        }

        String belongsToAQueue = entity.getBelongsToAQueue();
        if (belongsToAQueue != null) {
            stmt.bindString(2, belongsToAQueue);
        }

        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(3, callType);
        }

        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(4, contractID);
        }

        String contactCode = entity.getContactCode();
        if (contactCode != null) {
            stmt.bindString(5, contactCode);
        }

        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(6, customerCode);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(7, customerName);
        }

        String bpContactPerson = entity.getBpContactPerson();
        if (bpContactPerson != null) {
            stmt.bindString(8, bpContactPerson);
        }

        String bpPhone1 = entity.getBpPhone1();
        if (bpPhone1 != null) {
            stmt.bindString(9, bpPhone1);
        }

        String bpPhone2 = entity.getBpPhone2();
        if (bpPhone2 != null) {
            stmt.bindString(10, bpPhone2);
        }

        String bpCellular = entity.getBpCellular();
        if (bpCellular != null) {
            stmt.bindString(11, bpCellular);
        }

        String bpShipToCode = entity.getBpShipToCode();
        if (bpShipToCode != null) {
            stmt.bindString(12, bpShipToCode);
        }

        String bpShipToAddress = entity.getBpShipToAddress();
        if (bpShipToAddress != null) {
            stmt.bindString(13, bpShipToAddress);
        }

        String bpBillToCode = entity.getBpBillToCode();
        if (bpBillToCode != null) {
            stmt.bindString(14, bpBillToCode);
        }

        String bpBillToAddress = entity.getBpBillToAddress();
        if (bpBillToAddress != null) {
            stmt.bindString(15, bpBillToAddress);
        }

        String bpFax = entity.getBpFax();
        if (bpFax != null) {
            stmt.bindString(16, bpFax);
        }

        String bpEMail = entity.getBpEMail();
        if (bpEMail != null) {
            stmt.bindString(17, bpEMail);
        }

        String bpProject = entity.getBpProject();
        if (bpProject != null) {
            stmt.bindString(18, bpProject);
        }

        String bpTerritory = entity.getBpTerritory();
        if (bpTerritory != null) {
            stmt.bindString(19, bpTerritory);
        }

        String bpTerritoryDescription = entity.getBpTerritoryDescription();
        if (bpTerritoryDescription != null) {
            stmt.bindString(20, bpTerritoryDescription);
        }

        String contractEndDate = entity.getContractEndDate();
        if (contractEndDate != null) {
            stmt.bindString(21, contractEndDate);
        }

        String descriptions = entity.getDescriptions();
        if (descriptions != null) {
            stmt.bindString(22, descriptions);
        }

        String internalSerialNum = entity.getInternalSerialNum();
        if (internalSerialNum != null) {
            stmt.bindString(23, internalSerialNum);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(24, itemCode);
        }

        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(25, itemDescription);
        }

        String itemGroupCode = entity.getItemGroupCode();
        if (itemGroupCode != null) {
            stmt.bindString(26, itemGroupCode);
        }

        String manufacturerSerialNum = entity.getManufacturerSerialNum();
        if (manufacturerSerialNum != null) {
            stmt.bindString(27, manufacturerSerialNum);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(28, origin);
        }

        String phone1 = entity.getPhone1();
        if (phone1 != null) {
            stmt.bindString(29, phone1);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(30, priority);
        }

        String problemType = entity.getProblemType();
        if (problemType != null) {
            stmt.bindString(31, problemType);
        }

        String problemSubType = entity.getProblemSubType();
        if (problemSubType != null) {
            stmt.bindString(32, problemSubType);
        }

        String queue = entity.getQueue();
        if (queue != null) {
            stmt.bindString(33, queue);
        }

        Long serviceCallId = entity.getServiceCallID();
        if (serviceCallId != null) {
            stmt.bindLong(34, serviceCallId);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(35, subject);
        }

        String supplementaryCode = entity.getSupplementaryCode();
        if (supplementaryCode != null) {
            stmt.bindString(36, supplementaryCode);
        }

        String technicianCode = entity.getTechnicianCode();
        if (technicianCode != null) {
            stmt.bindString(37, technicianCode);
        }

        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(38, resolution);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(39, telephone);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(40, contactName);
        }

        String originName = entity.getOriginName();
        if (originName != null) {
            stmt.bindString(41, originName);
        }

        String callTypeName = entity.getCallTypeName();
        if (callTypeName != null) {
            stmt.bindString(42, callTypeName);
        }

        String problemTypeName = entity.getProblemTypeName();
        if (problemTypeName != null) {
            stmt.bindString(43, problemTypeName);
        }

        String problemSubTypeName = entity.getProblemSubTypeName();
        if (problemSubTypeName != null) {
            stmt.bindString(44, problemSubTypeName);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(45, updateDate);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(46, updateTime);
        }

        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(47, objectIndex);
        }
        stmt.bindLong(48, entity.getAbsoluteEntry());
        stmt.bindLong(49, entity.getBpId());
        stmt.bindLong(50, entity.getIsOfflineAttachmentEdited() ? 1L : 0L);
        stmt.bindLong(51, entity.failToBeUploaded ? 1L : 0L);

        // With a null originalJson, index 52 stays empty after the clear, so ORIGINAL_JSON is
        // stored as NULL.
        String originalJson = entity.originalJson;
        if (originalJson != null) {
            stmt.bindString(52, originalJson);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, declaring to the base class that ServiceCall instances are
        // updateable in place.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row, so with offset 0 the key is column 33 and with offset 10 it is column 43. A NULL
        // key yields null.
        return cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ServiceCall readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the all-fields constructor, whose parameter order must
        // follow the ordinals exactly. A shift by one would put values into neighbouring fields
        // with no compile error wherever the types agree. Nullable columns are checked with isNull
        // so SQL NULL becomes Java null. The NOT NULL columns at ordinals 47 to 50 are read
        // directly, and the two booleans treat any non-zero stored value as true.
        ServiceCall entity = new ServiceCall( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // docNum
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // belongsToAQueue
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CallType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contractID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ContactCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerCode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bpContactPerson
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bpPhone1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bpPhone2
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bpCellular
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bpShipToCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bpShipToAddress
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bpBillToCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bpBillToAddress
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bpFax
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bpEMail
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bpProject
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bpTerritory
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bpTerritoryDescription
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contractEndDate
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // descriptions
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // internalSerialNum
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // itemCode
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // itemDescription
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // itemGroupCode
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // manufacturerSerialNum
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // origin
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // phone1
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // priority
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // problemType
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // problemSubType
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // queue
                cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // serviceCallID
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // subject
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // supplementaryCode
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // technicianCode
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // resolution
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // telephone
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // contactName
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // originName
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // callTypeName
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // problemTypeName
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // problemSubTypeName
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // updateDate
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // updateTime
                cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // objectIndex
                cursor.getLong(offset + 47), // absoluteEntry
                cursor.getLong(offset + 48), // bpId
                cursor.getShort(offset + 49) != 0, // isOfflineAttachmentEdited
                cursor.getShort(offset + 50) != 0, // failToBeUploaded
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51) // originalJson
        );
        // Returns a new object built from the current row. Only reads are made, so the cursor
        // position is not moved.
        return entity;
    }


    /**
     * Refills an entity that already exists instead of creating one, as greenDAO does when
     * refreshing an object from the database; the work is delegated to readCallFields.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readCallFields(cursor, (ServiceCall) entity, offset);

    }

    /**
     * Overwrites every mapped field of the given entity from the cursor row starting at offset,
     * using the same positions as the constructor call in readEntity. A NULL column sets its field
     * to null rather than leaving the old value. Because the method is public, it can fill an
     * entity from any cursor whose columns follow this layout.
     */
    public void readCallFields(Cursor cursor, ServiceCall entity, int offset) {
        entity.setDocNum(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBelongsToAQueue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCallType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContractID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBpContactPerson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBpPhone1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBpPhone2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBpCellular(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBpShipToCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBpShipToAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBpBillToCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBpBillToAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBpFax(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBpEMail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBpProject(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBpTerritory(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBpTerritoryDescription(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContractEndDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDescriptions(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInternalSerialNum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setItemCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setItemDescription(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setItemGroupCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setManufacturerSerialNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOrigin(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPhone1(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPriority(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setProblemType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setProblemSubType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setQueue(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Overwrites the key as well, so after a refresh the entity carries whatever "_id" the row
        // holds.
        entity.setServiceCallID(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setSubject(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSupplementaryCode(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTechnicianCode(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setResolution(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTelephone(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setContactName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOriginName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCallTypeName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setProblemTypeName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setProblemSubTypeName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUpdateDate(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setUpdateTime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // Checked with isNull because the OBJECT_INDEX column allows NULL, so the entity receives
        // null rather than a number.
        entity.setObjectIndex(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        // These setters take values read without isNull checks, relying on the NOT NULL
        // constraints declared in createTable.
        entity.setAbsoluteEntry(cursor.getLong(offset + 47));
        entity.setBpId(cursor.getLong(offset + 48));
        // Example: a stored 1 gives true and 0 gives false; any other non-zero value, such as 2,
        // also gives true.
        entity.setIsOfflineAttachmentEdited(cursor.getShort(offset + 49) != 0);
        // Assigned directly to the field, mirroring the direct field read in bindValues.
        entity.failToBeUploaded = cursor.getShort(offset + 50) != 0;
        // Read last, at offset + 51, matching bind index 52 in bindValues.
        entity.originalJson = cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Called after an insert with the row id SQLite used. Because "_id" is INTEGER PRIMARY
        // KEY, that row id is the key, so the entity and its row agree afterwards.
        return updateServiceCallId((ServiceCall) entity, rowId);
    }

    /**
     * Example: inserting an entity with a null key into a table whose highest "_id" is 41 normally
     * yields row id 42, so this sets serviceCallID to 42 and returns 42. If the key was already
     * set, the row id equals it and the write leaves the value unchanged.
     */
    protected final Long updateServiceCallId(ServiceCall entity, long rowId) {
        entity.setServiceCallID(rowId);
        // The boxed value returned here is the key the base class records for this entity.
        return rowId;
    }

    @Override
    public Object getKey(Object entity) {
        // Supplies the key the base class uses for operations that work by key, such as deleting
        // an entity; delegates to a helper that tolerates null.
        return getServiceCallId((ServiceCall) entity);
    }

    /**
     * Returns null both for a null entity and for an entity not yet given a key, so a null result
     * does not distinguish the two cases.
     */
    public Long getServiceCallId(ServiceCall entity) {
        if (entity != null) {
            return entity.getServiceCallID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasServiceCallId((ServiceCall) entity);
    }

    /**
     * Example: false for an entity created with a null key before its first insert, true once
     * updateServiceCallId has run. Requires a non-null entity, since it calls the getter directly.
     */
    public boolean hasServiceCallId(ServiceCall entity) {
        return entity.getServiceCallID() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(Object entity) {
        // Routes the base class's attach step to the typed method below.
        attachCall((ServiceCall) entity);
    }

    /**
     * Runs the base class's attach handling first, then gives the entity the session this DAO was
     * built with. An entity that never passes through here keeps whatever session it held before.
     */
    protected final void attachCall(ServiceCall entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);

    }

}
