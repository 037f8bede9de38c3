/*
 * Special price section holding the partner card code, the price and the discount percent, all
 * kept as text as read from the API.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SpecialPricesDetailPriceInfo extends BaseBusinessObject {
	@BaseApi.ApiProperty("CardCode")
	public String cardCode;
	@BaseApi.ApiProperty("Price")
	public String price;
	@BaseApi.ApiProperty("DiscountPercent")
	public String discountPercent;
}
