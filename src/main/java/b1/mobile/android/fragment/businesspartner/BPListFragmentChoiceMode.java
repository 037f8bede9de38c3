/*
 * Single-choice picker over business partners. The constructor sets up a
 * SingleSelectIndexedListWidget whose hooks decorate each partner, key it by card code and treat
 * only BusinessPartner data as selectable. When the partner list loads, its items go into the
 * widget and the adapter is set again; after each access the selected row is checked in the
 * ListView. Tapping a row selects it, reports it to the IDataChangeListener and pops the back
 * stack.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import app.mobile.android.widget.ItemCallback;
import app.mobile.android.widget.SingleSelectIndexedListWidget;
import mobile.android.widget.indexedlist.IndexedListItem;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.BusinessPartnerList;
import app.mobile.util.PermissionChecks;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Filename: BPListFragmentChoiceMode.java <br/>
 * Description: BPListFragment in single choice mode.<br/>
 */
public class BPListFragmentChoiceMode extends BaseBPListFragment{
	private SingleSelectIndexedListWidget choiceItemCollection;
	/**
	 * May be null; notifyDataChange then reports nothing.
	 */
	private IDataChangeListener dataChangeListener;
	
	public BPListFragmentChoiceMode(final BaseBPListViewPagerFragment viewPagerFragment, final IDataChangeListener listener, final String filterSymbol) {
		super();
		dataChangeListener=listener;
		this.viewPagerFragment=viewPagerFragment;
		// The anonymous subclass decides how each loaded object becomes a row and which key
		// identifies it.
		choiceItemCollection=new SingleSelectIndexedListWidget(listener, filterSymbol, BusinessPartnerDecorator.LAYOUT) {
			@Override
			protected IndexedListItem createListItem(BaseBusinessObject obj) {
				return createDecorator((BusinessPartner) obj);
			}
			
			@Override
			protected String getKey(BaseBusinessObject obj) {
				// Rows are keyed by the partner's cardCode.
				return cardCodeOf((BusinessPartner) obj);
			}
			
			protected String cardCodeOf(BusinessPartner bp) {
				return bp.cardCode;
			}
			
			protected BusinessPartnerDecorator createDecorator(BusinessPartner bp) {
				BusinessPartnerDecorator partnerDecorator = new BusinessPartnerDecorator(bp);
				BusinessObjectPagingList list = BPListFragmentChoiceMode.this.businessPartnerList;
				// Rows are grouped by code only when the list is ordered by "CardCode". With any
				// other orderByField, or no list, the decorator keeps its default grouping.
				if(list != null && "CardCode".equals(list.orderByField)){
					partnerDecorator.setGroupbyCode();
				}
				return partnerDecorator;
			}
			
			@Override
			protected boolean isSelectable(Object data) {
				// Returns true for every BusinessPartner row, so partner rows are treated as
				// selectable by the widget.
				return data instanceof BusinessPartner;
			}
		};
	}


	/**
	 * Notify data change.<br/>
	 */
	private void notifyDataChange() {
		// The null check on the selection means nothing is reported before a row has been chosen.
		if (dataChangeListener != null && choiceItemCollection.getSelectedItem() != null){
			dataChangeListener.onDataChanged(choiceItemCollection.getSelectedItem(), this);
		}
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return choiceItemCollection.getAdapter();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return choiceItemCollection.getItems();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// For the customer or lead filter without the matching permission, isLoaded is set to true
		// before super.onActivityCreated runs, so the flag is already set when the base code
		// executes.
		if("cCustomer".equals(businessPartnerList.filterSymbol) && !PermissionChecks.hasCustomerPermission()){
			isLoaded=true;
		}
		if("cLid".equals(businessPartnerList.filterSymbol) && !PermissionChecks.hasLeadPermission()){
			isLoaded=true;
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applySortOrder();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		viewPagerFragment.getSortHelper().createSortMenu(menu, new SortChangeListener());
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bObj) {
		super.onDataAccessSuccess(bObj);
		// The local variable shadows the field; the check below is by object identity.
		BusinessPartnerList businessPartnerList = this.businessPartnerList;
		if (businessPartnerList == bObj) {
			choiceItemCollection.loadItems(businessPartnerList);
			// The adapter is set again after the widget's items are reloaded.
			setListItemAdapter(getCustomizedListAdapter());
		}
	}

	@Override
	public void onDetach() {
		
		super.onDetach();
		// Any pending data access for the list is cancelled once the fragment is detached.
		businessPartnerList.cancelDataAccess();
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	    // The order is: select, redraw, report to the listener, then popBackStack. The listener
	    // hears about the choice before the fragment leaves.
	    choiceItemCollection.selectIndex(position);
	    this.getCustomizedListAdapter().notifyDataSetChanged();
	    notifyDataChange();
	    getActivity().getSupportFragmentManager().popBackStack();
		
	}
	@Override
	public void onPostDataAccess() {
		super.onPostDataAccess();
		// getView() can be null when the access finishes after the view is gone; checking the row
		// is then skipped.
		if(getView()!=null){
			getListView().setItemChecked(choiceItemCollection.getSelectedIndex(), true);
			getCustomizedListAdapter().notifyDataSetChanged();
			
		}
	}
	
	public void setFilterSymbol(String value){
		// Writes into businessPartnerList, so that list must already exist when this is called.
		businessPartnerList.filterSymbol=value;
	}
	
	public class SortChangeListener implements ItemCallback {
		@Override
		public void onAction() {
			applySortOrder();
			refresh();
			// Unlike BPListFragment's listener, this one also notifies the adapter right after
			// refresh.
			getCustomizedListAdapter().notifyDataSetChanged();
		}
	}
	

}
