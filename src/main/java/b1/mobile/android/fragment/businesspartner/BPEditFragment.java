/*
 * Edit screen for an existing business partner. createBP builds mBusinessPartner from the partner
 * stored under EDITED_BP in the arguments. createDetailCell changes which detail rows appear. A
 * Save menu item calls saveBP, which keeps one tax ID, turns an empty price mode into null and
 * hands the partner to a DataUpdateObject proxy together with the inherited data-access listener.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.businesspartner.BPFiscalTaxID;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;

import b1.mobile.dao.DataAccess;

import java.util.List;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.BUSINESS_PARTNER)
public class BPEditFragment extends BaseBPEditFragment {
	public static final String EDITED_BP="Edited BP";
	@Override
	protected void createBP() {
		// The arguments bundle must hold a BusinessPartner under EDITED_BP; the fragment has
		// nothing to edit without it.
		mBusinessPartner=BusinessPartner.deepCloneAll((BusinessPartner)getArguments().getSerializable(EDITED_BP));
		// cardTypeDescription is set from getBPTypeLocalized() only here, at creation; nothing in
		// this class updates it later.
		mBusinessPartner.cardTypeDescription=mBusinessPartner.getBPTypeLocalized();
	}

	@Override
	protected void createDetailCell(FragmentCell cell, BusinessObject busObj, GroupListItemCollection.ItemList items) {

		// Cell titles are matched as literal keys. BP_CODE gets a title/value item built from
		// cardCode instead of the base class's default cell.
		if(cell.getTitle().equals("BP_CODE")){
			items.add(ThemedItemFactory.createTitleValueItemWithColors(ResourceUtil.getStringById(R.string.BP_CODE),mBusinessPartner.cardCode));
		}else if(cell.getTitle().equals("BP_FOREIGN_NAME") && !VersionController.isSalesDeliveryEnabled()){
			// the foreign name cell is left out
		}else{
			// Every other cell goes to the base implementation, including BP_FOREIGN_NAME when
			// sales delivery is enabled.
			super.createDetailCell(cell, busObj, items);
		}
	}

	@Override
	protected String getBroadCastTag() {
		return "bp-changes";
	}
	@Override
	public int getFailAccessStringRes() {
		return R.string.ALERT_UPDATE_FAILED;
	}
	@Override
	protected int getFragmentResId() {
		return R.raw.bpedit;
	}
    @Override
    protected UDFEditBaseFragment getUDFFragment(BusinessObject object) {
        return new UDFUpdateFragment(mBusinessPartner);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	super.onCreateOptionsMenu(menu, inflater);
    	MenuItem save=menu.add(1,1,1,R.string.COMMON_SAVE);
    	save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    	// Whether Save is enabled is decided once, when the menu is created; it stays that way
    	// until the menu is rebuilt.
    	save.setEnabled(isBPCodeAndPriceListNonEmpty());
    	save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
 			@Override
 			public boolean onMenuItemClick(MenuItem arg0) {
 				saveBP();
 				// Returning false leaves the click unconsumed, so Android's normal menu handling
 				// still runs after saveBP.
 				return false;
 			}
 		});
    }
	@Override
	protected void saveBP() {
		DataAccess dataUpdateObj=DataAccessFactory.createProxy(DataUpdateObject.class);
		List<BPFiscalTaxID> bpIDs=mBusinessPartner.taxIds;
		// Only the first tax ID is kept when there are several: [A, B, C] becomes [A]. An empty or
		// one-entry list is left as is, but taxIds must not be null.
		if(bpIDs.size()>1){
			BPFiscalTaxID retain=bpIDs.get(0);
			mBusinessPartner.taxIds.clear();
			mBusinessPartner.taxIds.add(retain);
		}
		// An empty priceMode string is sent as null instead.
		if("".equals(mBusinessPartner.priceMode)){
			mBusinessPartner.priceMode=null;
		}
		// The outcome of the save is reported through getDataAccessListener().
		dataUpdateObj.save(mBusinessPartner,getDataAccessListener());
	}
}
