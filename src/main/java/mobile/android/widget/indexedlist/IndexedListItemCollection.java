package mobile.android.widget.indexedlist;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import app.mobile.android.widget.ViewTypeManager;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import app.mobile.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * Sorts and splits list into sections using an IndexKeyStrategy.
 * When items are added to the collection they are inserted by the values of their index keys. When showing headers
 * is active, a separator item is inserted before each section.
 */

public class IndexedListItemCollection<T extends IndexedListItem> implements IGenericListItemCollection<T> {


	public static class IndexedListSectionHeader extends IndexedListItem<Comparable> {
		// default layout unless another layout is given
		public final static int LAYOUT = LayoutRes.section_header;
		/**
		 * Set only when this header is added to an empty list, so it marks the first section
		 * shown.
		 */
		private boolean isFirstSection = false;
		
		@SuppressWarnings("unchecked")
		public IndexedListSectionHeader(Comparable key, int layout) {
			super(key, layout, false);
		}

		@SuppressWarnings("unchecked")
		public IndexedListSectionHeader(Comparable key) {
			super(key, LAYOUT, false);
		}
		
		@Override
		public Comparable getIndexKey() {
			// The header's key is its data, so it sorts among the items under the same key.
			return (Comparable) getData();
		}
		
		public boolean isFirstSection() {
			return isFirstSection;
		}
		
		@Override
		public boolean isInteractive() {
			return false;
		}
		
		@Override
		public void prepareView(View view) {
			
			super.prepareView(view);
			TextView textView = (TextView)view.findViewById(ViewIds.listViewSectionHeader);
			if(textView != null){
				textView.setText(getData().toString());
			}
			
			// A zero resource id means the scheme has no colour, and the default background is
			// kept.
			int colorResId = AppContext.getInstance().getColorScheme().getEulaResId();
			if(colorResId != 0){
				view.setBackgroundColor(ResourceUtil.getColor2(colorResId));
			}
		}
		
		public void setFirstSection() {
			isFirstSection = true;
		}
	}

	// true to list the items ascending
	private boolean ascend = true;
	protected LinkedList<T> list = new LinkedList<T>();
	protected List<String> titleArray = new ArrayList<String>();
	/**
	 * Filled lazily by the alpha subclass and cleared by setDirty, so it never outlives a change
	 * to the list.
	 */
	String[] sections = null;	//AlphabeticalIndex
	Map<String, Integer> sectionIndexer = null;	//AlphabeticalIndex
	ViewTypeManager viewTypeMap = new ViewTypeManager();
	boolean isDirty = false;
	private boolean showHeader = true;
	
	protected void addToList(int index, T item) {
		list.add(index, item);
		viewTypeMap.addViewType(item.getViewType());
		// The double cast is there because the generic types do not match directly; each item
		// keeps a reference back to this collection.
		item.setCollectionWeakReference((IGenericListItemCollection<IGenericListItem>)(IGenericListItemCollection)this);
		setDirty();
	}
	
	@Override
	public void addItem(T item) {
		
		// Only adds section header when show header displays
		if (showHeader) {
			IndexedListSectionHeader header = null;
			String titleString = item.getIndexKey().toString();
			// Since header is unique
			if (!titleArray.contains(titleString)) {
				header = getIndexedListSectionHeader(item);
				titleArray.add(titleString);
			}
	
			// Traverse through list and find best place to insert item based item's indexKey
			boolean inserted = false;
	
			// Linear scan for the first item that sorts strictly after the new one, so equal keys
			// stay in insertion order and the header sorts with its section.
			for (int i = 0; i < list.size(); i++) {
				IndexedListItem iterator = list.get(i);
				
				// When listing is descending, skip items whose key is not smaller than the current key.
				if (!ascend && item.getIndexKey().compareTo(iterator.getIndexKey()) <= 0) {
					continue;
				}
				
				// When listing is ascending, skip items whose key is not greater than the current key.
				if (ascend && item.getIndexKey().compareTo(iterator.getIndexKey()) >= 0) {
					continue;
				}

				// The header is inserted after the item at the same index, which pushes the item
				// down so the header lands directly before it.
				addToList(i, item);
				
				// if needs header, insert at index - 1
				if (header != null)
					addToList(i, (T)header);
				inserted = true;
				break;
			}
			
			// Either reached end of list or list is empty.
			if (inserted) 
				return;
			
			// No later item was found, so the new section goes at the end, with its header before
			// the item.
			if (header != null) {
				if (list.isEmpty())
					header.setFirstSection();
				addToList((T)header);
			}
		
		
		}
		// With headers off, items are only appended and the list is not sorted.
		addToList(item);
	}
	public void addToList(T item) {
		list.add(item);
		viewTypeMap.addViewType(item.getViewType());
		item.setCollectionWeakReference((IGenericListItemCollection<IGenericListItem>)(IGenericListItemCollection)this);
		setDirty();
	}
	
	@Override
	public T getItem(int position) {
		// An empty list returns null instead of throwing; an out-of-range position on a non-empty
		// list still throws.
		return isEmpty() ? null : list.get(position);
	}
	
	@Override
	public void removeItem(T item) {
		list.remove(item);
		setDirty();
	}
	
	public void addSectionHeader(String title) {
		addToList((T)new IndexedListSectionHeader(title));
	}	
	
	public void addViewType(int viewType) {
		viewTypeMap.addViewType(viewType);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}	
	
	@Override
	public void clear() {
		list.clear();
		titleArray.clear();
		setDirty();
	}	
	
	@Override
	public int count() {
		return list.size();
	}
	
	public IndexedListSectionHeader getIndexedListSectionHeader(T item)
	{
		Comparable title = item.getIndexKey();
		return new IndexedListSectionHeader(title);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		return viewTypeMap.getViewType(getItem(position).getViewType());
	}	
	
	@Override
	public int getViewTypeCount() {
		return viewTypeMap.getCount();
	}
	
	@Override
	public boolean hasDivider() {
		return false;
	}

	@Override
	public int indexOf(Object object) {
		return list.indexOf(object);
	}	
	
	@Override
	public boolean isDirty() {
		return isDirty;
	}	
	
	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	@Override
	public boolean isItemEnabled(int position) {
		return isEmpty() ? false : getItem(position).isEnabled();
	}
	
	public boolean isShowHeader() {
		return showHeader;
	}
	
	@Override
	public void resetDirty() {
		isDirty = false;
	}

	public void setAscend(boolean ascend) {
		this.ascend = ascend;
	}
	
	/**
	 * Sets the collection as dirty. 
	 */
	@Override
	public void setDirty() {
		isDirty = true;
		// Clearing the sections forces the indexer to rebuild from the current list on its next
		// use.
		sections = null;
	}

	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}
}
