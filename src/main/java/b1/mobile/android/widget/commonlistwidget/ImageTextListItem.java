/*
 * Interactive list row showing a title and an icon, bound in prepareView after the superclass has
 * prepared the view. A disabled item gets a grey title and a greyscale icon, and the title's
 * original text colours are kept in its tag so the view can be restored when an enabled item is
 * bound to it again. The constructors differ only in how the item navigates: by fragment class and
 * bundle, by a fragment creator, by a fragment instance, or not at all.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;
import app.mobile.util.ResourceUtil;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class ImageTextListItem extends InteractiveListItem<String> {
    private static final int id = LayoutRes.view_image_title;
    private TextView cellText;
    private ImageView image;
    /**
     * Drawable resource id set on the image view at every bind; the fragment-instance constructor
     * leaves it at zero.
     */
    private int icon;

    ImageTextListItem(final int layoutId, final String text, final int icon, final Class<? extends Fragment> fragmentClazz, final Bundle bundle) {
        super(text, layoutId, fragmentClazz, bundle, false);
        this.icon = icon;
    }

    ImageTextListItem(final String text, final int icon) {
        super(text, ImageTextListItem.id);
        this.icon = icon;
    }

    ImageTextListItem(final String text, final int icon, final FragmentCreator fragmentCreator) {
        super(text, ImageTextListItem.id, fragmentCreator);
        this.icon = icon;
    }

    ImageTextListItem(final String text, final int icon, final Class<? extends Fragment> fragmentClazz, final Bundle bundle) {
        this(text, icon, fragmentClazz, bundle, false);
    }

    ImageTextListItem(final String text, final int icon, final Class<? extends Fragment> fragmentClazz, final Bundle bundle, final boolean addToStack) {
        super(text, ImageTextListItem.id, fragmentClazz, bundle, addToStack);
        this.icon = icon;
    }

    ImageTextListItem(final String text, final Fragment fragment) {
        super(text, ImageTextListItem.id, fragment);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);

        cellText = (TextView)view.findViewById(ViewIds.title);
        if (cellText != null) {
            cellText.setText(getData());
        }

        image = (ImageView)view.findViewById(ViewIds.image);
        image.setImageResource(icon);

        // The original text colours are kept on the title so an enabled item can restore them on a
        // recycled view.
        if (!isEnabled()) {
            // Colours are saved only once, so a second disabled bind does not overwrite them with
            // the grey already applied.
            if (!(cellText.getTag() instanceof ColorStateList)) {
                cellText.setTag(cellText.getTextColors());
            }
            cellText.setTextColor(ResourceUtil.getResources2().getColor(ColorIds.B1Color6));
            image.setEnabled(false);
            // A saturation of zero turns the colour matrix into a greyscale filter, which gives
            // the icon its disabled look.
            final ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            image.setColorFilter(f);
        } else {
            // Colours are restored only if they were saved earlier, which happens when the view
            // was last bound as disabled.
            if (cellText != null && cellText.getTag() instanceof ColorStateList) {
                cellText.setTextColor((ColorStateList)cellText.getTag());
            }
            image.setEnabled(true);
            image.clearColorFilter();
        }
		setViewBackgroundLevel(view, 13);
    }
}
