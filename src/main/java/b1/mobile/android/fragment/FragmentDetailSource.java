/*
 * Abstract source that yields a FragmentDetail for an integer id.
 */
package b1.mobile.android.fragment;

public abstract class FragmentDetailSource {
	public abstract FragmentDetail loadDetail(int id);
}
