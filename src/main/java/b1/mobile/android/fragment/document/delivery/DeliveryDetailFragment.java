/*
 * Shows one delivery's detail screen on top of DocumentDetailFragment. It supplies an empty
 * Delivery for the base class and swaps in delivery-specific rows for the phone and header cells.
 * Each line is wrapped in a DeliveryLineDecorator that opens DocumentLineDetailFragment. Once the
 * document has loaded, the options menu is replaced with a single PDF action. Duplicate and edit
 * are empty overrides, so neither does anything here.
 */
package b1.mobile.android.fragment.document.delivery;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.document.DocumentDetailFragment;
import b1.mobile.android.fragment.document.documentline.DocumentLineDetailFragment;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.DocumentDefaultLayout;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.user.UserList;

import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import app.mobile.util.CountryRegions;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.DELIVERY_13)
public class DeliveryDetailFragment extends DocumentDetailFragment {

    public DeliveryDetailFragment() {
    }

    /**
     * Empty override: calling duplicateDocument on this fragment has no effect.
     */
    @Override
    protected void duplicateDocument() {
    }

    @Override
    protected void editDocument() {
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject item, GroupListItemCollection.ItemList itemList) {
        // Cells are matched by title. "MOBILE_PHONE" becomes a phone item built from the
        // delivery's BP phone, and "BASIC_DOCUMENT_INFO" becomes a DeliveryHeaderDecorator. Any
        // other title falls through to the base class.
        if (cell.getTitle().equals("MOBILE_PHONE")) {
            itemList.add(ThemedItemFactory.createPhoneItem(ResourceUtil.getStringById(R.string.PHONE), ((Delivery)document).getBpPhone(), getActivity()));
        } else if (cell.getTitle().equals("BASIC_DOCUMENT_INFO")) {
            itemList.add(new DeliveryHeaderDecorator((Delivery)document));
        } else {
            super.createDetailCell(cell, item, itemList);
        }
    }

    @Override
    protected int getFragmentResId() {
            return R.raw.deliverydetail;
    }

    @Override
    protected BaseDocument createDocument() {
            return new Delivery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addDocumentLine(GroupListItemCollection.ItemList items, DocumentLine line) {
        Bundle bundle = new Bundle();
        // populateVariables runs before the line is stored under "DOCUMENTLINE", so the detail
        // screen opened from this row gets the line as it stands after that call.
        line.populateVariables();
        bundle.putSerializable("DOCUMENTLINE", line);

        items.add(new DeliveryLineDecorator((Delivery) document, line, DocumentLineDetailFragment.class, bundle));
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing after super drops every item the base class added, leaving at most the PDF
        // action below.
        menu.clear();

        // The PDF action appears only for a loaded document when LoginInformation does not report
        // an SQL login; otherwise the menu stays empty.
        if (document != null && document.isLoaded() && !LoginInformation.getInstance().isSQL()) {
            MenuItem headerDefLayout = menu.add(
                    Menu.FIRST,
                    Menu.FIRST,
                    Menu.FIRST,
                    ResourceUtil.getStringById(R.string.PDF)
            );
            headerDefLayout.setIcon(R.drawable.mu_layout);
            headerDefLayout.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            headerDefLayout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Without a network, a toast is shown and no layout request is made.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Toast.makeText(getContext(), R.string.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // With no current user key the tap does nothing. Otherwise
                    // DocumentDefaultLayout requests the layout for this document and reports back
                    // through this fragment's data access listener.
                    if (UserList.getInstance().getCurrentUserKey() != null) {
                        new DocumentDefaultLayout(document, DeliveryDetailFragment.this).get(getDataAccessListener());
                        // A disabled item takes no further taps, so one menu instance starts at
                        // most one request until the menu is built again.
                        item.setEnabled(false);
                    }
                    // Returns false on every path.
                    return false;
                }
            });
        }
    }

}
