/*
 * Creates a new opportunity on top of the shared opportunity edit screen. The factory methods pack
 * the opportunity, and optionally a change callback, into a bundle that the base class reads back
 * in onCreate. Saving goes through an add data access object, and the screen's fields come from a
 * raw resource. When a sales stage list arrives, the new opportunity is given its first stage.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAddObject;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesStageList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.OPPORTUNITY_13)
public class OpportunityAddFragment extends OpportunityBaseEditFragment{
	
	/**
	 * No callback is stored, so initData reads null for OPTION_CALLBACK and a successful save
	 * notifies no listener.
	 */
	public static OpportunityAddFragment newInstance(Opportunity opportunity){
		Bundle data = OpportunityBaseEditFragment.setBundle(opportunity);
		OpportunityAddFragment m = new OpportunityAddFragment();
		m.setMyData(data);
		return m;
	}
	
	public static OpportunityAddFragment newInstance(Opportunity opportunity, IDataChangeListener callBack){
		Bundle data = OpportunityBaseEditFragment.setBundle(opportunity);
		// The callback travels in the bundle as a Serializable and is read back by initData.
		data.putSerializable(OpportunityBaseEditFragment.OPTION_CALLBACK, callBack);
		OpportunityAddFragment m = new OpportunityAddFragment();
		m.setMyData(data);
		return m;
	}
	
	@Override
	public DataAccess getDataAccessObject() {
		// The base save passes the opportunity and listener to this object.
		return DataAccessFactory.createProxy(DataAddObject.class);
	}

	@Override
	protected int getFragmentResId() {
		// Raw resource from which the base edit fragment builds the cells this screen shows.
		return R.raw.salesopportunityadd;
	}
	
	@Override
	public void onDataAccessSuccess(BusinessObject data) {
		super.onDataAccessSuccess(data);

		
		// A SalesStageList result sets the first stage on the opportunity. Any other result is
		// handled by the base class alone.
		if (data instanceof SalesStageList) {
			opportunityBiz.setFirstStage((SalesStageList) data);
		}
		//update the details information in case of opportunity details changes
		getCustomizedListAdapter().notifyDataSetChanged();
	}
	
	/**
	 * Override the save button's lable.
	 */
	@Override
	public String getMenuString() {
		// Becomes the save menu item's title in the base onCreateOptionsMenu.
		return ResourceUtil.getStringById(R.string.COMMON_CREATE);
	}

	
	/**
	 * Override return error message id.
	 */
	@Override
	public int getFailAccessStringRes() {
		// Read by the base onDataAccessFailed to set the error title of a failed write.
		return R.string.OPERATION_FAILURE;
	}
	
	
	
}
