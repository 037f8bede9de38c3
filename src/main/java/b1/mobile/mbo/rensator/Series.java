/*
 * Maps one document numbering series from the API, including its default and manual flags and its
 * number counters. Instances fill DocumentSeriesList, which finds the default series by isDefault
 * and looks series up by code. toString and getKeyValue both use the name.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.android.AppContext;
import b1.mobile.dao.DataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

import b1.mobile.dao.DataAccess;

public class Series extends BaseBusinessObject
{
	@BaseApi.ApiProperty("Series")
	public String code;

	@BaseApi.ApiProperty("Name")
	public String name;

	@BaseApi.ApiProperty("IsDefault")
	public String isDefault;
	
	@BaseApi.ApiProperty("DocumentTypeParams")
	public DocumentTypeParams Params = new DocumentTypeParams ();


	@BaseApi.ApiProperty("IsManual")
	public String IsManual;
	
	@BaseApi.ApiProperty("GroupCode")
	public String GroupCode;

	@BaseApi.ApiProperty("LastNumber")
	public String LastNumber;
	
	@BaseApi.ApiProperty("SeriesType")
	public String SeriesType;
	
	@BaseApi.ApiProperty("NextNumber")
	public String NextNumber;
	
	@BaseApi.ApiProperty("Locked")
	public String Locked;
	
	/**
	 * Once the EULA is accepted, the IsManual flag decides and is true only for "tYES"; before
	 * that, a series counts as manual when LastNumber is empty.
	 */
	public boolean IsManual()
	{
		if(AppContext.isEulaAccepted())
			return IsManual.equals("tYES");
		else
			return StringUtils.isEmpty(LastNumber);
	}
	
	public String toString()
	{
		return name;
	}
	
	@Override
	public String getKeyValue()
	{
		return this.name;
	}

	@Override
	public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return DataAccessObject.class;
	}
}
