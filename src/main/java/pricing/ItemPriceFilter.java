/*
 * Splits an inventory item's prices into gross and net: getGrossPrices keeps entries whose
 * isGrossPrice is exactly "tYES", and getNetPrices keeps all the others, so together the two lists
 * cover every price once.
 */
package pricing;

import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemPrice;

import java.util.ArrayList;
import java.util.List;

public class ItemPriceFilter {
	private final Inventory inventory;

	public ItemPriceFilter(Inventory i) {
		inventory = i;
	}

	public static List getGrossPrices(Inventory i) {
		List<ItemPrice> itemPrices = i.itemPrices;
		List list = new ArrayList();
		// A null price list yields a new empty list, not null.
		if (itemPrices == null) {
			return list;
		}
		for (ItemPrice itemPrice : itemPrices) {
			if (itemPrice.isGrossPrice.equals("tYES")) {
				list.add(itemPrice);
			}
		}
		return list;
	}

	public static List getNetPrices(Inventory i) {
		List<ItemPrice> itemPrices = i.itemPrices;
		List list = new ArrayList();
		if (itemPrices == null) {
			return list;
		}
		for (ItemPrice itemPrice : itemPrices) {
			if (!itemPrice.isGrossPrice.equals("tYES")) {
				list.add(itemPrice);
			}
		}
		return list;
	}
}
