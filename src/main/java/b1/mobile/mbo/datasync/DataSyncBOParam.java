/*
 * Holds the filter settings for one sync type, sent to the server as named JSON properties. Yes/no
 * flags are kept as the strings tYES and tNO, and the boolean accessors convert both ways. A
 * filter is either a code range or a set of groups. resetFromToDesc builds the display text for
 * the range, and isValid accepts either kind of filter.
 */
package b1.mobile.mbo.datasync;

import android.text.TextUtils;

import b1.DataSyncTypes;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

import org.json.JSONException;

public class DataSyncBOParam extends BaseBusinessObject {
    /**
     * 选择类型，BP或Item等
     */
    @BaseApi.ApiProperty("Type")
    public String type;

    @BaseApi.ApiProperty("Name")
    public String name;

    /**
     * Defaults: sync not requested, all records wanted.
     */
    @BaseApi.ApiProperty("IsSyncDataNeeded")
    public String isSyncDataNeeded = "tNO";

    @BaseApi.ApiProperty("All")
    public String isAllNeeded = "tYES";

    @BaseApi.ApiProperty("CodeFrom")
    public String from;

    @BaseApi.ApiProperty("CodeTo")
    public String to;

    @BaseApi.ApiProperty("GroupNames")
    public String groupNames;

    @BaseApi.ApiProperty("Groups")
    public String groupCodes;

    @BaseApi.ApiProperty("FromToDesc")
    public String fromToDesc;


    public DataSyncBOParam(String type) {
        this.type = type;
        // Assigned after type so the name lookup can read it.
        this.name = DataSyncTypes.getTypeName(this);
    }

    public boolean getIsSyncDataNeededBoolean() {
        return isSyncDataNeeded.equals("tYES");
    }

    public void setIsSyncDataNeededBoolean(boolean isSyncDataNeeded) {
        this.isSyncDataNeeded = isSyncDataNeeded ? "tYES" : "tNO";
    }

    public boolean getIsAllNeededBoolean() {
        return isAllNeeded.equals("tYES");
    }

    public void setIsAllNeededBoolean(boolean isAllNeeded) {
        this.isAllNeeded = isAllNeeded ? "tYES" : "tNO";
    }

    /**
     * Restores the unfiltered state; type, name and isSyncDataNeeded are left unchanged.
     */
    public void clearParam() {
        isAllNeeded = "tYES";
        from = "";
        to = "";
        groupNames = "";
        groupCodes = "";
        fromToDesc = "";
    }

    /**
     * One preference key per type name, e.g. name Items gives data_sync_Items.
     */
    public String getSpfKey() {
        return "data_sync_" + name;
    }

    @Override
    public void deserializeFromString(String jsonString) throws JSONException {
        String t = this.toString();
        super.deserializeFromString(jsonString);
    }


    /**
     * Exactly one branch applies: from A and to B give From A To B, only from gives From A, only
     * to gives To B, and neither gives an empty string.
     */
    public String resetFromToDesc() {
        if(StringUtils.isEmpty(from)&&!StringUtils.isEmpty(to)){
            fromToDesc= String.format("To %s",to);
        }
        if(!StringUtils.isEmpty(from)&&StringUtils.isEmpty(to)){
            fromToDesc= String.format("From %s",from);
        }
        if(!StringUtils.isEmpty(from)&&!StringUtils.isEmpty(to)){
            fromToDesc= String.format("From %s To %s",from,to);
        }
        if(StringUtils.isEmpty(from)&&StringUtils.isEmpty(to)){
            fromToDesc="";
        }
        return fromToDesc;
    }

    /**
     * True when either a complete range or a complete group selection is set; one end of a range
     * alone is not enough.
     */
    public boolean isValid() {
        int count = 0;
        if (isValidFromTo()) {
            count++;
        }
        if (isValidGroup()) {
            count++;
        }
        return count > 0;
    }

    public boolean isValidFromTo() {
        return !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to);
    }

    public boolean isValidGroup() {
        return !TextUtils.isEmpty(groupCodes) && !TextUtils.isEmpty(groupNames);
    }
}
