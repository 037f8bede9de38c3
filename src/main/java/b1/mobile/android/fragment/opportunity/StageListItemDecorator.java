/*
 * A clickable title-value row for one stage line that shows the stage name and the displayed
 * closing rate, and opens the fragment class it was given with its bundle.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import b1.sales.mobile.android.R;

public class StageListItemDecorator extends InteractiveListItem<SalesOpportunitiesLine> {
    /**
     * Shared title-value layout whose title and value views prepareView fills.
     */
    static final int LAYOUT = R.layout.view_title_value;

    public StageListItemDecorator(SalesOpportunitiesLine data, Class<? extends Fragment> content, Bundle data1) {
        super(data, LAYOUT, content, data1, false);
    }

    @Override
    public boolean isInteractive() {
        // Always reports the row as clickable.
        return true;
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
        SalesOpportunitiesLine data = getData();

        TextView title = (TextView) v.findViewById(R.id.title);
        TextView value = (TextView) v.findViewById(R.id.value);

        // Title shows stageName and value shows displayedClosingRate, both taken straight from the
        // line.
        title.setText(data.stageName);
        value.setText(data.displayedClosingRate);

        // Sets the row's background to level 1 after the base class has prepared the view.
        setViewBackgroundLevel(v, 1);
    }
}
