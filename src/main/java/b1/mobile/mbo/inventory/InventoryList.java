/*
 * Models an inventory item list that can be read either from a remote service or from the local
 * sqlite database, and builds the query text for each. The sort field, which defaults to item code
 * ascending, drives three things together: the order clause sent remotely, the column used
 * locally, and the orderByValue each item gets after deserialization. A keyword becomes a remote
 * substring filter and a local like clause. The sales-only flag adds a remote filter only when the
 * GDPR check is disabled. Callers set the keyword, sort field and flag before these strings are
 * requested.
 */
package b1.mobile.mbo.inventory;

import b1.mobile.android.VersionController;
import b1.mobile.dao.greendao.InventoryDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The list rely on sqlite, order by item code
 */
public class InventoryList extends BusinessObjectPagingList<Inventory>
{
	public static final String ORDER_BY_CODE = "ItemCode";
	public static final String ORDER_BY_NAME = "ItemName";
	public static final String ORDER_BY_GROUP = "ItemsGroupCode";
	/**
	 * Only the remote filter reads this flag; queryStatement ignores it.
	 */
	private boolean isOnlySalesItem = false;

	public InventoryList()
	{
		super();
		orderByField = ORDER_BY_CODE;
		isAscending = true;
	}

	@Override
	public void deserializeFromJSON(Object elements) throws JSONException
	{
		super.deserializeFromJSON(elements);
		// Each item is filled after the base class parses the elements, then gets the value of the
		// active sort field so it can be grouped or shown by it. A null sort field is treated as
		// item code.
		for (Inventory inventory : mCollection)
		{
			inventory.populateVariables();
			if (orderByField == null || orderByField.equals(ORDER_BY_CODE))
			{
				inventory.orderByValue = inventory.itemCode;
			}
			else if (orderByField.equals(ORDER_BY_NAME))
			{
				inventory.orderByValue = inventory.itemName;
			}
			else if (orderByField.equals(ORDER_BY_GROUP))
			{
				inventory.orderByValue = inventory.itemsGroupName;
			}
		}
	}

	@Override
	protected String getDefaultDaoOrderBy()
	{
		// Code and name orderings use the base ordering. Any other field, such as the group, falls
		// back to item code ascending for the local query.
		if (orderByField.equals(ORDER_BY_CODE) || orderByField.equals(ORDER_BY_NAME))
		{
			return super.getDefaultDaoOrderBy();
		}
		else
		{
			return String.format("%s %s", InventoryDao.Properties.itemCode.columnName, "asc");
		}
	}

	@Override
	public String getFilterCause()
	{
		List<String> keywordFilterCause = new ArrayList<String>();
		List<String> filterCause = new ArrayList<String>();
		StringBuffer filterPart = new StringBuffer();

		if (!StringUtils.isEmpty(keyword))
		{
			// Single quotes are doubled so the keyword stays inside the string literal
			String escapedKeyword = keyword.replace("'", "''");
			keywordFilterCause.add(String.format("substringof('%1s', ItemCode)", escapedKeyword));
			keywordFilterCause.add(String.format("substringof('%1s', ItemName)", escapedKeyword));
		}

		if (isOnlySalesItem() && VersionController.isGdprDisabled())
		{
			filterCause.add(String.format("SalesItem eq '%s'", "tYES"));
		}

		// The sales clause comes first and the keyword alternatives follow in parentheses, so the
		// or stays inside the and. With keyword ab and the sales filter active, the result is
		// SalesItem eq 'tYES' and (substringof('ab', ItemCode) or substringof('ab', ItemName)).
		// With neither, the result is an empty string.
		if (filterCause.size() != 0)
		{
			if (filterPart.length() > 0)
			{
				filterPart.append(" and ");
			}
			filterPart.append(StringUtils.join(filterCause.toArray(new String[filterCause.size()]), 0, filterCause.size(), " and "));
		}
		if (keywordFilterCause.size() != 0)
		{
			if (filterPart.length() > 0)
			{
				filterPart.append(" and ");
			}
			filterPart.append("(");
			filterPart.append(StringUtils.join(keywordFilterCause.toArray(new String[keywordFilterCause.size()]), 0, keywordFilterCause.size(), " or "));
			filterPart.append(")");
		}
		return filterPart.toString();
	}

	@Override
	public String getOrderByCause()
	{
		if (orderByField.equals(ORDER_BY_CODE))
		{
			return super.getOrderByCause();
		}
		// Ties on the chosen field are broken by item code ascending, so name descending gives
		// ItemName desc, ItemCode asc.
		return String.format("%s %s, %s %s", orderByField, (isAscending) ? "asc" : "desc", ORDER_BY_CODE, "asc");
	}

	@Override
	public String getOrderByField()
	{
		if (orderByField.equals(ORDER_BY_CODE))
		{
			return InventoryDao.Properties.itemCode.columnName;
		}
		else if (orderByField.equals(ORDER_BY_NAME))
		{
			return InventoryDao.Properties.itemName.columnName;
		}
		else
		{
			// Any field other than code or name maps to the group name column.
			return InventoryDao.Properties.itemsGroupName.columnName;
		}
	}

	public boolean isOnlySalesItem()
	{
		return this.isOnlySalesItem;
	}

	@Override
	public String queryStatement()
	{
		List<String> filterCause1 = new ArrayList<String>();

		if (!StringUtils.isEmpty(keyword))
		{
			// Double quotes are doubled so the keyword stays inside the string literal
			String escapedKeyword = keyword.replace("\"", "\"\"");
			// The doubled percent signs print a literal percent, so keyword ab gives the item code
			// column like "%ab%". The two likes are or-joined in parentheses, and no keyword
			// returns an empty string.
			filterCause1.add(String.format("%s like \"%%%s%%\"", InventoryDao.Properties.itemCode.columnName, escapedKeyword));
			filterCause1.add(String.format("%s like \"%%%s%%\"", InventoryDao.Properties.itemName.columnName, escapedKeyword));
		}
		StringBuffer sPart1 = new StringBuffer();
		if (filterCause1.size() != 0)
		{
			sPart1.append("(");
			sPart1.append(StringUtils.join(filterCause1.toArray(new String[filterCause1.size()]), 0, filterCause1.size(), " or "));
			sPart1.append(")");
		}

		return sPart1.toString();
	}

	// Nothing is stored for this list.
	@Override
	public void save()
	{
	}

	public void setIsOnlySalesItem(boolean isOnlySalesItem)
	{
		this.isOnlySalesItem = isOnlySalesItem;
	}

	public void removeNonSaleItems()
	{
		for(int i=0;i<this.mCollection.size();i++)
		{
			Inventory inventory=this.mCollection.get(i);

			if(!inventory.checkIsSalesItem())
			{
				this.mCollection.remove(inventory);
				// Stepping i back keeps the loop on the element that shifted into the removed
				// slot, so consecutive non-sales items are all removed.
				i--;
			}
		}
	}
}
