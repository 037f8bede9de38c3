/*
 * A recommendation variant of the inventory list that replaces the filter and order text with
 * name=value parameters joined by ampersands.
 */
package b1.mobile.mbo.inventory;

import app.mobile.util.StringUtils;

/**
 * For recommendation purpose.
 */
public class RecommendInventoryList extends InventoryList
{
	public String bpCode;
	public String lastItemCode;
	public String selectedItems;

	@Override
	public String getFilterCause()
	{
		// Each later part starts with an ampersand, so without bpCode the result begins with one.
		// bpCode C1 and lastItemCode I9 give cardcode=C1&itemcode=I9.
		StringBuffer recomendationCause = new StringBuffer();

		if (!StringUtils.isEmpty(bpCode))
		{
			recomendationCause.append(String.format("cardcode=%s", bpCode));
		}

		if (!StringUtils.isEmpty(lastItemCode))
		{
			recomendationCause.append(String.format("&itemcode=%s", lastItemCode));
		}

		if (!StringUtils.isEmpty(selectedItems))
		{
			recomendationCause.append(String.format("&exclude=%s", selectedItems));
		}

		return recomendationCause.toString();
	}

	@Override
	public String getOrderByCause()
	{
		// Ascending maps to desc=false, e.g. orderby=ItemCode&desc=false.
		return String.format("orderby=%s&desc=%s", orderByField, (isAscending) ? "false" : "true");
	}

	@Override
	public boolean isB1AObject()
	{
		return true;
	}

	@Override
	public boolean needLoginToSLD()
	{
		return true;
	}

	public boolean isPagingIgnored()
	{
		return false;
	}
}
