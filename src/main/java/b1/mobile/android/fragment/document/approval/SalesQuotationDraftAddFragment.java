/*
 * Builds the fragment that creates or edits a sales quotation draft, with the same factory and
 * construction flow as SalesOrderDraftAddFragment. It differs only in its fixed title resource,
 * the quotation edit layout and a Brazil-only business place.
 */
package b1.mobile.android.fragment.document.approval;

import android.os.Bundle;

import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;

import app.mobile.util.CountryRegions;

import app.rensator.DocumentHelper;

import b1.mobile.android.DynamicTitle;

import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.SALES_QUOTATION)
public class SalesQuotationDraftAddFragment extends BaseDraftEditFragment {
    public static SalesQuotationDraftAddFragment newInstance() {
        Bundle bundle = BaseDocumentEditFragment.setBundle();

        SalesQuotationDraftAddFragment instance = new SalesQuotationDraftAddFragment();
        instance.setMyData(bundle);
        return instance;
    }

    public static SalesQuotationDraftAddFragment newInstance(BaseDocument document) {
        // Runs the plain factory, then calls setMyData again with a bundle built from document.
        // SalesQuotationDraftDetailFragment uses this path with a cloned draft.
        SalesQuotationDraftAddFragment instance = newInstance();
        Bundle bundle = BaseDocumentEditFragment.setBundle(document);
        instance.setMyData(bundle);

        return instance;
    }

    /**
     * Add mode by default; the detail fragment calls setIsEdit(true) when opening this for an
     * existing draft.
     */
    public SalesQuotationDraftAddFragment() {
        isEdit = false;
    }

    @Override
    protected BaseDocument createDocument() {
        // Uses the same "112" code as the sales order add fragment and casts the result to Draft.
        return (Draft) DocumentHelper.createDocument("112");
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesquotationedit;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        // Unlike the sales order screens, Korea does not show the business place here.
        return CountryRegions.isBrazil();
    }
}
