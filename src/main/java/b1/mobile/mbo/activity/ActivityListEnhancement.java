/*
 * Prepares the request parameters for an activity list query before each fetch: the handling user,
 * the date range and the extra filters. get runs setupParams first, which fills the annotated
 * public fields from the login user, the inherited start and end times and the builder's filter
 * items. Depending on VersionController, the filters go either into individual named fields or
 * into one combined extraFilters string, while the inherited filter cause stays empty.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import b1.mobile.android.VersionController;
import b1.mobile.dao.DataAccessListener;

import java.util.HashMap;
import java.util.List;

public class ActivityListEnhancement extends ActivityList {
    @BaseApi.ApiProperty("FromDate")
    public String fromDate;
    @BaseApi.ApiProperty("ToDate")
    public String toDate;
    @BaseApi.ApiProperty("ExtraFilters")
    public String extraFilters;
    @BaseApi.ApiProperty("HandledBy")
    public Long handledBy;
    // reside in extraFilters above, but as individual fields
    @BaseApi.ApiProperty("CardCode")
    public String CardCode;
    @BaseApi.ApiProperty("SalesOpportunityId")
    public Long SalesOpportunityId;
    @BaseApi.ApiProperty("SalesOpportunityLine")
    public Long SalesOpportunityLine;
    @BaseApi.ApiProperty("DocEntry")
    public String DocEntry;
    @BaseApi.ApiProperty("DocNum")
    public String DocNum;
    @BaseApi.ApiProperty("DocType")
    public String DocType;
    @BaseApi.ApiProperty("Details")
    public String Details;
    @BaseApi.ApiProperty("Closed")
    public String Closed;
    @BaseApi.ApiProperty("InactiveFlag")
    public String InactiveFlag;

    /**
     * Wraps all extra filter items in one parenthesised clause with " and " between them, e.g.
     * items "A" and "B" give "(A and B)"; a null or empty item list gives an empty string.
     */
    public String getExtraFilterCause() {
        StringBuilder filter = new StringBuilder();
        List<String> items = getExtraFilterCauseItems();
        if (items != null && items.size() > 0) {
            filter.append("(");
            filter.append(StringUtils.join(items.toArray(new String[items.size()]), 0, items.size(), " and "));
            filter.append(")");
        }
        return filter.toString();
    }

    @Override
    public String getFilterCause() {
        // for activity list enhancement, all the filters for search are named
        // fields above(i.e. "CardCode", no need to build filter cause
        return "";
    }

    /**
     * Each value is only overwritten when its source is non-null, so a field set by an earlier
     * call keeps its old value when, for example, no user is logged in.
     */
    @Override
    protected void setupParams() {
        if (getCurrentLoginUser() != null)
            handledBy = getCurrentLoginUser().InternalKey;
        if (startDateTime != null)
            fromDate = DateUtils.dateFormat.format(startDateTime);
        if (endDateTime != null)
            toDate = DateUtils.dateFormat.format(endDateTime);

        // Here each filter is read from the builder's map by its key, and a missing key gives null
        // for the string fields. The two Long fields are set to null explicitly when their key is
        // absent. Long.valueOf throws NumberFormatException when a stored value is not a decimal
        // number.
        if (VersionController.isActivityHandledByPerformanceEnhancement()) {
            HashMap<String, String> paramsMap = getExtraFilterCauseItemsMap();
            CardCode = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_CARD_CODE);
            if (paramsMap.containsKey(ActivityListBuilder.ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_ID))
                SalesOpportunityId = Long.valueOf(paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_ID));
            else
                SalesOpportunityId = null;
            if (paramsMap.containsKey(ActivityListBuilder.ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_LINE))
                SalesOpportunityLine = Long.valueOf(paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_LINE));
            else
                SalesOpportunityLine = null;
            DocEntry = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_DOC_ENTRY);
            DocType = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_DOC_TYPE);
            Details = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_DETAILS);
            Closed = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_CLOSED);
            InactiveFlag = paramsMap.get(ActivityListBuilder.ACTIVITY_LIST_FILTER_INACTIVE);
        } else {
            // Otherwise all filters travel as the single clause built by getExtraFilterCause.
            extraFilters = getExtraFilterCause();
        }
    }

    public ActivityListEnhancement(ActivityListBuilder builder) {
        super(builder);
    }

    @Override
    public void get(DataAccessListener listener) {
        // setupParams must run before super.get so the fields hold the current user, dates and
        // filters when the request is built.
        setupParams();
        super.get(listener);
    }
}
