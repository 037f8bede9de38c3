/*
 * Maps SalesOrder objects to and from the SALES_ORDER SQLite table for greenDAO. The nested
 * Properties give each field an ordinal, a Java type and a column name, and createTable lays the
 * columns out in that same ordinal order. The bind and read methods use that order as positions.
 * On writes, the base AbstractDao prepares a statement and calls a bindValues overload, which puts
 * each non-null field at its ordinal plus one. On reads it calls readKey or readEntity with a
 * cursor and the column where this table's data starts. After an insert, updateKeyAfterInsert
 * copies the new row id into docEntry. Any entity the base class attaches is handed the session
 * held in daoSession. Adding, removing or reordering a column means changing Properties,
 * createTable, both binders and both readEntity methods together, because nothing checks that they
 * still agree.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.order.SalesOrder;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SALES_ORDER".
*/
public class SalesOrderDao extends AbstractDao<SalesOrder, Long> {

    /**
     * Table name used unquoted here; the SQL in createTable and dropTable spells the same name out
     * in quotes, so a rename must touch all three places.
     */
    public static final String TABLENAME = "SALES_ORDER";

    /**
     * Properties of entity SalesOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and a column
         * name, in that order. The ordinal is the column's zero-based position: readEntity reads
         * it at offset plus the ordinal, and the binders bind it at the ordinal plus one. docEntry
         * is the only key and is stored in the column "_id", not "DOC_ENTRY", so queries naming
         * the key must use this Property or "_id".
         */
        public final static Property docEntry = new Property(0, Long.class, "docEntry", true, "_id");
        public final static Property ObjType = new Property(1, String.class, "objType", false, "OBJ_TYPE");
        public final static Property docNum = new Property(2, String.class, "docNum", false, "DOC_NUM");
        public final static Property cardCode = new Property(3, String.class, "cardCode", false, "CARD_CODE");
        public final static Property cardName = new Property(4, String.class, "cardName", false, "CARD_NAME");
        public final static Property ContactPersonCode = new Property(5, String.class, "contactPersonCode", false, "CONTACT_PERSON_CODE");
        public final static Property ContactPersonName = new Property(6, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public final static Property TaxDate = new Property(7, String.class, "taxDate", false, "TAX_DATE");
        public final static Property Cancelled = new Property(8, String.class, "cancelled", false, "CANCELLED");
        public final static Property SalesPersonCode = new Property(9, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
        public final static Property DocCurrency = new Property(10, String.class, "docCurrency", false, "DOC_CURRENCY");
        public final static Property documentStatus = new Property(11, String.class, "documentStatus", false, "DOCUMENT_STATUS");
        public final static Property Series = new Property(12, String.class, "series", false, "SERIES");
        public final static Property SeriesName = new Property(13, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property PayToCode = new Property(14, String.class, "payToCode", false, "PAY_TO_CODE");
        public final static Property ShipToCode = new Property(15, String.class, "shipToCode", false, "SHIP_TO_CODE");
        public final static Property DiscountPercent = new Property(16, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property TotalDiscount = new Property(17, String.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public final static Property VatSum = new Property(18, String.class, "vatSum", false, "VAT_SUM");
        /**
         * docTotal, DocTotalFc and DocTotalSys are the only Double fields and map to REAL columns.
         * Most other amount-like fields are Strings in TEXT columns, so any ordering or comparison
         * on them in a query works on text: "10.5" sorts before "9.0".
         */
        public final static Property docTotal = new Property(19, Double.class, "docTotal", false, "DOC_TOTAL");
        public final static Property DocType = new Property(20, String.class, "docType", false, "DOC_TYPE");
        public final static Property BillTo = new Property(21, String.class, "billTo", false, "BILL_TO");
        public final static Property ShipTo = new Property(22, String.class, "shipTo", false, "SHIP_TO");
        public final static Property PaymentGroupCode = new Property(23, String.class, "paymentGroupCode", false, "PAYMENT_GROUP_CODE");
        public final static Property PaymentMethod = new Property(24, String.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property Project = new Property(25, String.class, "project", false, "PROJECT");
        public final static Property BranchName = new Property(26, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchId = new Property(27, String.class, "branchId", false, "BRANCH_ID");
        /**
         * BpId is declared with primitive long, unlike the boxed Long of docEntry and ObjectIndex.
         * This is why its column is INTEGER NOT NULL and why both binders bind it with no null
         * check. A new entity that never set it is stored with the field's default value instead
         * of NULL.
         */
        public final static Property BpId = new Property(28, long.class, "bpId", false, "BP_ID");
        public final static Property docDate = new Property(29, String.class, "docDate", false, "DOC_DATE");
        public final static Property docDueDate = new Property(30, String.class, "docDueDate", false, "DOC_DUE_DATE");
        public final static Property SalesPersonName = new Property(31, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
        public final static Property TransportationCode = new Property(32, String.class, "transportationCode", false, "TRANSPORTATION_CODE");
        public final static Property Comments = new Property(33, String.class, "comments", false, "COMMENTS");
        public final static Property NumAtCard = new Property(34, String.class, "numAtCard", false, "NUM_AT_CARD");
        public final static Property DocTotalFc = new Property(35, Double.class, "docTotalFc", false, "DOC_TOTAL_FC");
        public final static Property DocTotalSys = new Property(36, Double.class, "docTotalSys", false, "DOC_TOTAL_SYS");
        public final static Property VatSumFc = new Property(37, String.class, "vatSumFc", false, "VAT_SUM_FC");
        public final static Property VatSumSys = new Property(38, String.class, "vatSumSys", false, "VAT_SUM_SYS");
        public final static Property TotalDiscountFC = new Property(39, String.class, "totalDiscountFC", false, "TOTAL_DISCOUNT_FC");
        public final static Property TotalDiscountSC = new Property(40, String.class, "totalDiscountSC", false, "TOTAL_DISCOUNT_SC");
        public final static Property PaymentGroupName = new Property(41, String.class, "paymentGroupName", false, "PAYMENT_GROUP_NAME");
        public final static Property RoundingDiffAmount = new Property(42, String.class, "roundingDiffAmount", false, "ROUNDING_DIFF_AMOUNT");
        public final static Property RoundingDiffAmountFC = new Property(43, String.class, "roundingDiffAmountFC", false, "ROUNDING_DIFF_AMOUNT_FC");
        public final static Property RoundingDiffAmountSC = new Property(44, String.class, "roundingDiffAmountSC", false, "ROUNDING_DIFF_AMOUNT_SC");
        public final static Property TotalGrossProfit = new Property(45, String.class, "totalGrossProfit", false, "TOTAL_GROSS_PROFIT");
        public final static Property TotalBeforeDiscountVL = new Property(46, String.class, "totalBeforeDiscountVL", false, "TOTAL_BEFORE_DISCOUNT_VL");
        public final static Property TotalDiscountVL = new Property(47, String.class, "totalDiscountVL", false, "TOTAL_DISCOUNT_VL");
        public final static Property DocTotalVL = new Property(48, String.class, "docTotalVL", false, "DOC_TOTAL_VL");
        public final static Property VatSumVL = new Property(49, String.class, "vatSumVL", false, "VAT_SUM_VL");
        public final static Property RoundingVL = new Property(50, String.class, "roundingVL", false, "ROUNDING_VL");
        public final static Property AuthorizationStatus = new Property(51, String.class, "authorizationStatus", false, "AUTHORIZATION_STATUS");
        public final static Property Reference1 = new Property(52, String.class, "reference1", false, "REFERENCE1");
        public final static Property PriceMode = new Property(53, String.class, "priceMode", false, "PRICE_MODE");
        public final static Property UpdateDate = new Property(54, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateTime = new Property(55, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PaidToDate = new Property(56, String.class, "paidToDate", false, "PAID_TO_DATE");
        public final static Property PaidToDateFC = new Property(57, String.class, "paidToDateFC", false, "PAID_TO_DATE_FC");
        public final static Property PaidToDateSys = new Property(58, String.class, "paidToDateSys", false, "PAID_TO_DATE_SYS");
        public final static Property PaidToDateVL = new Property(59, String.class, "paidToDateVL", false, "PAID_TO_DATE_VL");
        /**
         * ObjectIndex is a boxed Long in a plain INTEGER column, so it may be NULL. Its binding is
         * skipped when it is null, and it reads back as null.
         */
        public final static Property ObjectIndex = new Property(60, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * The primitive boolean is stored as INTEGER NOT NULL holding 1 for true and 0 for false.
         * On read, any non-zero value, for example 2, becomes true.
         */
        public final static Property BCopyFrom = new Property(61, boolean.class, "bCopyFrom", false, "B_COPY_FROM");
    }

    /**
     * The session this DAO was built with, kept here because attachEntity passes it to every
     * entity the base class attaches.
     */
    private MobileDaoSession daoSession;


    /**
     * Both arguments go to AbstractDao. The config carries the table and column metadata the base
     * class uses to build its SQL, so it must describe the same columns as Properties.
     */
    public SalesOrderDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        // Stored in addition to the base class's own copy so that attachEntity has the concrete
        // MobileDaoSession type to pass to SalesOrder.__setDaoSession.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS "SALES_ORDER"
        // (...), so calling it on a database that already has the table does nothing. When it is
        // false, that call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals, as the trailing comments show,
        // because the binders and readers address columns by position. "_id" INTEGER PRIMARY KEY
        // makes the key an alias of SQLite's rowid, so an insert that leaves it NULL gets a new
        // row id from SQLite. Only BP_ID and B_COPY_FROM are NOT NULL; every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: docEntry
                "\"OBJ_TYPE\" TEXT," + // 1: objType
                "\"DOC_NUM\" TEXT," + // 2: docNum
                "\"CARD_CODE\" TEXT," + // 3: cardCode
                "\"CARD_NAME\" TEXT," + // 4: cardName
                "\"CONTACT_PERSON_CODE\" TEXT," + // 5: contactPersonCode
                "\"CONTACT_PERSON_NAME\" TEXT," + // 6: contactPersonName
                "\"TAX_DATE\" TEXT," + // 7: taxDate
                "\"CANCELLED\" TEXT," + // 8: cancelled
                "\"SALES_PERSON_CODE\" TEXT," + // 9: salesPersonCode
                "\"DOC_CURRENCY\" TEXT," + // 10: docCurrency
                "\"DOCUMENT_STATUS\" TEXT," + // 11: documentStatus
                "\"SERIES\" TEXT," + // 12: series
                "\"SERIES_NAME\" TEXT," + // 13: seriesName
                "\"PAY_TO_CODE\" TEXT," + // 14: payToCode
                "\"SHIP_TO_CODE\" TEXT," + // 15: shipToCode
                "\"DISCOUNT_PERCENT\" TEXT," + // 16: discountPercent
                "\"TOTAL_DISCOUNT\" TEXT," + // 17: totalDiscount
                "\"VAT_SUM\" TEXT," + // 18: vatSum
                "\"DOC_TOTAL\" REAL," + // 19: docTotal
                "\"DOC_TYPE\" TEXT," + // 20: docType
                "\"BILL_TO\" TEXT," + // 21: billTo
                "\"SHIP_TO\" TEXT," + // 22: shipTo
                "\"PAYMENT_GROUP_CODE\" TEXT," + // 23: paymentGroupCode
                "\"PAYMENT_METHOD\" TEXT," + // 24: paymentMethod
                "\"PROJECT\" TEXT," + // 25: project
                "\"BRANCH_NAME\" TEXT," + // 26: branchName
                "\"BRANCH_ID\" TEXT," + // 27: branchId
                "\"BP_ID\" INTEGER NOT NULL ," + // 28: bpId
                "\"DOC_DATE\" TEXT," + // 29: docDate
                "\"DOC_DUE_DATE\" TEXT," + // 30: docDueDate
                "\"SALES_PERSON_NAME\" TEXT," + // 31: salesPersonName
                "\"TRANSPORTATION_CODE\" TEXT," + // 32: transportationCode
                "\"COMMENTS\" TEXT," + // 33: comments
                "\"NUM_AT_CARD\" TEXT," + // 34: numAtCard
                "\"DOC_TOTAL_FC\" REAL," + // 35: docTotalFc
                "\"DOC_TOTAL_SYS\" REAL," + // 36: docTotalSys
                "\"VAT_SUM_FC\" TEXT," + // 37: vatSumFc
                "\"VAT_SUM_SYS\" TEXT," + // 38: vatSumSys
                "\"TOTAL_DISCOUNT_FC\" TEXT," + // 39: totalDiscountFC
                "\"TOTAL_DISCOUNT_SC\" TEXT," + // 40: totalDiscountSC
                "\"PAYMENT_GROUP_NAME\" TEXT," + // 41: paymentGroupName
                "\"ROUNDING_DIFF_AMOUNT\" TEXT," + // 42: roundingDiffAmount
                "\"ROUNDING_DIFF_AMOUNT_FC\" TEXT," + // 43: roundingDiffAmountFC
                "\"ROUNDING_DIFF_AMOUNT_SC\" TEXT," + // 44: roundingDiffAmountSC
                "\"TOTAL_GROSS_PROFIT\" TEXT," + // 45: totalGrossProfit
                "\"TOTAL_BEFORE_DISCOUNT_VL\" TEXT," + // 46: totalBeforeDiscountVL
                "\"TOTAL_DISCOUNT_VL\" TEXT," + // 47: totalDiscountVL
                "\"DOC_TOTAL_VL\" TEXT," + // 48: docTotalVL
                "\"VAT_SUM_VL\" TEXT," + // 49: vatSumVL
                "\"ROUNDING_VL\" TEXT," + // 50: roundingVL
                "\"AUTHORIZATION_STATUS\" TEXT," + // 51: authorizationStatus
                "\"REFERENCE1\" TEXT," + // 52: reference1
                "\"PRICE_MODE\" TEXT," + // 53: priceMode
                "\"UPDATE_DATE\" TEXT," + // 54: updateDate
                "\"UPDATE_TIME\" TEXT," + // 55: updateTime
                "\"PAID_TO_DATE\" TEXT," + // 56: paidToDate
                "\"PAID_TO_DATE_FC\" TEXT," + // 57: paidToDateFC
                "\"PAID_TO_DATE_SYS\" TEXT," + // 58: paidToDateSys
                "\"PAID_TO_DATE_VL\" TEXT," + // 59: paidToDateVL
                "\"OBJECT_INDEX\" INTEGER," + // 60: objectIndex
                "\"B_COPY_FROM\" INTEGER NOT NULL );"); // 61: bCopyFrom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS "SALES_ORDER" and succeeds even when
        // the table is absent; with false, dropping a missing table raises an SQL error. The
        // table's data is gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_ORDER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesOrder entity) {
        // Compiled statements can be reused across entities. Because null fields are skipped
        // rather than bound, clearing first is what makes them SQL NULL; without it, a null
        // cardName would keep the previous entity's value at index 5.
        stmt.clearBindings();
 
        // Bind positions are one-based while Property ordinals are zero-based: docEntry has
        // ordinal 0 and index 1, docTotal has ordinal 19 and index 20, and bCopyFrom has ordinal
        // 61 and index 62.
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // If docEntry is null, position 1 stays NULL. On an insert, SQLite then assigns the
            // next row id, which updateKeyAfterInsert copies back into the entity.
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
 
        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(10, salesPersonCode);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(11, docCurrency);
        }
 
        String documentStatus = entity.getDocumentStatus();
        if (documentStatus != null) {
            stmt.bindString(12, documentStatus);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(13, series);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(14, seriesName);
        }
 
        String payToCode = entity.getPayToCode();
        if (payToCode != null) {
            stmt.bindString(15, payToCode);
        }
 
        String shipToCode = entity.getShipToCode();
        if (shipToCode != null) {
            stmt.bindString(16, shipToCode);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(17, discountPercent);
        }
 
        String totalDiscount = entity.getTotalDiscount();
        if (totalDiscount != null) {
            stmt.bindString(18, totalDiscount);
        }
 
        String vatSum = entity.getVatSum();
        if (vatSum != null) {
            stmt.bindString(19, vatSum);
        }
 
        Double docTotal = entity.getDocTotal();
        if (docTotal != null) {
            // docTotal is bound as a double to match its REAL column. The neighbouring monetary
            // fields are bound as strings, exactly as the entity holds them, with no conversion.
            stmt.bindDouble(20, docTotal);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(21, docType);
        }
 
        String billTo = entity.getBillTo();
        if (billTo != null) {
            stmt.bindString(22, billTo);
        }
 
        String shipTo = entity.getShipTo();
        if (shipTo != null) {
            stmt.bindString(23, shipTo);
        }
 
        String paymentGroupCode = entity.getPaymentGroupCode();
        if (paymentGroupCode != null) {
            stmt.bindString(24, paymentGroupCode);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(25, paymentMethod);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(26, project);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(27, branchName);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(28, branchId);
        }
        // bpId has no null check because getBpId returns a primitive long. Every row is written
        // with some value here, which satisfies the NOT NULL on BP_ID.
        stmt.bindLong(29, entity.getBpId());
 
        String docDate = entity.getDocDate();
        if (docDate != null) {
            stmt.bindString(30, docDate);
        }
 
        String docDueDate = entity.getDocDueDate();
        if (docDueDate != null) {
            stmt.bindString(31, docDueDate);
        }
 
        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(32, salesPersonName);
        }
 
        String transportationCode = entity.getTransportationCode();
        if (transportationCode != null) {
            stmt.bindString(33, transportationCode);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(34, comments);
        }
 
        String numAtCard = entity.getNumAtCard();
        if (numAtCard != null) {
            stmt.bindString(35, numAtCard);
        }
 
        Double docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindDouble(36, docTotalFc);
        }
 
        Double docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindDouble(37, docTotalSys);
        }
 
        String vatSumFc = entity.getVatSumFc();
        if (vatSumFc != null) {
            stmt.bindString(38, vatSumFc);
        }
 
        String vatSumSys = entity.getVatSumSys();
        if (vatSumSys != null) {
            stmt.bindString(39, vatSumSys);
        }
 
        String totalDiscountFC = entity.getTotalDiscountFC();
        if (totalDiscountFC != null) {
            stmt.bindString(40, totalDiscountFC);
        }
 
        String totalDiscountSC = entity.getTotalDiscountSC();
        if (totalDiscountSC != null) {
            stmt.bindString(41, totalDiscountSC);
        }
 
        String paymentGroupName = entity.getPaymentGroupName();
        if (paymentGroupName != null) {
            stmt.bindString(42, paymentGroupName);
        }
 
        String roundingDiffAmount = entity.getRoundingDiffAmount();
        if (roundingDiffAmount != null) {
            stmt.bindString(43, roundingDiffAmount);
        }
 
        String roundingDiffAmountFC = entity.getRoundingDiffAmountFC();
        if (roundingDiffAmountFC != null) {
            stmt.bindString(44, roundingDiffAmountFC);
        }
 
        String roundingDiffAmountSC = entity.getRoundingDiffAmountSC();
        if (roundingDiffAmountSC != null) {
            stmt.bindString(45, roundingDiffAmountSC);
        }
 
        String totalGrossProfit = entity.getTotalGrossProfit();
        if (totalGrossProfit != null) {
            stmt.bindString(46, totalGrossProfit);
        }
 
        String totalBeforeDiscountVL = entity.getTotalBeforeDiscountVL();
        if (totalBeforeDiscountVL != null) {
            stmt.bindString(47, totalBeforeDiscountVL);
        }
 
        String totalDiscountVL = entity.getTotalDiscountVL();
        if (totalDiscountVL != null) {
            stmt.bindString(48, totalDiscountVL);
        }
 
        String docTotalVL = entity.getDocTotalVL();
        if (docTotalVL != null) {
            stmt.bindString(49, docTotalVL);
        }
 
        String vatSumVL = entity.getVatSumVL();
        if (vatSumVL != null) {
            stmt.bindString(50, vatSumVL);
        }
 
        String roundingVL = entity.getRoundingVL();
        if (roundingVL != null) {
            stmt.bindString(51, roundingVL);
        }
 
        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(52, authorizationStatus);
        }
 
        String reference1 = entity.getReference1();
        if (reference1 != null) {
            stmt.bindString(53, reference1);
        }
 
        String priceMode = entity.getPriceMode();
        if (priceMode != null) {
            stmt.bindString(54, priceMode);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(55, updateDate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(56, updateTime);
        }
 
        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(57, paidToDate);
        }
 
        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(58, paidToDateFC);
        }
 
        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(59, paidToDateSys);
        }
 
        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(60, paidToDateVL);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            // objectIndex is the last nullable field; when it is null, position 61 stays NULL
            // after the clear above.
            stmt.bindLong(61, objectIndex);
        }
        // The boolean is turned into 1 or 0 because SQLite has no boolean type. Position 62 is
        // always bound, which satisfies NOT NULL on B_COPY_FROM.
        stmt.bindLong(62, entity.getBCopyFrom() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesOrder entity) {
        // This overload receives Android's SQLiteStatement instead of greenDAO's DatabaseStatement
        // wrapper, and hands all the work to bindSalesOrderSQLite. Both paths write the same
        // positions, so the two binders must stay identical.
        bindSalesOrderSQLite(stmt, entity);
    }

    /**
     * Repeats the binding done by the DatabaseStatement overload, one call for one, against the
     * Android statement type. Any change to a field's position, type or null handling must be made
     * in both methods, or rows saved through the two paths will differ.
     */
    protected final void bindSalesOrderSQLite(SQLiteStatement stmt, SalesOrder entity){
        // Cleared for the same reason as in the other binder: a field that is skipped below must
        // end up NULL, not keep a value from the previous entity bound on this statement.
        stmt.clearBindings();

        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // A null key leaves position 1 NULL here too, so SQLite picks the row id on insert.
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

        String salesPersonCode = entity.getSalesPersonCode();
        if (salesPersonCode != null) {
            stmt.bindString(10, salesPersonCode);
        }

        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(11, docCurrency);
        }

        String documentStatus = entity.getDocumentStatus();
        if (documentStatus != null) {
            stmt.bindString(12, documentStatus);
        }

        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(13, series);
        }

        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(14, seriesName);
        }

        String payToCode = entity.getPayToCode();
        if (payToCode != null) {
            stmt.bindString(15, payToCode);
        }

        String shipToCode = entity.getShipToCode();
        if (shipToCode != null) {
            stmt.bindString(16, shipToCode);
        }

        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(17, discountPercent);
        }

        String totalDiscount = entity.getTotalDiscount();
        if (totalDiscount != null) {
            stmt.bindString(18, totalDiscount);
        }

        String vatSum = entity.getVatSum();
        if (vatSum != null) {
            stmt.bindString(19, vatSum);
        }

        Double docTotal = entity.getDocTotal();
        if (docTotal != null) {
            // As in the other binder, docTotal goes in as a double at position 20, one past its
            // ordinal 19.
            stmt.bindDouble(20, docTotal);
        }

        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(21, docType);
        }

        String billTo = entity.getBillTo();
        if (billTo != null) {
            stmt.bindString(22, billTo);
        }

        String shipTo = entity.getShipTo();
        if (shipTo != null) {
            stmt.bindString(23, shipTo);
        }

        String paymentGroupCode = entity.getPaymentGroupCode();
        if (paymentGroupCode != null) {
            stmt.bindString(24, paymentGroupCode);
        }

        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(25, paymentMethod);
        }

        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(26, project);
        }

        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(27, branchName);
        }

        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(28, branchId);
        }
        // Always bound, with no null check, because bpId is a primitive; this is what keeps BP_ID
        // satisfying its NOT NULL constraint.
        stmt.bindLong(29, entity.getBpId());

        String docDate = entity.getDocDate();
        if (docDate != null) {
            stmt.bindString(30, docDate);
        }

        String docDueDate = entity.getDocDueDate();
        if (docDueDate != null) {
            stmt.bindString(31, docDueDate);
        }

        String salesPersonName = entity.getSalesPersonName();
        if (salesPersonName != null) {
            stmt.bindString(32, salesPersonName);
        }

        String transportationCode = entity.getTransportationCode();
        if (transportationCode != null) {
            stmt.bindString(33, transportationCode);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(34, comments);
        }

        String numAtCard = entity.getNumAtCard();
        if (numAtCard != null) {
            stmt.bindString(35, numAtCard);
        }

        Double docTotalFc = entity.getDocTotalFc();
        if (docTotalFc != null) {
            stmt.bindDouble(36, docTotalFc);
        }

        Double docTotalSys = entity.getDocTotalSys();
        if (docTotalSys != null) {
            stmt.bindDouble(37, docTotalSys);
        }

        String vatSumFc = entity.getVatSumFc();
        if (vatSumFc != null) {
            stmt.bindString(38, vatSumFc);
        }

        String vatSumSys = entity.getVatSumSys();
        if (vatSumSys != null) {
            stmt.bindString(39, vatSumSys);
        }

        String totalDiscountFC = entity.getTotalDiscountFC();
        if (totalDiscountFC != null) {
            stmt.bindString(40, totalDiscountFC);
        }

        String totalDiscountSC = entity.getTotalDiscountSC();
        if (totalDiscountSC != null) {
            stmt.bindString(41, totalDiscountSC);
        }

        String paymentGroupName = entity.getPaymentGroupName();
        if (paymentGroupName != null) {
            stmt.bindString(42, paymentGroupName);
        }

        String roundingDiffAmount = entity.getRoundingDiffAmount();
        if (roundingDiffAmount != null) {
            stmt.bindString(43, roundingDiffAmount);
        }

        String roundingDiffAmountFC = entity.getRoundingDiffAmountFC();
        if (roundingDiffAmountFC != null) {
            stmt.bindString(44, roundingDiffAmountFC);
        }

        String roundingDiffAmountSC = entity.getRoundingDiffAmountSC();
        if (roundingDiffAmountSC != null) {
            stmt.bindString(45, roundingDiffAmountSC);
        }

        String totalGrossProfit = entity.getTotalGrossProfit();
        if (totalGrossProfit != null) {
            stmt.bindString(46, totalGrossProfit);
        }

        String totalBeforeDiscountVL = entity.getTotalBeforeDiscountVL();
        if (totalBeforeDiscountVL != null) {
            stmt.bindString(47, totalBeforeDiscountVL);
        }

        String totalDiscountVL = entity.getTotalDiscountVL();
        if (totalDiscountVL != null) {
            stmt.bindString(48, totalDiscountVL);
        }

        String docTotalVL = entity.getDocTotalVL();
        if (docTotalVL != null) {
            stmt.bindString(49, docTotalVL);
        }

        String vatSumVL = entity.getVatSumVL();
        if (vatSumVL != null) {
            stmt.bindString(50, vatSumVL);
        }

        String roundingVL = entity.getRoundingVL();
        if (roundingVL != null) {
            stmt.bindString(51, roundingVL);
        }

        String authorizationStatus = entity.getAuthorizationStatus();
        if (authorizationStatus != null) {
            stmt.bindString(52, authorizationStatus);
        }

        String reference1 = entity.getReference1();
        if (reference1 != null) {
            stmt.bindString(53, reference1);
        }

        String priceMode = entity.getPriceMode();
        if (priceMode != null) {
            stmt.bindString(54, priceMode);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(55, updateDate);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(56, updateTime);
        }

        String paidToDate = entity.getPaidToDate();
        if (paidToDate != null) {
            stmt.bindString(57, paidToDate);
        }

        String paidToDateFC = entity.getPaidToDateFC();
        if (paidToDateFC != null) {
            stmt.bindString(58, paidToDateFC);
        }

        String paidToDateSys = entity.getPaidToDateSys();
        if (paidToDateSys != null) {
            stmt.bindString(59, paidToDateSys);
        }

        String paidToDateVL = entity.getPaidToDateVL();
        if (paidToDateVL != null) {
            stmt.bindString(60, paidToDateVL);
        }

        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            // objectIndex is bound only when present; otherwise position 61 stays NULL.
            stmt.bindLong(61, objectIndex);
        }
        // Writes 1 for true and 0 for false; readEntity turns any non-zero value back into true.
        stmt.bindLong(62, entity.getBCopyFrom() ? 1L: 0L);


    }
    
    @Override
    protected final void attachEntity(SalesOrder entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin. The key sits at offset
        // plus 0 because docEntry has ordinal 0. A NULL "_id" gives null rather than 0, since
        // Cursor.getLong would return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesOrder readEntity(Cursor cursor, int offset) {
        // Builds a new SalesOrder through its all-fields constructor, passing values in ordinal
        // order, so the argument order must follow the constructor's parameter order exactly. Each
        // nullable column is checked with isNull first, because getLong, getDouble and getString
        // would turn NULL into 0, 0.0 or null. For example, with offset 5, docTotal comes from
        // cursor column 24 and bpId from column 33.
        SalesOrder entity = new SalesOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // docEntry
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cardCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactPersonCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPersonName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taxDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cancelled
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // salesPersonCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // docCurrency
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // documentStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // series
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // seriesName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // payToCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shipToCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // discountPercent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // totalDiscount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // vatSum
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // docTotal
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // docType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // billTo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // shipTo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // paymentGroupCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // paymentMethod
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // project
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // branchName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // branchId
            cursor.getLong(offset + 28), // bpId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // docDate
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // docDueDate
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // salesPersonName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // transportationCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // comments
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // numAtCard
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // docTotalFc
            cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36), // docTotalSys
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // vatSumFc
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // vatSumSys
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // totalDiscountFC
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // totalDiscountSC
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // paymentGroupName
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // roundingDiffAmount
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // roundingDiffAmountFC
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // roundingDiffAmountSC
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // totalGrossProfit
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // totalBeforeDiscountVL
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // totalDiscountVL
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // docTotalVL
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // vatSumVL
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // roundingVL
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // authorizationStatus
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // reference1
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // priceMode
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // updateDate
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // updateTime
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // paidToDate
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // paidToDateFC
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // paidToDateSys
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // paidToDateVL
            cursor.isNull(offset + 60) ? null : cursor.getLong(offset + 60), // objectIndex
            cursor.getShort(offset + 61) != 0 // bCopyFrom
        );
        // The returned entity is not yet attached; the base class that called this does any
        // caching and attachment.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesOrder entity, int offset) {
        // Refreshes an existing SalesOrder in place instead of building a new one. Every field is
        // overwritten, including the key, so nothing set on the entity before the call survives.
        // Columns are read at the same offset-plus-ordinal positions as in the constructor path
        // above.
        entity.setDocEntry(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactPersonCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPersonName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaxDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCancelled(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSalesPersonCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDocCurrency(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDocumentStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSeries(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSeriesName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPayToCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShipToCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDiscountPercent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTotalDiscount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVatSum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDocTotal(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDocType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBillTo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShipTo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPaymentGroupCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPaymentMethod(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProject(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBranchName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBranchId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // bpId is read without an isNull check because the column is NOT NULL and the setter takes
        // a primitive long.
        entity.setBpId(cursor.getLong(offset + 28));
        entity.setDocDate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDocDueDate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSalesPersonName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTransportationCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setComments(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNumAtCard(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDocTotalFc(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setDocTotalSys(cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36));
        entity.setVatSumFc(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVatSumSys(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTotalDiscountFC(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTotalDiscountSC(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPaymentGroupName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRoundingDiffAmount(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRoundingDiffAmountFC(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRoundingDiffAmountSC(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTotalGrossProfit(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTotalBeforeDiscountVL(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTotalDiscountVL(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setDocTotalVL(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setVatSumVL(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setRoundingVL(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setAuthorizationStatus(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setReference1(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setPriceMode(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setUpdateDate(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setUpdateTime(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPaidToDate(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPaidToDateFC(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPaidToDateSys(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setPaidToDateVL(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        // A NULL OBJECT_INDEX column sets the field to null rather than 0.
        entity.setObjectIndex(cursor.isNull(offset + 60) ? null : cursor.getLong(offset + 60));
        // getShort reads the 0 or 1 that the binders stored. Any non-zero value counts as true, so
        // 1, and also 2 or -1, all set the flag to true.
        entity.setBCopyFrom(cursor.getShort(offset + 61) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SalesOrder entity, long rowId) {
        // rowId is the value SQLite returned for the new row. Since "_id" aliases the rowid, it
        // equals the stored key, and writing it into docEntry lets later updates and deletes find
        // the row. For example, inserting an order with a null docEntry into a table whose largest
        // _id is 41 usually yields 42, and the entity then holds 42.
        entity.setDocEntry(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesOrder entity) {
        // Tolerates a null entity by returning null; a non-null entity whose docEntry was never
        // set also yields null.
        if(entity != null) {
            return entity.getDocEntry();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SalesOrder entity) {
        // Calls getDocEntry directly, so the entity must not be null. The answer is true only once
        // docEntry has been set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getDocEntry() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that update operations are allowed for this entity
        // type; the UPDATE binds every column through bindValues and matches the row by its key.
        return true;
    }
    
}
