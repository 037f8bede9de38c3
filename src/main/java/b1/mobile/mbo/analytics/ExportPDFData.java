/*
 * Serialized parameter list flagged as a reporting-service object, not a Crystal Reports one.
 */
package b1.mobile.mbo.analytics;

public class ExportPDFData extends SerializedCrystalReportParamList {
    @Override
    public boolean isReportObject() {
        return true;
    }

    @Override
    public boolean isCRObject() {
        return false;
    }
}
