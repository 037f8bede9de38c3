/*
 * Checks a cold start of the app as the system would launch it. It checks the application class
 * and the launcher activity the manifest names, then the logon screen's server and port fields
 * after the splash delay. Last, it checks that declining the licence dialog finishes the activity.
 * Every step runs on Robolectric's paused main looper, so each effect is only visible after the
 * looper is idled or advanced.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.resources2.ViewIds;
import b1.mobile.android.activity.LogonActivity;

/** The app starts through its manifest and shows the first logon screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromManifestShowsSettingsAndEulaDeclineFinishes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SalesApplication);
        // The intent comes from the package manager, not from a hand-built one, so the assertion
        // below fails if the manifest stops naming LogonActivity as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LogonActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start, resume and a visible layout before the
        // delayed hand-over is run.
        ActivityController<LogonActivity> controller = Robolectric.buildActivity(LogonActivity.class, launch).setup();
        // the splash screen hands over to the settings screen after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LogonActivity activity = controller.get();

        EditText server = activity.findViewById(ViewIds.serverEditText);
        EditText port = activity.findViewById(ViewIds.portEditText);
        assertNotNull(server);
        assertNotNull(port);

        // The licence dialog is taken as the most recent alert dialog shown.
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(eula);
        assertTrue(eula.isShowing());
        // performClick returns true only when the button has a click listener attached.
        assertTrue(eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        // The dismissal and finish are posted to the looper, so it must run before isFinishing can
        // be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
