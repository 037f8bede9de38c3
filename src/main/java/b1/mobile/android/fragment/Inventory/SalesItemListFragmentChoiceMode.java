/*
 * Multi-select item list inside an ItemViewPagerFragment. newInstance stores the pager in a Bundle
 * as a Serializable, and onCreate reads it back in initData, which shares the pager's sort helper
 * and builds the choice widget. That widget keys items by itemCode and draws them with
 * InventoryListItemChoiceDecorator. The menu is rebuilt from scratch with quick scan, optional
 * search, sort and the base items. Finishing a selection, or a result from QuickScanFragment, is
 * passed to the pager's selectDone.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import app.mobile.android.widget.AlphaIndexedListWidget;
import app.mobile.android.widget.ItemCallback;
import app.mobile.util.SearchMenu;

import b1.mobile.android.fragment.SortPopupBase;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.inventory.Inventory;

public class SalesItemListFragmentChoiceMode extends
		BaseItemListFragmentChoiceMode {
	
	protected static final String ITEMVIEWPAGERFRAGMENT_KEY = "ITEMVIEWPAGERFRAGMENT_KEY";
	protected ItemViewPagerFragment pagerFragment;
	
	public static SalesItemListFragmentChoiceMode newInstance(ItemViewPagerFragment pagerFragment)
	{
		Bundle pagerFragmentKey = setBundle(pagerFragment);
		SalesItemListFragmentChoiceMode itemListFragment = new SalesItemListFragmentChoiceMode();
		itemListFragment.setMyData(pagerFragmentKey);
		return itemListFragment;
	}
	
	public static Bundle setBundle(ItemViewPagerFragment pagerFragment)
	{
		Bundle params = new Bundle();
		// Putting the pager with putSerializable requires ItemViewPagerFragment to be
		// Serializable.
		params.putSerializable(ITEMVIEWPAGERFRAGMENT_KEY, pagerFragment);
		return params;
	}
	
	public void initData(Bundle params)
	{
		// Order matters: pagerFragment must be set before the sort helper and the choice widget
		// are created, since both use it.
		pagerFragment = (ItemViewPagerFragment) params.getSerializable(ITEMVIEWPAGERFRAGMENT_KEY);
		SortPopupBase sortHelper = pagerFragment.getSortHelper();
		helper = sortHelper;
		inventories.orderByField = sortHelper.sortKey;
		inventories.isAscending = sortHelper.ascending;
		initMultiChoiceHelper();
	}
	
	@Override
	protected void initMultiChoiceHelper() {
		multiChoiceHelper = new AlphaIndexedListWidget(pagerFragment, null){

			@Override
			protected String getKey(BaseBusinessObject data) {
				return getInventoryKey((Inventory)data);
			}

			@Override
			protected GenericListItem createListItem(BaseBusinessObject data) {
				return createInventoryItem((Inventory)data);
			}
			
			protected InventoryListItemChoiceDecorator createInventoryItem(Inventory data)
			{
				InventoryListItemChoiceDecorator dec = new InventoryListItemChoiceDecorator(data);
				return dec;
			}
			
			protected String getInventoryKey(Inventory data)
			{
				return data.itemCode;
			}
			
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getMyData());
	}
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Cleared first, so inherited items are not shown twice alongside the ones added below.
		menu.clear();
		
		createQuickScanMenu(menu);
		
		if (isSupportSearch()) {
			SearchMenu searchMenu = new SearchMenu();
			searchMenu.addSearchItem(menu, this, getSearchInterface());
		}
		// A sort choice calls RefreshListener, which reloads the list and then redraws the
		// adapter.
		helper.createSortMenu(menu, new RefreshListener());
		
		createMenu(menu);
	}
	
	@Override
	protected void onSelectDone() {
		pagerFragment.selectDone();
	}
	
	public class RefreshListener implements ItemCallback
	{
		@Override
		public void onAction()
		{
			refresh();
			
			getCustomizedListAdapter().notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDataChanged(Object data, Object sourceFragment)
	{
		// Only results from the quick scanner are handled: they go to the pager, the selection is
		// committed, and this screen closes.
		if (sourceFragment instanceof QuickScanFragment) {
			pagerFragment.onDataChanged(data,sourceFragment);
			pagerFragment.selectDone();
			getActivity().onBackPressed();
		}

	}
}
