/*
 * Base row for the generic list. It holds one data object, a layout resource id that serves both
 * for inflation and as the view type, and enabled, checkable, checked and dirty flags. prepareView
 * maps those flags to the background drawable's level, and setDirty passes dirtiness up to the
 * owning collection through a weak reference, so the item does not keep the collection reachable.
 */
package b1.mobile.android.widget.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import b1.mobile.android.AppContext;
import app.mobile.util.ResourceUtil;

import java.lang.ref.WeakReference;

public abstract class GenericListItem<T> implements IGenericListItem {
    boolean enabled = true;
    boolean bChecked = false;
    boolean bCheckable = false;
    boolean isDirty = false;
    protected T data;
    private int layoutResId = 0;
    /**
     * Transient, so it is not serialized. After deserialization it is null until set again, and
     * setDirty then only flags the item.
     */
    protected transient WeakReference<IGenericListItemCollection<IGenericListItem>> collectionWeakReference;

    public GenericListItem(T data, int layoutResId, boolean enabled) {
        this.data = data;
        setLayoutResId(layoutResId);
        this.enabled = enabled;
    }

    //region LISTITEM DESIGN
    /**
     * get background drawable level used for a checked item
     * @return background level
     */
    public int getCheckedViewLevel(){
        return AppContext.getInstance().getEntityDisplay().getCheckedViewLevel();
    }
    public int getUnCheckedView(){
        return 0;
    }
    //endregion

    //region Getters & Setters
    public T getData() {
        return data;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public View getLayoutView() {
        return ResourceUtil.inflateView(getLayoutResId());
    }

    @Override
    public int getViewType() {
        // Items with the same layout id report the same view type, so their views can be recycled
        // for one another.
        return getLayoutResId();
    }

    public boolean isChecked() {
        return bChecked;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isbCheckable() {
        return bCheckable;
    }

    public void preUnCheckableView(View view) {
        setViewBackgroundLevel(view, 0);
        view.setClickable(false);
    }

    public void prepareView(View view) {

        if (bCheckable) {
            // The checked flag affects the look only for checkable rows. Interactive rows get
            // level 0, and any other row gets level 0 and is made non-clickable.
            setViewBackgroundLevel(view, isChecked()?getCheckedViewLevel():getUnCheckedView());
        } else if(isInteractive()){
            setViewBackgroundLevel(view, 0);
        } else {
            preUnCheckableView(view);
        }

    }

    public void resetDirty() {
        isDirty = false;
    }

    public void setCheckable() {
        bCheckable = true;
    }

    public void setChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    @Override
    public void setCollectionWeakReference(IGenericListItemCollection<IGenericListItem> listWeakReference) {
        this.collectionWeakReference = new WeakReference<>(listWeakReference);
    }

    public void setData(T data) {
        this.data = data;
        // Changing the data also marks the item, and through the weak reference its collection,
        // dirty.
        setDirty();
    }

    public void setDirty() {
        if (collectionWeakReference != null && collectionWeakReference.get() != null) {
            collectionWeakReference.get().setDirty();
        }
        isDirty = true;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    //endregion

    //region UTITLITY
    public void setViewBackgroundLevel(View v, int level) {
        Drawable background = v.getBackground();
        // Views without a background are left as they are. A level change shows only if the
        // drawable varies by level.
        if (background != null) {
            background.setLevel(level);
        }
    }

    public void unCheckable() {
        bCheckable = false;
    }
    //endregion
}
