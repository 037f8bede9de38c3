/*
 * Sales color scheme. Each getter returns an R.color resource id, not a color value, so callers
 * resolve it through resources before painting. The holder class creates the one instance on the
 * first getInstance call, and SalesApplication sets it on AppContext at startup.
 */
package b1.mobile.android;

import b1.sales.mobile.android.R;

public class SalesColorScheme extends ColorScheme {

    public static SalesColorScheme getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getBottomButtonColor() {
        return R.color.B1BottomButton;
    }

    @Override
    public int getLightBlue2Color() {
        return R.color.light_blue2;
    }

    @Override
    public int getB1Color4() {
        return R.color.B1Color4;
    }

    @Override
    public int getLightBlueColor() {
        return R.color.light_blue;
    }

    @Override
    public int getB1Color7() {
        return R.color.B1Color7;
    }

    @Override
    public int getDarkBlackColor() {
        return R.color.fiori_dark_black;
    }

    @Override
    public int getSeparatorColor() {
        return R.color.seperator;
    }

    @Override
    public int getDetailBackgroundColor() {
        return R.color.B1DetailBackground;
    }

    @Override
    public int getDetailTitleColor() {
        return R.color.B1LightDetailTitleColor;
    }

    @Override
    public int getCircleLostColor() {
        return R.color.B1CircleLost;
    }

    @Override
    public int getCircleOpenColor() {
        return R.color.B1CircleOpen;
    }

    @Override
    public int getDarkBlueColor() {
        return R.color.fiori_dark_blue;
    }

    @Override
    public int getUnEditTitleColor() {
        return R.color.UnEditTitle;
    }

    @Override
    public int getUnEditValueColor() {
        return R.color.UnEditValue;
    }

    @Override
    public int getTextBlueColor() {
        return R.color.text_blue;
    }

    @Override
    public int getFioriBlueColor() {
        return R.color.fiori_blue;
    }

    @Override
    public int getDisableButtonColor() {
        return R.color.disableDialogButton;
    }

    /**
     * Same resource as getTextBlueColor and getTextBlueSecondaryColor, so changing text_blue
     * changes all three.
     */
    @Override
    public int getTextBlueAltColor() {
        return R.color.text_blue;
    }

    @Override
    public int getTextBlueSecondaryColor() {
        return R.color.text_blue;
    }

    private static abstract class InstanceHolder {

        private final static SalesColorScheme instance = new SalesColorScheme();

    }

}
