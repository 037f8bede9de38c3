/*
 * Lists a business partner's contacts as editable rows, shows the main contact in bold and lets
 * the user add or edit contacts through ContactEditFragment. onCreate pulls the listener and
 * partner from the fragment's data, then buildSource rebuilds a single group from bp.contacts. Two
 * indexes carry state from a tap to the save callback: selectedIndex decides whether a returned
 * contact is appended, and contactIndex decides which list slot it replaces. The new-contact menu
 * item resets both, and every onDataChanged ends by rebuilding the rows and refreshing the
 * adapter.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupWhiteItemDivider;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.Objects;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.ALL_CONTACTS)
public class AllContactsEditFragment extends DataAccessListFragment3 implements IDataChangeListener
{
    private BusinessPartner bp;
    /**
     * Shared with the adapter, so refilling it and calling notifyDataSetChanged updates the
     * visible list.
     */
    GroupListItemCollection<GenericListItem> listItemCollection = new GroupListItemCollection<GenericListItem>();
    GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
    private int selectedIndex = -1;
    /**
     * Slot in bp.contacts that a saved contact replaces; -1 means no slot is replaced.
     */
    private int contactIndex = -1;
    private IDataChangeListener listener = null;

    public AllContactsEditFragment()
    {
        listItemCollection.setNeedFirstDivider(false);
    }

    private static final String BUSSINESSPARTNER_KEY = "BUSSINESSPARTNER_KEY";

    private ItemList allContactsGroup()
    {
        // The main contact is looked up once per rebuild and compared by internalCode with each
        // contact.
        Contact contact1 = bp.getMainContact();

        ItemList itemList = new ItemList();
        if (bp.contacts != null && bp.contacts.size() > 0)
        {
            for (Contact c : bp.contacts)
            {
                // Each contact is stamped with the partner's cardCode before its editor is made,
                // so the contact handed to the editor carries the partner code.
                c.cardCode = bp.cardCode;
                ContactEditFragment eFragment = getContactEditFragment(c);
                TitleValueListItem tvi = ListItemFactory2.createTitleValueItemWithFragment(c.title, c.name, eFragment);
                // With no main contact, no row is set bold here and each contact's default flag is
                // left as it was.
                if (contact1 != null)
                {
                    // Objects.equals treats two null codes as equal, so a contact without a code
                    // matches a main contact that also has none.
                    c.setIsSetDefault(Objects.equals(c.internalCode, contact1.internalCode));
                    tvi.setBold(Objects.equals(c.internalCode, contact1.internalCode));
                }
                itemList.add(tvi);
            }
            GroupWhiteItemDivider divider = new GroupListItemCollection.GroupWhiteItemDivider();
            // The closing divider is added only when there is at least one contact.
            itemList.add(divider);
        }
        return itemList;
    }

    private void buildSource()
    {
        // Clearing first keeps a rebuild from stacking a second group.
        listItemCollection.clear();
        listItemCollection.addGroup(allContactsGroup());
    }

    private ContactEditFragment getContactEditFragment(Contact contact)
    {
        Bundle arg = new Bundle();
        arg.putSerializable("Edited Contact", contact);
        // This fragment is the editor's listener, so a save lands in onDataChanged.
        ContactEditFragment cv = ContactEditFragment.newInstance(this);
        cv.setArguments(arg);
        return cv;
    }

    public static AllContactsEditFragment newInstance(IDataChangeListener dataChangeListener, BusinessPartner bussinessPartner)
    {
        Bundle arg = new Bundle();
        arg.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
        arg.putSerializable(BUSSINESSPARTNER_KEY, bussinessPartner);
        AllContactsEditFragment acef = new AllContactsEditFragment();
        acef.setMyData(arg);
        return acef;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected void getData()
    {
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return listItemCollection;
    }

    /**
     * A place to store the data; it will be called in onCreate()
     *
     * @param arguments
     */
    public void initData(final Bundle arguments)
    {
        listener = (IDataChangeListener) arguments.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        // The data must hold a partner, since its contacts list is checked right away.
        bp = (BusinessPartner) arguments.getSerializable(BUSSINESSPARTNER_KEY);

        // a new BP has null contacts
        if (bp.contacts == null)
        {
            bp.contacts = new ArrayList<Contact>();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initData runs before buildSource because the rows are built from the partner it loads.
        initData(getMyData());
        buildSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(1, 1, 1, ResourceUtil.getStringById(R.string.NEW_CONTACT));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.icon_add);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                Contact contact = new Contact();
                // A new contact starts with the partner's cardCode, as existing contacts get in
                // allContactsGroup.
                contact.cardCode = bp.cardCode;
                selectedIndex = -1; // set it as a new one
                contactIndex = -1;
                ContactEditFragment cv = getContactEditFragment(contact);
                openFragment(cv);
                return false;
            }
        });
    }

    @Override
    public void onDataChanged(Object data, Object source)
    {
        if (data instanceof Contact)
        {
            Contact c1 = (Contact) data;

            if (source instanceof ContactEditFragment)
            {
                if (selectedIndex < 0)
                {
                    // Appended only when the editor was opened from the new-contact menu item.
                    bp.contacts.add(c1);
                }

                if (c1.isSetDefault)
                {
                    // The partner's contact person is set by name from a contact saved as default.
                    bp.contactPerson = c1.name;
                }

                // contactIndex is reset by the new-contact menu item, so a newly added contact
                // does not overwrite an earlier index.
                if (contactIndex >= 0)
                {
                    // The saved contact replaces the tapped slot; for example tapping position 4
                    // gave contactIndex 2, so bp.contacts item 2 is overwritten.
                    bp.contacts.set(contactIndex, c1);
                }

                if (listener != null)
                {
                    // The outer screen is told of each saved contact, with this fragment as the
                    // source.
                    listener.onDataChanged(c1, this);
                }
            }

        }
        // Rebuilding for any data keeps the bold marking in line with the current main contact.
        buildSource();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        selectedIndex = position;
        // Halves the list position to get the contact slot: positions 0 and 1 give 0, position 5
        // gives 2.
        contactIndex = position / 2;
        IGenericListItem item = listItemCollection.getItem(position);
        navigateTo(item);
    }
}
