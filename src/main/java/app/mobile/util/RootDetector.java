/*
 * Checks a fixed list of file paths for existence and shows a long toast on the first one found.
 */
package app.mobile.util;

import android.widget.Toast;

import b1.mobile.android.activity.BaseActivity;

import java.io.File;

import app.resources2.StringIds;

/**
 * Warns when the device is rooted: a su binary is found on one of the usual paths.
 */
public abstract class RootDetector {
    /**
     * Besides su binaries, the list holds the path of a Superuser APK; any one existing counts.
     */
    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk" };

    public static void warnIfRooted(BaseActivity activity) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                Toast.makeText(activity, StringIds.ROOT_ERROR, Toast.LENGTH_LONG).show();
                // Returning on the first hit keeps it to one toast per call.
                return;
            }
        }
    }
}
