/*
 * Configures the invoice pager: the base pager class reads the filter symbols and titles returned
 * here, builds its list tabs from InvoiceListFragment, and sorts by due date unless the user picks
 * another order.
 */
package b1.mobile.android.fragment.document.invoice;

import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentListPagerFragment;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class InvoiceListPagerFragment extends BaseDocumentListPagerFragment {
    @Override
    protected BaseDocumentListFragment createDocumentListFragment() {
        return new InvoiceListFragment();
    }

    @Override
    protected String getDefaultOrderBy() {
        return "DocDueDate";
    }

    public String getTitle() {
        return ResourceUtil.getStringById(R.string.INVOICES);
    }

    public String searchKeyWord = "";

    /**
     * InvoiceListFragment checks index 0 ("OverDue") to set a due date, so reordering this array
     * changes which tab filters by due date; FILTER_TITLE must keep the same order.
     */
    protected static final String[] FILTER_SYMBOL = new String[]{"OverDue",
            "All", "DraftForApproval"};

    /**
     * Position of "DraftForApproval" in FILTER_SYMBOL.
     */
    protected static final int PAGE_DRAFT_INDEX = 2;

    /**
     * An instance field, so the titles are read from resources each time a pager is constructed.
     */
    protected String[] FILTER_TITLE = new String[]{
            ResourceUtil.getStringById(R.string.OVER_DUE),
            ResourceUtil.getStringById(R.string.ALL),
            ResourceUtil.getStringById(R.string.APPROVAL_STATUS)
    };

    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection collection = super.getSortItemCollection();
        // Due date is inserted at position 0, ahead of the base class's sort entries, and its key
        // matches getDefaultOrderBy.
        collection.insertItem(0, ResourceUtil.getStringById(R.string.DUE_DATE), "DocDueDate");
        return collection;
    }

    @Override
    protected String[] getFilterSymbol() {
        return FILTER_SYMBOL;
    }

    @Override
    protected String[] getFilterTitle() {
        return FILTER_TITLE;
    }
}
