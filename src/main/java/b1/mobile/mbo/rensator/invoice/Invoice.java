/*
 * Holds one invoice document (table OINV, type code "13") in two forms: a record filled from the
 * service through the @ApiProperty-mapped fields, and a greenDAO-style entity stored in the local
 * database. Its lines, business partner and user fields are either set directly (by
 * deserialization or setters) or loaded lazily through the MobileDaoSession given to
 * __setDaoSession. Several getters switch on NetworkUtils.isOffline(): offline they read or load
 * from the local store, online they mostly use what is already in memory. Any lazy getter that
 * must query, and update, delete and refresh, throws DaoException until a session is bound. save()
 * writes the lines, the business partner and the user fields before the base save writes the
 * header.
 */
package b1.mobile.mbo.rensator.invoice;

import b1.mobile.dao.greendao.InvoiceDao;
import b1.mobile.dao.greendao.SalesOrderDao;
import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.CollectionUtils;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

import app.resources2.StringIds;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

import b1.mobile.mbo.base.BusinessObjectDefaults;

/**
 * Monetary amounts other than the Double totals are kept as strings exactly as received, so
 * callers must parse them before doing arithmetic; most accessors below only read or write one
 * field.
 */
public class Invoice extends BaseDocument {
    /**
     * Returned by getTableName() and also passed to BusinessObjectDefaults.toObjectIndex to set
     * the default objectIndex, so a change here changes both.
     */
    public static final String TABLE_NAME = "OINV";

    @ApiProperty(value="DocEntry")
    public Long  docEntry;

    @ApiProperty(value="ObjType")
    public String objType ;
    @ApiProperty(value="DocNum")
    public String docNum;
    @ApiProperty(value="CardCode")
    public String cardCode;
    @ApiProperty(value="CardName")
    public String cardName;
    @ApiProperty(value="ContactPersonCode")
    public String contactPersonCode;
    @ApiProperty(value="ContactPersonName")
    public String contactPersonName;
    @ApiProperty(value="TaxDate")
    public String taxDate;
    @ApiProperty(value="Cancelled")
    public String cancelled;
    @ApiProperty(value="CancelStatus")
    public String cancelStatus;
    @ApiProperty(value="SalesPersonCode")
    public String salesPersonCode;
    @ApiProperty(value="DocCurrency")
    public String docCurrency;
    @ApiProperty(value="DocumentStatus")
    public String documentStatus;

    @ApiProperty(value = "Series")
    public String series;

    @ApiProperty(value = "SeriesName")
    public String seriesName;

    @ApiProperty(value = "PayToCode")
    public String payToCode;
    @ApiProperty(value = "ShipToCode")
    public String shipToCode;
    @ApiProperty(value = "DiscountPercent")
    public String discountPercent;
    @ApiProperty(value = "TotalDiscount")
    public String totalDiscount;
    @ApiProperty(value = "VatSum")
    public String vatSum;
    @ApiProperty(value = "DocTotal")
    public Double docTotal;
    @ApiProperty(value = "DocType")
    public String docType;
    @ApiProperty(value = "Address")
    public String billTo;

    @ApiProperty(value = "Address2")
    public String shipTo;

    @ApiProperty(value = "PaymentGroupCode")
    public String paymentGroupCode;

    @ApiProperty(value = "PaymentMethod")
    public String paymentMethod;


    @ApiProperty(value = "Project")
    public String project;

    @ApiProperty(value = "BPLName")
    public String branchName;
    @ApiProperty(value = "BPL_IDAssignedToInvoice")
    public String branchId;

    public long bpId;
    @ApiProperty(value = "DocDate")
    public String docDate;

    @ApiProperty(value = "DocDueDate")
    public String docDueDate;

    @ApiProperty(value = "SalesPersonName")
    public String salesPersonName;

    @ApiProperty(value = "TransportationCode")
    public String transportationCode;

    @ApiProperty(value = "Comments")
    public String comments;

    @ApiProperty(value = "NumAtCard")
    public String numAtCard;

    @ApiProperty(value = "DocTotalFc")
    public Double docTotalFc;

    @ApiProperty(value = "DocTotalSys")
    public Double docTotalSys;

    @ApiProperty(value = "VatSumFc")
    public String vatSumFc;

    @ApiProperty(value = "VatSumSys")
    public String vatSumSys;

    @ApiProperty(value = "TotalDiscountFC")
    public String totalDiscountFC;

    @ApiProperty(value = "TotalDiscountSC")
    public String totalDiscountSC;

    @ApiProperty(value = "PaymentGroupName")
    public String paymentGroupName;

    @ApiProperty(value = "RoundingDiffAmount")
    public String roundingDiffAmount;

    @ApiProperty(value = "RoundingDiffAmountFC")
    public String roundingDiffAmountFC;

    @ApiProperty(value = "RoundingDiffAmountSC")
    public String  roundingDiffAmountSC;

    @ApiProperty(value = "TotalGrossProfit")
    public String totalGrossProfit;

    @ApiProperty(value = "TotalBeforeDiscountVL")
    public String totalBeforeDiscountVL;

    @ApiProperty(value = "TotalDiscountVL")
    public String totalDiscountVL;

    @ApiProperty(value = "DocTotalVL")
    public String docTotalVL;

    @ApiProperty(value = "VatSumVL")
    public String vatSumVL;

    @ApiProperty(value = "RoundingVL")
    public String  roundingVL;
    @ApiProperty(value = "AuthorizationStatus")
    public String  authorizationStatus;

    @ApiProperty(value = "Reference1")
    public String  reference1;
    @ApiProperty(value = "PriceMode")
    public String  priceMode;

    @ApiProperty(value = "UpdateDate")
    public String  updateDate;

    @ApiProperty(value = "UpdateTime")
    public String  updateTime;
    @ApiProperty(value = "PaidToDate")
    public String paidToDate;
    @ApiProperty(value = "PaidToDateFC")
    public String paidToDateFC;
    @ApiProperty(value = "PaidToDateSys")
    public String paidToDateSys;
    @ApiProperty(value = "PaidToDateVL")
    public String paidToDateVL;
    /**
     * Key of the partner currently held in bp; getBp() compares bpId with it and reloads from the
     * DAO whenever they differ or it is still null.
     */
    private transient Long bp__resolvedKey;
    /**
     * Used together with docEntry as the lookup key when getUdfs() queries user fields from the
     * local store.
     */
    public Long objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
    /**
     * Private flag read through getBCopyFrom() and isCopyFromDoc(), and set through
     * setBCopyFrom(boolean) or the full constructor.
     */
    private boolean bCopyFrom = false;
    /**
     * Transient, so it stays out of serialization; it is null until __setDaoSession runs, and
     * every lazy loader checks it before querying.
     */
    private transient MobileDaoSession daoSession;
    /**
     * Null means "not loaded yet": getDocumentLines() only queries the DAO while it is null, and
     * resetDocumentLines() sets it back to null to force a reload.
     */
    @ApiProperty(value = "DocumentLines")
    public List<InvoiceLine> documentLines;

    @ApiProperty(value = "Attachment")
    public Attachment attachment;

    @ApiProperty(value = "UserDefinedFields")
    public List<UserFieldsMD> udfs;

    @ApiProperty(value = "BusinessPartner")
    public BusinessPartner bp;

    /**
     * The binding attribute names setApprovalRemarks as the setter the list widget uses for this
     * property.
     */
    @ApiProperty(value = "Document_ApprovalRequests")
    @BindSetter(setter = "setApprovalRemarks")
    public ArrayList<ApprovalRequest> approvalRequests;

    /**
     * Primitive overload; the value is boxed into the Double field, so a total set here is never
     * null.
     */
    public  void setDocTotal(double docTotal) {
        this.docTotal = docTotal;
    }

    /** Used for active entity operations. */
    private transient InvoiceDao myDao;

    /**
     * Fills objType from getDocumentType(), so every invoice made this way starts as type "13";
     * all other fields keep their declared defaults.
     */
    public Invoice() {
        this.objType=getDocumentType();
    }

	/**
	 * Takes every persisted column, in declaration order. The relationships (lines, partner, user
	 * fields, attachment, approval requests) and the session stay unset, so the lazy getters will
	 * query for them once a session is bound.
	 */
	public Invoice(Long docEntry, String objType, String docNum, String cardCode, String cardName,
			String contactPersonCode, String contactPersonName, String taxDate, String cancelled,
			String cancelStatus, String salesPersonCode, String docCurrency, String documentStatus, String series,
			String seriesName, String payToCode, String shipToCode, String discountPercent, String totalDiscount,
			String vatSum, Double docTotal, String docType, String billTo, String shipTo, String paymentGroupCode,
			String paymentMethod, String project, String branchName, String branchId, long bpId, String docDate,
			String docDueDate, String salesPersonName, String transportationCode, String comments, String numAtCard,
			Double docTotalFc, Double docTotalSys, String vatSumFc, String vatSumSys, String totalDiscountFC,
			String totalDiscountSC, String paymentGroupName, String roundingDiffAmount, String roundingDiffAmountFC,
			String roundingDiffAmountSC, String totalGrossProfit, String totalBeforeDiscountVL, String totalDiscountVL,
			String docTotalVL, String vatSumVL, String roundingVL, String authorizationStatus, String reference1,
			String priceMode, String updateDate, String updateTime, String paidToDate, String paidToDateFC,
			String paidToDateSys, String paidToDateVL, Long objectIndex, boolean bCopyFrom) {
        this.docEntry = BusinessObjectDefaults.defaultDocEntry;
		this.docEntry = docEntry;
		this.objType = objType;
		this.docNum = docNum;
		this.cardCode = cardCode;
		this.cardName = cardName;
		this.contactPersonCode = contactPersonCode;
		this.contactPersonName = contactPersonName;
		this.taxDate = taxDate;
		this.cancelled = cancelled;
		this.cancelStatus = cancelStatus;
		this.salesPersonCode = salesPersonCode;
		this.docCurrency = docCurrency;
		this.documentStatus = documentStatus;
		this.series = series;
		this.seriesName = seriesName;
		this.payToCode = payToCode;
		this.shipToCode = shipToCode;
		this.discountPercent = discountPercent;
		this.totalDiscount = totalDiscount;
		this.vatSum = vatSum;
		this.docTotal = docTotal;
		this.docType = docType;
		this.billTo = billTo;
		this.shipTo = shipTo;
		this.paymentGroupCode = paymentGroupCode;
		this.paymentMethod = paymentMethod;
		this.project = project;
		this.branchName = branchName;
		this.branchId = branchId;
		this.bpId = bpId;
		this.docDate = docDate;
		this.docDueDate = docDueDate;
		this.salesPersonName = salesPersonName;
		this.transportationCode = transportationCode;
		this.comments = comments;
		this.numAtCard = numAtCard;
		this.docTotalFc = docTotalFc;
		this.docTotalSys = docTotalSys;
		this.vatSumFc = vatSumFc;
		this.vatSumSys = vatSumSys;
		this.totalDiscountFC = totalDiscountFC;
		this.totalDiscountSC = totalDiscountSC;
		this.paymentGroupName = paymentGroupName;
		this.roundingDiffAmount = roundingDiffAmount;
		this.roundingDiffAmountFC = roundingDiffAmountFC;
		this.roundingDiffAmountSC = roundingDiffAmountSC;
		this.totalGrossProfit = totalGrossProfit;
		this.totalBeforeDiscountVL = totalBeforeDiscountVL;
		this.totalDiscountVL = totalDiscountVL;
		this.docTotalVL = docTotalVL;
		this.vatSumVL = vatSumVL;
		this.roundingVL = roundingVL;
		this.authorizationStatus = authorizationStatus;
		this.reference1 = reference1;
		this.priceMode = priceMode;
		this.updateDate = updateDate;
		this.updateTime = updateTime;
		this.paidToDate = paidToDate;
		this.paidToDateFC = paidToDateFC;
		this.paidToDateSys = paidToDateSys;
		this.paidToDateVL = paidToDateVL;
		this.objectIndex = objectIndex;
		this.bCopyFrom = bCopyFrom;
	}

	/**
	 * Boxed overload that overrides the base type, so unlike setDocTotal(double) it can store
	 * null.
	 */
	@Override
    public void setDocTotal(Double docTotal) {
        this.docTotal = docTotal;
    }

	/**
	 * Passing null detaches the entity: myDao becomes null too, so the active-entity operations
	 * throw until a session is bound again.
	 */
	public void __setDaoSession(MobileDaoSession daoSession) {
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getInvoiceDao() : null;
	}

	/**
	 * The base class clears its own state first; then the typed list is emptied in place rather
	 * than replaced, so it stays non-null and getDocumentLines() will not query for it again.
	 */
	@Override
    public void clearDocumentLines() {
        super.clearDocumentLines();
        if (CollectionUtils.isNotEmpty(this.documentLines)) {
            this.documentLines.clear();
        }
    }

    /**
     * src must be an Invoice or the cast throws ClassCastException. Only daoSession is taken here,
     * not myDao, so update, delete and refresh on the copy still need __setDaoSession.
     */
    @Override
    public void copyFrom(BaseBusinessObject src) {
        this.daoSession = ((Invoice)src).daoSession;
        super.copyFrom(src);
    }

    /**
     * Factory used by the base class; the new instance has objType "13" from the no-arg
     * constructor and no lines.
     */
    @Override
    public BaseDocument createDocument() {
        return new Invoice();

    }

    @Override
    public BusinessPartner getBusinessPartner() {
        return bp;
    }
    @Override
    public void setBusinessPartner(BusinessPartner businessPartner) {
        bp = businessPartner;
    }
    public long getBpId() {
        return this.bpId;
    }
    public String getCardCode() {
        return this.cardCode;
    }
    public String getCardName() {
        return this.cardName;
    }
    public Double getDocTotal() {
        return this.docTotal;
    }
    public Double getDocTotalFc() {
        return this.docTotalFc;
    }
    public Double getDocTotalSys() {
        return this.docTotalSys;
    }
    public String getDocTotalVL() {
        return this.docTotalVL;
    }
    public String getDocType() {
        return this.docType;
    }
    public String getVatSum() {
        return this.vatSum;
    }
    public String getVatSumFc() {
        return this.vatSumFc;
    }
    public String getVatSumSys() {
        return this.vatSumSys;
    }
    public String getVatSumVL() {
        return this.vatSumVL;
    }
    public void setBpId(long bpId) {
        this.bpId = bpId;
    }
    @Override
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
    @Override
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    @Override
    public void setDocTotalFc(Double docTotalFc) {
        this.docTotalFc = docTotalFc;
    }
    @Override
    public void setDocTotalSys(Double docTotalSys) {
        this.docTotalSys = docTotalSys;
    }
    @Override
    public void setDocTotalVL(String docTotalVL) {
        this.docTotalVL = docTotalVL;
    }
    @Override
    public void setDocType(String docType) {
        this.docType = docType;
    }
    @Override
    public void setVatSum(String vatSum) {
        this.vatSum = vatSum;
    }
    @Override
    public void setVatSumFc(String vatSumFc) {
        this.vatSumFc = vatSumFc;
    }
    @Override
    public void setVatSumSys(String vatSumSys) {
        this.vatSumSys = vatSumSys;
    }
    @Override
    public void setVatSumVL(String vatSumVL) {
        this.vatSumVL = vatSumVL;
    }

    public boolean getBCopyFrom() {
        return bCopyFrom;
    }
    public void setBCopyFrom(boolean bCopyFrom) {
        this.bCopyFrom = bCopyFrom;
    }
    public void setbCopyFrom() {
        this.bCopyFrom = bCopyFrom;
    }
    /**
     * Offline it returns the field as is, which may be null. Online it goes through getUdfs(),
     * which returns the field when set, or otherwise queries the store and throws DaoException if
     * no session is bound.
     */
    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        if (NetworkUtils.isOffline())
            return udfs;
        else
            return getUdfs();
    }
    public void setUserFieldsMD(List<UserFieldsMD> uFields) {
        this.udfs = uFields;
    }
    @Override
    public ArrayList<ApprovalRequest> getApprovalRequests() {
        return approvalRequests;
    }
    @Override
    public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
        this.approvalRequests = approvalRequests;
    }
    /**
     * After the base class fills the fields from JSON, init() binds the received user-field values
     * to this invoice, its lines and its partner.
     */
    public void deserializeFromJSON(Object jsonObject) throws JSONException {
        super.deserializeFromJSON(jsonObject);
        init();
    }
    /**
     * Reads the partner through getBusinessPartner(), which returns the field without touching the
     * DAO, so this runs without a session. A null partner or a null line list is skipped, but the
     * document's own udfs are always passed to bindUdfs, even when null.
     */
    public void init() {
        BusinessPartner bp;
        bp =(BusinessPartner)getBusinessPartner();
        if (bp != null) {
            BusinessObjectDefaults.bindUdfs(bp.udfs, bp);
        }
        if (this.documentLines != null) {
            // Each line's own udfs are bound to that line object, not to the invoice.
            for (InvoiceLine line : this.documentLines) {
                BusinessObjectDefaults.bindUdfs(line.udfs, line);
            }
        }
        BusinessObjectDefaults.bindUdfs(udfs, this);
    }


    @Override
    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String queryStatement() {
        return String.format("%s = %s", SalesOrderDao.Properties.docEntry.columnName, getDocEntry());
    }

    @Override
    public String getDocDate() {
        return docDate;
    }

    @Override
    public String getDocDueDate() {
        return docDueDate;
    }



    /**
     * Offline it uses the partner already held in bp. Online it calls getBp(), which reloads by
     * bpId when that key differs from the last one resolved and throws DaoException without a
     * session.
     */
    public String getBpPhone(){
        BusinessPartner bp;
        if (NetworkUtils.isOffline())
            bp = getBusinessPartner();
        else
            bp = getBp();
        return bp.getPhone();
    }

    @Override
    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    @Override
    public void setDocDueDate(String docDueDate) {
        this.docDueDate = docDueDate;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    @Override
    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    @Override
    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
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
    public String getBillTo() {
        return billTo;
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
    public void setBillTo(String billTo) {
        this.billTo = billTo;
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
    public String getPaymentGroupName() {
        return paymentGroupName;
    }

    @Override
    public void setPaymentGroupName(String paymentGroupName) {
        this.paymentGroupName = paymentGroupName;
    }

    @Override
    public String getPaymentGroupCode() {
        return paymentGroupCode;
    }

    @Override
    public void setPaymentGroupCode(String paymentGroupCode) {
        this.paymentGroupCode = paymentGroupCode;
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
    public String getTotalGrossProfit() {
        return totalGrossProfit;
    }

    @Override
    public void setTotalGrossProfit(String totalGrossProfit) {
        this.totalGrossProfit = totalGrossProfit;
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
    public String getRoundingVL() {
        return roundingVL;
    }

    @Override
    public void setRoundingVL(String roundingVL) {
        this.roundingVL = roundingVL;
    }

    @Override
    public String getDocCurrency() {   
        return docCurrency;
    }

    /**
     * The list is built only once: while the inherited lines field is non-null it is returned
     * unchanged, so later changes to documentLines do not show up here.
     */
    @Override
    public List<DocumentLine> getDocumentLineList() {
        if (lines == null) {
            lines = new ArrayList<>();
            // Raw List so that it can hold either the in-memory field or the result of the lazy
            // query.
            List documentLines;
            // Online, only lines already in memory are used, because the DAO query in
            // getDocumentLines would throw when no session is attached.
            if (!NetworkUtils.isOffline())
                documentLines = this.documentLines;
            else
                documentLines = getDocumentLines();
            // Online, documentLines can still be null when nothing was deserialized; the cache
            // then stays an empty list.
            if (documentLines != null) {
                // Offline lines load their user fields before they are cached
                if (NetworkUtils.isOffline()) {
                    Iterator<InvoiceLine> iterator = documentLines.iterator();
                    while (iterator.hasNext()) {
                        InvoiceLine line = iterator.next();
                        // Called for its side effect only: each line loads and caches its user
                        // fields while the session is at hand.
                        line.getUdfs();
                    }
                }
                // Only references are copied, so a line edited through this list is the same
                // object held in documentLines.
                lines.addAll(documentLines);
            }
        }
        return lines;
    }


    /**
     * Always replaces the typed list with a new one, even when the argument is null. An empty,
     * non-null list stops getDocumentLines() from querying. Every element must be an InvoiceLine,
     * or the cast throws ClassCastException part way through the copy.
     */
    @Override
    public void setDocumentLineList(List<DocumentLine> doucmentLines) {
        this.documentLines = new ArrayList<>();
        if (doucmentLines != null)
            for (DocumentLine documentLine : doucmentLines) {
                this.documentLines.add((InvoiceLine) documentLine);
            }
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
    public String getComments() {
        return comments;
    }

    @Override
    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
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
    public String getTotalDiscountVL() {
        return totalDiscountVL;
    }

    @Override
    public void setTotalDiscountVL(String totalDiscountVL) {
        this.totalDiscountVL = totalDiscountVL;
    }

    @Override
    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    @Override
    public String getDocumentStatus() {
        return documentStatus;
    }

    @Override
    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
    }

    public String getBranchName() {
        return branchName;
    }

    @Override
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    @Override
    public String getDocNum() {
        return docNum;
    }

    @Override
    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    @Override
    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    @Override
    public String getContactPersonName() {
        return contactPersonName;
    }

    @Override
    public String getCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Fixed type code for every invoice; the no-arg constructor copies it into objType.
     */
    @Override
    public String getDocumentType() {
        return "13";
    }

    @Override
    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public Long getDocEntry() {
        return this.docEntry;
    }

    /**
     * Closed is the default. Open wins whenever the status is "bost_Open", and the cancel status
     * is only checked otherwise. For example "bost_Open" gives the open text; a non-open status
     * with cancel status "csYes" or "csCancellation" gives the cancelled text; with "csNo" or a
     * null cancel status it gives the closed text.
     */
    @Override
    public String getDocStatusLocalized() {
        String status = this.getDocumentStatus();
        // A null status yields an empty string instead of a localized label.
        if(status == null) {
            return "";
        }

        int resId = StringIds.DOCUMENTSTATUS_CLOSED;
        if(status.equals("bost_Open")) {
            resId = StringIds.DOCUMENTSTATUS_OPEN;
        } else if(getCancelStatus() != null) {
            if(getCancelStatus().equals("csYes")
                    || getCancelStatus().equals("csCancellation"))
            {

                resId = StringIds.DOCUMENTSTATUS_CANCELD;
            }
        }
        return ResourceUtil.getStringById(resId);
    }

    public String getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    @Override
    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * Display form of discountPercent; the raw string is passed to StringUtils.formatPercent and
     * is not parsed here.
     */
    public String getDiscountPercentDisPlay(){

       return StringUtils.formatPercent(discountPercent);
    }

    public String getTaxDate() {
        return taxDate;
    }

    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
    }

    public void setObjectIndex(Long ObjectIndex) {
        this.objectIndex = ObjectIndex;
    }
    public Long getObjectIndex() {
        return this.objectIndex;
    }

    /**
     * Lazy load keyed by objectIndex and docEntry. The query runs outside the lock, and the result
     * is stored only if udfs is still null under the lock. If two threads race, the first result
     * to be stored is kept and both callers return it.
     */
    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()
                    .queryByObjectAndDocEntry(objectIndex, this.docEntry);
            synchronized (this) {
                if(udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    @Override
    public String getShipToCode() {
        return shipToCode;
    }

    @Override
    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
    }

    public String getPayToCode() {
        return payToCode;
    }

    @Override
    public void setPayToCode(String payToCode) {
        this.payToCode = payToCode;
    }

    @Override
    public String getSeries() {
        return series;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public void setSeries(String series) {
        this.series = series;
    }

    @Override
    public void setSeriesName(String series) {
        this.seriesName = series;
    }

    @Override
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public String getPriceMode() {
        return priceMode;
    }

    @Override
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPaidToDate() {
        return paidToDate;
    }

    public void setPaidToDate(String paidToDate) {
        this.paidToDate = paidToDate;
    }

    public String getPaidToDateFC() {
        return paidToDateFC;
    }

    public void setPaidToDateFC(String paidToDateFC) {
        this.paidToDateFC = paidToDateFC;
    }

    public String getPaidToDateSys() {
        return paidToDateSys;
    }

    public void setPaidToDateSys(String paidToDateSys) {
        this.paidToDateSys = paidToDateSys;
    }

    public String getPaidToDateVL() {
        return paidToDateVL;
    }

    public void setPaidToDateVL(String paidToDateVL) {
        this.paidToDateVL = paidToDateVL;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getTransportationCode() {
        return transportationCode;
    }

    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
    }

    public String getNumAtCard() {
        return numAtCard;
    }

    public void setNumAtCard(String numAtCard) {
        this.numAtCard = numAtCard;
    }

    public String getTotalDiscountFC() {
        return totalDiscountFC;
    }

    public void setTotalDiscountFC(String totalDiscountFC) {
        this.totalDiscountFC = totalDiscountFC;
    }

    public String getTotalDiscountSC() {
        return totalDiscountSC;
    }

    public void setTotalDiscountSC(String totalDiscountSC) {
        this.totalDiscountSC = totalDiscountSC;
    }

    /**
     * Active-entity operation: it needs myDao from __setDaoSession and throws DaoException while
     * the invoice is detached.
     */
    public void update() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /**
     * Order matters. Each line first takes this invoice's docEntry so it is stored under it. The
     * partner is saved next, and its id is copied into bpId before super.save() writes the header,
     * so the stored row points at that partner. User fields are saved under the same docEntry.
     * Null lists and a null partner are skipped.
     */
    @Override
    public void save() {
        if (this.documentLines != null) {
            for (InvoiceLine line : this.documentLines) {
                // If docEntry is still null here, the lines are saved with a null docEntry as
                // well.
                line.docEntry = docEntry;
                line.save();
            }
        }
        if (this.bp != null) {
            this.bp.save();
            this.bpId = this.bp.id;
        }
        if (this.udfs != null) {
            saveUDF(this.udfs, this.docEntry);
        }
        super.save();
    }
    /**
     * Deletes only through the DAO; lines, partner and user fields are not touched here.
     */
    public void delete() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Reloads this entity's columns from the store through the DAO; it needs a bound session, like
     * update().
     */
    public void refresh() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Factory for the base class; always an InvoiceLine, so setDocumentLineList's cast holds for
     * lines created this way.
     */
    @Override
    public DocumentLine newDocumentLine() {
        return new InvoiceLine();
    }
    /**
     * Appends the other invoice's lines to this invoice's own list after the base class has
     * handled its part. The argument must be an Invoice. Line objects are shared, not copied, so
     * both invoices hold the same instances.
     */
    @Override
    public void holdDocumentLines(BaseDocument invoice) {
        super.holdDocumentLines(invoice);
        List<InvoiceLine> lines = ((Invoice) invoice).documentLines;
        if (lines != null) {
            Iterator<InvoiceLine> iterator = lines.iterator();
            while (iterator.hasNext()) {
                InvoiceLine line = iterator.next();
                this.documentLines.add(line);
            }
        }
    }
    /** To-one relationship, reloaded whenever bpId differs from the last resolved key. */
    public BusinessPartner getBp() {
        // bpId is a primitive long, so an unset key is 0. Since a fresh invoice has no resolved
        // key, the first call always queries, even for key 0.
        long __key = this.bpId;
        if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The greenDAO load returns null when no row has this key; that null is still stored
            // and its key recorded, so later calls with the same bpId return null without querying
            // again.
            BusinessPartner bpNew = daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                bp = bpNew;
                bp__resolvedKey = __key;
            }
        }
        return bp;
    }
    /**
     * Null is rejected because bpId cannot be null. Setting bp__resolvedKey to the new id means
     * the next getBp() returns this object without a reload.
     */
    public void setBp(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException(
                    "To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.bp = bp;
            bpId = bp.getId();
            bp__resolvedKey = bpId;
        }
    }
    /** To-many relationship, resolved on first access (and after reset). */
    public List<InvoiceLine> getDocumentLines() {
        // Lazy query for the lines stored under this docEntry. As in getUdfs(), the query runs
        // outside the lock, and only the first result stored is kept.
        if (documentLines == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InvoiceLine> documentLinesNew = daoSession.getInvoiceLineDao()
                    ._queryInvoice_DocumentLines(docEntry);
            synchronized (this) {
                if (documentLines == null) {
                    documentLines = documentLinesNew;
                }
            }
        }
        return documentLines;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDocumentLines() {
        documentLines = null;
    }

    /**
     * Returns the same flag as getBCopyFrom().
     */
    public boolean isCopyFromDoc() {
        return this.bCopyFrom;
    }

    /**
     * The next getUdfs() call will query again and needs a bound session for that;
     * getUserFieldsMD() offline will return null until then.
     */
    public synchronized void resetUdfs() {
        udfs = null;
    }
}
