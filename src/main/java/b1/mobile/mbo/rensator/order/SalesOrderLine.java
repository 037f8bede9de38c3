/*
 * Represents one sales order line. Its fields are filled either by the full constructor or by
 * setters, and are exposed through overrides of DocumentLine's accessors. delete, refresh and
 * update go through a DAO obtained only when __setDaoSession receives a non-null session; until
 * then each throws DaoException. The user-defined fields list is loaded lazily from the session's
 * UserFieldsMD DAO, keyed by objectIndex and id, and cached in udfs until resetUdfs clears it;
 * getUserFieldsMD reads the field directly while online. objectIndex comes from the RDR1 table
 * name in the no-arg constructor but from the caller in the full one.
 */
package b1.mobile.mbo.rensator.order;

import android.text.TextUtils;

import b1.mobile.dao.greendao.SalesOrderLineDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.resources2.StringIds;

/**
 * A sales order line stored through greenDAO and sent to the API using the ApiProperty names. Numeric
 * values are held as strings.
 */
public class SalesOrderLine extends DocumentLine
{
    /**
     * Returned by getTableName and converted to objectIndex by the no-arg constructor, so it also
     * decides which user-field rows getUdfs finds.
     */
    public static final String TABLE_NAME = "RDR1";
    
	/**
	 * Raw itemType values recognised by getItemTypeDisplay; the comparison is exact and
	 * case-sensitive, so any other spelling gets an empty label.
	 */
	public static final String IT_ITEMS = "itItems";
	public static final String IT_LABOR = "itLabor";
	public static final String IT_TRAVEL = "itTravel";
	public static final String IT_FIXED_ASSETS = "itFixedAssets";

    /**
     * Used to resolve relations
     */
    private transient MobileDaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SalesOrderLineDao myDao;

    /**
     * Local row key, passed with objectIndex to queryUdfs. Like docEntry and objectIndex it has no
     * ApiProperty annotation, unlike the API-named fields below.
     */
    public Long id;
    /**
     * Kept as a Long, unlike the string-typed API fields; its getter and setter are not overrides
     * of DocumentLine.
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
     * readOnly is set on this ApiProperty and on RowTotalFC, RowTotalSC and LineTotalVL only; the
     * four gross fields further down are annotated without it.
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
     * Not API-mapped. It identifies the table for user-field lookups and is set from TABLE_NAME by
     * the no-arg constructor, or taken as given by the full constructor and setObjectIndex.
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
     * Cached user-defined fields. Null means not loaded, and getUdfs then queries the session;
     * resetUdfs sets it back to null to force a reload.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

  /**
   * Used when a line is created in code rather than built with all its values through the full
   * constructor.
   */
  public SalesOrderLine() {
		super();
		// Without this, objectIndex would stay null and getUdfs would pass a null index to
		// queryUdfs.
		this.objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
  }

    /**
     * Sets each field from the same-named argument. objectIndex is taken from the caller rather
     * than derived from TABLE_NAME, udfs is left null so the first getUdfs loads it, and
     * daoSession stays unset until __setDaoSession.
     */
    public SalesOrderLine(Long id, Long docEntry, String itemCode, String itemType, String taxOnly, String discountPercent, String warehouseCode, String quantity,
                          String priceAfterVAT, String vatGroup, String taxCode, String unitPrice, String lineNum, String lineType, String remainingOpenQuantity, String lineTotal, String rowTotalFC,
                          String rowTotalSC, String currency, String itemDescription, String shipDate, String unitsOfMeasurment, String price, String costingCode, String costingCode2,
                          String costingCode3, String costingCode4, String costingCode5, String measureUnit,
                          String projectCode, String baseEntry,
                          String baseType, String baseLine, String projectName,
                          String warehouseName, String lineTotalVL, String docCurrency, Long objectIndex

                          ,String grossPrice ,String grossTotal ,String grossTotalFC ,String grossTotalSC
    ) {
        super();
        Long baseObjectIndex = BusinessObjectDefaults.baseObjectIndex;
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

        //Gross
        this.grossPrice = grossPrice;
        this.grossTotal = grossTotal;
        this.grossTotalFC = grossTotalFC;
        this.grossTotalSC = grossTotalSC;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession)
    {
        // The session is kept for the lazy user-field query, and myDao is derived from it on the
        // next line, so the two always change together.
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getSalesOrderLineDao() : null; 
	}

	/**
	 * Takes the source's session before delegating the field copy to the base class. The cast
	 * means a source of another BaseBusinessObject type throws ClassCastException. myDao is not
	 * copied, so the copy still needs __setDaoSession before delete, refresh or update.
	 */
	@Override
    public void copyFrom(BaseBusinessObject source) {
        this.daoSession = ((SalesOrderLine)source).daoSession;
        super.copyFrom(source);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete()
    {
        // A line never attached through __setDaoSession, or attached with a null session, has no
        // DAO and cannot be deleted.
        if (myDao == null)
        {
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

    /**
     * Not an override, unlike most accessors here; returns the raw Long field.
     */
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
        // Null or empty descriptions fall back to itemCode. With itemDescription "" and itemCode
        // "A1" the result is "A1"; the stored description is left unchanged.
        if(TextUtils.isEmpty(itemDescription)){
            return itemCode;
        }
        return itemDescription;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * 返回itemType对应的显示名称
     */
    public String getItemTypeDisplay() {
        // A null itemType is written back as an empty string, so getItemType returns "" instead of
        // null after this call.
        if (itemType == null) {
            itemType = "";
        }
        // Each known type maps to its own string id, and ResourceUtil resolves that id to the
        // displayed label.
        if (itemType.equals(IT_ITEMS)) {
            return ResourceUtil.getStringById(StringIds.ITEM_TYPE_ITEM);
        } else if (itemType.equals(IT_LABOR)) {
            return ResourceUtil.getStringById(StringIds.ITEM_TYPE_LABOR);
        } else if (itemType.equals(IT_TRAVEL)) {
            return ResourceUtil.getStringById(StringIds.ITEM_TYPE_TRAVEL);
        } else if (itemType.equals(IT_FIXED_ASSETS)) {
            return ResourceUtil.getStringById(StringIds.ITEM_TYPE_FIXED_ASSETS);
        } else {
            // Unknown or empty types, including one that was null, give an empty label rather than
            // an exception.
            return "";
        }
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

    public Long getObjectIndex() {
        return objectIndex;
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

    /**
     * Always RDR1, the same constant the no-arg constructor turns into objectIndex.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }


    @Override
    public String getTaxOnly() {
        return taxOnly;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<UserFieldsMD> getUdfs() {
        // Lazy load with a double check. The query runs outside the lock, and its result is stored
        // only if no other thread stored one first. Concurrent first calls may both query, but the
        // first stored list wins.
        if (udfs == null) {
            if (daoSession == null) {
                // Thrown only while the list is not yet cached; a cached list is returned even
                // from a detached line.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by objectIndex and id, so both must be set for the query to target this line.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryUdfs(objectIndex, id);
            // Locks on this, the same monitor resetUdfs uses, so a reset cannot interleave with
            // the store.
            synchronized (this) {
                if (udfs == null) {
                    udfs = udfsNew;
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
        // Online this never touches the DAO session, so it returns whatever udfs holds, which may
        // be null, instead of throwing on a detached entity; offline they load from the local store.
        if (NetworkUtils.isOnline()) {
            return udfs;
        }
        return getUdfs();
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
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh()
    {
        // Reloads this line's fields from its database row through greenDAO, replacing unsaved
        // changes; throws when detached.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }


  /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public  synchronized void resetUdfs() {
        // Clears the cache under the instance lock. The next getUdfs queries again, while
        // getUserFieldsMD returns null when online.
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

    /**
     * Changing id also changes which user fields a later uncached getUdfs loads; an already cached
     * list is kept until resetUdfs.
     */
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

    /**
     * Accepts any string; only the four IT_ constants get a label from getItemTypeDisplay.
     */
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

    /**
     * A new index affects only later uncached getUdfs queries; a list already cached stays until
     * resetUdfs.
     */
    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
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

    /** called by internal mechanisms, do not call yourself. */
    @Override
    protected void setUdfs(List<UserFieldsMD> udfs) {
        // Replaces the cached list directly, so getUdfs returns it without querying until
        // resetUdfs clears it.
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
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update()
    {
        // Writes the current field values back to this line's database row through greenDAO;
        // throws when detached.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);

    }

}
