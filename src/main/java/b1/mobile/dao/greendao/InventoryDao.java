/*
 * Maps Inventory objects to and from rows of the INVENTORY SQLite table for greenDAO, keyed by a
 * Long itemId stored in the "_id" column. Four places must stay in step: the ordinals in
 * Properties, the column order in createTable, the 1-based bind indices in both bindValues
 * overloads, and the 0-based cursor offsets in readKey and readEntity. Property ordinal n is bind
 * index n+1 and cursor column offset+n. On insert, bindValues fills the statement and
 * updateKeyAfterInsert copies the generated row id back into the entity. On load, readEntity
 * builds or refills an entity and attachEntity gives it the session held by this DAO.
 */
package b1.mobile.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import b1.mobile.mbo.inventory.Inventory;

import app.session.MobileDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type, and it matches the itemId property. getKey,
 * hasKey and readKey all work through that one field.
 */
public class InventoryDao extends AbstractDao<Inventory, Long> {

    /**
     * This holds the same name that createTable, dropTable and the index statement write out
     * literally, so renaming the table means changing all of those strings too.
     */
    public static final String TABLENAME = "INVENTORY";
    /**
     * The constructor sets this field and attachEntity reads it, so every entity this DAO attaches
     * receives the same session instance.
     */
    private MobileDaoSession daoSession;


    /**
     * Properties of entity Inventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. The column is named "_id" rather than
         * ITEM_ID, so queries must use this Property and not a column name built from the field
         * name.
         */
        public final static Property itemId = new Property(0, Long.class, "itemId", true, "_id");
        public final static Property itemCode = new Property(1, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property itemName = new Property(2, String.class, "itemName", false, "ITEM_NAME");
        public final static Property salesItem = new Property(3, String.class, "salesItem", false, "SALES_ITEM");
        public final static Property manufacturer = new Property(4, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property manufacturerName = new Property(5, String.class, "manufacturerName", false, "MANUFACTURER_NAME");
        public final static Property quantityOnStock = new Property(6, String.class, "quantityOnStock", false, "QUANTITY_ON_STOCK");
        public final static Property userText = new Property(7, String.class, "userText", false, "USER_TEXT");
        /**
         * This is the only primitive-typed property. That is why its column is NOT NULL, why both
         * bindValues methods bind it with no null check, and why readEntity reads it with no
         * isNull test.
         */
        public final static Property shipTypeId = new Property(8, long.class, "shipTypeId", false, "SHIP_TYPE_ID");
        public final static Property salesUnit = new Property(9, String.class, "salesUnit", false, "SALES_UNIT");
        public final static Property salesItemsPerUnit = new Property(10, String.class, "salesItemsPerUnit", false, "SALES_ITEMS_PER_UNIT");
        public final static Property uomGroupName = new Property(11, String.class, "uomGroupName", false, "UOM_GROUP_NAME");
        public final static Property itemsGroupName = new Property(12, String.class, "itemsGroupName", false, "ITEMS_GROUP_NAME");
        public final static Property itemsGroupCode = new Property(13, String.class, "itemsGroupCode", false, "ITEMS_GROUP_CODE");
        /**
         * The Java constant is salesVatGroup, but the property name is "salesVATGroup" and the
         * column is SALES_VATGROUP. The entity accessors follow the property name
         * (getSalesVATGroup, setSalesVATGroup).
         */
        public final static Property salesVatGroup = new Property(14, String.class, "salesVATGroup", false, "SALES_VATGROUP");
        public final static Property arTaxCode = new Property(15, String.class, "arTaxCode", false, "AR_TAX_CODE");
        public final static Property availableQuantity = new Property(16, String.class, "availableQuantity", false, "AVAILABLE_QUANTITY");
        public final static Property basePrice = new Property(17, String.class, "basePrice", false, "BASE_PRICE");
        public final static Property basePriceCurrency = new Property(18, String.class, "basePriceCurrency", false, "BASE_PRICE_CURRENCY");
        /**
         * This is the second numeric field after itemId. It is nullable, unlike shipTypeId, so it
         * is bound and read with null checks as an INTEGER column.
         */
        public final static Property objectIndex = new Property(19, Long.class, "objectIndex", false, "OBJECT_INDEX");
        public final static Property unitPriceDisplay = new Property(20, String.class, "unitPriceDisplay", false, "UNIT_PRICE_DISPLAY");
        /**
         * Ordinals 21 to 23 close the sequence, giving 24 properties, 0 through 23. A new property
         * would take ordinal 24, column offset+24 and bind index 25.
         */
        public final static Property totalAvailableDisplay = new Property(21,String.class, "totalAvailableDisplay", false, "TOTAL_AVAILABLE_DISPLAY");
        public final static Property upDateDate = new Property(22,String.class, "upDateDate", false, "UP_DATE_DATE");
        public final static Property upDateTime = new Property(23,String.class, "upDateTime", false, "UP_DATE_TIME");
    }

    ;


    /**
     * The superclass receives the config and session. A separate copy of the session is kept here
     * because attachEntity needs it with the concrete MobileDaoSession type.
     */
    public InventoryDao(DaoConfig config, MobileDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index statement. With ifNotExists true, calling
        // this again on an existing schema does nothing instead of failing on either object.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order because every bind and read in this class is
        // positional. Inserting a column in the middle would shift all later indices. The unique
        // index created next on ITEM_CODE makes a second row with the same non-null itemCode fail
        // on insert, while SQLite still allows any number of rows whose ITEM_CODE is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: itemId
                "\"ITEM_CODE\" TEXT," + // 1: itemCode
                "\"ITEM_NAME\" TEXT," + // 2: itemName
                "\"SALES_ITEM\" TEXT," + // 3: salesItem
                "\"MANUFACTURER\" TEXT," + // 4: manufacturer
                "\"MANUFACTURER_NAME\" TEXT," + // 5: manufacturerName
                "\"QUANTITY_ON_STOCK\" TEXT," + // 6: quantityOnStock
                "\"USER_TEXT\" TEXT," + // 7: userText
                "\"SHIP_TYPE_ID\" INTEGER NOT NULL ," + // 8: shipTypeId
                "\"SALES_UNIT\" TEXT," + // 9: salesUnit
                "\"SALES_ITEMS_PER_UNIT\" TEXT," + // 10: salesItemsPerUnit
                "\"UOM_GROUP_NAME\" TEXT," + // 11: uomGroupName
                "\"ITEMS_GROUP_NAME\" TEXT," + // 12: itemsGroupName
                "\"ITEMS_GROUP_CODE\" TEXT," + // 13: itemsGroupCode
                "\"SALES_VATGROUP\" TEXT," + // 14: salesVatGroup
                "\"AR_TAX_CODE\" TEXT," + // 15: arTaxCode
                "\"AVAILABLE_QUANTITY\" TEXT," + // 16: availableQuantity
                "\"BASE_PRICE\" TEXT," + // 17: basePrice
                "\"BASE_PRICE_CURRENCY\" TEXT," + // 18: basePriceCurrency
                "\"OBJECT_INDEX\" INTEGER," + // 19: objectIndex
                "\"UNIT_PRICE_DISPLAY\" TEXT," + // 20: unitPriceDisplay
                "\"TOTAL_AVAILABLE_DISPLAY\" TEXT," + // 21: totalAvailableDisplay
                "\"UP_DATE_DATE\" TEXT," + // 22: upDateDate
                "\"UP_DATE_TIME\" TEXT);" ); // 23: upDateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INVENTORY_ITEM_CODE" +" ON \"INVENTORY\"" +" (\"ITEM_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL raises an error instead of
        // returning quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Inventory entity) {
        // Clearing first matters because a null field is skipped rather than bound. Without the
        // clear, a value left from an earlier use of the same statement would stay at that index
        // instead of becoming NULL.
        stmt.clearBindings();

        // A null itemId leaves index 1 as NULL. "_id" is an INTEGER PRIMARY KEY, so SQLite then
        // assigns a fresh row id on insert, which updateKeyAfterInsert later writes back.
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }

        // itemCode is bound at index 2 (ordinal 1). Because of the unique index, this value
        // decides whether an insert collides with a row already stored.
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(2, itemCode);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(3, itemName);
        }

        String salesItem = entity.getSalesItem();
        if (salesItem != null) {
            stmt.bindString(4, salesItem);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(5, manufacturer);
        }

        String manufacturerName = entity.getManufacturerName();
        if (manufacturerName != null) {
            stmt.bindString(6, manufacturerName);
        }

        String quantityOnStock = entity.getQuantityOnStock();
        if (quantityOnStock != null) {
            stmt.bindString(7, quantityOnStock);
        }

        String userText = entity.getUserText();
        if (userText != null) {
            stmt.bindString(8, userText);
        }
        // A primitive getter cannot return null, so index 9 is always bound. An entity that never
        // set shipTypeId is stored as 0.
        stmt.bindLong(9, entity.getShipTypeId());

        String salesUnit = entity.getSalesUnit();
        if (salesUnit != null) {
            stmt.bindString(10, salesUnit);
        }

        String salesItemsPerUnit = entity.getSalesItemsPerUnit();
        if (salesItemsPerUnit != null) {
            stmt.bindString(11, salesItemsPerUnit);
        }

        String uomGroupName = entity.getUomGroupName();
        if (uomGroupName != null) {
            stmt.bindString(12, uomGroupName);
        }

        String itemsGroupName = entity.getItemsGroupName();
        if (itemsGroupName != null) {
            stmt.bindString(13, itemsGroupName);
        }

        String itemsGroupCode = entity.getItemsGroupCode();
        if (itemsGroupCode != null) {
            stmt.bindString(14, itemsGroupCode);
        }

        String salesVatGroup = entity.getSalesVATGroup();
        if (salesVatGroup != null) {
            stmt.bindString(15, salesVatGroup);
        }

        String arTaxCode = entity.getArTaxCode();
        if (arTaxCode != null) {
            stmt.bindString(16, arTaxCode);
        }

        String availableQuantity = entity.getAvailableQuantity();
        if (availableQuantity != null) {
            stmt.bindString(17, availableQuantity);
        }

        String basePrice = entity.getBasePrice();
        if (basePrice != null) {
            stmt.bindString(18, basePrice);
        }

        String basePriceCurrency = entity.getBasePriceCurrency();
        if (basePriceCurrency != null) {
            stmt.bindString(19, basePriceCurrency);
        }

        // Like itemId, objectIndex is bound as an integer, so the column keeps numeric affinity
        // rather than text.
        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(20, objectIndex);
        }

        String unitPriceDisplay = entity.getUnitPriceDisplay();
        if (unitPriceDisplay != null) {
            stmt.bindString(21, unitPriceDisplay);
        }

        String totalAvailableDisplay = entity.getTotalAvailableDisplay();
        if (totalAvailableDisplay != null) {
            stmt.bindString(22, totalAvailableDisplay);
        }

        String upDateDate = entity.getUpDateDate();
        if (upDateDate != null) {
            stmt.bindString(23, upDateDate);
        }

        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            // Index 24 is the last placeholder and matches ordinal 23. The statement therefore has
            // exactly 24 placeholders, one for each property.
            stmt.bindString(24, upDateTime);
        }


    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Inventory entity) {
        // This overload mirrors the DatabaseStatement version line for line for the Android
        // statement type. Any change to indices or null handling must be made in both, or the two
        // write paths will store different rows.
        stmt.clearBindings();

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(2, itemCode);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(3, itemName);
        }

        String salesItem = entity.getSalesItem();
        if (salesItem != null) {
            stmt.bindString(4, salesItem);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(5, manufacturer);
        }

        String manufacturerName = entity.getManufacturerName();
        if (manufacturerName != null) {
            stmt.bindString(6, manufacturerName);
        }

        String quantityOnStock = entity.getQuantityOnStock();
        if (quantityOnStock != null) {
            stmt.bindString(7, quantityOnStock);
        }

        String userText = entity.getUserText();
        if (userText != null) {
            stmt.bindString(8, userText);
        }
        // Same rule as the other overload: shipTypeId is always bound, and a value that was never
        // set is stored as 0.
        stmt.bindLong(9, entity.getShipTypeId());

        String salesUnit = entity.getSalesUnit();
        if (salesUnit != null) {
            stmt.bindString(10, salesUnit);
        }

        String salesItemsPerUnit = entity.getSalesItemsPerUnit();
        if (salesItemsPerUnit != null) {
            stmt.bindString(11, salesItemsPerUnit);
        }

        String uomGroupName = entity.getUomGroupName();
        if (uomGroupName != null) {
            stmt.bindString(12, uomGroupName);
        }

        String itemsGroupName = entity.getItemsGroupName();
        if (itemsGroupName != null) {
            stmt.bindString(13, itemsGroupName);
        }

        String itemsGroupCode = entity.getItemsGroupCode();
        if (itemsGroupCode != null) {
            stmt.bindString(14, itemsGroupCode);
        }

        String salesVatGroup = entity.getSalesVATGroup();
        if (salesVatGroup != null) {
            stmt.bindString(15, salesVatGroup);
        }

        String arTaxCode = entity.getArTaxCode();
        if (arTaxCode != null) {
            stmt.bindString(16, arTaxCode);
        }

        String availableQuantity = entity.getAvailableQuantity();
        if (availableQuantity != null) {
            stmt.bindString(17, availableQuantity);
        }

        String basePrice = entity.getBasePrice();
        if (basePrice != null) {
            stmt.bindString(18, basePrice);
        }

        String basePriceCurrency = entity.getBasePriceCurrency();
        if (basePriceCurrency != null) {
            stmt.bindString(19, basePriceCurrency);
        }

        Long objectIndex = entity.getObjectIndex();
        if (objectIndex != null) {
            stmt.bindLong(20, objectIndex);
        }

        String unitPriceDisplay = entity.getUnitPriceDisplay();
        if (unitPriceDisplay != null) {
            stmt.bindString(21, unitPriceDisplay);
        }

        String totalAvailableDisplay = entity.getTotalAvailableDisplay();
        if (totalAvailableDisplay != null) {
            stmt.bindString(22, totalAvailableDisplay);
        }

        String upDateDate = entity.getUpDateDate();
        if (upDateDate != null) {
            stmt.bindString(23, upDateDate);
        }

        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            stmt.bindString(24, upDateTime);
        }
    }

    @Override
    protected final void attachEntity(Inventory entity) {
        // The superclass's attach step runs first, and then the entity gets the session. Every
        // entity that passes through here therefore ends up holding the same MobileDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }


    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor, and the key sits at
        // offset+0. For example, with offset 5, itemId is read from column 5 and itemCode from
        // column 6. A NULL key is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Inventory readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order and must match the parameter order of Inventory's
        // constructor. Each nullable column is turned into null through isNull, not through the
        // cursor's default value.
        Inventory entity = new Inventory( //
                cursor.isNull(offset + 0) ? null :cursor.getLong(offset + 0), // itemId
                cursor.isNull(offset + 1) ? null :cursor.getString(offset + 1), // itemCode
                cursor.isNull(offset + 2) ? null :cursor.getString(offset + 2), // itemName
                cursor.isNull(offset + 3) ? null :cursor.getString(offset + 3), // salesItem
                cursor.isNull(offset + 4) ? null :cursor.getString(offset + 4), // manufacturer
                cursor.isNull(offset + 5) ? null :cursor.getString(offset + 5), // manufacturerName
                cursor.isNull(offset + 6) ? null :cursor.getString(offset + 6), // quantityOnStock
                cursor.isNull(offset + 7) ? null :cursor.getString(offset + 7), // userText
                cursor.getLong(offset + 8), // shipTypeId
                cursor.isNull(offset + 9) ? null :cursor.getString(offset + 9), // salesUnit
                cursor.isNull(offset + 10) ? null :cursor.getString(offset + 10), // salesItemsPerUnit
                cursor.isNull(offset + 11) ? null :cursor.getString(offset + 11), // uomGroupName
                cursor.isNull(offset + 12) ? null :cursor.getString(offset + 12), // itemsGroupName
                cursor.isNull(offset + 13) ? null :cursor.getString(offset + 13), // itemsGroupCode
                cursor.isNull(offset + 14) ? null :cursor.getString(offset + 14), // salesVatGroup
                cursor.isNull(offset + 15) ? null :cursor.getString(offset + 15), // arTaxCode
                cursor.isNull(offset + 16) ? null :cursor.getString(offset + 16), // availableQuantity
                cursor.isNull(offset + 17) ? null :cursor.getString(offset + 17), // basePrice
                cursor.isNull(offset + 18) ? null :cursor.getString(offset + 18), // basePriceCurrency
                cursor.isNull(offset + 19) ? null :cursor.getLong(offset + 19), // objectIndex
                cursor.isNull(offset + 20) ? null :cursor.getString(offset + 20), // unitPriceDisplay
                cursor.isNull(offset + 21) ? null :cursor.getString(offset + 21), // totalAvailableDisplay
                cursor.isNull(offset + 22) ? null :cursor.getString(offset + 22), // upDateDate
                cursor.isNull(offset + 23) ? null :cursor.getString(offset+23)// upDateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Inventory entity, int offset) {
        // This fills an existing entity in place, writing every field. A NULL column sets the
        // field to null rather than keeping its old value, so the entity ends up mirroring the row
        // exactly.
        entity.setItemId(cursor.isNull(offset + 0) ? null :cursor.getLong(offset + 0));
        entity.setItemCode(cursor.isNull(offset + 1) ? null :cursor.getString(offset + 1));
        entity.setItemName(cursor.isNull(offset + 2) ? null :cursor.getString(offset + 2));
        entity.setSalesItem(cursor.isNull(offset + 3) ? null :cursor.getString(offset + 3));
        entity.setManufacturer(cursor.isNull(offset + 4) ? null :cursor.getString(offset + 4));
        entity.setManufacturerName(cursor.isNull(offset + 5) ? null :cursor.getString(offset + 5));
        entity.setQuantityOnStock(cursor.isNull(offset + 6) ? null :cursor.getString(offset + 6));
        entity.setUserText(cursor.isNull(offset + 7) ? null :cursor.getString(offset + 7));
        // Like the constructor path, this uses no null check because the column is NOT NULL.
        entity.setShipTypeId(cursor.getLong(offset + 8));
        entity.setSalesUnit(cursor.isNull(offset + 9) ? null :cursor.getString(offset + 9));
        entity.setSalesItemsPerUnit(cursor.isNull(offset + 10) ? null :cursor.getString(offset + 10));
        entity.setUomGroupName(cursor.isNull(offset + 11) ? null :cursor.getString(offset + 11));
        entity.setItemsGroupName(cursor.isNull(offset + 12) ? null :cursor.getString(offset + 12));
        entity.setItemsGroupCode(cursor.isNull(offset + 13) ? null :cursor.getString(offset + 13));
        entity.setSalesVATGroup(cursor.isNull(offset + 14) ? null :cursor.getString(offset + 14));
        entity.setArTaxCode(cursor.isNull(offset + 15) ? null :cursor.getString(offset + 15));
        entity.setAvailableQuantity(cursor.isNull(offset + 16) ? null :cursor.getString(offset + 16));
        entity.setBasePrice(cursor.isNull(offset + 17) ? null :cursor.getString(offset + 17));
        entity.setBasePriceCurrency(cursor.isNull(offset + 18) ? null :cursor.getString(offset + 18));
        entity.setObjectIndex(cursor.isNull(offset + 19) ? null :cursor.getLong(offset + 19));
        entity.setUnitPriceDisplay(cursor.isNull(offset + 20) ? null :cursor.getString(offset + 20));
        entity.setTotalAvailableDisplay(cursor.isNull(offset + 21) ? null :cursor.getString(offset +21));
        entity.setUpDateDate(cursor.isNull(offset + 22) ? null :cursor.getString(offset + 22));
        entity.setUpDateTime(cursor.isNull(offset + 23) ? null :cursor.getString(offset+ 23));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Inventory entity, long rowId) {
        // rowId is the id SQLite produced for the inserted row. "_id" is an INTEGER PRIMARY KEY,
        // so that id is the stored key. With AUTOINCREMENT, if the highest id ever used is 41, the
        // next insert that has a null itemId gets 42, even if row 41 was deleted.
        entity.setItemId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Inventory entity) {
        // Both a null entity and an entity that was never saved (itemId still null) give a null
        // key.
        if (entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Inventory entity) {
        // This is true once itemId has been set, either by the caller before insert or by
        // updateKeyAfterInsert after it.
        return entity.getItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that stored Inventory rows may be changed in place, so
        // greenDAO's update operations are available for this entity.
        return true;
    }
}
