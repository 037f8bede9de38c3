/*
 * Shows the advanced dashboard filtered to one business partner. The partner code comes from the
 * fragment arguments. onActivityCreated builds url from the b1a path, the dashboard page and the
 * filter before the base class starts the session check that loads it.
 */
package b1.mobile.android.fragment.b1a;

import android.os.Bundle;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.SalesBasicData;
import b1.mobile.mbo.login.Connect;
import b1.sales.mobile.android.R;

public class BPDashboardFragment extends B1aWebViewFragment {
    String bpCode;
    /**
     * Default page used when the BP add-on option is off; onActivityCreated may replace it.
     */
    String dashboardPath = "sap/sbo/pervasive/IMCC/pa/MobileAdvanceDashboard.html?XAPPId=-2&filter_key=CardCode&filter_val=";

    public BPDashboardFragment() {
        layoutId = R.layout.dashboard_webview_fragment;
    }

    /**
     * Stores bpCode under BPCODE_KEY; initData reads it back in onCreate.
     */
    public static BPDashboardFragment newInstance(String bpCode) {
        Bundle bundle = new Bundle();
        bundle.putString("BPCODE_KEY", bpCode);

        BPDashboardFragment fragment = new BPDashboardFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public void initData(Bundle bundle) {
        bpCode = bundle.getString("BPCODE_KEY");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (VersionController.isServiceBpAndAddonEnabled()) {
            dashboardPath = "sap/sbo/pervasive/IMCC/pa/MobileAdvanceDashboard.html?XAPPId="
                    + SalesBasicData.getInstance().getCustomerAdvancedDashBoard();
        }

        String key_value;
        // Dashboard id "-3" filters on BusinessPartnerCode and any other id on CardCode; e.g. code
        // C1 with another id gives "&filter_key=CardCode&filter_val=C1".
        if (SalesBasicData.getInstance().getCustomerAdvancedDashBoard().equals("-3")) {
            key_value = String.format("&%s%s", "filter_key=BusinessPartnerCode&filter_val=", bpCode);
        } else {
            key_value = String.format("&%s%s", "filter_key=CardCode&filter_val=", bpCode);
        }

        // url must be set here, before super.onActivityCreated, because the base class loads url
        // once its session check succeeds.
        url = String.format("%s/%s%s", Connect.getInstance().b1a_Path, dashboardPath, key_value);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(getArguments());
        initData(getArguments());
    }
}
