/*
 * Opens the shared opportunity form in update mode. newInstance stores the opportunity through the
 * base class's setBundle, and initData reads it back and sets isEdit. Saving goes through an
 * update proxy, user-defined fields are handled by an update UDF fragment, and failures show
 * OPERATION_FAILURE.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.opportunity.Opportunity;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.OPPORTUNITY_13)
public class OpportunityEditFragment extends OpportunityBaseEditFragment {

    public static OpportunityEditFragment newInstance(Opportunity opportunity) {
        Bundle bundle = OpportunityBaseEditFragment.setBundle(opportunity);
        OpportunityEditFragment f = new OpportunityEditFragment();
        f.setMyData(bundle);
        return f;
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesopportunityedit;
    }

    @Override
    public String getMenuString() {
        return ResourceUtil.getStringById(R.string.COMMON_SAVE);
    }

    @Override
    protected UDFEditBaseFragment getUDFFragment(BusinessObject bo) {
        return new UDFUpdateFragment((BaseBusinessObject) bo);
    }

    @Override
    public void initData(Bundle bundle) {
        // Uses the bundle stored by setMyData in newInstance instead of the one passed in. isEdit
        // is set only after the base class has read the data.
        super.initData(getMyData());
        isEdit = true;
    }

    @Override
    public int getFailAccessStringRes() {
        return R.string.OPERATION_FAILURE;
    }

    @Override
    public DataAccess getDataAccessObject() {
        return DataAccessFactory.createProxy(DataUpdateObject.class);
    }
}
