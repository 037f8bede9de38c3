package b1.mobile.android.fragment;

import android.content.Intent;

/**
 * Lets a fragment start the camera through its host, which owns the activity result for
 * requestCode.
 */
public interface CameraCallback {
	
	/**
	 * Start camera.
	 * @param intent Intent to start camera.
	 * @param requestCode Request code.
	 */
	void startCamera(Intent intent, int requestCode);
	
	void afterCameraOpened();
}
