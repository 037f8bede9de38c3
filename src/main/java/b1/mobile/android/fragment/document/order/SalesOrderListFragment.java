/*
 * Lists sales orders, opens a tapped order's detail screen, and starts the add form. Two
 * local-broadcast receivers stay registered from onCreate to onDestroy. The "salesorder-changes"
 * action, sent by SalesOrderAddFragment after a save, calls resetLoaded, and
 * "LOCAL_BROADCAST_OFFLINE" calls refresh. Detail fragments come from the app's document-fragment
 * factory. Adding an order needs a network connection, and the list's business partner, if one is
 * set, is passed to the new form.
 */
package b1.mobile.android.fragment.document.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.DocumentListDecorator;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.order.SalesOrderList;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;

import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class SalesOrderListFragment extends
        BaseDocumentListFragment<DocumentListDecorator> {
    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected DocumentListDecorator createListItem(BaseDocument document) {
        return new DocumentListDecorator(document, true);
    }

    @Override
    protected BaseDocumentList createDocumentList() {
        return new SalesOrderList();
    }

    protected void openSalesOrderDetail(SalesOrder data) {
        Bundle bundle = new Bundle();
        bundle.putLong("DOCUMENT_KEY", data.docEntry);
        // The detail class is whatever AppContext's document-fragment factory returns, and only
        // the docEntry goes in the bundle under "DOCUMENT_KEY".
        openFragment(AppContext.getDocumentFragments().createSalesOrderDetailFragment(),
                bundle);
    }

    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Calls resetLoaded, unlike refreshReceiver, which calls refresh.
            resetLoaded();
        }
    };

    /**
     * Listens for the action that SalesOrderAddFragment broadcasts after a save; each call must be
     * matched by unregisterSalesOrderChanges.
     */
    protected void registerSalesOrderChanges() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("salesorder-changes");
        LocalBroadcastManager
                .getInstance(AppContext.getApplication())
                .registerReceiver(resetReceiver, intentFilter);
    }
    protected void unregisterSalesOrderChanges() {
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(
                resetReceiver);
    }

    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDERS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerSalesOrderChanges();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCAL_BROADCAST_OFFLINE");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).registerReceiver(refreshReceiver,
                intentFilter);
    }

    @Override
    public void onDestroy() {
        // Removes both receivers registered in onCreate before super.onDestroy runs.
        unregisterSalesOrderChanges();
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        DocumentListDecorator listDecorator = simpleListItems.getItem(position);
        openSalesOrderDetail((SalesOrder) listDecorator.getData());
    }

    @Override
    public void addItem() {
        // Without a network only a long toast is shown, and no form opens.
        boolean isConnectedToInternet = NetworkUtils.isNetworkAvailable();
        if (!isConnectedToInternet) {
            Toast.makeText(
                    getActivity(),
                    ResourceUtil.getStringById(StringIds.ALERT_INTERNET_REQUIRED),
                    Toast.LENGTH_LONG).show();
        }else {
            SalesOrderAddFragment addFragment = SalesOrderAddFragment.newInstance();
            // Tags the form as a new creation, as opposed to the duplicate tag set by
            // SalesOrderDetailFragment.
            addFragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_CREATE";
            // When a business partner is set on the list, it is added under "DOCUMENT_BP" through
            // getMyData after newInstance has built the bundle.
            if (businessPartner != null) {
                addFragment.getMyData().putSerializable("DOCUMENT_BP",
                        businessPartner);
            }
            openFragment(addFragment);
        }
    }
}
