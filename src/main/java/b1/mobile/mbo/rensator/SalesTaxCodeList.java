/*
 * Keeps one shared, lazily created list of sales tax codes with a blank entry added first. It
 * reads through DataAccessObject and loads through the inherited get.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

public class SalesTaxCodeList extends BaseBusinessObjectList<SalesTaxCode> implements DataLoadable
{
	private static SalesTaxCodeList mInstance;

	private boolean isDataLoaded;

    public SalesTaxCodeList()
    {
        isDataLoaded = false;
    }
    
    public static SalesTaxCodeList getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new SalesTaxCodeList();
			
			//add an empty line
			SalesTaxCode st = new SalesTaxCode();
			st.code = "";
			st.name = "";
			mInstance.add(st);
		}

		return mInstance;
	}

	public Object getData()
	{
		return mCollection;
	}

	@Override
	public boolean isDataLoaded()
	{
		// Reports the private flag, which the constructor sets to false.
		return isDataLoaded;
	}

	@Override
	public void loadData(DataAccessListener listener)
	{
		this.get(listener);
	}

	public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return DataAccessObject.class;
	}

}
