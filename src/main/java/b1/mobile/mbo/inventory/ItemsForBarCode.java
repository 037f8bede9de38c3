/*
 * Collects barcode values in a JSON array mapped to the API field Barcodes, alongside a list of
 * inventory items.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import org.json.JSONArray;

public class ItemsForBarCode extends BaseBusinessObjectList<Inventory>
{
	@BaseApi.ApiProperty("Barcodes")
	public JSONArray barcodeStr;

	public ItemsForBarCode()
	{
		super();
		this.barcodeStr = new JSONArray();
	}

	public void addBarCode(String barCodeValue)
	{
		// Appends the value as given; repeated codes are kept.
		this.barcodeStr.put(barCodeValue);
	}

	public JSONArray getBarcodeStr()
	{
		return this.barcodeStr;
	}

	public void setBarcodeStr(JSONArray barcodeStr)
	{
		this.barcodeStr = barcodeStr;
	}

}
