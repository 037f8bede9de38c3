/*
 * Holds one report prompt as received from the server, plus the values a user picks for it. The
 * owning report's init calls the setters, which turn the raw strings type, valueRangeKind and
 * isOptionalPrompt into mType, mValueRangeKind and mIsRequired before the prompt is used.
 * isRequiredMeet then checks the entered values against those fields. Picked values arrive through
 * onDataChanged from list screens and land in mValueFrom, mValueTo and mValueList, and each change
 * is forwarded to the listener given to setListener. prepareSerializedParam wraps the current
 * values for sending.
 */
package b1.mobile.mbo.analytics;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.businesspartner.BPListFragmentChoiceMode;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.StringUtils;

import b1.mobile.dao.DataAccess;

import java.util.ArrayList;
import java.util.List;

public class CrystalReportParam extends BaseBusinessObject implements IDataChangeListener {

    public enum ValueType {
        StringType, DoubleType, DECIMAL, BooleanType, DateType, TimeType
    }

    public enum ValueRangeKind {
        Discrete, Range
    }

    /**
     * Fragment argument key whose value, VALUE_FROM or VALUE_TO, tells onDataChanged which end of
     * a range a picked item fills.
     */
    public static final String TAG = "Report Param";
    public static final String VALUE_FROM = "Value From";
    public static final String VALUE_TO = "Value To";

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }

    /**
     * Parameter category
     * one of xsd:string, xsd:date, xsd:dateTime, currency, xsd:boolean, xsd:decimal, xsd:time
     */
    @BaseApi.ApiProperty("type")
    public String type;
    /**
     * Derived from type by setType; it stays null until then, and also for unrecognized type
     * strings.
     */
    public ValueType mType;

    /**
     * Parameter name
     */
    @BaseApi.ApiProperty("name")
    public String mName;

    /**
     * Parameter description
     */
    @BaseApi.ApiProperty("description")
    public String mDescription;

    /**
     * Indicate if the parameter accept multi value or not
     */
    @BaseApi.ApiProperty("allowMultiValue")
    public boolean mAllowMultipleValue;

    /**
     * Indicate whether the parameter allows custom current values or not
     */
    @BaseApi.ApiProperty("allowCustomCurrentValues")
    public boolean mAllowCustomCurrentValues;

    /**
     * Indicate whether a range can be applied by the client for this parameter.
     *
     * one of Range, Discrete
     */
    @BaseApi.ApiProperty("valueRangeKind")
    public String valueRangeKind;
    public ValueRangeKind mValueRangeKind;

    /**
     * Indicate whether the parameter is mandatory or not
     */
    @BaseApi.ApiProperty("isOptionalPrompt")
    public boolean isOptionalPrompt;
    /**
     * Set by setOptional as the inverse of isOptionalPrompt.
     */
    public boolean mIsRequired;
    /**
     * When true, isRequiredMeet always passes and prepareSerializedParam skips its per-value
     * branch.
     */
    public boolean mIsHidden;

    /**
     * Initial values
     */
    @BaseApi.ApiProperty("initialValues")
    public ArrayList<String> initialValues;

    /**
     * list of valid values
     */
    @BaseApi.ApiProperty("values")
    public ArrayList<String> mValidValues = new ArrayList<String>();

    /**
     * Default value
     */
    @BaseApi.ApiProperty("defaultValues")
    public ArrayList<String> defaultValues;

    /**
     * Begin value, optional
     */
    public String mValueFrom = "";
    /**
     * End value, optional
     */
    public String mValueTo = "";

    /**
     * Indicate whether the parameter has the values it needs
     *
     * @return boolean, values missing(false), values complete(true)
     */
    public boolean isRequiredMeet() {
        // A required range needs both ends. A required discrete prompt needs at least one
        // mValueList entry when it allows multiple values, and otherwise a From value. An optional
        // single-value range passes only with both ends empty or both filled, so From "A" with an
        // empty To fails.
        if (mIsHidden)
            return true;
        if (mIsRequired) {
            if (mValueRangeKind == ValueRangeKind.Range) {
                return !mValueFrom.isEmpty() && !mValueTo.isEmpty();
            } else {
                if (mAllowMultipleValue) {
                    return mValueList.size() > 0;
                }
                return !mValueFrom.isEmpty();
            }
        } else {
            if (!mAllowMultipleValue && mValueRangeKind == ValueRangeKind.Range) {
                return (mValueFrom.isEmpty() && mValueTo.isEmpty()) || !(mValueFrom.isEmpty() || mValueTo.isEmpty());
            }
            return true;
        }
    }

    private IDataChangeListener listener;

    public void setListener(IDataChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataChange() {
        // Requires setListener first; the listener receives null data and this parameter.
        listener.onDataChanged(null, this);
    }

    @Override
    public void onDataChanged(Object data, Object param) {
        String value;
        // mValueList is cleared and refilled with the values, and the listener fires once per
        // value plus once at the end. The trailing comma is removed, so for ["A","B"] mValueFrom
        // is "A,B". An empty list gives an empty mValueFrom.
        if (data instanceof ArrayList) {
            ArrayList<String> btpList = (ArrayList<String>) data;
            StringBuilder valueStringBuilder = new StringBuilder();
            mValueList.clear();
            for (String str : btpList) {
                valueStringBuilder.append(str);
                valueStringBuilder.append(",");
                mValueList.add(str);
                listener.onDataChanged(null, this);
            }
            if (valueStringBuilder.length() > 0)
                valueStringBuilder.delete(valueStringBuilder.length() - 1, valueStringBuilder.length());
            value = valueStringBuilder.toString();
            mValueFrom = value;
        } else if (data instanceof Inventory) {
            // Inventory picks count only when param is a Fragment. A tag other than VALUE_FROM
            // routes the item code to mValueTo, while a missing tag or missing arguments fill
            // mValueFrom.
            if (param instanceof Fragment) {
                Fragment inventoryListView = (Fragment) param;
                String tag = null;
                if (inventoryListView.getArguments() != null)
                    tag = inventoryListView.getArguments().getString(TAG);
                if (tag != null && !tag.equals(VALUE_FROM)) {
                    value = ((Inventory) data).getItemCode();
                    mValueTo = value;
                } else {
                    value = ((Inventory) data).getItemCode();
                    mValueFrom = value;
                }
            }
        } else if (data instanceof BusinessPartner) {
            String tag = null;
            // param is cast without a check, so BusinessPartner data must come from a
            // BPListFragmentChoiceMode. Only a VALUE_TO tag fills mValueTo, and the tag is read
            // only while the fragment is attached to an activity.
            BPListFragmentChoiceMode bpListView = (BPListFragmentChoiceMode) param;
            if (bpListView.getActivity() != null && bpListView.getArguments() != null)
                tag = bpListView.getArguments().getString(TAG);
            if (tag != null && tag.equals(VALUE_TO)) {
                value = ((BusinessPartner) data).getCardCode();
                mValueTo = value;
            } else {
                value = ((BusinessPartner) data).getCardCode();
                mValueFrom = value;
            }
        }

        // Fires on every call, including calls with data of an unrecognized type.
        listener.onDataChanged(null, this);
    }

    protected void setValueRangeKind(String valueRangeKind) {
        // Only the exact string "Range" gives Range; any other value, including "range", gives
        // Discrete.
        mValueRangeKind = valueRangeKind.equals("Range") ? ValueRangeKind.Range : ValueRangeKind.Discrete;
    }

    protected void setOptional(boolean isOptionalPrompt) {
        mIsRequired = !isOptionalPrompt;
    }

    protected String getTypeString() {
        // Maps back to a wire type, which can differ from the one received: currency goes out as
        // xsd:double, xsd:boolean as xsd:bool, and xsd:date as xsd:dateTime.
        switch (mType) {
            case StringType:
                return "xsd:string";
            case BooleanType:
                return "xsd:bool";
            case DateType:
            case TimeType:
                return "xsd:dateTime";
            case DoubleType:
                return "xsd:double";
            case DECIMAL:
                return "xsd:decimal";
            default:
                return "xsd:string";
        }
    }

    /**
     * Set report default start value
     */
    public void setInitialValue() {
        // Only set the value if it is empty.
        if (StringUtils.isEmpty(mValueFrom)) {
            // With several initial values the last one wins; each one is passed through
            // formatDateToString.
            for (String mInitialValue : initialValues)
                mValueFrom = formatDateToString(mInitialValue);
        }
    }

    public void setValidValues() {
        ArrayList<String> values = new ArrayList<String>();

        // Replaces the server's values list with the formatted default values, so the result
        // always mirrors defaultValues.
        for (String value : defaultValues) {
            final String dateStr = formatDateToString(value);
            values.add(dateStr);
        }
        mValidValues = values;
    }

    public void setType(String type) {
        // An unrecognized type string leaves mType unchanged.
        if (type.equals("xsd:string")) {
            mType = ValueType.StringType;
        } else if (type.equals("currency")) {
            mType = ValueType.DoubleType;
        } else if (type.equals("xsd:boolean")) {
            mType = ValueType.BooleanType;
        } else if (type.equals("xsd:date") || type.equals("xsd:dateTime")) {
            mType = ValueType.DateType;
        } else if (type.equals("xsd:time")) {
            mType = ValueType.TimeType;
        } else if (type.equals("xsd:decimal")) {
            mType = ValueType.DECIMAL;
        }
    }

    private String formatDateToString(String initialValue) {
        String dateStr = initialValue.trim();
        // Only inputs containing "(" are reshaped. For "f(a, b, c)" the code takes the text
        // between the first "(" and the last ")", drops the spaces and joins the first three comma
        // parts as "a-b-c". Without a closing ")", substring throws and the trimmed input is
        // returned.
        if (dateStr.contains("(")) {
            try {
                dateStr = dateStr.substring(dateStr.indexOf("(") + 1, dateStr.lastIndexOf(")"));
                dateStr = dateStr.replaceAll(" ", "");
                final String[] tmp = dateStr.split(",");
                dateStr = tmp[0] + "-" + tmp[1] + "-" + tmp[2];
            } catch (Exception e) {
                // if parse error, we just use initialValue
            }
        }
        return dateStr;
    }

    /**
     * Individual values picked from a list, filled by onDataChanged; isRequiredMeet uses it for
     * required multi-value discrete prompts.
     */
    public List<String> mValueList = new ArrayList<String>();

    public SerializedCrystalReportParam prepareSerializedParam() {
        SerializedCrystalReportParam param = null;
        // Both branches return one object built from this parameter. The
        // SerializedCrystalReportParam constructor copies mValueFrom and mValueTo when it runs, so
        // later edits to this parameter are not reflected.
        if (!mIsHidden && mValueRangeKind == ValueRangeKind.Discrete
                && mValueList.size() > 0) {
            for (String str : mValueList) {
                param = new SerializedCrystalReportParam(this);
            }
        } else {
            param = new SerializedCrystalReportParam(this);
        }
        return param;
    }

}
