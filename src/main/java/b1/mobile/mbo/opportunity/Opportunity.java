/*
 * Holds one sales opportunity as a business object whose public fields map to API properties
 * through ApiProperty annotations and to a greenDAO table keyed by sequentialNo. Data arrives
 * either through deserializeFromJSON, which then fills user fields and derived display strings, or
 * through copyFrom, which takes another Opportunity's fields, lines, user fields and partner.
 * Lines, user fields and the business partner load lazily from the attached MobileDaoSession, so
 * __setDaoSession must run before those getters and before delete, refresh or update, or they
 * throw DaoException. save writes each line, the partner and the user fields before the
 * opportunity row itself.
 */
package b1.mobile.mbo.opportunity;

import b1.mobile.dao.greendao.OpportunityDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.StringUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

public class Opportunity extends BaseBusinessObject {

    public static final String BROADCAST_LOADED_TAG = "opportunity-loaded";
    public static final String BROADCAST_STATUSUPDATE_TAG = "opportunity-status-change";
    public static final String BROADCAST_CHANGE_TAG = "opportunity-changes";
    /**
     * Returned by getTableName.
     */
    public final static String TABLE_NAME = "OOPR";

    /**
     * Starts with the OOPR object index and an empty partner, so BusinessPartner is non-null until
     * replaced; bpId stays 0 and no partner key is resolved yet.
     */
    public Opportunity() {
        objectIndex = BusinessObjectDefaults.OOPR;
        BusinessPartner = new BusinessPartner();
    }

    /**
     * Fills the stored columns only; lines, user fields, the partner object and the last-stage
     * fields stay null until the lazy getters or a copy supply them.
     */
    public Opportunity(long sequentialNo, String opportunityName, String cardCode, String customerName, String salesPerson, String salesPersonName, String contactPerson, String contactPersonName, String status, String startDate, String endDate, String closingDate, Double closingRate, String currentStageNo, Double maxLocalTotal, String remarks, String predictedClosingDate, long bpId, Long objectIndex) {
        Long defaultObjectIndex = BusinessObjectDefaults.DEFAULT_OBJECT_INDEX;
        this.sequentialNo = sequentialNo;
        this.opportunityName = opportunityName;
        this.cardCode = cardCode;
        this.customerName = customerName;
        this.salesPerson = salesPerson;
        this.salesPersonName = salesPersonName;
        this.contactPerson = contactPerson;
        this.contactPersonName = contactPersonName;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.closingDate = closingDate;
        this.closingRate = closingRate;
        this.currentStageNo = currentStageNo;
        this.maxLocalTotal = maxLocalTotal;
        this.remarks = remarks;
        this.predictedClosingDate = predictedClosingDate;
        this.bpId = bpId;
        this.objectIndex = objectIndex;
    }

    /**
     * Copy from another Opportunity. Make sure all informations are copied.
     * Including the udf lists,
     *
     * @param obj The Opportunity to be copied from.
     */
    public void copyFrom(BaseBusinessObject obj) {
        // The base class copies its own state first; an object that is not an Opportunity stops
        // there.
        super.copyFrom(obj);
        if (!(obj instanceof Opportunity))
            return;
        Opportunity tmpOpportunity = (Opportunity) obj;
        // Clearing the source's cached lines makes preCopyFrom see null and give this copy an
        // empty list; getOpportunitiesLineList below then reloads the source's lines from its
        // session, and throws DaoException if the source is detached.
        tmpOpportunity.resetOpportunitiesLineList();
        // preCopyFrom points udfs at the source's own list; the next two lines replace it with a
        // new list filled by copyUserFields from getUdfs, which loads the source's user fields
        // from its session when they are null.
        preCopyFrom(tmpOpportunity);
        udfs = new ArrayList<UserFieldsMD>();
        BusinessObjectDefaults.copyUserFields(udfs, tmpOpportunity.getUdfs());
        // currentStageNo, bpId and the resolved key are not handled by preCopyFrom, so they are
        // set here.
        this.currentStageNo = tmpOpportunity.currentStageNo;
        this.bpId = tmpOpportunity.bpId;
        this.BusinessPartner__resolvedKey = tmpOpportunity.BusinessPartner__resolvedKey;
        this.OpportunitiesLineList = new ArrayList<SalesOpportunitiesLine>();
        if (tmpOpportunity.getOpportunitiesLineList() != null && !tmpOpportunity.getOpportunitiesLineList().isEmpty()) {
            this.OpportunitiesLineList.clear();
            // addAll copies references, so the line objects themselves are shared with the source.
            this.OpportunitiesLineList.addAll(tmpOpportunity.getOpportunitiesLineList());
        }
        // Takes the source's partner, reloading it from the source's session when the source's key
        // is unresolved or differs from its bpId, after its contacts are fetched.
        this.BusinessPartner = tmpOpportunity.getBusinessPartnerAndContact();
        // Recomputed because customerName and cardCode were just replaced.
        setBpDisplayedName();
        // Skips the lines when OpportunitiesLineList is null. It was assigned a list above, so the
        // loop runs even when the source has no lines.
        setLineDisplayedClosingRate();
    }

    /**
     * Copies the plain fields, the line list, the partner reference, the last-stage display
     * fields, the contact and the user-field list; lists are new containers or shared references,
     * never cloned items. It does not touch currentStageNo, bpId, the resolved key, attachment or
     * objectIndex.
     */
    public void preCopyFrom(Opportunity tmpOpportunity) {
        this.sequentialNo = tmpOpportunity.sequentialNo;
        this.opportunityName = tmpOpportunity.opportunityName;
        this.cardCode = tmpOpportunity.cardCode;
        this.customerName = tmpOpportunity.customerName;
        this.salesPerson = tmpOpportunity.salesPerson;
        this.salesPersonName = tmpOpportunity.salesPersonName;
        this.contactPerson = tmpOpportunity.contactPerson;
        this.contactPersonName = tmpOpportunity.contactPersonName;
        this.status = tmpOpportunity.status;
        this.startDate = tmpOpportunity.startDate;
        this.endDate = tmpOpportunity.endDate;
        this.closingDate = tmpOpportunity.closingDate;
        this.closingRate = tmpOpportunity.closingRate;
        this.maxLocalTotal = tmpOpportunity.maxLocalTotal;
        // A new list is always created, so adding or removing lines here leaves the source's list
        // as it was.
        this.OpportunitiesLineList = new ArrayList<SalesOpportunitiesLine>();
        if (tmpOpportunity.OpportunitiesLineList != null && !tmpOpportunity.OpportunitiesLineList.isEmpty()) {
            this.OpportunitiesLineList.clear();
            this.OpportunitiesLineList.addAll(tmpOpportunity.OpportunitiesLineList);
        }
        this.remarks = tmpOpportunity.remarks;
        this.predictedClosingDate = tmpOpportunity.predictedClosingDate;
        // copyFrom overwrites the partner afterwards.
        this.BusinessPartner = tmpOpportunity.BusinessPartner;
        this.lastStageLineNum = tmpOpportunity.lastStageLineNum;
        this.lastStageKey = tmpOpportunity.lastStageKey;
        this.lastStageName = tmpOpportunity.lastStageName;
        this.lastStageMaxLocalTotal = tmpOpportunity.lastStageMaxLocalTotal;
        this.lastStageClosingRate = tmpOpportunity.lastStageClosingRate;
        this.displayedLastStageClosingRate = tmpOpportunity.displayedLastStageClosingRate;
        this.lastStageStartDate = tmpOpportunity.lastStageStartDate;
        this.lastStageEndDate = tmpOpportunity.lastStageEndDate;
        this.lastStageSalesPersonName = tmpOpportunity.lastStageSalesPersonName;
        this.lastStageSalesPersonCode = tmpOpportunity.lastStageSalesPersonCode;
        this.lastStageStatus = tmpOpportunity.lastStageStatus;
        this.lastStageDocType = tmpOpportunity.lastStageDocType;
        this.lastStageDocTypeDesc = tmpOpportunity.lastStageDocTypeDesc;
        this.lastStageDocNumber = tmpOpportunity.lastStageDocNumber;
        this.lastStageDisplayedDocNumber = tmpOpportunity.lastStageDisplayedDocNumber;
        this.lastStageRemarks = tmpOpportunity.lastStageRemarks;
        this.contact = tmpOpportunity.contact;
        this.bpDisplayedName = tmpOpportunity.bpDisplayedName;
        // Called alone this shares the user-field list with the source; copyFrom replaces it with
        // copies.
        this.udfs = tmpOpportunity.udfs;
    }

    public void init() {
        // Hands the current udfs list and this object to initUserFields; deserializeFromJSON calls
        // it right after parsing.
        BusinessObjectDefaults.initUserFields(udfs, this);
    }

    public void deserializeFromJSON(Object json) throws JSONException {
        // Order matters: the base class parses the JSON into the annotated fields first, so init
        // and the two display setters see the parsed user fields, lines and names.
        super.deserializeFromJSON(json);
        init();
        // Does nothing for the lines if the JSON had no lines and the list stayed null.
        setLineDisplayedClosingRate();
        setBpDisplayedName();
    }

    public String queryStatement() {
        // Matches this row by key, e.g. sequentialNo 42 gives "<sequentialNo column> = 42"; the
        // value is a long, so it is written unquoted.
        return String.format("%s = %s", OpportunityDao.Properties.sequentialNo.columnName, sequentialNo);
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The opportunty lines' displayed closing rate need display with "%".
     */
    private void setLineDisplayedClosingRate() {
        // Null means the lines were never loaded; nothing is formatted then.
        if (this.OpportunitiesLineList == null) {
            return;
        }
        for (SalesOpportunitiesLine line : this.OpportunitiesLineList) {
            line.displayedClosingRate = StringUtils.formatDecimal(line.closingRate) + "%";
        }
    }

    public void setBpDisplayedName() {
        // Prefers the customer name and falls back to the card code when the name is null or
        // empty, e.g. no name and card code C001 give C001.
        bpDisplayedName = !StringUtils.isEmpty(customerName) ? customerName : cardCode;
    }

    public List<UserFieldsMD> getUserFieldsMD() {
        // Returns the field directly, without the lazy load that getUdfs performs, so it can be
        // null on an unparsed object.
        return this.udfs;
    }

    public String displayedOpportunity() {
        // Formats number, dash and name, e.g. 7 and Renewal give "7 - Renewal"; with no name the
        // trailing " - " stays, giving "7 - ".
        StringBuilder displayedOpportunity = new StringBuilder();
        displayedOpportunity.append(sequentialNo).append(" - ");
        if (!StringUtils.isEmpty(opportunityName)) {
            displayedOpportunity.append(opportunityName);
        }
        return displayedOpportunity.toString();
    }

    public String displayedClosingRate() {
        // closingRate becomes text by string concatenation before formatting, e.g. 25.0 reaches
        // formatDecimal as "25.0", and a null rate reaches it as the text null.
        return StringUtils.formatDecimal(closingRate + "") + "%";
    }

    /**
     * Children are written first: each line gets this opportunity's sequentialNo as its key, and
     * the partner's save supplies the id stored in bpId, so both are in place before the base save
     * writes this row. The line list must be non-null here, or the loop throws.
     */
    @Override
    public void save() {
        for (SalesOpportunitiesLine line : this.OpportunitiesLineList) {
            line.sequentialNo = this.sequentialNo;
            line.save();
        }
        if (BusinessPartner != null) {
            BusinessPartner.save();
            bpId = BusinessPartner.id;
        }
        if (udfs != null) {
            // User fields are stored under sequentialNo, the same key the lines use.
            saveUDF(udfs, sequentialNo);
        }
        super.save();
    }

    public void setSequentialNo(long sequentialNo) {
        this.sequentialNo = sequentialNo;
    }

    /**
     * The Long overload unboxes its argument, so passing null throws NullPointerException.
     */
    public void setSequentialNo(Long sequentialNo) {
        this.sequentialNo = sequentialNo;
    }


    /**
     * Row key: used by queryStatement, by OpportunityList to find existing rows, and copied into
     * every line on save.
     */
    @BaseApi.ApiProperty(value = "SequentialNo")
    public long sequentialNo;
    @BaseApi.ApiProperty(value = "OpportunityName")
    public String opportunityName;
    @BaseApi.ApiProperty(value = "CardCode")
    public String cardCode;
    @BaseApi.ApiProperty(value = "CustomerName")
    public String customerName;
    @BaseApi.ApiProperty(value = "SalesPerson")
    public String salesPerson;
    @BaseApi.ApiProperty(value = "SalesPersonName")
    public String salesPersonName;
    @BaseApi.ApiProperty(value = "ContactPerson")
    public String contactPerson;
    @BaseApi.ApiProperty(value = "ContactPersonName")
    public String contactPersonName;
    @BaseApi.ApiProperty(value = "Status")
    public String status;
    @BaseApi.ApiProperty(value = "StartDate")
    public String startDate;
    @BaseApi.ApiProperty(value = "EndDate")
    public String endDate;
    @BaseApi.ApiProperty(value = "ClosingDate")
    public String closingDate;
    /**
     * The API name is ClosingPercentage, the same value OpportunityList uses for
     * ORDER_BY_CLOSINGRATE.
     */
    @BaseApi.ApiProperty(value = "ClosingPercentage")
    public Double closingRate;
    @BaseApi.ApiProperty(value = "CurrentStageNo")
    public String currentStageNo;
    @BaseApi.ApiProperty(value = "MaxLocalTotal")
    public Double maxLocalTotal;
    @BaseApi.ApiProperty(value = "Remarks")
    public String remarks;
    @BaseApi.ApiProperty(value = "PredictedClosingDate")
    public String predictedClosingDate;
    /**
     * Null means not yet loaded; getOpportunitiesLineList fills it from the line DAO by
     * sequentialNo.
     */
    @BaseApi.ApiProperty(value = "SalesOpportunitiesLines")
    public List<SalesOpportunitiesLine> OpportunitiesLineList;

    @BaseApi.ApiProperty(value = "Attachment")
    public b1.mobile.mbo.attachment.Attachment attachment;

    /**
     * Derived by setBpDisplayedName rather than read from the API.
     */
    public String bpDisplayedName;

    /**
     * Cached to-one relation; getBusinessPartner reloads it whenever bpId differs from
     * BusinessPartner__resolvedKey.
     */
    @BaseApi.ApiProperty(value = "BusinessPartner")
    public BusinessPartner BusinessPartner;

    /**
     * Details of the last stage, used for display.
     */
    public Long lastStageLineNum;
    public String lastStageKey;
    public String lastStageName;
    public String lastStageMaxLocalTotal;
    public String lastStageClosingRate;
    public String displayedLastStageClosingRate;
    public String lastStageStartDate;
    public String lastStageEndDate;
    public String lastStageSalesPersonName;
    public String lastStageSalesPersonCode;
    public String lastStageStatus;
    public String lastStageDocType;
    public String lastStageDocTypeDesc;
    public Long lastStageDocNumber;
    public String lastStageDisplayedDocNumber;
    public String lastStageRemarks;
    public Contact contact;

    @BaseApi.ApiProperty(value = "UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Set to OOPR by the no-argument constructor and part of the user-field query key.
     */
    public Long objectIndex;

    /**
     * Foreign key to the partner; being primitive, it is 0 rather than null when unset.
     */
    public long bpId;

    /**
     * Key of the partner currently held in BusinessPartner; null means nothing resolved yet.
     */
    private transient Long BusinessPartner__resolvedKey;

    /**
     * Set only by __setDaoSession; every lazy getter needs it when its cache is empty.
     */
    private transient MobileDaoSession daoSession;

    public Long getObjectIndex() {
        return this.objectIndex;
    }

    public void setObjectIndex(Long ObjectIndex) {
        this.objectIndex = ObjectIndex;
    }

    /** Id-key of the selected BusinessPartner. */
    public void setBpId(long bpId) {
        // Does not touch the resolved key, so the next getBusinessPartner call reloads the partner
        // for the new id.
        this.bpId = bpId;
    }

    /**
     * Gets the BusinessPartner details.
     */
    public BusinessPartner getBusinessPartner() {
        // Reloads when nothing is resolved or the resolved key differs from bpId, e.g. after
        // setBpId(5) while partner 3 is cached; a matching key returns the cached object without
        // using the session.
        long __key = this.bpId;
        if (BusinessPartner__resolvedKey == null || !BusinessPartner__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; partner and key are then assigned together under
            // this object's monitor, and a key the DAO cannot find leaves BusinessPartner null
            // with that key marked resolved.
            BusinessPartner newBusinessPartner = daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                BusinessPartner = newBusinessPartner;
                BusinessPartner__resolvedKey = __key;
            }
        }
        return BusinessPartner;
    }

    /**
     * Gets the BusinessPartner and loads its contacts.
     */
    protected BusinessPartner getBusinessPartnerAndContact() {
        BusinessPartner mBusinessPartner = getBusinessPartner();
        // The result is discarded; the call is made only for its effect on the partner, and a null
        // partner makes it throw NullPointerException.
        mBusinessPartner.getContacts();
        return mBusinessPartner;
    }

    public void setBusinessPartner(BusinessPartner businessPartner) {
        // bpId is a primitive key, so null is rejected; otherwise partner, bpId and resolved key
        // are set in one locked step, and getBusinessPartner returns this partner without a
        // reload.
        if (businessPartner == null) {
            throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.BusinessPartner = businessPartner;
            bpId = businessPartner.getId();
            BusinessPartner__resolvedKey = bpId;
        }
    }

    public void __setDaoSession(MobileDaoSession daoSession) {
        // myDao is derived from the session, so passing null detaches both the lazy getters and
        // delete, refresh and update.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOpportunityDao() : null;
    }

    public List<SalesOpportunitiesLine> getOpportunitiesLineList() {
        // Double-checked loading: the query runs outside the lock, and the second null check keeps
        // any list another thread stored meanwhile, so the first stored list wins.
        if (OpportunitiesLineList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Lines are found by this opportunity's sequentialNo, the key save writes into each
            // line.
            List<SalesOpportunitiesLine> newOpportunitiesLineList = daoSession.getSalesOpportunitiesLineDao()._querySequentialNo(this.sequentialNo);
            synchronized (this) {
                if (OpportunitiesLineList == null) {
                    OpportunitiesLineList = newOpportunitiesLineList;
                }
            }
        }
        return OpportunitiesLineList;
    }

    /**
     * Reset to store newest data.
     */
    public synchronized void resetOpportunitiesLineList() {
        // The next getOpportunitiesLineList call reloads from the session, and throws if the
        // object is detached.
        OpportunitiesLineList = null;
    }


    public synchronized void resetUdfs() {
        // The next getUdfs call reloads by objectIndex and sequentialNo.
        udfs = null;
    }


    /** Used for delete, refresh and update */
    private transient OpportunityDao myDao;

    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by objectIndex and sequentialNo, so both must be set before the first call.
            List<UserFieldsMD> newUdfs = daoSession.getUserFieldsMdDao()._queryOpportunity_Udfs(this.objectIndex, this.sequentialNo);
            synchronized (this) {
                if (udfs == null) {
                    udfs = newUdfs;
                }
            }
        }
        return udfs;
    }

    public String getOpportunityName() {
        return opportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        this.opportunityName = opportunityName;
    }

    public long getSequentialNo() {
        return sequentialNo;
    }

    public String getSalesPerson() {
        return salesPerson;
    }

    public void setSalesPerson(String salesPerson) {
        this.salesPerson = salesPerson;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public Double getClosingRate() {
        return closingRate;
    }

    public void setClosingRate(Double closingRate) {
        this.closingRate = closingRate;
    }

    public String getCurrentStageNo() {
        return currentStageNo;
    }

    public void setCurrentStageNo(String currentStageNo) {
        this.currentStageNo = currentStageNo;
    }

    public Double getMaxLocalTotal() {
        return maxLocalTotal;
    }

    public void setMaxLocalTotal(Double maxLocalTotal) {
        this.maxLocalTotal = maxLocalTotal;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPredictedClosingDate() {
        return predictedClosingDate;
    }

    public void setPredictedClosingDate(String predictedClosingDate) {
        this.predictedClosingDate = predictedClosingDate;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public long getBpId() {
        return bpId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
