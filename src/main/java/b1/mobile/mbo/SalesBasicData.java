/*
 * Keeps one shared instance of sales basic data: a code, a name and two dashboard strings. When
 * the network is available, get loads through the cache base class; otherwise it reads the values
 * that save last wrote to user preferences and reports success at once. A code of -1 marks "no
 * code" in memory and in storage, and clear returns the instance to that state.
 */
package b1.mobile.mbo;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.CacheBusinessObject;
import app.mobile.util.NetworkUtils;
import app.prefs.PreferenceStore;
import app.prefs.UserPreferences;

import b1.mobile.dao.DataAccessListener;

public class SalesBasicData extends CacheBusinessObject {

    /**
     * Preference keys under which save writes the fields and getOfflineData reads them back.
     */
    private static final String ADVANCE_DASHBORD_TAG = "ADVANCE_DASHBORD_TAG";
    private static final String CODE_TAG = "CODE_TAG";
    private static final String CUSTOMER_ADVANCED_DASH_BOARD_TAG = "CUSTOMER_ADVANCED_DASH_BOARD_TAG";

    private static final String NAME_TAG = "NAME_TAG";
    @BaseApi.ApiProperty("AdvancedDashBoard")
    public String AdvancedDashBoard;
    @BaseApi.ApiProperty("Code")
    public Long Code;
    @BaseApi.ApiProperty("CustomerAdvancedDashBoard")
    public String customerAdvancedDashBoard;
    /**
     * Has no ApiProperty, so it is not filled from an API field.
     */
    public Long id;
    @BaseApi.ApiProperty("Name")
    public String Name;

    /**
     * -1 marks "no code" until data is loaded.
     */
    public SalesBasicData() {
        Code = -1L;
    }

    public SalesBasicData(Long id, Long code, String name, String advancedDashBoard, String customerAdvancedDashBoard) {
        this.id = id;
        Code = code;
        Name = name;
        AdvancedDashBoard = advancedDashBoard;
        this.customerAdvancedDashBoard = customerAdvancedDashBoard;
    }

    /**
     * The holder class is initialized on first use, so the instance is created once, on the first
     * call, and class initialization makes that creation thread-safe.
     */
    public static SalesBasicData getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A missing stored code falls back to "-1", giving Code -1. setLoaded marks the object as
     * loaded even when nothing was saved before.
     */
    private void getOfflineData() {
        PreferenceStore pre = UserPreferences.getInstance();
        Code = Long.parseLong(pre.getString(CODE_TAG, "-1"));
        Name = pre.getString(NAME_TAG);
        AdvancedDashBoard = pre.getString(ADVANCE_DASHBORD_TAG);
        customerAdvancedDashBoard = pre.getString(CUSTOMER_ADVANCED_DASH_BOARD_TAG);
        setLoaded();
    }

    /**
     * Resets the fields to the same values the no-argument constructor leaves.
     */
    @Override
    public void clear() {
        super.clear();
        Code = -1L;
        Name = null;
        AdvancedDashBoard = null;
        customerAdvancedDashBoard = null;
    }

    /**
     * Offline, the listener is called on the current thread with this instance, after the stored
     * values are loaded; a null listener is allowed.
     */
    @Override
    public void get(DataAccessListener listener) {
        if (NetworkUtils.isNetworkAvailable()) {
            super.get(listener);
        } else {
            getOfflineData();
            if (listener != null) {
                listener.onDataAccessSuccess(this);
            }
        }
    }

    public String getAdvancedDashBoard() {
        return AdvancedDashBoard;
    }

    public Long getCode() {
        return Code;
    }

    public String getCustomerAdvancedDashBoard() {
        return customerAdvancedDashBoard;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    /**
     * Writes the four values under the keys getOfflineData reads, so a later offline get restores
     * them.
     */
    @Override
    public void save() {
        PreferenceStore pre = UserPreferences.getInstance();
        // The code is stored as text. A null code is stored as -1, the "no code" value.
        pre.putString(CODE_TAG, (Code == null ? -1L : Code) + "");
        pre.putString(NAME_TAG, Name);
        pre.putString(ADVANCE_DASHBORD_TAG, AdvancedDashBoard);
        pre.putString(CUSTOMER_ADVANCED_DASH_BOARD_TAG, customerAdvancedDashBoard);
    }

    public void setAdvancedDashBoard(String advancedDashBoard) {
        AdvancedDashBoard = advancedDashBoard;
    }

    public void setCode(Long code) {
        Code = code;
    }

    public void setCustomerAdvancedDashBoard(String customerAdvancedDashBoard) {
        this.customerAdvancedDashBoard = customerAdvancedDashBoard;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    private static abstract class InstanceHolder {
        private static final SalesBasicData instance = new SalesBasicData();
    }
}
