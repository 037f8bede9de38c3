package b1.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Wrapper for ViewPager that supports right-to-left orientation of screens.
 * This view pager contains utilities that simplify usage of RTL.
 *
 */
public class BDViewPager extends ViewPager {

    /**
     * Copied from the adapter in setAdapter; it does not follow later changes to the adapter's
     * count.
     */
    private int itemCount;
    private boolean rtlOriented;

    /**
     * rtlOriented starts false, so call setRTLOriented before setAdapter for it to have effect.
     */
    public BDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the current orientation orientation.
     *
     * @return true if the orientation for content is right-to-left, false otherwise
     */
    public boolean isRtlOriented() {
        return this.rtlOriented;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Provides a convenience method to ensure that the RTL orientation gets set when
     * the adapter is set. Use this method to set the adapter rather than the default
     * {@link setAdapter} method on ViewPager.
     *
     * @param adapter The adapter for this view pager
     */
    public void setAdapter(FragmentPagerBase adapter) {
        // Sets the RTL orientation for the adapter before setting it on the pager
        adapter.setRtlOriented(this.rtlOriented);
        // The count must be set before super.setAdapter and setCurrentItem, because setCurrentItem
        // ignores indexes outside 0 to itemCount-1.
        this.itemCount = adapter.getCount();

        super.setAdapter(adapter);
        // In RTL mode this shows the last physical page, which is logical page 0.
        setCurrentItem(0);
    }

    /**
     * Provides a setter for the item, taking in consideration the RTL orientation
     */
    @Override
    public void setCurrentItem(int item) {
        // Out-of-range indexes are ignored silently, including any call made before an adapter is
        // set.
        if (item >= 0 && item < itemCount) {
            if (rtlOriented) {
                // Computes the correct screen index by considering the total number of itemCount in
                // the view pager, and taking out the current item and then taking out the extra -1
                // for correct index of it since itemCount is 1-indexed, item is 0-indexed.
                super.setCurrentItem(itemCount - item - 1);
            } else {
                super.setCurrentItem(item);
            }
        }
    }

    /**
     * Sets the orientation orientation.
     *
     * @param rtlOriented
     */
    public void setRTLOriented(boolean rtlOriented) {
        this.rtlOriented = rtlOriented;
    }

    /**
     * Provides an adapter for <code>ViewPager.SimpleOnPageChangeListener</code> which provides a
     * callback for when the page is changed. In case of RTL, this class ensures that the callback
     * methods are done considering the RTL orientation.
     *
     */
    public static abstract class PageChangeAdapter extends ViewPager.SimpleOnPageChangeListener {

        private int itemCount;
        private boolean rtl;

        /**
         * Takes the count and orientation once, so build the listener after setAdapter.
         */
        public PageChangeAdapter(BDViewPager pager) {
            this.itemCount = pager.getItemCount();
            this.rtl = pager.isRtlOriented();
        }

        public abstract void onOrientedPageSelected(int position);
        public abstract void onOrientedPageScrolled(int position, float positionOffset,
                                                    int positionOffsetPixels);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (rtl) {
                // Only the page index is mirrored; the offset is still the raw left-to-right
                // value.
                this.onOrientedPageScrolled(itemCount - position - 1, positionOffset,
                        positionOffsetPixels);
            } else {
                this.onOrientedPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void  onPageSelected(int position) {
            if (rtl) {
                this.onOrientedPageSelected(itemCount - position - 1);
            } else {
                this.onOrientedPageSelected(position);
            }
        }
    }
}
