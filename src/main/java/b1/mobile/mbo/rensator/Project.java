/*
 * Maps a project's code and name from the API; toString shows "code - name", or only the name when
 * the code is empty, and the key value is the code.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

public class Project extends BaseBusinessObject
{
	@BaseApi.ApiProperty("Code")
	public String code;

	@BaseApi.ApiProperty("Name")
	public String name;

	public String toString()
	{
	    return StringUtils.isEmpty(code) ? name : code + " - " + name;
	}

	public String getKeyValue()
	{
		return this.code;
	}
}
