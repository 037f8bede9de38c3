/*
 * Edits the from and to items of an item sync parameter. createDetail builds one group with a From
 * row and a To row, each bound to the matching field of param and opening an inventory picker that
 * reports back to this fragment. The title is the parameter's type code.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.Inventory.InventoryListFragmentChoiceMode;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.ResourceUtil;
import b1.DataSyncTypes;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class ItemSyncFromToParamEditFragment extends DataSyncBOFromToParamBaseEditFragment<Inventory> {
    /**
     * Packs the listener and parameter with setBundle and passes them to the new fragment through
     * setMyData.
     */
    public static ItemSyncFromToParamEditFragment newInstance(final IDataChangeListener listener, DataSyncBOParam item) {
        Bundle data = setBundle(listener, item);
        ItemSyncFromToParamEditFragment fragment = new ItemSyncFromToParamEditFragment();
        fragment.setMyData(data);
        return fragment;
    }

    @Override
    public void createDetail(GroupListItemCollection<GroupListItem> listItemCollection, BusinessObject bo) {
        // Cleared first so a rebuild does not keep earlier rows.
        listItemCollection.clear();
        GroupListItemCollection.ItemList list1 = new GroupListItemCollection.ItemList();
        // Each picker is seeded with the current value of its field and titled with the items
        // label; this fragment is its listener.
        final InventoryListFragmentChoiceMode fromFragment = InventoryListFragmentChoiceMode.newInstance(this, param.from, ResourceUtil.getStringById(R.string.ITEMS));
        list1.add(FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.REPORT_FROM), param, "from", fromFragment));
        final InventoryListFragmentChoiceMode toFragment = InventoryListFragmentChoiceMode.newInstance(this, param.to, ResourceUtil.getStringById(R.string.ITEMS));
        // The To row mirrors the From row, bound to the "to" field instead.
        list1.add(FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.REPORT_TO), param, "to", toFragment));

        listItemCollection.addGroup(list1, true);
    }

    /**
     * Named by the DynamicTitle annotation, so the title shows the parameter's type code.
     */
    public String getTitle() {
        return DataSyncTypes.getTypeCode(param);
    }
}
