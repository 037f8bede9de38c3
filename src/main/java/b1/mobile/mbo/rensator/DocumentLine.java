/*
 * Models one line of a business document as an abstract base. Subclasses supply every stored value
 * through the abstract getters and setters. clone, copyFromLine, copyFrom and setPreviewLine move
 * values between lines, and populateVariables turns the raw strings into the display fields that
 * screens read. populateVariables must run again after the underlying values change, as
 * setPreviewLine and setDocumentLineByInventory do, or the display fields keep their old text. The
 * update flags are public and are only read by isUpdated; save writes the base object first and
 * then its user fields.
 */
package b1.mobile.mbo.rensator;

import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.udf.UserFieldsMD;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import b1.mobile.dao.DataAccess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.resources2.StringIds;

public abstract class DocumentLine extends BaseBusinessObject implements Cloneable
{
    /**
     * Holds "true" or "false" as text; the constructor sets "false", and isAlternative rewrites it
     * from the line type whenever the type is not null.
     */
    public String Alternative;
    /**
     * This and the display fields below are filled by populateVariables from the abstract getters
     * and are not kept in step on their own.
     */
    public String lineTotalDisplay;
    public String priceAfterVATLineTotalDisplay;
	public String unitPriceDisplay;
    public String unitPriceLineTotalDisplay;
    public String priceDisplay;
    public String priceAfterVATDisplay;
    public String grossPriceDisplay;
    public String warehouseDisplay;
    public String projectDisplay;
    /**
     * Read by populateVariables only when separate price mode is enabled; the recognised values
     * are "pmdNetAndGross", "pmdNet" and "pmdGross".
     */
    public String priceMode;
    public String firstLinePriceDisplay;
    public String secondLinePriceDisplay;
    public String firstLineTotalDisplay;
    public String secondLineTotalDisplay;
    /**
     * Compared by content in the two ByCurrencyType getters to pick the FC, SC or plain total.
     */
    public String currencyType;
    
    /**
     * Each flag is set from outside and only read by isUpdated; nothing in this class clears them.
     */
    public boolean isUnitPriceUpdated = false;
    public boolean isPriceUpdated = false;
    public boolean isGrossPriceUpdated = false;
    public boolean isPriceAfterVATUpdated = false;
    public boolean isDiscountUpdated = false;
    public boolean isTaxCodeUpdated = false;
    public boolean isVatGroupUpdated = false;
    
    public DocumentLine()
    {
        Alternative = "false";
    }


    @Override
    public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return null;
	}

    /**
     * Shallow copy through Object.clone, so the new line shares object references with this one;
     * on CloneNotSupportedException it logs and returns null.
     */
    public DocumentLine clone() 
    {  
        DocumentLine o = null;  
        try 
        {  
            o = (DocumentLine) super.clone();  
        }
        catch (CloneNotSupportedException e) 
        {  
        	AppLogger.error(e,e.getMessage());
        }  
        return o;  
    }  
    /**
     * Uses reflection to copy only the String fields declared in DocumentLine itself, that is the
     * display texts, priceMode, currencyType and Alternative; the boolean flags and subclass
     * fields are left as they are.
     */
    public void copyFromLine(DocumentLine source)
    {
        Field[] fields = DocumentLine.class.getDeclaredFields();
        for(int i=0;i<fields.length;i++)
        {
        	Field f = fields[i];
            Class type = f.getType();
            // A failure on one field is logged and the loop goes on to the next field.
            try{
	            if(type==String.class) //field
	            {
	            	String newvalue=(String)f.get(source);
					f.set(this, newvalue);
	            }
            }catch(Exception ex)
            {
            	AppLogger.error(ex,ex.getMessage());
            }
        }
    }


	@Override
    public void copyFrom(BaseBusinessObject bo)
	{	
		// Copying onto itself skips the base copy, rebuilds only the metadata of each existing
		// user field, then returns.
		if(this==bo)
		{
			this.getUdfs();
			for(UserFieldsMD field : this.getUdfs())
			{
				UserFieldsMD.copyMetaData(field);
			}
			
			return ;
		}
		
		// Base fields are copied first; the line values and user fields below are copied only when
		// the source is also a DocumentLine.
		super.copyFrom(bo);
		
		if(bo instanceof DocumentLine){
			DocumentLine doc = (DocumentLine)bo;
			this.setId(doc.getId());
			this.setBaseLine(doc.getBaseLine());
			this.setBaseType(doc.getBaseType());
			this.setBaseEntry(doc.getBaseEntry());
			this.setQuantity(doc.getQuantity());
			this.setCurrency(doc.getCurrency());
			this.setCostingCode(doc.getCostingCode());
			this.setDiscountPercent(doc.getDiscountPercent());
			this.setDocCurrency(doc.getDocCurrency());
			this.setItemCode(doc.getItemCode());
			this.setItemDescription(doc.getItemDescription());
			this.setLineNum(doc.getLineNum());
			this.setLineTotal(doc.getLineTotal());
			this.setLineType(doc.getLineType());
			this.setLineTotalVL(doc.getLineTotalVL());
			this.setMeasureUnit(doc.getMeasureUnit());
			this.setUnitPrice(doc.getUnitPrice());
			this.setPrice(doc.getPrice());
			this.setGrossPrice(doc.getGrossPrice());
			this.setPriceAfterVAT(doc.getPriceAfterVAT());
			this.setProjectCode(doc.getProjectCode());
			this.setProjectName(doc.getProjectName());
			this.setRemainingOpenQuantity(doc.getRemainingOpenQuantity());
			this.setRowTotalFC(doc.getRowTotalFC());
			this.setRowTotalSC(doc.getRowTotalSC());
			this.setShipDate(doc.getShipDate());
			this.setTaxCode(doc.getTaxCode());
			this.setTaxOnly(doc.getTaxOnly());
			this.setUnitsOfMeasurment(doc.getUnitsOfMeasurment());
			this.setVatGroup(doc.getVatGroup());
			this.setWarehouseCode(doc.getWarehouseCode());
			this.setWarehouseName(doc.getWarehouseName());
			this.setGrossTotal(doc.getGrossTotal());
			this.setGrossTotalFC(doc.getGrossTotalFC());
			this.setGrossTotalSC(doc.getGrossTotalSC());
			
			// User fields are copied into a new list built from the source's metadata, so this
			// line does not hold the source's list object.
			List<UserFieldsMD> psudfs = new ArrayList<UserFieldsMD>();
			BusinessObjectDefaults.copyUserFields(psudfs,doc.getUserFieldsMD());
			this.setUdfs(psudfs);
		}
	}
    
    /**
     * Joins the first costing code with each non-empty costing code 2 to 5, separated by ';'. For
     * example codes "A", "", "C", "", "" give "A;C".
     */
    public String getCostingCodeDisplay()
    {
    	StringBuilder display = new StringBuilder(this.getCostingCode());
    	if(!StringUtils.isEmpty(this.getCostingCode2()))
    	{
    		display.append(';');
    		display.append(this.getCostingCode2());
    	}
    	
    	if(!StringUtils.isEmpty(this.getCostingCode3()))
    	{
    		display.append(';');
    		display.append(this.getCostingCode3());
    	}
    	
    	if(!StringUtils.isEmpty(this.getCostingCode4()))
    	{
    		display.append(';');
    		display.append(this.getCostingCode4());
    	}
    	
    	if(!StringUtils.isEmpty(this.getCostingCode5()))
    	{
    		display.append(';');
    		display.append(this.getCostingCode5());
    	}
    	
    	return display.toString();
    }
	
	/**
	 * Returns whether the line type is "dlt_Alternative" and, when the type is not null, also sets
	 * Alternative to match; a null type returns false and leaves Alternative unchanged.
	 */
	public boolean isAlternative()
    {  	
        boolean isAlter;    
        String LineType=getLineType();
        if(LineType!=null)
        {
        	isAlter=LineType.equals("dlt_Alternative");
        	Alternative = isAlter?"true":"false";
        	return isAlter;
        }
        else
        {
        	return false;  
        }          
	}

	public abstract String getQuantity();
	public abstract void setQuantity(String value);

	public abstract String getCurrency();
	public abstract void setCurrency(String value);

	public abstract String getCostingCode();
	public abstract void setCostingCode(String value);

	public abstract String getDiscountPercent();
	public abstract void setDiscountPercent(String value);

	public abstract String getDocCurrency();
	public abstract void setDocCurrency(String value);

	public abstract String getItemCode();
	public abstract void setItemCode(String value);

	public abstract String getItemDescription();
	public abstract void setItemDescription(String value);

	public abstract String getLineNum();
	public abstract void setLineNum(String value);

	public abstract String getLineTotal();
	public abstract void setLineTotal(String value);

	public abstract String getLineType();
	public abstract void setLineType(String value);

	public abstract String getLineTotalVL();
	public abstract void setLineTotalVL(String value);

	public abstract String getMeasureUnit();
	public abstract void setMeasureUnit(String value);

	public abstract String getUnitPrice();
	public abstract void setUnitPrice(String value);

	public abstract String getPrice();
	public abstract void setPrice(String value);

	public abstract String getGrossPrice();
	public abstract void setGrossPrice(String value);

	public abstract String getPriceAfterVAT();
	public abstract void setPriceAfterVAT(String value);

	public abstract String getProjectCode();
	public abstract void setProjectCode(String value);

	public abstract String getProjectName();
	public abstract void setProjectName(String value);

	public abstract String getRemainingOpenQuantity();
	public abstract void setRemainingOpenQuantity(String value);

	public abstract String getRowTotalFC();
	public abstract void setRowTotalFC(String value);

	public abstract String getRowTotalSC();
	public abstract void setRowTotalSC(String value);

	public abstract String getShipDate();
	public abstract void setShipDate(String value);

	public abstract String getTaxCode();
	public abstract void setTaxCode(String value);

	public abstract String getTaxOnly();
	public abstract void setTaxOnly(String value);

	public abstract String getUnitsOfMeasurment();
	public abstract void setUnitsOfMeasurment(String value);

	public abstract String getVatGroup();
	public abstract void setVatGroup(String value);

	public abstract String getWarehouseCode();
	public abstract void setWarehouseCode(String value);

	public abstract String getWarehouseName();
	public abstract void setWarehouseName(String value);

	public abstract String getBaseLine();
	public abstract void setBaseLine(String value);

	public abstract String getBaseType();
	public abstract void setBaseType(String value);

	public abstract String getBaseEntry();
	public abstract void setBaseEntry(String value);

	public abstract String getGrossTotal();
	public abstract void setGrossTotal(String value);

	public abstract String getGrossTotalFC();
	public abstract void setGrossTotalFC(String value);

	public abstract String getGrossTotalSC();
	public abstract void setGrossTotalSC(String value);

	public abstract String getCostingCode2();
	public abstract void setCostingCode2(String value);

	public abstract String getCostingCode3();
	public abstract void setCostingCode3(String value);

	public abstract String getCostingCode4();
	public abstract void setCostingCode4(String value);

	public abstract String getCostingCode5();
	public abstract void setCostingCode5(String value);

	protected abstract List<UserFieldsMD> getUdfs();
	protected abstract void setUdfs(List<UserFieldsMD> value);

 public abstract Long getId();
 public abstract void setId(Long value);
 
 /**
  * currencyType is compared by content, so a value equal to the constant selects the FC or SC
  * total; any other value, null included, falls back to the line total. Returns "" when the chosen
  * total is empty.
  */
 public String getLineTotalByCurrencyType()
 {
 	 String lineTotal = "";
 	 if("CURRENCY_TYPE_F".equals(currencyType))
 	 {
		
		if (!StringUtils.isEmpty(this.getRowTotalFC()))
			lineTotal = this.getRowTotalFC();
	 }
	 else if("CURRENCY_TYPE_S".equals(currencyType))
	 {
	 	if (!StringUtils.isEmpty(this.getRowTotalSC()))
			lineTotal = this.getRowTotalSC();
	 }
	 else if(!StringUtils.isEmpty(this.getLineTotal()))
	 {
			lineTotal = this.getLineTotal();
	 }

 	 return lineTotal;
 }
 
 /**
  * Does nothing in this class.
  */
 public  void resetDocumentByUpdateStatus()
 {
	 
 }
 
 /**
  * Picks the gross total the same way getLineTotalByCurrencyType picks the line total. For example
  * currencyType "CURRENCY_TYPE_S" with GrossTotalSC "120" returns "120" even when GrossTotal is
  * set, and an empty GrossTotalSC gives "" with no fallback.
  */
 public String getGrossTotalByCurrencyType()
 {
 	 String lineTotal = "";
 	 if("CURRENCY_TYPE_F".equals(currencyType))
 	 {
		
		if (!StringUtils.isEmpty(this.getGrossTotalFC()))
			lineTotal = this.getGrossTotalFC();
	 }
	 else if("CURRENCY_TYPE_S".equals(currencyType))
	 {
	 	if (!StringUtils.isEmpty(this.getGrossTotalSC()))
			lineTotal = this.getGrossTotalSC();
	 }
	 else if(!StringUtils.isEmpty(this.getGrossTotal()))
	 {
			lineTotal = this.getGrossTotal();
	 }
 	 return lineTotal;
 }
 
 public void populateVariables(){
 	String currency = this.getCurrency();
 	// Line totals are labelled with the document currency, while the unit prices further down use
 	// the line currency.
 	this.unitPriceLineTotalDisplay = StringUtils.formatNumber(this.getLineTotalByCurrencyType()) + " " + this.getDocCurrency();
 	this.priceAfterVATLineTotalDisplay = StringUtils.formatNumber(this.getGrossTotalByCurrencyType()) +   " " + this.getDocCurrency();
 	//default lineTotalDisplay always belong to unitPriceLineTotalDisplay 
 	this.lineTotalDisplay = this.unitPriceLineTotalDisplay;
 	
 	// The unit price and price texts are rebuilt only when both the value and the line currency
 	// are non-null; otherwise they keep whatever text they held before.
 	String unitprice = this.getUnitPrice();
 	if(unitprice != null  && currency != null)
 	{
     	unitPriceDisplay = StringUtils.formatNumber(unitprice) + " " + currency;
 	}
 	
 	String price = this.getPrice();
 	if(price != null  && currency != null)
 	{
 		priceDisplay = StringUtils.formatNumber(price) + " " + currency;
 	}
 	
 	// The gross-side price texts are rebuilt only when their value is non-empty, and otherwise
 	// keep any earlier text.
 	String priceAfterVAT = this.getPriceAfterVAT();
 	if(!StringUtils.isEmpty(priceAfterVAT))
 	priceAfterVATDisplay = StringUtils.formatNumber(priceAfterVAT) + " " + currency;
 	
 	String grossPrice = this.getGrossPrice();
 	if(!StringUtils.isEmpty(grossPrice))
 	grossPriceDisplay = StringUtils.formatNumber(grossPrice) + " " + currency;
 	
 	// The warehouse and project texts read "code - name" and are rebuilt only when the code is
 	// non-empty.
 	String warehouseCode = this.getWarehouseCode();
 	String warehouseName = this.getWarehouseName();
 	if(!StringUtils.isEmpty(warehouseCode))
 		warehouseDisplay = warehouseCode + " - " + warehouseName;
 	
 	String projectCode = this.getProjectCode();
 	if(!StringUtils.isEmpty(projectCode))
 		projectDisplay = projectCode + " - " + this.getProjectName();
 	
 	// The four first-line and second-line texts are built from the display values set above, so
 	// those must be computed before this block.
 	if(CompanyService.getInstance().isEnableSeparatePriceMode()){
 		// An empty price mode blanks all four texts.
 		if(StringUtils.isEmpty(priceMode)){
 			firstLinePriceDisplay = "";
 			firstLineTotalDisplay = "";
 			secondLinePriceDisplay = "";
 			secondLineTotalDisplay = "";
 		}else{
 			// Net and gross puts the net price and total on the first line and the gross ones on
 			// the second; net only or gross only fills the first line and blanks the second. A
 			// non-empty mode matching none of the three leaves all four texts unchanged.
 			if(priceMode.equals("pmdNetAndGross")){
 				firstLinePriceDisplay = ResourceUtil.getStringById(StringIds.UNIT_PRICE) + ": " + unitPriceDisplay;
	 			firstLineTotalDisplay = ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL)+ ": " + unitPriceLineTotalDisplay;
	 			secondLinePriceDisplay = ResourceUtil.getStringById(StringIds.GROSS_PRICE_AFTER_DISC_35) + ": " + priceAfterVATDisplay;
	 			secondLineTotalDisplay = ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL)+ ": " + priceAfterVATLineTotalDisplay;
 			}else if(priceMode.equals("pmdNet")){
 				firstLinePriceDisplay = ResourceUtil.getStringById(StringIds.UNIT_PRICE) + ": " + unitPriceDisplay;
	 			firstLineTotalDisplay = ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL)+ ": " + unitPriceLineTotalDisplay;
	 			secondLinePriceDisplay = "";
	 			secondLineTotalDisplay = "";
 			}else if(priceMode.equals("pmdGross")){
 				firstLinePriceDisplay = ResourceUtil.getStringById(StringIds.GROSS_PRICE) + ": " + priceAfterVATDisplay;
	 			firstLineTotalDisplay = ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL) + ": " + priceAfterVATLineTotalDisplay;
	 			secondLinePriceDisplay = "";
	 			secondLineTotalDisplay = "";
 			}
 		}
 	}else{
 		// Without separate price mode, the net price and total always go on the first line.
 		firstLinePriceDisplay = ResourceUtil.getStringById(StringIds.UNIT_PRICE) + ": " + unitPriceDisplay;
 		firstLineTotalDisplay = ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL)+ ": " + unitPriceLineTotalDisplay;
 		secondLinePriceDisplay = "";
 		secondLineTotalDisplay = "";
 	}
 	
 }
 
 /**
  * Saves the base object, then prepares this line's user fields and saves them keyed by getId()
  * read after the base save; when getUdfs() returns null the user-field save is skipped.
  */
 public void save(){
       super.save();
       
       BusinessObjectDefaults.initUdfs(getUdfs(), this);        
       
       if(this.getUdfs() != null)
       	this.saveUDF(this.getUdfs(),this.getId());
 }

 /**
  * True when any one of the seven change flags is set.
  */
 public boolean isUpdated()
 {
 	return isUnitPriceUpdated
 			|| isPriceUpdated
 			|| isGrossPriceUpdated
 			|| isPriceAfterVATUpdated
 			|| isDiscountUpdated
 			|| isTaxCodeUpdated
 			|| isVatGroupUpdated;
 }
 
 /**
  * Takes the pricing, totals, warehouse, unit, currency and tax values from the preview line and
  * rebuilds the display texts from them. Item, quantity, line type and base references are left as
  * they are.
  */
 public void setPreviewLine(DocumentLine previewLine) {
	setUnitPrice(previewLine.getUnitPrice());
	setPrice(previewLine.getPrice());
	setGrossPrice(previewLine.getGrossPrice());
	setPriceAfterVAT(previewLine.getPriceAfterVAT());
	setDiscountPercent(previewLine.getDiscountPercent());
	setRowTotalFC(previewLine.getRowTotalFC());
	setRowTotalSC(previewLine.getRowTotalSC());
	setLineTotalVL(previewLine.getLineTotalVL());
	setLineTotal(previewLine.getLineTotal());
	setGrossTotalFC(previewLine.getGrossTotalFC());
	setGrossTotalSC(previewLine.getGrossTotalSC());
	setGrossTotal(previewLine.getGrossTotal());
	setWarehouseCode(previewLine.getWarehouseCode());
	setWarehouseName(previewLine.getWarehouseName());
	setUnitsOfMeasurment(previewLine.getUnitsOfMeasurment());
	setMeasureUnit(previewLine.getMeasureUnit());
	setCurrency(previewLine.getCurrency());
	setVatGroup(previewLine.getVatGroup());
	setTaxCode(previewLine.getTaxCode());
	
	populateVariables();
 }
 
 /**
  * Starts the line from an inventory item with quantity "1" and rebuilds the display texts; prices
  * are not set here.
  */
 public void setDocumentLineByInventory(Inventory inventory) {
	setItemCode(inventory.itemCode);
	setItemDescription(inventory.itemName);
	setQuantity("1");
	
	populateVariables();
 }
}
