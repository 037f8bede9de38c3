/*
 * Represents a reporting-service report whose prompts are the list's own entries, fetched over the
 * network when online and from the local Greendao store otherwise. getParamList prepares each
 * prompt from its raw server fields before use. The two prepare methods wrap prompts in an
 * ExportDocumentPDF: either all of them, or only the document-key and object-id prompts for a
 * document layout.
 */
package b1.mobile.mbo.analytics;

import android.text.TextUtils;

import b1.mobile.android.AppContext;
import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.GreendaoDataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BusinessObjectPagingList;

import b1.mobile.dao.DataAccess;

import java.util.ArrayList;

public class ReportingService extends BusinessObjectPagingList<CrystalReportParam> {
    @Override
    public boolean isCRObject() {
        return false;
    }

    @Override
    public boolean isReportObject() {
        return true;
    }

    /**
     * Identifies the report in requests; when it is empty, prepareSerializedParam and copy use
     * code instead.
     */
    @BaseApi.ApiProperty("DocCode")
    public String docCode;

    /**
     * Name of the Report
     */
    @BaseApi.ApiProperty("name")
    public String name;

    /**
     * Code of the Report
     */
    @BaseApi.ApiProperty("code")
    public String code;

    public boolean hasParameters() {
        return mCollection.size() > 0;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        // The network DAO is chosen only when the app is online and not forced to SQLite; if
        // either condition fails, the data is read locally.
        if (AppContext.getApplication().isOnline() && !isGetFromSQLite())
            return DataAccessObject.class;
        return GreendaoDataAccessObject.class;
    }

    public ArrayList<CrystalReportParam> getParamList() {
        // init runs on each call and changes the entries in place; a non-empty mValueFrom is kept,
        // while valid values are rebuilt.
        init(mCollection);
        return mCollection;
    }

    /**
     * Get the additional request condition of the reporting service
     */
    @Override
    public String getAdditonCondition()
    {
        return String.format("DocCode=%s", docCode);
    }

    /**
     *  Serialize the report parameters to the server in json format
     *
     * @return ExportDocumentPDF
     */
    public ExportDocumentPDF prepareSerializedParam() {
        ExportDocumentPDF param = new ExportDocumentPDF();
        // Falls back to code when docCode is null or empty.
        param.code = TextUtils.isEmpty(docCode) ? this.code : this.docCode;
        param.mCollection.clear();
        for (CrystalReportParam reportParam : this)
            param.mCollection.add(reportParam.prepareSerializedParam());
        return param;
    }

    /**
     * Prepare reporting service layout parameters
     *
     * @return ExportDocumentPDF
     */
    public ExportDocumentPDF prepareLayoutParam() {
        ExportDocumentPDF param = new ExportDocumentPDF();
        // Uses docCode as is, without the code fallback.
        param.code = this.docCode;
        param.mCollection.clear();
        for (CrystalReportParam reportParam : this) {
            final String name = reportParam.mName.toLowerCase();
            if (name.contains("dockey") || name.contains("objectid"))
                param.mCollection.add(reportParam.prepareSerializedParam());
        }
        return param;
    }

    public ReportingService copy() {
        final ReportingService service = new ReportingService();
        service.code = code;
        // A service with only code set also gets that code as docCode in the copy; the prompts are
        // not copied.
        service.docCode = TextUtils.isEmpty(docCode) ? this.code : this.docCode;
        service.name = name;
        return service;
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
