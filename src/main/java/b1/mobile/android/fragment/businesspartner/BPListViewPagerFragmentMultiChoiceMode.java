/*
 * Multi-choice pager. newInstance stores the listener and a card code in a bundle kept in myData.
 * onCreate reads them back after the parent's setup, clears the tabs and adds one
 * BPListFragmentMultiChoiceMode for each CHOICE_FILTER_SYMBOL entry.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.ApiConstants;

public class BPListViewPagerFragmentMultiChoiceMode extends BPListViewPagerFragment{
	
	private static final String SELECTEDBPCARDCODE_KEY="SELECTEDBPCARDCODE_KEY";
	/**
	 * Tab titles are taken from FILTER_TITLE at the same index, so FILTER_TITLE must have at least
	 * two entries.
	 */
	protected static final String[] CHOICE_FILTER_SYMBOL=new String[]{"cCustomer","cLid"};
	private IDataChangeListener listener;
	Bundle myData;
	private String selectedBPCardCode;
	/**
	 * Creates a BPListViewPagerFragmentMultiChoiceMode.<br/>
	 *
	 * @param listener
	 * @param selectedCardCode
	 * @return the new fragment
	 */
	public static BPListViewPagerFragmentMultiChoiceMode newInstance(final IDataChangeListener listener, final String selectedCardCode){
		Bundle bundle = new Bundle();
		// The listener is stored with putSerializable, so IDataChangeListener must be
		// Serializable.
		bundle.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
		bundle.putString(SELECTEDBPCARDCODE_KEY, selectedCardCode);
		BPListViewPagerFragmentMultiChoiceMode multiChoiceMode=new BPListViewPagerFragmentMultiChoiceMode();
		multiChoiceMode.setMyData(bundle);
		return multiChoiceMode;
	}
	/**
	 * Returns the bundle kept in this field, not the fragment arguments; it is null unless
	 * setMyData has run.
	 */
	public Bundle getMyData() {
		return myData;
	}
	
	public void initData(Bundle myData){
		Bundle bundle=myData;
		// The bundle must be non-null, as it is when the fragment is created through newInstance.
		listener=(IDataChangeListener) bundle.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
		selectedBPCardCode=bundle.getString(SELECTEDBPCARDCODE_KEY);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getMyData());
		clearTab();
		for(int i=0;i<CHOICE_FILTER_SYMBOL.length;i++){
			// Each tab gets its own fragment sharing the same listener; setFilterSymbol then gives
			// it its filter.
			BPListFragmentMultiChoiceMode fragment = new BPListFragmentMultiChoiceMode(this, listener, selectedBPCardCode);
			fragment.setFilterSymbol(CHOICE_FILTER_SYMBOL[i]);
			// No tab click listener is passed for these tabs.
			addTab(FILTER_TITLE[i], fragment, null, 0);
		}
	}

	public void setMyData(Bundle myData) {
		this.myData = myData;
	}
}
