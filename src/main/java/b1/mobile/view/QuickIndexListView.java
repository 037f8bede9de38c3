/*
 * Draws a column of section labels over a ListView, at the right edge or at the left for
 * right-to-left locales, and jumps the list to a section when that column is touched. Labels come
 * from an adapter that implements SectionIndexer, bound in setAdapter. computeBounds places the
 * column from the view size, drawLetters paints the labels after the list, and onTouchEvent maps a
 * touch's y to a section index.
 */
package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.Locale;

public class QuickIndexListView extends ListView {
	public QuickIndexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private String[] sections;
	private SectionIndexer indexer;
	private RectF indexBounds;
	private Paint paint;
	private float margin;
	private float itemHeight;
	private float density;
	private float scaledDensity;
	private float textSize;

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		bindSections(adapter);
	}

	/**
	 * Sizes are in dp scaled by display density, and text is in sp via scaledDensity. Each label
	 * occupies a square cell itemHeight wide.
	 */
	public void init() {
		density = getContext().getResources().getDisplayMetrics().density;
		scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
		margin = 10 * density;
		itemHeight = 20 * density;
		textSize = 12 * scaledDensity;
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
	}

	/**
	 * Holds the width of the label measured last in drawLetters; isTouchInIndex uses it for the
	 * hit area.
	 */
	float textWidth = 0f;

	private void computeBounds() {
		if (sections == null || sections.length == 0) {
			return;
		}
		// The column is vertically centered. At density 2, five sections give 200px; on a 1000x720
		// view top is 400 and bottom 600, and in left-to-right layout left is 720-20-40=660 and
		// right is 700.
		float totalHeight = itemHeight * sections.length;
		if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
			indexBounds = new RectF(margin, (getHeight() - totalHeight) / 2, margin + itemHeight,
					getHeight() - ((getHeight() - totalHeight) / 2));
		} else {
			indexBounds = new RectF(getWidth() - margin - itemHeight, (getHeight() - totalHeight) / 2,
					getWidth() - margin, getHeight() - ((getHeight() - totalHeight) / 2));
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		computeBounds();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawLetters(canvas);
	}

	private void drawLetters(Canvas canvas) {
		if (sections == null || indexVisibility != View.VISIBLE) {
			return;
		}
		computeBounds();
		for (int i = 0; i < sections.length; i++) {
			textWidth = paint.measureText(sections[i]);
			float textHeight = paint.descent() - paint.ascent() + 2;
			// Centers the label horizontally in its cell. The baseline is the cell top plus half
			// the spare height minus ascent, which is negative.
			float startX = (itemHeight - textWidth) / 2;
			float startY = itemHeight * i + ((itemHeight - textHeight) / 2) - paint.ascent();
			canvas.drawText(sections[i], startX + indexBounds.left, startY + indexBounds.top, paint);
		}

	}

	public boolean isTouchInIndex(float x, float y) {
		float hitAreaLeft;
		float hitAreaRight;
		if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
			hitAreaLeft = margin + (itemHeight - textWidth) / 2;
			hitAreaRight = hitAreaLeft + textWidth;
		} else {
			hitAreaLeft = getWidth() - textWidth - (itemHeight - textWidth) / 2 - margin;
			hitAreaRight = getWidth() - (itemHeight - textWidth) / 2 - margin;
		}

		// indexBounds is null until there are sections and a layout or draw pass; until then no
		// touch is in the index.
		return indexBounds != null && x > hitAreaLeft && y > indexBounds.top && y < indexBounds.bottom
				&& x < hitAreaRight;
	}

	public int getSectionForY(float x, float y) {
		// With top 400 and itemHeight 40, y = 450 gives section 1. Because isTouchInIndex requires
		// top < y < bottom, the result stays below the section count.
		return (int) ((y - indexBounds.top) / itemHeight);
	}

	public void bindSections(ListAdapter adapter) {
		// An adapter that is not a SectionIndexer leaves the earlier sections and indexer
		// unchanged.
		if (adapter instanceof SectionIndexer) {
			indexer = (SectionIndexer) adapter;
			sections = (String[]) indexer.getSections();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE: {
				Boolean isTouch = isTouchInIndex(ev.getX(), ev.getY());
				if (isTouch) {
					// The list still receives the event before the selection jumps to the touched
					// section's first position.
					super.onTouchEvent(ev);
					int section = getSectionForY(ev.getX(), ev.getY());
					setSelection(indexer.getPositionForSection(section));
					return true;
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	private boolean indexVisible = true;

    private int indexVisibility =  View.VISIBLE;

	public void setIndexVisibility(int visibility) {
		indexVisibility = visibility;
        invalidate();
	}
}
