/*
 * Shows one business partner's opportunities as tabs. onCreate reads the partner from the
 * "BUSINESS_PARTNER" argument and adds one partner-filtered list page for each entry in
 * OpportunityEditor.statuses. A final Pipeline tab holds an empty fragment whose
 * PageSelectListener opens the pipeline screen instead.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.sales.mobile.android.R;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.OPPORTUNITY_13)
public class OpportunityListForBPViewPagerFragment extends OpportunityListBaseViewPagerFragment {

    public static final String BUSINESS_PARTNER = "BUSINESS_PARTNER";

    public BusinessPartner businessPartner = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        businessPartner = (BusinessPartner) b.getSerializable(BUSINESS_PARTNER);
        clearTab();
        // Each status takes the title at the same index, so the order of statuses must match Open,
        // Won and Lost.
        for (int i = 0; i < OpportunityEditor.statuses.length; i++) {
            OpportunityListForBPFragment fmt = OpportunityListForBPFragment.newInstanceForBP(
                    this, OpportunityEditor.statuses[i]);
            this.addTab(viewpagerTitle[i], fmt, null, 0);
        }
        // The empty fragment is only a placeholder; the listener blocks its selection.
        this.addTab(viewpagerTitle[3], new Fragment(),
                new OpportunityListBaseViewPagerFragment.PageSelectListener(), 0);
    }
}
