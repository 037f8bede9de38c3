/*
 * Holds the service module's per-user settings as one shared object and keeps an offline copy of
 * them in user preferences. getInstance hands out a single lazily built instance whose id is fixed
 * at 1, and queryStatement turns that id into a where clause for the cached row. When the device
 * is online, get leaves loading to the base class; when offline, it fills every field from
 * preferences instead. save writes the same fields back under the same keys, so values saved
 * earlier are what an offline get sees.
 */
package b1.mobile.mbo.service;

import app.mobile.util.NetworkUtils;
import app.prefs.PreferenceStore;
import app.prefs.UserPreferences;
import b1.mobile.dao.greendao.ServiceBasicDataDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.CacheBusinessObject;
import b1.mobile.dao.DataAccessListener;

public class ServiceBasicData extends CacheBusinessObject {

    public String getTechnicianSettingsGroupCode() {
        return technicianSettingsGroupCode;
    }

    public void setTechnicianSettingsGroupCode(String technicianSettingsGroupCode) {
        this.technicianSettingsGroupCode = technicianSettingsGroupCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    @BaseApi.ApiProperty(value = "UserCode")
    public String userCode;
    @BaseApi.ApiProperty(value = "TechnicianSettingsGroupCode")
    public String technicianSettingsGroupCode;

    /**
     * Settings are kept as the raw strings received, not as booleans; only multiple schedulings
     * and unique serial number have helper checks below.
     */
    public String getAdvancedDashBoard() {
        return advancedDashBoard;
    }

    public String getEnableMultipleSchedulings() {
        return enableMultipleSchedulings;
    }

    @BaseApi.ApiProperty(value = "AdvancedDashBoard")
    public String advancedDashBoard;

    public String getCountry() {
        return country;
    }

    @BaseApi.ApiProperty(value = "Country")
    public String country;

    public String getCustomizedGroup() {
        return customizedGroup;
    }

    @BaseApi.ApiProperty(value = "CustomizedGroup")
    public String customizedGroup;

    public String getEnableActualDuration() {
        return enableActualDuration;
    }

    @BaseApi.ApiProperty(value = "EnableActualDuration")
    public String enableActualDuration;

    public String getEnableEditTime() {
        return enableEditTime;
    }

    @BaseApi.ApiProperty(value = "EnableEditTime")
    public String enableEditTime;

    public String getEnableFollowup() {
        return enableFollowup;
    }

    @BaseApi.ApiProperty(value = "EnableFollowup")
    public String enableFollowup;

    /**
     * Only the exact text "tNO" gives true, and any other value gives false. The field must be
     * non-null, since equals is called on it, so call this only after get, copyFrom or the setter
     * has filled it.
     */
    public boolean isNotEnableMultipleSchedulings() {
        return enableMultipleSchedulings.equals("tNO");
    }

    @BaseApi.ApiProperty(value = "EnableMultipleSchedulings")
    public String enableMultipleSchedulings;

    public String getEnableReject() {
        return enableReject;
    }

    @BaseApi.ApiProperty(value = "EnableReject")
    public String enableReject;

    public String getEnableResign() {
        return enableResign;
    }

    @BaseApi.ApiProperty(value = "EnableResign")
    public String enableResign;

    public String getEnableSignature() {
        return enableSignature;
    }

    @BaseApi.ApiProperty(value = "EnableSignature")
    public String enableSignature;

    public String getEnableStarRating() {
        return enableStarRating;
    }

    @BaseApi.ApiProperty(value = "EnableStarRating")
    public String enableStarRating;

    public Long getId() {
        return id;
    }

    public String getTechnicianID() {
        return technicianID;
    }

    @BaseApi.ApiProperty(value = "TechnicianID")
    public String technicianID;

    public String getUniqueSerialNo() {
        return uniqueSerialNo;
    }

    @BaseApi.ApiProperty(value = "UniqueSerialNo")
    public String uniqueSerialNo;

    /**
     * Reached only through InstanceHolder. id starts at 1 so that queryStatement addresses one
     * fixed row, and the group code starts at "-1" rather than null until real data arrives.
     */
    private ServiceBasicData() {
        id =  1L;
        technicianSettingsGroupCode = "-1";
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds instance, the first time
     * getInstance touches it. Class initialization runs once, so every caller shares one object.
     */
    private abstract static class InstanceHolder {
        private static final ServiceBasicData instance = new ServiceBasicData();
    }

    /**
     * Sets every stored field from the arguments and creates an object separate from the shared
     * instance; id is taken as given rather than forced to 1.
     */
    public ServiceBasicData(Long id, String userCode, String technicianSettingsGroupCode, String advancedDashBoard, String country, String customizedGroup, String enableActualDuration, String enableEditTime, String enableFollowup, String enableMultipleSchedulings, String enableReject, String enableResign, String enableSignature, String enableStarRating, String technicianID, String uniqueSerialNo) {
        this.id = id;
        this.userCode = userCode;
        this.technicianSettingsGroupCode = technicianSettingsGroupCode;
        this.advancedDashBoard = advancedDashBoard;
        this.country = country;
        this.customizedGroup = customizedGroup;
        this.enableActualDuration = enableActualDuration;
        this.enableEditTime = enableEditTime;
        this.enableFollowup = enableFollowup;
        this.enableMultipleSchedulings = enableMultipleSchedulings;
        this.enableReject = enableReject;
        this.enableResign = enableResign;
        this.enableSignature = enableSignature;
        this.enableStarRating = enableStarRating;
        this.technicianID = technicianID;
        this.uniqueSerialNo = uniqueSerialNo;
    }

    public static ServiceBasicData getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Preference keys used by both save and getOfflineData. Each field must use the same key in
     * both methods, and renaming a key leaves values saved under the old key unread.
     */
    private static final String ADVANCE_DASHBORD_TAG = "ADVANCE_DASHBORD_TAG";
    private static final String COUNTRY_TAG = "COUNTRY_TAG";
    private static final String CUSTOMIXED_GROUP_TAG = "CUSTOMIXED_GROUP_TAG";
    private static final String ENABLE_ACTUAL_DURATION_TAG = "ENABLE_ACTUAL_DURATION_TAG";
    private static final String ENABLE_EDIT_TIME_TAG = "ENABLE_EDIT_TIME_TAG";
    private static final String ENABLE_FOLLOW_UP_TAG = "ENABLE_FOLLOW_UP_TAG";
    private static final String ENABLE_MULTIPLE_SCHEDULINGS_TAG = "ENABLE_MULTIPLE_SCHEDULINGS_TAG";
    private static final String ENABLE_REJECT_TAG = "ENABLE_REJECT_TAG";
    private static final String ENABLE_RESIGN_TAG = "ENABLE_RESIGN_TAG";
    private static final String ENABLE_SIGNATURE_TAG = "ENABLE_SIGNATURE_TAG";
    private static final String ENABLE_STAR_RATING_TAG = "ENABLE_STAR_RATING_TAG";
    private static final String ENABLE_TECHNICIAN_ID_TAG = "ENABLE_TECHNICIAN_ID_TAG";
    private static final String ENABLE_UNIQUESERIAL_NO_TAG = "ENABLE_UNIQUESERIAL_NO_TAG";
    private static final String USER_CODE_TAG = "USER_CODE_TAG";
    private static final String TECHNICIAN_SETTINGS_GROUP_CODE_TAG = "TECHNICIAN_SETTINGS_GROUP_CODE_TAG";

    /**
     * Changing id changes the row queryStatement selects: setId(3) makes it compare the id column
     * with 3.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Private, and called only from the offline branch of get. It reads every field under the key
     * that save writes for it, then marks the object loaded through setLoaded even though no
     * server or database read took place.
     */
    private void getOfflineData() {
        PreferenceStore prefsStore = UserPreferences.getInstance();
        userCode = prefsStore.getString(USER_CODE_TAG);
        technicianSettingsGroupCode = prefsStore.getString(TECHNICIAN_SETTINGS_GROUP_CODE_TAG);
        advancedDashBoard = prefsStore.getString(ADVANCE_DASHBORD_TAG);
        country = prefsStore.getString(COUNTRY_TAG);
        customizedGroup = prefsStore.getString(CUSTOMIXED_GROUP_TAG);
        enableActualDuration = prefsStore.getString(ENABLE_ACTUAL_DURATION_TAG);
        enableEditTime = prefsStore.getString(ENABLE_EDIT_TIME_TAG);
        enableFollowup = prefsStore.getString(ENABLE_FOLLOW_UP_TAG);
        enableMultipleSchedulings = prefsStore.getString(ENABLE_MULTIPLE_SCHEDULINGS_TAG);
        enableReject = prefsStore.getString(ENABLE_REJECT_TAG);
        enableResign = prefsStore.getString(ENABLE_RESIGN_TAG);
        enableSignature = prefsStore.getString(ENABLE_SIGNATURE_TAG);
        enableStarRating = prefsStore.getString(ENABLE_STAR_RATING_TAG);
        technicianID = prefsStore.getString(ENABLE_TECHNICIAN_ID_TAG);
        uniqueSerialNo = prefsStore.getString(ENABLE_UNIQUESERIAL_NO_TAG);

        setLoaded();
    }

    /**
     * Returns true only for the exact text "usn_None". Like isNotEnableMultipleSchedulings, it
     * calls equals on the field, so uniqueSerialNo must be non-null.
     */
    public boolean isUniqueSerialNoNone() {
        return uniqueSerialNo.equals("usn_None");
    }

    public void setAdvancedDashBoard(String advancedDashBoard) {
        this.advancedDashBoard = advancedDashBoard;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomizedGroup(String customizedGroup) {
        this.customizedGroup = customizedGroup;
    }

    public void setEnableActualDuration(String enableActualDuration) {
        this.enableActualDuration = enableActualDuration;
    }

    public void setEnableEditTime(String enableEditTime) {
        this.enableEditTime = enableEditTime;
    }

    public void setEnableFollowup(String enableFollowup) {
        this.enableFollowup = enableFollowup;
    }

    public void setEnableMultipleSchedulings(String enableMultipleSchedulings) {
        this.enableMultipleSchedulings = enableMultipleSchedulings;
    }

    public void setEnableReject(String enableReject) {
        this.enableReject = enableReject;
    }

    public void setEnableResign(String enableResign) {
        this.enableResign = enableResign;
    }

    public void setEnableSignature(String enableSignature) {
        this.enableSignature = enableSignature;
    }

    public void setEnableStarRating(String enableStarRating) {
        this.enableStarRating = enableStarRating;
    }

    public void setTechnicianID(String technicianID) {
        this.technicianID = technicianID;
    }

    public void setUniqueSerialNo(String uniqueSerialNo) {
        this.uniqueSerialNo = uniqueSerialNo;
    }

    @Override
    public void get(DataAccessListener listener) {
        // The data source is chosen by connectivity at the moment of the call.
        if (NetworkUtils.isOnline()) {
            // Online, the base class performs the load and decides when the listener hears back.
            super.get(listener);
        } else {
            // Offline, preferences are read synchronously on the caller's thread and success is
            // reported at once; this path has no failure callback.
            getOfflineData();
            // A null listener is allowed: the fields are still loaded, just without notification.
            if (listener != null) {
                listener.onDataAccessSuccess(this);
            }
        }
    }

    @Override
    public void save() {
        // Writes to preferences only and does not call super.save. The key for each field must
        // match the one read in getOfflineData.
        PreferenceStore prefsStore = UserPreferences.getInstance();
        prefsStore.putString(USER_CODE_TAG, userCode);
        prefsStore.putString(TECHNICIAN_SETTINGS_GROUP_CODE_TAG, technicianSettingsGroupCode);
        prefsStore.putString(ADVANCE_DASHBORD_TAG, advancedDashBoard);
        prefsStore.putString(COUNTRY_TAG, country);
        prefsStore.putString(CUSTOMIXED_GROUP_TAG, customizedGroup);
        prefsStore.putString(ENABLE_ACTUAL_DURATION_TAG, enableActualDuration);
        prefsStore.putString(ENABLE_EDIT_TIME_TAG, enableEditTime);
        prefsStore.putString(ENABLE_FOLLOW_UP_TAG, enableFollowup);
        prefsStore.putString(ENABLE_MULTIPLE_SCHEDULINGS_TAG, enableMultipleSchedulings);
        prefsStore.putString(ENABLE_REJECT_TAG, enableReject);
        prefsStore.putString(ENABLE_RESIGN_TAG, enableResign);
        prefsStore.putString(ENABLE_SIGNATURE_TAG, enableSignature);
        prefsStore.putString(ENABLE_STAR_RATING_TAG, enableStarRating);
        prefsStore.putString(ENABLE_TECHNICIAN_ID_TAG, technicianID);
        prefsStore.putString(ENABLE_UNIQUESERIAL_NO_TAG, uniqueSerialNo);
    }

    @Override
    public String queryStatement() {
        // Builds a where clause from the DAO's id column name and the current id; with the shared
        // instance's id of 1 it yields "<column> = 1".
        return String.format("%s = %s", ServiceBasicDataDao.Properties.id.columnName, id);
    }

    @Override
    public void copyFrom(BaseBusinessObject source) {
        // Base-class state is copied first, then the fields below. A source of any other type gets
        // only the base part copied.
        super.copyFrom(source);
        if (source instanceof ServiceBasicData) {
            ServiceBasicData other = (ServiceBasicData) source;

            // id is copied too, so after copying into the shared instance, queryStatement follows
            // the source's id instead of 1.
            id = other.id;
            advancedDashBoard = other.advancedDashBoard;
            country = other.country;
            customizedGroup = other.customizedGroup;
            enableActualDuration = other.enableActualDuration;
            enableEditTime = other.enableEditTime;
            enableFollowup = other.enableFollowup;
            enableMultipleSchedulings = other.enableMultipleSchedulings;
            enableReject = other.enableReject;
            enableResign = other.enableResign;
            enableSignature = other.enableSignature;
            enableStarRating = other.enableStarRating;
            technicianID = other.technicianID;
            technicianSettingsGroupCode = other.technicianSettingsGroupCode;
            uniqueSerialNo = other.uniqueSerialNo;
            userCode = other.userCode;
        }
    }

    public Long id;

}
