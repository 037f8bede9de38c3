/*
 * Configures the base activity list builder for one opportunity line. The business partner goes to
 * the base, and the new-activity template is kept only when the line is the last stage and the
 * opportunity is open. The opportunity and line are recorded as a pair, and equality filters on
 * opportunity id and line are added.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.opportunity.Opportunity;
import opportunity.OpportunityEditor;

public class OpportunityActivityListBuilder extends ActivityListBuilder {
	
	public OpportunityActivityListBuilder(Opportunity sales, long sLine)
	{
		super(sales.BusinessPartner);
		
		if (new OpportunityEditor(sales).isLastStageNum(Long.toString(sLine)) && 
				new OpportunityEditor(sales).isCurrentOpen())
		{
			mActivityTemplate.salesOpportunityId = sales.sequentialNo;
			mActivityTemplate.salesOpportunityLine = sLine;
		} else
		{
			// A null template marks that no activity can be created for this line.
			mActivityTemplate = null;
		}
		
		mSalesOpportunityKV = new KeyValuePair<Opportunity, Long>();
		mSalesOpportunityKV.Key = sales;
		mSalesOpportunityKV.Value = sLine;
		
		// Only this clause list is cleared; the map and the SQLite list are appended to.
		mFilterCauseItems.clear();
		
		if (sLine >= 0) 
		{			
			mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_ID, "" + sales.sequentialNo);
			mFilterCauseItemsMap.put(ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_LINE, "" + sLine);
			mFilterCauseItems.add(String.format("%s eq %s", ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_ID, Long.valueOf(sales.sequentialNo)));
			mFilterCauseItems.add(String.format("%s eq %s", ACTIVITY_LIST_FILTER_SALES_OPPORTUNITY_LINE, Long.toString(sLine)));
			
			mFilterCauseItemsForSqlite.add(String.format("%s = %s", b1.mobile.dao.greendao.ActivityDao.Properties.salesOpportunityId.columnName, Long.valueOf(sales.sequentialNo)));
			mFilterCauseItemsForSqlite.add(String.format("%s = %s", b1.mobile.dao.greendao.ActivityDao.Properties.salesOpportunityLine.columnName, Long.toString(sLine)));
		}
		
	}
	
	public KeyValuePair<Opportunity, Long> getSalesOpportunityKV() {
		return mSalesOpportunityKV;
	}
	
	protected KeyValuePair<Opportunity, Long> mSalesOpportunityKV = null;
}
