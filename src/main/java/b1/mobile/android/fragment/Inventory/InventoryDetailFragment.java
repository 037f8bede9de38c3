/*
 * Shows one inventory item as a grouped detail list whose cells come from the inventorydetail raw
 * resource. onCreate builds an Inventory that holds only the item code from the arguments, getData
 * requests the rest with inventory.get, and on success buildData rebuilds every row by walking the
 * cells through createDetail. createDetailCell adds custom rows for the header, unit price, stock
 * quantity and attachments; the price, stock and attachment rows open a follow-up screen and pass
 * item data in its arguments. An "inventory-changes" broadcast marks the data stale, and tapping
 * the header image opens a popup centred on that image when it is already cached.
 */
package b1.mobile.android.fragment.Inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.FragmentDetailCache2;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import app.mobile.util.BroadcastHelper;
import pricing.ItemPriceFilter;
import app.network.ImageManager;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.ITEM)
public class InventoryDetailFragment extends BaseDetailFragment {
    Inventory inventory = null;
    GroupListItemCollection detailItemCollection = new GroupListItemCollection<>();
    GenericListAdapter detailListAdapter = new GenericListAdapter(detailItemCollection);
    ItemPriceFilter inventoryViewModel;

    @Override
    protected FragmentDetail getFragmentDetail() {
        // The cell layout is loaded from FragmentDetailCache2, keyed by the raw resource id
        // returned by getFragmentResId.
        return FragmentDetailCache2.getInstance().loadDetail(getFragmentResId());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return detailItemCollection;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return detailListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is read without a null check, so the fragment has to be created
        // with arguments; the Inventory starts with only the item code set, and inventoryViewModel
        // wraps this same object.
        BaseBundle bundle = getArguments();
        inventory = new Inventory();
        inventoryViewModel = new ItemPriceFilter(inventory);
        inventory.itemCode = bundle.getString("ITEM CODE");
        // Unregistered in onDestroy, so the receiver stays registered for the whole fragment
        // lifetime, not only while the view exists.
        BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(inventoryChangeReceiver, new IntentFilter("inventory-changes"));
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(inventoryChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void getData() {
        inventory.get(getDataAccessListener());
    }

    @Override
    public void onDataAccessSuccess(BusinessObject boList) {
        super.onDataAccessSuccess(boList);
        // Every successful load rebuilds all rows from scratch.
        buildData();
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.inventorydetail;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(detailItemCollection.getItem(position));
    }

    private void buildData() {
        // Clearing first stops a reload from adding the same rows twice; createDetail starts its
        // walk at section 0 of the loaded cells.
        detailItemCollection.clear();
        detailItemCollection.setNeedFirstDivider(false);
        detailItemCollection.setNeedLastDivider(true);
        createDetail(detailItemCollection, 0, inventory);
        setListAdapter(detailListAdapter);
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject boList, GroupListItemCollection.ItemList currentSection) {
        // The base class handles every cell first; only the four titles below add a row here, and
        // any other title returns after the base handling.
        super.createDetailCell(cell, boList, currentSection);
        InteractiveListItem listItemDecorator;
        String text;
        String value;
        Class clss;
        if (cell.getTitle().equals("UNIT_PRICE")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INVENTORY", inventory);

            // Example: with no prices the row shows the label with an empty value and no target;
            // in separate price mode a first price list named Retail gives the label followed by
            // "(Retail)" and opens the net/gross list; otherwise it opens the plain item price
            // list.
            if (inventory.itemPrices == null || inventory.itemPrices.size() == 0) {
                listItemDecorator = ListItemFactory2.createTitleValueItem(ResourceUtil.getStringById(R.string.UNIT_PRICE), "");
            } else if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                // Only the first price list's name is shown, even when the item has several.
                text = String.format("%s (%s)", ResourceUtil.getStringById(R.string.UNIT_PRICE), inventory.itemPrices.get(0).priceListName);
                value = inventory.unitPriceDisplay;
                clss = NetGrossItemPriceListFragment.class;
                listItemDecorator = ListItemFactory2.createTitleValueItemForActivityWithColors(text, value, clss, bundle, AppContext.getInstance().getColorScheme().getLinkTextColor(),
                        0);
            } else {
                text = ResourceUtil.getStringById(R.string.UNIT_PRICE);
                value = inventory.unitPriceDisplay;
                clss = ItemPriceListFragment.class;
                listItemDecorator = ListItemFactory2.createTitleValueItemForActivityWithColors(text, value, clss, bundle, AppContext.getInstance().getColorScheme().getLinkTextColor(), 0);
            }
        } else if (cell.getTitle().equals("INSTOCKQTY")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INVENTORY", inventory);
            // The stock row opens the warehouse list, with the whole item serialized into its
            // arguments.
            listItemDecorator = ListItemFactory2.createTitleValueItemForActivityWithColors(ResourceUtil.getStringById(R.string.INSTOCKQTY), inventory.quantityOnStockDisplay,
                    ItemWarehouseListFragment.class, bundle, AppContext.getInstance().getColorScheme().getLinkTextColor(), 0);
        } else if (cell.getTitle().equals("INVENTORY_HEADER")) {
            InventoryDetailHeaderItemDecorator inventoryDetailHeaderItem = new InventoryDetailHeaderItemDecorator(inventory);
            inventoryDetailHeaderItem.setImageClickListener(imageClickListener);
            // The header is added directly and returns early, so it skips the shared add at the
            // end of the method.
            currentSection.add(inventoryDetailHeaderItem);
            return;
        } else if (cell.getTitle().equals("ATTACHMENT")) {
            Bundle arg1 = new Bundle();
            arg1.putString("entry", inventory.itemCode.toString());
            arg1.putString("module", "Items");
            // With no attachment, att_entry is empty; the broadcast value is "inventory-changes",
            // the same action this fragment's receiver listens for.
            arg1.putString("att_entry", inventory.attachment != null ? inventory.attachment.AbsoluteEntry.toString() : "");
            arg1.putString("broadcast", "inventory-changes");
            listItemDecorator = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.ATTACHMENTS), AttachmentListFragment.class, arg1);
        } else {
            return;
        }

        currentSection.add(listItemDecorator);
    }

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int[] screenPos = new int[2];
                // Computes the centre of the image in screen coordinates; example: a top-left
                // corner at (40, 200) gives x = 40 + 49 = 89 and y = 200 + 49 = 249.
                v.getLocationOnScreen(screenPos);
                int x = screenPos[0];
                int y = screenPos[1];
                // image width/height is a fixed value of 98.
                int width = 98, height = 98;
                x = x + width / 2;
                y = y + height / 2;
                boolean cached = ImageManager.getInstance().getImageLoader().isCached(inventory.getImageURL(), 0, 0);
                // Open popup view only if the image is cached
                if (cached && NetworkUtils.isNetworkAvailable()) {
                    openFragment(InventoryPopupImageFragment.newInstance(inventory.getImageURL(), x, y, width, height));
                }

            } catch (Exception e) {
                // Exceptions raised while measuring or opening the popup are logged here instead
                // of being passed up.
                Log.e("MyTag1", e.toString());
            }
        }
    };

    private BroadcastReceiver inventoryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A change only marks the detail as not loaded; the base class decides when it
            // reloads.
            resetLoaded();
        }
    };

}
