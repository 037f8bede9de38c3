package b1.mobile.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.mobile.util.DialogHelper;
import app.mobile.util.FileUtils;
import app.mobile.util.IntentUtils;
import app.mobile.util.PermissionUtil;
import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;

import b1.mobile.android.AppContext;
import b1.mobile.android.activity.BaseActivity;

import java.io.File;

/**
 * Holds static helpers only; the camera writes its photo into a fixed temporary file.
 */
public abstract class CameraHelper {
	/**
	 * Retrieves the temporary image file.
	 *
	 * @return A File object representing the temporary image file.
	 */
	public static File getTempImageFile() {
		// Each capture reuses the same path, so a new photo overwrites the previous one.
		return new File(FileUtils.getExternalCachePath(), "temp.jpg");
	}

	/**
	 * Opens the camera and starts an intent to capture an image.
	 *
	 * @param callerInterface The CameraCallback implementation that handles the camera operations.
	 */
	private static void openCamera(CameraCallback callerInterface) {
		final Context context = AppContext.getApplication().getApplicationContext();
		// The authority is built from the package name plus ".FileProvider" and must match the
		// provider declared for this app, or getUriForFile throws.
		final String authority = context.getPackageName() + ".FileProvider";

		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, getTempImageFile()));

		// The request code is always 0. afterCameraOpened runs as soon as the intent is handed
		// off, not when the photo result comes back.
		callerInterface.startCamera(intent, 0);
		callerInterface.afterCameraOpened();

	}

	/**
	 * Requests to open the camera, checking for permissions first.
	 *
	 * @param callerInterface The CameraCallback implementation that handles the camera operations.
	 * @param activity The Activity that is requesting the camera.
	 */
	public static void requestCamera(CameraCallback callerInterface, final Activity activity) {
		// Without permission, no request is made; a dialog is shown whose action opens the app's
		// system settings. The activity must be a BaseActivity or the cast throws.
		if (PermissionUtil.hasCameraPermission()) {
			openCamera(callerInterface);
		} else {
			final String message = ResourceUtil.getStringById(StringIds.CAMERA_ACCESS);
			DialogHelper.show((BaseActivity) activity,
					AlertDialogFragment.newDialogWithOptions(ResourceUtil.getStringById(StringIds.MESSAGE),
															 message,
															 new DialogInterface.OnClickListener() {
																 @Override
																 public void onClick(DialogInterface dialog, int which) {
																	 IntentUtils.startActivitySafely(IntentUtils.createAppSettingsIntent(activity), activity);
																 }
															 },
															 true));
		}
	}
}
