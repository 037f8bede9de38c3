/*
 * Drives an inline sort list. A Sort action item toggles the list's visibility, tapping a row
 * picks the sort field or flips its direction, and the chosen sortKey and ascending are then
 * passed on through the ItemCallback. createSortMenu must run before any row is tapped, because
 * the row handler calls sortChangeListener. createView must run before the menu item is tapped,
 * because updateVisibility uses listView without a null check. The rows come from an
 * ItemCollection through buildSortItems, which marks the row that matches the current sortKey.
 */
package b1.mobile.android.fragment;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.mobile.android.widget.ItemCallback;
import app.mobile.android.widget.SortListItem;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import b1.sales.mobile.android.R;
import app.mobile.util.ItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;

public class SortPopupBase {
	
	public ItemCallback sortChangeListener;
	
	protected GroupListItemCollection<GroupListItem> groupItems = new GroupListItemCollection<GroupListItem>();
	protected GenericListAdapter adapter;
	
	ListView listView;
	
	private LinearLayout container;
	private View tabContainer;
	
	private boolean expanded = false;
	private boolean showTabs = true;
	
	public String sortKey;
	public boolean ascending;
	
	private SortBaseItemClickListener itemClickListener = new SortBaseItemClickListener();
	
	public SortPopupBase() {
		adapter = new GenericListAdapter(groupItems);
		groupItems.addViewType(GroupListItem.GroupItemType.LIST_ITEM_DEFAULT, SortListItem.LAYOUT);
	}
	
	/**
	 * The list and the tab bar swap places: expanded shows the container and list and hides the
	 * tabs, and collapsed does the reverse. The tabs are changed only when showTabs is true.
	 */
	private void updateVisibility() {
		if (expanded) {
			if (container != null)
				container.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			if (tabContainer != null && showTabs)
				tabContainer.setVisibility(View.GONE);
		} else if (!expanded) {
			if (container != null)
				container.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			if (tabContainer != null && showTabs)
				tabContainer.setVisibility(View.VISIBLE);
		}
	}
	
	public void createSortMenu(Menu menu, ItemCallback sortChangeListener) {
		this.sortChangeListener = sortChangeListener;
		MenuItem save = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.SORT);
		save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		save.setIcon(DrawableIds.icon_sort);
		save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				expanded = !expanded;
				updateVisibility();
				return false;
			}
		});
	}

	/**
	 * Rebuilds a single group from scratch. Example: if sortKey equals one row's sortValue and
	 * ascending is false, that row is marked selected and descending and the others stay
	 * unselected.
	 */
	protected void buildSortItems(ItemCollection itemCollection) {
		groupItems.clear();
		groupItems.setNeedFirstDivider(false);
		GroupListItemCollection.ItemList group = new GroupListItemCollection.ItemList();
		int size = itemCollection.getItems().size();
		for (int i = 0; i < size; i++) {
			ItemCollection.Item tempItem = (ItemCollection.Item) itemCollection.getItems().get(i);
			SortListItem item = new SortListItem(tempItem.code, tempItem.description);
			if (item.sortValue.equals(sortKey)) {
				item.setSelected(true);
				item.setAscending(ascending);
			}
			group.add(item);
		}
		groupItems.addGroup(group);
	}
	
	public View createView(LayoutInflater inflater, View view, ItemCollection itemCollection) {
		listView = (ListView) view.findViewById(ViewIds.sortList);
					
		buildSortItems(itemCollection);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		tabContainer = view.findViewById(ViewIds.tabcontainers);
		container = (LinearLayout) view.findViewById(ViewIds.poplinearLayout);
				
		return view;
	}
	
	/**
	 * Compares by reference, so only the tapped instance stays selected.
	 */
	void selectItem(SortListItem item) {
		for (int i = 0; i < groupItems.count(); i++) {
			if (groupItems.getItem(i) instanceof SortListItem)
				((SortListItem) groupItems.getItem(i)).setSelected(groupItems.getItem(i) == item);
		}
	}
	
	class SortBaseItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// Uses the adapter position directly as an index into groupItems.
			SortListItem item = (SortListItem) groupItems.getItem(position);
			
			// Tapping the current sort row again flips its direction, while another row starts
			// ascending. For example, with name ascending, tapping name gives descending, and
			// tapping date gives date ascending.
			if (item.sortValue.equals(sortKey)) {
				item.setAscending(!item.isAscending());
			} else {
				item.setAscending(true);
			}
			selectItem(item);
			listView.setAdapter(adapter);

			expanded = false;
			updateVisibility();			
			
			// These fields are updated before onAction, so the callback reads the new key and
			// direction.
			sortKey = item.sortValue;
			ascending = item.isAscending();

			sortChangeListener.onAction();
		}
	}

	public void setShowTabs(boolean showTabs) {
		this.showTabs = showTabs;
	}

}
