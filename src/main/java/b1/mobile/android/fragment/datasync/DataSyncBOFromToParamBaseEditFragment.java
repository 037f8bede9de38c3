/*
 * Base class for screens that edit a sync parameter's from/to range. onCreate reads the listener
 * and parameter from the bundle, keeps copies of from and to, and asks the subclass's createDetail
 * to fill the list. When a chooser reports a picked object, onDataChanged writes its key into from
 * or to, depending on the last tapped row, then rebuilds the list and refreshes the menu. Done
 * appears only while the range is valid and hands the parameter to the listener. Back puts the
 * saved bounds back, so edits are kept only through Done.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.DataSyncTypes;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.android.widget.ListItemAdapter;
import b1.sales.mobile.android.R;

import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;
import b1.mobile.mbo.base.BusinessObject;

/**
 * base from to param edit fragment
 */
public abstract class DataSyncBOFromToParamBaseEditFragment<T extends BaseBusinessObject> extends BaseEditFragment
{
    private static final String PARAM_KEY = "PARAM_KEY";
    private GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();

    private ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);
    protected DataSyncBOParam param;
    protected boolean isEdit = true;
    private PreferenceStore spfUtils;
    /**
     * Values of from and to when the screen opened; onBackPressed puts them back.
     */
    private String fromBackup;
    private String toBackup;

    IDataChangeListener listener;

    public DataSyncBOFromToParamBaseEditFragment()
    {
        // The list's divider and layout flags are set once here, before any group is added.
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.setNeedLastDivider(true);
        listItemCollection.setFullScreen(false);
    }

    public static Bundle setBundle(IDataChangeListener listener, DataSyncBOParam param)
    {
        Bundle b = new Bundle();
        b.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        b.putSerializable(PARAM_KEY, param);
        return b;
    }

    /**
     * Clears the list and lets the subclass add its rows for the current param.
     */
    protected void buildDataSource()
    {
        this.listItemCollection.clear();
        createDetail(listItemCollection, this.param);
    }

    public abstract void createDetail(GroupListItemCollection<GroupListItem> listItemCollection, BusinessObject data);

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected void getData()
    {

    }

    @Override
    protected int getFragmentResId()
    {
        return -1;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return this.listItemCollection;
    }

    public void initData(Bundle savedInstanceState)
    {
        this.listener = (IDataChangeListener) savedInstanceState.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        this.param = (DataSyncBOParam) savedInstanceState.getSerializable(PARAM_KEY);
        // Copied right after the parameter is read, so they hold the bounds from before any edit
        // on this screen.
        this.fromBackup = this.param.from;
        this.toBackup = this.param.to;
    }

    @Override
    public boolean onBackPressed()
    {
        // Back throws away edits: put back the saved bounds, recompute their description, persist,
        // then let the base class handle the press.
        this.param.from = this.fromBackup;
        this.param.to = this.toBackup;
        this.param.resetFromToDesc();
        DataSyncTypes.saveParam(spfUtils, this.param);
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.initData(getMyData());
        this.spfUtils = AccountPreferences.getInstance();
        this.buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Done is shown only for a valid range; otherwise the menu is emptied.
        if (this.param.isValidFromTo())
        {
            MenuItem item = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.COMMON_DONE);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    // Hands the edited parameter to the listener, then leaves the screen.
                    // Returning false lets the usual menu item handling run as well.
                    setValueBack();
                    getActivity().getSupportFragmentManager().popBackStack();
                    return false;
                }
            });
        }
        else
        {
            menu.clear();
        }
    }

    @Override
    public void onDataChanged(Object data, Object sender)
    {
        // Called by a chooser with the picked object, whose key value is read as a String.
        BaseBusinessObject typeMbo = (BaseBusinessObject) data;
        // Row 0 is the from row, and any other tapped row sets to. Example: tapping position 1 and
        // picking a partner stores that partner's key in to.
        if (this.selectedIndex == 0)
        {
            this.param.from = (String) typeMbo.getKeyValue();
        }
        else
        {
            this.param.to = (String) typeMbo.getKeyValue();
        }
        // The description is recomputed before the rebuild so the rows show the new bound, and the
        // menu is redrawn because Done depends on a valid range.
        this.param.resetFromToDesc();
        buildDataSource();
        this.invalidateOptionsMenu();
    }

    /**
     * Position of the last tapped row; it is set on tap and read later when the chooser reports
     * back.
     */
    int selectedIndex;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        GenericListItem selectedItem = (GenericListItem) this.listItemCollection.getItem(position);
        navigateTo(selectedItem);
        // Recorded after navigateTo; onDataChanged reads it when the chosen object comes back.
        selectedIndex = position;
    }

    @Override
    protected void setValueBack()
    {
        // Without a listener nothing is saved or reported.
        if (this.listener != null)
        {
            DataSyncTypes.saveParam(spfUtils, this.param);
            this.listener.onDataChanged(this.param, this);
        }
    }
}
