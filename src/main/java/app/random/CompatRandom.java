/*
 * Supplies the Kotlin default random generator. It picks a thread-local JDK-based implementation
 * when the Android SDK level is 34 or higher or cannot be read, and otherwise defers to the
 * inherited choice.
 */
package app.random;

import kotlin.random.Random;

public class CompatRandom extends kotlin.internal.PlatformImplementations {

    /**
     * Holds the SDK level, read once when this nested class is first used.
     */
    private static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; stays null when unavailable or not positive.
        static {
            Integer num;
            try {
                // get(null) reads the static field, and a value that is not an Integer is
                // discarded.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (!(obj instanceof Integer)) {
                    obj = null;
                }
                num = (Integer) obj;
            } catch (Throwable ignored) {
                num = null;
            }
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }

    private final boolean isSdkNullOrAtLeast(int version) {
        Integer num = SdkVersion.sdkInt;
        if (num == null) {
            return true;
        }
        return num.intValue() >= version;
    }

    @Override
    public Random defaultPlatformRandom() {
        // An unknown level counts as new enough, so runtimes without the Android Build class also
        // get the thread-local generator.
        if (isSdkNullOrAtLeast(34)) {
            return new kotlin.random.jdk8.PlatformThreadLocalRandom();
        }
        return super.defaultPlatformRandom();
    }
}
