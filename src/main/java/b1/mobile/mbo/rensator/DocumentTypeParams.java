/*
 * Carries a document type and subtype as two API properties read through DataAccessObject;
 * DocumentSeriesList and Series each hold one as their Params field.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.dao.DataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

public class DocumentTypeParams extends BaseBusinessObject 
{
	@BaseApi.ApiProperty(value="Document")
	public String Document;
	
	@BaseApi.ApiProperty(value="DocumentSubType")
	public String DocumentSubType;

	@Override
	public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return DataAccessObject.class;
	}
}
