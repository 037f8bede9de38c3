/*
 * Holds one scheduling line of a service call: its dates, times, address, check-in and check-out
 * data and user-defined fields, read and written through a greenDAO session. init turns the stored
 * date and time strings into dtStartDate and dtEndDate and fills display fields; updateStartDate
 * and updateEndDate change those Dates, keep start no later than end, and write them back as
 * strings through dateToStr. getOriginal builds a JSON snapshot of the editable fields and UDFs,
 * saveOriginalJson stores it in originalJson, and isOfflineEdited compares a fresh snapshot with
 * the stored one. jsonToBO applies the stored snapshot field by field, and after each field
 * saveScheduling copies this object into the matching line of serviceCall.schedulings. getUdfs,
 * delete, update and refresh need __setDaoSession to have attached a session first; otherwise they
 * throw DaoException.
 */
package b1.mobile.mbo.service;

import android.text.TextUtils;
import android.util.Log;

import b1.mobile.dao.greendao.SchedulingDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMD;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.AppLogger;
import app.mobile.util.DateUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.mobile.util.JsonHelper;

import app.resources2.StringIds;

import app.session.MobileDaoSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class Scheduling extends BaseBusinessObject implements Comparable<Scheduling> {

    /**
     * These values equal the literal keys that getOriginal writes and jsonToBO reads, but those
     * methods spell the keys out instead of using the constants, so a change here does not reach
     * them.
     */
    public static final String ACTUAL_DURATION = "actualDuration";
    public static final String ACTUAL_DURATION_TYPE = "actualDurationType";
    public static final String CHECKIN_DATE = "checkInDate";
    public static final String CHECKIN_LAT = "checkInLatitude";
    public static final String CHECKIN_LOCA = "checkInLocation";
    public static final String CHECKIN_LON = "checkInLongitude";
    public static final String CHECKIN_TIME = "checkInTime";
    public static final String CHECKOUT_DATE = "checkOutDate";
    public static final String CHECKOUT_TIME = "checkOutTime";
    public static final String CLOSED = "isClosed";
    public static final String DURATION_TYPE = "durationType";
    public static final String END_DATE = "endDate";
    public static final String END_TIME = "endTime";
    public static final String IS_OFFLINE_FOLLOW_UP = "offlineFollowUp";
    public static final String REMARK = "remark";
    public static final String SALES_ORDERS = "salesOrders";
    public static final String SCHEDULING_TAG = "Scheduling";
    public static final String SIGNATURE = "signatureName";
    public static final String START_DATE = "startDate";
    public static final String START_TIME = "startTime";
    /**
     * The default constructor derives objectIndex from this name, and getTableName returns the
     * same literal.
     */
    public static final String TABLE_NAME = "SCL6";

    /**
     * Set only by __setDaoSession; while it is null and udfs is null, getUdfs throws DaoException.
     */
    private transient MobileDaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession; delete, update and refresh throw DaoException
     * while it is null.
     */
    private transient SchedulingDao myDao;

    /**
     * Primary key; getUdfs uses it with objectIndex to look up UDF rows, and save passes it to
     * saveUDF.
     */
    public Long id;

    /**
     * Each ApiProperty annotation names the API property that the field maps to; fields without
     * one, such as addressDisplay and handledByUserNameDisplay, are filled by init instead.
     */
    @BaseApi.ApiProperty("ServiceCallID")
    public Long serviceCallID;

    @BaseApi.ApiProperty("ActualDuration")
    public String actualDuration;

    @BaseApi.ApiProperty("ActualDurationType")
    public String actualDurationType;

    @BaseApi.ApiProperty("AddressText")
    public String addressText;

    @BaseApi.ApiProperty("City")
    public String city;

    @BaseApi.ApiProperty("Country")
    public String country;

    @BaseApi.ApiProperty("Duration")
    public String duration;

    @BaseApi.ApiProperty("DurationType")
    public String durationType;

    @BaseApi.ApiProperty("EndDate")
    public String endDate;

    @BaseApi.ApiProperty("EndTime")
    public String endTime;

    @BaseApi.ApiProperty("HandledBy")
    public String handledBy;

    /**
     * Holds a flag string; isClosed() treats only the exact value "tYES" as closed.
     */
    @BaseApi.ApiProperty("IsClosed")
    public String isClosed;

    /**
     * Together with serviceCallID it forms getKeyValue, and saveScheduling uses it alone to find
     * the matching line in serviceCall.schedulings.
     */
    @BaseApi.ApiProperty("LineNum")
    public Long lineNum;

    @BaseApi.ApiProperty("Remark")
    public String remark;

    @BaseApi.ApiProperty("Room")
    public String room;

    @BaseApi.ApiProperty("StartDate")
    public String startDate;

    @BaseApi.ApiProperty("StartTime")
    public String startTime;

    @BaseApi.ApiProperty("State")
    public String state;

    @BaseApi.ApiProperty("Street")
    public String street;

    @BaseApi.ApiProperty("Technician")
    public String technician;

    @BaseApi.ApiProperty("TechnicianName")
    public String technicianName;

    @BaseApi.ApiProperty("CheckInDate")
    public String checkInDate;

    @BaseApi.ApiProperty("CheckInTime")
    public String checkInTime;

    @BaseApi.ApiProperty("CheckInLocation")
    public String checkInLocation;

    @BaseApi.ApiProperty("CheckInLatitude")
    public String checkInLatitude;

    @BaseApi.ApiProperty("CheckInLongitude")
    public String checkInLongitude;

    @BaseApi.ApiProperty("CheckOutDate")
    public String checkOutDate;

    @BaseApi.ApiProperty("CheckOutTime")
    public String checkOutTime;

    @BaseApi.ApiProperty("SalesOrders")
    public String salesOrders;

    @BaseApi.ApiProperty("SignatureName")
    public String signatureName;

    @BaseApi.ApiProperty("CheckedForSyncBack")
    public String checkedForSyncBack;

    @BaseApi.ApiProperty("StartDateTime")
    public String startDateTime;

    @BaseApi.ApiProperty("EndDateTime")
    public String endDateTime;

    /**
     * Written by init from addressText, with each carriage return turned into a comma.
     */
    public String addressDisplay;

    @BaseApi.ApiProperty("StartDateTimeDisplay")
    public String startDateTimeDisplay;

    @BaseApi.ApiProperty("EndDateTimeDisplay")
    public String endDateTimeDisplay;

    @BaseApi.ApiProperty("CheckInMarkDisplay")
    public String checkInMarkDisplay;

    @BaseApi.ApiProperty("CheckInTimeDisplay")
    public String checkInTimeDisplay;

    @BaseApi.ApiProperty("CheckOutTimeDisplay")
    public String checkOutTimeDisplay;

    @BaseApi.ApiProperty("FromDateTimeDisplay")
    public String fromDateTimeDisplay;

    @BaseApi.ApiProperty("ToDateTimeDisplay")
    public String toDateTimeDisplay;

    /**
     * Written by init from the user list entry whose key is handledBy.
     */
    public String handledByUserNameDisplay;

    @BaseApi.ApiProperty("ClosedStatusDisplay")
    public String closedStatusDisplay;

    @BaseApi.ApiProperty("ClosedStatusBGColor")
    public String closedStatusBGColor;

    public String actualDurationDisplay;

    /**
     * Parsed by init from startDate and startTime; it is null when startDate is empty or cannot be
     * parsed, and compareTo sorts such entries last.
     */
    public Date dtStartDate;

    /**
     * Parsed by init the same way from endDate and endTime.
     */
    public Date dtEndDate;

    public String startDateTimeForEdit;

    public String endDateTimeForEdit;

    /**
     * Parent call. isHigh, isMedium and isLow read its priority, compareTo uses its serviceCallID
     * to break ties, and saveScheduling walks its schedulings list, so all of these need it to be
     * non-null.
     */
    public ServiceCall serviceCall;

    /**
     * Null means not loaded yet: getUdfs loads it lazily, and resetUdfs sets it back to null to
     * force a reload.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Paired with id as the owner key of this object's UDF rows.
     */
    public Long objectIndex;

    /**
     * Location of the full address.
     */
    public double lat;
    /**
     * Both coordinates start at 0 in each constructor, and addressLocationAvailable reads 0 on
     * both axes as "no location".
     */
    public double lng;

    /**
     * Yes/no flag string that getOriginal and jsonToBO carry as part of the snapshot; the default
     * constructor sets it to "tNO".
     */
    public String offlineFollowUp;

    /**
     * Snapshot string from getOriginal; isOfflineEdited compares against it, and jsonToBO reads
     * field values back from it.
     */
    public String originalJson;

    /**
     * Used for new lines: objectIndex comes from the table name, and udfs and the parsed Dates
     * stay null until init or getUdfs fills them.
     */
    public Scheduling() {
        this.objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        this.lat = 0D;
        this.lng = 0D;
        this.offlineFollowUp = "tNO";
    }

    /**
     * Takes every persisted column as given, including objectIndex and offlineFollowUp, and does
     * not call init, so dtStartDate, dtEndDate, udfs and serviceCall stay null until they are set
     * or derived later.
     */
    public Scheduling(
            Long id, Long serviceCallID, String actualDuration, String actualDurationType,
            String addressText, String city, String country, String duration, String durationType,
            String endDate, String endTime, String handledBy, String isClosed, Long lineNum,
            String remark, String room, String startDate, String startTime, String state,
            String street, String technician, String technicianName, String checkInDate,
            String checkInTime, String checkInLocation, String checkInLatitude, String checkInLongitude,
            String checkOutDate, String checkOutTime, String salesOrders, String signatureName,
            String checkedForSyncBack, String startDateTime, String endDateTime, String addressDisplay,
            String startDateTimeDisplay, String endDateTimeDisplay, String checkInMarkDisplay,
            String checkInTimeDisplay, String checkOutTimeDisplay, String fromDateTimeDisplay,
            String toDateTimeDisplay, String handledByUserNameDisplay, String closedStatusDisplay,
            String closedStatusBGColor, Long objectIndex, String originalJson, String offlineFollowUp) {
        Long baseObjectIndex = BusinessObjectDefaults.baseObjectIndex;
        this.lat = 0D;
        this.lng = 0D;
        this.id = id;
        this.serviceCallID = serviceCallID;
        this.actualDuration = actualDuration;
        this.actualDurationType = actualDurationType;
        this.addressText = addressText;
        this.city = city;
        this.country = country;
        this.duration = duration;
        this.durationType = durationType;
        this.endDate = endDate;
        this.endTime = endTime;
        this.handledBy = handledBy;
        this.isClosed = isClosed;
        this.lineNum = lineNum;
        this.remark = remark;
        this.room = room;
        this.startDate = startDate;
        this.startTime = startTime;
        this.state = state;
        this.street = street;
        this.technician = technician;
        this.technicianName = technicianName;
        this.checkInDate = checkInDate;
        this.checkInTime = checkInTime;
        this.checkInLocation = checkInLocation;
        this.checkInLatitude = checkInLatitude;
        this.checkInLongitude = checkInLongitude;
        this.checkOutDate = checkOutDate;
        this.checkOutTime = checkOutTime;
        this.salesOrders = salesOrders;
        this.signatureName = signatureName;
        this.checkedForSyncBack = checkedForSyncBack;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.addressDisplay = addressDisplay;
        this.startDateTimeDisplay = startDateTimeDisplay;
        this.endDateTimeDisplay = endDateTimeDisplay;
        this.checkInMarkDisplay = checkInMarkDisplay;
        this.checkInTimeDisplay = checkInTimeDisplay;
        this.checkOutTimeDisplay = checkOutTimeDisplay;
        this.fromDateTimeDisplay = fromDateTimeDisplay;
        this.toDateTimeDisplay = toDateTimeDisplay;
        this.handledByUserNameDisplay = handledByUserNameDisplay;
        this.closedStatusDisplay = closedStatusDisplay;
        this.closedStatusBGColor = closedStatusBGColor;
        this.objectIndex = objectIndex;
        this.originalJson = originalJson;
        this.offlineFollowUp = offlineFollowUp;
    }

    /**
     * Exact, case-sensitive match on the priority string; needs serviceCall and its priority to be
     * non-null, or it throws NullPointerException. isMedium and isLow work the same way.
     */
    public boolean isHigh() {
        return serviceCall.priority.equals("scp_High");
    }

    public boolean isMedium() {
        return serviceCall.priority.equals("scp_Medium");
    }

    public boolean isLow() {
        return serviceCall.priority.equals("scp_Low");
    }

    /**
     * Orders by dtStartDate ascending, breaking ties on serviceCall.serviceCallID; for example,
     * two lines both starting at 09:00 with call IDs 5 and 7 sort with 5 first.
     */
    @Override
    public int compareTo(Scheduling sch) {
        // A line without a start date reports itself as greater than any argument, even one that
        // also lacks a date, so undated lines go after dated ones.
        if (this.dtStartDate == null) {
            return 1;
        }

        if (sch != null && sch.dtStartDate != null) {
            int compare = this.dtStartDate.compareTo(sch.dtStartDate);
            if (compare == 0) {
                return this.serviceCall.serviceCallID.compareTo(sch.serviceCall.serviceCallID);
            }

            return compare;
        }

        // Reached when the argument or its start date is null while this line has a date, so the
        // dated line sorts first.
        return -1;
    }

    /**
     * Applies each of the 19 snapshot fields in turn. After every field, saveScheduling copies the
     * whole object into its matching line in serviceCall.schedulings, so serviceCall must be set.
     * UDF values are applied from the same snapshot last.
     */
    public void jsonToBO() {
        this.jsonToBO("remark");
        this.jsonToBO("startDate");
        this.jsonToBO("startTime");
        this.jsonToBO("endDate");
        this.jsonToBO("endTime");
        this.jsonToBO("actualDuration");
        this.jsonToBO("actualDurationType");
        this.jsonToBO("durationType");
        this.jsonToBO("checkInLatitude");
        this.jsonToBO("checkInLongitude");
        this.jsonToBO("checkInDate");
        this.jsonToBO("checkInTime");
        this.jsonToBO("checkInLocation");
        this.jsonToBO("checkOutDate");
        this.jsonToBO("checkOutTime");
        this.jsonToBO("isClosed");
        this.jsonToBO("signatureName");
        this.jsonToBO("salesOrders");
        this.jsonToBO("offlineFollowUp");
        JsonHelper.applyOriginalJson(this.originalJson, this.udfs);
    }

    /**
     * Pairs one field update from originalJson with an immediate sync into the parent call's list.
     */
    private void jsonToBO(String fieldName) {
        JsonHelper.applyJsonField(fieldName, this.originalJson, this);
        this.saveScheduling();
    }

    /**
     * Joins the date and time with one space and parses the result with dateTimeFormat. If either
     * part is empty, or the parse fails (the failure is logged at debug level), it returns null.
     */
    private Date getFullDate(String theDate, String theTime) {
        if (!TextUtils.isEmpty(theDate) && !TextUtils.isEmpty(theTime)) {
            try {
                return DateUtils.dateTimeFormat.parse(theDate + " " + theTime);
            } catch (ParseException e) {
                AppLogger.debug(e.getMessage());
            }
        }

        return null;
    }

    /**
     * Parses a date without a time using dateFormat; an empty input or a parse failure returns
     * null.
     */
    private Date getOnlyDate(String theDate) {
        if (!TextUtils.isEmpty(theDate)) {
            try {
                return DateUtils.dateFormat.parse(theDate);
            } catch (ParseException e) {
                AppLogger.debug(e.getMessage());
            }
        }

        return null;
    }

    /**
     * Writes the same 19 fields that jsonToBO reads, plus the UDFs. isOfflineEdited compares the
     * resulting string as a whole, so any field added here also takes part in edit detection.
     */
    private String getOriginal() {
        JSONObject jsonData = new JSONObject();
        JsonHelper.putField(jsonData, "remark", this.remark);
        JsonHelper.putField(jsonData, "startTime", this.startTime);
        JsonHelper.putField(jsonData, "startDate", this.startDate);
        JsonHelper.putField(jsonData, "endTime", this.endTime);
        JsonHelper.putField(jsonData, "endDate", this.endDate);
        JsonHelper.putField(jsonData, "actualDuration", this.actualDuration);
        JsonHelper.putField(jsonData, "actualDurationType", this.actualDurationType);
        JsonHelper.putField(jsonData, "durationType", this.durationType);
        JsonHelper.putField(jsonData, "checkInLatitude", this.checkInLatitude);
        JsonHelper.putField(jsonData, "checkInLongitude", this.checkInLongitude);
        JsonHelper.putField(jsonData, "checkInDate", this.checkInDate);
        JsonHelper.putField(jsonData, "checkInTime", this.checkInTime);
        JsonHelper.putField(jsonData, "checkInLocation", this.checkInLocation);
        JsonHelper.putField(jsonData, "checkOutDate", this.checkOutDate);
        JsonHelper.putField(jsonData, "checkOutTime", this.checkOutTime);
        JsonHelper.putField(jsonData, "isClosed", this.isClosed);
        JsonHelper.putField(jsonData, "signatureName", this.signatureName);
        JsonHelper.putField(jsonData, "salesOrders", this.salesOrders);
        JsonHelper.putField(jsonData, "offlineFollowUp", this.offlineFollowUp);
        JsonHelper.putUdfs(jsonData, this.udfs);
        return jsonData.toString();
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<UserFieldsMD> getUdfs() {
        // Loads the list once through the session's UDF DAO, keyed by objectIndex and id. The
        // second null check under the lock keeps the first loaded list if two threads load at
        // once; resetUdfs locks on the same monitor.
        if (udfs == null) {
            final MobileDaoSession daoSession = this.daoSession;
            // Only checked when the list is not yet loaded, so an already filled list is returned
            // even while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().findUdfs(objectIndex, id);
            synchronized (this) {
                if (udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    /**
     * Passing null detaches the entity: both the session and the DAO become null.
     */
    public void __setDaoSession(MobileDaoSession obj) {
        this.daoSession = obj;
        myDao = obj != null ? obj.getSchedulingDao() : null;
    }

    /**
     * True when either coordinate is non-zero, so a point at exactly 0,0 counts as unavailable.
     */
    public boolean addressLocationAvailable() {
        return this.lat != 0D
                || this.lng != 0D;
    }

    /**
     * Compares start dates only, without null checks; both lines must have a non-null dtStartDate.
     */
    public int compareStartDate(Scheduling sch) {
        return this.dtStartDate.compareTo(sch.dtStartDate);
    }

    /**
     * Copies the fields and UDFs of another scheduling into this one.
     * When called with this object itself, only the UDF metadata is copied.
     *
     * @param object
     */
    @Override
    public void copyFrom(BaseBusinessObject object) {
        // Copying onto itself walks getUdfs, which may load from the DAO or throw if detached, and
        // copies each UDF's metadata.
        if (this == object) {
            for (UserFieldsMD udf : getUdfs()) {
                UserFieldsMD.copyMetaData(udf);
            }

            return;
        }

        // Any argument that is not a Scheduling leaves this object unchanged.
        if (object instanceof Scheduling) {
            Scheduling other = ((Scheduling) object);

            this.id = other.id;
            this.lineNum = other.lineNum;
            this.startDateTimeDisplay = other.startDateTimeDisplay;
            this.startDate = other.startDate;
            this.startTime = other.startTime;
            this.startDateTime = other.startDateTime;
            this.endDateTimeDisplay = other.endDateTimeDisplay;
            this.endDate = other.endDate;
            this.endTime = other.endTime;
            this.endDateTime = other.endDateTime;
            this.serviceCall = other.serviceCall;
            this.serviceCallID = other.serviceCallID;
            this.actualDuration = other.actualDuration;
            this.actualDurationType = other.actualDurationType;
            this.actualDurationDisplay = other.actualDurationDisplay;
            this.addressDisplay = other.addressDisplay;
            this.addressText = other.addressText;
            this.city = other.city;
            this.country = other.country;
            this.duration = other.duration;
            this.durationType = other.durationType;
            this.handledBy = other.handledBy;
            this.isClosed = other.isClosed;
            this.lineNum = other.lineNum;
            this.remark = other.remark;
            this.room = other.room;
            this.state = other.state;
            this.street = other.street;
            this.technician = other.technician;
            this.technicianName = other.technicianName;
            this.checkInDate = other.checkInDate;
            this.checkInTime = other.checkInTime;
            this.checkInLatitude = other.checkInLatitude;
            this.checkInLocation = other.checkInLocation;
            this.checkInLongitude = other.checkInLongitude;
            this.checkOutDate = other.checkOutDate;
            this.checkOutTime = other.checkOutTime;
            this.checkInMarkDisplay = other.checkInMarkDisplay;
            this.checkInTimeDisplay = other.checkInTimeDisplay;
            this.salesOrders = other.salesOrders;
            this.signatureName = other.signatureName;
            this.serviceCallID = other.serviceCallID;
            this.fromDateTimeDisplay = other.fromDateTimeDisplay;
            this.toDateTimeDisplay = other.toDateTimeDisplay;
            this.handledByUserNameDisplay = other.handledByUserNameDisplay;
            this.closedStatusDisplay = other.closedStatusDisplay;
            this.closedStatusBGColor = other.closedStatusBGColor;
            // Re-derives dtStartDate, dtEndDate, handledByUserNameDisplay and addressDisplay from
            // the strings just copied, overwriting the display values copied above. It runs before
            // the UDF list is replaced, so initUdfs receives the list this object held before the
            // copy.
            this.init();
            this.originalJson = other.originalJson;
            this.offlineFollowUp = other.offlineFollowUp;

            this.udfs = new ArrayList<>();
            // Fills a new list from other.getUdfs(), which loads other's UDFs through its own
            // session if they are not loaded yet, and throws DaoException if other is then
            // detached.
            BusinessObjectDefaults.copyUdfs(this.udfs = new ArrayList<>(), other.getUdfs());
        }
    }

    /**
     * Writes both Dates back as a date string and a time-with-seconds string. Both dtStartDate and
     * dtEndDate must be non-null; startDateTime and endDateTime are not touched.
     */
    public void dateToStr() {
        DateFormat theFormat = DateUtils.dateFormat;
        this.startDate = theFormat.format(this.dtStartDate);
        this.endDate = theFormat.format(this.dtEndDate);
        theFormat = DateUtils.timeSecondsFormat;
        this.startTime = theFormat.format(this.dtStartDate);
        this.endTime = theFormat.format(this.dtEndDate);
    }

    /**
     * Convenient call for {@link b1.mobile.dao.greendao.SchedulingDao#delete} (Scheduling).
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.delete(this);
        }
    }

    /**
     * Convenient call for {@link b1.mobile.dao.greendao.SchedulingDao#update} (Scheduling).
     * Entity must attached to an entity context.
     */
    public void update() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.update(this);
        }
    }

    /**
     * Convenient call for {@link b1.mobile.dao.greendao.SchedulingDao#refresh} (Scheduling).
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.refresh(this);
        }
    }

    public String getActualDuration() {
        return this.actualDuration;
    }

    public String getActualDurationType() {
        return this.actualDurationType;
    }

    public String getAddressDisplay() {
        return this.addressDisplay;
    }

    public String getAddressText() {
        return this.addressText;
    }

    /**
     * Three cases: checked in and out gives the address label followed by the checked-in and
     * check-out labels in parentheses; checked in only gives the label with just the checked-in
     * label; otherwise it gives the plain address label. A check-out without a check-in also gives
     * the plain label. Both bracketed forms end with a space.
     */
    public String getCheckDisplay() {
        return isCheckedIn() ? (isCheckedOut() ? String.format("%s (%s & %s) ", ResourceUtil.getString(StringIds.ADDRESS), ResourceUtil.getString(StringIds.CHECKED_IN), ResourceUtil.getString(StringIds.CHECK_OUT)) : String.format("%s (%s) ", ResourceUtil.getString(StringIds.ADDRESS), ResourceUtil.getString(StringIds.CHECKED_IN))) : ResourceUtil.getString(StringIds.ADDRESS);
    }

    public String getCheckInDate() {
        return this.checkInDate;
    }

    /**
     * Joins date and time with a space and converts the result from dateTimeMinuteFormat to
     * longDateTimeFormat, so the stored values must fit the minute-precision pattern.
     */
    public String getCheckInDateDisplay() {
        String str = String.format("%s %s", this.checkInDate, this.checkInTime);
        return DateUtils.reformatDate(str, DateUtils.dateTimeMinuteFormat, DateUtils.longDateTimeFormat);
    }

    public String getCheckInLatitude() {
        return this.checkInLatitude;
    }

    public String getCheckInLocation() {
        return this.checkInLocation;
    }

    public String getCheckInLongitude() {
        return this.checkInLongitude;
    }

    public String getCheckInMarkDisplay() {
        return this.checkInMarkDisplay;
    }

    public String getCheckInTime() {
        return this.checkInTime;
    }

    public String getCheckInTimeDisplay() {
        return this.checkInTimeDisplay;
    }

    public String getCheckOutDate() {
        return this.checkOutDate;
    }

    /**
     * Same conversion as getCheckInDateDisplay, applied to the check-out date and time.
     */
    public String getCheckOutDateDisplay() {
        String str = String.format("%s %s", this.checkOutDate, this.checkOutTime);
        return DateUtils.reformatDate(str, DateUtils.dateTimeMinuteFormat, DateUtils.longDateTimeFormat);
    }

    public String getCheckOutTime() {
        return this.checkOutTime;
    }

    public String getCheckOutTimeDisplay() {
        return this.checkOutTimeDisplay;
    }

    public String getCheckedForSyncBack() {
        return this.checkedForSyncBack;
    }

    public String getCity() {
        return this.city;
    }

    public String getClosedStatusBGColor() {
        return this.closedStatusBGColor;
    }

    public String getClosedStatusDisplay() {
        return this.closedStatusDisplay;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDurationType() {
        return this.durationType;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public String getEndDateTimeDisplay() {
        return this.endDateTimeDisplay;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getFromDateTimeDisplay() {
        return this.fromDateTimeDisplay;
    }

    public String getHandledBy() {
        return this.handledBy;
    }

    public String getHandledByUserNameDisplay() {
        return this.handledByUserNameDisplay;
    }

    public Long getId() {
        return this.id;
    }

    public String getIsClosed() {
        return this.isClosed;
    }

    @Override
    public String getKeyValue() {
        // Call ID, an underscore and line number; for example, serviceCallID 42 and lineNum 3 give
        // "42_3".
        return StringUtils.format("%s_%d", this.serviceCallID, this.lineNum);
    }

    public double getLat() {
        return lat;
    }

    public Long getLineNum() {
        return this.lineNum;
    }

    public double getLng() {
        return lng;
    }

    public Long getObjectIndex() {
        return this.objectIndex;
    }

    public String getOfflineFollowUp() {
        return this.offlineFollowUp;
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRoom() {
        return this.room;
    }

    public String getSalesOrders() {
        return this.salesOrders;
    }

    public Long getServiceCallID() {
        return this.serviceCallID;
    }

    public String getSignatureName() {
        return this.signatureName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStartDateTime() {
        return this.startDateTime;
    }

    public String getStartDateTimeDisplay() {
        return this.startDateTimeDisplay;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getState() {
        return this.state;
    }

    public String getStreet() {
        return this.street;
    }

    @Override
    public String getTableName() {
        return "SCL6";
    }

    public String getTechnician() {
        return this.technician;
    }

    public String getTechnicianName() {
        return this.technicianName;
    }

    public String getToDateTimeDisplay() {
        return this.toDateTimeDisplay;
    }

    /**
     * Returns the field directly, without the lazy load in getUdfs, so it is null until the list
     * has been loaded or copied.
     */
    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return this.udfs;
    }

    /**
     * Starts with the UDFs, then derives the Dates. A start date with a time parses through
     * getFullDate; a start date with an empty time parses the date alone; an empty start date
     * gives null. The end date follows the same rules.
     */
    public void init() {
        BusinessObjectDefaults.initUdfs(this.udfs, this);
        if (!TextUtils.isEmpty(this.startDate)) {
            this.dtStartDate = !TextUtils.isEmpty(this.startTime) ? this.getFullDate(this.startDate, this.startTime) : this.getOnlyDate(this.startDate);
        } else {
            this.dtStartDate = null;
        }

        if (!TextUtils.isEmpty(this.endDate)) {
            this.dtEndDate = !TextUtils.isEmpty(this.endTime) ? this.getFullDate(this.endDate, this.endTime) : this.getOnlyDate(this.endDate);
        } else {
            this.dtEndDate = null;
        }

        // A non-empty handledBy must be a decimal number, or Long.valueOf throws
        // NumberFormatException; an empty one passes a null key to the lookup.
        this.handledByUserNameDisplay = UserList.getInstance().getUserDisplayByKey(StringUtils.isEmpty(this.handledBy) ? null : Long.valueOf(this.handledBy));
        if (!StringUtils.isEmpty(this.addressText)) {
            // For example, "Main St\rSpringfield" becomes "Main St,Springfield". An empty
            // addressText leaves the previous addressDisplay in place.
            this.addressDisplay = this.addressText.replace("\r", ",");
        }

        if (!TextUtils.isEmpty(this.checkInLatitude)) {
            // Turns decimal commas into points, for example "48,137" into "48.137"; every comma in
            // the string is replaced.
            this.checkInLatitude = this.checkInLatitude.replace(",", ".");
        }

        if (!TextUtils.isEmpty(this.checkInLongitude)) {
            this.checkInLongitude = this.checkInLongitude.replace(",", ".");
        }

        // An empty technician clears both the ID and the name to null, so the two stay consistent.
        if (TextUtils.isEmpty(this.technician)) {
            this.technician = null;
            this.technicianName = null;
        }
    }

    /**
     * Needs both a check-in time and a check-in date; either one alone does not count.
     */
    public boolean isCheckedIn() {
        return !TextUtils.isEmpty(this.checkInTime) && !TextUtils.isEmpty(this.checkInDate);
    }

    public boolean isCheckedOut() {
        return !TextUtils.isEmpty(this.checkOutTime) && !TextUtils.isEmpty(this.checkOutDate);
    }

    /**
     * Null, empty or any value other than "tYES" reads as open.
     */
    public boolean isClosed() {
        return !TextUtils.isEmpty(this.isClosed) && this.isClosed.equals("tYES");
    }

    /**
     * Rebuilds the snapshot from the current fields and compares it with the stored one; a null
     * stored snapshot also counts as edited.
     */
    public boolean isOfflineEdited() {
        String originalJSon = this.getOriginal();
        return !originalJSon.equals(this.originalJson);
    }

    /**
     * Shares its lock with the lazy load in getUdfs; the next getUdfs call reloads from the DAO.
     */
    public synchronized void resetUdfs() {
        this.udfs = null;
    }

    @Override
    public void save() {
        // Refreshes the snapshot only when the device is online, the parent call exists and did
        // not come from SQLite, and there is either no snapshot yet or no pending offline change.
        // A line with offline edits therefore keeps its old snapshot, so the difference stays
        // detectable.
        if (NetworkUtils.isOnline() && this.serviceCall != null && !this.serviceCall.isGetFromSQLite() && (this.originalJson == null || !this.isOfflineEdited())) {
            this.saveOriginalJson();
        }
        Log.e("scheduling save", "" + originalJson);
        Log.e("offlineFollowUps", "" + offlineFollowUp);

        // The row is saved first, then any loaded UDFs are saved with this line's id; UDFs that
        // were never loaded are skipped.
        super.save();
        List<UserFieldsMD> udfs = this.udfs;
        if (udfs != null) {
            this.saveUDF(udfs, this.getId());
        }
    }

    public void saveOriginalJson() {
        this.originalJson = this.getOriginal();
    }

    /**
     * Copies this object into the first line of the parent's schedulings that has the same
     * non-null lineNum, then stops. If no line matches, nothing changes. If the match is this very
     * object, copyFrom only copies UDF metadata.
     */
    public void saveScheduling() {
        Iterator<Scheduling> schsIter = this.serviceCall.schedulings.iterator();

        while (schsIter.hasNext()) {
            Scheduling sch = schsIter.next();
            if (sch.getLineNum() != null && sch.getLineNum().equals(this.lineNum)) {
                sch.copyFrom(this);
                break;
            }
        }
    }

    public void setActualDuration(String actualDuration) {
        this.actualDuration = actualDuration;
    }

    public void setActualDurationType(String actualDurationType) {
        this.actualDurationType = actualDurationType;
    }

    public void setAddressDisplay(String addressDisplay) {
        this.addressDisplay = addressDisplay;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckInLatitude(String checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public void setCheckInLocation(String checkInLocation) {
        this.checkInLocation = checkInLocation;
    }

    public void setCheckInLongitude(String checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public void setCheckInMarkDisplay(String checkInMarkDisplay) {
        this.checkInMarkDisplay = checkInMarkDisplay;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckInTimeDisplay(String checkInTimeDisplay) {
        this.checkInTimeDisplay = checkInTimeDisplay;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCheckOutTimeDisplay(String checkOutTimeDisplay) {
        this.checkOutTimeDisplay = checkOutTimeDisplay;
    }

    public void setCheckedForSyncBack(String checkedForSyncBack) {
        this.checkedForSyncBack = checkedForSyncBack;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClosedStatusBGColor(String closedStatusBGColor) {
        this.closedStatusBGColor = closedStatusBGColor;
    }

    public void setClosedStatusDisplay(String closedStatusDisplay) {
        this.closedStatusDisplay = closedStatusDisplay;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEndDateTimeDisplay(String endDateTimeDisplay) {
        this.endDateTimeDisplay = endDateTimeDisplay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromDateTimeDisplay(String fromDateTimeDisplay) {
        this.fromDateTimeDisplay = fromDateTimeDisplay;
    }

    public void setHandledBy(String handledBy) {
        this.handledBy = handledBy;
    }

    public void setHandledByUserNameDisplay(String handledByUserNameDisplay) {
        this.handledByUserNameDisplay = handledByUserNameDisplay;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public void setOfflineFollowUp(String offlineFollowUp) {
        this.offlineFollowUp = offlineFollowUp;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSalesOrders(String salesOrders) {
        this.salesOrders = salesOrders;
    }

    public void setServiceCallID(Long serviceCallID) {
        this.serviceCallID = serviceCallID;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStartDateTimeDisplay(String startDateTimeDisplay) {
        this.startDateTimeDisplay = startDateTimeDisplay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public void setToDateTimeDisplay(String toDateTimeDisplay) {
        this.toDateTimeDisplay = toDateTimeDisplay;
    }

    /**
     * Sets the end. If the new end is before the current start, the start moves to the same
     * instant, so start never comes after end. For example, start 10:00 with a new end of 09:00
     * leaves both at 09:00. dtStartDate must be non-null.
     */
    public void updateEndDate(Date theDate) {
        this.dtEndDate = theDate;
        if (theDate.compareTo(this.dtStartDate) == -1) {
            this.dtStartDate = theDate;
        }

        this.dateToStr();
    }

    /**
     * Sets the start. If it lies after the current end, the end moves to it; for example, end
     * 10:00 with a new start of 11:00 leaves both at 11:00. dtEndDate must be non-null.
     */
    public void updateStartDate(Date theDate) {
        this.dtStartDate = theDate;
        if (theDate.compareTo(this.dtEndDate) == 1) {
            this.dtEndDate = theDate;
        }

        this.dateToStr();
    }
}
