/*
 * Hosts the sales-order list tabs, taking list fragments from the app's document-fragment factory
 * and adding a tab for orders in approval. Sorting adds a delivery-date choice, keyed on
 * DocDueDate, after the base class's entries.
 */
package b1.mobile.android.fragment.document.order;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentListPagerFragment;
import b1.mobile.android.fragment.document.approval.ApprovalStatusListFragment;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;

import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class SalesOrderListPagerFragment extends
        BaseDocumentListPagerFragment {

    @Override
    protected BaseDocumentListFragment createDocumentListFragment() {
        return AppContext.getDocumentFragments().createSalesOrderListFragment();
    }

    @Override
    protected void addApprovalStatusListFragment() {
        // The approval tab is built for document type "17", the same code SalesOrderAddFragment
        // passes to DocumentHelper, and gets a back-reference to this pager.
        ApprovalStatusListFragment draftListFragment = new ApprovalStatusListFragment(
                this, "17");
        draftListFragment.pagerFragment = this;
        // Index 2 of the inherited FILTER_TITLE gives this tab its title.
        addTab(FILTER_TITLE[2], draftListFragment, null, 0);
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection collection = super.getSortItemCollection();
        // Appended at the end, unlike the invoice pager, which inserts its due-date entry first;
        // here the same DocDueDate key is labelled as the delivery date.
        collection.addItem(ResourceUtil.getStringById(StringIds.DELIVERY_DATE), "DocDueDate");
        return collection;
    }

    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDERS);
    }
}
