/*
 * Sales values for EntityDisplay: label string ids, placeholder drawables, a highlight color id
 * and two plain numbers. The holder class creates one instance, which SalesApplication sets on
 * AppContext at startup.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

public class SalesDetailConfig extends EntityDisplay {

    public static SalesDetailConfig getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getCustomerImageLabelId() {
        return R.string.customer_image;
    }

    @Override
    public int getLeaderImageLabelId() {
        return R.string.leader_image;
    }

    /**
     * A plain 0, not a resource id like most getters here.
     */
    @Override
    public int getNoneValue() {
        return 0;
    }

    @Override
    public int getInventoryPlaceholderId() {
        return R.drawable.inventory_detail_placehoder;
    }

    @Override
    public int getInventoryPlaceholderBlueId() {
        return R.drawable.inventory_placehoder_blue;
    }

    /**
     * A plain count, not a resource id.
     */
    @Override
    public int getRowLimit() {
        return 11;
    }

    @Override
    public int getHighlightColor() {
        return R.color.fiori_dark_blue;
    }

    private static abstract class InstanceHolder {

        private final static SalesDetailConfig instance = new SalesDetailConfig();

    }

}
