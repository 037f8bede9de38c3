/*
 * Maps Scheduling objects to and from rows of the SQLite table SCHEDULING through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable build and remove the
 * table together with its unique (SERVICE_CALL_ID, LINE_NUM) index. The two bindValues overloads
 * write an entity's 48 fields into statement parameters 1 to 48 for inserts and updates, while
 * readKey and the two readEntity overloads read cursor columns offset+0 to offset+47 back out.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all share one
 * column order, so a column added or moved must change all of them together. After an insert the
 * new rowid reaches the entity through updateKeyAfterInsert, and the one finder lists rows for a
 * service call ID with a query built once and reused per thread.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.service.Scheduling;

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
 * DAO for table "SCHEDULING".
*/
public class SchedulingDao extends AbstractDao<Scheduling, Long> {

    /**
     * The SQL in createTable and dropTable does not use this constant but repeats "SCHEDULING"
     * literally, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "SCHEDULING";

    /**
     * Properties of entity Scheduling.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's 0-based position: readEntity reads it at offset+ordinal and
         * bindValues binds it at ordinal+1, e.g. city has ordinal 5, is read at offset+5 and bound
         * at index 6. Only this first entry is the key; its Java field is primaryKey while its
         * property name is id and its column is _id.
         */
        public final static Property primaryKey = new Property(0, Long.class, "id", true, "_id");
        /**
         * serviceCallID is the column the finder filters on and the first half of the unique
         * index, so two rows may share a service call ID only if their lineNum differs.
         */
        public final static Property serviceCallID = new Property(1, Long.class, "serviceCallID", false, "SERVICE_CALL_ID");
        public final static Property actualDuration = new Property(2, String.class, "actualDuration", false, "ACTUAL_DURATION");
        public final static Property actualDurationType = new Property(3, String.class, "actualDurationType", false, "ACTUAL_DURATION_TYPE");
        public final static Property addressText = new Property(4, String.class, "addressText", false, "ADDRESS_TEXT");
        public final static Property city = new Property(5, String.class, "city", false, "CITY");
        public final static Property country = new Property(6, String.class, "country", false, "COUNTRY");
        public final static Property duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property durationType = new Property(8, String.class, "durationType", false, "DURATION_TYPE");
        public final static Property endDate = new Property(9, String.class, "endDate", false, "END_DATE");
        public final static Property endTime = new Property(10, String.class, "endTime", false, "END_TIME");
        public final static Property handledBy = new Property(11, String.class, "handledBy", false, "HANDLED_BY");
        /**
         * isClosed is a String rather than a Boolean, so the table holds whatever text the entity
         * carries; nothing in this DAO converts or checks it.
         */
        public final static Property isClosed = new Property(12, String.class, "isClosed", false, "IS_CLOSED");
        /**
         * lineNum completes the unique index with serviceCallID; a second row with the same
         * non-null pair is rejected by the constraint, while SQLite treats NULLs in a unique index
         * as distinct, so rows with a null in either column never clash.
         */
        public final static Property lineNum = new Property(13, Long.class, "lineNum", false, "LINE_NUM");
        public final static Property remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property room = new Property(15, String.class, "room", false, "ROOM");
        public final static Property startDate = new Property(16, String.class, "startDate", false, "START_DATE");
        public final static Property startTime = new Property(17, String.class, "startTime", false, "START_TIME");
        public final static Property state = new Property(18, String.class, "state", false, "STATE");
        public final static Property street = new Property(19, String.class, "street", false, "STREET");
        public final static Property technician = new Property(20, String.class, "technician", false, "TECHNICIAN");
        public final static Property technicianName = new Property(21, String.class, "technicianName", false, "TECHNICIAN_NAME");
        public final static Property checkInDate = new Property(22, String.class, "checkInDate", false, "CHECK_IN_DATE");
        public final static Property checkInTime = new Property(23, String.class, "checkInTime", false, "CHECK_IN_TIME");
        public final static Property checkInLocation = new Property(24, String.class, "checkInLocation", false, "CHECK_IN_LOCATION");
        /**
         * Latitude and longitude are stored as TEXT, not numbers, so any ordering or comparison in
         * a query is by characters: "10.5" sorts before "9.1".
         */
        public final static Property checkInLatitude = new Property(25, String.class, "checkInLatitude", false, "CHECK_IN_LATITUDE");
        public final static Property checkInLongitude = new Property(26, String.class, "checkInLongitude", false, "CHECK_IN_LONGITUDE");
        public final static Property checkOutDate = new Property(27, String.class, "checkOutDate", false, "CHECK_OUT_DATE");
        public final static Property checkOutTime = new Property(28, String.class, "checkOutTime", false, "CHECK_OUT_TIME");
        /**
         * salesOrders is a single TEXT column, so whatever the entity holds for it is stored as
         * one string.
         */
        public final static Property salesOrders = new Property(29, String.class, "salesOrders", false, "SALES_ORDERS");
        public final static Property signatureName = new Property(30, String.class, "signatureName", false, "SIGNATURE_NAME");
        public final static Property checkedForSyncBack = new Property(31, String.class, "checkedForSyncBack", false, "CHECKED_FOR_SYNC_BACK");
        /**
         * startDateTime and endDateTime are their own TEXT columns beside startDate/startTime and
         * endDate/endTime; nothing in this DAO derives one from the other.
         */
        public final static Property startDateTime = new Property(32, String.class, "startDateTime", false, "START_DATE_TIME");
        public final static Property endDateTime = new Property(33, String.class, "endDateTime", false, "END_DATE_TIME");
        /**
         * The Display columns and closedStatusBGColor are persisted like any other TEXT field;
         * this DAO computes none of them.
         */
        public final static Property addressDisplay = new Property(34, String.class, "addressDisplay", false, "ADDRESS_DISPLAY");
        public final static Property startDateTimeDisplay = new Property(35, String.class, "startDateTimeDisplay", false, "START_DATE_TIME_DISPLAY");
        public final static Property endDateTimeDisplay = new Property(36, String.class, "endDateTimeDisplay", false, "END_DATE_TIME_DISPLAY");
        public final static Property checkInMarkDisplay = new Property(37, String.class, "checkInMarkDisplay", false, "CHECK_IN_MARK_DISPLAY");
        public final static Property checkInTimeDisplay = new Property(38, String.class, "checkInTimeDisplay", false, "CHECK_IN_TIME_DISPLAY");
        public final static Property checkOutTimeDisplay = new Property(39, String.class, "checkOutTimeDisplay", false, "CHECK_OUT_TIME_DISPLAY");
        public final static Property fromDateTimeDisplay = new Property(40, String.class, "fromDateTimeDisplay", false, "FROM_DATE_TIME_DISPLAY");
        public final static Property toDateTimeDisplay = new Property(41, String.class, "toDateTimeDisplay", false, "TO_DATE_TIME_DISPLAY");
        public final static Property handledByUserNameDisplay = new Property(42, String.class, "handledByUserNameDisplay", false, "HANDLED_BY_USER_NAME_DISPLAY");
        public final static Property closedStatusDisplay = new Property(43, String.class, "closedStatusDisplay", false, "CLOSED_STATUS_DISPLAY");
        public final static Property closedStatusBGColor = new Property(44, String.class, "closedStatusBGColor", false, "CLOSED_STATUS_BGCOLOR");
        /**
         * objectIndex is one of the four Long properties, with id, serviceCallID and lineNum;
         * these are bound with bindLong and read with getLong, and every other property goes
         * through bindString and getString.
         */
        public final static Property objectIndex = new Property(45, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * originalJson is stored as plain TEXT; this DAO neither parses nor checks it.
         */
        public final static Property originalJson = new Property(46, String.class, "originalJson", false, "ORIGINAL_JSON");
        /**
         * offlineFollowUp has the highest ordinal, 47, so the table has 48 columns and bind
         * indexes run from 1 to 48.
         */
        public final static Property offlineFollowUp = new Property(47, String.class, "offlineFollowUp", false, "OFFLINE_FOLLOW_UP");
    }

    /**
     * Cached finder query, built on first use by the service-call finder under a lock on this DAO;
     * it stays null until that first call.
     */
    private Query<Scheduling> serviceCall_SchedulingListQuery;

    /**
     * Session kept so attachEntity can hand it to each entity as the MobileDaoSession type.
     */
    private MobileDaoSession daoSession;

    /**
     * Both arguments go to AbstractDao; the session is also stored in this class for attachEntity.
     */
    public SchedulingDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to the index, so with ifNotExists true a
        // repeated call leaves both in place instead of failing; with false, an existing table
        // makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert with no id bound gets a new rowid that SQLite does not reuse
        // from deleted rows; every other column is nullable with no default. The index created
        // next makes the (SERVICE_CALL_ID, LINE_NUM) pair unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVICE_CALL_ID\" INTEGER," + // 1: serviceCallID
                "\"ACTUAL_DURATION\" TEXT," + // 2: actualDuration
                "\"ACTUAL_DURATION_TYPE\" TEXT," + // 3: actualDurationType
                "\"ADDRESS_TEXT\" TEXT," + // 4: addressText
                "\"CITY\" TEXT," + // 5: city
                "\"COUNTRY\" TEXT," + // 6: country
                "\"DURATION\" TEXT," + // 7: duration
                "\"DURATION_TYPE\" TEXT," + // 8: durationType
                "\"END_DATE\" TEXT," + // 9: endDate
                "\"END_TIME\" TEXT," + // 10: endTime
                "\"HANDLED_BY\" TEXT," + // 11: handledBy
                "\"IS_CLOSED\" TEXT," + // 12: isClosed
                "\"LINE_NUM\" INTEGER," + // 13: lineNum
                "\"REMARK\" TEXT," + // 14: remark
                "\"ROOM\" TEXT," + // 15: room
                "\"START_DATE\" TEXT," + // 16: startDate
                "\"START_TIME\" TEXT," + // 17: startTime
                "\"STATE\" TEXT," + // 18: state
                "\"STREET\" TEXT," + // 19: street
                "\"TECHNICIAN\" TEXT," + // 20: technician
                "\"TECHNICIAN_NAME\" TEXT," + // 21: technicianName
                "\"CHECK_IN_DATE\" TEXT," + // 22: checkInDate
                "\"CHECK_IN_TIME\" TEXT," + // 23: checkInTime
                "\"CHECK_IN_LOCATION\" TEXT," + // 24: checkInLocation
                "\"CHECK_IN_LATITUDE\" TEXT," + // 25: checkInLatitude
                "\"CHECK_IN_LONGITUDE\" TEXT," + // 26: checkInLongitude
                "\"CHECK_OUT_DATE\" TEXT," + // 27: checkOutDate
                "\"CHECK_OUT_TIME\" TEXT," + // 28: checkOutTime
                "\"SALES_ORDERS\" TEXT," + // 29: salesOrders
                "\"SIGNATURE_NAME\" TEXT," + // 30: signatureName
                "\"CHECKED_FOR_SYNC_BACK\" TEXT," + // 31: checkedForSyncBack
                "\"START_DATE_TIME\" TEXT," + // 32: startDateTime
                "\"END_DATE_TIME\" TEXT," + // 33: endDateTime
                "\"ADDRESS_DISPLAY\" TEXT," + // 34: addressDisplay
                "\"START_DATE_TIME_DISPLAY\" TEXT," + // 35: startDateTimeDisplay
                "\"END_DATE_TIME_DISPLAY\" TEXT," + // 36: endDateTimeDisplay
                "\"CHECK_IN_MARK_DISPLAY\" TEXT," + // 37: checkInMarkDisplay
                "\"CHECK_IN_TIME_DISPLAY\" TEXT," + // 38: checkInTimeDisplay
                "\"CHECK_OUT_TIME_DISPLAY\" TEXT," + // 39: checkOutTimeDisplay
                "\"FROM_DATE_TIME_DISPLAY\" TEXT," + // 40: fromDateTimeDisplay
                "\"TO_DATE_TIME_DISPLAY\" TEXT," + // 41: toDateTimeDisplay
                "\"HANDLED_BY_USER_NAME_DISPLAY\" TEXT," + // 42: handledByUserNameDisplay
                "\"CLOSED_STATUS_DISPLAY\" TEXT," + // 43: closedStatusDisplay
                "\"CLOSED_STATUS_BGCOLOR\" TEXT," + // 44: closedStatusBGColor
                "\"OBJECT_INDEX\" INTEGER," + // 45: objectIndex
                "\"ORIGINAL_JSON\" TEXT," + // 46: originalJson
                "\"OFFLINE_FOLLOW_UP\" TEXT);"); // 47: offlineFollowUp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCHEDULING_SERVICE_CALL_ID_LINE_NUM ON \"SCHEDULING\"" +
                " (\"SERVICE_CALL_ID\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also removes its indexes, so
        // IDX_SCHEDULING_SERVICE_CALL_ID_LINE_NUM needs no separate drop; with ifExists false, a
        // missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Scheduling entity) {
        // Statements are reused across entities, so old bindings are cleared first; a null field
        // is then simply left unbound and is written as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Leaving id unbound when null lets SQLite assign the rowid on insert; bind index 1 is the
        // _id column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are 1-based, one more than the Property ordinal: serviceCallID, ordinal 1,
        // goes to index 2.
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(2, serviceCallID);
        }
 
        // Each String field follows the same pattern: bound with bindString only when non-null,
        // otherwise left as NULL by the clearBindings call above.
        String actualDuration = entity.getActualDuration();
        if (actualDuration != null) {
            stmt.bindString(3, actualDuration);
        }
 
        String actualDurationType = entity.getActualDurationType();
        if (actualDurationType != null) {
            stmt.bindString(4, actualDurationType);
        }
 
        String addressText = entity.getAddressText();
        if (addressText != null) {
            stmt.bindString(5, addressText);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String durationType = entity.getDurationType();
        if (durationType != null) {
            stmt.bindString(9, durationType);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(10, endDate);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(11, endTime);
        }
 
        String handledBy = entity.getHandledBy();
        if (handledBy != null) {
            stmt.bindString(12, handledBy);
        }
 
        // isClosed is bound as text at index 13, ordinal 12; its value is not interpreted here.
        String isClosed = entity.getIsClosed();
        if (isClosed != null) {
            stmt.bindString(13, isClosed);
        }
 
        // lineNum is a Long, so it is bound as an integer at index 14, ordinal 13.
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(14, lineNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(16, room);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(17, startDate);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(18, startTime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(19, state);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(20, street);
        }
 
        String technician = entity.getTechnician();
        if (technician != null) {
            stmt.bindString(21, technician);
        }
 
        String technicianName = entity.getTechnicianName();
        if (technicianName != null) {
            stmt.bindString(22, technicianName);
        }
 
        String checkInDate = entity.getCheckInDate();
        if (checkInDate != null) {
            stmt.bindString(23, checkInDate);
        }
 
        String checkInTime = entity.getCheckInTime();
        if (checkInTime != null) {
            stmt.bindString(24, checkInTime);
        }
 
        String checkInLocation = entity.getCheckInLocation();
        if (checkInLocation != null) {
            stmt.bindString(25, checkInLocation);
        }
 
        String checkInLatitude = entity.getCheckInLatitude();
        if (checkInLatitude != null) {
            stmt.bindString(26, checkInLatitude);
        }
 
        String checkInLongitude = entity.getCheckInLongitude();
        if (checkInLongitude != null) {
            stmt.bindString(27, checkInLongitude);
        }
 
        String checkOutDate = entity.getCheckOutDate();
        if (checkOutDate != null) {
            stmt.bindString(28, checkOutDate);
        }
 
        String checkOutTime = entity.getCheckOutTime();
        if (checkOutTime != null) {
            stmt.bindString(29, checkOutTime);
        }
 
        String salesOrders = entity.getSalesOrders();
        if (salesOrders != null) {
            stmt.bindString(30, salesOrders);
        }
 
        String signatureName = entity.getSignatureName();
        if (signatureName != null) {
            stmt.bindString(31, signatureName);
        }
 
        // Like isClosed, checkedForSyncBack is text, bound at index 32, not a boolean.
        String checkedForSyncBack = entity.getCheckedForSyncBack();
        if (checkedForSyncBack != null) {
            stmt.bindString(32, checkedForSyncBack);
        }
 
        String startDateTime = entity.getStartDateTime();
        if (startDateTime != null) {
            stmt.bindString(33, startDateTime);
        }
 
        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(34, endDateTime);
        }
 
        String addressDisplay = entity.getAddressDisplay();
        if (addressDisplay != null) {
            stmt.bindString(35, addressDisplay);
        }
 
        String startDateTimeDisplay = entity.getStartDateTimeDisplay();
        if (startDateTimeDisplay != null) {
            stmt.bindString(36, startDateTimeDisplay);
        }
 
        String endDateTimeDisplay = entity.getEndDateTimeDisplay();
        if (endDateTimeDisplay != null) {
            stmt.bindString(37, endDateTimeDisplay);
        }
 
        String checkInMarkDisplay = entity.getCheckInMarkDisplay();
        if (checkInMarkDisplay != null) {
            stmt.bindString(38, checkInMarkDisplay);
        }
 
        String checkInTimeDisplay = entity.getCheckInTimeDisplay();
        if (checkInTimeDisplay != null) {
            stmt.bindString(39, checkInTimeDisplay);
        }
 
        String checkOutTimeDisplay = entity.getCheckOutTimeDisplay();
        if (checkOutTimeDisplay != null) {
            stmt.bindString(40, checkOutTimeDisplay);
        }
 
        String fromDateTimeDisplay = entity.getFromDateTimeDisplay();
        if (fromDateTimeDisplay != null) {
            stmt.bindString(41, fromDateTimeDisplay);
        }
 
        String toDateTimeDisplay = entity.getToDateTimeDisplay();
        if (toDateTimeDisplay != null) {
            stmt.bindString(42, toDateTimeDisplay);
        }
 
        String handledByUserNameDisplay = entity.getHandledByUserNameDisplay();
        if (handledByUserNameDisplay != null) {
            stmt.bindString(43, handledByUserNameDisplay);
        }
 
        String closedStatusDisplay = entity.getClosedStatusDisplay();
        if (closedStatusDisplay != null) {
            stmt.bindString(44, closedStatusDisplay);
        }
 
        String closedStatusBGColor = entity.getClosedStatusBGColor();
        if (closedStatusBGColor != null) {
            stmt.bindString(45, closedStatusBGColor);
        }
 
        // objectIndex, ordinal 45, is bound as an integer at index 46.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(46, objectIndex);
        }
 
        String originalJson = entity.getOriginalJson();
        if (originalJson != null) {
            stmt.bindString(47, originalJson);
        }
 
        // Parameter 48 must stay the highest index; a new column would take 49 here, in the other
        // bindValues overload and in the createTable column list.
        String offlineFollowUp = entity.getOfflineFollowUp();
        if (offlineFollowUp != null) {
            stmt.bindString(48, offlineFollowUp);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Scheduling entity) {
        // Same mapping as the DatabaseStatement overload above, for a raw Android SQLiteStatement;
        // the two must be edited together or the stored columns would differ depending on which
        // statement type is used.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so an insert lets SQLite choose the key;
        // updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serviceCallID = entity.getServiceCallID();
        if (serviceCallID != null) {
            stmt.bindLong(2, serviceCallID);
        }
 
        String actualDuration = entity.getActualDuration();
        if (actualDuration != null) {
            stmt.bindString(3, actualDuration);
        }
 
        String actualDurationType = entity.getActualDurationType();
        if (actualDurationType != null) {
            stmt.bindString(4, actualDurationType);
        }
 
        String addressText = entity.getAddressText();
        if (addressText != null) {
            stmt.bindString(5, addressText);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String durationType = entity.getDurationType();
        if (durationType != null) {
            stmt.bindString(9, durationType);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(10, endDate);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(11, endTime);
        }
 
        String handledBy = entity.getHandledBy();
        if (handledBy != null) {
            stmt.bindString(12, handledBy);
        }
 
        String isClosed = entity.getIsClosed();
        if (isClosed != null) {
            stmt.bindString(13, isClosed);
        }
 
        // lineNum at index 14, with serviceCallID at index 2, forms the unique pair; a duplicate
        // non-null pair makes the insert fail.
        Long lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindLong(14, lineNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(16, room);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(17, startDate);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(18, startTime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(19, state);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(20, street);
        }
 
        String technician = entity.getTechnician();
        if (technician != null) {
            stmt.bindString(21, technician);
        }
 
        String technicianName = entity.getTechnicianName();
        if (technicianName != null) {
            stmt.bindString(22, technicianName);
        }
 
        String checkInDate = entity.getCheckInDate();
        if (checkInDate != null) {
            stmt.bindString(23, checkInDate);
        }
 
        String checkInTime = entity.getCheckInTime();
        if (checkInTime != null) {
            stmt.bindString(24, checkInTime);
        }
 
        String checkInLocation = entity.getCheckInLocation();
        if (checkInLocation != null) {
            stmt.bindString(25, checkInLocation);
        }
 
        String checkInLatitude = entity.getCheckInLatitude();
        if (checkInLatitude != null) {
            stmt.bindString(26, checkInLatitude);
        }
 
        String checkInLongitude = entity.getCheckInLongitude();
        if (checkInLongitude != null) {
            stmt.bindString(27, checkInLongitude);
        }
 
        String checkOutDate = entity.getCheckOutDate();
        if (checkOutDate != null) {
            stmt.bindString(28, checkOutDate);
        }
 
        String checkOutTime = entity.getCheckOutTime();
        if (checkOutTime != null) {
            stmt.bindString(29, checkOutTime);
        }
 
        String salesOrders = entity.getSalesOrders();
        if (salesOrders != null) {
            stmt.bindString(30, salesOrders);
        }
 
        String signatureName = entity.getSignatureName();
        if (signatureName != null) {
            stmt.bindString(31, signatureName);
        }
 
        String checkedForSyncBack = entity.getCheckedForSyncBack();
        if (checkedForSyncBack != null) {
            stmt.bindString(32, checkedForSyncBack);
        }
 
        String startDateTime = entity.getStartDateTime();
        if (startDateTime != null) {
            stmt.bindString(33, startDateTime);
        }
 
        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(34, endDateTime);
        }
 
        String addressDisplay = entity.getAddressDisplay();
        if (addressDisplay != null) {
            stmt.bindString(35, addressDisplay);
        }
 
        String startDateTimeDisplay = entity.getStartDateTimeDisplay();
        if (startDateTimeDisplay != null) {
            stmt.bindString(36, startDateTimeDisplay);
        }
 
        String endDateTimeDisplay = entity.getEndDateTimeDisplay();
        if (endDateTimeDisplay != null) {
            stmt.bindString(37, endDateTimeDisplay);
        }
 
        String checkInMarkDisplay = entity.getCheckInMarkDisplay();
        if (checkInMarkDisplay != null) {
            stmt.bindString(38, checkInMarkDisplay);
        }
 
        String checkInTimeDisplay = entity.getCheckInTimeDisplay();
        if (checkInTimeDisplay != null) {
            stmt.bindString(39, checkInTimeDisplay);
        }
 
        String checkOutTimeDisplay = entity.getCheckOutTimeDisplay();
        if (checkOutTimeDisplay != null) {
            stmt.bindString(40, checkOutTimeDisplay);
        }
 
        String fromDateTimeDisplay = entity.getFromDateTimeDisplay();
        if (fromDateTimeDisplay != null) {
            stmt.bindString(41, fromDateTimeDisplay);
        }
 
        String toDateTimeDisplay = entity.getToDateTimeDisplay();
        if (toDateTimeDisplay != null) {
            stmt.bindString(42, toDateTimeDisplay);
        }
 
        String handledByUserNameDisplay = entity.getHandledByUserNameDisplay();
        if (handledByUserNameDisplay != null) {
            stmt.bindString(43, handledByUserNameDisplay);
        }
 
        String closedStatusDisplay = entity.getClosedStatusDisplay();
        if (closedStatusDisplay != null) {
            stmt.bindString(44, closedStatusDisplay);
        }
 
        String closedStatusBGColor = entity.getClosedStatusBGColor();
        if (closedStatusBGColor != null) {
            stmt.bindString(45, closedStatusBGColor);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(46, objectIndex);
        }
 
        String originalJson = entity.getOriginalJson();
        if (originalJson != null) {
            stmt.bindString(47, originalJson);
        }
 
        // Index 48 matches ordinal 47 and the last column in createTable.
        String offlineFollowUp = entity.getOfflineFollowUp();
        if (offlineFollowUp != null) {
            stmt.bindString(48, offlineFollowUp);
        }
    }

    /**
     * Extends the base attach step by passing the entity this DAO's MobileDaoSession.
     */
    @Override
    protected final void attachEntity(Scheduling entity) {
        // The base attach step runs first, then the entity receives the session stored by the
        // constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset+0; checking isNull first keeps a NULL key as null
        // instead of a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Scheduling readEntity(Cursor cursor, int offset) {
        // Builds a new Scheduling from 48 consecutive columns starting at offset, passed to the
        // constructor in ordinal order. Each column is checked with isNull so a NULL Long stays
        // null instead of becoming 0; String columns get the same check. With offset 0 the
        // cursor's columns 0 to 47 are used, and a larger offset reads the same layout further
        // along a wider cursor.
        Scheduling entity = new Scheduling( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serviceCallID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actualDuration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actualDurationType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // durationType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // handledBy
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isClosed
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // lineNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // room
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // startDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // startTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // state
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // street
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // technician
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // technicianName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // checkInDate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // checkInTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // checkInLocation
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // checkInLatitude
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // checkInLongitude
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // checkOutDate
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // checkOutTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // salesOrders
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // signatureName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // checkedForSyncBack
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // startDateTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // endDateTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // addressDisplay
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // startDateTimeDisplay
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // endDateTimeDisplay
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // checkInMarkDisplay
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // checkInTimeDisplay
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // checkOutTimeDisplay
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // fromDateTimeDisplay
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // toDateTimeDisplay
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // handledByUserNameDisplay
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // closedStatusDisplay
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // closedStatusBGColor
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // objectIndex
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // originalJson
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // offlineFollowUp
        );
        // Nothing here gives the new entity a session; that happens through attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Scheduling entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // path, id included; a NULL column overwrites any earlier value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceCallID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActualDuration(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActualDurationType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddressText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDurationType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHandledBy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsClosed(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // lineNum, like id, serviceCallID and objectIndex, is read with getLong behind an isNull
        // check.
        entity.setLineNum(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoom(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStartDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStartTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStreet(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTechnician(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTechnicianName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCheckInDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCheckInTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCheckInLocation(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCheckInLatitude(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCheckInLongitude(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCheckOutDate(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCheckOutTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSalesOrders(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSignatureName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCheckedForSyncBack(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStartDateTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setEndDateTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAddressDisplay(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setStartDateTimeDisplay(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setEndDateTimeDisplay(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCheckInMarkDisplay(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCheckInTimeDisplay(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCheckOutTimeDisplay(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFromDateTimeDisplay(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setToDateTimeDisplay(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setHandledByUserNameDisplay(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setClosedStatusDisplay(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setClosedStatusBGColor(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setObjectIndex(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setOriginalJson(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // The last setter reads offset+47; a column added to the table needs a matching setter
        // here, a constructor argument above and a bind call in both bindValues overloads.
        entity.setOfflineFollowUp(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Scheduling entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id, so later updates or deletes
        // through this DAO address the same row; it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Scheduling entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            // Returns whatever id holds, which is null until the entity has been inserted or given
            // an id.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Scheduling entity) {
        // This reads entity.getId() directly, so it expects a non-null entity; an entity whose id
        // is still null reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that Scheduling rows can be changed in place; readEntity(Cursor, Scheduling,
        // int) and updateKeyAfterInsert rely on the entity's setters for this.
        return true;
    }
    
    /** Returns the schedulings that belong to the given service call ID. */
    public List<Scheduling> _querySupplementaryServiceCall_SchedulingsServiceCall_SchedulingsServiceCall(Long serviceCallID) {
        // Synchronizing on the DAO lets only one thread build the shared query; the lock is
        // released before the query runs.
        synchronized (this) {
            if (serviceCall_SchedulingListQuery == null) {
                QueryBuilder<Scheduling> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 for the service call ID; the real value
                // is set on each call below, so one built query serves every ID.
                queryBuilder.where(Properties.serviceCallID.eq(null));
                serviceCall_SchedulingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not change what another thread runs with the same cached query.
        Query<Scheduling> query = serviceCall_SchedulingListQuery.forCurrentThread();
        // Parameter 0 is the serviceCallID placeholder from the where clause; e.g. passing 42
        // selects every SCHEDULING row whose SERVICE_CALL_ID is 42, which the unique index allows
        // once per distinct lineNum.
        query.setParameter(0, serviceCallID);
        // list() runs the query and loads all matches at once, giving an empty list when none
        // match; no ORDER BY is set, so row order is left to SQLite.
        return query.list();
    }

}
