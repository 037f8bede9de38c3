/*
 * Special price row that joins three API sections (price and discount, item, price list) and reads
 * each through a getter.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SpecialPriceDetail extends BaseBusinessObject {
	@BaseApi.ApiProperty("SpecialPrices")
	public SpecialPricesDetailPriceInfo specialPrices;

	@BaseApi.ApiProperty("Items")
	public SpecialPricesDetailItemInfo items;

	@BaseApi.ApiProperty("PriceLists")
	public SpecialPricesDetailPriceListsInfo priceLists;

	public String displayDiscountPercent() {
		String strPer = getDiscountPercent();
		// The percent sign is added to the discount text, so "10" becomes "10%" and a null
		// discount gives "null%".
		strPer += "%";
		return strPer;
	}

	public String getDiscountPercent() {
		// Each getter reads from its section, so a missing section throws NullPointerException.
		return specialPrices.discountPercent;
	}

	public String getItemCode() {
		return items.itemCode;
	}

	public String getItemName() {
		return items.itemName;
	}

	public String getPrice() {
		return specialPrices.price;
	}

	public String getPriceListName() {
		return priceLists.priceListName;
	}
}
