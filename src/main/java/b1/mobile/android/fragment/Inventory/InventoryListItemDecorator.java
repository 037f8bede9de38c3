/*
 * Binds one Inventory record to an indexed list row showing its code, name, available quantity, an
 * optional unit price and a network image. The constructor sets the inventory index strategy,
 * which groups the rows, and the public isSelectionList flag decides whether a row is checkable.
 * getImageListener builds a Volley image listener that falls back to resource images and sets
 * isImageLoaded once any response arrives.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import mobile.android.widget.indexedlist.IndexStrategies;
import mobile.android.widget.indexedlist.IndexedListItem;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.NetworkUtils;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.network.ImageManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class InventoryListItemDecorator extends IndexedListItem<Inventory>
{
	static final int LAYOUT = LayoutRes.view_inventory_list;

	/**
	 * Set to true by either callback of a listener from getImageListener, whether or not an image
	 * was actually shown.
	 */
	private boolean isImageLoaded = false;

	public boolean isSelectionList = false;

	public InventoryListItemDecorator(Inventory data)
	{
		this(data, LAYOUT);
	}

	public InventoryListItemDecorator(Inventory data, int layoutResource)
	{
		super(data, layoutResource, true);

		setIndexStrategy(IndexStrategies.inventoryStrategy);
	}

	@Override
	public int getCheckedViewLevel()
	{

		return 7;
	}

	public ImageLoader.ImageListener getImageListener(final ImageView imageView, final int defaultImageResId,
			final int errorImageResId)
	{
		return new ImageLoader.ImageListener()
		{

			public void onErrorResponse(VolleyError error)
			{
				// A zero resource id means no error image was given, so the view keeps what it
				// already shows.
				if (errorImageResId != 0)
				{
					imageView.setImageResource(errorImageResId);
				}
				isImageLoaded = true;
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
			{

				// With no bitmap, the offline case always falls back to the default image; when a
				// network is available, the default image is used only if its id is non-zero.
				if (response.getBitmap() != null)
				{
					imageView.setImageBitmap(response.getBitmap());
				}
				else if (!NetworkUtils.isNetworkAvailable())
				{
					imageView.setImageResource(defaultImageResId);
				}
				else if (defaultImageResId != 0)
				{
					imageView.setImageResource(defaultImageResId);
				}
				isImageLoaded = true;
			}
		};
	}

	@Override
	public int getUnCheckedView()
	{
		return 9;
	}

	@Override
	public boolean isInteractive()
	{
		return false;
	}

	@Override
	public boolean isbCheckable()
	{
		// Rows are checkable only when flagged as part of a selection list; the flag defaults to
		// false.
		return isSelectionList;
	}

	@Override
	public void preUnCheckableView(View rowView)
	{
		super.preUnCheckableView(rowView);

		setViewBackgroundLevel(rowView, 13);
	}

	@Override
	public void prepareView(View rowView)
	{
		super.prepareView(rowView);

		Inventory data = getData();
		AppContext.getInstance().getColorScheme().getMainTextColor();
		AppContext.getInstance().getColorScheme().getSecondaryTextColor();

		((TextView) rowView.findViewById(ViewIds.itemCode)).setText(data.itemCode);
		((TextView) rowView.findViewById(ViewIds.itemName)).setText(data.itemName);

		TextView price = (TextView) rowView.findViewById(ViewIds.unitPrice);
		// With the authorization price list off, the price view is hidden but keeps its space in
		// the row layout.
		if( !VersionController.isAuthorizationPriceListEnabled() ) {
			price.setVisibility( View.INVISIBLE );
		}else{
			price.setText(data.unitPriceDisplay);
		}

		((TextView) rowView.findViewById(ViewIds.available)).setText(data.totalAvailableDisplay);

		{

			NetworkImageView iv = (NetworkImageView) rowView.findViewById(ViewIds.image);

			// The image URL is requested only when a network is available; the error and default
			// image ids are set afterwards in either case.
			if (NetworkUtils.isNetworkAvailable()) {
				iv.setImageUrl( data.getImageURL(), ImageManager.getInstance().getImageLoader() );
			}

			iv.setErrorImageResId( AppContext.getInstance().getEntityDisplay().getDefaultImageResId() );
			iv.setDefaultImageResId( AppContext.getInstance().getEntityDisplay().getDefaultImageResId() );
		}
	}
}
