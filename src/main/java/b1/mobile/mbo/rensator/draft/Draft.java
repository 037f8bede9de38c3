/*
 * Draft is a document draft that lives both in API payloads, through the @ApiProperty mappings on
 * its fields, and in a local greenDAO store. Its related data (document lines, approval requests,
 * user-defined fields and the business partner) is loaded lazily through a DAO session on first
 * access, cached on the instance, and cleared by the reset methods so the next read queries again.
 * __setDaoSession must run before any lazy getter reads an unloaded relation and before delete,
 * refresh or update; otherwise they throw DaoException. save writes the loaded lines and partner
 * before the header, and deserializeFromJSON runs init afterwards to prepare user-defined fields.
 */
package b1.mobile.mbo.rensator.draft;

import b1.mobile.dao.greendao.DraftDao;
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
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

import app.resources2.StringIds;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

import b1.mobile.mbo.base.BusinessObjectDefaults;

/**
 * Most accessors read and write the matching field directly; the non-trivial logic is in the lazy
 * relation getters, save, copyFromQuotation and the JSON hook.
 */
public class Draft extends BaseDocument {

    public static final String BROADCAST_CHANGE_TAG = "draft-changes";

    /**
     * This table name is returned by getTableName and is also passed to toObjectIndex in the
     * no-argument constructor to derive objectIndex.
     */
    public static final String TABLE_NAME = "ODRF";

    /**
     * A new draft takes its objectIndex from the table name and its objType from getDocumentType,
     * so it starts as "112" until copyFromQuotation or setObjType changes it.
     */
    public Draft() {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        this.isQuotaionDraft = false;
        this.bCopyFrom = false;

        // objType is set from the overridable getDocumentType, so a subclass that overrides it
        // gets its own type here.
        this.objType = getDocumentType();

    }

/**
 * Every value, including objectIndex and objType, is taken from the caller as given, with nothing
 * derived. No DAO session is attached here, so the lazy getters throw when their relation is still
 * null until __setDaoSession is called.
 */
public Draft(String docObjectCode, Long docEntry, String objType, String docNum, String cardCode, String cardName, String contactPersonCode, String contactPersonName, String taxDate, String cancelled, String salesPersonCode, String docCurrency, String documentStatus, String series, String seriesName, String payToCode, String shipToCode, String discountPercent, String totalDiscount, String vatSum, Double docTotal, String docType, String billTo, String shipTo, String paymentGroupCode, String paymentMethod, String project, String branchName, String branchId, long bpId, String docDate, String docDueDate, String salesPersonName, String transportationCode, String comments, String numAtCard, Double docTotalFc, Double docTotalSys, String vatSumFc, String vatSumSys, String totalDiscountFC, String totalDiscountSC, String paymentGroupName, String roundingDiffAmount, String roundingDiffAmountFC, String roundingDiffAmountSC, String totalGrossProfit, String totalBeforeDiscountVL, String totalDiscountVL, String docTotalVL, String vatSumVL, String roundingVL, String authorizationStatus, String reference1, String priceMode, String paidToDate, String paidToDateFC, String paidToDateSys, String paidToDateVL , Long objectIndex, boolean isQuotaionDraft,boolean bCopyFrom) {
        Long initialValue = BusinessObjectDefaults.initialValue;
        this.docObjectCode = docObjectCode;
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
        this.paidToDate = paidToDate;
        this.paidToDateFC = paidToDateFC;
        this.paidToDateSys = paidToDateSys;
        this.paidToDateVL = paidToDateVL;
        this.objectIndex = objectIndex;
        this.isQuotaionDraft = isQuotaionDraft;
        this.bCopyFrom = bCopyFrom;
    }

    /**
     * objectIndex is not mapped to an API property. Together with docEntry it is the key getUdfs
     * uses to query user-defined fields.
     */
    public Long objectIndex;
    @ApiProperty("DocEntry")
    public Long docEntry;
    /**
     * This flag is false by default and has no effect on any logic in this class.
     */
    public boolean  isQuotaionDraft;
    /**
     * This flag is read both by getBCopyFrom and by isCopyFromDoc, which return the same value.
     */
    private boolean bCopyFrom;
    @ApiProperty("ObjType")
    public String objType;
    @ApiProperty("DocNum")
    public String docNum;
    @ApiProperty("CardCode")
    public String cardCode;
    @ApiProperty("CardName")
    public String cardName;
    @ApiProperty("ContactPersonCode")
    public String contactPersonCode;
    @ApiProperty("ContactPersonName")
    public String contactPersonName;
    @ApiProperty("TaxDate")
    public String taxDate;
    @ApiProperty("Cancelled")
    public String cancelled;
    @ApiProperty("SalesPersonCode")
    public String salesPersonCode;
    @ApiProperty("DocCurrency")
    public String docCurrency;
    @ApiProperty("DocumentStatus")
    public String documentStatus;
    @ApiProperty("Series")
    public String series;
    @ApiProperty("SeriesName")
    public String seriesName;
    @ApiProperty("PayToCode")
    public String payToCode;
    @ApiProperty("ShipToCode")
    public String shipToCode;
    @ApiProperty("DiscountPercent")
    public String discountPercent;
    @ApiProperty("TotalDiscount")
    public String totalDiscount;
    @ApiProperty("VatSum")
    public String vatSum;
    @ApiProperty("DocTotal")
    public Double docTotal;
    @ApiProperty("DocType")
    public String docType;
    /**
     * The Java names differ from the API names: billTo maps to "Address" and shipTo maps to
     * "Address2".
     */
    @ApiProperty("Address")
    public String billTo;
    @ApiProperty("Address2")
    public String shipTo;
    @ApiProperty("PaymentGroupCode")
    public String paymentGroupCode;
    @ApiProperty(value = "PaymentMethod")
    public String paymentMethod;
    @ApiProperty("Project")
    public String project;
    @ApiProperty("BPLName")
    public String branchName;
    @ApiProperty("BPL_IDAssignedToInvoice")
    public String branchId;

    /**
     * bpId is the business partner key and is not mapped to the API. getBp loads the partner by
     * this value, while save and setBp overwrite it with the partner's id.
     */
    public long bpId;
    @ApiProperty("DocDate")
    public String docDate;
    @ApiProperty("DocDueDate")
    public String docDueDate;
    @ApiProperty("SalesPersonName")
    public String salesPersonName;
    @ApiProperty("TransportationCode")
    public String transportationCode;
    @ApiProperty("Comments")
    public String comments;
    @ApiProperty("NumAtCard")
    public String numAtCard;
    @ApiProperty("DocTotalFc")
    public Double docTotalFc;
    @ApiProperty("DocTotalSys")
    public Double docTotalSys;
    @ApiProperty("VatSumFc")
    public String vatSumFc;
    @ApiProperty("VatSumSys")
    public String vatSumSys;
    @ApiProperty("TotalDiscountFC")
    public String totalDiscountFC;
    @ApiProperty("TotalDiscountSC")
    public String totalDiscountSC;
    @ApiProperty("PaymentGroupName")
    public String paymentGroupName;
    @ApiProperty("RoundingDiffAmount")
    public String roundingDiffAmount;
    @ApiProperty("RoundingDiffAmountFC")
    public String roundingDiffAmountFC;
    @ApiProperty("RoundingDiffAmountSC")
    public String roundingDiffAmountSC;
    @ApiProperty("TotalGrossProfit")
    public String totalGrossProfit;
    @ApiProperty("TotalBeforeDiscountVL")
    public String totalBeforeDiscountVL;
    @ApiProperty("TotalDiscountVL")
    public String totalDiscountVL;
    @ApiProperty("DocTotalVL")
    public String docTotalVL;
    @ApiProperty("VatSumVL")
    public String vatSumVL;
    @ApiProperty("RoundingVL")
    public String roundingVL;
    @ApiProperty("AuthorizationStatus")
    public String authorizationStatus;
    @ApiProperty("Reference1")
    public String reference1;
    @ApiProperty("PriceMode")
    public String priceMode;
    @ApiProperty("PaidToDate")
    public String paidToDate;
    @ApiProperty("PaidToDateFC")
    public String paidToDateFC;
    @ApiProperty("PaidToDateSys")
    public String paidToDateSys;
    @ApiProperty("PaidToDateVL")
    public String paidToDateVL;
    /**
     * bp can be filled from JSON, by setBusinessPartner, by setBp, or by the lazy load in getBp.
     * Only setBp and getBp record the resolved key.
     */
    @ApiProperty("BusinessPartner")
    public BusinessPartner bp;

    @ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * These approval requests are loaded lazily from the DAO by docEntry in
     * getDraft_approvalRequests. They are a different type from the approvalRequests list below.
     */
    @ApiProperty("ApprovalRequests")
    public List<b1.mobile.mbo.approval.ApprovalRequest> draft_approvalRequests;

    /**
     * This list is exposed through getApprovalRequests and setApprovalRequests. Its binding
     * annotation names setApprovalRemarks as the setter.
     */
    @ApiProperty("Document_ApprovalRequests")
    @BindSetter(setter = "setApprovalRemarks")
    private ArrayList<ApprovalRequest> approvalRequests;
	/**
	 * A null value means the lines are not loaded yet; getDocumentLines then queries them. Once
	 * the field holds a list, even an empty one, it is never queried again until
	 * resetDocumentLines.
	 */
	@ApiProperty("DocumentLines")
	public List<DraftLine> documentLines;

    @ApiProperty("DocObjectCode")
    public String docObjectCode;

    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

	/**
	 * The session is transient, so it is lost on serialization. It is restored only by
	 * __setDaoSession or copied over in copyFrom.
	 */
	private transient MobileDaoSession daoSession;


    @Override
    public void setUserFieldsMD(List<UserFieldsMD> userFieldsMDS){}

    /**
     * When online, udfs are read through getUdfs, which may query the DAO and throws if the draft
     * is detached and udfs is still null. When offline, the field is returned as it is, possibly
     * null.
     */
    @Override
    public List<UserFieldsMD> getUserFieldsMD(){
        if(!NetworkUtils.isOfflineMode()){
            return this.getUdfs();
        }else{
            return this.udfs;
        }
    }

    /**
     * The cast means passing any object that is not a Draft throws ClassCastException. The
     * transient DAO session is copied across so the copy can still resolve lazy relations; all
     * other state is handled by the base class.
     */
    @Override
    public void copyFrom(BaseBusinessObject another) {
        Draft draft = (Draft)another;
        this.daoSession = draft.daoSession;
        super.copyFrom(another);
    }

    /**
     * Creates an empty instance of this same type through the no-argument constructor, so it gets
     * the default objectIndex and objType.
     */
    @Override
    public BaseDocument createDocument() {
        return new Draft();
    }

	/**
	 * The base class copies the document content first. The fields below then overwrite what was
	 * copied, so the copied dates, series, type and comments never survive.
	 */
	public void copyFromQuotation(BaseDocument baseDocument){
    	super.copyFromDocument(baseDocument);
    	// All three dates are set to the same value for today, replacing the dates from the source
    	// document.
    	String now = DateUtils.today();
    	this.docDate = now;
    	this.docDueDate = now;
    	this.taxDate = now;
    	// The series is cleared rather than inherited from the source document.
    	this.series = "";

    	this.objType = "17";
		// The comment is a localized prefix, a space, then the source DocNum; for example, DocNum
		// 1234 gives the prefix followed by " 1234". Any earlier comment is replaced.
		this.comments = ResourceUtil.getStringById(StringIds.BASED_ON_QUOTATION)+" "+baseDocument.getDocNum();
	}

    @Override
    public void deserializeFromJSON(Object jsonObject) throws JSONException {
        super.deserializeFromJSON(jsonObject);
        init();
    }

    /**
     * init reads the fields directly instead of calling getDocumentLines, getBp or getUdfs, so it
     * never triggers a DAO query and works on a detached draft. The partner and the lines are
     * visited only when they are non-null.
     */
    public void init() {
        if (bp != null) BusinessObjectDefaults.initUdfs(bp.udfs, bp);
        if (documentLines != null)
            for (DraftLine line : documentLines) {
                BusinessObjectDefaults.initUdfs(line.udfs, line);
            }
        BusinessObjectDefaults.initUdfs(udfs, this);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
    
    @Override
	public String getDocCurrency() {
		return this.docCurrency;
	}

	@Override
	public void setDocCurrency(String docCurrency) {
		this.docCurrency = docCurrency;
	}

	@Override
	public Double getDocTotal() {
		return this.docTotal;
	}

	@Override
	public void setDocTotal(Double docTotal) {
		this.docTotal = docTotal;
	}

	@Override
	public void setDocType(String docType) {
		this.docType = docType;
	}

	@Override
	public String getDocType() {
		return this.docType;
	}

	/**
	 * The base-class lines cache is built only once, as a new list copied from getDocumentLines.
	 * Later calls to setDocumentLineList or resetDocumentLines do not update it, and adding to the
	 * returned list does not change documentLines. The first call may query the DAO, or throw
	 * DaoException if the draft is detached and no lines are loaded.
	 */
	@Override
	public List<DocumentLine> getDocumentLineList() {
		if (lines == null) {
			lines = new ArrayList<>();
			List<DraftLine> draftLines = getDocumentLines();
			if(draftLines != null){
				lines.addAll(draftLines);
			}
		}
		return lines;
	}

    /**
     * This uses double-checked loading. The query runs outside the lock and its result is stored
     * only if no other thread filled the field first; otherwise the second result is dropped. If
     * the DAO returns an empty list, that list is cached.
     */
    public List<DraftLine> getDocumentLines() {
        if (documentLines == null) {
            if (daoSession == null) {
                // This is reached only when the lines are not loaded and no session was attached.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DraftLine> documentLinesNew = daoSession.getDraftLineDao()._queryDraft_DocumentLines(docEntry);
            synchronized (this) {
                if (documentLines == null) {
                    documentLines = documentLinesNew;
                }
            }
        }
        return documentLines;
    }

	public void setIsQuotaionDraft(boolean isQuotaionDraft) {
		this.isQuotaionDraft = isQuotaionDraft;
	}

	public boolean getIsQuotaionDraft() {
		return this.isQuotaionDraft;
	}

	/**
	 * getBCopyFrom and isCopyFromDoc both return the same field.
	 */
	public boolean getBCopyFrom() {
		return  this.bCopyFrom;
	}

	public void setBCopyFrom(boolean bcopyFrom) {
		this.bCopyFrom = bcopyFrom;
	}

	public boolean isCopyFromDoc() {
		return this.bCopyFrom;
	}

	/**
	 * Each element is cast to DraftLine, so a list containing any other DocumentLine subtype
	 * throws ClassCastException partway through. A null input leaves an empty, non-null list,
	 * which stops getDocumentLines from querying afterwards.
	 */
	@Override
	public void setDocumentLineList(List<DocumentLine> lines) {
		// A fresh list is always created, so the caller's list is never shared. The lines cache
		// used by getDocumentLineList is not touched.
		documentLines = new ArrayList<>();
		if(lines != null){
			for(DocumentLine documentLine : lines){
				documentLines.add((DraftLine)documentLine);
			}
		}
	}

	@Override
	public void setDocEntry(Long docEntry) {
		this.docEntry = docEntry;
	}

	public String getDocObjectCode() {
		return this.docObjectCode;
	}

	public void setDocObjectCode(String docObjectCode) {
		this.docObjectCode = docObjectCode;
	}

	@Override
    public String getCardCode() {
        return this.cardCode;
	}

	@Override
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
	}

	@Override
    public void setDocNum(String docNum) {
        this.docNum = docNum;
	}

	@Override
    public String getDocNum() {
        return this.docNum;
	}

	@Override
    public Long getDocEntry() {
        return this.docEntry;
	}

	public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
	}

	public Long getObjectIndex() {
        return this.objectIndex;
	}

	@Override
    public void setObjType(String objType) {
        this.objType = objType;
	}

	@Override
    public String getObjType() {
        return this.objType;
	}

    @Override
    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
	}

	@Override
    public String getDocumentStatus() {
        return this.documentStatus;
	}

    @Override
    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
	}

	@Override
    public String getCancelled() {
        return this.cancelled;
	}

    @Override
    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
	}

	@Override
    public String getTaxDate() {
        return this.taxDate;
	}

	@Override
    public void setDocDate(String docDate) {
        this.docDate = docDate;
	}

	@Override
    public String getDocDate() {
        return this.docDate;
	}

	@Override
    public void setDocDueDate(String docDueDate) {
        this.docDueDate = docDueDate;
	}

	@Override
    public String getDocDueDate() {
        return this.docDueDate;
	}

    @Override
    public void setBusinessPartner(BusinessPartner businessPartner) {
        this.bp = businessPartner;
	}

    @Override
    public BusinessPartner getBusinessPartner() {
        return this.bp;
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
    public String getContactPersonCode() {
        return this.contactPersonCode;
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
    public String getSalesPersonCode() {
        return this.salesPersonCode;
	}

	@Override
    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
	}

	@Override
    public String getSalesPersonName() {
        return this.salesPersonName;
	}

	@Override
    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
	}

	@Override
    public void setSeries(String series) {
        this.series = series;
	}

	@Override
    public String getSeries() {
        return this.series;
	}

	@Override
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
	}

	@Override
    public String getSeriesName() {
        return this.seriesName;
	}

	@Override
    public void setPayToCode(String payToCode) {
        this.payToCode = payToCode;
	}

	@Override
    public String getPayToCode() {
        return this.payToCode;
	}

	@Override
    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
	}

	@Override
    public String getShipToCode() {
        return this.shipToCode;
	}

	@Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
	}

	@Override
    public String getDiscountPercent() {
        return this.discountPercent;
	}

    /**
     * The raw discount percentage is passed through StringUtils.toDisplayString for presentation;
     * the stored string itself is unchanged.
     */
    @Override
    public String getDiscountPercentDisPlay() {
        return StringUtils.toDisplayString(discountPercent);
    }

    @Override
    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
	}

	@Override
    public String getTotalDiscount() {
        return this.totalDiscount;
	}

	@Override
    public void setVatSum(String vatSum) {
        this.vatSum = vatSum;
	}

	@Override
    public String getVatSum() {
        return this.vatSum;
	}

	@Override
    public void setBillTo(String billTo) {
        this.billTo = billTo;
	}

	@Override
    public String getBillTo() {
        return this.billTo;
	}

	@Override
    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
	}

	@Override
    public String getShipTo() {
        return this.shipTo;
	}

	@Override
    public void setPaymentGroupCode(String paymentGroupCode) {
        this.paymentGroupCode = paymentGroupCode;
	}

	@Override
    public String getPaymentGroupCode() {
        return this.paymentGroupCode;
	}

	@Override
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
	}

	@Override
    public String getPaymentMethod() {
        return this.paymentMethod;
	}

	@Override
    public void setProject(String project) {
        this.project = project;
	}

	@Override
    public String getProject() {
        return this.project;
	}

	@Override
    public void setBranchName(String branchName) {
        this.branchName = branchName;
	}

	@Override
    public String getBranchName() {
        return this.branchName;
	}

	@Override
    public void setBranchId(String branchId) {
        this.branchId = branchId;
	}

	@Override
    public String getBranchId() {
        return this.branchId;
	}

    @Override
    public void setBpId(long bpId) {
        this.bpId = bpId;
	}

	@Override
    public long getBpId() {
        return this.bpId;
	}

	@Override
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
	}

	@Override
    public Attachment getAttachment() {
        return this.attachment;
	}

	@Override
    public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
        this.approvalRequests = approvalRequests;
	}

	@Override
    public ArrayList<ApprovalRequest> getApprovalRequests() {
        return this.approvalRequests;
    }

    @Override
    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
	}

	@Override
    public String getTransportationCode() {
        return this.transportationCode;
	}

	@Override
    public void setComments(String comments) {
        this.comments = comments;
	}

	@Override
    public String getComments() {
        return this.comments;
	}

	@Override
    public void setNumAtCard(String numAtCard) {
        this.numAtCard = numAtCard;
	}

	@Override
    public String getNumAtCard() {
        return this.numAtCard;
	}

	@Override
    public void setDocTotalFc(Double docTotalFc) {
        this.docTotalFc = docTotalFc;
	}

	@Override
    public Double getDocTotalFc() {
        return this.docTotalFc;
	}

	@Override
    public void setDocTotalSys(Double docTotalSys) {
        this.docTotalSys = docTotalSys;
	}

	@Override
    public Double getDocTotalSys() {
        return this.docTotalSys;
	}

	@Override
    public void setVatSumFc(String vatSumFc) {
        this.vatSumFc = vatSumFc;
	}

	@Override
    public String getVatSumFc() {
        return this.vatSumFc;
	}

	@Override
    public void setVatSumSys(String vatSumSys) {
        this.vatSumSys = vatSumSys;
	}

	@Override
    public String getVatSumSys() {
        return this.vatSumSys;
	}

	@Override
    public void setTotalDiscountFC(String totalDiscountFC) {
        this.totalDiscountFC = totalDiscountFC;
	}

	@Override
    public String getTotalDiscountFC() {
        return this.totalDiscountFC;
	}

	@Override
    public void setTotalDiscountSC(String totalDiscountSC) {
        this.totalDiscountSC = totalDiscountSC;
	}

	@Override
    public String getTotalDiscountSC() {
        return this.totalDiscountSC;
	}

	@Override
    public void setPaymentGroupName(String paymentGroupName) {
        this.paymentGroupName = paymentGroupName;
	}

	@Override
    public String getPaymentGroupName() {
        return this.paymentGroupName;
	}

	@Override
    public void setRoundingDiffAmount(String roundingDiffAmount) {
        this.roundingDiffAmount = roundingDiffAmount;
	}

	@Override
    public String getRoundingDiffAmount() {
        return this.roundingDiffAmount;
	}

	@Override
    public void setRoundingDiffAmountFC(String roundingDiffAmountFC) {
        this.roundingDiffAmountFC = roundingDiffAmountFC;
	}

	@Override
    public String getRoundingDiffAmountFC() {
        return this.roundingDiffAmountFC;
	}

	@Override
    public void setRoundingDiffAmountSC(String roundingDiffAmountSC) {
        this.roundingDiffAmountSC = roundingDiffAmountSC;
	}

	@Override
    public String getRoundingDiffAmountSC() {
        return this.roundingDiffAmountSC;
	}

	@Override
    public void setTotalGrossProfit(String totalGrossProfit) {
        this.totalGrossProfit = totalGrossProfit;
	}

	@Override
    public String getTotalGrossProfit() {
        return this.totalGrossProfit;
	}

	@Override
    public void setTotalBeforeDiscountVL(String totalBeforeDiscountVL) {
        this.totalBeforeDiscountVL = totalBeforeDiscountVL;
	}

	@Override
    public String getTotalBeforeDiscountVL() {
        return this.totalBeforeDiscountVL;
	}

	@Override
    public void setTotalDiscountVL(String totalDiscountVL) {
        this.totalDiscountVL = totalDiscountVL;
	}

	@Override
    public String getTotalDiscountVL() {
        return this.totalDiscountVL;
	}

	@Override
    public void setDocTotalVL(String docTotalVL) {
        this.docTotalVL = docTotalVL;
	}

	@Override
    public String getDocTotalVL() {
        return this.docTotalVL;
	}

	@Override
    public void setVatSumVL(String vatSumVL) {
        this.vatSumVL = vatSumVL;
	}

	@Override
    public String getVatSumVL() {
        return this.vatSumVL;
	}

	@Override
    public void setRoundingVL(String roundingVL) {
        this.roundingVL = roundingVL;
	}

	@Override
    public String getRoundingVL() {
        return this.roundingVL;
	}

	@Override
    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
	}

	@Override
    public String getAuthorizationStatus() {
        return this.authorizationStatus;
	}

	public void setReference1(String reference1) {
        this.reference1 = reference1;
	}

	@Override
	public String getReference1() {
        return this.reference1;
	}

    @Override
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
	}

	@Override
    public String getPriceMode() {
        return this.priceMode;
	}

	@Override
    public void setPaidToDate(String paidToDate) {
        this.paidToDate = paidToDate;
	}

	@Override
    public String getPaidToDate() {
        return this.paidToDate;
	}

	@Override
    public void setPaidToDateFC(String paidToDateFC) {
        this.paidToDateFC = paidToDateFC;
	}

	@Override
    public String getPaidToDateFC() {
        return this.paidToDateFC;
	}

	@Override
    public void setPaidToDateSys(String paidToDateSys) {
        this.paidToDateSys = paidToDateSys;
	}

	@Override
    public String getPaidToDateSys() {
        return this.paidToDateSys;
	}

	@Override
    public void setPaidToDateVL(String paidToDateVL) {
        this.paidToDateVL = paidToDateVL;
    }

    @Override
    public String getPaidToDateVL() {
        return this.paidToDateVL;
	}

	/** Used for active entity operations. */
    private transient DraftDao myDao;

    /**
     * A DraftLine is created so that lines added through the base class can later be cast back by
     * setDocumentLineList and saved by save.
     */
    @Override
    public DocumentLine newDocumentLine() {
        return new DraftLine();
    }

    /**
     * This builds a "column = value" condition from the docEntry column name exposed by
     * SalesOrderDao and the current docEntry; for example, docEntry 42 gives that column name
     * followed by " = 42". A null docEntry is formatted as the text "null".
     */
    @Override
    public String queryStatement() {
        return String.format("%s = %s", SalesOrderDao.Properties.docEntry.columnName, getDocEntry());
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDraftDao() : null;
    }

    @Override
    public String getDocumentType() {
        // This value is fixed for every draft and is what the no-argument constructor puts into
        // objType.
        return "112";
    }

	/**
	 * The order matters. Lines are saved first, each stamped with this docEntry; then the partner
	 * is saved and its id copied into bpId. Only then does the base save persist the header, so
	 * the header carries the updated bpId.
	 */
	@Override
	public void save() {

		// Only lines that are already loaded are saved. If documentLines is null, no query runs
		// and no lines are written.
		if (documentLines != null) {
			for (DraftLine documentLine : documentLines) {
				// Each line gets the header's docEntry before saving, so a null docEntry is
				// written onto every line.
				documentLine.docEntry = docEntry;
				documentLine.save();
			}
		}

        if (bp != null) {
			// The partner is initialized and saved before its id is read, so bpId takes the id as
			// it stands after the save.
			bp.init();
			bp.save();
        	bpId = bp.id;
		}

		super.save();
	}

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}
     * (using its primary key value).
     */
    public void delete() {
        // myDao is null until __setDaoSession is given a non-null session, so this call fails fast
        // instead of passing a detached entity to the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}
     * (using its primary key value).
     */
    public void refresh() {
        // This uses the same detached-entity guard as delete. Refresh reloads this object's fields
        // from the store through myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}
     * (using its primary key value).
     */
    public void update() {
        // This uses the same detached-entity guard as delete. Update writes the current field
        // values through myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /**
     * This follows the same double-checked lazy pattern as getDocumentLines, keyed by docEntry. An
     * empty result is cached and is not queried again until resetDraft_approvalRequests.
     */
    public List<b1.mobile.mbo.approval.ApprovalRequest> getDraft_approvalRequests() {
        if (draft_approvalRequests == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<b1.mobile.mbo.approval.ApprovalRequest> draft_approvalRequestsNew = daoSession.getApprovalRequestDao()
                    ._queryDraft_ApprovalRequests(docEntry);
            synchronized (this) {
                if (draft_approvalRequests == null) {
                    draft_approvalRequests = draft_approvalRequestsNew;
                }
            }
        }
        return draft_approvalRequests;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDocumentLines() {
        // Only documentLines is cleared. The separate lines list already built by
        // getDocumentLineList still holds the old lines.
        documentLines = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDraft_approvalRequests() {
        draft_approvalRequests = null;
    }
    /**
     * To-one relationship, resolved on first access.
     */
    public BusinessPartner getBp() {
        long __key = this.bpId;
        // __key is boxed to a Long here, so equals compares key values rather than references.
        if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO's load returns null when no row has this key, and that null is then cached
            // as bp under this key.
            BusinessPartner bpNew = daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                bp = bpNew;
                bp__resolvedKey = __key;
            }
        }
        return bp;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setBp(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.bp = bp;
            bpId = bp.getId();
            bp__resolvedKey = bpId;
        }
    }
    /**
     * This follows the same double-checked lazy pattern, keyed by both objectIndex and docEntry,
     * so a draft built with a different objectIndex gets a different set of fields.
     */
    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()._queryDraft_Udfs(objectIndex, docEntry);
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
    /**
     * This key stays null until the first getBp or setBp call, which forces the first getBp call
     * to load the partner. Afterwards it records the bpId that bp was resolved for.
     */
    private transient Long bp__resolvedKey;

}
