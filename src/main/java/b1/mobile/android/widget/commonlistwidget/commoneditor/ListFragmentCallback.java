package b1.mobile.android.widget.commonlistwidget.commoneditor;

import b1.mobile.android.fragment.DataAccessListFragment2;

/**
 * Callback that receives a {@link DataAccessListFragment2}.
 */
public interface ListFragmentCallback {
	
	/**
	 * Called with the list fragment once it is set.
	 */
	public void onListFragmentSet(DataAccessListFragment2 listFragment);

}
