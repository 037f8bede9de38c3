/*
 * Activity subject with a code, a description and an activity type code, keyed by its code and
 * shown by its description.
 */
package b1.mobile.mbo.activity;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ActivitySubject extends BaseBusinessObject {

    @BaseApi.ApiProperty("Code")
    public String code;
    @BaseApi.ApiProperty("Description")
    public String description;
    @BaseApi.ApiProperty("ActivityTypeCode")
    public Long activityTypeCode;

    public Long getActivityTypeCode() {
        return activityTypeCode;
    }

    public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	@Override
    public String getKeyValue() {
        // Concatenating with "" turns a null code into the text "null".
        return "" + this.code;
    }

	public void setActivityTypeCode(Long activityTypeCode) {
		this.activityTypeCode = activityTypeCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    @Override
    public String toString() {
        // Shows the description when it is non-empty, and otherwise the code.
        return TextUtils.isEmpty(description) ? code : description;
    }
}
