/*
 * Keeps one shared list of ValidValuesMD entries. setData fills it, and setUdfIndex then stamps
 * one index on every entry held at that moment.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.udf.ValidValuesMD;

import java.util.Iterator;
import java.util.List;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class ValidValuesMDList extends BaseBusinessObjectList<ValidValuesMD> implements DataLoadable {
	
	private boolean isDataLoaded = true;

	private static ValidValuesMDList mSingleton;
	
	public static ValidValuesMDList getInstance() {
		if (mSingleton == null) {
			mSingleton = new 	ValidValuesMDList();
		}
		return mSingleton;
	}

	@Override
	public void loadData(DataAccessListener listener) {
	}

	public void setData(List<ValidValuesMD> data) {
		mCollection.clear();
		mCollection.addAll(data);
	}

	/**
	 * Only entries present now get the index, overwriting any earlier one, so call this after
	 * setData. On an empty list it does nothing.
	 */
	public void setUdfIndex(int index) {
		Iterator<ValidValuesMD> iter = mCollection.iterator();
		while (iter.hasNext()) {
			ValidValuesMD item = iter.next();
			item.udfIndex = index;
		}
	}

	public Object getData() {
		return mCollection;
	}

	@Override
	public boolean isDataLoaded() {
		return isDataLoaded;
	}
}
