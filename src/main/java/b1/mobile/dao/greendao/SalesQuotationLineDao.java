/*
 * Maps SalesQuotationLine entities to rows of the SQLite table SALES_QUOTATION_LINE through
 * greenDAO's AbstractDao, with the id as a Long primary key. The Properties ordinals, the column
 * order in createTable, the bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods all describe the same 41 columns in the same order, so a column added or
 * moved must be changed in all of them together. Writes run from entity getters through bindValues
 * into a statement; reads run from a cursor through readEntity into the entity constructor or
 * setters, and attachEntity hands an attached entity the session this DAO was built with.
 * queryByDocEntry keeps one lazily built query and runs a per-thread copy of it on each call.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SALES_QUOTATION_LINE".
*/
public class SalesQuotationLineDao extends AbstractDao<SalesQuotationLine, Long> {

    /**
     * Must equal the table name written out literally in createTable, dropTable and the index
     * statement, which do not use this constant.
     */
    public static final String TABLENAME = "SALES_QUOTATION_LINE";

    /**
     * Properties of entity SalesQuotationLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor offset read by readKey and readEntity and maps to bind
         * index 1 in bindValues; every later property follows the same rule, ordinal n at cursor
         * offset n and bind index n + 1. The true flag marks this as the only primary-key
         * property, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DocEntry is one of only three Long properties, with Id and ObjectIndex, and is stored as
         * INTEGER; it is the column matched by queryByDocEntry and the first half of the unique
         * index built in createTable.
         */
        public final static Property DocEntry = new Property(1, Long.class, "docEntry", false, "DOC_ENTRY");
        public final static Property ItemCode = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property TaxOnly = new Property(3, String.class, "taxOnly", false, "TAX_ONLY");
        public final static Property DiscountPercent = new Property(4, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property WarehouseCode = new Property(5, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        /**
         * Quantity, like the prices and totals around it, is a String kept in a TEXT column, so
         * SQL comparisons and ORDER BY on it are lexical: "10" sorts before "9". Arithmetic on it
         * needs the string parsed first.
         */
        public final static Property Quantity = new Property(6, String.class, "quantity", false, "QUANTITY");
        public final static Property PriceAfterVAT = new Property(7, String.class, "priceAfterVAT", false, "PRICE_AFTER_VAT");
        public final static Property VatGroup = new Property(8, String.class, "vatGroup", false, "VAT_GROUP");
        public final static Property TaxCode = new Property(9, String.class, "taxCode", false, "TAX_CODE");
        public final static Property UnitPrice = new Property(10, String.class, "unitPrice", false, "UNIT_PRICE");
        /**
         * LineNum is a String, so the unique (DOC_ENTRY, LINE_NUM) index compares it as text: "1"
         * and "01" under the same doc entry count as different lines and can both be stored.
         */
        public final static Property LineNum = new Property(11, String.class, "lineNum", false, "LINE_NUM");
        public final static Property LineType = new Property(12, String.class, "lineType", false, "LINE_TYPE");
        public final static Property RemainingOpenQuantity = new Property(13, String.class, "remainingOpenQuantity", false, "REMAINING_OPEN_QUANTITY");
        public final static Property LineTotal = new Property(14, String.class, "lineTotal", false, "LINE_TOTAL");
        public final static Property RowTotalFC = new Property(15, String.class, "rowTotalFC", false, "ROW_TOTAL_FC");
        public final static Property RowTotalSC = new Property(16, String.class, "rowTotalSC", false, "ROW_TOTAL_SC");
        public final static Property Currency = new Property(17, String.class, "currency", false, "CURRENCY");
        public final static Property ItemDescription = new Property(18, String.class, "itemDescription", false, "ITEM_DESCRIPTION");
        public final static Property ShipDate = new Property(19, String.class, "shipDate", false, "SHIP_DATE");
        public final static Property UnitsOfMeasurment = new Property(20, String.class, "unitsOfMeasurment", false, "UNITS_OF_MEASURMENT");
        public final static Property Price = new Property(21, String.class, "price", false, "PRICE");
        public final static Property CostingCode = new Property(22, String.class, "costingCode", false, "COSTING_CODE");
        public final static Property CostingCode2 = new Property(23, String.class, "costingCode2", false, "COSTING_CODE2");
        public final static Property CostingCode3 = new Property(24, String.class, "costingCode3", false, "COSTING_CODE3");
        public final static Property CostingCode4 = new Property(25, String.class, "costingCode4", false, "COSTING_CODE4");
        public final static Property CostingCode5 = new Property(26, String.class, "costingCode5", false, "COSTING_CODE5");
        public final static Property MeasureUnit = new Property(27, String.class, "measureUnit", false, "MEASURE_UNIT");
        public final static Property ProjectCode = new Property(28, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property BaseEntry = new Property(29, String.class, "baseEntry", false, "BASE_ENTRY");
        public final static Property BaseType = new Property(30, String.class, "baseType", false, "BASE_TYPE");
        public final static Property BaseLine = new Property(31, String.class, "baseLine", false, "BASE_LINE");
        public final static Property ProjectName = new Property(32, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property WarehouseName = new Property(33, String.class, "warehouseName", false, "WAREHOUSE_NAME");
        public final static Property LineTotalVL = new Property(34, String.class, "lineTotalVL", false, "LINE_TOTAL_VL");
        public final static Property DocCurrency = new Property(35, String.class, "docCurrency", false, "DOC_CURRENCY");
        /**
         * ObjectIndex is the last Long property; its ordinal 36 means cursor offset 36 is read
         * with getLong and bind index 37 is set with bindLong.
         */
        public final static Property ObjectIndex = new Property(36, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property GrossPrice = new Property(37, String.class, "grossPrice", false, "GROSS_PRICE");
        public final static Property GrossTotal = new Property(38, String.class, "grossTotal", false, "GROSS_TOTAL");
        public final static Property GrossTotalFC = new Property(39, String.class, "grossTotalFC", false, "GROSS_TOTAL_FC");
        /**
         * GrossTotalSC has the highest ordinal, 40, so one full row spans cursor offsets 0 to 40
         * and bind indexes 1 to 41.
         */
        public final static Property GrossTotalSC = new Property(40, String.class, "grossTotalSC", false, "GROSS_TOTAL_SC");
    }

    /**
     * Cached, lazily built query for queryByDocEntry, shared by all callers of this DAO.
     */
    private Query<SalesQuotationLine> docEntryQuery;
    /**
     * Kept so attachEntity can pass this same session to every entity it attaches.
     */
    private MobileDaoSession daoSession;

    public SalesQuotationLineDao(DaoConfig config, MobileDaoSession daoSession) {
        // The base class receives the session as well; the field below keeps a reference typed as
        // MobileDaoSession, the type handed to __setDaoSession.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix carries its own trailing space and is reused for both the table and the index
        // statement, so with ifNotExists true a repeated call leaves an existing table and index
        // in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals in the trailing notes. "_id" as
        // INTEGER PRIMARY KEY is SQLite's rowid alias, so it is assigned when bindValues leaves
        // parameter 1 NULL, and AUTOINCREMENT keeps ids of deleted rows from being reused. The
        // unique index built right after the table makes inserting a second row with the same
        // DOC_ENTRY and LINE_NUM fail with a constraint error; SQLite counts NULLs as distinct
        // there, so rows with either value null never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_QUOTATION_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_ENTRY\" INTEGER," + // 1: docEntry
                "\"ITEM_CODE\" TEXT," + // 2: itemCode
                "\"TAX_ONLY\" TEXT," + // 3: taxOnly
                "\"DISCOUNT_PERCENT\" TEXT," + // 4: discountPercent
                "\"WAREHOUSE_CODE\" TEXT," + // 5: warehouseCode
                "\"QUANTITY\" TEXT," + // 6: quantity
                "\"PRICE_AFTER_VAT\" TEXT," + // 7: priceAfterVAT
                "\"VAT_GROUP\" TEXT," + // 8: vatGroup
                "\"TAX_CODE\" TEXT," + // 9: taxCode
                "\"UNIT_PRICE\" TEXT," + // 10: unitPrice
                "\"LINE_NUM\" TEXT," + // 11: lineNum
                "\"LINE_TYPE\" TEXT," + // 12: lineType
                "\"REMAINING_OPEN_QUANTITY\" TEXT," + // 13: remainingOpenQuantity
                "\"LINE_TOTAL\" TEXT," + // 14: lineTotal
                "\"ROW_TOTAL_FC\" TEXT," + // 15: rowTotalFC
                "\"ROW_TOTAL_SC\" TEXT," + // 16: rowTotalSC
                "\"CURRENCY\" TEXT," + // 17: currency
                "\"ITEM_DESCRIPTION\" TEXT," + // 18: itemDescription
                "\"SHIP_DATE\" TEXT," + // 19: shipDate
                "\"UNITS_OF_MEASURMENT\" TEXT," + // 20: unitsOfMeasurment
                "\"PRICE\" TEXT," + // 21: price
                "\"COSTING_CODE\" TEXT," + // 22: costingCode
                "\"COSTING_CODE2\" TEXT," + // 23: costingCode2
                "\"COSTING_CODE3\" TEXT," + // 24: costingCode3
                "\"COSTING_CODE4\" TEXT," + // 25: costingCode4
                "\"COSTING_CODE5\" TEXT," + // 26: costingCode5
                "\"MEASURE_UNIT\" TEXT," + // 27: measureUnit
                "\"PROJECT_CODE\" TEXT," + // 28: projectCode
                "\"BASE_ENTRY\" TEXT," + // 29: baseEntry
                "\"BASE_TYPE\" TEXT," + // 30: baseType
                "\"BASE_LINE\" TEXT," + // 31: baseLine
                "\"PROJECT_NAME\" TEXT," + // 32: projectName
                "\"WAREHOUSE_NAME\" TEXT," + // 33: warehouseName
                "\"LINE_TOTAL_VL\" TEXT," + // 34: lineTotalVL
                "\"DOC_CURRENCY\" TEXT," + // 35: docCurrency
                "\"OBJECT_INDEX\" INTEGER," + // 36: objectIndex
                "\"GROSS_PRICE\" TEXT," + // 37: grossPrice
                "\"GROSS_TOTAL\" TEXT," + // 38: grossTotal
                "\"GROSS_TOTAL_FC\" TEXT," + // 39: grossTotalFC
                "\"GROSS_TOTAL_SC\" TEXT);"); // 40: grossTotalSC
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SALES_QUOTATION_LINE_DOC_ENTRY_LINE_NUM ON \"SALES_QUOTATION_LINE\"" +
                " (\"DOC_ENTRY\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; SQLite
        // removes the table's unique index along with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_QUOTATION_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity; the SQLiteStatement overload below
     * repeats the same bindings for Android's native statement type. Parameter n + 1 always
     * carries the property with ordinal n.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesQuotationLine entity) {
        // A statement can be reused for many entities, and null fields are skipped rather than
        // bound, so clearing first is what makes a skipped parameter NULL; without it a null field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite pick the next _id;
        // updateKeyAfterInsert then copies that value back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            // Bound as a long to match the INTEGER column; docEntry and objectIndex are the only
            // fields besides id bound with bindLong.
            stmt.bindLong(2, docEntry);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        String taxOnly = entity.getTaxOnly();
        if (taxOnly != null) {
            stmt.bindString(4, taxOnly);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(5, discountPercent);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(6, warehouseCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(7, quantity);
        }
 
        String priceAfterVAT = entity.getPriceAfterVAT();
        if (priceAfterVAT != null) {
            stmt.bindString(8, priceAfterVAT);
        }
 
        String vatGroup = entity.getVatGroup();
        if (vatGroup != null) {
            stmt.bindString(9, vatGroup);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(10, taxCode);
        }
 
        String unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindString(11, unitPrice);
        }
 
        String lineNum = entity.getLineNum();
        if (lineNum != null) {
            // lineNum at parameter 12 forms the unique key together with docEntry at parameter 2,
            // so this pair is what can make an insert fail as a duplicate.
            stmt.bindString(12, lineNum);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(13, lineType);
        }
 
        String remainingOpenQuantity = entity.getRemainingOpenQuantity();
        if (remainingOpenQuantity != null) {
            stmt.bindString(14, remainingOpenQuantity);
        }
 
        String lineTotal = entity.getLineTotal();
        if (lineTotal != null) {
            stmt.bindString(15, lineTotal);
        }
 
        String rowTotalFC = entity.getRowTotalFC();
        if (rowTotalFC != null) {
            stmt.bindString(16, rowTotalFC);
        }
 
        String rowTotalSC = entity.getRowTotalSC();
        if (rowTotalSC != null) {
            stmt.bindString(17, rowTotalSC);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(18, currency);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(19, itemDescription);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(20, shipDate);
        }
 
        String unitsOfMeasurment = entity.getUnitsOfMeasurment();
        if (unitsOfMeasurment != null) {
            stmt.bindString(21, unitsOfMeasurment);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(22, price);
        }
 
        String costingCode = entity.getCostingCode();
        if (costingCode != null) {
            stmt.bindString(23, costingCode);
        }
 
        String costingCode2 = entity.getCostingCode2();
        if (costingCode2 != null) {
            stmt.bindString(24, costingCode2);
        }
 
        String costingCode3 = entity.getCostingCode3();
        if (costingCode3 != null) {
            stmt.bindString(25, costingCode3);
        }
 
        String costingCode4 = entity.getCostingCode4();
        if (costingCode4 != null) {
            stmt.bindString(26, costingCode4);
        }
 
        String costingCode5 = entity.getCostingCode5();
        if (costingCode5 != null) {
            stmt.bindString(27, costingCode5);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(28, measureUnit);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(29, projectCode);
        }
 
        String baseEntry = entity.getBaseEntry();
        if (baseEntry != null) {
            stmt.bindString(30, baseEntry);
        }
 
        String baseType = entity.getBaseType();
        if (baseType != null) {
            stmt.bindString(31, baseType);
        }
 
        String baseLine = entity.getBaseLine();
        if (baseLine != null) {
            stmt.bindString(32, baseLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(33, projectName);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(34, warehouseName);
        }
 
        String lineTotalVL = entity.getLineTotalVL();
        if (lineTotalVL != null) {
            stmt.bindString(35, lineTotalVL);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(36, docCurrency);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            // objectIndex goes to parameter 37, one above its ordinal 36, like every field here.
            stmt.bindLong(37, objectIndex);
        }
 
        String grossPrice = entity.getGrossPrice();
        if (grossPrice != null) {
            stmt.bindString(38, grossPrice);
        }
 
        String grossTotal = entity.getGrossTotal();
        if (grossTotal != null) {
            stmt.bindString(39, grossTotal);
        }
 
        String grossTotalFC = entity.getGrossTotalFC();
        if (grossTotalFC != null) {
            stmt.bindString(40, grossTotalFC);
        }
 
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            // Index 41 is the last parameter, matching the last column, GROSS_TOTAL_SC.
            stmt.bindString(41, grossTotalSC);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, against Android's SQLiteStatement; a column
     * change made in one overload but not the other would write different rows depending on which
     * statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesQuotationLine entity) {
        // Clearing here has the same reason as in the other overload: a skipped null field must
        // not inherit the last value bound on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id leaves the key for SQLite to assign.
            stmt.bindLong(1, id);
        }
 
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(2, docEntry);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        String taxOnly = entity.getTaxOnly();
        if (taxOnly != null) {
            stmt.bindString(4, taxOnly);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(5, discountPercent);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(6, warehouseCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(7, quantity);
        }
 
        String priceAfterVAT = entity.getPriceAfterVAT();
        if (priceAfterVAT != null) {
            stmt.bindString(8, priceAfterVAT);
        }
 
        String vatGroup = entity.getVatGroup();
        if (vatGroup != null) {
            stmt.bindString(9, vatGroup);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(10, taxCode);
        }
 
        String unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindString(11, unitPrice);
        }
 
        String lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindString(12, lineNum);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(13, lineType);
        }
 
        String remainingOpenQuantity = entity.getRemainingOpenQuantity();
        if (remainingOpenQuantity != null) {
            stmt.bindString(14, remainingOpenQuantity);
        }
 
        String lineTotal = entity.getLineTotal();
        if (lineTotal != null) {
            stmt.bindString(15, lineTotal);
        }
 
        String rowTotalFC = entity.getRowTotalFC();
        if (rowTotalFC != null) {
            stmt.bindString(16, rowTotalFC);
        }
 
        String rowTotalSC = entity.getRowTotalSC();
        if (rowTotalSC != null) {
            stmt.bindString(17, rowTotalSC);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(18, currency);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(19, itemDescription);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(20, shipDate);
        }
 
        String unitsOfMeasurment = entity.getUnitsOfMeasurment();
        if (unitsOfMeasurment != null) {
            stmt.bindString(21, unitsOfMeasurment);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(22, price);
        }
 
        String costingCode = entity.getCostingCode();
        if (costingCode != null) {
            stmt.bindString(23, costingCode);
        }
 
        String costingCode2 = entity.getCostingCode2();
        if (costingCode2 != null) {
            stmt.bindString(24, costingCode2);
        }
 
        String costingCode3 = entity.getCostingCode3();
        if (costingCode3 != null) {
            stmt.bindString(25, costingCode3);
        }
 
        String costingCode4 = entity.getCostingCode4();
        if (costingCode4 != null) {
            stmt.bindString(26, costingCode4);
        }
 
        String costingCode5 = entity.getCostingCode5();
        if (costingCode5 != null) {
            stmt.bindString(27, costingCode5);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(28, measureUnit);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(29, projectCode);
        }
 
        String baseEntry = entity.getBaseEntry();
        if (baseEntry != null) {
            stmt.bindString(30, baseEntry);
        }
 
        String baseType = entity.getBaseType();
        if (baseType != null) {
            stmt.bindString(31, baseType);
        }
 
        String baseLine = entity.getBaseLine();
        if (baseLine != null) {
            stmt.bindString(32, baseLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(33, projectName);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(34, warehouseName);
        }
 
        String lineTotalVL = entity.getLineTotalVL();
        if (lineTotalVL != null) {
            stmt.bindString(35, lineTotalVL);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(36, docCurrency);
        }
 
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(37, objectIndex);
        }
 
        String grossPrice = entity.getGrossPrice();
        if (grossPrice != null) {
            stmt.bindString(38, grossPrice);
        }
 
        String grossTotal = entity.getGrossTotal();
        if (grossTotal != null) {
            stmt.bindString(39, grossTotal);
        }
 
        String grossTotalFC = entity.getGrossTotalFC();
        if (grossTotalFC != null) {
            stmt.bindString(40, grossTotalFC);
        }
 
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            // Parameter 41, the last column, as in the other overload.
            stmt.bindString(41, grossTotalSC);
        }
    }

    @Override
    protected final void attachEntity(SalesQuotationLine entity) {
        // The base class step runs first; then the entity receives the session stored by the
        // constructor, and what it does with it is up to the entity's own class.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; checking isNull first returns null for a NULL _id
        // instead of letting getLong turn it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SalesQuotationLine readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 41 consecutive columns starting at offset; offset is nonzero
        // when this entity's columns follow others in the row, so with offset 5 the id comes from
        // column 5 and grossTotalSC from column 45. Each column is checked with isNull first so a
        // NULL becomes a null field. The constructor arguments must follow the Properties order
        // exactly.
        SalesQuotationLine entity = new SalesQuotationLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // docEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taxOnly
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // discountPercent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // warehouseCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // quantity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // priceAfterVAT
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vatGroup
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taxCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // unitPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lineNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lineType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remainingOpenQuantity
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lineTotal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rowTotalFC
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rowTotalSC
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // currency
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // itemDescription
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shipDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // unitsOfMeasurment
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // price
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // costingCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // costingCode2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // costingCode3
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // costingCode4
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // costingCode5
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // measureUnit
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // projectCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // baseEntry
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // baseType
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // baseLine
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // projectName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // warehouseName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lineTotalVL
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // docCurrency
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // objectIndex
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // grossPrice
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // grossTotal
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // grossTotalFC
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // grossTotalSC
        );
        // Returned without any session set; this method only reads columns.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place from the same 41 columns, so a field
     * whose column is NULL is set to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, SalesQuotationLine entity, int offset) {
        // The id is reset too, so the entity takes on the identity of the row read even if it held
        // a different id before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaxOnly(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiscountPercent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWarehouseCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuantity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceAfterVAT(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVatGroup(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaxCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnitPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLineNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLineType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemainingOpenQuantity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLineTotal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRowTotalFC(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRowTotalSC(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCurrency(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setItemDescription(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShipDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUnitsOfMeasurment(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPrice(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCostingCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCostingCode2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCostingCode3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCostingCode4(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCostingCode5(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMeasureUnit(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setProjectCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBaseEntry(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBaseType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBaseLine(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setProjectName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWarehouseName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLineTotalVL(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDocCurrency(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Offset 36 is one of the three columns read with getLong, the others being offsets 0 and
        // 1.
        entity.setObjectIndex(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setGrossPrice(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setGrossTotal(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGrossTotalFC(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGrossTotalSC(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /**
     * rowId is the rowid SQLite reported for the insert, and since _id is the rowid alias it is
     * also the primary key; an insert that gets rowid 17 leaves entity.getId() returning 17, and
     * 17 is returned here.
     */
    @Override
    protected final Long updateKeyAfterInsert(SalesQuotationLine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SalesQuotationLine entity) {
        // A null entity gives null instead of throwing, as does an entity whose id has not been
        // set yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SalesQuotationLine entity) {
        // Unlike getKey, this reads the id from the argument directly, so it needs a non-null
        // entity; an entity counts as keyed only once its id is set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // A fixed true reported to the base class; nothing else in this DAO reads it.
        return true;
    }
    
    /** Returns the lines whose doc entry equals the given one. */
    public List<SalesQuotationLine> queryByDocEntry(Long docEntry) {
        // Locks on the DAO only while the shared query may still be missing, so two threads making
        // the first call together build it once; later calls find it non-null.
        synchronized (this) {
            if (docEntryQuery == null) {
                QueryBuilder<SalesQuotationLine> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, replaced on each call by
                // setParameter below.
                queryBuilder.where(Properties.DocEntry.eq(null));
                docEntryQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance belonging to the calling thread, so setting
        // its parameter does not change the value another thread is using with the shared query.
        Query<SalesQuotationLine> query = docEntryQuery.forCurrentThread();
        // Parameter 0 is the single placeholder created by the where clause above.
        query.setParameter(0, docEntry);
        // Loads every matching line into a list at once, which is empty when no row has this doc
        // entry. No ordering is set on the query, so the order of the lines, for example by
        // LINE_NUM, is not guaranteed.
        return query.list();
    }

}
