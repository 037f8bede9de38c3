/*
 * Static helpers that read the application's display density and adjust views and menus.
 */
package app.mobile.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import b1.mobile.android.AppContext;

/**
 * Screen measures and the look of action bar menus.
 */
public abstract class DisplayUtils {

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which gives 23 px.
        return Math.round(dp * AppContext.getApplication().getResources().getDisplayMetrics().density);
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Action bar icons are drawn in white.
     */
    public static void styleMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate keeps the tint from spreading to other users of the same drawable.
                icon.mutate().setTint(Color.WHITE);
            }
        }
    }
}
