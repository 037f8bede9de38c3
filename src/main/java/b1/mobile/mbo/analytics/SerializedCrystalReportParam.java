package b1.mobile.mbo.analytics;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

import org.json.JSONArray;

/**
 * SerializedCrystalReportParam is the data structure of report param, it's to get json text to server
 *
 */
public class SerializedCrystalReportParam extends BaseBusinessObject {

    public CrystalReportParam param;
    public SerializedCrystalReportParam(CrystalReportParam param) {
        super();
        this.name = param.mName;
        this.type = param.getTypeString();
        mValueFrom = param.mValueFrom;
        mValueTo = param.mValueTo;
        this.param = param;
        initValue(mValueFrom, mValueTo);
    }

    public SerializedCrystalReportParam(String name, String type,
            String valueFrom) {
        super();
        this.name = name;
        this.type = type;
        mValueFrom = valueFrom;
        initValueFrom(valueFrom);
    }

    /**
     * Reads param, so this.param must be assigned before this runs. For a multi-value discrete
     * prompt, "A,B" becomes [["A"],["B"]]. Otherwise each value gets its own array with the To
     * value after it, so "A,B" with To "Z" yields [["A","Z"],["B","Z"]].
     */
    private void initValue(String valueFrom, String valueTo) {
        String[] values = valueFrom.split(",");
        for (String value : values) {
            if (param.mValueRangeKind == CrystalReportParam.ValueRangeKind.Discrete && param.mAllowMultipleValue) {
                JSONArray array = new JSONArray();
                array.put(value);
                this.value.put(array);
            } else {
                JSONArray valueArray = new JSONArray();
                valueArray.put(value);
                // valueTo can be empty
                if (!StringUtils.isEmpty(valueTo)) {
                    valueArray.put(valueTo);
                }
                this.value.put(valueArray);
            }
        }
    }

    @BaseApi.ApiProperty("name")
    public String name;
    @BaseApi.ApiProperty("type")
    public String type;
    public String mValueFrom;
    public String mValueTo;
    @BaseApi.ApiProperty("value")
    public JSONArray value = new JSONArray();

    /**
     * Each comma-separated value becomes its own one-element array: "A,B" gives [["A"],["B"]].
     */
    private void initValueFrom(String valueFrom) {
        String[] values = valueFrom.split(",");
        for (String value : values) {
            JSONArray array = new JSONArray();
            array.put(value);
            this.value.put(array);
        }
    }
}
