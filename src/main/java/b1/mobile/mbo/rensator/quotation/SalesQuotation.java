/*
 * Holds one sales quotation: header fields tied to API property names, typed lines, a business
 * partner and user-defined fields, all stored through greenDAO. Relations load lazily through a
 * session given to __setDaoSession. Without that session, the DAO-backed getters and delete,
 * refresh and update throw DaoException. Several list getters pick between the in-memory field and
 * a database query, based on NetworkUtils.isOffline. save writes the lines, the partner and the
 * user fields before the document itself. After JSON deserialization, init links each user-field
 * list to its owner.
 */
package b1.mobile.mbo.rensator.quotation;

import b1.mobile.dao.greendao.BusinessPartnerDao;
import b1.mobile.dao.greendao.SalesQuotationDao;
import b1.mobile.dao.greendao.SalesQuotationLineDao;
import b1.mobile.dao.greendao.UserFieldsMDDao;
import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.CollectionUtils;

import app.session.MobileDaoSession;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

import app.resources2.StringIds;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

/**
 * Accessors mostly read and write public fields directly, so setting a field and calling its
 * setter have the same effect; only the relation getters add loading logic.
 */
public class SalesQuotation extends BaseDocument {
    @ApiProperty(value = "ObjType")
	public String objType;
    @ApiProperty(value = "DocEntry")
	public Long docEntry;
    @ApiProperty(value = "DocNum")
	public String docNum;
    @ApiProperty(value = "CardCode")
	public String cardCode;
	@ApiProperty(value = "CardName")
	public String cardName;
	@ApiProperty(value = "ContactPersonCode")
	public String contactPersonCode;
	@ApiProperty(value = "ContactPersonName")
	public String contactPersonName;
	@ApiProperty(value = "TaxDate")
	public String taxDate;
	@ApiProperty(value = "Cancelled")
	public String cancelled;
	@ApiProperty(value = "SalesPersonCode")
	public String salesPersonCode;
	@ApiProperty(value = "DocCurrency")
	public String docCurrency;
	@ApiProperty(value = "DocumentStatus")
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
	/**
	 * Carries no ApiProperty name. In this class it is written by the full constructor, setBpId,
	 * setBp and save, and getBp reads it as the key for loading the partner.
	 */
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
	public String roundingDiffAmountSC;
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
	public String roundingVL;
	@ApiProperty(value = "AuthorizationStatus")
	public String authorizationStatus;
	@ApiProperty(value = "Reference1")
	public String reference1;
	@ApiProperty(value = "PriceMode")
	public String priceMode;
	@ApiProperty(value = "PaidToDate")
	public String paidToDate;
	@ApiProperty(value = "PaidToDateFC")
	public String paidToDateFC;
	@ApiProperty(value = "PaidToDateSys")
	public String paidToDateSys;
	@ApiProperty(value = "PaidToDateVL")
	public String paidToDateVL;
	/**
	 * Starts null unless JSON, setDocumentLineList or getDocumentLines fills it; a null value is
	 * what makes getDocumentLines query the database.
	 */
	@ApiProperty(value = "DocumentLines")
	public List<SalesQuotationLine> documentLines;
	@ApiProperty(value = "Document_ApprovalRequests")
	@BindSetter(setter = "setApprovalRemarks")
	public ArrayList<ApprovalRequest> approvalRequests;
	@ApiProperty(value = "Attachment")
	public Attachment attachment;
	@ApiProperty(value = "BusinessPartner")
	public BusinessPartner bp;
	/**
	 * Same lazy rule as documentLines: null means getUdfs will query by objectIndex and docEntry
	 * on its next call.
	 */
	@ApiProperty(value = "UserDefinedFields")
	public List<UserFieldsMD> udfs;
	/**
	 * TABLE_NAME is a compile-time constant, so it is already set when this initializer runs. The
	 * full constructor later overwrites the value with its own argument.
	 */
	public Long objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
	/**
	 * Shared by isCopyFromDoc and getBCopyFrom, which both return it; only the full constructor
	 * and setBCopyFrom change it.
	 */
	private boolean bCopyFrom = false;
	public static final String BROADCAST_CHANGE_TAG = "salesquotation-change";
	public static final String TABLE_NAME = "OQUT";

    /**
     * Primitive overload, so callers passing a double literal land here; the value is boxed into
     * the Double field and can never be null through this path.
     */
    public void setDocTotal(double docTotal) {
    	this.docTotal = docTotal;
    }
	
	public SalesQuotation() {
		// objType is filled from getDocumentType, so every quotation made with this constructor or
		// createDocument carries the fixed type code.
		super();
		this.objType = getDocumentType();
	}

	/**
	 * Copies each argument into the field of the same name. Lines, partner, user fields, approvals
	 * and attachment are not parameters, so they stay null until loaded or set, and daoSession is
	 * not set here either.
	 */
	public SalesQuotation(Long docEntry, 
	String objType, 
	String docNum, 
	String cardCode,
	String cardName,
	String contactPersonCode,
	String contactPersonName,
	String taxDate,
	String cancelled,
	String salesPersonCode,
	String docCurrency,
	String documentStatus,
	String series,
    String seriesName,
	String payToCode,
	String shipToCode,
	String discountPercent,
	String totalDiscount,
	String vatSum,
	Double docTotal,
	String docType,
	String billTo,
	String shipTo,
	String paymentGroupCode,
	String paymentMethod,
	String project,
	String branchName,
	String branchId,
	long bpId,
	String docDate,
	String docDueDate,
	String salesPersonName,
	String transportationCode,
	String comments,
	String numAtCard,
	Double docTotalFc,
	Double docTotalSys,
	String vatSumFc,
	String vatSumSys,
	String totalDiscountFC,
	String totalDiscountSC,
	String paymentGroupName,
	String roundingDiffAmount,
	String roundingDiffAmountFC,
	String roundingDiffAmountSC,
	String totalGrossProfit,
	String totalBeforeDiscountVL,
	String totalDiscountVL,
	String docTotalVL,
	String vatSumVL,
	String roundingVL,
	String authorizationStatus,
	String reference1,
	String priceMode,
	String paidToDate,
	String paidToDateFC,
	String paidToDateSys,
	String paidToDateVL,
	Long objectIndex,
	boolean bCopyFrom
) {
    	Long docEntry1 = BusinessObjectDefaults.defaultKey;
		this.docEntry = docEntry;
        this.objType = objType;
		this.docNum = docNum;
        this.cardCode = cardCode;
		this.cardName = cardName;
		this.contactPersonCode = contactPersonCode;
		this.contactPersonName = contactPersonName;
		this.taxDate = taxDate;
		this.cancelled = cancelled;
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
		this.branchName=branchName;
		this.branchId=branchId;
		this.bpId=bpId;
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
		this.paidToDate = paidToDate;
		this.paidToDateFC = paidToDateFC;
		this.paidToDateSys = paidToDateSys;
		this.paidToDateVL = paidToDateVL;
		// Replaces the value computed by the field initializer, so a caller passing null here
		// leaves getUdfs querying with a null index.
		this.objectIndex = objectIndex;
		this.bCopyFrom = bCopyFrom;
    }
	/**
	 * Boxed overload from the base type; unlike the primitive one above, it accepts null and
	 * stores it as is.
	 */
	@Override
	public void setDocTotal(Double docTotal) {
		this.docTotal = docTotal;
	}
	
	/** Used for active entity relations. */
	private transient MobileDaoSession daoSession;

	/**
	 * Derived from daoSession in __setDaoSession; null means detached, which delete, refresh and
	 * update check before acting.
	 */
	private transient SalesQuotationDao myDao;

	/**
	 * The bpId value that bp was last loaded or set for; null means the partner was never
	 * resolved, so getBp always queries on its first call.
	 */
	private transient Long bp__resolvedKey;

	public void __setDaoSession(MobileDaoSession daoSession) {
		this.daoSession = daoSession;
    	// Passing null detaches the entity, so later delete, refresh and update calls throw rather
    	// than reaching a stale DAO.
    	myDao = daoSession != null ? daoSession.getSalesQuotationDao() : null;
    }



	@Override
	public void clearDocumentLines() {
		// The base class clears its own state first; then the typed list is emptied in place, so
		// any caller still holding that list object sees it empty. A null or empty list is left as
		// it is.
		super.clearDocumentLines();
		if (CollectionUtils.isNotEmpty(documentLines)) {
			documentLines.clear();
		}
	}

	@Override
	public void copyFrom(BaseBusinessObject other) {
		// The cast throws ClassCastException when other is not a SalesQuotation, before any field
		// is copied.
		SalesQuotation d = (SalesQuotation) other;
		// keep the source's daoSession so it is not reset by the copy
		daoSession = d.daoSession;
		super.copyFrom(other);
	}

	public void copyFromQuotation(BaseDocument quotation) {
		// The copy starts fresh. All three dates become today, and series is cleared so a new one
		// can be chosen. objType is then set again from getDocumentType, so the result keeps its
		// own document type.
		super.copyFromDocument(quotation);
		String today = DateUtils.today();

		docDate = today;
		docDueDate = today;
		taxDate = today;
		series = "";
		objType = getDocumentType();

		// Comment: "based on quotation" text followed by the source document number
		comments = ResourceUtil.getStringById(StringIds.BASED_ON_QUOTATION) + " " + quotation.getDocNum();
	}
 
    @Override
    public BaseDocument createDocument() {
    	// Returns a blank quotation whose objType is already set by the no-argument constructor.
    	return new SalesQuotation();
    }

 
	@Override
	public String getTableName() {
		// Returns the same literal as TABLE_NAME; objectIndex is derived from that constant, so
		// the two must be kept equal.
		return "OQUT";
	}


	/** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// myDao is only non-null after __setDaoSession received a session; the same check guards
		// refresh and update below.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	@Override
	public void deserializeFromJSON(Object json) throws JSONException {
		// init must run after the base class has filled bp, documentLines and udfs from the JSON,
		// since it walks exactly those fields.
		super.deserializeFromJSON(json);
		init();
	}

	/**
	 * Links user-field lists to their owners in three steps: the partner's list, each line's list,
	 * then the document's own list. A null partner or a null line list is skipped, and each line's
	 * own udfs list is passed as it is.
	 */
	public void init() {
		if (bp != null)
			BusinessObjectDefaults.attachUdfOwner(bp.udfs, bp);

		if (documentLines != null) {
			for (SalesQuotationLine i : documentLines) {
				BusinessObjectDefaults.attachUdfOwner(i.udfs, i);
			}
		}
		BusinessObjectDefaults.attachUdfOwner(udfs, this);
	}
	
	@Override
	public String getDocNum() {
		return docNum;
	}

	@Override
	public String getDocumentType() {
		// Fixed type code, read by the constructor and by copyFromQuotation to set objType;
		// changing it changes the objType of every new quotation.
		return "23";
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
	public String getDocumentStatus() {
		return this.documentStatus;
	}

	@Override
	public void setDocumentStatus(String status) {
		this.documentStatus = status;
	}

	@Override
	public String getDocCurrency() {
		return this.docCurrency;
	}

	@Override
	public void setDocCurrency(String currency) {
		this.docCurrency = currency;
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
	public String getTaxDate() {
		return this.taxDate;
	}

	@Override
	public void setTaxDate(String taxDate) {
		this.taxDate = taxDate;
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
		return this.contactPersonName;
	}

	@Override
	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}
	
    @Override
	public String getCardName() {
		return this.cardName;
	}

	@Override
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
    
	@Override
	public String getSeriesName() {
		return this.seriesName;
	}

	@Override
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	@Override
	public String getSeries() {
		return this.series;
	}

	@Override
	public void setSeries(String series) {
		this.series = series;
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
	public String getDiscountPercent() {
		return discountPercent;
	}

	@Override
	public String getDiscountPercentDisPlay() {
		// Same value as getDiscountPercent, passed through StringUtils.formatDisplay for display;
		// the stored string is not changed.
		return StringUtils.formatDisplay(discountPercent);
	}

	@Override
	public void setDiscountPercent(String discountPercent) {
		this.discountPercent = discountPercent;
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
	public String getVatSum() {
		return vatSum;
	}

	@Override
	public void setVatSum(String vatSum) {
		this.vatSum = vatSum;
	}

	@Override
	public Double getDocTotal() {
		return docTotal;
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
	public String getBillTo() {
		return billTo;
	}

	@Override
	public void setBillTo(String payTo) {
		this.billTo = payTo;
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
	public String getPaymentGroupCode() {
		return paymentGroupCode;
	}

	@Override
	public void setPaymentGroupCode(String paymentGroupCode) {
		this.paymentGroupCode = paymentGroupCode;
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
	public String getProject() {
		return project;
	}

	@Override
	public void setProject(String project) {
		this.project = project;
	}
	
	@Override
	public String getBranchName() {
		return this.branchName;
	}

	@Override
	public void setBranchName(String value) {
		this.branchName = value;
	}
	
	@Override
	public String getBranchId() {
		return this.branchId;
	}

	@Override
	public void setBranchId(String value) {
		this.branchId = value;
	}
	
	@Override
	public long getBpId() {
		return this.bpId;
	}

	@Override
	public void setBpId(long value) {
		this.bpId = value;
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
	public String getSalesPersonName() {
		return salesPersonName;
	}

	@Override
	public void setSalesPersonName(String salesPersonName) {
		this.salesPersonName = salesPersonName;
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
	public String getNumAtCard() {
		return numAtCard;
	}

	@Override
	public void setNumAtCard(String numAtCard) {
		this.numAtCard = numAtCard;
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
	public Double getDocTotalSys() {
		return docTotalSys;
	}

	@Override
	public void setDocTotalSys(Double docTotalSys) {
		this.docTotalSys = docTotalSys;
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
	public String getVatSumSys() {
		return vatSumSys;
	}

	@Override
	public void setVatSumSys(String vatSumSys) {
		this.vatSumSys = vatSumSys;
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
	public String getTotalDiscountSC() {
		return totalDiscountSC;
	}

	@Override
	public void setTotalDiscountSC(String totalDiscountSC) {
		this.totalDiscountSC = totalDiscountSC;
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
	public String getTotalDiscountVL() {
		return totalDiscountVL;
	}

	@Override
	public void setTotalDiscountVL(String totalDiscountVL) {
		this.totalDiscountVL = totalDiscountVL;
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
	public String getAuthorizationStatus() {
		return authorizationStatus;
	}

	@Override
	public void setAuthorizationStatus(String authorizationStatus) {
		this.authorizationStatus = authorizationStatus;
	}

	@Override
	public String getReference1() {
		return reference1;
	}

	/**
	 * Setter for reference1; it has no Override marker, unlike its getter.
	 */
	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	@Override
	public String getPriceMode() {
		return priceMode;
	}

	@Override
	public void setPriceMode(String priceMode) {
		this.priceMode = priceMode;
	}

	/**
	 * Returns the same raw priceMode value as getPriceMode, with no conversion.
	 */
	public String getPriceModeValue() {
		return priceMode;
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
	public String getPaidToDateVL() {
		return paidToDateVL;
	}

	@Override
	public void setPaidToDateVL(String paidToDateVL) {
		this.paidToDateVL = paidToDateVL;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<SalesQuotationLine> getDocumentLines() {
		if (documentLines == null) {
			// Copied into a local, so the session cannot change between the null check and its use
			// below.
			final MobileDaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			SalesQuotationLineDao targetDao = daoSession.getSalesQuotationLineDao();
			// Loads every line stored under this document's docEntry; this runs outside the lock,
			// so two threads can both query, and the recheck below keeps only the first result.
			List<SalesQuotationLine> documentLinesNew = targetDao.queryByDocEntry(docEntry);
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
		// Only the field is cleared; the inherited lines cache used by getDocumentLineList keeps
		// whatever it held.
		documentLines = null;
	}

	/**
	 * Saves the lines, the business partner and the user fields, then the document itself.
	 */
	@Override
	public void save() {
		// Order matters: lines, partner and user fields are written before super.save, so the
		// document row is written last.
		if (this.documentLines != null) {
			for (DocumentLine dl : this.documentLines) {
				SalesQuotationLine l = (SalesQuotationLine) dl;
				// Each line is stamped with this document's current docEntry before it is saved,
				// so stored lines can be found again by queryByDocEntry(docEntry).
				l.docEntry = docEntry;
				l.save();
			}
		}
		if (this.bp != null) {
			this.bp.save();
			// After the partner is saved, its id becomes bpId; for example a partner saved with id
			// 12 leaves bpId at 12, and the next getBp call loads key 12 because the resolved key
			// no longer matches.
			this.bpId = this.bp.id;
		}
		if (this.udfs != null) {
			// User fields are stored against docEntry, the same key getUdfs later passes to
			// queryUdfs.
			saveUDF(this.udfs, this.docEntry);
		}
		super.save();
	}

	/** To-one relationship, resolved on first access. */
	public BusinessPartner getBp() {
		// Reloads whenever bpId differs from the key last resolved. For example, with bpId 5 and
		// no resolved key, it loads key 5 and caches it. If bpId later becomes 7, the next call
		// loads 7.
		long __key = this.bpId;
		if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
			final MobileDaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			BusinessPartnerDao targetDao = daoSession.getBusinessPartnerDao();
			// Whatever load returns for this key is cached, including a missing partner, and is
			// reused until bpId changes.
			BusinessPartner bpNew = targetDao.load(__key);
			synchronized (this) {
				bp = bpNew;
		    	bp__resolvedKey = __key;
			}
		}
		return bp;
	}

	public void setBp(BusinessPartner bp) {
		if (bp == null) {
			// Null is refused because bpId is a primitive long and could not hold a missing key.
			throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this) {
			this.bp = bp;
			bpId = bp.getId();
			// Setting the resolved key to the new bpId keeps getBp from reloading over the partner
			// just set.
			bp__resolvedKey = bpId;
		}
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<UserFieldsMD> getUdfs() {
		if (udfs == null) {
			final MobileDaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			UserFieldsMDDao targetDao = daoSession.getUserFieldsMdDao();
			// Looks up user fields by both objectIndex and docEntry, so a document with a null
			// docEntry or a changed objectIndex gets a different result set.
			List<UserFieldsMD> udfsNew = targetDao.queryUdfs(this.objectIndex, docEntry);
			synchronized (this) {
				if (udfs == null) {
					udfs = udfsNew;
				}
			}
		}
		return udfs;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetUdfs() {
		udfs = null;
	}
	
	@Override
	public List<UserFieldsMD> getUserFieldsMD() {
		// Online, the in-memory udfs field is returned as it is, possibly null, and no query
		// runs. Offline, getUdfs may query, and it throws if the entity is detached.
		return NetworkUtils.isOffline() ? this.getUdfs() : this.udfs;
	}

	@Override
	public void setUserFieldsMD(List<UserFieldsMD> values) {
		this.udfs = values;
	}

	public Long getObjectIndex() {
		return objectIndex;
	}

	public void setObjectIndex(Long value) {
		this.objectIndex = value;
	}

	@Override
	public Long getDocEntry() {return this.docEntry;}

	@Override
	public void setDocEntry(Long docEntry) {this.docEntry = docEntry;}

	@Override
	public String getObjType() {return this.objType;}

	@Override
	public void setObjType(String objType) {this.objType = objType;}

	@Override
	public void setDocNum(String docNum) {this.docNum = docNum;}

	@Override
	public void setCardCode(String cardCode) {this.cardCode = cardCode;}

	@Override
	public String getCardCode() {return this.cardCode;}

    @Override
    public String getComments() {return this.comments;}

    @Override
    public void setComments(String comments) {this.comments = comments;}

    @Override
    public List<DocumentLine> getDocumentLineList() {

		// The list is built once and cached in the inherited lines field. Later changes to
		// documentLines do not show up here until that field is cleared again. Online, the raw
		// documentLines field is used, so no DAO session is needed and no database query runs.
		if (null == lines) {
			// The cache is assigned before any loading, so if getDocumentLines throws, lines stays
			// an empty list and later calls return it empty without trying again.
			lines = new ArrayList<>();

			List<SalesQuotationLine> l;
			if (!NetworkUtils.isOffline()) {
				l = documentLines;
			} else {
				l = getDocumentLines();
			}

			if (l != null) {
				// Offline, each line's user fields are loaded now, before the list is handed out.
				// Each getUdfs call can throw DaoException if that line has no DAO session.
				if (NetworkUtils.isOffline()) {
					for (SalesQuotationLine line : l) {
						line.getUdfs();
					}
				}

                // Adds the same line objects, not copies, so edits made through this list also
                // change the lines in documentLines.
                lines.addAll(l);
			}
        }
		
		return lines;
    }
     
    @Override
    public void setDocumentLineList(List<DocumentLine> lines) {

		// Always replaces documentLines with a new list; null input leaves an empty list, and any
		// element that is not a SalesQuotationLine throws ClassCastException. The cached lines
		// field is not updated here.
		documentLines = new ArrayList<>();
        if (lines != null) {
            for (DocumentLine line : lines) {
                documentLines.add((SalesQuotationLine) line);
            }
        }
    }

    @Override
    public DocumentLine newDocumentLine() {
        // Gives the base class a line of the matching concrete type, which setDocumentLineList and
        // save later cast back to SalesQuotationLine.
        return new SalesQuotationLine();
    }

	@Override
	public ArrayList<ApprovalRequest> getApprovalRequests() {
	    return approvalRequests;
	}

	@Override
	public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
		this.approvalRequests = approvalRequests;
	}

    @Override
    public String queryStatement() {
        // Builds a filter on the DocEntry column; for example, docEntry 42 gives that column name
        // followed by " = 42".
        return String.format("%s = %s", SalesQuotationDao.Properties.DocEntry.columnName, getDocEntry());
    }

    /**
     * Returns the flag set through setBCopyFrom or the full constructor; getBCopyFrom returns the
     * same value.
     */
    public boolean isCopyFromDoc() {
    	return bCopyFrom;
	}

	public void setBCopyFrom(boolean bCopyFrom) {
    	this.bCopyFrom = bCopyFrom;
	}

	public boolean getBCopyFrom() {
    	return bCopyFrom;
	}

	@Override
	public Attachment getAttachment() {
		return attachment;
	}

	@Override
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	@Override
	public BusinessPartner getBusinessPartner() {
		// Returns the bp field directly, with no lazy load and no session needed, unlike getBp.
		return bp;
	}

	@Override
	public void setBusinessPartner(BusinessPartner businessPartner) {
		// Assigns bp without updating bpId or bp__resolvedKey, so a later getBp call whose key
		// does not match reloads from the database and replaces this partner.
		this.bp = businessPartner;
	}

	@Override
	public void holdDocumentLines(BaseDocument document) {
		// After the base class has done its part, the other quotation's typed lines are appended
		// to this one's documentLines. These are the same objects, so both documents then share
		// them. A null source list adds nothing.
		super.holdDocumentLines(document);
		List<SalesQuotationLine> docLines = ((SalesQuotation) document).documentLines;
		if (docLines != null) {
			for (SalesQuotationLine i : docLines) {
				this.documentLines.add(i);
			}
		}
	}
}
