package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.activity.MenuFragment;
import b1.mobile.android.fragment.onlinehelp.OnlineHelpFragment;

/** Issue 12: reports, dashboards, add-ons and online help against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends LogonSteps {

    @Test
    public void onlineHelpHandsTheHelpAddressToTheWebView() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        menuEntry(main, main.getString(StringIds.ONLINE_HELP_13));
        waitFor("online help", () -> find(main, OnlineHelpFragment.class) != null);
        WebView web = find(main, OnlineHelpFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("help page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://help.sap.com/viewer/0af74ef5bb1f4e70a5971646aaab7cda/1.0/en-US", shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- steps

    /** Opens the menu and taps the entry with the text. */
    void menuEntry(MainActivity main, String text) {
        openMenu(main);
        MenuFragment menu = find(main, MenuFragment.class);
        waitFor("menu entry " + text, () -> textView(menu.getView(), text) != null);
        clickRow(textView(menu.getView(), text));
    }

    /** Taps the list row that holds the view. */
    static void clickRow(View v) {
        View row = v;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        assertTrue(position >= 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }
}
