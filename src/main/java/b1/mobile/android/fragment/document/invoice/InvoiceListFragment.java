/*
 * Lists the invoices for one pager tab and opens the detail screen for a tapped row. The base list
 * class loads the InvoiceList created here and wraps each document in a DocumentListDecorator.
 * This subclass hides the add action, sets a due date on the overdue tab's list, and refreshes
 * whenever the local "LOCAL_BROADCAST_OFFLINE" broadcast arrives. The receiver is registered in
 * onCreate and removed in onDestroy, and the two calls must stay paired.
 */
package b1.mobile.android.fragment.document.invoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.DocumentListDecorator;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.rensator.invoice.InvoiceList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.Calendar;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class InvoiceListFragment extends BaseDocumentListFragment<DocumentListDecorator> {

    protected void openInvoiceDetail(Invoice invoice) {
        Bundle bundle = new Bundle();
        // Only the docEntry key goes in the bundle, under "DOCUMENT_KEY", not the invoice object.
        bundle.putLong("DOCUMENT_KEY", invoice.docEntry);
        openFragment(new InvoiceDetailFragment(), bundle);
    }

    @Override
    public void addItem() {
    }

    @Override
    protected DocumentListDecorator createListItem(BaseDocument document) {
        return new DocumentListDecorator(document, true);
    }

    @Override
    protected BaseDocumentList createDocumentList() {
        return new InvoiceList();
    }

    public String getTitle() {
        return ResourceUtil.getStringById(R.string.INVOICES);
    }

    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so that no add action is offered for invoices.
        addMenuHidden = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCAL_BROADCAST_OFFLINE");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).registerReceiver(refreshReceiver,
                intentFilter);
        // The "Filter" argument is compared case-insensitively with the pager's first symbol,
        // "OverDue"; only that tab gets today's date as the list's due date, and the other tabs
        // leave dueDate unset.
        if (getArguments().getString("Filter").equalsIgnoreCase(
                InvoiceListPagerFragment.FILTER_SYMBOL[0])) {
            documentList.dueDate = Calendar.getInstance().getTime();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate, before super.onDestroy runs.
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The decorator's data is cast to Invoice, matching the list type returned by
        // createDocumentList.
        DocumentListDecorator listDecorator = simpleListItems.getItem(position);
        openInvoiceDetail((Invoice) listDecorator.getData());
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the rows as soon as the offline broadcast arrives.
            refresh();
        }
    };
}
