/*
 * Draws an Inventory row with code, name and a network image, indexed by the inventory strategy.
 * Rows are checkable only when isSelectionList is set. The image URL is assigned only when the
 * network is available, and the default and error images both come from the entity display's
 * default image.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.inventory.Inventory;

import app.mobile.util.NetworkUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexStrategies;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.network.ImageManager;

public class SimpleInventoryListItemDecorator extends IndexedListItem<Inventory> {
	static final int LAYOUT = LayoutRes.simple_inventory_choice_item;
	/**
	 * Read by isbCheckable; the quick scan chooser sets it to true.
	 */
	public boolean isSelectionList = false;
	private boolean isImageLoaded = false;

	public SimpleInventoryListItemDecorator(Inventory obj, int layout) {
		super(obj, layout, true);
		setIndexStrategy(IndexStrategies.inventoryStrategy);
	}

	public SimpleInventoryListItemDecorator(Inventory obj) {
		this(obj, LAYOUT);
	}

	/**
	 * On error, the error image is set only if its id is non-zero. On a response, a present bitmap
	 * wins; otherwise the default image is used, unconditionally when offline but only for a
	 * non-zero id when online. Both paths mark the image as loaded.
	 */
	public ImageLoader.ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {
		return new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
				isImageLoaded = true;
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
				if (response.getBitmap() != null) {
				    view.setImageBitmap(response.getBitmap());
				} else if (!NetworkUtils.isNetworkAvailable()) {
				    view.setImageResource(defaultImageResId);
				} else {
					if (defaultImageResId != 0) {
						view.setImageResource(defaultImageResId);
					}
				}
				isImageLoaded = true;
			}
		};
	}

	public boolean isInteractive() {
		return false;
	};

	@Override
	public int getCheckedViewLevel() {
		return 7;
	}

	@Override
	public int getUnCheckedView() {
		return 9;
	}

	@Override
	public void prepareView(View view) {
		super.prepareView(view);

		Inventory item = getData();
		AppContext.getInstance().getColorScheme().getPrimaryColor();
		AppContext.getInstance().getColorScheme().getHeaderColor();

		((TextView) view.findViewById(ViewIds.itemCode)).setText(item.itemCode);
		((TextView) view.findViewById(ViewIds.itemName)).setText(item.itemName);

		NetworkImageView mNetworkImage = (NetworkImageView) view.findViewById(ViewIds.image);
		// Offline, no URL is assigned, so the view keeps whatever image it already shows.
		if (NetworkUtils.isNetworkAvailable()) {
			mNetworkImage.setImageUrl(item.getImageURL(), ImageManager.getInstance().getImageLoader());
		}
		mNetworkImage.setErrorImageResId(AppContext.getInstance().getEntityDisplay().getDefaultImageResId());
		mNetworkImage.setDefaultImageResId(AppContext.getInstance().getEntityDisplay().getDefaultImageResId());
	}

	@Override
	public boolean isbCheckable() {
		return isSelectionList;
	}

	@Override
	public void preUnCheckableView(View view) {
		super.preUnCheckableView(view);
		setViewBackgroundLevel(view, 13);
	}
}
