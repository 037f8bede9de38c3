/*
 * Holds one delivery document: its header fields, its DeliveryLine rows, the business partner, the
 * user-defined fields, the approval requests and the attachment. It is filled either from JSON
 * through the ApiProperty-annotated fields or from local database rows through the long
 * constructor. In online mode the getters read the fields as they were set. In offline mode getBp,
 * getDocumentLines and getUdfs load their values lazily through the MobileDaoSession given to
 * __setDaoSession, so that call must come first. save writes the lines, the partner and the user
 * fields before the document itself, and refresh, update and delete also need an attached session.
 */
package b1.mobile.mbo.rensator.delivery;

import b1.mobile.dao.greendao.DeliveryDao;
import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;

import app.mobile.http.base.BaseApi.ApiProperty;
import app.mobile.util.CollectionUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.resources2.StringIds;
import app.session.MobileDaoSession;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

public class Delivery extends BaseDocument {
    public static final String BROADCAST_CHANGE_TAG = "salesorder-changes";
    /**
     * Returned by getTableName, and passed to BusinessObjectDefaults.toObjectIndex by the no-arg
     * constructor to derive objectIndex.
     */
    public static final String TABLE_NAME = "ODLN";
    /**
     * Key that ties everything else to this document: save copies it into every line,
     * getDocumentLines and getUdfs query by it, and queryStatement builds its filter from it.
     */
    @ApiProperty("DocEntry")
    public Long docEntry;

    @ApiProperty("ObjType")
    public String objType;
    @ApiProperty("DocNum")
    public String docNum;//单据号
    @ApiProperty("CardCode")
    public String cardCode;//客户
    @ApiProperty("CardName")
    public String cardName;//客户名
    @ApiProperty("ContactPersonCode")
    public String contactPersonCode;//联系人
    @ApiProperty("ContactPersonName")
    public String contactPersonName;
    @ApiProperty("TaxDate")
    public String taxDate;
    @ApiProperty("Cancelled")
    public String cancelled;//是否已经被取消
    @ApiProperty("CancelStatus")
    public String cancelStatus;//取消状态

    @ApiProperty("SalesPersonCode")
    public String salesPersonCode;//销售人员
    @ApiProperty("DocCurrency")
    public String docCurrency;
    @ApiProperty("DocumentStatus")
    public String documentStatus;
    @ApiProperty("Series")
    public String series;//系列号
    @ApiProperty("SeriesName")
    public String seriesName;//系列号名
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
    /**
     * Kept as a boxed Double, so it may be null; the setDocTotal(double) overload can only store a
     * non-null value.
     */
    @ApiProperty("DocTotal")
    public Double docTotal;
    @ApiProperty("DocType")
    public String docType;

    @ApiProperty("Address")
    public String billTo;
    @ApiProperty("Address2")
    public String shipTo;
    @ApiProperty("PaymentGroupCode")
    public String paymentGroupCode;
    @ApiProperty("PaymentMethod")
    public String paymentMethod;
    @ApiProperty("Project")
    public String project;
    @ApiProperty("BPLName")
    public String branchName;//部门名称
    @ApiProperty("BPL_IDAssignedToInvoice")
    public String branchId;//部门id
    /**
     * Set from JSON or by setBusinessPartner, or loaded lazily by getBp from bpId; the two access
     * paths may disagree until getBp reloads it.
     */
    @ApiProperty("BusinessPartner")
    public BusinessPartner bp;
    /**
     * Primitive key of the business partner; getBp compares it with bp__resolvedKey to decide
     * whether the cached bp is stale, and save overwrites it with bp.id after saving the partner.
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
    @ApiProperty("UpdateDate")
    public String updateDate;
    @ApiProperty("UpdateTime")
    public String updateTime;

    @ApiProperty("PaidToDate")
    public String paidToDate;
    @ApiProperty("PaidToDateFC")
    public String paidToDateFC;
    @ApiProperty("PaidToDateSys")
    public String paidToDateSys;
    @ApiProperty("PaidToDateVL")
    public String paidToDateVL;

    @ApiProperty("Document_ApprovalRequests")
    @BindSetter(setter = "setApprovalRemarks")
    public ArrayList<ApprovalRequest> approvalRequests;

    /**
     * A null value means "not loaded yet": getDocumentLines queries the database only while this
     * is null, and resetDocumentLines sets it back to null to force a new query.
     */
    @ApiProperty("DocumentLines")
    public List<DeliveryLine> documentLines;

    @ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * Paired with docEntry when getUdfs loads user fields; the no-arg constructor derives it from
     * TABLE_NAME, while the long constructor takes it as stored.
     */
    public Long objectIndex;
    /**
     * Exposed by both getBCopyFrom and isCopyFromDoc; it starts false for a document built with
     * the no-arg constructor.
     */
    private boolean bCopyFrom;


    /**
     * Restores a document from stored columns. Relations are not part of the arguments: bp,
     * documentLines, udfs, approvalRequests and attachment stay null, so the lazy getters load
     * them later. objType is taken exactly as given here, unlike in the no-arg constructor.
     */
    public Delivery(Long docEntry, String objType, String docNum, String cardCode,
            String cardName, String contactPersonCode, String contactPersonName,
            String taxDate, String cancelled, String cancelStatus,
            String salesPersonCode, String docCurrency, String documentStatus,
            String series, String seriesName, String payToCode, String shipToCode,
            String discountPercent, String totalDiscount, String vatSum,
            Double docTotal, String docType, String billTo, String shipTo,
            String paymentGroupCode, String paymentMethod, String project,
            String branchName, String branchId, long bpId, String docDate,
            String docDueDate, String salesPersonName,
            String transportationCode, String comments, String numAtCard,
            Double docTotalFc, Double docTotalSys, String vatSumFc,
            String vatSumSys, String totalDiscountFC, String totalDiscountSC,
            String paymentGroupName, String roundingDiffAmount,
            String roundingDiffAmountFC, String roundingDiffAmountSC,
            String totalGrossProfit, String totalBeforeDiscountVL,
            String totalDiscountVL, String docTotalVL, String vatSumVL,
            String roundingVL, String authorizationStatus, String reference1,
            String priceMode, String updateDate, String updateTime,
            String paidToDate, String paidToDateFC, String paidToDateSys,
            String paidToDateVL, Long objectIndex, boolean bCopyFrom) {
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
     * Sets up a new document: objType comes from getDocumentType ("15") and objectIndex from
     * TABLE_NAME, so a new delivery carries the same type values as one read back from storage.
     */
    public Delivery() {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        bCopyFrom = false;
        this.objType = getDocumentType();
    }

    /**
     * Primitive overload next to setDocTotal(Double); a call with a double literal picks this one
     * and autoboxes, so it never stores null.
     */
    public void setDocTotal(double docTotal) {
        this.docTotal = docTotal;
    }

    /**
     * Applies user-defined field values in a fixed order: first the business partner, then each
     * line, then the document itself. A null bp or a null line list is skipped, but the document's
     * own udfs are always passed, even when null.
     */
    public void init() {
        if (bp != null) {
            BusinessObjectDefaults.applyUserFields(bp.udfs, bp);
        }
        if (documentLines != null) {
            for (DeliveryLine line : documentLines) {
                BusinessObjectDefaults.applyUserFields(line.udfs, line);
            }
        }
        BusinessObjectDefaults.applyUserFields(udfs, this);
    }

    /**
     * super fills the fields from JSON first; init must run afterwards because bp, documentLines
     * and udfs are only present once parsing has finished.
     */
    @Override
    public void deserializeFromJSON(Object o) throws JSONException {
        super.deserializeFromJSON(o);
        init();
    }

    /**
     * Reloads this entity's column values from the database through the DeliveryDao; it throws
     * DaoException if __setDaoSession was never called or was given null.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.refresh(this);
        }
    }
    /**
     * To-one relationship, resolved on first access.
     */
    public BusinessPartner getBp() {
        // Caches by key. Example: bpId is 7 and bp__resolvedKey is null, so partner 7 is loaded
        // and the key 7 is remembered; later calls return the cached object until bpId changes,
        // for example through setBpId(9), which causes a reload of partner 9.
        long __key = this.bpId;
        if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the assignment of bp and its key is
            // synchronized, so the two always change together. greenDAO's load returns null when
            // no row has this key.
            BusinessPartner bpNew = (BusinessPartner) daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                bp = bpNew;
                bp__resolvedKey = __key;
            }
        }
        return bp;
    }

    /**
     * A null partner is rejected because bpId is a non-null foreign key; otherwise bpId is taken
     * from the partner's id.
     */
    public void setBp(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException(
                    "To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.bp = bp;
            bpId = bp.getId();
            // Recording the resolved key here stops the next getBp call from reloading and
            // replacing the partner that was just set.
            bp__resolvedKey = bpId;
        }
    }
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.update(this);
        }
    }

    /**
     * A null session also clears myDao, so refresh, update and delete then throw, and the lazy
     * getters throw if they still have to load something.
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDeliveryDao() : null;
    }
    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    public boolean getBCopyFrom() {
        return this.bCopyFrom;
    }

    public void setBCopyFrom(boolean bCopyFrom) {
        this.bCopyFrom = bCopyFrom;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    @Override
    public String getAuthorizationStatus() {
        return this.authorizationStatus;
    }

    @Override
    public void setAuthorizationStatus(String value) {
        this.authorizationStatus = value;
    }

    public Long getObjectIndex() {
        return this.objectIndex;
    }

    /**
     * Returns the same flag as getBCopyFrom.
     */
    public boolean isCopyFromDoc() {
        return this.bCopyFrom;
    }

    /**
     * Runs the base class clearing first, then empties documentLines in place when it has items;
     * any other holder of the same list object also sees it emptied.
     */
    @Override
    public void clearDocumentLines() {
        super.clearDocumentLines();
        if (CollectionUtils.isNotEmpty(documentLines)) {
            documentLines.clear();
        }
    }

    /**
     * The new document gets the defaults of the no-arg constructor (objType and objectIndex), not
     * the values of this one.
     */
    @Override
    public BaseDocument createDocument() {
        return new Delivery();
    }

    @Override
    public DocumentLine newDocumentLine() {
        return new DeliveryLine();
    }

    /**
     * Order matters: each line first receives this docEntry and is saved; then the partner is
     * saved and bpId is taken from bp.id, so the foreign key points to the stored partner; then
     * the user fields are saved under docEntry; only then does super.save persist the header with
     * the updated bpId.
     */
    @Override
    public void save() {

        if (documentLines != null) {
            // The loop variable is typed as DocumentLine, so each element is cast to DeliveryLine
            // to reach docEntry and save.
            for (DocumentLine bl : documentLines) {
                ((DeliveryLine) bl).docEntry = docEntry;
                ((DeliveryLine) bl).save();
            }
        }
        if (bp != null) {
            this.bp.save();
            bpId = bp.id;
        }
        if (udfs != null) {
            saveUDF(udfs, docEntry);
        }
        super.save();

    }

    /**
     * Builds a filter of the form "<docEntry column> = <value>" from SalesOrderDao's column name.
     * For example, docEntry 42 gives "<column> = 42"; a null docEntry is formatted as the text
     * "null".
     */
    @Override
    public String queryStatement() {
        return String.format("%s = %s", SalesOrderDao.Properties.docEntry.columnName, getDocEntry());
    }

    /**
     * Picks the localized label in this order. A null status gives "". "bost_Open" gives the open
     * label, whatever the cancel status. Otherwise a cancel status of "csYes" or "csCancellation"
     * gives the cancelled label, and anything else gives the closed label. Example: "bost_Close"
     * with "csYes" gives cancelled, while "bost_Open" with "csYes" still gives open.
     */
    @Override
    public String getDocStatusLocalized() {

        if (this.getDocumentStatus() == null) {
            return "";
        }
        if (getDocumentStatus().equals("bost_Open")) {
            return ResourceUtil.getStringById(StringIds.DOCUMENTSTATUS_OPEN);
        } else if (getCancelStatus() != null && (getCancelStatus().equals("csYes") || getCancelStatus().equals("csCancellation"))) {
            return ResourceUtil.getStringById(StringIds.DOCUMENTSTATUS_CANCELD);
        } else {
            return ResourceUtil.getStringById(StringIds.DOCUMENTSTATUS_CLOSED);
        }
    }

    @Override
    public String getReference1() {
        return this.reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    /**
     * The argument must be a Delivery, otherwise the cast throws ClassCastException. Only the
     * session is taken from it, before the base copy; myDao keeps its current value, so refresh,
     * update and delete still depend on __setDaoSession.
     */
    @Override
    public void copyFrom(BaseBusinessObject bo) {
        daoSession = ((Delivery) bo).daoSession;
        super.copyFrom(bo);
    }


    /**
     * After the base step, it appends the same line objects from data to this document without
     * copying them. this.documentLines must already be non-null whenever data has lines.
     */
    @Override
    public void holdDocumentLines(BaseDocument data) {
        super.holdDocumentLines(data);
        List<DeliveryLine> list = ((Delivery) data).documentLines;
        if (list != null) {
            for (DeliveryLine line : list) {
                this.documentLines.add(line);
            }
        }
    }

    /**
     * Constant document type code; the no-arg constructor copies it into objType.
     */
    @Override
    public String getDocumentType() {
        return "15";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Online it returns the udfs field as it stands, which may be null; offline it goes through
     * getUdfs, which loads from the database and needs an attached session.
     */
    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return NetworkUtils.isOnlineMode() ? udfs : getUdfs();
    }

    /**
     * The result is cached in the inherited lines field on the first call. Later changes to
     * documentLines do not show up here until that cache is cleared elsewhere. Offline, the lines
     * come from getDocumentLines and each line's user fields are loaded before the lines are
     * cached.
     */
    @Override
    public List<DocumentLine> getDocumentLineList() {
        if (lines == null) {
            lines = new ArrayList<>();
            List<DeliveryLine> documentLines = NetworkUtils.isOnlineMode() ? this.documentLines : getDocumentLines();
            if (documentLines != null) {
                if (!NetworkUtils.isOnlineMode()) {
                    // load each line's user fields from the local database
                    for (DeliveryLine line : documentLines) {
                        line.getUdfs();
                    }
                }
                lines.addAll(documentLines);
            }
        }
        return lines;
    }

    /**
     * Replaces documentLines with a new list and casts every element to DeliveryLine. A null
     * argument leaves an empty list rather than null, so getDocumentLines will not query the
     * database afterwards. The cached lines used by getDocumentLineList are left unchanged.
     */
    @Override
    public void setDocumentLineList(List<DocumentLine> lines) {
        documentLines = new ArrayList<>();
        if (lines != null) {
            for (DocumentLine line : lines) {
                documentLines.add((DeliveryLine) line);
            }
        }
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

    @Override
    public ArrayList<ApprovalRequest> getApprovalRequests() {
        return approvalRequests;
    }

    @Override
    public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
        this.approvalRequests = approvalRequests;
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
    public String getBranchId() {
        return branchId;
    }
    @Override
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * These fields are transient, so Java serialization skips them; after deserialization
     * __setDaoSession must be called again before any database access.
     */
    private transient DeliveryDao myDao;
    private transient MobileDaoSession daoSession;
    /**
     * Key of the partner currently cached in bp; null until getBp or setBp runs.
     */
    private transient Long bp__resolvedKey;

    @Override
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    @Override
    public String getCardCode() {
        return cardCode;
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
    public String getTransportationCode() {
        return transportationCode;
    }

    @Override
    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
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
    public String getShipTo() {
        return shipTo;
    }

    @Override
    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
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
    public Double getDocTotalSys() {
        return docTotalSys;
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
    public String getVatSumVL() {
        return vatSumVL;
    }

    @Override
    public void setVatSumVL(String vatSumVL) {
        this.vatSumVL = vatSumVL;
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
    public String getTotalDiscountVL() {
        return totalDiscountVL;
    }

    @Override
    public void setTotalDiscountVL(String totalDiscountVL) {
        this.totalDiscountVL = totalDiscountVL;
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
    public String getTotalGrossProfit() {
        return totalGrossProfit;
    }

    @Override
    public void setTotalGrossProfit(String totalGrossProfit) {
        this.totalGrossProfit = totalGrossProfit;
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
    public String getRoundingDiffAmountFC() {
        return roundingDiffAmountFC;
    }

    @Override
    public void setRoundingDiffAmountFC(String roundingDiffAmountFC) {
        this.roundingDiffAmountFC = roundingDiffAmountFC;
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
    public String getPaymentGroupCode() {
        return paymentGroupCode;
    }

    @Override
    public void setPaymentGroupCode(String paymentGroupCode) {
        this.paymentGroupCode = paymentGroupCode;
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
    public long getBpId() {
        return bpId;
    }

    @Override
    public void setBpId(long bpId) {
        this.bpId = bpId;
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
    public String getTotalDiscount() {
        return totalDiscount;
    }

    @Override
    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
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
    public String getVatSumSys() {
        return vatSumSys;
    }

    @Override
    public void setVatSumSys(String vatSumSys) {
        this.vatSumSys = vatSumSys;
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
    public void setVatSum(String vatSum) {
        this.vatSum = vatSum;
    }

    @Override
    public String getVatSum() {
        return vatSum;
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
    public String getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getDiscountPercentDisPlay() {
        return StringUtils.formatDecimal(this.discountPercent);
    }

    @Override
    public String getCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.delete(this);
        }
    }

    @Override
    public Long getDocEntry() {
        return docEntry;
    }

    @Override
    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public String getObjType() {
        return objType;
    }

    @Override
    public void setObjType(String objType) {
        this.objType = objType;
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
    public String getTaxDate() {
        return taxDate;
    }

    @Override
    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
    }

    /**
     * Loads the lines for docEntry only while the field is null. The second null check inside the
     * lock means that when two threads load at once, the first list stored is kept and the other
     * result is dropped.
     */
    public List<DeliveryLine> getDocumentLines() {
        if (documentLines == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DeliveryLine> list = daoSession.getDeliveryLineDao().queryDocumentLines(docEntry);
            synchronized (this) {
                if (documentLines == null) {
                    documentLines = list;
                }
            }
        }
        return documentLines;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDocumentLines() {
        // getDocumentLineList keeps its own cached copy, so clearing this field does not change
        // what that method returns.
        documentLines = null;
    }

    @Override
    public String getPriceMode() {
        return this.priceMode;
    }

    @Override
    public void setPriceMode(String value) {
        this.priceMode = value;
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


    /**
     * Loads user fields by objectIndex and docEntry only while udfs is null, with the same locked
     * second check as getDocumentLines; it throws when no session is attached.
     */
    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession==null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> list = daoSession.getUserFieldsMdDao().queryUserFields(objectIndex,docEntry);
            synchronized (this) {
                if(udfs == null) {
                    udfs = list;
                }
            }
        }
        return udfs;
    }

    /**
     * The next getUdfs call then queries the database again; the value that init already applied
     * to the fields stays in place.
     */
    public synchronized void resetUdfs() {
        udfs = null;
    }

    /**
     * Filled from JSON, from setUserFieldsMD or lazily by getUdfs; save persists it under docEntry
     * only when it is non-null.
     */
    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Online it reads the bp field directly, offline it loads the partner via getBp. Either way a
     * partner must be present, otherwise getPhone is called on null.
     */
    public String getBpPhone() {
        return (NetworkUtils.isOnlineMode() ? getBusinessPartner() : getBp()).getPhone();
    }

    @Override
    public void setDocDueDate(String docDueDate) {
        this.docDueDate = docDueDate;
    }

    @Override
    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    @Override
    public void setPayToCode(String payToCode) {
        this.payToCode = payToCode;
    }

    @Override
    public void setShipToCode(String shipToCode) {
        this.shipToCode = shipToCode;
    }

    @Override
    public String getDocDate() {
        return docDate;
    }

    @Override
    public String getDocDueDate() {
        return docDueDate;
    }

    @Override
    public String getPayToCode() {
        return payToCode;
    }

    @Override
    public String getShipToCode() {
        return shipToCode;
    }

    @Override
    public void setDocType(String docType) {
        this.docType = docType;
    }

    @Override
    public String getDocType() {
        return docType;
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
    public void setUserFieldsMD(List<UserFieldsMD> udfs) {
        this.udfs = udfs;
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
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    @Override
    public String getDocCurrency() {
        return this.docCurrency;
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
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public String getSeriesName() {
        return this.seriesName;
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
    public String getComments() {
        return this.comments;
    }

    @Override
    public void setComments(String remarks) {
        this.comments = remarks;
    }

    public String getCancelStatus() {
        return cancelStatus;
    }
    /**
     * Returns the bp field as it is, with no lazy load; getBp is the method that fills it from
     * bpId.
     */
    @Override
    public BusinessPartner getBusinessPartner() {
        return bp;
    }
    /**
     * Unlike setBp, this does not update bpId or bp__resolvedKey. A later getBp call therefore
     * replaces this partner whenever bpId differs from the cached key.
     */
    @Override
    public void setBusinessPartner(BusinessPartner bp) {
        this.bp = bp;
    }
    @Override
    public void setAttachment(Attachment attachment) {
        this.attachment=attachment;
    }
}
