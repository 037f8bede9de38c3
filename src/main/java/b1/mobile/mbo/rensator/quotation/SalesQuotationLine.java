/*
 * Holds one row of a sales quotation, both as a greenDAO entity stored in the local QUT1 table and
 * as an object whose annotated fields map to service property names through BaseApi.ApiProperty.
 * Almost every value, numeric ones included, is kept as a String and exposed through plain getters
 * and setters that override DocumentLine. A MobileDaoSession handed in by __setDaoSession links
 * the line to its DAO. delete, update, refresh and the lazy loading of user-defined fields in
 * getUdfs need that link and throw DaoException without it. getUserFieldsMD chooses between the
 * in-memory list and the local database depending on network state.
 */
package b1.mobile.mbo.rensator.quotation;

import android.text.TextUtils;

import b1.mobile.dao.greendao.SalesQuotationLineDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.NetworkUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "QUT1".
 */
public class SalesQuotationLine extends DocumentLine {

    public static final String TABLE_NAME = "QUT1";

    /**
     * Used for active entity operations.
     */
    private transient SalesQuotationLineDao myDao;

    /**
     * Set together with myDao by __setDaoSession and carried over by copyFrom. Being transient, it
     * is left null after Java deserialization, so such an instance stays detached until the
     * session is set again.
     */
    private transient MobileDaoSession daoSession;

    /**
     * Local row id, not sent to the service because it carries no ApiProperty annotation.
     */
    public Long id;
    /**
     * Carries no ApiProperty annotation, unlike the service fields below.
     */
    public Long docEntry;
    /**
     * Also the fallback text that getItemDescription returns when the description is missing.
     */
    @BaseApi.ApiProperty("ItemCode")
    public String itemCode;
    @BaseApi.ApiProperty("TaxOnly")
    public String taxOnly;
    @BaseApi.ApiProperty("DiscountPercent")
    public String discountPercent;
    @BaseApi.ApiProperty("WarehouseCode")
    public String warehouseCode;
    /**
     * Quantities, prices and totals are held as text, not numbers, so callers must parse them
     * before doing any arithmetic.
     */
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
     * LineTotal, RowTotalFC, RowTotalSC and LineTotalVL are the only mappings in this class
     * flagged readOnly.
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
    /**
     * Kept as raw text from the service or database; this class does no date parsing.
     */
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
     * Has no ApiProperty annotation. Together with id it forms the key that getUdfs passes to
     * queryUdfs, and the no-argument constructor presets it to the sales quotation line index.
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
     * Null means not loaded yet. getUdfs then queries the local database, and resetUdfs sets the
     * field back to null to force a new query.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Presets objectIndex, so getUdfs queries user fields under the sales quotation line index
     * even before any setter runs.
     */
    public SalesQuotationLine() {
        objectIndex = BusinessObjectDefaults.SALES_QUOTATION_LINE_INDEX;
    }

    /**
     * Fills every stored column in one call and takes objectIndex from the caller rather than from
     * BusinessObjectDefaults. udfs is not a parameter, so it stays null and user fields load
     * lazily on the first getUdfs call.
     */
    public SalesQuotationLine(Long id, Long docEntry, String itemCode, String taxOnly, String discountPercent,
                              String warehouseCode, String quantity, String priceAfterVAT, String vatGroup,
                              String taxCode, String unitPrice, String lineNum, String lineType,
                              String remainingOpenQuantity, String lineTotal, String rowTotalFC, String rowTotalSC,
                              String currency, String itemDescription, String shipDate, String unitsOfMeasurment,
                              String price, String costingCode, String costingCode2, String costingCode3,
                              String costingCode4, String costingCode5, String measureUnit, String projectCode,
                              String baseEntry, String baseType, String baseLine, String projectName,
                              String warehouseName, String lineTotalVL, String docCurrency, Long objectIndex,
                              String grossPrice, String grossTotal, String grossTotalFC, String grossTotalSC) {
        Long defaultIndex = BusinessObjectDefaults.DEFAULT_INDEX;
        this.id = id;
        this.docEntry = docEntry;
        this.itemCode = itemCode;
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
        // Passing null detaches the entity: daoSession and myDao both become null. After that,
        // delete, update, refresh and a lazy udfs load throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSalesQuotationLineDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject obj) {
        // The cast requires obj to be a SalesQuotationLine; any other type throws
        // ClassCastException. This line takes only daoSession, which getUdfs needs for lazy
        // loading, and super.copyFrom handles the rest of the copy.
        this.daoSession = ((SalesQuotationLine) obj).daoSession;
        super.copyFrom(obj);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        // Changing id changes which user fields a later getUdfs query finds, but an already loaded
        // udfs list is kept until resetUdfs is called.
        this.id = id;
    }

    public Long getDocEntry() {
        return docEntry;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public void setItemCode(String itemCode) {
        // Also changes what getItemDescription returns while the description is null or empty.
        this.itemCode = itemCode;
    }

    @Override
    public String getTaxOnly() {
        return taxOnly;
    }

    @Override
    public void setTaxOnly(String taxOnly) {
        this.taxOnly = taxOnly;
    }

    @Override
    public String getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getWarehouseCode() {
        return warehouseCode;
    }

    @Override
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getPriceAfterVAT() {
        return priceAfterVAT;
    }

    @Override
    public void setPriceAfterVAT(String priceAfterVAT) {
        this.priceAfterVAT = priceAfterVAT;
    }

    @Override
    public String getVatGroup() {
        return vatGroup;
    }

    @Override
    public void setVatGroup(String vatGroup) {
        this.vatGroup = vatGroup;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    @Override
    public String getLineNum() {
        return lineNum;
    }

    @Override
    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    @Override
    public String getLineType() {
        return lineType;
    }

    @Override
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    @Override
    public String getRemainingOpenQuantity() {
        return remainingOpenQuantity;
    }

    @Override
    public void setRemainingOpenQuantity(String remainingOpenQuantity) {
        this.remainingOpenQuantity = remainingOpenQuantity;
    }

    @Override
    public String getLineTotal() {
        return lineTotal;
    }

    @Override
    public void setLineTotal(String lineTotal) {
        this.lineTotal = lineTotal;
    }

    @Override
    public String getRowTotalFC() {
        return rowTotalFC;
    }

    @Override
    public void setRowTotalFC(String rowTotalFC) {
        this.rowTotalFC = rowTotalFC;
    }

    @Override
    public String getRowTotalSC() {
        return rowTotalSC;
    }

    @Override
    public void setRowTotalSC(String rowTotalSC) {
        this.rowTotalSC = rowTotalSC;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String getShipDate() {
        return shipDate;
    }

    @Override
    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    @Override
    public String getUnitsOfMeasurment() {
        return unitsOfMeasurment;
    }

    @Override
    public void setUnitsOfMeasurment(String unitsOfMeasurment) {
        this.unitsOfMeasurment = unitsOfMeasurment;
    }

    @Override
    public String getCostingCode() {
        return costingCode;
    }

    @Override
    public void setCostingCode(String costingCode) {
        this.costingCode = costingCode;
    }

    @Override
    public String getCostingCode2() {
        return costingCode2;
    }

    @Override
    public void setCostingCode2(String costingCode2) {
        this.costingCode2 = costingCode2;
    }

    @Override
    public String getCostingCode3() {
        return costingCode3;
    }

    @Override
    public void setCostingCode3(String costingCode3) {
        this.costingCode3 = costingCode3;
    }

    @Override
    public String getCostingCode4() {
        return costingCode4;
    }

    @Override
    public void setCostingCode4(String costingCode4) {
        this.costingCode4 = costingCode4;
    }

    @Override
    public String getCostingCode5() {
        return costingCode5;
    }

    @Override
    public void setCostingCode5(String costingCode5) {
        this.costingCode5 = costingCode5;
    }

    @Override
    public String getMeasureUnit() {
        return measureUnit;
    }

    @Override
    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    @Override
    public String getProjectCode() {
        return projectCode;
    }

    @Override
    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public void setProjectName(String projectName) {
        this.projectName = projectName;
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
    public String getItemDescription() {
        // Falls back to the item code when the description is null or empty, without changing the
        // field. For example, with itemDescription "" and itemCode "A100" this returns "A100".
        return TextUtils.isEmpty(itemDescription) ? itemCode : itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription) {
        // Storing null or an empty string makes getItemDescription fall back to the item code.
        this.itemDescription = itemDescription;
    }

    @Override
    public String getUnitPrice() {
        return unitPrice;
    }

    @Override
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getBaseEntry() {
        return baseEntry;
    }

    @Override
    public void setBaseEntry(String baseEntry) {
        this.baseEntry = baseEntry;
    }

    @Override
    public String getBaseType() {
        return baseType;
    }

    @Override
    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    @Override
    public String getBaseLine() {
        return baseLine;
    }

    @Override
    public void setBaseLine(String baseLine) {
        this.baseLine = baseLine;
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
    public String getDocCurrency() {
        return docCurrency;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        // As with setId, a new index affects only later udfs queries; call resetUdfs to drop a
        // list already loaded under the old index.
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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<UserFieldsMD> getUdfs() {
        // Double-checked lazy load. The query runs outside the lock, so two threads may both
        // query, but the synchronized re-check keeps whichever result was stored first and drops
        // the other.
        if (udfs == null) {
            // A detached entity cannot load its user fields. An already loaded list is still
            // returned, because this check runs only while udfs is null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // User fields are looked up by objectIndex and the local id, not by docEntry or
            // lineNum.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryUdfs(objectIndex, id);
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
        // Synchronized on the same object as the check-and-set block in getUdfs, so the two cannot
        // interleave; the next getUdfs call queries again.
        udfs = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is assigned only in __setDaoSession, so an entity built with new stays detached
        // until that method receives a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment check as delete; update writes the current field values back to the
        // stored row with the same key.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check; refresh reloads the fields from the stored row, overwriting
        // unsaved changes in this object.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    protected void setUdfs(List<UserFieldsMD> udfs) {
        // Storing a non-null list here makes getUdfs return it without querying the database,
        // while null restores lazy loading.
        this.udfs = udfs;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // When online, the in-memory list is returned as is, even when null, and no database query
        // runs. When offline, getUdfs loads the list from the local store, which needs an attached
        // session.
        if (NetworkUtils.isOnline()) {
            return udfs;
        } else {
            return getUdfs();
        }
    }
}
