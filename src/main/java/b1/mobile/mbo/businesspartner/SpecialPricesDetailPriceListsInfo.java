/*
 * Price list section of a special price row, holding the list number and list name as text.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SpecialPricesDetailPriceListsInfo extends BaseBusinessObject {
	@BaseApi.ApiProperty("PriceListNo")
	public String priceListNo;
	@BaseApi.ApiProperty("PriceListName")
	public String priceListName;
}
