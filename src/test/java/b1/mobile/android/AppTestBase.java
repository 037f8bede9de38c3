/*
 * Makes every subclass test start and end as its own app process inside one shared JVM. Before
 * each test it resets the statics an earlier test may have changed, and after each test it drops
 * the application reference.
 */
package b1.mobile.android;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.mobile.util.AppFlags;
import b1.mobile.android.fragment.FragmentDetailCache2;

/**
 * Robolectric ends each test by calling Application.onTerminate, which no device ever calls and
 * which SalesApplication ends with System.exit: the tests drop the reference first, so the JVM
 * that runs them stays up.
 */
public abstract class AppTestBase {

    /**
     * Each test runs a new app in the same JVM, which keeps the app's statics: the test starts it
     * as a new process would (a fresh start, the detail layouts copied to the new files folder).
     */
    @Before
    public void freshProcess() {
        // Set before every test, since the static keeps whatever value an earlier test left in it.
        AppFlags.enabled = true;
        FragmentDetailCache2.copyRawResources();
        // and without the FileProvider roots of an earlier test's folders
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    @After
    public void keepJvm() {
        RuntimeEnvironment.application = null;
    }
}
