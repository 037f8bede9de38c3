/*
 * Renders one report as a single row showing the report name in the view_text layout, at
 * background level 1. The row is marked interactive so taps on it reach the list fragment.
 */
package b1.mobile.android.fragment.analytics;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.analytics.CrystalReport;
import b1.sales.mobile.android.R;

public class CrystalReportListItemDecorator extends GenericListItem<CrystalReport> {
    static final int LAYOUT = R.layout.view_text;

    public CrystalReportListItemDecorator(CrystalReport report) {
        // The true flag is passed along with the data and layout to GenericListItem.
        super(report, LAYOUT, true);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        CrystalReport report = getData();

        TextView text = view.findViewById(R.id.text);
        text.setText(report.name);

        setViewBackgroundLevel(view, 1);
    }
}
