/*
 * Supplies per-app drawable and value ids for business entity lists. Subclasses implement the
 * abstract getters, and the concrete ones either forward to them or return fixed drawables.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

/**
 * App-specific resources used to display business entities (images, icons, list backgrounds).
 */
public abstract class EntityDisplay {

    public abstract int getCustomerImageLabelId();

    public abstract int getLeaderImageLabelId();

    public abstract int getNoneValue();

    public abstract int getInventoryPlaceholderId();

    public abstract int getInventoryPlaceholderBlueId();

    public abstract int getRowLimit();

    public abstract int getHighlightColor();

    /**
     * Level of the list item background drawable for a checked item.
     */
    public int getCheckedViewLevel() {
        return 1;
    }

    public int getBackgroundResource() {
        // A fixed drawable, shared by every subclass unless overridden.
        return R.drawable.bg_navigator;
    }

    /**
     * The customer, lead and default image getters only forward to the abstract label and
     * placeholder ids, so overriding those redirects these too.
     */
    public int getCustomerIcon() {
        return getCustomerImageLabelId();
    }

    public int getLeadIcon() {
        return getLeaderImageLabelId();
    }

    public int getDefaultImageResId() {
        return getInventoryPlaceholderId();
    }

    public int getItemBackground() {
        return R.drawable.listitembg;
    }
}
