/*
 * Animates an image between a thumbnail rectangle on screen and the view's own full size.
 * setOriginalBounds must be called first. The two transform methods then run a ValueAnimator that
 * moves the shared fraction, and onDraw reads that fraction on every frame to translate and scale
 * the canvas, while the update step sets the black background's alpha. The listener hears the end
 * state once each animation finishes.
 */
package b1.mobile.android.fragment.Inventory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * Image view that grows from the thumbnail's screen bounds to its own full size and shrinks back,
 * over a black background that fades in and out with it.
 */
public class InventoryPopupImageView extends ImageView {

	/** Reported when the image fills the view. */
	public static final int STATE_FULL_SCREEN = 1;
	/** Reported when the image is back at the thumbnail. */
	public static final int STATE_ORIGINAL = 2;

	private static final long DURATION = 300L;

	public interface TransformListener {
		void onTransform(int transform);
	}

	private TransformListener transformListener;
	private final Rect originalBounds = new Rect();
	// 0 = at the thumbnail, 1 = full size
	private float fraction;

	public InventoryPopupImageView(Context context) {
		super(context);
	}

	public void setOnTransformListener(TransformListener transformListener) {
		this.transformListener = transformListener;
	}

	/** The thumbnail's size and the screen position of its centre. */
	public void setOriginalBounds(int width, int height, int centerX, int centerY) {
		// Right and bottom are left plus width, so odd sizes keep their full width: width 101 at
		// centre 50 gives left 0 and right 101.
		originalBounds.set(centerX - width / 2, centerY - height / 2, centerX - width / 2 + width,
				centerY - height / 2 + height);
	}

	public void transformToFullScreen() {
		animateTo(1f, STATE_FULL_SCREEN);
	}

	public void transformToOriginal() {
		animateTo(0f, STATE_ORIGINAL);
	}

	private void animateTo(float target, final int state) {
		// Starting from the current fraction rather than from 0 or 1 lets a reverse call continue
		// from wherever the image is drawn now.
		ValueAnimator animator = ValueAnimator.ofFloat(fraction, target);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				fraction = (Float) animation.getAnimatedValue();
				// Alpha follows the fraction, so a fraction of 0.5 gives 127.
				setBackgroundColor(Color.argb((int) (255 * fraction), 0, 0, 0));
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (transformListener != null) {
					transformListener.onTransform(state);
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] location = new int[2];
		getLocationOnScreen(location);
		float rest = 1f - fraction;
		// Scale runs from the thumbnail-to-view ratio up to 1: a 200 px thumbnail in a 1000 px
		// view draws at 0.2, then at 0.6 when the fraction is 0.5. The translation shrinks to zero
		// as the fraction reaches 1.
		float scaleX = originalBounds.width() / (float) getWidth();
		float scaleY = originalBounds.height() / (float) getHeight();
		// Save and restore keep the transform to this image. The background is drawn before onDraw
		// and is not moved or scaled.
		canvas.save();
		canvas.translate((originalBounds.left - location[0]) * rest, (originalBounds.top - location[1]) * rest);
		canvas.scale(scaleX + (1f - scaleX) * fraction, scaleY + (1f - scaleY) * fraction);
		super.onDraw(canvas);
		canvas.restore();
	}
}
