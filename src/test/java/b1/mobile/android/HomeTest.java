/*
 * Robolectric tests that log on as manager and check Home, the side menu, the settings screens,
 * data download with its scope, calendar sync and the day's map. Each test calls logOn(settings(),
 * ...) and then drives real views: it taps rows found by their text and presses back. Between
 * steps it polls with waitFor on view contents, on the server's request log, or on the local
 * greenDAO database. Counting the log from a saved size (`since(before)`) isolates the requests
 * that a single step makes. The helpers at the end find rows, switches and badges, open settings,
 * pick range items, and fake a pull-to-refresh gesture.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import app.mobile.util.UdfPreferences;
import app.prefs.AccountPreferences;
import app.session.DaoManager;
import adapter.DragListAdapter;
import b1.mobile.android.activity.EULA;
import b1.mobile.android.activity.LayoutSettingActivity;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.FragmentDetailCache2;
import b1.mobile.android.fragment.FragmentSection;
import b1.mobile.android.fragment.module.CustomizeListFragment;
import b1.mobile.android.activity.SettingsFrament;
import b1.mobile.android.fragment.module.UDFSettingsFragment;
import b1.mobile.android.fragment.module.UDFSettingsListFragment;
import b1.mobile.mbo.login.TouchMode;
import b1.mobile.mbo.rensator.SeriesListCache;

import app.resources2.StringIds;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.activity.MenuFragment;
import b1.mobile.android.fragment.Inventory.ItemViewPagerFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragment;
import b1.mobile.android.fragment.Inventory.SalesItemListFragment;
import b1.mobile.android.fragment.datasync.DataSyncBOListFragment;
import b1.mobile.android.fragment.datasync.DataSyncBOParamDetailFragment;
import b1.mobile.android.fragment.datasync.ItemSyncFromToParamEditFragment;
import b1.mobile.android.fragment.Inventory.InventoryListFragmentChoiceMode;
import b1.mobile.android.fragment.common.BaseBOMultiSelectionListFragment;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.activity.ActivityListMapFragment;
import b1.mobile.android.fragment.document.delivery.DeliveryListPagerFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceListPagerFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationListPagerFragment;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.android.fragment.onlinehelp.OnlineHelpFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListViewPagerFragment;
import b1.mobile.view.HintView;
import b1.sales.mobile.android.R;

/** Home, the menu, settings, data download, calendar sync and the map of a day's meetings. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {MapStandIn.PlacesStandIn.class, MapStandIn.PlayServicesStandIn.class})
public class HomeTest extends LogonSteps {

    /** The saved sync scope is the app's preferences: a new process reads them anew. */
    @org.junit.Before
    public void freshPreferences() throws ReflectiveOperationException {
        // Clears the static `instance` field by reflection, as a new process would start with none
        // held. getDeclaredField throws if the field is renamed, which fails every test in this
        // class.
        java.lang.reflect.Field store = app.prefs.PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        store.set(null, null);
    }

    @Test
    public void homeShowsBadgesAndTheNextDaysRefreshesAndOpensEachModule() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = find(main, HomeFragment.class).getView();
        // Badges appear later than the list, so each is awaited on its own before the counts are
        // read.
        waitFor("next days", () -> textView(view, "Follow-up on quotation 1001") != null);
        waitFor("badges", () -> badge(view.findViewById(R.id.icon_kpi)) != null);
        // manager handles five open activities; three open opportunities, two of each open document
        assertEquals("5", badge(view.findViewById(R.id.icon_activity)));
        assertEquals("3", badge(view.findViewById(R.id.icon_opportunity)));
        assertEquals("1", badge(view.findViewById(R.id.icon_kpi)));
        // Checks that the action bar does not cover the first tile; see below for the position
        // rule.
        below(main.findViewById(androidx.appcompat.R.id.action_bar), view.findViewById(R.id.layout_activity));
        // add-ons, reference data and UDF metadata load in the background; the document series once
        waitFor("background loads", () -> server.requestLog().contains("GET /mobileservice/AddOns")
                && server.requestLog().contains("GET /mobileservice/CompanyService")
                && server.requestLog().contains("GET /mobileservice/UserFieldsMD?$filter=TableName%20eq%20%27INV1%27")
                && SeriesListCache.getInstance().isLoaded());
        // version 3.05: the cr and kpi tiles are deliveries and invoices
        assertNotNull(textView(view, "Deliveries"));
        assertNotNull(textView(view, "Invoices"));

        // Later checks go through since(before), so they see only requests made after this point,
        // such as those caused by the pull and the module screens.
        int before = server.requestLog().size();
        SwipeRefreshLayout swipe = view.findViewById(app.resources2.ViewIds.swipe_refresh_layout);
        pull(swipe);
        waitFor("reloaded", () -> since(before).stream()
                .anyMatch(r -> r.startsWith("POST /mobileservice/ActivitiesQuery")));
        waitFor("counts again", () -> since(before).contains("GET /mobileservice/AllBOCount"));
        waitFor("list again", () -> textView(view, "Follow-up on quotation 1001") != null);
        // the refreshed counts replace the badges: one badge a tile
        assertEquals("5", badge(view.findViewById(R.id.icon_activity)));

        // The activity list must also show the COMMON_ADD text in its action bar; the other
        // modules only need their fragment to appear.
        opens(main, R.id.layout_activity, ActivityListFragment.class, main.getString(StringIds.COMMON_ADD));
        opens(main, R.id.layout_opportunity, OpportunityListViewPagerFragment.class);
        opens(main, R.id.layout_quotation, SalesQuotationListPagerFragment.class);
        opens(main, R.id.layout_order, SalesOrderListPagerFragment.class);
        opens(main, R.id.layout_bp, BPListViewPagerFragment.class);
        opens(main, R.id.layout_inventory, ItemViewPagerFragment.class);
        opens(main, R.id.layout_cr, DeliveryListPagerFragment.class);
        opens(main, R.id.layout_kpi, InvoiceListPagerFragment.class);
        // The series query is not repeated by the refresh or by any module screen, so the series
        // stay as loaded at logon.
        assertFalse(since(before).stream().anyMatch(r -> r.startsWith("POST /mobileservice/SeriesQuery")));
    }

    @Test
    public void menuShowsCompanyUserAndItsEntries() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        openMenu(main);
        View menu = find(main, MenuFragment.class).getView();
        // The logout entry is awaited as the sign that the menu has been filled.
        waitFor("entries", () -> textView(menu, main.getString(StringIds.LOGOUT)) != null);
        // The add-on's name is read from the first AddOns entity the server holds, so it matches
        // whatever data the server is given.
        for (String s : new String[]{"SBODEMOUS", "manager", "Download Data", "KPI", "Crystal Reports",
                (String) server.entities("AddOns").get(0).get("Description"), "Settings", "Online Help"}) {
            assertNotNull(s, textView(menu, s));
        }
        tap(textView(menu, "Online Help"));
        waitFor("online help", () -> find(main, OnlineHelpFragment.class) != null);
    }

    @Test
    public void settingsShowTheEulaAndSwitchBiometricLogonOn() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = openSettings(main);
        tap(textView(view, "End User License Agreement"));
        // More than 100 characters shows that the agreement text has loaded, not just an empty
        // view.
        waitFor("EULA", () -> find(main, EULA.class) != null
                && ((TextView) find(main, EULA.class).getView().findViewById(R.id.eula_text)).getText().length() > 100);
        // Back from the agreement returns to settings, whose switch is looked up afresh.
        main.onBackPressed();
        waitFor("settings", () -> find(main, SettingsFrament.class) != null);

        Switch touch = switchOf(find(main, SettingsFrament.class).getView(), "Fingerprint Logon");
        // Turning the switch on starts a biometric prompt; idle lets it open before the shadow
        // reports success, and the second idle runs the callback.
        touch.performClick();
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        // A new TouchMode is built for each check, so the value is read after the click it
        // follows.
        assertEquals("true", new TouchMode().touchable);
        touch.performClick();
        idle();
        // The second click turns the mode off again and leaves an empty string.
        assertEquals("", new TouchMode().touchable);
    }

    @Test
    public void clearCacheEmptiesTheLocalDatabase() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // Data is awaited first so that the zero after clearing shows rows were really removed.
        waitFor("data stored", () -> stored() > 0);
        View view = openSettings(main);
        view.findViewById(R.id.clearbutton).performClick();
        waitFor("question", () -> alertShows(main.getString(StringIds.CLEAR_CACHE_MESSAGE)));
        // Closing the question goes on to the clearing, as the success alert awaited next shows.
        closeAlert();
        waitFor("cleared", () -> alertShows(main.getString(StringIds.CLEAR_CACHE_SUCCESS)));
        assertEquals(0, stored());
        // The settings screen shows the stored last_clear_cache value formatted into
        // LAST_CLEAR_TIME.
        assertNotNull(textView(find(main, SettingsFrament.class).getView(),
                String.format(main.getString(StringIds.LAST_CLEAR_TIME), AccountPreferences.getInstance().getString("last_clear_cache"))));
    }

    @Test
    public void udfSettingsShowAllKeepsMandatoryFieldsAndIsSaved() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        tap(textView(openSettings(main), "UDF Settings"));
        waitFor("modules", () -> find(main, UDFSettingsListFragment.class) != null
                && textView(find(main, UDFSettingsListFragment.class).getView(), "Items") != null);
        tap(textView(find(main, UDFSettingsListFragment.class).getView(), "Items"));
        waitFor("item UDFs", () -> find(main, UDFSettingsFragment.class) != null
                && textView(find(main, UDFSettingsFragment.class).getView(), "Colour") != null);
        View view = find(main, UDFSettingsFragment.class).getView();
        // every field shows until chosen otherwise; the mandatory one cannot be hidden
        assertTrue(!switchOf(view, "Brand").isEnabled());
        // Hide All turns off each optional switch while the mandatory one stays on, and the
        // button's label becomes Show All.
        tap(textView(view, "Hide All"));
        assertTrue(!switchOf(view, "Colour").isChecked());
        assertTrue(switchOf(view, "Brand").isChecked());
        assertNotNull(textView(view, "Show All"));
        tap(textView(main.getWindow().getDecorView(), "Done"));
        // The saved inventory JSON must contain this substring; the JSON itself is the failure
        // message.
        assertTrue(UdfPreferences.getInstance().getInventoryJson(), UdfPreferences.getInstance().getInventoryJson().contains("[[\"U_Brand\"],[\"U_Colour\"],[\"U_Brand\"]]"));
    }

    @Test
    public void downloadedPartnersAndItemsAreListedWithoutNetwork() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = openDownloadData(main);
        for (String type : new String[]{main.getString(StringIds.CUSTOMERS_13), "Items"}) {
            // Each type's row is checked by its own checkButton, with idle so the click takes
            // effect before the next one.
            row(view, type).findViewById(R.id.checkButton).performClick();
            idle();
        }
        tap(textView(main.getWindow().getDecorView(), "Sync"));
        waitFor("downloaded", () -> main.getString(StringIds.ALERT_UPDATE_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
        // Stored counts equal the server's entity counts, so every partner and item was
        // downloaded.
        assertEquals(server.entities("BusinessPartners").size(), DaoManager.getInstance().getDaoSession().getBusinessPartnerDao().count());
        assertEquals(server.entities("Items").size(), DaoManager.getInstance().getDaoSession().getInventoryDao().count());

        setNetwork(false);
        // With the network off, the log size is kept so the final check can prove that nothing
        // reached the server.
        int before = server.requestLog().size();
        // Two back presses leave the download screen for Home.
        main.onBackPressed();
        main.onBackPressed();
        idle();
        waitFor("Home", () -> find(main, HomeFragment.class) != null);
        find(main, HomeFragment.class).getView().findViewById(R.id.layout_inventory).performClick();
        waitFor("items from the device", () -> find(main, ItemViewPagerFragment.class) != null
                && textView(find(main, ItemViewPagerFragment.class).getView(), "Notebook Pro 14") != null);
        // sorted and searched on the device too: the name's second tap sorts descending, as online
        for (int i = 0; i < 2; i++) {
            // Opens the action whose title is the SORT string, then taps the Item Name row in the
            // sort list.
            ItemsTest.action(main, m -> main.getString(R.string.SORT).contentEquals(m.getTitle())).performClick();
            ItemsTest.tapRow(main.findViewById(R.id.sortList), main.getString(StringIds.ITEM_NAME));
        }
        View list = ItemsTest.in(main, SalesItemListFragment.class).getView();
        // Row texts are joined with ';', and the pattern needs Wireless Mouse before Desktop Tower
        // 500: W before D is descending by name.
        ItemsTest.waitFor("by name, descending", () -> String.join(";", BusinessPartnersTest.rows(list)).matches(".*Wireless Mouse.*Desktop Tower 500.*"));
        ItemsTest.search(main, "Printer");
        // The search keeps the printer and drops the desktop, both worked on local rows.
        ItemsTest.waitFor("found", () -> textView(list, "Laser Printer LX") != null && textView(list, "Desktop Tower 500") == null);
        assertTrue(since(before).isEmpty());
    }

    @Test
    public void customisedDetailLayoutIsSavedForTheDetailScreen() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        tap(textView(openSettings(main), "Layout Setting"));
        waitFor("modules", () -> find(main, CustomizeListFragment.class) != null
                && textView(find(main, CustomizeListFragment.class).getView(), "Inventory") != null);
        tap(textView(find(main, CustomizeListFragment.class).getView(), "Inventory"));
        // Robolectric records the started activity instead of launching it, so it is built from
        // that intent and set up here.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        LayoutSettingActivity layout = org.robolectric.Robolectric.buildActivity(LayoutSettingActivity.class, intent).setup().get();
        idle();
        // This activity uses the platform action bar, so the bar's id is looked up in the android
        // package.
        below(layout.findViewById(layout.getResources().getIdentifier("action_bar", "id", "android")), layout.getListView());
        // the drag list moves a row by swapping it with its neighbour
        DragListAdapter cells = (DragListAdapter) layout.getListView().getAdapter();
        // Both titles are kept before the swap so the saved order can be checked against them.
        String first = ((FragmentCell) cells.getItem(0)).getTitle(), second = ((FragmentCell) cells.getItem(1)).getTitle();
        // Swapping in the adapter's own list does what a drag would do.
        java.util.Collections.swap(cells.getItems(), 0, 1);
        // the bar's button says Done and goes back with the new order
        textView(layout.getActionBar().getCustomView(), layout.getString(R.string.COMMON_DONE)).performClick();
        assertTrue(layout.isFinishing());
        waitFor("Done", () -> textView(main.getWindow().getDecorView(), "Done") != null);
        // The layout screen only returns the new order; Done on the main screen saves it.
        tap(textView(main.getWindow().getDecorView(), "Done"));

        // Reading the detail file again shows what was saved. The first reorderable section of the
        // first segment must hold the two cells swapped.
        FragmentDetail detail = FragmentDetailCache2.getInstance().reloadDetail("inventorydetail.xml");
        java.util.List<FragmentCell> saved = detail.getSegments().get(0).getSections().stream()
                .filter(FragmentSection::isReorder).findFirst().get().getFragmentCells();
        assertEquals(second, saved.get(0).getTitle());
        assertEquals(first, saved.get(1).getTitle());
    }

    @Test
    public void aLowerServerVersionShowsReportsInsteadOfDeliveriesAndInvoices() {
        // The server reports an older version before logon, so Home is built for it from the
        // start.
        server.config().put("MobileServiceVersion", "2.10");
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = find(main, HomeFragment.class).getView();
        waitFor("badges", () -> badge(view.findViewById(R.id.icon_activity)) != null);
        assertNotNull(textView(view, "Crystal Reports"));
        assertNotNull(textView(view, "KPI"));
        assertNull(textView(view, "Deliveries"));
        assertNull(textView(view, "Invoices"));
        // The cr tile carries no count badge in this layout.
        assertNull(badge(view.findViewById(R.id.icon_cr)));
        openMenu(main);
        View menu = find(main, MenuFragment.class).getView();
        waitFor("entries", () -> textView(menu, "Download Data") != null);
        assertNull(textView(menu, "KPI"));
        assertNull(textView(menu, "Crystal Reports"));
    }

    @Test
    public void syncToCalendarAddsTheWindowsActivitiesAsEvents() {
        android.content.ContentResolver calendar = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // Registers the calendar provider under the calendar authority, then inserts one calendar
        // with owner access for the app to write into.
        org.robolectric.Robolectric.setupContentProvider(stubs.calendar.CalendarStandIn.class, CalendarContract.AUTHORITY);
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Work");
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.insert(CalendarContract.Calendars.CONTENT_URI, values);
        // Both calendar permissions are granted beforehand, so no permission request interrupts
        // the sync.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        MainActivity main = logOn(settings(), "manager", "manager123");
        waitFor("next days", () -> textView(find(main, HomeFragment.class).getView(), "Follow-up on quotation 1001") != null);
        tap(textView(main.getWindow().getDecorView(), main.getString(StringIds.SYNC_TO_CALENDAR)));
        waitFor("question", () -> alertShows(main.getString(StringIds.SYNC_TO_CALENDAR_DESCRIPTION)));
        closeAlert();
        waitFor("synced", () -> alertShows(main.getString(StringIds.SYNC_CALENDAR_FINISHED)));
        java.util.Map<String, String> events = new java.util.HashMap<>();
        // Titles map to locations; two events with the same title would leave only the last one.
        try (android.database.Cursor c = calendar.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.EVENT_LOCATION}, null, null, null)) {
            while (c.moveToNext()) events.put(c.getString(0), c.getString(1));
        }
        // the window runs from 15 days back to 16 days ahead: the meeting of 10 days ahead is in it
        assertTrue(events.toString(), events.get("Product demo of Notebook Pro").contains("100 Main Street"));
        assertTrue(events.toString(), events.containsKey("Quarterly review"));
    }

    @Test
    public void aSyncScopeOfAnItemRangeAndGroupDownloadsOnlyItsItems() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        tap(textView(openDownloadData(main), "Items"));
        waitFor("scope", () -> find(main, DataSyncBOParamDetailFragment.class) != null);
        // The ALL switch is clicked once before the range and group rows are set.
        switchOf(find(main, DataSyncBOParamDetailFragment.class).getView(), main.getString(StringIds.ALL)).performClick();
        idle();
        tap(textView(find(main, DataSyncBOParamDetailFragment.class).getView(), "Item Code"));
        // The row then shows the chosen items by code, not by name, as the wait after Done checks.
        pick(main, "Report From", "Desktop Tower 500");
        pick(main, "Report to", "Toner Cartridge LX");
        tap(textView(main.getWindow().getDecorView(), "Done"));
        waitFor("range chosen", () -> find(main, DataSyncBOParamDetailFragment.class) != null
                && textView(find(main, DataSyncBOParamDetailFragment.class).getView(), "From A00002 To A00004") != null);
        // The group list allows several choices; only Printers is tapped.
        tap(textView(find(main, DataSyncBOParamDetailFragment.class).getView(), main.getString(StringIds.ITEM_GROUP)));
        waitFor("groups", () -> find(main, BaseBOMultiSelectionListFragment.class) != null
                && textView(find(main, BaseBOMultiSelectionListFragment.class).getView(), "Printers") != null);
        tap(textView(find(main, BaseBOMultiSelectionListFragment.class).getView(), "Printers"));
        tap(textView(main.getWindow().getDecorView(), "Done"));
        waitFor("group chosen", () -> find(main, DataSyncBOParamDetailFragment.class) != null
                && textView(find(main, DataSyncBOParamDetailFragment.class).getView(), "Printers") != null);
        // Back to the list of business objects, where Items is checked and synced with this scope.
        main.onBackPressed();
        idle();
        View view = find(main, DataSyncBOListFragment.class).getView();
        row(view, "Items").findViewById(R.id.checkButton).performClick();
        idle();
        tap(textView(main.getWindow().getDecorView(), "Sync"));
        waitFor("downloaded", () -> main.getString(StringIds.ALERT_UPDATE_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<String> printers = new java.util.ArrayList<>();
        // The expected codes are the server's items in group 101 whose codes lie between A00002
        // and A00004 inclusive by string order. For example, A00003 is kept and A00005 is not.
        for (java.util.Map<String, Object> item : server.entities("Items")) {
            String code = (String) item.get("ItemCode");
            if ("101".equals(item.get("ItemsGroupCode")) && code.compareTo("A00002") >= 0 && code.compareTo("A00004") <= 0) printers.add(code);
        }
        java.util.List<String> stored = new java.util.ArrayList<>();
        // Stored item keys are sorted, and the result must equal the expected codes in the
        // server's order.
        for (b1.mobile.mbo.inventory.Inventory item : DaoManager.getInstance().getDaoSession().getInventoryDao().loadAll()) stored.add(item.getKeyValue());
        java.util.Collections.sort(stored);
        assertEquals(printers, stored);
    }

    @Test
    public void aDownloadWhosePageFailsStopsAndTellsTheUser() throws InterruptedException {
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = openDownloadData(main);
        row(view, "Items").findViewById(R.id.checkButton).performClick();
        idle();
        // the server goes away once it has answered the list of keys, before the first page
        // (its answer waits on the main looper, which the test does not run meanwhile; the stand-in,
        // held by its lock, answers nothing while the tap's own run of the looper goes on)
        synchronized (server) {
            tap(textView(main.getWindow().getDecorView(), "Sync"));
        }
        // Polls for up to 6000 × 10 ms = 60 s until the key-list request has been logged.
        for (int i = 0; i < 6000 && server.requestLog().stream().noneMatch(r -> r.startsWith("POST /mobileservice/DataSyncBOList")); i++) Thread.sleep(10);
        // Waits two more seconds before stopping the server, so the page request after the key
        // list finds no server.
        Thread.sleep(2000);
        server.stop();
        waitFor("told", () -> main.getString(StringIds.ERROR_CONNECTION_FAILED).equals(ShadowToast.getTextOfLatestToast()));
        // The Sync button is back and the progress indicator is gone, so the download has ended.
        waitFor("stopped", () -> textView(main.getWindow().getDecorView(), "Sync") != null);
        assertEquals(View.GONE, view.findViewById(R.id.view_data_sync_indicator).getVisibility());
    }

    @Test
    public void theDaysMapTellsTheUserWhenGooglePlayServicesAreNotUsable() {
        // The result reported for the Play services check is set before logon, so the map icon
        // meets it.
        MapStandIn.PlayServicesStandIn.answer = com.google.android.gms.common.ConnectionResult.SERVICE_INVALID;
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = find(main, HomeFragment.class).getView();
        waitFor("next days", () -> textView(view, "Follow-up on quotation 1001") != null);
        view.findViewById(R.id.mapIcon_textview).performClick();
        idle();
        // the device's Play services are not signed by Google: the map cannot open, and the user is told
        waitFor("told", () -> alertShows(main.getString(StringIds.GOOGLEPLAY_SERVICE_INVALID)));
    }

    @Test
    public void theDaysMapShowsItsMeetingsWhereTheirAddressesAre() {
        MapStandIn.start();
        MainActivity main = logOn(settings(), "manager", "manager123");
        View view = find(main, HomeFragment.class).getView();
        waitFor("next days", () -> textView(view, "Follow-up on quotation 1001") != null);
        view.findViewById(R.id.mapIcon_textview).performClick();
        // The access question names the activities module through ALLOW_MAP_ACCESS_MSG.
        waitFor("map question", () -> alertShows(String.format(main.getString(R.string.ALLOW_MAP_ACCESS_MSG), main.getString(R.string.ACTIVITIES))));
        closeAlert();
        waitFor("map", () -> find(main, ActivityListMapFragment.class) != null && find(main, ActivityListMapFragment.class).isVisible());
        ActivityListMapFragment map = find(main, ActivityListMapFragment.class);
        // The map callback is called by hand with the test's map object.
        map.onMapReady(MapStandIn.map());
        // today's one meeting, at 100 Main Street, San Jose; tomorrow's call is not on it
        waitFor("marker", () -> map.markers.size() == 1);
        assertEquals(1, MapStandIn.markers.size());
        assertEquals(37.33, MapStandIn.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(-121.89, MapStandIn.markers.get(0).getPosition().longitude, 1e-9);
    }

    // ---------------------------------------------------------------- steps

    View openSettings(MainActivity main) {
        // The fingerprint row is awaited as the sign that the settings screen has been filled, not
        // just attached.
        menuEntry(main, "Settings");
        waitFor("settings", () -> find(main, SettingsFrament.class) != null
                && textView(find(main, SettingsFrament.class).getView(), "Fingerprint Logon") != null);
        return find(main, SettingsFrament.class).getView();
    }

    /** Opens the range's row and chooses the item by its name. */
    void pick(MainActivity main, String row, String item) {
        // Opens the row's item list, waits for the named item, taps it, and waits until the range
        // editor is resumed again.
        tap(textView(find(main, ItemSyncFromToParamEditFragment.class).getView(), row));
        waitFor(item, () -> find(main, InventoryListFragmentChoiceMode.class) != null
                && textView(find(main, InventoryListFragmentChoiceMode.class).getView(), item) != null);
        tap(textView(find(main, InventoryListFragmentChoiceMode.class).getView(), item));
        waitFor(row, () -> find(main, ItemSyncFromToParamEditFragment.class) != null && find(main, ItemSyncFromToParamEditFragment.class).isResumed());
    }

    /** Rows in the local database. */
    static long stored() {
        long n = 0;
        // Sums the row counts of every DAO in the session; an empty database gives 0.
        for (org.greenrobot.greendao.AbstractDao<?, ?> dao : DaoManager.getInstance().getDaoSession().getAllDaos()) n += dao.count();
        return n;
    }

    /** The switch in the row that shows the title. */
    static Switch switchOf(View root, String title) {
        // Takes the first Switch found depth-first inside the row that holds the title.
        return find(row(root, title), Switch.class);
    }

    // Depth-first and pre-order: v itself is returned if it matches, then each child in order, and
    // null if nothing in the tree matches.
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks a Home tile, waits for the module's screen (its action bar showing the words) and goes back to Home. */
    void opens(MainActivity main, int tile, Class<? extends Fragment> module, String... words) {
        // Each tile is clicked from Home, so the previous module must have been closed first.
        waitFor("Home", () -> find(main, HomeFragment.class) != null);
        find(main, HomeFragment.class).getView().findViewById(tile).performClick();
        waitFor(module.getSimpleName(), () -> find(main, module) != null);
        // the module's requests are answered before going back, as a user reads the screen first
        int[] seen = {-1, 0};
        waitFor(module.getSimpleName() + " loaded", () -> {
            int n = server.requestLog().size();
            seen[1] = n == seen[0] ? seen[1] + 1 : 0;
            seen[0] = n;
            return seen[1] >= 25;
        });
        // Each given word must appear somewhere in the action bar.
        for (String word : words) assertNotNull(word, textView(main.findViewById(androidx.appcompat.R.id.action_bar), word));
        // idle lets Home come back before the next tile is clicked.
        main.onBackPressed();
        idle();
    }


    /** The content's top lies at or below the bar's bottom, by their positions in the window. */
    static void below(View bar, View content) {
        // getLocationInWindow fills x then y, and only y is compared. A bar at y=24 with height 56
        // needs content at y ≥ 80; a zero height fails, as the bar would not be laid out.
        int[] b = new int[2], c = new int[2];
        bar.getLocationInWindow(b);
        content.getLocationInWindow(c);
        assertTrue(c[1] + " above " + (b[1] + bar.getHeight()), bar.getHeight() > 0 && c[1] >= b[1] + bar.getHeight());
    }

    /** Pulls the list down as a finger does. */
    static void pull(SwipeRefreshLayout layout) {
        // The touch goes down at y=10 and moves in 30-pixel steps to y=1200, with event times t+y
        // ms, then comes up at t+1300; afterwards the layout must be refreshing.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        // Robolectric does not run the spinner's view animation, at whose end the layout tells its listener
        assertTrue(layout.isRefreshing());
        try {
            // The listener is read from the private mListener field and called directly; a renamed
            // field fails the step with an AssertionError.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // idle runs the work that the refresh started.
        idle();
    }

    /** The texts of the badges that Home shows over the tile (each wraps the tile once more), comma-joined. */
    static String badge(View tile) {
        String shown = null;
        // Walks up from the tile to the root. At each level it adds the text of every visible
        // HintView among the parent's children, so two wrappers with badges of 5 give "5,5". It
        // returns null when no badge is visible.
        for (View v = tile; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof HintView && parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                    String text = ((HintView) parent.getChildAt(i)).getText().toString();
                    shown = shown == null ? text : shown + "," + text;
                }
            }
        }
        return shown;
    }
}
