/*
 * Offers the two document types an opportunity can use, order and quotation, as a shared fixed
 * list. It also maps a type code back to its localized description.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class DocTypeForOpportunityList	extends 	BaseBusinessObjectList<DocType> implements	DataLoadable  {
	
	private boolean isDataLoaded = true;
	
	private static DocTypeForOpportunityList mSingleton;
	
	public static DocTypeForOpportunityList getInstance() {
		if (mSingleton == null) {
			mSingleton = new DocTypeForOpportunityList();
		}
		return mSingleton;
	}
	
	/**
	 * Builds the two entries once and reads their descriptions from resources here, so the
	 * singleton keeps the text of the locale in force at first use.
	 */
	private DocTypeForOpportunityList(){
		DocType Order = new DocType("bodt_Order", getOrderDescription());
		DocType Quoate = new DocType("bodt_Quotation", getQuotationDescription());
		mCollection.add(Order);
		mCollection.add(Quoate);
	}
	
	/**
	 * Codes match case-insensitively, so "BODT_ORDER" gives the order text. Any other code gives
	 * an empty string, and a null type throws NullPointerException.
	 */
	public static String getDescription(String type){
		if(type.equalsIgnoreCase("bodt_Order")){
			return getOrderDescription();
		}else if(type.equalsIgnoreCase("bodt_Quotation")){
			return getQuotationDescription();
		}else{
			return "";
		}
	}
	
	private static String getOrderDescription(){
		return ResourceUtil.getStringById(R.string.SALES_ORDER);
	}
	
	private static String getQuotationDescription(){
		return ResourceUtil.getStringById(R.string.SALES_QUOTATION);
	}
	
	// DataLoadable implementation
	
	@Override
	public void loadData(DataAccessListener listener) {

	}

	public Object getData() {
		return mCollection;
	}

	@Override
	public boolean isDataLoaded() {
		return isDataLoaded;
	}	
}
