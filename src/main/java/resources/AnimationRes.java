package resources;

import b1.sales.mobile.android.R;

/**
 * Animation resource ids, the same values as R.anim.
 */
public abstract class AnimationRes {
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int slide_out_right = R.anim.slide_out_right;
}
