/*
 * Builds the screen for creating or editing a sales quotation on top of the shared document edit
 * fragment. Callers get it through one of the newInstance factories, which set the argument bundle
 * before the fragment is shown. The document comes from createDocument and the layout from the
 * salesquotationedit raw resource. After a successful write the fragment broadcasts
 * "salesorder-changes", which the quotation list listens for to reset its loaded state.
 */
package b1.mobile.android.fragment.document.quotation;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.CountryRegions;
import b1.sales.mobile.android.R;
import app.rensator.DocumentHelper;
import b1.mobile.mbo.base.BusinessObject;

/**
 * Provides the create and edit view of a sales quotation.
 */
@DynamicTitle(static_res = R.string.QUOTATION_13)
public class SalesQuotationAddFragment extends BaseDocumentEditFragment {

    public static SalesQuotationAddFragment newInstance(IDataChangeListener callback) {

        Bundle b = BaseDocumentEditFragment.setBundle();
        // The callback is stored in the bundle, so it must be Serializable.
        b.putSerializable("DOCUMENT_OPTION_CALLBACK", callback);

        SalesQuotationAddFragment f = new SalesQuotationAddFragment();
        f.setMyData(b);
        return f;
    }

    public static SalesQuotationAddFragment newInstance(BaseDocument bsd) {
        // Starts from the empty-bundle factory, then replaces that bundle with one built around
        // the given document; the duplicate and edit flows pass in a document they have just
        // fetched.
        SalesQuotationAddFragment f = SalesQuotationAddFragment.newInstance();

        Bundle b = BaseDocumentEditFragment.setBundle(bsd);

        f.setMyData(b);

        return f;
    }

    public static SalesQuotationAddFragment newInstance() {
        Bundle b = BaseDocumentEditFragment.setBundle();
        SalesQuotationAddFragment f = new SalesQuotationAddFragment();

        f.setMyData(b);
        return f;
    }

    public SalesQuotationAddFragment() {
        // Defaults to create mode; the edit flow turns edit mode on afterwards through setIsEdit.
        isEdit = false;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil();
    }

    @Override
    protected BaseDocument createDocument() {
        // "23" is the object type of a sales quotation
        return (SalesQuotation) DocumentHelper.createDocument("23");
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesquotationedit;
    }

    @Override
    public void onDataAccessSuccess(BusinessObject result) {
        super.onDataAccessSuccess(result);
        // Only write results send the broadcast, so data that is merely read into this screen does
        // not reset the list.
        if (result instanceof DataWriteResult) {
            Intent intent = new Intent("salesorder-changes");
            LocalBroadcastManager.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);
        }
    }

}
