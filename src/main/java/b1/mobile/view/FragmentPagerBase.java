/*
 * Mirrors page positions when rtlOriented is set, passing the mirrored position on to the
 * FragmentPagerAdapter handling.
 */
package b1.mobile.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter for BDViewPager. Subclasses give pages by logical position; in right-to-left
 * orientation the pager's first physical page shows the last logical page.
 */
public abstract class FragmentPagerBase extends FragmentPagerAdapter {

    private boolean rtlOriented;

    public FragmentPagerBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setRtlOriented(boolean rtlOriented) {
        this.rtlOriented = rtlOriented;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With four pages, physical position 0 becomes 3 and 3 becomes 0; only pages instantiated
        // after setRtlOriented are affected.
        return super.instantiateItem(container, rtlOriented ? getCount() - position - 1 : position);
    }
}
