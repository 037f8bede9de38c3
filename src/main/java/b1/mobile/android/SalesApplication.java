/*
 * Sales app process object. At creation it records itself, fills AppContext with the sales
 * implementations, installs an accept-all cookie manager, tags the HTTP user agent, listens for
 * locale changes and loads the SQLCipher native library. On termination it unregisters the
 * receiver, empties the temp directory, finishes every tracked activity, drops cookies and ends
 * the process.
 */
package b1.mobile.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.FragmentDetailCache2;
import b1.mobile.android.fragment.document.DefaultDocumentFragmentFactory;
import app.mobile.android.widget.SalesListItemFactory;
import app.mobile.util.AppFlags;
import app.mobile.util.DateUtils;
import app.mobile.util.FileUtils;
import app.mobile.util.ReferenceDataCache;
import b1.sales.mobile.android.R;
import login.SalesLoginHandler;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

public class SalesApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the process has created the application.
     */
    private static SalesApplication instance;

    public static SalesApplication getInstance() {
        return instance;
    }

    private boolean localeChanged = false;
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A locale change raises AppFlags.enabled and rebuilds the local date format.
            AppFlags.enabled = true;
            DateUtils.refreshLocalDateFormat();
        }

    };

    @Override
    public void markFirstLaunch() {
        super.markFirstLaunch();
        // Besides the base flag, a first-launch reset here also drops cached reference data, so
        // resetState, which calls markFirstLaunch, clears that data too.
        ReferenceDataCache.clearReferenceData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Initialize AppContext
        AppContext.getInstance().setApplication(this);
        AppContext.getInstance().setMainActivityClass(MainActivity.class);
        AppContext.getInstance().setEntityDisplay(SalesDetailConfig.getInstance());
        AppContext.getInstance().setLayoutProvider(MainLayoutProvider.getInstance());
        AppContext.getInstance().setAppStrings(SalesAppStrings.getInstance());
        AppContext.getInstance().setColorScheme(SalesColorScheme.getInstance());

        AppContext.setEulaResId(R.raw.eula);
        AppContext.setEulaAccepted(VersionController.isBpSeriesManualSupported());
        AppContext.getInstance().setCommonListWidgets(SalesListItemFactory.getInstance());
        AppContext.getInstance().setDocumentFragments(DefaultDocumentFragmentFactory.getInstance());
        AppContext.getInstance().setFragments(FragmentDetailCache2.getInstance());
        AppContext.getInstance().setLoginInfo(new SalesLoginHandler());

        // Default cookie manager accepting all cookies
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Must be installed before clearCookies or getCookie run, since both cast the
        // default handler to CookieManager.
        CookieHandler.setDefault(cookieManager);

        // The token is appended after a space to the existing agent, so an agent X becomes "X
        // b1mobile".
        String ua = System.getProperty("http.agent", "");
        if (-1 == ua.indexOf("B1Mobile")) {
            System.setProperty("http.agent", String.format("%s %s", ua, "b1mobile"));
        }
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // Loads the native SQLCipher library, which must be in memory before any call reaches its
        // JNI methods.
        System.loadLibrary("sqlcipher");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(localeReceiver);
        FileUtils.clearDirectory(FileUtils.getTempDirPath());
        // These are the activities the base class tracked through setCurrentActivity; each one is
        // finished before the process exits.
        for (Object activity : activities) {
            ((Activity) activity).finish();
        }
        clearCookies();
        System.exit(0);
    }

}
