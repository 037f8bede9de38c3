/*
 * Keeps one shared list of Module entries, filled by setData or by one of two fixed, localized
 * menus: init for the main module list and initForUDFSettings for UDF settings. Whichever of these
 * is called last decides the contents, and the list reports itself as loaded from the start.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.DataLoadable;

public class ModuleList 	extends	BaseBusinessObjectList<Module> 
						implements DataLoadable {
	private boolean isDataLoaded	= true;
	private static ModuleList mSingleton;
	
	public static ModuleList getInstance() {
		if (mSingleton == null) {
			mSingleton = new ModuleList();
		}
		return mSingleton;
	}

	// DataLoadable Implementation
	@Override
	public void loadData(DataAccessListener listener) {

	}

	/**
	 * Replaces the contents with exactly the given modules.
	 */
	public void setData(List<Module> data) {
		mCollection.clear();
		mCollection.addAll(data);
	}
	
	/**
	 * Replaces the contents with seven modules in a fixed order. Each name is looked up now, so
	 * the keys follow the locale in force at call time.
	 */
	public void init(){
		mCollection.clear();
		List<Module> data = new ArrayList<>();
		data.add(new Module(ResourceUtil.getStringById(R.string.ACTIVITIES)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_ORDERS)));
		data.add(new Module(ResourceUtil.getStringById(R.string.INVENTORY)));
		data.add(new Module(ResourceUtil.getStringById(R.string.DELIVERY_13)));
		data.add(new Module(ResourceUtil.getStringById(R.string.INVOICE)));
		mCollection.addAll(data);
	}
	
	/**
	 * Replaces the contents with eight modules in a fixed order. Compared with init, it adds
	 * business partner and items and leaves out inventory.
	 */
	public void initForUDFSettings(){
		mCollection.clear();
		List<Module> data = new ArrayList<>();
		data.add(new Module(ResourceUtil.getStringById(R.string.ACTIVITIES)));
		data.add(new Module(ResourceUtil.getStringById(R.string.BUSINESS_PARTNER)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS)));
		data.add(new Module(ResourceUtil.getStringById(R.string.SALES_ORDERS)));
		data.add(new Module(ResourceUtil.getStringById(R.string.ITEMS)));
		data.add(new Module(ResourceUtil.getStringById(R.string.DELIVERY_13)));
		data.add(new Module(ResourceUtil.getStringById(R.string.INVOICE)));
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
