/*
 * Lists deliveries in one pager tab. createDocumentList builds a DeliveryList, with the overdue
 * filter if setHasDueDateFilter was called earlier, and each entry is wrapped in a
 * DeliveryDecorator. Tapping a row opens DeliveryDetailFragment keyed by the delivery's docEntry.
 * Two local broadcast receivers, registered in onCreate and unregistered in onDestroy, react to
 * "salesorder-changes" and "LOCAL_BROADCAST_OFFLINE".
 */
package b1.mobile.android.fragment.document.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.DocumentListDecorator;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.delivery.DeliveryList;

import app.mobile.util.BroadcastHelper;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Display delivery list
 */
public class DeliveryListFragment extends BaseDocumentListFragment<DocumentListDecorator> {
    /**
     * Set before the list is created so createDocumentList can add the overdue filter.
     */
    private boolean hasDueDateFilter;
    /**
     * On "salesorder-changes" this calls resetLoaded, whereas refreshReceiver below calls refresh.
     */
    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    public DeliveryListFragment() {

    }

    @Override
    protected BaseDocumentList createDocumentList() {
        DeliveryList delivery = new DeliveryList();
        // The setter runs only for a true flag; false leaves DeliveryList at its own default.
        if (hasDueDateFilter) {
            delivery.setHasDueDateFilter(hasDueDateFilter);
        }

        return delivery;
    }

    @Override
    protected DocumentListDecorator createListItem(BaseDocument data) {
        // Every row gets true as isOverDue, whichever tab holds this fragment.
        return new DeliveryDecorator(data, true);
    }

    @Override
    protected void addItem() {
    }

    /**
     * for overdue delivery
     */
    public void setHasDueDateFilter(boolean bValue) {
        hasDueDateFilter = bValue;
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, so the base class's onCreate still sees the earlier value.
        addMenuHidden = true;
        // Each registration here has a matching unregisterReceiver in onDestroy, both through the
        // same application-level manager.
        BroadcastHelper.getManager(SalesApplication.getInstance()).registerReceiver(resetReceiver, new IntentFilter("salesorder-changes"));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCAL_BROADCAST_OFFLINE");
        BroadcastHelper.getManager(SalesApplication.getInstance()).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getManager(SalesApplication.getInstance()).unregisterReceiver(resetReceiver);
        BroadcastHelper.getManager(SalesApplication.getInstance()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onDataAccessSuccess(BusinessObject obj) {
        super.onDataAccessSuccess(obj);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

        // Expects the item at this position to be the DocumentListDecorator built by
        // createListItem, with a Delivery as its data.
        DocumentListDecorator listItemView = (DocumentListDecorator) simpleListItems.getItem(position);

        Delivery document = (Delivery) listItemView.getData();
        Bundle b = new Bundle();
        // Only the docEntry is passed, under "DOCUMENT_KEY"; DeliveryDetailFragment starts from
        // its own empty Delivery from createDocument.
        b.putLong("DOCUMENT_KEY", document.docEntry);
        openFragment(new DeliveryDetailFragment(), b);
    }

    /**
     * Declared after onCreate but initialized at construction with the other fields, so it exists
     * before onCreate registers it.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
}
