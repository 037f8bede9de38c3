/*
 * Multi-selection picker over business partners. The constructor creates an AlphaIndexedListWidget
 * that turns each partner into a BusinessPartnerDecorator keyed by card code. Loaded partners are
 * added to the widget. A tap toggles an item and copies its checked state to the ListView, and
 * after every access all checked states are applied again. A Done menu item notifies the listener
 * and pops the back stack.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import app.mobile.android.widget.AlphaIndexedListWidget;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.BusinessPartnerList;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Filename: BPListFragmentMultiChoiceMode.java <br/>
 * Description: BPListFragment in multiple choice mode.<br/>
 */
@DynamicTitle(static_res = R.string.BUSINESS_PARTNER)
public class BPListFragmentMultiChoiceMode extends BaseBPListFragment{
	private MultiSelectListWidget selectionCollection;
	public BPListFragmentMultiChoiceMode(final BPListViewPagerFragment viewPagerFragment, final IDataChangeListener listener, final String filterSymbol) {
		super();
		this.viewPagerFragment=viewPagerFragment;
		selectionCollection=new AlphaIndexedListWidget(listener, filterSymbol) {	
			@Override
			protected GenericListItem createListItem(BaseBusinessObject obj) {
				return createDecorator((BusinessPartner) obj);
			}
			@Override
			protected String getKey(BaseBusinessObject obj) {
				// Items are keyed by the partner's cardCode.
				return cardCodeOf((BusinessPartner) obj);
			}
			protected BusinessPartnerDecorator createDecorator(BusinessPartner bp) {
				return new BusinessPartnerDecorator(bp);
			}
			
			protected String cardCodeOf(BusinessPartner bp) {
				return bp.cardCode;
			}
		};
	}
	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return selectionCollection.getAdapter();
	}
	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return selectionCollection.getItems();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Multiple choice is set after super.onActivityCreated, once the ListView exists.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applySortOrder();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		selectionCollection.addDoneMenu(menu,new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// The listener is notified before popBackStack, while the fragment is still on the
				// stack.
				selectionCollection.notifyListener();
				getActivity().getSupportFragmentManager().popBackStack();
				return false;
			}
		});
	}
	@Override
	public void onDataAccessSuccess(BusinessObject bObj) {
		super.onDataAccessSuccess(bObj);
		BusinessPartnerList businessPartnerList = this.businessPartnerList;
		if (businessPartnerList == bObj) {
			// Only the fragment's own list, compared by identity, is added to the widget.
			selectionCollection.addItems(businessPartnerList);
		}
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The widget is toggled first, then the ListView's checked state is copied from it so both
		// agree; the options menu is invalidated after every toggle.
		selectionCollection.toggleItem(position);
		getListView().setItemChecked(position, selectionCollection.isChecked(position));
		invalidateOptionsMenu();
	}
	@Override
	public void onPostDataAccess() {
		super.onPostDataAccess();
		// Checked states are applied again by index, and only true entries are set: [true, false,
		// true] checks rows 0 and 2 and leaves row 1 as the ListView has it.
		boolean[] checks=selectionCollection.getCheckedStates();
		for(int i=0;i<checks.length;i++){
			if(checks[i]){
				getListView().setItemChecked(i, true);
			}
		}
		getCustomizedListAdapter().notifyDataSetChanged();
	}
	
	public void setFilterSymbol(String value){
		// Writes into businessPartnerList, so that list must already exist when this is called.
		businessPartnerList.filterSymbol=value;
	}
}
