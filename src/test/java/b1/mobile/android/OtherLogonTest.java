package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.PreferenceStore;
import app.resources2.ViewIds;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseUserCompanyFragment;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.login.logonFragment.OPDomainUserLogonFragment;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.TouchMode;

/** Issue 5: the other ways to log on (domain user, demo, biometric, OIDC, silent re-authentication). */
@RunWith(RobolectricTestRunner.class)
public class OtherLogonTest extends LogonSteps {
    @org.junit.Rule public org.junit.rules.TestWatcher dbg = new org.junit.rules.TestWatcher() { protected void failed(Throwable e, org.junit.runner.Description d) { server.requestLog().forEach(System.out::println); System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); e.printStackTrace(System.out); } };

    /**
     * The app keeps its stored settings in a singleton that outlives Robolectric's application
     * between tests; on a device a new process starts with what is stored. Each test starts as a
     * fresh installation.
     */
    @Before
    public void freshInstallation() throws Exception {
        Field store = PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        LoginSession.reload();
    }

    @Test
    public void domainUserLogsOnThroughTheSld() {
        server.config().put("SSOEnabled", "true");
        LogonActivity activity = settings();
        assertNotNull(find(activity, OPDomainUserLogonFragment.class));
        enter(activity, "DEMO\\maxm", "manager123");
        choose(activity, LoginChooseUserCompanyFragment.class, 0);
        MainActivity main = home(activity);
        assertNotNull(find(main, HomeFragment.class));
        assertTrue(server.requestLog().contains("POST /sld/sld0100.svc/LogonBySystemUser\n{\"Account\":\"DEMO\\\\maxm\",\"Password\":\"manager123\"}"));
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /sld/sld0100.svc/GetSBOUserOnCompanyBySystemUser?")));
    }

    @Test
    public void expiredSessionRenewsSilentlyThroughTheSamlExchange() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        server.setSamlOnExpiredSession(true);
        server.expireMobileSessions();
        int before = server.requestLog().size();
        openMenu(main);
        waitFor("add-ons again", () -> server.requestLog().subList(before, server.requestLog().size()).stream()
                .filter(r -> r.startsWith("GET /mobileservice/AddOns")).count() == 2);
        idle();
        List<String> log = server.requestLog().subList(before, server.requestLog().size());
        assertTrue(log.stream().anyMatch(r -> r.startsWith("POST /sld/saml2/idp/sso")));
        assertTrue(log.stream().anyMatch(r -> r.startsWith("POST /mobileservice/saml2/sp/acs")));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    @Config(shadows = BiometricPromptStandIn.class)
    public void fingerprintLogsOnWithTheStoredPassword() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // what the Settings' fingerprint switch stores once the prompt has recognised the finger
        new TouchMode().setTouchable("true");

        LogonActivity logon = logOut(main);
        // the logon screen opens with the fingerprint logon
        waitFor("fingerprint screen", () -> shown(logon, ViewIds.touch_mode));
        int before = server.requestLog().size();
        logon.findViewById(ViewIds.touch_mode).performClick();
        home(logon);
        assertTrue(server.requestLog().subList(before, server.requestLog().size()).contains(
                "POST /sld/sld.svc/LogonBySBOUser\n{\"DBInstance\":\"HDB@127.0.0.1:30013\",\"CompanyDB\":\"SBODEMOUS\",\"Account\":\"manager\",\"Password\":\"manager123\"}"));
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
}
