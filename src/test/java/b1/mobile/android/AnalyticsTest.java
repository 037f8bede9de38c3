/*
 * Drives the analytics screens through the app's UI after a password or OIDC logon: online help,
 * the KPI dashboard, a sales add-on web view, Crystal and reporting-service reports, and a
 * partner's dashboard tab. Each test checks what a web view was told to load, what headers its
 * client adds to requests, what its deep links open, or which PDF was written under the files
 * directory and handed on in an ACTION_VIEW intent. page() fetches a loaded address again with the
 * web views' sign-on cookie and the load's extra headers, so the test reads the same answer the
 * web view would get. request() builds a minimal WebResourceRequest whose header map the web view
 * client can write into. oidcLogOn() borrows an OtherLogonTest bound to this test's server, and
 * the @After hook resets that installation again.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuItemImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.mobile.util.FileUtils;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.android.activity.B1aWebViewActivity;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.Inventory.InventoryDetailFragment;
import b1.mobile.android.fragment.addon.SalesAddOnWebViewFragment;
import b1.mobile.android.fragment.analytics.ReportingServiceListFragment;
import b1.mobile.android.fragment.analytics.ReportingServiceParamListFragment;
import b1.mobile.android.fragment.b1a.BPDashboardFragment;
import b1.mobile.android.fragment.b1a.KPIFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.fragment.onlinehelp.OnlineHelpFragment;
import b1.mobile.android.widget.commonlistwidget.commoneditor.MultiLineInputFragment;
import b1.mobile.mbo.SalesBasicData;
import b1.mobile.mbo.analytics.CrystalReportParam;
import b1.mobile.mbo.analytics.SerializedCrystalReportParam;
import b1.sales.mobile.android.R;

/** Reports, dashboards, add-ons and online help against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AnalyticsTest extends LogonSteps {


    @Test
    public void onlineHelpHandsTheHelpAddressToTheWebView() {
        // Only the address the help web view was given is compared; nothing is fetched from it.
        MainActivity main = logOn(settings(), "manager", "manager123");
        menuEntry(main, main.getString(StringIds.ONLINE_HELP_13));
        waitFor("online help", () -> find(main, OnlineHelpFragment.class) != null);
        WebView web = find(main, OnlineHelpFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("help page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://help.sap.com/viewer/0af74ef5bb1f4e70a5971646aaab7cda/1.0/en-US", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void afterAnOidcLogonKpiShowsTheCompanysFiguresAndTheAddOnsDeepLinksOpenItemAndPartner() throws Exception {
        // first thing after an OIDC logon into SBODEMODE: KPI, whose page the server answers with SBODEMODE's
        // figures (no open orders there, two in SBODEMOUS)
        MainActivity main = oidcLogOn(1);
        menuEntry(main, main.getString(StringIds.KPI_13));
        waitFor("KPI", () -> find(main, KPIFragment.class) != null);
        WebView kpi = find(main, KPIFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("dashboard loaded", () -> shadowOf(kpi).getLastLoadedUrl() != null);
        // The page is fetched with the web view's last extra headers, so the server answers with
        // the figures of the company picked at logon.
        String dashboard = page(shadowOf(kpi).getLastLoadedUrl(), shadowOf(kpi).getLastAdditionalHttpHeaders());
        assertTrue(dashboard, dashboard.contains("Open orders</a></td><td>0</td>"));
        // Back plus idle() closes the KPI screen before the next menu entry is opened from the
        // same activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();

        // The add-on's entry is looked up by its literal menu title rather than a string id.
        menuEntry(main, "Visit Planner");
        waitFor("add-on", () -> find(main, SalesAddOnWebViewFragment.class) != null);
        WebView web = find(main, SalesAddOnWebViewFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("add-on page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://addons.example/visit-planner", shadowOf(web).getLastLoadedUrl());
        // the add-on's own requests carry the company (and token) headers, others do not
        WebResourceRequest own = request("https://addons.example/visit-planner/plan.js"), other = request("https://cdn.example/lib.js");
        // The return values are ignored: the calls are made only for what the client writes into
        // each request's shared header map, which the next asserts read.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, own);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, other);
        assertEquals("SBODEMODE", own.getRequestHeaders().get("X-b1-companyid"));
        assertTrue(own.getRequestHeaders().get("Authorization").startsWith("Bearer "));
        // A request outside the add-on's address keeps the empty header map request() gave it.
        assertTrue(other.getRequestHeaders().isEmpty());

        // the add-on's page links to an item, then to a customer
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sapb1://call?cmd=OITM&key=B10001"));
        // A true result from shouldOverrideUrlLoading means the client consumed the link itself;
        // the item screen then gets the key from the link under the argument "ITEM CODE".
        waitFor("item detail", () -> find(main, InventoryDetailFragment.class) != null);
        assertEquals("B10001", find(main, InventoryDetailFragment.class).getArguments().getString("ITEM CODE"));
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // After Back the same web view client is reused for the partner link; the wait also needs
        // the partner's name, because the detail fills in after its data loads.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sapb1://call?cmd=OCRD&key=D20001"));
        waitFor("partner detail", () -> find(main, BPDetailFragment.class) != null
                && textView(find(main, BPDetailFragment.class).getView(), "Berliner Buerobedarf GmbH") != null);
    }

    @Test
    public void kpiDashboardLoadsTheAnalyticsPageAndDrillsDownIntoItsOwnScreen() throws Exception {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // The KPI menu entry is used only once the shared sales data reports it has loaded.
        waitFor("sales data", () -> SalesBasicData.getInstance().isLoaded());
        menuEntry(main, main.getString(StringIds.KPI_13));
        waitFor("KPI", () -> find(main, KPIFragment.class) != null);
        WebView web = find(main, KPIFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("dashboard loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Built from server.url(), so the expected address follows the test server's base address.
        String dashboard = server.url() + "/sap/sbo/pervasive/IMCC/pa_src/MobileAdvanceDashboard.html?XAPPId=12";
        assertEquals(dashboard, shadowOf(web).getLastLoadedUrl());

        // the page, as the web view gets it with the sign-on cookie the app gave it, links each figure to its details
        String page = page(dashboard, shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(page, page.contains("Open orders</a></td><td>2</td>"));
        // The pattern matches the raw HTML, where each link starts with "call??" and its
        // ampersands are escaped as "&amp;"; it takes the first link whose percent-encoded url
        // parameter ends in "&set=Orders".
        Matcher link = Pattern.compile("href=\"(sapb1://call\\?\\?cmd=dashboard&amp;url=[^\"]*%26set%3DOrders)\"").matcher(page);
        assertTrue(page, link.find());
        // Unescaping "&amp;" gives the link as the web view would hand it to its client.
        String drill = link.group(1).replace("&amp;", "&");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, drill));
        // The drill-down opens a separate activity rather than loading in place; start() then
        // creates that activity from the recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(B1aWebViewActivity.class.getName(), next.getComponent().getClassName());
        B1aWebViewActivity details = start(B1aWebViewActivity.class, next);
        WebView detailWeb = details.findViewById(ViewIds.webView);
        // The detail screen loads the decoded url parameter, which is the dashboard address with
        // "&set=Orders" appended.
        assertEquals(dashboard + "&set=Orders", shadowOf(detailWeb).getLastLoadedUrl());
        String list = page(shadowOf(detailWeb).getLastLoadedUrl(), shadowOf(detailWeb).getLastAdditionalHttpHeaders());
        // The orders set lists a customer but not the quotations figure of the dashboard page.
        assertTrue(list, list.contains("Acme Corporation") && !list.contains("Open quotations"));
        // the page's close link ends the screen
        assertTrue(shadowOf(detailWeb).getWebViewClient().shouldOverrideUrlLoading(detailWeb, "sapb1://call??cmd=closeDashboard"));
        // The close link consumed by the client calls finish on the detail activity.
        assertTrue(details.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void quotationAndInvoicePdfsAreSavedAndHandedToAViewer() throws Exception {
        // External storage is reported as mounted before logon; the PDF is then read back from
        // FileUtils.getFilesDirPath() plus "files".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = logOn(settings(), "manager", "manager123");
        waitFor("quotation tile", () -> shown(main, R.id.layout_quotation));
        main.findViewById(R.id.layout_quotation).performClick();
        waitFor("quotations", () -> textView(main.getWindow().getDecorView(), "1001 - Blue Sky Retail") != null);
        clickRow(textView(main.getWindow().getDecorView(), "1001 - Blue Sky Retail"));
        waitFor("quotation", () -> SalesDocumentsTest.deep(main.getSupportFragmentManager(), SalesQuotationDetailFragment.class) != null
                && textView(main.getWindow().getDecorView(), "Sam Wilson") != null);
        // The options item with id 1 only exists once the quotation's menu is built, so the wait
        // checks for it before invoke() runs it directly.
        waitFor("more", () -> shadowOf(main).getOptionsMenu() != null && shadowOf(main).getOptionsMenu().findItem(1) != null);
        ((MenuItemImpl) shadowOf(main).getOptionsMenu().findItem(1)).invoke();
        String pdf = main.getString(StringIds.GENERATE_PDF);
        // The PDF entry sits in the latest dialog, an action sheet, and is found there by its
        // text.
        waitFor("action sheet", () -> ShadowDialog.getLatestDialog() != null && textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pdf) != null);
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pdf));
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then removes the
        // intent, so later waits only see intents started afterwards.
        waitFor("viewer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("Sales Quotation 1001.pdf", view.getData().getLastPathSegment());
        // Reading as ISO-8859-1 maps every byte to one character, so binary PDF content decodes
        // without error and plain text markers can be searched.
        String text = new String(Files.readAllBytes(Paths.get(FileUtils.getFilesDirPath(), "files", "Sales Quotation 1001.pdf")), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("No. 1001") && text.contains("C10002"));

        // an invoice in euros, the PDF entry of its screen: the lines and the total in euros
        main.onBackPressed();
        main.onBackPressed();
        // The two Back presses return to Home; the invoice list is reached through the tile with
        // id layout_kpi.
        waitFor("invoice tile", () -> shown(main, R.id.layout_kpi));
        main.findViewById(R.id.layout_kpi).performClick();
        waitFor("invoices", () -> textView(main.getWindow().getDecorView(), "4001 - Delta Engineering GmbH") != null);
        clickRow(textView(main.getWindow().getDecorView(), "4001 - Delta Engineering GmbH"));
        waitFor("invoice", () -> SalesDocumentsTest.deep(main.getSupportFragmentManager(), InvoiceDetailFragment.class) != null
                && textView(main.getWindow().getDecorView(), "C10004") != null && shadowOf(main).getOptionsMenu().findItem(1) != null);
        ((MenuItemImpl) shadowOf(main).getOptionsMenu().findItem(1)).invoke();
        waitFor("viewer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The invoice's file name is taken from the viewer intent instead of being written out.
        String invoice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getLastPathSegment();
        text = new String(Files.readAllBytes(Paths.get(FileUtils.getFilesDirPath(), "files", invoice)), StandardCharsets.ISO_8859_1);
        // Checks the document number, one line amount and the total with its EUR currency in the
        // generated text.
        assertTrue(text, text.contains("No. 4001") && text.contains(" = 2781.8") && text.contains("Total 3564 EUR"));
    }

    @Test
    public void crystalReportWithPartnerAndItemChosenGivesItsPdf() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = logOn(settings(), "manager", "manager123");
        menuEntry(main, main.getString(StringIds.CRYSTALREPORT));
        // The decor view is captured once; textView searches the whole window, so rows of
        // whichever fragment is on top match.
        View screen = main.getWindow().getDecorView();
        waitFor("reports", () -> textView(screen, "OrdersByCustomer.rpt") != null);
        clickRow(textView(screen, "OrdersByCustomer.rpt"));
        waitFor("parameters", () -> textView(screen, "Customer") != null && textView(screen, "Item") != null);
        clickRow(textView(screen, "Customer"));
        waitFor("partners", () -> textView(screen, "Coastal Foods Inc.") != null);
        clickRow(textView(screen, "Coastal Foods Inc."));
        waitFor("parameters", () -> textView(screen, "Item") != null);
        clickRow(textView(screen, "Item"));
        waitFor("items", () -> textView(screen, "Toner Cartridge LX") != null);
        clickRow(textView(screen, "Toner Cartridge LX"));
        // The run item (Menu.FIRST) is polled until enabled, after the chosen item's code shows
        // among the parameters, before it is invoked.
        waitFor("done", () -> textView(screen, "C10003") != null && shadowOf(main).getOptionsMenu().findItem(Menu.FIRST).isEnabled());
        ((MenuItemImpl) shadowOf(main).getOptionsMenu().findItem(Menu.FIRST)).invoke();
        waitFor("viewer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The saved file is named after the report's document code, not after the .rpt name shown
        // in the list.
        assertEquals("RCRI0001.pdf", view.getData().getLastPathSegment());
        String text = new String(Files.readAllBytes(Paths.get(FileUtils.getFilesDirPath(), "files", "RCRI0001.pdf")), StandardCharsets.ISO_8859_1);
        // With partner and item chosen, the report holds the one matching order and not the other.
        assertTrue(text, text.contains("No. 2002") && !text.contains("No. 2001"));
    }

    @Test
    public void crystalReportParameterOfSeveralValuesCanBeCleared() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        menuEntry(main, main.getString(StringIds.CRYSTALREPORT));
        View screen = main.getWindow().getDecorView();
        waitFor("reports", () -> textView(screen, "OrdersByNumbers.rpt") != null);
        clickRow(textView(screen, "OrdersByNumbers.rpt"));
        // an order number entered, then deleted
        for (String number : new String[]{"2001", ""}) {
            // First pass types "2001", second pass types an empty string to clear it.
            waitFor("parameters", () -> textView(screen, "Order numbers") != null);
            clickRow(textView(screen, "Order numbers"));
            waitFor("order numbers", () -> find(main, MultiLineInputFragment.class) != null);
            ((EditText) find(main, MultiLineInputFragment.class).getListView().getChildAt(0).findViewById(ViewIds.textEditValue)).setText(number);
            ((MenuItemImpl) shadowOf(main).getOptionsMenu().findItem(1)).invoke();
            // The last clause requires "2001" to show exactly when a number was typed: for "2001"
            // true == true; for "" the shown check must be false, so the cleared value must have
            // left the list.
            waitFor("order numbers " + number, () -> find(main, MultiLineInputFragment.class) == null
                    && textView(screen, "Order numbers") != null && (textView(screen, "2001") != null) == !number.isEmpty());
        }
    }

    @Test
    public void aRangeParameterSendsEachFromValueWithTheToValue() {
        // A range parameter whose from-value lists two values separated by a comma.
        CrystalReportParam range = new CrystalReportParam();
        range.mName = "DocNum";
        range.mType = CrystalReportParam.ValueType.StringType;
        range.mValueRangeKind = CrystalReportParam.ValueRangeKind.Range;
        range.mValueFrom = "2001,2002";
        range.mValueTo = "2003";
        // Each from-value is paired with the single to-value: "2001,2002" to "2003" serializes as
        // two pairs, ["2001","2003"] and ["2002","2003"].
        assertEquals("[[\"2001\",\"2003\"],[\"2002\",\"2003\"]]", new SerializedCrystalReportParam(range).value.toString());
    }

    @Test
    @Config(qualifiers = "w1200dp-h2400dp")
    public void partnerDashboardTabShowsThePartnersFiguresAndDrillsDown() throws Exception {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // Sales data must be loaded before the Customers tile is opened.
        waitFor("sales data", () -> SalesBasicData.getInstance().isLoaded());
        main.findViewById(R.id.layout_bp).performClick();
        waitFor("customers", () -> textView(main.getWindow().getDecorView(), "Acme Corporation") != null);
        clickRow(textView(main.getWindow().getDecorView(), "Acme Corporation"));
        waitFor("partner", () -> find(main, BPDetailFragment.class) != null
                && textView(find(main, BPDetailFragment.class).getView(), main.getString(StringIds.DASHBOARD)) != null);
        BPDetailFragment detail = find(main, BPDetailFragment.class);
        click(textView(detail.getView(), main.getString(StringIds.DASHBOARD)));
        // The dashboard fragment lives under the partner detail's child fragment manager, so it is
        // looked up there, not in the activity's.
        waitFor("dashboard", () -> SalesDocumentsTest.deep(detail.getChildFragmentManager(), BPDashboardFragment.class) != null);
        WebView web = SalesDocumentsTest.deep(detail.getChildFragmentManager(), BPDashboardFragment.class).getView().findViewById(ViewIds.webView);
        waitFor("dashboard loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The partner dashboard uses the "pa" path with XAPPId -3 and filters on
        // BusinessPartnerCode of the first customer, C10001.
        String dashboard = server.url() + "/sap/sbo/pervasive/IMCC/pa/MobileAdvanceDashboard.html?XAPPId=-3&filter_key=BusinessPartnerCode&filter_val=C10001";
        assertEquals(dashboard, shadowOf(web).getLastLoadedUrl());

        String page = page(dashboard, shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(page, page.contains("Open orders</a></td><td>1</td>"));
        Matcher link = Pattern.compile("href=\"(sapb1://call\\?\\?cmd=dashboard&amp;url=[^\"]*%26set%3DOrders)\"").matcher(page);
        assertTrue(page, link.find());
        // The same drill-down link pattern as the KPI dashboard, unescaped and consumed by the
        // client.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(B1aWebViewActivity.class.getName(), next.getComponent().getClassName());
        WebView detailWeb = start(B1aWebViewActivity.class, next).findViewById(ViewIds.webView);
        assertEquals(dashboard + "&set=Orders", shadowOf(detailWeb).getLastLoadedUrl());
        String list = page(shadowOf(detailWeb).getLastLoadedUrl(), shadowOf(detailWeb).getLastAdditionalHttpHeaders());
        // The filtered orders set holds only this partner's order 2001 and not order 2002.
        assertTrue(list, list.contains("<td>2001</td><td>Acme Corporation</td>") && !list.contains("2002"));
    }

    @Test
    public void reportingServiceReportWithPartnerChosenGivesItsPdf() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // OIDC logon into the company at position 0; the reports are then served by the
        // reporting-service list and parameter screens.
        MainActivity main = oidcLogOn(0);
        menuEntry(main, main.getString(StringIds.CRYSTALREPORT));
        View screen = main.getWindow().getDecorView();
        waitFor("reports", () -> find(main, ReportingServiceListFragment.class) != null && textView(screen, "OrdersByCustomer.rpt") != null);
        clickRow(textView(screen, "OrdersByCustomer.rpt"));
        waitFor("parameters", () -> find(main, ReportingServiceParamListFragment.class) != null && textView(screen, "Customer") != null);
        clickRow(textView(screen, "Customer"));
        waitFor("partners", () -> textView(screen, "Acme Corporation") != null);
        clickRow(textView(screen, "Acme Corporation"));
        waitFor("done", () -> textView(screen, "C10001") != null && shadowOf(main).getOptionsMenu().findItem(1).isEnabled());
        ((MenuItemImpl) shadowOf(main).getOptionsMenu().findItem(1)).invoke();
        waitFor("viewer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The PDF must have been made by a POST to the export service carrying the report's
        // document code.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST /mobileservice/ExportDocumentPDF?DocCode=RCRI0001")));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("RCRI0001.pdf", view.getData().getLastPathSegment());
        String text = new String(Files.readAllBytes(Paths.get(FileUtils.getFilesDirPath(), "files", "RCRI0001.pdf")), StandardCharsets.ISO_8859_1);
        // With the first customer chosen, the PDF holds order 2001 and not 2002, the reverse of
        // the Crystal case.
        assertTrue(text, text.contains("No. 2001") && !text.contains("No. 2002"));
    }

    // ---------------------------------------------------------------- steps

    /** OtherLogonTest's steps, whose fresh installation this test's end leaves again. */
    OtherLogonTest logons;

    /** Logs on through OIDC into the company at the position, as a fresh installation. */
    MainActivity oidcLogOn(int company) throws Exception {
        // A fresh OtherLogonTest bound to this test's server; its installation is reset before the
        // OIDC logon runs.
        logons = new OtherLogonTest();
        logons.server = server;
        logons.freshInstallation();
        return logons.oidcLogOn(company);
    }

    @After
    public void leaveOidcLogon() throws Exception {
        // Only tests that called oidcLogOn have anything to reset.
        if (logons == null) return;
        // The activities the helper started are merged into this test's started collection before
        // the installation is reset.
        started.addAll(logons.started);
        logons.freshInstallation();
    }

    /** GET of a web page with the cookies the app handed to the web views for the server and the load's headers. */
    String page(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The cookie is looked up for the server's sign-on path, where the app placed it for the
        // web views; with none, the request goes out without a Cookie header.
        String cookie = CookieManager.getInstance().getCookie(server.url() + "/sld/saml2/idp/sso");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        // Headers applied after the cookie replace any header of the same name, a Cookie among
        // them.
        if (headers != null) headers.forEach(c::setRequestProperty);
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8; an error status makes getInputStream throw, failing
            // the test.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A request of the web view's page for the url. */
    static WebResourceRequest request(String url) {
        // One map per request, returned by every getRequestHeaders call, so headers the client
        // puts there stay visible to the test; it starts empty.
        Map<String, String> headers = new HashMap<>();
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // Marked as a GET for a subresource without a gesture or redirect, as a script load on
            // the page would be.
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /** Taps the list row that holds the view. */
    static void clickRow(View v) {
        // Climbs from the view to the ancestor whose parent is a ListView; a view with no ListView
        // ancestor ends in an exception.
        View row = v;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // getPositionForView gives a negative position when the row is not among the list's
        // current children, so the assert fails early.
        int position = list.getPositionForView(row);
        assertTrue(position >= 0);
        // The item id comes from the adapter for that position, as a real tap passes it.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // idle() runs the work the click posted before the caller checks the screen.
        idle();
    }
}
