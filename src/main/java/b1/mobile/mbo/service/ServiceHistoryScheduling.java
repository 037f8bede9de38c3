/*
 * Carries one scheduling entry of a service call in eight public fields that BaseApi maps by their
 * ApiProperty names. An entry can be filled by the full constructor, by copying another entry of
 * this type, or by copying the matching fields of a Scheduling. Plain getters and setters expose
 * each field.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Schedule line of a service call as exchanged through BaseApi; each annotated field maps to the
 * API name in its ApiProperty value.
 */
public class ServiceHistoryScheduling extends BaseBusinessObject {
    @BaseApi.ApiProperty(value = "ServiceCallID")
    public Long serviceCallID;

    @BaseApi.ApiProperty(value = "AddressText")
    public String addressText;

    @BaseApi.ApiProperty(value = "LineNum")
    public Long lineNum;

    @BaseApi.ApiProperty(value = "Remark")
    public String remark;

    /**
     * The start date and time stay as raw strings in whatever form the API sends. Nothing here
     * parses or checks them.
     */
    @BaseApi.ApiProperty(value = "StartDate")
    public String startDate;

    @BaseApi.ApiProperty(value = "StartTime")
    public String startTime;

    @BaseApi.ApiProperty(value = "Technician")
    public String technician;

    @BaseApi.ApiProperty(value = "TechnicianName")
    public String technicianName;

    /**
     * Leaves every field null until it is filled by deserialization, copyFrom or the setters.
     */
    public ServiceHistoryScheduling() {
    }

    /**
     * Arguments follow field declaration order. Six of them are Strings, so the compiler cannot
     * catch two of them being swapped.
     */
    public ServiceHistoryScheduling(Long serviceCallID, String addressText, Long lineNum, String remark, String startDate, String startTime, String technician, String technicianName) {
        this.serviceCallID = serviceCallID;
        this.addressText = addressText;
        this.lineNum = lineNum;
        this.remark = remark;
        this.startDate = startDate;
        this.startTime = startTime;
        this.technician = technician;
        this.technicianName = technicianName;
    }

    @Override
    public void copyFrom(BaseBusinessObject src) {
        // The base state is copied first. The fields below are copied only when src is also a
        // ServiceHistoryScheduling; for any other subtype they keep their current values.
        super.copyFrom(src);
        if (src instanceof ServiceHistoryScheduling) {
            ServiceHistoryScheduling from = (ServiceHistoryScheduling) src;

            this.serviceCallID = from.serviceCallID;
            this.addressText = from.addressText;
            this.lineNum = from.lineNum;
            this.remark = from.remark;
            this.startDate = from.startDate;
            this.startTime = from.startTime;
            this.technician = from.technician;
            this.technicianName = from.technicianName;
        }
    }

    /**
     * Copies seven fields from a Scheduling. startTime is not among them and keeps its current
     * value, and super.copyFrom is not called, so base state is unchanged. A null src throws
     * NullPointerException on the first read.
     */
    public void copyFrom(Scheduling src) {
        Long lineNum = src.lineNum;
        String startDate = src.startDate;
        Long serviceCallID = src.serviceCallID;
        String addressText = src.addressText;
        String remark = src.remark;
        String technician = src.technician;
        String technicianName = src.technicianName;

        this.serviceCallID = serviceCallID;
        this.addressText = addressText;
        this.lineNum = lineNum;
        this.remark = remark;
        this.startDate = startDate;
        this.technician = technician;
        this.technicianName = technicianName;
    }

    public String getAddressText() {
        return addressText;
    }

    public Long getLineNum() {
        return lineNum;
    }

    public String getRemark() {
        return remark;
    }

    public Long getServiceCallID() {
        return serviceCallID;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTechnician() {
        return technician;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    /**
     * The setters assign directly, with no validation or null checks.
     */
    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceCallID(Long serviceCallID) {
        this.serviceCallID = serviceCallID;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }
}
