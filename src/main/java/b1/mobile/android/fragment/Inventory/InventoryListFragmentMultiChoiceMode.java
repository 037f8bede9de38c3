/*
 * Reuses the inventory list as a multi-item picker. newInstance stores the listener and a selected
 * item code in the fragment's data, and onCreate builds a MultiSelectListWidget from them that
 * supplies the adapter and item collection in place of the parent's. Each fetched page is also
 * added to the widget. Taps toggle a row's checked state and refresh the options menu, and after
 * each load the widget's checked states are copied onto the ListView. The Done menu item pops the
 * back stack and then notifies the listener.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.inventory.Inventory;

import b1.mobile.mbo.base.BusinessObject;

public class InventoryListFragmentMultiChoiceMode extends InventoryListFragment {

	public static InventoryListFragmentMultiChoiceMode newInstance(IDataChangeListener dataChangeListener,
			String selectedItemCode) {
		Bundle args = new Bundle();

		args.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
		args.putString("SELECTEDITEMCODE_KEY", selectedItemCode);

		InventoryListFragmentMultiChoiceMode fragment = new InventoryListFragmentMultiChoiceMode();
		fragment.setMyData(args);
		return fragment;
	}

	/**
	 * Built in initData during onCreate; the adapter getter, the collection getter and the Done
	 * menu all depend on it.
	 */
	private MultiSelectListWidget choiceHelper;

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return choiceHelper.getAdapter();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return choiceHelper.getItems();
	}

	public void initData(Bundle data) {
		// The anonymous subclass bridges the widget's generic BaseBusinessObject hooks to
		// Inventory: rows become InventoryListItemDecorator instances and each item is keyed by
		// its itemCode.
		choiceHelper = new MultiSelectListWidget((IDataChangeListener) data
				.getSerializable(ApiConstants.LISTENER_KEY_PARAM), data.getString("SELECTEDITEMCODE_KEY")) {

			@Override
			protected GenericListItem createListItem(BaseBusinessObject data) {
				return createInventoryItem((Inventory) data);
			}

			@Override
			protected String getKey(BaseBusinessObject data) {
				return getInventoryKey((Inventory) data);
			}

			protected InventoryListItemDecorator createInventoryItem(Inventory data) {
				return new InventoryListItemDecorator(data);
			}

			protected String getInventoryKey(Inventory data) {
				return data.itemCode;
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getMyData());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		choiceHelper.addDoneMenu(menu, new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The back stack is popped before notifyListener runs; returning false leaves the
				// click unconsumed, so normal menu handling still sees it.
				getActivity().getSupportFragmentManager().popBackStack();
				choiceHelper.notifyListener();
				return false;
			}
		});
	}

	@Override
	public void onDataAccessSuccess(BusinessObject serviceInstance) {
		super.onDataAccessSuccess(serviceInstance);
		if (serviceInstance == inventory) {
			choiceHelper.addItems(inventory);
		}
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// The widget owns the selection state, and the ListView's check is set from it so the two
		// stay in step; the menu is then invalidated so it can reflect the new selection.
		choiceHelper.toggleItem(position);
		getListView().setItemChecked(position, choiceHelper.isChecked(position));
		invalidateOptionsMenu();
	}

	@Override
	public void onPostDataAccess() {
		super.onPostDataAccess();

		// Restores checks by position: for example, states [true, false, true] check rows 0 and 2,
		// and rows whose state is false are left as they are.
		boolean[] checkedStates = choiceHelper.getCheckedStates();
		for (int pos = 0; pos < checkedStates.length; pos++) {
			if (checkedStates[pos]) {
				getListView().setItemChecked(pos, true);
			}
		}
		getCustomizedListAdapter().notifyDataSetChanged();
	}
}
