/*
 * Gives a list item a changeable view-type tag, a pair of group role and layout id, that a grouped
 * collection reads and rewrites when it lays out groups. Every constructor starts the tag as
 * LIST_ITEM_DEFAULT with the item's own layout. The collection later marks the item as top,
 * bottom, title or divider through setGroupItemType.
 */
package b1.mobile.android.widget.grouplist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;

public class GroupListItem<T> extends InteractiveListItem<T> {
    protected ViewTypeManager.ViewType mItemViewType;

    /**
     * Roles a row can play in a group. addGroup rewrites TOP, DEFAULT and BOTTOM according to the
     * row's place, while TITLE and both divider kinds keep the type already set.
     */
    public enum GroupItemType {
        LIST_ITEM_TITLE,
        LIST_ITEM_TOP,
        LIST_ITEM_DEFAULT,
        LIST_ITEM_BOTTOM,
        LIST_ITEM_DIVIDER,
        LIST_DIVIDER
    }

    public GroupListItem(T data, int layout) {
        this(data, layout, false);

    }

    public GroupListItem(T data, int layout, Fragment fragment){
        this(data,layout,new FragmentCreator(fragment));
    }

    public GroupListItem(T data, int layout,FragmentCreator fragmentCreator){
        // The boolean passed to the superclass is true exactly when a creator is given, so it is
        // always true through the Fragment constructor.
        super(data, layout, fragmentCreator != null,fragmentCreator);
        mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_DEFAULT,layout);
    }

    public GroupListItem(T data, int layout, boolean enabled) {
        super(data, layout, enabled);
        mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_DEFAULT,layout);
    }

    public GroupListItem(T data, int layout, boolean enabled, Class<? extends Fragment> type, Bundle savedInstanceState, boolean shouldAddToBackStack) {
        super(data, layout, enabled, type, savedInstanceState, shouldAddToBackStack);
        mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_DEFAULT,layout);
    }

    public ViewTypeManager.ViewType getItemViewType() {
        return mItemViewType;
    }

    @Override
    public View getLayoutView() {
        return super.getLayoutView();
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
    }
    /**
     * Changes the shared ViewType in place. ViewType hashes on its type, so this must happen
     * before the tag is added to a ViewTypeManager, which is the order addGroup follows.
     */
    protected void setGroupItemType(GroupItemType type) {
        mItemViewType.type = type;
    }
    public void setTitleGroupItemTitle() {
        this.setGroupItemType(GroupItemType.LIST_ITEM_TITLE);
    }
}
