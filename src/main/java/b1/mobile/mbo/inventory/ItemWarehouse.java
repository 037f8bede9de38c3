/*
 * Holds the stock figures of one item in one warehouse as strings taken from the API or the
 * constructor. getAvailableQty turns the three quantities into one number. Several getters are
 * alternate names for the same fields, such as getOnHandQty for inStock and getCommittedQty for
 * commited.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.AppLogger;

public class ItemWarehouse extends BaseBusinessObject
{
	@BaseApi.ApiProperty("InStock")
	public String inStock;
	@BaseApi.ApiProperty("Ordered")
	public String ordered;
	@BaseApi.ApiProperty("Committed")
	public String commited;
	@BaseApi.ApiProperty("WarehouseCode")
	public String warehouseCode;
	@BaseApi.ApiProperty("WarehouseName")
	public String warehouseName;

	/**
	 * Has no ApiProperty annotation, so only the constructor or the setter fills it.
	 */
	public Long itemId;

	public ItemWarehouse(Long itemId, String instock, String ordered, String committed, String warehouseCode, String warehouseName)
	{
		super();
		this.itemId = itemId;
		this.inStock = instock;
		this.ordered = ordered;
		this.commited = committed;
		this.warehouseCode = warehouseCode;
		this.warehouseName = warehouseName;
	}

	public ItemWarehouse()
	{
		super();
	}

	public String getAvailableQty()
	{
		// Computes in stock plus ordered minus committed. A null quantity counts as zero, and an
		// unparseable one is logged and skipped so the others still count. For 10, 5 and 3 the
		// result is 12.0, the string form of a double.
		double availableQty = 0;
		try
		{
			availableQty = availableQty + (inStock != null ? Double.parseDouble(inStock) : 0);
		}
		catch (NumberFormatException ex)
		{
			AppLogger.error(ex, ex.getMessage());
		}
		try
		{
			availableQty = availableQty + (ordered != null ? Double.parseDouble(ordered) : 0);
		}
		catch (NumberFormatException ex)
		{
			AppLogger.error(ex, ex.getMessage());
		}
		try
		{
			availableQty = availableQty - (commited != null ? Double.parseDouble(commited) : 0);
		}
		catch (NumberFormatException ex)
		{
			AppLogger.error(ex, ex.getMessage());
		}
		return "" + availableQty;
	}

	public String getCommited()
	{
		return this.commited;
	}

	public String getCommittedQty()
	{
		return this.commited;
	}

	public String getInStock()
	{
		return this.inStock;
	}

	public Long getItemId()
	{
		return this.itemId;
	}

	public String getOnHandQty()
	{
		return this.inStock;
	}

	public String getOnOrderQty()
	{
		return this.ordered;
	}

	public String getOrdered()
	{
		return this.ordered;
	}

	public String getWarehouseCode()
	{
		return this.warehouseCode;
	}

	public String getWarehouseName()
	{
		return this.warehouseName;
	}

	public String getWarehouseNameDisplay()
	{
		String sName = this.warehouseName;
		// With a code the label is the code, a dash and the name, using an empty name when it is
		// null, e.g. W1 - Main. Without a code it is just the name, which may be null.
		if (warehouseCode != null)
		{
			sName = warehouseCode + " - " + (warehouseName != null? warehouseName: "");
		}
		return sName;
	}

	public void setCommited(String committed)
	{
		this.commited = committed;
	}

	public void setInStock(String instock)
	{
		this.inStock = instock;
	}

	public void setItemId(Long itemId)
	{
		this.itemId = itemId;
	}

	public void setOrdered(String ordered)
	{
		this.ordered = ordered;
	}

	public void setWarehouseCode(String warehouseCode)
	{
		this.warehouseCode = warehouseCode;
	}

	public void setWarehouseName(String warehouseName)
	{
		this.warehouseName = warehouseName;
	}
}
