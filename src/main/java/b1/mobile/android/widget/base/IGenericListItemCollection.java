package b1.mobile.android.widget.base;

import java.io.Serializable;

/**
 * Item container backing GenericListAdapter; indices and view types given here are what the
 * adapter reports.
 */
public interface IGenericListItemCollection<T extends IGenericListItem> extends Serializable {

    /**
     * add an item to the collection
     * @param item item to be added
     */
    void addItem(T item);

    /**
     *
     * @return if all items in the collection are enabled
     */
    boolean areAllItemsEnabled();

    /**
     * clear the collection;
     */
    void clear();

    /**
     *
     * @return count of items in the collection
     */
    int count();

    /**
     *
     * @param index index of the item
     * @return item at the index
     */
    T getItem(int index);

    /**
     *
     * @param id position of the item
     * @return id of the item
     */
    long getItemId(int id);

    /**
     *
     * @param position position of the item
     * @return view type of the item
     */
    int getItemViewType(int position);

    /**
     *
     * @return view type count of the collection
     */
    int getViewTypeCount();

    /**
     *
     * @return if the collection shows dividers between items
     */
    boolean hasDivider();

    /**
     *
     * @param object the item to search
     * @return index of the item
     */
    int indexOf(Object object);

    /**
     *
     * @return if the collecion is dirty
     */
    boolean isDirty();

    /**
     *
     * @return indicate if the collection has no items in it
     */
    boolean isEmpty();

    /**
     *
     * @param position position of the item
     * @return indicate if the item at the position is enabled
     */
    boolean isItemEnabled(int position);

    /**
     * remove an item from the collection
     *
     * @param item item to remove
     */
    void removeItem(T item);

    /**
     * mark the collection as not dirty
     */
    void resetDirty();

    /**
     * mark the collection as dirty
     */
    void setDirty();

}
