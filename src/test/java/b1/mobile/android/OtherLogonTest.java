/*
 * Robolectric tests that take the logon screen through its routes other than the plain password
 * form, against a local test server whose request log records each call as method and path,
 * followed by a newline and the body when there is one. Each test walks LogonActivity's fragments
 * with the helpers next, choose, enter and home, then checks the log for the calls that route must
 * make. The OIDC tests need a browser: installBrowser registers one so AppAuth can open its tab,
 * browserTab takes that tab's intent, browserSignIn replays the issuer's pages over java.net.http,
 * and the test feeds AppAuth's response back with receiveResult. The freshInstallation method runs
 * around every test, so no stored logon carries over from one test to the next.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.EndSessionResponse;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import app.mobile.util.AuthStateManager;
import app.prefs.PreferenceStore;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseUserCompanyFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseDBFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseInstanceFragment;
import b1.mobile.android.fragment.login.logonFragment.DemoLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.SBOUserLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.OIDCChooseCompanyFragment;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.mbo.businesspartner.BusinessPartnerList;
import b1.mobile.android.activity.MenuFragment;
import b1.mobile.android.fragment.login.logonFragment.OPDomainUserLogonFragment;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAddObject;
import b1.mobile.mbo.gdpr.GdprManager;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.TouchMode;
import b1.sales.mobile.android.R;

/** The other ways to log on (domain user, demo, biometric, OIDC, silent re-authentication). */
@RunWith(RobolectricTestRunner.class)
public class OtherLogonTest extends LogonSteps {

    /**
     * The app keeps its stored settings and version in singletons that outlive Robolectric's
     * application between tests; on a device a new process starts with what is stored. Each test
     * starts as a fresh installation and leaves none of its logon behind for the next test class.
     */
    @Before
    @After
    public void freshInstallation() throws Exception {
        // The file is cleared with commit rather than apply so the write is finished before the
        // singleton below is dropped and rebuilt from it.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(),
                Context.MODE_PRIVATE).edit().clear().commit();
        // Reflection sets the static instance field to null, so the next PreferenceStore access
        // builds a new store instead of reusing the previous test's cached one.
        Field store = PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // This runs after the preferences are cleared and the store is dropped, so it reloads from
        // an empty installation.
        LoginSession.reload();
        VersionController.resetCurrentVersion();
        // and without the data-protection point of an earlier logon
        GdprManager.prefs = null;
    }

    @Test
    public void domainUserLogsOnThroughTheSld() {
        // With SSOEnabled the logon screen opens the domain-user form, which the next assertion
        // checks before credentials are entered.
        server.config().put("SSOEnabled", "true");
        LogonActivity activity = settings();
        assertNotNull(find(activity, OPDomainUserLogonFragment.class));
        enter(activity, "DEMO\\maxm", "manager123");
        choose(activity, LoginChooseUserCompanyFragment.class, 0);
        MainActivity main = home(activity);
        assertNotNull(find(main, HomeFragment.class));
        // The account DEMO\maxm has one backslash, which the JSON body escapes to two, and the
        // Java literal doubles each of those again to four.
        assertTrue(server.requestLog().contains("POST /sld/sld0100.svc/LogonBySystemUser\n{\"Account\":\"DEMO\\\\maxm\",\"Password\":\"manager123\"}"));
        // This call carries a query string, so it is matched by prefix rather than exactly.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /sld/sld0100.svc/GetSBOUserOnCompanyBySystemUser?")));
    }

    @Test
    public void expiredSessionRenewsSilentlyThroughTheSamlExchange() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // Unlike expireSessions in the OIDC tests, this expires only the mobile service's
        // sessions, and the server answers expired requests with the SAML round trip.
        server.setSamlOnExpiredSession(true);
        server.expireMobileSessions();
        // The log size is taken before the menu opens so since(before) sees only the requests the
        // expiry caused.
        int before = server.requestLog().size();
        openMenu(main);
        // The wait is for a second AddOns call, meaning the first was refused and then sent again
        // after the silent renewal.
        waitFor("add-ons again", () -> since(before).stream()
                .filter(r -> r.startsWith("GET /mobileservice/AddOns")).count() == 2);
        idle();
        List<String> log = since(before);
        assertTrue(log.stream().anyMatch(r -> r.startsWith("POST /sld/saml2/idp/sso")));
        assertTrue(log.stream().anyMatch(r -> r.startsWith("POST /mobileservice/saml2/sp/acs")));
        // No fragment tagged dialog means the renewal happened without the user seeing an error.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void fingerprintLogsOnWithTheStoredPassword() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // what the Settings' fingerprint switch stores once the prompt has recognised the finger
        new TouchMode().setTouchable("true");

        LogonActivity logon = logOut(main);
        // the logon screen opens with the fingerprint logon
        waitFor("fingerprint screen", () -> shown(logon, ViewIds.touch_mode));
        int before = server.requestLog().size();
        logon.findViewById(ViewIds.touch_mode).performClick();
        // This simulates the prompt recognising the finger, which lets the logon go ahead with
        // what was stored.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        home(logon);
        // The logon replays the instance, company and password saved by the earlier password
        // logon, with no fields typed.
        assertTrue(since(before).contains(
                "POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@127.0.0.1:30013\",\"CompanyDB\":\"SBODEMOUS\",\"Account\":\"manager\",\"Password\":\"manager123\"}"));
    }

    @Test
    public void oidcSignInAtTheIssuerThroughTheBrowserReachesHomeWithTheChosenCompanyAndSignsOutThere() throws Exception {
        // Position 1 in the company picker is the company whose data (SBODEMODE) the rest of the
        // test expects.
        MainActivity main = oidcLogOn(1);
        // the mobile service's session opens with the issuer's access token; each request names SBODEMODE
        assertTrue(server.bearerLog().contains("GET /mobileservice/OIDCLogin"));
        main.findViewById(R.id.layout_activity).performClick();
        waitFor("SBODEMODE's activities", () -> textView(main.getWindow().getDecorView(), "Besuch bei Berliner Buerobedarf") != null);
        main.onBackPressed();
        showsItem(main, "Buerostuhl Ergo");
        main.onBackPressed();
        // the customers come from the analytics server, whose company choice (ChooseCompany) names SBODEMODE
        main.findViewById(R.id.layout_bp).performClick();
        waitFor("SBODEMODE's customers", () -> textView(main.getWindow().getDecorView(), "Berliner Buerobedarf GmbH") != null);
        main.onBackPressed();
        waitFor("Home", () -> find(main, HomeFragment.class) != null);

        openMenu(main);
        MenuFragment menu = find(main, MenuFragment.class);
        waitFor("logout entry", () -> textView(menu.getView(), main.getString(StringIds.LOGOUT)) != null);
        click(textView(menu.getView(), main.getString(StringIds.LOGOUT)));
        waitFor("logout question", () -> alertShows(main.getString(StringIds.LOG_OUT_MESSAGE)));
        closeAlert();
        Intent started = browserTab(main);
        // AppAuth puts the serialized request in the authRequest extra, and jsonDeserialize
        // rebuilds it so its end-session URI and redirect can be used.
        EndSessionRequest request = EndSessionRequest.jsonDeserialize(started.getStringExtra("authRequest"));
        HttpClient browser = HttpClient.newBuilder().build();
        // A default HttpClient does not follow redirects, so the issuer's answer keeps its
        // Location header, which is the redirect back to the app.
        String location = browser.send(HttpRequest.newBuilder(URI.create(request.toUri().toString())).build(), HttpResponse.BodyHandlers.ofString())
                .headers().firstValue("Location").orElse("");
        assertTrue(location, location.startsWith(request.postLogoutRedirectUri.toString()));
        // The end-session response is built with the state taken from that redirect, as AppAuth
        // would do when the browser returns.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK,
                new EndSessionResponse.Builder(request).setState(Uri.parse(location).getQueryParameter("state")).build().toIntent());
        // After the sign-out result the app starts LogonActivity, which the assertion reads from
        // the started activities.
        waitFor("logon started", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requestLog().contains("GET /mobileservice/Logout"));
    }

    @Test
    public void oidcSessionRenewsWithTheRefreshTokenAfter401() throws Exception {
        MainActivity main = oidcLogOn(1);
        // Home's background loads have gone out: the app keeps at most 30 requests that had a 401
        waitFor("background loads", () -> server.requestLog().contains("GET /mobileservice/UserFieldsMD?$filter=TableName%20eq%20%27INV1%27"));
        // Unlike expireMobileSessions, this expires sessions so the next requests get a 401 that
        // only a token refresh can resolve.
        server.expireSessions();
        int before = server.requestLog().size();
        openMenu(main);
        waitFor("add-ons again", () -> since(before).stream()
                .filter(r -> r.startsWith("GET /mobileservice/AddOns")).count() == 2);
        List<String> log = since(before);
        // The renewal uses the refresh-token grant at the issuer's token endpoint before opening a
        // new OIDCLogin session.
        assertTrue(log.stream().anyMatch(r -> r.startsWith("POST /oidc/token") && r.contains("grant_type=refresh_token")));
        assertTrue(log.contains("GET /mobileservice/OIDCLogin"));
        // the request that had the 401 is sent again with the refreshed token
        assertTrue(server.bearerLog().contains("GET /mobileservice/AddOns"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        // the renewed session is still the chosen company's
        main.onBackPressed();
        // The Items list still shows a SBODEMODE item, so the renewed session did not fall back to
        // another company.
        showsItem(main, "Buerostuhl Ergo");
    }

    @Test
    public void oidcSessionThatCannotBeRenewedFailsEachRequestThatHadA401() throws Exception {
        oidcLogOn(1);
        waitFor("background loads", () -> server.requestLog().contains("GET /mobileservice/UserFieldsMD?$filter=TableName%20eq%20%27INV1%27"));
        // the sign-in holds no refresh token any more, and the session ends
        AuthStateManager states = AuthStateManager.getInstance();
        // A new AuthState built only from the issuer configuration holds no tokens, so no refresh
        // is possible.
        states.updateAuthState(new AuthState(states.getAuthState().getAuthorizationServiceConfiguration()));
        server.expireSessions();
        // The first request after the expiry gets a 401, and the test expects the failure to be
        // that 401's VolleyError.
        VolleyError first = (VolleyError) new DataLayerTest.Outcome().get(new BusinessPartnerList()).failure;
        assertEquals(401, first.networkResponse.statusCode);
        // a later 401 fails too, instead of waiting for a renewal that has already failed
        VolleyError next = (VolleyError) new DataLayerTest.Outcome().get(new BusinessPartnerList()).failure;
        assertEquals(401, next.networkResponse.statusCode);
    }

    /** Version 3.10 with an issuer: signs in as manager in the browser, picks the company at the position, returns Home. */
    MainActivity oidcLogOn(int company) throws Exception {
        // Version 3.10 together with IssuerURL is what makes the logon ask for the browser
        // sign-in, which the wait below expects.
        server.config().put("MobileServiceVersion", "3.10");
        server.config().put("IssuerURL", "https://127.0.0.1:" + server.https(0) + "/oidc");
        // The browser must be registered before next(true), since AppAuth looks for one when it
        // starts the sign-in tab.
        installBrowser();
        LogonActivity logon = next(true);
        waitFor("sign-in question", () -> alertShows(logon.getString(StringIds.OIDC_LOGIN_MSG)));
        closeAlert();
        Intent started = browserTab(logon);
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest"));

        // the browser tab: the issuer's sign-in at the SLD, then its redirect back to the app
        String location = browserSignIn(request.toUri().toString(), "manager", "manager123");
        // The final redirect must carry an authorization code for the app's redirect URI,
        // otherwise the sign-in at the SLD did not succeed.
        assertTrue(location.startsWith(request.redirectUri + "?code="));
        // The response is built from that redirect's code and state, standing in for AppAuth's own
        // redirect activity.
        shadowOf(logon).receiveResult(started, Activity.RESULT_OK,
                new AuthorizationResponse.Builder(request).fromUri(Uri.parse(location)).build().toIntent());
        choose(logon, OIDCChooseCompanyFragment.class, company);
        return home(logon);
    }

    @Test
    public void demoLogsOnToTheDemoServerWhereWritesRefuse() throws Exception {
        // the demo profile's host (demo-server.example:40000) is this machine: stubs/server/data/hosts, through
        // the JVM's jdk.net.hosts.file; its certificate is in the trust store stubs/server/data/standin.p12
        MainActivity main = home(next(false));
        // The demo switch fills in the demo profile's instance, company and account by itself,
        // with no fields typed.
        assertTrue(server.requestLog().contains("POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@demo-server.example:30013\",\"CompanyDB\":\"SBODEMOUS\",\"Account\":\"demouser\",\"Password\":\"<PASSWORD>\"}"));

        // @DemoForbidden: a new activity saved as its edit screen saves it is refused without a request
        DataAccessFactory.createProxy(DataAddObject.class).save(new b1.mobile.mbo.activity.Activity(), main.getDataAccessListener());
        waitFor("demo limitation", () -> main.getString(StringIds.DEMO_SERVER_LIMITATION).equals(ShadowToast.getTextOfLatestToast()));
        // No Activities POST reached the server, so the refusal happened in the app.
        assertTrue(server.requestLog().stream().noneMatch(r -> r.startsWith("POST /mobileservice/Activities")));
    }

    @Test
    public void sldPickersChooseInstanceAndCompanyWhenTheDemoAccountIsRefused() throws Exception {
        // the demo server's mobile service is behind the SLD, which knows no demo account
        server.config().put("LoginInformationNeedsSession", "true");
        // The server handles requests on its own threads, so the user table is changed under the
        // store's lock.
        synchronized (server.store()) {
            // Removing the demo account makes the demo logon fail, which sends the app to the
            // ordinary user logon.
            server.entities("Users").removeIf(u -> "demouser".equals(u.get("UserCode")));
        }
        LogonActivity logon = next(false);
        // The second check rules out the demo form, so the wait ends only once the plain user
        // logon is shown.
        waitFor("user logon", () -> find(logon, SBOUserLogonFragment.class) != null && !(find(logon, SBOUserLogonFragment.class) instanceof DemoLogonFragment));
        // Clicking the database field opens the instance picker, and after the instance the
        // database picker follows.
        logon.findViewById(ViewIds.chooseDBEditText).performClick();
        choose(logon, LoginChooseInstanceFragment.class, 0);
        // Position 1 in the database list is SBODEMODE, as the logged request confirms.
        choose(logon, LoginChooseDBFragment.class, 1);
        enter(logon, "manager", "manager123");
        MainActivity main = home(logon);
        assertTrue(server.requestLog().contains("POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@127.0.0.1:30013\",\"CompanyDB\":\"SBODEMODE\",\"Account\":\"manager\",\"Password\":\"manager123\"}"));
        showsItem(main, "Buerostuhl Ergo");
    }

    /** The Items tile lists the item. */
    static void showsItem(MainActivity main, String name) {
        // This opens the Items tile, then waits until a text view with the item's name appears
        // anywhere in the window.
        main.findViewById(R.id.layout_inventory).performClick();
        waitFor(name, () -> textView(main.getWindow().getDecorView(), name) != null);
    }

    /** The AppAuth page that the activity has started for its result (the browser tab), taken off the started ones. */
    static Intent browserTab(Activity activity) {
        // Intents started for a result without the authRequest extra come before AppAuth's tab, so
        // they are taken off until the tab's is first or none are left.
        waitFor("browser", () -> {
            while (shadowOf(activity).peekNextStartedActivityForResult() != null
                    && !shadowOf(activity).peekNextStartedActivityForResult().intent.hasExtra("authRequest")) {
                shadowOf(activity).getNextStartedActivityForResult();
            }
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric also records the same intent among plain started activities, so it is
        // removed there too; otherwise later waits on peekNextStartedActivity would find this tab
        // instead of the next activity.
        if (started.equals(shadowOf(activity).peekNextStartedActivity())) shadowOf(activity).getNextStartedActivity();
        return started;
    }

    /** The host's browser, which AppAuth opens the issuer's page in. */
    static void installBrowser() {
        // The resolve info answers browsable VIEW intents for http and https, which is how a
        // browser is looked up.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        // Uri.fromParts gives a bare http URI, the kind of intent a browser query matches against.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
                .addCategory(Intent.CATEGORY_BROWSABLE), browser);
        PackageInfo info = new PackageInfo();
        info.packageName = browser.activityInfo.packageName;
        // The installed package gets a signature, since browser lookups that read the package's
        // info need one.
        info.signatures = new Signature[]{new Signature("0102")};
        shadowOf(pm).installPackage(info);
    }

    /** As a browser does: opens the page, signs in at the SLD, posts the SAML forms, returns the final redirect. */
    String browserSignIn(String url, String user, String password) throws Exception {
        // The cookie manager keeps the SLD session from the logon call for the later form posts.
        HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        String page = browser.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The sign-in page's form action is the identity provider's address, and resolving an
        // absolute path against it reaches the SLD logon on the same host.
        URI idp = URI.create(formAction(page));
        browser.send(HttpRequest.newBuilder(idp.resolve("/sld/sld.svc/LogonBySBOUser")).POST(HttpRequest.BodyPublishers.ofString(
                "{\"Account\":\"" + user + "\",\"Password\":\"" + password + "\"}")).build(), HttpResponse.BodyHandlers.ofString());
        // Posting the first page's form again, now with a logged-on session, returns a page
        // holding the next form.
        String answer = post(browser, page).body();
        // Posting that second form returns the redirect to the app, whose Location is returned, or
        // an empty string when there is none.
        return post(browser, answer).headers().firstValue("Location").orElse("");
    }

    /**
     * Collects every name and value pair in the page in order, URL-encodes each value, joins them
     * with &, and posts them to the page's form action.
     */
    static HttpResponse<String> post(HttpClient browser, String page) throws Exception {
        StringBuilder form = new StringBuilder();
        // The pattern needs name before value with one space between them, allows empty values and
        // leaves names unencoded; a field name="x" value="a b" becomes x=a+b.
        Matcher m = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) form.append(form.length() == 0 ? "" : "&").append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), StandardCharsets.UTF_8));
        return browser.send(HttpRequest.newBuilder(URI.create(formAction(page))).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Returns the first action attribute in the page, failing the test with the whole page as the
     * message when there is none.
     */
    static String formAction(String page) {
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        // Action URLs are HTML-escaped, so a?x=1&amp;y=2 becomes a?x=1&y=2.
        return m.group(1).replace("&amp;", "&");
    }

    /** Starts the app, accepts the EULA, enters the stand-in's address (or the demo switch) and goes Next. */
    LogonActivity next(boolean address) {
        // The launch intent starts the app the way the home screen does, so it comes up exactly as
        // on first use.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LogonActivity activity = start(LogonActivity.class, launch);
        // Two seconds of main-looper time let the EULA dialog and other delayed start-up work
        // appear before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula.isShowing()) eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With address set, the server and port fields point at the local server; otherwise the
        // demo switch is turned on instead.
        if (address) {
            ((EditText) activity.findViewById(ViewIds.serverEditText)).setText("http://127.0.0.1");
            ((EditText) activity.findViewById(ViewIds.portEditText)).setText(String.valueOf(server.port()));
        } else {
            ((Switch) activity.findViewById(ViewIds.demoSystemSwitch)).setChecked(true);
        }
        activity.findViewById(ViewIds.nextButton).performClick();
        return activity;
    }

    /** Picks the item at the position in the logon screen's list picker and confirms it. */
    void choose(LogonActivity activity, Class<? extends LoginChooseFragment<?>> picker, int position) {
        waitFor("picker", () -> find(activity, picker) != null && find(activity, picker).getView().findViewById(ViewIds.itemListView) != null
                && ((ListView) find(activity, picker).getView().findViewById(ViewIds.itemListView)).getCount() > position);
        View view = find(activity, picker).getView();
        ListView list = view.findViewById(ViewIds.itemListView);
        shadowOf(list).performItemClick(position);
        view.findViewById(ViewIds.saveButton).performClick();
        idle();
    }
}
