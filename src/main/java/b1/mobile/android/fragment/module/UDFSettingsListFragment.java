/*
 * Lists the modules that ModuleList prepares through initForUDFSettings, using
 * CustomizeListItemDecorator rows. Tapping a row opens UDFSettingsFragment for that module's name
 * with a null "BOUDFSettingParent", so the opened screen is top-level and shows its own Done item.
 * The rows are fixed when the fragment is created, so getData does nothing.
 */
package b1.mobile.android.fragment.module;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.fake.Module;
import b1.mobile.mbo.fake.ModuleList;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.UDF_SETTING)
public class UDFSettingsListFragment extends DataAccessListFragment3 {

    SimpleListItemCollection items = new SimpleListItemCollection<>();
    GenericListAdapter adapter = new GenericListAdapter(items);

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }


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

        ModuleList.getInstance().initForUDFSettings();
        // Clearing before the loop stops a re-created fragment from listing the modules twice.
        items.clear();
        for (Module mm : ModuleList.getInstance()) {
            items.addItem(new CustomizeListItemDecorator(mm, null, null));
        }

        setListAdapter(getCustomizedListAdapter());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Bundle extra = new Bundle();

        Module module = (Module) ((CustomizeListItemDecorator) items.getItem(position)).getData();

        // An explicit null parent keeps saveOnDone true in the opened UDFSettingsFragment.
        extra.putSerializable("BOUDFSettingParent", null);
        extra.putString("BOUDFSettingModule", module.name);
        this.openFragment(UDFSettingsFragment.class, extra);
    }
}
