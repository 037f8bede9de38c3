/*
 * Gives the pipeline list three separate view types, one for stage rows, one for opportunity rows
 * and one for everything else. A recycled view is therefore only handed to an item of the same
 * kind, and each item builds and fills its own layout.
 */
package b1.mobile.android.fragment.opportunity;

import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;

public class PipelineListAdapter extends GenericListAdapter {
    public PipelineListAdapter(IGenericListItemCollection items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a stage decorator, 1 for an opportunity decorator and 2 for any other
        // item.
        IGenericListItem item = items.getItem(position);
        if (item instanceof PipelineStageDecorator) {
            return 0;
        } 
        if (item instanceof PipelineOpportunityDecorator) {
            return 1;
        } 
        else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // An item's layout view is created only when the list has no view to recycle, but
        // prepareView runs every time so a reused view is refilled with this position's data.
        if (v == null) {
            v = items.getItem(position).getLayoutView();
        }
        items.getItem(position).prepareView(v);
        return v;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values returned by getItemViewType, which are 0, 1 and
        // 2.
        return 3;
    }
}
