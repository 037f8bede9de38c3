/*
 * Holds one shared, in-memory list of Contact objects. Callers fill it with setData and read it
 * through getData, and it reports itself as loaded from the start.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.Contact;

import java.util.List;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class ContactList extends BaseBusinessObjectList<Contact> implements DataLoadable {

	private boolean isDataLoaded = true;

	private static ContactList	mSingleton;
	
	/**
	 * Creates the instance on the first call; every later call returns that same instance.
	 */
	public static ContactList getInstance() {
		if (mSingleton == null) {
			mSingleton = 	new		ContactList();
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
	public void setData(List<Contact> data) {
		mCollection.clear();
		mCollection.addAll(data);
	}

	public Object getData() {
		return mCollection;
	}

	@Override
	public boolean isDataLoaded() {
		return isDataLoaded;
	}
}
