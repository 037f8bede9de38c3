/*
 * Special prices of one business partner, joining partner, special price, item and price list data
 * in the filter, with an optional sort clause.
 */
package b1.mobile.mbo.businesspartner;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.StringUtils;

public class SpecialPriceList extends BaseBusinessObjectList<SpecialPriceDetail> {
	public final static String BP_CARDCODE = "BP CardCode";
	private static final String FILTER_OPTION = "BusinessPartners/CardCode eq SpecialPrices/CardCode and SpecialPrices/ItemCode eq Items/ItemCode and PriceLists/PriceListNo eq SpecialPrices/PriceListNum and BusinessPartners/";

	private String cardCode;

	public String orderByField;
	public boolean isAscending;

	public void setBPCardCode(String sKeyword) {
		cardCode = sKeyword;
	}

	@Override
	public String getFilterCause() {
		StringBuffer sbCause = new StringBuffer();

		// With no card code the filter ends in a bare "BusinessPartners/". A quote inside the code
		// is doubled.
		if (!StringUtils.isEmpty(cardCode)) {
			sbCause.append(String.format("CardCode eq '%s'", cardCode.replace("'", "''")));
		}
		// The join text ends in "BusinessPartners/", and the card code clause completes it. For
		// example, code C1 gives "...BusinessPartners/CardCode eq 'C1'".
		return FILTER_OPTION + sbCause.toString();
	}

	@Override
	public String getOrderByCause() {
		// With no sort field the clause is empty. Otherwise, for example, Price with ascending
		// order gives "Price asc".
		if (orderByField == null) {
			return "";
		}
		return String.format("%s %s", orderByField, isAscending ? "asc" : "desc");
	}
}
