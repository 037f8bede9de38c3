/*
 * Holds one shared, in-memory list of Address objects. Callers fill it with setData and read it
 * back through getData, and it reports itself as loaded from the start.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.Address;

import java.util.List;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class AddressList
	extends 	BaseBusinessObjectList<Address> 
	implements 	DataLoadable 

{

	private boolean isDataLoaded	= true;
	private static AddressList 	mSingleton;
	
	/**
	 * Creates the instance on the first call; every later call returns that same instance.
	 */
	public static AddressList getInstance() {
		if (mSingleton == null) {
			mSingleton = new 	AddressList();
		}
		return mSingleton;
	}
	
	// DataLoadable Implementation
	@Override
	public void loadData(DataAccessListener listener) {
		
	}

	/**
	 * Replaces the contents by clearing first and then copying in every element of data.
	 */
	public void setData(List<Address> data) {
		mCollection.clear();
		mCollection.addAll(data);
	}

	/**
	 * Returns the backing collection itself, typed as Object, not a copy.
	 */
	public Object getData() {
		return mCollection;
	}

	@Override
	public boolean isDataLoaded() {
		return isDataLoaded;		
	}

}
