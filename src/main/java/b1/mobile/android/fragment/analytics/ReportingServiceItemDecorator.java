/*
 * List row for one reporting service: it shows the service name in the view_text layout's text
 * view, reports itself as interactive so taps are handled, and sets background level 1 on the row.
 */
package b1.mobile.android.fragment.analytics;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.analytics.ReportingService;
import b1.sales.mobile.android.R;

public class ReportingServiceItemDecorator extends GenericListItem<ReportingService> {

    public ReportingServiceItemDecorator(ReportingService reportingService) {
        super(reportingService, LAYOUT, true);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
        ReportingService report = getData();
        TextView tv = (TextView) v.findViewById(R.id.text);
        tv.setText(report.name);

        setViewBackgroundLevel(v, 1);
    }

    static final int LAYOUT = R.layout.view_text;
}
