/*
 * Each test drives the logon and main screens under Robolectric with helpers inherited from
 * LogonSteps: settings() opens the logon screen, logOn and logOut move between it and
 * MainActivity, and idle or waitFor let queued work and server replies arrive before any
 * assertion. Results are read from toasts, alert dialogs, shown views and the server's request
 * log. Where a test checks the requests made by one step, it first records the log's size and then
 * looks only at later entries. The list started holds activity controllers, and its last element
 * is taken as the current screen.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.activity.MenuFragment;
import b1.mobile.android.fragment.login.LoginDialogFragment;
import b1.mobile.android.fragment.module.HomeFragment;

/** Company-user logon through the logon screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LogonTest extends LogonSteps {

    @Test
    public void aPortBeyondTheNumberRangeIsAskedForAgain() {
        // 99999999999 is above 2147483647, the largest int, so the port cannot be read as a
        // number; the test expects the NONULL_PORT toast and the port box shown again rather than
        // a connection attempt.
        LogonActivity activity = address("99999999999");
        idle();
        assertEquals(activity.getString(StringIds.NONULL_PORT), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, ViewIds.portEditText));
    }

    @Test
    public void logonAsCompanyUserReachesHomeAndLogoutReturnsToLogon() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        assertNotNull(find(main, HomeFragment.class));

        LogonActivity logon = logOut(main);
        // Logging out must send both the Logout and the SLDLogout request; the whole log is
        // searched, so their order is not checked.
        assertTrue(server.requestLog().contains("GET /mobileservice/Logout"));
        assertTrue(server.requestLog().contains("GET /mobileservice/SLDLogout"));
        // the saved settings lead straight to the company-user logon screen
        waitFor("logon screen", () -> shown(logon, ViewIds.userNameEditText));
        assertEquals("manager", ((EditText) logon.findViewById(ViewIds.userNameEditText)).getText().toString());
    }

    @Test
    public void turningTheDeviceKeepsTheScreenAndItsQuestion() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        askToLogOut(main);
        ActivityController<?> screen = started.get(started.size() - 1);
        // "+land" adds landscape to the current qualifiers rather than replacing them, and
        // configurationChange hands the resulting configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        idle();
        // Getting back the same instance shows the activity was not recreated; the question must
        // still show and no activity may have started, so the rotation neither answered nor
        // dropped it.
        assertSame(main, screen.get());
        assertTrue(alertShows(main.getString(StringIds.LOG_OUT_MESSAGE)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndUnlicensedUserStayAtLogon() {
        LogonActivity activity = settings();
        pickCompany(activity);
        enter(activity, "manager", "wrong");
        String wrong = activity.getString(StringIds.WRONG_PASSWORD);
        waitFor("wrong password message", () -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(activity, ViewIds.logonButton));

        // The same screen is reused for a second user, whose logon fails on the licence type and
        // is reported in an alert rather than a toast; the alert is closed before checking that
        // the logon screen was not left.
        enter(activity, "nlee", "lee123");
        String licence = activity.getString(StringIds.INVALID_LISENCE_TYPE);
        waitFor("licence error", () -> alertShows(licence));
        closeAlert();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(activity, ViewIds.logonButton));
    }

    @Test
    public void expiredSessionAsksForThePasswordAgainOnceForSeveral401s() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        server.expireSessions();
        int sent = server.requestLog().size();
        // Home's refresh sends its activities and counts at once
        HomeTest.pull(find(main, HomeFragment.class).getView().findViewById(ViewIds.swipe_refresh_layout));
        LoginDialogFragment dialog = waitForRelogon(main);
        // Idling for 1.5 seconds gives the other refused requests time to come back, so the later
        // checks see every 401 and not just the first.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) idle();
        // More than one request went out after expiry, yet exactly one shown dialog holds the pwd
        // box: several 401s lead to a single password prompt.
        assertTrue(server.requestLog().size() - sent > 1);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(ViewIds.pwd) != null).count());
        int before = server.requestLog().size();
        relogon(main, dialog, "manager123");
        assertTrue(since(before).contains(
                "POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@127.0.0.1:30013\",\"CompanyDB\":\"SBODEMOUS\",\"Account\":\"manager\",\"Password\":\"manager123\"}"));
        openMenu(main);
    }

    @Test
    public void backAfterHalfAnHourAwayAsksForThePasswordAgain() throws Exception {
        MainActivity main = logOn(settings(), "manager", "manager123");
        ActivityController<?> controller = started.get(started.size() - 1);
        controller.pause().stop();
        // the clock cannot be moved: the stop is put 31 minutes back instead
        java.lang.reflect.Field stopped = BaseMainActivity.class.getDeclaredField("stoppedTimeMillis");
        stopped.setAccessible(true);
        // 31 * 60 * 1000 is 1,860,000 ms; subtracting it makes the restart see 31 minutes since
        // the stop, beyond the half hour after which the test expects a password prompt.
        stopped.setLong(main, stopped.getLong(main) - 31 * 60 * 1000);
        controller.restart().start().resume();
        LoginDialogFragment dialog = waitForRelogon(main);
        int before = server.requestLog().size();
        relogon(main, dialog, "manager123");
        waitFor("logon with the password", () -> since(before).contains(
                "POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@127.0.0.1:30013\",\"CompanyDB\":\"SBODEMOUS\",\"Account\":\"manager\",\"Password\":\"manager123\"}"));
    }

    @Test
    public void offlineLogonWithStoredCredentialsLocksAfterFiveFailures() {
        LogonActivity logon = logOut(logOn(settings(), "manager", "manager123"));
        waitFor("logon screen", () -> shown(logon, ViewIds.userNameEditText));
        setNetwork(false);

        enter(logon, "manager", "wrong");
        // The first wrong offline password reports 4 attempts left, so five failures are allowed
        // in all; each alert is closed before the next entry.
        waitFor("4 attempts left", () -> alertShows(String.format(logon.getString(StringIds.OFFLINE_INVALID_PASSWORD_S), 4)));
        closeAlert();
        enter(logon, "manager", "manager123");
        idle();
        Intent next = shadowOf(logon).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        endFinished();

        // Robolectric only records the started intent, so MainActivity is started here from the
        // captured one before logging out again.
        LogonActivity again = logOut(start(MainActivity.class, next));
        waitFor("logon screen", () -> shown(again, ViewIds.userNameEditText));
        // Five wrong passwords, i from 1 to 5, each wait for an alert and close it; after these
        // even the right password is refused with OFFLINE_BLOCKED and nothing starts.
        for (int i = 1; i <= 5; i++) {
            enter(again, "manager", "wrong" + i);
            waitFor("failure " + i, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            closeAlert();
        }
        enter(again, "manager", "manager123");
        waitFor("locked", () -> alertShows(again.getString(StringIds.OFFLINE_BLOCKED)));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backTwiceAtHomeExits() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The replacement security manager allows every permission check so the rest of the test
        // keeps working, and turns System.exit into a SecurityException carrying the status, so
        // the second back can be observed without ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second back did not exit");
        } catch (SecurityException e) {
            // Exit status 0 is expected; finally puts the previous security manager back even when
            // an assertion fails.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
