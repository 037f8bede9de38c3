/*
 * Tints the image with the color that the primary icon color state list gives for the view's
 * current drawable state, and re-applies it on every state change.
 */
package b1.mobile.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resources2.ColorIds;

/**
 * Image view whose color filter changes depending on its current drawable states.
 */
public class ImageViewWithState extends ImageView {

	public ImageViewWithState(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		ColorStateList colorState = getResources().getColorStateList(ColorIds.primary_icon_color);
		// ColorIds.blue_light is the value used when no state in the list matches.
		int currentState =  colorState.getColorForState(getDrawableState(), ColorIds.blue_light);
		setColorFilter(currentState);
		invalidate();
	}
}
