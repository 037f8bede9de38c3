/*
 * Adapter that keeps keyboard focus on the edit field the user last touched while rows are
 * rebound. A touch on a TitleValueEditListItem's field records its position; on each bind that
 * row's field is focused with the cursor at the end, and fields in other rows lose focus.
 */
package app.mobile.android.widget;

import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.TitleValueEditListItem;

public class ListItemAdapter extends GenericListAdapter
{
    private int selectedPosition;

    public ListItemAdapter(IGenericListItemCollection objects)
    {
        super(objects);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            // A new layout view is created only when there is no recycled view to reuse.
            view = items.getItem(position).getLayoutView();
        }

        items.getItem(position).prepareView(view);
        if (items.getItem(position) instanceof TitleValueEditListItem)
        {
            final TitleValueEditListItem item = (TitleValueEditListItem) items.getItem(position);
            item.editText.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        selectedPosition = position;

                    // Returning false lets the touch go on to the field's normal handling.
                    return false;
                }
            });
            if (selectedPosition == position)
            {
                if (!item.editText.hasFocus())
                {
                    item.editText.requestFocus();
                    Selection.setSelection(item.editText.getText(), item.editText.getText().length());
                }
            }
            else if (item.editText.hasFocus())
            {
                item.editText.clearFocus();
            }
        }
        return view;
    }

}
