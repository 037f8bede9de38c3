/*
 * Shows a read-only list of detail rows for one document line that arrives in the fragment
 * arguments under "DOCUMENTLINE". onCreate and onDataAccessSuccess both clear the shared item
 * collection and refill it through createDetail, and onDataAccessSuccess also reattaches the
 * adapter. createDetailCell overrides the base hook that turns a titled cell into a row. For
 * price, distribution and tax titles it picks a grey or a plain row, or skips the row, based on
 * company price-mode settings and the country group; other titles go to the base class. A
 * broadcast receiver resets the loaded state and is unregistered in onDestroy.
 */
package b1.mobile.android.fragment.document.documentline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.rensator.DocumentLine;
import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.RawIds;

public class DocumentLineDetailFragment extends BaseDetailFragment {
    /**
     * Set once in onCreate, and every createDetailCell branch reads it directly instead of the bo
     * parameter.
     */
    DocumentLine documentLine = null;
    /**
     * The adapter below wraps this same collection, so clearing and refilling it is all that
     * changes what the list shows.
     */
    GroupListItemCollection itemCollection = new GroupListItemCollection<>();
    GenericListAdapter listAdapter = new GenericListAdapter(itemCollection);
    /**
     * Any broadcast it receives only calls resetLoaded, and onDestroy unregisters it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    public DocumentLineDetailFragment() {
        // Asks for a divider after the last row, while onCreate turns off the divider before the
        // first.
        itemCollection.setNeedLastDivider(true);
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return itemCollection;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override protected BusinessObject getBusinessObject () {
        return documentLine;
    }

    /**
     * Left empty because the line comes in the arguments bundle, so there is nothing to load here.
     */
    @Override protected void getData () {
    }

    @Override public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle holding a serializable DocumentLine under this key, and a
        // missing key leaves documentLine null.
        documentLine = (DocumentLine) getArguments()
                .getSerializable("DOCUMENTLINE");
        // Clearing first keeps a repeated onCreate from appending a second copy of every row.
        itemCollection.clear();
        itemCollection.setNeedFirstDivider(false);
        createDetail(itemCollection, 0, documentLine);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override protected int getFragmentResId () {
        return RawIds.documentlinedetail;
    }

    @Override public void onListItemClick (ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Uses the clicked list position directly as an index into itemCollection, so the two must
        // stay in the same order.
        navigateTo(itemCollection.getItem(position));
    }
    
    @Override public void onDataAccessSuccess (BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        buildData();
    }
    
    private void buildData() {
        itemCollection.clear();
        createDetail(itemCollection, 0, documentLine);
        // The adapter is set again after the rebuild so the list picks up the refilled collection.
        setListAdapter(listAdapter);    }

    /**
     * Each branch assigns thisItem and falls through to the single sink.add at the end; a branch
     * that returns early adds no row. Grey items mark prices derived from the price mode, and
     * plain items are used otherwise. For example, with separate price mode on, priceMode "pmdNet"
     * and row discount calculation true, PRICE_AFTER_DISC becomes a grey row.
     */
    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject bo, GroupListItemCollection.ItemList sink) {
        TitleValueListItem thisItem = null;
        // UNIT_PRICE is always shown, and it is grey only when separate price mode is on and the
        // line is "pmdGross".
        if (cell.getTitle().equals("UNIT_PRICE")) {
            if (CompanyService.getInstance().isEnableSeparatePriceMode() && documentLine.priceMode.equals("pmdGross")) {
                thisItem = ThemedItemFactory.createGreyDetailItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.unitPriceDisplay);
            }
            else {
                thisItem = ThemedItemFactory.createTitleValueItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.unitPriceDisplay);
            }
        }
        else if (cell.getTitle().equals("PRICE_AFTER_DISC")) {
            // With separate price mode off, PRICE_AFTER_DISC gets no row at all.
            if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                Boolean a1 = (documentLine.priceMode.equals("pmdNet") && CompanyService.getInstance().isCalculateRowDiscount().booleanValue());
                Boolean a2 = documentLine.priceMode.equals("pmdGross");
                Boolean a3 = (documentLine.priceMode.equals("pmdNetAndGross") && CompanyService.getInstance().isCalculateRowDiscount().booleanValue());
                // Grey for "pmdGross" in every case, and for "pmdNet" or "pmdNetAndGross" only
                // when row discounts are calculated; otherwise it is plain.
                if (a1 || a2 || a3) {
                    thisItem = ThemedItemFactory.createGreyDetailItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.priceDisplay);
                }
                else {
                    thisItem = ThemedItemFactory.createTitleValueItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.priceDisplay);
                }
            }
            else {
                return;
            }
        }
        else if (cell.getTitle().equals("GROSS_PRICE")) {
            // GROSS_PRICE is hidden when separate price mode is off, grey for "pmdNet" or
            // "pmdNetAndGross", and plain for any other mode such as "pmdGross".
            if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                Boolean a1 = documentLine.priceMode.equals("pmdNet");
                Boolean a2 = documentLine.priceMode.equals("pmdNetAndGross");
                if (a1 || a2) {
                    thisItem = ThemedItemFactory.createGreyDetailItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.grossPriceDisplay);
                }
                else {
                    thisItem = ThemedItemFactory.createTitleValueItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.grossPriceDisplay);
                }
            }
            else {
                return;
            }
        }
        else if (cell.getTitle().equals("GROSS_PRICE_AFTER_DISC")) {
            // GROSS_PRICE_AFTER_DISC is always shown and is plain when separate price mode is off.
            // When the mode is on it is grey for "pmdNet", grey for "pmdGross" only with row
            // discount calculation, and plain for "pmdNetAndGross".
            if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                Boolean a1 = documentLine.priceMode.equals("pmdNet");
                Boolean a2 = (documentLine.priceMode.equals("pmdGross") && CompanyService.getInstance().isCalculateRowDiscount().booleanValue());
                if (a1 || a2) {
                    thisItem = ThemedItemFactory.createGreyDetailItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.priceAfterVATDisplay);
                }
                else {
                    thisItem = ThemedItemFactory.createTitleValueItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.priceAfterVATDisplay);
                }
            }
            else {
                thisItem = ThemedItemFactory.createTitleValueItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.priceAfterVATDisplay);
            }
        }
        else if (cell.getTitle().equals("DISTRIBUTION_RULE")) {
            // Built with the common list widget factory rather than ThemedItemFactory, unlike the
            // price rows.
            thisItem = AppContext.getCommonListWidgets().createTitleValueListItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.getCostingCodeDisplay());
        }
        else if (cell.getTitle().equals("TAX_CODE")) {
            // Group L is checked first and shows the VAT group, group C shows the tax code, and a
            // region in neither group gets no TAX_CODE row.
            if (CountryRegions.isGroupL()) {
                thisItem = AppContext.getCommonListWidgets().createTitleValueListItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.getVatGroup());
            }
            else if (CountryRegions.isGroupC()) {
                thisItem = AppContext.getCommonListWidgets().createTitleValueListItem(ResourceUtil.getStringByName(cell.getTitle()), documentLine.getTaxCode());
            }
            else {
                return;
            }
        }
        else {
            // Returns straight after delegating so that the null thisItem is never added to the
            // sink.
            super.createDetailCell(cell, bo, sink);
            return;
        }
        sink.add(thisItem);
    }
    
    @Override
    protected void createUDFCell(Object item, BusinessObject businessObject,
            GroupListItemCollection.ItemList sink) {
        // UDF rows appear only when the application-wide UDF flag is on; otherwise nothing is
        // added.
        if (AppContext.getApplication().isUdfEnabled()) {
            super.createUDFCell(item, businessObject, sink);
        }
    }

}
