/*
 * Draws a numeric rating as ten half-star images, giving five stars, inside a LinearLayout after
 * rounding the rating to the nearest half. Each call to setRating clears the container and
 * rebuilds it. In right-to-left layouts the halves are added in reverse order so the filled part
 * grows from the right.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.mobile.util.DisplayUtils;
import b1.sales.mobile.android.R;

public class StarRatingRenderer {

	private View hostView;
	private LinearLayout starContainer;
	private Boolean isRtl;

	public StarRatingRenderer(LinearLayout container, View anchorView) {
		starContainer = container;
		hostView = anchorView;
	}

	public void setRating(String rating) {
		// The text direction is checked again on every call, so a change in layout direction is
		// picked up.
		isRtl = DisplayUtils.isRtl(hostView);
		starContainer.removeAllViews();
		// A rating that is not numeric makes parseFloat throw, and nothing is drawn after the
		// container has been cleared.
		Float ratingF = Float.parseFloat(rating);
		Integer wholeNum = ratingF.intValue();
		Float frac = ratingF - wholeNum.intValue();
		// 0.1 - 0.2 becomes 0
		// 0.3 - 0.7 becomes 0.5
		// 0.8 - 0.9 becomes 1
		float finalRating = 0;

		// Example: 3.6 has whole part 3 and lies above 3.2 and at most 3.7, so it becomes 3.5, and
		// doubleRating is 7, which fills halves 1 to 7. A rating of 3.8 becomes 4.0 and fills
		// halves 1 to 8.
		if (frac >= 0 && ratingF <= wholeNum + 0.2f) {
			finalRating = ratingF - frac;
		} else if (ratingF > wholeNum + 0.2f && ratingF <= wholeNum + 0.7f) {
			finalRating = wholeNum + 0.5f;
		} else {
			finalRating = wholeNum + 1.0f;
		}
		Float doubleRating = finalRating * 2;

		for (int i = 1; i <= 10; i++) {
			ImageView imageView = new ImageView(hostView.getContext());
			if (isRtl) {
				// Mirrors the half index, so the first view added is half 10. At i = 1 this gives
				// 10, an even value, so a right half is drawn and is filled only if 10 ≤
				// doubleRating.
				i = 11 - i;
			}
			if (i % 2 == 0) { // right half of a star
				if (i <= doubleRating) {
					imageView.setImageResource(R.drawable.starright);
				} else {
					imageView.setImageResource(R.drawable.nostarright);
				}
			} else { // left half of a star
				if (i <= doubleRating) {
					imageView.setImageResource(R.drawable.starleft);
				} else {
					imageView.setImageResource(R.drawable.nostarleft);
				}
			}
			starContainer.addView(imageView);
			if (isRtl) {
				// Undoes the mirroring so the loop counter keeps counting from 1 to 10 as usual.
				i = 11 - i;
			}
		}
	}
}
