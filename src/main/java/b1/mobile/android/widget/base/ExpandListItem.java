package b1.mobile.android.widget.base;

import b1.mobile.android.widget.grouplist.GroupListItem;

/**
 * A list item that extends a group list item with the ability of expanding.
 *
 * @param <T> List item data type.
 */
public abstract class ExpandListItem<T> extends GroupListItem {
    protected int row;
    protected int section;
    protected boolean bExpanded = false;

    public ExpandListItem(T data, int layoutResId, boolean enabled, int section) {
        this(data, layoutResId, enabled, section, 0);
    }

    public ExpandListItem(T data, int layoutResId, boolean enabled, int section, int row) {
        super(data, layoutResId, enabled);
        this.section = section;
        this.row = row;
    }

    /**
     * Unchecked cast of the stored data back to T.
     */
    public T getData() {
        return (T) super.getData();
    }

    public int getRow() {
        return row;
    }

    public int getSection() {
        return section;
    }

    public boolean isExpanded() {
        return bExpanded;
    }

    public void setExpanded(boolean bExpanded) {
        this.bExpanded = bExpanded;
    }
}
