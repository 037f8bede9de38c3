/*
 * Holds one price list's number, name, gross flag and base list from the API fields named in the
 * annotations.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class PriceList extends BaseBusinessObject
{
	@BaseApi.ApiProperty("PriceListNo")
	public String priceListNo;
	@BaseApi.ApiProperty("PriceListName")
	public String priceListName;
	@BaseApi.ApiProperty("IsGrossPrice")
	public String isGrossPrice;
	@BaseApi.ApiProperty("BasePriceList")
	public String basePriceList;

	public PriceList()
	{
		super();
	}

	@Override
	public String toString()
	{
        // Shows the list by its name, or null when no name was set.
        return priceListName;
	}

}
