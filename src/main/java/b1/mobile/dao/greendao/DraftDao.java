/*
 * Maps Draft objects to and from the SQLite table DRAFT through greenDAO's AbstractDao, keyed by
 * the Long docEntry held in the _id column. createTable and dropTable manage the table itself. The
 * base class then calls the two bindValues methods to fill insert and update statements, and the
 * two readEntity methods and readKey to turn cursor rows back into objects. It also calls
 * updateKeyAfterInsert to copy a new row id into the object, and attachEntity to hand the session
 * to each Draft. One 62-column order is repeated in Properties, the CREATE TABLE text, both
 * bindValues bodies and both readEntity bodies, and all of these copies must change together.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.draft.Draft;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRAFT".
*/
public class DraftDao extends AbstractDao<Draft, Long> {

    /**
     * Table name for this DAO; createTable and dropTable write "DRAFT" again as a quoted literal
     * instead of using this constant, so a rename has to touch all three places to keep them in
     * step.
     */
    public static final String TABLENAME = "DRAFT";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in CREATE TABLE and its cursor offset in
         * readEntity, and is one less than its 1-based bind slot: DocObjectCode is ordinal 0,
         * column 0, bind slot 1.
         */
        public final static Property DocObjectCode = new Property(0, String.class, "docObjectCode", false, "DOC_OBJECT_CODE");
        /**
         * docEntry is the only property flagged as primary key, and it sits at position 1, not 0,
         * which is why readKey reads offset + 1 and bindValues binds it to slot 2. Because _id is
         * declared INTEGER PRIMARY KEY, SQLite treats it as the rowid, so its value is the number
         * updateKeyAfterInsert later receives.
         */
        public final static Property DocEntry = new Property(1, Long.class, "docEntry", true, "_id");
        public final static Property ObjType = new Property(2, String.class, "objType", false, "OBJ_TYPE");
        public final static Property DocNum = new Property(3, String.class, "docNum", false, "DOC_NUM");
        public final static Property CardCode = new Property(4, String.class, "cardCode", false, "CARD_CODE");
        public final static Property CardName = new Property(5, String.class, "cardName", false, "CARD_NAME");
        public final static Property ContactPersonCode = new Property(6, String.class, "contactPersonCode", false, "CONTACT_PERSON_CODE");
        public final static Property ContactPersonName = new Property(7, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        /**
         * taxDate, like docDate and docDueDate, is kept as a TEXT column. Ordering or range
         * conditions built on these properties therefore compare strings character by character,
         * and only match date order if the stored strings use a sortable layout.
         */
        public final static Property TaxDate = new Property(8, String.class, "taxDate", false, "TAX_DATE");
        public final static Property Cancelled = new Property(9, String.class, "cancelled", false, "CANCELLED");
        public final static Property SalesPersonCode = new Property(10, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
        public final static Property DocCurrency = new Property(11, String.class, "docCurrency", false, "DOC_CURRENCY");
        public final static Property DocumentStatus = new Property(12, String.class, "documentStatus", false, "DOCUMENT_STATUS");
        public final static Property Series = new Property(13, String.class, "series", false, "SERIES");
        public final static Property SeriesName = new Property(14, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property PayToCode = new Property(15, String.class, "payToCode", false, "PAY_TO_CODE");
        public final static Property ShipToCode = new Property(16, String.class, "shipToCode", false, "SHIP_TO_CODE");
        /**
         * discountPercent, totalDiscount, vatSum and most other money fields here are String
         * properties in TEXT columns, so conditions or ordering through them are textual: for
         * example '9' sorts after '10', while as numbers it would come before.
         */
        public final static Property DiscountPercent = new Property(17, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property TotalDiscount = new Property(18, String.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public final static Property VatSum = new Property(19, String.class, "vatSum", false, "VAT_SUM");
        /**
         * docTotal, docTotalFc and docTotalSys are the only Double properties, stored as REAL and
         * bound with bindDouble, so among the amount fields they alone compare numerically when
         * used in a query condition or an ORDER BY.
         */
        public final static Property DocTotal = new Property(20, Double.class, "docTotal", false, "DOC_TOTAL");
        public final static Property DocType = new Property(21, String.class, "docType", false, "DOC_TYPE");
        public final static Property BillTo = new Property(22, String.class, "billTo", false, "BILL_TO");
        public final static Property ShipTo = new Property(23, String.class, "shipTo", false, "SHIP_TO");
        public final static Property PaymentGroupCode = new Property(24, String.class, "paymentGroupCode", false, "PAYMENT_GROUP_CODE");
        public final static Property PaymentMethod = new Property(25, String.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property Project = new Property(26, String.class, "project", false, "PROJECT");
        public final static Property BranchName = new Property(27, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchId = new Property(28, String.class, "branchId", false, "BRANCH_ID");
        /**
         * bpId uses primitive long.class, which is why createTable marks BP_ID NOT NULL; both
         * bindValues methods bind it without a null check and both readEntity methods read it
         * without isNull, since the Java field can never hold null.
         */
        public final static Property BpId = new Property(29, long.class, "bpId", false, "BP_ID");
        public final static Property DocDate = new Property(30, String.class, "docDate", false, "DOC_DATE");
        public final static Property DocDueDate = new Property(31, String.class, "docDueDate", false, "DOC_DUE_DATE");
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
        public final static Property PaidToDate = new Property(55, String.class, "paidToDate", false, "PAID_TO_DATE");
        public final static Property PaidToDateFC = new Property(56, String.class, "paidToDateFC", false, "PAID_TO_DATE_FC");
        public final static Property PaidToDateSys = new Property(57, String.class, "paidToDateSys", false, "PAID_TO_DATE_SYS");
        public final static Property PaidToDateVL = new Property(58, String.class, "paidToDateVL", false, "PAID_TO_DATE_VL");
        /**
         * objectIndex is a boxed Long in a plain INTEGER column, unlike bpId, so it may be null
         * and keeps isNull and null checks on both the read and the write side.
         */
        public final static Property ObjectIndex = new Property(59, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * Both boolean properties are primitive and NOT NULL, stored as INTEGER 1 or 0. Queries
         * built from this Property use its column name as written, IS_QUOTAION_DRAFT, so it must
         * match the spelling createTable uses for the column.
         */
        public final static Property IsQuotaionDraft = new Property(60, boolean.class, "isQuotaionDraft", false, "IS_QUOTAION_DRAFT");
        public final static Property BCopyFrom = new Property(61, boolean.class, "bCopyFrom", false, "B_COPY_FROM");
    }


    /**
     * The session goes to the base class and is also stored in this class's own typed field,
     * because attachEntity needs the concrete MobileDaoSession to hand to each Draft.
     */
    public DraftDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    /**
     * Set once by the constructor and read only by attachEntity; every Draft attached by this DAO
     * receives this same session instance.
     */
    private MobileDaoSession daoSession;

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "DRAFT" (...), which
        // leaves an existing table untouched; with false, calling this when the table already
        // exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow Property ordinal order, and the trailing comments give each ordinal. _id
        // is INTEGER PRIMARY KEY, so an insert that leaves it NULL gets a fresh rowid from SQLite.
        // BP_ID, IS_QUOTAION_DRAFT and B_COPY_FROM are NOT NULL to match their primitive Java
        // fields; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT\" (" + //
                "\"DOC_OBJECT_CODE\" TEXT," + // 0: docObjectCode
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: docEntry
                "\"OBJ_TYPE\" TEXT," + // 2: objType
                "\"DOC_NUM\" TEXT," + // 3: docNum
                "\"CARD_CODE\" TEXT," + // 4: cardCode
                "\"CARD_NAME\" TEXT," + // 5: cardName
                "\"CONTACT_PERSON_CODE\" TEXT," + // 6: contactPersonCode
                "\"CONTACT_PERSON_NAME\" TEXT," + // 7: contactPersonName
                "\"TAX_DATE\" TEXT," + // 8: taxDate
                "\"CANCELLED\" TEXT," + // 9: cancelled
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
                "\"PAID_TO_DATE\" TEXT," + // 55: paidToDate
                "\"PAID_TO_DATE_FC\" TEXT," + // 56: paidToDateFC
                "\"PAID_TO_DATE_SYS\" TEXT," + // 57: paidToDateSys
                "\"PAID_TO_DATE_VL\" TEXT," + // 58: paidToDateVL
                "\"OBJECT_INDEX\" INTEGER," + // 59: objectIndex
                "\"IS_QUOTAION_DRAFT\" INTEGER NOT NULL ," + // 60: isQuotaionDraft
                "\"B_COPY_FROM\" INTEGER NOT NULL );"); // 61: bCopyFrom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // that case does nothing. When the table exists, every stored draft row is lost along with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT\"";
        db.execSQL(sql);
    }

    /**
     * Copies one Draft into a statement through greenDAO's DatabaseStatement wrapper. Bind slots
     * are 1-based, so the field with ordinal n goes to slot n + 1: docObjectCode to slot 1,
     * docEntry to slot 2, bpId to slot 30, bCopyFrom to slot 62. It covers all 62 columns,
     * including the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // The base class reuses compiled statements, and SQLite keeps a binding until it is
        // cleared. Clearing first makes every slot skipped below for a null field go out as NULL
        // rather than carrying the previous draft's value.
        stmt.clearBindings();
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(1, docObjectCode);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // A null docEntry leaves slot 2 unbound, hence NULL; on an insert SQLite then chooses
            // the rowid, which updateKeyAfterInsert writes back into the Draft.
            stmt.bindLong(2, docEntry);
        }
 
        String objType = entity.getObjType();
        if (objType != null) {
            stmt.bindString(3, objType);
        }
 
        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(4, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(5, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(6, cardName);
        }
 
        String contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindString(7, contactPersonCode);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(8, contactPersonName);
        }
 
        String taxDate = entity.getTaxDate();
        if (taxDate != null) {
            stmt.bindString(9, taxDate);
        }
 
        String cancelled = entity.getCancelled();
        if (cancelled != null) {
            stmt.bindString(10, cancelled);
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
 
        Double docTotal = entity.getDocTotal();
        if (docTotal != null) {
            // The boxed Double is unboxed only inside the null check, so a null docTotal is stored
            // as SQL NULL instead of throwing a NullPointerException during unboxing.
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
        // bpId has no null branch because it is primitive: slot 30 always receives a value, which
        // the NOT NULL BP_ID column requires.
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
 
        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(56, paidToDate);
        }
 
        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(57, paidToDateFC);
        }
 
        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(58, paidToDateSys);
        }
 
        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(59, paidToDateVL);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            // objectIndex goes to slot 60 only when set; otherwise the slot stays cleared and the
            // column stores NULL, which readEntity maps back to a null Long.
            stmt.bindLong(60, objectIndex);
        }
        // Booleans are written as 1L or 0L into the NOT NULL INTEGER columns; the readEntity
        // methods turn any nonzero value back into true and zero into false.
        stmt.bindLong(61, entity.getIsQuotaionDraft() ? 1L: 0L);
        stmt.bindLong(62, entity.getBCopyFrom() ? 1L: 0L);
    }

    /**
     * Same field-to-slot mapping as the DatabaseStatement overload above, but applied to Android's
     * own SQLiteStatement. The two bodies must stay identical, or rows written through one
     * statement type would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        // Cleared for the same reason as in the other overload: slots left unbound for null fields
        // must be NULL, not the values bound for the last draft written with this statement.
        stmt.clearBindings();
 
        String docObjectCode = entity.getDocObjectCode();
        if (docObjectCode != null) {
            stmt.bindString(1, docObjectCode);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // Slot 2 is the _id key column; leaving it unbound on an insert lets SQLite assign the
            // rowid, just as in the DatabaseStatement version.
            stmt.bindLong(2, docEntry);
        }
 
        String objType = entity.getObjType();
        if (objType != null) {
            stmt.bindString(3, objType);
        }
 
        String docNum = entity.getDocNum();
        if (docNum != null) {
            stmt.bindString(4, docNum);
        }
 
        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(5, cardCode);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(6, cardName);
        }
 
        String contactPersonCode = entity.getContactPersonCode();
        if (contactPersonCode != null) {
            stmt.bindString(7, contactPersonCode);
        }
 
        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(8, contactPersonName);
        }
 
        String taxDate = entity.getTaxDate();
        if (taxDate != null) {
            stmt.bindString(9, taxDate);
        }
 
        String cancelled = entity.getCancelled();
        if (cancelled != null) {
            stmt.bindString(10, cancelled);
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
        // The slot number, not the position of these blocks, decides which column a value lands
        // in: slot 30 is BP_ID between branchId at 29 and docDate at 31. Reordering blocks changes
        // nothing, while changing a number moves the value to another column.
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
 
        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(56, paidToDate);
        }
 
        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(57, paidToDateFC);
        }
 
        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(58, paidToDateSys);
        }
 
        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(59, paidToDateVL);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(60, objectIndex);
        }
        // Same 1/0 encoding as the other overload, so booleans read back identically whichever
        // statement type wrote the row.
        stmt.bindLong(61, entity.getIsQuotaionDraft() ? 1L: 0L);
        stmt.bindLong(62, entity.getBCopyFrom() ? 1L: 0L);
    }

    /**
     * Runs the base class's attach step first, then gives the Draft this DAO's session through
     * __setDaoSession, so every entity passing through here ends up holding the same session as
     * the DAO.
     */
    @Override
    protected final void attachEntity(Draft entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns the entity's docEntry, or null when the entity itself is null; a Draft not yet
     * inserted and without a docEntry also yields null, so callers cannot tell those two cases
     * apart from the result alone.
     */
    public Long getDraftKey(Draft entity) {
        if(entity != null) {
            return entity.getDocEntry();
        } else {
            return null;
        }
    }

    /**
     * Delegates to getDraftKey, so the base class identifies drafts by docEntry, the value stored
     * in _id.
     */
    @Override
    public Long getKey(Draft entity) {
        return getDraftKey(entity);
    }

    @Override
    public boolean hasKey(Draft entity) {
        // True once docEntry is non-null, whether the caller set it or updateKeyAfterInsert filled
        // it in after an insert. Unlike getDraftKey, this dereferences the entity directly.
        return entity.getDocEntry() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Draft instances as modifiable by this DAO, matching the two methods
        // below that write into an existing object: the setter-based readEntity and
        // updateKeyAfterInsert.
        return true;
    }
    
    /**
     * Builds a new Draft from the cursor's current row, reading 62 columns starting at offset. The
     * offset lets these columns follow others in a wider row: with offset 0 docEntry is cursor
     * column 1, with offset 5 it is column 6. Nullable columns are tested with isNull first,
     * because Android's getLong or getDouble return 0 for SQL NULL, which would turn a missing
     * value into a real zero.
     */
    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in Property ordinal order. Swapping two arguments of
        // the same type, for example two Strings, would still compile but store each value in the
        // other field.
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // docObjectCode
            cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), // docEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // objType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPersonCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactPersonName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taxDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cancelled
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
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // paidToDate
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // paidToDateFC
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // paidToDateSys
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // paidToDateVL
            cursor.isNull(offset + 59) ? null : Long.valueOf(cursor.getLong(offset + 59)), // objectIndex
            cursor.getShort(offset + 60) != 0, // isQuotaionDraft
            cursor.getShort(offset + 61) != 0 // bCopyFrom
        );
        // The Draft is returned without attachEntity being called here, so it has no session until
        // the base class attaches it.
        return entity;
    }
     
    /**
     * Refreshes an existing Draft in place with the same column-to-field mapping as the
     * constructor-based readEntity, covering all 62 columns including the key. Setters run one
     * after another, so an exception part way through leaves the object partly updated.
     */
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setDocObjectCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // docEntry is read back as well, so after this call the object's key matches the row that
        // was read, even if the object previously held another key.
        entity.setDocEntry(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        entity.setObjType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPersonCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactPersonName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaxDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCancelled(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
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
        // Checked with isNull before getDouble so a NULL DOC_TOTAL stays null here instead of
        // becoming 0.0, keeping "no total" distinct from a total of zero.
        entity.setDocTotal(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setDocType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBillTo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShipTo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPaymentGroupCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPaymentMethod(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProject(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBranchName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBranchId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Read without isNull because BP_ID is NOT NULL; the primitive setter could not accept
        // null anyway.
        entity.setBpId(cursor.getLong(offset + 29));
        entity.setDocDate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDocDueDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSalesPersonName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTransportationCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setComments(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setNumAtCard(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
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
        entity.setPaidToDate(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPaidToDateFC(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPaidToDateSys(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPaidToDateVL(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // OBJECT_INDEX may be NULL, and the isNull check keeps it null rather than letting getLong
        // report 0.
        entity.setObjectIndex(cursor.isNull(offset + 59) ? null : Long.valueOf(cursor.getLong(offset + 59)));
        // getShort(...) != 0 maps the stored 1 to true and 0 to false; both boolean columns are
        // NOT NULL, so no NULL case arises.
        entity.setIsQuotaionDraft(cursor.getShort(offset + 60) != 0);
        entity.setBCopyFrom(cursor.getShort(offset + 61) != 0);
     }
    
    /**
     * Receives the rowid SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY, that
     * rowid is the key itself, so it is written into the Draft and returned as the key. For
     * example, a draft inserted with docEntry null that lands as row 15 leaves here with docEntry
     * 15.
     */
    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // The entity is updated before the key is returned, so the Draft already carries its new
        // docEntry by the time the base class continues with the returned key.
        entity.setDocEntry(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key from a row, at offset + 1 because _id is the second column; with offset 0
     * that is cursor column 1, with offset 3 it is column 4.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0, using the same isNull guard as the docEntry read in
        // readEntity.
        return cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1));
    }    

}
