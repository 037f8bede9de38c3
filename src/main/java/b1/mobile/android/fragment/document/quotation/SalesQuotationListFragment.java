/*
 * Lists sales quotations and opens either the detail screen or the creation screen from the list.
 * Two local broadcast receivers, registered in onCreate and removed in onDestroy, keep the list in
 * step with other screens. "salesorder-changes", which SalesQuotationAddFragment sends after a
 * write, resets the loaded state, and "LOCAL_BROADCAST_OFFLINE" triggers a refresh. A new
 * quotation can only be started while a network is available.
 */
package b1.mobile.android.fragment.document.quotation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.DocumentListDecorator;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationList;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class SalesQuotationListFragment extends BaseDocumentListFragment<DocumentListDecorator> {

    private BroadcastReceiver resetReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected DocumentListDecorator createListItem(BaseDocument item) {
        return new DocumentListDecorator(item, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receivers are registered with the application-wide manager, so they outlive the
        // views and must be removed in onDestroy to stop them from calling into a destroyed
        // fragment.
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(resetReceiver, new IntentFilter("salesorder-changes"));

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("LOCAL_BROADCAST_OFFLINE");
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    public void onDestroy() {
        // Both receivers are unregistered before the base teardown, matching the two registered in
        // onCreate.
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).unregisterReceiver(resetReceiver);
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row's data is cast to SalesQuotation, and its DocEntry, stored under DOCUMENT_KEY,
        // is the only value the detail fragment receives.
        DocumentListDecorator document = simpleListItems.getItem(position);
        SalesQuotation data = (SalesQuotation) document.getData();
        Bundle bundle = new Bundle();
        bundle.putLong("DOCUMENT_KEY", data.getDocEntry());
        openFragment(SalesQuotationDetailFragment.class, bundle);
    }

    @Override
    public void addItem() {
        // Check if the user is connected to the network
        if (NetworkUtils.isNetworkAvailable()) {
            // Connected

            // Instantiate a new add quotation fragment
            SalesQuotationAddFragment editFragment = SalesQuotationAddFragment.newInstance();
            // Tags the screen as a fresh creation, distinct from the copy-to and duplicate source
            // types set in the detail fragment.
            editFragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_CREATE";

            // Relay the selected business partner to the fragment
            if(businessPartner != null){
                // The partner is added to the bundle that newInstance already set, so the
                // factory's arguments are kept alongside it.
                editFragment.getMyData().putSerializable("DOCUMENT_BP", businessPartner);
            }
            openFragment(editFragment);
        } else {
            // Permit adding only if connected to the network
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected BaseDocumentList createDocumentList() {
        return new SalesQuotationList();
    }

}
