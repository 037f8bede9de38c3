/*
 * A variant of SortPopupBase that shows the sort list in a separate popup container with its own
 * expanded2 flag, instead of swapping it with the tab bar. The menu action and a tap on the popup
 * container toggle the popup, and choosing a row closes it. A row choice also updates sortKey and
 * ascending in the base before the listener is called. refreshSortItems rebuilds the rows for a
 * new item collection.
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
import app.mobile.util.ResourceUtil;
import b1.mobile.android.AppContext;

public class SortPopupFragment extends SortPopupBase {
	
	private LinearLayout popupContainer;
	private boolean expanded2 = false;
	
	/**
	 * Only the popup container changes visibility here; the base class's tab and list views are
	 * left as they are.
	 */
	private void updatePopupVisibility() {
		
		if (expanded2) {
			popupContainer.setVisibility(View.VISIBLE);
		} else if (!expanded2) {
			popupContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void createSortMenu(Menu menu, ItemCallback sortChangeListener) {
		this.sortChangeListener = sortChangeListener;
		
		// Action item that shows the sort icon and its word and toggles the popup each time it is
		// tapped.
		MenuItem save = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.SORT);
		save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		save.setIcon(DrawableIds.icon_sort);
		save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				expanded2 = !expanded2;
				updatePopupVisibility();				
				return false;
			}
		});
	}

	@Override
	public View createView(LayoutInflater inflater, View view, ItemCollection itemCollection) {
		popupContainer = (LinearLayout) view.findViewById(ViewIds.poplinearLayout);
		
		listView = (ListView) view.findViewById(ViewIds.sortList);
		
		// The divider is tinted only when the color scheme gives a non-zero color id and the
		// layout contains that divider.
		int themeId = AppContext.getInstance().getColorScheme().getThemeColorId();

		View divider_head = view.findViewById(ViewIds.divider_head);			
		if (themeId != 0 && divider_head != null) 
			divider_head.setBackgroundColor(ResourceUtil.getColor2(themeId));
		
		buildSortItems(itemCollection);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SortPopupItemClickListener());
		
		// A tap anywhere on the visible container toggles expanded2, which closes the popup.
		popupContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded2 = !expanded2;
				updatePopupVisibility();
			}
		});
		
		return view;
	}
	
	class SortPopupItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			SortListItem item = (SortListItem) groupItems.getItem(position);
			
			if (item.sortValue.equals(sortKey)) {
				item.setAscending(!item.isAscending());
			} else {
				item.setAscending(true);
			}
			selectItem(item);
			// Setting the adapter again redraws the rows with the new selection and direction.
			listView.setAdapter(adapter);
			
			expanded2 = false;
			updatePopupVisibility();			
			
			sortKey = item.sortValue;
			ascending = item.isAscending();

			sortChangeListener.onAction();
		}
	}
	
	public void refreshSortItems(ItemCollection itemCollection) {
		buildSortItems(itemCollection);
		// notifyDataSetChanged makes the list redraw after its rows were replaced in place.
		adapter.notifyDataSetChanged();
	}

}
