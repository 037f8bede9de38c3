/*
 * Edits a contact for a caller and reports the saved result back through an IDataChangeListener.
 * newInstance stores the listener in the fragment's own data bundle. onCreate reads the listener
 * back, takes the contact from the arguments under EDITED_CONTACT, and works on the object
 * returned by ObjectCloner.deepCopy instead of on sourceContact. It then builds the rows described
 * by the contactedit raw resource. Both the Save menu item and the bottom default-contact button
 * call saveContact, which notifies the listener and pops the back stack.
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
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.businesspartner.Contact;
import app.mobile.util.ObjectCloner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BusinessObject;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.CONTACT)
public class ContactEditFragment extends BaseEditFragment {

    /**
     * The listener goes into the bundle under LISTENER_KEY_PARAM, and initData reads it back
     * during onCreate.
     */
    public static ContactEditFragment newInstance(IDataChangeListener listener) {
        Bundle args = new Bundle();
        args.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        ContactEditFragment newInstance = new ContactEditFragment();
        newInstance.setMyData(args);
        return newInstance;
    }

    /**
     * Argument key under which callers put the contact to edit. It is read from getArguments(),
     * not from the bundle built by newInstance.
     */
    public static final String EDITED_CONTACT = "Edited Contact";

    protected Contact contact = null;
    protected Contact sourceContact = null;

    private GroupListItemCollection<GroupListItem> listItemCollection;

    private ListItemAdapter listAdapter;

    private IDataChangeListener listener = null;

    /**
     * The adapter wraps the same collection object, so rebuilding the collection changes what the
     * adapter shows without creating a new adapter.
     */
    public ContactEditFragment() {
        listItemCollection = new GroupListItemCollection<GroupListItem>();
        listItemCollection.setNeedLastDivider(true);
        listItemCollection.setNeedFirstDivider(false);
        listAdapter = new ListItemAdapter(listItemCollection);
    }

    /**
     * Clears the collection first so that repeated builds do not duplicate rows.
     */
    private void buildDataSource() {
        listItemCollection.clear();
        createDetail(listItemCollection, 0, contact);
    }

    private boolean isNameNonEmpty() {
        return !StringUtils.isEmpty(contact.name);
    }

    public void initData(Bundle data) {
        listener = (IDataChangeListener) data.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom button saves the contact and also marks it as the default contact.
        showBottomButton(ResourceUtil.getStringById(R.string.DEFAULT_CONTACT),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveContact(true);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());
        // Callers must put a Contact under EDITED_CONTACT; edits then go only to the copy in
        // contact.
        sourceContact = (Contact) getArguments().getSerializable(EDITED_CONTACT);
        contact = (Contact) ObjectCloner.deepCopy(sourceContact);
        // Marks the fragment as loaded here because there is nothing to fetch; getData is empty.
        isLoaded = true;
        buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Save is always shown in the action bar. Whether it is enabled depends on the name at the
        // time the menu is built.
        MenuItem item = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.COMMON_SAVE);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setEnabled(isNameNonEmpty());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                saveContact(false);
                return false;
            }
        });
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {}

    @Override
    public void onDataChanged(Object model, Object older) {
        // Rebuilding the menu re-runs onCreateOptionsMenu, which re-evaluates whether Save is
        // enabled. saveContact also checks the name on its own.
        if (isNameNonEmpty()) {
            invalidateOptionsMenu();
        }
        // Row changes that are not a whole Contact refresh the list in place; a Contact model
        // skips that refresh.
        if (!(model instanceof Contact)) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItemCollection.getItem(position));
    }

    /**
     * Does nothing while the name is empty. Otherwise the listener receives contact.clone() with
     * the default flag set only when requested, and the screen closes afterwards.
     */
    private void saveContact(boolean setDefault) {
        if (StringUtils.isEmpty(contact.name)) {
            return;
        }
        sourceContact = contact.clone();
        if (setDefault) {
            sourceContact.isSetDefault = true;
        }
        if (listener != null) {
            listener.onDataChanged(sourceContact, this);
        }
        getFragmentManager().popBackStack();
    }
    
    @Override
    protected int getFragmentResId() {
        return R.raw.contactedit;
    }

    /**
     * The first-name and last-name rows are dropped unless sales delivery is enabled; all other
     * cells use the base behaviour.
     */
    @Override
    protected void createDetailCell(FragmentCell e, BusinessObject bo,
            GroupListItemCollection.ItemList cellSink) {
        // first and last name cells are only shown when the version allows it
        if(( e.getTitle().equals("CONTACT_FIRST_NAME") || e.getTitle().equals("CONTACT_LAST_NAME") )
            && !VersionController.isSalesDeliveryEnabled() ){
            return;
        }
            
        super.createDetailCell(e, bo, cellSink);
    }
    
    /**
     * Nothing is fetched here because the contact arrives through the arguments.
     */
    @Override
    protected void getData() {
        // empty
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }
}
