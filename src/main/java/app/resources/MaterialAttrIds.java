package app.resources;

import b1.sales.mobile.android.R;

public final class MaterialAttrIds {
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
    public static final int theme = R.attr.theme;
}
