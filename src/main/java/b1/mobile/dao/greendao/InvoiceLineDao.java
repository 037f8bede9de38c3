/*
 * Maps InvoiceLine objects to and from rows of the SQLite table INVOICE_LINE through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues methods write an
 * entity's fields into an insert or update statement, and readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. The column order is one shared contract: the
 * CREATE TABLE list, the bind indexes, the cursor offsets and the Properties ordinals must all
 * agree, so a column added or moved in one place must be moved in all of them. Lines of one
 * invoice are fetched through a query that is built once, cached, and keyed on DOC_ENTRY.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.session.MobileDaoSession;

import b1.mobile.mbo.rensator.invoice.InvoiceLine;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "INVOICE_LINE".
*/
public class InvoiceLineDao extends AbstractDao<InvoiceLine, Long> {

    /**
     * Matches the quoted table name written out in createTable, dropTable and the index statement,
     * so renaming the table means changing all of them together.
     */
    public static final String TABLENAME = "INVOICE_LINE";
    /**
     * Session handed to each entity in attachEntity; it is set once in the constructor and never
     * replaced.
     */
    private MobileDaoSession daoSession;


    /**
     * Passes the config, which carries the table and column metadata, and the session up to
     * AbstractDao, then keeps its own reference to the session for attachEntity.
     */
    public InvoiceLineDao(DaoConfig config,MobileDaoSession daoSession) {
        super(config,daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the IF NOT EXISTS prefix the method can run against a database that already has the
        // table without raising an error; the same prefix is reused for the index so both
        // statements behave alike on a repeat run.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in the order the Properties ordinals and cursor offsets use: _id is
        // position 0, DOC_ENTRY is 1 and GROSS_TOTAL_SC is 41, giving 42 columns. Only _id,
        // DOC_ENTRY and OBJECT_INDEX are INTEGER; quantities, prices and totals are TEXT, so an
        // ORDER BY on them compares strings and '10' sorts before '9'. AUTOINCREMENT makes SQLite
        // assign a fresh id when _id is left NULL, and stops it from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE_LINE\" (" + //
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
        // Lets each DOC_ENTRY and LINE_NUM pair appear at most once: a plain insert of a second
        // row with DOC_ENTRY 5 and LINE_NUM '0' fails with a constraint error. SQLite treats NULLs
        // in a unique index as distinct, so rows with a null DOC_ENTRY or LINE_NUM are not limited
        // by it. LINE_NUM is TEXT, so '0' and '00' count as different values.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INVOICE_LINE_DOC_ENTRY_LINE_NUM ON \"INVOICE_LINE\"" +
                " (\"DOC_ENTRY\" ASC,\"LINE_NUM\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from SQLite.
        // Dropping the table also removes its unique index, so the index needs no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Statement parameters are
     * 1-based, so each field goes to its Properties ordinal plus one: id to 1, docEntry to 2,
     * grossTotalSC to 42. The placeholders follow the table's column order, so this order must
     * match createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoiceLine entity) {
        // Clearing first resets every parameter to NULL. Without it, a null field would keep
        // whatever value an earlier use of the same statement bound, instead of being stored as
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the column stays NULL and SQLite assigns the next
        // autoincrement value on insert. A non-null id is written as given, and a plain insert
        // then fails if a row with that id already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // docEntry is the key used by _queryInvoice_DocumentLines and the first half of the unique
        // index; a line stored with a null docEntry is never returned by that lookup for any
        // non-null key.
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
 
        // Numeric values such as quantity are carried as strings and stored unchanged, so '1.50'
        // and '1.5' stay distinct exactly as the entity holds them.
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
 
        // lineNum is the second half of the unique index with docEntry, so binding two entities
        // with the same pair makes the second plain insert fail.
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
 
        // shipDate is stored as a plain string; nothing here parses it or checks its format.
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
 
        // Like id and docEntry, objectIndex goes through bindLong, matching the INTEGER column and
        // the getLong read at offset 37 in readEntity.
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
 
        // Index 42 is the last parameter, one per column, matching the 42 columns in createTable.
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            stmt.bindString(42, grossTotalSC);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a native Android SQLiteStatement.
     * Any change to one body must be copied into the other, or inserts would store different
     * values depending on which statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoiceLine entity) {
        // Resets all parameters to NULL for the same reason as in the other overload, so skipped
        // null fields really end up NULL.
        stmt.clearBindings();
 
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
 
        // Bound as a string at index 13, the same slot as in the other overload; keeping the two
        // in step preserves the unique-index pairing with docEntry.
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
 
        // Parameter 38 maps to column position 37, OBJECT_INDEX, which readEntity reads back with
        // getLong.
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
 
        String grossTotalSC = entity.getGrossTotalSC();
        if (grossTotalSC != null) {
            stmt.bindString(42, grossTotalSC);
        }
    }

    /**
     * AbstractDao calls this hook when it ties an entity to this DAO. The superclass step runs
     * first, then the entity receives the session stored by the constructor.
     */
    @Override
    protected final void attachEntity(InvoiceLine entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the _id column. The offset is the cursor index of the entity's first column: 0
     * for a plain select, and larger when the row also carries other columns ahead of these. A
     * NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InvoiceLine readEntity(Cursor cursor, int offset) {
        // Builds a new entity, passing every column to the constructor in column order, so the
        // constructor's parameter order must match positions 0 to 41. Each column is checked with
        // isNull first because getLong and getString alone cannot report SQL NULL as a null Long;
        // with offset 3, for example, docEntry is read from cursor column 4.
        InvoiceLine entity = new InvoiceLine( //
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
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoiceLine entity, int offset) {
        // Refreshes an existing entity in place instead of creating one, using the same offsets as
        // the constructor-based overload. Every field is overwritten, so a column that is NULL in
        // the row clears the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocEntry(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaxOnly(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiscountPercent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWarehouseCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuantity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPriceAfterVAT(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVatGroup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaxCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnitPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // lineNum is read with getString because its column is TEXT, even though it pairs with the
        // integer docEntry in the unique index.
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
        entity.setGrossTotalSC(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InvoiceLine entity, long rowId) {
        // After an insert SQLite reports the new row id, which for an INTEGER PRIMARY KEY column
        // is the _id value itself; writing it back keeps the entity's id in step with its row. An
        // entity inserted with a null id, when the largest id ever used is 7, gets id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InvoiceLine entity) {
        // Returns null for a null entity instead of throwing, and also null for an entity whose id
        // has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InvoiceLine entity) {
        // True once the entity has an id, whether updateKeyAfterInsert assigned it or it was set
        // directly. The id is read without a null check, so the entity itself must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true so AbstractDao treats InvoiceLine instances as entities it may write into,
        // in line with updateKeyAfterInsert and the in-place readEntity overload.
        return true;
    }

    
    /** Returns the lines whose doc entry equals the given value. */
    public List _queryInvoice_DocumentLines(Long docEntry) {
        // The lock lets only one thread build the shared query while docEntryQuery is still null;
        // later calls find it set and skip building.
        synchronized (this) {
            if (docEntryQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // null is only a placeholder for parameter 0. The real docEntry is supplied on
                // each call, so one built query serves every invoice.
                queryBuilder.where(Properties.docEntryProperty.eq(null));
                docEntryQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here does not change the value another thread sees while running the same query.
        Query query = docEntryQuery.forCurrentThread();
        // Replaces the placeholder: for docEntry 12 the query selects rows whose DOC_ENTRY equals
        // 12, and list() loads all of them at once, returning an empty list when the invoice has
        // no lines. The builder adds no ORDER BY, so the row order is not fixed.
        query.setParameter(0, docEntry);
        return query.list();
    }

    /**
     * Built on first use by _queryInvoice_DocumentLines and kept for the life of this DAO; it is
     * null until then.
     */
    private Query docEntryQuery;

    /** Properties of entity InvoiceLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index. Only idProperty is flagged as the key, and its column is _id.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * Used by _queryInvoice_DocumentLines; conditions on it compare Long values against the
         * INTEGER DOC_ENTRY column.
         */
        public final static Property docEntryProperty = new Property(1, Long.class, "docEntry", false, "DOC_ENTRY");
        public final static Property itemCodeProperty = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property itemTypeProperty = new Property(3, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property taxOnlyProperty = new Property(4, String.class, "taxOnly", false, "TAX_ONLY");
        public final static Property discountPercentProperty = new Property(5, String.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property warehouseCodeProperty = new Property(6, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        public final static Property quantityProperty = new Property(7, String.class, "quantity", false, "QUANTITY");
        public final static Property priceAfterVATProperty = new Property(8, String.class, "priceAfterVAT", false, "PRICE_AFTER_VAT");
        public final static Property vatGroupProperty = new Property(9, String.class, "vatGroup", false, "VAT_GROUP");
        public final static Property taxCodeProperty = new Property(10, String.class, "taxCode", false, "TAX_CODE");
        public final static Property unitPriceProperty = new Property(11, String.class, "unitPrice", false, "UNIT_PRICE");
        /**
         * lineNum is String-typed, so a QueryBuilder condition such as gt('9') compares text and
         * excludes '10', since '1' sorts before '9'.
         */
        public final static Property lineNumProperty = new Property(12, String.class, "lineNum", false, "LINE_NUM");
        public final static Property lineTypeProperty = new Property(13, String.class, "lineType", false, "LINE_TYPE");
        public final static Property remainingOpenQuantityProperty = new Property(14, String.class, "remainingOpenQuantity", false, "REMAINING_OPEN_QUANTITY");
        public final static Property lineTotalProperty = new Property(15, String.class, "lineTotal", false, "LINE_TOTAL");
        public final static Property rowTotalFCProperty = new Property(16, String.class, "rowTotalFC", false, "ROW_TOTAL_FC");
        public final static Property rowTotalSCProperty = new Property(17, String.class, "rowTotalSC", false, "ROW_TOTAL_SC");
        public final static Property currencyProperty = new Property(18, String.class, "currency", false, "CURRENCY");
        public final static Property itemDescriptionProperty = new Property(19, String.class, "itemDescription", false, "ITEM_DESCRIPTION");
        public final static Property shipDateProperty = new Property(20, String.class, "shipDate", false, "SHIP_DATE");
        public final static Property unitsOfMeasurmentProperty = new Property(21, String.class, "unitsOfMeasurment", false, "UNITS_OF_MEASURMENT");
        public final static Property priceProperty = new Property(22, String.class, "price", false, "PRICE");
        public final static Property costingCodeProperty = new Property(23, String.class, "costingCode", false, "COSTING_CODE");
        public final static Property costingCode2Property = new Property(24, String.class, "costingCode2", false, "COSTING_CODE2");
        public final static Property costingCode3Property = new Property(25, String.class, "costingCode3", false, "COSTING_CODE3");
        public final static Property costingCode4Property = new Property(26, String.class, "costingCode4", false, "COSTING_CODE4");
        public final static Property costingCode5Property = new Property(27, String.class, "costingCode5", false, "COSTING_CODE5");
        public final static Property measureUnitProperty = new Property(28, String.class, "measureUnit", false, "MEASURE_UNIT");
        public final static Property projectCodeProperty = new Property(29, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property baseEntryProperty = new Property(30, String.class, "baseEntry", false, "BASE_ENTRY");
        public final static Property baseTypeProperty = new Property(31, String.class, "baseType", false, "BASE_TYPE");
        public final static Property baseLineProperty = new Property(32, String.class, "baseLine", false, "BASE_LINE");
        public final static Property projectNameProperty = new Property(33, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property warehouseNameProperty = new Property(34, String.class, "warehouseName", false, "WAREHOUSE_NAME");
        public final static Property lineTotalVLProperty = new Property(35, String.class, "lineTotalVL", false, "LINE_TOTAL_VL");
        public final static Property docCurrencyProperty = new Property(36, String.class, "docCurrency", false, "DOC_CURRENCY");
        /**
         * Along with id and docEntry, one of only three Long properties; all other properties are
         * String.
         */
        public final static Property objectIndexProperty = new Property(37, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property grossPriceProperty = new Property(38, String.class, "grossPrice", false, "GROSS_PRICE");
        public final static Property grossTotalProperty = new Property(39, String.class, "grossTotal", false, "GROSS_TOTAL");
        public final static Property grossTotalFCProperty = new Property(40, String.class, "grossTotalFC", false, "GROSS_TOTAL_FC");
        /**
         * Ordinal 41 is the last. A column added to the table would take ordinal 42 here, offset
         * 42 in both readEntity methods and bind index 43 in both bindValues methods.
         */
        public final static Property grossTotalSCProperty = new Property(41, String.class, "grossTotalSC", false, "GROSS_TOTAL_SC");
    };

}
