/*
 * Edits one line of a sales document. The constructor keeps a clone of the line, and the form
 * cells are built from FragmentCell attributes. Each edit that comes back through onDataChanged
 * updates the line and, when the quantity is positive, sends a one-line preview through the parent
 * document's previewer. onDataAccessSuccess copies the first preview line back onto the edited
 * line and rebuilds the list. Back restores the values from the clone, while Done hands the line
 * to the listener and pops the back stack. cellTitle, set on every list click, tells onDataChanged
 * which price field was just edited.
 */
package b1.mobile.android.fragment.document.documentline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.miscellaneous.UDFAddFragment;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Warehouse;
import b1.mobile.mbo.inventory.WarehouseList;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.DocumentPreviewer;
import b1.mobile.mbo.rensator.SalesTaxCode;
import b1.mobile.mbo.rensator.SalesTaxCodeList;
import b1.mobile.mbo.rensator.VatGroup;
import b1.mobile.mbo.rensator.VatGroupList;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import app.mobile.util.CountryRegions;
import app.mobile.util.AlertUtil;

import b1.mobile.mbo.base.BusinessObject;

import java.util.List;

import app.resources2.RawIds;
import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class DocumentLineEditFragment extends BaseEditFragment {

	/**
	 * Shared by the adapter below and by the base class through getListItemCollection, so every
	 * rebuild must clear it first.
	 */
	GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
	ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);

	private DocumentLine documentLine = null;
	/**
	 * Snapshot taken in the constructor, so onBackPressed can undo all edits, including values
	 * merged in from preview responses.
	 */
	private DocumentLine originalDocumentLine = null;
	private BaseDocument parentDocument = null;

	private BaseBOSelectionListFragment<Warehouse> warehouseList;
	private IDataChangeListener listener;

	/**
	 * Title of the last clicked MBOFieldListItem, or null before any such click; compared with
	 * localized strings in onDataChanged.
	 */
	private String cellTitle;

	public DocumentLineEditFragment(IDataChangeListener listener, DocumentLine documentLine, BaseDocument parentDocument) {
		listItemCollection.setNeedLastDivider(true);
		this.listener = listener;
		this.documentLine = documentLine;
		this.originalDocumentLine = documentLine.clone();
		this.parentDocument = parentDocument;
	}

	/**
	 * Rebuilds every cell from the current line and reattaches the adapter; clearing first keeps
	 * cells from being added twice.
	 */
	private void buildData() {
		listItemCollection.clear();
		listItemCollection.setNeedFirstDivider(false);
		createDetail(listItemCollection, 0, documentLine);
		getListView().setAdapter(listAdapter);
	}

	/**
	 * After the base cell, adds an editor chosen by the cell's title key. A price the server
	 * derives in the current price mode becomes a grey read-only item, and any other price becomes
	 * a decimal field that reports back to this fragment. Example: with separate price mode and
	 * pmdGross, unit price and price after discount are read-only, gross price is editable, and
	 * gross price after discount is editable only when row discount is not calculated.
	 */
	@Override
	protected void createDetailCell(FragmentCell cellAttr, BusinessObject bo,
			GroupListItemCollection.ItemList list) {
		super.createDetailCell(cellAttr, bo, list);

		String title = ResourceUtil.getStringByName(cellAttr.getTitle());

		if (cellAttr.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {
			if (cellAttr.getTitle().equals("WAREHOUSE")) {
				warehouseList = BaseBOSelectionListFragment.newInstance(title,
						documentLine.getWarehouseCode(), WarehouseList.getInstance(),
						this);
				list.add(FieldListItemFactory.createMboFieldWithFragment(title,
						documentLine, "warehouseDisplay", warehouseList));
			} else if (cellAttr.getTitle().equals("QUANTITY")) {
				list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(ResourceUtil.getStringById(StringIds.QUANTITY), documentLine, "quantity", "quantity", this));
			} else if (cellAttr.getTitle().equals("UNIT_PRICE")){
				if (CompanyService.getInstance().isEnableSeparatePriceMode() && documentLine.priceMode.equals("pmdGross")) {
					list.add(ThemedItemFactory.createGreyTitleValueItem(ResourceUtil.getStringByName(cellAttr.getTitle()), documentLine.unitPriceDisplay));
				} else {
					list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(title, documentLine, "unitPriceDisplay", "unitPrice", this));
				}
			} else if (cellAttr.getTitle().equals("PRICE_AFTER_DISC")) {
				// Without separate price mode, no cell at all is added for PRICE_AFTER_DISC or
				// GROSS_PRICE, while GROSS_PRICE_AFTER_DISC falls back to a read-only item.
				if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
					Boolean isPriceCalc1 = (documentLine.priceMode.equals("pmdNet") && CompanyService.getInstance().isCalculateRowDiscount());
					Boolean isPriceCalc2 = (documentLine.priceMode.equals("pmdGross"));
					Boolean isPriceCalc3 = (documentLine.priceMode.equals("pmdNetAndGross") && CompanyService.getInstance().isCalculateRowDiscount());
					if(isPriceCalc1 || isPriceCalc2 || isPriceCalc3){
						list.add(ThemedItemFactory.createGreyTitleValueItem(ResourceUtil.getStringByName(cellAttr.getTitle()), documentLine.priceDisplay));
					} else {
						list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(title, documentLine, "priceDisplay", "price", this));
					}
				}
			} else if (cellAttr.getTitle().equals("GROSS_PRICE")){
				if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
					Boolean isPriceCalc1 = documentLine.priceMode.equals("pmdNet");
					Boolean isPriceCalc2 = documentLine.priceMode.equals("pmdNetAndGross");
					if(isPriceCalc1 || isPriceCalc2){
						list.add(ThemedItemFactory.createGreyTitleValueItem(ResourceUtil.getStringByName(cellAttr.getTitle()), documentLine.grossPriceDisplay));
					} else {
						list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(title, documentLine, "grossPriceDisplay", "grossPrice", this));
					}
				}
			} else if (cellAttr.getTitle().equals("GROSS_PRICE_AFTER_DISC")){
				if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
					Boolean isPriceCalc1 = documentLine.priceMode.equals("pmdNet");
					Boolean isPriceCalc2 = documentLine.priceMode.equals("pmdGross") && CompanyService.getInstance().isCalculateRowDiscount();
					if(isPriceCalc1 || isPriceCalc2){
						list.add(ThemedItemFactory.createGreyTitleValueItem(ResourceUtil.getStringByName(cellAttr.getTitle()), documentLine.priceAfterVATDisplay));
					} else {
						list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(title, documentLine, "priceAfterVATDisplay", "priceAfterVAT", this));
					}
				}else {
					list.add(ThemedItemFactory.createGreyTitleValueItem(ResourceUtil.getStringByName(cellAttr.getTitle()), documentLine.priceAfterVATDisplay));
				}
			} else if (cellAttr.getTitle().equals("DISCOUNT_PERCENT")) {
				list.add(FieldListItemFactory.createMboFieldWithDecimalSecondary(title, documentLine, "discountPercent", "discountPercent", this));
			} else if (cellAttr.getTitle().equals("TAX_CODE")) {
				// Group L regions pick a VAT group and group C regions pick a sales tax code; in
				// any other region no tax cell is added.
				if (CountryRegions.isGroupL()) {
					BaseBOSelectionListFragment<VatGroup> vatGroupList = BaseBOSelectionListFragment.newInstance(title, documentLine.getVatGroup(), VatGroupList.getInstance(), this);
					list.add(FieldListItemFactory.createMboFieldWithFragment(title, documentLine, "vatGroup", vatGroupList));
				} else if (CountryRegions.isGroupC()) {
					BaseBOSelectionListFragment<SalesTaxCode> taxGroupList = BaseBOSelectionListFragment.newInstance(title, documentLine.getTaxCode(), SalesTaxCodeList.getInstance(), this);
					list.add(FieldListItemFactory.createMboFieldWithFragment(title, documentLine, "taxCode", taxGroupList));
				}
			}

		}
		// The alternative switch is offered only when the parent document is a sales quotation.
		if (cellAttr.getActionType().equals(FragmentCell.ActionType.Edit_Act_Spec) && parentDocument instanceof SalesQuotation) {
			if (cellAttr.getTitle().equals("ALTERNATIVE")) {
				list.add(ListItemFactory2.createSwitchItem(title, documentLine, "Alternative"));
			}
		}
	}

	@Override
	protected void createUDFCell(BusinessObject bo, GroupListItemCollection.ItemList list) {
		// UDF cells are added only when the application has user-defined fields enabled.
		if (AppContext.getApplication().isUdfEnabled()) {
			super.createUDFCell(bo, list);
		}
	}

	@Override
	protected BusinessObject getBusinessObject() {
		return documentLine;
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return listItemCollection;
	}

	public String getTitle() {
		return ResourceUtil.getStringById(StringIds.ITEM);
	}

	/**
	 * Any broadcast delivered to this receiver marks the fragment's data as not loaded; it is
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			resetLoaded();
		}
	};

	/**
	 * The base handling runs first, then every field of the line is overwritten from the snapshot.
	 * Returning true reports the press as handled.
	 */
	@Override
	public boolean onBackPressed() {
		super.onBackPressed();
		documentLine.copyFromLine(originalDocumentLine);
		return true;
	}

	/**
	 * Nothing is loaded here: the line comes from the constructor and later from preview
	 * responses.
	 */
	@Override
	protected void getData() {
	}

	/**
	 * Builds the cells without attaching the adapter, which buildData does once a preview returns.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listItemCollection.clear();
		listItemCollection.setNeedFirstDivider(false);
		createDetail(listItemCollection, 0, documentLine);
	}
	
	@Override
	protected int getFragmentResId() {
		return RawIds.documentlineedit;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem done = menu.add(0, 0, 0, StringIds.COMMON_DONE);
		done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		done.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The listener is optional; the fragment is popped either way.
				if (listener != null) {
					listener.onDataChanged(documentLine, DocumentLineEditFragment.this);
				}
				getActivity().getSupportFragmentManager().popBackStack();
				return false;
			}
		});
	}

	/**
	 * With no user-field metadata on the line, the add variant is used; otherwise the update
	 * variant.
	 */
	protected UDFEditBaseFragment getUDFFragment(BusinessObject object) {
		if (documentLine.getUserFieldsMD() == null) {
			return new UDFAddFragment(documentLine);
		}
		return new UDFUpdateFragment(documentLine);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bo) {
		super.onDataAccessSuccess(bo);
		BusinessObject previewer = bo;
		if (previewer instanceof DocumentPreviewer) {
			DocumentPreviewer prev = (DocumentPreviewer) previewer;
			List<DocumentLine> previewLineList = prev.getDocumentLineList();
			// Only the first preview line is read, since the request built in onDataChanged holds
			// exactly one line. A null or empty list leaves the line unchanged but still rebuilds
			// the form.
			if (previewLineList != null && previewLineList.size() > 0) {
				DocumentLine previewLine = previewLineList.get(0);
				documentLine.setPreviewLine(previewLine);
			}

		}
		buildData();
	}

	/**
	 * Receives selections (warehouse, tax code, VAT group) and edits of the line's own fields. For
	 * a line edit, the update flag it sets depends on cellTitle. Example: editing GROSS_PRICE sets
	 * isGrossPriceUpdated in separate price mode and isPriceAfterVATUpdated otherwise.
	 */
	@Override
	public void onDataChanged(Object bo, Object sender) {
	    
		if(bo instanceof Warehouse) {
			Warehouse handler = (Warehouse) bo;
			documentLine.setWarehouseCode(handler.code);
			documentLine.setWarehouseName(handler.name);
			// For example, code "01" and name "Main" give "01 - Main".
			documentLine.warehouseDisplay = documentLine.getWarehouseCode() + " - "+documentLine.getWarehouseName();
		} else if (bo instanceof SalesTaxCode) {
			documentLine.isTaxCodeUpdated = true;
			SalesTaxCode handler = (SalesTaxCode) bo;
			documentLine.setTaxCode(handler.code);
		} else if (bo instanceof VatGroup) {
			documentLine.isVatGroupUpdated = true;
			VatGroup handler = (VatGroup) bo;
			// A VAT group choice writes the same code to both the tax code and the VAT group.
			documentLine.setTaxCode(handler.code);
			documentLine.setVatGroup(handler.code);
		} else if (bo instanceof DocumentLine) {

			// cellTitle holds a localized title, so it is matched against localized strings rather
			// than the title keys used in createDetailCell.
			if (cellTitle != null && cellTitle.equals(ResourceUtil.getStringById(StringIds.DISCOUNT_PERCENT))) {
				documentLine.isDiscountUpdated = true;
			} else {
				if (cellTitle != null && cellTitle.equals(ResourceUtil.getStringById(StringIds.UNIT_PRICE))) {
					documentLine.isUnitPriceUpdated = true;
				} else {
					if (cellTitle != null && cellTitle.equals(ResourceUtil.getStringById(StringIds.PRICE_AFTER_DISC))) {
						documentLine.isPriceUpdated = true;
					} else {
						if (cellTitle != null && cellTitle.equals(ResourceUtil.getStringById(StringIds.GROSS_PRICE))) {
							if(CompanyService.getInstance().isEnableSeparatePriceMode()){
								documentLine.isGrossPriceUpdated = true;
							} else {
								documentLine.isPriceAfterVATUpdated = true;
							}
						}else {
							if (cellTitle != null && cellTitle.equals(ResourceUtil.getStringById(StringIds.GROSS_PRICE_AFTER_DISC))) {
								documentLine.isPriceAfterVATUpdated = true;
							}
						}
					}
				}
			}


		}

		// Refreshes before validation, so the new value shows even when no preview is sent.
		listAdapter.notifyDataSetChanged();

		// Any edit that leaves the quantity empty, at zero or below clears it, shows a message and
		// returns before a preview request is sent, so the server never prices a line with no
		// quantity.
		if (documentLine.getQuantity().isEmpty() || Double.valueOf(Double.parseDouble(documentLine.getQuantity())) <= 0) {
			documentLine.setQuantity("");
			AlertUtil.show(getActivity(), StringIds.QUANTITY_NOT_EMPTY);
			return;
		}

		// The parent's previewer is reused; clearing its line list makes the request carry only
		// this line.
		DocumentPreviewer previewer = parentDocument.getPreviewer();
		previewer.getDocumentLineList().clear();
		// A clone is sent, so the edited line keeps its totals and flags while the copy is
		// stripped.
		DocumentLine tmpDocumentLine = this.documentLine.clone();
		tmpDocumentLine.resetDocumentByUpdateStatus();
		// The totals are nulled so the request carries only prices and quantity.
		tmpDocumentLine.setLineTotalVL(null);
		tmpDocumentLine.setLineTotal(null);
		tmpDocumentLine.setRowTotalFC(null);
		tmpDocumentLine.setRowTotalSC(null);
		tmpDocumentLine.setGrossTotal(null);
		tmpDocumentLine.setGrossTotalFC(null);
		tmpDocumentLine.setGrossTotalSC(null);

		// In separate price mode only priceAfterVAT is dropped, and only when the parent has a
		// price mode other than pmdNetAndGross. Without separate price mode, price, gross price
		// and priceAfterVAT are all dropped.
		if(CompanyService.getInstance().isEnableSeparatePriceMode()){
			if(parentDocument.getPriceMode() == null || parentDocument.getPriceMode().equals("pmdNetAndGross")){
				// priceAfterVAT is kept without a price mode or in pmdNetAndGross mode
			} else {
				tmpDocumentLine.setPriceAfterVAT(null);
			}
		} else {
			tmpDocumentLine.setPrice(null);
			tmpDocumentLine.setGrossPrice(null);
			tmpDocumentLine.setPriceAfterVAT(null);
		}
		
		
		previewer.getDocumentLineList().add(tmpDocumentLine);
		// The one-line preview is sent with the fragment's data access listener.
		previewer.get(getDataAccessListener());

	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	
	/**
	 * Records the clicked field's title before navigating, so the edit that comes back later can
	 * be attributed to that field.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		IGenericListItem listItem = getListItemCollection().getItem(position);
		if(listItem instanceof MBOFieldListItem){
			cellTitle = ((MBOFieldListItem) listItem).getTitle();
		}
		navigateTo(listItemCollection.getItem(position));
	}

}
