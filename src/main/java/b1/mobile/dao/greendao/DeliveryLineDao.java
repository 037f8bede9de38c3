/*
 * Stores DeliveryLine objects in the SQLite table DELIVERY_LINE and loads them back, as a greenDAO
 * AbstractDao whose base class calls the methods here. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity into a statement, and readKey and both
 * readEntity methods copy a cursor row out. All of them share one layout: property ordinal n is
 * cursor column offset + n and bind index n + 1, so a column change must reach every one of them
 * together. queryDocumentLines builds one shared query under the DAO's lock and runs a per-thread
 * copy of it to fetch a document's lines.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.rensator.delivery.DeliveryLine;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DELIVERY_LINE".
*/
public class DeliveryLineDao extends AbstractDao<DeliveryLine, Long> {

    /**
     * The SQL in createTable, dropTable and the index statement spells the table name out
     * literally and does not read this constant, so a rename must change every spelling.
     */
    public static final String TABLENAME = "DELIVERY_LINE";

    /**
     * Properties of entity DeliveryLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position after the cursor offset in readEntity
         * and one less than its bind index in bindValues. The id maps to the conventional "_id"
         * column and is the only property flagged as primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * docEntry is one of three Long-typed properties, stored as INTEGER, and it is the column
         * that queryDocumentLines filters on.
         */
        public final static Property docEntry = new Property(1, Long.class, "docEntry", false, "DOC_ENTRY");
        public final static Property itemCode = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property itemType = new Property(3, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property taxOnly = new Property(4, String.class, "taxOnly", false, "TAX_ONLY");
        public final static Property discountPercent = new Property(5, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property warehouseCode = new Property(6, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        /**
         * Quantity and the price and total properties below are String-typed and stored as TEXT,
         * so any SQL comparison or ordering on them is textual: "10" sorts before "9".
         */
        public final static Property quantity = new Property(7, String.class, "quantity", false, "QUANTITY");
        public final static Property priceAfterVAT = new Property(8, String.class, "priceAfterVAT", false, "PRICE_AFTER_VAT");
        public final static Property vatGroup = new Property(9, String.class, "vatGroup", false, "VAT_GROUP");
        public final static Property taxCode = new Property(10, String.class, "taxCode", false, "TAX_CODE");
        public final static Property unitPrice = new Property(11, String.class, "unitPrice", false, "UNIT_PRICE");
        /**
         * lineNum is TEXT as well, and together with docEntry it forms the unique index built in
         * createTable, so "1" and "01" count as different line numbers for that index.
         */
        public final static Property lineNum = new Property(12, String.class, "lineNum", false, "LINE_NUM");
        public final static Property lineType = new Property(13, String.class, "lineType", false, "LINE_TYPE");
        public final static Property remainingOpenQuantity = new Property(14, String.class, "remainingOpenQuantity", false, "REMAINING_OPEN_QUANTITY");
        public final static Property lineTotal = new Property(15, String.class, "lineTotal", false, "LINE_TOTAL");
        public final static Property rowTotalFC = new Property(16, String.class, "rowTotalFC", false, "ROW_TOTAL_FC");
        public final static Property rowTotalSC = new Property(17, String.class, "rowTotalSC", false, "ROW_TOTAL_SC");
        public final static Property currency = new Property(18, String.class, "currency", false, "CURRENCY");
        public final static Property itemDescription = new Property(19, String.class, "itemDescription", false, "ITEM_DESCRIPTION");
        public final static Property shipDate = new Property(20, String.class, "shipDate", false, "SHIP_DATE");
        public final static Property unitsOfMeasurment = new Property(21, String.class, "unitsOfMeasurment", false, "UNITS_OF_MEASURMENT");
        public final static Property price = new Property(22, String.class, "price", false, "PRICE");
        public final static Property costingCode = new Property(23, String.class, "costingCode", false, "COSTING_CODE");
        public final static Property costingCode2 = new Property(24, String.class, "costingCode2", false, "COSTING_CODE2");
        public final static Property costingCode3 = new Property(25, String.class, "costingCode3", false, "COSTING_CODE3");
        public final static Property costingCode4 = new Property(26, String.class, "costingCode4", false, "COSTING_CODE4");
        public final static Property costingCode5 = new Property(27, String.class, "costingCode5", false, "COSTING_CODE5");
        public final static Property measureUnit = new Property(28, String.class, "measureUnit", false, "MEASURE_UNIT");
        public final static Property projectCode = new Property(29, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property baseEntry = new Property(30, String.class, "baseEntry", false, "BASE_ENTRY");
        public final static Property baseType = new Property(31, String.class, "baseType", false, "BASE_TYPE");
        public final static Property baseLine = new Property(32, String.class, "baseLine", false, "BASE_LINE");
        public final static Property projectName = new Property(33, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property warehouseName = new Property(34, String.class, "warehouseName", false, "WAREHOUSE_NAME");
        public final static Property lineTotalVL = new Property(35, String.class, "lineTotalVL", false, "LINE_TOTAL_VL");
        public final static Property docCurrency = new Property(36, String.class, "docCurrency", false, "DOC_CURRENCY");
        /**
         * objectIndex is the last Long property: it is stored as INTEGER, bound with bindLong at
         * index 38 and read with getLong at offset + 37.
         */
        public final static Property objectIndex = new Property(37, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property grossPrice = new Property(38, String.class, "grossPrice", false, "GROSS_PRICE");
        public final static Property grossTotal = new Property(39, String.class, "grossTotal", false, "GROSS_TOTAL");
        public final static Property grossTotalFC = new Property(40, String.class, "grossTotalFC", false, "GROSS_TOTAL_FC");
        /**
         * Ordinal 41 is the highest, giving 42 columns in all, so bind indexes run from 1 to 42
         * and cursor reads run from offset + 0 to offset + 41.
         */
        public final static Property grossTotalSC = new Property(41, String.class, "grossTotalSC", false, "GROSS_TOTAL_SC");
    }

    /**
     * This query is built lazily on the first call to queryDocumentLines and reused after that. Access
     * to this field is guarded by the lock on this DAO.
     */
    private Query<DeliveryLine> docEntryQuery;
    /**
     * Kept with its concrete MobileDaoSession type so that attachEntity can hand it to each entity
     * the base class attaches.
     */
    private MobileDaoSession daoSession;


    /**
     * The session goes to the base class and is also kept in the field, because attachEntity needs
     * the typed reference.
     */
    public DeliveryLineDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement. With ifNotExists
        // true, a repeated call leaves both in place without error. With false, a second call
        // fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order, as the trailing comments show.
        // AUTOINCREMENT on _id means SQLite does not reuse the id of a deleted row, and every
        // other column is nullable. The unique index created next, on DOC_ENTRY then LINE_NUM,
        // makes an insert that repeats a stored pair fail. SQLite treats NULLs as distinct in a
        // unique index, so rows with either column NULL are not limited by it.
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_ENTRY\" INTEGER," + // 1: docEntry
                "\"ITEM_CODE\" TEXT," + // 2: itemCode
                "\"ITEM_TYPE\" TEXT," + // 3: itemType
                "\"TAX_ONLY\" TEXT," + // 4: taxOnly
                "\"DISCOUNT_PERCENT\" TEXT," + // 5: discountPercent
                "\"WAREHOUSE_CODE\" TEXT," + // 6: warehouseCode
                "\"QUANTITY\" TEXT," + // 7: quantity
                "\"PRICE_AFTER_VAT\" TEXT," + // 8: priceAfterVAT
                "\"VAT_GROUP\" TEXT," + // 9: vatGroup
                "\"TAX_CODE\" TEXT," + // 10: taxCode
                "\"UNIT_PRICE\" TEXT," + // 11: unitPrice
                "\"LINE_NUM\" TEXT," + // 12: lineNum
                "\"LINE_TYPE\" TEXT," + // 13: lineType
                "\"REMAINING_OPEN_QUANTITY\" TEXT," + // 14: remainingOpenQuantity
                "\"LINE_TOTAL\" TEXT," + // 15: lineTotal
                "\"ROW_TOTAL_FC\" TEXT," + // 16: rowTotalFC
                "\"ROW_TOTAL_SC\" TEXT," + // 17: rowTotalSC
                "\"CURRENCY\" TEXT," + // 18: currency
                "\"ITEM_DESCRIPTION\" TEXT," + // 19: itemDescription
                "\"SHIP_DATE\" TEXT," + // 20: shipDate
                "\"UNITS_OF_MEASURMENT\" TEXT," + // 21: unitsOfMeasurment
                "\"PRICE\" TEXT," + // 22: price
                "\"COSTING_CODE\" TEXT," + // 23: costingCode
                "\"COSTING_CODE2\" TEXT," + // 24: costingCode2
                "\"COSTING_CODE3\" TEXT," + // 25: costingCode3
                "\"COSTING_CODE4\" TEXT," + // 26: costingCode4
                "\"COSTING_CODE5\" TEXT," + // 27: costingCode5
                "\"MEASURE_UNIT\" TEXT," + // 28: measureUnit
                "\"PROJECT_CODE\" TEXT," + // 29: projectCode
                "\"BASE_ENTRY\" TEXT," + // 30: baseEntry
                "\"BASE_TYPE\" TEXT," + // 31: baseType
                "\"BASE_LINE\" TEXT," + // 32: baseLine
                "\"PROJECT_NAME\" TEXT," + // 33: projectName
                "\"WAREHOUSE_NAME\" TEXT," + // 34: warehouseName
                "\"LINE_TOTAL_VL\" TEXT," + // 35: lineTotalVL
                "\"DOC_CURRENCY\" TEXT," + // 36: docCurrency
                "\"OBJECT_INDEX\" INTEGER," + // 37: objectIndex
                "\"GROSS_PRICE\" TEXT," + // 38: grossPrice
                "\"GROSS_TOTAL\" TEXT," + // 39: grossTotal
                "\"GROSS_TOTAL_FC\" TEXT," + // 40: grossTotalFC
                "\"GROSS_TOTAL_SC\" TEXT);"); // 41: grossTotalSC
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DELIVERY_LINE_DOC_ENTRY_LINE_NUM ON \"DELIVERY_LINE\"" +
                " (\"DOC_ENTRY\" ASC,\"LINE_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY_LINE\"";
        // SQLite removes the table's indexes along with it, so the unique DOC_ENTRY, LINE_NUM
        // index needs no separate drop.
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a statement the base class prepared through the greenDAO Database
     * abstraction. The SQLiteStatement overload below does the same for a raw Android statement,
     * and both must bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeliveryLine entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a null field would keep the value bound for the previous entity
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // When id is null, index 1 stays unbound and therefore NULL, so SQLite assigns the key on
        // insert; updateKeyAfterInsert then writes that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // docEntry, ordinal 1, goes to index 2 through bindLong, matching its INTEGER column.
        Long docEntry = entity.getDocEntry();
        if (docEntry != null) {
            stmt.bindLong(2, docEntry);
        }
 
        // From here on, each String field is bound with bindString at its ordinal plus one; for
        // example itemCode, ordinal 2, lands at index 3.
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(4, itemType);
        }
 
        String taxOnly = entity.getTaxOnly();
        if (taxOnly != null) {
            stmt.bindString(5, taxOnly);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(6, discountPercent);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(7, warehouseCode);
        }
 
        // quantity, ordinal 7, is bound at index 8 as the raw string held by the entity; no
        // numeric conversion happens here.
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(8, quantity);
        }
 
        String priceAfterVAT = entity.getPriceAfterVAT();
        if (priceAfterVAT != null) {
            stmt.bindString(9, priceAfterVAT);
        }
 
        String vatGroup = entity.getVatGroup();
        if (vatGroup != null) {
            stmt.bindString(10, vatGroup);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(11, taxCode);
        }
 
        String unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindString(12, unitPrice);
        }
 
        // lineNum at index 13 is the second half of the unique key, so inserting a line whose
        // docEntry and lineNum both match a stored row makes the statement fail.
        String lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindString(13, lineNum);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(14, lineType);
        }
 
        String remainingOpenQuantity = entity.getRemainingOpenQuantity();
        if (remainingOpenQuantity != null) {
            stmt.bindString(15, remainingOpenQuantity);
        }
 
        String lineTotal = entity.getLineTotal();
        if (lineTotal != null) {
            stmt.bindString(16, lineTotal);
        }
 
        String rowTotalFC = entity.getRowTotalFC();
        if (rowTotalFC != null) {
            stmt.bindString(17, rowTotalFC);
        }
 
        String rowTotalSC = entity.getRowTotalSC();
        if (rowTotalSC != null) {
            stmt.bindString(18, rowTotalSC);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(19, currency);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(20, itemDescription);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(21, shipDate);
        }
 
        String unitsOfMeasurment = entity.getUnitsOfMeasurment();
        if (unitsOfMeasurment != null) {
            stmt.bindString(22, unitsOfMeasurment);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(23, price);
        }
 
        String costingCode = entity.getCostingCode();
        if (costingCode != null) {
            stmt.bindString(24, costingCode);
        }
 
        String costingCode2 = entity.getCostingCode2();
        if (costingCode2 != null) {
            stmt.bindString(25, costingCode2);
        }
 
        String costingCode3 = entity.getCostingCode3();
        if (costingCode3 != null) {
            stmt.bindString(26, costingCode3);
        }
 
        String costingCode4 = entity.getCostingCode4();
        if (costingCode4 != null) {
            stmt.bindString(27, costingCode4);
        }
 
        String costingCode5 = entity.getCostingCode5();
        if (costingCode5 != null) {
            stmt.bindString(28, costingCode5);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(29, measureUnit);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(30, projectCode);
        }
 
        // baseEntry is a String here even though docEntry is a Long, so it is stored as TEXT and
        // bound with bindString at index 31.
        String baseEntry = entity.getBaseEntry();
        if (baseEntry != null) {
            stmt.bindString(31, baseEntry);
        }
 
        String baseType = entity.getBaseType();
        if (baseType != null) {
            stmt.bindString(32, baseType);
        }
 
        String baseLine = entity.getBaseLine();
        if (baseLine != null) {
            stmt.bindString(33, baseLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(34, projectName);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(35, warehouseName);
        }
 
        String lineTotalVL = entity.getLineTotalVL();
        if (lineTotalVL != null) {
            stmt.bindString(36, lineTotalVL);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(37, docCurrency);
        }
 
        // objectIndex uses bindLong at index 38, matching its INTEGER column, like docEntry and
        // id.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(38, objectIndex);
        }
 
        String grossPrice = entity.getGrossPrice();
        if (grossPrice != null) {
            stmt.bindString(39, grossPrice);
        }
 
        String grossTotal = entity.getGrossTotal();
        if (grossTotal != null) {
            stmt.bindString(40, grossTotal);
        }

        String grossTotalFC = entity.getGrossTotalFC();
        if (grossTotalFC != null) {
            stmt.bindString(41, grossTotalFC);
        }

        // grossTotalSC, ordinal 41, fills index 42, the last placeholder in the statement.
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            stmt.bindString(42, grossTotalSC);
        }
    }

    /**
     * Holds the same field-to-index mapping as the overload above, written against
     * android.database.sqlite.SQLiteStatement. Which overload runs depends on the statement type
     * the caller holds, so a column added to only one of them would store different rows depending
     * on the path taken.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeliveryLine entity) {
        // Cleared for the same reason as in the other overload: a skipped null field must end up
        // NULL, not keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id again leaves index 1 NULL, so the database generates the key.
        Long id = entity.getId();
        if (id != null) {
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
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(4, itemType);
        }
 
        String taxOnly = entity.getTaxOnly();
        if (taxOnly != null) {
            stmt.bindString(5, taxOnly);
        }
 
        String discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindString(6, discountPercent);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(7, warehouseCode);
        }
 
        // Index 8 for quantity must match the other overload exactly; a mismatch would store the
        // value in a different column on one path only.
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(8, quantity);
        }
 
        String priceAfterVAT = entity.getPriceAfterVAT();
        if (priceAfterVAT != null) {
            stmt.bindString(9, priceAfterVAT);
        }
 
        String vatGroup = entity.getVatGroup();
        if (vatGroup != null) {
            stmt.bindString(10, vatGroup);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(11, taxCode);
        }
 
        String unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindString(12, unitPrice);
        }
 
        // As in the other overload, lineNum fills index 13 of the unique DOC_ENTRY, LINE_NUM pair.
        String lineNum = entity.getLineNum();
        if (lineNum != null) {
            stmt.bindString(13, lineNum);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(14, lineType);
        }
 
        String remainingOpenQuantity = entity.getRemainingOpenQuantity();
        if (remainingOpenQuantity != null) {
            stmt.bindString(15, remainingOpenQuantity);
        }
 
        String lineTotal = entity.getLineTotal();
        if (lineTotal != null) {
            stmt.bindString(16, lineTotal);
        }
 
        String rowTotalFC = entity.getRowTotalFC();
        if (rowTotalFC != null) {
            stmt.bindString(17, rowTotalFC);
        }
 
        String rowTotalSC = entity.getRowTotalSC();
        if (rowTotalSC != null) {
            stmt.bindString(18, rowTotalSC);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(19, currency);
        }
 
        String itemDescription = entity.getItemDescription();
        if (itemDescription != null) {
            stmt.bindString(20, itemDescription);
        }
 
        String shipDate = entity.getShipDate();
        if (shipDate != null) {
            stmt.bindString(21, shipDate);
        }
 
        String unitsOfMeasurment = entity.getUnitsOfMeasurment();
        if (unitsOfMeasurment != null) {
            stmt.bindString(22, unitsOfMeasurment);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(23, price);
        }
 
        String costingCode = entity.getCostingCode();
        if (costingCode != null) {
            stmt.bindString(24, costingCode);
        }
 
        String costingCode2 = entity.getCostingCode2();
        if (costingCode2 != null) {
            stmt.bindString(25, costingCode2);
        }
 
        String costingCode3 = entity.getCostingCode3();
        if (costingCode3 != null) {
            stmt.bindString(26, costingCode3);
        }
 
        String costingCode4 = entity.getCostingCode4();
        if (costingCode4 != null) {
            stmt.bindString(27, costingCode4);
        }
 
        String costingCode5 = entity.getCostingCode5();
        if (costingCode5 != null) {
            stmt.bindString(28, costingCode5);
        }
 
        String measureUnit = entity.getMeasureUnit();
        if (measureUnit != null) {
            stmt.bindString(29, measureUnit);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(30, projectCode);
        }
 
        // baseEntry at index 31 stays a String binding here too, matching its TEXT column.
        String baseEntry = entity.getBaseEntry();
        if (baseEntry != null) {
            stmt.bindString(31, baseEntry);
        }
 
        String baseType = entity.getBaseType();
        if (baseType != null) {
            stmt.bindString(32, baseType);
        }
 
        String baseLine = entity.getBaseLine();
        if (baseLine != null) {
            stmt.bindString(33, baseLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(34, projectName);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(35, warehouseName);
        }
 
        String lineTotalVL = entity.getLineTotalVL();
        if (lineTotalVL != null) {
            stmt.bindString(36, lineTotalVL);
        }
 
        String docCurrency = entity.getDocCurrency();
        if (docCurrency != null) {
            stmt.bindString(37, docCurrency);
        }
 
        // objectIndex keeps bindLong in this overload as well, matching the INTEGER column.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(38, objectIndex);
        }
 
        String grossPrice = entity.getGrossPrice();
        if (grossPrice != null) {
            stmt.bindString(39, grossPrice);
        }
 
        String grossTotal = entity.getGrossTotal();
        if (grossTotal != null) {
            stmt.bindString(40, grossTotal);
        }

        String grossTotalFC = entity.getGrossTotalFC();
        if (grossTotalFC != null) {
            stmt.bindString(41, grossTotalFC);
        }

        // Index 42 ends the mapping and must stay in step with the matching line of the other
        // overload and with cursor column offset + 41 in both readEntity methods.
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            stmt.bindString(42, grossTotalSC);
        }
    }

    /**
     * The key is column 0 of this entity's columns, read at offset so the same code works when
     * those columns start later in a wider row. The isNull check returns null for a NULL key
     * instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 42 columns starting at offset. Every column is checked with
     * isNull first, so a NULL column becomes a null field rather than 0 or a default string.
     */
    @Override
    public DeliveryLine readEntity(Cursor cursor, int offset) {
        // Arguments are positional in column order 0 to 41. Because most of them are Strings,
        // moving a column without moving its argument here would still compile and would put one
        // field's value into another.
        DeliveryLine entity = new DeliveryLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // docEntry
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taxOnly
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // discountPercent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // warehouseCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // quantity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // priceAfterVAT
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vatGroup
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taxCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unitPrice
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lineNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lineType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remainingOpenQuantity
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lineTotal
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rowTotalFC
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rowTotalSC
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // currency
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // itemDescription
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shipDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // unitsOfMeasurment
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // price
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // costingCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // costingCode2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // costingCode3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // costingCode4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // costingCode5
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // measureUnit
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // projectCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // baseEntry
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // baseType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // baseLine
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // projectName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // warehouseName
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // lineTotalVL
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // docCurrency
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // objectIndex
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // grossPrice
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // grossTotal
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // grossTotalFC
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // grossTotalSC
        );
        // Attaching the entity to the session is left to the base class, which calls attachEntity
        // after reading.
        return entity;
    }
     
    /**
     * Overwrites an existing instance from the row instead of creating one. Every field is
     * assigned, so a NULL column clears that field rather than keeping its earlier value.
     */
    @Override
    public void readEntity(Cursor cursor, DeliveryLine entity, int offset) {
        // The id comes from offset + 0, the same column readKey reads, so the instance takes the
        // key stored in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaxOnly(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiscountPercent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWarehouseCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // quantity is read from offset + 7, the same ordinal that bindValues binds at index 8.
        entity.setQuantity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPriceAfterVAT(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVatGroup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaxCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnitPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLineNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLineType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemainingOpenQuantity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLineTotal(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRowTotalFC(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRowTotalSC(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCurrency(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setItemDescription(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setShipDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUnitsOfMeasurment(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPrice(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCostingCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCostingCode2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCostingCode3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCostingCode4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCostingCode5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMeasureUnit(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setProjectCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // baseEntry is read as a String from offset + 30, matching its TEXT column and its bind
        // index 31.
        entity.setBaseEntry(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBaseType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBaseLine(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setProjectName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setWarehouseName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLineTotalVL(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDocCurrency(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setObjectIndex(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setGrossPrice(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGrossTotal(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGrossTotalFC(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // The last read, at offset + 41, pairs with bind index 42 for grossTotalSC.
        entity.setGrossTotalSC(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /**
     * Called after an insert with the rowid that SQLite assigned. Because _id is INTEGER PRIMARY
     * KEY, that rowid is the id itself; for example, a first insert with a null id into an empty
     * table gives rowid 1, and the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeliveryLine entity, long rowId) {
        // Writing the id back lets later updates and deletes of the same instance find its row by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeliveryLine entity) {
        // A null entity and an entity that has not been inserted both give null, so the result
        // alone does not tell them apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the argument must be non-null. It
     * returns true once an id is present, whether it was set by the caller or written back by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DeliveryLine entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks DeliveryLine as mutable for the base class, which lets it write
        // generated keys back through updateKeyAfterInsert.
        return true;
    }
    
    /** Loads all lines that belong to the given document entry. */
    public List<DeliveryLine> queryDocumentLines(Long docEntry) {
        // The lock guards only the lazy build, so threads making a first call at the same time
        // still end up sharing a single query instance.
        synchronized (this) {
            // The null check is inside the lock, so a second thread that waited sees the finished
            // query and does not build another one.
            if (docEntryQuery == null) {
                QueryBuilder<DeliveryLine> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 as a placeholder in the WHERE clause; the
                // real value is supplied later by setParameter.
                queryBuilder.where(Properties.docEntry.eq(null));
                // The built query is the shared template; it is never run directly, only through
                // the per-thread copies taken from it.
                docEntryQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter on it cannot interfere with another thread querying a different document at
        // the same moment.
        Query<DeliveryLine> query = docEntryQuery.forCurrentThread();
        // This fills the placeholder from eq(null); for docEntry 17 the query selects the rows
        // whose DOC_ENTRY equals 17.
        query.setParameter(0, docEntry);
        // list loads the whole result into memory. The query has no ORDER BY, so the returned
        // order is not guaranteed to follow lineNum. Where lineNum is present, the unique index
        // allows at most one row per lineNum value within the document.
        return query.list();
    }

    /**
     * The base implementation runs first, and the entity then receives this DAO's session.
     */
    @Override
    protected final void attachEntity(DeliveryLine entity) {
        super.attachEntity(entity);
        // The entity gets the same session this DAO was built with. An instance created with new
        // that is never inserted or loaded does not receive the session through this path.
        entity.__setDaoSession(daoSession);
    }

}
