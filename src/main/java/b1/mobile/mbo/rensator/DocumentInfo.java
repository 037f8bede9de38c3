package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiField;
import b1.mobile.mbo.base.BaseBusinessObject;

import dataaccess.DataAccess;

import java.util.List;

/**
 * Read-only container filled from a document payload; it has no read access class, so it is never
 * loaded directly.
 */
public class DocumentInfo extends BaseBusinessObject {
    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }

    /**
     * Only numeric field; all amounts, dates and codes stay text as received.
     */
    @ApiField("DocEntry")
    public Long docEntry;

    @ApiField("DocNum")
    public String docNum;

    @ApiField("BusinessPartner")
    public String bp;

    @ApiField("CardCode")
    public String cardCode;

    @ApiField("ContactPersonCode")
    public String contactPersonCode;

    @ApiField("ContactPersonName")
    public String contactPersonName;

    @ApiField("DocType")
    public String docType;

    @ApiField("CardName")
    public String cardName;

    @ApiField("DocTotal")
    public String docTotal;

    @ApiField("Comments")
    public String comments;

    @ApiField("ShipToCode")
    public String shipToCode;

    @ApiField("RoundingDiffAmountFC")
    public String roundingDiffAmountFC;

    @ApiField("RoundingDiffAmountSC")
    public String roundingDiffAmountSC;

    @ApiField("PaymentMethod")
    public String paymentMethod;

    @ApiField("Project")
    public String project;

    /**
     * Branch name and id come from separate payload keys and are not checked against each other.
     */
    @ApiField("BPLName")
    public String branchName;

    /**
     * Compared by BusinessPlaceList.getBONameByCode against bplID to resolve a branch name.
     */
    @ApiField("BPL_IDAssignedToInvoice")
    public String branchId;

    @ApiField("DocCurrency")
    public String docCurrency;

    @ApiField("DocDate")
    public String docDate;

    @ApiField("DocDueDate")
    public String docDueDate;

    @ApiField("TaxDate")
    public String taxDate;

    @ApiField("NumAtCard")
    public String numAtCard;

    @ApiField("SalesPersonCode")
    public String salesPersonCode;

    @ApiField("SalesPersonName")
    public String salesPersonName;

    @ApiField("DocumentStatus")
    public String documentStatus;

    @ApiField("Series")
    public String series;

    @ApiField("TotalDiscount")
    public String totalDiscount;

    @ApiField("DiscountPercent")
    public String discountPercent;

    @ApiField("TotalDiscountFC")
    public String totalDiscountFC;

    @ApiField("TotalDiscountSC")
    public String totalDiscountSC;

    @ApiField("RoundingDiffAmount")
    public String roundingDiffAmount;

    /**
     * Totals exist in document, foreign (Fc) and system (Sys) currency variants; they are kept as
     * received without conversion.
     */
    @ApiField("DocTotalFc")
    public String docTotalFc;


    @ApiField("DocTotalSys")
    public String docTotalSys;

    @ApiField("TotalGrossProfit")
    public String totalGrossProfit;

    /**
     * Address holds the bill-to text and Address2 the ship-to text.
     */
    @ApiField("Address")
    public String billTo;

    @ApiField("Address2")
    public String shipTo;

    @ApiField("Cancelled")
    public String cancelled;

    @ApiField("ObjType")
    public String objType;

    @ApiField("PayToCode")
    public String payToCode;

    @ApiField("TransportationCode")
    public String transportationCode;

    @ApiField("VatSum")
    public String vatSum;

    @ApiField("VatSumSys")
    public String vatSumSys;

    @ApiField("VatSumFc")
    public String vatSumFc;

    @ApiField("PaymentGroupCode")
    public String paymentGroupCode;

    @ApiField("PaymentGroupName")
    public String paymentGroupName;

    /**
     * May be null when the payload omits approval requests.
     */
    @ApiField("Document_ApprovalRequests")
    public List<ApprovalRequest> approvalRequests;

    /**
     * May be null when the payload has no lines.
     */
    @ApiField("DocumentLines")
    public List<DocumentLine> documentLines;
    
}
