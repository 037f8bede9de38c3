/*
 * Base for documents with header totals and lines: subclasses store every field behind the
 * abstract accessors, and this class derives display text, clones, copies and previews from them.
 * populateVariables formats the stored value strings as amount and currency texts and pushes the
 * price mode and currency type down to each line; deserializeFromJSON, copyFrom and
 * setPreviewDocument all end by calling it. copyFrom, copyFromDocument and copyFromDocument2 are
 * separate copy paths with different rules for lines and user fields. getPreviewer builds a
 * stripped copy for a preview, and setPreviewDocument takes that preview's totals and lines back
 * into this document.
 */
package b1.mobile.mbo.rensator;

import android.text.TextUtils;

import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.inventory.ShippingTypeList;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.AppLogger;
import app.mobile.util.CollectionUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.rensator.DocumentHelper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import app.resources2.StringIds;

/**
 * Implements Cloneable so that super.clone in clone makes a field-by-field shallow copy instead of
 * throwing CloneNotSupportedException.
 */
public abstract class BaseDocument extends BaseBusinessObject implements Cloneable {

    public static final String BROADCAST_CHANGE_TAG = "docuemnt-changes";
    public static final String BROADCAST_STATUSUPDATE_TAG = "document-status-change";
    public static final String DOCUMENT_KEY = "DOCUMENT_KEY";
    public static final String DOCUMENT_OBJ = "DOCUMENT_OBJ";
    /**
     * These are the authorization status values that isApprovedDocument accepts as approved. They
     * are compared with equals, so the stored status must match them exactly, including case.
     */
    public static final String DOCUMENT_GENERATED = "dasGenerated";
    public static final String DOCUMENT_GENERATEDBYAU = "dasGeneratedbyAuthorizer";
	public static final String DOC_LINETYPE_ITEMS ="dDocument_Items";
    public boolean isDiscountUpdated = false;
    public String reportType;

    /**
     * Starts as "L"; nothing in this class reads or changes it.
     */
    public String CurSource = "L";
    // display strings, formatted as "value currency"
    public String totalBeforeDiscountDisplay;

    public String totalDiscountDisplay;
    public String vatSumDisplay;
    public String docTotalForEdit;
    public String docTotalDisplay;
    /**
     * Set by populateVariables only when the document has at least one line, as the document total
     * text followed by the gross profit in parentheses. With no lines it keeps its last value, and
     * ClearDocumentLines blanks it.
     */
    public String docTotalWithGross;
    public String roundingDisplay;
    public String balanceDueDisplay;
    public String bpNameDisplay;
    public String bplTitleDisplay;
    public String bplNameDisplay;
    public String validUntilDisplay;
    public String vatRegNumDisplay;
    public String deliveryTitleDisplay;
    public String documentLinesDisplay;
    public String documentStatusDisplay;
    /**
     * Filled by populateVariables from the ShippingTypeList singleton, with getTransportationCode
     * as the lookup code.
     */
    public String shippingTypeDisplay;
    public String appliedAmountDisplay;
    /**
     * Set only by updatePriceModeDiplay, and only when the price mode is not empty.
     */
    public String priceModeDisplay;

	/**
	 * Filled by copyFromDocument2 and kept separate from getDocumentLineList.
	 */
	public List<DocumentLine> lines;

    public abstract BaseDocument createDocument();

    /**
     * An empty hook whose name differs from ClearDocumentLines below only in its first letter, and
     * that method does clear. copyFrom calls this one on the source document, so if an override
     * empties the source list, copyFrom finds no lines and keeps this document's own list.
     */
    public void clearDocumentLines() {
    }

    /**
     * clone compares it with the strings 17, 23 and 112, and copyFromDocument with 17 and 23, so
     * the value a subclass returns decides which path those methods take.
     */
    public abstract String getObjType();

    /**
     * Calls getContacts on the partner and ignores the result, so whatever getContacts does has
     * happened before the partner is returned. A null partner is returned as null.
     */
    protected BusinessPartner getBPAndContact()
    {
        BusinessPartner sp = getBusinessPartner();
        if (sp != null) {
            sp.getContacts();
        }
        return sp;
    }

    // for object types 17, 23 and 112 the lines of this instance are replaced by clones and this instance is returned
    @Override
    public BaseDocument clone() {
        BaseDocument order = null;
        try {
            // super.clone copies field values only, so the reference fields of the copy point at
            // the same objects as this document; only the line list is replaced below.
            order = (BaseDocument) super.clone();
            if (getObjType().equals("17")) {
                // For object types 17, 23 and 112 the shallow copy made just above is dropped, so
                // the caller gets this same instance back. Any later change to the returned
                // document also changes this one.
                order = this;
            }
            if (getObjType().equals("23")) {
                order = this;
            }
            if (getObjType().equals("112")) {
                order = this;
            }
            // For types other than 17, 23 and 112 the cloned lines go only to the copy, so this
            // document keeps its original line objects. Each line is copied with
            // DocumentLine.clone.
            List<DocumentLine> documentLines = this.getDocumentLineList();
            if (documentLines != null) {
                List<DocumentLine> cloneLines = new ArrayList<DocumentLine>();
                for (DocumentLine line2 : documentLines) {
                    cloneLines.add(line2.clone());
                }
                // The line list is always rebuilt from clones of each line, even when order is
                // this instance. Lines already held by other code are then no longer part of this
                // document.
                order.setDocumentLineList(cloneLines);
            }

        } catch (CloneNotSupportedException e) {
            AppLogger.error(e, e.getMessage());
        }
        // Stays null if super.clone throws, so callers must handle a null result.
        return order;
    }

    /**
     * Parsing also runs every lookup in populateVariables: the CurrencyList and ShippingTypeList
     * singletons, BusinessPlaceList when there is a branch, SeriesListCache when no series name is
     * set, and each line's own populateVariables.
     */
    @Override
    public void deserializeFromJSON(Object o) throws JSONException {
        // Display strings are rebuilt right after parsing, so they always match the loaded values.
        super.deserializeFromJSON(o);
        populateVariables();
    }

    /**
     * May return null; getBPAndContact passes null through, and copyFrom then skips
     * setBusinessPartner.
     */
    public abstract BusinessPartner getBusinessPartner();

    /**
     * populate display variables which are not defined in implementation layer
     * for example, total before discount, etc.
     */
    public void populateVariables() {
        // Each total text is StringUtils.formatNumber of the stored value string, then a space,
        // then getDocCurrency. A null currency appears as the text null, because of string
        // concatenation.
        totalBeforeDiscountDisplay = StringUtils.formatNumber(getTotalBeforeDiscountVL()) + " " + getDocCurrency();
        totalDiscountDisplay = StringUtils.formatNumber(getTotalDiscountVL()) + " " + getDocCurrency();
        vatSumDisplay = StringUtils.formatNumber(getVatSumVL()) + " " + getDocCurrency();
        docTotalDisplay = StringUtils.formatNumber(getDocTotalVL()) + " " + getDocCurrency();

        // The balance due is the document total minus the paid amount, for example 150 - 40 = 110.
        // It is set only when a paid amount exists; otherwise balanceDueDisplay keeps its earlier
        // value.
        if (!StringUtils.isEmpty(getPaidToDateVL())) {
            appliedAmountDisplay = StringUtils.formatNumber(getPaidToDateVL()) + " " + getDocCurrency();
            // If either conversion gives null, the subtraction below throws a NullPointerException
            // while unboxing.
            Double appliedValue = StringUtils.toDouble(getPaidToDateVL());
            Double docTotalValue = StringUtils.toDouble(getDocTotalVL());
            Double balacneDue = docTotalValue - appliedValue;
            // Double.toString gives text such as 110.0, or 1.0E7 for ten million, and that text is
            // what formatNumber receives.
            balanceDueDisplay = StringUtils.formatNumber(Double.toString(balacneDue)) + " " + getDocCurrency();

        } else {
            appliedAmountDisplay = "";
        }

        List<DocumentLine> documentLineList = getDocumentLineList();
        if (documentLineList != null && documentLineList.size() > 0) {
            // The gross profit text uses the currency of the first line, which may differ from the
            // document currency.
            String currency = documentLineList.get(0).getCurrency();
            docTotalWithGross = docTotalDisplay + " (" +
                    ResourceUtil.getStringById(StringIds.TOTAL_GROSS) + ": " +
                    StringUtils.formatNumber(getTotalGrossProfit()) + " " + currency + ")";
        }

        roundingDisplay = StringUtils.formatNumber(getRoundingVL()) + " " + getDocCurrency();
        documentStatusDisplay = getDocStatusLocalized();
        // The transportation code is passed as it is, so a null code goes straight to
        // getBONameByCode.
        shippingTypeDisplay = ShippingTypeList.getInstance().getBONameByCode(getTransportationCode());
        // Falls back to the card code when the card name is empty, so a partner with no name shows
        // its code.
        bpNameDisplay = StringUtils.isEmpty(getCardName()) ? getCardCode() : getCardName();
        documentLinesDisplay = getDocumentLinesDisplay();
        // When there is no branch, bplNameDisplay keeps whatever value it had before.
        if (this.getBranchId() != null) {
            bplNameDisplay = BusinessPlaceList.getInstance().getBONameByCode(this.getBranchId());
        }
        // Refreshes priceModeDisplay before the loop below, which hands each line the raw
        // getPriceMode value rather than this text.
        updatePriceModeDiplay();
        // The price mode and currency type are pushed onto each line before the line builds its
        // own display strings, since those strings depend on them.
        if(documentLineList!=null) {
            for (DocumentLine documentLine : documentLineList) {
                // getPriceMode and getCurrencyType are called again for every line, so each line
                // gets the current document values and a fresh read of the CurrencyList singleton.
                documentLine.priceMode = getPriceMode();
                documentLine.currencyType = getCurrencyType();
                documentLine.populateVariables();
            }
        }
        // A default series is filled in only when no series name is set, so an existing choice is
        // never overwritten.
        if(TextUtils.isEmpty(this.getSeriesName())){
            SeriesListCache.getInstance().intiDefaultSeries(this);
        }
    }

    /**
     * Example: with local currency USD and system currency EUR, a document in EUR gives
     * CURRENCY_TYPE_S, one in USD gives CURRENCY_TYPE_L, and one in GBP or with no currency gives
     * CURRENCY_TYPE_F.
     */
    public String getCurrencyType(){
        // The default is foreign currency, used when the document currency is empty or matches
        // neither the local nor the system currency. Local is checked first, so if both currencies
        // are equal the result is local.
        String type = "CURRENCY_TYPE_F";
        if(!StringUtils.isEmpty(getDocCurrency())){
            CurrencyList currencyList = CurrencyList.getInstance();
            String systemCy=currencyList.SystemCurrency;
            String localCy=currencyList.LocalCurrency;
            if(getDocCurrency().equals(localCy)) {
                type = "CURRENCY_TYPE_L";
            }else if(getDocCurrency().equals(systemCy)){
                type = "CURRENCY_TYPE_S";
            }
        }
        return type;
    }

    /**
     * Maps the price mode to a localized label through ResourceUtil. populateVariables calls it on
     * every refresh, so a changed price mode shows after the next populateVariables.
     */
    public void updatePriceModeDiplay(){
        if (!StringUtils.isEmpty(getPriceMode())) {
            // Any non-empty mode other than pmdNet or pmdGross is shown as net and gross. With an
            // empty mode, the previous display text stays.
            int priceModeStringId = getPriceMode().equals("pmdNet") ? StringIds.NET
                    : getPriceMode().equals("pmdGross") ? StringIds.GROSS : StringIds.NET_AND_GROSS;
            priceModeDisplay = ResourceUtil.getStringById(priceModeStringId);
        }
    }

    /**
     * Feeds documentLinesDisplay in populateVariables.
     */
    public String getDocumentLinesDisplay() {
        List<DocumentLine> documentLines = this.getDocumentLineList();
        if (documentLines != null) {
            // One line shows its item description, several lines show a count such as "3 lines",
            // and no lines or a null list gives an empty string.
            if (documentLines.size() == 1) {
                // The description is returned as it is, so a single line with a null description
                // gives null instead of an empty string.
                return documentLines.get(0).getItemDescription();
            }
            else if (documentLines.size() > 1) {
                return documentLines.size() + " " + ResourceUtil.getStringById(StringIds.LINES);
            }
        }

        return "";
    }

    /**
     * Feeds documentStatusDisplay in populateVariables; a null status gives an empty string rather
     * than a localized text.
     */
    public String getDocStatusLocalized() {
        String docStatus = getDocumentStatus();
        if (docStatus == null) {
            return "";
        }
        int statusId;
        // Any status other than bost_Open is shown as cancelled when getCancelled is "tYES", and
        // as closed otherwise.
        if (docStatus.equals("bost_Open")) {
            statusId = StringIds.DOCUMENTSTATUS_OPEN;
        }
        else {
            //determine whether it is closed or cancelled.
            String cancelled = this.getCancelled();
            // Example: a status other than bost_Open gives the cancelled text when cancelled is
            // tYES, and the closed text when cancelled is tNO or null.
            if (cancelled != null && cancelled.equals("tYES")) {
                statusId = StringIds.DOCUMENTSTATUS_CANCELD;
            }
            else {
                statusId = StringIds.DOCUMENTSTATUS_CLOSED;
            }
        }

        return ResourceUtil.getStringById(statusId);
    }

    /**
     * Reads the Double totals rather than the VL value strings that populateVariables formats. It
     * chooses among them by comparing the document currency with the local and system currencies
     * of CurrencyList.
     */
    public String getDocTotalByCurrency(){
        String docCurrency = this.getDocCurrency();
        if (docCurrency == null) {
            return "";
        }
        CurrencyList curCache = CurrencyList.getInstance();
        String currencyTotal;
        Double temp;
        // The total is chosen to match the document currency: local, system, or foreign. A missing
        // foreign total is shown as 0. If getDocTotal or getDocTotalSys returns null for its
        // branch, this throws.
        if (docCurrency.equals(curCache.LocalCurrency)) {
            temp = getDocTotal();
            // Example: a document in the local currency with a total of 150 gives the text 150.0,
            // which formatNumber then formats before the currency is appended.
            currencyTotal = temp.toString();
        }
        else if (docCurrency.equals(curCache.SystemCurrency)) {
            temp = getDocTotalSys();
            currencyTotal = temp.toString();
        }
        else {
            // double fc can be null
            if (getDocTotalFc() == null) {
                currencyTotal = "0";
            } else {
                temp = getDocTotalFc();
                currencyTotal = temp.toString();
            }
        }

        return StringUtils.formatNumber(currencyTotal) + " " + docCurrency;
    }

    /**
     * Empties the lines in place, then nulls every stored total in all currencies and blanks the
     * display strings. balanceDueDisplay, priceModeDisplay and the other labels are left as they
     * are.
     */
    public void ClearDocumentLines() {
        List<DocumentLine> documentLineList = getDocumentLineList();

        if (documentLineList != null) {
            // clear empties the list object that getDocumentLineList returned, so any other code
            // holding that same list sees it empty as well.
            documentLineList.clear();
        }

        // Only the numeric and per-currency totals are nulled, not the VL value strings such as
        // getDocTotalVL. A later populateVariables therefore formats those old value strings
        // again.
        setDocTotal(null);
        setDocTotalFc(null);
        setDocTotalSys(null);
        setTotalDiscount(null);
        setTotalDiscountFC(null);
        setTotalDiscountSC(null);
        setRoundingDiffAmount(null);
        setRoundingDiffAmountFC(null);
        setRoundingDiffAmountSC(null);
        setDiscountPercent(null);
        setVatSum(null);
        setVatSumFc(null);
        setVatSumSys(null);
        setPaidToDate(null);
        setPaidToDateFC(null);
        setPaidToDateSys(null);

        totalBeforeDiscountDisplay = "";
        totalDiscountDisplay = "";
        vatSumDisplay = "";
        docTotalDisplay = "";
        docTotalWithGross = "";
        roundingDisplay = "";
        documentLinesDisplay = "";
        appliedAmountDisplay = "";
    }

    /**
     * A serializable holder that pairs each total with a formatted version; nothing in this class
     * creates or fills it.
     */
    public static class OrderInfo implements Serializable{
        public String TotalBeforeDiscount;
        public String TotalBeforeDiscountFormatted;
        public String DiscountPercent;
        public String DiscountPercentFormatted;
        public String TotalDiscount;
        public String TotalDiscountFormatted;
        public String VatSum;
        public String VatSumFormatted;
        public String DocTotal;
        public String DocTotalFormatted;
    }

    /**
     * The VL getters supply the value strings that populateVariables formats into the display
     * fields; getDocTotalVL also feeds the balance due calculation.
     */
    public abstract String getDocTotalVL();

    /**
     * Called by clone, copyFrom, copyFromDocument, copyFromDocument2 and getPreviewer to install a
     * new list. copyFromDocument adds lines to the list only after this call.
     */
    public abstract void setDocumentLineList(List<DocumentLine> documentLineList);

    public abstract void setDocTotalFc(Double docTotalFc);

    public abstract void setDocTotalVL(String docTotalVL);

    public abstract void setDocTotal(Double docTotal);

    public abstract Double getDocTotal();

    public abstract void setTotalDiscount(String totalDiscount);

    public abstract void setTotalDiscountVL(String totalDiscountVL);

    public abstract Double getDocTotalSys();

    public abstract Double getDocTotalFc();

    public abstract String getTransportationCode();

    public abstract String getDocumentType();

    public abstract String getReference1();

    public abstract String getBranchId();

    /**
     * A primitive long, so there is no null case and copyFrom always copies it.
     */
    public abstract long getBpId();

    public abstract String getBranchName();

    /**
     * getDocStatusLocalized compares it with tYES to tell a cancelled document from a closed one.
     */
    public abstract String getCancelled();

    public abstract String getCardCode();

    public abstract String getComments();

    public abstract String getCardName();

    public abstract String getContactPersonCode();

    public abstract String getContactPersonName();

    /**
     * Drives getCurrencyType and getDocTotalByCurrency, and is appended to every total text in
     * populateVariables.
     */
    public abstract String getDocCurrency();

    public abstract String getDocDate();

    public abstract String getDocDueDate();

    public abstract void setDocDueDate(String docDueDate);

    public abstract Long getDocEntry();

    public abstract void setDocEntry(Long docEntry);

    public abstract String getDocNum();

    /**
     * isOpen accepts both bost_Open and O, whereas getDocStatusLocalized shows only bost_Open as
     * open.
     */
    public abstract String getDocumentStatus();

    public abstract String getDocType();

    public abstract String getNumAtCard();

    public abstract String getPaymentGroupCode();

    public abstract String getPaymentGroupName();

    public abstract String getRoundingDiffAmount();

    public abstract String getVatSumVL();

    public abstract String getRoundingVL();

    public abstract String getTaxDate();

    public abstract String getTotalBeforeDiscountVL();

    public abstract String getTotalDiscountVL();

    public abstract String getTotalDiscount();

    public abstract String getVatSum();

    public abstract String getVatSumFc();

    public abstract String getVatSumSys();

    /**
     * Formatted into docTotalWithGross together with the currency of the first line.
     */
    public abstract String getTotalGrossProfit();

    public abstract String getRoundingDiffAmountFC();

    public abstract String getRoundingDiffAmountSC();

    public abstract String getPaymentMethod();

    public abstract String getPaidToDate();

    public abstract String getTotalDiscountFC();

    public abstract void setTotalDiscountFC(String totalDiscountFC);

    public abstract String getTotalDiscountSC();

    public abstract void setTotalDiscountSC(String totalDiscountSC);

    public abstract String getPaidToDateFC();

    public abstract String getPaidToDateSys();

    public abstract String getDiscountPercent();

    public abstract String getBillTo();
    /**
     * updatePriceModeDiplay compares it with pmdNet and pmdGross, and populateVariables copies it
     * to the priceMode field of every line.
     */
    public abstract String getPriceMode();
    public abstract void setPriceMode(String priceMode);
    public abstract String getAuthorizationStatus();
    public abstract Attachment getAttachment();
    public abstract String getDiscountPercentDisPlay();
    public abstract String getProject();
    /**
     * May return null. Every caller in this class checks for that except setPreviewDocument, which
     * iterates it directly.
     */
    public abstract List<DocumentLine> getDocumentLineList();

    /**
     * A null result makes setApprovalRemarks create and store a new list with one request.
     */
    public abstract ArrayList<ApprovalRequest> getApprovalRequests();
    /**
     * setApprovalRemarks calls it only when getApprovalRequests returned null.
     */
    public abstract void setApprovalRequests(final ArrayList<ApprovalRequest> request);

    /**
     * An empty value tells populateVariables there is no paid amount, so it blanks
     * appliedAmountDisplay and skips the balance due.
     */
    public abstract String getPaidToDateVL();
    public abstract String getSeries();
    /**
     * An empty name makes populateVariables ask SeriesListCache for a default series on every
     * refresh until a name is set.
     */
    public abstract String getSeriesName();
    public abstract String getShipTo();
    public abstract String getShipToCode();

    public abstract String getSalesPersonCode();
    public abstract String getSalesPersonName();
    public abstract String getPayToCode();

    public abstract void setCancelled(String cancelled);

    public abstract void setDocNum(String docNum);

    public abstract void setDocType(String docType);

    public abstract void setDocumentStatus(String documentStatus);

    public abstract void setProject(String value);

    public abstract void setBranchId(String branchId);

    public abstract void setBpId(long bpId);

    public abstract void setBranchName(String branchName);

    public abstract void setBusinessPartner(BusinessPartner businessPartner);

    public abstract void setRoundingDiffAmount(String roundingDiffAmount);

    public abstract void setVatSumVL(String vatSumVL);

    public abstract void setRoundingVL(String roundingVL);

    public abstract void setPaymentGroupCode(String paymentGroupCode);

    public abstract void setPaymentGroupName(String paymentGroupName);

    public abstract void setTaxDate(String taxDate);

    public abstract void setTotalBeforeDiscountVL(String totalBeforeDiscountVL);

    public abstract void setRoundingDiffAmountFC(String roundingDiffAmountFC);

    public abstract void setRoundingDiffAmountSC(String roundingDiffAmountSC);

    public abstract void setPaymentMethod(String paymentMethod);

    public abstract void setPaidToDate(String paidToDate);

    public abstract void setPaidToDateFC(String paidToDateFC);

    public abstract void setPaidToDateSys(String paidToDateSys);

    public abstract void setPaidToDateVL(String paidToDateVL);

    public abstract void setDocTotalSys(Double docTotalSys);

    public abstract void setTransportationCode(String transportationCode);

    public abstract void setPayToCode(String payToCode);

    public abstract void setShipToCode(String shipToCode);

    public abstract void setContactPersonCode(String value);

    public abstract void setContactPersonName(String value);

    public abstract void setSalesPersonCode(String value);

    public abstract void setSalesPersonName(String value);

    public abstract void setNumAtCard(String value);

    public abstract void setUserFieldsMD(List<UserFieldsMD> userFieldsMDs);

    public abstract void setSeries(String series);

    public abstract void setSeriesName(String value);

    public abstract void setShipTo(String value);

    public abstract void setDocDate(String value);

    public abstract void setVatSum(String vatSum);

    public abstract void setVatSumFc(String vatSumFc);

    public abstract void setDiscountPercent(String discountPercent);

    public abstract void setBillTo(String billTo);

    public abstract void setAuthorizationStatus(String authorizationStatus);

    public abstract void setAttachment(Attachment attachment);

    public abstract void setCardCode(String value);

    public abstract void setTotalGrossProfit(String totalGrossProfit);

    public abstract void setComments(String value);

    public abstract void setCardName(String value);

    public abstract void setDocCurrency(String value);

    public abstract void setObjType(String value);

    public abstract void setVatSumSys(String vatSumSys);

    /**
     * copyFrom calls it once per source line and keeps each result in the new list, so it has to
     * return a separate line object each time.
     */
    public abstract DocumentLine newDocumentLine();

    /**
     * Example: line numbers 0, 2 and 1 give 2. Because the maximum starts at 0, a list with only
     * negative line numbers also gives 0.
     */
    public int getMaxLineNum() {
        List<DocumentLine> documentLineList = getDocumentLineList();
        int maxLine = 0;
        if (documentLineList != null) {
            for (DocumentLine tem : documentLineList) {
                // Line numbers are parsed as a double and truncated, so "3.0" counts as 3. An
                // empty or null list gives 0. A null or non-numeric line number throws.
                int current = (int) Double.parseDouble(tem.getLineNum());
                if (current > maxLine) {
                    maxLine = current;
                }
            }
        }
        return maxLine;
    }
    public DocumentPreviewer getPreviewer(){
        DocumentPreviewer previewer = new DocumentPreviewer();

        // The previewer's object type comes from getDocumentType, not from getObjType.
        previewer.setObjType(this.getDocumentType());
        previewer.setCardCode(this.getCardCode());
        previewer.setDocDate(this.getDocDate());
        previewer.setDocDueDate(this.getDocDueDate());
        previewer.setTaxDate(this.getTaxDate());
        previewer.setBranchId(this.getBranchId());
        previewer.setPriceMode(this.getPriceMode());
        previewer.setDiscountPercent(this.getDiscountPercent());
        previewer.setShipToCode(this.getShipToCode());
        previewer.setBillTo(this.getBillTo());
        previewer.setDocCurrency(this.getDocCurrency());

        // The previewer is new, so its list starts out null and is created here before lines are
        // added.
        if (previewer.getDocumentLineList() == null) {
            previewer.setDocumentLineList(new ArrayList<DocumentLine>());
        }
        List<DocumentLine> documentLineList = this.getDocumentLineList();
        if(documentLineList != null) {
            for(int i=0;i<documentLineList.size();i++) {
                DocumentLine line1 = documentLineList.get(i);
                // Cloning first means the reset and clearing below act only on the copies, and
                // this document's line objects stay as they were.
                DocumentLine line2 = line1.clone();
                // Alternative lines are left out of the preview. The other lines are cloned, and
                // their totals and currency are cleared so the preview does not reuse the stored
                // amounts.
                line2.resetDocumentByUpdateStatus();
                if(!line2.isAlternative()) {
                    line2.setLineTotalVL(null);
                    line2.setLineTotal(null);
                    line2.setRowTotalSC(null);
                    line2.setRowTotalFC(null);
                    line2.setGrossTotal(null);
                    line2.setGrossTotalFC(null);
                    line2.setGrossTotalSC(null);
                    line2.setDocCurrency(null);
                    previewer.getDocumentLineList().add(line2);
                }
            }
        }
        // Line prices are cleared only after all lines have been added.
        DocumentHelper.clearLinePrices(previewer);
        return previewer;
    }

    /**
     * The approver is a new DocumentApprover, so copyFromDocument takes its direct-field branch
     * for object types 17 and 23 and its reflection branch for any other type.
     */
    public DocumentApprover getDocumentApprover(){
        DocumentApprover approver = new DocumentApprover();
        // Fields are copied before the object type is set from this document.
        approver.copyFromDocument(this);
        // This setObjType call takes the whole document, unlike the String setter declared in this
        // class.
        approver.setObjType(this);
        return approver;
    }

    /**
     * Unlike getDocStatusLocalized, it does not look at getCancelled.
     */
    public boolean isOpen() {
        String docStatus = this.getDocumentStatus();
        if (docStatus == null) {
            return false;
        }
        // Both the long status "bost_Open" and the short code "O" count as open; a null status
        // counts as not open.
        if (docStatus.equals("bost_Open")||docStatus.equals("O")) {
            return true;
        }
        return false;
    }

    /**
     * Copy order: BaseBusinessObject fields, then header fields through setters, then a copied
     * user field list, then rebuilt lines, and finally the display strings.
     */
    @Override
    public void copyFrom(BaseBusinessObject bo) {

        // Copying a document onto itself only touches the line, user field and attachment getters
        // and then returns. Running the full copy would reset each field from itself and rebuild
        // the lines list from its own contents.
        if (this == bo) {
            getDocumentLineList();
            getUserFieldsMD();
            getAttachment();
            return;
        }

        // Runs for any source object; the document fields below are copied only when the source is
        // also a BaseDocument.
        super.copyFrom(bo);

        if (!(bo instanceof BaseDocument)) {
            return;
        }
        BaseDocument that = (BaseDocument) bo;
        // Called on the source before its lines are read below. Here the base method does nothing,
        // so whether the source lines survive depends on the subclass.
        that.clearDocumentLines();
        this.setDiscountPercent(that.getDiscountPercent());
        this.setBillTo(that.getBillTo());
        this.setSeries(that.getSeries());
        this.setSeriesName(that.getSeriesName());
        this.setAttachment(that.getAttachment());
        this.setAuthorizationStatus(that.getAuthorizationStatus());
        this.setBpId(that.getBpId());
        // getBPAndContact is called twice and loads the contacts both times. The partner is copied
        // only when the source has one, so a null partner never replaces an existing one.
        if(that.getBPAndContact()!=null) {
            this.setBusinessPartner(that.getBPAndContact());
        }
        this.setBranchId(that.getBranchId());
        this.setPriceMode(that.getPriceMode());
        this.setBranchName(that.getBranchName());
        this.setCancelled(that.getCancelled());
        this.setCardCode(that.getCardCode());
        this.setComments(that.getComments());
        this.setCardName(that.getCardName());
        this.setContactPersonCode(that.getContactPersonCode());
        this.setContactPersonName(that.getContactPersonName());
        this.setDocCurrency(that.getDocCurrency());
        this.setDocDate(that.getDocDate());
        this.setDocDueDate(that.getDocDueDate());
        // DocEntry and DocNum are copied too, so the target ends up with the same document
        // identity as the source.
        this.setDocEntry(that.getDocEntry());
        this.setDocNum(that.getDocNum());
        this.setDocTotal(that.getDocTotal());
        this.setDocTotalFc(that.getDocTotalFc());
        this.setDocTotalSys(that.getDocTotalSys());
        this.setDocTotalVL(that.getDocTotalVL());
        this.setDocType(that.getDocType());
        this.setDocumentStatus(that.getDocumentStatus());
        this.setNumAtCard(that.getNumAtCard());
        this.setObjType(that.getObjType());
        this.setPaymentGroupCode(that.getPaymentGroupCode());
        this.setPaymentGroupName(that.getPaymentGroupName());
        this.setPaymentMethod(that.getPaymentMethod());
        this.setPayToCode(that.getPayToCode());
        this.setProject(that.getProject());
        this.setRoundingDiffAmount(that.getRoundingDiffAmount());
        this.setRoundingDiffAmountFC(that.getRoundingDiffAmountFC());
        this.setRoundingDiffAmountSC(that.getRoundingDiffAmountSC());
        this.setRoundingVL(that.getRoundingVL());
        this.setSalesPersonCode(that.getSalesPersonCode());
        this.setSalesPersonName(that.getSalesPersonName());
        this.setShipTo(that.getShipTo());
        this.setTaxDate(that.getTaxDate());
        this.setShipToCode(that.getShipToCode());
        this.setTotalBeforeDiscountVL(that.getTotalBeforeDiscountVL());
        this.setTotalDiscountVL(that.getTotalDiscountVL());
        this.setTotalDiscount(that.getTotalDiscount());
        this.setTotalDiscountFC(that.getTotalDiscountFC());
        this.setTotalDiscountSC(that.getTotalDiscountSC());
        this.setTotalBeforeDiscountVL(that.getTotalBeforeDiscountVL());
        this.setTotalGrossProfit(that.getTotalGrossProfit());
        this.setTransportationCode(that.getTransportationCode());
        this.setVatSum(that.getVatSum());
        this.setVatSumVL(that.getVatSumVL());
        this.setVatSumSys(that.getVatSumSys());
        this.setVatSumFc(that.getVatSumFc());
        this.setPaidToDate(that.getPaidToDate());
        this.setPaidToDateFC(that.getPaidToDateFC());
        this.setPaidToDateVL(that.getPaidToDateVL());
        this.setPaidToDateSys(that.getPaidToDateSys());
        // A new list is filled by BusinessObjectDefaults.copyUserFields, so the target does not
        // hold the source's list object.
        final List<UserFieldsMD> udfs = new ArrayList<>();
        BusinessObjectDefaults.copyUserFields(udfs, that.getUserFieldsMD());
        this.setUserFieldsMD(udfs);
        List<DocumentLine> documentLines = that.getDocumentLineList();
        // Each line is rebuilt through newDocumentLine and copyFrom, so the new lines have this
        // document's line type and are not the source instances. If the source has no lines, the
        // current line list is kept unchanged.
        if (CollectionUtils.isNotEmpty(documentLines)) {
            List<DocumentLine> lines = new ArrayList<DocumentLine>();
            for (DocumentLine line : documentLines) {
                DocumentLine newLine = this.newDocumentLine();
                newLine.copyFrom(line);
                lines.add(newLine);
            }
            this.setDocumentLineList(lines);
        }
        // Must run after all setters so the display strings reflect the copied totals and lines.
        this.populateVariables();
    }

    /**
     * Fills this document from doc by one of three header paths, then shares the source's line
     * objects and its user field list.
     */
    public void copyFromDocument(BaseDocument doc) {
        // getFields lists only public fields, inherited ones included, so the reflection loop
        // below never reaches protected or private fields.
        Field[] docFields = doc.getClass().getFields();
        Class<?> metaClass = getClass();
        // Stays null unless this document is a DocumentApprover or an ApprovalDocument. While it
        // is null, even sources of type 17 or 23 go down the reflection path.
        BaseOtherDocument other = null;
        if (this instanceof DocumentApprover) {
            other = (DocumentApprover) this;
        } else if (this instanceof ApprovalDocument) {
            other = (ApprovalDocument) this;
        }
        // copy the core info from SalesOrder to other document target
        if (doc.getObjType() != null && doc.getObjType().equals("17")&&(other!=null)) {
            // A source with object type 17 must be a SalesOrder, or this cast throws
            // ClassCastException.
            SalesOrder salesOrderDoc = (SalesOrder) doc;
            // Fields are assigned directly, without setters. Reference values such as bp and
            // approvalRequests end up shared with the source, not copied.
            other.bp = salesOrderDoc.bp;
            other.branchId = salesOrderDoc.branchId;
            other.docType = salesOrderDoc.docType;
            other.authorizationStatus = salesOrderDoc.authorizationStatus;
            other.docEntry = salesOrderDoc.docEntry;
            other.approvalRequests = salesOrderDoc.approvalRequests;
            other.billTo = salesOrderDoc.billTo;
            other.cardCode = salesOrderDoc.cardCode;
            other.cardName = salesOrderDoc.cardName;
            other.contactPersonName = salesOrderDoc.contactPersonName;
            other.contactPersonCode = salesOrderDoc.contactPersonCode;
            other.comments = salesOrderDoc.comments;
            other.discountPercent = salesOrderDoc.discountPercent;
            other.docCurrency = salesOrderDoc.docCurrency;
            other.docDate = salesOrderDoc.docDate;
            other.docDueDate = salesOrderDoc.docDueDate;
            other.docTotal = salesOrderDoc.docTotal;
            other.docTotalFc = salesOrderDoc.docTotalFc;
            other.docTotalSys = salesOrderDoc.docTotalSys;
            other.docTotalVL = salesOrderDoc.docTotalVL;
            other.objType = salesOrderDoc.objType;
            other.payToCode = salesOrderDoc.payToCode;
            other.paymentGroupCode = salesOrderDoc.paymentGroupCode;
            other.paymentGroupName = salesOrderDoc.paymentGroupName;
            other.paymentMethod = salesOrderDoc.paymentMethod;
            other.roundingDiffAmount = salesOrderDoc.roundingDiffAmount;
            other.roundingDiffAmountFC = salesOrderDoc.roundingDiffAmountFC;
            other.roundingDiffAmountSC = salesOrderDoc.roundingDiffAmountSC;
            other.roundingVL = salesOrderDoc.roundingVL;
            other.salesPersonCode = salesOrderDoc.salesPersonCode;
            other.salesPersonName = salesOrderDoc.salesPersonName;
            other.series = salesOrderDoc.series;
            other.seriesName = salesOrderDoc.seriesName;
            other.shipTo = salesOrderDoc.shipTo;
            other.shipToCode = salesOrderDoc.shipToCode;
            other.taxDate = salesOrderDoc.taxDate;
            other.totalBeforeDiscountVL = salesOrderDoc.totalBeforeDiscountVL;
            other.totalDiscount = salesOrderDoc.totalDiscount;
            other.totalDiscountFC = salesOrderDoc.totalDiscountFC;
            other.totalDiscountSC = salesOrderDoc.totalDiscountSC;
            other.totalDiscountVL = salesOrderDoc.totalDiscountVL;
            other.vatSum = salesOrderDoc.vatSum;
            other.vatSumFc = salesOrderDoc.vatSumFc;
            other.vatSumSys = salesOrderDoc.vatSumSys;
            other.vatSumVL = salesOrderDoc.vatSumVL;
            other.priceMode = salesOrderDoc.priceMode;
        }else if(doc.getObjType() != null && doc.getObjType().equals("23")
                && (other!=null)){
            // A source with object type 23 must be a SalesQuotation, or this cast throws
            // ClassCastException. The fields below are the same ones the type 17 branch copies.
            SalesQuotation quotation = (SalesQuotation) doc;
            other.bp = quotation.bp;
            other.branchId = quotation.branchId;
            other.docType = quotation.docType;
            other.authorizationStatus = quotation.authorizationStatus;
            other.docEntry = quotation.docEntry;
            other.approvalRequests = quotation.approvalRequests;
            other.billTo = quotation.billTo;
            other.cardCode = quotation.cardCode;
            other.cardName = quotation.cardName;
            other.contactPersonName = quotation.contactPersonName;
            other.contactPersonCode = quotation.contactPersonCode;
            other.comments = quotation.comments;
            other.discountPercent = quotation.discountPercent;
            other.docCurrency = quotation.docCurrency;
            other.docDate = quotation.docDate;
            other.docDueDate = quotation.docDueDate;
            other.docTotal = quotation.docTotal;
            other.docTotalFc = quotation.docTotalFc;
            other.docTotalSys = quotation.docTotalSys;
            other.docTotalVL = quotation.docTotalVL;
            other.objType = quotation.objType;
            other.payToCode = quotation.payToCode;
            other.paymentGroupCode = quotation.paymentGroupCode;
            other.paymentGroupName = quotation.paymentGroupName;
            other.paymentMethod = quotation.paymentMethod;
            other.roundingDiffAmount = quotation.roundingDiffAmount;
            other.roundingDiffAmountFC = quotation.roundingDiffAmountFC;
            other.roundingDiffAmountSC = quotation.roundingDiffAmountSC;
            other.roundingVL = quotation.roundingVL;
            other.salesPersonCode = quotation.salesPersonCode;
            other.salesPersonName = quotation.salesPersonName;
            other.series = quotation.series;
            other.seriesName = quotation.seriesName;
            other.shipTo = quotation.shipTo;
            other.shipToCode = quotation.shipToCode;
            other.taxDate = quotation.taxDate;
            other.totalBeforeDiscountVL = quotation.totalBeforeDiscountVL;
            other.totalDiscount = quotation.totalDiscount;
            other.totalDiscountFC = quotation.totalDiscountFC;
            other.totalDiscountSC = quotation.totalDiscountSC;
            other.totalDiscountVL = quotation.totalDiscountVL;
            other.vatSum = quotation.vatSum;
            other.vatSumFc = quotation.vatSumFc;
            other.vatSumSys = quotation.vatSumSys;
            other.vatSumVL = quotation.vatSumVL;
            other.priceMode = quotation.priceMode;
        } else {
            // copy public fields of matching name and type by reflection
            for (int i = 0; i < docFields.length; i++) {
                Field docField = docFields[i];
                // Only String, Double, Long, primitive double and Boolean fields qualify; Integer,
                // int, long, boolean and list fields are left out.
                if (docField.getType() == String.class
                        || docField.getType() == Double.class
                        || docField.getType() == Long.class
                        || docField.getType() == double.class
                        || docField.getType() == java.lang.Boolean.class) {
                    String fieldName = docField.getName();
                    try {
                        Field metaField = metaClass.getField(fieldName);
                        // Types must match exactly, so a Double field on one side and a double
                        // field on the other are not paired.
                        if (metaField.getType() == docField.getType())
                            metaField.set(this, docField.get(doc));
                    } catch (Exception e) {
                        // Each failing field is logged and the loop goes on, so one bad field does
                        // not stop the others.
                        AppLogger.error(e, e.getMessage());
                    }
                }
            }
        }

        // The list is handed to setDocumentLineList before it is filled. Lines added afterwards
        // therefore appear in the document's list, assuming the setter keeps the reference. The
        // added lines are the source's own objects, not copies, so editing a line here also edits
        // it on the source.
        List<DocumentLine> lines = new ArrayList<DocumentLine>();
        setDocumentLineList(lines);
        if ( doc.getDocumentLineList() != null)
        { for (DocumentLine line2 : doc.getDocumentLineList()) {
            lines.add(line2);
        }
        }
        else
        {lines.clear();}

        // The user field list is assigned as is, not copied through BusinessObjectDefaults as
        // copyFrom does.
        setUserFieldsMD(doc.getUserFieldsMD());
    }



    /**
     * Like the reflection branch of copyFromDocument, this version also copies Integer fields. It
     * fills the public lines field with clones rather than the document line list, and that line
     * list is set to an empty list.
     */
    public void copyFromDocument2(BaseDocument doc){
        Field[] docFields = doc.getClass().getFields();
        Class<?> metaClass = getClass();
        for (int i = 0; i < docFields.length; i++) {
            Field docField = docFields[i];
            // Only the source field is made accessible; the target field comes from getField,
            // which returns only public fields.
            if(!docField.isAccessible()){
                docField.setAccessible(true);
            }
            if (docField.getType() == String.class || docField.getType() == Double.class
                    || docField.getType() == Long.class || docField.getType() == double.class
                    || docField.getType() == java.lang.Boolean.class ||docField.getType() == java.lang.Integer.class) {
                String fieldName = docField.getName();
                try {
                    Field metaField = metaClass.getField(fieldName);
                    if (metaField.getType() == docField.getType())
                        metaField.set(this, docField.get(doc));
                } catch (Exception e) {
                    AppLogger.error(e, e.getMessage());
                }
            }
        }
        setDocumentLineList(new ArrayList<DocumentLine>());
        this.lines = new ArrayList<>();
        // A null lines field on the source leaves this.lines as an empty list, not null.
        if (doc.lines != null){
            for(final DocumentLine tmp:doc.lines){
                // Each entry is a DocumentLine.clone result, so this document's lines are separate
                // objects from the source's.
                this.lines.add(tmp.clone());
            }
        }
        // Hook for subclasses to take over the source lines; the base version does nothing.
        this.holdDocumentLines(doc);
    }

    /**
     * Called last in copyFromDocument2, after the fields and lines are set, so an override sees
     * the copied state as well as the source document.
     */
    public void holdDocumentLines(BaseDocument doc)
    {

    }

    /**
     * Takes the results back from a preview document. It copies the transportation code and every
     * stored and VL total from doc, pairs the lines, then rebuilds the display text. Header fields
     * such as card code, dates and currency are left alone.
     */
    public void setPreviewDocument(BaseDocument doc){
        this.setTransportationCode(doc.getTransportationCode());
        this.setDocTotal(doc.getDocTotal());
        this.setDocTotalFc(doc.getDocTotalFc());
        this.setDocTotalSys(doc.getDocTotalSys());
        this.setTotalDiscount(doc.getTotalDiscount());
        this.setTotalDiscountFC(doc.getTotalDiscountFC());
        this.setTotalDiscountSC(doc.getTotalDiscountSC());

        this.setRoundingDiffAmount(doc.getRoundingDiffAmount());
        this.setRoundingDiffAmountFC(doc.getRoundingDiffAmountFC());
        this.setRoundingDiffAmountSC(doc.getRoundingDiffAmountSC());

        this.setDiscountPercent(doc.getDiscountPercent());
        this.setVatSum(doc.getVatSum());
        this.setVatSumFc(doc.getVatSumFc());
        this.setVatSumSys(doc.getVatSumSys());

        this.setPaidToDate(doc.getPaidToDate());
        this.setPaidToDateFC(doc.getPaidToDateFC());
        this.setPaidToDateSys(doc.getPaidToDateSys());
        this.setTotalBeforeDiscountVL(doc.getTotalBeforeDiscountVL());
        this.setTotalDiscountVL(doc.getTotalDiscountVL());
        this.setVatSumVL(doc.getVatSumVL());
        this.setDocTotalVL(doc.getDocTotalVL());
        this.setRoundingVL(doc.getRoundingVL());

        this.setPaidToDateVL(doc.getPaidToDateVL());


        List<DocumentLine> documentLinesPreview = doc.getDocumentLineList();
        List<DocumentLine> documentLines = this.getDocumentLineList();


        // Each line of this document takes the first preview line with the same item code and line
        // number. Lines with no match keep their previous preview line. Both lists must be
        // non-null, and every line needs a non-null item code and line number, or this throws.
        for(DocumentLine line : documentLines ){
            // Example: a line with item code A and line number 2 pairs with the preview line that
            // has A and 2. Matching uses string equality, so line numbers 2 and 2.0 do not match.
            for ( DocumentLine subLineOfPreview : documentLinesPreview ){
                if (   line.getItemCode().equals( subLineOfPreview.getItemCode()  )
                        && line.getLineNum().equals(subLineOfPreview.getLineNum()))
                {
                    line.setPreviewLine( subLineOfPreview);
                    break;
                }
            }
        }
        // Recomputes the display strings from the preview totals copied above.
        populateVariables();
    }

    /**
     * Reads only getAuthorizationStatus; the approval request list plays no part.
     */
    public boolean isApprovedDocument()
    {
        String status = this.getAuthorizationStatus();
        if(status!=null){
            // Only the two generated statuses count as approved; a null status counts as not
            // approved.
            if(status.equals(DOCUMENT_GENERATED)|| status.equals(DOCUMENT_GENERATEDBYAU))
            {
                return true;
            }
            return false;
        }else{
            return false;
        }

    }

    public void setApprovalRemarks(String remarks)
    {
        // Without existing requests, a single new request holding the remarks is created.
        // Otherwise the remarks overwrite those on every existing request, and an empty list stays
        // empty.
        ArrayList<ApprovalRequest> requests = this.getApprovalRequests();
        if(requests == null)
        {
            requests = new ArrayList<ApprovalRequest>();
            ApprovalRequest request = new ApprovalRequest();
            request.remarks = remarks;
            requests.add(request);
            // The list is stored through setApprovalRequests, so a later call finds it and takes
            // the overwrite path instead of creating another request.
            setApprovalRequests(requests);
        }
        else
        {
            Iterator<ApprovalRequest> iter = requests.iterator();

            while(iter.hasNext())
            {
                ApprovalRequest request = iter.next();
                // Each request is changed in place; the list itself is not replaced.
                request.remarks = remarks;
            }
        }
    }

}
