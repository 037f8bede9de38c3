/*
 * Keeps one shared list of KeyDescriptorWrap entries built from an ItemCollection, and reports
 * itself as loaded from the start.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.ItemCollection;

import java.util.List;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class KeyDescriptorWrapList	extends 	BaseBusinessObjectList<KeyDescriptorWrap> 
									implements 	DataLoadable {

	private boolean isDataLoaded	= true;
	private static KeyDescriptorWrapList 	mSingleton;
	
	public static KeyDescriptorWrapList getInstance() {
		if (mSingleton == null) {
			mSingleton = new 	KeyDescriptorWrapList();
		}
		return mSingleton;
	}
	
	
	// DataLoadable Implementation
	@Override
	public void loadData(DataAccessListener listener) {
		
	}

	/**
	 * Rebuilds the list from scratch, keeping the order of the items. Each item's code becomes the
	 * key, its description the description and its source the tag, and the items are cast
	 * unchecked to a list of ItemCollection.Item.
	 */
	public void setData(ItemCollection data) {
		mCollection.clear();
		List<ItemCollection.Item> items = (List<ItemCollection.Item>) data.getItems();
		for(ItemCollection.Item item : items){
			mCollection.add(new KeyDescriptorWrap(item.code, item.description, item.source));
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
