/*
 * Shows one sync parameter's detail: a group with an "All" switch, an empty second group, and a
 * bottom Clear button that is hidden while All is on. The parameter and the change listener travel
 * in the fragment's bundle. onCreate reads them, and onCreateView gets the account preference
 * store and builds the list. Flipping the switch stores the new flag and rebuilds the list. Clear
 * resets the parameter, stores it, rebuilds the list and reports the parameter to the listener.
 * Each change is written through DataSyncTypes.saveParam, so spfUtils has to be set before the
 * switch or the button can act.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import b1.DataSyncTypes;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;

public class BaseDataSyncBODetailFragment extends DataAccessListFragment3 implements IDataChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
    /**
     * Bundle key for the parameter; the listener is stored under the shared ApiConstants key.
     */
    private static final String PARAM_KEY = "PARAM_KEY";
    /**
     * Backing collection for listAdapter; buildDataSource clears and refills it in place, so the
     * same adapter stays attached.
     */
    GroupListItemCollection listItemCollection = new GroupListItemCollection();

    GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
    protected IDataChangeListener listener;
    protected boolean isEdit = true;
    private LinearLayout buttomBtn;
    protected PreferenceStore spfUtils;
    DataSyncBOParam param;

    public static BaseDataSyncBODetailFragment newInstance(DataSyncBOParam param, IDataChangeListener listener)
    {
        Bundle data = setBundle(param, listener);
        BaseDataSyncBODetailFragment frag = new BaseDataSyncBODetailFragment();
        frag.setMyData(data);
        return frag;
    }

    /**
     * Both values go in as Serializable, and initData casts them back using the same keys.
     */
    public static Bundle setBundle(DataSyncBOParam param, IDataChangeListener listener)
    {
        Bundle data = new Bundle();
        data.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        data.putSerializable(PARAM_KEY, param);
        return data;
    }

    /**
     * Rebuilds the whole list from param: clear, one group holding the All switch wired to this
     * fragment, then an empty second group, then reattach and refresh the adapter. It uses
     * buttomBtn, which createView sets, so it can only run once the view exists.
     */
    protected void buildDataSource()
    {
        // With All on there is nothing to clear, so the Clear button is hidden.
        if (param.getIsAllNeededBoolean())
        {
            this.buttomBtn.setVisibility(View.GONE);
        }
        else
        {
            this.buttomBtn.setVisibility(View.VISIBLE);
            ((TextView) this.buttomBtn.findViewById(R.id.bottomTextView)).setText(ResourceUtil.getStringById(R.string.CLEAR));
        }
        // first list item
        listItemCollection.clear();
        ItemList first = new ItemList();
        // The switch reports its changes to onCheckedChanged on this fragment.
        GenericListItem all = ListItemFactory2.createCheckedSwitchItem(ResourceUtil.getStringById(R.string.ALL), param.getIsAllNeededBoolean(), this);
        first.add(all);
        listItemCollection.addGroup(first);
        ItemList itemList = new ItemList();
        listItemCollection.addGroup(itemList);

        setListAdapter(getCustomizedListAdapter());
        listAdapter.notifyDataSetChanged();
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.createView(inflater, container, savedInstanceState);
        // The bottom container is the Clear button; its clicks go to onClick.
        this.buttomBtn = (LinearLayout) v.findViewById(R.id.bottomConatiner);
        this.buttomBtn.setOnClickListener(this);
        return v;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected void getData()
    {
        // Nothing is fetched, because the list comes only from param, so data access is reported
        // finished at once.
        this.onPostDataAccess();
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return this.listItemCollection;
    }

    public void initData(Bundle savedInstanceState)
    {
        // Despite its parameter name, this receives the bundle from getMyData, which setBundle
        // built.
        this.param = (DataSyncBOParam) savedInstanceState.getSerializable(PARAM_KEY);
        this.listener = (IDataChangeListener) savedInstanceState.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Saves the flag before rebuilding, so the stored value and the Clear button's visibility
        // agree, then asks for the options menu to be rebuilt.
        param.setIsAllNeededBoolean(isChecked);
        DataSyncTypes.saveParam(spfUtils, param);
        buildDataSource();
        this.invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v)
    {
        // Resets the parameter, persists it and redraws, then hands the updated parameter to the
        // listener.
        param.clearParam();
        DataSyncTypes.saveParam(spfUtils, param);
        buildDataSource();
        this.listener.onDataChanged(this.param, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so param is already set when buildDataSource first reads it.
        this.initData(getMyData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Set here and not in onCreate; onCheckedChanged and onClick both save through it.
        this.spfUtils = AccountPreferences.getInstance();
        buildDataSource();
        return v;
    }

    @Override
    public void onDataChanged(Object data, Object sender)
    {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        GenericListItem selectedItem = (GenericListItem) this.listItemCollection.getItem(position);
        navigateTo(selectedItem);
    }
}
