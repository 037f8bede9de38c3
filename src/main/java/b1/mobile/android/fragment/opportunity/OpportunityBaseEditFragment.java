/*
 * Shared edit screen for opportunities. It edits a fresh Opportunity filled by preCopyFrom and
 * changes it through an OpportunityEditor. onCreate reads the bundle, then builds list rows from
 * cell definitions through createDetailCell and addDateItem. Each picker fragment reports its
 * choice to onDataChanged, which sends it to the editor by data type, and for sales employees by
 * source, then refreshes the list and the menu. The save item is enabled only when isValidSave
 * holds. On a successful write the screen broadcasts a change, shows a toast, calls the callback
 * and closes.
 */
package b1.mobile.android.fragment.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.document.DocumentSelectionListPagerFragment;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.SalesEmployee;
import b1.mobile.mbo.common.SalesEmployeeList;
import b1.mobile.mbo.fake.ContactList;
import b1.mobile.mbo.fake.DocType;
import b1.mobile.mbo.fake.DocTypeForOpportunityList;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesStage;
import b1.mobile.mbo.opportunity.SalesStageList;
import b1.mobile.mbo.rensator.BaseDocument;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import b1.sales.mobile.android.R;

import java.util.Date;

import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;

public abstract class OpportunityBaseEditFragment extends BaseEditFragment {

    /**
     * Bundle keys written by setBundle and the subclass factories and read back by initData.
     */
    protected static final String OPPOR_KEY = "OPPOR_KEY";
    protected static final String OPTION_CALLBACK = "OPTION_CALLBACK";

    /**
     * When true, the business partner row is shown read-only instead of as a picker.
     */
    protected boolean isEdit = false;

    protected Opportunity opportunity = null;
    protected OpportunityEditor opportunityBiz = null;
    protected IDataChangeListener callBack;
    protected BPListViewPagerFragmentChoiceMode bpList = null;

    protected MenuItem menuItem = null;
    BaseBOSelectionListFragment<SalesStage> salesStageList;
    /**
     * The two sales employee pickers share one data list, so both are kept as fields and
     * onDataChanged tells them apart by comparing identity with source.
     */
    private BaseBOSelectionListFragment<SalesEmployee> salesEmployeeList;
    private BaseBOSelectionListFragment<SalesEmployee> lastStageSalesEmployeeList;

    /**
     * Rows shown by listAdapter; buildDataSource clears and refills it.
     */
    protected GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
    protected ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);

    /**
     * The editor wraps a new Opportunity filled through preCopyFrom, not the passed instance.
     */
    public OpportunityBaseEditFragment(Opportunity opportunity) {
        super();
        listItemCollection.setNeedLastDivider(true);
        this.opportunity = new Opportunity();
        this.opportunity.preCopyFrom(opportunity);
        opportunityBiz = new OpportunityEditor(this.opportunity);
    }

    /**
     * Leaves opportunity and opportunityBiz null until initData runs in onCreate.
     */
    public OpportunityBaseEditFragment() {
        listItemCollection.setNeedLastDivider(true);
    }

    public abstract DataAccess getDataAccessObject();

    public abstract String getMenuString();

    /**
     * The bundle must hold an Opportunity under OPPOR_KEY. The callback may be absent, in which
     * case it stays null.
     */
    public void initData(Bundle data) {
        opportunity = new Opportunity();
        opportunity.preCopyFrom((Opportunity) data.getSerializable(OPPOR_KEY));
        opportunityBiz = new OpportunityEditor(opportunity);
        callBack = (IDataChangeListener) data.getSerializable(OPTION_CALLBACK);
    }

    /**
     * Holds only the opportunity; callers add the callback key themselves.
     */
    public static Bundle setBundle(Opportunity opportunity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OPPOR_KEY, opportunity);
        return bundle;
    }

    @Override
    public void onDataChanged(Object data, Object source) {
        if (data instanceof BusinessPartner) {
            BusinessPartner bp = (BusinessPartner) data;
            // Acts only when a different partner is chosen. The editor is updated, then the
            // partner's details are fetched, and onDataAccessSuccess handles them when they
            // arrive.
            if (!bp.cardCode.equals(opportunity.cardCode)) {

                opportunityBiz.updatePartner(bp);
                opportunity.BusinessPartner.get(getDataAccessListener());
            }
        } else if (data instanceof SalesStage) {
            opportunityBiz.setLastStage((SalesStage) data);
        } else if (data instanceof Contact) {
            opportunityBiz.setContact((Contact) data);
        } else if (data instanceof SalesEmployee) {
            // Both pickers deliver SalesEmployee, so the object reference of the sender decides
            // which field is set.
            if (source == salesEmployeeList) {
                opportunityBiz.setSalesEmployee((SalesEmployee) data);
            } else if (source == lastStageSalesEmployeeList) {
                opportunityBiz.setLastStageSalesEmployee((SalesEmployee) data);
            }
        } else if (data instanceof DocType) {
            opportunityBiz.setLastStageDocType((DocType) data);
            // Rebuilds all rows, because the DOCUMENT row's document type and editable colouring
            // depend on the document type.
            buildDataSource();
        } else if (data instanceof BaseDocument) {
            opportunityBiz.setLastStageDocument((BaseDocument) data);
        }
        // An Opportunity payload skips the list refresh. Every call still rebuilds the options
        // menu, so the save item's enabled state follows isValidSave.
        if (!(data instanceof Opportunity)) {
            listAdapter.notifyDataSetChanged();
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because buildDataSource reads opportunity.
        initData(getMyData());
        buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuItem = menu.add(0, 0, 0, getMenuString());
        menuItem.setTitle(getMenuString());
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Enabled only when isValidSave holds. A click first checks the network and shows a toast
        // instead of saving when it is unavailable.
        enableMenuItem(menuItem, isValidSave(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
                } else {
                    save();
                }
            }
        });
    }

    protected boolean isValidSave() {
        // All four fields must be non-empty. For example, a partner and stage with an empty
        // closing rate gives false.
        return !StringUtils.isNullOrEmpty(opportunity.cardCode) && !StringUtils.isNullOrEmpty(opportunity.lastStageMaxLocalTotal)
                && !StringUtils.isNullOrEmpty(opportunity.lastStageClosingRate) && !StringUtils.isNullOrEmpty(opportunity.lastStageName);
    }

    public void save() {
        DataAccess da = getDataAccessObject();
        // With no lines yet, the current last-stage values are appended as a new line; otherwise
        // they overwrite the last line. The save then goes through the subclass's DataAccess.
        if (opportunity.OpportunitiesLineList.isEmpty()) {
            opportunityBiz.appendLastStageLine();
        } else {
            opportunityBiz.replaceLastLine();
        }
        da.save(opportunity, getDataAccessListener());
    }

    /**
     * build the data source of list view
     */
    private void buildDataSource() {
        // Clearing first lets repeated rebuilds avoid duplicate rows.
        listItemCollection.clear();
        listItemCollection.setNeedFirstDivider(false);
        createDetail(listItemCollection, 0, opportunity);
    }

    private ContactList getContactList() {
        ContactList list = new ContactList();
        // Returns an empty list when there is no partner or it has no contacts, so the contact
        // picker still gets a list.
        if (opportunity.BusinessPartner != null && opportunity.BusinessPartner.contacts != null) {
            list.setData(opportunity.BusinessPartner.contacts);
        }
        return list;
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject data, GroupListItemCollection.ItemList list) {
        super.createDetailCell(cell, data, list);
        GroupListItem item = null;

        // Only choose-from-list cells get rows here, after the base class has handled the cell.
        // The title string selects which picker to build.
        if (cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {

            if (cell.getTitle().equals("BUSINESS_PARTNER")) {
                // In edit mode the partner is shown as plain, uneditable text.
                if (isEdit) {
                    item = ListItemFactory2.createUneditableTitleValueItemWithColors(ResourceUtil.getStringById(R.string.BUSINESS_PARTNER), opportunity.bpDisplayedName,
                            AppContext.getInstance().getColorScheme().getUnEditableTitleColor(), AppContext.getInstance().getColorScheme().getUnEditableValueColor());
                } else {
                    // The partner picker is created once and reused on later rebuilds, which only
                    // update its preselected card code.
                    if (bpList == null) {
                        bpList = new BPListViewPagerFragmentChoiceMode(this, null);
                    } else {
                        bpList.setSelectedBPCardCode(opportunity.cardCode);
                    }
                    item = FieldListItemFactory.createMboFieldWithFragment(
                            ResourceUtil.getStringById(R.string.BUSINESS_PARTNER), opportunity, "bpDisplayedName", bpList).setRequired(true);
                }
            }
            else if (cell.getTitle().equals("CONTACT")) {
                // A new picker is built on every rebuild, starting from the current contact
                // person.
                BaseBOSelectionListFragment<Contact> contactList = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.CONTACT_PERSON), opportunity.contactPerson, getContactList(), this);
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.CONTACT_PERSON), opportunity,
                        "contactPersonName", contactList);
            } else if (cell.getTitle().equals("SALES_EMPLOYEE")) {
                // Reassigned on every rebuild, so the identity check in onDataChanged matches the
                // picker that is currently shown.
                salesEmployeeList = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunity.salesPerson, SalesEmployeeList.getInstance(), this);
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunity,
                        "salesPersonName", salesEmployeeList);
            } else if (cell.getTitle().equals("STAGE")) {
                salesStageList = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(R.string.STAGE),
                        opportunity.lastStageName, SalesStageList.getInstance(), this);
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.STAGE), opportunity,
                        "lastStageName", salesStageList);
            } else if (cell.getTitle().equals("STAGE_SALES_EMPLOYEE")) {
                lastStageSalesEmployeeList = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunity.lastStageSalesPersonCode, SalesEmployeeList.getInstance(),
                        this);
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunity,
                        "lastStageSalesPersonName", lastStageSalesEmployeeList);
            } else if (cell.getTitle().equals("DOC_TYPE")) {
                BaseBOSelectionListFragment<DocType> docTypeList = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.DOC_TYPE), opportunity.lastStageDocType, DocTypeForOpportunityList.getInstance(),
                        this);
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.DOC_TYPE), opportunity,
                        "lastStageDocTypeDesc", docTypeList);
            } else if (cell.getTitle().equals("DOCUMENT")) {

                String documentNumberString = null;
                // Without a document number the picker gets null as its preselection.
                if (opportunity.lastStageDocNumber != null) {
                    documentNumberString = opportunity.lastStageDocNumber.toString();
                }
                docSelectionListPagerFragment = new DocumentSelectionListPagerFragment(this, documentNumberString);
                // Converts the chosen document type into the number the document picker filters
                // by.
                docSelectionListPagerFragment.setDocumentType(OpportunityEditor.getDocumentTypeNumber(opportunity.lastStageDocType));
                item = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.DOCUMENT), opportunity,
                        "lastStageDisplayedDocNumber", docSelectionListPagerFragment);

                // With no document type chosen, the row is drawn in uneditable colours, and
                // onListItemClick refuses to open it.
                if (StringUtils.isNullOrEmpty(opportunity.lastStageDocTypeDesc)) {
                    ((TitleValueListItem) (item)).setUnEditableColor(
                            AppContext.getInstance().getColorScheme().getUnEditableTitleColor(),
                            AppContext.getInstance().getColorScheme().getUnEditableValueColor());
                }

            }

            // Cell titles that match no branch add no row.
            if (item != null) {
                list.add(item);
            }
        }
    }
    private DocumentSelectionListPagerFragment docSelectionListPagerFragment;

    /**
     * Only the stage start and end dates get rows, and each listener realigns the other date after
     * a change. For example, a new start date calls alignLastStageEnd and then redraws.
     */
    @Override
    protected void addDateItem(GroupListItemCollection.ItemList itemList, FragmentCell cell, BusinessObject dataSource, String fieldName,
                               IDataChangeListener dateListener) {
        String label = null;
        IDataChangeListener simpleListener = null;

        if (cell.getTitle().equals("STAGE_START_DATE")) {
            label = ResourceUtil.getStringByName(cell.getTitle());
            simpleListener = new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object source) {
                    if (data instanceof Date) {
                        opportunityBiz.alignLastStageEnd();
                        listAdapter.notifyDataSetChanged();
                    }
                }
            };
        } else if (cell.getTitle().equals("STAGE_END_DATE")) {
            label = ResourceUtil.getStringByName(cell.getTitle());
            simpleListener = new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object source) {
                    if (data instanceof Date) {
                        opportunityBiz.alignLastStageStart();
                        listAdapter.notifyDataSetChanged();
                    }
                }
            };
        } else {
            // Any other date cell gets no row at all, and the passed dateListener is not used.
            return;
        }
        itemList.add(FieldListItemFactory.createMboFieldWithEditorType1(label, dataSource, fieldName, simpleListener));

    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    public void onDataAccessSuccess(BusinessObject data) {
        super.onDataAccessSuccess(data);

        // A DataWriteResult means the save succeeded. A local "opportunity-changes" broadcast goes
        // out, then the callback runs before the screen is popped.
        if (data instanceof DataWriteResult) {
            Intent intent = new Intent("opportunity-changes");
            LocalBroadcastManager.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();

            if (callBack != null) {
                callBack.onDataChanged(opportunity, this);
            }
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (data instanceof BusinessPartner) {
            // update the partner information in case of partner changes
            opportunityBiz.setBusinessPartner(opportunity.BusinessPartner);
            // The partner details fetched in onDataChanged have arrived, so the editor applies
            // them and the rows are rebuilt.
            buildDataSource();
        }

        // update the details information in case of opportunity details changes
        getCustomizedListAdapter().notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // The sales stage list is a shared singleton, so it is loaded only once and later screens
        // reuse it.
        if (!SalesStageList.getInstance().isDataLoaded()) {
            SalesStageList.getInstance().loadData(this);
        }
    }

    @Override
    public void onListItemClick(ListView l, View itemView, int position, long id) {
        super.onListItemClick(l, itemView, position, id);
        GroupListItem item = listItemCollection.getItem(position);

        // the document item does not open while no document type is set
        if (item instanceof MBOFieldListItem) {
            String s = ((MBOFieldListItem) item).getTitle();
            // The DOCUMENT row is recognised by its displayed title. It does not open while no
            // document type is set.
            if (s.equals(ResourceUtil.getStringById(R.string.DOCUMENT))) {
                if (StringUtils.isNullOrEmpty(opportunity.lastStageDocTypeDesc)) {
                    return;
                }
            }
        }
        navigateTo(item);
    }

    /**
     * Resource id used as the error title for a failed save.
     */
    abstract int getFailAccessStringRes();

    @Override
    public void onDataAccessFailed(BusinessObject data, Throwable error) {
        // The title is set before super runs, so the base failure handler already sees it.
        if (data instanceof DataWriteResult) {
            ((DataWriteResult) data).ErrorTitle = ResourceUtil.getStringById(getFailAccessStringRes());
        }
        super.onDataAccessFailed(data, error);
    }


}
