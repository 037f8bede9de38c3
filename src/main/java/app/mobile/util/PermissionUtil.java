/*
 * Permission checks run against the application context through ContextCompat and are compared
 * with PERMISSION_GRANTED.
 */
package app.mobile.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import b1.mobile.android.AppContext;

/**
 * Runtime permissions held by the app.
 */
public abstract class PermissionUtil {

    private static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    /**
     * The network provider needs coarse location only.
     */
    public static boolean isLocationPermissionGranted() {
        // Either grant is enough; the fine check comes first and short-circuits the coarse one.
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
