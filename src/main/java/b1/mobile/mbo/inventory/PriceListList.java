package b1.mobile.mbo.inventory;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class PriceListList extends CachedBusinessObjectList<PriceList>
{
	private static PriceListList mInstance;

	/**
	 * Lazily created and not synchronized, so it should be reached from one thread.
	 */
	public static PriceListList getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PriceListList();
		}
		return mInstance;
	}

	/**
	 * @return a new list holding the price lists of the shared instance that are not gross
	 */
	public static PriceListList getNetPriceList()
	{
		PriceListList netList = new PriceListList();

		for (PriceList priceList : getInstance().mCollection)
		{
			if (!"tYES".equals(priceList.isGrossPrice))
				netList.mCollection.add(priceList);
		}
		return netList;
	}
}
