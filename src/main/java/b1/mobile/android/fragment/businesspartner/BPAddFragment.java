/*
 * Drives the screen for creating a new business partner, seeding defaults, optionally waiting for
 * a default numbering series, then saving through an add proxy. When series are enabled, getData
 * requests the series and the list is built only in onDataAccessSuccess; otherwise createBP builds
 * it at once. That callback writes into mBusinessPartner, so createBP must already have created
 * it. defaultSeries is both the request sent and the object the callback reads.
 */
package b1.mobile.android.fragment.businesspartner;

import b1.mobile.mbo.businesspartner.BusinessPartnerInitializer;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;

import b1.mobile.android.VersionController;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.miscellaneous.UDFAddFragment;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAddObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.rensator.Series;
import b1.sales.mobile.android.R;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.BUSINESS_PARTNER)
public class BPAddFragment extends BaseBPEditFragment {

	/**
	 * Resolved once at class load and shown only when the series lookup answers 404.
	 */
	private static final String NOT_MATCHING_SERIES_ERROR = ResourceUtil.getStringById(R.string.NO_MATCHING_SERIES_ERROR);
	/**
	 * onDataAccessSuccess reads code, name and number from this field, not from its callback
	 * argument.
	 */
	private Series defaultSeries;

	@Override
	protected int getFragmentResId() {
		return R.raw.bpedit;
	}

	@Override
	protected void getData() {
		// With series disabled nothing is fetched and the spinner stays off, because createBP
		// builds the data source itself.
		if (VersionController.isBpSeriesEnabled()) {
			getBPDefaultSeries();
			showIndicator(true);
		}
	}

	@Override
	protected UDFEditBaseFragment getUDFFragment(BusinessObject object) {
		return new UDFAddFragment(mBusinessPartner);
	}
	
	@Override
	protected void createBP() {
		isEdit = false;
		mBusinessPartner = new BusinessPartner();
		if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
			mBusinessPartner.priceMode = "pmNet";
			mBusinessPartner.priceModeName = ResourceUtil.getStringById(R.string.NET);
		}
		// Customer type takes precedence over lead; the card type stays empty when neither check
		// passes.
		if (hasPermissionForAddingVendorOrCustomer()) {
			mBusinessPartner.cardType = "cCustomer";
		} else if (hasPermissionForAddingLead()) {
			mBusinessPartner.cardType = "cLid";
		} else {
			mBusinessPartner.cardType = "";
		}

		// Computed after cardType is set so the localized label matches the chosen type.
		mBusinessPartner.cardTypeDescription = mBusinessPartner.getBPTypeLocalized();

		BusinessPartnerInitializer.initialize(mBusinessPartner);
		
		// With series enabled, building waits for the series answer so the code row reflects it.
		if (!VersionController.isBpSeriesEnabled()) {
			buildDataSource();
		}
	}

	@Override
	protected void createDetailCell(FragmentCell cell, BusinessObject bo, GroupListItemCollection.ItemList items) {
		if (cell.getTitle().equals("BP_CODE")) {
			// The BP code is editable only when series are enabled and the series is manual
			if (VersionController.isBpSeriesEnabled() && isManual()) {
				items.add(ThemedItemFactory.createRequiredSelectItem(ResourceUtil.getStringById(R.string.BP_CODE), mBusinessPartner, "cardCode", this, this, true));
			} else {
				// Read-only row with an empty value that does not count as required.
				items.add(ThemedItemFactory.createTitleValueItemWithColors(ResourceUtil.getStringById(R.string.BP_CODE), "").setRequired(false));
			}
		} else {
			super.createDetailCell(cell, bo, items);
		}
	}

	@Override
	protected void saveBP() {
		DataAccessFactory.createProxy(DataAddObject.class).save(mBusinessPartner, getDataAccessListener());
	}

	private boolean hasPermissionForAddingVendorOrCustomer() {
		return true;
	}

	private boolean hasPermissionForAddingLead() {
		return true;
	}

	@Override
	protected String getBroadCastTag() {
		return "bp-add";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem createItem = menu.add(1, 1, 1, R.string.COMMON_CREATE);
		createItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		// Enabled state is evaluated when the menu is built; onDataChanged invalidates the menu so
		// every edit re-evaluates it, and the click re-checks before saving.
		enableMenuItem(createItem, isBPCodeAndPriceListNonEmpty(), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (BPAddFragment.super.isBPCodeAndPriceListNonEmpty()) {
					saveBP();
				}
			}
		});
		createItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Returning false leaves the click unconsumed here.
				return false;
			}
		});
	}

	@Override
	public int getFailAccessStringRes() {
		return R.string.ALERT_CREATE_FAILED;
	}
	
	@Override
	public void onDataAccessSuccess(final BusinessObject businessObject) {
		super.onDataAccessSuccess(businessObject);
		// Only the series answer is handled here; save results go only to the superclass.
		if (businessObject instanceof Series) {
			// With no default series the fields stay unset, but the spinner is still hidden and
			// the list still built.
			if (defaultSeries != null) {
				mBusinessPartner.series = defaultSeries.code;
				mBusinessPartner.seriesName = defaultSeries.name;
				if (VersionController.isBpSeriesManualSupported()) {
					// A manual series leaves an empty code for the user to type; any other series
					// sets a single space.
					mBusinessPartner.cardCode = defaultSeries.IsManual() ? "" : " ";
				} else {
					// Without manual support the series' next number becomes the code directly.
					mBusinessPartner.cardCode = defaultSeries.NextNumber;
				}
			}
			showIndicator(false);
			buildDataSource();
		}

	}

	@Override
	public void onDataChanged(Object start, Object last) {
		super.onDataChanged(start, last);
		invalidateOptionsMenu();
	}

	@Override
	public void onDataAccessFailed(BusinessObject businessObject, Throwable e) {
		showIndicator(false);
		if (e instanceof VolleyError) {
			NetworkResponse response = ((VolleyError)e).networkResponse;
			// A missing response, such as no connection, gives -1, which never matches 404.
			int statusCode = response != null ? response.statusCode : -1;
			// Only a 404 on the series lookup shows this alert, whose button leaves the screen;
			// the superclass still handles every failure afterwards.
			if (statusCode == 404 && businessObject != null && businessObject instanceof Series) {
				((MainActivity)getActivity()).showAlert(ResourceUtil.getStringById(R.string.ERROR_PROCESSING_FAILED), NOT_MATCHING_SERIES_ERROR, 
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().onBackPressed();
							}
						});
			}
		}
		super.onDataAccessFailed(businessObject, e);
	}
	
	private void getBPDefaultSeries() {
		defaultSeries = new Series();
		// Query filters for the series lookup; get(this) sends it and reports back to this
		// fragment.
		defaultSeries.Params.Document = "2";
		defaultSeries.Params.DocumentSubType = "C";
		defaultSeries.get(this);
	}
}
