package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.document.documentline.DocumentLineDetailFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import b1.mobile.android.fragment.document.salesorder.SalesOrderDetail4SalesAppFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationListFragment;
import b1.sales.mobile.android.R;

/** Issue 10: sales quotations and orders, approvals and drafts, deliveries and invoices from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SalesDocumentsTest extends LogonSteps {

    MainActivity main;

    /** Logs on (first time) and taps the Home tile with the given id. */
    void openTile(int tile) {
        if (main == null) main = logOn(settings(), "manager", "manager123");
        waitFor("tile", () -> main.findViewById(tile) != null && main.findViewById(tile).isShown());
        main.findViewById(tile).performClick();
        idle();
    }

    /** A visible fragment of the type, also among the pages (child fragments) of a pager. */
    static <T extends Fragment> T deep(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T c = f.isAdded() ? deep(f.getChildFragmentManager(), type) : null;
            if (c != null) return c;
        }
        return null;
    }

    <T extends Fragment> T page(Class<T> type) {
        waitFor(type.getSimpleName(), () -> deep(main.getSupportFragmentManager(), type) != null);
        return deep(main.getSupportFragmentManager(), type);
    }

    /** Waits for the text on screen and taps it (or the view around it that handles the tap). */
    void tap(String text) {
        waitFor("'" + text + "'", () -> textView(main.getWindow().getDecorView(), text) != null);
        click(textView(main.getWindow().getDecorView(), text));
        idle();
    }

    /** Taps the row of a visible list that shows the text. */
    void tapRow(String text) {
        waitFor("row '" + text + "'", () -> textView(main.getWindow().getDecorView(), text) != null);
        View v = textView(main.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        ListView lv = (ListView) v.getParent();
        int pos = lv.getPositionForView(v);
        lv.performItemClick(v, pos, lv.getItemIdAtPosition(pos));
        idle();
    }

    static ActionMenuItemView action(View root, int icon) {
        if (root instanceof ActionMenuItemView && root.isShown()) {
            MenuItem m = ((ActionMenuItemView) root).getItemData();
            if (m.getIcon() != null && shadowOf(m.getIcon()).getCreatedFromResId() == icon) return (ActionMenuItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ActionMenuItemView v = action(((ViewGroup) root).getChildAt(i), icon);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the action-bar button with the icon. */
    void tapAction(int icon) {
        waitFor("action " + main.getResources().getResourceEntryName(icon), () -> action(main.getWindow().getDecorView(), icon) != null);
        action(main.getWindow().getDecorView(), icon).performClick();
        idle();
    }

    static void dump(View v) {
        if (v instanceof TextView && v.isShown()) System.out.println("TV '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }

    boolean shows(String text) {
        return textView(main.getWindow().getDecorView(), text) != null;
    }

    boolean requested(int before, String prefix) {
        List<String> log = server.requestLog();
        for (String r : log.subList(before, log.size())) if (r.startsWith(prefix)) return true;
        return false;
    }

    @Test
    public void browseQuotationsAndOrdersByTabAndSort() {
        openTile(R.id.layout_quotation);
        page(SalesQuotationListFragment.class);
        waitFor("open quotations", () -> shows("1001 - Blue Sky Retail") && shows("1002 - Acme Corporation"));
        assertTrue(shows("7,821.00 USD"));

        int before = server.requestLog().size();
        tapAction(DrawableIds.icon_sort);
        tapRow(main.getString(StringIds.DOCUMENT_NO));
        waitFor("sorted by number", () -> requested(before, "GET /mobileservice/Quotations?$filter=DocumentStatus%20eq%20%27bost_Open%27&$top=20&$skip=0&$orderby=DocNum%20asc"));

        main.onBackPressed();
        openTile(R.id.layout_order);
        SalesOrderListPagerFragment pager = page(SalesOrderListPagerFragment.class);
        View open = pager.mFragments.get(0).getValue().getView(), all = pager.mFragments.get(1).getValue().getView();
        waitFor("open orders", () -> textView(open, "2001 - Acme Corporation") != null);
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
        assertNotNull(textView(detail.getView(), "C10002"));
        tap(main.getString(StringIds.DOCUMENT_CONTENTS));
        assertNotNull(textView(detail.getView(), "Document Total: 1,125.00 USD"));
        tapRow("USB-C Dock");
        DocumentLineDetailFragment line = page(DocumentLineDetailFragment.class);
        assertNotNull(textView(line.getView(), "126.00 USD"));
        assertNotNull(textView(line.getView(), "5,985.00 USD"));

        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        openTile(R.id.layout_order);
        page(SalesOrderListFragment.class);
        tapRow("2002 - Coastal Foods Inc.");
        SalesOrderDetail4SalesAppFragment order = page(SalesOrderDetail4SalesAppFragment.class);
        waitFor("order header", () -> textView(order.getView(), "Rita Gomez") != null);
        assertNotNull(textView(order.getView(), "Items (02)"));
    }
}
