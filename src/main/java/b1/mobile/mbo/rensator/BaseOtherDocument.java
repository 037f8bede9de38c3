/*
 * Holds one document record whose public fields are bound to JSON keys through ApiProperty, and
 * fulfils the BaseDocument accessor contract by reading and writing those fields directly. Most
 * amounts are kept as strings, while DocEntry is a Long and the three document totals are Doubles.
 * Deserialization runs the base deserializer first. It then parses the same JSON text again to
 * rebuild the line list, choosing the line class from objType. A private flag, outside the JSON
 * mapping, records whether the document was produced by copying another one.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.order.SalesOrderLine;
import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

/**
 * Each accessor below reads or writes its public field with no validation or conversion, so
 * assigning the public field directly and calling the matching setter have the same effect.
 */
public class BaseOtherDocument extends BaseDocument {

    /**
     * Numeric entry key held as a Long, so it stays null until set; the document number below is
     * kept as text instead.
     */
    @ApiProperty("DocEntry")
    public Long docEntry;

    @ApiProperty("DocNum")
    public String docNum;

    @ApiProperty("DocType")
    public String docType;

    @ApiProperty("Series")
    public String series;

    @ApiProperty("SeriesName")
    public String seriesName;

    @ApiProperty("CardCode")
    public String cardCode;

    @ApiProperty("CardName")
    public String cardName;

    @ApiProperty("NumAtCard")
    public String numAtCard;

    @ApiProperty("TaxDate")
    public String taxDate;

    /**
     * The naming crosses over here: the JSON key Address2 fills shipTo, while the key Address
     * (next field) fills billTo.
     */
    @ApiProperty("Address2")
    public String shipTo;

    @ApiProperty("Address")
    public String billTo;

    @ApiProperty("PaymentGroupCode")
    public String paymentGroupCode;

    @ApiProperty("PaymentGroupName")
    public String paymentGroupName;

    /**
     * The branch name comes from BPLName, but the branch id further down comes from
     * BPL_IDAssignedToInvoice, so the pair is mapped from differently named keys.
     */
    @ApiProperty("BPLName")
    public String branchName;

    /**
     * Raw string as received; getDiscountPercentDisPlay formats it on demand and leaves this value
     * unchanged.
     */
    @ApiProperty("DiscountPercent")
    public String discountPercent;

    @ApiProperty("ContactPersonCode")
    public String contactPersonCode;

    @ApiProperty("ContactPersonName")
    public String contactPersonName;

    @ApiProperty("Project")
    public String project;

    @ApiProperty("PayToCode")
    public String payToCode;

    @ApiProperty("ShipToCode")
    public String shipToCode;

    @ApiProperty("TransportationCode")
    public String transportationCode;

    @ApiProperty("PaymentMethod")
    public String paymentMethod;

    @ApiProperty("Comments")
    public String comments;

    /**
     * One of only three totals typed as Double, with docTotalSys and docTotalFc. Other amounts
     * such as VatSum, PaidToDate and TotalDiscount stay strings, so callers must parse those
     * before doing arithmetic.
     */
    @ApiProperty("DocTotal")
    public Double docTotal;

    @ApiProperty("DocTotalVL")
    public String docTotalVL;

    @ApiProperty("PaidToDate")
    public String paidToDate;

    @ApiProperty("PaidToDateVL")
    public String paidToDateVL;

    @ApiProperty("DocCurrency")
    public String docCurrency;

    @ApiProperty("DocDate")
    public String docDate;

    @ApiProperty("DocDueDate")
    public String docDueDate;

    @ApiProperty("Cancelled")
    public String cancelled;

    @ApiProperty("VatSum")
    public String vatSum;

    @ApiProperty("VatSumVL")
    public String vatSumVL;

    @ApiProperty("RoundingVL")
    public String roundingVL;

    @ApiProperty("TotalDiscount")
    public String totalDiscount;

    @ApiProperty("TotalDiscountVL")
    public String totalDiscountVL;

    @ApiProperty("DocumentStatus")
    public String documentStatus;

    /**
     * Nested business partner object read from the BusinessPartner key; getBusinessPartner and
     * setBusinessPartner work on this same reference.
     */
    @ApiProperty("BusinessPartner")
    public BusinessPartner bp;

    /**
     * Initialised by calling getDocumentType() while the object is being constructed. In this
     * class that method returns objType itself, which is still null at that moment, so the
     * starting value comes from whatever getDocumentType returns for the runtime class.
     */
    @ApiProperty("ObjType")
    public String objType = getDocumentType();

    /**
     * Branch id, mapped from BPL_IDAssignedToInvoice rather than a key named after BPLID.
     */
    @ApiProperty("BPL_IDAssignedToInvoice")
    public String branchId;

    @ApiProperty("PriceMode")
    public String priceMode;

    @ApiProperty("RoundingDiffAmount")
    public String roundingDiffAmount;

    @ApiProperty("SalesPersonCode")
    public String salesPersonCode;

    @ApiProperty("SalesPersonName")
    public String salesPersonName;

    @ApiProperty("PaidToDateFC")
    public String paidToDateFC;

    @ApiProperty("PaidToDateSys")
    public String paidToDateSys;

    @ApiProperty("TotalDiscountSC")
    public String totalDiscountSC;

    @ApiProperty("TotalDiscountFC")
    public String totalDiscountFC;

    @ApiProperty("DocTotalSys")
    public Double docTotalSys;

    @ApiProperty("DocTotalFc")
    public Double docTotalFc;

    @ApiProperty("VatSumSys")
    public String vatSumSys;

    @ApiProperty("VatSumFc")
    public String vatSumFc;

    @ApiProperty("RoundingDiffAmountFC")
    public String roundingDiffAmountFC;

    @ApiProperty("RoundingDiffAmountSC")
    public String roundingDiffAmountSC;

    @ApiProperty("TotalGrossProfit")
    public String totalGrossProfit;

    @ApiProperty("TotalBeforeDiscountVL")
    public String totalBeforeDiscountVL;

    @ApiProperty("Reference1")
    public String reference1;

    @ApiProperty("AuthorizationStatus")
    public String authorizationStatus;

    /**
     * The BindSetter annotation names setApprovalRemarks as the setter for binding, which is a
     * different method from setApprovalRequests below.
     */
    @ApiProperty("Document_ApprovalRequests")
    @BindSetter(setter = "setApprovalRemarks")
    public ArrayList<ApprovalRequest> approvalRequests;

    /**
     * Declared with the DocumentLine type, but after a successful deserializeFromString it holds
     * SalesOrderLine or SalesQuotationLine instances, replacing whatever list was there before.
     */
    @ApiProperty("DocumentLines")
    public List<DocumentLine> documentLines;

    @ApiProperty("Attachment")
    public Attachment attachment;

    // the flag to indicate the doc is generated by copy from another doc
    private boolean bCopyFrom = false;


    /**
     * Returns a new, empty BaseOtherDocument; no field of this instance, including lines or the
     * copy flag, is carried over.
     */
    @Override
    public BaseDocument createDocument() {
        return new BaseOtherDocument();
    }

    @Override
    public String getDocNum() {
        return docNum;
    }

    @Override
    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    /**
     * getObjType and getDocumentType both return this same field, so a value set through
     * setObjType is seen through either method.
     */
    @Override
    public String getObjType() {
        return objType;
    }

    @Override
    public void setObjType(String objType) {
        this.objType = objType;
    }

    @Override
    public Long getDocEntry() {
        return docEntry;
    }

    @Override
    public void setDocEntry(Long docEntry) {
        this.docEntry =docEntry;
    }

    @Override
    public String getDocType() {
        return docType;
    }

    @Override
    public void setDocType(String docType) {
        this.docType = docType;
    }

    @Override
    public String getSeries() {
        return series;
    }

    @Override
    public void setSeries(String series) {
        this.series = series;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public String getCardCode() {
        return cardCode;
    }

    @Override
    public void setCardCode(String cardCode) {
        this.cardCode =cardCode;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public String getNumAtCard() {
        return numAtCard;
    }

    @Override
    public void setNumAtCard(String numAtCard) {
        this.numAtCard = numAtCard;
    }

    @Override
    public String getTaxDate() {
        return taxDate;
    }

    @Override
    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
    }

    @Override
    public String getShipTo() {
        return shipTo;
    }

    @Override
    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    @Override
    public String getBillTo() {
        return billTo;
    }

    @Override
    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    @Override
    public String getPaymentGroupCode() {
        return paymentGroupCode;
    }

    @Override
    public void setPaymentGroupCode(String payGroupCode) {
        this.paymentGroupCode = payGroupCode;
    }

    @Override
    public String getPaymentGroupName() {
        return paymentGroupName;
    }

    @Override
    public void setPaymentGroupName(String payGroupName) {
        this.paymentGroupName = payGroupName;
    }

    @Override
    public String getBranchId() {
        return branchId;
    }

    @Override
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    @Override
    public String getBranchName() {
        return branchName;
    }

    @Override
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    @Override
    public String getDiscountPercent() {
        return discountPercent;
    }

    /**
     * Delegates to StringUtils.formatPercentDisplay using the raw discountPercent string,
     * including when that field is null.
     */
    @Override
    public String getDiscountPercentDisPlay() {
        return StringUtils.formatPercentDisplay(discountPercent);
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getContactPersonCode() {
        return contactPersonCode;
    }

    @Override
    public void setContactPersonCode(String contactPersonCode) {
        this.contactPersonCode = contactPersonCode;
    }

    @Override
    public String getContactPersonName() {
        return contactPersonName;
    }

    @Override
    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    @Override
    public String getPayToCode() {
        return payToCode;
    }

    @Override
    public void setPayToCode(String payToCode) {
        this.payToCode = payToCode;
    }

    @Override
    public String getShipToCode() {
        return shipToCode;
    }

    @Override
    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
    }

    @Override
    public String getTransportationCode() {
        return transportationCode;
    }

    @Override
    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
    }

    @Override
    public String getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String getComments() {
        return comments;
    }

    @Override
    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public Double getDocTotal() {
        return docTotal;
    }

    @Override
    public void setDocTotal(Double docTotal) {
        this.docTotal = docTotal;
    }

    @Override
    public String getDocTotalVL() {
        return docTotalVL;
    }

    @Override
    public void setDocTotalVL(String docTotalVL) {
        this.docTotalVL = docTotalVL;
    }

    @Override
    public String getPaidToDate() {
        return paidToDate;
    }

    @Override
    public void setPaidToDate(String paidToDate) {
        this.paidToDate = paidToDate;
    }

    @Override
    public String getPaidToDateVL() {
        return paidToDateVL;
    }

    @Override
    public void setPaidToDateVL(String paidToDateVL) {
        this.paidToDateVL = paidToDateVL;
    }

    @Override
    public String getDocCurrency() {
        return docCurrency;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    @Override
    public String getDocDate() {
        return docDate;
    }

    @Override
    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    @Override
    public String getDocDueDate() {
        return docDueDate;
    }

    @Override
    public void setDocDueDate(String docDueDate) {
        this.docDueDate = docDueDate;
    }

    @Override
    public String getCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public String getVatSum() {
        return vatSum;
    }

    @Override
    public void setVatSum(String vatSum) {
        this.vatSum = vatSum;
    }

    @Override
    public String getVatSumVL() {
        return vatSumVL;
    }

    @Override
    public void setVatSumVL(String vatSumVL) {
        this.vatSumVL = vatSumVL;
    }

    @Override
    public String getRoundingVL() {
        return roundingVL;
    }

    @Override
    public void setRoundingVL(String roundingVL) {
        this.roundingVL = roundingVL;
    }

    @Override
    public String getTotalDiscount() {
        return totalDiscount;
    }

    @Override
    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    @Override
    public String getTotalDiscountVL() {
        return totalDiscountVL;
    }

    @Override
    public void setTotalDiscountVL(String totalDiscountVL) {
        this.totalDiscountVL = totalDiscountVL;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by this document; it is null until set or deserialized.
     */
    @Override
    public List<DocumentLine> getDocumentLineList() {
        return documentLines;
    }

    /**
     * Stores the caller's list reference as is; a later deserializeFromString replaces it.
     */
    @Override
    public void setDocumentLineList(List<DocumentLine> list) {
        this.documentLines = list;
    }

    @Override
    public String getDocumentStatus() {
        return documentStatus;
    }

    @Override
    public void setDocumentStatus(String docStatus) {
        this.documentStatus = docStatus;
    }

    @Override
    public long getBpId() {
        return 0L;
    }

    @Override
    public void setBpId(long id) {}

    @Override
    public BusinessPartner getBusinessPartner() {
        return bp;
    }

    @Override
    public void setBusinessPartner(BusinessPartner bp) {
        this.bp = bp;
    }

    /**
     * Returns the same value as getObjType; the objType field initialiser calls this method during
     * construction.
     */
    @Override
    public String getDocumentType() {
        return objType;
    }

    @Override
    public String getPriceMode() {
        return priceMode;
    }

    @Override
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    @Override
    public String getRoundingDiffAmount() {
        return roundingDiffAmount;
    }

    @Override
    public void setRoundingDiffAmount(String roundingDiffAmount) {
        this.roundingDiffAmount = roundingDiffAmount;
    }

    @Override
    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    @Override
    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
    }

    @Override
    public String getSalesPersonName() {
        return salesPersonName;
    }

    @Override
    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    @Override
    public String getPaidToDateFC() {
        return paidToDateFC;
    }

    @Override
    public void setPaidToDateFC(String paidToDateFC) {
        this.paidToDateFC = paidToDateFC;
    }

    @Override
    public String getPaidToDateSys() {
        return paidToDateSys;
    }

    @Override
    public void setPaidToDateSys(String paidToDateSys) {
        this.paidToDateSys = paidToDateSys;
    }

    @Override
    public String getTotalDiscountSC() {
        return totalDiscountSC;
    }

    @Override
    public void setTotalDiscountSC(String totalDiscountSC) {
        this.totalDiscountSC = totalDiscountSC;
    }

    @Override
    public String getTotalDiscountFC() {
        return totalDiscountFC;
    }

    @Override
    public void setTotalDiscountFC(String totalDiscountFC) {
        this.totalDiscountFC = totalDiscountFC;
    }

    @Override
    public Double getDocTotalSys() {
        return docTotalSys;
    }

    @Override
    public void setDocTotalSys(Double docTotalSys) {
        this.docTotalSys = docTotalSys;
    }

    @Override
    public Double getDocTotalFc() {
        return docTotalFc;
    }

    @Override
    public void setDocTotalFc(Double docTotalFc) {
        this.docTotalFc = docTotalFc;
    }

    @Override
    public String getVatSumSys() {
        return vatSumSys;
    }

    @Override
    public void setVatSumSys(String vatSumSys) {
        this.vatSumSys = vatSumSys;
    }

    @Override
    public String getTotalGrossProfit() {
        return totalGrossProfit;
    }

    @Override
    public void setTotalGrossProfit(String totalGrossProfit) {
        this.totalGrossProfit = totalGrossProfit;
    }

    @Override
    public String getVatSumFc() {
        return vatSumFc;
    }

    @Override
    public void setVatSumFc(String vatSumFc) {
        this.vatSumFc = vatSumFc;
    }

    @Override
    public String getRoundingDiffAmountFC() {
        return roundingDiffAmountFC;
    }

    @Override
    public void setRoundingDiffAmountFC(String roundingDiffAmountFC) {
        this.roundingDiffAmountFC = roundingDiffAmountFC;
    }

    @Override
    public String getRoundingDiffAmountSC() {
        return roundingDiffAmountSC;
    }

    @Override
    public void setRoundingDiffAmountSC(String roundingDiffAmountSC) {
        this.roundingDiffAmountSC = roundingDiffAmountSC;
    }

    @Override
    public String getTotalBeforeDiscountVL() {
        return totalBeforeDiscountVL;
    }

    @Override
    public void setTotalBeforeDiscountVL(String totalBeforeDiscountVL) {
        this.totalBeforeDiscountVL = totalBeforeDiscountVL;
    }

    @Override
    public String getProject() {
        return project;
    }

    @Override
    public void setProject(String project) {
        this.project = project;
    }

    @Override
    public String getReference1() {
        return reference1;
    }

    @Override
    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    @Override
    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    /**
     * Returns the stored list reference, so callers share it with this document.
     */
    @Override
    public ArrayList<ApprovalRequest> getApprovalRequests() {
        return approvalRequests;
    }

    @Override
    public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
        this.approvalRequests = approvalRequests;
    }

    @Override
    public DocumentLine newDocumentLine() {
        return null;
    }

    @Override
    public void setUserFieldsMD(List<UserFieldsMD> list) {

    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return null;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Runs the base deserializer on the whole JSON text first, then checks objType as it stands
     * afterwards, and finally rebuilds documentLines from the DocumentLines array.
     */
    @Override
    public void deserializeFromString(String jsonString) throws JSONException {
        super.deserializeFromString(jsonString);

        List<DocumentLine> salesOrderLines = new ArrayList<DocumentLine>();
        List<DocumentLine> salesQuotationLines = new ArrayList<DocumentLine>();

        JSONArray lines;
        // Parses the text a second time. org.json's getJSONArray throws JSONException when
        // DocumentLines is absent or is not an array, so such input fails here; an empty array
        // gives an empty list.
        lines = new JSONObject(jsonString).getJSONArray("DocumentLines");
        // When objType is still null after the base deserialization, the lines are parsed as
        // quotation lines.
        if ("17".equals(objType)) {
            for (int i = 0; i < lines.length(); i++) {
                SalesOrderLine dl = new SalesOrderLine();
                // Each element is turned back into JSON text and handed to the line's own
                // deserializer, so every line is parsed on its own, apart from the header fields.
                dl.deserializeFromString(lines.get(i).toString());
                salesOrderLines.add(dl);
            }
            // Assigned only after every line has parsed; if any line throws, the exception
            // propagates and documentLines keeps its previous value.
            this.documentLines = salesOrderLines;
        } else {
            // Qtn
            for (int i = 0; i < lines.length(); i++) {
                SalesQuotationLine qtLine = new SalesQuotationLine();
                qtLine.deserializeFromString(lines.get(i).toString());
                salesQuotationLines.add(qtLine);
            }

            // Same rule as the order branch: the field is replaced only once all quotation lines
            // have parsed without error.
            this.documentLines = salesQuotationLines;
        }

    }

    /**
     * getBCopyFrom and isCopyFromDoc return the same flag. It is false for a new instance until
     * setBCopyFrom(true) is called, and it carries no ApiProperty mapping, so it is not read from
     * JSON.
     */
    public boolean getBCopyFrom() {
        return this.bCopyFrom;
    }

    public void setBCopyFrom(boolean bf) {
        this.bCopyFrom = bf;
    }

    public boolean isCopyFromDoc()
    {
        return this.bCopyFrom;
    }
}
