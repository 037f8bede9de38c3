/*
 * Shows inventory items as a single-choice list and returns the picked item to a caller.
 * newInstance packs the listener and the currently chosen item code into a Bundle, and onCreate
 * hands that Bundle to initData, which builds a SingleChoiceHelper that supplies both the adapter
 * and the item collection and matches items by item code. When a load delivers the fragment's
 * inventory object, it is passed to the helper, and afterwards the previously chosen row is
 * checked again. A tap records the choice, redraws the list, reports the selected object and pops
 * the back stack.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.SingleChoiceHelper;

import b1.mobile.mbo.base.BusinessObject;

public class ItemListFragmentChoiceMode extends InventoryListFragment {

	SingleChoiceHelper choiceHelper;

	IDataChangeListener dataChangeListener;

	/**
	 * Reports nothing when no listener was supplied or when the helper holds no selection after a
	 * tap.
	 */
	private void notifyDataChange() {
		if (dataChangeListener == null) {
			return;
		}

		if (choiceHelper.getSelectedObject() != null) {
			dataChangeListener.onDataChanged(choiceHelper.getSelectedObject(), this);
		}
	}

	public static ItemListFragmentChoiceMode newInstance(IDataChangeListener listener, String currentChosenItemcode) {
		Bundle data = new Bundle();
		data.putString("SELECTEDITEMCODE_KEY", currentChosenItemcode);
		// The listener goes into the Bundle as a Serializable, which is why initData casts it back
		// from the same key.
		data.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
		ItemListFragmentChoiceMode r = new ItemListFragmentChoiceMode();
		r.setMyData(data);
		return r;
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return choiceHelper.getAdapter();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return choiceHelper.getListItemCollection();
	}

	public void initData(Bundle arguments) {
		dataChangeListener = (IDataChangeListener) arguments.getSerializable(ApiConstants.LISTENER_KEY_PARAM);

		// The helper is built only once, so if initData runs again the helper keeps the listener
		// and preselected code it was first given, while dataChangeListener is still re-read.
		if (choiceHelper == null) {
			choiceHelper = new SingleChoiceHelper<Inventory, InventoryListItemDecorator>(dataChangeListener, arguments
					.getString("SELECTEDITEMCODE_KEY")) {

				@Override
				protected InventoryListItemDecorator createDecorator(Inventory item) {
					InventoryListItemDecorator r = new InventoryListItemDecorator(item);
					r.isSelectionList = true;
					return r;
				}

				@Override
				protected String getComparedKey(Inventory item) {
					return item.itemCode;
				}

			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getMyData());
	}

	@Override
	public void onDataAccessSuccess(BusinessObject b) {
		super.onDataAccessSuccess(b);
		// Only the fragment's own inventory object is forwarded to the helper; any other loaded
		// business object reaches only the parent handler.
		if (b == inventory) {
			choiceHelper.onDataAccessSuccess(inventory);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The selection is recorded and the list redrawn before the listener is called, and the
		// back stack is popped last, so the listener sees the new choice while this fragment is
		// still on the stack.
		choiceHelper.onListItemClicked(position);
		getCustomizedListAdapter().notifyDataSetChanged();
		notifyDataChange();
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onPostDataAccess() {
		super.onPostDataAccess();
		// re-select the chosen item
		getListView().setItemChecked(choiceHelper.getSelectedIndex(), true);
		getCustomizedListAdapter().notifyDataSetChanged();
	}
}
