/*
 * Builds the tabbed quotation list on top of the shared document list pager. It supplies a
 * SalesQuotationListFragment for the document tabs, an approval status tab for object type "23",
 * and an extra sort option.
 */
package b1.mobile.android.fragment.document.quotation;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentListPagerFragment;
import b1.mobile.android.fragment.document.approval.ApprovalStatusListFragment;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.QUOTATIONS_13)
public class SalesQuotationListPagerFragment extends BaseDocumentListPagerFragment {

    /**
     * Adds the approval status tab for sales quotations
     */
    @Override
    protected void addApprovalStatusListFragment() {
        ApprovalStatusListFragment fragment = new ApprovalStatusListFragment(this, "23");
        fragment.pagerFragment = this;
        // The approval tab takes the third filter title and receives a back-reference to this
        // pager before it is added.
        addTab(FILTER_TITLE[2], fragment, null, 0);
    }

    @Override
    protected BaseDocumentListFragment createDocumentListFragment() {
        return new SalesQuotationListFragment();
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection ic = super.getSortItemCollection();
        // Sorting by valid-until maps to the DocDueDate field and is appended after the base sort
        // options.
        ic.addItem(ResourceUtil.getStringById(R.string.VALID_UNTIL), "DocDueDate");
        return ic;
    }

    @Override
    public boolean isQuotation() {
        return true;
    }
}
