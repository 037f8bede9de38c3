/*
 * Reports location permission through a callback. As shown, it answers granted synchronously and
 * throws a RuntimeException when the callback is null.
 */
package b1.mobile.mbo.activity;

import android.content.Context;

public abstract class LocationPermissionChecker {

	public static interface PermissionCallback {
		void onResult(boolean granted);
	}

	public static void checkPermission(Context context, PermissionCallback callback) {
		if (callback == null) {
			throw new RuntimeException("Permission check callback is not set.");
		}
		callback.onResult(true);
	}
}
