package app.mobile.util;

import android.content.Intent;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.mbo.gdpr.GdprManager;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.BroadcastHelper;
import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;

public abstract class LogonHelper {

    /**
     * Perform the activity restart triggered by the successful logon. The new activity is always the main activity of the application.
     */
    protected static void restartMainActivity() {
        // Assumes a current activity exists; the new main activity is started before the old one
        // finishes.
        final BaseActivity container = AppContext.getApplication().currentActivity;

        Intent i = new Intent();
        i.setClass(container, AppContext.getInstance().getMainActivityClass());
        container.startActivity(i);
        container.finish();
    }

    /**
     * Perform the logon success logic. This logic handles updating the stored session and settings,
     * then initiates the UI refresh through the main activity.
     */
    public static void handleLogonSuccess() {
        // Send the local broadcast so any registered receivers of LOCAL_BROADCAST_LOGON knows of the logon success.
        Intent intent = new Intent("LOCAL_BROADCAST_LOGON");
        // The return value is unused; the call only makes sure the AppContext instance exists
        // before getApplication is used.
        BroadcastHelper.getInstance(AppContext.getApplication()).sendBroadcast(intent);

        // Take the version reported by the mobile service when no version is set or in demo mode
        if (VersionController.isVersionUnset() || LoginSession.isDemoMode()) {
            // Throws NumberFormatException if the service reports a version string that is not
            // numeric.
            VersionController.setCurrentVersion(Float.parseFloat(Connect.getInstance().currentMobileServiceVersion));
        }

        // Save logon session
        LoginSession.setOffline(true);
        // The session is saved with the offline flag set and then reloaded, so later reads see the
        // stored state.
        LoginSession.save();
        LoginSession.reload();

        // Store whether this is an OP logon
        PreferenceStore.getInstance().putString("OP", "" + LoginInformation.getInstance().isOPLogin());

        // reset not first time setting to false
        PreferenceStore.getInstance().putString("noSettingsBefore", "false");
        // reset offline failure
        AccountPreferences.getInstance().putString(
                "OFFLINE_LOGON_FAIL_COUNT",
                String.valueOf(0));

        // Copies the OIDC flag only after the version may have been updated above.
        AppSettings.getInstance().setOidcEnabled(VersionController.isOidcEnabled());

        // Check GDPR
        GdprManager.checkGdpr();

        // Since the logon state is updated, restart the main activity
        restartMainActivity();
    }
}
