/*
 * Stores Delivery objects in the SQLite table DELIVERY through greenDAO's AbstractDao, which calls
 * the overridden hooks here. On write, bindValues casts the object and passes it to one of two
 * binders, which push its 63 fields into a prepared statement in column order. On read, readEntity
 * builds a new Delivery from a cursor row, while fillEntity overwrites an existing one. The
 * docEntry field is the key: it maps to the _id column, readKey reads it, and updateKeyAfterInsert
 * fills it from the SQLite row id after an insert. The schema, both binders, both readers and
 * Properties must keep the same column order.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.delivery.Delivery;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The base class is used without a type argument, so every hook receives a plain Object and casts
 * it to Delivery. Passing any other type fails with a ClassCastException at the cast, before any
 * column is touched.
 */
public class DeliveryDao extends AbstractDao {

    /**
     * Table name exposed for callers that build raw SQL. createTable and dropTable write the
     * quoted name "DELIVERY" out again rather than reading this constant, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "DELIVERY";
    /**
     * Session handed to every entity in attachDelivery, so a loaded Delivery can reach other DAOs
     * through it. It is the same object passed to the superclass constructor, kept here under the
     * narrower MobileDaoSession type.
     */
    private MobileDaoSession daoSession;

    /**
     * Binding hook for the Android SQLiteStatement path. It only casts and delegates, so the
     * column layout is defined once per statement type in the binders below.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object obj) {
        // The cast is the only check on the argument; see bindSQLiteEntity for the parameter
        // numbering.
        bindSQLiteEntity(stmt, (Delivery) obj);
    }

    /**
     * Binding hook for greenDAO's Database abstraction. It mirrors the SQLiteStatement overload
     * field for field, so a change to one binder must be copied to the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object obj) {
        bindDatabaseEntity(stmt, (Delivery) obj);
    }

    /**
     * Reuse variant of readEntity. Instead of allocating a new Delivery, it copies the row at the
     * given column offset into an existing instance through fillEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        fillEntity(cursor, (Delivery) obj, i);
    }

    /**
     * Built by the DAO session from a DaoConfig that describes this table. The session is stored
     * as well as passed up, because attachDelivery needs the concrete MobileDaoSession type.
     */
    public DeliveryDao(DaoConfig daoConfig, MobileDaoSession mobileDaoSession) {
        super(daoConfig, mobileDaoSession);
        // Kept so that each entity attached later receives this same session.
        this.daoSession = mobileDaoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "DELIVERY", and
        // running it on an existing table does nothing. With false, running it on an existing
        // table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readEntity, fillEntity and readKey
        // use. Bind index k+1 in the binders fills column k; for example, DOC_TOTAL is column 20,
        // bound at 21 and read at offset + 20. In SQLite, "_id" INTEGER PRIMARY KEY aliases the
        // row id, so inserting NULL there makes SQLite assign the next id. Only BP_ID and
        // B_COPY_FROM are NOT NULL, matching the two primitive fields. Most amounts are TEXT, so
        // they compare as strings: '10' sorts before '9'. Only DOC_TOTAL, DOC_TOTAL_FC and
        // DOC_TOTAL_SYS are REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY\" (" + //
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
                "\"B_COPY_FROM\" INTEGER NOT NULL );"); // 62: bCopyFrom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error; with true, the
        // call does nothing. All stored deliveries go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY\"";
        db.execSQL(sql);
    }

    /**
     * The base class does its own attach work first, which for greenDAO includes the identity
     * scope. Then the session is set on the entity, so code inside Delivery can use it as soon as
     * it is loaded or inserted.
     */
    protected final void attachDelivery(Delivery entity) {
        super.attachEntity(entity);
        // Gives the entity the session that this DAO was created with.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Hook that the base class calls when it loads or inserts an entity; it routes to the typed
     * attachDelivery.
     */
    @Override
    protected void attachEntity(Object obj) {
        attachDelivery((Delivery) obj);
    }

    /**
     * Writes all 63 fields into the statement. Parameters are 1-based while the schema columns are
     * 0-based, so field k in Properties goes to parameter k+1. A nullable field that is null is
     * simply not bound and stays NULL. The docEntry parameter comes first, so an insert with a
     * null docEntry sends NULL to _id, and SQLite then assigns the row id.
     */
    protected final void bindSQLiteEntity(SQLiteStatement stmt, Delivery entity) {
        // The base class reuses its prepared statements, so values from the previous entity would
        // otherwise remain. Clearing first makes every skipped null parameter really bind as NULL,
        // not as the last delivery's value.
        stmt.clearBindings();

        // Key value at parameter 1, matching _id. When it is null, nothing is bound and SQLite
        // assigns a row id, which updateKeyAfterInsert later copies back.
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

        // One of only three fields bound as a double, because DOC_TOTAL is REAL; the neighbouring
        // amounts are Strings bound as text.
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
        // bpId is a primitive, so it has no null case and is always bound. This satisfies the NOT
        // NULL rule on BP_ID; an entity that never set it stores 0, the Java default for long.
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

        // objectIndex is a nullable Long, so it follows the skip-if-null rule, unlike bpId.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(62, objectIndex);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. It is always
        // bound, which keeps B_COPY_FROM NOT NULL satisfied. readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(63, entity.getBCopyFrom() ? 1L: 0L);
    }

    /**
     * Same layout as bindSQLiteEntity, written against greenDAO's DatabaseStatement. Parameter k+1
     * carries field k, null nullable fields are left unbound, and the statement is cleared first
     * for the same reuse reason.
     */
    protected final void bindDatabaseEntity(DatabaseStatement stmt, Delivery entity) {
        // Clears leftovers from the previous use of this reused statement, so unbound parameters
        // are NULL.
        stmt.clearBindings();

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
        // Unconditional, as in the SQLite binder, because bpId is a primitive and its column is
        // NOT NULL.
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

        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(62, objectIndex);
        }
        // Written as 1 or 0, which fillEntity and readEntity read back by testing for non-zero.
        stmt.bindLong(63, entity.getBCopyFrom() ? 1L: 0L);
    }

    /**
     * Returns docEntry as the key, or null for a null entity. A saved Delivery with docEntry 42
     * yields 42; an entity that was never inserted and has no docEntry yields null.
     */
    public Long getPrimaryKey(Delivery entity) {
        if(entity != null) {
            return entity.getDocEntry();
        } else {
            return null;
        }
    }

    /**
     * Used through hasKey to tell whether the entity already has a row id. Unlike getPrimaryKey,
     * it dereferences the entity without a null test, so a null argument throws a
     * NullPointerException.
     */
    public boolean hasDocEntry(Delivery entity) {
        return entity.getDocEntry() != null;
    }

    /**
     * Base-class hook that delegates to hasDocEntry after the cast.
     */
    @Override
    public boolean hasKey(Object obj) {
        return hasDocEntry((Delivery) obj);
    }

    /**
     * Returning true tells the base class that this entity can be changed after it is loaded, so
     * update and refresh operations are allowed for it.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a fresh Delivery from the current cursor row. offset is the cursor index of the _id
     * column, which lets the same reader work on joined rows where DELIVERY's columns start later;
     * with offset 5, for example, docNum is read at cursor index 7.
     */
    @Override
    public Delivery readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. Each
        // nullable column is tested with isNull first, so a NULL column becomes a null field
        // instead of 0 or an empty value. bpId is read directly because its column is NOT NULL.
        // bCopyFrom becomes true when the stored integer is not 0.
        Delivery entity = new Delivery( //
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
            cursor.getShort(offset + 62) != 0 // bCopyFrom
        );
        // The entity is returned without being attached; the base class is expected to attach and
        // cache it.
        return entity;
    }

    /**
     * Overwrites every field of an existing Delivery from the row starting at offset, using the
     * same index mapping as readEntity. Because each nullable column is set to null when it is
     * NULL, no value from the object's previous state survives the refresh.
     */
    public void fillEntity(Cursor cursor, Delivery entity, int offset) {
        // Key first, so that after a refresh the entity carries the row id that it was read from.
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
        entity.setDocTotal(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setDocType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBillTo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShipTo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPaymentGroupCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPaymentMethod(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProject(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBranchName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBranchId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Read without an isNull test; this relies on the NOT NULL constraint on BP_ID.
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
        entity.setUpdateDate(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setUpdateTime(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPaidToDate(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPaidToDateFC(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setPaidToDateSys(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setPaidToDateVL(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setObjectIndex(cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61));
        // Stored as 0 or 1 by the binders. Reading it as a short and comparing with 0 maps 1 to
        // true and 0 to false.
        entity.setBCopyFrom(cursor.getShort(offset + 62) != 0);
     }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, so the base class can check its identity
        // cache before building a whole entity. A NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Copies the row id that SQLite returned from the insert into docEntry, so the in-memory
     * object and its row share the same key. For example, inserting with docEntry null and getting
     * row id 42 leaves the entity holding 42. Because _id aliases the row id, this also holds when
     * docEntry was set beforehand, since then the row id equals it.
     */
    protected final Long setKeyAfterInsert(Delivery entity, long rowId) {
        // Sets the key on the caller's own object, not on a copy.
        entity.setDocEntry(rowId);
        return rowId;
    }

    /**
     * Base-class hook called after an insert; it delegates to the typed setter and returns the new
     * key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object obj, long rowId) {
        return setKeyAfterInsert((Delivery) obj, rowId);
    }
    
    /**
     * Gives the base class the key for identity-scope lookups; it is null for an entity that has
     * none yet.
     */
    @Override
    public Object getKey(Object obj) {
        return getPrimaryKey((Delivery) obj);
    }

    /**
     * Property descriptors used to build queries. In each one, the first argument is the 0-based
     * column index and must agree with the schema and the readers. The boolean marks the primary
     * key, and the last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * The only property marked as the primary key; it maps docEntry to the _id column.
         */
        public static final Property docEntry = new Property(0, Long.class, "docEntry", true, "_id");
        public static final Property objType = new Property(1, String.class, "objType", false, "OBJ_TYPE");
        public static final Property docNum = new Property(2, String.class, "docNum", false, "DOC_NUM");
        public static final Property cardCode = new Property(3, String.class, "cardCode", false, "CARD_CODE");
        public static final Property cardName = new Property(4, String.class, "cardName", false, "CARD_NAME");
        public static final Property contactPersonCode = new Property(5, String.class, "contactPersonCode", false, "CONTACT_PERSON_CODE");
        public static final Property contactPersonName = new Property(6, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public static final Property taxDate = new Property(7, String.class, "taxDate", false, "TAX_DATE");
        public static final Property cancelled = new Property(8, String.class, "cancelled", false, "CANCELLED");
        public static final Property cancelStatus = new Property(9, String.class, "cancelStatus", false, "CANCEL_STATUS");
        public static final Property salesPersonCode = new Property(10, String.class, "salesPersonCode", false, "SALES_PERSON_CODE");
        public static final Property docCurrency = new Property(11, String.class, "docCurrency", false, "DOC_CURRENCY");
        public static final Property documentStatus = new Property(12, String.class, "documentStatus", false, "DOCUMENT_STATUS");
        public static final Property series = new Property(13, String.class, "series", false, "SERIES");
        public static final Property seriesName = new Property(14, String.class, "seriesName", false, "SERIES_NAME");
        public static final Property payToCode = new Property(15, String.class, "payToCode", false, "PAY_TO_CODE");
        public static final Property shipToCode = new Property(16, String.class, "shipToCode", false, "SHIP_TO_CODE");
        public static final Property discountPercent = new Property(17, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public static final Property totalDiscount = new Property(18, String.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public static final Property vatSum = new Property(19, String.class, "vatSum", false, "VAT_SUM");
        /**
         * Declared as Double to match the REAL column. Query conditions on the amounts declared as
         * String compare text, not numbers.
         */
        public static final Property docTotal = new Property(20, Double.class, "docTotal", false, "DOC_TOTAL");
        public static final Property docType = new Property(21, String.class, "docType", false, "DOC_TYPE");
        public static final Property billTo = new Property(22, String.class, "billTo", false, "BILL_TO");
        public static final Property shipTo = new Property(23, String.class, "shipTo", false, "SHIP_TO");
        public static final Property paymentGroupCode = new Property(24, String.class, "paymentGroupCode", false, "PAYMENT_GROUP_CODE");
        public static final Property paymentMethod = new Property(25, String.class, "paymentMethod", false, "PAYMENT_METHOD");
        public static final Property project = new Property(26, String.class, "project", false, "PROJECT");
        public static final Property branchName = new Property(27, String.class, "branchName", false, "BRANCH_NAME");
        public static final Property branchId = new Property(28, String.class, "branchId", false, "BRANCH_ID");
        /**
         * Declared with the primitive long.class, matching the NOT NULL column and the
         * unconditional bind.
         */
        public static final Property bpId = new Property(29, long.class, "bpId", false, "BP_ID");
        public static final Property docDate = new Property(30, String.class, "docDate", false, "DOC_DATE");
        public static final Property docDueDate = new Property(31, String.class, "docDueDate", false, "DOC_DUE_DATE");
        public static final Property salesPersonName = new Property(32, String.class, "salesPersonName", false, "SALES_PERSON_NAME");
        public static final Property transportationCode = new Property(33, String.class, "transportationCode", false, "TRANSPORTATION_CODE");
        public static final Property comments = new Property(34, String.class, "comments", false, "COMMENTS");
        public static final Property numAtCard = new Property(35, String.class, "numAtCard", false, "NUM_AT_CARD");
        public static final Property docTotalFc = new Property(36, Double.class, "docTotalFc", false, "DOC_TOTAL_FC");
        public static final Property docTotalSys = new Property(37, Double.class, "docTotalSys", false, "DOC_TOTAL_SYS");
        public static final Property vatSumFc = new Property(38, String.class, "vatSumFc", false, "VAT_SUM_FC");
        public static final Property vatSumSys = new Property(39, String.class, "vatSumSys", false, "VAT_SUM_SYS");
        public static final Property totalDiscountFC = new Property(40, String.class, "totalDiscountFC", false, "TOTAL_DISCOUNT_FC");
        public static final Property totalDiscountSC = new Property(41, String.class, "totalDiscountSC", false, "TOTAL_DISCOUNT_SC");
        public static final Property paymentGroupName = new Property(42, String.class, "paymentGroupName", false, "PAYMENT_GROUP_NAME");
        public static final Property roundingDiffAmount = new Property(43, String.class, "roundingDiffAmount", false, "ROUNDING_DIFF_AMOUNT");
        public static final Property roundingDiffAmountFC = new Property(44, String.class, "roundingDiffAmountFC", false, "ROUNDING_DIFF_AMOUNT_FC");
        public static final Property roundingDiffAmountSC = new Property(45, String.class, "roundingDiffAmountSC", false, "ROUNDING_DIFF_AMOUNT_SC");
        public static final Property totalGrossProfit = new Property(46, String.class, "totalGrossProfit", false, "TOTAL_GROSS_PROFIT");
        public static final Property totalBeforeDiscountVL = new Property(47, String.class, "totalBeforeDiscountVL", false, "TOTAL_BEFORE_DISCOUNT_VL");
        public static final Property totalDiscountVL = new Property(48, String.class, "totalDiscountVL", false, "TOTAL_DISCOUNT_VL");
        public static final Property docTotalVL = new Property(49, String.class, "docTotalVL", false, "DOC_TOTAL_VL");
        public static final Property vatSumVL = new Property(50, String.class, "vatSumVL", false, "VAT_SUM_VL");
        public static final Property roundingVL = new Property(51, String.class, "roundingVL", false, "ROUNDING_VL");
        public static final Property authorizationStatus = new Property(52, String.class, "authorizationStatus", false, "AUTHORIZATION_STATUS");
        public static final Property reference1 = new Property(53, String.class, "reference1", false, "REFERENCE1");
        public static final Property priceMode = new Property(54, String.class, "priceMode", false, "PRICE_MODE");
        public static final Property updateDate = new Property(55, String.class, "updateDate", false, "UPDATE_DATE");
        public static final Property updateTime = new Property(56, String.class, "updateTime", false, "UPDATE_TIME");
        public static final Property paidToDate = new Property(57, String.class, "paidToDate", false, "PAID_TO_DATE");
        public static final Property paidToDateFC = new Property(58, String.class, "paidToDateFC", false, "PAID_TO_DATE_FC");
        public static final Property paidToDateSys = new Property(59, String.class, "paidToDateSys", false, "PAID_TO_DATE_SYS");
        public static final Property paidToDateVL = new Property(60, String.class, "paidToDateVL", false, "PAID_TO_DATE_VL");
        public static final Property objectIndex = new Property(61, Long.class, "objectIndex", false, "OBJECT_INDEX");
        /**
         * Declared with the primitive boolean.class; it is stored as 0 or 1 in the last column,
         * index 62.
         */
        public static final Property bCopyFrom = new Property(62, boolean.class, "bCopyFrom", false, "B_COPY_FROM");
    }

}
