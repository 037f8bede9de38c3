/*
 * Item cart for a document, which opens the item picker. chooseItem reuses one picker instance and
 * refreshes it with the cart's current lines and business partner before each opening.
 * openItemSelectionFragment opens a fresh picker automatically only when the cart is empty and it
 * has not yet done so.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.Inventory.ItemViewPagerFragment;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.sales.mobile.android.R;

import java.util.ArrayList;

@DynamicTitle(static_res = R.string.ITEMS)
public class DocumentItemCartFragment extends BaseDocumentItemCartFragment
{

	/**
	 * The bundle is built by the base setBundle and applied through setMyData rather than
	 * setArguments.
	 */
	public static DocumentItemCartFragment newInstance(IDataChangeListener listener, BaseDocument document)
	{
		Bundle bundle = BaseDocumentItemCartFragment.setBundle(listener, document);
		DocumentItemCartFragment f = new DocumentItemCartFragment();
		f.setMyData(bundle);
		return f;
	}
	private ItemViewPagerFragment itemChoiceFragment = null;
	@Override
	protected void addItems(ArrayList<Inventory> items)
	{
		super.addItems(items);	
	}
	
	@Override
	protected void chooseItem()
	{
		// Created lazily and kept, so later calls reopen the same picker.
		if (itemChoiceFragment == null)
		{
			itemChoiceFragment = new ItemViewPagerFragment(this);
		}
		// The lines, the partner and reSelect are refreshed on every call so the reused picker
		// reflects the current cart.
		itemChoiceFragment.setDocumentLinesInCart(document.getDocumentLineList());
		itemChoiceFragment.setBP(document.getCardCode());
		itemChoiceFragment.reSelect();
		openFragment(itemChoiceFragment);
	}

	@Override
	protected void openItemSelectionFragment()
	{
		// A null or empty line list counts as empty; the flag stops the auto-open from repeating.
		if ( ( document.getDocumentLineList() == null ||
				 document.getDocumentLineList().size() == 0
				) && !isItemSelectionFragmentOpened 
			)
		{
			isItemSelectionFragmentOpened  = true;
			// Replaces any cached picker; no lines are passed, since the cart is empty here.
			itemChoiceFragment = new ItemViewPagerFragment(this);
			itemChoiceFragment.setBP(document.getCardCode());
			openFragment(itemChoiceFragment);
		}
	}
}
