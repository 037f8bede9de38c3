/*
 * Represents one Crystal report: its code, description and prompt parameters, read through
 * CrystalReportDAO with a DocCode condition built from code. getParamList prepares each parameter
 * from its raw server fields before returning the list. The two prepare methods turn the
 * parameters into a SerializedCrystalReportParamList for sending: either all of them, or only the
 * document-key and object-id prompts used for a document layout.
 */
package b1.mobile.mbo.analytics;

import b1.mobile.dao.analytics.CrystalReportDAO;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

import java.util.ArrayList;

public class CrystalReport extends BaseBusinessObject {

    private boolean bError;

    /**
     * Name of the Report
     */
    @BaseApi.ApiProperty("name")
    public String name;

    /**
     * Description of the Report
     */
    @BaseApi.ApiProperty("description")
    String description;

    /**
     * Code of the Report
     */
    @BaseApi.ApiProperty("code")
    public String code;

    /**
     * Result of the Report
     */
    @BaseApi.ApiProperty("result")
    String result;

    /**
     * Prompt parameters, filled from the server's resultSet property; their enum and value fields
     * are usable only after init has run through getParamList.
     */
    @BaseApi.ApiProperty("resultSet")
    public ArrayList<CrystalReportParam> mParamList = new ArrayList<CrystalReportParam>();

    public String getResult() {
        return result;
    }

    /**
     * Counts raw entries, so it works before getParamList has run.
     */
    public boolean hasParameters() {
        return mParamList.size() > 0;
    }

    /**
     * Returns description, not the name field.
     */
    public String getName() {
        return this.description;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return CrystalReportDAO.class;
    }

    public boolean isError() {
        return bError;
    }

    /**
     * init runs on every call; setInitialValue keeps a non-empty mValueFrom, so values entered
     * earlier survive, while valid values are rebuilt each time.
     */
    public ArrayList<CrystalReportParam> getParamList() {
        init(mParamList);
        return mParamList;
    }

    /**
     * Get the additional request condition of the report
     */
    @Override
    public String getAdditonCondition()
    {
        // With code "X" the condition is "DocCode=X"; a null code gives "DocCode=null".
        return "DocCode=" + code;
    }


    /**
     *  Serialize the report parameters to the server in json format
     *
     * @return SerializedCrystalReportParamList
     */
    public SerializedCrystalReportParamList prepareSerializedParam() {
        SerializedCrystalReportParamList paramList = new SerializedCrystalReportParamList();
        paramList.code = this.code;
        paramList.mCollection.clear();
        for (CrystalReportParam param : mParamList)
            paramList.mCollection.add(param.prepareSerializedParam());
        return paramList;
    }

    @Override
    public boolean isCRObject() {
        return true;
    }

    public SerializedCrystalReportParamList prepareLayoutParam() {
        SerializedCrystalReportParamList paramList = new SerializedCrystalReportParamList();
        paramList.code = this.code;
        paramList.mCollection.clear();
        for (CrystalReportParam param : mParamList) {
            final String name = param.mName.toLowerCase();
            // Case-insensitive substring match, so a name like "DocKey@" qualifies; all other
            // prompts are left out.
            if (name.contains("dockey") || name.contains("objectid"))
                paramList.mCollection.add(param.prepareSerializedParam());
        }
        return paramList;
    }

    public CrystalReport copy() {
        // mParamList is not copied, so the copy starts with no parameters.
        final CrystalReport crystalReport = new CrystalReport();
        crystalReport.code = code;
        crystalReport.description = description;
        crystalReport.result = result;
        crystalReport.name = name;
        return crystalReport;
    }

    private void init(ArrayList<CrystalReportParam> mParamList) {
        for (CrystalReportParam param : mParamList) {
            param.setType(param.type);
            param.setValueRangeKind(param.valueRangeKind);
            param.setOptional(param.isOptionalPrompt);
            param.setInitialValue();
            param.setValidValues();
        }
    }
}
