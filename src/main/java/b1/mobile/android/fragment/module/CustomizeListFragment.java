/*
 * Shows the modules from ModuleList as a list and keeps one FragmentLayoutSetting per module name
 * in settingsByModule, loaded from FragmentDetailCache2 when the fragment is created. Tapping a
 * row sends that module's setting to LayoutSettingActivity, and edited settings come back through
 * a "setting_changed" broadcast that replaces the map entry. The Done menu item applies
 * adjustFragmentDetail to every held setting, saves the whole map through FragmentDetailCache2 and
 * leaves the screen. The receiver is registered in onCreate and unregistered in onDestroy, so it
 * only updates the map between those two calls.
 */
package b1.mobile.android.fragment.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.activity.FragmentLayoutSetting;
import b1.mobile.android.activity.LayoutSettingActivity;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.fragment.FragmentDetailCache2;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.fake.Module;
import b1.mobile.mbo.fake.ModuleList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.mobile.util.BroadcastHelper;
import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.ORDER_SETTING)
public class CustomizeListFragment extends DataAccessListFragment3 {

    SimpleListItemCollection items = new SimpleListItemCollection<>();
    GenericListAdapter adapter = new GenericListAdapter(items);


    /**
     * Keyed by module name, so the map holds at most one setting per name. A broadcast, or a
     * second module with the same name, replaces the earlier entry.
     */
    private HashMap settingsByModule = new HashMap();

    private BroadcastReceiver settingChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The edited setting is read from the extras under the same "FragmentLayoutSetting"
            // key that onListItemClick uses when it starts LayoutSettingActivity.
            FragmentLayoutSetting setting = (FragmentLayoutSetting) intent.getExtras().getSerializable("FragmentLayoutSetting");
            settingsByModule.put(setting.getModule(), setting);
        }
    };

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }


    /**
     * Empty because the rows come from ModuleList in onCreate, not from a data request.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the loop so that ModuleList is filled. items is cleared first so a
        // re-created fragment does not append duplicate rows.
        ModuleList.getInstance().init();
        items.clear();
        for (Module mm : ModuleList.getInstance()) {
            items.addItem(new CustomizeListItemDecorator(mm, null, null));

            FragmentLayoutSetting setting = FragmentDetailCache2.getInstance().getLayoutSettingByTitle(mm.name);

            // Stamping the module name on the setting lets the broadcast receiver file a returned
            // setting under the same key used here.
            setting.setModule(mm.name);
            settingsByModule.put(mm.name, setting);
        }

        setListAdapter(getCustomizedListAdapter());

        BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(settingChangedReceiver, new IntentFilter("setting_changed"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //添加完成按钮
        MenuItem doneMenuItem = menu.add(0, 0, 0, ResourceUtil.getStringById(R.string.COMMON_DONE));
        doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        doneMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every setting is adjusted before saveDetails receives the entire map, including
                // settings for modules the user never opened.
                for (Map.Entry entry : (Set<Map.Entry>) settingsByModule.entrySet()) {
                    FragmentLayoutSetting setting = (FragmentLayoutSetting) entry.getValue();
                    setting.adjustFragmentDetail();
                }
                FragmentDetailCache2.getInstance().saveDetails(settingsByModule);

                Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
                getActivity().onBackPressed();
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(settingChangedReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Intent activityIntent = new Intent();

        Bundle extra = new Bundle();

        // The row position leads back to the Module the row was built from, and the module's name
        // is the key into settingsByModule.
        Module module = (Module) ((CustomizeListItemDecorator) items.getItem(position)).getData();

        FragmentLayoutSetting setting = (FragmentLayoutSetting) settingsByModule.get(module.name);

        extra.putSerializable("FragmentLayoutSetting", setting);
        activityIntent.putExtras(extra);

        activityIntent.setClass(getActivity(), LayoutSettingActivity.class);
        startActivity(activityIntent);
    }
}
