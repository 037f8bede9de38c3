/*
 * Keeps one shared list of State objects that callers fill with setData. Unlike the other lists
 * here, it marks itself loaded through the inherited setLoaded.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.State;

import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;

public class StateWrapList
	extends 	BaseBusinessObjectList<State>
{

	private static StateWrapList 	mSingleton;
	
	public static StateWrapList getInstance() {
		if (mSingleton == null) {
			mSingleton = new 	StateWrapList();
		}
		return mSingleton;
	}
	
	public void loadData(DataAccessListener listener) {
		
	}

	public void setData(ArrayList<State> data) {
		// A null argument leaves the previous states in place, yet the list is still marked
		// loaded.
		if(data != null){
			mCollection.clear();
			mCollection.addAll(data);
		}
		setLoaded();
	}

	public Object getData() {
		return mCollection;
	}
}
