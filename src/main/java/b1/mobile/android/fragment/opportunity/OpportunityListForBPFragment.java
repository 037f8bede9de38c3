/*
 * Lists opportunities for a single business partner. In onCreate it takes the partner from its
 * owning BP pager, restricts the query to that partner's card code, and pre-fills new
 * opportunities with the partner.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;

import b1.mobile.mbo.businesspartner.BusinessPartner;
import opportunity.OpportunityEditor;

public class OpportunityListForBPFragment extends OpportunityListFragment {
    protected BusinessPartner businessPartner = null;

    public static OpportunityListForBPFragment newInstanceForBP(
            OpportunityListBaseViewPagerFragment pagerFragment, String statusFilter) {
        Bundle bundle = OpportunityListFragment.createArguments(pagerFragment, statusFilter);
        OpportunityListForBPFragment f = new OpportunityListForBPFragment();
        f.setMyData(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the owning pager to be OpportunityListForBPViewPagerFragment.
        // pagerFragment is set by initData inside super.onCreate, so these lines must come after
        // that call.
        OpportunityListForBPViewPagerFragment fragment = (OpportunityListForBPViewPagerFragment) pagerFragment;
        this.businessPartner = fragment.businessPartner;
        this.opportunityList.cardCode = businessPartner.cardCode;
    }

    @Override
    protected void openAddFragment() {
        openFragment(OpportunityAddFragment
                .newInstance(OpportunityEditor.createOpportunityForPartner(businessPartner)));
    }
}
