/*
 * Maps Invoice entities to and from one SQLite table of 63 columns through greenDAO's AbstractDao.
 * The Properties ordinals, the column order in createTable, the bind indexes in both bindValues
 * methods and the cursor offsets in both readEntity methods all describe the same column order.
 * Each bind index is the ordinal plus one, and each cursor offset is the ordinal plus the caller's
 * offset. Writes go through bindValues, which copies entity getters onto a prepared statement,
 * leaving null fields unbound so they are stored as SQL NULL. Reads go through readKey and
 * readEntity, which turn NULL cells back into Java nulls, while updateKeyAfterInsert and
 * attachEntity tie a row to its entity and to the session held in the daoSession field.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.invoice.Invoice;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for Invoice rows keyed by a nullable Long. The key lives in the entity's
 * docEntry field and is stored in the "_id" column. Any column added or reordered here must be
 * changed in Properties, createTable, both bindValues methods and both readEntity methods, or
 * values will land in the wrong columns.
 */
public class InvoiceDao extends AbstractDao<Invoice, Long> {

    /**
     * Table name used by greenDAO when it builds SQL. It must match the quoted "INVOICE" literal
     * that createTable and dropTable write out by hand.
     */
    public static final String TABLENAME = "INVOICE";
    /**
     * Session passed to the constructor and kept here so attachSession can hand it to each entity.
     * It is set once in the constructor and never reassigned.
     */
    private MobileDaoSession daoSession;


    /**
     * Properties of entity Invoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary-key property at ordinal 0, mapped to the "_id" column. The true flag marks it as
         * the key, and Long rather than long lets it be null before insert so SQLite can assign
         * the row id.
         */
        public final static Property DocEntry = new Property(0, Long.class, "docEntry", true, "_id");
        /**
         * Ordinal 1 means this column is read from cursor offset + 1 and bound at statement index
         * 2. Each property below follows the same rule: read offset is the ordinal, bind index is
         * the ordinal plus one.
         */
        public final static Property ObjType = new Property(1, String.class, "objType", false, "OBJ_TYPE");
        /**
         * This constant and a few others (cardCode, cardName, documentStatus, docTotal, docDate,
         * docDueDate) start with a lowercase letter, unlike the rest. Query code must use these
         * names exactly as written.
         */
        public final static Property docNum = new Property(2, String.class, "docNum", false, "DOC_NUM");
        public final static Property cardCode = new Property(3, String.class, "cardCode", false, "CARD_CODE");
        public final static Property cardName = new Property(4, String.class, "cardName", false, "CARD_NAME");
        public final static Property ContactPersonCode = new Property(5, String.class, "contactPersonCode", false, "CONTACT_PERSON_CODE");
        public final static Property ContactPersonName = new Property(6, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public final static Property TaxDate = new Property(7, String.class, "taxDate", false, "TAX_DATE");
        public final static Property Cancelled = new Property(8, String.class, "cancelled", false, "CANCELLED");
        public final static Property CancelStatus = new Property(9, String.class, "cancelStatus", false, "CANCEL_STATUS");
        public final static Property SalesPersonCode = new Property(10, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
        public final static Property DocCurrency = new Property(11, String.class, "docCurrency", false, "DOC_CURRENCY");
        public final static Property documentStatus = new Property(12, String.class, "documentStatus", false, "DOCUMENT_STATUS");
        public final static Property Series = new Property(13, String.class, "series", false, "SERIES");
        public final static Property SeriesName = new Property(14, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property PayToCode = new Property(15, String.class, "payToCode", false, "PAY_TO_CODE");
        public final static Property ShipToCode = new Property(16, String.class, "shipToCode", false, "SHIP_TO_CODE");
        /**
         * Discount, VAT and most money-like fields are declared as String and stored as TEXT, so
         * SQL comparisons or sorting on them compare text rather than numbers.
         */
        public final static Property DiscountPercent = new Property(17, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property TotalDiscount = new Property(18, String.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public final static Property VatSum = new Property(19, String.class, "vatSum", false, "VAT_SUM");
        /**
         * One of three Double properties (with 36 and 37) stored as REAL. They are read with
         * getDouble and bound with bindDouble, so numeric comparison in queries works on these
         * columns only.
         */
        public final static Property docTotal = new Property(20, Double.class, "docTotal", false, "DOC_TOTAL");
        public final static Property DocType = new Property(21, String.class, "docType", false, "DOC_TYPE");
        public final static Property BillTo = new Property(22, String.class, "billTo", false, "BILL_TO");
        public final static Property ShipTo = new Property(23, String.class, "shipTo", false, "SHIP_TO");
        public final static Property PaymentGroupCode = new Property(24, String.class, "paymentGroupCode", false, "PAYMENT_GROUP_CODE");
        public final static Property PaymentMethod = new Property(25, String.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property Project = new Property(26, String.class, "project", false, "PROJECT");
        public final static Property BranchName = new Property(27, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchId = new Property(28, String.class, "branchId", false, "BRANCH_ID");
        /**
         * The primitive long type is paired with the NOT NULL column constraint. bindValues always
         * binds it, and readEntity reads it without a null check.
         */
        public final static Property BpId = new Property(29, long.class, "bpId", false, "BP_ID");
        public final static Property docDate = new Property(30, String.class, "docDate", false, "DOC_DATE");
        public final static Property docDueDate = new Property(31, String.class, "docDueDate", false, "DOC_DUE_DATE");
        public final static Property SalesPersonName = new Property(32, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
        public final static Property TransportationCode = new Property(33, String.class, "transportationCode", false, "TRANSPORTATION_CODE");
        public final static Property Comments = new Property(34, String.class, "comments", false, "COMMENTS");
        public final static Property NumAtCard = new Property(35, String.class, "numAtCard", false, "NUM_AT_CARD");
        public final static Property DocTotalFc = new Property(36, Double.class, "docTotalFc", false, "DOC_TOTAL_FC");
        public final static Property DocTotalSys = new Property(37, Double.class, "docTotalSys", false, "DOC_TOTAL_SYS");
        public final static Property VatSumFc = new Property(38, String.class, "vatSumFc", false, "VAT_SUM_FC");
        public final static Property VatSumSys = new Property(39, String.class, "vatSumSys", false, "VAT_SUM_SYS");
        public final static Property TotalDiscountFC = new Property(40, String.class, "totalDiscountFC", false, "TOTAL_DISCOUNT_FC");
        public final static Property TotalDiscountSC = new Property(41, String.class, "totalDiscountSC", false, "TOTAL_DISCOUNT_SC");
        public final static Property PaymentGroupName = new Property(42, String.class, "paymentGroupName", false, "PAYMENT_GROUP_NAME");
        public final static Property RoundingDiffAmount = new Property(43, String.class, "roundingDiffAmount", false, "ROUNDING_DIFF_AMOUNT");
        public final static Property RoundingDiffAmountFC = new Property(44, String.class, "roundingDiffAmountFC", false, "ROUNDING_DIFF_AMOUNT_FC");
        public final static Property RoundingDiffAmountSC = new Property(45, String.class, "roundingDiffAmountSC", false, "ROUNDING_DIFF_AMOUNT_SC");
        public final static Property TotalGrossProfit = new Property(46, String.class, "totalGrossProfit", false, "TOTAL_GROSS_PROFIT");
        public final static Property TotalBeforeDiscountVL = new Property(47, String.class, "totalBeforeDiscountVL", false, "TOTAL_BEFORE_DISCOUNT_VL");
        public final static Property TotalDiscountVL = new Property(48, String.class, "totalDiscountVL", false, "TOTAL_DISCOUNT_VL");
        public final static Property DocTotalVL = new Property(49, String.class, "docTotalVL", false, "DOC_TOTAL_VL");
        public final static Property VatSumVL = new Property(50, String.class, "vatSumVL", false, "VAT_SUM_VL");
        public final static Property RoundingVL = new Property(51, String.class, "roundingVL", false, "ROUNDING_VL");
        public final static Property AuthorizationStatus = new Property(52, String.class, "authorizationStatus", false, "AUTHORIZATION_STATUS");
        public final static Property Reference1 = new Property(53, String.class, "reference1", false, "REFERENCE1");
        public final static Property PriceMode = new Property(54, String.class, "priceMode", false, "PRICE_MODE");
        public final static Property UpdateDate = new Property(55, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateTime = new Property(56, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PaidToDate = new Property(57, String.class, "paidToDate", false, "PAID_TO_DATE");
        public final static Property PaidToDateFC = new Property(58, String.class, "paidToDateFC", false, "PAID_TO_DATE_FC");
        public final static Property PaidToDateSys = new Property(59, String.class, "paidToDateSys", false, "PAID_TO_DATE_SYS");
        public final static Property PaidToDateVL = new Property(60, String.class, "paidToDateVL", false, "PAID_TO_DATE_VL");
        /**
         * Nullable Long stored as plain INTEGER. It is bound only when non-null and read back as
         * null when the cell is NULL.
         */
        public final static Property ObjectIndex = new Property(61, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * Primitive boolean stored in an INTEGER NOT NULL column as 1 or 0. It is always bound,
         * never left null, and readEntity turns any nonzero value back into true.
         */
        public final static Property BCopyFrom = new Property(62, boolean.class, "bCopyFrom", false, "B_COPY_FROM");
    }


    /**
     * Passes config and session to AbstractDao, which sets up the statements and identity scope,
     * then keeps its own reference to the session for attachSession.
     */
    public InvoiceDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        // Stored separately because attachSession needs it typed as MobileDaoSession to pass to
        // Invoice.__setDaoSession.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the clause makes a repeated call a no-op instead of an SQL
        // error. When it is false, calling this on an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id INTEGER PRIMARY KEY" makes
        // the column an alias of SQLite's rowid, so inserting a NULL key lets SQLite pick the next
        // id. BP_ID and B_COPY_FROM are the only NOT NULL columns, matching the two primitive
        // fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: docEntry
                "\"OBJ_TYPE\" TEXT," + // 1: objType
                "\"DOC_NUM\" TEXT," + // 2: docNum
                "\"CARD_CODE\" TEXT," + // 3: cardCode
                "\"CARD_NAME\" TEXT," + // 4: cardName
                "\"CONTACT_PERSON_CODE\" TEXT," + // 5: contactPersonCode
                "\"CONTACT_PERSON_NAME\" TEXT," + // 6: contactPersonName
                "\"TAX_DATE\" TEXT," + // 7: taxDate
                "\"CANCELLED\" TEXT," + // 8: cancelled
                "\"CANCEL_STATUS\" TEXT," + // 9: cancelStatus
                "\"SALES_PERSON_CODE\" TEXT," + // 10: salesPersonCode
                "\"DOC_CURRENCY\" TEXT," + // 11: docCurrency
                "\"DOCUMENT_STATUS\" TEXT," + // 12: documentStatus
                "\"SERIES\" TEXT," + // 13: series
                "\"SERIES_NAME\" TEXT," + // 14: seriesName
                "\"PAY_TO_CODE\" TEXT," + // 15: payToCode
                "\"SHIP_TO_CODE\" TEXT," + // 16: shipToCode
                "\"DISCOUNT_PERCENT\" TEXT," + // 17: discountPercent
                "\"TOTAL_DISCOUNT\" TEXT," + // 18: totalDiscount
                "\"VAT_SUM\" TEXT," + // 19: vatSum
                "\"DOC_TOTAL\" REAL," + // 20: docTotal
                "\"DOC_TYPE\" TEXT," + // 21: docType
                "\"BILL_TO\" TEXT," + // 22: billTo
                "\"SHIP_TO\" TEXT," + // 23: shipTo
                "\"PAYMENT_GROUP_CODE\" TEXT," + // 24: paymentGroupCode
                "\"PAYMENT_METHOD\" TEXT," + // 25: paymentMethod
                "\"PROJECT\" TEXT," + // 26: project
                "\"BRANCH_NAME\" TEXT," + // 27: branchName
                "\"BRANCH_ID\" TEXT," + // 28: branchId
                "\"BP_ID\" INTEGER NOT NULL ," + // 29: bpId
                "\"DOC_DATE\" TEXT," + // 30: docDate
                "\"DOC_DUE_DATE\" TEXT," + // 31: docDueDate
                "\"SALES_PERSON_NAME\" TEXT," + // 32: salesPersonName
                "\"TRANSPORTATION_CODE\" TEXT," + // 33: transportationCode
                "\"COMMENTS\" TEXT," + // 34: comments
                "\"NUM_AT_CARD\" TEXT," + // 35: numAtCard
                "\"DOC_TOTAL_FC\" REAL," + // 36: docTotalFc
                "\"DOC_TOTAL_SYS\" REAL," + // 37: docTotalSys
                "\"VAT_SUM_FC\" TEXT," + // 38: vatSumFc
                "\"VAT_SUM_SYS\" TEXT," + // 39: vatSumSys
                "\"TOTAL_DISCOUNT_FC\" TEXT," + // 40: totalDiscountFC
                "\"TOTAL_DISCOUNT_SC\" TEXT," + // 41: totalDiscountSC
                "\"PAYMENT_GROUP_NAME\" TEXT," + // 42: paymentGroupName
                "\"ROUNDING_DIFF_AMOUNT\" TEXT," + // 43: roundingDiffAmount
                "\"ROUNDING_DIFF_AMOUNT_FC\" TEXT," + // 44: roundingDiffAmountFC
                "\"ROUNDING_DIFF_AMOUNT_SC\" TEXT," + // 45: roundingDiffAmountSC
                "\"TOTAL_GROSS_PROFIT\" TEXT," + // 46: totalGrossProfit
                "\"TOTAL_BEFORE_DISCOUNT_VL\" TEXT," + // 47: totalBeforeDiscountVL
                "\"TOTAL_DISCOUNT_VL\" TEXT," + // 48: totalDiscountVL
                "\"DOC_TOTAL_VL\" TEXT," + // 49: docTotalVL
                "\"VAT_SUM_VL\" TEXT," + // 50: vatSumVL
                "\"ROUNDING_VL\" TEXT," + // 51: roundingVL
                "\"AUTHORIZATION_STATUS\" TEXT," + // 52: authorizationStatus
                "\"REFERENCE1\" TEXT," + // 53: reference1
                "\"PRICE_MODE\" TEXT," + // 54: priceMode
                "\"UPDATE_DATE\" TEXT," + // 55: updateDate
                "\"UPDATE_TIME\" TEXT," + // 56: updateTime
                "\"PAID_TO_DATE\" TEXT," + // 57: paidToDate
                "\"PAID_TO_DATE_FC\" TEXT," + // 58: paidToDateFC
                "\"PAID_TO_DATE_SYS\" TEXT," + // 59: paidToDateSys
                "\"PAID_TO_DATE_VL\" TEXT," + // 60: paidToDateVL
                "\"OBJECT_INDEX\" INTEGER," + // 61: objectIndex
                "\"B_COPY_FROM\" INTEGER NOT NULL );"); // 62: Copy from Flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table succeeds quietly. Without it, SQLite raises
        // an error, which execSQL reports as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE\"";
        // Runs immediately on the given database. Every stored invoice is lost, so this is
        // typically paired with createTable during a schema rebuild.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Invoice entity) {
        // The same compiled statement is reused across entities, so old bindings are cleared
        // first. Without this, a null field would keep the previous entity's value instead of
        // becoming NULL, because null fields are skipped below.
        stmt.clearBindings();
        
        // A null key is left unbound, so the insert stores NULL in "_id" and SQLite assigns a
        // fresh rowid. updateKeyAfterInsert then copies that rowid back into the entity.
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(1, docEntry);
        }
 
        // Every nullable field follows the same pattern: bind only if non-null, at index ordinal +
        // 1. For example, objType has ordinal 1 and is bound at parameter 2, since statement
        // parameters are 1-based.
        String objType = entity.getObjType();
        if (objType != null) {
            stmt.bindString(2, objType);
        }
 
        // docNum is bound at index 3 as text. An empty string is still bound, so only a Java null
        // becomes SQL NULL.
        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(3, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(4, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(5, cardName);
        }
 
        String contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindString(6, contactPersonCode);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(7, contactPersonName);
        }
 
        String taxDate = entity.getTaxDate();
        if (taxDate != null) {
            stmt.bindString(8, taxDate);
        }
 
        // Cancelled is a String here, not a boolean, so whatever text the entity holds is stored
        // unchanged.
        String cancelled = entity.getCancelled();
        if (cancelled != null) {
            stmt.bindString(9, cancelled);
        }
 
        String cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindString(10, cancelStatus);
        }
 
        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(11, salesPersonCode);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(12, docCurrency);
        }
 
        String documentStatus = entity.getDocumentStatus();
        if (documentStatus != null) {
            stmt.bindString(13, documentStatus);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(14, series);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(15, seriesName);
        }
 
        String payToCode = entity.getPayToCode();
        if (payToCode != null) {
            stmt.bindString(16, payToCode);
        }
 
        String shipToCode = entity.getShipToCode();
        if (shipToCode != null) {
            stmt.bindString(17, shipToCode);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(18, discountPercent);
        }
 
        String totalDiscount = entity.getTotalDiscount();
        if (totalDiscount != null) {
            stmt.bindString(19, totalDiscount);
        }
 
        // vatSum is bound as text even though it is a money amount, so the column keeps whatever
        // formatting the string had.
        String vatSum = entity.getVatSum();
        if (vatSum != null) {
            stmt.bindString(20, vatSum);
        }
 
        // Double fields use bindDouble, which stores a REAL. For example, docTotal 125.5 is stored
        // at parameter 21 as the number 125.5, not the text "125.5".
        Double docTotal = entity.getDocTotal();
        if (docTotal != null) {
            stmt.bindDouble(21, docTotal);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(22, docType);
        }
 
        String billTo = entity.getBillTo();
        if (billTo != null) {
            stmt.bindString(23, billTo);
        }
 
        String shipTo = entity.getShipTo();
        if (shipTo != null) {
            stmt.bindString(24, shipTo);
        }
 
        String paymentGroupCode = entity.getPaymentGroupCode();
        if (paymentGroupCode != null) {
            stmt.bindString(25, paymentGroupCode);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(26, paymentMethod);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(27, project);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(28, branchName);
        }
 
        // branchId is text, even though bpId right below is numeric.
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(29, branchId);
        }
        // bpId is a primitive, so there is no null check and it is always bound. A fresh entity
        // with bpId never set is stored as 0, which satisfies the NOT NULL constraint.
        stmt.bindLong(30, entity.getBpId());
 
        String docDate = entity.getDocDate();
        if (docDate != null) {
            stmt.bindString(31, docDate);
        }
 
        String docDueDate = entity.getDocDueDate();
        if (docDueDate != null) {
            stmt.bindString(32, docDueDate);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(33, salesPersonName);
        }
 
        String transportationCode = entity.getTransportationCode();
        if (transportationCode != null) {
            stmt.bindString(34, transportationCode);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(35, comments);
        }
 
        String numAtCard = entity.getNumAtCard();
        if (numAtCard != null) {
            stmt.bindString(36, numAtCard);
        }
 
        // docTotalFc goes to parameter 37 as a REAL, matching the column's REAL type. A null
        // leaves the column NULL.
        Double docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindDouble(37, docTotalFc);
        }
 
        // docTotalSys is the last of the three Double fields. The related vatSumFc and vatSumSys
        // below are still bound as text.
        Double docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindDouble(38, docTotalSys);
        }
 
        String vatSumFc = entity.getVatSumFc();
        if (vatSumFc != null) {
            stmt.bindString(39, vatSumFc);
        }
 
        String vatSumSys = entity.getVatSumSys();
        if (vatSumSys != null) {
            stmt.bindString(40, vatSumSys);
        }
 
        String totalDiscountFC = entity.getTotalDiscountFC();
        if (totalDiscountFC != null) {
            stmt.bindString(41, totalDiscountFC);
        }
 
        String totalDiscountSC = entity.getTotalDiscountSC();
        if (totalDiscountSC != null) {
            stmt.bindString(42, totalDiscountSC);
        }
 
        String paymentGroupName = entity.getPaymentGroupName();
        if (paymentGroupName != null) {
            stmt.bindString(43, paymentGroupName);
        }
 
        String roundingDiffAmount = entity.getRoundingDiffAmount();
        if (roundingDiffAmount != null) {
            stmt.bindString(44, roundingDiffAmount);
        }
 
        String roundingDiffAmountFC = entity.getRoundingDiffAmountFC();
        if (roundingDiffAmountFC != null) {
            stmt.bindString(45, roundingDiffAmountFC);
        }
 
        String roundingDiffAmountSC = entity.getRoundingDiffAmountSC();
        if (roundingDiffAmountSC != null) {
            stmt.bindString(46, roundingDiffAmountSC);
        }
 
        String totalGrossProfit = entity.getTotalGrossProfit();
        if (totalGrossProfit != null) {
            stmt.bindString(47, totalGrossProfit);
        }
 
        String totalBeforeDiscountVL = entity.getTotalBeforeDiscountVL();
        if (totalBeforeDiscountVL != null) {
            stmt.bindString(48, totalBeforeDiscountVL);
        }
 
        String totalDiscountVL = entity.getTotalDiscountVL();
        if (totalDiscountVL != null) {
            stmt.bindString(49, totalDiscountVL);
        }
 
        String docTotalVL = entity.getDocTotalVL();
        if (docTotalVL != null) {
            stmt.bindString(50, docTotalVL);
        }
 
        String vatSumVL = entity.getVatSumVL();
        if (vatSumVL != null) {
            stmt.bindString(51, vatSumVL);
        }
 
        String roundingVL = entity.getRoundingVL();
        if (roundingVL != null) {
            stmt.bindString(52, roundingVL);
        }
 
        // authorizationStatus is plain text, with no mapping to other values here.
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(53, authorizationStatus);
        }
 
        String reference1 = entity.getReference1();
        if (reference1 != null) {
            stmt.bindString(54, reference1);
        }
 
        String priceMode = entity.getPriceMode();
        if (priceMode != null) {
            stmt.bindString(55, priceMode);
        }
 
        // updateDate and updateTime are kept as two separate text columns, 56 and 57. Nothing here
        // joins or parses them.
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(56, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(57, updateTime);
        }
 
        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(58, paidToDate);
        }
 
        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(59, paidToDateFC);
        }
 
        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(60, paidToDateSys);
        }
 
        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(61, paidToDateVL);
        }
 
        // objectIndex is bound with bindLong only when non-null. Otherwise parameter 62 stays
        // cleared and stores NULL.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(62, objectIndex);
        }

        // The boolean is written as an integer because SQLite has no boolean type. For example,
        // true binds 1 at parameter 63 and false binds 0. It is always bound, which the NOT NULL
        // column needs.
        stmt.bindLong(63, entity.getBCopyFrom() ? 1L: 0L);

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Invoice entity) {
        // Same mapping as the DatabaseStatement version, but for Android's SQLiteStatement. Both
        // versions must bind identical indexes, or writes will differ depending on which statement
        // type greenDAO uses.
        stmt.clearBindings();
        
        // A null key is left unbound so SQLite assigns a rowid on insert, the same as in the other
        // bindValues.
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(1, docEntry);
        }
 
        String objType = entity.getObjType();
        if (objType != null) {
            stmt.bindString(2, objType);
        }
 
        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(3, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(4, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(5, cardName);
        }
 
        String contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindString(6, contactPersonCode);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(7, contactPersonName);
        }
 
        String taxDate = entity.getTaxDate();
        if (taxDate != null) {
            stmt.bindString(8, taxDate);
        }
 
        String cancelled = entity.getCancelled();
        if (cancelled != null) {
            stmt.bindString(9, cancelled);
        }
 
        String cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindString(10, cancelStatus);
        }
 
        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(11, salesPersonCode);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(12, docCurrency);
        }
 
        String documentStatus = entity.getDocumentStatus();
        if (documentStatus != null) {
            stmt.bindString(13, documentStatus);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(14, series);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(15, seriesName);
        }
 
        String payToCode = entity.getPayToCode();
        if (payToCode != null) {
            stmt.bindString(16, payToCode);
        }
 
        String shipToCode = entity.getShipToCode();
        if (shipToCode != null) {
            stmt.bindString(17, shipToCode);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(18, discountPercent);
        }
 
        String totalDiscount = entity.getTotalDiscount();
        if (totalDiscount != null) {
            stmt.bindString(19, totalDiscount);
        }
 
        String vatSum = entity.getVatSum();
        if (vatSum != null) {
            stmt.bindString(20, vatSum);
        }
 
        // docTotal is bound as a REAL at parameter 21, matching its Double property.
        Double docTotal = entity.getDocTotal();
        if (docTotal != null) {
            stmt.bindDouble(21, docTotal);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(22, docType);
        }
 
        String billTo = entity.getBillTo();
        if (billTo != null) {
            stmt.bindString(23, billTo);
        }
 
        String shipTo = entity.getShipTo();
        if (shipTo != null) {
            stmt.bindString(24, shipTo);
        }
 
        String paymentGroupCode = entity.getPaymentGroupCode();
        if (paymentGroupCode != null) {
            stmt.bindString(25, paymentGroupCode);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(26, paymentMethod);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(27, project);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(28, branchName);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(29, branchId);
        }
        // bpId is always bound, with no null check, because it is a primitive long.
        stmt.bindLong(30, entity.getBpId());
 
        String docDate = entity.getDocDate();
        if (docDate != null) {
            stmt.bindString(31, docDate);
        }
 
        String docDueDate = entity.getDocDueDate();
        if (docDueDate != null) {
            stmt.bindString(32, docDueDate);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(33, salesPersonName);
        }
 
        String transportationCode = entity.getTransportationCode();
        if (transportationCode != null) {
            stmt.bindString(34, transportationCode);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(35, comments);
        }
 
        String numAtCard = entity.getNumAtCard();
        if (numAtCard != null) {
            stmt.bindString(36, numAtCard);
        }
 
        // These two Double fields go to parameters 37 and 38 as REAL values.
        Double docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindDouble(37, docTotalFc);
        }
 
        Double docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindDouble(38, docTotalSys);
        }
 
        String vatSumFc = entity.getVatSumFc();
        if (vatSumFc != null) {
            stmt.bindString(39, vatSumFc);
        }
 
        String vatSumSys = entity.getVatSumSys();
        if (vatSumSys != null) {
            stmt.bindString(40, vatSumSys);
        }
 
        String totalDiscountFC = entity.getTotalDiscountFC();
        if (totalDiscountFC != null) {
            stmt.bindString(41, totalDiscountFC);
        }
 
        String totalDiscountSC = entity.getTotalDiscountSC();
        if (totalDiscountSC != null) {
            stmt.bindString(42, totalDiscountSC);
        }
 
        String paymentGroupName = entity.getPaymentGroupName();
        if (paymentGroupName != null) {
            stmt.bindString(43, paymentGroupName);
        }
 
        String roundingDiffAmount = entity.getRoundingDiffAmount();
        if (roundingDiffAmount != null) {
            stmt.bindString(44, roundingDiffAmount);
        }
 
        String roundingDiffAmountFC = entity.getRoundingDiffAmountFC();
        if (roundingDiffAmountFC != null) {
            stmt.bindString(45, roundingDiffAmountFC);
        }
 
        String roundingDiffAmountSC = entity.getRoundingDiffAmountSC();
        if (roundingDiffAmountSC != null) {
            stmt.bindString(46, roundingDiffAmountSC);
        }
 
        String totalGrossProfit = entity.getTotalGrossProfit();
        if (totalGrossProfit != null) {
            stmt.bindString(47, totalGrossProfit);
        }
 
        String totalBeforeDiscountVL = entity.getTotalBeforeDiscountVL();
        if (totalBeforeDiscountVL != null) {
            stmt.bindString(48, totalBeforeDiscountVL);
        }
 
        String totalDiscountVL = entity.getTotalDiscountVL();
        if (totalDiscountVL != null) {
            stmt.bindString(49, totalDiscountVL);
        }
 
        String docTotalVL = entity.getDocTotalVL();
        if (docTotalVL != null) {
            stmt.bindString(50, docTotalVL);
        }
 
        String vatSumVL = entity.getVatSumVL();
        if (vatSumVL != null) {
            stmt.bindString(51, vatSumVL);
        }
 
        String roundingVL = entity.getRoundingVL();
        if (roundingVL != null) {
            stmt.bindString(52, roundingVL);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(53, authorizationStatus);
        }
 
        String reference1 = entity.getReference1();
        if (reference1 != null) {
            stmt.bindString(54, reference1);
        }
 
        String priceMode = entity.getPriceMode();
        if (priceMode != null) {
            stmt.bindString(55, priceMode);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(56, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(57, updateTime);
        }
 
        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(58, paidToDate);
        }
 
        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(59, paidToDateFC);
        }
 
        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(60, paidToDateSys);
        }
 
        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(61, paidToDateVL);
        }
 
        // objectIndex is bound only when non-null, so a missing index stays NULL.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(62, objectIndex);
        }

        // Stores the flag as 1 or 0 at the last parameter, 63. A mismatch with index 63 in the
        // other bindValues would shift this column.
        stmt.bindLong(63, entity.getBCopyFrom() ? 1L: 0L);

    }

    /**
     * Reads only the key column, which greenDAO uses for identity-scope lookups before building or
     * reusing an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. For example, with
        // offset 0 the key comes from column 0, and with offset 10 in a joined query it comes from
        // column 10. A NULL cell gives null instead of 0, because getLong would return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public Invoice readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column, in ordinal order, to Invoice's constructor.
        // Each argument's position must match that constructor's parameter order. Nullable columns
        // become null when the cell is NULL, while bpId and the copy flag are read directly
        // because their columns are NOT NULL.
        Invoice entity = new Invoice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // docEntry
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cardCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactPersonCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPersonName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taxDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cancelled
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cancelStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // salesPersonCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // docCurrency
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // documentStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // series
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // seriesName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // payToCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shipToCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // discountPercent
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // totalDiscount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // vatSum
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // docTotal
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // docType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // billTo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shipTo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // paymentGroupCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // paymentMethod
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // project
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // branchName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // branchId
            cursor.getLong(offset + 29), // bpId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // docDate
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // docDueDate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // salesPersonName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // transportationCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // comments
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // numAtCard
            cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36), // docTotalFc
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // docTotalSys
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // vatSumFc
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // vatSumSys
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // totalDiscountFC
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // totalDiscountSC
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // paymentGroupName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // roundingDiffAmount
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // roundingDiffAmountFC
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // roundingDiffAmountSC
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // totalGrossProfit
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // totalBeforeDiscountVL
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // totalDiscountVL
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // docTotalVL
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // vatSumVL
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // roundingVL
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // authorizationStatus
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // reference1
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // priceMode
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // updateDate
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // updateTime
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // paidToDate
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // paidToDateFC
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // paidToDateSys
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // paidToDateVL
            cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61), // objectIndex
                cursor.getShort(offset + 62) != 0 // Copy From Flag
        );
        // The returned entity is not yet attached to the session. greenDAO's loading path attaches
        // it through attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Invoice entity, int offset) {
        // Overwrites an existing entity in place from the cursor, for example when reloading it.
        // Every field is assigned, so a NULL cell clears the matching field to null rather than
        // keeping its old value.
        entity.setDocEntry(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactPersonCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPersonName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaxDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCancelled(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCancelStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSalesPersonCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDocCurrency(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDocumentStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSeries(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSeriesName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPayToCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShipToCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiscountPercent(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTotalDiscount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVatSum(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // docTotal is read with getDouble, matching the REAL column. A NULL cell sets it to null.
        entity.setDocTotal(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setDocType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBillTo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShipTo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPaymentGroupCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPaymentMethod(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProject(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBranchName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBranchId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // bpId is read with no isNull check because its column is NOT NULL. The value goes
        // straight into the primitive setter.
        entity.setBpId(cursor.getLong(offset + 29));
        entity.setDocDate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDocDueDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSalesPersonName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTransportationCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setComments(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setNumAtCard(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // The two REAL currency totals are read with getDouble. Other amount fields nearby, such
        // as vatSumFc, are read as strings.
        entity.setDocTotalFc(cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36));
        entity.setDocTotalSys(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setVatSumFc(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVatSumSys(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTotalDiscountFC(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTotalDiscountSC(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPaymentGroupName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRoundingDiffAmount(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRoundingDiffAmountFC(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRoundingDiffAmountSC(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTotalGrossProfit(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTotalBeforeDiscountVL(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTotalDiscountVL(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setDocTotalVL(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setVatSumVL(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setRoundingVL(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setAuthorizationStatus(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setReference1(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setPriceMode(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setUpdateDate(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setUpdateTime(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPaidToDate(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPaidToDateFC(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setPaidToDateSys(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setPaidToDateVL(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // objectIndex becomes null on a NULL cell, matching how bindValues leaves it unbound when
        // null.
        entity.setObjectIndex(cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61));
        // Any nonzero stored value counts as true. For example, 1 gives true and 0 gives false,
        // which reverses the 1L/0L encoding used in bindValues.
        entity.setBCopyFrom(cursor.getShort(offset + 62) != 0);
       }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Invoice entity, long rowId) {
        // After an insert with a null key, SQLite's new rowid becomes the entity's docEntry. For
        // example, inserting into a table whose highest _id is 41 usually returns rowId 42, so
        // docEntry becomes 42. The returned value is what greenDAO uses as the key from then on.
        entity.setDocEntry(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Invoice entity) {
        // A null entity gives a null key instead of throwing, so callers can pass null here.
        if(entity != null) {
            return entity.getDocEntry();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Invoice entity) {
        // Unlike getKey, this dereferences the entity with no null check, so a null argument
        // throws. A key of null means the entity has not been inserted or had its key assigned
        // yet.
        return entity.getDocEntry() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh on Invoice entities, which rely
        // on the key-based statements and the in-place readEntity.
        return true;
    }



    /**
     * Runs the base attach step first, then gives the entity the session. The order is needed so
     * the entity is registered with AbstractDao before it receives the session it may use to reach
     * other DAOs.
     */
    protected final void attachSession(Invoice entity) {
        super.attachEntity(entity);
        // After this call the entity holds a reference to the same session stored in this DAO.
        entity.__setDaoSession(daoSession);
    }

    /**
     * AbstractDao calls this hook when an entity is loaded or inserted. Sending it through
     * attachSession means every attached Invoice also gets the session, not just the base
     * registration.
     */
    @Override
    protected void attachEntity(Invoice entity) {
        attachSession(entity);
    }

}
