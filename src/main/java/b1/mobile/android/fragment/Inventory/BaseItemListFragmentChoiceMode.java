/*
 * Turns the inventory list into a multi-select picker that asks only for sales items. The
 * constructor has the subclass build multiChoiceHelper, whose item collection and adapter then
 * stand in for the base ones. Each tap toggles a row in the helper and copies the result to the
 * ListView's checked state. setSelectedItems restores an earlier choice by handing the helper a
 * comma-joined string of item codes, and after each fetch onPostDataAccess reapplies the helper's
 * check states to the list. Subclasses decide what happens when Done is tapped.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.InventoryList;
import app.mobile.util.DialogHelper;
import app.mobile.util.PermissionUtil;
import app.mobile.util.ResourceUtil;
import b1.mobile.view.QuickIndexListView;
import app.resources2.DrawableIds;
import app.resources2.StringIds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemListFragmentChoiceMode extends BaseItemListFragment implements IDataChangeListener {
    protected MultiSelectListWidget multiChoiceHelper;
    protected IDataChangeListener listener;
    protected List<Inventory> selectedItems;

    public BaseItemListFragmentChoiceMode() {
        super();
        // initMultiChoiceHelper runs inside this constructor, before any field initializers of a
        // subclass, so an implementation cannot rely on its own initialized fields; it must set
        // multiChoiceHelper, because the overridden getters below read it.
        initMultiChoiceHelper();
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return multiChoiceHelper.getItems();
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return multiChoiceHelper.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Multiple choice mode lets the setItemChecked calls below keep several rows checked at
        // once.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    protected abstract void initMultiChoiceHelper();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        createMenu(menu);
    }

    protected void createMenu(Menu menu) {
        multiChoiceHelper.addDoneMenu(menu, new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onSelectDone();
                return false;
            }
        });
    }

    protected void createQuickScanMenu(Menu menu) {
        // The scan action is added only when the subclass allows it and the version flag is on.
        if (isSupportQuickScan() && VersionController.isSalesAppDocumentLayoutEnabled()) {
            MenuItem menuItem = menu.add(0, 0, 0, StringIds.SCAN_ITEM_BAR_CODE_TITLE);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            menuItem.setIcon(DrawableIds.icon_quick_scan);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Camera permission is checked before the scanner opens, and the scanner
                    // receives this fragment; without permission only an alert is shown.
                    if (PermissionUtil.hasCameraPermission()) {
                        openFragment(new QuickScanFragment(BaseItemListFragmentChoiceMode.this));
                    } else {
                        String warning = ResourceUtil.getStringById(StringIds.CAMERA_ACCESS);
                        DialogHelper.showAlert(getActivity(), warning);
                    }
                    return false;
                }
            });
        }
    }

    protected boolean isSupportQuickScan() {
        return true;
    }

    protected abstract void onSelectDone();

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The tap is handled here without calling the base handler: toggle the row in the helper,
        // copy its state to the ListView so both agree, notify the helper's listener, then rebuild
        // the options menu for the new selection.
        multiChoiceHelper.toggleItem(position);
        getListView().setItemChecked(position, multiChoiceHelper.isChecked(position));
        multiChoiceHelper.notifyListener();
        invalidateOptionsMenu();
    }

    /**
     * Replaces the remembered selection with a copy of items, clears every check in the helper,
     * then restores checks from the item codes; example: items with codes A1 and B2 give "A1,B2".
     */
    public void setSelectedItems(List<Inventory> items) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<Inventory>();
        }
        selectedItems.clear();
        selectedItems.addAll(items);
        multiChoiceHelper.deselectAll();
        String itemStrings = intemList2itemStrings(items);
        multiChoiceHelper.setSelectedKeys(itemStrings);
        multiChoiceHelper.restoreSelection();
    }

    /**
     * Returns null for a null or empty list, otherwise the item codes joined by commas in list
     * order; null entries add no code.
     */
    public String intemList2itemStrings(List<Inventory> items) {
        String itemStrings = null;
        if (items != null && items.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    sb.append(items.get(i).itemCode);
                    if (i < items.size() - 1) {
                        sb.append(",");
                    }
                }
            }
            itemStrings = sb.toString();
        }
        return itemStrings;
    }

    @Override
    protected void refreshListData(InventoryList boList) {
        // The base fills its own collection first; when boList is the inventories object,
        // removeNonSaleItems then narrows that same list before addItems passes it to the helper.
        super.refreshListData(boList);
        inventories.removeNonSaleItems();
        ((AlphaIndexedListItemCollection) multiChoiceHelper.getItems()).setAscend(helper.ascending);
        multiChoiceHelper.addItems(boList);
        if (quickIndexListView != null) {
            quickIndexListView.bindSections(getCustomizedListAdapter());
        }
    }

    @Override
    protected void getData() {
        // Every fetch from this picker, including refresh and loadMore, asks only for sales items.
        inventories.setIsOnlySalesItem(true);
        super.getData();
    }

    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        // The helper keeps check states across a reload; example: states [false, true, true] check
        // rows 1 and 2 in the ListView again, then the adapter redraws.
        boolean[] checkStates = multiChoiceHelper.getCheckedStates();
        if (checkStates != null) {
            for (int i = 0; i < checkStates.length; i++) {
                if (checkStates[i]) {
                    getListView().setItemChecked(i, true);
                }
            }
        }
        getCustomizedListAdapter().notifyDataSetChanged();
    }

}
