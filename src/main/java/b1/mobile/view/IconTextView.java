package b1.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import b1.mobile.android.AppContext;

/**
 * Changes the font of the TextView to the icon font.
 */
public class IconTextView extends AppCompatTextView {

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context);
	}

	/**
	 * Sets the icon font.
	 */
	protected void setFont(Context context) {
		// The context parameter is unused; the typeface comes from AppContext.
		setTypeface(AppContext.getTypeface());
	}
}
