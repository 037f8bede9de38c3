/*
 * Shows one invoice as a grouped detail list and adds a PDF action to the action bar. The base
 * document-detail class drives the screen, and this subclass supplies the layout resource, an
 * empty Invoice to load into, and builders for certain cells. The business-partner and contact
 * rows open other fragments with the data they need in a bundle, and the MOBILE_PHONE cell becomes
 * a dialable phone item. Duplicate and edit do nothing, so invoices are read-only here. The PDF
 * item appears only once the document has loaded and LoginInformation.isSQL() is false.
 */
package b1.mobile.android.fragment.document.invoice;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.document.BaseDocumentDetailFragment;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.DocumentDefaultLayout;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.CountryRegions;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class InvoiceDetailFragment extends BaseDocumentDetailFragment {

    @Override
    protected FragmentDetail getFragmentDetail() {
        // Parses the detail layout named by getFragmentResId, so the two overrides stay in step.
        return AppContext.getFragments().loadDetail(getFragmentResId());
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.invoicedetail;
    }

    @Override
    protected void addBPDetail(GroupListItemCollection.ItemList listItems, String caption, String title) {
        Bundle bundle = new Bundle();
        // Only the card code goes into the bundle, under the key "bp", not a full partner object;
        // the title argument becomes the row's value.
        bundle.putSerializable("bp", document.getCardCode());
        listItems.add(ListItemFactory2.createTitleValueItemForActivity(
                caption, title,
                BPDetailFragment.class, bundle));
    }

    @Override
    protected void addContactDetail(GroupListItemCollection.ItemList listItems, Contact contact, String caption, String title) {
        Bundle bundle = new Bundle();
        // Unlike the partner row, the whole Contact object is bundled; the row shows the
        // document's contact person name, and the title parameter is not used.
        bundle.putSerializable("Contact_OBJECT", contact);
        listItems.add(ListItemFactory2.createTitleValueItemForActivity(
                caption, document.getContactPersonName(),
                ContactInfoFragment.class, bundle));
    }

    public String getTitle() {
        return ResourceUtil.getStringById(R.string.INVOICE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super drops any items the base class added, so only the PDF item below
        // can appear.
        menu.clear();

        // With no loaded document the menu stays empty, since the PDF request needs document data.
        if (document == null || !document.isLoaded()) {
            return;
        }

        if (!LoginInformation.getInstance().isSQL()) {
            // Id 1 is used as both the item id and its order within group 1.
            int id = 1;
            MenuItem pdf = menu.add(1, id, id, ResourceUtil.getStringById(R.string.PDF));
            pdf.setIcon(R.drawable.mu_layout);
            pdf.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

            pdf.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each guard returns false without disabling the item, so the user can tap
                    // again once the network or the current user key is available.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Toast.makeText(getContext(),
                                R.string.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT)
                                .show();
                        return false;
                    }

                    if (UserList.getInstance().getCurrentUserKey() == null) {
                        return false;
                    }

                    // The layout request reports back through the fragment's data-access listener;
                    // disabling the item right after starting it stops repeated taps from starting
                    // a second request from the same item.
                    new DocumentDefaultLayout(
                            document, InvoiceDetailFragment.this)
                            .get(getDataAccessListener());
                    item.setEnabled(false);
                    return false;
                }
            });
        }
    }

    @Override
    protected BaseDocument createDocument() {
        return new Invoice();
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil()||CountryRegions.isKorea();
    }

    /**
     * Both overrides do nothing, so duplicate and edit actions from the base class have no effect
     * for invoices.
     */
    @Override
    protected void duplicateDocument() {
    }

    @Override
    protected void editDocument() {
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject data,
                                    GroupListItemCollection.ItemList list) {
        // The MOBILE_PHONE cell is replaced by a dialable phone item built from the invoice's
        // business partner phone; this cast assumes the document is always an Invoice, which
        // createDocument guarantees.
        if (cell.getTitle().equals("MOBILE_PHONE")) {
            list.add(
                    ThemedItemFactory.createPhoneItem(
                            ResourceUtil.getStringById(R.string.PHONE),
                            ((Invoice)document).getBpPhone(), getActivity()));
        } else {
            // Every other cell uses the base class's generic rendering for its layout definition.
            super.createDetailCell(cell, data, list);
        }
    }
}
