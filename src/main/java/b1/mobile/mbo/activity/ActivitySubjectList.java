/*
 * List of activity subjects that carries an activity type code as the ActivityType API property;
 * the code is set at construction and can be changed later.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObjectList;

public class ActivitySubjectList extends BaseBusinessObjectList<ActivitySubject> {

    @BaseApi.ApiProperty("ActivityType")
    public Long activityTypeCode;

    public ActivitySubjectList(Long activityType) {
        this.activityTypeCode = activityType;
    }

    public Long getActivityTypeCode() {
        return activityTypeCode;
    }

    public void setActivityTypeCode(Long activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }
}
