/*
 * A shared warehouse list that loads itself and reports to one listener supplied by the caller.
 * loadData stores the listener and starts a fetch with the list itself as the listener. A success
 * for this list marks it loaded and is passed on, and every failure is passed on. getWarehouseName
 * looks up a code only after loading.
 */
package b1.mobile.mbo.inventory;

import b1.mobile.mbo.base.BusinessObjectPagingList;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

public class WarehouseList extends BusinessObjectPagingList<Warehouse> implements DataAccessListener, DataLoadable
{
	private static WarehouseList mSingleton;

	private boolean isDataLoaded = false;
	private DataAccessListener listener = null;

	public static WarehouseList getInstance()
	{
		if (mSingleton == null)
		{
			mSingleton = new WarehouseList();
		}
		return mSingleton;
	}

	public static String getWarehouseName(String code)
	{
		WarehouseList list = getInstance();
		// Returns null before the data has loaded or when no warehouse has the code.
		if (list.isDataLoaded())
		{
			for (Warehouse w : list)
			{
				if (w.code.equals(code))
				{
					return w.toString();
				}
			}
		}
		return null;
	}

    public Object getData()
    {
        return this.mCollection;
    }

	@Override
	public boolean isDataLoaded()
	{
		return isDataLoaded;
	}

	@Override
	public void loadData(DataAccessListener listener)
	{
		// Stored before the fetch starts, because both callbacks call it.
		this.listener = listener;
		get(this);
	}

	@Override
	public void onDataAccessFailed(BusinessObject object, Throwable th)
	{
		listener.onDataAccessFailed(object, th);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject object)
	{
		if (object == this)
		{
			isDataLoaded = true;
			listener.onDataAccessSuccess(this);
		}
	}

	@Override
	public void onPostDataAccess()
	{
	}

	@Override
	public void onPostDataAccess(BusinessObject object)
	{
	}

	@Override
	public void onPreDataAccess()
	{
	}

	@Override
	public void onPreDataAccess(BusinessObject object)
	{
	}
}
