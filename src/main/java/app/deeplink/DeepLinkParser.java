package app.deeplink;

import java.util.regex.Pattern;

public abstract class DeepLinkParser {
    /**
     * Uses find, so the pattern may match anywhere in the string, not only at its start.
     */
    public static boolean isCallUrl(String deepLink) {
        String regexp = "sapb1\\:\\/\\/call\\?cmd=\\w+&key={1}\\w+";
        Pattern pattern = Pattern.compile(regexp);
        return pattern.matcher(deepLink).find();
    }

    public static boolean isEnvironmentUrl(String deepLink) {
        String regexp = "sapb1\\:\\/\\/environment";
        Pattern pattern = Pattern.compile(regexp);
        return pattern.matcher(deepLink).find();
    }

    public static String extractCmd(String deepLink) {
        int start = deepLink.indexOf("cmd=");
        // The command ends at the first ampersand in the link.
        int end = deepLink.indexOf("&");
        String cmd = deepLink.substring(start + 4, end);
        return cmd;
    }

    public static String extractKey(String deepLink) {
        int start = deepLink.indexOf("key=");
        return deepLink.substring(start + 4);
    }
}
