/*
 * Holds the parameter values of a report read through SerializedCrystalReportParamListDAO, scoped
 * by the DocCode filter built from code. serializeBody merges those values by position into a JSON
 * parameter array for a request body. setResult keeps the raw result string and Base64-decodes it
 * into rawData, which isReadyToOpen checks and saveAndOpen writes to the app files directory as a
 * pdf.
 */
package b1.mobile.mbo.analytics;

import android.util.Base64;

import b1.mobile.dao.analytics.SerializedCrystalReportParamListDAO;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.FileUtils;
import app.mobile.util.AppLogger;

import b1.mobile.dao.DataAccess;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerializedCrystalReportParamList extends BaseBusinessObject {
    static final String HELP_DOC_NAME = "B1_MobileApp_Guide.pdf";
    @BaseApi.ApiProperty("values")
    public ArrayList<SerializedCrystalReportParam> mCollection = new ArrayList();
    String result;
    public String code;
    public byte[] rawData;

    public void saveAndOpen(){
        // Uses the report code as the file name.
        saveAndOpen(code);
    }
    public void saveAndOpen(String filename) {
        FileUtils.saveFileToFilesDir(rawData, filename, "pdf");

    }

    /**
     * Takes the value from the mCollection entry at the same index, so the JSON array must have no
     * more entries than mCollection, or ArrayList.get throws. A JSONException is logged and the
     * object is left without the value.
     */
    private void setValue(final JSONObject param, int position) {

        try {
            param.put("value", mCollection.get(position).value);
        } catch (JSONException e) {
            AppLogger.error(e, e.getMessage());
        }

    }

    @Override
    public String getAdditonCondition() {
        return "DocCode=" + code;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return SerializedCrystalReportParamListDAO.class;
    }

    public String getResult() {
        return result;
    }

    @Override
    public boolean isCRObject() {
        return true;
    }


    public boolean isReadyToOpen() {
        // True only when rawData holds at least one byte.
        return !(rawData == null || rawData.length <= 0);
    }

    public boolean requireDownload() {
        // True only when result begins with "http" and nothing has been decoded into rawData yet;
        // a null result gives false.
        return (!(result==null||!result.startsWith("http",0)))&&(rawData == null);
    }

    public String serializeBody(String parameter) {
        JSONArray param = null;
        try {
            param = new JSONArray(parameter);
            for (int i = 0; i < param.length(); i++) {
                setValue(param.getJSONObject(i), i);
            }
        } catch (final JSONException e) {
            AppLogger.error(e, e.getMessage());
        }
        return param.toString();


    }

    public void setResult(String result) throws Exception {
        this.result = result;
        // result is stored before decoding, so it stays set even if Base64.decode throws
        // IllegalArgumentException on malformed input.
        rawData = Base64.decode(result, Base64.DEFAULT);

    }
}
