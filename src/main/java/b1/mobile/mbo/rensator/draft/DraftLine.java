/*
 * Holds one line of a draft document as a greenDAO entity stored in the DRF1 table, with every
 * business value kept as a string. ApiProperty annotations tie the fields to remote property
 * names, and readOnly marks the totals. User-defined fields come in one of two ways: online mode
 * returns whatever was set on the udfs field, while offline mode loads them lazily from the local
 * database by objectIndex and id. Lazy loading and the delete, refresh and update methods only
 * work after __setDaoSession has attached the entity to a session; until then they throw
 * DaoException.
 */
package b1.mobile.mbo.rensator.draft;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.dao.greendao.DraftLineDao;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.NetworkUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import app.session.MobileDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class DraftLine extends DocumentLine
{
    /**
     * Also serves as the input to objectIndex, so changing it changes which user-field rows
     * getUdfs finds.
     */
    public final static String TABLE_NAME = "DRF1";

    /**
     * Each annotated field is matched to the remote property of the given name; the Java field
     * name does not need to match it.
     */
    @BaseApi.ApiProperty("ItemCode")
    public String itemCode;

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
     * The readOnly flag is set on the server-computed totals (LineTotal, RowTotalFC, RowTotalSC
     * and LineTotalVL) and on no other field.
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

    /**
     * Local primary key; it is used with objectIndex as the key of the user-field query in
     * getUdfs, so an unsaved line with a null id has no stored user fields to match.
     */
    public Long id;
    /**
     * Has no ApiProperty, so it is kept locally only and links the line to its parent draft.
     */
    public Long docEntry;
    /**
     * Null means "not loaded yet": getUdfs queries when it finds null, and resetUdfs sets it back
     * to null.
     */
    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /**
     * Computed from TABLE_NAME for each new instance; the full constructor replaces it with the
     * value passed in, for example when a row is read back from the database.
     */
    public Long objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);

    @BaseApi.ApiProperty("ProjectName")
    public String projectName;
    @BaseApi.ApiProperty("WarehouseName")
    public String warehouseName;

    //不上传
    @BaseApi.ApiProperty(value = "LineTotalVL",readOnly = true)
    public String lineTotalVL;
    @BaseApi.ApiProperty("DocCurrency")
    public String docCurrency;

    @BaseApi.ApiProperty("GrossPrice")
    public String grossPrice;

    @BaseApi.ApiProperty("GrossTotal")
    public String grossTotal;

    @BaseApi.ApiProperty("GrossTotalFC")
    public String grossTotalFC;

    @BaseApi.ApiProperty("GrossTotalSC")
    public String grossTotalSC;

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient DraftLineDao myDao;

    /**
     * Arguments are positional and their order differs from the field declarations (objectIndex
     * sits between docCurrency and grossPrice), so every caller must keep this exact order or
     * values land in the wrong fields.
     */
    public DraftLine(Long id, Long docEntry, String itemCode, String taxOnly,
                     String discountPercent, String warehouseCode, String quantity,
                     String priceAfterVAT, String vatGroup, String taxCode,
                     String unitPrice, String lineNum, String lineType,
                     String remainingOpenQuantity, String lineTotal,
                     String rowTotalFC, String rowTotalSC, String currency,
                     String itemDescription, String shipDate,
                     String unitsOfMeasurment, String price, String costingCode,
                     String costingCode2, String costingCode3, String costingCode4,
                     String costingCode5, String measureUnit, String projectCode,
                     String baseEntry, String baseType, String baseLine,
                     String projectName, String warehouseName,
                     String lineTotalVL, String docCurrency, Long objectIndex,
                     String grossPrice, String grossTotal, String grossTotalFC,
                     String grossTotalSC)
    {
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
     * The no-argument form leaves every field null apart from objectIndex, which gets its value
     * from the field initializer.
     */
    public DraftLine()
    {
    }

    @Override
    public String getTaxCode()
    {
        return taxCode;
    }

    @Override
    public void setTaxCode(String taxCode)
    {
        this.taxCode = taxCode;
    }

    @Override
    public String getTableName()
    {
        return TABLE_NAME;
    }

    public Long getDocEntry()
    {
        return this.docEntry;
    }

    public void setDocEntry(Long docEntry)
    {
        this.docEntry = docEntry;
    }

    @Override
    public Long getId()
    {
        return this.id;
    }

    @Override
    public void setId(Long id)
    {
        this.id = id;
    }

    @Override
    public String getItemCode()
    {
        return this.itemCode;
    }

    @Override
    public void setItemCode(String itemCode)
    {
        this.itemCode = itemCode;
    }

    @Override
    public String getUnitPrice()
    {
        return this.unitPrice;
    }

    @Override
    public void setUnitPrice(String unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    @Override
    public String getLineNum()
    {
        return this.lineNum;
    }

    @Override
    public void setLineNum(String lineNum)
    {
        this.lineNum = lineNum;
    }

    @Override
    public String getTaxOnly()
    {
        return this.taxOnly;
    }

    @Override
    public void setTaxOnly(String taxOnly)
    {
        this.taxOnly = taxOnly;
    }

    @Override
    public String getDiscountPercent()
    {
        return this.discountPercent;
    }

    @Override
    public void setDiscountPercent(String discountPercent)
    {
        this.discountPercent = discountPercent;
    }

    @Override
    public String getWarehouseCode()
    {
        return this.warehouseCode;
    }

    @Override
    public void setWarehouseCode(String warehouseCode)
    {
        this.warehouseCode = warehouseCode;
    }

    @Override
    public String getQuantity()
    {
        return this.quantity;
    }

    @Override
    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    @Override
    public String getPriceAfterVAT()
    {
        return this.priceAfterVAT;
    }

    @Override
    public void setPriceAfterVAT(String priceAfterVAT)
    {
        this.priceAfterVAT = priceAfterVAT;
    }

    @Override
    public String getVatGroup()
    {
        return this.vatGroup;
    }

    @Override
    public void setVatGroup(String vatGroup)
    {
        this.vatGroup = vatGroup;
    }

    @Override
    public String getLineType()
    {
        return this.lineType;
    }

    @Override
    public void setLineType(String lineType)
    {
        this.lineType = lineType;
    }

    @Override
    public String getRemainingOpenQuantity()
    {
        return this.remainingOpenQuantity;
    }

    @Override
    public void setRemainingOpenQuantity(String remainingOpenQuantity)
    {
        this.remainingOpenQuantity = remainingOpenQuantity;
    }

    @Override
    public String getLineTotal()
    {
        return this.lineTotal;
    }

    @Override
    public void setLineTotal(String lineTotal)
    {
        this.lineTotal = lineTotal;
    }

    @Override
    public String getRowTotalFC()
    {
        return this.rowTotalFC;
    }

    @Override
    public void setRowTotalFC(String rowTotalFC)
    {
        this.rowTotalFC = rowTotalFC;
    }

    @Override
    public String getCurrency()
    {
        return this.currency;
    }

    @Override
    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    @Override
    public String getItemDescription()
    {
        // TextUtils.isEmpty is true for null and for "", so a line with no description shows its
        // item code; for example itemDescription "" and itemCode "A100" give "A100".
        return TextUtils.isEmpty(itemDescription) ? itemCode : itemDescription;
    }

    @Override
    public void setItemDescription(String itemDescription)
    {
        this.itemDescription = itemDescription;
    }

    @Override
    public String getShipDate()
    {
        return this.shipDate;
    }

    @Override
    public void setShipDate(String shipDate)
    {
        this.shipDate = shipDate;
    }

    @Override
    public String getPrice()
    {
        return this.price;
    }

    @Override
    public void setPrice(String price)
    {
        this.price = price;
    }

    @Override
    public String getCostingCode()
    {
        return this.costingCode;
    }

    @Override
    public void setCostingCode(String costingCode)
    {
        this.costingCode = costingCode;
    }

    @Override
    public String getCostingCode2()
    {
        return this.costingCode2;
    }

    @Override
    public void setCostingCode2(String costingCode2)
    {
        this.costingCode2 = costingCode2;
    }

    @Override
    public String getCostingCode3()
    {
        return this.costingCode3;
    }

    @Override
    public void setCostingCode3(String costingCode3)
    {
        this.costingCode3 = costingCode3;
    }

    @Override
    public String getCostingCode4()
    {
        return this.costingCode4;
    }

    @Override
    public void setCostingCode4(String costingCode4)
    {
        this.costingCode4 = costingCode4;
    }

    @Override
    public String getCostingCode5()
    {
        return this.costingCode5;
    }

    @Override
    public void setCostingCode5(String costingCode5)
    {
        this.costingCode5 = costingCode5;
    }

    @Override
    public String getUnitsOfMeasurment()
    {
        return this.unitsOfMeasurment;
    }

    @Override
    public void setUnitsOfMeasurment(String unitsOfMeasurment)
    {
        this.unitsOfMeasurment = unitsOfMeasurment;
    }

    @Override
    public String getMeasureUnit()
    {
        return this.measureUnit;
    }

    @Override
    public void setMeasureUnit(String measureUnit)
    {
        this.measureUnit = measureUnit;
    }

    @Override
    public String getProjectCode()
    {
        return this.projectCode;
    }

    @Override
    public void setProjectCode(String projectCode)
    {
        this.projectCode = projectCode;
    }

    @Override
    public String getRowTotalSC()
    {
        return this.rowTotalSC;
    }

    @Override
    public void setRowTotalSC(String rowTotalSC)
    {
        this.rowTotalSC = rowTotalSC;
    }

    @Override
    public String getBaseEntry()
    {
        return this.baseEntry;
    }

    @Override
    public void setBaseEntry(String baseEntry)
    {
        this.baseEntry = baseEntry;
    }

    @Override
    public String getBaseType()
    {
        return this.baseType;
    }

    @Override
    public void setBaseType(String baseType)
    {
        this.baseType = baseType;
    }

    @Override
    public String getBaseLine()
    {
        return this.baseLine;
    }

    @Override
    public void setBaseLine(String baseLine)
    {
        this.baseLine = baseLine;
    }

    /**
     * Assigning the list directly with a non-null value means getUdfs will return it and will not
     * query the database until resetUdfs is called.
     */
    @Override
    protected void setUdfs(List<UserFieldsMD> udfs)
    {
        this.udfs = udfs;
    }

    @Override
    public String getWarehouseName()
    {
        return warehouseName;
    }

    @Override
    public void setWarehouseName(String warehouseName)
    {
        this.warehouseName = warehouseName;
    }

    @Override
    public String getProjectName()
    {
        return projectName;
    }

    @Override
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    /**
     * Together with id this picks out the rows of this line in the user-field table; a different
     * value makes getUdfs return another line's fields or none.
     */
    public Long getObjectIndex() {
        return this.objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    @Override
    public String getLineTotalVL() {
        return this.lineTotalVL;
    }

    @Override
    public void setLineTotalVL(String lineTotalVL) {
        this.lineTotalVL = lineTotalVL;
    }

    @Override
    public String getDocCurrency() {
        return this.docCurrency;
    }

    @Override
    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    @Override
    public String getGrossPrice()
    {
        return grossPrice;
    }

    @Override
    public void setGrossPrice(String grossPrice)
    {
        this.grossPrice = grossPrice;
    }

    @Override
    public String getGrossTotal()
    {
        return grossTotal;
    }

    @Override
    public void setGrossTotal(String grossTotal)
    {
        this.grossTotal = grossTotal;
    }

    @Override
    public String getGrossTotalFC()
    {
        return grossTotalFC;
    }

    @Override
    public void setGrossTotalFC(String grossTotalFC)
    {
        this.grossTotalFC = grossTotalFC;
    }

    @Override
    public String getGrossTotalSC()
    {
        return grossTotalSC;
    }

    @Override
    public void setGrossTotalSC(String grossTotalSC)
    {
        this.grossTotalSC = grossTotalSC;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<UserFieldsMD> getUdfs()
    {
        // A loaded list, including an empty one, is returned without a new query; only null leads
        // to a database lookup.
        if (udfs == null)
        {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                // Thrown when no session has been attached, for example on a line built with new
                // and never passed to __setDaoSession.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it; the second check
            // below keeps whichever list was stored first.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()._queryDraftLine_Udfs(objectIndex, id);
            synchronized (this)
            {
                if (udfs == null)
                {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUdfs()
    {
        // Synchronized on the same monitor as the store in getUdfs, so a reset cannot slip in
        // between that method's check and its assignment.
        udfs = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete()
    {
        // Same guard as refresh and update: myDao is null until __setDaoSession gets a non-null
        // session, and passing null detaches the entity again.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MobileDaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Keeps myDao and daoSession in step; a null session clears both, after which every
        // active-entity call throws DaoException.
        myDao = daoSession != null ? daoSession.getDraftLineDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject o)
    {
        // The cast fails with ClassCastException unless o is a DraftLine. The session is taken
        // over before the parent copies the fields, so the copy can lazily load user fields
        // through the source's session.
        daoSession = ((DraftLine)o).daoSession;
        super.copyFrom(o);
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD()
    {
        // Online, the udfs field is returned as it stands and may be null, because no local query
        // runs; offline, getUdfs loads from the local database and throws if the line is detached.
        if (NetworkUtils.isOnlineMode())
        {
            return udfs;
        }
        else
        {
            return getUdfs();
        }
    }
}
