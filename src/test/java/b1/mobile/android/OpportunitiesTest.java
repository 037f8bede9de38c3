/*
 * Logs on, opens the opportunities from Home's tile and walks through their list, pipeline,
 * search, detail, stage and edit screens, checking what the screens list and which requests and
 * stored data the server ends up with. The field main holds the logged-on MainActivity and every
 * screen helper reads it, so each test logs on first. Helpers find fragments by type (shown, page,
 * pickerList), turn a list screen into one string per row (rows, texts) and tap rows, action-bar
 * entries and texts by what they show. Most taps are followed by idle and most checks by waitFor,
 * so screens can fill from server replies first.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import b1.mobile.android.activity.MainActivity;
import app.mobile.util.ResourceUtil;
import app.resources2.ColorIds;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.fragment.common.SearchFragment;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.document.DocumentSelectionListPagerFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.fragment.opportunity.OpportunityAddFragment;
import b1.mobile.android.fragment.opportunity.OpportunityDetailFragment;
import b1.mobile.android.fragment.opportunity.OpportunityEditFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListForBPFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListViewPagerFragment;
import b1.mobile.android.fragment.opportunity.OpportunityLoadMoreListFragment;
import b1.mobile.android.fragment.opportunity.OpportunityPipelineListFragment;
import b1.mobile.android.fragment.opportunity.OpportunityPipelineListViewPagerFragment;
import b1.mobile.android.fragment.opportunity.StageAddFragment;
import b1.mobile.android.fragment.opportunity.StageDetailFragment;
import b1.mobile.android.fragment.opportunity.StageListFragment;
import b1.sales.mobile.android.R;

/** Opportunities from Home's Opportunities tile against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OpportunitiesTest extends LogonSteps {

    /**
     * Set by openOpportunities or by a test that logs on itself; helpers such as shown, page,
     * action, tab and pick dereference it, so calling them before a logon throws a
     * NullPointerException.
     */
    MainActivity main;

    /** Logs on and taps Home's Opportunities tile: the open opportunities. */
    OpportunityListFragment openOpportunities() {
        main = logOn(settings(), "manager", "manager123");
        click(find(main, HomeFragment.class).getView().findViewById(R.id.layout_opportunity));
        waitFor("open opportunities", () -> page(OpportunityListFragment.class) != null
                && rows(page(OpportunityListFragment.class)).size() >= 3);
        return page(OpportunityListFragment.class);
    }

    /** The shown fragment of the type, also among child fragments (pager tabs). */
    <T extends Fragment> T shown(Class<T> type) {
        return shown(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over fragments: an invisible fragment is skipped with all its children, a
     * visible one of the wanted type is returned only if its view is shown, otherwise its child
     * fragments are searched; the first match in fragment order wins and null means none is shown.
     */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible()) continue;
            if (type.isInstance(f) && f.getView().isShown()) return type.cast(f);
            T c = shown(f.getChildFragmentManager(), type);
            if (c != null) return c;
        }
        return null;
    }

    /** The current tab's fragment of the shown pager. */
    <T extends Fragment> T page(Class<T> type) {
        // Only the first visible pager is looked at; its current tab is found by using the
        // ViewPager's current item as an index into mFragments. The result is null when that tab
        // holds another type or has no view yet, which keeps waitFor conditions false instead of
        // throwing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseViewPagerFragment && f.isVisible()) {
                BaseViewPagerFragment p = (BaseViewPagerFragment) f;
                Fragment c = p.mFragments.get(p.mViewPager.getCurrentItem()).getValue();
                return type.isInstance(c) && c.getView() != null ? type.cast(c) : null;
            }
        }
        return null;
    }

    /** The texts of each row of a list screen, joined by " | ". */
    static List<String> rows(ListFragment f) {
        // A missing fragment or one without a view gives an empty list, so conditions such as
        // size() >= 3 can be polled while a screen is still opening.
        return f == null || f.getView() == null ? new ArrayList<>() : rows(f.getListView());
    }

    static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        // Each row view is built afresh by the adapter with no view to reuse, so rows off screen
        // are included too; a null adapter gives an empty list. A row whose visible texts are "A"
        // and "B" becomes "A | B".
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(String.join(" | ", texts(a.getView(i, null, lv), new ArrayList<>())));
        }
        return out;
    }

    static List<String> texts(View v, List<String> out) {
        // Texts are collected depth-first in child order; empty texts and TextViews that are not
        // themselves VISIBLE are left out, while a parent's visibility is not checked.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the first row of the list that shows the text. */
    static void tapRow(ListFragment f, String text) {
        tapRow(f.getListView(), text);
    }

    static void tapRow(ListView lv, String text) {
        List<String> r = rows(lv);
        for (int i = 0; i < r.size(); i++) {
            // Matching is by substring of the joined row text, so the first row containing the
            // text is tapped; the item click gets a freshly built row view and the adapter's id
            // for that position.
            if (r.get(i).contains(text)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // The error lists every row seen, showing what the screen held instead.
        throw new AssertionError("no row " + text + " in " + r);
    }

    /** The action-bar entry with the icon (or title). */
    ActionMenuItemView action(int icon, String title) {
        return action(main.getWindow().getDecorView(), icon, title);
    }

    static ActionMenuItemView action(View root, int icon, String title) {
        if (root instanceof ActionMenuItemView && root.isShown()) {
            MenuItem m = ((ActionMenuItemView) root).getItemData();
            // With a title the entry is matched by its title text and the icon is ignored; without
            // one, by the resource id its icon drawable was created from, as recorded by
            // Robolectric's drawable shadow. Only shown entries count, and the first match in view
            // order is returned.
            if (title != null ? title.contentEquals(m.getTitle())
                    : m.getIcon() != null && shadowOf(m.getIcon()).getCreatedFromResId() == icon) return (ActionMenuItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ActionMenuItemView v = action(((ViewGroup) root).getChildAt(i), icon, title);
                if (v != null) return v;
            }
        }
        return null;
    }

    void tapAction(int icon, String title) {
        // The wait covers both the entry appearing and it becoming enabled; without a title the
        // label uses the icon's resource entry name.
        waitFor("action " + (title != null ? title : main.getResources().getResourceEntryName(icon)), () -> action(icon, title) != null && action(icon, title).isEnabled());
        action(icon, title).performClick();
        idle();
    }

    void tab(int title) {
        // A tab is tapped by the text of its title found anywhere in the window.
        click(textView(main.getWindow().getDecorView(), main.getString(title)));
    }

    @Test
    public void browseOpenWonLostAndSort() {
        OpportunityListFragment open = openOpportunities();
        assertEquals(3, rows(open).size());
        assertTrue(rows(open).get(0).contains("2 - School laptops"));

        tab(R.string.WON_OPPOR);
        // Requiring a fragment other than open makes sure the wait does not pass on the open list
        // before the tab has switched.
        waitFor("won", () -> page(OpportunityListFragment.class) != open
                && rows(page(OpportunityListFragment.class)).size() == 1);
        assertTrue(rows(page(OpportunityListFragment.class)).get(0).contains("3 - Printer fleet Coastal"));
        tab(R.string.LOST_OPPOR);
        waitFor("lost", () -> rows(page(OpportunityListFragment.class)).size() == 1
                && rows(page(OpportunityListFragment.class)).toString().contains("4 - Clinic network"));

        // sort the open ones by potential amount, ascending
        tab(R.string.OPEN);
        waitFor("open again", () -> rows(page(OpportunityListFragment.class)).size() == 3);
        int before = server.requestLog().size();
        tapAction(R.drawable.icon_sort, null);
        tapRow((ListView) main.findViewById(R.id.sortList), main.getString(R.string.POTENTIAL_AMOUNT));
        // Choosing potential amount must request the open filter sorted by MaxLocalTotal ascending
        // with $top=20 and $skip=0, the first page of twenty; the reloaded rows then run from
        // number 5 to number 1.
        waitFor("sorted", () -> requested(before, "GET /mobileservice/SalesOpportunities?$filter=Status%20eq%20%27sos_Open%27&$top=20&$skip=0&$orderby=MaxLocalTotal%20asc")
                && rows(page(OpportunityListFragment.class)).size() == 3);
        List<String> sorted = rows(page(OpportunityListFragment.class));
        assertTrue(sorted.toString(), sorted.get(0).contains("5 - Dock upgrade Blue Sky") && sorted.get(2).contains("1 - Notebook rollout Acme"));
    }

    @Test
    public void searchOpenByName() {
        openOpportunities();
        tapAction(R.drawable.icon_search, null);
        waitFor("search screen", () -> find(main, SearchFragment.class) != null);
        SearchView search = (SearchView) find(main, SearchFragment.class).getView().findViewById(R.id.search_history);
        int before = server.requestLog().size();
        View box = search.findViewById(R.id.search_src_text);
        box.requestFocus(); // the user types in the box
        // The shadow makes the activity report the box as its current focus, besides the view's
        // own requestFocus.
        shadowOf(main).setCurrentFocus(box);
        search.setQuery("Blue", true);
        // Only the start of the request is matched: the open filter joined by and to a substringof
        // test of 'Blue' on OpportunityName; one row must then remain.
        waitFor("found", () -> requested(before, "GET /mobileservice/SalesOpportunities?$filter=Status%20eq%20%27sos_Open%27%20and%20(substringof(%27Blue%27%2C%20OpportunityName)")
                && page(OpportunityListFragment.class) != null && rows(page(OpportunityListFragment.class)).size() == 1);
        assertTrue(rows(page(OpportunityListFragment.class)).get(0).contains("5 - Dock upgrade Blue Sky"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void pipelineByStageAndLoadMore() {
        // seven more open opportunities in stage Lead: the pipeline shows five and a load-more row
        synchronized (server.store()) {
            for (int i = 0; i < 7; i++) {
                // Each copy is a new map with entity 2's fields, so it keeps entity 2's stage;
                // only SequentialNo, 100 to 106, and the name differ.
                Map<String, Object> o = new java.util.LinkedHashMap<>(server.entity("SalesOpportunities", 2L));
                o.put("SequentialNo", 100L + i);
                o.put("OpportunityName", "Lead " + i);
                server.entities("SalesOpportunities").add(o);
            }
        }
        openOpportunities();
        tab(R.string.PIPELINE);
        // the pipeline opens as a screen of its own: the list's tabs keep Open as the chosen one
        assertEquals(ResourceUtil.getColor2(ColorIds.B1WhiteTabText_Select),
                textView(main.getWindow().getDecorView(), main.getString(R.string.OPEN)).getCurrentTextColor());
        waitFor("pipeline", () -> find(main, OpportunityPipelineListViewPagerFragment.class) != null
                && rows(page(OpportunityPipelineListFragment.class)).size() == 5);
        OpportunityPipelineListFragment pipeline = page(OpportunityPipelineListFragment.class);
        // Lead counts 8, entity 2 plus its seven copies, and each of the five stages has one row.
        assertEquals("[Lead(8), Qualification(0), Proposal(1), Negotiation(1), Order(0)]", rows(pipeline).toString());
        tapAction(R.drawable.icon_add, null);
        waitFor("new opportunity from the pipeline", () -> find(main, OpportunityAddFragment.class) != null);
        main.getSupportFragmentManager().popBackStack();
        // Waiting for the very same fragment instance checks that going back from the add screen
        // returns to the existing pipeline, not a rebuilt one.
        waitFor("pipeline again", () -> page(OpportunityPipelineListFragment.class) == pipeline);
        tapRow(pipeline, "Lead");
        // 5 + 6 counts the five stage rows plus, under Lead, five opportunities and the load-more
        // row.
        waitFor("stage opened", () -> rows(pipeline).size() == 5 + 6);
        tapRow(pipeline, main.getString(R.string.LOAD_MORE));
        waitFor("all of the stage", () -> find(main, OpportunityLoadMoreListFragment.class) != null
                && rows(find(main, OpportunityLoadMoreListFragment.class)).size() == 8);
        assertTrue(rows(find(main, OpportunityLoadMoreListFragment.class)).toString().contains("2 - School laptops"));
    }

    /** Taps the row of the form that shows the label, then the picker's row that shows the value. */
    void pick(ListFragment form, String label, Class<? extends Fragment> picker, String value) {
        tapRow(form, label);
        // The picker may be a plain list or a pager; pickerList resolves either to the list
        // holding rows, and the wait needs the value among them.
        waitFor(label + " picker", () -> pickerList(picker) != null && rows(pickerList(picker)).toString().contains(value));
        tapRow(pickerList(picker), value);
        // The form must be visible again before the next step touches it.
        waitFor("back to the form", () -> form.isVisible());
    }

    /** The picker's list: the fragment itself, or the current tab of a pager. */
    ListFragment pickerList(Class<? extends Fragment> type) {
        Fragment f = find(main, type);
        if (f instanceof BaseViewPagerFragment) return page(ListFragment.class);
        // Anything else, or a list without a view yet, gives null and keeps the caller's wait
        // polling.
        return f instanceof ListFragment && f.getView() != null ? (ListFragment) f : null;
    }

    void tapText(String text) {
        waitFor(text, () -> textView(main.getWindow().getDecorView(), text) != null && textView(main.getWindow().getDecorView(), text).isEnabled());
        textView(main.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** More, then the button of the action sheet. */
    void actionSheet(int button) {
        tapAction(R.drawable.icon_more_2, null);
        // The action sheet is taken to be the latest dialog, and its button is found by id inside
        // that dialog.
        waitFor("action sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    OpportunityDetailFragment openDetail(String row) {
        OpportunityListFragment open = openOpportunities();
        tapRow(open, row);
        waitFor("detail", () -> find(main, OpportunityDetailFragment.class) != null
                && rows(find(main, OpportunityDetailFragment.class)).size() > 3);
        return find(main, OpportunityDetailFragment.class);
    }

    /** Types into the text box of the form's row with the title. */
    void type(ListFragment form, String row, String text) {
        // The box is found through the row whose title matches and is focused before the text is
        // set, as a user's tap would do.
        android.widget.EditText box = ActivitiesTest.editText(row(form.getView(), row));
        box.requestFocus();
        box.setText(text);
        idle();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void createFromTheList() {
        openOpportunities();
        tapAction(R.drawable.icon_add, null);
        waitFor("new opportunity", () -> find(main, OpportunityAddFragment.class) != null);
        OpportunityAddFragment form = find(main, OpportunityAddFragment.class);
        // Waiting for Lead makes sure the form shows its first stage before any field is picked.
        waitFor("first stage", () -> rows(form).toString().contains("Lead"));
        pick(form, main.getString(R.string.BUSINESS_PARTNER), BPListViewPagerFragmentChoiceMode.class, "C10002");
        waitFor("partner chosen", () -> rows(form).toString().contains("Blue Sky Retail"));
        pick(form, main.getString(R.string.STAGE), BaseBOSelectionListFragment.class, "Proposal");
        type(form, main.getString(R.string.OPPOR_NAME), "Kiosk screens");
        type(form, main.getString(R.string.POTENTIAL_AMOUNT), "7500");
        int before = server.requestLog().size();
        tapText(main.getString(R.string.COMMON_CREATE));
        waitFor("created", () -> requested(before, "POST /mobileservice/SalesOpportunities") && find(main, OpportunityAddFragment.class) == null);
        // Once the POST has been seen and the form closed, the new opportunity is the last entity
        // in the store.
        Map<String, Object> made = server.entities("SalesOpportunities").get(server.entities("SalesOpportunities").size() - 1);
        assertEquals("Kiosk screens", made.get("OpportunityName"));
        assertEquals("C10002", made.get("CardCode"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) made.get("SalesOpportunitiesLines")).get(0);
        assertEquals("Proposal", line.get("StageName"));
        // The amount is parsed from its string form, so an integer or a decimal in the stored map
        // both pass.
        assertEquals(7500.0, Double.parseDouble(String.valueOf(line.get("MaxLocalTotal"))), 0);
    }

    @Test
    public void editNameAndContact() {
        openDetail("1 - Notebook rollout Acme");
        tapAction(R.drawable.icon_edit, null);
        waitFor("edit", () -> find(main, OpportunityEditFragment.class) != null && rows(find(main, OpportunityEditFragment.class)).toString().contains("Notebook rollout"));
        OpportunityEditFragment form = find(main, OpportunityEditFragment.class);
        type(form, main.getString(R.string.OPPOR_NAME), "Notebook rollout Acme West");
        pick(form, main.getString(R.string.CONTACT_PERSON), BaseBOSelectionListFragment.class, "Mary Jones");
        int before = server.requestLog().size();
        tapText(main.getString(R.string.COMMON_SAVE));
        waitFor("saved", () -> requested(before, "PATCH /mobileservice/SalesOpportunities?$key=1") && find(main, OpportunityEditFragment.class) == null);
        assertEquals("Notebook rollout Acme West", server.entity("SalesOpportunities", 1L).get("OpportunityName"));
        // String.valueOf lets the contact match whether stored as a number or a string; choosing
        // Mary Jones must save contact 2.
        assertEquals("2", String.valueOf(server.entity("SalesOpportunities", 1L).get("ContactPerson")));
    }

    @Test
    public void addStage() {
        OpportunityDetailFragment detail = openDetail("2 - School laptops");
        actionSheet(R.id.addStage);
        waitFor("stage form", () -> find(main, StageAddFragment.class) != null && rows(find(main, StageAddFragment.class)).size() > 2);
        StageAddFragment form = find(main, StageAddFragment.class);
        pick(form, main.getString(R.string.STAGE), BaseBOSelectionListFragment.class, "Qualification");
        type(form, main.getString(R.string.POTENTIAL_AMOUNT), "31500");
        int before = server.requestLog().size();
        tapText(main.getString(R.string.COMMON_SAVE));
        waitFor("saved", () -> requested(before, "PATCH /mobileservice/SalesOpportunities?$key=2") && find(main, StageAddFragment.class) == null);
        List<?> lines = (List<?>) server.entity("SalesOpportunities", 2L).get("SalesOpportunitiesLines");
        // Adding a stage to opportunity 2 must leave two lines, the new one second with LineNum 1.
        assertEquals(2, lines.size());
        assertEquals("1", String.valueOf(((Map<?, ?>) lines.get(1)).get("LineNum")));
        // the list shows the opportunity's new potential amount
        main.getSupportFragmentManager().popBackStack();
        // The list must show 31500 formatted as 31,500.00, so the new stage's amount reaches the
        // opportunity's row.
        waitFor("list amount", () -> page(OpportunityListFragment.class) != null && rows(page(OpportunityListFragment.class)).toString().contains("31,500.00"));
    }

    @Test
    public void stagesWithActivitiesAndDocument() {
        OpportunityDetailFragment detail = openDetail("1 - Notebook rollout Acme");
        tapRow(detail, main.getString(R.string.ALL_STAGES));
        waitFor("stages", () -> find(main, StageListFragment.class) != null && rows(find(main, StageListFragment.class)).size() == 3);
        // Each stage row joins its name and percentage, and the three stages appear in this order.
        assertEquals("[Lead | 10.00%, Qualification | 25.00%, Proposal | 50.00%]", rows(find(main, StageListFragment.class)).toString());
        tapRow(find(main, StageListFragment.class), "Proposal");
        waitFor("stage", () -> find(main, StageDetailFragment.class) != null);
        StageDetailFragment stage = find(main, StageDetailFragment.class);
        tapRow(stage, main.getString(R.string.ACTIVITIES));
        waitFor("activities", () -> textView(main.getWindow().getDecorView(), "Product demo of Notebook Pro") != null);
        main.getSupportFragmentManager().popBackStack();
        waitFor("stage again", () -> find(main, StageDetailFragment.class) != null);
        // After coming back from the stage's activities, the stage detail lists its document 1002.
        assertTrue(rows(find(main, StageDetailFragment.class)).toString().contains("Document | 1002"));
    }

    @Test
    public void markWonAndLost() {
        OpportunityDetailFragment detail = openDetail("5 - Dock upgrade Blue Sky");
        int before = server.requestLog().size();
        actionSheet(R.id.won);
        waitFor("won", () -> requested(before, "PATCH /mobileservice/SalesOpportunities?$key=5"));
        // Once won, the more entry leaves the action bar, and the stored status becomes sos_Sold.
        waitFor("no more actions", () -> action(R.drawable.icon_more_2, null) == null);
        assertEquals("sos_Sold", server.entity("SalesOpportunities", 5L).get("Status"));

        main.getSupportFragmentManager().popBackStack();
        waitFor("open list", () -> page(OpportunityListFragment.class) != null && rows(page(OpportunityListFragment.class)).toString().contains("2 - School laptops"));
        tapRow(page(OpportunityListFragment.class), "2 - School laptops");
        waitFor("detail", () -> find(main, OpportunityDetailFragment.class) != null && rows(find(main, OpportunityDetailFragment.class)).size() > 3);
        int lost = server.requestLog().size();
        actionSheet(R.id.lost);
        waitFor("lost", () -> requested(lost, "PATCH /mobileservice/SalesOpportunities?$key=2"));
        // Marking lost stores sos_Missed.
        assertEquals("sos_Missed", server.entity("SalesOpportunities", 2L).get("Status"));
    }

    /** Names the new opportunity, gives its amount, creates it and returns what the server stored. */
    Map<String, Object> create(OpportunityAddFragment form, String name) {
        type(form, main.getString(R.string.OPPOR_NAME), name);
        // Every opportunity made by this helper gets the amount 900; only the name varies.
        type(form, main.getString(R.string.POTENTIAL_AMOUNT), "900");
        int before = server.requestLog().size();
        tapText(main.getString(R.string.COMMON_CREATE));
        waitFor("created", () -> requested(before, "POST /mobileservice/SalesOpportunities") && find(main, OpportunityAddFragment.class) == null);
        Map<String, Object> made = server.entities("SalesOpportunities").get(server.entities("SalesOpportunities").size() - 1);
        assertEquals(name, made.get("OpportunityName"));
        return made;
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void createFromAPartnerStartsWithIt() {
        main = logOn(settings(), "manager", "manager123");
        main.findViewById(R.id.layout_bp).performClick();
        waitFor("customers", () -> find(main, BPListViewPagerFragment.class) != null && find(main, BPListViewPagerFragment.class).customerFragment.getView() != null
                && textView(find(main, BPListViewPagerFragment.class).customerFragment.getView(), "Blue Sky Retail") != null);
        BusinessPartnersTest.clickRow(textView(find(main, BPListViewPagerFragment.class).customerFragment.getView(), "Blue Sky Retail"));
        waitFor("partner", () -> find(main, BPDetailFragment.class) != null && textView(find(main, BPDetailFragment.class).getView(), main.getString(R.string.TRANSACTIONS)) != null);
        BPDetailFragment detail = find(main, BPDetailFragment.class);
        click(textView(detail.getView(), main.getString(R.string.TRANSACTIONS)));
        idle();
        // The partner's transactions are opened and its sales opportunities row, which counts one,
        // is tapped.
        BusinessPartnersTest.clickRow(textView(detail.getView(), "Sales Opportunities (1) "));
        waitFor("partner's opportunities", () -> page(OpportunityListForBPFragment.class) != null);
        tapAction(R.drawable.icon_add, null);
        waitFor("new opportunity", () -> find(main, OpportunityAddFragment.class) != null
                && rows(find(main, OpportunityAddFragment.class)).toString().contains("Blue Sky Retail"));
        // An opportunity created from the partner's list is stored with that partner's code
        // without picking it on the form.
        assertEquals("C10002", create(find(main, OpportunityAddFragment.class), "Shelf labels").get("CardCode"));
    }
}
