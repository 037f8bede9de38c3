/*
 * Static wrappers over connectivity and system services. Connectivity has two sources: the Context
 * form asks ConnectivityManager directly, while the no-argument form asks the application object,
 * and every online or offline alias delegates to the latter. The service getters fetch from the
 * application context and cast the result to the type that matches the service name.
 */
package app.mobile.util;

import android.app.SearchManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.activity.BaseMainActivity;

/**
 * Network state and system services of the application. Online means a connected network;
 * offline the app works on its local database.
 */
public abstract class NetworkUtils {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null either when the service is unavailable or when there is no active network; callers
        // must check for it.
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        // Goes through the application's own isNetworkConnected rather than ConnectivityManager.
        return AppContext.getApplication().isNetworkConnected();
    }

    public static boolean isNetworkConnected() {
        // This and every online alias below return exactly isNetworkAvailable(), and the offline
        // ones its negation, so changing that one method changes them all.
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isOnlineMode() {
        return isNetworkAvailable();
    }

    public static boolean isOffline() {
        return !isNetworkAvailable();
    }

    public static boolean isOfflineMode() {
        return !isNetworkAvailable();
    }

    /**
     * No network notice is shown for an activity that is closing.
     */
    public static boolean isNetworkNoticeSuppressed(BaseMainActivity activity) {
        return activity.isFinishing();
    }

    public static Object getSystemService(String name) {
        // Uses the application context, so the returned services are not bound to any activity's
        // lifetime.
        return AppContext.getApplication().getSystemService(name);
    }

    public static SearchManager getSearchManager() {
        return (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        // Uses the given context; the result can be null on devices that offer no fingerprint
        // service.
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
