/*
 * Holds one check-in line of an activity: a line number, date, time, location text, coordinates
 * and the handler's id and name. checkValid counts a line as valid only when both date and time
 * are non-blank, and getDateTime joins the two only in that case. copyFrom runs the base copy
 * first and then copies every field, but only from another ActivityCheckIn.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

/**
 * One check-in line of an activity. activityCode has no ApiProperty, so it is not mapped to an API
 * field.
 */
public class ActivityCheckIn extends BaseBusinessObject {
	public Long activityCode;
	@BaseApi.ApiProperty("LineNumber")
	public Long lineNumber;
	@BaseApi.ApiProperty("Date")
	public String date;
	@BaseApi.ApiProperty("Time")
	public String time;
	@BaseApi.ApiProperty("Location")
	public String location;
	@BaseApi.ApiProperty("Longitude")
	public Double longitude;
	@BaseApi.ApiProperty("Latitude")
	public Double latitude;
	@BaseApi.ApiProperty("HandledBy")
	public Long handledBy;
	@BaseApi.ApiProperty("HandledByName")
	public String handledByName;

	/**
	 * The parameter order differs from the field order: handledBy and its name come before date,
	 * time and location, so callers must pass arguments in this order.
	 */
	public ActivityCheckIn(Long activityCode, Long lineNumber, Long handledBy, String handlebyName, String date,
						   String time, String location, Double longitude, Double latitude) {
		this.activityCode = activityCode;
		this.lineNumber = lineNumber;
		this.date = date;
		this.time = time;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.handledBy = handledBy;
		this.handledByName = handlebyName;
	}

	public ActivityCheckIn() {
	}

	/**
	 * Only date and time are checked; location, coordinates and handler may be empty.
	 */
	public boolean checkValid() {
		return !StringUtils.isBlank(date) && !StringUtils.isBlank(time);
	}

	/**
	 * For a source of any other type, only the base class copy is done and these fields are left
	 * unchanged.
	 */
	@Override
	public void copyFrom(BaseBusinessObject data) {
		super.copyFrom(data);
		if (data instanceof ActivityCheckIn) {
			ActivityCheckIn mbo = (ActivityCheckIn) data;
			activityCode = mbo.activityCode;
			lineNumber = mbo.lineNumber;
			date = mbo.date;
			time = mbo.time;
			location = mbo.location;
			longitude = mbo.longitude;
			latitude = mbo.latitude;
			handledBy = mbo.handledBy;
			handledByName = mbo.handledByName;
		}
	}

	public Long getActivityCode() {
		return activityCode;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Example: date "D" and time "T" give "D T"; if either is blank, the result is "".
	 */
	public String getDateTime() {
		if (checkValid()) {
			return String.format("%s %s", date, time);
		} else {
			return "";
		}
	}

	public Long getHandledBy() {
		return handledBy;
	}

	public String getHandledByName() {
		return handledByName;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Long getLineNumber() {
		return lineNumber;
	}

	public String getLocation() {
		return location;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getTime() {
		return time;
	}

	public void setActivityCode(Long activityCode) {
		this.activityCode = activityCode;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHandledBy(Long handledBy) {
		this.handledBy = handledBy;
	}

	public void setHandledByName(String handledByName) {
		this.handledByName = handledByName;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLineNumber(Long lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
