/*
 * Keeps one shared list of document numbering series, loaded through the inherited get and looked
 * up by code or by default flag. getInstance creates the list on first use with a blank series in
 * it. Lookups return early on an empty code rather than matching that blank entry.
 */
package b1.mobile.mbo.rensator;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

public class DocumentSeriesList  extends BaseBusinessObjectList<Series> implements DataLoadable
{

	/**
	 * Mapped to the DocumentTypeParams API property.
	 */
	@BaseApi.ApiProperty("DocumentTypeParams")
	public DocumentTypeParams Params = new DocumentTypeParams ();
	
	private static DocumentSeriesList mInstance;

    public DocumentSeriesList()
    {
    }
    
    /**
     * Creates the shared instance lazily and adds a blank series as its first entry.
     */
    public static DocumentSeriesList getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new DocumentSeriesList();
			
			//add an empty line
			Series sd = new Series();
			sd.code = "";
			sd.name = "";
			mInstance.add(sd);
		}

		return mInstance;
	}
    
    /**
     * Returns "" when no series is flagged as default.
     */
    public String getDefaultSeriesName() {
    	return (getDefaultSeries() == null) ? "" : getDefaultSeries().name;
    }

	/**
	 * Get the series marked as default.
	 * @return the default series, or null if there is none
	 */
	public Series getDefaultSeries()
	{
		// Returns the first series whose isDefault is "tYES" and skips series with a null flag;
		// the unbraced if governs the return on the next line.
		for (Series series : mCollection)
		{
			String defaultChar = series.isDefault;
			if (defaultChar != null)
			{
				if(defaultChar.equals("tYES")) 

				return series;
			}
		}

		return null;
	}
	
	/**
	 * A null or empty code returns null at once; otherwise returns the first series with an equal
	 * code, or null.
	 */
	public Series getSeriesByCode(String code)
	{
		if(TextUtils.isEmpty(code)){
			return null;
		}
		else{
			for (int i = 0; i < this.size(); i++)
			{
				Series series = this.get(i);
				if(series.code.equals(code)){
					return series;
				}
			}
			return null;
		}
	}
	
	/**
	 * Same search as getSeriesByCode, but returns the name, with "" for no match or an empty code.
	 */
	public String getSeriesNameByCode(String code)
	{
		if(TextUtils.isEmpty(code)){
			return "";
		}
		else{
			for (int i = 0; i < this.size(); i++)
			{
				Series series = this.get(i);
				if(series.code.equals(code)){
					return series.name;
				}
			}
			return "";
		}
	}
	
	public Object getData()
	{
		return mCollection;
	}

	@Override
	public boolean isDataLoaded()
	{
		// The loaded flag that a successful read sets
		return isLoaded();
	}

	@Override
	public void loadData(DataAccessListener listener)
	{
		// Delegates to the inherited get with the listener.
		this.get(listener);
	}
}
