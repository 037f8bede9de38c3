/*
 * Sets up the delivery list pager with two DeliveryListFragment tabs: the first limited to overdue
 * deliveries, the second showing all. Both receive the business partner from the arguments when
 * one is present. The pager also makes due date the default sort and lists the sort fields
 * offered, each label paired with a field name such as DocDueDate or CardName.
 */
package b1.mobile.android.fragment.document.delivery;

import android.os.Bundle;

import b1.mobile.android.fragment.document.BaseDocumentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentListPagerFragment;
import b1.mobile.mbo.businesspartner.BusinessPartner;

import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;

import b1.mobile.android.DynamicTitle;

import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.DELIVERIES_13)
public class DeliveryListPagerFragment extends BaseDocumentListPagerFragment {

    @Override
    protected BaseDocumentListFragment createDocumentListFragment() {
        return new DeliveryListFragment();
    }

    @Override
    protected String getDefaultOrderBy() {
        // Same field as the first sort entry below, so lists start ordered by delivery date.
        return "DocDueDate";
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection itemCollection  = new ItemCollection("Delivery");
        itemCollection.addItem(ResourceUtil.getStringById(R.string.DELIVERY_DATE), "DocDueDate");
        itemCollection.addItem(ResourceUtil.getStringById(R.string.POSTING_DATE), "DocDate");
        itemCollection.addItem(ResourceUtil.getStringById(R.string.DOCUMENT_NO), "DocNum");
        itemCollection.addItem(ResourceUtil.getStringById(R.string.DOCUMENT_BP_NAME), "CardName");
        itemCollection.addItem(ResourceUtil.getStringById(R.string.DOC_TOTAL), "DocTotal");

        return itemCollection;
    }

    @Override
    public boolean isQuotation() {
        return false;
    }

    @Override
    public void createDocumentTab() {

        // The business partner is optional; with no arguments or no "BUSINESS_PARTNER" entry,
        // neither tab gets one.
        BusinessPartner bp = null;
        if (getArguments() != null) {
            bp = (BusinessPartner) getArguments().getSerializable("BUSINESS_PARTNER");
        }

        BaseDocumentListFragment listFragment = createDocumentListFragment();
        listFragment.pagerFragment = this;
        Bundle bundle = new Bundle();
        if (bp != null) {
            bundle.putSerializable("BUSINESS_PARTNER", bp);
        }
        ((DeliveryListFragment)listFragment).setHasDueDateFilter(true);
        // The overdue choice is also recorded in the arguments, as "OverDue" with Filter_enabled
        // true.
        bundle.putString("Filter", "OverDue");
        bundle.putBoolean("Filter_enabled", true);
        listFragment.setArguments(bundle);
        addTab(ResourceUtil.getStringById(R.string.OVER_DUE), listFragment, null, 0);

        // A separate fragment and bundle are built for the second tab, without
        // setHasDueDateFilter, so its DeliveryList has no overdue filter.
        BaseDocumentListFragment mlistFragment = createDocumentListFragment();
        mlistFragment.pagerFragment = this;
        Bundle mbundle = new Bundle();
        if (bp != null) {
            mbundle.putSerializable("BUSINESS_PARTNER", bp);
        }
        mbundle.putString("Filter", "All");
        mbundle.putBoolean("Filter_enabled", true);
        mlistFragment.setArguments(mbundle);
        // Tabs appear in call order, overdue first; both pass null and 0 as the last two addTab
        // arguments.
        addTab(ResourceUtil.getStringById(R.string.ALL), mlistFragment, null, 0);
    }
}
