/*
 * Item section of a special price row, holding the item code and item name read from the API.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SpecialPricesDetailItemInfo extends BaseBusinessObject {
	@BaseApi.ApiProperty("ItemCode")
	public String itemCode;
	@BaseApi.ApiProperty("ItemName")
	public String itemName;
}
