package b1.mobile.mbo.user;

import b1.mobile.dao.DataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import dataaccess.DataAccess;

/**
 * Employee fields map to the API names in the ApiField annotations and are read through
 * DataAccessObject.
 */
public class Employee extends BaseBusinessObject  {

	@BaseApi.ApiField("ApplicationUserID")
	public String ApplicationUserID;
	@BaseApi.ApiField("EmployeeID")
	public String EmployeeID;
	@BaseApi.ApiField("SalesPersonCode")
	public String SalesPersonCode;
	
	@Override
	public Class<? extends DataAccess> getReadDataAccessClass() {
		return DataAccessObject.class;
	}
}
