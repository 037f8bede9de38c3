/*
 * Uses the same inventory row binding as its parent decorator, but inflates the row from the
 * selection-list layout.
 */
package b1.mobile.android.fragment.Inventory;

import b1.mobile.mbo.inventory.Inventory;

import app.resources2.LayoutRes;

public class InventoryListItemChoiceDecorator extends InventoryListItemDecorator
{

	static final int LAYOUT_SELECT = LayoutRes.view_inventory_list_select;

	public InventoryListItemChoiceDecorator(Inventory data)
	{
		super(data, LAYOUT_SELECT);
	}
}
