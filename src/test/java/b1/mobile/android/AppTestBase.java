package b1.mobile.android;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric ends each test by calling Application.onTerminate, which no device ever calls and
 * which SalesApplication ends with System.exit: the tests drop the reference first, so the JVM
 * that runs them stays up.
 */
public abstract class AppTestBase {

    @After
    public void keepJvm() {
        RuntimeEnvironment.application = null;
    }
}
