/*
 * Shows an inventory image enlarged in a full-screen popup that animates from the thumbnail's
 * on-screen bounds and back to them. newInstance stores the URL and the thumbnail's position and
 * size in the arguments. onCreateView builds an InventoryPopupImageView in code, gives it those
 * bounds, starts the full-screen transform and loads the image through the shared Volley loader.
 * The same placeholder is used while loading and on error. A tap runs the reverse transform, and
 * once the view reports that it has finished, the activity's back handling closes the popup.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b1.mobile.android.fragment.BaseFragment;
import app.mobile.util.NetworkUtils;
import b1.sales.mobile.android.R;

import com.android.volley.toolbox.ImageLoader;

import app.network.ImageManager;

public class InventoryPopupImageFragment extends BaseFragment {

	/**
	 * Created in onCreateView; setupTransform uses it, so it can only run once the view exists.
	 */
	InventoryPopupImageView imageView = null;
	
	private int locationX;
	private int locationY;
	private int imageWidth;
	private int imageHeight;
	private String imageUrl;

	public static InventoryPopupImageFragment newInstance(String imageUrl, int locationX, int locationY, int imageWidth, int imageHeight) {
		Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl );
		args.putInt("locationX", locationX );
		args.putInt("locationY", locationY );
		args.putInt("width", imageWidth );
		args.putInt("height", imageHeight );

		InventoryPopupImageFragment f = new InventoryPopupImageFragment();
		f.setArguments(args);

		return f;
	}

	@Override
	public int getLayoutResId() {
		// No layout resource is used, because onCreateView builds the view in code.
		return 0;
	}

	public void setupTransform(){

		imageView.setOnTransformListener( new InventoryPopupImageView.TransformListener() {
			
			@Override
			public void onTransform( int transform ) {
				
				// state 2 is reported once the exit transform is done; the popup is closed then
				if( transform == 2 ) {
					getActivity().onBackPressed();
				}
			}
		});
		
		imageView.transformToOriginal();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		

		Bundle arg = getArguments();
		
		// Any missing argument defaults to 0.
		locationX = arg.getInt("locationX", 0);
		locationY = arg.getInt("locationY", 0);
		imageWidth= arg.getInt("width", 0);
		imageHeight = arg.getInt("height", 0);
		imageUrl = arg.getString("imageUrl");
		
		imageView = new InventoryPopupImageView(getActivity());
		// setOriginalBounds takes width and height before x and y, the reverse of the parameter
		// order in newInstance.
		imageView.setOriginalBounds(imageWidth, imageHeight, locationX,locationY);
		imageView.transformToFullScreen();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT ,
				ViewGroup.LayoutParams.MATCH_PARENT );
		imageView.setLayoutParams(lp);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setupTransform();
			}
		});

		
		// The standard Volley listener shows the placeholder when there is no bitmap or the load
		// fails, and shows the bitmap once it arrives.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
				R.drawable.inventory_detail_placehoder, R.drawable.inventory_detail_placehoder );
		ImageManager.getInstance().getImageLoader().get(imageUrl, listener, NetworkUtils.isNetworkAvailable() );

		
		return imageView;
	}

	@Override
	public void onPause() {

		super.onPause();
	}


}
