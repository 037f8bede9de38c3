package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.mobile.util.NetworkUtils;
import app.network.ImageManager;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.activity.MenuFragment;
import b1.mobile.android.fragment.datasync.DataSyncBOListFragment;
import b1.mobile.android.fragment.login.LoginDialogFragment;
import b1.mobile.android.fragment.module.HomeFragment;
import stubs.server.StandInServer;

/**
 * Runs the stand-in server for each test and goes through the logon screens as a user does:
 * Settings with the stand-in's address, company, user and password, the menu, logout.
 */
public abstract class LogonSteps extends AppTestBase {

    StandInServer server;
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    /**
     * Activities end as on a device (the app's singletons such as Home are released in onDestroy),
     * after the answers still on their way have been delivered as in the app's process: a shared
     * object (the users, a reference list) is not left waiting for an answer in the next test.
     */
    @After
    public void stopServer() {
        waitFor("answers delivered", () -> ((java.util.Set<?>) ReflectionHelpers.getField(
                ReflectionHelpers.getField(ImageManager.getInstance(), "requestQueue"), "mCurrentRequests")).isEmpty());
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Destroys the activities that the app has finished, as the system would. */
    void endFinished() {
        for (ActivityController<?> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    // ---------------------------------------------------------------- UI steps

    /** Starts the app, accepts the EULA, enters the stand-in's address and goes Next to the logon screen. */
    LogonActivity settings() {
        LogonActivity activity = address(String.valueOf(server.port()));
        waitFor("logon screen", () -> shown(activity, ViewIds.userNameEditText));
        return activity;
    }

    /** Starts the app, accepts the EULA, enters the stand-in's host with the port and goes Next. */
    LogonActivity address(String port) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LogonActivity activity = start(LogonActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula.isShowing()) {
            eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        ((EditText) activity.findViewById(ViewIds.serverEditText)).setText("http://127.0.0.1");
        ((EditText) activity.findViewById(ViewIds.portEditText)).setText(port);
        activity.findViewById(ViewIds.nextButton).performClick();
        return activity;
    }

    /** Picks the first company, enters user and password and logs on; returns the started Home. */
    MainActivity logOn(LogonActivity activity, String user, String password) {
        pickCompany(activity);
        enter(activity, user, password);
        return home(activity);
    }

    /** Waits until the logon screen starts Home and starts it. */
    MainActivity home(LogonActivity activity) {
        waitFor("Home started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        endFinished();
        MainActivity main = start(MainActivity.class, next);
        waitFor("Home shown", () -> find(main, HomeFragment.class) != null);
        return main;
    }

    /** Menu, Logout, confirm: returns the logon screen that the app starts. */
    LogonActivity logOut(MainActivity main) {
        askToLogOut(main);
        closeAlert();
        waitFor("logon started", () -> shadowOf(main).peekNextStartedActivity() != null);
        if (NetworkUtils.isConnected()) {
            waitFor("server logout", () -> server.requestLog().contains("GET /mobileservice/SLDLogout"));
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), next.getComponent().getClassName());
        endFinished();
        LogonActivity logon = start(LogonActivity.class, next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return logon;
    }

    /** Menu, Logout: waits for the logout question. */
    void askToLogOut(MainActivity main) {
        openMenu(main);
        MenuFragment menu = find(main, MenuFragment.class);
        String logout = main.getString(StringIds.LOGOUT);
        waitFor("logout entry", () -> textView(menu.getView(), logout) != null);
        click(textView(menu.getView(), logout));
        waitFor("logout question", () -> alertShows(main.getString(StringIds.LOG_OUT_MESSAGE)));
    }

    /** The menu button of Home's action bar. */
    void openMenu(MainActivity main) {
        textView(main.getSupportActionBar().getCustomView(), main.getString(StringIds.MENU)).performClick();
        waitFor("menu", () -> find(main, MenuFragment.class) != null);
    }

    /** Opens the menu and taps the entry with the text. */
    void menuEntry(MainActivity main, String text) {
        openMenu(main);
        View menu = find(main, MenuFragment.class).getView();
        waitFor("menu entry " + text, () -> textView(menu, text) != null);
        tap(textView(menu, text));
    }

    /** Menu, Download Data: returns the view of the types to download. */
    View openDownloadData(MainActivity main) {
        menuEntry(main, "Download Data");
        waitFor("types", () -> find(main, DataSyncBOListFragment.class) != null
                && textView(find(main, DataSyncBOListFragment.class).getView(), "Items") != null);
        return find(main, DataSyncBOListFragment.class).getView();
    }

    LoginDialogFragment waitForRelogon(MainActivity main) {
        waitFor("re-logon dialog", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginDialogFragment
                && ((LoginDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog() != null);
        return (LoginDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Enters the password in the re-logon dialog and waits until it has closed. */
    void relogon(MainActivity main, LoginDialogFragment dialog, String password) {
        AlertDialog d = (AlertDialog) dialog.getDialog();
        ((EditText) d.findViewById(ViewIds.pwd)).setText(password);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("re-logon done", () -> !d.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    void pickCompany(LogonActivity activity) {
        activity.findViewById(ViewIds.chooseDBEditText).performClick();
        waitFor("company picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.picker) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.saveButton).performClick();
        idle();
    }

    void enter(LogonActivity activity, String user, String password) {
        ((EditText) activity.findViewById(ViewIds.userNameEditText)).setText(user);
        ((EditText) activity.findViewById(ViewIds.pwdEditText)).setText(password);
        activity.findViewById(ViewIds.logonButton).performClick();
    }

    // ---------------------------------------------------------------- helpers

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** True when the latest dialog shows the text. */
    static boolean alertShows(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && textView(d.getWindow().getDecorView(), text) != null;
    }

    static void closeAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The requests made since the given count, from one copy of the log (it grows while the app runs). */
    List<String> since(int before) {
        List<String> log = server.requestLog();
        return log.subList(before, log.size());
    }

    boolean requested(int before, String prefix) {
        return since(before).stream().anyMatch(r -> r.startsWith(prefix));
    }

    /** The row of the list that holds the text. */
    static View row(View root, String text) {
        View row = textView(root, text);
        while (!(row.getParent() instanceof android.widget.AbsListView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the view as a finger does: its own click, or the row of the list that holds it. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AbsListView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        idle();
    }

    /** Clicks the view or, like a touch, the nearest enclosing view that handles clicks. */
    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (Volley delivers there) until the condition holds, at most 60 s (a busy machine is slow). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
