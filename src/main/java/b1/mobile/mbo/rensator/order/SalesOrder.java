/*
 * Maps one sales order between the API payload, through the ApiProperty keys on its fields, and a
 * local greenDAO store reached through an attached MobileDaoSession. When online, document lines
 * and user fields come from the fields filled during deserialization. When offline,
 * getDocumentLines, getUdfs and getBp load them lazily from the session and cache them until
 * reset. copyFromQuotation builds a new order from a quotation, copying only non-alternative lines
 * that still have open quantity. save stores lines, partner and user fields before the base
 * record, and __setDaoSession must run before refresh, update, delete or any lazy getter, or these
 * throw DaoException.
 */
package b1.mobile.mbo.rensator.order;

import b1.mobile.dao.greendao.SalesOrderDao;
import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.DocumentSeriesList;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.CollectionUtils;
import app.mobile.util.AppLogger;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

import app.resources2.StringIds;

import b1.mobile.android.widget.commonlistwidget.BindSetter;

/**
 * Holds the header fields, typed lines, business partner and user fields of one order; each
 * ApiProperty names the payload key its field is bound to, and the other accessors mostly read or
 * write these fields directly.
 */
public class SalesOrder extends BaseDocument{
	
	/**
	 * Set from getDocumentType by the no-arg constructor and set again to the same value at the
	 * end of copyFromQuotation.
	 */
	@ApiProperty("ObjType")
	public String objType;
	@ApiProperty("DocEntry")
    public Long docEntry;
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
    public String branchName;
    @ApiProperty("BPL_IDAssignedToInvoice")
    public String branchId;
    /**
     * Has no ApiProperty, so deserialization never fills it; it is the key getBp loads the partner
     * by, and setBp, save and copyFromQuotation keep it in step with bp.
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
    public Double docTotalFc;             // AMOUNT(FC)
    @ApiProperty("DocTotalSys")
    public Double docTotalSys;             // AMOUNT(SC)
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

    @ApiProperty("Attachment")
    public Attachment attachment;
    /**
     * Typed view of the lines; the inherited lines list is a separate generic list built from it
     * by getDocumentLineList, and copyFromQuotation fills both with the same line objects.
     */
    @ApiProperty("DocumentLines")
    public List<SalesOrderLine> documentLines;
    @ApiProperty("Document_ApprovalRequests")
    @BindSetter(setter = "setApprovalRemarks")
    public ArrayList<ApprovalRequest> approvalRequests;
    /**
     * Cached partner; getBp replaces it whenever bpId differs from bp__resolvedKey, so a value set
     * here without its key can be discarded on the next getBp.
     */
    @ApiProperty("BusinessPartner")
    public BusinessPartner bp;
    /**
     * Null means not yet loaded: getUdfs queries the store on null, and resetUdfs sets it back to
     * null to force a fresh query.
     */
    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;
    public static final String TABLE_NAME = "ORDR";
    public static final String BROADCAST_CHANGE_TAG = "salesorder-changes";
    /**
     * Passed with docEntry to queryUserFields, so user field rows are looked up by the pair of
     * object index and document entry.
     */
    public Long objectIndex = BusinessObjectDefaults.SALES_ORDER_INDEX;
	/**
	 * Copied from the source quotation's flag in copyFromQuotation and read back through
	 * getBCopyFrom and isCopyFromDoc.
	 */
	private boolean bCopyFrom	= false;

	/**
	 * Primitive overload: it cannot store null, unlike setDocTotal(Double); a call such as
	 * setDocTotal(5.0) with a plain double literal picks this one.
	 */
	public void setDocTotal(double docTotal) {
		this.docTotal = docTotal;
	}

	/**
	 * Sets objType before anything else, so a fresh order, including one made by createDocument,
	 * already carries its document type.
	 */
	public SalesOrder() {
        super();
        objType = getDocumentType();
    }
    /**
     * Full-row constructor assigning every scalar column, with objectIndex overriding the default;
     * attachment, lines, approvalRequests, bp, udfs and the DAO session are left null, so the lazy
     * getters fetch those later.
     */
    public SalesOrder(Long DocEntry, String ObjType, String DocNum, String CardCode, String CardName, String ContactPersonCode, String ContactPersonName, String TaxDate, String Cancelled, String SalesPersonCode, String DocCurrency, String DocumentStatus, 
    		String Series, String SeriesName, String PayToCode, String ShipToCode, String DiscountPercent, String TotalDiscount, String VatSum, Double DocTotal, String DocType, String BillTo, String ShipTo, 
    		String PaymentGroupCode, String PaymentMethod, String Project, String BranchName, String branchId, long bpId, String DocDate, String DocDueDate, String SalesPersonName, String TransportationCode, String Comments, 
    		String NumAtCard, Double DocTotalFc, Double DocTotalSys, String VatSumFc, String VatSumSys, String TotalDiscountFC, String TotalDiscountSC, String PaymentGroupName, String RoundingDiffAmount, 
    		String RoundingDiffAmountFC, String RoundingDiffAmountSC, String TotalGrossProfit, String TotalBeforeDiscountVL, String TotalDiscountVL, String DocTotalVL, String VatSumVL, String RoundingVL, 
    		String AuthorizationStatus, String Reference1, String PriceMode, String UpdateDate, String UpdateTime, String PaidToDate, String PaidToDateFC, String PaidToDateSys, String PaidToDateVL, 
    		Long objectIndex, boolean bCopyFrom) {
        super();
    	this.docEntry = DocEntry;
    	this.objType = ObjType;
    	this.docNum = DocNum;
    	this.cardCode = CardCode;
    	this.cardName = CardName;
    	this.contactPersonCode = ContactPersonCode;
    	this.contactPersonName = ContactPersonName;
    	this.taxDate = TaxDate;
    	this.cancelled = Cancelled;
    	this.salesPersonCode = SalesPersonCode;
    	this.docCurrency = DocCurrency;
    	this.documentStatus = DocumentStatus;
    	this.series = Series;
    	this.seriesName = SeriesName;
    	this.payToCode = PayToCode;
    	this.shipToCode = ShipToCode;
    	this.discountPercent = DiscountPercent;
    	this.totalDiscount = TotalDiscount;
    	this.vatSum = VatSum;
    	this.docTotal = DocTotal;
    	this.docType = DocType;
    	this.billTo = BillTo;
    	this.shipTo = ShipTo;
    	this.paymentGroupCode = PaymentGroupCode;
    	this.paymentMethod = PaymentMethod;
    	this.project = Project;
    	this.branchName = BranchName;
    	this.branchId = branchId;
    	this.bpId = bpId;
    	this.docDate = DocDate;
    	this.docDueDate = DocDueDate;
    	this.salesPersonName = SalesPersonName;
    	this.transportationCode = TransportationCode;
    	this.comments = Comments;
    	this.numAtCard = NumAtCard;
    	this.docTotalFc = DocTotalFc;
    	this.docTotalSys = DocTotalSys;
    	this.vatSumFc = VatSumFc;
    	this.vatSumSys = VatSumSys;
    	this.totalDiscountFC = TotalDiscountFC;
    	this.totalDiscountSC = TotalDiscountSC;
    	this.paymentGroupName = PaymentGroupName;
    	this.roundingDiffAmount = RoundingDiffAmount;
    	this.roundingDiffAmountFC = RoundingDiffAmountFC;
    	this.roundingDiffAmountSC = RoundingDiffAmountSC;
    	this.totalGrossProfit = TotalGrossProfit;
    	this.totalBeforeDiscountVL = TotalBeforeDiscountVL;
    	this.totalDiscountVL = TotalDiscountVL;
    	this.docTotalVL = DocTotalVL;
    	this.vatSumVL = VatSumVL;
    	this.roundingVL = RoundingVL;
    	this.authorizationStatus = AuthorizationStatus;
    	this.reference1 = Reference1;
    	this.priceMode = PriceMode;
    	this.updateDate = UpdateDate;
    	this.updateTime = UpdateTime;
    	this.paidToDate = PaidToDate;
    	this.paidToDateFC = PaidToDateFC;
    	this.paidToDateSys = PaidToDateSys;
    	this.paidToDateVL = PaidToDateVL;
    	this.objectIndex = objectIndex;
    	this.bCopyFrom	= bCopyFrom;
    }

    /**
     *   Used to resolve relations
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        // Session and DAO are set together; passing null detaches both, after which refresh,
        // update, delete and the lazy getters throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSalesOrderDao() : null;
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
    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    @Override
    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    @Override
    public void clearDocumentLines(){
        // Clears the base class's state first, then empties the typed list in place, so holders of
        // the same list object see it empty; a null or already empty list is left as it is.
        super.clearDocumentLines();
        if(CollectionUtils.isNotEmpty(documentLines)){
            documentLines.clear();
        }
    }
    /**
     * Document type: sales order
     */
    @Override
    public String getDocumentType() {
        return "17";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
    
    public Long getObjectIndex() {
		return objectIndex;
	}

	public void setObjectIndex(Long objectIndex) {
		this.objectIndex = objectIndex;
	}

	@Override
    public String getProject() {
        return project;
    }

    @Override
    public void setProject(String project) {
        this.project = project;
    }



    /* COPY PROPERTIES */
    @Override
    public void copyFrom(BaseBusinessObject baseBO) {
        // Casts baseBO to SalesOrder, so any other BaseBusinessObject throws ClassCastException;
        // only the session is taken here, while myDao stays unset on the copy.
        daoSession   = ((SalesOrder) baseBO).daoSession;
        super.copyFrom(baseBO);
    }

    public void copyFromQuotation(BaseDocument baseDocument, DocumentSeriesList docList){
        // Shared header fields come from the base copy first; everything below only adds
        // quotation-specific data or overrides it.
        super.copyFromDocument(baseDocument);
        // For a source that is not a SalesQuotation, only the base copy and the tail steps below
        // (series, objType, display lines, comments) are applied.
        if (baseDocument instanceof SalesQuotation) {
        	SalesQuotation quotation = (SalesQuotation) baseDocument;
        	// docList is only used on this path, so it must be non-null whenever baseDocument is a
        	// quotation.
        	setSeriesName(docList.getDefaultSeriesName());            
            approvalRequests = quotation.getApprovalRequests();
            attachment = quotation.getAttachment();
            bCopyFrom = quotation.getBCopyFrom();
            bp = quotation.getBp();
            bpId = quotation.getBpId();
            docEntry = quotation.getDocEntry();
            reportType = quotation.reportType;
            // Assigns the quotation's field directly, so the order and the quotation share one
            // user-field list object.
            udfs = quotation.udfs;
            // When the quotation has no lines, lines and documentLines keep whatever the base copy
            // left in them.
            if (quotation.lines != null) {
                // Fresh lists are built so no line carried over by the base copy is mixed with the
                // filtered ones.
                lines = new ArrayList<>();
                documentLines = new ArrayList<>();
                for (final DocumentLine documentLine : quotation.lines) {
                	// Assumes every quotation line is a SalesQuotationLine; any other DocumentLine
                	// type throws ClassCastException here.
                	SalesQuotationLine quotationLine = (SalesQuotationLine)documentLine;
                	if (!quotationLine.isAlternative()) {
                		// parseDouble throws NumberFormatException on text that is not a number
                		// and NullPointerException on null; a value of "0" or "-1" drops the line,
                		// while "2.5" keeps it.
                		if (Double.parseDouble(quotationLine.getRemainingOpenQuantity()) > 0) {
	                		DocumentLine orderDocumentLine = new SalesOrderLine();
	                        // getDeclaredFields returns only fields declared by the class itself,
	                        // so fields inherited from DocumentLine take no part in the walk;
	                        // priceMode, read through DocumentLine, is assigned explicitly after
	                        // it.
	                        final Field[] quotationFields = quotationLine.getClass().getDeclaredFields();
	                        final Field[] dupLineFields = SalesOrderLine.class.getDeclaredFields();
	                        // getDeclaredFields returns fields in no set order, so both arrays are
	                        // sorted by name to make the merge walk below possible.
	                        Arrays.sort(quotationFields, Comparator.comparing(Field::getName));
	                        Arrays.sort(dupLineFields, Comparator.comparing(Field::getName));
	                        // Walks both field arrays by name, copying fields of equal name and type
	                        for (int x = 0, y = 0; x < quotationFields.length && y < dupLineFields.length; ) {
	                        	Field quotationField = quotationFields[x];
	                            String quotationFieldName = quotationField.getName();
	                            Field dupLineField = dupLineFields[y];
	                            String dupLineFieldName = dupLineField.getName();
	                            // Example with quotation names a, b, d and order names b, c, d: a
	                            // before b advances x, b matches and is copied, d after c advances
	                            // y, d matches and is copied. When names match but types differ,
	                            // compareTo returns 0, so the else branch advances only y and that
	                            // field is skipped.
	                            if ((quotationField.getType() == dupLineField.getType()) && quotationFieldName.equals(dupLineFieldName)) {
	                                try {
	                                    // Any exception from get or set, such as
	                                    // IllegalAccessException for a field this class cannot
	                                    // reach, is logged and that field keeps its default; both
	                                    // indexes still advance.
	                                    dupLineField.set(orderDocumentLine, quotationField.get(quotationLine));
	                                } catch (Exception e) {
	                                    AppLogger.error(e, e.getMessage());
	                                }
	
	                                x++;
	                                y++;
	                            } else if (quotationFieldName.compareTo(dupLineFieldName) < 0) {
	                                x++;
	                            } else {
	                                y++;
	                            }
	                        }
	                        orderDocumentLine.priceMode = quotationLine.priceMode;
	                        lines.add(orderDocumentLine);
	                        // The same line object goes into both lists, so an edit through either
	                        // view changes the one line.
	                        documentLines.add((SalesOrderLine) orderDocumentLine);
                		}
                	}
                }
            }
        }
        
        // Overrides any series copied by copyFromDocument, while seriesName keeps the default name
        // set above.
        setSeries("");
        setObjType("17");
        // Refreshed only after the lines are rebuilt, so it is computed from the filtered set.
        documentLinesDisplay = getDocumentLinesDisplay();
        String based_on_qutoation = ResourceUtil.getStringById(StringIds.BASED_ON_QUOTATION);
        // Replaces any copied comments: if the source docNum is "1024", comments become the
        // localized prefix followed by " 1024".
        setComments(based_on_qutoation + " " + baseDocument.getDocNum());
    }

    @Override
    public BaseDocument createDocument() {
        // Returns an order made by the no-arg constructor, so objType is already set on it.
        return new SalesOrder();
    }

    @Override
    public void deserializeFromJSON(Object o) throws JSONException {
        // init runs after the base deserialization so user fields are bound to the values just
        // read into bp, the lines and this order.
        super.deserializeFromJSON(o);
        init();
    }

    @Override
    public List<DocumentLine> getDocumentLineList() {
        //for offline support
        if (lines == null) {
            lines = new ArrayList<DocumentLine>();

            // Online, the deserialized documentLines are used as they are and may be null;
            // offline, getDocumentLines loads from the store and throws DaoException when detached
            // and not yet loaded.
            List<SalesOrderLine> list =
                    NetworkUtils.isOnline()
                            ? documentLines
                            : getDocumentLines();
            if (list != null) {

                //for offline support
                if (!NetworkUtils.isOnline()) {
                    for (SalesOrderLine line : list) {
                        //get udf values
                        line.getUdfs();
                    }
                }

                // Copies the references, so lines and documentLines are distinct lists holding the
                // same line objects.
                lines.addAll(list);
            }
        }

        return lines;
    }

    @Override
    public DocumentLine newDocumentLine() {
        return new SalesOrderLine();
    }

    @Override
    public void setDocumentLineList(List<DocumentLine> list) {
        // Always installs a new list, empty when list is null, so getDocumentLines will not query
        // afterwards; each element is cast, so a non-SalesOrderLine throws ClassCastException, and
        // the inherited lines list is not touched.
        this.documentLines = new ArrayList<SalesOrderLine>();
        if (list != null) {
            for (DocumentLine line : list) {
                this.documentLines.add((SalesOrderLine) line);
            }
        }
    }

    @Override
    public String queryStatement() {
        // Builds a where-clause from the docEntry column name: with docEntry 42 the result is the
        // column name, " = " and 42; a null docEntry yields the text null in its place.
        return String.format("%s = %s",  SalesOrderDao.Properties.docEntry.columnName, getDocEntry());
    }

    public void init() {
        // Reads the fields directly rather than through getBp or getDocumentLines, so no store
        // load happens and it also works on a detached entity.
        BusinessPartner bp = this.bp;
        if (bp != null) {
            BusinessObjectDefaults.bindUserFields(bp.udfs, bp);
        }

        List<SalesOrderLine> lines = this.documentLines;
        if (lines != null) {
            for (SalesOrderLine dl : lines) {
                BusinessObjectDefaults.bindUserFields(dl.udfs, dl);
            }
        }

        // Runs after the partner and line bindings, binding the order's own user fields last.
        BusinessObjectDefaults.bindUserFields(udfs, this);
    }

    public void refresh() {
        // myDao is set only by __setDaoSession, so an entity built by a constructor,
        // deserialization or copyFrom throws here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        // Same attachment rule as refresh: without a DAO the update throws instead of writing.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        // Same attachment rule as refresh: without a DAO the delete throws instead of removing the
        // row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public void save() {
        // Each line gets the order's docEntry before being saved so its row points at this order;
        // a null docEntry is stamped as null.
        List<SalesOrderLine> lines = this.documentLines;
        if (lines != null) {
            for (DocumentLine line : lines) {
                SalesOrderLine sol = (SalesOrderLine) line;
                sol.docEntry = docEntry;
                sol.save();
            }
        }

        BusinessPartner bp = this.bp;
        if (bp != null) {
            bp.save();
            // Read after bp.save so it reflects any id that save sets, and super.save below then
            // stores the current key.
            bpId = this.bp.id;
        }

        List<UserFieldsMD> udfs = this.udfs;
        if (udfs != null) {
            // User fields are saved under the same docEntry the lines received.
            saveUDF(udfs, docEntry);
        }

        // The base record is saved last, after lines, partner and user fields.
        super.save();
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
    public String getDocNum() {
        return docNum;
    }

    @Override
    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    @Override
    public String getCardCode() {
        return cardCode;
    }

    @Override
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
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
    public String getTaxDate() {
        return taxDate;
    }

    @Override
    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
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
    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    @Override
    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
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
    public String getDocumentStatus() {
        return documentStatus;
    }

    @Override
    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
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
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getDiscountPercentDisPlay() {
        return StringUtils.formatNumber(discountPercent);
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
    public void setDocTotal(Double docTotal) {
        this.docTotal = docTotal;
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

    @Override
    public long getBpId() {
        return bpId;
    }

    @Override
    public void setBpId(long bpId) {
        this.bpId = bpId;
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
    public String getComments() {
        return comments;
    }

    @Override
    public void setComments(String comments) {
        this.comments = comments;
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
    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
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
    public String getObjType() {
        return objType;
    }

    @Override
    public void setObjType(String objType) {
        this.objType = objType;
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

    @Override
    public String getVatSumVL() {
        return vatSumVL;
    }

    @Override
    public void setVatSumVL(String vatSumVL) {
        this.vatSumVL = vatSumVL;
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
    public String getDocTotalVL() {
        return docTotalVL;
    }

    @Override
    public void setDocTotalVL(String docTotalVL) {
        this.docTotalVL = docTotalVL;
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
    public ArrayList<ApprovalRequest> getApprovalRequests() {
        return approvalRequests;
    }

    @Override
    public void setApprovalRequests(ArrayList<ApprovalRequest> approvalRequests) {
        this.approvalRequests = approvalRequests;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /** To-one relationship, resolved on first access. */
    public BusinessPartner getBp() {
        // Example: bpId 7 with no resolved key loads partner 7 and records 7; the next call with
        // bpId still 7 returns the cache without a query, and after setBpId(9) the next call
        // reloads. A partner assigned without its key, as by deserialization, is replaced on first
        // call.
        long __key = this.bpId;
        if (bp__resolvedKey == null || !bp__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the assignment of the partner and its key is
            // synchronized, so the two are updated together.
            BusinessPartner bpNew = (BusinessPartner) daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                bp = bpNew;
            	bp__resolvedKey = __key;
            }
        }
        return bp;
    }

    @Override
    public BusinessPartner getBusinessPartner() {
        // Returns the field as it stands without resolving through bpId, so it may be null or
        // differ from what getBp would load.
        return bp;
    }

    @Override
    public void setBusinessPartner(BusinessPartner businessPartner) {
        // Leaves bpId and bp__resolvedKey unchanged, so a later getBp can replace this partner
        // with the one stored under the old key.
        this.bp = businessPartner;
    }

    /** Sets the to-one business partner and its key; the partner must not be null. */
    public void setBp(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        // Partner, bpId and resolved key are set together, so getBp returns this instance without
        // querying until bpId changes.
        synchronized (this) {
            this.bp = bp;
            bpId = bp.getId();
            bp__resolvedKey = bpId;
        }
    }

    public List<SalesOrderLine> getDocumentLines() {
        // Lazy load by docEntry; once any list, even an empty one, is stored, no further query
        // runs until resetDocumentLines.
        if (documentLines == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SalesOrderLine> documentLinesNew = daoSession.getSalesOrderLineDao().queryDocumentLines(docEntry);
            synchronized (this) {
                // Checked again under the lock so that when two first calls race, the list stored
                // first is kept and the second query result is dropped.
                if (documentLines == null) {
                    documentLines = documentLinesNew;
                }
            }
        }
        return documentLines;
    }

    public void setBCopyFrom(boolean bCopyFrom){
        this.bCopyFrom = bCopyFrom;
    }

    public boolean getBCopyFrom(){
        return bCopyFrom;
    }

    public boolean isCopyFromDoc(){
        // Same value as getBCopyFrom.
        return bCopyFrom;
    }

    // Assigns the field to itself, so it has no effect
    public void setbCopyFrom() {
        bCopyFrom = bCopyFrom;
    }

    @Override
    public void holdDocumentLines(BaseDocument doc){
        // Appends rather than replaces, so calling it twice with the same doc adds those lines
        // twice; doc must be a SalesOrder, and this.documentLines must be non-null whenever doc
        // has lines.
        super.holdDocumentLines(doc);
        List<SalesOrderLine> lines = ((SalesOrder)doc).documentLines;
        if(lines!=null) {
            for (SalesOrderLine line : lines) {
                this.documentLines.add(line);
            }
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Looks up user fields by both objectIndex and docEntry; as with the lines, the lock
            // and second null check keep whichever result is stored first.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryUserFields(objectIndex,docEntry);
            synchronized (this) {
                if(udfs == null) {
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
    public void setUserFieldsMD(List<UserFieldsMD> list) {
        // A non-null list stops getUdfs from querying; null makes the next offline getUserFieldsMD
        // query the store.
        udfs = list;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // Online, returns the field as it is, possibly null; offline, goes through the lazy
        // getter, which throws DaoException when detached.
        if(NetworkUtils.isOnline())
            return udfs;
        else
            return getUdfs();
    }

    /** Resets the document lines, making the next get call to query for a fresh result. */
    public synchronized void resetDocumentLines() {
        documentLines = null;
    }

    /**
     * Transient, so excluded from Java serialization; set by __setDaoSession and taken over from
     * the source order by copyFrom.
     */
    private transient MobileDaoSession daoSession;

    /**
     * Set only by __setDaoSession, so an order filled by copyFrom can lazy-load through its
     * session but still cannot refresh, update or delete.
     */
    private transient SalesOrderDao myDao;

    /**
     * Key of the partner currently cached in bp; null means getBp has never resolved it, and any
     * mismatch with bpId forces a reload.
     */
    private transient Long bp__resolvedKey;

}
