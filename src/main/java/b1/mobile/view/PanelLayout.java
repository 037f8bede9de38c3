/*
 * Keeps references to the first three children after inflation so callers can reach them and
 * resize the second one's width, which then triggers a new layout pass.
 */
package b1.mobile.view;

import android.view.View;
import android.widget.LinearLayout;

public class PanelLayout extends LinearLayout {

	private View firstView;
	private View secondView;
	private View thirdView;

	public View getFirstView() {
		return firstView;
	}

	public View getSecondView() {
		return secondView;
	}
	
	public View getThirdView() {
		return thirdView;
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		firstView = getChildAt(0);
		secondView = getChildAt(1);
		thirdView = getChildAt(2);
	}
	
	/**
	 * Requires onFinishInflate to have run with at least two children.
	 */
	public void setSecondViewWidth(int width) {
		secondView.getLayoutParams().width = width;
		requestLayout();
	}

	protected PanelLayout() {
		super(null);
	}

}
