/*
 * Builds the context a view should inflate with. createThemedContext reads an overlay theme from
 * the view's attributes and default style, wraps the context in a ContextThemeWrapper for it, and
 * then applies the view's own theme attribute on top. Both helpers read a TypedArray and recycle
 * it before returning.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import b1.sales.mobile.android.R;

public abstract class ThemeOverlays {
    /**
     * Each array lists the attributes to fetch; the index passed to getResourceId is the position
     * within that array.
     */
    private static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    private static final int[] themeAttrs = new int[]{16842752, R.attr.theme};

    /**
     * Prefers the attribute at index 0 and falls back to R.attr.theme when it resolves to
     * 0.
     */
    private static int resolveThemeAttr(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    private static int resolveOverlayId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The context is returned unchanged when no overlay is set, which means an ID of 0, or
        // when it is already a ContextThemeWrapper using that same theme; the second case keeps
        // wrappers from stacking.
        boolean keepContext = true;
        int resolveOverlayId = resolveOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
        if (!((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resolveOverlayId)) {
            if (resolveOverlayId != 0) {
                keepContext = false;
            }
        }
        if (keepContext) {
            return context;
        }
        Context contextThemeWrapper = new ContextThemeWrapper(context, resolveOverlayId);
        // The view's theme attribute is applied after the overlay with force set to true, so where
        // both set the same attribute, its values override the overlay's.
        resolveOverlayId = resolveThemeAttr(context, attributeSet);
        if (resolveOverlayId != 0) {
            contextThemeWrapper.getTheme().applyStyle(resolveOverlayId, true);
        }
        return contextThemeWrapper;
    }
}
