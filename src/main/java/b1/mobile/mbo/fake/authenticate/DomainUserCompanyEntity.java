/*
 * Models a company choice read from JSON. generateCompanyListByJson walks the d.results array and
 * fills one entity per object by the field annotations, and toString builds the label.
 */
package b1.mobile.mbo.fake.authenticate;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.mobile.util.JsonSerializer;

public class DomainUserCompanyEntity extends BaseBusinessObject
{
	@BaseApi.ApiProperty("Name")
	public String company;
	@BaseApi.ApiProperty("Localization")
	public String localization;
	@BaseApi.ApiProperty("CompanyName")
	public String companyName;

	@Override
	public String getKeyValue()
	{
		return company;
	}

	@Override
	public String toString()
	{
		// With companyName empty or null, the label is just the company code; otherwise it reads
		// as companyName followed by the code in brackets, for example "North (N01)".
		String s = "";
		if (TextUtils.isEmpty(companyName))
		{
			s = company;
		}
		else
		{
			s = String.format("%s (%s)", companyName, company);
		}
		return s;
	}

	public static final ArrayList<DomainUserCompanyEntity> generateCompanyListByJson(String json) throws JSONException
	{
		ArrayList<DomainUserCompanyEntity> res = new ArrayList<>();
		JsonSerializer jsonEntityMapper = new JsonSerializer();

		JSONObject jsonResut = new JSONObject(json);
		// A missing d object or results array, or text that is not JSON, throws JSONException to
		// the caller instead of giving an empty list. An empty array gives an empty list.
		JSONArray results = jsonResut.getJSONObject("d").getJSONArray("results");
		for (int j = 0; j < results.length(); j++)
		{
			JSONObject result = results.getJSONObject(j);
			DomainUserCompanyEntity domainUserCompanyEntity = new DomainUserCompanyEntity();
			// Fields are filled by their ApiProperty names, so Name becomes company.
			jsonEntityMapper.fillEntity(domainUserCompanyEntity, result);
			res.add(domainUserCompanyEntity);
		}
		return res;
	}

}
