/*
 * Maps Activity objects to rows of the ACTIVITY SQLite table and back. The nested Properties class
 * gives each of the 43 columns an ordinal, a Java type, a field name and a column name. That
 * ordinal is the column's position in the CREATE TABLE statement, its cursor offset in readEntity,
 * and its bind index minus one in bindValues. The activityCode value is the key, stored in the _id
 * column, and an insert writes the new row id back into the entity. attachEntity gives each entity
 * the session held in this DAO.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.activity.Activity;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Parameterised on Long because the key column _id is read and bound as a nullable Long, so an
 * entity with no activityCode yet can still be inserted.
 */
public class ActivityDao extends AbstractDao<Activity, Long> {

    /**
     * Held with its concrete MobileDaoSession type so that attachEntity can pass it to each
     * Activity through __setDaoSession. The base constructor receives the same object.
     */
    private MobileDaoSession daoSession;

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which spell it out as
     * a literal rather than using this constant.
     */
    public static final String TABLENAME = "ACTIVITY";

    /**
     * Properties of entity Activity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, primary-key flag, column name).
         * This constant is named HandledByLoginUser, but it points at field handledByCurrentUser
         * and column HANDLED_BY_CURRENT_USER, so queries built from it filter on that column.
         */
        public final static Property HandledByLoginUser = new Property(0, String.class, "handledByCurrentUser", false, "HANDLED_BY_CURRENT_USER");
        public final static Property Activity = new Property(1, String.class, "activity", false, "ACTIVITY");
        /**
         * The only property whose primary-key flag is true. Its column is _id, not ACTIVITY_CODE,
         * and ordinal 2 is why readKey reads offset + 2 and bindValues binds it at index 3.
         */
        public final static Property activityCode = new Property(2, Long.class, "activityCode", true, "_id");
        public final static Property PreviousActivityCode = new Property(3, Long.class, "previousActivityCode", false, "PREVIOUS_ACTIVITY_CODE");
        public final static Property ActivityType = new Property(4, Long.class, "activityType", false, "ACTIVITY_TYPE");
        public final static Property ActivityTypeName = new Property(5, String.class, "activityTypeName", false, "ACTIVITY_TYPE_NAME");
        public final static Property Assignee = new Property(6, Long.class, "assignee", false, "ASSIGNEE");
        public final static Property AssignTo = new Property(7, Long.class, "assignTo", false, "ASSIGN_TO");
        public final static Property AssignToRecipient = new Property(8, Long.class, "assignToRecipient", false, "ASSIGN_TO_RECIPIENT");
        public final static Property HandledByName = new Property(9, String.class, "handledByName", false, "HANDLED_BY_NAME");
        public final static Property CardCode = new Property(10, String.class, "cardCode", false, "CARD_CODE");
        public final static Property CardName = new Property(11, String.class, "cardName", false, "CARD_NAME");
        public final static Property Closed = new Property(12, String.class, "closed", false, "CLOSED");
        public final static Property ContactPersonCode = new Property(13, Long.class, "contactPersonCode", false, "CONTACT_PERSON_CODE");
        public final static Property ContactPersonName = new Property(14, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public final static Property Content = new Property(15, String.class, "content", false, "CONTENT");
        public final static Property DocEntry = new Property(16, String.class, "docEntry", false, "DOC_ENTRY");
        public final static Property DocNum = new Property(17, String.class, "docNum", false, "DOC_NUM");
        /**
         * DOC_TYPE is a Long while DOC_ENTRY and DOC_NUM just above are Strings, so values
         * compared against these columns in queries need the matching type.
         */
        public final static Property DocType = new Property(18, Long.class, "docType", false, "DOC_TYPE");
        public final static Property EndDueDate = new Property(19, String.class, "endDueDate", false, "END_DUE_DATE");
        public final static Property EndTime = new Property(20, String.class, "endTime", false, "END_TIME");
        public final static Property InactiveFlag = new Property(21, String.class, "inactiveFlag", false, "INACTIVE_FLAG");
        public final static Property salesOpportunityId = new Property(22, Long.class, "salesOpportunityId", false, "SALES_OPPORTUNITY_ID");
        public final static Property salesOpportunityLine = new Property(23, Long.class, "salesOpportunityLine", false, "SALES_OPPORTUNITY_LINE");
        public final static Property PersonalFlag = new Property(24, String.class, "personalFlag", false, "PERSONAL_FLAG");
        public final static Property Phone = new Property(25, String.class, "phone", false, "PHONE");
        public final static Property Remarks = new Property(26, String.class, "remarks", false, "REMARKS");
        /**
         * The start and end dates and times, including the ForEdit pair, are plain String columns.
         * Any ordering or comparison on them in a query is a text comparison, not a date
         * comparison.
         */
        public final static Property StartDate = new Property(27, String.class, "startDate", false, "START_DATE");
        public final static Property StartTime = new Property(28, String.class, "startTime", false, "START_TIME");
        public final static Property StartDateTimeForEdit = new Property(29, String.class, "startDateTimeForEdit", false, "START_DATE_TIME_FOR_EDIT");
        public final static Property EndDateTimeForEdit = new Property(30, String.class, "endDateTimeForEdit", false, "END_DATE_TIME_FOR_EDIT");
        public final static Property Status = new Property(31, Long.class, "status", false, "STATUS");
        public final static Property Subject = new Property(32, Long.class, "subject", false, "SUBJECT");
        public final static Property SubjectDescription = new Property(33, String.class, "subjectDescription", false, "SUBJECT_DESCRIPTION");
        public final static Property TentativeFlag = new Property(34, String.class, "tentativeFlag", false, "TENTATIVE_FLAG");
        public final static Property Street = new Property(35, String.class, "street", false, "STREET");
        public final static Property City = new Property(36, String.class, "city", false, "CITY");
        public final static Property State = new Property(37, String.class, "state", false, "STATE");
        public final static Property Country = new Property(38, String.class, "country", false, "COUNTRY");
        public final static Property Room = new Property(39, String.class, "room", false, "ROOM");
        public final static Property Priority = new Property(40, String.class, "priority", false, "PRIORITY");
        /**
         * The only property with primitive long.class. It matches the NOT NULL constraint on
         * BP_ID, and it is the one column that bindValues always binds and readEntity reads
         * without a null check.
         */
        public final static Property BpId = new Property(41, long.class, "bpId", false, "BP_ID");
        /**
         * The highest ordinal, 42. A new column would take ordinal 43 and must be appended in the
         * same position in createTable, both bindValues methods (index 44) and both readEntity
         * methods, or every later value shifts.
         */
        public final static Property ObjectIndex = new Property(42, Long.class, "objectIndex", false, "OBJECT_INDEX");
    }


    /**
     * Built with the table's DaoConfig and the session that owns this DAO. The session is kept
     * locally as well as passed to the base class.
     */
    public ActivityDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing. With false, a second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the contract the rest of the class relies on: the nth column is
        // ordinal n. _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid, so a NULL key on insert gets a new id. Only BP_ID carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" +
                "\"HANDLED_BY_CURRENT_USER\" TEXT," + // 0: handledByCurrentUser
                "\"ACTIVITY\" TEXT," + // 1: activity
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: activityCode
                "\"PREVIOUS_ACTIVITY_CODE\" INTEGER," + // 3: previousActivityCode
                "\"ACTIVITY_TYPE\" INTEGER," + // 4: activityType
                "\"ACTIVITY_TYPE_NAME\" TEXT," + // 5: activityTypeName
                "\"ASSIGNEE\" INTEGER," + // 6: assignee
                "\"ASSIGN_TO\" INTEGER," + // 7: assignTo
                "\"ASSIGN_TO_RECIPIENT\" INTEGER," + // 8: assignToRecipient
                "\"HANDLED_BY_NAME\" TEXT," + // 9: handledByName
                "\"CARD_CODE\" TEXT," + // 10: cardCode
                "\"CARD_NAME\" TEXT," + // 11: cardName
                "\"CLOSED\" TEXT," + // 12: closed
                "\"CONTACT_PERSON_CODE\" INTEGER," + // 13: contactPersonCode
                "\"CONTACT_PERSON_NAME\" TEXT," + // 14: contactPersonName
                "\"CONTENT\" TEXT," + // 15: content
                "\"DOC_ENTRY\" TEXT," + // 16: docEntry
                "\"DOC_NUM\" TEXT," + // 17: docNum
                "\"DOC_TYPE\" INTEGER," + // 18: docType
                "\"END_DUE_DATE\" TEXT," + // 19: endDueDate
                "\"END_TIME\" TEXT," + // 20: endTime
                "\"INACTIVE_FLAG\" TEXT," + // 21: inactiveFlag
                "\"SALES_OPPORTUNITY_ID\" INTEGER," + // 22: salesOpportunityId
                "\"SALES_OPPORTUNITY_LINE\" INTEGER," + // 23: salesOpportunityLine
                "\"PERSONAL_FLAG\" TEXT," + // 24: personalFlag
                "\"PHONE\" TEXT," + // 25: phone
                "\"REMARKS\" TEXT," + // 26: remarks
                "\"START_DATE\" TEXT," + // 27: startDate
                "\"START_TIME\" TEXT," + // 28: startTime
                "\"START_DATE_TIME_FOR_EDIT\" TEXT," + // 29: startDateTimeForEdit
                "\"END_DATE_TIME_FOR_EDIT\" TEXT," + // 30: endDateTimeForEdit
                "\"STATUS\" INTEGER," + // 31: status
                "\"SUBJECT\" INTEGER," + // 32: subject
                "\"SUBJECT_DESCRIPTION\" TEXT," + // 33: subjectDescription
                "\"TENTATIVE_FLAG\" TEXT," + // 34: tentativeFlag
                "\"STREET\" TEXT," + // 35: street
                "\"CITY\" TEXT," + // 36: city
                "\"STATE\" TEXT," + // 37: state
                "\"COUNTRY\" TEXT," + // 38: country
                "\"ROOM\" TEXT," + // 39: room
                "\"PRIORITY\" TEXT," + // 40: priority
                "\"BP_ID\" INTEGER NOT NULL ," + // 41: bpId
                "\"OBJECT_INDEX\" INTEGER);"); // 42: objectIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. In either case every
        // stored Activity row is removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity using greenDAO's DatabaseStatement
     * wrapper. The SQLiteStatement overload below does the same work with identical indices, so
     * any change here must be mirrored there.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Activity entity) {
        // The statement may be reused for several entities. Clearing first means a skipped bind
        // below leaves the parameter NULL instead of keeping the value from the previous entity.
        stmt.clearBindings();

        // Bind indices are one-based, so ordinal 0 binds at index 1. A null field is skipped, and
        // the parameter stays NULL because the bindings were just cleared.
        String handledByCurrentUser = entity.getHandledByCurrentUser();
        if (handledByCurrentUser != null) {
            stmt.bindString(1, handledByCurrentUser);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(2, activity);
        }

        // Key ordinal 2 binds at index 3. When activityCode is null the parameter stays NULL,
        // SQLite assigns a rowid to _id, and updateKeyAfterInsert then copies that id back.
        Long activityCode = entity.getActivityCode();
        if (activityCode != null) {
            stmt.bindLong(3, activityCode);
        }

        Long previousActivityCode = entity.getPreviousActivityCode();
        if (previousActivityCode != null) {
            stmt.bindLong(4, previousActivityCode);
        }

        Long activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindLong(5, activityType);
        }

        String activityTypeName = entity.getActivityTypeName();
        if (activityTypeName != null) {
            stmt.bindString(6, activityTypeName);
        }

        Long assignee = entity.getAssignee();
        if (assignee != null) {
            stmt.bindLong(7, assignee);
        }

        Long assignTo = entity.getAssignTo();
        if (assignTo != null) {
            stmt.bindLong(8, assignTo);
        }

        Long assignToRecipient = entity.getAssignToRecipient();
        if (assignToRecipient != null) {
            stmt.bindLong(9, assignToRecipient);
        }

        String handledByName = entity.getHandledByName();
        if (handledByName != null) {
            stmt.bindString(10, handledByName);
        }

        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(11, cardCode);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(12, cardName);
        }

        String closed = entity.getClosed();
        if (closed != null) {
            stmt.bindString(13, closed);
        }

        Long contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindLong(14, contactPersonCode);
        }

        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(15, contactPersonName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }

        String docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindString(17, docEntry);
        }

        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(18, docNum);
        }

        // A Long field uses bindLong and a String field uses bindString. The choice follows the
        // Property type and the INTEGER or TEXT column type, so changing a field's type means
        // changing all three.
        Long docType = entity.getDocType();
        if (docType != null) {
            stmt.bindLong(19, docType);
        }

        String endDueDate = entity.getEndDueDate();
        if (endDueDate != null) {
            stmt.bindString(20, endDueDate);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }

        String inactiveFlag = entity.getInactiveFlag();
        if (inactiveFlag != null) {
            stmt.bindString(22, inactiveFlag);
        }

        Long salesOpportunityId = entity.getSalesOpportunityId();
        if (salesOpportunityId != null) {
            stmt.bindLong(23, salesOpportunityId);
        }

        Long salesOpportunityLine = entity.getSalesOpportunityLine();
        if (salesOpportunityLine != null) {
            stmt.bindLong(24, salesOpportunityLine);
        }

        String personalFlag = entity.getPersonalFlag();
        if (personalFlag != null) {
            stmt.bindString(25, personalFlag);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(26, phone);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(27, remarks);
        }

        // Date and time fields are bound as the exact strings the entity holds. No parsing or
        // formatting happens on the way into the table.
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(28, startDate);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(29, startTime);
        }

        String startDateTimeForEdit = entity.getStartDateTimeForEdit();
        if (startDateTimeForEdit != null) {
            stmt.bindString(30, startDateTimeForEdit);
        }

        String endDateTimeForEdit = entity.getEndDateTimeForEdit();
        if (endDateTimeForEdit != null) {
            stmt.bindString(31, endDateTimeForEdit);
        }

        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(32, status);
        }

        Long subject = entity.getSubject();
        if (subject != null) {
            stmt.bindLong(33, subject);
        }

        String subjectDescription = entity.getSubjectDescription();
        if (subjectDescription != null) {
            stmt.bindString(34, subjectDescription);
        }

        String tentativeFlag = entity.getTentativeFlag();
        if (tentativeFlag != null) {
            stmt.bindString(35, tentativeFlag);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(36, street);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(37, city);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(38, state);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(39, country);
        }

        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(40, room);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(41, priority);
        }
        // Bound with no null check because bpId is primitive long and the column is NOT NULL. It
        // sits at index 42, between priority and objectIndex.
        stmt.bindLong(42, entity.getBpId());

        // The last parameter, index 43, so a full bind sets 43 parameters, one per column in
        // createTable.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(43, objectIndex);
        }
    }

    /**
     * The same mapping as the DatabaseStatement overload, written for Android's SQLiteStatement.
     * The two must bind the same getter to the same index, or rows written through one path would
     * read back shuffled.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Activity entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must reach the
        // table as NULL, not as a value left from an earlier entity.
        stmt.clearBindings();

        String handledByCurrentUser = entity.getHandledByCurrentUser();
        if (handledByCurrentUser != null) {
            stmt.bindString(1, handledByCurrentUser);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(2, activity);
        }

        // Index 3 again carries the key. Leaving it unbound for a null activityCode lets SQLite
        // pick the row id on insert.
        Long activityCode = entity.getActivityCode();
        if (activityCode != null) {
            stmt.bindLong(3, activityCode);
        }

        Long previousActivityCode = entity.getPreviousActivityCode();
        if (previousActivityCode != null) {
            stmt.bindLong(4, previousActivityCode);
        }

        Long activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindLong(5, activityType);
        }

        String activityTypeName = entity.getActivityTypeName();
        if (activityTypeName != null) {
            stmt.bindString(6, activityTypeName);
        }

        Long assignee = entity.getAssignee();
        if (assignee != null) {
            stmt.bindLong(7, assignee);
        }

        Long assignTo = entity.getAssignTo();
        if (assignTo != null) {
            stmt.bindLong(8, assignTo);
        }

        Long assignToRecipient = entity.getAssignToRecipient();
        if (assignToRecipient != null) {
            stmt.bindLong(9, assignToRecipient);
        }

        String handledByName = entity.getHandledByName();
        if (handledByName != null) {
            stmt.bindString(10, handledByName);
        }

        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(11, cardCode);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(12, cardName);
        }

        String closed = entity.getClosed();
        if (closed != null) {
            stmt.bindString(13, closed);
        }

        Long contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindLong(14, contactPersonCode);
        }

        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(15, contactPersonName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }

        String docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindString(17, docEntry);
        }

        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(18, docNum);
        }

        Long docType = entity.getDocType();
        if (docType != null) {
            stmt.bindLong(19, docType);
        }

        String endDueDate = entity.getEndDueDate();
        if (endDueDate != null) {
            stmt.bindString(20, endDueDate);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }

        String inactiveFlag = entity.getInactiveFlag();
        if (inactiveFlag != null) {
            stmt.bindString(22, inactiveFlag);
        }

        Long salesOpportunityId = entity.getSalesOpportunityId();
        if (salesOpportunityId != null) {
            stmt.bindLong(23, salesOpportunityId);
        }

        Long salesOpportunityLine = entity.getSalesOpportunityLine();
        if (salesOpportunityLine != null) {
            stmt.bindLong(24, salesOpportunityLine);
        }

        String personalFlag = entity.getPersonalFlag();
        if (personalFlag != null) {
            stmt.bindString(25, personalFlag);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(26, phone);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(27, remarks);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(28, startDate);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(29, startTime);
        }

        String startDateTimeForEdit = entity.getStartDateTimeForEdit();
        if (startDateTimeForEdit != null) {
            stmt.bindString(30, startDateTimeForEdit);
        }

        String endDateTimeForEdit = entity.getEndDateTimeForEdit();
        if (endDateTimeForEdit != null) {
            stmt.bindString(31, endDateTimeForEdit);
        }

        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(32, status);
        }

        Long subject = entity.getSubject();
        if (subject != null) {
            stmt.bindLong(33, subject);
        }

        String subjectDescription = entity.getSubjectDescription();
        if (subjectDescription != null) {
            stmt.bindString(34, subjectDescription);
        }

        String tentativeFlag = entity.getTentativeFlag();
        if (tentativeFlag != null) {
            stmt.bindString(35, tentativeFlag);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(36, street);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(37, city);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(38, state);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(39, country);
        }

        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(40, room);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(41, priority);
        }
        // Always bound, as in the other overload, because bpId cannot be null.
        stmt.bindLong(42, entity.getBpId());

        // Index 43 is the final parameter here as well, which keeps the two overloads in step.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(43, objectIndex);
        }
    }

    /**
     * Runs the base attach step first and then hands the stored MobileDaoSession to the entity.
     * Entities loaded or inserted through this DAO therefore carry the session.
     */
    @Override
    protected final void attachEntity(Activity entity) {
        super.attachEntity(entity);
        // Uses the concrete session kept in the field, so the entity receives a MobileDaoSession
        // rather than the base session type.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, ordinal 2, relative to offset. Offset lets the Activity
        // columns start anywhere in a wider cursor: with offset 5, the key is read from column 7.
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        // Builds a new Activity from the cursor row, passing all 43 columns to the constructor in
        // ordinal order. Each nullable column is tested with isNull first, so a NULL becomes null
        // rather than 0 or an empty string. The constructor's parameter order must match this list
        // exactly.
        Activity entity = new Activity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // handledByCurrentUser
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activity
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // activityCode
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // previousActivityCode
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // activityType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTypeName
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // assignee
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // assignTo
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // assignToRecipient
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // handledByName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cardCode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cardName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // closed
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // contactPersonCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contactPersonName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // content
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // docEntry
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // docNum
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // docType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // endDueDate
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // inactiveFlag
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // salesOpportunityId
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // salesOpportunityLine
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // personalFlag
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // phone
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remarks
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // startDate
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // startTime
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // startDateTimeForEdit
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // endDateTimeForEdit
                cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // status
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // subject
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // subjectDescription
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // tentativeFlag
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // street
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // city
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // state
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // country
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // room
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // priority
                cursor.getLong(offset + 41), // bpId
                cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42) // objectIndex
        );
        // The entity is returned unattached. Attaching it to the session is left to the caller
        // through attachEntity.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Activity entity, int offset) {
        // Overwrites every field of an existing Activity from the row instead of creating a new
        // object. It uses the same offsets and null handling as the constructor form, so a NULL
        // column sets the field back to null.
        entity.setHandledByCurrentUser(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActivity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The key is overwritten too, so after this call the entity's activityCode matches the _id
        // of the row it was read from.
        entity.setActivityCode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPreviousActivityCode(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setActivityType(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setActivityTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAssignee(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAssignTo(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAssignToRecipient(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setHandledByName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCardCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCardName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClosed(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContactPersonCode(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setContactPersonName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDocEntry(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDocNum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDocType(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setEndDueDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setInactiveFlag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSalesOpportunityId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setSalesOpportunityLine(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setPersonalFlag(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPhone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRemarks(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStartDate(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStartTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setStartDateTimeForEdit(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEndDateTimeForEdit(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setStatus(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setSubject(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setSubjectDescription(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTentativeFlag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setStreet(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCity(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setState(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCountry(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRoom(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPriority(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // No null check here, matching the constructor form and the NOT NULL column.
        entity.setBpId(cursor.getLong(offset + 41));
        // The last column, ordinal 42. Any new column must be read after this one in both
        // readEntity methods.
        entity.setObjectIndex(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Activity entity, long rowId) {
        // Because _id is the rowid alias, the row id from an insert is the key itself. For
        // example, inserting with a null activityCode into a table whose highest id is 14
        // typically yields row id 15, which is stored on the entity and returned as the key.
        entity.setActivityCode(rowId);
        // The return value is boxed to Long to match the DAO's key type.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Activity entity) {
        // Returns null for a null entity, so callers can ask for the key of a missing entity
        // without a separate check.
        if (entity != null) {
            return entity.getActivityCode();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Activity entity) {
        // Unlike getKey, this reads activityCode directly, so the entity must not be null. An
        // entity whose activityCode is still null reports no key.
        return entity.getActivityCode() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on this table, keyed by
        // activityCode in _id.
        return true;
    }

}
