/*
 * Drives the item screens of the app end to end under Robolectric, against the test server
 * inherited from LogonSteps: browsing an item and its prices, stock and picture, sorting and
 * searching the list, downloading and adding attachments, editing user-defined fields, and
 * scanning barcodes into a sales order cart. The static helpers find the visible fragment, tap
 * list rows and action-bar buttons, and poll with waitFor while advancing the main looper, so
 * asynchronous loads and layouts can finish between checks. Each test asserts both what the
 * screens show and what reached the server, through its request log or stored entities. Several
 * tests borrow steps from ActivitiesTest, BusinessPartnersTest and SalesDocumentsTest instances
 * that share this test's server.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.mobile.util.CacheManager;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.common.SearchFragment;
import b1.mobile.android.fragment.Inventory.InventoryDetailFragment;
import b1.mobile.android.fragment.Inventory.InventoryPopupImageFragment;
import b1.mobile.android.fragment.Inventory.InventoryPopupImageView;
import b1.mobile.android.fragment.Inventory.ItemPriceListFragment;
import b1.mobile.android.fragment.Inventory.ItemWarehouseListFragment;
import b1.mobile.android.fragment.Inventory.SalesItemListFragment;
import b1.sales.mobile.android.R;

/** Items, barcode scanning, attachments, UDF editing, search and sort. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends LogonSteps {

    /** The visible fragment of the type, also among child fragments (pager tabs). */
    static <T extends Fragment> T in(FragmentManager fm, Class<T> type) {
        // Searches depth-first in the fragment manager's order and returns the first visible
        // match, so with two visible fragments of the type the earlier one wins; null means none
        // was found anywhere.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            // Only added fragments are descended into, because asking a detached fragment for its
            // child manager throws an IllegalStateException.
            T c = f.isAdded() ? in(f.getChildFragmentManager(), type) : null;
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Starts the search from the activity's top-level support fragment manager.
     */
    static <T extends Fragment> T in(MainActivity main, Class<T> type) {
        return in(main.getSupportFragmentManager(), type);
    }

    /** As LogonSteps.waitFor, letting the clock run so that frames (layout, animations) come. */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        // The limit is real wall-clock time: 60 seconds in total, however much simulated time
        // passes.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Each round runs 20 ms of looper time first, so posted frames and callbacks run
            // before the condition is checked.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // The short real sleep gives background threads, such as network loads, time to
                // post their results to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting it go on with an unmet
                // condition.
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) {
        waitFor("row " + text, () -> {
            // While the text is not on screen, each poll scrolls the list by half its height, so
            // rows further down are reached within the 60 second limit of waitFor.
            if (textView(root, text) != null) return true;
            // The root may itself be the list, or contain one under the standard android.R.id.list
            // id; with neither, no scrolling happens and the wait only polls.
            ListView l = root instanceof ListView ? (ListView) root : root.findViewById(android.R.id.list);
            if (l != null && l.getAdapter() != null) l.scrollListBy(l.getHeight() / 2); // scrolls down
            return false;
        });
        View v = row(root, text);
        // The row's parent is cast to ListView, so the view returned for the text must be a direct
        // child of a ListView.
        ListView l = (ListView) v.getParent();
        int p = l.getPositionForView(v);
        // performItemClick with the row's adapter position and id goes through the list's
        // item-click listener, as a real tap would.
        l.performItemClick(v, p, l.getItemIdAtPosition(p));
        // Pending work is run so the screen the click opens has started before the caller goes on.
        idle();
    }

    /** The action-bar button of the options menu whose item matches. */
    static View action(MainActivity main, java.util.function.Predicate<MenuItem> which) {
        // Pending work is run first so the action bar reflects the current options menu.
        idle();
        // Breadth-first walk of the whole window's view tree, starting at the decor view.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(main.getWindow().getDecorView()));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // Only buttons that are ActionMenuItemViews and are shown can match, so items in the
            // overflow menu are never found here; the first match in breadth-first order wins.
            if (v instanceof ActionMenuItemView && v.isShown() && which.test(((ActionMenuItemView) v).getItemData())) return v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        // The test fails when no shown action button matches.
        throw new AssertionError("no such action");
    }

    static View search(MainActivity main) {
        // MenuItem titles are CharSequences, so contentEquals compares them as text against the
        // resource string.
        return action(main, m -> main.getString(StringIds.SEARCH).contentEquals(m.getTitle()));
    }

    /** Opens the search screen, enters the keyword and submits it. */
    static void search(MainActivity main, String keyword) {
        search(main).performClick();
        waitFor("search screen", () -> find(main, SearchFragment.class) != null);
        // SearchView.setQuery with submit set to true both enters the keyword and fires the query
        // submission, like pressing search on the keyboard.
        SearchView sv = (SearchView) find(main, SearchFragment.class).getView().findViewById(ViewIds.search_history);
        sv.setQuery(keyword, true);
        // The search is counted as done once the search screen has gone, which leaves the searched
        // list in front.
        waitFor("search done", () -> find(main, SearchFragment.class) == null);
    }

    void openItems(MainActivity main) {
        // The inventory tile on the home screen opens the item list.
        main.findViewById(R.id.layout_inventory).performClick();
        // Both the list fragment and one of its known rows are awaited, so callers can rely on the
        // first page being loaded.
        waitFor("item list", () -> in(main, SalesItemListFragment.class) != null
                && textView(in(main, SalesItemListFragment.class).getView(), "Notebook Pro 14") != null);
    }

    @Test
    public void browseItemsAndViewOne() {
        // Logs on as the manager user with the settings from LogonSteps; the later steps use the
        // activity this returns.
        MainActivity main = logOn(settings(), "manager", "manager123");
        openItems(main);
        tapRow(in(main, SalesItemListFragment.class).getView(), "Desktop Tower 500");
        waitFor("item detail", () -> find(main, InventoryDetailFragment.class) != null
                && textView(find(main, InventoryDetailFragment.class).getView(), "A00002") != null);
        // The item key is sent quoted, %27 being the URL-encoded single quote.
        assertTrue(server.requestLog().contains("GET /mobileservice/Items?$key=%27A00002%27"));

        // The unit price row on the detail screen leads to the price lists.
        tapRow(find(main, InventoryDetailFragment.class).getView(), main.getString(R.string.UNIT_PRICE));
        waitFor("prices", () -> find(main, ItemPriceListFragment.class) != null
                && textView(find(main, ItemPriceListFragment.class).getView(), "Wholesale") != null);
        // The Wholesale row has loaded by now, and the formatted price with its currency must also
        // be shown.
        assertNotNull(textView(find(main, ItemPriceListFragment.class).getView(), "765.00 USD"));
        // Back returns to the item detail before the stock row is tapped.
        main.onBackPressed();

        waitFor("detail again", () -> find(main, InventoryDetailFragment.class) != null);
        tapRow(find(main, InventoryDetailFragment.class).getView(), main.getString(R.string.INSTOCKQTY));
        waitFor("stock", () -> find(main, ItemWarehouseListFragment.class) != null
                && textView(find(main, ItemWarehouseListFragment.class).getView(), "01 - General Warehouse") != null);
        main.onBackPressed();

        waitFor("detail again", () -> find(main, InventoryDetailFragment.class) != null);
        // The picture is requested with an unquoted key; the image is tapped only after that
        // request has been logged.
        waitFor("picture", () -> server.requestLog().contains("GET /mobileservice/ItemImages?$key=A00002"));
        find(main, InventoryDetailFragment.class).getView().findViewById(R.id.itemImage).performClick();
        waitFor("picture shown", () -> find(main, InventoryPopupImageFragment.class) != null);
        InventoryPopupImageView popup = (InventoryPopupImageView) find(main, InventoryPopupImageFragment.class).getView();
        // The popup has a drawable, so the downloaded picture was decoded and set.
        assertNotNull(popup.getDrawable());
        // Tapping the popup closes it and returns to the item detail.
        popup.performClick();
        waitFor("picture closed", () -> find(main, InventoryDetailFragment.class) != null);
    }

    @Test
    public void searchAndSortItems() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        openItems(main);
        // sort by name, descending on a second tap
        action(main, m -> main.getString(R.string.SORT).contentEquals(m.getTitle())).performClick();
        // Sorting by item name takes effect when its row is tapped in the sort list.
        tapRow(main.findViewById(ViewIds.sortList), main.getString(StringIds.ITEM_NAME));
        // The sort is checked by the request it sends: first page of 20 by ItemName, with ItemCode
        // ascending as a tiebreaker.
        waitFor("sorted by name", () -> server.requestLog().contains("GET /mobileservice/Items?$top=20&$skip=0&$orderby=ItemName%20asc%2C%20ItemCode%20asc"));
        // The list view is captured once and reused, so the later checks assume the fragment keeps
        // the same view across sorting and searching.
        View list = in(main, SalesItemListFragment.class).getView();
        waitFor("list by name", () -> textView(list, "D") != null && textView(list, "Notebook Pro 14") == null);

        search(main, "Printer");
        waitFor("found", () -> textView(list, "Laser Printer LX") != null && textView(list, "Desktop Tower 500") == null);
        // The search filter matches the keyword in either ItemCode or ItemName, and the name
        // ordering chosen earlier is still applied to the searched list.
        assertTrue(server.requestLog().contains("GET /mobileservice/Items?$filter=(substringof(%27Printer%27%2C%20ItemCode)%20or%20substringof(%27Printer%27%2C%20ItemName))&$top=20&$skip=0&$orderby=ItemName%20asc%2C%20ItemCode%20asc"));
    }

    /** Logs on and opens the attachments of item A00002, Desktop Tower 500. */
    MainActivity attachmentsOfTheTower() {
        // Shared by the attachment tests; it returns once tower_specs.txt is listed, so callers
        // start on the loaded attachment list.
        MainActivity main = logOn(settings(), "manager", "manager123");
        openItems(main);
        tapRow(in(main, SalesItemListFragment.class).getView(), "Desktop Tower 500");
        waitFor("item detail", () -> find(main, InventoryDetailFragment.class) != null
                && textView(find(main, InventoryDetailFragment.class).getView(), "A00002") != null);
        tapRow(find(main, InventoryDetailFragment.class).getView(), main.getString(StringIds.ATTACHMENTS));
        waitFor("attachments", () -> find(main, AttachmentListFragment.class) != null
                && textView(find(main, AttachmentListFragment.class).getView(), "tower_specs.txt") != null);
        return main;
    }

    @Test
    public void listDownloadAndOpenAnItemsAttachment() throws Exception {
        MainActivity main = attachmentsOfTheTower();
        tapRow(find(main, AttachmentListFragment.class).getView(), "tower_specs.txt");
        // Tapping the file downloads it with a key that starts with 2, the entity whose lines the
        // adding test later reads.
        waitFor("download", () -> server.requestLog().stream().anyMatch(r -> r.startsWith("GET /mobileservice/AttachmentFile?$key=2")));
        // The viewer is awaited by peeking, so the following get takes the same started intent.
        waitFor("viewer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type of the view intent follows from the .txt name of the file.
        assertEquals("text/plain", view.getType());
        File cached = CacheManager.getCacheFile("tower_specs.txt");
        // The downloaded bytes were written to the cache under the file's own name, and their
        // content is compared in full.
        assertEquals("Desktop Tower 500: 8 cores, 32 GB\n", new String(java.nio.file.Files.readAllBytes(cached.toPath())));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp") // the form's UDF row in view
    public void editAUserDefinedFieldOfAnActivity() {
        // A separate ActivitiesTest instance supplies the steps for reaching an activity; it is
        // given this test's server so its requests land in the same log and data.
        ActivitiesTest a = new ActivitiesTest();
        a.server = server;
        a.openDetail(a.openActivities());
        // Whatever the borrowed steps added to a's started collection is added to this test's own.
        started.addAll(a.started);
        MainActivity main = a.main;
        // The edit action opens the activity's edit form.
        a.menuItem(main.getString(R.string.COMMON_EDIT));
        waitFor("form", () -> find(main, b1.mobile.android.fragment.activity.B1ActivityEditFragment.class) != null);
        ActivitiesTest.tap(find(main, b1.mobile.android.fragment.activity.B1ActivityEditFragment.class).getView(), main.getString(R.string.UDF_TITLE));
        waitFor("udfs", () -> find(main, b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment.class) != null
                && textView(find(main, b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment.class).getView(), "Visit rating") != null);
        ActivitiesTest.tap(find(main, b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment.class).getView(), "Visit rating");
        // Editing a field value opens an AlertDialog, which is awaited until showing before its
        // text field is filled.
        waitFor("editor", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ActivitiesTest.editText(d.getWindow().getDecorView()).setText("4");
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Back leaves the UDF screen and returns to the edit form, which is where saving happens.
        main.onBackPressed();
        waitFor("form again", () -> find(main, b1.mobile.android.fragment.activity.B1ActivityEditFragment.class) != null);
        // The log size is taken before saving, so only requests sent after it are checked for the
        // PATCH.
        int before = server.requestLog().size();
        a.menuItem(main.getString(R.string.COMMON_SAVE));
        waitFor("saved", () -> a.since(before).stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Activities?$key=1")));
        // The saved entity in the server's data, not just the request, must hold the new value;
        // the UDF is found by its Name among the list entries.
        java.util.List<?> udfs = (java.util.List<?>) server.entity("Activities", 1L).get("UserDefinedFields");
        java.util.Map<?, ?> rating = (java.util.Map<?, ?>) udfs.stream().filter(u -> "U_VisitRating".equals(((java.util.Map<?, ?>) u).get("Name"))).findFirst().orElseThrow();
        // String.valueOf allows the stored value to be a number or a string.
        assertEquals("4", String.valueOf(rating.get("Value")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1200dp-h2400dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void setUserDefinedFieldsOfANewPartner() {
        MainActivity main = logOn(settings(), "manager", "manager123");
        // Reaches the customer list through a BusinessPartnersTest instance, then opens the add
        // form from its action.
        new BusinessPartnersTest().customers(main);
        BusinessPartnersTest.action(main, main.getString(R.string.ADD_BP));
        // The form must show its UDF row before it is used, which the large qualifiers help keep
        // on screen.
        waitFor("add form", () -> find(main, b1.mobile.android.fragment.businesspartner.BPAddFragment.class) != null
                && textView(find(main, b1.mobile.android.fragment.businesspartner.BPAddFragment.class).getView(), main.getString(R.string.UDF_TITLE)) != null);
        Fragment form = find(main, b1.mobile.android.fragment.businesspartner.BPAddFragment.class);
        // The partner name is entered first; the UDFs are set from a separate screen and the form
        // then keeps both.
        BusinessPartnersTest.type(form.getView(), main.getString(R.string.BP_NAME), "Summit Outfitters");
        ActivitiesTest.tap(form.getView(), main.getString(R.string.UDF_TITLE));
        waitFor("udfs", () -> find(main, b1.mobile.android.fragment.miscellaneous.UDFAddFragment.class) != null
                && textView(find(main, b1.mobile.android.fragment.miscellaneous.UDFAddFragment.class).getView(), "Staff count") != null);
        Fragment udfs = find(main, b1.mobile.android.fragment.miscellaneous.UDFAddFragment.class);
        ActivitiesTest.tap(udfs.getView(), "Staff count");
        // The dialog is read straight after the tap, without waiting, so the tap must show it
        // before returning.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ActivitiesTest.editText(d.getWindow().getDecorView()).setText("25");
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ActivitiesTest.tap(udfs.getView(), "Sales region");
        // Picking the region replaces the UDF screen with a list of values, so the UDF fragment
        // stops being visible while the value list is on screen.
        waitFor("values", () -> !udfs.isVisible() && textView(main.getWindow().getDecorView(), "West - West") != null);
        ActivitiesTest.tap(main.getWindow().getDecorView(), "West - West");
        // Choosing a value goes back to the UDF screen.
        waitFor("udfs again", () -> udfs.isVisible());
        ActivitiesTest.tap(udfs.getView(), "First visit");
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) d.findViewById(ViewIds.datePicker)).updateDate(2027, 2, 5);
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Done action closes the UDF screen and returns to the add form.
        action(main, m -> main.getString(StringIds.COMMON_DONE).contentEquals(m.getTitle())).performClick();
        waitFor("form again", () -> form.isVisible());
        // The entity count before creating marks where the new partner will appear.
        int before = server.entities("BusinessPartners").size();
        click(textView(main.getWindow().getDecorView(), main.getString(R.string.COMMON_CREATE)));
        // The wait ends once the server holds more business partners than before.
        waitFor("posted", () -> server.entities("BusinessPartners").size() > before);
        java.util.Map<String, Object> made = new java.util.HashMap<>();
        // The first entity after the old count is read as the new one, so the server must append
        // new partners at the end of its list.
        for (Object u : (java.util.List<?>) server.entities("BusinessPartners").get(before).get("UserDefinedFields"))
            made.put((String) ((java.util.Map<?, ?>) u).get("Name"), ((java.util.Map<?, ?>) u).get("Value"));
        // Comparing whole maps also proves no other UDFs were posted.
        assertEquals(java.util.Map.of("U_Region", "West", "U_Staff", "25", "U_FirstVisit", "2027-03-05"), made);
    }

    @Test
    public void addAPickedPictureAndAPhotoToAnItemsAttachments() throws Exception {
        MainActivity main = attachmentsOfTheTower();
        // The add action opens a dialog offering a picked picture or a photo.
        action(main, m -> main.getString(StringIds.COMMON_ADD).contentEquals(m.getTitle())).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.choosePhoto).performClick();
        idle();
        // The picker is started for a result, so the test reads it from the activity's
        // started-for-result queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 8 by 8 PNG is encoded so the app has decodable image bytes behind the content
        // URI.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver returns these bytes when the app opens the URI.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        // Delivering the result to the pending request has the app act as if the user picked that
        // image.
        shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("add screen", () -> find(main, b1.mobile.android.fragment.attachment.AddAttachmentFragment.class) != null);
        ((android.widget.EditText) find(main, b1.mobile.android.fragment.attachment.AddAttachmentFragment.class).getView().findViewById(ViewIds.imageName)).setText("front view");
        action(main, m -> main.getString(StringIds.COMMON_SAVE).contentEquals(m.getTitle())).performClick();
        // The new attachment is stored with a PATCH to the attachments endpoint.
        waitFor("stored", () -> server.requestLog().stream().anyMatch(r -> r.startsWith("PATCH /mobileservice/Attachments")));
        waitFor("listed", () -> find(main, AttachmentListFragment.class) != null
                && textView(find(main, AttachmentListFragment.class).getView(), "front view.png") != null);
        java.util.List<?> lines = (java.util.List<?>) server.entity("Attachments2", 2L).get("Attachments2_Lines");
        // Index 1 is the added line, as the existing tower_specs.txt line comes first.
        java.util.Map<?, ?> added = (java.util.Map<?, ?>) lines.get(1);
        assertEquals("front view", added.get("FileName"));
        assertEquals("png", added.get("FileExtension"));
        // The file content is sent base64-encoded; the MIME decoder accepts line breaks within it.
        assertTrue(java.util.Base64.getMimeDecoder().decode((String) added.get("_File")).length > 0);

        // the camera stand-in writes its photo where the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        action(main, m -> main.getString(StringIds.COMMON_ADD).contentEquals(m.getTitle())).performClick();
        idle();
        // With the permission granted, the photo choice starts the capture intent, which is then
        // taken from the queue.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.takePhoto).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture intent must carry an output target for the photo.
        assertNotNull(shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        // The same PNG bytes are written to the app's temporary image file, which is where the
        // result handler reads the photo from.
        java.nio.file.Files.write(b1.mobile.android.fragment.CameraHelper.getTempImageFile().toPath(), png.toByteArray());
        // The result carries no data, since the photo is passed through the file rather than the
        // intent.
        shadowOf(main).receiveResult(shot.intent, android.app.Activity.RESULT_OK, null);
        waitFor("add screen", () -> find(main, b1.mobile.android.fragment.attachment.AddAttachmentFragment.class) != null);
        ((android.widget.EditText) find(main, b1.mobile.android.fragment.attachment.AddAttachmentFragment.class).getView().findViewById(ViewIds.imageName)).setText("back view");
        action(main, m -> main.getString(StringIds.COMMON_SAVE).contentEquals(m.getTitle())).performClick();
        waitFor("photo listed", () -> find(main, AttachmentListFragment.class) != null
                && textView(find(main, AttachmentListFragment.class).getView(), "back view.png") != null);
        // The second added line comes after the picture, at index 2.
        assertEquals("back view", ((java.util.Map<?, ?>) lines.get(2)).get("FileName"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void scanBarcodesIntoTheCart() throws Exception {
        // Camera permission is granted first so the scanner opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A SalesDocumentsTest instance drives the order screens and is given this test's server
        // so its requests are logged here.
        SalesDocumentsTest d = new SalesDocumentsTest();
        d.server = server;
        d.openTile(R.id.layout_order);
        started.addAll(d.started);
        d.page(b1.mobile.android.fragment.document.order.SalesOrderListFragment.class);
        d.tapAction(app.resources2.DrawableIds.icon_add);
        d.tapRow(d.main.getString(StringIds.BUSINESS_PARTNER));
        d.tapRow("Coastal Foods Inc.");
        d.tapRow(d.main.getString(StringIds.ITEMS));
        // The item chooser holds tabs; the Items tab is selected before the quick-scan action is
        // used.
        View chooser = d.page(b1.mobile.android.fragment.Inventory.ItemViewPagerFragment.class).getView();
        waitFor("tabs", () -> textView(chooser, d.main.getString(R.string.ITEMS)) != null);
        click(textView(chooser, d.main.getString(R.string.ITEMS)));
        d.tapAction(app.resources2.DrawableIds.icon_quick_scan);
        b1.mobile.android.fragment.Inventory.QuickScanFragment scan = d.page(b1.mobile.android.fragment.Inventory.QuickScanFragment.class);
        // the preview's surface is created, as the window does on a device; the camera opens on it
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) scan.getView().findViewById(ViewIds.preview_view)).getFakeSurfaceHolder();
        // Robolectric never creates the preview surface by itself, so every registered callback is
        // told it was created, which is when the camera opens.
        for (android.view.SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // the camera's next preview frame (NV21, its luminance plane first) shows the code
        android.hardware.Camera camera = org.robolectric.util.ReflectionHelpers.getField(b1.mobile.zxing.camera.CameraManager.get(), "camera");
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // The EAN-13 code is drawn at the preview's own size, so each code pixel maps to one frame
        // pixel.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode("4006381333931", com.google.zxing.BarcodeFormat.EAN_13, size.width, size.height);
        // An NV21 frame holds width times height luminance bytes plus half as many chroma bytes;
        // for a 640 by 480 preview that is 307200 plus 153600, which gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Only the luminance plane is filled, row by row: pixel i sits at column i % width and row
        // i / width, black modules become 0 and white ones 255, and the chroma bytes stay zero.
        for (int i = 0; i < size.width * size.height; i++) frame[i] = code.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        // The toast count is taken before scanning, and each handled code is awaited by its rise
        // above this count.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        shadowOf(camera).invokePreviewCallback(frame);
        // Feeding the frame to the preview callback starts decoding; a new toast marks the scan as
        // handled.
        waitFor("scanned", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // The next code is entered only once the scanner no longer reports isForceBlock.
        waitFor("scanner free", () -> !scan.isForceBlock());
        scan.getView().findViewById(ViewIds.scan_enter_mode).performClick();
        // The second code is typed in through the enter mode instead of being scanned.
        d.enter("4006381333955");
        waitFor("entered", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts + 1);
        // Each code, scanned or typed, is looked up with its own POST, so exactly two lookups must
        // have been logged.
        assertEquals(2, server.requestLog().stream().filter(r -> r.startsWith("POST /mobileservice/ItemsForBarCode")).count());
        // Done leads to the cart, where both looked-up items must appear as lines.
        d.tapMenu(0, d.main.getString(StringIds.COMMON_DONE));
        waitFor("lines in the cart", () -> find(d.main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class) != null
                && textView(find(d.main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class).getView(), "Notebook Pro 14") != null
                && textView(find(d.main, b1.mobile.android.fragment.document.DocumentItemCartFragment.class).getView(), "Laser Printer LX") != null);
    }
}
