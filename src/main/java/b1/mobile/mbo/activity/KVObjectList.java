/*
 * A list of KVObject items whose loaded state comes from the base list's isLoaded. getData returns
 * null, and loadData does nothing and never calls the listener.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class KVObjectList extends BaseBusinessObjectList<KVObject> implements DataLoadable
{
	public Object getData()
	{
		return null;
	}

	@Override
	public boolean isDataLoaded()
	{		
		return this.isLoaded();
	}

	@Override
	public void loadData(DataAccessListener listener)
	{
		
	}
}
