/*
 * Pager that builds one tab per FILTER_SYMBOL entry. The tab at index 0 becomes customerFragment
 * and each later one becomes leadFragment. A rich client that is not logged in against SQL gets
 * the rich customer and lead fragments; otherwise each tab is a BPListFragment. Offline and logon
 * broadcasts trigger upDate, which rebuilds the tabs, the customer sort items and the view.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginInformation;
import b1.sales.mobile.android.R;

import app.mobile.util.BroadcastHelper;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.CUSTOMERS_13)
public class BPListViewPagerFragment extends BaseBPListViewPagerFragment{

	@Override
	public void createTabs() {
		// Existing tabs are removed first, so a second call through upDate replaces the tabs
		// instead of adding more.
		clearTab();
		boolean isRichClientVersion=AppContext.getApplication().isRichClient();
		for (int i = 0; i < FILTER_SYMBOL.length; i++) {
			
			BaseBPListFragment fragment;
			String title = FILTER_TITLE[i];
			if (i == 0) {
				// The rich variants are used only for a rich client whose login is not SQL;
				// otherwise the plain BPListFragment is used.
				if (isRichClientVersion&&!LoginInformation.getInstance().isSQL()) {
					fragment = BPRichCustomerFragment.newInstance(this, FILTER_SYMBOL[i]);
				} else {
					fragment = BPListFragment.create(this, FILTER_SYMBOL[i]);
				}
				customerFragment = fragment;
			} else {
				if (isRichClientVersion&&!LoginInformation.getInstance().isSQL()) {
					fragment = BPRichLeadFragment.newInstance(this, FILTER_SYMBOL[i]);
				} else {					
					fragment = BPListFragment.create(this, FILTER_SYMBOL[i]);
				}
				// Every index after 0 overwrites leadFragment, so with three symbols it ends up
				// holding the tab at index 2.
				leadFragment = fragment;
			}
			addTab(title, fragment,onTabClickListener,0);
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter= new IntentFilter();
		filter.addAction("LOCAL_BROADCAST_OFFLINE");
		filter.addAction("LOCAL_BROADCAST_LOGON");
		// Registered here and unregistered in onDestroy through getActivity(), which must still be
		// non-null at that point.
		BroadcastHelper.getInstance(getActivity()).registerReceiver(netWorkChangeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		BroadcastHelper.getInstance(getActivity()).unregisterReceiver(netWorkChangeReceiver);
		
		super.onDestroy();
	}

	/**
	 * Rebuilds the tabs and the customer sort items when going offline or logging on.<br/>
	 */
	public BroadcastReceiver netWorkChangeReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			upDate();
		}
	
	};
	
	public void upDate(){
		// The order is tabs first, then customer sort items, then initView.
		createTabs();
		generateCustomerSortItems();
		initView();	
	}

	

}
