/*
 * Flattens groups of list items into one adapter list, inserting divider rows and tagging each row
 * with its place in its group so the adapter can pick a layout per row. addGroup wraps plain
 * items, rewrites their tags to top, default or bottom, and appends them with dividers between
 * them. It registers each tag in the ViewTypeManager, and getItemViewType and getViewTypeCount
 * then answer from that manager. The public flags decide which dividers are added and take effect
 * only for later addGroup calls. The divider fields are single instances that are appended many
 * times.
 */
package b1.mobile.android.widget.grouplist;

import android.view.View;
import android.widget.TextView;

import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.grouplist.GroupListItem.GroupItemType;
import app.mobile.util.ResourceUtil;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class GroupListItemCollection<T extends IGenericListItem> extends SimpleListItemCollection<T> {
    /**
     * These flags are read only by addGroup. They set whether a full divider opens a group,
     * whether one closes it, and which divider closes it when a custom layout is used.
     */
    public boolean needFirstDivider = true;
    public boolean needLastDivider = false;
    public boolean isFullScreen = true;

    protected ViewTypeManager viewTypeManager = new ViewTypeManager();

    /**
     * Shared divider rows are appended by reference each time one is needed. addGroup never
     * changes their tags, so one registered key covers every use.
     */
    protected GroupItemDivider divider = new GroupItemDivider();
    protected GroupTitleItemDivider titleDivider = new GroupTitleItemDivider();
    protected GroupDivider groupDivider = new GroupDivider();
    protected GroupWhiteItemDivider whiteItemDivider = new GroupWhiteItemDivider();

    public void addGroup(ItemList items) {
        this.addGroup(items, false);
    }

    /**
     * Full-width divider placed between groups, using either the default layout or one chosen by
     * the caller. It is disabled, so it cannot be selected.
     */
    public static class GroupDivider extends GroupListItem {
        public static final int LAYOUT = LayoutRes.inspect_group_divider;
        public GroupDivider() {
            super(null, GroupDivider.LAYOUT, false);
            setGroupItemType(GroupItemType.LIST_DIVIDER);
        }
        public GroupDivider(int layout) {
                super(null, layout, false);
                setGroupItemType(GroupItemType.LIST_DIVIDER);
        }
    }

    public static class GroupTitle extends GroupListItem<String> {
        public static final int LAYOUT = LayoutRes.inspect_group_title;

        public GroupTitle(String title) {
            super(title, LAYOUT);
            // Replaces the default tag so addGroup keeps this row as a title and follows it with
            // the title divider.
            mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_TITLE,LAYOUT);
        }

        public GroupTitle(int titleid) {
            this(ResourceUtil.getStringById(titleid));
        }

        public GroupTitle(int titleid, int layoutId) {
            super(ResourceUtil.getStringById(titleid), layoutId);
            mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_TITLE,layoutId);
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public void prepareView(View view) {
            super.prepareView(view);
            TextView titleView = view.findViewById(ViewIds.title);
            // The layout must contain a TextView with the title id. The data is the title string,
            // already resolved in the constructor.
            titleView.setText(getData());
        }
    }

    static public class GroupItemDivider extends GroupListItem {
        public static final int LAYOUT = LayoutRes.inspect_group_item_divider;
        public GroupItemDivider() {
            super(null, GroupItemDivider.LAYOUT, false);
            setGroupItemType(GroupItemType.LIST_ITEM_DIVIDER);
        }
    }
    static public class GroupTitleItemDivider extends GroupListItem {
        public static final int LAYOUT = LayoutRes.inspect_group_item_no_margin_divider;
        public GroupTitleItemDivider() {
            super(null, GroupTitleItemDivider.LAYOUT, false);
            setGroupItemType(GroupItemType.LIST_ITEM_DIVIDER);
        }
    }

    static public class GroupWhiteItemDivider extends GroupListItem {
        public static final int LAYOUT = LayoutRes.inspect_item_white_divider;
        public GroupWhiteItemDivider() {
            super(null, GroupWhiteItemDivider.LAYOUT, false);
            setGroupItemType(GroupItemType.LIST_ITEM_DIVIDER);
        }
    }


    /**
     * Holder for one group's items in display order. add and addItem do the same thing, as do size
     * and getCount.
     */
    public static class ItemList {
        List items = new ArrayList();

        public void add(IGenericListItem item) {
            items.add(item);
        }

        public IGenericListItem get(int i) {
            return (IGenericListItem) items.get(i);
        }

        public int size() {
            return items.size();
        }

        public void addItem(IGenericListItem item) {
            add(item);
        }

        public int getCount() {
            return size();
        }
    }

    // We have to use Class.isInstance because of the implementation of the generic class
    // in the collection.
    @SuppressWarnings("unchecked")
    public void addGroup(ItemList items, boolean isCustomLayout) {
        GroupListItem item;
        // Stays false until the group's first item has been handled. Only a plain leading item
        // gets the opening divider, so a group that starts with a title gets none.
        boolean first = false;
        for (int i = 0; i < items.size(); i++) {
            /*
             * items that are not GroupListItems yet get wrapped
             */
            if (GroupListItem.class.isInstance(items.get(i))) {
                item = (GroupListItem) items.get(i);
            } else {
                // Any entry that is not a GroupListItem must be a GenericListItem, or this cast
                // throws ClassCastException.
                item = new GroupListItemWrapper((GenericListItem) items.get(i));
            }

            // The original type is kept because it chooses the divider after this row, and the
            // switch below may rewrite the tag.
            GroupItemType temptype = item.getItemViewType().type;

            switch (temptype) {
                case LIST_ITEM_TOP:
                case LIST_ITEM_DEFAULT:
                case LIST_ITEM_BOTTOM:
                    // Example with three plain items and default flags: A becomes TOP after the
                    // group divider, B stays DEFAULT and C becomes BOTTOM. The rows come out as
                    // groupDivider, A, divider, B, divider, C. A lone item is set to TOP and then
                    // to BOTTOM.
                    item.setGroupItemType(GroupItemType.LIST_ITEM_DEFAULT);
                    if (!first && needFirstDivider) {
                        addItem((T) groupDivider);
                        item.setGroupItemType(GroupItemType.LIST_ITEM_TOP);
                    }
                    if (i == items.size() - 1)
                        item.setGroupItemType(GroupItemType.LIST_ITEM_BOTTOM);
                    break;
                default:
                    break;
            }
            addItem((T) item);
            // Registering the tag only after it is final keeps its hash stable, and gives
            // getItemViewType an index for this pair of type and layout.
            viewTypeManager.addKey(item.getItemViewType());

            if (i != items.size() - 1) {
                // A row after a title gets the no-margin title divider, and any other row gets the
                // normal item divider. Nothing follows the last row unless needLastDivider is set.
                switch (temptype) {
                    case LIST_ITEM_TITLE:
                        addTitleItemDivider();
                        break;
                    default:
                        addItemDivider();
                }
            } else if (needLastDivider) {
                // A group with a default layout, or any group in full screen, closes with a new
                // GroupDivider in the default layout, which the constructor registers. Other
                // groups close with the shared item divider.
                if (!isCustomLayout || isFullScreen)
                    addItem((T) new GroupDivider());
                else
                    addItemDivider();
            }
            first = true;
        }
    }

    protected void addItemDivider() {
        addItem((T) divider);
    }

    protected void addTitleItemDivider() {
        addItem((T) titleDivider);
    }

    {
        viewTypeManager.addKey(divider.getItemViewType());
        viewTypeManager.addKey(groupDivider.getItemViewType());
        viewTypeManager.addKey(whiteItemDivider.getItemViewType());
    }

    public GroupListItemCollection() {
        this(GroupDivider.LAYOUT);
    }

    public GroupListItemCollection(int layout) {
        // The manager and item divider created here replace the ones set up by the field
        // initializers and the instance block, so only the registrations below count.
        viewTypeManager = new ViewTypeManager();
        divider = new GroupItemDivider();
        this.groupDivider = new GroupDivider(layout);
        viewTypeManager.addKey(divider.getItemViewType());
        viewTypeManager.addKey(titleDivider.getItemViewType());
        viewTypeManager.addKey(groupDivider.getItemViewType());
        // The closing divider from addGroup always uses the default layout, so that layout is
        // registered here too. When layout equals the default, this key is a duplicate and is
        // ignored, which leaves four types instead of five.
        viewTypeManager.addKey(new GroupDivider().getItemViewType());
        viewTypeManager.addKey(whiteItemDivider.getItemViewType());
    }

    @Override
    public int getItemViewType(int index) {
        // Every row must be a GroupListItem with a registered tag. For an unregistered tag,
        // indexOf unboxes null and throws NullPointerException.
        GroupListItem item = (GroupListItem) getItem(index);
        return viewTypeManager.indexOf(item.getItemViewType());
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Dividers and titles are disabled, so enabled state has to be checked per row through
        // isItemEnabled.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Returns at least one even before any type is registered. Types registered by later
        // addGroup calls raise this count.
        return viewTypeManager.getCount();
    }

    @Override
    public boolean isItemEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public boolean hasDivider() {
        return true;
    }

    //Setters
    public void setNeedFirstDivider(boolean mNeedFirstDivider) {
        this.needFirstDivider = mNeedFirstDivider;
    }

    public void setNeedLastDivider(boolean mNeedLastDivider) {
        this.needLastDivider = mNeedLastDivider;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void addViewType(GroupItemType type, int layout) {
        // Registers a pair of type and layout ahead of time, so its index is fixed before any
        // groups are added.
        viewTypeManager.register(type, layout);
    }
}
