/*
 * Drives the business-partner screens from Home's Customers tile on a wide, tall screen: browsing,
 * sorting and searching lists, detail tabs and the intents their rows start, creating and editing
 * partners, contacts, addresses and user-defined fields, transaction lists, special prices and map
 * markers. Checks go against the test server's stored entities and request log as well as the
 * shown views. View-tree helpers do the searching: actionView finds a shown action-bar item by
 * title, rows and allTexts turn each adapter row into its visible texts joined by "|", names and
 * icons read fields of those rows, and clickRow and type act on the list row holding a given text.
 * next() taps a row and waits for the expected screen, the step most tests repeat to move one
 * level deeper.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.businesspartner.AddressEditFragment;
import b1.mobile.android.fragment.businesspartner.AddressMapFragment;
import b1.mobile.android.fragment.businesspartner.AllAddressesFragment;
import b1.mobile.android.fragment.businesspartner.AllBillToAddressesEditFragment;
import b1.mobile.android.fragment.businesspartner.AllContactsEditFragment;
import b1.mobile.android.fragment.businesspartner.AllShipToAddressesEditFragment;
import b1.mobile.android.fragment.businesspartner.AllContactsFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.businesspartner.BPAddFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.BPEditFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragment;
import b1.mobile.android.fragment.businesspartner.BPSpecialPriceListFragment;
import b1.mobile.android.fragment.Inventory.InventoryDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactEditFragment;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.common.SearchFragment;
import b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment;
import b1.sales.mobile.android.R;

/** Business partners from Home's Customers tile against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BusinessPartnersTest extends LogonSteps {

    /** Logs on and opens the Customers tile; returns the pager once its customer list shows rows. */
    BPListViewPagerFragment customers(MainActivity main) {
        // The tile opens a pager whose customer list fills only after its data loads.
        main.findViewById(R.id.layout_bp).performClick();
        waitFor("customers pager", () -> find(main, BPListViewPagerFragment.class) != null);
        BPListViewPagerFragment pager = find(main, BPListViewPagerFragment.class);
        // The wait needs both the fragment's view and a known customer row, since the pager exists
        // before its rows do.
        waitFor("customer rows", () -> pager.customerFragment.getView() != null
                && textView(pager.customerFragment.getView(), "Acme Corporation") != null);
        return pager;
    }

    /** Clicks the action-bar item with the title. */
    static void action(MainActivity main, String title) {
        // The assert fails with the title in its message when no shown action item matches.
        View v = actionView(main.getWindow().getDecorView(), title);
        assertNotNull("action " + title, v);
        v.performClick();
        idle();
    }

    static View actionView(View root, String title) {
        // Depth-first search for a shown ActionMenuItemView whose item title equals the text; the
        // first match in child order wins.
        if (root instanceof androidx.appcompat.view.menu.ActionMenuItemView && root.isShown()
                && title.contentEquals(((androidx.appcompat.view.menu.ActionMenuItemView) root).getItemData().getTitle())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = actionView(((android.view.ViewGroup) root).getChildAt(i), title);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first text of each row the list's adapter gives, in order (section headers included). */
    static List<String> rows(View fragmentView) {
        ListView list = fragmentView.findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        // Each row is built fresh through getView with no recycled view, so rows outside the
        // screen count too and order follows the adapter; a null adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row's visible texts are joined by "|", e.g. an icon glyph and a name give
            // "glyph|name", and a section header gives just its letter.
            out.add(String.join("|", allTexts(row)));
        }
        return out;
    }

    static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews with non-empty text are kept, walked parent first and then
        // children in order.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Clicks the list row that holds the view, as a tap on it does. */
    static void clickRow(View v) {
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        // Unlike the other clickRow, this one stops at any AbsListView, skips the position check
        // and passes id 0.
        AbsListView list = (AbsListView) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
        idle();
    }

    /** The rows whose icon shows the glyph. */
    static long icons(View fragmentView, String glyph) {
        // Counts rows whose first text is exactly the glyph followed by more texts; a row holding
        // only the glyph does not count.
        return rows(fragmentView).stream().filter(r -> r.startsWith(glyph + "|")).count();
    }

    static String names(View fragmentView) {
        StringBuilder b = new StringBuilder();
        // Rows without "|", such as section headers, are skipped; others give their second text
        // plus ";", e.g. "glyph|Name|..." adds "Name;".
        for (String r : rows(fragmentView)) if (r.contains("|")) b.append(r.split("\\|")[1]).append(";");
        return b.toString();
    }

    @Test
    @Config(qualifiers = "w1200dp-h470dp")
    public void browseCustomersAndLeadsSortSearchAndQuickIndex() {
        // The short screen height keeps the last customer out of the first drawn rows, which the
        // quick-index check below relies on.
        MainActivity main = logOn(settings(), "manager", "manager123");
        BPListViewPagerFragment pager = customers(main);
        View customers = pager.customerFragment.getView();
        // Five customers in name order, each with the customer glyph, and an "E" section header
        // among the rows.
        assertEquals("Acme Corporation;Blue Sky Retail;Coastal Foods Inc.;Delta Engineering GmbH;Evergreen Clinics;", names(customers));
        assertEquals(5, icons(customers, main.getString(R.string.customer_image)));
        assertTrue(rows(customers).contains("E"));

        // quick index: a touch on the letter E of the index column scrolls to Evergreen
        ListView list = customers.findViewById(android.R.id.list);
        // Assumes five index cells of 20 dp centred vertically: with height 400 px and density 2,
        // cell is 40 px and top is (400 - 200) / 2 = 100.
        float cell = 20 * main.getResources().getDisplayMetrics().density, top = (list.getHeight() - 5 * cell) / 2;
        // x is the centre of a cell ending 10 dp from the right edge: with density 2, width minus
        // 20 px minus 20 px.
        float x = list.getWidth() - 10 * main.getResources().getDisplayMetrics().density - cell / 2;
        // The list is drawn once onto an offscreen bitmap before the touch; the assert after it
        // shows the last customer is still not among the row views.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertNull(textView(customers, "Evergreen Clinics"));
        // 4.5 cells down is the centre of the fifth cell, the letter E: in the example above, y =
        // 100 + 180 = 280.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top + 4.5f * cell, 0));
        idle();
        // The touch scrolled the list, so its first visible position moved past 0 and the last
        // customer's row now exists.
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertNotNull(textView(customers, "Evergreen Clinics"));

        // leads tab, sorted by potential amount, highest first
        click(textView(pager.getView(), main.getString(R.string.LEAD)));
        waitFor("lead rows", () -> pager.leadFragment.getView() != null && names(pager.leadFragment.getView()).contains("Green Valley School"));
        // Two leads, shown in name order before any sort is chosen.
        assertEquals("Futura Startups LLC;Green Valley School;", names(pager.leadFragment.getView()));
        assertEquals(2, icons(pager.leadFragment.getView(), main.getString(R.string.leader_image)));
        action(main, main.getString(R.string.SORT));
        String amount = main.getString(R.string.POTENTIAL_AMOUNT);
        clickRow(textView(pager.getView(), amount));
        // the list shows the first sort before the user sorts again (a read asked for while another runs is ignored)
        waitFor("sorted by amount, lowest first", () -> server.requestLog().contains("GET /sap/RichBusinessPartners?cardtype=L&pagesize=20&pagenumber=0&orderby=TotalPotentialAmount&desc=false") && !pager.leadFragment.isLoading());
        action(main, main.getString(R.string.SORT));
        // Picking the same sort again flips it to descending, seen as desc=true in the next
        // request.
        clickRow(textView(pager.getView(), amount));
        waitFor("sorted by amount", () -> server.requestLog().contains("GET /sap/RichBusinessPartners?cardtype=L&pagesize=20&pagenumber=0&orderby=TotalPotentialAmount&desc=true"));
        waitFor("lead rows", () -> rows(pager.leadFragment.getView()).size() == 2);
        // Compares the second field of each of the two lead rows after the descending sort.
        assertEquals(List.of("Futura Startups LLC", "Green Valley School"), List.of(rows(pager.leadFragment.getView()).get(0).split("\\|")[1], rows(pager.leadFragment.getView()).get(1).split("\\|")[1]));

        // search
        action(main, main.getString(R.string.SEARCH));
        waitFor("search screen", () -> find(main, SearchFragment.class) != null);
        SearchView search = find(main, SearchFragment.class).getView().findViewById(R.id.search_history);
        // the tap on the field focuses it (Robolectric keeps the activity's focus apart from the views')
        View field = search.findViewById(R.id.search_src_text);
        field.requestFocus();
        org.robolectric.Shadows.shadowOf(main).setCurrentFocus(field);
        // Submitting the query starts the lead search, seen in the request log with search=valley.
        search.setQuery("valley", true);
        waitFor("search result", () -> server.requestLog().stream().anyMatch(l -> l.startsWith("GET /sap/RichBusinessPartners?cardtype=L&search=valley")));
        // The search returns to the pager, whose lead list then holds one row.
        waitFor("one lead", () -> find(main, BPListViewPagerFragment.class) != null && rows(pager.leadFragment.getView()).size() == 1);
        assertTrue(rows(pager.leadFragment.getView()).get(0).contains("Green Valley School"));
        assertTrue(pager.leadFragment.getView().isShown());
    }

    /** Opens the partner's detail from the customer list; waits until its General tab shows. */
    BPDetailFragment detail(MainActivity main, String name) {
        // Goes through the Customers tile first, so each caller starts from Home.
        BPListViewPagerFragment pager = customers(main);
        clickRow(textView(pager.customerFragment.getView(), name));
        // The BP code label appears only once the General tab has its data, so the wait keys on
        // it.
        waitFor("detail of " + name, () -> find(main, BPDetailFragment.class) != null
                && textView(find(main, BPDetailFragment.class).getView(), main.getString(R.string.BP_CODE)) != null);
        return find(main, BPDetailFragment.class);
    }

    /** The intent the app handed to the system chooser (intents go to the host). */
    static Intent chosen(MainActivity main) {
        // The next started activity must be a chooser; the intent inside its EXTRA_INTENT is the
        // one the row built. The call consumes the started intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void viewPartnerTabsAndMailAndWebIntents() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        BPDetailFragment detail = detail(main, "Acme Corporation");
        View v = detail.getView();
        assertNotNull(textView(v, "Key Accounts"));
        assertNotNull(textView(v, "Net 30"));
        click(textView(v, main.getString(R.string.ADDR_CONTACTS)));
        idle();
        assertNotNull(textView(v, "100 Main Street San Jose California 95113 USA"));
        assertNotNull(textView(v, "Peter Parker"));
        // An email row goes through a chooser wrapping a SENDTO with a mailto address.
        clickRow(textView(v, "purchasing@acme.example"));
        Intent mail = chosen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("purchasing@acme.example", mail.getData().getSchemeSpecificPart());
        clickRow(textView(v, "www.acme.example"));
        Intent web = chosen(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.acme.example", web.getDataString());

        click(textView(v, main.getString(R.string.TRANSACTIONS)));
        idle();
        // Transaction labels carry a count in brackets and a trailing space.
        assertNotNull(textView(v, "Sales Opportunities (1) "));
        assertNotNull(textView(v, "Sales Orders (1) "));
    }

    /** Types into the inline text box of the form's row with the given title. */
    static void type(View form, String row, String text) {
        // Finds the row's title, climbs to the list row, takes its first EditText depth-first and
        // focuses it before typing.
        View v = textView(form, row);
        assertNotNull(row, v);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        android.widget.EditText box = editText(v);
        assertNotNull("no text box in " + row, box);
        box.requestFocus();
        box.setText(text);
        idle();
    }

    static android.widget.EditText editText(View root) {
        // Depth-first: the first EditText in child order, or null when the tree has none.
        if (root instanceof android.widget.EditText) return (android.widget.EditText) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            android.widget.EditText t = editText(((ViewGroup) root).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void createPartnerPostsIt() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        BPListViewPagerFragment pager = customers(main);
        // Entities stored before this test's creates; new ones are appended after this index.
        int before = server.entities("BusinessPartners").size();
        // two customers on the default series, each numbered by the service
        for (String name : List.of("Harbor Logistics", "Harbor Marine")) {
            View form = addForm(main);
            type(form, main.getString(R.string.BP_NAME), name);
            type(form, main.getString(R.string.TELEPHONE), "555-0199");
            click(textView(main.getWindow().getDecorView(), main.getString(R.string.COMMON_CREATE)));
            // Leaving the add form marks the create as done before the next one starts.
            waitFor("back to the list", () -> find(main, BPAddFragment.class) == null);
        }
        assertEquals(before + 2, server.entities("BusinessPartners").size());
        // The entity at index before is the first one created here.
        java.util.Map<String, Object> made = server.entities("BusinessPartners").get(before);
        assertEquals("Harbor Logistics", made.get("CardName"));
        assertEquals("cCustomer", made.get("CardType"));
        assertEquals("555-0199", made.get("Phone1"));
        // The service numbers the two on the default series one after the other.
        assertEquals(List.of("C10006", "C10007"), List.of(made.get("CardCode"), server.entities("BusinessPartners").get(before + 1).get("CardCode")));
        // the list shows them with the rest, its rows drawn
        waitFor("new rows", () -> names(pager.customerFragment.getView()).contains("Harbor Marine"));
    }

    @Test
    public void aNewPartnerWithoutCodeOnAManualSeriesIsRefused() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        customers(main);
        View form = addForm(main);
        type(form, main.getString(R.string.BP_NAME), "Harbor Logistics");
        // The series row opens a selection list; picking Manual returns to the add form.
        BaseBOSelectionListFragment series = next(main, main.getString(R.string.SERIES), BaseBOSelectionListFragment.class, "Manual");
        clickRow(textView(series.getView(), "Manual"));
        waitFor("form again", () -> find(main, BPAddFragment.class) != null);
        int before = server.entities("BusinessPartners").size();
        click(textView(main.getWindow().getDecorView(), main.getString(R.string.COMMON_CREATE)));
        // With a manual series and no code typed, the app shows the alert and posts nothing.
        waitFor("told", () -> alertShows("Enter the BP code: series Manual is manual"));
        // The stored count is unchanged, so no partner was created.
        assertEquals(before, server.entities("BusinessPartners").size());
    }

    View addForm(MainActivity main) {
        action(main, main.getString(R.string.ADD_BP));
        // The form counts as ready once its name label shows.
        waitFor("add form", () -> find(main, BPAddFragment.class) != null && find(main, BPAddFragment.class).getView() != null
                && textView(find(main, BPAddFragment.class).getView(), main.getString(R.string.BP_NAME)) != null);
        return find(main, BPAddFragment.class).getView();
    }

    @Test
    public void editPartnerPatchesIt() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        detail(main, "Acme Corporation");
        action(main, main.getString(R.string.EDIT_BP));
        waitFor("edit form", () -> find(main, BPEditFragment.class) != null && find(main, BPEditFragment.class).getView() != null
                && textView(find(main, BPEditFragment.class).getView(), main.getString(R.string.TELEPHONE)) != null);
        BPEditFragment form = find(main, BPEditFragment.class);
        type(form.getView(), main.getString(R.string.TELEPHONE), "+1 408 555 0199");
        // its user-defined fields show the stored values and take a new one
        UDFUpdateFragment udfs = next(main, main.getString(R.string.UDF_TITLE), UDFUpdateFragment.class, "Sales region");
        assertNotNull(textView(udfs.getView(), "West"));
        // The region list shows each value as "code - name"; the wait looks for the first one
        // before the third is picked.
        BaseBOSelectionListFragment regions = next(main, "Sales region", BaseBOSelectionListFragment.class, "North - North");
        clickRow(textView(regions.getView(), "South - South"));
        waitFor("region picked", () -> udfs.isVisible() && textView(udfs.getView(), "South") != null);
        clickRow(textView(udfs.getView(), "Staff count"));
        // The staff count is typed into the latest dialog's text box and confirmed with its
        // positive button.
        ActivitiesTest.editText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("40");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Done leaves the fields screen and returns to the partner form, which Save then sends as
        // a PATCH.
        action(main, main.getString(R.string.COMMON_DONE));
        waitFor("form again", () -> form.isVisible());
        action(main, main.getString(R.string.COMMON_SAVE));
        waitFor("patched", () -> server.requestLog().stream().anyMatch(l -> l.startsWith("PATCH ") && l.contains("BusinessPartners")));
        // The new phone is stored while the name is kept.
        waitFor("stored", () -> "+1 408 555 0199".equals(server.entity("BusinessPartners", "C10001").get("Phone1")));
        assertEquals("Acme Corporation", server.entity("BusinessPartners", "C10001").get("CardName"));
        java.util.Map<Object, Object> values = new java.util.HashMap<>();
        // Collects the stored user-defined fields into a Name to Value map.
        for (Object u : (List<?>) server.entity("BusinessPartners", "C10001").get("UserDefinedFields")) values.put(((java.util.Map<?, ?>) u).get("Name"), ((java.util.Map<?, ?>) u).get("Value"));
        assertEquals("South", values.get("U_Region"));
        // String.valueOf lets the check pass whether the value was stored as text or as a number.
        assertEquals("40", String.valueOf(values.get("U_Staff")));
        // The wait requires the edit form gone and the detail's Edit action shown again before
        // reopening.
        waitFor("detail again", () -> find(main, BPEditFragment.class) == null && find(main, BPDetailFragment.class) != null
                && actionView(main.getWindow().getDecorView(), main.getString(R.string.EDIT_BP)) != null);
        // reopened, the form shows the new region
        action(main, main.getString(R.string.EDIT_BP));
        waitFor("edit form again", () -> find(main, BPEditFragment.class) != null && find(main, BPEditFragment.class).getView() != null);
        // The reopened form's fields screen must show the new region.
        next(main, main.getString(R.string.UDF_TITLE), UDFUpdateFragment.class, "South");
    }

    @Test
    public void editSecondContactPatchesOnlyIt() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        AllContactsEditFragment contacts = contactsOfAcme(main);
        contactForm(main, () -> clickRow(textView(contacts.getView(), "Mary Jones")));
        type(find(main, ContactEditFragment.class).getView(), main.getString(R.string.POSITION), "Finance Director");
        saveContactAndPartner(main, contacts);
        // Index 1 is the second contact; the one at index 0 keeps its name and position.
        waitFor("stored", () -> "Finance Director".equals(contact(server.entity("BusinessPartners", "C10001"), 1).get("Position")));
        assertEquals("Mary Jones", contact(server.entity("BusinessPartners", "C10001"), 1).get("Name"));
        assertEquals("Peter Parker", contact(server.entity("BusinessPartners", "C10001"), 0).get("Name"));
        assertEquals("Purchasing Manager", contact(server.entity("BusinessPartners", "C10001"), 0).get("Position"));
    }

    @Test
    public void aNewContactAddedAfterOpeningAnotherLeavesThatOne() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        AllContactsEditFragment contacts = contactsOfAcme(main);
        // The second contact's form is opened and left with Back without saving.
        contactForm(main, () -> clickRow(textView(contacts.getView(), "Mary Jones")));
        main.onBackPressed();
        waitFor("contacts again", () -> contacts.isVisible());
        // The same wait follows the New Contact action this time.
        contactForm(main, () -> action(main, main.getString(R.string.NEW_CONTACT)));
        type(find(main, ContactEditFragment.class).getView(), main.getString(R.string.CONTACT_NAME), "Nina North");
        saveContactAndPartner(main, contacts);
        // Three contacts afterwards: the first two unchanged and in order, the new one appended at
        // the end.
        waitFor("stored", () -> ((List<?>) server.entity("BusinessPartners", "C10001").get("ContactEmployees")).size() == 3);
        assertEquals("Peter Parker", contact(server.entity("BusinessPartners", "C10001"), 0).get("Name"));
        assertEquals("Mary Jones", contact(server.entity("BusinessPartners", "C10001"), 1).get("Name"));
        assertEquals("Nina North", contact(server.entity("BusinessPartners", "C10001"), 2).get("Name"));
    }

    /** Acme's detail, Edit, Main Contact: the list of its contacts to edit. */
    AllContactsEditFragment contactsOfAcme(MainActivity main) {
        detail(main, "Acme Corporation");
        action(main, main.getString(R.string.EDIT_BP));
        waitFor("edit form", () -> find(main, BPEditFragment.class) != null && find(main, BPEditFragment.class).getView() != null
                && textView(find(main, BPEditFragment.class).getView(), main.getString(R.string.MAIN_CONTACT)) != null);
        // Main Contact on the edit form opens the editable contact list; the wait needs it visible
        // with a known contact.
        clickRow(textView(find(main, BPEditFragment.class).getView(), main.getString(R.string.MAIN_CONTACT)));
        waitFor("contacts", () -> find(main, AllContactsEditFragment.class) != null && find(main, AllContactsEditFragment.class).isVisible()
                && textView(find(main, AllContactsEditFragment.class).getView(), "Mary Jones") != null);
        return find(main, AllContactsEditFragment.class);
    }

    /** Runs the step that opens a contact's form and waits for the form. */
    void contactForm(MainActivity main, Runnable open) {
        // The opening step is passed in so the same wait follows either a row tap or the New
        // Contact action.
        open.run();
        waitFor("contact form", () -> find(main, ContactEditFragment.class) != null && find(main, ContactEditFragment.class).isVisible()
                && textView(find(main, ContactEditFragment.class).getView(), main.getString(R.string.POSITION)) != null);
    }

    /** Saves the contact, goes back to the partner's form and saves the partner. */
    void saveContactAndPartner(MainActivity main, AllContactsEditFragment contacts) {
        // Saving the contact returns to the contact list; Back then reaches the partner form,
        // whose own Save follows.
        action(main, main.getString(R.string.COMMON_SAVE));
        waitFor("contacts again", () -> contacts.isVisible());
        main.onBackPressed();
        idle();
        waitFor("form again", () -> find(main, BPEditFragment.class).isVisible());
        action(main, main.getString(R.string.COMMON_SAVE));
    }

    @Test
    public void contactCallSmsAndMailIntents() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        View v = detail(main, "Acme Corporation").getView();
        click(textView(v, main.getString(R.string.ADDR_CONTACTS)));
        idle();
        clickRow(textView(v, main.getString(R.string.ALL_CONTACTS)));
        waitFor("contacts", () -> find(main, AllContactsFragment.class) != null && find(main, AllContactsFragment.class).getView() != null
                && textView(find(main, AllContactsFragment.class).getView(), "Mary Jones") != null);
        clickRow(textView(find(main, AllContactsFragment.class).getView(), "Mary Jones"));
        waitFor("contact", () -> find(main, ContactInfoFragment.class) != null && find(main, ContactInfoFragment.class).getView() != null
                && textView(find(main, ContactInfoFragment.class).getView(), "mary.jones@acme.example") != null);
        View c = find(main, ContactInfoFragment.class).getView();
        View row = row(c, "+1 408 555 0102");
        // The phone icon starts a dial whose number is percent-encoded, "+" as %2B and spaces as
        // %20.
        row.findViewById(R.id.phoneimg).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:%2B1%20408%20555%200102", call.getDataString());
        // The SMS icon keeps the number as written in its smsto address.
        row.findViewById(R.id.smsimg).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+1 408 555 0102", sms.getDataString());
        // The email row goes through the chooser, as on the partner's detail.
        clickRow(textView(c, "mary.jones@acme.example"));
        Intent mail = chosen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mary.jones@acme.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void transactionListsFilteredByPartner() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        BPDetailFragment detail = detail(main, "Acme Corporation");
        // Each label is followed by its count in brackets and a trailing space, as the rows show
        // it.
        for (String row : List.of("Activities (1) ", "Sales Opportunities (1) ", "Sales Quotations (1) ", "Sales Orders (1) ", "Delivery (0) ", "Invoice (0) ")) {
            // The Transactions tab is clicked on each pass, since every pass ends by coming back
            // with Back.
            click(textView(detail.getView(), main.getString(R.string.TRANSACTIONS)));
            idle();
            // Requests logged after this index are the ones the tapped list made.
            int before = server.requestLog().size();
            clickRow(textView(detail.getView(), row));
            waitFor(row, () -> !detail.isVisible());
            idle();
            String asked = String.join("\n", since(before));
            // The partner filter is accepted either percent-encoded in a query or as a JSON field
            // in a request body.
            assertTrue(row + asked, asked.contains("CardCode%20eq%20%27C10001%27") || asked.contains("\"CardCode\":\"C10001\""));
            List<String> shown = allTexts(main.getWindow().getDecorView());
            // No other customer's name may appear anywhere in the window.
            for (String other : List.of("Blue Sky Retail", "Coastal Foods Inc.", "Delta Engineering GmbH", "Evergreen Clinics")) assertTrue(row + shown, !String.join("|", shown).contains(other));
            // Lists with a count of zero are only checked for the absence of other customers.
            if (!row.contains("(0)")) assertTrue(row + shown, String.join("|", shown).contains("Acme"));
            main.onBackPressed();
            idle();
            waitFor("detail again", () -> detail.isVisible());
        }
    }

    @Test
    public void specialPricesThroughToTheItem() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        BPDetailFragment detail = detail(main, "Acme Corporation");
        click(textView(detail.getView(), main.getString(R.string.TRANSACTIONS)));
        idle();
        clickRow(textView(detail.getView(), main.getString(R.string.SPECIAL_PRICES)));
        waitFor("special prices", () -> find(main, BPSpecialPriceListFragment.class) != null && find(main, BPSpecialPriceListFragment.class).getView() != null
                && rows(find(main, BPSpecialPriceListFragment.class).getView()).size() == 2);
        // Each row reads item name, item code, price list, price and discount.
        assertEquals(List.of("Notebook Pro 14|A00001|Base Price|1100|8.33%", "Wireless Mouse|A00005|Base Price|20|20%"), rows(find(main, BPSpecialPriceListFragment.class).getView()));
        clickRow(textView(find(main, BPSpecialPriceListFragment.class).getView(), "Wireless Mouse"));
        // The item screen is reached from the special price row and shows its code and name.
        waitFor("item", () -> find(main, InventoryDetailFragment.class) != null && find(main, InventoryDetailFragment.class).getView() != null
                && textView(find(main, InventoryDetailFragment.class).getView(), "A00005") != null);
        assertNotNull(textView(find(main, InventoryDetailFragment.class).getView(), "Wireless Mouse"));
    }

    /** Taps the row with the text on the screen and waits until a screen of the class shows the text. */
    static <T extends androidx.fragment.app.Fragment> T next(MainActivity main, String row, Class<T> type, String shows) {
        // The row is found anywhere in the window; the wait needs a visible screen of the given
        // class showing the text.
        clickRow(textView(main.getWindow().getDecorView(), row));
        waitFor(shows, () -> find(main, type) != null && find(main, type).isVisible() && textView(find(main, type).getView(), shows) != null);
        return find(main, type);
    }

    @Test
    public void editBillToAndShipToAddressesPatchesPickedCountryAndState() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        detail(main, "Acme Corporation");
        action(main, main.getString(R.string.EDIT_BP));
        waitFor("edit form", () -> find(main, BPEditFragment.class) != null && find(main, BPEditFragment.class).getView() != null
                && textView(find(main, BPEditFragment.class).getView(), main.getString(R.string.BILL_TO)) != null);
        BPEditFragment form = find(main, BPEditFragment.class);
        // Each entry holds the list row's label, the address name, the country and the state to
        // pick.
        for (String[] edit : new String[][] {{main.getString(R.string.BILL_TO), "Headquarters", "Canada", "Ontario"}, {main.getString(R.string.SHIP_TO), "Warehouse", "Australia", "Western Australia"}}) {
            // Bill-to and ship-to addresses open different list screens, chosen here by the
            // address name.
            Class<? extends androidx.fragment.app.Fragment> list = edit[1].equals("Headquarters") ? AllBillToAddressesEditFragment.class : AllShipToAddressesEditFragment.class;
            androidx.fragment.app.Fragment all = next(main, edit[0], list, edit[1]);
            AddressEditFragment address = next(main, edit[1], AddressEditFragment.class, main.getString(R.string.COUNTRY));
            for (int i = 2; i < 4; i++) {
                // i = 2 picks the country, i = 3 the state, each from a list whose row holds the
                // entry's name.
                clickRow(textView(address.getView(), main.getString(i == 2 ? R.string.COUNTRY : R.string.STATE)));
                clickRow(textView(main.getWindow().getDecorView(), edit[i]));
                waitFor("address again", () -> address.isVisible());
            }
            action(main, main.getString(R.string.COMMON_SAVE));
            // Saving returns to the address list, which must then show the picked state.
            waitFor("addresses again", () -> all.isVisible() && String.join(" ", allTexts(all.getView())).contains(edit[3]));
            main.onBackPressed();
            idle();
            waitFor("form again", () -> form.isVisible());
        }
        action(main, main.getString(R.string.COMMON_SAVE));
        // The stored state and country are codes: Ontario as ON and Canada as CA, with the street
        // kept.
        waitFor("stored", () -> "ON".equals(address(server.entity("BusinessPartners", "C10001"), "BillToDescription").get("State")));
        assertEquals("CA", address(server.entity("BusinessPartners", "C10001"), "BillToDescription").get("Country"));
        assertEquals("100 Main Street", address(server.entity("BusinessPartners", "C10001"), "BillToDescription").get("Street"));
        assertEquals("AU", address(server.entity("BusinessPartners", "C10001"), "ShipToDescription").get("Country"));
        assertEquals("WA", address(server.entity("BusinessPartners", "C10001"), "ShipToDescription").get("State"));
        waitFor("detail again", () -> textView(main.getWindow().getDecorView(), main.getString(R.string.ADDR_CONTACTS)) != null);
        click(textView(main.getWindow().getDecorView(), main.getString(R.string.ADDR_CONTACTS)));
        // After the save the detail reloads; the wait looks for the ship-to address ending in its
        // postcode and country.
        waitFor("reloaded", () -> allTexts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("94538 Australia")));
        // Western Australia's code is also Washington's: the detail names the state of the address's country.
        assertNotNull(textView(main.getWindow().getDecorView(), "2500 Industrial Way Fremont Western Australia 94538 Australia"));
    }

    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> address(java.util.Map<String, Object> bp, String list) {
        // The first entry of the named address list; the partner must hold a list under that key.
        return ((List<java.util.Map<String, Object>>) bp.get(list)).get(0);
    }

    @Test
    @Config(shadows = MapStandIn.PlacesStandIn.class)
    public void addressesOnTheMapShowTheirMarkers() {
        // MapStandIn.start() runs before logon; its markers are cleared on each pass so the count
        // covers one address.
        MapStandIn.start();
        MainActivity main = logOn(settings(), "manager", "manager123");
        View v = detail(main, "Acme Corporation").getView();
        click(textView(v, main.getString(R.string.ADDR_CONTACTS)));
        idle();
        next(main, main.getString(R.string.ALL_ADDRESSES), AllAddressesFragment.class, "Warehouse");
        for (String address : List.of("Headquarters", "Warehouse")) {
            MapStandIn.markers.clear();
            clickRow(textView(find(main, AllAddressesFragment.class).getView(), address));
            waitFor("map question", () -> alertShows(main.getString(R.string.ALLOW_MAP_ACCESS_MSG)));
            // The map-access question must be closed before the map screen opens.
            closeAlert();
            waitFor("map", () -> find(main, AddressMapFragment.class) != null && find(main, AddressMapFragment.class).isVisible());
            AddressMapFragment map = find(main, AddressMapFragment.class);
            assertEquals(address, map.getTitle());
            // onMapReady is called directly with MapStandIn.map(), after which the screen adds its
            // marker.
            map.onMapReady(MapStandIn.map());
            idle();
            assertEquals(1, MapStandIn.markers.size());
            // Each address has its own coordinates, compared within 1e-9.
            assertEquals(address.equals("Headquarters") ? 37.33 : 37.55, MapStandIn.markers.get(0).getPosition().latitude, 1e-9);
            assertEquals(address.equals("Headquarters") ? -121.89 : -121.98, MapStandIn.markers.get(0).getPosition().longitude, 1e-9);
            main.onBackPressed();
            idle();
            waitFor("addresses again", () -> find(main, AllAddressesFragment.class).isVisible());
        }
    }

    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> contact(java.util.Map<String, Object> bp, int i) {
        // The i-th entry of the partner's ContactEmployees list, in stored order.
        return ((List<java.util.Map<String, Object>>) bp.get("ContactEmployees")).get(i);
    }
}
