/*
 * Robolectric UI tests that log on, open Home tiles and drive the quotation, order, delivery,
 * invoice and approval screens of MainActivity. They then check what was shown, which requests
 * reached the test server and what the server stored. Every step goes through a few helpers:
 * openTile starts the session, page and deep find visible fragments, tap, tapRow, tapMenu and
 * enter give input and end with idle, and waitFor guards each step with a condition. Tests that
 * check requests first save server.requestLog().size() and pass that count to requested or since,
 * so only later requests are checked. openTile must run before any other helper, because it is
 * what sets main.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.Inventory.ItemRecommendFragmentChoiceMode;
import b1.mobile.android.fragment.Inventory.ItemViewPagerFragment;
import b1.mobile.android.fragment.document.approval.ApprovalStatusListFragment;
import b1.mobile.android.fragment.document.approval.SalesOrderDraftAddFragment;
import b1.mobile.android.fragment.document.approval.SalesQuotationDraftAddFragment;
import b1.mobile.android.fragment.document.approval.SalesQuotationDraftDetailFragment;
import b1.mobile.android.fragment.document.approval.SalesOrderDraftDetailFragment;
import b1.mobile.android.fragment.document.delivery.DeliveryDetailFragment;
import b1.mobile.android.fragment.document.delivery.DeliveryListPagerFragment;
import b1.mobile.android.fragment.document.documentline.DocumentLineDetailFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceDetailFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceListPagerFragment;
import b1.mobile.android.fragment.document.documentline.DocumentLineEditFragment;
import b1.mobile.android.fragment.document.order.SalesOrderAddFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import b1.mobile.android.fragment.document.salesorder.SalesOrderDetail4SalesAppFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationAddFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationListFragment;
import b1.sales.mobile.android.R;

/** Sales quotations and orders, approvals and drafts, deliveries and invoices from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SalesDocumentsTest extends LogonSteps {

    // The activity the whole test drives, and null until the first openTile call logs on. JUnit
    // makes a new instance for each test method, so each test logs on once and every later helper
    // reuses this activity.
    MainActivity main;

    /** Logs on (first time) and taps the Home tile with the given id. */
    void openTile(int tile) {
        if (main == null) main = logOn(settings(), "manager", "manager123");
        // The tile must be found and also shown; one that is in the tree but hidden is waited on
        // rather than clicked.
        waitFor("tile", () -> main.findViewById(tile) != null && main.findViewById(tile).isShown());
        main.findViewById(tile).performClick();
        // Each input helper ends with idle, so the caller's next lookup sees the screen after the
        // click has been handled.
        idle();
    }

    /** A visible fragment of the type, also among the pages (child fragments) of a pager. */
    static <T extends Fragment> T deep(FragmentManager fm, Class<T> type) {
        // Depth-first, in the manager's own order, and the first visible match wins. A fragment
        // that does not match, or matches but is hidden, still has its children searched, so a
        // pager's page under the pager's child manager is found.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            // Only added fragments are descended into, so a fragment not attached to the activity
            // is never asked for its child manager.
            T c = f.isAdded() ? deep(f.getChildFragmentManager(), type) : null;
            if (c != null) return c;
        }
        // Null when nothing visible matches anywhere in the tree; page waits on exactly this.
        return null;
    }

    <T extends Fragment> T page(Class<T> type) {
        // Searches twice: inside the wait until a visible instance exists, then again to return it
        // from the tree as it is after the wait.
        waitFor(type.getSimpleName(), () -> deep(main.getSupportFragmentManager(), type) != null);
        return deep(main.getSupportFragmentManager(), type);
    }

    /** Waits for the text on screen and taps it (or the view around it that handles the tap). */
    void tap(String text) {
        // Only the activity's window is searched; a dialog has its own window, which enter and the
        // action-sheet steps search separately.
        waitFor("'" + text + "'", () -> textView(main.getWindow().getDecorView(), text) != null);
        click(textView(main.getWindow().getDecorView(), text));
        idle();
    }

    /** Taps the row of a visible list that shows the text. */
    void tapRow(String text) {
        // Searches the whole window; the overload below takes a narrower root when the same text
        // may appear in more than one list, as with the chooser's items page.
        tapRow(main.getWindow().getDecorView(), text);
    }

    void tapRow(View root, String text) {
        waitFor("row '" + text + "'", () -> textView(root, text) != null);
        // row gives the list child that holds the text; the cast expects that child to sit
        // directly in a ListView.
        View v = row(root, text);
        ListView lv = (ListView) v.getParent();
        int pos = lv.getPositionForView(v);
        // performItemClick reaches the ListView's item-click listener with the row's position and
        // id, the same path a tap on a row takes.
        lv.performItemClick(v, pos, lv.getItemIdAtPosition(pos));
        idle();
    }

    /** The options-menu entry with the icon or title (on the action bar or in the overflow). */
    MenuItem menuItem(int icon, String title) {
        // Robolectric keeps the activity's options menu; it is null before any menu was made, and
        // the loop's condition then returns null.
        android.view.Menu m = shadowOf(main).getOptionsMenu();
        for (int i = 0; m != null && i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            // A title, when given, decides the match and the icon is ignored, which is why title
            // callers pass 0. Otherwise the item's icon must have been created from exactly that
            // drawable resource. Hidden items never match, so an action the screen hides counts as
            // absent.
            if (it.isVisible() && (title != null ? title.contentEquals(it.getTitle())
                    : it.getIcon() != null && shadowOf(it.getIcon()).getCreatedFromResId() == icon)) return it;
        }
        return null;
    }

    /** Taps the options-menu entry with the icon, on the action bar or from the overflow. */
    void tapAction(int icon) {
        tapMenu(icon, null);
    }

    void tapMenu(int icon, String title) {
        // Waits until the item exists and can be used. For an item with an action view, the action
        // view's enabled flag counts; otherwise the item's own flag counts. The label shows the
        // title, or the icon's resource entry name when there is no title.
        waitFor("menu " + (title != null ? title : main.getResources().getResourceEntryName(icon)), () -> menuItem(icon, title) != null
                && (menuItem(icon, title).getActionView() != null ? menuItem(icon, title).getActionView().isEnabled() : menuItem(icon, title).isEnabled()));
        MenuItem it = menuItem(icon, title);
        // An action view takes its own clicks, so it is clicked directly. Other items are invoked
        // through appcompat's MenuItemImpl, as a menu selection would be, which also reaches
        // overflow items that have no view on screen.
        if (it.getActionView() != null) it.getActionView().performClick();
        else ((androidx.appcompat.view.menu.MenuItemImpl) it).invoke();
        idle();
    }

    boolean shows(String text) {
        // True while any view in the window shows the text. Callers wait on it until data arrives
        // and assert with it once it has.
        return textView(main.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void browseQuotationsAndOrdersByTabAndSort() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        // Both open quotations must be listed before anything is asserted or sorted.
        waitFor("open quotations", () -> shows("1001 - Blue Sky Retail") && shows("1002 - Acme Corporation"));
        assertTrue(shows("7,821.00 USD"));

        int before = server.requestLog().size();
        tapAction(DrawableIds.icon_sort);
        tapRow(main.getString(StringIds.DOCUMENT_NO));
        // Choosing document number fetches the open quotations again: the first page of 20 from
        // offset 0, now ordered by DocNum ascending.
        waitFor("sorted by number", () -> requested(before, "GET /mobileservice/Quotations?$filter=DocumentStatus%20eq%20%27bost_Open%27&$top=20&$skip=0&$orderby=DocNum%20asc"));

        // Back to Home, so the order tile can be found and tapped.
        main.onBackPressed();
        openTile(R.id.layout_order);
        SalesOrderListPagerFragment pager = page(SalesOrderListPagerFragment.class);
        // Page 0 of the pager is the open-orders list and page 1 the All list. Both views are
        // taken up front, so each text check looks at one page only.
        View open = pager.mFragments.get(0).getValue().getView(), all = pager.mFragments.get(1).getValue().getView();
        waitFor("open orders", () -> textView(open, "2001 - Acme Corporation") != null);
        // Order 2003 is missing from the open page. This is checked only after 2001 has loaded, so
        // an empty list cannot pass it.
        assertNull(textView(open, "2003 - Delta Engineering GmbH"));
        tap(main.getString(StringIds.ALL));
        assertEquals(1, pager.mViewPager.getCurrentItem());
        waitFor("closed order in All", () -> textView(all, "2003 - Delta Engineering GmbH") != null);
    }

    @Test
    public void viewQuotationOrderAndLine() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapRow("1001 - Blue Sky Retail");
        SalesQuotationDetailFragment detail = page(SalesQuotationDetailFragment.class);
        waitFor("header", () -> textView(detail.getView(), "Sam Wilson") != null);
        // C10002 is the partner code shown in the header, the same CardCode the copied order
        // carries in copyQuotationToOrder.
        assertNotNull(textView(detail.getView(), "C10002"));
        // The contents tab holds the total and the lines; the line rows are then found through the
        // whole window.
        tap(main.getString(StringIds.DOCUMENT_CONTENTS));
        assertNotNull(textView(detail.getView(), "Document Total: 1,125.00 USD"));
        tapRow("USB-C Dock");
        DocumentLineDetailFragment line = page(DocumentLineDetailFragment.class);
        assertNotNull(textView(line.getView(), "126.00 USD"));
        assertNotNull(textView(line.getView(), "5,985.00 USD"));

        // Three back presses leave the line, the quotation and the list, so openTile finds the
        // Home tiles again.
        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tapRow("2002 - Coastal Foods Inc.");
        SalesOrderDetail4SalesAppFragment order = page(SalesOrderDetail4SalesAppFragment.class);
        waitFor("order header", () -> textView(order.getView(), "Rita Gomez") != null);
        // The order's line count is shown with two digits.
        assertNotNull(textView(order.getView(), "Items (02)"));
    }

    /** Enters the value in the open edit dialog and confirms it. */
    void enter(String value) {
        // getLatestDialog is the most recently shown dialog. It must also still be showing, so a
        // dialog left over from an earlier step does not count.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's own window is searched, because its views are not in the activity's window.
        // The first EditText found takes the value.
        EditText e = editText(d.getWindow().getDecorView());
        e.setText(value);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static EditText editText(View v) {
        // Pre-order, depth-first: the view itself, then each child in order. It returns the first
        // EditText in layout order, or null when the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The last request that starts with the prefix, with its body. */
    String last(String prefix) {
        String found = null;
        // Every entry is checked, and a later match replaces an earlier one, so the newest request
        // with the prefix is returned. Null means no such request was ever made, which the
        // approval test relies on.
        for (String r : server.requestLog()) if (r.startsWith(prefix)) found = r;
        return found;
    }

    /** A new order from the list for Coastal Foods Inc. in the Web series. */
    SalesOrderAddFragment newOrderForCoastalFoods() {
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tapAction(DrawableIds.icon_add);
        SalesOrderAddFragment add = page(SalesOrderAddFragment.class);
        tapRow(main.getString(StringIds.BUSINESS_PARTNER));
        tapRow("Coastal Foods Inc.");
        // The partner's contact appearing in the form shows the choice was applied before the
        // series is set.
        waitFor("partner chosen", () -> textView(add.getView(), "Rita Gomez") != null);
        tapRow(main.getString(StringIds.SERIES));
        tapRow("Web");
        return add;
    }

    /** From the form's items: Notebook Pro 14 from the chooser's items tab, then its line with the quantity. */
    void notebooksInTheCart(String quantity) {
        tapRow(main.getString(StringIds.ITEMS));
        ItemViewPagerFragment chooser = page(ItemViewPagerFragment.class);
        // The chooser's tabs appear only after it shows. The Items tab label is waited for, then
        // clicked, so page 0, the items list, is in front.
        waitFor("tabs", () -> textView(chooser.getView(), main.getString(StringIds.ITEMS)) != null);
        click(textView(chooser.getView(), main.getString(StringIds.ITEMS)));
        View items = chooser.mFragments.get(0).getValue().getView();
        // The row is tapped within the items page, because other views may show the same item
        // name.
        tapRow(items, "Notebook Pro 14");
        // the picked row is tinted by its background's checked level, an unpicked one is not
        Drawable picked = row(items, "Notebook Pro 14").getBackground(), unpicked = row(items, "USB-C Dock").getBackground();
        assertEquals(7, picked.getLevel());
        assertNotEquals(unpicked.getCurrent(), picked.getCurrent());
        // Done on the chooser puts the picked item into the cart, which then previews the
        // document. Waiting for that preview keeps its answer from landing after the quantity edit
        // below.
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        previewed(b1.mobile.android.fragment.document.DocumentItemCartFragment.class);
        // Tapping the cart line opens its edit form; the quantity row then opens the dialog that
        // enter fills.
        tapRow("Notebook Pro 14");
        page(DocumentLineEditFragment.class);
        tapRow(main.getString(StringIds.QUANTITY));
        enter(quantity);
        previewed(DocumentLineEditFragment.class);
    }

    /** Waits for the form's preview of the last edit, as the user does: an earlier answer would overwrite a later edit. */
    void previewed(Class<? extends b1.mobile.android.fragment.DataAccessListFragment2> form) {
        // page(form) is called inside the condition, so the form must also be present and visible,
        // not only idle.
        waitFor("preview", () -> !page(form).isLoading());
    }

    @Test
    public void createOrderWithALine() {
        SalesOrderAddFragment add = newOrderForCoastalFoods();
        // the cart opens the item chooser; the line is then edited in the cart
        notebooksInTheCart("3");
        tapRow(main.getString(StringIds.DISCOUNT_PERCENT));
        enter("10");
        previewed(DocumentLineEditFragment.class);
        tapRow(main.getString(StringIds.WAREHOUSE));
        tapRow("East Coast");
        previewed(DocumentLineEditFragment.class);
        // Done on the line edit returns to the cart; the next Done, on the cart, returns to the
        // order form.
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        // the cart's last preview answered
        waitFor("line total", () -> shows("Document Total: 3,240.00 USD") && !find(main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class).isLoading());
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        waitFor("form total", () -> textView(add.getView(), "3,564.00 USD") != null);
        tapRow(main.getString(StringIds.SHIPPINGTYPE));
        tapRow("FedEx");
        tapRow(main.getString(StringIds.PAYMENT_TERMS));
        tapRow("Net 30");
        tapRow(main.getString(StringIds.BP_PROJECT));
        tapRow("P001 - Office Renewal");

        int before = server.requestLog().size();
        // Create posts the order. A DocumentApproval request must also appear after the saved
        // count, yet this order still goes through as an Orders POST.
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        waitFor("order posted", () -> requested(before, "POST /mobileservice/Orders"));
        assertTrue(requested(before, "POST /mobileservice/DocumentApproval"));
        // After creation the app is back at the order list.
        waitFor("back at the list", () -> deep(main.getSupportFragmentManager(), SalesOrderListFragment.class) != null);
        // The new order is stored under key 4. Key 1 holds order 2001, as cancelOrder shows.
        Map<String, Object> order = server.entity("Orders", 4L);
        assertEquals("5001", order.get("DocNum"));
        assertEquals("C10003", order.get("CardCode"));
        // The chosen names are stored as codes: partner C10003, shipping type 2, Net 30 as payment
        // group 1, and East Coast as warehouse 02.
        assertEquals("2", order.get("TransportationCode"));
        assertEquals("1", order.get("PaymentGroupCode"));
        assertEquals("P001", order.get("Project"));
        Map<String, Object> line = ((List<Map<String, Object>>) order.get("DocumentLines")).get(0);
        assertEquals("A00001", line.get("ItemCode"));
        assertEquals("3", line.get("Quantity"));
        assertEquals("10", line.get("DiscountPercent"));
        assertEquals("02", line.get("WarehouseCode"));
        // DocTotal is stored as a number, so it is compared as a double, unlike the string fields
        // above. It equals the 3,564.00 USD the form showed.
        assertEquals(3564.0, order.get("DocTotal"));
    }

    @Test
    public void aLineWhoseQuantityWasClearedStaysInTheCart() {
        newOrderForCoastalFoods();
        notebooksInTheCart("0"); // zero clears the line's quantity and says so
        String cleared = main.getString(StringIds.QUANTITY_NOT_EMPTY);
        // The same message comes back after each later edit of the line while its quantity stays
        // empty, here after setting the discount.
        assertTrue(alertShows(cleared));
        closeAlert();
        tapRow(main.getString(StringIds.DISCOUNT_PERCENT));
        enter("10");
        assertTrue(alertShows(cleared));
        closeAlert();
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        previewed(b1.mobile.android.fragment.document.DocumentItemCartFragment.class);
        int before = server.requestLog().size();
        // The second Done would leave the cart for the form. Instead the alert shows again, the
        // cart stays visible, and no request at all follows the saved count.
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        assertTrue(alertShows(cleared));
        assertTrue(find(main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class).isVisible());
        assertTrue(since(before).isEmpty());
    }

    @Test
    public void cancelOrder() {
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tapRow("2001 - Acme Corporation");
        SalesOrderDetail4SalesAppFragment order = page(SalesOrderDetail4SalesAppFragment.class);
        waitFor("order header", () -> textView(order.getView(), "Peter Parker") != null);
        // icon_more_2 opens an action sheet, a dialog with its own window, so its button text is
        // searched there.
        tapAction(DrawableIds.icon_more_2);
        String cancel = main.getString(StringIds.CANCEL_ORDER);
        waitFor("action sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancel) != null);
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancel));
        idle();
        // The first alert asks for confirmation. closeAlert answers it, and only then does the app
        // report the order as cancelled.
        waitFor("question", () -> alertShows(main.getString(StringIds.CANCEL_DOC_MSG)));
        closeAlert();
        waitFor("cancelled", () -> alertShows(main.getString(StringIds.CANCEL_DOC_CANCELED)));
        // Key 1 is order 2001: the server marks it cancelled and closed.
        assertEquals("tYES", server.entity("Orders", 1L).get("Cancelled"));
        assertEquals("bost_Close", server.entity("Orders", 1L).get("DocumentStatus"));
    }

    /** Opens the quotation's action sheet and taps the button with the text. */
    void tapSheet(String text) {
        tapAction(DrawableIds.icon_more_2);
        waitFor("action sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idle();
    }

    @Test
    public void editQuotation() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapRow("1001 - Blue Sky Retail");
        SalesQuotationDetailFragment detail = page(SalesQuotationDetailFragment.class);
        waitFor("header", () -> textView(detail.getView(), "Sam Wilson") != null);
        tapAction(DrawableIds.icon_edit);
        SalesQuotationAddFragment edit = page(SalesQuotationAddFragment.class);
        // The reference number is typed straight into the row's EditText, with no dialog, and the
        // stored value shows it is taken up on Save.
        editText(row(edit.getView(), main.getString(StringIds.CUSTOMER_REF_NO))).setText("PO-77");
        tapRow(edit.getView(), main.getString(StringIds.PAYMENT_TERMS));
        tapRow("Net 60");
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_SAVE));
        waitFor("quotation patched", () -> requested(before, "PATCH /mobileservice/Quotations"));
        waitFor("stored", () -> "PO-77".equals(server.entity("Quotations", 1L).get("NumAtCard")));
        // Net 60 is stored as payment group 2. String.valueOf lets the check pass whether the
        // server keeps a string or a number, and both existing lines are kept.
        assertEquals("2", String.valueOf(server.entity("Quotations", 1L).get("PaymentGroupCode")));
        assertEquals(2, ((List<?>) server.entity("Quotations", 1L).get("DocumentLines")).size());
    }

    @Test
    public void copyQuotationToOrder() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapRow("1001 - Blue Sky Retail");
        SalesQuotationDetailFragment detail = page(SalesQuotationDetailFragment.class);
        waitFor("header", () -> textView(detail.getView(), "C10002") != null);
        // Copy to order opens a new order form already filled from the quotation.
        tapSheet(main.getString(StringIds.COPY_TO_ORDER));
        SalesOrderAddFragment add = page(SalesOrderAddFragment.class);
        waitFor("copied partner", () -> textView(add.getView(), "Blue Sky Retail") != null);
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        waitFor("order posted", () -> requested(before, "POST /mobileservice/Orders"));
        Map<String, Object> order = server.entity("Orders", 4L);
        assertEquals("C10002", order.get("CardCode"));
        Map<String, Object> line = ((List<Map<String, Object>>) order.get("DocumentLines")).get(0);
        // Each copied line points back to the quotation: base type 23, the DocObjectCode a
        // quotation draft carries below, and base entry 1, the quotation's key.
        assertEquals("23", String.valueOf(line.get("BaseType")));
        assertEquals("1", String.valueOf(line.get("BaseEntry")));
    }

    @Test
    public void deliveriesListAndDetail() {
        // The layout_cr tile opens the deliveries pager, and delivery 3001 is looked for on its
        // All tab.
        openTile(R.id.layout_cr);
        page(DeliveryListPagerFragment.class);
        tap(main.getString(StringIds.ALL));
        tapRow("3001 - Delta Engineering GmbH");
        DeliveryDetailFragment detail = page(DeliveryDetailFragment.class);
        waitFor("delivery header", () -> textView(detail.getView(), "C10004") != null);
        tap(main.getString(StringIds.DOCUMENT_CONTENTS));
        waitFor("delivery line", () -> textView(detail.getView(), "Desktop Tower 500") != null);
    }

    @Test
    public void invoicesListAndDetail() {
        // The layout_kpi tile opens the invoices pager.
        openTile(R.id.layout_kpi);
        page(InvoiceListPagerFragment.class);
        // an invoice in euros: its total, lines, applied amount (1,100.00 USD paid) and balance due in euros
        waitFor("total in euros", () -> shows("3,564.00 EUR"));
        tapRow("4001 - Delta Engineering GmbH");
        InvoiceDetailFragment detail = page(InvoiceDetailFragment.class);
        waitFor("invoice header", () -> textView(detail.getView(), "C10004") != null);
        tap(main.getString(StringIds.DOCUMENT_CONTENTS));
        waitFor("invoice line", () -> textView(detail.getView(), "USB-C Dock") != null);
        assertNotNull(textView(detail.getView(), "Document Total: 458.20 EUR"));
        // The balance due follows from the total: 3,564.00 EUR less the 1,000.00 EUR applied
        // leaves 2,564.00 EUR.
        assertNotNull(textView(detail.getView(), "1,000.00 EUR"));
        assertNotNull(textView(detail.getView(), "2,564.00 EUR"));
    }
    @Test
    public void submitOrderForApproval() {
        newOrderForCoastalFoods();
        // Twenty of the item make an order that needs approval, so Create asks for a remark
        // instead of posting the order.
        notebooksInTheCart("20");
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        enter("Big order");
        waitFor("draft posted", () -> requested(before, "POST /mobileservice/Drafts"));
        // last scans the whole log, so no order was posted at any point in this test.
        assertNull(last("POST /mobileservice/Orders"));
        // The draft and its request take key 2, after the server's existing draft 1. Object code
        // 17 marks an order draft, and its status is pending.
        Map<String, Object> draft = server.entity("Drafts", 2L);
        assertEquals("17", String.valueOf(draft.get("DocObjectCode")));
        assertEquals("dasPending", draft.get("AuthorizationStatus"));
        Map<String, Object> req = server.entity("ApprovalRequests", 2L);
        assertEquals("Big order", req.get("Remarks"));
        assertEquals("Orders over 20,000", req.get("ApprovalTemplatesName"));
    }

    @Test
    public void approvedDraftBecomesOrder() {
        // The server decides approval request 1 before the app looks, so the list already shows it
        // approved.
        server.decideApproval(1, true);
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tap(main.getString(StringIds.APPROVAL_STATUS));
        page(ApprovalStatusListFragment.class);
        waitFor("approved in the list", () -> shows(main.getString(StringIds.APPROVAL_APPROVED)));
        tapRow("1 - Acme Corporation");
        SalesOrderDraftDetailFragment draft = page(SalesOrderDraftDetailFragment.class);
        waitFor("approver", () -> textView(draft.getView(), "John Smith") != null);
        int before = server.requestLog().size();
        // add_to_draft turns the approved draft into a document: one DraftsAddToDocument call,
        // after which draft 1 is closed and a new order, key 4, carries the draft's partner and
        // comments.
        tapAction(DrawableIds.add_to_draft);
        waitFor("added", () -> requested(before, "POST /mobileservice/DraftsAddToDocument"));
        waitFor("closed", () -> "bost_Close".equals(server.entity("Drafts", 1L).get("DocumentStatus")));
        Map<String, Object> order = server.entity("Orders", 4L);
        assertEquals("C10001", order.get("CardCode"));
        assertEquals("Large notebook order", order.get("Comments"));
    }

    @Test
    public void editRejectedDraft() {
        // Request 1 is rejected before the app looks.
        server.decideApproval(1, false);
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tap(main.getString(StringIds.APPROVAL_STATUS));
        page(ApprovalStatusListFragment.class);
        tapRow("1 - Acme Corporation");
        SalesOrderDraftDetailFragment draft = page(SalesOrderDraftDetailFragment.class);
        waitFor("approver", () -> textView(draft.getView(), "John Smith") != null);
        tapAction(DrawableIds.icon_edit);
        SalesOrderDraftAddFragment edit = page(SalesOrderDraftAddFragment.class);
        editText(row(edit.getView(), main.getString(StringIds.CUSTOMER_REF_NO))).setText("PO-88");
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_SAVE));
        // Saving a draft also asks for a remark.
        enter("Fixed");
        waitFor("draft patched", () -> requested(before, "PATCH /mobileservice/Drafts?$key=1"));
        waitFor("stored", () -> "PO-88".equals(server.entity("Drafts", 1L).get("NumAtCard")));
        // The patch keeps the draft's single line and sets the draft pending again. The approval
        // request is reused, not added: there is still one, now pending, with the new remark.
        assertEquals(1, ((List<?>) server.entity("Drafts", 1L).get("DocumentLines")).size());
        assertEquals("dasPending", server.entity("Drafts", 1L).get("AuthorizationStatus"));
        List<Map<String, Object>> reqs = server.entities("ApprovalRequests");
        assertEquals(1, reqs.size());
        assertEquals("Fixed", reqs.get(0).get("Remarks"));
        assertEquals("arsPending", reqs.get(0).get("Status"));
    }

    @Test
    public void duplicateQuotation() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapRow("1001 - Blue Sky Retail");
        SalesQuotationDetailFragment detail = page(SalesQuotationDetailFragment.class);
        waitFor("header", () -> textView(detail.getView(), "C10002") != null);
        tapSheet(main.getString(StringIds.DUPLICATE));
        SalesQuotationAddFragment add = page(SalesQuotationAddFragment.class);
        waitFor("copied partner", () -> textView(add.getView(), "Blue Sky Retail") != null);
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        // The duplicate is the third quotation, key 3, with the same partner, both lines and the
        // original's total.
        waitFor("quotation stored", () -> server.entity("Quotations", 3L) != null);
        Map<String, Object> copy = server.entity("Quotations", 3L);
        assertEquals("C10002", copy.get("CardCode"));
        assertEquals(2, ((List<?>) copy.get("DocumentLines")).size());
        assertEquals(server.entity("Quotations", 1L).get("DocTotal"), copy.get("DocTotal"));
    }
    @Test
    public void deleteLineInCart() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapRow("1001 - Blue Sky Retail");
        SalesQuotationDetailFragment detail = page(SalesQuotationDetailFragment.class);
        waitFor("header", () -> textView(detail.getView(), "Sam Wilson") != null);
        tapAction(DrawableIds.icon_edit);
        SalesQuotationAddFragment edit = page(SalesQuotationAddFragment.class);
        tapRow(edit.getView(), main.getString(StringIds.ITEMS));
        waitFor("cart", () -> shows("USB-C Dock") && shows("Wireless Mouse"));
        // The delete button sits inside the row, so it is looked up from the row rather than found
        // by its text.
        click(row(main.getWindow().getDecorView(), "USB-C Dock").findViewById(R.id.deleteButton));
        idle();
        waitFor("line gone", () -> !shows("USB-C Dock"));
        // Done leaves the cart; Save then patches the quotation with the line removed.
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_SAVE));
        waitFor("quotation patched", () -> requested(before, "PATCH /mobileservice/Quotations"));
        waitFor("stored", () -> ((List<?>) server.entity("Quotations", 1L).get("DocumentLines")).size() == 1);
        // The one line left is item A00005, the other line the cart showed.
        assertEquals("A00005", ((List<Map<String, Object>>) server.entity("Quotations", 1L).get("DocumentLines")).get(0).get("ItemCode"));
    }
    @Test
    public void recommendedItemIntoCart() {
        newOrderForCoastalFoods();
        notebooksInTheCart("1");
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        // recommended: Coastal Foods' own printers and toner, and what other documents hold with the notebook
        int before = server.requestLog().size();
        // From the cart, choosing an item offers recommendations.
        tap(main.getString(StringIds.CHOOSE_ITEM));
        tap(main.getString(StringIds.SELECT_RECOMMENDATION));
        ItemRecommendFragmentChoiceMode rec = page(ItemRecommendFragmentChoiceMode.class);
        // The recommendation request names the partner, C10003, and the item already in the cart,
        // A00001.
        waitFor("recommendations", () -> requested(before, "GET /sap/RecommendItems?cardcode=C10003&itemcode=A00001"));
        waitFor("partner's and notebook's", () -> textView(rec.getView(), "Toner Cartridge LX") != null && textView(rec.getView(), "On-site Installation") != null);
        // The dock item is not recommended. Its absence is asserted only after the expected items
        // have arrived, so an unloaded list cannot pass it.
        assertNull(textView(rec.getView(), "USB-C Dock"));
        tapRow(rec.getView(), "Laser Printer LX");
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        waitFor("in the cart", () -> shows("Laser Printer LX") && !find(main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class).isLoading());
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        waitFor("order stored", () -> server.entity("Orders", 4L) != null);
        // The recommended item becomes the second line, after A00001 at index 0.
        assertEquals("A00003", ((List<Map<String, Object>>) server.entity("Orders", 4L).get("DocumentLines")).get(1).get("ItemCode"));
    }
    @Test
    public void quotationDraftShownAndEditedDuringApproval() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        tapAction(DrawableIds.icon_add);
        SalesQuotationAddFragment add = page(SalesQuotationAddFragment.class);
        tapRow(main.getString(StringIds.BUSINESS_PARTNER));
        tapRow("Coastal Foods Inc.");
        waitFor("partner chosen", () -> textView(add.getView(), "Rita Gomez") != null);
        notebooksInTheCart("40");
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        tapMenu(0, main.getString(StringIds.COMMON_DONE));
        tapMenu(0, main.getString(StringIds.COMMON_CREATE));
        // Forty of the item also need approval, so the remark dialog appears and the quotation is
        // stored as draft 2.
        enter("Quote for 40");
        waitFor("draft stored", () -> server.entity("Drafts", 2L) != null);

        // The approval status entry is tapped on the quotation list, where the app is after
        // Create.
        tap(main.getString(StringIds.APPROVAL_STATUS));
        tapRow(page(ApprovalStatusListFragment.class).getView(), "2 - Coastal Foods Inc.");
        SalesQuotationDraftDetailFragment draft = page(SalesQuotationDraftDetailFragment.class);
        waitFor("approver", () -> textView(draft.getView(), "John Smith") != null);
        tapAction(DrawableIds.icon_edit);
        SalesQuotationDraftAddFragment edit = page(SalesQuotationDraftAddFragment.class);
        tapRow(edit.getView(), main.getString(StringIds.PAYMENT_TERMS));
        tapRow("Net 60");
        int before = server.requestLog().size();
        tapMenu(0, main.getString(StringIds.COMMON_SAVE));
        enter("Longer terms");
        waitFor("draft patched", () -> requested(before, "PATCH /mobileservice/Drafts?$key=2"));
        waitFor("stored", () -> "2".equals(String.valueOf(server.entity("Drafts", 2L).get("PaymentGroupCode"))));
        // The edited draft stays a quotation draft, with object code 23.
        assertEquals("23", String.valueOf(server.entity("Drafts", 2L).get("DocObjectCode")));
    }
    @Test
    public void pendingDraftCannotBecomeADocument() {
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tap(main.getString(StringIds.APPROVAL_STATUS));
        waitFor("pending in the list", () -> shows(main.getString(StringIds.APPROVAL_PENDING)));
        tapRow(page(ApprovalStatusListFragment.class).getView(), "1 - Acme Corporation");
        SalesOrderDraftDetailFragment draft = page(SalesOrderDraftDetailFragment.class);
        waitFor("approver", () -> textView(draft.getView(), "John Smith") != null);
        // Waiting for the edit action first makes sure the menu is built. The missing add_to_draft
        // action is then a real absence, not a menu that has not been made yet.
        waitFor("edit action", () -> menuItem(DrawableIds.icon_edit, null) != null);
        assertNull(menuItem(DrawableIds.add_to_draft, null));
    }
}
