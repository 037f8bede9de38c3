/*
 * Shows and edits one data sync parameter for business partners or items: a switch for syncing
 * everything and, when that switch is off, rows for a from/to range and for a set of groups.
 * buildDataSource lays out the rows from the current param. Each row's editor fragment reports
 * back through onDataChanged, which updates param, stores group choices via
 * DataSyncTypes.saveParam and passes param on to the listener given to newInstance. The fragment
 * is the listener for the switch and for every editor it opens, so all edits flow through that one
 * method.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.common.BaseBOMultiSelectionListFragment;
import app.mobile.android.widget.InteractiveListItem;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.SeletionListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BPGroup;
import b1.mobile.mbo.businesspartner.BPGroupList;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import b1.mobile.mbo.inventory.InventoryGroup;
import b1.mobile.mbo.inventory.InventoryGroupList;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.DataSyncTypes;
import b1.sales.mobile.android.R;

import java.util.LinkedHashMap;

import b1.mobile.android.DynamicTitle;

/**
 * The annotation names getTitle, so the screen title follows param.name rather than a fixed
 * resource.
 */
@DynamicTitle(dynamic = "getTitle")
public class DataSyncBOParamDetailFragment extends BaseDataSyncBODetailFragment {

    /**
     * Divider and full-screen settings are made here on the collection set up by the superclass;
     * buildDataSource later turns the first divider off.
     */
    public DataSyncBOParamDetailFragment() {
        super();
        listItemCollection.setNeedLastDivider(true);
        listItemCollection.setFullScreen(false);
    }

    /**
     * Packs the parameter and listener into a bundle with setBundle and hands it to the new
     * fragment through setMyData; that listener receives every change made on this screen.
     */
    public static DataSyncBOParamDetailFragment newInstance(DataSyncBOParam param, final IDataChangeListener listener) {
        Bundle data = setBundle(param, listener);
        DataSyncBOParamDetailFragment fragment = new DataSyncBOParamDetailFragment();
        fragment.setMyData(data);
        return fragment;
    }

    @Override
    protected void buildDataSource() {
        // The superclass runs first; the collection is then cleared so rows from an earlier build
        // are not kept when the screen is rebuilt.
        super.buildDataSource();
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.clear();

        GroupListItemCollection.ItemList list1 = new GroupListItemCollection.ItemList();
        // The switch reflects isAllNeeded, and this fragment is passed as its listener.
        list1.add(ListItemFactory2.createCheckedSwitchItem(ResourceUtil.getStringById(R.string.ALL), param.getIsAllNeededBoolean(), this));

        listItemCollection.addGroup(list1);

        GroupListItemCollection.ItemList list2 = new GroupListItemCollection.ItemList();
        // With the all option on, the range and group rows are shown read-only, as text passed
        // through toDisplayText.
        if (param.getIsAllNeededBoolean()) {
            TitleValueListItem titleValueItem = ListItemFactory2.createUneditableTitleValueItem(DataSyncTypes.getTypeCode(param),
                    StringUtils.toDisplayText(param.fromToDesc));
            list2.add(titleValueItem);
            TitleValueListItem groupNameItem = ListItemFactory2.createUneditableTitleValueItem(DataSyncTypes.getGroupName(param), StringUtils.toDisplayText(param.groupNames));
            list2.add(groupNameItem);
        } else {
            // A parameter that is neither a business partner type nor an item type leaves this
            // second group empty.
            if (DataSyncTypes.isBpType(param)) {
                // The range row is bound to the fromToDesc field and opens the business partner
                // range editor, which reports back to this fragment; it is marked as not required.
                list2.add(FieldListItemFactory.createMboFieldWithFragmentAndValueColor(DataSyncTypes.getTypeCode(param), param, "fromToDesc", BPSyncFromToParamEditFragment.newInstance(this, param), R.color.B1Color4).setRequired(false));
                // The picker is seeded with the current groupCodes string and lists business
                // partner groups; the widget keys each row by group code, the same codes that
                // onDataChanged later writes back into groupCodes.
                BaseBOMultiSelectionListFragment<BPGroup> multiSelectionListFragment = new BaseBOMultiSelectionListFragment<BPGroup>(DataSyncTypes.getGroupName(param), param.groupCodes, BPGroupList.getInstance(), this, new MultiSelectListWidget(this, param.groupCodes) {
                    @Override
                    protected GenericListItem createListItem(BaseBusinessObject baseBusinessObject) {
                        return createSelectionItem((BPGroup) baseBusinessObject);
                    }

                    @Override
                    protected String getKey(BaseBusinessObject baseBusinessObject) {
                        return getGroupCode((BPGroup) baseBusinessObject);
                    }

                    protected InteractiveListItem createSelectionItem(BPGroup businessObject) {
                        return new SeletionListItem<BPGroup>(businessObject);
                    }

                    protected String getGroupCode(BPGroup bp) {
                        return bp.code;
                    }
                }
                );
                multiSelectionListFragment.bottomBarVisible = true;
                multiSelectionListFragment.menuEnabled = true;
                // The groups row displays param.groupNames and opens the picker built above.
                TitleValueListItem multiFragmentItem = FieldListItemFactory.createMboFieldWithFragmentAndValueColor(DataSyncTypes.getGroupName(param), param, "groupNames", multiSelectionListFragment, R.color.B1Color4);
                list2.add(multiFragmentItem);
            } else if (DataSyncTypes.isItemType(param)) {
                // Same layout as the business partner branch, but with the item range editor and
                // inventory groups.
                list2.add(FieldListItemFactory.createMboFieldWithFragmentAndValueColor(DataSyncTypes.getTypeCode(param), param, "fromToDesc", ItemSyncFromToParamEditFragment.newInstance(this, param), R.color.B1Color4).setRequired(false));
                BaseBOMultiSelectionListFragment<InventoryGroup> multiSelectionListFragment = new BaseBOMultiSelectionListFragment<InventoryGroup>(DataSyncTypes.getGroupName(param), param.groupCodes, InventoryGroupList.getInstance(), this, new MultiSelectListWidget(this, param.groupCodes) {
                    @Override
                    protected GenericListItem createListItem(BaseBusinessObject baseBusinessObject) {
                        return createSelectionItem((InventoryGroup) baseBusinessObject);
                    }

                    @Override
                    protected String getKey(BaseBusinessObject baseBusinessObject) {
                        return getGroupCode((InventoryGroup) baseBusinessObject);
                    }

                    protected InteractiveListItem createSelectionItem(InventoryGroup businessObject) {
                        return new SeletionListItem<InventoryGroup>(businessObject);
                    }

                    protected String getGroupCode(InventoryGroup item) {
                        return item.code;
                    }
                }
                );
                multiSelectionListFragment.bottomBarVisible = true;
                multiSelectionListFragment.menuEnabled = true;
                TitleValueListItem multiFragmentItem = FieldListItemFactory.createMboFieldWithFragmentAndValueColor(DataSyncTypes.getGroupName(param), param, "groupNames", multiSelectionListFragment, R.color.B1Color4);
                list2.add(multiFragmentItem);
            }
        }

        listItemCollection.addGroup(list2, true);

        // The adapter is set again and notified so the rebuilt rows replace what the list showed
        // before.
        setListAdapter(getCustomizedListAdapter());
        listAdapter.notifyDataSetChanged();
    }

    public String getTitle() {
        return param.name;
    }

    @Override
    public void onDataChanged(Object data, Object caller) {
        // Superclass handling runs before this fragment decides what the data holds.
        super.onDataChanged(data, caller);
        // Range editors hand back the whole edited parameter, which replaces param; nothing is
        // saved in this branch.
        if (caller instanceof BPSyncFromToParamEditFragment || caller instanceof ItemSyncFromToParamEditFragment) {
            param = (DataSyncBOParam) data;
        } else {
            // Any other caller is taken as a group picker whose data is a LinkedHashMap of
            // selected groups, so the map's iteration order sets the order of names and codes.
            LinkedHashMap map = (LinkedHashMap) data;
            StringBuffer groupNames = new StringBuffer();
            StringBuffer groupCodes = new StringBuffer();
            int i = 0;
            for (Object object : map.keySet()) {
                // Null entries are skipped. Each value's string form goes into groupNames and its
                // code into groupCodes, joined with ", " and "," respectively; for two groups with
                // codes 01 and 02 the codes become "01,02".
                if (map.get(object) != null) {
                    String code = "";
                    // A value that is not a BPGroup is cast to InventoryGroup.
                    if (map.get(object) instanceof BPGroup) {
                        code = ((BPGroup) map.get(object)).getCode();
                    } else {
                        code = ((InventoryGroup) map.get(object)).getCode();
                    }

                    groupNames.append(map.get(object));
                    groupCodes.append(code);
                    // i counts every key, null ones included, and a separator follows each value
                    // except the one at the final map position.
                    if (i < map.size() - 1) {
                        groupNames.append(", ");
                        groupCodes.append(",");
                    }
                }
                i++;
            }
            // The joined strings replace the stored selection, and the parameter is persisted
            // through spfUtils.
            param.groupNames = groupNames.toString();
            param.groupCodes = groupCodes.toString();
            DataSyncTypes.saveParam(spfUtils, param);
        }
        // Both branches end here, forwarding the updated param and the original caller to the
        // listener from newInstance.
        listener.onDataChanged(param, caller);
    }
}
