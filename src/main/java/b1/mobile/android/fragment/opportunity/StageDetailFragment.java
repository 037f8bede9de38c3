/*
 * Shows one opportunity stage line read-only. The line and its opportunity come from the "STAGE"
 * and "OPPORTUNITY" fragment arguments, so getData has nothing to load. onCreate builds the rows
 * straight away from the salesopportunitylinedetail resource. The DOCUMENT and ACTIVITIES cells
 * get extra rows that open the linked sales document or the stage's activities.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.activity.OpportunityActivityListBuilder;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityLineBiz;

@DynamicTitle(static_res = R.string.STAGE_INFO)
public class StageDetailFragment extends BaseDetailFragment {
    SalesOpportunitiesLine line = null;
    /**
     * Wraps the line and supplies the text shown in the DOCUMENT row.
     */
    OpportunityLineBiz lineBiz = null;
    Opportunity opportunity = null;
    GroupListItemCollection listItemCollection = new GroupListItemCollection();
    GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject mbo, GroupListItemCollection.ItemList sink) {
        // The base class adds the standard rows first; only the DOCUMENT and ACTIVITIES titles get
        // extra rows here.
        super.createDetailCell(cell, mbo, sink);

        if (cell.getTitle().equals("DOCUMENT")) {
            addDocumentCell(sink);
        } 
        else if (cell.getTitle().equals("ACTIVITIES")) {
            addActivityCell(sink);
        }
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesopportunitylinedetail;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        line = (SalesOpportunitiesLine) bundle.getSerializable("STAGE");
        lineBiz = new OpportunityLineBiz(line);
        opportunity = (Opportunity) bundle.getSerializable("OPPORTUNITY");
        // The list is built without a divider before its first group.
        listItemCollection.setNeedFirstDivider(false);
        // The rows are built once in onCreate because all data is already in the arguments.
        createDetail(listItemCollection, 0, line);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItemCollection.getItem(position));
    }

    public void addActivityCell(GroupListItemCollection.ItemList sink) {
        Bundle bundle = new Bundle();
        // The activity builder carries the opportunity and this line's lineNum to
        // ActivityListFragment under the key "ActivityListBuilder".
        bundle.putSerializable("ActivityListBuilder", new OpportunityActivityListBuilder(opportunity, line.lineNum));
        sink.add(ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.ACTIVITIES), ActivityListFragment.class, bundle));
    }

    public void addDocumentCell(GroupListItemCollection.ItemList sink) {
        TitleValueListItem item;
        // A line of type "bodt_Order" opens the sales order detail and one of type
        // "bodt_Quotation" opens the quotation detail, each given the line's documentNumber under
        // "DOCUMENT_KEY". Any other type gets a plain DOCUMENT row with an empty value and no
        // target fragment.
        if (line.documentType.equals("bodt_Order")) {
            Bundle bundle = new Bundle();
            bundle.putLong("DOCUMENT_KEY", line.documentNumber);
            item = ListItemFactory2.createTitleValueItemForActivity(ResourceUtil.getStringById(R.string.DOCUMENT), lineBiz.getDisplayedValue(), SalesOrderDetailFragment.class, bundle);
        } 
        else if (line.documentType.equals("bodt_Quotation")) {
            Bundle bundle = new Bundle();
            bundle.putLong("DOCUMENT_KEY", line.documentNumber);
            item = ListItemFactory2.createTitleValueItemForActivity(ResourceUtil.getStringById(R.string.DOCUMENT), lineBiz.getDisplayedValue(), SalesQuotationDetailFragment.class, bundle);
        } 
        else {
            item = ThemedItemFactory.createValueItem(ResourceUtil.getStringById(R.string.DOCUMENT), "");
        }
        sink.add(item);
    }
}
