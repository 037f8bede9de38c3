/*
 * Group list collection that puts its own divider row between items. It registers the view types
 * of both divider kinds so the adapter can tell them apart.
 */
package app.mobile.android.widget;

import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;

import app.resources2.LayoutRes;

public class EditableGroupListItemCollection <T extends IGenericListItem> extends GroupListItemCollection <T>
{
    protected EditableGroupItemDivider        divider                   = new EditableGroupItemDivider();

    public EditableGroupListItemCollection()
    {
        super();
        viewTypeManager.getCount();
        // Both divider view types are registered at construction, before any item is added.
        viewTypeManager.addKey(divider.getItemViewType());
        viewTypeManager.addKey(groupDivider.getItemViewType());
    }

    @Override
    protected void addItemDivider()
    {
        // The same divider instance is added each time a divider is needed, so every divider row
        // shares one object.
        addItem((T) divider);
    }

    public static class EditableGroupItemDivider extends GroupListItem
    {
        public static final int LAYOUT = LayoutRes.inspect_editable_group_item_divider;

        public EditableGroupItemDivider()
        {
            super(null, LAYOUT, false);
            setGroupItemType(GroupItemType.LIST_ITEM_DIVIDER);
        }
    }
}
