/*
 * Collects a list's scope and hands it to the ActivityList that build() creates. The scope covers
 * a template for new activities, an optional date range, and one set of extra filters kept in
 * three forms: a key-to-value map, OData items, and SQLite items. The constructors fill these for
 * four cases: open/active activities, a plain date range, one business partner, or one sales
 * document. The BP and document cases also narrow the range to the current month. build() creates
 * the list once, choosing ActivityListEnhancement or ActivityList by VersionController, and
 * returns the same instance afterwards.
 */
package b1.mobile.mbo.activity;

import b1.mobile.android.VersionController;
import b1.mobile.businesslogic.activity.ActivityBiz;
import b1.mobile.dao.greendao.ActivityDao;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.rensator.BaseDocument;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ActivityListBuilder implements Serializable {

    public static String ACTIVITY_LIST_FILTER_CARD_CODE = "CardCode";
    public static String ACTIVITY_LIST_FILTER_CLOSED = "Closed";
    public static String ACTIVITY_LIST_FILTER_DETAILS = "Details";
    public static String ACTIVITY_LIST_FILTER_DOC_ENTRY = "DocEntry";
    public static String ACTIVITY_LIST_FILTER_DOC_TYPE = "DocType";
    public static String ACTIVITY_LIST_FILTER_INACTIVE = "InactiveFlag";
    public static String ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_ID = "SalesOpportunityId";
    public static String ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_LINE = "SalesOpportunityLine";
    
    
    protected Activity mActivityTemplate = null;
    /**
     * Filter values by field name. ActivityList.getExtraFilterCauseItemsMap adds the keyword to
     * this same map.
     */
    protected HashMap<String,String> mFilterCauseItemsMap = new HashMap<String,String>();
    protected List<String> mFilterCauseItems = new LinkedList<String>();
    
    protected List<String> mFilterCauseItemsForSqlite = new LinkedList<String>();

    private Date mStartDate = null;
    private Date mEndDate = null;
    private BusinessPartner mBP = null;
    private BaseDocument mSalesDoc = null;
    private ActivityList mProvidedActivityList = null;

	private ActivityListBuilder() {
	}

    /**
     * With true, inactive and closed activities are excluded from both query forms, and the map
     * records "tNO" for both flags. With false there are no filters and no template.
     */
    public ActivityListBuilder(boolean labelActivitiesByFilter) {
        if (!labelActivitiesByFilter) {
            mActivityTemplate = null;
        } else {
            String inactiveFlag = "tNO";
            String closedFlag = "tNO";
            mActivityTemplate = ActivityBiz.createActivity();
            mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_INACTIVE, inactiveFlag);
            mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_CLOSED, closedFlag);
            // Activities are also filtered by requested params
            mFilterCauseItems.add(String.format("%s ne '%s'", ACTIVITY_LIST_FILTER_INACTIVE, "tYES"));
            mFilterCauseItems.add(String.format("%s ne '%s'", ACTIVITY_LIST_FILTER_CLOSED, "tYES"));
            mFilterCauseItemsForSqlite.add(String.format("%s != '%s'", ActivityDao.Properties.InactiveFlag.columnName, "tYES"));
            mFilterCauseItemsForSqlite.add(String.format("%s != '%s'", ActivityDao.Properties.Closed.columnName, "tYES"));
        }
    }

    /**
     * Only stores copies of the dates. build() passes them to the list as its range.
     */
    public ActivityListBuilder(Date startDate, Date endDate) {
        mActivityTemplate = ActivityBiz.createActivity();
        mStartDate = (startDate != null ? (Date)startDate.clone() : null);
        mEndDate = (endDate != null ? (Date)endDate.clone() : null);
    }
	
    /**
     * bp must not be null, since buildBPFilter reads bp.cardCode right away. The range is set to
     * the current month.
     */
    public ActivityListBuilder(BusinessPartner bp) {
        mActivityTemplate = buildActivityTemplate(bp);
        buildBPFilter(bp);
        buildDateFilter();
    }

    public ActivityListBuilder(BaseDocument salesDoc) {
        mSalesDoc = salesDoc;
        mActivityTemplate = buildActivityTemplate(mSalesDoc.getBusinessPartner());
        // The document's object type must be numeric text, or Long.parseLong throws
        // NumberFormatException.
        mActivityTemplate.docType = Long.parseLong(salesDoc.getObjType());
        mActivityTemplate.docNum = salesDoc.getDocNum();
        mActivityTemplate.docEntry = salesDoc.getDocEntry().toString();
        
        mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_DOC_TYPE, salesDoc.getObjType());
        mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_DOC_ENTRY, salesDoc.getDocEntry().toString());
        // Activities are also filtered by requested params
        mFilterCauseItems.add(String.format("%s eq '%s'", ACTIVITY_LIST_FILTER_DOC_TYPE, salesDoc.getObjType()));
        mFilterCauseItems.add(String.format("%s eq '%s'", ACTIVITY_LIST_FILTER_DOC_ENTRY, salesDoc.getDocEntry()));
        
        mFilterCauseItemsForSqlite.add(String.format("%s = '%s'", ActivityDao.Properties.DocType.columnName, salesDoc.getObjType()));
        mFilterCauseItemsForSqlite.add(String.format("%s = '%s'", ActivityDao.Properties.DocEntry.columnName, salesDoc.getDocEntry()));
        
        buildDateFilter();
    }
	    
    /**
     * The date range is applied only when the list is first created. Later date changes on the
     * builder do not reach a list that already exists. A list given through setActivityList is
     * returned as is, without dates applied.
     */
    public ActivityList build() {
        if (mProvidedActivityList == null) {
            if (VersionController.isActivityHandledByEnhancement()) {
                mProvidedActivityList = new ActivityListEnhancement(this);
            }else{
                mProvidedActivityList = new ActivityList(this);
            }
            if (mStartDate != null){
                mProvidedActivityList.setStartDateTime(mStartDate);
            }
            if (mEndDate != null){
                mProvidedActivityList.setEndDateTime(mEndDate);
            }
        }
    	return mProvidedActivityList;
    }
    
    /**
     * Records bp as this builder's partner even when it is null. The first contact, if any,
     * becomes the default contact person.
     */
    public Activity buildActivityTemplate(BusinessPartner bp) {
        Activity activityTemplate = ActivityBiz.createActivity();
        mBP = bp;
        activityTemplate.bp = bp;
        if (bp != null) {
            activityTemplate.cardCode = bp.cardCode;
            activityTemplate.cardName = bp.cardName;
            activityTemplate.phone = StringUtils.normalize(bp.phone);
            List<Contact> contacts = bp.contacts;
            if (contacts != null && contacts.size() > 0) {
                activityTemplate.contactPersonCode = bp.contacts.get(0).internalCode;
                activityTemplate.contactPersonName = bp.contacts.get(0).name;
            }
        }
        return activityTemplate;
    }

	public void buildBPFilter(BusinessPartner bp) {
        // The map keeps the raw card code. Only the two query forms use the quote-doubled text.
        // Example: A'B becomes CardCode eq 'A''B'.
        mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_CARD_CODE, bp.cardCode);
        // quotes are doubled so the card code stays inside the string literal
        String escapedCardCode = doubleSingleQuotes(bp.cardCode);
        // Activities are also filtered by requested params
        mFilterCauseItems.add(String.format("%s eq '%s'", ACTIVITY_LIST_FILTER_CARD_CODE, escapedCardCode));
        
        mFilterCauseItemsForSqlite.add(String.format("%s = '%s'", ActivityDao.Properties.CardCode.columnName, escapedCardCode));
    }

    private static String doubleSingleQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Sets the range to the current month as computed by DateUtils, replacing any earlier dates.
     */
    public void buildDateFilter() {
        setmStartDate(DateUtils.getMonthStart());
        setmEndDate(DateUtils.getMonthEnd());
    }
	
	public Activity getActivityTemplate(){
		return mActivityTemplate;
	}

    public BusinessPartner getBP() {
        return mBP;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public List<String> getFilterCauseItems() {
        return mFilterCauseItems;
    }

    public List<String>getFilterCauseItemsForSqlite() { return mFilterCauseItemsForSqlite;}

    public HashMap<String,String> getFilterCauseItemsMap() {
        return mFilterCauseItemsMap;
    }

    public BaseDocument getDocument() {
        return mSalesDoc;
    }
    
    public Date getStartDate() {
        return mStartDate;
    }


    /**
     * Supplies a ready-made list, so build() returns this one instead of creating a new one.
     */
    public void setActivityList(ActivityList activityList) {
        mProvidedActivityList = activityList;
    }

    public void setmEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public void setmStartDate(Date startDate) {
        mStartDate = startDate;
    }

}
