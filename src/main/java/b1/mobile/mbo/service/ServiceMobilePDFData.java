/*
 * Serialized Crystal report parameter list whose additional condition is always the empty string.
 */
package b1.mobile.mbo.service;

import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;

public class ServiceMobilePDFData extends SerializedCrystalReportParamList {

    @Override
    public String getAdditonCondition() {
        return "";
    }

}
