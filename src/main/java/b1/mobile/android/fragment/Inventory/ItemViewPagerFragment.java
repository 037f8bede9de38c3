/*
 * Hosts item lists in a view pager in one of two modes. The no-argument constructor gives a single
 * SalesItemListFragment tab with the tab bar hidden. The listener constructor turns on choice
 * mode, which adds a selectable list tab and, when recommendations are enabled, a recommendation
 * tab fed with the cart's item codes, the last item code and the business partner code. Child
 * fragments report picks back through onDataChanged, which keeps selectedItems as the shared
 * selection; switching tabs pushes that list into the child now shown, and selectDone pops the
 * pager and hands the list to the listener. setBP and setDocumentLinesInCart must be called before
 * onCreate, since initTabFragment reads their values there.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.rensator.DocumentLine;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description	:Viewpager for Solo item list and item recommendation list.
 */

@DynamicTitle(static_res = R.string.ITEMS)
public class ItemViewPagerFragment extends BaseViewPagerFragment implements IDataChangeListener {

	protected SalesItemListFragment itemFragment;
	private SalesItemListFragmentChoiceMode listSelectFragment;
	private ItemRecommendFragmentChoiceMode recommendSelectFragment;

	/**
	 * The selection shared by both choice-mode tabs. onDataChanged replaces or extends it, and a
	 * tab switch hands this same list object to the child fragment.
	 */
	private ArrayList<Inventory> selectedItems = new ArrayList<Inventory>();
	/**
	 * Scratch list used while rebuilding the selection from a map. Because it is filled before
	 * selectedItems is cleared, lookups through findItemByCode still find the previous selection.
	 * It is emptied after each use.
	 */
	private ArrayList<Inventory> dummySelectedItems = new ArrayList<Inventory>();
	private boolean isChoiceMode = false;
	private String[] TITLE = new String[] { ResourceUtil.getStringById(R.string.ITEMS),
			ResourceUtil.getStringById(R.string.SELECT_RECOMMENDATION) };
	/**
	 * Starts on the recommendation tab; onFragmentPageSelected updates it, and onStart restores
	 * whichever tab was last selected.
	 */
	private int currentTab = 1;

	private List<DocumentLine> documentLinesInCart;
	private ArrayList<String> itemCodesInCart = new ArrayList<String>();
	
	private String bpCode;
	private ItemCollection sortItems;
	private IDataChangeListener listener;
	
    //on Tab Click Listener. when selected Recommendation tab, enable sort options.
	protected TabSelectListener onTabClickListener = new TabSelectListener(){
		
		// Always allows the tab change. Selecting tab 1 while recommendations are enabled also
		// points the sort listener at the list selection fragment's sort interface.
		@Override
		public boolean shouldSelectTab(int arg0) {
			if(isRecSupport()){
				if(arg0==1){
					enableSort();
				}
			}
			return true;
		}};

	public ItemViewPagerFragment() {
		layout = R.layout.fragment_viewpager_pop;
		// The default sort is item code ascending, which matches the ItemCode key offered in the
		// sort collection.
		helper.sortKey = "ItemCode";
		helper.ascending = true;
	}

	public ItemViewPagerFragment(IDataChangeListener listener) {
	    this();
		isChoiceMode = true;
        this.setRefreshAfterFragmentSwitch(false);
        this.listener = listener;
	}

	public void enableSort() {
		this.helper.sortChangeListener = this.listSelectFragment.sortListViewInterface;
	}

	public Inventory findItemByCode(String code) {
		for (Inventory item : selectedItems)
			if (item.itemCode.equals(code))
				return item;
		return null;
	}
	
	public ArrayList<String> getItemCodesInCart() {
		// A HashSet drops duplicate codes when several cart lines share an item, so each code
		// appears once and in no fixed order. The same list object is cleared and refilled on
		// every call.
		Set<String> itemCodes = new HashSet<String>();
		if(documentLinesInCart != null && documentLinesInCart.size() > 0) {
			for (DocumentLine item : documentLinesInCart) 
				itemCodes.add(item.getItemCode());
		}
		itemCodesInCart.clear();
		itemCodesInCart.addAll(itemCodes);
		return itemCodesInCart;
	}

	public String getLastItemCodeInCart() {
		// Returns an empty string when there is no cart or the cart is empty, otherwise the code
		// of the final line; for example, lines for A, B, A give A.
		String lastItemCode = "";
		if(documentLinesInCart != null && documentLinesInCart.size() > 0)
			lastItemCode = documentLinesInCart.get(documentLinesInCart.size() -1).getItemCode();
		return lastItemCode;
	}
    
    public ArrayList<Inventory> getSelectedItems() {
		return selectedItems;
	}
    
    @Override
    protected ItemCollection getSortItemCollection() {
        // A new collection is built on each call. The second value of each entry is the sort key,
        // such as ItemCode for the default sort.
        sortItems=new ItemCollection("InventoryStatus");
        sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_CODE), "ItemCode");
        sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_NAME), "ItemName");
        sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_GROUP), "ItemsGroupCode");  
        return sortItems;
    }

    public void initTabFragment() {
		if (!isChoiceMode) {
			itemFragment = new SalesItemListFragment();
			itemFragment.bindPagerFragment(this);
			// Added with an empty title and no tab listener, because onCreateView hides the tab
			// bar in this mode.
			addTab("", itemFragment, null, 0);
		} else {
			listSelectFragment = SalesItemListFragmentChoiceMode.newInstance(this);
			addTab(TITLE[0], listSelectFragment, onTabClickListener, 0);
			if(isRecSupport()){
				recommendSelectFragment = ItemRecommendFragmentChoiceMode.newInstance(this, getItemCodesInCart(), getLastItemCodeInCart(), bpCode);
				addTab(TITLE[1], recommendSelectFragment, onTabClickListener, 0);
			}
		}
	}
    
    @Override
    public void initView() {
        super.initView();
        rootView.findViewById(R.id.divider_head).setVisibility(View.GONE);
    }

	public boolean isRecSupport(){
		return VersionController.isRecommendationEnabled();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabFragment();
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The tab bar is shown only in choice mode with recommendations enabled, which is the one
		// case where two tabs exist.
		if (!isChoiceMode || !isRecSupport())
			hideTab();
		return v;
	}

	@Override
	public void onDataChanged(Object sender, Object data) {
		if (sender == null)
			return;
		// A map sender replaces the whole selection. Each entry contributes its value, or, when
		// the value is null, the item already selected under that key; entries with neither are
		// dropped. For example, a previous selection {A} and a map {A:null, B:b} give [A, b], and
		// an empty map clears the selection. A list sender is appended instead, with no duplicate
		// check.
		if (sender instanceof Map<?, ?>) {
			Map<String, Inventory> itemSelected = (Map<String, Inventory>) sender;
			if (!itemSelected.isEmpty()) {
				for (Map.Entry<String, Inventory> itemEntry : itemSelected.entrySet()) {
					if (itemEntry.getValue() != null)
						dummySelectedItems.add((Inventory) itemEntry
								.getValue());
					else if (findItemByCode((String) itemEntry.getKey()) != null)
						dummySelectedItems.add(findItemByCode((String) itemEntry
								.getKey()));
				}
				selectedItems.clear();
				selectedItems.addAll(dummySelectedItems);
			} else 
				selectedItems.clear();

			dummySelectedItems.clear();
		} else if (sender instanceof List<?>) {
			List<Inventory> itemSelected = (List<Inventory>) sender;
			for (Inventory item : itemSelected) 
				selectedItems.add(item);
		}
	}
	

	@Override
	public void onFragmentPageSelected(int arg0) {
		super.onFragmentPageSelected(arg0);
		// Outside choice mode the child fragments used below are never created.
		if(!isChoiceMode)
			return;
		switch (arg0) {
		case 0:
			currentTab = 0;
			listSelectFragment.setSelectedItems(selectedItems);
			break;
		case 1:
			currentTab = 1;
			recommendSelectFragment.setSelectedItems(selectedItems);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!isChoiceMode || !isRecSupport())
			return;
		// Reselects the remembered tab and refreshes the recommendation fragment's cart codes each
		// time the fragment starts, so that fragment sees the cart lines current at start.
		setCurrentPage(currentTab);
		recommendSelectFragment.setLastItemCodeInCart(getLastItemCodeInCart());
		recommendSelectFragment.setItemCodesInCart(getItemCodesInCart());
	}

	public void openFragment(Fragment fragment) {
		if (MainActivity.class.isInstance(getActivity())) 
			((MainActivity) getActivity()).showFragment(fragment);
	}
	
	public void reSelect() {
		selectedItems.clear();
	}

	public void selectDone() {
		// The pager is popped before the listener receives the selection, with this fragment
		// passed as the data argument.
		getActivity().getSupportFragmentManager().popBackStack();
		listener.onDataChanged(selectedItems, this);
	}

	
	public void setBP(String bp){
		this.bpCode=bp;
	}

	public void setDocumentLinesInCart(List<DocumentLine> lines) {
		documentLinesInCart = lines;
	}
}
