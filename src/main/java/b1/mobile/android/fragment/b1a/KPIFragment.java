/*
 * Shows the KPI dashboard in the shared b1a web view and adds a Refresh action. The dashboard id
 * is -1 unless the BP add-on option is on, in which case it comes from SalesBasicData. url is
 * built before the base class starts its session check.
 */
package b1.mobile.android.fragment.b1a;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import b1.mobile.android.DynamicTitle;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.SalesBasicData;
import b1.mobile.mbo.login.Connect;
import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.KPI_13)
public class KPIFragment extends B1aWebViewFragment {

    String dashboardPath = "sap/sbo/pervasive/IMCC/pa_src/MobileAdvanceDashboard.html?XAPPId=-1";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (VersionController.isServiceBpAndAddonEnabled()) {
            dashboardPath = "sap/sbo/pervasive/IMCC/pa_src/MobileAdvanceDashboard.html?XAPPId="
                    + SalesBasicData.getInstance().getAdvancedDashBoard();
        }

        // E.g. a b1a path P gives
        // "P/sap/sbo/pervasive/IMCC/pa_src/MobileAdvanceDashboard.html?XAPPId=-1" by default.
        url = String.format("%s/%s", Connect.getInstance().b1a_Path, dashboardPath);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Refresh clears every WebView cookie, then pushes the stored ones and reloads url.
        // Returning false leaves the click unconsumed for the usual menu handling.
        MenuItem refresh = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.REFRESH);
        refresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        refresh.setIcon(R.drawable.icon_refresh);
        refresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                clearCookiesAndReload();
                return false;
            }
        });
    }

}
