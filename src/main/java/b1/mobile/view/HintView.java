package b1.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.mobile.util.DisplayUtils;

/**
 * Small badge placed over the top-right corner of a target view, drawn on a rounded coloured
 * background.
 */
public class HintView extends TextView {

	private boolean visible;

	private ShapeDrawable defaultBackground;
	private Context context;
	private View target;
	private int margin, offset;
	private int backgroundColor;

	/**
	 * Class constructor.
	 */
	public HintView(Context context, View target) {
		this(context, null, android.R.attr.textViewStyle, target);
	}

	/**
	 * Class constructor.
	 */
	public HintView(Context context, AttributeSet attrs, int defStyleAttr, View target) {
		super(context, attrs, defStyleAttr);

		// The target must already have a parent ViewGroup; setTarget casts it and re-parents it.
		initialize(context, target);
	}

	private void initialize(Context context, View anchor) {
		this.context = context;
		this.target = anchor;

		// The margin and the offset is 5dp by default
		margin = DisplayUtils.dpToPx(5);
		offset = margin;

		setTypeface(Typeface.DEFAULT_BOLD);
		// Only horizontal padding of 5dp; the margin and offset fields are set but not read here.
		setPadding(DisplayUtils.dpToPx(5), 0, DisplayUtils.dpToPx(5), 0);
		setTextColor(Color.WHITE);
		setTextSize(10);
		visible = false;

		setTarget(target);
	}

	private void placeTopRight() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.TOP | Gravity.END;

		setLayoutParams(params);
	}

	/**
	 * Get the default background for the badge.
	 * 
	 * @return the shape drawable for the badge.
	 */
	private ShapeDrawable getDefaultBackground() {
		// The radius for the badge is 5dp by default
		int tr = DisplayUtils.dpToPx(5);
		int br = DisplayUtils.dpToPx(5);
		int bl = DisplayUtils.dpToPx(5);
		int tl = DisplayUtils.dpToPx(5);

		float[] r = new float[8];
		r[0] = tl;
		r[1] = tl;
		r[2] = tr;
		r[3] = tr;
		r[4] = br;
		r[5] = br;
		r[6] = bl;
		r[7] = bl;

		RoundRectShape roundRect = new RoundRectShape(r, null, null);
		ShapeDrawable drawable = new ShapeDrawable(roundRect);
		// backgroundColor is 0 until setHintBackgroundColor is called, which gives a transparent
		// badge.
		drawable.getPaint().setColor(backgroundColor);

		return drawable;
	}

	/**
	 * Wraps the target in a container so the badge can be placed over it.
	 * 
	 * @param target
	 *            where the badge should be positioned.
	 */
	private void setTarget(View target) {
		FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		targetParams.gravity = Gravity.CENTER;

		ViewGroup parent = (ViewGroup) target.getParent();
		ViewGroup container = new FrameLayout(context);

		// The container takes the target's exact index and layout params, so the order of its
		// siblings is kept.
		int index = parent.indexOfChild(target);
		parent.removeView(target);
		parent.addView(container, index, targetParams);
		container.addView(target);

		setVisibility(GONE);
		// Added after the target, so the badge is drawn on top of it; it stays hidden until show
		// is called.
		container.addView(this);
		parent.invalidate();
	}

	/**
	 * Hide the badge.
	 */
	public void hide() {
		setVisibility(View.GONE);
		visible = false;
	}

	/**
	 * Show the badge using the parameters current defined with the corresponding setters methods.
	 */
	public void show() {
		// A background that was set elsewhere is kept; the default background is used only when
		// none is set.
		if (getBackground() == null) {
			if (defaultBackground == null) {
				defaultBackground = getDefaultBackground();
			}

			setBackground(defaultBackground);
		}

		placeTopRight();
		setVisibility(View.VISIBLE);

		/*
		 * Manually track the visible state; isShown returns this flag.
		 */
		visible = true;
	}

	/**
	 * Checks if the current badge is showing.
	 * 
	 * @return true if the badge is showing, false otherwise.
	 */
	@Override
	public boolean isShown() {
		return visible;
	}

	public void setHintBackgroundColor(int color) {
		this.backgroundColor = color;
		// Rebuilds the drawable, but show only applies it when no background is set yet.
		this.defaultBackground = getDefaultBackground();
	}
}
