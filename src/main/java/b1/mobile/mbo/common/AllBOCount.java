/*
 * Holds per-user counts of activities, opportunities, orders, quotations, deliveries and invoices
 * read from the API. get() looks up the login user through UserList and LoginSession. It keeps
 * that user in smLoginUser and its InternalKey in userInternalKey, then hands off to the base get.
 * getAdditonCondition() turns smLoginUser into a HandledBy filter for the request, and
 * queryStatement() turns userInternalKey into the condition for the locally stored row.
 * smLoginUser is set only by get(), so the filter stays empty until get() has run.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.android.VersionController;
import b1.mobile.dao.greendao.AllBOCountDao;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.user.User;
import b1.mobile.mbo.user.UserList;
import b1.mobile.dao.DataAccessListener;

public class AllBOCount extends BaseBusinessObject {
    public static final String BROADCAST_CHANGE_TAG = "AllBOCount-changes";

    @BaseApi.ApiProperty("ActivityCount")
    public Long ActivityCount;

    public String ActivityCountString = null;

    @BaseApi.ApiProperty("OpportunityCount")
    public Long OpportunityCount;

    public String OpportunityCountString = null;

    @BaseApi.ApiProperty("OrderCount")
    public Long OrderCount;

    public String OrderCountString = null;

    @BaseApi.ApiProperty("QuotationCount")
    public Long QuotationCount;

    public String QuotationCountString = null;

    @BaseApi.ApiProperty("DeliveryCount")
    public Long DeliveryCount;

    public String DeliveryCountString = null;

    @BaseApi.ApiProperty("InvoiceCount")
    public Long InvoiceCount;

    public String InvoiceCountString = null;

    /**
     * Key of the user the counts belong to; set by the constructor, setUserInternalKey or get(),
     * and read by queryStatement().
     */
    protected Long userInternalKey;

    /**
     * Set only by get(); null until then, or when no user matches the effective user code.
     */
    public User smLoginUser = null;

    public AllBOCount(Long ActivityCount, Long OpportunityCount, Long OrderCount, Long QuotationCount,
            Long DeliveryCount,
            Long InvoiceCount, Long userInternalKey) {
        this.ActivityCount = ActivityCount;
        this.OpportunityCount = OpportunityCount;
        this.OrderCount = OrderCount;
        this.QuotationCount = QuotationCount;
        this.DeliveryCount = DeliveryCount;
        this.InvoiceCount = InvoiceCount;
        this.userInternalKey = userInternalKey;
    }

    public AllBOCount() {
    }

    @Override
    public void copyFrom(BaseBusinessObject other) {
        super.copyFrom(other);
        // Only the six counts are copied; userInternalKey and smLoginUser keep this object's
        // values, and other types get only the base copy.
        if (other instanceof AllBOCount) {
            AllBOCount acount = (AllBOCount) other;
            this.ActivityCount = acount.ActivityCount;
            this.OpportunityCount = acount.OpportunityCount;
            this.OrderCount = acount.OrderCount;
            this.QuotationCount = acount.QuotationCount;
            this.DeliveryCount = acount.DeliveryCount;
            this.InvoiceCount = acount.InvoiceCount;
        }
    }

    public Long getActivityCount() {
        return ActivityCount;
    }

    @Override
    public String getAdditonCondition() {

        String condition = "";
        // With the enhancement in place no HandledBy filter is added, so the empty string is
        // returned.
        if (VersionController.isActivityHandledByEnhancement()) {
            return condition;
        }

        // Example: a login user with InternalKey 7 gives "$filter=HandledBy%20eq%207", where %20
        // is an encoded space; with no user the result stays empty.
        if (smLoginUser != null) {
            condition = "$filter=HandledBy%20eq%20" + smLoginUser.InternalKey;

        }

        return condition;
    }

    public Long getDeliveryCount() {
        return DeliveryCount;
    }

    public Long getInvoiceCount() {
        return InvoiceCount;
    }

    public Long getOpportunityCount() {
        return OpportunityCount;
    }

    public Long getOrderCount() {
        return OrderCount;
    }

    public Long getQuotationCount() {
        return QuotationCount;
    }

    public Long getUserInternalKey() {
        return userInternalKey;
    }

    @Override
    public void get(DataAccessListener l) {

        // If no user matches, smLoginUser becomes null and userInternalKey keeps whatever value it
        // already had.
        User user = UserList.getInstance().getUserByCode(LoginSession.current.getEffectiveUserCode());
        smLoginUser = user;
        if (user != null) {
            this.userInternalKey = user.InternalKey;
        }

        super.get(l);

    }

    @Override
    public String queryStatement() {
        // Example: userInternalKey 7 gives "<column> = 7", using the DAO column name for
        // userInternalKey.
        return String.format("%s = %s", AllBOCountDao.Properties.userInternalKey.columnName, userInternalKey);
    }

    @Override
    public void save() {
        super.save();
    }

    public void setActivityCount(Long activityCount) {
        ActivityCount = activityCount;
    }

    public void setDeliveryCount(Long deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    public void setInvoiceCount(Long invoiceCount) {
        InvoiceCount = invoiceCount;
    }

    public void setOpportunityCount(Long opportunityCount) {
        OpportunityCount = opportunityCount;
    }

    public void setOrderCount(Long orderCount) {
        OrderCount = orderCount;
    }

    public void setQuotationCount(Long quotationCount) {
        QuotationCount = quotationCount;
    }

    public void setUserInternalKey(Long userInternalKey) {
        this.userInternalKey = userInternalKey;
    }
}
