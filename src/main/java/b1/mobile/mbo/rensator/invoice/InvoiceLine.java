/*
 * Holds one line of an invoice document as a persisted entity, with its values kept as strings and
 * tied to remote API property names through @ApiProperty. Most accessors read or write one field
 * to fulfil the DocumentLine contract. A MobileDaoSession handed in through __setDaoSession
 * attaches the line to local storage. delete, refresh and update then go through the
 * InvoiceLineDao taken from that session, and user-defined fields are loaded lazily from it by
 * objectIndex and id. Until a session is set, those operations throw DaoException, and
 * getItemTypeDisplay turns the item type code into a localized label.
 */
package b1.mobile.mbo.rensator.invoice;

import b1.mobile.dao.greendao.InvoiceLineDao;
import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.NetworkUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.resources2.StringIds;

public class InvoiceLine extends DocumentLine {

    /**
     * Table code returned by getTableName and passed to BusinessObjectDefaults.toObjectIndex in
     * the no-argument constructor, so every line built that way carries the same objectIndex.
     */
    public static final String TABLE_NAME = "INV1";
    /**
     * Item type codes that getItemTypeDisplay matches exactly and case-sensitively against
     * itemType; any other value gets an empty label.
     */
    public static final String IT_ITEMS = "itItems";
    public static final String IT_LABOR = "itLabor";
    public static final String IT_TRAVEL = "itTravel";
    public static final String IT_FIXED_ASSETS = "itFixedAssets";

    public Long objectIndex;

    /**
     * Local key of the row; together with objectIndex it selects which user-defined fields belong
     * to this line.
     */
    public Long id;
    /**
     * Key of the owning document; like id it carries no API mapping.
     */
    public Long docEntry;
    @ApiProperty(value = "LineNum")
    public String lineNum;
    @ApiProperty(value = "ItemCode")
    public String itemCode;
    @ApiProperty(value = "ItemDescription")
    public String itemDescription;
    @ApiProperty(value = "ItemType")
    public String itemType;
    @ApiProperty(value = "Price")
    public String price;
    @ApiProperty(value = "Quantity")
    public String quantity;
    @ApiProperty(value = "UnitsOfMeasurment")
    public String unitsOfMeasurment;
    @ApiProperty(value = "UnitPrice")
    public String unitPrice;
    @ApiProperty(value = "PriceAfterVAT")
    public String priceAfterVAT;
    @ApiProperty(value = "WarehouseCode")
    public String warehouseCode;
    @ApiProperty(value = "WarehouseName")
    public String warehouseName;
    @ApiProperty(value = "TaxCode")
    public String taxCode;
    @ApiProperty(value = "TaxOnly")
    public String taxOnly;
    @ApiProperty(value = "DiscountPercent")
    public String discountPercent;
    @ApiProperty(value = "ProjectCode")
    public String projectCode;
    @ApiProperty(value = "ProjectName")
    public String projectName;
    @ApiProperty(value = "ShipDate")
    public String shipDate;
    @ApiProperty(value = "Currency")
    public String currency;
    @ApiProperty(value = "VatGroup")
    public String vatGroup;
    @ApiProperty(value = "CostingCode")
    public String costingCode;
    @ApiProperty(value = "CostingCode2")
    public String costingCode2;
    @ApiProperty(value = "CostingCode3")
    public String costingCode3;
    @ApiProperty(value = "CostingCode4")
    public String costingCode4;
    @ApiProperty(value = "CostingCode5")
    public String costingCode5;
    @ApiProperty(value = "RemainingOpenQuantity")
    public String remainingOpenQuantity;
    @ApiProperty(value = "LineTotal" , readOnly = true)
    public String lineTotal;
    @ApiProperty(value = "MeasureUnit")
    public String measureUnit;
    @ApiProperty(value = "LineType")
    public String lineType;

    @ApiProperty(value = "BaseEntry")
    public String baseEntry;
    @ApiProperty(value = "BaseType")
    public String baseType;
    @ApiProperty(value = "BaseLine")
    public String baseLine;
    @ApiProperty(value = "RowTotalFC" , readOnly = true)
    public String rowTotalFC;
    @ApiProperty(value = "RowTotalSC" , readOnly = true)
    public String rowTotalSC;
    @ApiProperty(value = "LineTotalVL" , readOnly = true)
    public String lineTotalVL;
    @ApiProperty(value = "DocCurrency")
    public String docCurrency;
    @ApiProperty(value = "GrossPrice" , readOnly = true)
    public String grossPrice;
    @ApiProperty(value = "GrossTotal" , readOnly = true)
    public String grossTotal;
    @ApiProperty(value = "GrossTotalFC" , readOnly = true)
    public String grossTotalFC;
    @ApiProperty(value = "GrossTotalSC" , readOnly = true)
    public String grossTotalSC;

    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    /**
     * Cache of user-defined fields; null means not yet loaded, which getUdfs takes as the signal
     * to query the session, and resetUdfs sets it back to null.
     */
    @ApiProperty(value = "UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Being transient, the session is skipped by Java serialization, so a deserialized line stays
     * detached until __setDaoSession is called again.
     */
    private transient MobileDaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient b1.mobile.dao.greendao.InvoiceLineDao myDao;

    /**
     * Derives objectIndex from TABLE_NAME so a newly built line can later find its user-defined
     * fields; every other field starts null.
     */
    public InvoiceLine() {
        this.objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
    }

    /**
     * Assigns each value positionally and takes objectIndex from the caller instead of deriving
     * it. The parameter order differs from the field declaration order, so a caller must follow
     * this signature and not the field list. udfs and the session are left unset, so user-defined
     * fields load lazily once a session is attached.
     */
    public InvoiceLine(Long id, Long docEntry, String itemCode, String itemType, String taxOnly, String discountPercent, String warehouseCode, String quantity, String priceAfterVAT, String vatGroup, String taxCode, String unitPrice, String lineNum, String lineType, String remainingOpenQuantity, String lineTotal, String rowTotalFC, String rowTotalSC, String currency, String itemDescription, String shipDate, String unitsOfMeasurment, String price, String costingCode, String costingCode2, String costingCode3, String costingCode4, String costingCode5, String measureUnit, String projectCode, String baseEntry, String baseType, String baseLine, String projectName, String warehouseName, String lineTotalVL, String docCurrency, Long objectIndex, String grossPrice, String grossTotal, String grossTotalFC, String grossTotalSC) {
        Long initialIndex = BusinessObjectDefaults.initialIndex;
        this.id = id;
        this.docEntry = docEntry;
        this.itemCode = itemCode;
        this.itemType = itemType;
        this.taxOnly = taxOnly;
        this.discountPercent = discountPercent;
        this.warehouseCode = warehouseCode;
        this.quantity = quantity;
        this.priceAfterVAT = priceAfterVAT;
        this.vatGroup = vatGroup;
        this.taxCode = taxCode;
        this.unitPrice = unitPrice;
        this.lineNum = lineNum;
        this.lineType = lineType;
        this.remainingOpenQuantity = remainingOpenQuantity;
        this.lineTotal = lineTotal;
        this.rowTotalFC = rowTotalFC;
        this.rowTotalSC = rowTotalSC;
        this.currency = currency;
        this.itemDescription = itemDescription;
        this.shipDate = shipDate;
        this.unitsOfMeasurment = unitsOfMeasurment;
        this.price = price;
        this.costingCode = costingCode;
        this.costingCode2 = costingCode2;
        this.costingCode3 = costingCode3;
        this.costingCode4 = costingCode4;
        this.costingCode5 = costingCode5;
        this.measureUnit = measureUnit;
        this.projectCode = projectCode;
        this.baseEntry = baseEntry;
        this.baseType = baseType;
        this.baseLine = baseLine;
        this.projectName = projectName;
        this.warehouseName = warehouseName;
        this.lineTotalVL = lineTotalVL;
        this.docCurrency = docCurrency;
        this.objectIndex = objectIndex;
        this.grossPrice = grossPrice;
        this.grossTotal = grossTotal;
        this.grossTotalFC = grossTotalFC;
        this.grossTotalSC = grossTotalSC;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        // Kept for the lazy user-defined field load in getUdfs.
        this.daoSession = daoSession;
        // Passing null detaches the line: myDao becomes null, and delete, refresh and update then
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getInvoiceLineDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject other) {
        // The cast throws ClassCastException when other is not an InvoiceLine.
        InvoiceLine entity = (InvoiceLine) other;
        // Shares the other line's session so getUdfs on this line can load fields through it.
        this.daoSession = entity.daoSession;
        super.copyFrom(entity);
    }

    /**
     * Delete this object from the database
     */
    public void delete() {
        // Same guard as refresh and update: the DAO exists only after __setDaoSession received a
        // non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public String getBaseEntry() {
        return baseEntry;
    }

    @Override
    public String getBaseLine() {
        return baseLine;
    }

    @Override
    public String getBaseType() {
        return baseType;
    }

    @Override
    public String getCostingCode() {
        return costingCode;
    }

    @Override
    public String getCostingCode2() {
        return costingCode2;
    }

    @Override
    public String getCostingCode3() {
        return costingCode3;
    }

    @Override
    public String getCostingCode4() {
        return costingCode4;
    }

    @Override
    public String getCostingCode5() {
        return costingCode5;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public String getDocCurrency() {
        return docCurrency;
    }

    public Long getDocEntry() {
        return docEntry;
    }

    @Override
    public String getGrossPrice() {
        return grossPrice;
    }

    @Override
    public String getGrossTotal() {
        return grossTotal;
    }

    @Override
    public String getGrossTotalFC() {
        return grossTotalFC;
    }

    @Override
    public String getGrossTotalSC() {
        return grossTotalSC;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getItemDescription() {
        return itemDescription;
    }

    /**
     * Returns the raw code, which is "" rather than null after getItemTypeDisplay has run on a
     * null type.
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Maps the stored item type code to a localized label through ResourceUtil. Example: "itLabor"
     * yields the string for StringIds.ITEM_TYPE_LABOR, while "itService" or an empty code yields
     * "".
     */
    public String getItemTypeDisplay() {
        // A null type is replaced in the field itself by "", so getItemType returns "" afterwards;
        // this also lets the equals calls below run without a null check.
        if (this.itemType == null) {
            this.itemType = "";
        }

        int resId;
        if (this.itemType.equals(IT_ITEMS)) {
            resId = StringIds.ITEM_TYPE_ITEM;
        } else if (this.itemType.equals(IT_LABOR)) {
            resId = StringIds.ITEM_TYPE_LABOR;
        } else if (this.itemType.equals(IT_TRAVEL)) {
            resId = StringIds.ITEM_TYPE_TRAVEL;
        } else if (this.itemType.equals(IT_FIXED_ASSETS)) {
            resId = StringIds.ITEM_TYPE_FIXED_ASSETS;
        } else {
            // Unknown codes return early, so no resource lookup happens for them.
            return "";
        }
        return ResourceUtil.getStringById(resId);
    }

    @Override
    public String getLineNum() {
        return lineNum;
    }

    @Override
    public String getLineTotal() {
        return lineTotal;
    }

    @Override
    public String getLineTotalVL() {
        return lineTotalVL;
    }

    @Override
    public String getLineType() {
        return lineType;
    }

    @Override
    public String getMeasureUnit() {
        return measureUnit;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getPriceAfterVAT() {
        return priceAfterVAT;
    }

    @Override
    public String getProjectCode() {
        return projectCode;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public String getRemainingOpenQuantity() {
        return remainingOpenQuantity;
    }

    @Override
    public String getRowTotalFC() {
        return rowTotalFC;
    }

    @Override
    public String getRowTotalSC() {
        return rowTotalSC;
    }

    @Override
    public String getShipDate() {
        return shipDate;
    }

    @Override
    public String getTableName() {
        // Always the INV1 constant, the same code that the no-argument constructor uses for
        // objectIndex.
        return InvoiceLine.TABLE_NAME;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public String getTaxOnly() {
        return taxOnly;
    }

    @Override
    public List<UserFieldsMD> getUdfs() {
        // Double-checked lazy load: the query runs outside the lock, then inside it only a thread
        // that still finds the field null stores its list, so a slower concurrent loader's result
        // is dropped.
        if (udfs == null) {
            // Loading needs an attached session, so a detached line with no cached fields throws
            // DaoException here, while one whose fields were set directly still returns them.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Example: a line with the INV1 objectIndex and id 42 gets the user-defined fields
            // stored under that pair.
            List<UserFieldsMD> newUdfs = daoSession.getUserFieldsMdDao().findUdfs(objectIndex, id);
            synchronized (this) {
                if (udfs == null) {
                    udfs = newUdfs;
                }
            }
        }
        return udfs;
    }

    @Override
    public String getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String getUnitsOfMeasurment() {
        return unitsOfMeasurment;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // In offline mode the cached list is returned as it is, null included, without touching
        // the session, so no DaoException can arise; online it defers to getUdfs and its lazy
        // load.
        if (NetworkUtils.isOfflineMode()) {
            return udfs;
        } else {
            return getUdfs();
        }
    }

    @Override
    public String getVatGroup() {
        return vatGroup;
    }

    @Override
    public String getWarehouseCode() {
        return warehouseCode;
    }

    @Override
    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Re-reads values from the database, so changes are lost.
     */
    public void refresh() {
        // Detached lines throw before the DAO is touched, as in delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Clears the cached user-defined fields so they are reloaded on next access.
     */
    public synchronized void resetUdfs() {
        // Synchronized on the same monitor as the store in getUdfs, so a reset cannot interleave
        // with that guarded assignment; the next getUdfs or online getUserFieldsMD call queries
        // again.
        udfs = null;
    }

    @Override
    public void setBaseEntry(String baseEntry) {
        this.baseEntry = baseEntry;
    }

    @Override
    public void setBaseLine(String baseLine) {
        this.baseLine = baseLine;
    }

    @Override
    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    @Override
    public void setCostingCode(String costingCode) {
        this.costingCode = costingCode;
    }

    @Override
    public void setCostingCode2(String costingCode2) {
        this.costingCode2 = costingCode2;
    }

    @Override
    public void setCostingCode3(String costingCode3) {
        this.costingCode3 = costingCode3;
    }

    @Override
    public void setCostingCode4(String costingCode4) {
        this.costingCode4 = costingCode4;
    }

    @Override
    public void setCostingCode5(String costingCode5) {
        this.costingCode5 = costingCode5;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public void setGrossPrice(String grossPrice) {
        this.grossPrice = grossPrice;
    }

    @Override
    public void setGrossTotal(String grossTotal) {
        this.grossTotal = grossTotal;
    }

    @Override
    public void setGrossTotalFC(String grossTotalFC) {
        this.grossTotalFC = grossTotalFC;
    }

    @Override
    public void setGrossTotalSC(String grossTotalSC) {
        this.grossTotalSC = grossTotalSC;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    @Override
    public void setLineTotal(String lineTotal) {
        this.lineTotal = lineTotal;
    }

    @Override
    public void setLineTotalVL(String lineTotalVL) {
        this.lineTotalVL = lineTotalVL;
    }

    @Override
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    @Override
    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void setPriceAfterVAT(String priceAfterVAT) {
        this.priceAfterVAT = priceAfterVAT;
    }

    @Override
    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setRemainingOpenQuantity(String remainingOpenQuantity) {
        this.remainingOpenQuantity = remainingOpenQuantity;
    }

    @Override
    public void setRowTotalFC(String rowTotalFC) {
        this.rowTotalFC = rowTotalFC;
    }

    @Override
    public void setRowTotalSC(String rowTotalSC) {
        this.rowTotalSC = rowTotalSC;
    }

    @Override
    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    @Override
    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    @Override
    public void setTaxOnly(String taxOnly) {
        this.taxOnly = taxOnly;
    }

    @Override
    protected void setUdfs(List<UserFieldsMD> udfs) {
        // Protected, so only subclasses and this package can inject a list; a non-null value set
        // here bypasses the lazy query in getUdfs.
        this.udfs = udfs;
    }

    @Override
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public void setUnitsOfMeasurment(String unitsOfMeasurment) {
        this.unitsOfMeasurment = unitsOfMeasurment;
    }

    @Override
    public void setVatGroup(String vatGroup) {
        this.vatGroup = vatGroup;
    }

    @Override
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @Override
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Update the entity, taking changes made to this entity into account
     */
    public void update() {
        // Writes through the session's DAO and is allowed only while the line is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
