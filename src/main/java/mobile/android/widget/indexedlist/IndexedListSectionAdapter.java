/*
 * Exposes the section index of its item collection to the list view by forwarding each
 * SectionIndexer call to it.
 */
package mobile.android.widget.indexedlist;

import android.widget.SectionIndexer;

import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;

/**
 * An adapter supporting sections in its item collection.
 */

public class IndexedListSectionAdapter extends GenericListAdapter implements SectionIndexer {

	public IndexedListSectionAdapter(IGenericListItemCollection items) {
	
		super(items);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// The collection must implement SectionIndexer, as AlphaIndexedListItemCollection does;
		// otherwise this cast throws ClassCastException.
		return ((SectionIndexer)items).getPositionForSection(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return ((SectionIndexer)items).getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return ((SectionIndexer)items).getSections();
	}
	
}
