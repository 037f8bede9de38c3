/*
 * Adapts a plain GenericListItem into a GroupListItem so a grouped collection can tag it, passing
 * the wrapped item's data, layout and enabled flag to the superclass. Enabled and interactive
 * state, dirty state, view binding and the collection reference are all forwarded to the wrapped
 * item. Only the view-type tag belongs to the wrapper itself.
 */
package b1.mobile.android.widget.grouplist;

import android.view.View;

import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;

/*
 * This class allows the framework to wrap existing List items to be used
 * as GroupListItems without any necessity to adopt their code.
 */
public class GroupListItemWrapper<T> extends GroupListItem<T> {
    private IGenericListItem wrappedListItem;

    public GroupListItemWrapper(GenericListItem<T> listItem) {
        super(listItem.getData(), listItem.getLayoutResId(), listItem.isEnabled());
        wrappedListItem = listItem;
        // Starts as LIST_ITEM_DEFAULT under the wrapped item's layout, so addGroup can mark it
        // top, default or bottom like any other row.
        mItemViewType = new ViewTypeManager.ViewType(GroupItemType.LIST_ITEM_DEFAULT,listItem.getLayoutResId());
    }

    @Override
    public boolean isDirty() {
        return wrappedListItem.isDirty();
    }

    @Override
    public boolean isEnabled() {
        return wrappedListItem.isEnabled();
    }

    @Override
    public boolean isInteractive() {
        return wrappedListItem.isInteractive();
    }

    @Override
    public void prepareView(View view) {
        // The wrapped item fills the view by itself, and the wrapper adds nothing to it.
        wrappedListItem.prepareView(view);
    }

    @Override
    public void resetDirty() {
        wrappedListItem.resetDirty();
    }

    @Override
    public void setCollectionWeakReference(IGenericListItemCollection<IGenericListItem> weakCollection) {
        wrappedListItem.setCollectionWeakReference(weakCollection);
    }

    @Override
    public void setDirty() {
        wrappedListItem.setDirty();
    }

    @Override
    public FragmentCreator getFragmentCreator(){
        // Uses the wrapped item's creator when that item is an InteractiveListItem. Otherwise it
        // falls back to the creator the superclass holds for the wrapper.
        return wrappedListItem instanceof InteractiveListItem ? ((InteractiveListItem)wrappedListItem).getFragmentCreator(): super.getFragmentCreator();
    }

    public IGenericListItem getWrappedListItem() {
        return wrappedListItem;
    }
}
