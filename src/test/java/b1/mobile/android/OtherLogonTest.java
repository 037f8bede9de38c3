package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources2.ViewIds;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseUserCompanyFragment;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.login.logonFragment.OPDomainUserLogonFragment;
import b1.mobile.android.fragment.module.HomeFragment;

/** Issue 5: the other ways to log on (domain user, demo, biometric, OIDC, silent re-authentication). */
@RunWith(RobolectricTestRunner.class)
public class OtherLogonTest extends LogonSteps {
    @org.junit.Rule public org.junit.rules.TestWatcher dbg = new org.junit.rules.TestWatcher() { protected void failed(Throwable e, org.junit.runner.Description d) { server.requestLog().forEach(System.out::println); System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); } };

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
