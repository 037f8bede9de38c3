/*
 * Backs a list in which cell rows are reordered, with one extra header row marking where the first
 * group ends. setDivPos inserts a placeholder FragmentCell into the shared list at that index, so
 * the list itself holds the header and every position is a direct index into it. getView then
 * draws the placeholder as a colored title row, draws every other entry as a title plus a handle,
 * and tints the row at selectedPosition.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b1.mobile.android.fragment.FragmentCell;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.List;

/**
 * Rows of the cells whose order the user drags; a fixed header row at divPos separates the cells
 * shown first from those under "more information". The header is an entry of the list itself.
 */
public class DragListAdapter extends BaseAdapter {
	private Context context;
	private List<FragmentCell> items;
	/**
	 * Index of the header entry, and so also the count of cells above it, which getHeaderCount
	 * returns.
	 */
	private int divPos;
	/**
	 * -1 highlights no row.
	 */
	private int selectedPosition = -1;

	public DragListAdapter(Context context, List<FragmentCell> items) {
		this.context = context;
		this.items = items;
	}

	public void setDivPos(int divPos) {
		this.divPos = divPos;
		// Shifts every later cell down one: [A,B,C,D] with divPos 2 becomes [A,B,header,C,D], and
		// the count becomes 5. Each call inserts another entry.
		items.add(divPos, new FragmentCell());
	}

	public int getHeaderCount() {
		return divPos;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public List<FragmentCell> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int padding = DisplayUtils.dpToPx(15);
		LinearLayout row = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setPadding(padding, padding, padding, padding);
		// Width 0 with weight 1 lets the title take the space left over, which pushes the handle
		// to the row's end.
		row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (position == divPos) {
			title.setText(ResourceUtil.getStringById(R.string.MORE_INFORMATION));
			row.setBackgroundColor(ResourceUtil.getColor2(R.color.B1TitleBackground));
			return row;
		}
		title.setText(ResourceUtil.getStringByName(items.get(position).getTitle()));
		ImageView handle = new ImageView(context);
		handle.setId(R.id.drag_handle_layout);
		handle.setImageResource(R.drawable.icon_sort);
		handle.setPadding(padding, padding, padding, padding);
		row.addView(handle);
		row.setBackgroundColor(position == selectedPosition ? ResourceUtil.getColor2(R.color.light_blue) : Color.WHITE);
		return row;
	}
}
