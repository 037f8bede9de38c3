/*
 * Robolectric tests that drive the activity screens the way a user would and check both what the
 * screens show and what the server recorded. Each test logs on, finds views by the text they show,
 * clicks them, and then asserts on `server.entities`/`server.entity` or on requests logged after a
 * saved `requestLog().size()`. The shared field `main` is set by `openActivities`, `logOn` or
 * `home`, so every helper that reads `main` needs one of these to run first. The tap, menu, button
 * and text-box helpers walk the view tree depth-first and act on the first view that matches.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.Inventory.ItemViewPagerFragment;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.activity.ActivityHandledByListFragment;
import b1.mobile.android.fragment.activity.ActivityHandledByListViewPagerFragment;
import b1.mobile.android.fragment.activity.B1ActivityDetailFragment;
import b1.mobile.android.fragment.activity.B1ActivityEditFragment;
import b1.mobile.android.fragment.activity.CheckInGroupListFragment;
import b1.mobile.android.fragment.activity.CheckInGroupMapFragment;
import b1.mobile.android.fragment.activity.CheckInListFragment;
import b1.mobile.android.fragment.document.DocumentSelectionListPagerFragment;
import b1.mobile.android.fragment.opportunity.OpportunityAddFragment;
import b1.mobile.android.fragment.activity.DisplayAddressDetailFragment;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.opportunity.OpportunityDetailFragment;
import b1.mobile.android.fragment.common.SearchFragment;
import b1.sales.mobile.android.R;

/** The activity module from Home's Activities tile against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", // tall enough that lists lay out all their rows
        shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, MapStandIn.PlacesStandIn.class})
public class ActivitiesTest extends LogonSteps {

    // The Home activity under test; null until a test logs on, so `menuItem`, `pick`, `more`,
    // `visible` and the `openDetail` overloads cannot run before then.
    MainActivity main;

    /** Logs on and opens Home's Activities tile: the current month's list. */
    ActivityListFragment openActivities() {
        // Home can start before its tiles are laid out, so the wait for the tile comes before the
        // click.
        main = logOn(settings(), "manager", "manager123");
        waitFor("tile", () -> main.findViewById(R.id.layout_activity) != null);
        main.findViewById(R.id.layout_activity).performClick();
        waitFor("activity list", () -> find(main, ActivityListFragment.class) != null);
        ActivityListFragment list = find(main, ActivityListFragment.class);
        try {
            // Waiting for a known row of the current month means the list has loaded, not just
            // been created.
            waitFor("today's activity", () -> textView(list.getView(), "Product demo of Notebook Pro") != null);
        } catch (AssertionError e) {
            // On a timeout the failure carries the list's shown texts, its loading flag and the
            // request log, with the first error kept as the cause.
            throw new AssertionError(texts(list.getView()) + " " + list.isLoading() + " " + server.requestLog(), e);
        }
        return list;
    }

    @Test
    public void activitiesOpenedWhileHomeStillReadsTheUsersAreListed() {
        // This test builds the logon by hand instead of calling `logOn`, so it can hold the
        // server's lock before Home starts asking for data.
        b1.mobile.android.activity.LogonActivity logon = settings();
        pickCompany(logon);
        enter(logon, "manager", "manager123");
        waitFor("Home started", () -> shadowOf(logon).peekNextStartedActivity() != null);
        // the stand-in (one request at a time, each under its lock) answers nothing until Home and then the
        // Activities screen have asked for the users
        synchronized (server) {
            // `home` and the tile click both run while the lock is held, so Home's user request
            // and the Activities screen's user request are both waiting when the block ends.
            main = home(logon);
            main.findViewById(R.id.layout_activity).performClick();
            // `idle` runs the main looper here so the click's screen change is committed before
            // the lock is released.
            idle();
        }
        // After the block the server can answer. The list has to show today's row even though both
        // screens asked for the users at the same moment.
        waitFor("today's activity", () -> find(main, ActivityListFragment.class) != null
                && textView(find(main, ActivityListFragment.class).getView(), "Product demo of Notebook Pro") != null);
    }

    /** Clicks the action-bar entry with the given title (shown as text or as an icon's description). */
    void menuItem(String title) {
        // Action-bar entries appear only once the shown screen has built its menu, so the click
        // waits for the entry first.
        waitFor("menu entry " + title, () -> menuView(main.getWindow().getDecorView(), title) != null);
        menuView(main.getWindow().getDecorView(), title).performClick();
        idle();
    }

    // This is a pre-order search. A view matches only if it is shown, has a click listener, and
    // the title equals either its content description or, for a TextView, its text. A child is
    // searched only after its parent fails to match, and the first match in child order wins. It
    // returns null when nothing matches.
    static View menuView(View root, String title) {
        if (root.isShown() && root.hasOnClickListeners() && (title.contentEquals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && title.contentEquals(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = menuView(((ViewGroup) root).getChildAt(i), title);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row or view showing the text, as a touch does: a list row by its list, else the nearest clickable view. */
    static void tap(View root, String text) {
        // `tap` climbs from the view showing the text until it reaches a view with a click
        // listener or a view whose parent is an AdapterView.
        View v = textView(root, text);
        assertNotNull("no view shows " + text, v);
        while (v.getParent() instanceof View && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // A row in a list usually has no click listener of its own. In that case the list's item
        // click is fired with the row's position and id, as a real touch would do. For example, a
        // label inside a ListView row climbs to the row, and then `performItemClick` gets that
        // row's position.
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // Running the looper lets the click's handlers and any screen change finish before the
        // caller looks at the screen.
        idle();
    }

    static void dump(View root, StringBuilder sb) {
        // Each shown TextView adds its text in brackets in pre-order, for example
        // "[Title][Subtitle]". Hidden views are skipped but their children are still walked.
        if (root instanceof TextView && root.isShown()) sb.append('[').append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) dump(((ViewGroup) root).getChildAt(i), sb);
    }

    // The joined shown text of a view tree, used only to make failure messages readable.
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, sb);
        return sb.toString();
    }

    /** Opens today's first activity from the list: its detail. */
    B1ActivityDetailFragment openDetail(ActivityListFragment list) {
        tap(list.getView(), "Product demo of Notebook Pro");
        try {
            // The detail counts as loaded only when it shows the activity's partner, not when the
            // fragment is first attached.
            waitFor("detail", () -> find(main, B1ActivityDetailFragment.class) != null
                    && textView(find(main, B1ActivityDetailFragment.class).getView(), "Acme Corporation") != null);
        } catch (AssertionError e) {
            // The failure message lists the visible screens, every shown text in the window, and
            // the request log from three entries before its end.
            throw new AssertionError(visible() + texts(main.getWindow().getDecorView()) + since(server.requestLog().size() - 3), e);
        }
        return find(main, B1ActivityDetailFragment.class);
    }

    /** Taps the row and waits for the screen it opens, then goes back. */
    <T extends Fragment> T visit(View root, String row, Class<T> screen, String shows) {
        tap(root, row);
        // A null `shows` skips the text check, so the screen only has to exist.
        waitFor(screen.getSimpleName(), () -> find(main, screen) != null && (shows == null || textView(find(main, screen).getView(), shows) != null));
        T shown = find(main, screen);
        // The test goes back and waits for the opened screen to leave, so the next tap hits the
        // detail and not the screen that is closing.
        main.onBackPressed();
        waitFor("back", () -> find(main, screen) == null);
        // The returned fragment has already been removed from the screen; callers may read its
        // state but not its view.
        return shown;
    }

    @Test
    public void viewActivityAndItsLinksThenBrowseOffline() {
        ActivityListFragment list = openActivities();
        B1ActivityDetailFragment detail = openDetail(list);
        View rows = detail.getView();
        // Each string must appear somewhere in the detail: type, kind, subject, handler, contact,
        // address, remarks and linked opportunity.
        for (String shown : new String[]{"Activity Meeting", "Customer Visit", "Product demo", "Max Manager", "Peter Parker",
                "100 Main Street San Jose CA US", "Bring two demo units.", "Sales Opportunity #1"}) {
            assertNotNull(shown, textView(rows, shown));
        }
        visit(rows, "100 Main Street San Jose CA US", DisplayAddressDetailFragment.class, "San Jose");
        visit(detail.getView(), "Peter Parker", ContactInfoFragment.class, "peter.parker@acme.example");
        visit(detail.getView(), "Sales Opportunity #1", OpportunityDetailFragment.class, "Acme Corporation");
        visit(detail.getView(), main.getString(R.string.ATTACHMENTS), AttachmentListFragment.class, null);
        // with no document linked, tapping the related document opens nothing
        detail.getView().findViewById(R.id.relatedDocumentLayout).performClick();
        idle();
        // No document is linked, so the detail must still be the visible screen after the click.
        assertTrue(detail.isVisible());
        main.onBackPressed();
        // The wait for the list again ensures the back press reached the month list before the
        // network is turned off.
        waitFor("list", () -> find(main, ActivityListFragment.class) != null);

        // offline the month comes from the device's database, where viewing stored the activity
        setNetwork(false);
        // Going to the next month and back makes the list reload the current month while offline.
        main.findViewById(R.id.next).performClick();
        // The previous-month click waits for this load to finish, so the two offline loads never
        // overlap.
        waitFor("offline next month", () -> !list.isLoading());
        main.findViewById(R.id.previous).performClick();
        waitFor("offline list", () -> !list.isLoading() && textView(list.getView(), "Product demo of Notebook Pro") != null);
    }

    @Test
    public void createFromTheListPostsTheActivity() {
        ActivityListFragment list = openActivities();
        // the search button and the chosen type's check mark are shown with a size of their own
        android.graphics.Rect icon = ((TextView) menuView(main.getWindow().getDecorView(), main.getString(R.string.SEARCH))).getCompoundDrawables()[0].getBounds();
        assertTrue(icon.width() > 0 && icon.height() > 0);
        menuItem(main.getString(R.string.COMMON_ADD));
        waitFor("form", () -> find(main, B1ActivityEditFragment.class) != null);
        B1ActivityEditFragment form = find(main, B1ActivityEditFragment.class);
        idle();
        // The type row shows its current value, so it is found by that text and the new value is
        // chosen on the screen it opens.
        pick(form, "Phone Call", "Activity Meeting");
        tap(form.getView(), "General");
        // `!form.isVisible()` makes sure the choice text is found on the chooser and not on the
        // form underneath.
        waitFor("types", () -> !form.isVisible() && textView(main.getWindow().getDecorView(), "Customer Visit") != null);
        View row = row(main.getWindow().getDecorView(), "General");
        View mark = row.findViewById(R.id.imageItem);
        // The mark next to the current type must be shown and laid out with a non-zero size.
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        tap(main.getWindow().getDecorView(), "Customer Visit");
        waitFor("form again", () -> form.isVisible());
        pick(form, main.getString(R.string.SUBJECT), "Product demo");
        // The partner row shows the "none" text until a partner is picked.
        pick(form, main.getString(R.string.COMMON_NONE), "Acme Corporation");
        // Picking the partner fills in its contact, so the test waits for that contact before
        // typing.
        waitFor("contact", () -> textView(form.getView(), "Peter Parker") != null);
        type(form, main.getString(R.string.REMARKS), "Demo for the new branch");
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_CREATE));
        // Creating returns to the month list. The entity is read only after the list has finished
        // reloading.
        waitFor("saved", () -> find(main, ActivityListFragment.class) != null && !list.isLoading());
        // New entities are appended, so the last one in the set is the activity just posted.
        Map<String, Object> made = server.entities("Activities").get(server.entities("Activities").size() - 1);
        assertEquals("cn_Meeting", made.get("Activity"));
        assertEquals("C10001", made.get("CardCode"));
        assertEquals("Demo for the new branch", made.get("Details"));
        // The chosen type, subject and contact are posted as numeric codes, each expected to equal
        // 1 here.
        assertEquals(1L, ((Number) made.get("ActivityType")).longValue());
        assertEquals(1L, ((Number) made.get("Subject")).longValue());
        assertEquals(1L, ((Number) made.get("ContactPersonCode")).longValue());
        // `LocalDate.toString` is ISO yyyy-MM-dd, ten characters long, so only the date part of
        // StartDate is compared and any time part is ignored.
        assertEquals(LocalDate.now().toString(), String.valueOf(made.get("StartDate")).substring(0, 10)); // the list's date template starts now
        // The new row must also appear in the reloaded list, found by its remarks.
        waitFor("listed", () -> textView(list.getView(), "Demo for the new branch") != null);
    }

    /** Types into the inline text box of the form's row with the given title. */
    void type(Fragment form, String row, String text) {
        // The row title is found by its text, and the box sits somewhere inside the same list row.
        View v = textView(form.getView(), row);
        assertNotNull(row, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        EditText box = editText(v);
        assertNotNull("no text box in " + row, box);
        // The box takes focus before the text is set, as a user's typing would do.
        box.requestFocus();
        box.setText(text);
        // Running the looper lets the form react to the new text before the next step.
        idle();
    }

    static EditText editText(View root) {
        // This returns the first EditText in pre-order, the root included, or null if there is
        // none.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText t = editText(((ViewGroup) root).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps a row of the form, picks the choice on the screen it opens and waits for the form again. */
    void pick(Fragment form, String row, String choice) {
        tap(form.getView(), row);
        // The form must be hidden first, so that a value the form itself shows cannot be mistaken
        // for the choice.
        waitFor("choice " + choice, () -> !form.isVisible() && textView(main.getWindow().getDecorView(), choice) != null);
        tap(main.getWindow().getDecorView(), choice);
        // Picking closes the chooser, and the helper returns only once the form is back in view.
        waitFor("form again", () -> form.isVisible());
    }

    String visible() {
        StringBuilder sb = new StringBuilder();
        // Only fragments that are visible right now are named, separated by spaces, for failure
        // messages.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) sb.append(f.getClass().getSimpleName()).append(' ');
        return sb.toString();
    }

    /** The detail's More entry, then the action with the id in its dialog. */
    void more(int action) {
        menuItem(main.getString(R.string.more));
        // `getLatestDialog` is the most recently created dialog. The wait needs it showing and
        // holding the action's view before the click.
        waitFor("more actions", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(action) != null);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
    }

    @Test
    public void editPatchesTheActivity() {
        ActivityListFragment list = openActivities();
        openDetail(list);
        menuItem(main.getString(R.string.COMMON_EDIT));
        waitFor("form", () -> find(main, B1ActivityEditFragment.class) != null);
        B1ActivityEditFragment form = find(main, B1ActivityEditFragment.class);
        // The priority row shows its current value, and the new value replaces it.
        pick(form, "Priority High", "Priority Low");
        type(form, main.getString(R.string.REMARKS), "Product demo, moved to the lab");
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_SAVE));
        waitFor("saved", () -> find(main, B1ActivityDetailFragment.class) != null
                && textView(find(main, B1ActivityDetailFragment.class).getView(), "Product demo, moved to the lab") != null);
        // The save must send a PATCH for key 1 after the counted point. The assertion message
        // prints those requests if none match.
        assertTrue(since(before).toString(), since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        // The stored entity shows the changed fields and also keeps the partner the edit did not
        // touch.
        Map<String, Object> a = server.entity("Activities", 1L);
        assertEquals("Product demo, moved to the lab", a.get("Details"));
        assertEquals("pr_Low", a.get("Priority"));
        assertEquals("C10001", a.get("CardCode"));
    }

    @Test
    public void closeSendsClosedAndLeavesTheDetail() {
        ActivityListFragment list = openActivities();
        openDetail(list);
        more(R.id.close);
        waitFor("close question", () -> alertShows(main.getString(R.string.ACTIVITY_CLOSE_MESSAGE)));
        int before = server.requestLog().size();
        // The close only happens after the question is answered, so `before` is counted just ahead
        // of the answer.
        closeAlert();
        // Closing leaves the detail and goes back to the list, whose reload must finish before the
        // checks run.
        waitFor("list again", () -> find(main, ActivityListFragment.class) != null && !list.isLoading());
        assertTrue(since(before).toString(), since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        assertEquals("tYES", server.entity("Activities", 1L).get("Closed"));
    }

    @Test
    public void followUpCreatesAContinuation() {
        ActivityListFragment list = openActivities();
        openDetail(list);
        more(R.id.followUp);
        waitFor("form", () -> find(main, B1ActivityEditFragment.class) != null);
        B1ActivityEditFragment form = find(main, B1ActivityEditFragment.class);
        // The follow-up form is prefilled with the partner of the activity it continues.
        assertNotNull(textView(form.getView(), "Acme Corporation"));
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_CREATE));
        // The test waits for a POST after the counted point and for the new activity's detail.
        waitFor("saved", () -> since(before).stream().anyMatch(r -> r.startsWith("POST /mobileservice/Activities"))
                && find(main, B1ActivityDetailFragment.class) != null);
        Map<String, Object> made = server.entities("Activities").get(server.entities("Activities").size() - 1);
        // PreviousActivity points back to activity 1, and the partner, contact and priority are
        // carried over from it.
        assertEquals(1L, ((Number) made.get("PreviousActivity")).longValue());
        assertEquals("C10001", made.get("CardCode"));
        assertEquals(1L, ((Number) made.get("ContactPersonCode")).longValue());
        assertEquals("pr_High", made.get("Priority"));
        // The new remarks end with a separator line followed by the earlier activity's remarks.
        assertTrue(String.valueOf(made.get("Details")), String.valueOf(made.get("Details")).endsWith("------ Product demo of Notebook Pro"));
    }

    /** Taps the check button of the list row showing the text. */
    static void check(View root, String text) {
        View v = textView(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        v.findViewById(R.id.checkButton).performClick();
        idle();
    }

    @Test
    public void handledByARecipientListIsSavedAndShown() {
        ActivityListFragment list = openActivities();
        openDetail(list);
        menuItem(main.getString(R.string.COMMON_EDIT));
        waitFor("form", () -> find(main, B1ActivityEditFragment.class) != null);
        B1ActivityEditFragment form = find(main, B1ActivityEditFragment.class);
        // The handled-by row shows the current handler, and tapping it opens a picker with a users
        // page and a recipient-lists page.
        tap(form.getView(), "Max Manager");
        waitFor("users and recipient lists", () -> find(main, ActivityHandledByListViewPagerFragment.class) != null
                && textView(find(main, ActivityHandledByListViewPagerFragment.class).getView(), "Sales Team") != null);
        View picker = find(main, ActivityHandledByListViewPagerFragment.class).getView();
        check(picker, "Max Manager"); // unticks the current user
        // This switches the picker to its recipient-lists page before ticking a list.
        tap(picker, main.getString(R.string.RECIPIENT_LIST));
        check(picker, "Sales Team");
        menuItem(main.getString(R.string.COMMON_DONE));
        waitFor("form again", () -> form.isVisible());
        String shown = main.getString(R.string.MULTIPLE_RECIPIENTS);
        // With a recipient list chosen, the form shows the multiple-recipients text instead of a
        // single name.
        assertNotNull(textView(form.getView(), shown));
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_SAVE));
        waitFor("saved", () -> find(main, B1ActivityDetailFragment.class) != null
                && textView(find(main, B1ActivityDetailFragment.class).getView(), shown) != null);
        // The first request after the counted point is expected to be the save, and its JSON body
        // must carry recipient list 1.
        assertTrue(since(before).get(0).contains("\"HandledByRecipientList\":1"));
        assertEquals(1L, ((Number) server.entity("Activities", 1L).get("HandledByRecipientList")).longValue());
        // Tapping the multiple-recipients text on the detail opens the members of the list.
        visit(find(main, B1ActivityDetailFragment.class).getView(), shown, ActivityHandledByListFragment.class, "Lisa Brown");
    }

    /** The view showing the text that itself takes clicks (a button, not the row around a label). */
    static View button(View root, String text) {
        // Unlike `tap`, this does not climb to a parent. The TextView itself must have a click
        // listener and be shown. It returns the first match in pre-order, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown() && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void checkInStoresTheLocationAndItsAddress() {
        // the device's position and the geocoder's answer for it
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.3382);
        here.setLongitude(-121.8863);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known GPS location is the point the check-in reads.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "100 Main Street");
        // The two address lines are expected to be stored joined by ", ".
        address.setAddressLine(1, "San Jose, CA 95113");
        // This list is what the geocoder returns for the point.
        MapStandIn.PlacesStandIn.answer = List.of(address);

        B1ActivityDetailFragment detail = openDetail(openActivities());
        // on a device whose language writes a decimal comma
        Locale locale = Locale.getDefault();
        // A German locale writes decimals with a comma, so the stored coordinates show whether
        // locale formatting leaks into them.
        Locale.setDefault(Locale.GERMANY);
        try {
            // `button` returns null if no clickable Check In text is shown, and the click then
            // fails.
            button(detail.getView(), main.getString(R.string.CHECK_IN)).performClick();
            waitFor("check-in question", () -> alertShows(main.getString(R.string.CHECK_IN_COMFIRM)));
            closeAlert();
            waitFor("checked in", () -> alertShows(main.getString(R.string.ACTIVITY_CHECK_IN_MESSAGE_S)));
        } finally {
            // The default locale is restored even if a wait fails, so later tests run under the
            // locale they started with.
            Locale.setDefault(locale);
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> checkIns = (List<Map<String, Object>>) server.entity("Activities", 1L).get("CheckInListParams");
        // Check-ins are appended to the activity's list, so the last entry is the one just made.
        Map<String, Object> line = checkIns.get(checkIns.size() - 1);
        assertEquals("100 Main Street, San Jose, CA 95113", line.get("Location"));
        // The coordinates must match to 1e-6, for example 37.3382 and not a value cut or misread
        // by comma formatting.
        assertEquals(37.3382, ((Number) line.get("Latitude")).doubleValue(), 1e-6);
        assertEquals(-121.8863, ((Number) line.get("Longitude")).doubleValue(), 1e-6);
    }

    @Test
    public void browseByMonthDayAndSearch() {
        ActivityListFragment list = openActivities();
        // The label's text before any move, compared again after coming back.
        String month = ((TextView) main.findViewById(R.id.month_year)).getText().toString();
        String demo = "Product demo of Notebook Pro";

        // next month in the list, then back
        int before = server.requestLog().size();
        main.findViewById(R.id.next).performClick();
        // The next month counts as loaded only after a query POST following the counted point and
        // the end of loading.
        waitFor("next month", () -> since(before).stream().anyMatch(r -> r.startsWith("POST /mobileservice/ActivitiesQuery")) && !list.isLoading());
        assertNull(textView(list.getView(), demo));
        String nextMonth = ((TextView) main.findViewById(R.id.month_year)).getText().toString();
        // The label must change with the month, so the next month's text differs from this one.
        assertNotEquals(month, nextMonth);
        main.findViewById(R.id.previous).performClick();
        waitFor("this month again", () -> textView(list.getView(), demo) != null && !list.isLoading());
        // Coming back restores both the row and the label.
        assertEquals(month, ((TextView) main.findViewById(R.id.month_year)).getText().toString());

        // the calendar: next month at once, while the calendar's own query runs; that late answer loads the shown month,
        // whose day 15 loads that month's list
        int beforeCalendar = server.requestLog().size();
        main.findViewById(R.id.month_year).performClick();
        // The calendar opens and moves at once, without waiting for its first query.
        main.findViewById(R.id.next).performClick();
        // The label changes as soon as the click happens, before any answer arrives.
        assertEquals(nextMonth, ((TextView) main.findViewById(R.id.month_year)).getText().toString());
        String calendarQuery = "StartDate%20lt%20%27" + LocalDate.now().plusMonths(3).withDayOfMonth(1); // the shown month's, with its neighbours
        // With month m+1 shown and its neighbours m and m+2, the query's upper bound is StartDate
        // lt the first day of m+3.
        waitFor("shown month's calendar", () -> since(beforeCalendar).stream().anyMatch(r -> r.contains(calendarQuery)));
        // Day 15 of the shown month is picked from the calendar grid.
        click(textView(main.findViewById(R.id.myCalendarLayout), "15"));
        // The list query for that day's month starts on the first of m+1.
        String from = "\"FromDate\":\"" + LocalDate.now().plusMonths(1).withDayOfMonth(1) + "\"";
        // Picking a day closes the calendar (its layout is gone) and loads that month's list.
        waitFor("day's month", () -> main.findViewById(R.id.myCalendarLayout) == null && !list.isLoading()
                && since(beforeCalendar).stream().anyMatch(r -> r.startsWith("POST /mobileservice/ActivitiesQuery") && r.contains(from)));
        assertEquals(nextMonth, ((TextView) main.findViewById(R.id.month_year)).getText().toString());
        // Today's row belongs to month m, so it is absent in m+1.
        assertNull(textView(list.getView(), demo));

        // the calendar again, two months on at once, into a month that no answer has loaded yet: its visit is marked
        String visit = LocalDate.now().plusMonths(3).withDayOfMonth(8).toString();
        // The entity is added under the store's lock so it never races with the server reading the
        // set.
        synchronized (server.store()) {
            // The map is copied into a HashMap because `Map.of` is immutable.
            server.entities("Activities").add(new java.util.HashMap<>(Map.of("ActivityCode", 90, "Activity", "cn_Meeting", "CardCode", "C10001",
                    "Details", "Site visit", "StartDate", visit, "StartTime", "09:00:00", "EndDueDate", visit, "EndTime", "10:00:00", "HandledBy", 1)));
        }
        main.findViewById(R.id.month_year).performClick();
        main.findViewById(R.id.next).performClick();
        // Two next clicks move the calendar from m+1 to m+3.
        main.findViewById(R.id.next).performClick();
        waitFor("the visit's mark", () -> {
            // Each day cell is the parent of its number; its second child is the mark for days
            // that have activities.
            ViewGroup day = (ViewGroup) textView(main.findViewById(R.id.myCalendarLayout), "8").getParent();
            // The mark becomes visible only once the late answer for m+3 has been applied.
            return day.getChildAt(1).getVisibility() == View.VISIBLE;
        });
        main.findViewById(R.id.month_year).performClick();
        main.findViewById(R.id.previous).performClick();
        waitFor("this month again", () -> textView(list.getView(), demo) != null);

        // search
        menuItem(main.getString(R.string.SEARCH));
        waitFor("search screen", () -> find(main, SearchFragment.class) != null);
        SearchView search = (SearchView) find(main, SearchFragment.class).getView().findViewById(R.id.search_history);
        // the bar is hidden and the search field takes its place at the top
        int[] at = new int[2];
        search.getLocationInWindow(at);
        // `getLocationInWindow` puts the y coordinate in `at[1]`. While the bar is hidden, that y
        // must lie above the bar's height, meaning the field sits at the top.
        assertTrue(at[1] + " below the hidden bar", !main.getSupportActionBar().isShowing() && at[1] < main.getSupportActionBar().getHeight());
        int beforeSearch = server.requestLog().size();
        View box = search.findViewById(R.id.search_src_text);
        box.requestFocus(); // the user types in the box
        // The shadow's current focus is set to the box so the activity reports the box as focused,
        // as it would when a user types.
        shadowOf(main).setCurrentFocus(box);
        // Passing true submits the query, just as pressing search on the keyboard does.
        search.setQuery("demo", true);
        waitFor("searched", () -> find(main, ActivityListFragment.class) != null
                && since(beforeSearch).stream().anyMatch(r -> r.contains("\"Details\":\"demo\"")));
        waitFor("found", () -> textView(list.getView(), demo) != null);
        HomeTest.below(main.findViewById(androidx.appcompat.R.id.action_bar), list.getView());
        assertEquals(2, list.getListAdapter().getCount()); // the day's header and the activity
    }

    /** Opens the detail of the activity listed with the text (a row of this or the previous month). */
    B1ActivityDetailFragment openDetail(ActivityListFragment list, String row, boolean previousMonth) {
        // The month has to be switched before waiting, since the row is not in the current month's
        // list.
        if (previousMonth) main.findViewById(R.id.previous).performClick();
        waitFor(row, () -> !list.isLoading() && textView(list.getView(), row) != null);
        tap(list.getView(), row);
        // The detail counts as ready once its check-in row exists.
        waitFor("detail", () -> find(main, B1ActivityDetailFragment.class) != null
                && find(main, B1ActivityDetailFragment.class).getView().findViewById(R.id.checkInLayout) != null);
        return find(main, B1ActivityDetailFragment.class);
    }

    @Test
    public void viewCheckInsByUserAndOnTheMap() {
        B1ActivityDetailFragment detail = openDetail(openActivities(), "Kick-off meeting",
                LocalDate.now().minusDays(3).getMonthValue() != LocalDate.now().getMonthValue());
        detail.getView().findViewById(R.id.checkInLayout).performClick();
        waitFor("check-ins", () -> find(main, CheckInGroupListFragment.class) != null
                && textView(find(main, CheckInGroupListFragment.class).getView(), "100 Main Street, San Jose, CA") != null);
        View v = find(main, CheckInGroupListFragment.class).getView();
        assertNotNull(textView(v, "Max Manager"));
        // The group lists the user and the time of the check-in.
        assertNotNull(textView(v, "09:05:00"));
        tap(v, "100 Main Street, San Jose, CA");
        // The map question's text is the format string with the Check In label put in its place.
        waitFor("map question", () -> alertShows(String.format(main.getString(R.string.ALLOW_MAP_ACCESS), main.getString(R.string.CHECK_IN))));
        closeAlert();
        waitFor("map", () -> find(main, CheckInGroupMapFragment.class) != null && find(main, CheckInGroupMapFragment.class).isVisible());
        // The map's title is the user followed by that user's check-in count in parentheses.
        assertEquals("Max Manager (1)", find(main, CheckInGroupMapFragment.class).getTitle());
        MapStandIn.start();
        // The test calls `onMapReady` itself with MapStandIn's map, so the fragment places its
        // markers there.
        find(main, CheckInGroupMapFragment.class).onMapReady(MapStandIn.map());
        idle();
        // One check-in gives one marker, titled with its address and placed at its stored
        // coordinates.
        assertEquals(1, MapStandIn.markers.size());
        assertEquals("100 Main Street, San Jose, CA", MapStandIn.markers.get(0).getTitle());
        assertEquals(37.3382, MapStandIn.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(-121.8863, MapStandIn.markers.get(0).getPosition().longitude, 1e-9);
    }

    /** The list's "+", then Create at once on the prefilled form: returns the posted activity. */
    Map<String, Object> createPrefilled(String shows) {
        // The list must be shown and finished loading before its "+" entry can be used.
        waitFor("list", () -> find(main, ActivityListFragment.class) != null && !find(main, ActivityListFragment.class).isLoading());
        menuItem(main.getString(R.string.COMMON_ADD));
        waitFor("form", () -> find(main, B1ActivityEditFragment.class) != null);
        B1ActivityEditFragment form = find(main, B1ActivityEditFragment.class);
        idle();
        // The form's prefilled text is checked before Create, and the assertion message names the
        // missing text.
        assertNotNull(shows, textView(form.getView(), shows));
        int count = server.entities("Activities").size();
        menuItem(main.getString(R.string.COMMON_CREATE));
        // The wait ends when the set grows past its earlier size.
        waitFor("posted", () -> server.entities("Activities").size() > count);
        // Index `count` is the first entity added after the count was taken, so the helper expects
        // exactly one new activity.
        return server.entities("Activities").get(count);
    }

    @Test
    public void createFromAPartnerCarriesIt() {
        main = logOn(settings(), "manager", "manager123");
        // This opens the business-partner tile from Home.
        main.findViewById(R.id.layout_bp).performClick();
        waitFor("customers", () -> textView(main.getWindow().getDecorView(), "Acme Corporation") != null);
        tap(main.getWindow().getDecorView(), "Acme Corporation");
        waitFor("partner", () -> textView(main.getWindow().getDecorView(), main.getString(R.string.TRANSACTIONS)) != null);
        click(textView(main.getWindow().getDecorView(), main.getString(R.string.TRANSACTIONS)));
        idle();
        // The match is exact, so the trailing space in the row text is needed.
        tap(main.getWindow().getDecorView(), "Activities (1) ");
        Map<String, Object> made = createPrefilled("Acme Corporation");
        assertEquals("C10001", made.get("CardCode"));
        assertEquals(1L, ((Number) made.get("ContactPersonCode")).longValue());
    }

    @Test
    public void createFromAnOrderLinksIt() {
        main = logOn(settings(), "manager", "manager123");
        main.findViewById(R.id.layout_order).performClick();
        waitFor("orders", () -> textView(main.getWindow().getDecorView(), "2001 - Acme Corporation") != null);
        tap(main.getWindow().getDecorView(), "2001 - Acme Corporation");
        waitFor("order", () -> textView(main.getWindow().getDecorView(), main.getString(R.string.ACTIVITIES)) != null);
        tap(main.getWindow().getDecorView(), main.getString(R.string.ACTIVITIES));
        Map<String, Object> made = createPrefilled("Acme Corporation");
        assertEquals("C10001", made.get("CardCode"));
        // The order's link is stored as DocType 17 together with its DocEntry.
        assertEquals(17L, ((Number) made.get("DocType")).longValue());
        // DocEntry is compared as text, so a number and a string with the same digits both pass.
        assertEquals("1", String.valueOf(made.get("DocEntry")));
    }

    @Test
    public void linkToAnOrderPatchesTheActivity() {
        B1ActivityDetailFragment detail = openDetail(openActivities());
        button(detail.getView(), main.getString(R.string.LINK_TO)).performClick();
        idle();
        // The link choice lists document kinds, and the sales-orders entry opens the order
        // selection.
        tap(main.getWindow().getDecorView(), main.getString(R.string.SALES_ORDERS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the choice closes after a short delay
        waitFor("orders", () -> find(main, DocumentSelectionListPagerFragment.class) != null
                && textView(main.getWindow().getDecorView(), "2001 - Acme Corporation") != null);
        int before = server.requestLog().size();
        tap(main.getWindow().getDecorView(), "2001 - Acme Corporation");
        // Picking an order patches the activity at once, with no separate save.
        waitFor("patched", () -> since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        Map<String, Object> a = server.entity("Activities", 1L);
        assertEquals(17L, ((Number) a.get("DocType")).longValue());
        assertEquals("1", String.valueOf(a.get("DocEntry")));
        // The detail then shows the linked order as its label plus the order number.
        waitFor("shown", () -> find(main, B1ActivityDetailFragment.class) != null
                && textView(find(main, B1ActivityDetailFragment.class).getView(), main.getString(R.string.SALES_ORDER) + " #2001") != null);
    }

    @Test
    public void createLinkedOpportunityPatchesTheActivity() {
        openDetail(openActivities());
        more(R.id.create);
        // The create choices come in a second dialog, which is why the test waits for the
        // opportunity entry to appear.
        waitFor("create choices", () -> ShadowDialog.getLatestDialog().findViewById(R.id.opportunity) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.opportunity).performClick();
        idle();
        waitFor("opportunity form", () -> find(main, OpportunityAddFragment.class) != null);
        OpportunityAddFragment form = find(main, OpportunityAddFragment.class);
        // The opportunity form is prefilled with the activity's partner.
        waitFor("partner", () -> textView(form.getView(), "Acme Corporation") != null);
        type(form, main.getString(R.string.OPPOR_NAME), "Demo follow-up deal");
        type(form, main.getString(R.string.POTENTIAL_AMOUNT), "4200");
        int count = server.entities("SalesOpportunities").size();
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_CREATE));
        // Creating the opportunity is followed by a PATCH that links the activity to it.
        waitFor("patched", () -> since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        Map<String, Object> made = server.entities("SalesOpportunities").get(count);
        assertEquals("Demo follow-up deal", made.get("OpportunityName"));
        // The activity stores the new opportunity's SequentialNo as its SalesOpportunityId.
        assertEquals(made.get("SequentialNo"), server.entity("Activities", 1L).get("SalesOpportunityId"));
    }

    /** The item chooser's page in view (its pages both list the items). */
    View itemPage() {
        ItemViewPagerFragment pager = find(main, ItemViewPagerFragment.class);
        // The pager's current index picks the entry in `mFragments`, and that entry's fragment
        // view is the page in view.
        return pager.mFragments.get(pager.mViewPager.getCurrentItem()).getValue().getView();
    }

    /** More, Create, the document's button, one item, Create: returns the posted document of the set; the activity is patched. */
    Map<String, Object> createLinkedDocument(int button, String set) {
        openDetail(openActivities());
        more(R.id.create);
        // The same create dialog offers several document kinds; `button` is the id of the one to
        // use.
        waitFor("create choices", () -> ShadowDialog.getLatestDialog().findViewById(button) != null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
        View screen = main.getWindow().getDecorView();
        // The document form is ready when it shows the partner and its Items row.
        waitFor("document form", () -> textView(screen, "Acme Corporation") != null && textView(screen, main.getString(R.string.ITEMS)) != null);
        tap(screen, main.getString(R.string.ITEMS));
        waitFor("items", () -> find(main, ItemViewPagerFragment.class) != null && textView(itemPage(), "Notebook Pro 14") != null);
        // Exactly one item is chosen, from the page that is currently in view.
        tap(itemPage(), "Notebook Pro 14");
        menuItem(main.getString(R.string.COMMON_DONE));
        // Each Done waits for its entry first, so the second tap runs only once the next screen
        // shows its own Done.
        menuItem(main.getString(R.string.COMMON_DONE));
        int count = server.entities(set).size();
        int before = server.requestLog().size();
        menuItem(main.getString(R.string.COMMON_CREATE));
        // Creating the document ends with a PATCH of activity 1 that links it.
        waitFor("patched", () -> since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        Map<String, Object> made = server.entities(set).get(count);
        assertEquals("C10001", made.get("CardCode"));
        // The activity's DocEntry must equal the new document's DocEntry, compared as text.
        assertEquals(String.valueOf(made.get("DocEntry")), String.valueOf(server.entity("Activities", 1L).get("DocEntry")));
        return made;
    }

    @Test
    public void createLinkedOrderPatchesTheActivity() {
        createLinkedDocument(R.id.order, "Orders");
        // An order link is stored with DocType 17.
        assertEquals(17L, ((Number) server.entity("Activities", 1L).get("DocType")).longValue());
    }

    @Test
    public void viewCheckInsOnAnOlderServer() {
        server.config().put("MobileServiceVersion", "2.05"); // before the handled-by enhancement: a plain list
        B1ActivityDetailFragment detail = openDetail(openActivities(), "Kick-off meeting",
                LocalDate.now().minusDays(3).getMonthValue() != LocalDate.now().getMonthValue());
        detail.getView().findViewById(R.id.checkInLayout).performClick();
        // Against this older version, tapping the check-in row opens the plain check-in list
        // instead of the grouped list.
        waitFor("check-ins", () -> find(main, CheckInListFragment.class) != null
                && textView(find(main, CheckInListFragment.class).getView(), "100 Main Street, San Jose, CA") != null);
    }
}
