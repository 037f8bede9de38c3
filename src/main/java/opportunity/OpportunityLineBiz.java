/*
 * Wraps one SalesOpportunitiesLine and reads its displayedDocNumber field on every call, so later
 * changes to the line show through.
 */
package opportunity;

import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;

/**
 * Display values of one opportunity stage line.
 */
public class OpportunityLineBiz {
    SalesOpportunitiesLine line;

    public OpportunityLineBiz(SalesOpportunitiesLine salesOpportunitiesLine) {
        line = salesOpportunitiesLine;
    }

    /**
     * The number of the linked document as the user sees it.
     */
    public String getDisplayedValue() {
        return line.displayedDocNumber;
    }
}
