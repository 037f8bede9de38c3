/*
 * Maps the colour roles that screens ask for onto Android colour resource ids. A subclass supplies
 * the nineteen abstract base ids, and every concrete getter returns either one of those base
 * getters or a fixed R.color id. Callers get ids, not colour values, and resolve them through the
 * resources, as SwitchListItem and TitleValueEditListItem do with getColor. Overriding one base
 * getter therefore moves every role routed to it, while overriding a concrete getter changes only
 * that role.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

/**
 * App-specific colour resource ids; the named roles the screens ask for map onto the app's
 * palette.
 */
public abstract class ColorScheme {

    public abstract int getBottomButtonColor();

    public abstract int getLightBlue2Color();

    public abstract int getB1Color4();

    public abstract int getLightBlueColor();

    public abstract int getB1Color7();

    public abstract int getDarkBlackColor();

    public abstract int getSeparatorColor();

    public abstract int getDetailBackgroundColor();

    public abstract int getDetailTitleColor();

    public abstract int getCircleLostColor();

    public abstract int getCircleOpenColor();

    public abstract int getDarkBlueColor();

    public abstract int getUnEditTitleColor();

    public abstract int getUnEditValueColor();

    public abstract int getTextBlueColor();

    public abstract int getFioriBlueColor();

    public abstract int getDisableButtonColor();

    public abstract int getTextBlueAltColor();

    public abstract int getTextBlueSecondaryColor();

    /**
     * A fixed resource that is not routed through any abstract getter, so only overriding this
     * method changes it.
     */
    public int getB1Color3() { return R.color.B1Color3; }

    /**
     * Enabled and disabled states follow the Fiori blue and disable-button base colours, and the
     * button getters near the end use the same pair.
     */
    public int getEnabledColor() { return getFioriBlueColor(); }

    public int getDisabledColor() { return getDisableButtonColor(); }

    public int getBackgroundColor() { return getDetailBackgroundColor(); }

    public int getButtonColor() { return getBottomButtonColor(); }

    /**
     * Title and value share the dark black base colour, so a subclass that wants them to differ
     * must override one of these two.
     */
    public int getTitleColor() { return getDarkBlackColor(); }

    public int getValueColor() { return getDarkBlackColor(); }

    public int getUnEditableTitleColor() { return getUnEditTitleColor(); }

    public int getUnEditableValueColor() { return getUnEditValueColor(); }

    /**
     * Both theme getters return the same resource id, and neither turns it into a colour value.
     */
    public int getThemeColor() { return getFioriBlueColor(); }

    public int getThemeColorId() { return getFioriBlueColor(); }

    public int getTitleColorRes() { return getDetailTitleColor(); }

    public int getDetailColor() { return getTextBlueColor(); }

    public int getAccentColor() { return getTextBlueColor(); }

    public int getLinkTextColor() { return getTextBlueColor(); }

    public int getItemTitleColor() { return getTextBlueColor(); }

    public int getSubtitleColor() { return getDetailTitleColor(); }

    public int getDateColor() { return getDetailTitleColor(); }

    public int getOpenStatusColor() { return getCircleOpenColor(); }

    public int getLostStatusColor() { return getCircleLostColor(); }

    /**
     * Like getB1Color3, getListItemColor and getEditTitleColor, this returns a fixed resource that
     * overriding a base getter cannot redirect.
     */
    public int getTitleBackgroundColor() { return R.color.B1TitleBackground; }

    public int getMainBackgroundColor() { return getDetailBackgroundColor(); }

    public int getContainerBackgroundColor() { return getDetailBackgroundColor(); }

    public int getDisabledTitleColor() { return getUnEditTitleColor(); }

    public int getDisabledValueColor() { return getUnEditValueColor(); }

    public int getListItemColor() { return R.color.list_item_background; }

    /**
     * Section header background of indexed lists; 0 keeps the default background.
     */
    public int getEulaResId() { return 0; }

    /**
     * The text roles from here to getListTitleColor all resolve to the dark black base colour, so
     * they change together.
     */
    public int getMainTextColor() { return getDarkBlackColor(); }

    public int getSecondaryTextColor() { return getDetailTitleColor(); }

    public int getTextColor() { return getDarkBlackColor(); }

    public int getTextAlternateColor() { return getTextBlueAltColor(); }

    public int getItemTextColor() { return getDarkBlackColor(); }

    public int getDefaultTextColor() { return getDarkBlackColor(); }

    public int getPrimaryColor() { return getDarkBlackColor(); }

    public int getListTitleColor() { return getDarkBlackColor(); }

    /**
     * Header and label text use the detail title colour, while the header id and header text use
     * Fiori blue.
     */
    public int getHeaderColor() { return getDetailTitleColor(); }

    public int getLabelTextColor() { return getDetailTitleColor(); }

    public int getHeaderColorId() { return getFioriBlueColor(); }

    public int getHeaderTextColor() { return getFioriBlueColor(); }

    public int getIndicatorColor() { return getFioriBlueColor(); }

    public int getHighlightColor() { return getFioriBlueColor(); }

    public int getEditTitleColor() { return R.color.GreyEditTitle; }

    /**
     * Each button state uses the same id for its fill and for its text.
     */
    public int getEnabledButtonColor() { return getFioriBlueColor(); }

    public int getDisabledButtonColor() { return getDisableButtonColor(); }

    public int getEnabledButtonTextColor() { return getFioriBlueColor(); }

    public int getDisabledButtonTextColor() { return getDisableButtonColor(); }
}
