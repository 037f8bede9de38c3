/*
 * Gives view ids consecutive type indexes in first-added order, ignoring repeats; unknown ids map
 * to 0 and the count is never below 1.
 */
package app.mobile.android.widget;

import android.util.SparseArray;

public class ViewTypeManager
{
    SparseArray<Integer> types = new SparseArray<Integer>();

    public void addViewType(int id)
    {
        if (types.get(id) == null)
        {
            // Adding 7, 3, then 7 maps 7 to 0 and 3 to 1, for a count of 2.
            types.append(id, types.size());
        }
    }

    public int getViewType(int id)
    {
        return types.get(id, 0);
    }

    public int getCount()
    {
        return types.size() == 0 ? 1 : types.size();
    }
}
