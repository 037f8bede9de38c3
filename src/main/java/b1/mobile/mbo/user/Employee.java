package b1.mobile.mbo.user;

import b1.mobile.dao.DataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

/**
 * Employee fields map to the API names in the ApiProperty annotations and are read through
 * DataAccessObject.
 */
public class Employee extends BaseBusinessObject  {

	@BaseApi.ApiProperty("ApplicationUserID")
	public String ApplicationUserID;
	@BaseApi.ApiProperty("EmployeeID")
	public String EmployeeID;
	@BaseApi.ApiProperty("SalesPersonCode")
	public String SalesPersonCode;
	
	@Override
	public Class<? extends DataAccess> getReadDataAccessClass() {
		return DataAccessObject.class;
	}
}
