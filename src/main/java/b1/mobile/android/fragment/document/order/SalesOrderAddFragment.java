/*
 * Opens the sales-order form in create mode and announces saved orders to the rest of the app.
 * Three factories build the argument bundle through the base edit class. One bundle is empty, one
 * stores a change listener under "DOCUMENT_OPTION_CALLBACK", and one is pre-filled from an
 * existing document, which the detail screen uses for duplicating and editing. After a successful
 * save the form sends the local "salesorder-changes" broadcast, which SalesOrderListFragment
 * listens for to reset its loaded state.
 */
package b1.mobile.android.fragment.document.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.order.SalesOrder;
import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;

import app.rensator.DocumentHelper;

import app.resources2.RawIds;
import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class SalesOrderAddFragment extends BaseDocumentEditFragment {

    public static SalesOrderAddFragment newInstance() {
        Bundle bundle = BaseDocumentEditFragment.setBundle();
        SalesOrderAddFragment fragment = new SalesOrderAddFragment();
        // setMyData stores the bundle on the fragment before it is shown, and callers can still
        // add entries through getMyData, as SalesOrderListFragment does.
        fragment.setMyData(bundle);
        return fragment;
    }

    public static SalesOrderAddFragment newInstance(
            IDataChangeListener dataChangeListener) {
        Bundle bundle = BaseDocumentEditFragment.setBundle();
        // putSerializable requires the listener type to be Serializable so that it can travel in
        // the bundle.
        bundle.putSerializable("DOCUMENT_OPTION_CALLBACK", dataChangeListener);
        SalesOrderAddFragment fragment = new SalesOrderAddFragment();
        fragment.setMyData(bundle);
        return fragment;
    }

    public static SalesOrderAddFragment newInstance(
            BaseDocument data) {
        Bundle bundle = BaseDocumentEditFragment.setBundle(data);
        SalesOrderAddFragment fragment = new SalesOrderAddFragment();
        fragment.setMyData(bundle);
        return fragment;

    }

    public SalesOrderAddFragment() {
        // Create mode by default; callers editing an existing order switch it with setIsEdit(true)
        // after newInstance.
        isEdit = false;
    }

    @Override
    protected int getFragmentResId() {
        return RawIds.salesorderedit;
    }

    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDER);
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return  CountryRegions.isBrazil()||CountryRegions.isKorea();
    }

    @Override
    protected BaseDocument createDocument() {
        // "17" is the sales order document type
        return (SalesOrder) DocumentHelper
                .createDocument("17");
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        // Base handling runs first, and then the broadcast tells listeners that a sales order
        // changed.
        super.onDataAccessSuccess(bo);
        Intent intent = new Intent("salesorder-changes");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
    }
}
