/*
 * Industry record read from the API, with code, name and description each bound to its API
 * property by annotation. The code's decimal text is the key value, and the name is the string
 * form.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class Industry extends BaseBusinessObject {
	@BaseApi.ApiProperty("IndustryCode")
	public Long industryCode;
	@BaseApi.ApiProperty("IndustryName")
	public String industryName;
	@BaseApi.ApiProperty("IndustryDescription")
	public String industryDescription;

	public Industry() {
	};

	public Industry(Long industryCode, String industryName,
			String industryDescription) {
		this.industryCode = industryCode;
		this.industryName = industryName;
		this.industryDescription = industryDescription;
	}

	public Long getIndustryCode() {
		return this.industryCode;
	}

	public String getIndustryDescription() {
		return this.industryDescription;
	}

	public String getIndustryName() {
		return this.industryName;
	}

	@Override
	public String getKeyValue() {
		// The key is the code as decimal text, for example code 12 gives "12". A null code throws
		// NullPointerException.
		return industryCode.toString();
	}

	public void setIndustryCode(Long code) {
		this.industryCode = code;
	};

	public void setIndustryDescription(String desc) {
		this.industryDescription = desc;
	};

	public void setIndustryName(String name) {
		this.industryName = name;
	};

	public String toString() {
		return this.industryName;
	}
}
