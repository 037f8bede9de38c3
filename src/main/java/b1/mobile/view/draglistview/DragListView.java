/*
 * Lets the user reorder list rows by dragging them by a handle. On a down touch over a row's
 * handle, onInterceptTouchEvent captures the row as a bitmap, highlights it in the adapter and
 * shows the bitmap in a translucent overlay window. Later move events in onTouchEvent map the
 * finger's Y to a row, move the overlay and rotate the adapter's items so the dragged item
 * follows. Up or cancel removes the overlay and clears the highlight. The fields currentPosition,
 * touchOffsetY and rawOffsetY carry state from one touch event to the next, and headerCount marks
 * a fixed row that a drag may not start on or cross.
 */
package b1.mobile.view.draglistview;

import adapter.DragListAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import b1.sales.mobile.android.R;

import java.util.Collections;

public class DragListView extends ListView{
	private WindowManager.LayoutParams dragLayoutParams;
	private WindowManager windowManager;
	private int downPosition;
	private int dragPosition;
	private int touchOffsetY;
	private int rawOffsetY;
	private int currentPosition;
	private ImageView dragView;
	private boolean dragging;
	private boolean dragDisabled;
	private int headerCount;
	
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// The adapter's count replaces the constructor's default, and the cast requires every
		// adapter to be a DragListAdapter.
		headerCount = ((DragListAdapter)adapter).getHeaderCount();
	}
	
	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerCount = 3;
		dragging = false;
		dragDisabled = false;
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		initWindowManager();
	}
	
	private void showDragView(Bitmap bm, int touchTop)
	{
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.gravity = Gravity.TOP;
		dragLayoutParams.x = 0;
		// Turns the touch Y into the row's top in screen coordinates: touchTop 200, touchOffsetY
		// 30 and rawOffsetY 150 give 320.
		dragLayoutParams.y = touchTop - touchOffsetY + rawOffsetY;
		dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window is not touchable, so touches still reach the list underneath.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragLayoutParams.windowAnimations = 0;
		dragLayoutParams.alpha = 0.4f;
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		
		ImageView v = new ImageView(getContext());
		v.setImageBitmap(bm);
		windowManager.addView(v, dragLayoutParams);
		dragView = v;
		
	}
	
	private Bitmap captureView(View v)
	{
		if(v == null)
			return null;
		// The bitmap matches the view's size; translating by the negative scroll draws its visible
		// content at the origin.
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		c.translate(-v.getScrollX(), -v.getScrollY());
		v.draw(c);
		return bmp;
	}
	
	private void initWindowManager()
	{
		windowManager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
	}
	
	private void clearAdapterSelection(int from, int to)
	{
		DragListAdapter a = (DragListAdapter)getAdapter();
		// -1 clears the highlighted row, and notifyDataSetChanged redraws it.
		a.setSelectedPosition(-1);
		a.notifyDataSetChanged();
	}
	
	private void startDrag(Bitmap bm, int touchTop)
	{
		showDragView(bm, touchTop);
	}
	
	private void moveItem(int targetPos)
	{
		// For example, moving from position 2 to 5 rotates the range 2..5 by -1: the items at 3, 4
		// and 5 shift up one and the dragged item lands at 5.
		DragListAdapter a = (DragListAdapter)getAdapter();
		// Rotating the range between the two positions carries the dragged item along while the
		// other items keep their order.
		Collections.rotate(a.getItems().subList(Math.min(targetPos, currentPosition), Math.max(targetPos, currentPosition) + 1), targetPos > currentPosition ? -1 : 1);
		a.setSelectedPosition(targetPos);
		a.notifyDataSetChanged();
		// The next move rotates from the item's new position.
		currentPosition = targetPos;
	}
	
	private void moveDragView(int touchY)
	{
		int offset = touchOffsetY;
		// The overlay stops moving when the row top would go above the list's top edge; the first
		// move also makes it fully opaque.
		if(dragView != null && touchY - offset >= 0)
		{
			dragLayoutParams.alpha = 1.0f;
			dragLayoutParams.y = touchY - offset + rawOffsetY;
			windowManager.updateViewLayout(dragView, dragLayoutParams);
		}
	}
	
	public void stopDrag()
	{
		dragging = false;
		// The null check lets stopDrag run safely more than once.
		if(dragView != null)
		{
			windowManager.removeView(dragView);
			dragView = null;
		}
	}
	
	public void endDrag(int up)
	{
		stopDrag();
		clearAdapterSelection(0, up);
	}
	
	public void dragTo(int currentPosY)
	{
		// INVALID_POSITION means the Y falls outside any row.
		int position = pointToPosition(0, currentPosY);
		// With headerCount 3, a drag begun at 1 can reach only 0–2, and one begun at 5 only 4 and
		// above.
		if (position != INVALID_POSITION && position != currentPosition) {
			// an item may not be moved across the fixed header position
			if (!(dragPosition < headerCount && position >= headerCount)
					&& !(dragPosition > headerCount && position <= headerCount)) {

				moveDragView(currentPosY);
				moveItem(position);
			}
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		if(ev.getAction() != MotionEvent.ACTION_DOWN || dragging || dragDisabled)
			return super.onInterceptTouchEvent(ev);
		
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int itemPos = pointToPosition(x, y);
		// These are set even when the position is INVALID_POSITION, so onTouchEvent falls back to
		// normal handling.
		dragPosition = downPosition = currentPosition = itemPos;
		if(itemPos == INVALID_POSITION || itemPos == headerCount)
			return super.onInterceptTouchEvent(ev);
		
		// Child indexes count from the first visible row.
		ViewGroup item = (ViewGroup)getChildAt(itemPos - getFirstVisiblePosition());
		DragListAdapter a = (DragListAdapter)getAdapter();
		touchOffsetY = y - item.getTop();
		// This is the offset between screen Y and list-local Y, used to place the overlay.
		rawOffsetY = (int) (ev.getRawY() - y);
		View dragHandler = item.findViewById(R.id.drag_handle_layout);
		// A drag starts only if the row has a handle view and the touch x lies past the handle's
		// left coordinate.
		if(dragHandler != null && x > dragHandler.getLeft())
		{
			Bitmap bm = captureView(item);
			a.setSelectedPosition(downPosition);
			a.notifyDataSetChanged();
			startDrag(bm, y);
			dragging = false;
		}
		
		// Returning false leaves the down event to normal dispatch; drag handling then runs in
		// onTouchEvent once dragView exists.
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// Without an overlay, the list scrolls and clicks as usual.
		if(dragView == null || dragPosition == INVALID_POSITION)
			return super.onTouchEvent(ev);
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int currentPosY = (int)ev.getY();
			dragTo(currentPosY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag((int)ev.getY());
			break;
		}
		return true;
	}
}
