/*
 * Holds one inventory item both as a local database row and as an API object. Fields tagged with
 * ApiProperty are filled from JSON in deserializeFromJSON, which then binds the user-defined
 * fields through init and derives display strings through populateVariables. Prices, warehouse
 * rows and user-defined fields are child lists that load lazily through the attached DAO session
 * and stay cached until reset. The shipping type is a to-one relation cached against shipTypeId.
 * save writes the item row and then each child stamped with itemId. __setDaoSession must run
 * before any lazy getter, delete, refresh or update, or those throw DaoException.
 */
package b1.mobile.mbo.inventory;

import android.text.TextUtils;

import b1.mobile.dao.greendao.InventoryDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.resources2.StringIds;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

/**
 * Entity mapped to table OITM.
 */
public class Inventory extends BaseBusinessObject {

    /**
     * Returned by getTableName and used by the constructors to derive objectIndex.
     */
    public static final String TABLE_NAME = "OITM";
    public static final String BROADCAST_CHANGE_TAG = "inventory-changes";
    public static final String BROADCAST_STATUSUPDATE_TAG = "inventory-status-change";

    /**
     * Object-type index from BusinessObjectDefaults.toObjectIndex(TABLE_NAME); getUdfs pairs it
     * with itemId to query the user-defined fields.
     */
    public Long objectIndex;
    /**
     * Local row key; saveItem copies it onto each ItemPrice and ItemWarehouse, and the lazy child
     * loads use it as the lookup key.
     */
    public Long itemId;

    @BaseApi.ApiProperty("ItemCode")
    public String itemCode;
    @BaseApi.ApiProperty("User_Text")
    public String userText;

    /**
     * Key of the shipping type; getShippingType reloads whenever this differs from the last
     * resolved key.
     */
    public long shipTypeId;

    /**
     * Null means not yet loaded, so getItemPrices queries by itemId; an empty list is returned as
     * is with no query.
     */
    @BaseApi.ApiProperty("ItemPrices")
    public List<ItemPrice> itemPrices;

    @BaseApi.ApiProperty("ItemWarehouseInfoCollection")
    public List<ItemWarehouse> itemWarehouses;

    @BaseApi.ApiProperty("ShippingType")
    public ShippingType shippingType;

    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    @BaseApi.ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * Built by populateUnitPriceDisplay from the first price entry, or passed in directly by the
     * full constructor.
     */
    public String unitPriceDisplay;
    /**
     * Built by populateTotalAvailableDisplay as in stock plus ordered minus committed, summed over
     * all warehouse rows.
     */
    public String totalAvailableDisplay;
    public String basePriceDisplayForRec;
    public String quantityOnStockDisplay;
    public String salesItemsPerUnitDisplay;
    public String orderByValue;

    @BaseApi.ApiProperty("ItemName")
    public String itemName;
    @BaseApi.ApiProperty("SalesItem")
    public String salesItem;
    @BaseApi.ApiProperty("Manufacturer")
    public String manufacturer;
    @BaseApi.ApiProperty("ManuName")
    public String manufacturerName;
    @BaseApi.ApiProperty("QuantityOnStock")
    public String quantityOnStock;
    @BaseApi.ApiProperty("SalesUnit")
    public String salesUnit;
    @BaseApi.ApiProperty("SalesItemsPerUnit")
    public String salesItemsPerUnit;
    @BaseApi.ApiProperty("UoMGroupName")
    public String uomGroupName;
    @BaseApi.ApiProperty("ItemsGroupName")
    public String itemsGroupName;
    @BaseApi.ApiProperty("ItemsGroupCode")
    public String itemsGroupCode;
    @BaseApi.ApiProperty("SalesVATGroup")
    public String salesVATGroup;
    @BaseApi.ApiProperty("ArTaxCode")
    public String arTaxCode;

    @BaseApi.ApiProperty("AvailableQuantity")
    public String availableQuantity;
    /**
     * Raw price text as received; populateBasePriceDisplayForRec formats it together with
     * basePriceCurrency.
     */
    @BaseApi.ApiProperty("Price")
    public String basePrice;
    @BaseApi.ApiProperty("Currency")
    public String basePriceCurrency;

    @BaseApi.ApiProperty("UpdateDate")
    public String upDateDate;

    @BaseApi.ApiProperty("UpdateTime")
    public String upDateTime;

    /**
     * Starts with an empty price list, so getItemPrices on this object returns that list instead
     * of querying the DAO session.
     */
    public Inventory() {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        itemPrices = new ArrayList<>();
    }

    /**
     * Enough for lookups, because queryStatement and getKeyValue need only itemCode; itemPrices
     * stays null, so getItemPrices will query.
     */
    public Inventory(String inItemCode) {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        itemCode = inItemCode;

    }

    /**
     * Row-loading constructor: it takes objectIndex as given instead of deriving it, and it leaves
     * every child list null so each one loads lazily on first access.
     */
    public Inventory(Long itemId, String itemCode, String itemName,
                     String salesItem, String manufacturer, String manufacturerName,
                     String quantityOnStock, String userText, long shippingTypeId, String salesUnit, String salesItemsPerUnit,
                     String uomGroupName, String itemsGroupName, String itemsGroupCode,
                     String salesVATGroup, String arTaxCode, String availableQuantity, String basePrice,
                     String basePriceCurrency, Long objectIndex, String unitPriceDisplay, String totalAvailableDisplay,
                     String upDateDate, String upDateTime) {

        this.itemId = itemId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.salesItem = salesItem;
        this.manufacturer = manufacturer;
        this.manufacturerName = manufacturerName;
        this.quantityOnStock = quantityOnStock;
        this.userText = userText;
        this.shipTypeId = shippingTypeId;
        this.salesUnit = salesUnit;
        this.salesItemsPerUnit = salesItemsPerUnit;
        this.uomGroupName = uomGroupName;
        this.itemsGroupName = itemsGroupName;
        this.itemsGroupCode = itemsGroupCode;
        this.salesVATGroup = salesVATGroup;
        this.arTaxCode = arTaxCode;
        this.availableQuantity = availableQuantity;
        this.basePrice = basePrice;
        this.basePriceCurrency = basePriceCurrency;
        this.objectIndex = objectIndex;
        this.unitPriceDisplay = unitPriceDisplay;
        this.totalAvailableDisplay = totalAvailableDisplay;
        this.upDateDate = upDateDate;
        this.upDateTime = upDateTime;
    }

    private void populateBasePriceDisplayForRec() {
        // Example: basePrice "12.5" with currency "EUR" gives formatDecimal("12.5") + " EUR"; a
        // null currency leaves a trailing space, and a null price gives an empty string.
        basePriceDisplayForRec = basePrice != null ? StringUtils.formatDecimal(basePrice) + " " + (basePriceCurrency != null ? basePriceCurrency : "") : "";
    }

    private void populateTotalAvailableDisplay() {
        // Null or empty strings count as zero. A non-numeric value reaches Double.parseDouble and
        // throws NumberFormatException out of this method.
        double inStock = 0;
        double ordered = 0;
        double committed = 0;
        // With a null warehouse list the totals stay zero and the display becomes "0.0".
        if (itemWarehouses != null) {
            for (ItemWarehouse warehouse : itemWarehouses) {
                if (!TextUtils.isEmpty(warehouse.inStock)) {
                    inStock += Double.parseDouble(warehouse.inStock);
                }
                if (!TextUtils.isEmpty(warehouse.ordered)) {
                    ordered += Double.parseDouble(warehouse.ordered);
                }
                if (!TextUtils.isEmpty(warehouse.commited)) {
                    committed += Double.parseDouble(warehouse.commited);
                }
            }
        }
        // Example: stocks 10 and 5, ordered 2, committed 3 give 10 + 5 + 2 - 3 = 14, shown as
        // "14.0".
        totalAvailableDisplay = Double.toString(inStock + ordered - committed);
    }

    private void populateUnitPriceDisplay() {
        String unitPriceOut = "";
        // Uses only the first entry, whatever its price list is. A null or empty list, a null
        // first entry or a null price leaves the display empty.
        if (itemPrices != null && itemPrices.size() > 0) {
            ItemPrice itemPrice = itemPrices.get(0);
            if (itemPrice != null) {
                if (itemPrice.price != null) {
                    unitPriceOut = StringUtils.formatDecimal(itemPrice.price)
                            + " " + (itemPrice.currency != null ? itemPrice.currency : "");
                }
            }
        }
        unitPriceDisplay = unitPriceOut;
    }

    @Override
    public void save() {
        // The base class stores the item row first, then saveItem stores the children.
        super.save();
        saveItem(this);
    }

    /**
     * Reads the children through getItemPrices and getItemWarehouses, so a null list is queried
     * first and a detached object throws DaoException. Each child gets the passed item's itemId
     * before it is saved, which keeps it linked to the row.
     */
    public void saveItem(Inventory Inventory) {
        for (ItemPrice itemPrice : Inventory.getItemPrices()) {
            itemPrice.itemId = Inventory.itemId;
            itemPrice.save();
        }
        for (ItemWarehouse itemWarehouse : Inventory.getItemWarehouses()) {
            itemWarehouse.itemId = Inventory.itemId;
            itemWarehouse.save();
        }
        // User-defined fields are saved only when the passed item has a non-null list.
        if (Inventory.udfs != null) {
            saveUDF(udfs, itemId);
        }

    }

    /**
     * Writes only the item row and leaves prices, warehouses and user-defined fields as stored.
     */
    public void saveItemOnly() {
        super.save();
    }

    @Override
    public String queryStatement() {
        // Quotes are doubled so the item code stays inside the SQL string literal
        String escapedItemCode = itemCode != null ? itemCode.replace("'", "''") : null;
        // The column name comes from the generated DAO properties. Example: code O'Hara becomes
        // <column> = 'O''Hara'. A null code is formatted as the text null inside the quotes.
        return String.format("%s = '%s'", InventoryDao.Properties.itemCode.columnName, escapedItemCode);
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getItemDescription() {
        // Prefers the code and falls back to the name only when the code is null or empty.
        if (!TextUtils.isEmpty(itemCode)) {
            return itemCode;
        }
        return itemName;
    }

    /**
     * A single query lets one object being initialized should be fine.
     */
    public List<ItemPrice> getItemPrices() {
        if (itemPrices == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. If two threads load at once, only the first result
            // assigned is kept, so every caller gets the same list instance.
            List<ItemPrice> itemPricesNew = daoSession.getItemPriceDao().queryByItemId(itemId);
            synchronized (this) {
                if (itemPrices == null) {
                    itemPrices = itemPricesNew;
                }
            }
        }
        return itemPrices;
    }

    public void resetItemPrices() {
        synchronized (this) {
            // The next getItemPrices call queries the DAO session again.
            itemPrices = null;
        }

    }

    /**
     * A single query lets one object being initialized should be fine.
     */
    public List<ItemWarehouse> getItemWarehouses() {
        if (itemWarehouses == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Follows the same lazy, lock-checked pattern as getItemPrices, keyed by itemId.
            List<ItemWarehouse> itemWarehousesNew = daoSession.getItemWarehouseDao().queryByItemId(itemId);
            synchronized (this) {
                if (itemWarehouses == null) {
                    itemWarehouses = itemWarehousesNew;
                }
            }
        }
        return itemWarehouses;
    }

    public void resetItemWarehouses() {
        synchronized (this) {
            // The next getItemWarehouses call queries again.
            itemWarehouses = null;
        }

    }

    /**
     * Builds a synthetic warehouse row, labelled with the localized ALL string, that holds the raw
     * sums; committed is not subtracted here. It reads the field directly, so no lazy load
     * happens.
     */
    public ItemWarehouse getAllItemWarehouse() {
        double inStock = 0, ordered = 0, committed = 0;

        for (ItemWarehouse itemWarehouse : itemWarehouses) {
            // Each value is parsed in its own try, so a bad number is logged and only that value
            // adds nothing. Null counts as zero, while an empty string reaches parseDouble and is
            // logged.
            try {
                inStock += itemWarehouse.inStock != null ? Double.parseDouble(itemWarehouse.inStock) : 0;
            } catch (NumberFormatException e) {
                AppLogger.error(e, e.getMessage());
            }
            try {
                ordered += itemWarehouse.ordered != null ? Double.parseDouble(itemWarehouse.ordered) : 0;
            } catch (NumberFormatException e) {
                AppLogger.error(e, e.getMessage());
            }
            try {
                committed += itemWarehouse.commited != null ? Double.parseDouble(itemWarehouse.commited) : 0;
            } catch (NumberFormatException e) {
                AppLogger.error(e, e.getMessage());
            }
        }

        ItemWarehouse inventorys = new ItemWarehouse();
        inventorys.warehouseName = ResourceUtil.getStringById(StringIds.ALL);
        inventorys.inStock = Double.toString(inStock);
        inventorys.ordered = Double.toString(ordered);
        inventorys.commited = Double.toString(committed);
        return inventorys;

    }

    public String getCurrency() {
        String currency = "";
        // Reads the field directly without lazy loading. The entry whose priceList equals "1" is
        // chosen, a later match overwrites an earlier one, and no match gives an empty string.
        for (ItemPrice itemPrice : itemPrices) {
            if (itemPrice.priceList.equals("1")) {
                currency = itemPrice.currency;
            }
        }
        return currency;
    }

    public String getUnitPrice() {
        String price = "";
        // Same selection as getCurrency, but returns the formatted price.
        for (ItemPrice itemPrice : itemPrices) {
            if (itemPrice.priceList.equals("1")) {
                price = StringUtils.formatDecimal(itemPrice.price);
            }
        }
        return price;
    }

    public String getImageURL() {
        // Example: code A100 gives <service URL>ItemImages?$key=A100; the code is appended exactly
        // as stored.
        return BaseApi.getServiceUrl() + "ItemImages" + "?$key=" + itemCode;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public Long getItemId() {
        return itemId;
    }

    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Looked up by both objectIndex and itemId, so an object needs both set before this
            // load.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryByObjectAndItem(objectIndex, itemId);
            synchronized (this) {
                if (udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    public void resetUdfs() {
        synchronized (this) {
            // The next getUdfs call queries again.
            udfs = null;
        }
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBasePriceCurrency() {
        return basePriceCurrency;
    }

    public String getUpDateTimeStr() {
        String dateTing;
        // Examples: a date and a time give "date time"; a date alone gets " 00:00:00" appended;
        // with no date the fixed zero stamp is returned even if a time is set.
        if (!TextUtils.isEmpty(upDateDate)) {
            if (!TextUtils.isEmpty(upDateTime)) {
                dateTing = upDateDate + " " + upDateTime;
            } else {
                dateTing = upDateDate+" 00:00:00";
            }
        } else {
            dateTing = "0000-00-00 00:00:00";
        }
        return dateTing;
    }


    public boolean checkIsSalesItem() {
        // True only for the exact text "tYES". salesItem must be non-null when this is called.
        return salesItem.equals( "tYES" );
    }


    @Override
    public void copyFrom(BaseBusinessObject inBaseObj) {
        // Base fields are copied first. Sources of any other type get only that base copy.
        super.copyFrom(inBaseObj);

        if (inBaseObj instanceof Inventory) {

            Inventory fromInventory = (Inventory) inBaseObj;

            itemId = fromInventory.itemId;
            itemCode = fromInventory.itemCode;
            itemName = fromInventory.itemName;
            salesItem = fromInventory.salesItem;
            manufacturer = fromInventory.manufacturer;
            manufacturerName = fromInventory.manufacturerName;
            quantityOnStock = fromInventory.quantityOnStock;
            userText = fromInventory.userText;
            shipTypeId = fromInventory.shipTypeId;
            salesUnit = fromInventory.salesUnit;
            salesItemsPerUnit = fromInventory.salesItemsPerUnit;
            uomGroupName = fromInventory.uomGroupName;
            itemsGroupName = fromInventory.itemsGroupName;
            itemsGroupCode = fromInventory.itemsGroupCode;
            salesVATGroup = fromInventory.salesVATGroup;
            availableQuantity = fromInventory.availableQuantity;
            basePrice = fromInventory.basePrice;
            basePriceCurrency = fromInventory.basePriceCurrency;

            // copy udfs
            this.udfs = new ArrayList<>();
            BusinessObjectDefaults.copyList(this.udfs, fromInventory.getUdfs());

            // copy itemPrices
            List<ItemPrice> fromItemPrices = fromInventory.getItemPrices();
            // A null or empty source list leaves this object's prices unchanged instead of
            // clearing them. Otherwise an existing list is refilled with the same ItemPrice
            // references.
            if (fromItemPrices != null && !fromItemPrices.isEmpty()) {
                if (this.itemPrices != null) {
                    this.itemPrices.clear();
                    this.itemPrices.addAll(fromItemPrices);
                } else {
                    this.itemPrices = new ArrayList<ItemPrice>(fromItemPrices);
                }
            }

            // copy ItemWarehouses
            List<ItemWarehouse> fromItemWarehouses = fromInventory.getItemWarehouses();
            // Same rule as the prices: an empty source keeps the current warehouse rows.
            if (fromItemWarehouses != null && !fromItemWarehouses.isEmpty()) {
                if (this.itemWarehouses != null) {
                    this.itemWarehouses.clear();
                    this.itemWarehouses.addAll(fromItemWarehouses);
                } else {
                    this.itemWarehouses = new ArrayList<ItemWarehouse>(fromItemWarehouses);
                }
            }

            // Rebuilds the display strings from the copied prices, warehouses and quantities.
            this.populateVariables();
        }
    }

    @Override
    public void deserializeFromJSON(Object obj) throws JSONException {
        // Order matters here. The base class fills the annotated fields from JSON, init binds the
        // parsed user-defined fields, and only then are the display strings derived from the new
        // prices and warehouses.
        super.deserializeFromJSON(obj);

        this.init();

        this.populateVariables();

    }
    /**
     * Binds the user-defined fields to this object.
     */
    public void init() {
        // Hands the current udfs list and this owner to BusinessObjectDefaults; the list may be
        // whatever the JSON produced.
        BusinessObjectDefaults.initUdfs(this.udfs, this);
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // Returns the field as is, without the lazy load that getUdfs performs.
        return udfs;
    }

    /**
     * Call again after prices, warehouses, base price or quantities change, because the display
     * fields are not updated on their own.
     */
    public void populateVariables() {
        populateTotalAvailableDisplay();
        populateUnitPriceDisplay();
        populateBasePriceDisplayForRec();

        // display format
        if (this.quantityOnStock != null) {
            this.quantityOnStockDisplay = StringUtils.formatQuantity(quantityOnStock);
        }
        if (this.salesItemsPerUnit != null) {
            this.salesItemsPerUnitDisplay = StringUtils.formatQuantity(salesItemsPerUnit);
        }
    }

    public ShippingType getShippingType() {
        long __key = shipTypeId;
        // Loads again whenever shipTypeId no longer matches the resolved key, so a change made
        // through setShipTypeId is picked up on the next call. The load gives null if no row has
        // that key.
        if (shippingType__resolvedKey == null || !shippingType__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShippingType shippingTypeNew = daoSession.getShippingTypeDao().load(__key);
            synchronized (this) {
                shippingType = shippingTypeNew;
                shippingType__resolvedKey = __key;
            }
        }
        return shippingType;
    }

    public void setShippingType(ShippingType shippingType) {
        // Null is rejected with DaoException. The lock updates the object, its key and the
        // resolved key together, so getShippingType does not reload afterwards.
        if (shippingType == null) {
            throw new DaoException("To-one property 'shipTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.shippingType = shippingType;
            shipTypeId = shippingType.getId();
            shippingType__resolvedKey = shipTypeId;
        }
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSalesItem(String salesItem) {
        this.salesItem = salesItem;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setQuantityOnStock(String quantityOnStock) {
        this.quantityOnStock = quantityOnStock;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSalesItemsPerUnit(String salesItemsPerUnit) {
        this.salesItemsPerUnit = salesItemsPerUnit;
    }

    public void setUomGroupName(String uomGroupName) {
        this.uomGroupName = uomGroupName;
    }

    public void setItemsGroupName(String itemsGroupName) {
        this.itemsGroupName = itemsGroupName;
    }

    public void setItemsGroupCode(String itemsGroupCode) {
        this.itemsGroupCode = itemsGroupCode;
    }

    public void setSalesVATGroup(String salesVATGroup) {
        this.salesVATGroup = salesVATGroup;
    }

    public void setArTaxCode(String arTaxCode) {
        this.arTaxCode = arTaxCode;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setBasePriceCurrency(String basePriceCurrency) {
        this.basePriceCurrency = basePriceCurrency;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setUnitPriceDisplay(String unitPriceDisplay) {
        this.unitPriceDisplay = unitPriceDisplay;
    }

    public void setTotalAvailableDisplay(String totalAvailableDisplay) {
        this.totalAvailableDisplay = totalAvailableDisplay;
    }

    public void setUpDateDate(String upDateDate) {
        this.upDateDate = upDateDate;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }

    public String getUserText() {
        return userText;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSalesItem() {
        return salesItem;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getQuantityOnStock() {
        return quantityOnStock;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public String getSalesItemsPerUnit() {
        return salesItemsPerUnit;
    }

    public String getUomGroupName() {
        return uomGroupName;
    }

    public String getItemsGroupName() {
        return itemsGroupName;
    }

    public String getItemsGroupCode() {
        return itemsGroupCode;
    }

    public String getSalesVATGroup() {
        return salesVATGroup;
    }

    public String getArTaxCode() {
        return arTaxCode;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getUnitPriceDisplay() {
        return unitPriceDisplay;
    }

    public String getTotalAvailableDisplay() {
        return totalAvailableDisplay;
    }

    public String getUpDateDate() {
        return upDateDate;
    }

    public String getUpDateTime() {
        return upDateTime;
    }

    @Override
    public String getKeyValue() {
        // The item code identifies the object, the same value queryStatement matches on.
        return itemCode;
    }

    public long getShipTypeId() {
        return shipTypeId;
    }

    public void setShipTypeId(long shipTypeId) {
        this.shipTypeId = shipTypeId;
    }

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient InventoryDao myDao;
    /**
     * Key of the shipping type now held in shippingType; it stays null until the first resolve or
     * set.
     */
    private transient Long shippingType__resolvedKey;

    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches both the session and the DAO, after which lazy loads, delete,
        // refresh and update throw.
        myDao = daoSession != null ? daoSession.getInventoryDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this item's row only; the child rows are not touched here.
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from its database row.
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the existing row.
        myDao.update(this);
    }

}
