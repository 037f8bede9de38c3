/*
 * Shows one sales opportunity as a grouped list and lets the user edit it, add a stage, or mark it
 * won or lost. onCreate builds an empty Opportunity from the "OPPORTUNITY ID" argument and wraps
 * it in an OpportunityEditor. getData asks that object to load itself, and onDataAccessSuccess
 * then syncs the last stage and rebuilds the rows, with createDetailCell supplying the
 * opportunity-specific ones. The won and lost buttons in the action dialog store newStatus and
 * save a minimal Opportunity; when that write succeeds, the helper takes the new status, the list
 * is rebuilt and an "opportunity-status-change" broadcast goes out. A receiver for
 * "opportunity-changes" calls resetLoaded between onCreate and onDestroy.
 */
package b1.mobile.android.fragment.opportunity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.FragmentDetailCache2;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.opportunity.Opportunity;
import app.mobile.util.ActionDialogBuilder;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;
import app.mobile.util.BroadcastHelper;
import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.OPPORTUNITY_13)
public class OpportunityDetailFragment extends BaseDetailFragment {

    /**
     * Only sequentialNo is set in onCreate; the rest is filled by the load started in getData,
     * whose success callback recognises this exact instance.
     */
    Opportunity opportunity = null;
    /**
     * Wraps the same opportunity instance, so its contact, status and open-state answers follow
     * whatever the load put into that object.
     */
    OpportunityEditor opportunityHelper;
    /**
     * Set by the won or lost button before updateStatus runs and read again in
     * onDataAccessSuccess, so the helper gets the status only after the save has succeeded.
     */
    String newStatus = null;

    /**
     * Backs listAdapter; rebuildData clears and refills it on each successful load or status save.
     */
    GroupListItemCollection listItems = new GroupListItemCollection();
    GenericListAdapter listAdapter = new GenericListAdapter(listItems);
    /**
     * Created in initActionView during createView and shown from the "more" menu item.
     */
    Dialog actionDialog;
    View actionView;

    /**
     * Any "opportunity-changes" broadcast, such as one named in the attachment arguments below,
     * calls resetLoaded on this fragment.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    /**
     * Turns one cell of the detail layout into a row by matching its title string. Rows that open
     * another screen carry a Bundle of arguments for that fragment. Unmatched titles are handed to
     * the base class and the method returns at once, so no null item reaches itemList.
     */
    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject bo, GroupListItemCollection.ItemList itemList) {
        InteractiveListItem item = null;

        if (cell.getTitle().equals("BUSINESS_PARTNER")) {
            Bundle businessPartner = new Bundle();
            // The partner detail screen receives the card code under the key "bp".
            businessPartner.putString("bp", opportunity.cardCode);
            item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                    ResourceUtil.getStringById(R.string.BUSINESS_PARTNER), opportunity.bpDisplayedName, BPDetailFragment.class,
                    businessPartner, AppContext.getInstance().getColorScheme().getDetailColor(), 0);
        } else
            if (cell.getTitle().equals("CONTACT_PERSON")) {
                Bundle businessPartner = new Bundle();
                businessPartner.putSerializable("Contact_OBJECT", opportunityHelper.getContact());
                item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                        ResourceUtil.getStringById(R.string.CONTACT_PERSON), opportunity.contactPersonName, ContactInfoFragment.class,
                        businessPartner, AppContext.getInstance().getColorScheme().getDetailColor(), 0);
            } else if (cell.getTitle().equals("ALL_STAGES")) {
                Bundle stages = new Bundle();
                // The stage list gets the whole opportunity object, serialized, rather than just
                // its key.
                stages.putSerializable("OPPORTUNITY", opportunity);
                item = ListItemFactory2.createTextItemForActivity(
                        ResourceUtil.getStringById(R.string.ALL_STAGES),
                        StageListFragment.class,
                        stages);
            } else if (cell.getTitle().equals("POTENTIAL_AMOUNT")) {
                item = ListItemFactory2.createTitleValueItem(
                        ResourceUtil.getStringById(R.string.POTENTIAL_AMOUNT),
                        StringUtils.formatAmount(opportunity.lastStageMaxLocalTotal));
            } else if (cell.getTitle().equals("ATTACHMENT")) {
                Bundle att = new Bundle();
                // "entry" is the sequential number as text, and "att_entry" is the attachment's
                // AbsoluteEntry or "" when there is no attachment. "broadcast" carries the same
                // action that statusReceiver listens for.
                att.putString("entry", opportunity.sequentialNo + "");
                att.putString("module", "SalesOpportunities");
                att.putString("att_entry", opportunity.attachment != null ? opportunity.attachment.AbsoluteEntry.toString() : "");
                att.putString("broadcast", "opportunity-changes");
                item = ListItemFactory2.createTextItemForActivity(
                        ResourceUtil.getStringById(R.string.ATTACHMENTS),
                        AttachmentListFragment.class,
                        att);
            } else if (cell.getTitle().equals("DOCUMENT")) {
                Bundle doc = new Bundle();
                // Only quotation and order types get a row that opens a document; a null or empty
                // type, or any other type, gives a row with an empty value and no target.
                if (StringUtils.isNullOrEmpty(opportunity.lastStageDocType)) {
                    item = ListItemFactory2.createTitleValueItemWithColors(
                            ResourceUtil.getStringById(R.string.DOCUMENT),
                            "", AppContext.getInstance().getColorScheme().getDetailColor(), 0);
                } else if (opportunity.lastStageDocType.equals("bodt_Quotation")) {
                    String documentName = opportunity.lastStageDisplayedDocNumber;
                    // For example, displayed number "1024" becomes the SALES_QUOTATION text
                    // followed by " #1024". The target screen is keyed by the numeric
                    // lastStageDocNumber, not by this displayed text.
                    documentName = String.format("%s #%s",
                            ResourceUtil.getStringById(R.string.SALES_QUOTATION),
                            documentName);
                    doc.putLong("DOCUMENT_KEY", opportunity.lastStageDocNumber);
                    item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                            ResourceUtil.getStringById(R.string.DOCUMENT),
                            documentName, SalesQuotationDetailFragment.class, doc,
                            AppContext.getInstance().getColorScheme().getDetailColor(), 0);
                } else if (opportunity.lastStageDocType.equals("bodt_Order")) {
                    String documentName = opportunity.lastStageDisplayedDocNumber;
                    documentName = String.format("%s #%s",
                            ResourceUtil.getStringById(R.string.SALES_ORDER),
                            documentName);
                    doc.putLong("DOCUMENT_KEY", opportunity.lastStageDocNumber);
                    item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                            ResourceUtil.getStringById(R.string.DOCUMENT),
                            documentName, SalesOrderDetailFragment.class, doc,
                            AppContext.getInstance().getColorScheme().getDetailColor(), 0);
                } else {
                    item = ListItemFactory2.createTitleValueItemWithColors(
                            ResourceUtil.getStringById(R.string.DOCUMENT),
                            "", AppContext.getInstance().getColorScheme().getDetailColor(), 0);
                }
            } else {
                // The early return skips the shared add below, which would otherwise add the
                // still-null item.
                super.createDetailCell(cell, bo, itemList);
                return;
            }
        itemList.add(item);
    }

    /**
     * Fills listItems for the current opportunity through the base class's createDetail, starting
     * from 0.
     */
    private void buildData() {
        createDetail(listItems, 0, opportunity);
    }

    /**
     * Inflates the action layout, wraps it in a dialog and wires each button that the layout
     * contains, skipping any that are missing. Every handler dismisses the dialog after acting.
     * Adding a stage needs a network connection; otherwise only a toast is shown.
     */
    private View initActionView() {
        actionView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_opportunity_action_list, null);
        actionDialog = new ActionDialogBuilder().create(getActivity(), actionView);

        if (actionView != null) {
            View btn = (Button) actionView.findViewById(R.id.addStage);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isOnline()) {
                            openFragment(StageAddFragment.newInstance(opportunity));
                        } else {
                            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED),
                                    Toast.LENGTH_LONG).show();
                        }
                        actionDialog.dismiss();
                    }
                });
            }

            btn = (Button) actionView.findViewById(R.id.won);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status codes are the raw server values: "sos_Sold" for won and
                        // "sos_Missed" for lost.
                        newStatus = "sos_Sold";
                        updateStatus();
                        actionDialog.dismiss();
                    }
                });
            }

            btn = (Button) actionView.findViewById(R.id.lost);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newStatus = "sos_Missed";
                        updateStatus();
                        actionDialog.dismiss();
                    }
                });
            }

            btn = (Button) actionView.findViewById(R.id.cancel);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionDialog.dismiss();
                    }
                });
            }
        }
        return actionView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = super.createView(inflater, container, savedInstanceState);
        // Building the dialog here means actionDialog is set each time a view is created, before
        // the "more" menu item can show it.
        initActionView();
        return res;
    }

    private void rebuildData() {
        // Clearing first keeps a second successful load or save from appending duplicate rows.
        listItems.clear();
        listItems.setNeedFirstDivider(false);
        listItems.setNeedLastDivider(true);
        buildData();
        // The adapter is set again so the list shows the refilled collection.
        setListAdapter(listAdapter);
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItems;
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesopportunitydetail;
    }

    @Override
    protected FragmentDetail getFragmentDetail() {
        // The layout for this screen is read through the shared cache, keyed by the raw resource
        // id.
        return FragmentDetailCache2.getInstance().loadDetail(getFragmentResId());
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
        // The load is keyed by the sequentialNo set in onCreate; its result arrives in
        // onDataAccessSuccess.
        opportunity.get(getDataAccessListener());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItems.getItem(position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "OPPORTUNITY ID" is the one OpportunityListFragment puts when a row is clicked.
        Bundle bundle = getArguments();
        opportunity = new Opportunity();
        opportunityHelper = new OpportunityEditor(opportunity);
        opportunity.sequentialNo = bundle.getLong("OPPORTUNITY ID");

        // Registered on the application-wide helper, so the matching unregister in onDestroy is
        // required.
        BroadcastHelper.getInstance(SalesApplication.getInstance()).register(statusReceiver,
                new IntentFilter("opportunity-changes"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Edit and More appear only for a loaded opportunity that the helper reports as open.
        // onDataAccessSuccess invalidates the menu after each load and status save, so the items
        // appear after loading and disappear once the opportunity is marked won or lost.
        if (opportunity != null && opportunity.isLoaded() && opportunityHelper.isCurrentOpen()) {
            // Both items share group 1, id 1 and order 1; each is told apart only by its own click
            // listener.
            MenuItem quoteMenuItem = menu.add(1, 1, 1, R.string.COMMON_EDIT);
            quoteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            quoteMenuItem.setIcon(R.drawable.icon_edit);
            quoteMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (NetworkUtils.isOnline()) {
                        openFragment(OpportunityEditFragment.newInstance(opportunity));
                    } else {
                        Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED),
                                Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            });

            MenuItem moreMenuItem = menu.add(1, 1, 1, R.string.more);
            moreMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            moreMenuItem.setIcon(R.drawable.icon_more_2);
            moreMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    actionDialog.show();
                    return false;
                }
            });
        }
    }

    /**
     * Saves through an update proxy with a fresh Opportunity that carries only the key and
     * newStatus, and sets BusinessPartner to null explicitly. Success comes back to
     * onDataAccessSuccess as a DataWriteResult.
     */
    private void updateStatus() {
        DataAccess dal = DataAccessFactory.createProxy(DataUpdateObject.class);
        Opportunity o = new Opportunity();
        o.BusinessPartner = null;
        o.sequentialNo = opportunity.sequentialNo;
        o.status = newStatus;
        dal.save(o, getDataAccessListener());
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        // A write result means a status save; the loaded opportunity itself means a fresh load.
        if (bo instanceof DataWriteResult) {
            opportunityHelper.setStatus(newStatus);
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL),
                    Toast.LENGTH_LONG).show();
            rebuildData();
            Intent i = new Intent("opportunity-status-change");
            BroadcastHelper.getInstance(SalesApplication.getInstance()).send(i);
        } else if (bo == opportunity) {
            opportunityHelper.syncLastStageFromLastLine();
            rebuildData();
        } else {
            // Any other result leaves the rows and the menu untouched.
            return;
        }

        // Recomputes the menu so Edit and More match the open state after a load or a status
        // change.
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(SalesApplication.getInstance()).unregister(statusReceiver);
        super.onDestroy();
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return opportunity;
    }
}
