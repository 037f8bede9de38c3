/*
 * Runs a camera barcode scanner that looks up each code and gathers the matching items into
 * selectItems; the Done menu item hands that list to the listener given to the constructor. A code
 * reaches onDataChanged either with this fragment as source or from InputDialog, and
 * getBarCodeList starts the spinner and requests an ItemsForBarCode with this as listener. A
 * result with zero matches shows an alert, one match is added at once, and several open
 * QuickScanResultFragment, which reports its pick back through onDataChanged. The inherited
 * force-block flag pauses scanning while a lookup or dialog is pending, and postUIDelayed clears
 * it after a delay.
 */
package b1.mobile.android.fragment.Inventory;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.scancode.BaseScanCodeFragment;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemsForBarCode;
import b1.mobile.view.InputDialog;

import app.mobile.util.DialogHelper;
import app.mobile.util.NetworkUtils;
import app.mobile.util.PermissionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ToastUtils;

import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.zxing.camera.CameraManager;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class QuickScanFragment extends BaseScanCodeFragment implements
		View.OnClickListener, DataAccessListener {
	private TextView turnOnLight;
	private TextView lightMode;
	private View loading;
	private View loadingLayout;
	private ObjectAnimator loadingAnimator;
	private String barcodeString;
	/**
	 * Grows by one for each item added during this screen's life, with no check for duplicates, so
	 * the same item can appear more than once.
	 */
	protected List<Inventory> selectItems = new ArrayList<Inventory>();
	private IDataChangeListener selectChangeListener;
	/**
	 * Delay in milliseconds after an item is added before scanning is unblocked, so the same
	 * barcode is not read again at once.
	 */
	private long quickScanInterval = 2500;

	/**
	 * The listener receives selectItems, with this fragment as source, when Done is tapped.
	 */
	public QuickScanFragment(IDataChangeListener selectChangeListener) {
		this.selectChangeListener = selectChangeListener;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layout_quick_scan;
	}

	@Override
	public void initContentView(View contentView) {
		super.initContentView(contentView);

		viewfinderView.setText(ResourceUtil
				.getStringById(StringIds.SCAN_ITEM_BAR_CODE_HINT));

		turnOnLight = (TextView) contentView
				.findViewById(ViewIds.turn_on_light);
		lightMode = (TextView) contentView.findViewById(ViewIds.light_mode);

		turnOnLight.setOnClickListener(this);
		lightMode.setOnClickListener(this);
		
		loading = contentView.findViewById(ViewIds.loading);
		loadingLayout = contentView.findViewById(ViewIds.loadingLayout);
		loadingLayout.setOnClickListener(this);

		contentView.findViewById(ViewIds.scan_enter_mode).setOnClickListener(
				this);
	}

	public int openColor(){
		return ColorIds.priority_medium;
	}

	public int closeColor(){
		return ColorIds.white_snow;
	}


	/**
	 * When the device has no flash, both light controls are greyed and disabled and mode is not
	 * read. Otherwise the label and the lightMode colour show whether mode equals the torch mode,
	 * so mode must be non-null there.
	 */
	public void initLightView(String mode) {
		if (!CameraManager.isFlashSupported()) {
			turnOnLight.setText(StringIds.TURN_ON_THE_LIGHT);
			turnOnLight.setTextColor(ResourceUtil.getColor2(ColorIds.detail_value));
			lightMode.setTextColor(ResourceUtil.getColor2(ColorIds.detail_value));

			turnOnLight.setEnabled(false);
			lightMode.setEnabled(false);
			return;
		}
		if (mode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
			turnOnLight.setText(StringIds.TURN_OFF_THE_LIGHT);
			lightMode.setTextColor(ResourceUtil.getColor2(openColor()));
		} else {
			turnOnLight.setText(StringIds.TURN_ON_THE_LIGHT);
			lightMode.setTextColor(ResourceUtil.getColor2(closeColor()));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.turn_on_light
				|| v.getId() == ViewIds.light_mode) {
			// toggleFlash returns the new flash mode, which is fed straight back to refresh the
			// controls.
			if (PermissionUtil.hasCameraPermission()) {
				initLightView(CameraManager.getInstance().toggleFlash());
			} else {
				String message = ResourceUtil
						.getStringById(StringIds.CAMERA_ACCESS);
				DialogHelper.showMessage(getActivity(), message);
			}
		} else if (v.getId() == ViewIds.scan_enter_mode) {
			// Manual entry is ignored while a lookup or dialog is pending. Blocking before the
			// dialog opens stops camera reads while typing; the dialog reports back through
			// onDataChanged, and null there means cancel and unblocks.
			if (isForceBlock()) {
				return;
			}
			setForceBlock(true);
			((BaseMainActivity) getActivity()).showDialogFragment(InputDialog
					.newInstance(StringIds.ENTER_ITEM_BAR_CODE_TITEL,
							StringIds.ENTER_ITEM_BAR_CODE_HINT, this));
		}
	}

	@Override
	protected String getTitle() {
		return ResourceUtil.getStringById(StringIds.SCAN_ITEM_BAR_CODE_TITLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the Done item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.add(1, 1, 1,
				StringIds.COMMON_DONE);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The list object itself is passed, so later additions are visible to whoever
				// keeps it.
				selectChangeListener.onDataChanged(selectItems,
						QuickScanFragment.this);

				return false;
			}
		});
	}

	/**
	 * Forwarded only when the host is a BaseMainActivity, so a detached fragment does nothing
	 * here.
	 */
	@Override
	public void onPreDataAccess(BusinessObject businessObject) {
		if (getActivity() != null
				&& BaseMainActivity.class.isInstance(getActivity())) {

			((BaseMainActivity) getActivity()).getDataAccessListener()
					.onPreDataAccess();
		}

	}

	@Override
	public void onPreDataAccess() {

	}

	@Override
	public void onPostDataAccess(BusinessObject businessObject) {

	}

	@Override
	public void onPostDataAccess() {

	}

	@Override
	public void onDataAccessSuccess(BusinessObject businessObject) {

		// The spinner is stopped before any branch, whatever the result.
		stopAnimation();

		if (businessObject instanceof ItemsForBarCode) {
			ItemsForBarCode items = (ItemsForBarCode) businessObject;

			// Zero matches show the barcode with a not-found message, and NoneItemFoundClick
			// unblocks 500 ms after the button. Exactly one match is added directly. Several
			// matches open a chooser with the barcode in its header.
			if (items.size() == 0) {

				String message = String.format("%s\n%s", barcodeString,
						ResourceUtil.getStringById(StringIds.ITEM_NOT_FOUND_SALES));
				DialogHelper.showAlertDialog((BaseMainActivity) getActivity(),
						ResourceUtil.getStringById(StringIds.MESSAGE), message,
						NoneItemFoundClick, false);

			} else if (items.size() == 1) {
				// For example, one match adds it, shows a toast and keeps scanning blocked for
				// 2500 ms.
				Inventory inv = items.get(0);
				selectItems.add(inv);
				showToast(inv);
				setForceBlock(true);
				postUIDelayed(quickScanInterval);

			} else if (items.size() > 1) {
				((BaseMainActivity) getActivity())
						.showFragment(QuickScanResultFragment.newInstance(items, barcodeString, this));

			}
		}
	}

	@Override
	public void onDataAccessFailed(BusinessObject businessObject, Throwable e) {

		stopAnimation();

		// Scanning stays blocked briefly after a failure, then is unblocked after 500 ms.
		setForceBlock(true);
		postUIDelayed(500);
		// The activity's own listener shows the failure to the user.
		if (getActivity() != null
				&& BaseMainActivity.class.isInstance(getActivity())) {

			((BaseMainActivity) getActivity()).getDataAccessListener()
					.onDataAccessFailed(businessObject, e);

		}

	}

	/**
	 * Used by the not-found alert; scanning stays blocked until 500 ms after its button is
	 * pressed.
	 */
	private DialogInterface.OnClickListener NoneItemFoundClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			postUIDelayed(500);
		}
	};

	/**
	 * Same behaviour as NoneItemFoundClick: clears the block 500 ms after a button press.
	 */
	private DialogInterface.OnClickListener errorClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			postUIDelayed(500);
		}
	};

	@Override
	public void onDataChanged(Object data, Object source) {
		// Routes by source. A String from this fragment is looked up. From the chooser, data is
		// the picked Inventory or null. From InputDialog, data is the typed code or null when
		// cancelled.
		if (source instanceof QuickScanFragment && data instanceof String) {
			getBarCodeList((String) data);
		} else if (source instanceof QuickScanResultFragment) {
			// Nothing was picked, so scanning resumes at once with no delay.
			if (data == null) {
				setForceBlock(false);
				return;
			}
			selectItems.add((Inventory) data);

			showToast((Inventory) data);
			setForceBlock(true);
			postUIDelayed(quickScanInterval);
		} else if (source instanceof InputDialog) {
			if (data == null) {
				setForceBlock(false);
				return;
			}

			getBarCodeList((String) data);
		}
	}

	private void getBarCodeList(String barcodeString) {

		// When offline, scanning is blocked; the alert's button unblocks it after 500 ms.
		if (!NetworkUtils.isNetworkAvailable()) {
			setForceBlock(true);
			((BaseMainActivity) getActivity())
					.showAlert(
							ResourceUtil
									.getStringById(StringIds.NETWORK_DISCONNECTED),
							ResourceUtil
									.getStringById(StringIds.NETWORK_UNAVAILABLE),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									postUIDelayed(500);
								}
							});
		} else {
			// The code is kept for the not-found message and the chooser header. The request
			// reports to this fragment, and scanning stays blocked until a result or a failure
			// arrives.
			RotateAnimation();
			this.barcodeString = barcodeString;
			ItemsForBarCode ifbc = new ItemsForBarCode();
			ifbc.addBarCode(barcodeString);
			ifbc.get(this);
			setForceBlock(true);
		}

	}

	/**
	 * Shows the spinner and its overlay and spins the spinner through 30-degree steps from 0 to
	 * 360 once per second, repeating without end. The animator is kept so stopAnimation can cancel
	 * it.
	 */
	private void RotateAnimation(){
		loading.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		ObjectAnimator oa = ObjectAnimator.ofFloat(loading, "rotation",
				0.0F, 30.0F, 60.0F, 90.0F, 120.0F, 150.0F, 180.0F, 210.0F,
				240.0F, 270.0F, 300.0F, 330.0F, 360.0F);

		oa.setRepeatCount(-1);
		oa.setRepeatMode(ValueAnimator.RESTART);
		oa.setDuration(1000);
		oa.start();
		loadingAnimator = oa;
	}

	/**
	 * Handler() binds to the looper of the calling thread, here the UI thread, and clears the
	 * block after time milliseconds; for example, 2500 after an add or 500 after an alert.
	 */
	private void postUIDelayed(long time) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setForceBlock(false);
			}
		}, time);
	}

	/**
	 * Shows the item name, falling back to the item code when the name is null or empty, since
	 * TextUtils.isEmpty treats null as empty.
	 */
	private void showToast(Inventory item) {
		ToastUtils.showToast(String.format(
				ResourceUtil.getStringById(StringIds.ADDED_ONE_ITEM),
				TextUtils.isEmpty(item.itemName) ? item.itemCode
						: item.itemName));
	}

	@Override
	protected void initCamera(SurfaceHolder surfaceHolder) {
		super.initCamera(surfaceHolder);
		// Once the camera is open, the light controls are synced with the current flash mode.
		initLightView(CameraManager.getInstance().flashMode);
	}

	/**
	 * Hides both views and cancels and drops the animator, so a repeated call does nothing
	 * further.
	 */
	private void stopAnimation(){
		loading.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		loading.clearAnimation();
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
			loadingAnimator = null;
		}
	}

}
