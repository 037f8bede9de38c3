/*
 * Settings screen built locally rather than fetched. onCreate reads segment 0 of the layout
 * description for R.raw.settinglayout from FragmentDetailCache and turns each visible cell into a
 * list item: EULA, touch login switch, layout and UDF settings, or cache clearing. Items live in
 * one GroupListItemCollection wrapped by a single adapter, so rebuilds clear and refill that
 * collection and then notify. Confirming cache clearing wipes the database and cache and records
 * the time. A "cache_clear_complete" local broadcast, received between onCreate and onDestroy,
 * shows a success dialog and rebuilds the list. The touch switch reports to onCheckedChanged.
 */
package b1.mobile.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetailCache;
import b1.mobile.android.fragment.FragmentSection;
import b1.mobile.android.fragment.FragmentSegment;
import b1.mobile.android.fragment.module.FragmentRegistry;
import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.TouchMode;
import app.mobile.util.CacheManager;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import app.biometric.BiometricLogin;
import app.session.DaoManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.prefs.AccountPreferences;

import java.util.ArrayList;
import java.util.Date;

@DynamicTitle(static_res = R.string.SETTINGS)
public class SettingsFrament extends DataAccessListFragment3 implements CompoundButton.OnCheckedChangeListener, IDataChangeListener {

    /**
     * The adapter below wraps this same instance, so the collection must be refilled in place
     * rather than replaced.
     */
    private GroupListItemCollection listItemCollection = new GroupListItemCollection<>(R.layout.without_divider);
    GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
    /**
     * Set only when a TOUCH_ID cell is built, and recreated on every rebuild. onCheckedChanged
     * relies on it.
     */
    private TouchMode touchMode;

    /**
     * Shows the success dialog, then rebuilds segment 0 in place, so a new ClearCacheDecorator
     * picks up the newly stored date.
     */
    private BroadcastReceiver mClearCacheBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((BaseActivity) getActivity()).showDialogFragment(AlertDialogFragment.newSimpleDialog(ResourceUtil.getStringById(R.string.SETTINGS_13),
                    ResourceUtil.getStringById(R.string.CLEAR_CACHE_SUCCESS), null));
            listItemCollection.clear();
            createDetail(listItemCollection, 0);
            listAdapter.notifyDataSetChanged();
        }
    };


    /**
     * The row shows the stored last clear time. Only the positive button acts: the database and
     * CacheManager are emptied, the current time is saved under "last_clear_cache", and the
     * application's firstLaunch is set.
     */
    protected void createClearCache(GroupListItemCollection.ItemList groupItem) {
        String clearCacheDate = AccountPreferences.getInstance().getString("last_clear_cache");
        ClearCacheDecorator clearCacheDecorator = new ClearCacheDecorator(clearCacheDate);
        clearCacheDecorator.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).showDialogFragment(AlertDialogFragment.newDialogWithOptions(
                        ResourceUtil.getStringById(R.string.SETTINGS_13), ResourceUtil.getStringById(R.string.CLEAR_CACHE_MESSAGE),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == DialogInterface.BUTTON_POSITIVE) {
                                    DaoManager.getInstance().clearAll();
                                    CacheManager.clear();

                                    String date = DateUtils.dateTimeFormat.format(new Date());
                                    AccountPreferences.getInstance().putString("last_clear_cache", date);
                                    AppContext.getApplication().firstLaunch = true;

                                }
                            }
                        }, false));
            }
        });
        groupItem.add(clearCacheDecorator);
    }


    /**
     * idx selects a segment of the cached layout description. Only sections of type None
     * contribute, and a cell is used only when isShowInCurrentLocation holds. Example: a None
     * section with three cells, one hidden and one an Edit_Title UDF cell with an unrecognised
     * name, yields a group of one item.
     */
    public void createDetail(GroupListItemCollection<GroupListItem> listItemCollection, int idx) {
        FragmentSegment fragmentSegment = (FragmentSegment) FragmentDetailCache.getInstance()
                .getDetail(getFragmentResId()).getSegments().get(idx);
        ArrayList<FragmentSection> sections = fragmentSegment.getSections();

        for (int i = 0; i < sections.size(); i++) {
            FragmentSection fragmentSection = sections.get(i);

            GroupListItemCollection.ItemList groupItem = new GroupListItemCollection.ItemList();

            if (fragmentSection.getSectionType().equals(FragmentSection.SectionType.None)) {
                ArrayList<FragmentCell> fragmentCells = fragmentSection.getFragmentCells();
                for (int j = 0; j < fragmentCells.size(); j++) {
                    if (fragmentCells.get(j).isShowInCurrentLocation()) {
                        createDetailCell(fragmentCells.get(j), groupItem);

                    }
                }
            }

            // if group item has been created, add it to collection
            if (groupItem.size() > 0) {
                listItemCollection.addGroup(groupItem);
            }
        }
    }

    /**
     * Edit_Title cells produce an item only when their action is Edit_Act_UDF, with the title used
     * as the UDF name. Other cells produce one only when titled "CLEAR_CACHE". Anything else is
     * skipped, so an Edit_Title cell titled CLEAR_CACHE gives no clear-cache item.
     */
    protected void createDetailCell(FragmentCell fragmentCell, GroupListItemCollection.ItemList groupItem) {
        if (fragmentCell.getCellType().equals(FragmentCell.CellType.Edit_Title)) {
            // UDF
            if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_UDF)) {
                createUDFCell(fragmentCell.getTitle(), groupItem);
            }
        } else if (fragmentCell.getTitle().equals("CLEAR_CACHE")) {
            createClearCache(groupItem);
        }
    }

    /**
     * Unknown names return early, so a null item is never added. TOUCH_ID binds a switch to the
     * "touchable" property of a fresh TouchMode, with this fragment as the change listener. The
     * other names open their registry fragments through FragmentCreator.
     */
    protected void createUDFCell(String udfName, GroupListItemCollection.ItemList groupItem) {
        InteractiveListItem udfItem = null;
        if (udfName.equals("SHOW_EULA")) {
            FragmentCreator fragmentCreator = new FragmentCreator(FragmentRegistry.eulaFragment);
            udfItem = ListItemFactory2.createTextItemWithWidget(ResourceUtil.getStringById(R.string.EULA), fragmentCreator);
        } else if (udfName.equals("TOUCH_ID")) {
            touchMode = new TouchMode();
            udfItem = ListItemFactory2.createSwitchItemWithListener(ResourceUtil.getStringById(R.string.TOUCH_ID),
                    touchMode, "touchable", this);
        } else if (udfName.equals("LAYOUT_SETTINGS")) {
            FragmentCreator fragmentCreator = new FragmentCreator(FragmentRegistry.customizeListFragment);
            udfItem = ListItemFactory2.createTextItemWithWidget(ResourceUtil.getStringById(R.string.LAYOUT_SETTING), fragmentCreator);
        } else if (udfName.equals("UDF_SETTINGS")) {
            FragmentCreator fragmentCreator = new FragmentCreator(FragmentRegistry.udfSettingsListFragment);
            udfItem = ListItemFactory2.createTextItemWithWidget(ResourceUtil.getStringById(R.string.UDF_SETTING), fragmentCreator);
        } else {
            return;
        }


        groupItem.add(udfItem);
    }


    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    /**
     * Nothing is fetched; the list is built in onCreate.
     */
    @Override
    protected void getData() {

    }


    protected int getFragmentResId() {
        return R.raw.settinglayout;
    }


    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking starts biometric authentication. Its callback stores the Boolean result both as
        // the session's initialized flag and, as "true" or "false", in touchable. Unchecking
        // stores an empty touchable and saves it.
        if (isChecked) {
            BiometricLogin.authenticate(getContext(), new IDataChangeListener() {
                @Override
                public void onDataChanged(Object o, Object o1) {
                    LoginSession.current.setInitialized((Boolean) o);
                    touchMode.setTouchable(o + "");
                    listAdapter.notifyDataSetChanged();
                }
            });
        } else {
            touchMode.touchable = "";
            touchMode.save();
            listAdapter.notifyDataSetChanged();
        }
        // Syncs the session flag with touchable, which counts only for the exact string "true".
        // After unchecking, the flag is always false.
        LoginSession.current.setInitialized(touchMode.touchable.equals("true"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is fully built before the adapter is attached, so the first draw already has
        // every group.
        listItemCollection.clear();
        createDetail(listItemCollection, 0);
        setListAdapter(getCustomizedListAdapter());
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(mClearCacheBroadcastReceiver,
                new IntentFilter("cache_clear_complete"));
    }

    @Override
    public void onDataChanged(Object o, Object o1) {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate, so cache-clear broadcasts no longer reach
        // this fragment.
        super.onDestroy();
        LocalBroadcastManager.getInstance(SalesApplication.getInstance())
                .unregisterReceiver(mClearCacheBroadcastReceiver);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItemCollection.getItem(position));
    }

}
