/*
 * Main data sync screen: one group per cached sync parameter, each with a checkbox row and, for
 * checked types, rows that describe what will be synced. Toggling a checkbox flips the parameter's
 * flag, persists it and rebuilds the list. Tapping a checkbox row opens
 * DataSyncBOParamDetailFragment, whose changes come back through onDataChanged. The action-bar
 * Sync button appears only when some type is checked. It fills mDataSyncBOList with the business
 * partner and item parameters and requests it. When that request succeeds, a
 * DataSyncProgressController runs the sync and switches the button's text between Sync and Stop,
 * and that text is what decides whether a tap starts or stops a sync.
 */
package b1.mobile.android.fragment.datasync;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import b1.DataSyncLoader;
import b1.DataSyncTypes;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemWrapper;
import b1.mobile.mbo.datasync.DataSyncBOList;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import b1.mobile.mbo.inventory.InventoryGroupList;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import java.util.ArrayList;

import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;
import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.DATA_SYNC)
public class DataSyncBOListFragment extends DataAccessListFragment2 implements IDataChangeListener, DataSyncStateListener
{
    /**
     * Parameters loaded from the cache in onCreate; null before that, which buildDataSource checks
     * for.
     */
    protected ArrayList<DataSyncBOParam> dataSyncBOList;
    protected GroupListItemCollection<DataSyncBOListItemDecorator> listItemCollection = new GroupListItemCollection<DataSyncBOListItemDecorator>();
    protected GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
    private TextView optionsView;
    private PreferenceStore spfUtils;
    /**
     * Controller of the running sync; it is null when none is running, which lets
     * onDataAccessSuccess start at most one.
     */
    private DataSyncProgressController model;
    View dataSyncIndicator;

    /**
     * Request object reused across syncs; onSyncStop empties its partner and item lists.
     */
    private DataSyncBOList mDataSyncBOList = new DataSyncBOList();

    public DataSyncBOListFragment()
    {
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.setNeedLastDivider(true);
        listItemCollection.setFullScreen(false);
        // Set in the constructor, so the store is ready before any click handler saves.
        spfUtils = AccountPreferences.getInstance();
    }

    /**
     * True if any cached parameter is checked for sync; this decides whether the Sync button is
     * shown.
     */
    private boolean hasSyncDataNeeded()
    {
        for (int i = 0; i < dataSyncBOList.size(); i++)
        {
            DataSyncBOParam param = dataSyncBOList.get(i);
            if (param.getIsSyncDataNeededBoolean())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds one group per parameter: the checkbox row first, then its detail rows from
     * buildLineDataSource. Each checkbox handler keeps its own param, flips and persists its flag,
     * and rebuilds the whole list. The menu is refreshed at the end so the Sync button follows the
     * checked state.
     */
    public void buildDataSource()
    {
        if (dataSyncBOList == null)
        {
            return;
        }
        listItemCollection.clear();
        GroupListItemCollection.ItemList list = null;
        DataSyncBOListItemDecorator item;
        for (int i = 0; i < dataSyncBOList.size(); i++)
        {
            final DataSyncBOParam param = dataSyncBOList.get(i);
            list = new GroupListItemCollection.ItemList();
            item = new DataSyncBOListItemDecorator(param);
            item.setCheckButtonOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    boolean b = param.getIsSyncDataNeededBoolean();
                    param.setIsSyncDataNeededBoolean(!b);
                    DataSyncTypes.saveParam(spfUtils, param);
                    buildDataSource();
                }
            });
            list.add(item);
            buildLineDataSource(list, param);
            listItemCollection.addGroup(list, i == dataSyncBOList.size() - 1 ? true : false);
        }
        this.setListAdapter(getCustomizedListAdapter());
        listAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    private void stopDataSync()
    {
        if (model != null)
        {
            model.stopSync();
        }
    }

    /**
     * Adds detail rows only for types checked for sync. A valid parameter without All gets a
     * from/to row when its range is valid and a group row when its groups are valid; if the groups
     * are not valid it returns without a group row. A parameter that is not valid, or has All set,
     * is switched to All, saved, and shown as a single All row. Example: a checked type with All
     * off and isValid false is stored with All on once the list is built.
     */
    public void buildLineDataSource(GroupListItemCollection.ItemList list, DataSyncBOParam param)
    {
        // For a type that is to be synced, show its range and group, or "all"
        {
            if (param.getIsSyncDataNeededBoolean())
            {
                GenericListItem item;
                if (param.isValid() && !param.getIsAllNeededBoolean())
                {
                    if (param.isValidFromTo())
                    {
                        list.add(ListItemFactory2.createTitleValueItem(DataSyncTypes.getTypeCode(param), StringUtils.toSafeString(param.fromToDesc)));
                    }
                    if (param.isValidGroup())
                    {
                        item = ListItemFactory2.createTitleValueItem(DataSyncTypes.getGroupName(param), StringUtils.toSafeString(param.groupNames));
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    param.setIsAllNeededBoolean(true);
                    DataSyncTypes.saveParam(spfUtils, param);
                    item = new DataSyncAllDecorator(param);
                }
                list.add(item);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates this screen's own layout and keeps the progress indicator view, which is later
        // passed to the sync controller, then builds the list from the parameters loaded in
        // onCreate.
        View dataSyncView = inflater.inflate(R.layout.view_data_sync, null);
        this.dataSyncIndicator = dataSyncView.findViewById(R.id.view_data_sync_indicator);
        buildDataSource();
        return dataSyncView;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected void getData()
    {
        // The list has nothing to fetch, so data access is reported finished at once.
        this.onPostDataAccess();
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return this.listItemCollection;
    }

    protected boolean isPaging()
    {
        return false;
    }

    @Override
    protected boolean isSupportRefresh()
    {
        return false;
    }

    @Override
    protected boolean isSupportSearch()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Starts an inventory group request through the shared data access listener;
        // onDataAccessSuccess receives the result and acts only on a DataSyncBOList.
        new InventoryGroupList().get(getDataAccessListener());
        DataSyncLoader syncLoader = new DataSyncLoader(getActivity());
        // createView builds the list from these cached parameters.
        dataSyncBOList = syncLoader.getCachedParams();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // No type is checked, so there is no Sync button at all.
        if (!hasSyncDataNeeded())
        {
            menu.clear();
        }
        else
        {
            // A new text view is made on each menu build; onSyncStart and onSyncStop change its
            // text, so the label shows whether a sync is running.
            optionsView = new TextView(getActivity());
            optionsView.setText(ResourceUtil.getStringById(R.string.SYNC13));
            optionsView.setTextColor(Color.WHITE);
            optionsView.setPadding(0, 0, 20, 0);
            optionsView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Without a network, only a toast is shown and nothing starts.
                    if (!NetworkUtils.isNetworkAvailable())
                    {
                        Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.NETWORK_UNAVAILABLE), Toast.LENGTH_SHORT).show();
                    }
                    else if (optionsView.getText().toString().equals(ResourceUtil.getStringById(R.string.SYNC13)))
                    {
                        // The label reads Sync, so a sync starts. Each business partner or item
                        // type passes its cached parameter if checked, or else a new parameter of
                        // the same type with both the sync and All flags cleared. Other types are
                        // not added to the request.
                        for (DataSyncBOParam param : dataSyncBOList)
                        {
                            if (DataSyncTypes.isBpType(param))
                            {
                                if (param.getIsSyncDataNeededBoolean())
                                {
                                    mDataSyncBOList.BP = param;
                                }
                                else
                                {
                                    mDataSyncBOList.BP = new DataSyncBOParam(param.type);
                                    mDataSyncBOList.BP.setIsSyncDataNeededBoolean(false);
                                    mDataSyncBOList.BP.setIsAllNeededBoolean(false);
                                }
                            }
                            else if (DataSyncTypes.isItemType(param))
                            {
                                if (param.getIsSyncDataNeededBoolean())
                                {
                                    mDataSyncBOList.Item = param;
                                }
                                else
                                {
                                    mDataSyncBOList.Item = new DataSyncBOParam(param.type);
                                    mDataSyncBOList.Item.setIsSyncDataNeededBoolean(false);
                                    mDataSyncBOList.Item.setIsAllNeededBoolean(false);
                                }
                            }
                        }
                        // Requests the sync data; on success onDataAccessSuccess creates the
                        // controller and starts the sync.
                        mDataSyncBOList.get(getDataAccessListener());
                    }
                    else
                    {
                        // The label reads Stop, so a sync is running and this stops it.
                        stopDataSync();
                    }

                }
            });

            // The title is empty because the custom text view is what the item shows.
            MenuItem item = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, "");
            item.setActionView(optionsView);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject)
    {
        super.onDataAccessSuccess(businessObject);
        // Only a DataSyncBOList result starts a sync, and only when no controller exists, so a
        // second response does not start a second sync alongside the first.
        if ((businessObject instanceof DataSyncBOList) && model == null)
        {
            model = new DataSyncProgressController(getActivity(), dataSyncIndicator, mDataSyncBOList, this);
            model.startSync();
        }
    }

    @Override
    public void onDataChanged(Object data, Object sender)
    {
        // Replaces the parameter of the same type, at the same position, with the one the detail
        // screen returned, and persists it; the loop stops at the first match.
        DataSyncBOParam inData = (DataSyncBOParam) data;
        for (int i = 0; i < dataSyncBOList.size(); i++)
        {
            DataSyncBOParam param = dataSyncBOList.get(i);
            if (param.type.equals(inData.type))
            {
                dataSyncBOList.remove(i);
                dataSyncBOList.add(i, inData);
                DataSyncTypes.saveParam(spfUtils, dataSyncBOList.get(i));
                break;
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        GenericListItem selectedItem = (GenericListItem) this.listItemCollection.getItem(position);
        // Only checkbox rows open the detail screen; taps on other rows are ignored.
        if (selectedItem instanceof GroupListItemWrapper)
        {
            GroupListItemWrapper wrapper = (GroupListItemWrapper) selectedItem;
            if (wrapper.getWrappedListItem() instanceof DataSyncBOListItemDecorator)
            {
                DataSyncBOParam param = ((DataSyncBOListItemDecorator) wrapper.getWrappedListItem()).getData();
                // Finds the cached parameter of the same type, so the detail screen edits the
                // object held in this list.
                for (DataSyncBOParam inParam : dataSyncBOList)
                {
                    if (param.type.equals(inParam.type))
                    {
                        openFragment(DataSyncBOParamDetailFragment.newInstance(inParam, this));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onSyncStart()
    {
        // Switches the label so the next tap stops the sync.
        optionsView.setText(ResourceUtil.getStringById(R.string.STOP));
    }

    @Override
    public void onSyncStop()
    {
        // Puts back the Sync label, empties the downloaded partner and item lists, and drops the
        // controller so the next successful request can start a new one.
        optionsView.setText(ResourceUtil.getStringById(R.string.SYNC13));
        mDataSyncBOList.businessPartners.clear();
        mDataSyncBOList.items.clear();
        model = null;
    }
}
