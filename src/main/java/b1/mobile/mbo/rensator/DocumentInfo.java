/*
 * Holds the header fields of a sales document together with its approval requests and its lines,
 * each field tied by its annotation to an API property name. Amounts, dates and codes are all kept
 * as strings, with only the document entry held as a number. It declares no read data access
 * class.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

import java.util.List;

public class DocumentInfo extends BaseBusinessObject {
    /**
     * No read access class is declared, so this object gives no class for reading itself.
     */
    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }

    /**
     * The only numeric header field; every other scalar field here is a String.
     */
    @ApiProperty("DocEntry")
    public Long docEntry;

    @ApiProperty("DocNum")
    public String docNum;

    /**
     * Field name differs from the API key: bp holds the BusinessPartner property.
     */
    @ApiProperty("BusinessPartner")
    public String bp;

    @ApiProperty("CardCode")
    public String cardCode;

    @ApiProperty("ContactPersonCode")
    public String contactPersonCode;

    @ApiProperty("ContactPersonName")
    public String contactPersonName;

    @ApiProperty("DocType")
    public String docType;

    @ApiProperty("CardName")
    public String cardName;

    /**
     * Totals are strings, so any arithmetic needs parsing by the caller.
     */
    @ApiProperty("DocTotal")
    public String docTotal;

    @ApiProperty("Comments")
    public String comments;

    @ApiProperty("ShipToCode")
    public String shipToCode;

    @ApiProperty("RoundingDiffAmountFC")
    public String roundingDiffAmountFC;

    @ApiProperty("RoundingDiffAmountSC")
    public String roundingDiffAmountSC;

    @ApiProperty("PaymentMethod")
    public String paymentMethod;

    @ApiProperty("Project")
    public String project;

    /**
     * The branch name comes from BPLName.
     */
    @ApiProperty("BPLName")
    public String branchName;

    /**
     * The branch ID comes from BPL_IDAssignedToInvoice rather than a plain BPL ID key.
     */
    @ApiProperty("BPL_IDAssignedToInvoice")
    public String branchId;

    @ApiProperty("DocCurrency")
    public String docCurrency;

    @ApiProperty("DocDate")
    public String docDate;

    @ApiProperty("DocDueDate")
    public String docDueDate;

    @ApiProperty("TaxDate")
    public String taxDate;

    @ApiProperty("NumAtCard")
    public String numAtCard;

    @ApiProperty("SalesPersonCode")
    public String salesPersonCode;

    @ApiProperty("SalesPersonName")
    public String salesPersonName;

    @ApiProperty("DocumentStatus")
    public String documentStatus;

    @ApiProperty("Series")
    public String series;

    @ApiProperty("TotalDiscount")
    public String totalDiscount;

    @ApiProperty("DiscountPercent")
    public String discountPercent;

    @ApiProperty("TotalDiscountFC")
    public String totalDiscountFC;

    @ApiProperty("TotalDiscountSC")
    public String totalDiscountSC;

    @ApiProperty("RoundingDiffAmount")
    public String roundingDiffAmount;

    /**
     * Totals exist in three forms here: docTotal, docTotalFc and docTotalSys, each under its own
     * API key.
     */
    @ApiProperty("DocTotalFc")
    public String docTotalFc;


    @ApiProperty("DocTotalSys")
    public String docTotalSys;

    @ApiProperty("TotalGrossProfit")
    public String totalGrossProfit;

    /**
     * billTo holds the Address property.
     */
    @ApiProperty("Address")
    public String billTo;

    /**
     * shipTo holds the Address2 property.
     */
    @ApiProperty("Address2")
    public String shipTo;

    @ApiProperty("Cancelled")
    public String cancelled;

    @ApiProperty("ObjType")
    public String objType;

    @ApiProperty("PayToCode")
    public String payToCode;

    @ApiProperty("TransportationCode")
    public String transportationCode;

    @ApiProperty("VatSum")
    public String vatSum;

    @ApiProperty("VatSumSys")
    public String vatSumSys;

    @ApiProperty("VatSumFc")
    public String vatSumFc;

    @ApiProperty("PaymentGroupCode")
    public String paymentGroupCode;

    @ApiProperty("PaymentGroupName")
    public String paymentGroupName;

    /**
     * Approval requests are a nested list read under Document_ApprovalRequests.
     */
    @ApiProperty("Document_ApprovalRequests")
    public List<ApprovalRequest> approvalRequests;

    /**
     * Item lines are a nested list under DocumentLines.
     */
    @ApiProperty("DocumentLines")
    public List<DocumentLine> documentLines;
    
}
