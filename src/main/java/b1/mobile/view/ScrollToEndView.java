package b1.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that notifies a listener when scrolled to within 10 px of the end of its last child.
 */
public class ScrollToEndView extends ScrollView {

	private OnScrollToEndListener listener = null;

	public ScrollToEndView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Grab the last child placed in the ScrollView, we need it to determinate the bottom position.
		View view = getChildAt(getChildCount() - 1);

		// Calculate the scroll diff
		int diff = (view.getBottom() - (getHeight() + getScrollY()));

		// if diff is below 10, then the bottom has been reached
		if (diff < 10) {
			// This fires on every scroll event while near the end, not just once, so listeners
			// should tolerate repeated calls.
			if (listener != null) {
				listener.onScrolledToEnd();
			}
		}
	}

	public interface OnScrollToEndListener {
		public void onScrolledToEnd();
	}

	public void setListener(OnScrollToEndListener listener) {
		this.listener = listener;
	}
}
