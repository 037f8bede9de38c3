/*
 * Holds one lazily created list of activity types that loads at most once. loadData remembers the
 * caller's listener and fetches through get with the list itself as listener. On success it sets
 * the loaded flag and forwards, and failures are forwarded too. getDefaultTypeName maps a type
 * code to its name once the data is loaded.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

public class ActivityTypeList extends BaseBusinessObjectList<ActivityType> implements DataLoadable, DataAccessListener
{
	private static ActivityTypeList instance;
	
	private ActivityTypeList() {}

	public static ActivityTypeList getInstance()
	{
		if (instance == null)
		{
			instance = new ActivityTypeList();
		}
		
		return instance;
	}

	public Object getData()
	{
		return mCollection;
	}

	private boolean isDataLoaded = false;

	@Override
	public boolean isDataLoaded()
	{
		return isDataLoaded;
	}

	@Override
	public void clear()
	{
		super.clear();
		// Resetting the flag lets the next loadData fetch again.
		isDataLoaded = false;
	}
	
	@Override
	public void onPreDataAccess(BusinessObject businessObject)
	{
		
	}

	@Override
	public void onPostDataAccess(BusinessObject businessObject)
	{
		
	}

	@Override
	public void onPreDataAccess()
	{
		
	}

	@Override
	public void onPostDataAccess()
	{
		
	}

	private DataAccessListener listener = null;

	@Override
	public void loadData(DataAccessListener listener)
	{
		// While data is not loaded, each call replaces the stored listener and starts another
		// fetch.
		if (!isDataLoaded)
		{	
			this.listener = listener;
			
			get(this);
		}
	}

	@Override
	public void onDataAccessFailed(BusinessObject businessObject, Throwable error)
	{
		// Forwards to the listener stored by the latest loadData.
		listener.onDataAccessFailed(businessObject, error);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject businessObject)
	{
		// Only a success reported for this list itself marks it loaded.
		if (businessObject == this)
		{
			isDataLoaded = true;
			
			listener.onDataAccessSuccess(this);
		}
	}
	
	public String getDefaultTypeName(String code) {
		if (isDataLoaded()) {
			for (final ActivityType type : mCollection) {
				if (type.code.equals(code)) {
					return type.name;
				}
			}
		}
		// Used when data is not loaded or no type code equals code, for example a null or unknown
		// code.
		return ResourceUtil.getStringById(R.string.GENERAL);
	}

}
