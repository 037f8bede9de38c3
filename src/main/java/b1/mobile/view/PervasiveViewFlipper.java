/*
 * Flips between child views with horizontal slide animations and draws a row of dots near the
 * bottom edge, one per child, with the displayed child's dot in blue.
 */
package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import b1.sales.mobile.android.R;

public class PervasiveViewFlipper extends ViewFlipper {
	Paint paint = new Paint();

	public PervasiveViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setPersistentDrawingCache(PERSISTENT_ALL_CACHES);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Dots are 20px apart and centered: with 3 children and width 300, startX = 150 - 30 =
		// 120, giving dots at 120, 140 and 160, each of radius 5 and 15px above the bottom.
		float startX = (getWidth() / 2) - (getChildCount() * 20f / 2);
		float startY = getHeight() - 15;
		canvas.save();
		for (int i = 0; i < getChildCount(); i++) {
			if (i == getDisplayedChild()) {
				paint.setColor(Color.BLUE);
			} else {
				paint.setColor(Color.GRAY);
			}
			canvas.drawCircle(startX, startY, 5f, paint);
			startX += 20f;
		}
		canvas.restore();
	}
	
	@Override
	public void showNext() {
		setInAnimation(getContext(), R.anim.slide_in_right);
		setOutAnimation(getContext(), R.anim.slide_out_left);
		super.showNext();
	}
	
	@Override
	public void showPrevious() {
		setInAnimation(getContext(), R.anim.slide_in_left);
		setOutAnimation(getContext(), R.anim.slide_out_right);
		super.showPrevious();
	}
}
