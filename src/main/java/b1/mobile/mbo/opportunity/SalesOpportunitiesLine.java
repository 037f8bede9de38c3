/*
 * Carries one sales-opportunity line as a plain data object whose annotated fields are filled from
 * API properties, some under different names. It reports no read data-access class, so values come
 * from the constructor, from the setters or from whatever populates the annotated fields. The
 * three display fields have no annotation and stay empty until callers fill them with formatted
 * text.
 */
package b1.mobile.mbo.opportunity;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

/**
 * Each Item of the opportunity list page. Non data access class.
 * 
 */
public class SalesOpportunitiesLine extends BaseBusinessObject {
    /**
     * Boxed so a missing value can stay null; getSequentialNo unboxes it when read.
     */
    @BaseApi.ApiProperty("SequentialNo")
    public Long sequentialNo;

    @BaseApi.ApiProperty("LineNum")
    public Long lineNum;

    @BaseApi.ApiProperty("StartDate")
    public String startDate;

    /**
     * Filled from the API property PercentageRate, not from one named ClosingRate.
     */
    @BaseApi.ApiProperty("PercentageRate")
    public String closingRate;

    @BaseApi.ApiProperty("DocumentNumber")
    public Long documentNumber;

    @BaseApi.ApiProperty("DisplayedDocumentNumber")
    public String displayedDocNumber;

    @BaseApi.ApiProperty("StageKey")
    public String stageKey;

    @BaseApi.ApiProperty("StageName")
    public String stageName;

    @BaseApi.ApiProperty("MaxLocalTotal")
    public String maxLocalTotal;

    /**
     * Holds the code from the SalesPerson property; the readable name comes separately from
     * SalesPersonName.
     */
    @BaseApi.ApiProperty("SalesPerson")
    public String salesPersonCode;

    @BaseApi.ApiProperty("SalesPersonName")
    public String salesPersonName;

    @BaseApi.ApiProperty("DocumentType")
    public String documentType; // Type of Document

    @BaseApi.ApiProperty("Remarks")
    public String remarks;

    /**
     * Mapped from ClosingDate, so endDate holds the closing date.
     */
    @BaseApi.ApiProperty("ClosingDate")
    public String endDate;

    @BaseApi.ApiProperty("Status")
    public String status;

    /**
     * These display fields carry no ApiProperty, so API mapping leaves them null until code sets
     * them.
     */
    public String displayedDocType;     // displayed document type
    public String displayedClosingRate; // displayed closing rate
    public String documentDescription;  // displayed document description

    /**
     * Takes fifteen parameters, most of them String, so arguments given in the wrong order still
     * compile; each value is stored unchanged and the display fields are not set.
     */
    public SalesOpportunitiesLine(Long SequentialNo, Long LineNum, String StartDate, String ClosingRate, Long DocumentNumber,
            String DisplayedDocumentNumber, String StageKey, String StageName, String MaxLocalTotal, String SalesPersonCode,
            String SalesPersonName, String DocumentType, String Remarks, String EndDate, String Status) {
        this.sequentialNo = SequentialNo;
        this.lineNum = LineNum;
        this.startDate = StartDate;
        this.closingRate = ClosingRate;
        this.documentNumber = DocumentNumber;
        this.displayedDocNumber = DisplayedDocumentNumber;
        this.stageKey = StageKey;
        this.stageName = StageName;
        this.maxLocalTotal = MaxLocalTotal;
        this.salesPersonCode = SalesPersonCode;
        this.salesPersonName = SalesPersonName;
        this.documentType = DocumentType;
        this.remarks = Remarks;
        this.endDate = EndDate;
        this.status = Status;
    }

    /**
     * Primitive overload: the long is autoboxed into the Long field, so this path never stores
     * null.
     */
    public void setSequentialNo(long sequentialNo) {
        this.sequentialNo = sequentialNo;
    }

    /**
     * Boxed overload, which can store null.
     */
    public void setSequentialNo(Long SequentialNo) {
        this.sequentialNo = SequentialNo;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        // Returning null ties no read data-access class to this line.
        return null;
    }

    public SalesOpportunitiesLine() {
        super();
    }

    public String getClosingRate() {
        return closingRate;
    }
    
    public String getDisplayedDocNumber() {
        return displayedDocNumber;
    }

    public Long getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getLineNum() {
        return lineNum;
    }

    public String getMaxLocalTotal() {
        return maxLocalTotal;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    /**
     * Unboxes the Long field, so calling this while sequentialNo is null throws a
     * NullPointerException.
     */
    public long getSequentialNo() {
        return sequentialNo;
    }

    public String getStageKey() {
        return stageKey;
    }

    public String getStageName() {
        return stageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setClosingRate(String closingRate) {
        this.closingRate = closingRate;
    }

    public void setDisplayedDocNumber(String displayedDocNumber) {
        this.displayedDocNumber = displayedDocNumber;
    }

    public void setDocumentNumber(Long documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    public void setMaxLocalTotal(String maxLocalTotal) {
        this.maxLocalTotal = maxLocalTotal;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public void setStageKey(String stageKey) {
        this.stageKey = stageKey;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Shows the line number as text, for example 3 gives "3", or an empty string when lineNum
        // is null.
        return this.lineNum != null ? this.lineNum.toString() : "";
    }

}
