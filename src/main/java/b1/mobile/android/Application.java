package b1.mobile.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.mobile.util.ReferenceDataCache;
import b1.mobile.android.activity.BaseActivity;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared base application that tracks activities and reads the process-wide cookie store.
 */
public abstract class Application extends android.app.Application {
    public BaseActivity currentActivity;
    public boolean firstLaunch = true;
    public List activities = new ArrayList();

    /**
     * Every activity set here is kept in the list once; destroyed activities are dropped from it.
     */
    public void setCurrentActivity(BaseActivity activity) {
        this.currentActivity = activity;
        for (Iterator it = activities.iterator(); it.hasNext(); ) {
            Object tracked = it.next();
            if (tracked == activity || (tracked instanceof Activity && ((Activity) tracked).isDestroyed())) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    public boolean isAppReady() {
        return true;
    }

    public boolean isDebugBuild() {
        return false;
    }

    public void clearCookies() {
        // Assumes a CookieManager was installed as the default handler; otherwise this cast fails.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        cookieManager.getCookieStore().removeAll();
    }

    public void markFirstLaunch() {
        firstLaunch = true;
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    public String getCookie(String path) {
        // Null when nothing matches; when several match, the last one wins.
        String cookie = null;
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        // A copy: the JVM's cookie store hands out a live view, which a response's Set-Cookie on a
        // request thread can change while this loop reads it.
        List cookies = new ArrayList(cookieManager.getCookieStore().getCookies());
        for (Object cookie1 : cookies) {
            // Slashes are removed on both sides, so "/api/" and "api" are treated as the same
            // path.
            if (((HttpCookie) cookie1).getPath().replaceAll("/", "").equals(path.replaceAll("/", ""))) {
                cookie = ((HttpCookie) cookie1).getName() + "=" + ((HttpCookie) cookie1).getValue();
            }
        }
        return cookie;

    }

    /**
     * Back to the state of a fresh start: only the current activity stays tracked, the session
     * cookies are dropped and the next main screen starts as on a first launch.
     */
    public void resetState() {
        activities.clear();
        activities.add(currentActivity);
        clearCookies();
        markFirstLaunch();
    }

    /**
     * A new server connection starts without the cookies of an earlier session.
     */
    public void prepareConnection() {
        clearCookies();
    }

    /**
     * Reference data read online is dropped, so it is read again (from the local database when
     * offline).
     */
    public void clearCache() {
        ReferenceDataCache.clearReferenceData();
    }

    /**
     * Data read from the server is kept in the local database for offline use.
     */
    public boolean isOfflineEnabled() {
        return true;
    }

    public boolean isSldEnabled() {
        return true;
    }

    public boolean isUdfEnabled() {
        return true;
    }

    /**
     * The rich (analytics based) client needs a connection; offline the plain lists are used.
     */
    public boolean isRichClient() {
        return isNetworkConnected();
    }

    public boolean isAnalyticsEnabled() {
        return isNetworkConnected();
    }

    public boolean isOnline() {
        return isNetworkConnected();
    }

    public boolean isOffline() {
        return !isNetworkConnected();
    }

    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public boolean isNetworkConnected() {
        boolean bool = false;
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as not connected.
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected())
            bool = true;
        return bool;
    }
}
