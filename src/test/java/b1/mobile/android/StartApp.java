/*
 * Runs the app under Robolectric and prints its screen. start() either logs on through the
 * inherited LogonSteps helpers or launches the launcher activity. In both cases it lets the main
 * looper run, then hands the window's root view to print(). print() walks the view tree
 * depth-first and writes every visible text.
 */
package b1.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.activity.MainActivity;

/**
 * The README's start: starts the stand-in server, runs the app in Robolectric from its manifest
 * (the launcher activity of AndroidManifest.xml) and prints the visible texts of the screen it
 * shows. With -Dstart.user and -Dstart.password it logs on through the logon screens (Settings:
 * the stand-in's address, the first company) and prints Home. Not a test: surefire runs it only
 * when named, `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends LogonSteps {

    @Test
    public void start() {
        System.out.println("Stand-in server: " + server.url());
        String user = System.getProperty("start.user");
        // With start.user set, the password falls back to an empty string. The early return skips
        // both the launcher start and the dialog check.
        if (user != null) {
            MainActivity main = logOn(settings(), user, System.getProperty("start.password", ""));
            // Runs the main-thread tasks due within the next two seconds of looper time, so work
            // the screen posts after it is created shows up before its texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print("Screen: " + main.getClass().getSimpleName(), main.getWindow().getDecorView());
            return;
        }
        // The package manager builds the intent for the activity the manifest marks as launcher,
        // so the app starts the way a device launcher would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LogonActivity activity = start(LogonActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print("Screen: " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        // getLatestDialog gives the most recently created dialog, or null when there is none. A
        // dialog that was created but is no longer showing is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
        }
    }

    static void print(String title, View root) {
        System.out.println("==== " + title);
        printTexts(root, "  ");
    }

    private static void printTexts(View view, String indent) {
        // An INVISIBLE or GONE view ends the walk for its whole subtree, so the texts of hidden
        // children are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty field shows its hint in brackets instead. For example, an empty EditText
            // with hint "User" prints as "  field: [User]".
            if (shown.isEmpty() && text instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "field: " : "") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in depth-first order
                // rather than an indented tree.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
