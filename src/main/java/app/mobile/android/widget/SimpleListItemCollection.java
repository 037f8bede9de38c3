/*
 * Plain ArrayList-backed item collection with a single view type. Every change marks the
 * collection dirty, and each added item is given a reference back to this collection.
 */
package app.mobile.android.widget;

import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;

import java.util.ArrayList;

public class SimpleListItemCollection <T extends IGenericListItem> implements IGenericListItemCollection <T>
{
    protected ArrayList <T>              list              = new ArrayList <T>();
    boolean                              isDirty           = false;

    @Override
    public void addItem(T item)
    {
        list.add(item);
        // The double cast lets this generic collection be passed where a collection of plain
        // IGenericListItem is expected.
        item.setCollectionWeakReference((IGenericListItemCollection<IGenericListItem>) (IGenericListItemCollection) this);
        isDirty = true;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Reports that not all items are enabled, while isItemEnabled returns true for every
        // position.
        return false;
    }

    @Override
    public void clear()
    {
        list.clear();
        isDirty = true;
    }

    @Override
    public int count()
    {
        return list.size();
    }

    @Override
    public T getItem(int position)
    {
        // Positions outside 0 to count minus 1 return null rather than throwing.
        T obj = null;
        if (position < list.size() && position >= 0)
        {
            obj = list.get(position);
        }
        
        return obj;
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // position must be in range, since getItem gives null outside it.
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public boolean hasDivider()
    {
        return false;
    }

    @Override
    public int indexOf(Object obj)
    {
        return list.indexOf(obj);
    }

    @Override
    public boolean isDirty()
    {
        return isDirty;
    }

    @Override
    public boolean isEmpty()
    {
        return list.isEmpty();
    }

    @Override
    public boolean isItemEnabled(int arg0)
    {
        return true;
    }

    @Override
    public void removeItem(T arg0)
    {
        // Removes only the first matching occurrence.
        list.remove(arg0);
        isDirty = true;
    }

    @Override
    public void resetDirty()
    {
        isDirty = true;
    }

    @Override
    public void setDirty()
    {
        isDirty = true;
        
    }

}
