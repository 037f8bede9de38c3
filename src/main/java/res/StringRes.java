package res;

import b1.sales.mobile.android.R;

/**
 * String resource ids, the same values as R.string.
 */
public abstract class StringRes {
    public static final int CHOOSE_DEMOSERVER = R.string.CHOOSE_DEMOSERVER;
    public static final int CHOOSE_DEMOSERVER_FIRST = R.string.CHOOSE_DEMOSERVER_FIRST;
    public static final int INVALID_SERVER = R.string.INVALID_SERVER;
    public static final int NETWORK_CONNECTED = R.string.NETWORK_CONNECTED;
    public static final int NETWORK_DISCONNECTED = R.string.NETWORK_DISCONNECTED;
    public static final int NONULL_PORT = R.string.NONULL_PORT;
    public static final int NONULL_SERVER = R.string.NONULL_SERVER;
    public static final int SETTINGS = R.string.SETTINGS;
}
