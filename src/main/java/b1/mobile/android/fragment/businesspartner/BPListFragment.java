/*
 * Shows the business partners for one filter symbol as an indexed list with section headers.
 * create packs the pager fragment and the filter symbol into a bundle. onCreate reads them back,
 * sets businessPartnerList.filterSymbol, listens for "bp-add" broadcasts and applies the sort
 * order. When the list loads, each partner is wrapped in a BusinessPartnerDecorator indexed by
 * card name or card code, following the pager's sort helper. Sort changes reapply the order and
 * refresh the list, Add opens BPAddFragment only when online, and tapping a row opens
 * BPDetailFragment for that card code.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexStrategies;
import mobile.android.widget.indexedlist.IndexKeyStrategy;
import mobile.android.widget.indexedlist.IndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.NetworkUtils;
import b1.sales.mobile.android.R;

import app.mobile.util.BroadcastHelper;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.BUSINESS_PARTNERS)
public class BPListFragment extends BaseBPListFragment{
	/**
	 * Holds the partner rows and the section headers; itemAdapter is built over this same
	 * collection.
	 */
	AlphaIndexedListItemCollection alphaItemCollection;
	IndexedListSectionAdapter itemAdapter;
	
	public BPListFragment() {
		alphaItemCollection = new AlphaIndexedListItemCollection<>();
		// Both row layouts, partner row and section header, are registered before the adapter is
		// created.
		alphaItemCollection.addViewType(BusinessPartnerDecorator.LAYOUT);
		alphaItemCollection.addViewType(IndexedListItemCollection.IndexedListSectionHeader.LAYOUT);
		itemAdapter = new IndexedListSectionAdapter(alphaItemCollection);
		sortListener = getSearchHelper();
	}
	
	/**
	 * Creates a BPListFragment for the given pager fragment and filter symbol.
	 *
	 * @param viewPagerFragment
	 * @param filterSymbol
	 * @return the new fragment
	 */
	public static BPListFragment create(final BPListViewPagerFragment viewPagerFragment, final String filterSymbol){
		// The keys "PAGERFRAGMENT_KEY" and "Filter" must match the ones read in initData and
		// onCreate.
		Bundle bundle = new Bundle();
		bundle.putSerializable("PAGERFRAGMENT_KEY", viewPagerFragment);
		bundle.putString("Filter", filterSymbol);
		BPListFragment bpListFragment = new BPListFragment();
		bpListFragment.setMyData(bundle);
		return bpListFragment;
	}
	
	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return itemAdapter;
	}
	
	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return alphaItemCollection;
	}
	
	public void initData(Bundle data){
		// viewPagerFragment is used later by onCreateOptionsMenu and onDataAccessSuccess, so
		// onCreate calls this first.
		viewPagerFragment=(BPListViewPagerFragment)data.getSerializable("PAGERFRAGMENT_KEY");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initData(getMyData());
		// Starts from the empty string, so a missing bundle or a missing "Filter" entry leaves
		// filterSymbol as "".
		businessPartnerList.filterSymbol="";
		Bundle bundle=getMyData();
		if(bundle!=null){

			String filterSymbol=bundle.getString("Filter");
			if(filterSymbol!=null){

				businessPartnerList.filterSymbol=filterSymbol;
			}
		}
		// Registered on the application-wide helper and unregistered in onDestroy, so each
		// onCreate must be paired with onDestroy.
		BroadcastHelper.getInstance(AppContext.getApplication()).registerReceiver(addReceiver,new IntentFilter("bp-add"));
		// The sort order is applied after the filter symbol has been set.
		applySortOrder();
	}
	
	private BroadcastReceiver addReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// resetLoaded runs on every "bp-add" broadcast, whatever the intent carries.
			resetLoaded();
		}
	};
	
	public SortChangeListener sortListener;
	@Override
	public SortChangeListener getSearchHelper() {
		return new SortChangeListener();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The sort menu comes from the pager's shared sort helper; choosing an entry calls
		// SortChangeListener.onAction.
		viewPagerFragment.getSortHelper().createSortMenu(menu, new SortChangeListener());
		MenuItem addItem = menu.add(1, 1, 1, R.string.ADD_BP);
		addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		addItem.setIcon(R.drawable.icon_add);
		addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// Adding needs a connection. When offline, a long toast is shown and no fragment
				// is opened.
				boolean isInternetOn = NetworkUtils.isOnline();
				if (!isInternetOn) {
					Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
					return false;

				}
				openFragment(BPAddFragment.class, null);

				return false;
			}
		});
	}
	
	@Override
	public void onDataAccessSuccess(BusinessObject bObj) {
		super.onDataAccessSuccess(bObj);
		// Only this fragment's own businessPartnerList, compared by identity, fills the
		// collection; any other loaded object just goes to the base class.
		if(businessPartnerList==bObj){
			
			alphaItemCollection.setAscend(viewPagerFragment.getSortHelper().ascending);
			// The sort key is compared exactly with "CardName"; any other key, such as "CardCode",
			// indexes rows by card code.
			boolean isByCardName=viewPagerFragment.getSortHelper().sortKey.equals("CardName");
			alphaItemCollection.setShowHeader(true);
			IndexKeyStrategy indexStrategy = isByCardName ? IndexStrategies.cardNameStrategy : IndexStrategies.cardCodeStrategy;
			
			for(BusinessPartner bp: businessPartnerList){
				alphaItemCollection.addItem(new BusinessPartnerDecorator(bp, indexStrategy));
			}
			
		}
		
	}

	@Override
	public void onDestroy() {
		BroadcastHelper.getInstance(AppContext.getApplication()).unregisterReceiver(addReceiver);
		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		@SuppressWarnings("unchecked")
		GenericListItem itemDecorator = (BusinessPartnerDecorator) alphaItemCollection.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("bp", ((BusinessPartner)itemDecorator.getData()).cardCode);
		openFragment(BPDetailFragment.class, bundle);
		
	}
	
	public class SortChangeListener implements ItemCallback{
		@Override
		public void onAction() {
			// The sort order is reapplied before refresh, so the reloaded list follows the new
			// order.
			applySortOrder();
			refresh();
			
		}
	}
}
