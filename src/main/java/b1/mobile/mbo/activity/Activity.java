/*
 * Represents one activity record stored in table OCLG and exchanged with the API through the
 * ApiProperty names on its fields. Dates and times are kept as strings and parsed into dtStartDate
 * and dtEndDate by initDate, which deserializeFromJSON runs through init. The business partner,
 * recipient, check-ins and user-defined fields are loaded lazily through the MobileDaoSession
 * passed to __setDaoSession; until a session is attached, those getters throw DaoException for
 * anything not yet loaded. save writes the already-loaded related objects first, copies their keys
 * back into this entity, and only then calls super.save. getFieldValue and setFieldValue convert a
 * few stored codes to and from display text for reflection-based field access.
 */
package b1.mobile.mbo.activity;

import android.text.TextUtils;

import b1.mobile.businesslogic.activity.ActivityBiz;
import b1.mobile.dao.greendao.ActivityDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.FieldAccessor;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.AppLogger;
import b1.mobile.mbo.base.BusinessObjectDefaults;
import app.session.MobileDaoSession;
import app.resources2.StringIds;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

/**
 * Entity mapped to table "OCLG".
 */
public class Activity extends BaseBusinessObject implements FieldAccessor,Comparable<Activity> {
    /**
     * Returned by getTableName.
     */
    public static final String TABLE_NAME = "OCLG";

    public static final String BROADCAST_CHANGE_TAG = "activity-changes";

    /**
     * Set again by every save to "tYES" or "tNO", depending on
     * ActivityBiz.isAssignedToCurrentUser.
     */
    @BaseApi.ApiProperty("HandledByCurrentUser")
    public String handledByCurrentUser;

    /**
     * Holds an activity-type code; getFieldValue shows it as display text and setFieldValue turns
     * display text back into a code.
     */
    @BaseApi.ApiProperty("Activity")
    public String activity;

    /**
     * Key of the record: used by getKeyValue and queryStatement, as the tie-breaker in compareTo,
     * to query check-ins and user fields, and copied into each check-in on save.
     */
    @BaseApi.ApiProperty("ActivityCode")
    public Long activityCode;

    @BaseApi.ApiProperty("PreviousActivity")
    public Long previousActivityCode;

    @BaseApi.ApiProperty("ActivityType")
    public Long activityType;

    @BaseApi.ApiProperty("ActivityTypeName")
    public String activityTypeName;

    @BaseApi.ApiProperty("Assignee")
    public Long assignee;

    @BaseApi.ApiProperty("HandledBy")
    public Long assignTo;

    /**
     * Foreign key of the recipient: getRecipient loads by it, and setRecipient and save overwrite
     * it with the recipient's code.
     */
    @BaseApi.ApiProperty("HandledByRecipientList")
    public Long assignToRecipient;

    @BaseApi.ApiProperty("HandledByName")
    public String handledByName;

    @BaseApi.ApiProperty("CardCode")
    public String cardCode;

    /**
     * Unlike most column fields, this one has no ApiProperty annotation.
     */
    public String cardName;

    @BaseApi.ApiProperty("Closed")
    public String closed;

    @BaseApi.ApiProperty("ContactPersonCode")
    public Long contactPersonCode;

    @BaseApi.ApiProperty("ContactPersonName")
    public String contactPersonName;

    /**
     * getFieldValue returns this text with its line breaks normalised to "\n".
     */
    @BaseApi.ApiProperty("Notes")
    public String content;

    @BaseApi.ApiProperty("DocEntry")
    public String docEntry;

    @BaseApi.ApiProperty("DocNum")
    public String docNum;

    @BaseApi.ApiProperty("DocType")
    public Long docType;

    /**
     * Together with endTime, parsed by getEndDateTime into dtEndDate.
     */
    @BaseApi.ApiProperty("EndDueDate")
    public String endDueDate;

    @BaseApi.ApiProperty("EndTime")
    public String endTime;

    @BaseApi.ApiProperty("InactiveFlag")
    public String inactiveFlag;

    /**
     * getFieldValue shows this as "<sales opportunity label> #<id>", or as the no-source text when
     * it is null.
     */
    @BaseApi.ApiProperty("SalesOpportunityId")
    public Long salesOpportunityId;

    @BaseApi.ApiProperty("SalesOpportunityLine")
    public Long salesOpportunityLine;

    @BaseApi.ApiProperty("PersonalFlag")
    public String personalFlag;

    @BaseApi.ApiProperty("Phone")
    public String phone;

    @BaseApi.ApiProperty("Details")
    public String remarks;

    /**
     * Together with startTime, parsed by getStartDateTime into dtStartDate.
     */
    @BaseApi.ApiProperty("StartDate")
    public String startDate;

    @BaseApi.ApiProperty("StartTime")
    public String startTime;

    /**
     * Plain strings with no ApiProperty annotation; the full constructor and preCopyFrom carry
     * them over unchanged.
     */
    public String startDateTimeForEdit;

    public String endDateTimeForEdit;

    @BaseApi.ApiProperty("Status")
    public Long status;

    @BaseApi.ApiProperty("Subject")
    public Long subject;

    @BaseApi.ApiProperty("SubjectDescription")
    public String subjectDescription;

    @BaseApi.ApiProperty("TentativeFlag")
    public String tentativeFlag;

    @BaseApi.ApiProperty("Street")
    public String street;

    @BaseApi.ApiProperty("City")
    public String city;

    @BaseApi.ApiProperty("State")
    public String state;

    @BaseApi.ApiProperty("Country")
    public String country;

    @BaseApi.ApiProperty("Room")
    public String room;

    /**
     * Holds a priority code; getFieldValue and setFieldValue translate it to and from display text
     * through ActivityBiz.
     */
    @BaseApi.ApiProperty("Priority")
    public String priority;
    
    /**
     * Derived values filled only by initDate. The setters for the date and time strings do not
     * refresh them, and compareTo sorts by dtStartDate.
     */
    public Date dtStartDate;
    public Date dtEndDate;

    /**
     * This class never fills it; getFieldValue builds the "address" display from this activity's
     * own fields through ActivityBiz.getAddressDisplay.
     */
    public Address address =new Address();;

    /**
     * Key used by getBp to load the partner. setBp and save refresh it from the partner's getId().
     */
    public long bpId;

    /**
     * Cached partner, valid only while bp__resolvedKey equals bpId.
     */
    @BaseApi.ApiProperty("BusinessPartner")
    public BusinessPartner bp;

    @BaseApi.ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * Null means not loaded yet, so the next getCheckIns queries by activityCode.
     */
    @BaseApi.ApiProperty("CheckInListParams")
    public List<ActivityCheckIn> checkIns;

    @BaseApi.ApiProperty("ActivityRecipient")
    public ActivityRecipient recipient;

    /**
     * Together with activityCode, selects the user-field rows in getUdfs.
     */
    public Long objectIndex = BusinessObjectDefaults.ACTIVITY_OBJECT_INDEX;

    /**
     * Null means not loaded yet, so the next getUdfs queries the DAO.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Cleared at the start of every save, before saveUDF runs.
     */
    public ArrayList<Long> udfIdList =new ArrayList<Long>();

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActivityDao myDao;

    /**
     * The bpId for which bp was last loaded or set. Null means nothing has been resolved yet, so
     * the first getBp always goes to the DAO.
     */
    private transient Long bp__resolvedKey;

    /**
     * The assignToRecipient value for which recipient was last loaded or set.
     */
    private transient Long recipient__resolvedKey;

    /**
     * Sorts by dtStartDate ascending and puts activities with no start date last; equal dates fall
     * back to activityCode. For example, two activities on the same date with codes 5 and 7 give a
     * negative result, so code 5 comes first.
     */
    @Override
    public int compareTo(Activity another) {
        // A missing start date on this side sorts this activity after the other one.
        if (dtStartDate == null) {
            return 1;
        } else {
            if (another != null && another.dtStartDate != null) {
                int dateCompare = dtStartDate.compareTo(another.dtStartDate);
                if (dateCompare == 0) {
                    // Same start instant: activityCode decides the order, so sorting stays stable
                    // for a given list.
                    return activityCode.compareTo(another.activityCode);
                }
                return dateCompare;
            } else {
                // The other activity is null or has no start date, so this one comes first.
                return -1;
            }
        }
    }
    /**
     * Coordinates default to 0 and are not assigned anywhere else in this class.
     */
    public double lat = 0;
    public double lng = 0;

	/**
	 * Used by clone. All fields keep their initialisers, and no DAO session is attached.
	 */
	public Activity() {
	}

	/**
	 * Assigns every column field except the relations. dtStartDate and dtEndDate stay null until
	 * initDate runs.
	 */
	public Activity(String handledByCurrentUser, String activity, Long activityCode, Long previousActivityCode, Long activityType, String activityTypeName,
                    Long assignee,Long assignTo,Long assignToRecipient, String handledByName, String cardCode, String cardName,
                    String closed, Long contactPersonCode, String contactPersonName, String content,
                    String docEntry, String docNum, Long docType, String endDueDate, String endTime,
                    String inactiveFlag, Long salesOpportunityId, Long salesOpportunityLine, String personalFlag,
                    String phone, String remarks, String startDate, String startTime, String startDateTimeForEdit, String endDateTimeForEdit,
                    Long status, Long subject, String subjectDescription,
                    String tentativeFlag, String street, String city, String state,
                    String country, String room, String priority, long bpId, Long objectIndex) {
        this.handledByCurrentUser = handledByCurrentUser;
        this.activity = activity;
        this.activityCode = activityCode;
        this.previousActivityCode = previousActivityCode;
        this.activityType = activityType;
        this.activityTypeName = activityTypeName;
        this.assignee = assignee;
        this.assignTo = assignTo;
        this.assignToRecipient = assignToRecipient;
        this.handledByName = handledByName;
        this.cardCode = cardCode;
        this.cardName = cardName;
        this.closed = closed;
        this.contactPersonCode = contactPersonCode;
        this.contactPersonName = contactPersonName;
        this.content = content;
        this.docEntry = docEntry;
        this.docNum = docNum;
        this.docType = docType;
        this.endDueDate = endDueDate;
        this.endTime = endTime;
        this.inactiveFlag = inactiveFlag;
        this.salesOpportunityId = salesOpportunityId;
        this.salesOpportunityLine = salesOpportunityLine;
        this.personalFlag = personalFlag;
        this.phone = phone;
        this.remarks = remarks;
        this.startDate = startDate;
        this.startTime = startTime;
        this.startDateTimeForEdit = startDateTimeForEdit;
        this.endDateTimeForEdit = endDateTimeForEdit;
        this.status = status;
        this.subject = subject;
        this.subjectDescription = subjectDescription;
        this.tentativeFlag = tentativeFlag;
        this.street = street;
        this.city = city;
        this.state = state;
        this.country = country;
        this.room = room;
        this.priority = priority;
        this.bpId = bpId;
        this.objectIndex = objectIndex;
    }

    /** Parses a date and a time string into one date; null if either is empty or unparsable. */
    private Date getFullDate(String date, String time) {
        // Joins the two parts with one space, so DATE_TIME_FORMAT must accept "<date> <time>". A
        // parse failure is logged rather than thrown.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
            try {
                return DateUtils.DATE_TIME_FORMAT.parse(date + " " + time);
            } catch (ParseException e) {
                AppLogger.error(e, e.getMessage());
                return null;
            }
        }
        return null;
    }

    /** Parses a date string; null if empty or unparsable. */
    private Date getOnlyDate(String date) {
        // A parse failure is logged and null is returned, so callers cannot tell a bad string from
        // an empty one.
        if (!TextUtils.isEmpty(date)) {
            try {
                return DateUtils.DATE_FORMAT.parse(date);
            } catch (ParseException e) {
                AppLogger.error(e, e.getMessage());
                return null;
            }
        }
        return null;
    }

    /** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(MobileDaoSession daoSession) {
		this.daoSession = daoSession;
        // Passing null detaches the entity. After that, delete, refresh and update throw, and lazy
        // getters throw for relations not yet loaded.
        myDao = daoSession != null ? daoSession.getActivityDao() : null;
	}

    /**
     * Builds a fresh Activity and copies through preCopyFrom. The clone has no session, keeps the
     * default objectIndex, has null checkIns and null parsed dates, and refers to the same bp,
     * udfs and recipient objects as the source.
     */
    @Override
    public Activity clone() throws CloneNotSupportedException {
        Activity clone = new Activity();
        clone.preCopyFrom(this);
        return clone;
    }

    /**
     * Copies the column fields and references to the relations already loaded. bp__resolvedKey is
     * copied but recipient__resolvedKey is not, so the first getRecipient on the copy asks the DAO
     * again.
     */
    private void preCopyFrom(Activity src){
        this.activity = src.activity;
        this.activityCode = src.activityCode;
        this.previousActivityCode = src.previousActivityCode;
        this.activityType = src.activityType;
        this.activityTypeName = src.activityTypeName;
        this.assignee = src.assignee;
        this.assignTo = src.assignTo;
        this.assignToRecipient = src.assignToRecipient;
        this.handledByName = src.handledByName;
        this.cardCode = src.cardCode;
        this.cardName = src.cardName;
        this.closed = src.closed;
        this.contactPersonCode = src.contactPersonCode;
        this.contactPersonName = src.contactPersonName;
        this.content = src.content;
        this.docEntry = src.docEntry;
        this.docNum = src.docNum;
        this.docType = src.docType;
        this.endDueDate = src.endDueDate;
        this.endTime = src.endTime;
        this.inactiveFlag = src.inactiveFlag;
        this.salesOpportunityId = src.salesOpportunityId;
        this.salesOpportunityLine = src.salesOpportunityLine;
        this.personalFlag = src.personalFlag;
        this.phone = src.phone;
        this.remarks = src.remarks;
        this.startDate = src.startDate;
        this.startTime = src.startTime;
        this.startDateTimeForEdit = src.startDateTimeForEdit;
        this.endDateTimeForEdit = src.endDateTimeForEdit;
        this.status = src.status;
        this.subject = src.subject;
        this.subjectDescription = src.subjectDescription;
        this.tentativeFlag = src.tentativeFlag;
        this.street = src.street;
        this.city = src.city;
        this.state = src.state;
        this.country = src.country;
        this.room = src.room;
        this.priority = src.priority;
        this.bpId = src.bpId;
        // Copying the resolved key makes the copied bp count as loaded for the copied bpId, so
        // getBp returns it without a DAO lookup.
        this.bp__resolvedKey = src.bp__resolvedKey;

        this.bp = src.bp;
        this.udfs = src.udfs;
        this.recipient = src.recipient;
    }
    @Override
    public void copyFrom(BaseBusinessObject src) {
        if (src instanceof Activity) {
            if(src ==this){
                getBPAndContact();
                getUdfs();
                // Each loaded user-field definition is passed to UserFieldsMD.copyMetaData.
                for(UserFieldsMD udf:getUdfs()){
                    UserFieldsMD.copyMetaData(udf);
                }
                getCheckIns();
                getRecipientAndRecipientLine();
            }
            else {
                // The base-class copy runs first, then preCopyFrom; the relation fields it sets
                // are replaced in the steps below.
                super.copyFrom(src);
                Activity srcAct=(Activity)src;
                preCopyFrom(srcAct);
                // Replaces the bp reference from preCopyFrom with the source's partner after its
                // contacts have been requested.
                bp = srcAct.getBPAndContact();
                // A new list filled by copyUserFields, so this object does not share the list
                // object that preCopyFrom had assigned.
                udfs = new ArrayList<>();
                BusinessObjectDefaults.copyUserFields(udfs,srcAct.getUdfs());
                // Check-ins get a new list of their own, holding the same ActivityCheckIn
                // instances as the source's list; a null or empty source leaves it empty.
                resetCheckIns();
                checkIns = new ArrayList<>();
                List<ActivityCheckIn> srcCheckIns = srcAct.getCheckIns();
                if(srcCheckIns != null && !srcCheckIns.isEmpty()){
                    checkIns.clear();
                    checkIns.addAll(srcCheckIns);
                }
                // Takes the source's recipient after its lines have been requested;
                // recipient__resolvedKey on this side is left unchanged.
                recipient=srcAct.getRecipientAndRecipientLine();
            }
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

	@Override
	public void deserializeFromJSON(Object obj) throws JSONException {
		super.deserializeFromJSON(obj);
        init();
	}

    public String getActivity(){
		return activity;
	}

    public Long getActivityCode(){
		return activityCode;
	}

    public Long getActivityType(){
        return activityType;
    }

    public String getActivityTypeName(){
        return activityTypeName;
    }
    public Long getAssignTo(){
        return assignTo;
    }
    public Long getAssignToRecipient(){
    return assignToRecipient;
}
    public Long getAssignee(){
        return assignee;
    }

    /**
     * getContacts is called and its result dropped, so whatever it loads is in place before the
     * partner is returned. The partner itself may be null.
     */
    protected BusinessPartner getBPAndContact() {
        BusinessPartner bp = getBp();
        if (bp != null) {
            bp.getContacts();
        }
        return bp;
    }

    /**
     * Loads through the DAO whenever bpId differs from the last resolved key. For example, with
     * the cache resolved for bpId 12, a call returns the cached partner; after setBpId(15), the
     * next call loads key 15.
     */
    public BusinessPartner getBp() {
        long __key = this.bpId;
        if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
            MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessPartner bpNew = (BusinessPartner) daoSession.getBusinessPartnerDao().load(__key);
            // Only the assignment of the pair is locked; the DAO load happens outside the lock, so
            // concurrent callers may each load.
            synchronized (this) {
                bp = bpNew;
                bp__resolvedKey = __key;
            }
        }
        return bp;
    }

    public long getBpId() {
        return bpId;
    }
    
    public String getCardCode(){
		return cardCode;
	}

    public String getCardName(){
        return cardName;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ActivityCheckIn> getCheckIns() {
        // Queries once by activityCode. The second null check inside the lock keeps a list that
        // another thread stored in the meantime.
        if (checkIns == null) {
            MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ActivityCheckIn> checkInsNew = daoSession.getActivityCheckInDao().queryCheckIns(activityCode);
            synchronized (this) {
                if(checkIns == null) {
                    checkIns = checkInsNew;
                }
            }
        }
        return checkIns;
    }
    public String getCity(){
		return city;
	}

    public String getClosed(){
		return closed;
	}
    
    public Long getContactPersonCode(){
		return contactPersonCode;
	}

    public String getContactPersonName(){
		return contactPersonName;
	}

    public String getContent(){
		return content;
	}

    public String getCountry(){
		return country;
	}

    public String getDocEntry(){
		return docEntry;
	}

    public String getDocNum(){
		return docNum;
	}

    public Long getDocType(){
		return docType;
	}

	/**
	 * With endTime present, parses date plus time. With only endDueDate, parses the date alone.
	 * With no endDueDate, returns null even if endTime is set.
	 */
	public Date getEndDateTime() {
		if (!TextUtils.isEmpty(endDueDate)) {
			if (!TextUtils.isEmpty(endTime)) {
				return getFullDate(endDueDate, endTime);
			} else {
				return getOnlyDate(endDueDate);
			}
		} else {
			return null;
		}
	}
    public String getEndDateTimeForEdit(){
		return endDateTimeForEdit;
	}

    public String getEndDueDate(){
		return endDueDate;
	}

    public String getEndTime(){
		return endTime;
	}

    @Override
	public Object getFieldValue(Field f) throws IllegalAccessException {
		if (f == null)
			return null;
		String name = f.getName();
		if (name.equals("activity")) {
			return ActivityBiz.getActivityTypeDisplay(activity);
		} else if (name.equals("priority")) {
			return ActivityBiz.getPriorityDisplay(priority);
		} else if (name.equals("address")) {
			return ActivityBiz.getAddressDisplay(this);
		} else if (name.equals("salesOpportunityId")) {
			if (salesOpportunityId == null) {
				return ResourceUtil.getStringById(StringIds.NO_SOURCE);
			}
			return StringUtils.format("%s #%d", ResourceUtil.getStringById(StringIds.SALES_OPPORTUNITY), salesOpportunityId);
		} else if (name.equals("content")) {
			// Turns "\r\n" and a lone "\r" into "\n"; for example "a\r\nb\rc" becomes "a\nb\nc".
			return content == null ? null : content.replaceAll("\\r\\n|\\r(?!\\n)", "\n");
		} else {
			return f.get(this);
		}
	}

	/**
	 * Returns the display string declared further down as handleByDisplay.
	 */
	public String getHandleByDisplay() {
        return handleByDisplay;
    }

    public String getHandledByCurrentUser(){
        return handledByCurrentUser;
    }

    public String getHandledByName(){
        return handledByName;
    }

    public String getInactiveFlag(){
		return inactiveFlag;
	}

	@Override
	public String getKeyName() {
		return "ActivityCode";
	}

	@Override
	public String getKeyValue() {
		// Empty string when there is no activityCode yet.
		return activityCode == null ? "" : activityCode.toString();
	}

    public Long getObjectIndex() {
        return objectIndex;
    }

    /**
     * Parses only the date part and ignores endTime.
     */
    public Date getOnlyEndDate() {
        return getOnlyDate(endDueDate);
    }

    /**
     * Parses only the date part and ignores startTime.
     */
    public Date getOnlyStartDate() {
        return getOnlyDate(startDate);
    }

    public String getPersonalFlag(){
		return personalFlag;
	}

    public String getPhone(){
		return phone;
	}
    public Long getPreviousActivityCode(){
		return previousActivityCode;
	}
    public String getPriority(){
		return priority;
	}

    /** To-one relationship, resolved on first access. */
    public ActivityRecipient getRecipient() {
        // Reloads whenever assignToRecipient no longer equals the cached key. While both are null,
        // the condition stays true, so every call asks the DAO again.
        Long __key = this.assignToRecipient;
        if (recipient__resolvedKey == null || !recipient__resolvedKey.equals(__key)) {
            MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityRecipient recipientNew = (ActivityRecipient) daoSession.getActivityRecipientDao().load(__key);
            synchronized (this) {
                recipient = recipientNew;
            	recipient__resolvedKey = __key;
            }
        }
        return recipient;
    }

    /**
     * getLines is called and its result dropped, so the recipient's lines are requested before it
     * is returned. The recipient may be null.
     */
    protected ActivityRecipient getRecipientAndRecipientLine(){
        ActivityRecipient recipient=getRecipient();
        if(recipient !=null)
            recipient.getLines();
        return recipient;
    }

    public String getRemarks(){
		return remarks;
	}
    public String getRoom(){
		return room;
	}

    public Long getSalesOpportunityId(){
		return salesOpportunityId;
	}

    public Long getSalesOpportunityLine(){
		return salesOpportunityLine;
	}

    public String getStartDate(){
		return startDate;
	}

	/**
	 * Same rules as getEndDateTime, applied to startDate and startTime.
	 */
	public Date getStartDateTime() {
		if (!TextUtils.isEmpty(startDate)) {
			if (!TextUtils.isEmpty(startTime)) {
				return getFullDate(startDate, startTime);
			} else {
				return getOnlyDate(startDate);
			}
		} else {
			return null;
		}
	}
    public String getStartDateTimeForEdit(){
		return startDateTimeForEdit;
	}

    public String getStartTime(){
		return startTime;
	}
    public String getState(){
		return state;
	}

    public Long getStatus(){
		return status;
	}
    public String getStreet(){
		return street;
	}

    public Long getSubject(){
		return subject;
	}

    public String getSubjectDescription(){
		return subjectDescription;
	}

	@Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTentativeFlag(){
		return tentativeFlag;
	}

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserFieldsMD> getUdfs() {
        // Loaded once per reset, keyed by objectIndex together with activityCode. The double check
        // under the lock keeps a list stored first by another thread.
        if (udfs == null) {
            MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryUserFields(objectIndex,activityCode);
            synchronized (this) {
                if(udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    @Override
	public List<UserFieldsMD> getUserFieldsMD() {
		return udfs;
    }

	/**
	 * User fields are initialised before the dates are parsed. deserializeFromJSON relies on this
	 * method after every JSON load.
	 */
	public void init() {
        BusinessObjectDefaults.initUserFields(udfs,this);
        initDate();
	}

    /**
     * Must run again after the start or end strings change, because compareTo and any other reader
     * of dtStartDate or dtEndDate see only the values computed here.
     */
    public void initDate() {
        dtStartDate = getStartDateTime();
        dtEndDate = getEndDateTime();
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Display text for the handler. It has no ApiProperty annotation and is not copied by clone or
     * copyFrom.
     */
    public String handleByDisplay;

    /** To-many relationship, used to resolve the relation from the "one" side. Resets the cached list. */
    public synchronized void resetCheckIns() {
        checkIns = null;
    }

    /** To-many relationship, used to resolve the relation from the "one" side. Resets the cached list. */
    public synchronized void resetUdfs() {
        udfs = null;
    }

    @Override
    public void save() {
        udfIdList.clear();
        if(this.checkIns != null) {
            for(ActivityCheckIn checkIn : this.checkIns) {
                // Each check-in is tied to this activity's code before it is saved.
                checkIn.activityCode = this.activityCode;
                checkIn.save();
            }
        }
        if(this.bp != null) {
            this.bp.save();
           // Read after bp.save(), so bpId reflects the partner's id as it stands after saving.
           bpId= this.bp.getId();
        }

        if(this.udfs != null) {
            // User fields are saved under this activity's code.
            saveUDF(udfs,activityCode);
        }
        // Recomputed on each save, so any value set earlier is replaced here.
        this.handledByCurrentUser=ActivityBiz.isAssignedToCurrentUser(this)?"tYES":"tNO";
        if(this.recipient !=null) {
            this.recipient.save();
            // Read after recipient.save(), so the foreign key matches the recipient's code as it
            // stands after saving.
            assignToRecipient=this.recipient.code;
        }
        // Runs last, so the row is written after every key above has been updated.
        super.save();
    }
    
	public void setActivity(String activity){
		this.activity=activity;
	}
    public void setActivityCode(Long activityCode){
		this.activityCode=activityCode;
	}
    public void setActivityType(Long activityType){
		this.activityType=activityType;
	}
    public void setActivityTypeName(String activityTypeName){
		this.activityTypeName=activityTypeName;
	}
    public void setAssignTo(Long assignTo){
		this.assignTo=assignTo;
	}
    public void setAssignToRecipient(Long assignToRecipient){
		this.assignToRecipient=assignToRecipient;
	}
    public void setAssignee(Long assignee){
		this.assignee=assignee;
	}

    /** To-one relationship; the business partner must not be null. */
    public void setBp(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        // Sets the partner, its id and the resolved key together, so a later getBp returns this
        // object without a DAO lookup; for example, a partner with id 12 sets bpId and
        // bp__resolvedKey to 12.
        synchronized (this) {
            this.bp = bp;
            bpId = bp.getId();
            bp__resolvedKey = bpId;
        }
    }

    public void setBpId(long bpId) {
        this.bpId = bpId;
    }
    
    public void setCardCode(String cardCode){
		this.cardCode=cardCode;
	}

    public void setCardName(String cardName){
        this.cardName = cardName;
    }
    public void setCity(String city){
		this.city=city;
	}
    
    public void setClosed(String closed){
		this.closed=closed;
	}
    
    public void setContactPersonCode(Long contactPersonCode){
		this.contactPersonCode=contactPersonCode;
	}
    
    public void setContactPersonName(String contactPersonName){
		this.contactPersonName=contactPersonName;
	}
    
    public void setContent(String content){
		this.content=content;
	}
    
    public void setCountry(String country){
		this.country=country;
	}
    
    public void setDocEntry(String docEntry){
		this.docEntry=docEntry;
	}
    
    public void setDocNum(String docNum){
		this.docNum=docNum;
	}
    
    public void setDocType(Long docType){
		this.docType=docType;
	}
    
    public void setEndDateTimeForEdit(String endDateTimeForEdit){
		this.endDateTimeForEdit=endDateTimeForEdit;
	}
    
    public void setEndDueDate(String endDueDate){
		this.endDueDate=endDueDate;
	}
    
    public void setEndTime(String endTime){
		this.endTime=endTime;
	}

    @Override
	public void setFieldValue(Field f, Object value) throws IllegalAccessException {
		if (f == null)
			return;
		String name = f.getName();
		if (name.equals("activity")) {
			activity = ActivityBiz.getActivityTypeCode(value == null ? null : value.toString());
		} else if (name.equals("priority")) {
			priority = ActivityBiz.getPriorityCode(value == null ? null : value.toString());
		} else if (name.equals("address")) {
 			Address addr = (Address) value;
		} else {
			f.set(this, value);
		}
	}

	public void setHandleByDisplay(String handleByDisplay) {
        this.handleByDisplay = handleByDisplay;
    }

    public void setHandledByCurrentUser(String handledByCurrentUser){
        this.handledByCurrentUser=handledByCurrentUser;
    }

    public void setHandledByName(String handledByName){
        this.handledByName=handledByName;
    }

    public void setInactiveFlag(String inactiveFlag){
		this.inactiveFlag=inactiveFlag;
	}
    
    public void setObjectIndex(Long objectIndex){
		this.objectIndex=objectIndex;
	}
    
    public void setPersonalFlag(String personalFlag){
		this.personalFlag=personalFlag;
	}
    
    public void setPhone(String phone){
		this.phone=phone;
	}
    
    public void setPreviousActivityCode(Long previousActivityCode){
		this.previousActivityCode=previousActivityCode;
	}
    
    public void setPriority(String priority){
		this.priority=priority;
	}

    /** To-one relationship, set null to remove reference. */
    public void setRecipient(ActivityRecipient recipient) {
        // Keeps the foreign key and the resolved key equal to the new recipient's code, so
        // getRecipient returns it without a DAO lookup. With null, both keys become null.
        synchronized (this) {
            this.recipient = recipient;
            assignToRecipient = recipient == null ? null : recipient.getCode();
            recipient__resolvedKey = assignToRecipient;
        }
    }

    public void setRemarks(String remarks){
		this.remarks=remarks;
	}
    
    public void setRoom(String room){
		this.room=room;
	}
    public void setSalesOpportunityId(Long salesOpportunityId){
		this.salesOpportunityId=salesOpportunityId;
	}
    public void setSalesOpportunityLine(Long salesOpportunityLine){
		this.salesOpportunityLine=salesOpportunityLine;
	}
    public void setStartDate(String startDate){
		this.startDate=startDate;
	}
    public void setStartDateTimeForEdit(String startDateTimeForEdit){
		this.startDateTimeForEdit=startDateTimeForEdit;
	}

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state){
		this.state=state;
	}
    public void setStatus(Long status){
		this.status=status;
	}
    public void setStreet(String street){
		this.street=street;
	}
    public void setSubject(Long subject){
		this.subject=subject;
	}

    public void setSubjectDescription(String subjectDescription){
        this.subjectDescription=subjectDescription;
    }

    public void setTentativeFlag(String tentativeFlag){
        this.tentativeFlag=tentativeFlag;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String queryStatement() {
        return String.format("%s = %s",ActivityDao.Properties.activityCode.columnName,activityCode);
    }

}
