/*
 * Builds the customer and lead tabs of the partner picker, each a BPListFragmentChoiceMode holding
 * this pager, the listener and the current card code. The title for DynamicTitle comes from the
 * constructor or, by default, from the business partner string.
 */
package b1.mobile.android.fragment.businesspartner;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

/**
 * Customers and leads in single choice mode: picking a partner tells the listener and goes back.
 */
@DynamicTitle(dynamic = "getTitle")
public class BPListViewPagerFragmentChoiceMode extends BPListViewPagerFragment{

	private IDataChangeListener listener;
	private String selectedBPCardCode;
	private String title;

	public BPListViewPagerFragmentChoiceMode(final IDataChangeListener listener, final String selectedCardCode){
		this(listener, selectedCardCode, ResourceUtil.getStringById(R.string.BUSINESS_PARTNER));
	}

	public BPListViewPagerFragmentChoiceMode(final IDataChangeListener listener, final String selectedCardCode, final String title){
		super();
		this.listener=listener;
		this.selectedBPCardCode=selectedCardCode;
		this.title=title;
	}

	@Override
	public void createTabs() {
		// Clearing first lets createTabs run again without doubling the tabs. Tab 0 becomes the
		// customer list and every later one the lead list.
		clearTab();
		for (int i = 0; i < FILTER_SYMBOL.length; i++) {
			BPListFragmentChoiceMode fragment = new BPListFragmentChoiceMode(this, listener, selectedBPCardCode);
			fragment.setFilterSymbol(FILTER_SYMBOL[i]);
			// The lists carry the picker's arguments, so a listener can tell pickers apart by them.
			fragment.setArguments(getArguments());
			if (i == 0) {
				customerFragment = fragment;
			} else {
				leadFragment = fragment;
			}
			addTab(FILTER_TITLE[i], fragment, onTabClickListener, 0);
		}
	}

	/**
	 * Only tabs built by a later createTabs see the new code, since each list gets the value when
	 * it is constructed.
	 */
	public void setSelectedBPCardCode(String selectedBPCardCode) {
		this.selectedBPCardCode = selectedBPCardCode;
	}

	public String getTitle() {
		return title;
	}
}
