/*
 * Builds the fragment that creates or edits a sales order draft. newInstance prepares its
 * arguments bundle, and createDocument supplies an empty Draft. The raw layout id, the title and
 * the business-place rule fit the shared draft edit screen to sales orders.
 */
package b1.mobile.android.fragment.document.approval;

import android.os.Bundle;

import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;

import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;

import app.rensator.DocumentHelper;

import app.resources2.RawIds;

import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic="getTitle")
public class SalesOrderDraftAddFragment extends BaseDraftEditFragment {
    public static SalesOrderDraftAddFragment newInstance() {
        Bundle bundle = BaseDocumentEditFragment.setBundle();

        SalesOrderDraftAddFragment instance = new SalesOrderDraftAddFragment();
        instance.setMyData(bundle);
        return instance;
    }

    /**
     * Calls the no-argument factory first, then calls setMyData again with a bundle built from the
     * given document. SalesOrderDraftDetailFragment.editDocument passes a clone here.
     */
    public static SalesOrderDraftAddFragment newInstance(BaseDocument document) {
        SalesOrderDraftAddFragment instance = newInstance();
        Bundle bundle = BaseDocumentEditFragment.setBundle(document);
        instance.setMyData(bundle);

        return instance;
    }

    /**
     * Starts in add mode; the edit flow switches this with setIsEdit(true) after the factory
     * returns.
     */
    public SalesOrderDraftAddFragment() {
        isEdit = false;
    }

    @Override
    protected BaseDocument createDocument() {
        // Casts the object DocumentHelper builds for the code "112" to Draft, so a non-Draft
        // result would throw ClassCastException here.
        return (Draft) DocumentHelper.createDocument("112");
    }

    @Override
    protected int getFragmentResId() {
        return RawIds.salesorderedit;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        // The business place is shown only when CountryRegions reports Brazil or Korea.
        return CountryRegions.isBrazil() || CountryRegions.isKorea();
    }

    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDER);
    }
}
