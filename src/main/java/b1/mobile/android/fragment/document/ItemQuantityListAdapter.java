/*
 * Wraps the generic list adapter so that rows holding a quantity EditText switch focus handling
 * depending on where they are touched. A touch on the row blocks its descendants from taking
 * focus. A touch on the quantity field lets the field's direct parent pass focus to its children
 * again, so the field can be typed into.
 */
package b1.mobile.android.fragment.document;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;

import app.resources2.ViewIds;

public class ItemQuantityListAdapter extends GenericListAdapter {

    public ItemQuantityListAdapter(IGenericListItemCollection itemCollection) {

        super(itemCollection);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // inflate view
        View view = super.getView(position, convertView, parent);

        // Rows whose layout has no quantity view get only the row listener below.
        EditText quantityTxt = (EditText) view.findViewById(ViewIds.quantity);
        if (quantityTxt != null) {
            // Listeners are set again on every getView call because convertView may be a recycled
            // row; setting them replaces any listener left from an earlier position.
            quantityTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    // Uses the EditText's direct parent, which need not be the row view itself if
                    // the field is nested deeper in the layout.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    // Returning false leaves the touch unconsumed, so the EditText still gets its
                    // normal focus and cursor handling.
                    return false;
                }
            });
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                ViewGroup parent = (ViewGroup) view;
                // Also returns false, so the row's own touch and click handling still runs after
                // focus is blocked.
                parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                return false;
            }
        });
        return view;
    }

}
