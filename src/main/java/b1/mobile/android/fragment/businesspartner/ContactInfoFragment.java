/*
 * Shows a read-only detail list for one contact, with the layout taken from the contactdetail raw
 * resource. The contact first comes from the arguments under "Contact_OBJECT", and getData builds
 * rows from it. When a BusinessPartner arrives through onDataAccessSuccess, the contact is looked
 * up again in that partner by internalCode and the rows are rebuilt. createDetailCell turns the
 * phone fields into phone items and the email field into an item that can open an email intent. It
 * hides the first-name and last-name rows unless sales delivery is enabled and passes every other
 * cell to the base class.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import app.mobile.android.widget.InteractiveListItem;
import app.mobile.android.widget.FragmentCreator;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import app.mobile.util.IntentUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.mobile.mbo.base.BusinessObject;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.CONTACT)
public class ContactInfoFragment extends BaseDetailFragment {

    private Contact contact;
    private GroupListItemCollection listItemCollection;
    private GenericListAdapter listAdapter;
    /**
     * When true, a click on the last row pops the back stack instead of navigating.
     */
    private boolean hasFooter = false;

    public ContactInfoFragment() {
        listItemCollection = new GroupListItemCollection<>();
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.setNeedLastDivider(true);
        listAdapter = new GenericListAdapter(listItemCollection);

    }

    /**
     * Clears the collection before each build so rows are not duplicated, then sets the adapter
     * again.
     */
    private void buildData() {
        listItemCollection.clear();
        createDetail(listItemCollection, 0, contact);
        setListAdapter(listAdapter);
    }

    @Override
    protected void createDetailCell(FragmentCell e, BusinessObject bo,
            GroupListItemCollection.ItemList cellSink) {
        if (e.getTitle().equals("MOBILE_PHONE")) {
            cellSink.add(ThemedItemFactory.createPhoneItem(
                ResourceUtil.getStringByName(e.getTitle()), contact.mobilePhone,
                getActivity()));
        } else if (e.getTitle().equals("PHONE1")) {
            cellSink.add(ThemedItemFactory.createPhoneItem(
                ResourceUtil.getStringByName(e.getTitle()), contact.phone1,
                getActivity()));
        } else if (e.getTitle().equals("PHONE2")) {
            cellSink.add(ThemedItemFactory.createPhoneItem(
                ResourceUtil.getStringByName(e.getTitle()), contact.phone2,
                getActivity()));
        } else if (e.getTitle().equals("EMAIL")) {
            InteractiveListItem listItemWithFragment = ListItemFactory2.createTitleValueItemWithColors(
                ResourceUtil.getStringById(R.string.EMAIL),
                    contact.email,
                    AppContext.getInstance().getColorScheme().getSubtitleColor(),
                    R.color.fiori_blue);
            Intent intent = IntentUtils.createEmailIntent(contact.email);
            // When no email intent can be created, the row is still added but has nothing to open.
            if (intent != null) {
                listItemWithFragment.setFragmentCreator(new FragmentCreator(intent));
            }
            cellSink.add(listItemWithFragment);
        } else if (e.getTitle().equals("CONTACT_FIRST_NAME")
                || e.getTitle().equals("CONTACT_LAST_NAME")) {
            // first and last name cells are only shown when the version allows it
            if (!VersionController.isSalesDeliveryEnabled()) {
                return;
            }
            super.createDetailCell(e, bo, cellSink);
        } else {
            super.createDetailCell(e, bo, cellSink);
        }
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
        // The fragment counts as loaded even without a contact; in that case the list simply stays
        // unbuilt.
        isLoaded = true;
        if (contact != null) {
            buildData();
        }
    }
    
    @Override
    protected int getFragmentResId() {
        return R.raw.contactdetail;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contact = (Contact) getArguments().getSerializable("Contact_OBJECT");
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        if (bo instanceof BusinessPartner) {
            isLoaded = true;
            BusinessPartner bp = (BusinessPartner) bo;
            // Replaces the contact with the partner's entry of the same internalCode. If there is
            // no match, contact becomes null and the list is not rebuilt.
            contact = bp.getContact(contact.internalCode);
            if (contact != null) {
                buildData();
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (hasFooter) {
            // Positions include list header views, so the header count is subtracted before
            // comparing with the last index. For example, with 1 header and 5 rows, position 5
            // maps to index 4, which is the last row, so the back stack pops.
            if (position - l.getHeaderViewsCount() == listItemCollection.count() - 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
        }
        navigateTo(listItemCollection.getItem(position - l.getHeaderViewsCount()));
    }
}
