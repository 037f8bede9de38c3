/*
 * Renders the top row of the item detail screen: item code, item name and product image. The row
 * is neither enabled nor interactive, so a tap reaches code only through the image's own click
 * handler, which forwards it to whatever listener the owning screen set with
 * setImageClickListener.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import com.android.volley.toolbox.ImageLoader;

import app.network.ImageManager;

public class InventoryDetailHeaderItemDecorator extends GenericListItem<Inventory> {
    static final int LAYOUT = R.layout.view_inventory_detail_header;
    private View.OnClickListener imageClickListener;

    public InventoryDetailHeaderItemDecorator(Inventory inventory) {
        super(inventory, LAYOUT, true);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        Inventory inventory = getData();

        TextView textView = (TextView) view.findViewById(R.id.itemCode);
        textView.setText(inventory.itemCode);

        // When the scheme returns 0, both text views keep their layout colour; otherwise the same
        // resolved colour is applied to both code and name.
        int theme = AppContext.getInstance().getColorScheme().getHeaderTextColor();
        if (theme != 0) {
            int color = ResourceUtil.getColor2(theme);
            textView.setTextColor(color);
        }

        textView = (TextView) view.findViewById(R.id.itemName);
        textView.setText(inventory.itemName);

        if (theme != 0) {
            int color = ResourceUtil.getColor2(theme);
            textView.setTextColor(color);
        }

        ImageView itemImage = (ImageView) view.findViewById(R.id.itemImage);
        // before load the network image, load the local resource as placeholder image
        if (NetworkUtils.isNetworkAvailable()) {
            // The default image serves as both the placeholder and the error image; with no
            // network, no request is made and the image view keeps whatever the layout gives it.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(itemImage, AppContext.getInstance().getEntityDisplay().getDefaultImageResId(),
                    AppContext.getInstance().getEntityDisplay().getDefaultImageResId());
            ImageManager.getInstance().getImageLoader().get(inventory.getImageURL(), listener, NetworkUtils.isNetworkAvailable());
        }

        // The handler is attached on every bind and reads imageClickListener at click time, so a
        // listener set after prepareView still takes effect.
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * A null listener is allowed; image taps are then ignored.
     */
    public void setImageClickListener(View.OnClickListener imageLister) {
        this.imageClickListener = imageLister;
    }

}
