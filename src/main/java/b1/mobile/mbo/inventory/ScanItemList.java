/*
 * An inventory list for scanned barcodes that turns each barcode's item number into an item code
 * match and requests everything in one unpaged call. isOnlySalesItem is fixed to true, so the
 * filter asks for sales items whenever the GDPR check is disabled.
 */
package b1.mobile.mbo.inventory;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.service.ItemBarCode;
import b1.mobile.mbo.service.ItemBarCodeList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanItemList extends InventoryList
{
	/**
	 * Grows with every setFileCauseByBarCodeList call and is not cleared in this class.
	 */
	private List<String> fileCause = new ArrayList<String>();

	public ScanItemList()
	{
		super();
	}

	@Override
	public String getFilterCause()
	{
		List<String> filterCause = new ArrayList<String>();
		StringBuffer filterPart = new StringBuffer();

		if (isOnlySalesItem() && VersionController.isGdprDisabled())
		{
			filterCause.add(String.format("SalesItem eq '%s'", "tYES"));
		}

		if (filterCause.size() != 0)
		{
			if (filterPart.length() > 0)
			{
				filterPart.append(" and ");
			}
			filterPart.append(StringUtils.join(filterCause.toArray(new String[filterCause.size()]), 0, filterCause.size(), " and "));
		}
		// Barcode matches are or-joined in parentheses after the sales clause, e.g. SalesItem eq
		// 'tYES' and (substringof('A1', ItemCode) or substringof('B2', ItemCode)).
		if (fileCause.size() != 0)
		{
			if (filterPart.length() > 0)
			{
				filterPart.append(" and ");
			}
			filterPart.append("(");
			filterPart.append(StringUtils.join(fileCause.toArray(new String[fileCause.size()]), 0, fileCause.size(), " or "));
			filterPart.append(")");
		}

		return filterPart.toString();
	}

	@Override
	public boolean isOnlySalesItem()
	{
		return true;
	}

	@Override
	public boolean isPaging()
	{
		return false;
	}

	public void setFileCauseByBarCodeList(ItemBarCodeList barCodeList)
	{
		for (Object object : barCodeList)
		{
			ItemBarCode itemBarCode = (ItemBarCode) object;
			fileCause.add(String.format("substringof('%1s', ItemCode)", itemBarCode.itemNo));
		}
	}

}
