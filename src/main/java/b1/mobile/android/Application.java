package b1.mobile.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b1.mobile.android.activity.BaseActivity;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared base application that tracks activities and reads the process-wide cookie store.
 */
public abstract class Application extends android.app.Application {
    public BaseActivity currentActivity;
    public boolean firstLaunch = true;
    public List activities = new ArrayList();

    /**
     * Every activity set here is kept in the list and never removed, so the same one can appear
     * more than once.
     */
    public void setCurrentActivity(BaseActivity activity) {
        this.currentActivity = activity;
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

    public String getCookieForPath(String path) {
        // Null when nothing matches; when several match, the last one wins.
        String cookie = null;
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        List cookies = cookieManager.getCookieStore().getCookies();
        for (Object cookie1 : cookies) {
            // Slashes are removed on both sides, so "/api/" and "api" are treated as the same
            // path.
            if (((HttpCookie) cookie1).getPath().replaceAll("/", "").equals(path.replaceAll("/", ""))) {
                cookie = ((HttpCookie) cookie1).getName() + "=" + ((HttpCookie) cookie1).getValue();
            }
        }
        return cookie;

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
