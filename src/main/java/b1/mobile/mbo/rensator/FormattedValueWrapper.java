/*
 * Pairs a raw value with its formatted text. Setting from a plain string puts the same string in
 * both fields, while setting from another wrapper copies each of its two fields.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

/**
 *  Holds a raw value together with its formatted representation.
 */
public class FormattedValueWrapper extends BaseBusinessObject
{

	@BaseApi.ApiProperty("FormattedValue")
	public String FormattedValue;

	@BaseApi.ApiProperty("Value")
	public String Value;

	@Override
	public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return null;
	}

	public void setValue(String value)
	{
		Value = value;
		FormattedValue = value;
	}

	public void setValue(FormattedValueWrapper value)
	{
		Value = value.Value;
		FormattedValue = value.FormattedValue;
	}

}
