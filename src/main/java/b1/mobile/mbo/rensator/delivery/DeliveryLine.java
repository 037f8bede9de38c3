/*
 * Represents one line of a delivery document. Each API-facing field is a string tagged with its
 * server property name, and the total fields are flagged readOnly. id, docEntry and objectIndex
 * have no API mapping; id and objectIndex key the local lookup of user-defined fields. Attaching a
 * MobileDaoSession through __setDaoSession enables delete, refresh, update and the lazy udfs load,
 * which throw DaoException while the line is detached. Accessors are plain field reads and writes,
 * except for the description fallback and the item-type label.
 */
package b1.mobile.mbo.rensator.delivery;

import android.text.TextUtils;

import b1.mobile.dao.greendao.DeliveryLineDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import app.resources2.StringIds;

import app.session.MobileDaoSession;

/**
 * 交货单，创建交货单的一行物料
 */
public class DeliveryLine extends DocumentLine {

    /**
     * Local identifier with no ApiProperty. Together with objectIndex it selects the user-defined
     * fields that getUdfs loads.
     */
    public Long id;
    /**
     * Has no ApiProperty and is used only through its getter and setter here.
     */
    public Long docEntry;
    @BaseApi.ApiProperty("ItemCode")
    public String itemCode;
    @BaseApi.ApiProperty("ItemType")
    public String itemType;
    @BaseApi.ApiProperty("TaxOnly")
    public String taxOnly;
    @BaseApi.ApiProperty("DiscountPercent")
    public String discountPercent;
    @BaseApi.ApiProperty("WarehouseCode")
    public String warehouseCode;
    @BaseApi.ApiProperty("Quantity")
    public String quantity;
    @BaseApi.ApiProperty("PriceAfterVAT")
    public String priceAfterVAT;
    @BaseApi.ApiProperty("VatGroup")
    public String vatGroup;
    @BaseApi.ApiProperty("TaxCode")
    public String taxCode;
    @BaseApi.ApiProperty("UnitPrice")
    public String unitPrice;
    @BaseApi.ApiProperty("LineNum")
    public String lineNum;
    @BaseApi.ApiProperty("LineType")
    public String lineType;
    @BaseApi.ApiProperty("RemainingOpenQuantity")
    public String remainingOpenQuantity;
    /**
     * LineTotal, RowTotalFC, RowTotalSC and LineTotalVL are the only fields marked readOnly in
     * their ApiProperty.
     */
    @BaseApi.ApiProperty(value = "LineTotal", readOnly = true)
    public String lineTotal;
    @BaseApi.ApiProperty(value = "RowTotalFC", readOnly = true)
    public String rowTotalFC;
    @BaseApi.ApiProperty(value = "RowTotalSC", readOnly = true)
    public String rowTotalSC;
    @BaseApi.ApiProperty("Currency")
    public String currency;
    @BaseApi.ApiProperty("ItemDescription")
    public String itemDescription;
    @BaseApi.ApiProperty("ShipDate")
    public String shipDate;
    @BaseApi.ApiProperty("UnitsOfMeasurment")
    public String unitsOfMeasurment;
    @BaseApi.ApiProperty("Price")
    public String price;
    @BaseApi.ApiProperty("CostingCode")
    public String costingCode;
    @BaseApi.ApiProperty("CostingCode2")
    public String costingCode2;
    @BaseApi.ApiProperty("CostingCode3")
    public String costingCode3;
    @BaseApi.ApiProperty("CostingCode4")
    public String costingCode4;
    @BaseApi.ApiProperty("CostingCode5")
    public String costingCode5;
    @BaseApi.ApiProperty("MeasureUnit")
    public String measureUnit;
    @BaseApi.ApiProperty("ProjectCode")
    public String projectCode;
    @BaseApi.ApiProperty("BaseEntry")
    public String baseEntry;
    @BaseApi.ApiProperty("BaseType")
    public String baseType;
    @BaseApi.ApiProperty("BaseLine")
    public String baseLine;
    @BaseApi.ApiProperty("ProjectName")
    public String projectName;
    @BaseApi.ApiProperty("WarehouseName")
    public String warehouseName;
    @BaseApi.ApiProperty(value = "LineTotalVL", readOnly = true)
    public String lineTotalVL;
    @BaseApi.ApiProperty("DocCurrency")
    public String docCurrency;
    /**
     * Set by the no-arg constructor from TABLE_NAME, or passed in as-is by the full constructor.
     * It is the first key of the udfs query.
     */
    public Long objectIndex;
    @BaseApi.ApiProperty("GrossPrice")
    public String grossPrice;
    @BaseApi.ApiProperty("GrossTotal")
    public String grossTotal;
    @BaseApi.ApiProperty("GrossTotalFC")
    public String grossTotalFC;
    @BaseApi.ApiProperty("GrossTotalSC")
    public String grossTotalSC;
    /**
     * A null value means the list has not been fetched yet; getUdfs and getUserFieldsMD treat null
     * differently.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Transient, so Java serialization skips it. It is set by __setDaoSession and copied by
     * copyFrom.
     */
    private transient MobileDaoSession daoSession;
    /**
     * Only __setDaoSession assigns this field. A line filled through copyFrom gets the session but
     * not myDao, so delete, refresh and update still throw until __setDaoSession is called.
     */
    private transient DeliveryLineDao myDao;

    /**
     * objectIndex is the only field given a value here; every other field starts null.
     */
    public DeliveryLine() {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
    }

    /**
     * Copies each argument into the field of the same name. udfs, daoSession and myDao remain
     * null, so the line starts detached.
     */
    public DeliveryLine(Long id, Long docEntry, String itemCode,
                        String itemType, String taxOnly, String discountPercent,
                        String warehouseCode, String quantity, String priceAfterVAT,
                        String vatGroup, String taxCode, String unitPrice, String lineNum,
                        String lineType, String remainingOpenQuantity, String lineTotal,
                        String rowTotalFC, String rowTotalSC, String currency,
                        String itemDescription, String shipDate, String unitsOfMeasurment,
                        String price, String costingCode, String costingCode2,
                        String costingCode3, String costingCode4, String costingCode5,
                        String measureUnit, String projectCode, String baseEntry,
                        String baseType, String baseLine, String projectName, String warehouseName,
                        String lineTotalVL, String docCurrency, Long objectIndex, String grossPrice, String grossTotal, String grossTotalFC, String grossTotalSC) {
        Long defaultValue = BusinessObjectDefaults.DEFAULT_VALUE;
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

    @Override
    public void copyFrom(BaseBusinessObject other) {
        // Throws ClassCastException when other is not a DeliveryLine. The session reference is
        // shared with the source line, not duplicated.
        DeliveryLine line = (DeliveryLine) other;
        this.daoSession = line.daoSession;
        super.copyFrom(other);
    }
    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the line by clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getDeliveryLineDao() : null;
    }

    public void delete() {
        // A detached line throws instead of silently skipping the delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        // Reloads this line's fields from the DAO. It fails the same way as delete when detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Fails with DaoException when detached, so a line built by a constructor cannot be
        // updated before __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getDocEntry() {
        return this.docEntry;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public String getItemCode() {
        return this.itemCode;
    }

    @Override
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemType() {
        return this.itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getTaxOnly() {
        return this.taxOnly;
    }

    @Override
    public void setTaxOnly(String taxOnly) {
        this.taxOnly = taxOnly;
    }

    @Override
    public String getDiscountPercent() {
        return this.discountPercent;
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    @Override
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @Override
    public String getQuantity() {
        return this.quantity;
    }

    @Override
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getPriceAfterVAT() {
        return this.priceAfterVAT;
    }

    @Override
    public void setPriceAfterVAT(String priceAfterVAT) {
        this.priceAfterVAT = priceAfterVAT;
    }

    @Override
    public String getVatGroup() {
        return this.vatGroup;
    }

    @Override
    public void setVatGroup(String vatGroup) {
        this.vatGroup = vatGroup;
    }

    @Override
    public String getTaxCode() {
        return this.taxCode;
    }

    @Override
    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    @Override
    public String getUnitPrice() {
        return this.unitPrice;
    }

    @Override
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String getLineNum() {
        return this.lineNum;
    }

    @Override
    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    @Override
    public String getLineType() {
        return this.lineType;
    }

    @Override
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    @Override
    public String getRemainingOpenQuantity() {
        return this.remainingOpenQuantity;
    }

    @Override
    public void setRemainingOpenQuantity(String remainingOpenQuantity) {
        this.remainingOpenQuantity = remainingOpenQuantity;
    }

    @Override
    public String getLineTotal() {
        return this.lineTotal;
    }

    @Override
    public void setLineTotal(String lineTotal) {
        this.lineTotal = lineTotal;
    }

    @Override
    public String getRowTotalFC() {
        return this.rowTotalFC;
    }

    @Override
    public void setRowTotalFC(String rowTotalFC) {
        this.rowTotalFC = rowTotalFC;
    }

    @Override
    public String getRowTotalSC() {
        return this.rowTotalSC;
    }

    @Override
    public void setRowTotalSC(String rowTotalSC) {
        this.rowTotalSC = rowTotalSC;
    }

    @Override
    public String getCurrency() {
        return this.currency;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String getItemDescription() {
        // Falls back to the item code when the description is null or empty. For example, itemCode
        // "A100" with description "" gives "A100". The setter stores the raw value, so the field
        // and this getter can differ.
        return TextUtils.isEmpty(itemDescription) ? itemCode : itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public String getShipDate() {
        return this.shipDate;
    }

    @Override
    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    @Override
    public String getUnitsOfMeasurment() {
        return this.unitsOfMeasurment;
    }

    @Override
    public void setUnitsOfMeasurment(String unitsOfMeasurment) {
        this.unitsOfMeasurment = unitsOfMeasurment;
    }

    @Override
    public String getPrice() {
        return this.price;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getCostingCode() {
        return this.costingCode;
    }

    @Override
    public void setCostingCode(String costingCode) {
        this.costingCode = costingCode;
    }

    @Override
    public String getCostingCode2() {
        return this.costingCode2;
    }

    @Override
    public void setCostingCode2(String costingCode2) {
        this.costingCode2 = costingCode2;
    }

    @Override
    public String getCostingCode3() {
        return this.costingCode3;
    }

    @Override
    public void setCostingCode3(String costingCode3) {
        this.costingCode3 = costingCode3;
    }

    @Override
    public String getCostingCode4() {
        return this.costingCode4;
    }

    @Override
    public void setCostingCode4(String costingCode4) {
        this.costingCode4 = costingCode4;
    }

    @Override
    public String getCostingCode5() {
        return this.costingCode5;
    }

    @Override
    public void setCostingCode5(String costingCode5) {
        this.costingCode5 = costingCode5;
    }

    @Override
    public String getMeasureUnit() {
        return this.measureUnit;
    }

    @Override
    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    @Override
    public String getProjectCode() {
        return this.projectCode;
    }

    @Override
    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public String getBaseEntry() {
        return this.baseEntry;
    }

    @Override
    public void setBaseEntry(String baseEntry) {
        this.baseEntry = baseEntry;
    }

    @Override
    public String getBaseType() {
        return this.baseType;
    }

    @Override
    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    @Override
    public String getBaseLine() {
        return this.baseLine;
    }

    @Override
    public void setBaseLine(String baseLine) {
        this.baseLine = baseLine;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<UserFieldsMD> getUdfs() {
        // Queries only while udfs is null. Once a list is held, even an empty one, it is returned
        // without a session, so a line detached after loading still answers.
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The check inside the
            // synchronized block keeps whichever result is stored first.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()
                    .loadUdfs(objectIndex, id);
            synchronized (this) {
                if (udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUdfs() {
        // The next getUdfs call queries again, which needs an attached session.
        udfs = null;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // Offline, this returns only what is held, which may be null, and never queries or throws.
        // Online, it goes through getUdfs, which may query or throw DaoException.
        if (NetworkUtils.isOfflineMode()) {
            return udfs;
        }
        return getUdfs();
    }

    @Override
    protected void setUdfs(List<UserFieldsMD> udfs) {
        // A list set here makes later getUdfs calls return it without querying, until resetUdfs
        // clears it.
        this.udfs = udfs;
    }

    @Override
    public String getTableName() {
        // Returns the same constant that the no-arg constructor uses to derive objectIndex.
        return DeliveryLine.TABLE_NAME;
    }

    @Override
    public String getWarehouseName() {
        return warehouseName;
    }

    @Override
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getItemTypeDisplay() {
        // The null check writes "" back into the field, so calling this method changes itemType
        // from null to empty.
        if (itemType == null) {
            itemType = "";
        }
        int nameId;
        // Maps the four known codes to localized labels; for example, "itLabor" gives the
        // ITEM_TYPE_LABOR string. Any other value, including "", returns "" without a resource
        // lookup.
        if (itemType.equals("itItems")) {
            nameId = StringIds.ITEM_TYPE_ITEM;
        } else if (itemType.equals("itLabor")) {
            nameId = StringIds.ITEM_TYPE_LABOR;
        } else if (itemType.equals("itTravel")) {
            nameId = StringIds.ITEM_TYPE_TRAVEL;
        } else if (itemType.equals("itFixedAssets")) {
            nameId = StringIds.ITEM_TYPE_FIXED_ASSETS;
        } else {
            return "";
        }
        return ResourceUtil.getStringById(nameId);
    }

    @Override
    public String getLineTotalVL() {
        return lineTotalVL;
    }

    @Override
    public void setLineTotalVL(String lineTotalVL) {
        this.lineTotalVL = lineTotalVL;
    }

    @Override
    public String getDocCurrency() {
        return docCurrency;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    public Long getObjectIndex() {
        // With id, this value decides which user-defined fields a fresh getUdfs query returns.
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        // Changing this value does not affect a udfs list already held; resetUdfs must run before
        // the new value is used.
        this.objectIndex = objectIndex;
    }

    @Override
    public String getGrossPrice() {
        return grossPrice;
    }

    @Override
    public void setGrossPrice(String grossPrice) {
        this.grossPrice = grossPrice;
    }

    @Override
    public String getGrossTotal() {
        return grossTotal;
    }

    @Override
    public void setGrossTotal(String grossTotal) {
        this.grossTotal = grossTotal;
    }

    @Override
    public String getGrossTotalFC() {
        return grossTotalFC;
    }

    @Override
    public void setGrossTotalFC(String grossTotalFC) {
        this.grossTotalFC = grossTotalFC;
    }

    @Override
    public String getGrossTotalSC() {
        return grossTotalSC;
    }

    @Override
    public void setGrossTotalSC(String grossTotalSC) {
        this.grossTotalSC = grossTotalSC;
    }

    /**
     * Source of objectIndex in the no-arg constructor and the value returned by getTableName.
     */
    public static final String TABLE_NAME = "DLN1";
}
