package b1.mobile.android.widget.base;

import android.view.View;

import java.io.Serializable;

/**
 * Serializable, so implementations must keep their fields serializable or transient.
 */
public interface IGenericListItem extends Serializable {

    /**
     *
     * @return layout view of the item
     */
    public View getLayoutView();

    /**
     *
     * @return view type
     */
    public int getViewType();

    /**
     *
     * @return indicate if the item is dirty
     */
    public boolean isDirty();

    /**
     *
     * @return indicate if the item is enable
     */
    public boolean isEnabled();

    /**
     *
     * @return indicate if the item is supposed to interact with user
     */
    boolean isInteractive();

    /**
     * prepare view appearance before rendering
     *
     * @param view layout view of the item
     */
    public void prepareView(View view);

    /**
     * mark the item as not dirty
     */
    public void resetDirty();
    /**
     * set weak reference of the outer list that holds the item
     *
     * @param collectionWeakReference the outer list
     */
    public void setCollectionWeakReference(IGenericListItemCollection<IGenericListItem> collectionWeakReference);

    /**
     * mark an item as dirty
     */
    public void setDirty();

}
