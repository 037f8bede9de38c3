/*
 * Builds an edit form that adds one new stage line to a working copy of an opportunity and saves
 * the whole opportunity. onCreate copies the opportunity passed through newInstance and asks the
 * editor for a new line, which every form row then edits. getData loads the sales stage list, and
 * the form is only built once that load succeeds. Selection screens report the chosen stage,
 * employee, document type or document back through onDataChanged. That method applies the choice
 * to the line through the editor and re-evaluates the save button. A successful save broadcasts
 * the change, shows a message and leaves the screen.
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
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.document.DocumentSelectionListPagerFragment;
import app.mobile.android.widget.EditableGroupListItemCollection;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.common.SalesEmployee;
import b1.mobile.mbo.common.SalesEmployeeList;
import b1.mobile.mbo.fake.DocType;
import b1.mobile.mbo.fake.DocTypeForOpportunityList;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import b1.mobile.mbo.opportunity.SalesStage;
import b1.mobile.mbo.opportunity.SalesStageList;
import b1.mobile.mbo.rensator.BaseDocument;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import java.util.Date;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.STAGE_INFO)
public class StageAddFragment extends BaseEditFragment {
    /**
     * Bundle key under which newInstance stores the opportunity and initData reads it back.
     */
    private static final String OPPORTUNITY_KEY = "OPPORTUNITY_KEY";

    protected Opportunity opportunity;
    protected OpportunityEditor opportunityBiz;
    /**
     * The line created by the editor in initData; all detail rows, selections and the save-button
     * check work on this object.
     */
    protected SalesOpportunitiesLine opportunitiesLine;
    protected EditableGroupListItemCollection<GroupListItem> listItemCollection;
    protected ListItemAdapter listAdapter;
    /**
     * Stays null until onCreateOptionsMenu adds the save item.
     */
    protected MenuItem menuItem;
    /**
     * Only assigned when the DOCUMENT row is built, and later reused when a document type is
     * chosen.
     */
    private DocumentSelectionListPagerFragment docSelectionListPagerFragment;
    private SalesStageList stageList;

    public StageAddFragment() {
        opportunity = null;
        opportunityBiz = null;
        opportunitiesLine = null;
        menuItem = null;
        listItemCollection = new EditableGroupListItemCollection<GroupListItem>();
        listAdapter = new ListItemAdapter(listItemCollection);
        // The stage list is a shared instance, so its loaded data is shared with other screens.
        stageList = SalesStageList.getInstance();
    }

    /**
     * Clears the collection before building again, so later calls (after the stage list loads or a
     * document is picked) replace the rows instead of appending duplicates.
     */
    private void buildDataSource() {
        listItemCollection.clear();
        createDetail(listItemCollection, 0, opportunitiesLine);
        setListAdapter(listAdapter);
    }

    public static StageAddFragment newInstance(Opportunity opportunity) {
        Bundle bundle = new Bundle();
        // The bundle is attached with setMyData rather than as fragment arguments, which is why
        // onCreate reads it with getMyData.
        bundle.putSerializable(OPPORTUNITY_KEY, opportunity);

        // set MyData property
        StageAddFragment fragment = new StageAddFragment();
        fragment.setMyData(bundle);
        return fragment;
    }

    /**
     * Saving is only allowed when the line has a stage key, a max local total and a stage name,
     * and any one empty value disables it. This runs once when the menu is created and again after
     * every selection in onDataChanged.
     */
    private void setSaveButton() {
        if (StringUtils.isEmpty(opportunitiesLine.stageKey)
                || StringUtils.isEmpty(opportunitiesLine.maxLocalTotal) || StringUtils.isEmpty(opportunitiesLine.stageName)) {
            menuItem.setEnabled(false);
        } 
        else {
            menuItem.setEnabled(true);
        }
    }

    @Override
    protected void addDateItem(GroupListItemCollection.ItemList sink, FragmentCell cell, BusinessObject mbo, String fieldName, IDataChangeListener listener) {
        // The raw cell title is matched here and is only turned into display text by
        // getStringByName. Titles other than the two start and end date titles add no date row.
        if (cell.getTitle().equals("STAGE_START_DATE")) {
            sink.add(FieldListItemFactory.createMboFieldWithEditorType1(ResourceUtil.getStringByName(cell.getTitle()), mbo, fieldName, new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object sender) {
                    if (data instanceof Date) {
                        // A new start date is handed to the editor's alignLineEnd for this line,
                        // and the adapter is refreshed so any field the editor changed is redrawn.
                        opportunityBiz.alignLineEnd(opportunitiesLine);
                        listAdapter.notifyDataSetChanged();
                    }

                }
            }));
        } 
        else if (cell.getTitle().equals("STAGE_END_DATE")) {
            sink.add(FieldListItemFactory.createMboFieldWithEditorType1(ResourceUtil.getStringByName(cell.getTitle()), mbo, fieldName, new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object sender) {
                    if (data instanceof Date) {
                        // The reverse case: a new end date goes to alignLineStart, followed by the
                        // same refresh.
                        opportunityBiz.alignLineStart(opportunitiesLine);
                        listAdapter.notifyDataSetChanged();
                    }

                }
            }));
        }
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject mbo, GroupListItemCollection.ItemList sink) {
        // The base class builds the default rows first. Only Edit_Act_CFL cells get an extra
        // selection row here, and each picker is given this fragment as its listener so the choice
        // comes back to onDataChanged.
        super.createDetailCell(cell, mbo, sink);

        if (cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {
            BaseBOSelectionListFragment selectionFragment;
            MBOFieldListItem listItem = null;
            if (cell.getTitle().equals("STAGE_SALES_EMPLOYEE")) {
                // The picker is given the line's current salesPersonCode, while the row displays
                // the salesPersonName field.
                selectionFragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunitiesLine.salesPersonCode, SalesEmployeeList.getInstance(), this);
                listItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), opportunitiesLine, "salesPersonName", selectionFragment);
            } 
            else if (cell.getTitle().equals("STAGE")) {
                selectionFragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(R.string.STAGE), opportunitiesLine.stageName, stageList, this);
                listItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.STAGE), opportunitiesLine, "stageName", selectionFragment);
            } 
            else if (cell.getTitle().equals("DOC_TYPE")) {
                // The document type picker is given the opportunity's lastStageDocType, but the
                // row shows the line's displayedDocType.
                selectionFragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(R.string.DOC_TYPE), opportunity.lastStageDocType, DocTypeForOpportunityList.getInstance(), this);
                listItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.DOC_TYPE), opportunitiesLine, "displayedDocType", selectionFragment);
            } 
            else if (cell.getTitle().equals("DOCUMENT")) {
                // A missing document number becomes an empty filter string for the document
                // picker.
                String documentKeyFilterValue = opportunitiesLine.documentNumber == null ? "" : opportunitiesLine.documentNumber.toString();
                docSelectionListPagerFragment = new DocumentSelectionListPagerFragment(this, documentKeyFilterValue);
                docSelectionListPagerFragment.setDocumentType(OpportunityEditor.getDocumentTypeNumber(opportunitiesLine.documentType));
                listItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.DOCUMENT), opportunitiesLine, "displayedDocNumber", docSelectionListPagerFragment);
            }
            else {
                // Unknown selection titles return here, so sink.add is never reached with a null
                // item.
                return;
            }

            sink.add(listItem);
        }
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
        // The stage list reports to this fragment, whose onDataAccessSuccess builds the form.
        // Sales employees are requested only when their shared list has not been loaded yet.
        stageList.loadData(this);
        if (!SalesEmployeeList.getInstance().isDataLoaded()) {
            SalesEmployeeList.getInstance().loadData(getDataAccessListener());
        }
    }

    public int getFailAccessStringRes() {
        return R.string.OPERATION_FAILURE;
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesopportunitylineedit;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    public void initData(Bundle savedInstanceState) {
        opportunity = new Opportunity();
        // The form edits a new Opportunity filled by copyFrom, not the instance read from the
        // bundle; save writes this new object.
        opportunity.copyFrom((Opportunity) savedInstanceState.getSerializable(OPPORTUNITY_KEY));
        opportunityBiz = new OpportunityEditor(opportunity);
        // The new line belongs to the copied opportunity, so saving the opportunity also saves the
        // line.
        opportunitiesLine = opportunityBiz.addNewLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getMyData();
        initData(bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuItem = menu.add(0, 0, 0, ResourceUtil.getStringById(R.string.COMMON_SAVE));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item is disabled right after save starts so repeated taps cannot send
                // further saves while the first is pending.
                save();
                item.setEnabled(false);
                return false;
            }
        });
        // Sets the button's first state from the line as it is when the menu appears.
        setSaveButton();
    }

    @Override
    public void onDataAccessFailed(BusinessObject sender, Throwable result) {
        if (sender instanceof DataWriteResult) {
            DataWriteResult dataWriteResult = (DataWriteResult) sender;
            // For a failed write, the error title is set to the operation-failure text before the
            // base class handles the failure.
            dataWriteResult.ErrorTitle = ResourceUtil.getStringById(getFailAccessStringRes());
        }
        super.onDataAccessFailed(sender, result);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject sender) {
        super.onDataAccessSuccess(sender);
        if (sender instanceof DataWriteResult) {
            // Broadcasts the action "opportunity-changes" inside the app so that any registered
            // receivers can react to the saved opportunity.
            Intent intent = new Intent("opportunity-changes");
            LocalBroadcastManager.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);

            Toast.makeText(this.getActivity(), ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
            // After a successful save the fragment pops itself off the back stack.
            getActivity().getSupportFragmentManager().popBackStack();
        } 
        else if (sender instanceof SalesStageList) {
            // The stage list arriving is the point where the form is first built.
            buildDataSource();
        }
        // Runs after every successful load or write, whatever the sender.
        getCustomizedListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDataChanged(Object data, Object sender) {
        // Dispatches on the type of the picked object. Stage and employee choices only redraw the
        // rows, while a document choice rebuilds the whole form.
        if (data instanceof SalesStage) {
            opportunityBiz.setLineStage((SalesStage) data, opportunitiesLine);
            listAdapter.notifyDataSetChanged();
        } 
        else if (data instanceof SalesEmployee) {
            opportunityBiz.setLineSalesEmployee((SalesEmployee) data, opportunitiesLine);
            listAdapter.notifyDataSetChanged();
        } 
        else if (data instanceof DocType) {
            opportunityBiz.setLineDocType((DocType) data, opportunitiesLine);
            // Keeps the document picker created for the DOCUMENT row filtering on the newly chosen
            // document type.
            docSelectionListPagerFragment.setDocumentType(((DocType) data).type);
        } 
        else if (data instanceof BaseDocument) {
            opportunityBiz.setLineDocument((BaseDocument) data, opportunitiesLine);
            buildDataSource();
        }
        // Every selection can fill or clear a required field, so the save button is re-evaluated
        // each time.
        setSaveButton();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItemCollection.getItem(position));
    }

    public void save() {
        // Saves the whole opportunity, including the new line. The result comes back through
        // onDataAccessSuccess or onDataAccessFailed.
        DataAccessFactory.createProxy(DataUpdateObject.class).save(opportunity, getDataAccessListener());
    }
}
