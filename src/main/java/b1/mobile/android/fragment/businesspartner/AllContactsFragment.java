/*
 * Shows a business partner's contacts as a read-only list built once in onCreate from the fragment
 * arguments, with the main contact in bold. Each row opens ContactInfoFragment with its contact
 * under Contact_OBJECT, and a tap hands that row to navigateTo.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupWhiteItemDivider;
import b1.mobile.mbo.businesspartner.Contact;
import b1.sales.mobile.android.R;

import java.util.List;
import java.util.Objects;

import b1.mobile.android.DynamicTitle;

/**
 * This fragment would show all contacts of the business partner
 * 
 **/
@DynamicTitle(static_res = R.string.ALL_CONTACTS)
public class AllContactsFragment extends DataAccessListFragment3 {
	GroupListItemCollection itemCollection;
	GenericListAdapter listAdapter;
	
	public AllContactsFragment() {
		itemCollection = new GroupListItemCollection();
		listAdapter = new GenericListAdapter(itemCollection);
		itemCollection.setNeedFirstDivider(false);
		}

	
	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected void getData() {
		// All rows come from the arguments, so onPostDataAccess is called straight away with
		// nothing to load.
		onPostDataAccess();
		
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return itemCollection;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or empty contact list leaves the group empty, without its divider.
		List<Contact> contactList = (List<Contact>) getArguments().getSerializable("contactlist");
		// getLong gives 0 when contact_main is absent; the value is boxed into a Long for the
		// comparison below.
		Long mainContactId = (Long) getArguments().getLong("contact_main");

		GroupListItemCollection.ItemList itemList = new GroupListItemCollection.ItemList();
		if (contactList != null && contactList.size() > 0) {
			for (Contact m : contactList) {
				Bundle cv = new Bundle();
				cv.putSerializable("Contact_OBJECT", m);
				TitleValueListItem tvi = ListItemFactory2.createTitleValueItemForActivity(m.title, m.name, ContactInfoFragment.class, cv);
				// Bold only when Objects.equals finds the contact's internalCode equal to the
				// boxed id, so the two must match in type as well as in value.
				tvi.setBold(Objects.equals(m.internalCode, mainContactId));
				itemList.add(tvi);
			}
			GroupWhiteItemDivider divider = new GroupListItemCollection.GroupWhiteItemDivider();
			itemList.add(divider);
		}
		itemCollection.addGroup(itemList);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

	}
	
	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes the same collection the adapter shows, so the tapped row's target
		// is opened.
		navigateTo(itemCollection.getItem(position));
	}
}
