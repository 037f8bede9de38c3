/*
 * Reuses the inventory list as a single-item picker. newInstance packs the listener, the
 * preselected item code and the title into the fragment's data. onCreate builds a
 * SingleChoiceHelper from that data, and the helper then supplies the adapter and item collection
 * in place of the parent's. Each fetched page goes to the helper as well as to the parent. After
 * each load the preselected row is checked, and a tap records the choice, reports it to the
 * listener and pops the back stack.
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
import app.mobile.util.ResourceUtil;
import app.mobile.util.SingleChoiceHelper;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class InventoryListFragmentChoiceMode extends InventoryListFragment
{

	/**
	 * Created in initData during onCreate; the adapter and collection getters read it, so they
	 * depend on onCreate having run.
	 */
	private SingleChoiceHelper choiceHelper;
	private IDataChangeListener dataChangeListener;
	private String title;

	public static InventoryListFragmentChoiceMode newInstance(IDataChangeListener dataChangeListener,
			String selectedItemCode, String title)
	{
		Bundle args = new Bundle();

		// putSerializable needs the listener to be Serializable; initData casts it back out of the
		// same key.
		args.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
		args.putString("TITLE_KEY", title);
		args.putString("SELECTEDITEMCODE_KEY", selectedItemCode);

		InventoryListFragmentChoiceMode fragment = new InventoryListFragmentChoiceMode();
		fragment.setMyData(args);
		return fragment;
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter()
	{
		return choiceHelper.getAdapter();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection()
	{
		return choiceHelper.getListItemCollection();
	}

	public String getTitle()
	{
		return title;
	}

	@SuppressWarnings("unchecked")
	public void initData(Bundle data)
	{
		dataChangeListener = (IDataChangeListener) data.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
		title = data.getString("TITLE_KEY");
		// Rows are matched against the preselected code by their itemCode, which getComparedKey
		// returns.
		choiceHelper = new SingleChoiceHelper<Inventory, InventoryListItemDecorator>(dataChangeListener,
				data.getString("SELECTEDITEMCODE_KEY"))
		{
			@Override
			protected InventoryListItemDecorator createDecorator(Inventory value)
			{
				return new InventoryListItemDecorator(value);
			}

			@Override
			protected String getComparedKey(Inventory data)
			{
				return data.itemCode;
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The ListView is put in multiple-choice mode; which row is checked comes from
		// choiceHelper's selected index in onPostDataAccess.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initData(getMyData());
	}

	@Override
	public void onDataAccessSuccess(BusinessObject serviceInstance)
	{
		// The parent still appends the page to its own itemCollection, and the helper receives the
		// same inventory to build its list.
		super.onDataAccessSuccess(serviceInstance);
		if (serviceInstance == inventory)
		{
			choiceHelper.onDataAccessSuccess(inventory);
		}
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// The super call is skipped, so tapping here never opens the detail fragment.
		choiceHelper.onListItemClicked(position);
		getCustomizedListAdapter().notifyDataSetChanged();
		// The listener is told only when one was supplied and the helper holds a selection; the
		// picker closes in either case.
		if (dataChangeListener != null && choiceHelper.getSelectedObject() != null)
			dataChangeListener.onDataChanged(choiceHelper.getSelectedObject(), this);

		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onPostDataAccess()
	{
		super.onPostDataAccess();
		// getListView depends on the fragment's view existing, so the checked row is set only
		// while a view is present.
		if (getView() != null)
		{
			getListView().setItemChecked(choiceHelper.getSelectedIndex(), true);
			getCustomizedListAdapter().notifyDataSetChanged();
		}
		getCustomizedListAdapter().notifyDataSetChanged();
	}

	@Override
	protected void setListDivider(ListView listView)
	{
		listView.setDivider(ResourceUtil.getDrawable(R.drawable.detail_divider));
		listView.setDividerHeight(1);
	}

}
