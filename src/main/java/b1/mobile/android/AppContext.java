/*
 * Holds the app-wide collaborators that screens look up: factories for fragments and list items,
 * the login handler, the color scheme, layout, strings and the current Application. One instance
 * lives in the holder class. The static members reach it through getInstance, and the instance
 * setters are called on getInstance(). SalesApplication.onCreate fills these slots at startup, so
 * a getter used before that returns null or, for eulaResId, 0.
 */
package b1.mobile.android;

import android.graphics.Typeface;

import b1.mobile.android.fragment.FragmentDetailSource;
import b1.mobile.android.fragment.document.DocumentFragmentFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory;
import b1.mobile.mbo.login.LoginHandler;

import java.util.HashMap;
import java.util.Map;

public class AppContext {
    private LoginHandler loginInfo;
    private DocumentFragmentFactory documentFragments;
    private FragmentDetailSource fragments;
    private ListItemFactory commonListWidgets;
    private Application application;
    private ColorScheme colorScheme;
    private EntityDisplay entityDisplay;
    private LayoutProvider layoutProvider;
    private AppStringProvider appStrings;
    private int eulaResId;
    /**
     * False until SalesApplication sets it at startup or setEulaAccepted changes it.
     */
    private boolean eulaAccepted = false;
    private Typeface appTypeface;
    /**
     * Set only through setSessionKey; null until then.
     */
    private String sessionKey;
    private boolean initialized = false;
    private Class mainActivityClass;
    private Map extras = new HashMap();

    public static DocumentFragmentFactory getDocumentFragments() {
        return getInstance().documentFragments;
    }

    public static FragmentDetailSource getFragments() {
        return getInstance().fragments;
    }

    public static ListItemFactory getCommonListWidgets() {
        return getInstance().commonListWidgets;
    }

    /**
     * The JVM initializes the holder class on the first call, which creates the single instance
     * once without explicit locking.
     */
    public static AppContext getInstance() {
        return InstanceHolder.instance;
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static int getEulaResId() {
        return getInstance().eulaResId;
    }

    /**
     * The font is loaded from the assets on first use and then cached; this needs setApplication
     * to have run, since the asset manager comes from getApplication().
     */
    public static Typeface getTypeface() {
        if (getInstance().appTypeface == null)
            getInstance().appTypeface = Typeface.createFromAsset(getApplication().getAssets(), "font/sap.ttf");
        return getInstance().appTypeface;
    }

    public static String getSessionKey() {
        return getInstance().sessionKey;
    }

    public static LoginHandler getLoginInfo() {
        return getInstance().loginInfo;
    }

    public static boolean isEulaAccepted() {
        return getInstance().eulaAccepted;
    }

    /**
     * Static, like the other EULA and session members, unlike the instance setters below.
     */
    public static void setEulaAccepted(boolean eulaAccepted) {
        getInstance().eulaAccepted = eulaAccepted;
    }

    public static void setEulaResId(int eulaResId) {
        getInstance().eulaResId = eulaResId;
    }

    public static void setSessionKey(String sessionKey) {
        getInstance().sessionKey = sessionKey;
    }

    /**
     * The login handler is replaced as a whole; SalesApplication installs a SalesLoginHandler at
     * startup.
     */
    public void setLoginInfo(LoginHandler value) {
        this.loginInfo = value;
    }

    public void setAppStrings(AppStringProvider appStrings) {
        this.appStrings = appStrings;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public EntityDisplay getEntityDisplay() {
        return entityDisplay;
    }

    public LayoutProvider getLayoutProvider() {
        return layoutProvider;
    }

    /**
     * The activity class that SalesApplication sets, MainActivity; null before onCreate runs.
     */
    public Class getMainActivityClass() {
        return mainActivityClass;
    }

    public AppStringProvider getAppStrings() {
        return appStrings;
    }

    public void setDocumentFragments(DocumentFragmentFactory documentFragments) {
        this.documentFragments = documentFragments;
    }

    public void setFragments(FragmentDetailSource fragments) {
        this.fragments = fragments;
    }

    public void setCommonListWidgets(ListItemFactory commonListWidgets) {
        this.commonListWidgets = commonListWidgets;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setEntityDisplay(EntityDisplay entityDisplay) {
        this.entityDisplay = entityDisplay;
    }

    public void setLayoutProvider(LayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }

    public void setMainActivityClass(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    private static abstract class InstanceHolder {

        private final static AppContext instance = new AppContext();

    }

}
