/*
 * Static shortcuts that turn a resource ID into a ColorStateList or a Drawable by delegating to
 * AndroidX helpers with the given context.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

public abstract class ResourceCompat {
    /**
     * Delegates to ContextCompat, which resolves the color against the given context.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * Drawables are loaded through AppCompatDrawableManager, not ContextCompat as getColorStateList uses.
     */
    public static Drawable getDrawable(Context context, int id) {
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }
}
