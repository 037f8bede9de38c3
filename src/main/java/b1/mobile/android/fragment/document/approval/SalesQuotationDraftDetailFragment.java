/*
 * Shows a sales quotation draft and opens SalesQuotationDraftAddFragment to edit it.
 * createDocument tags the superclass's Draft as a quotation draft, and getTitle supplies the title
 * named by the DynamicTitle annotation.
 */
package b1.mobile.android.fragment.document.approval;

import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;

import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;

import b1.mobile.android.DynamicTitle;

import b1.sales.mobile.android.R;

@DynamicTitle(dynamic="getTitle")
public class SalesQuotationDraftDetailFragment extends DraftDetailFragment {

    @Override
    protected BaseDocument createDocument() {
        Draft document = (Draft) super.createDocument();
        // Set to true here, where the sales order detail fragment sets it to false.
        document.isQuotaionDraft = true;

        return document;
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesquotationdetail;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil();
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringById(R.string.SALES_QUOTATION);
    }

    @Override
    protected void editDocument() {
        // The add fragment receives document.clone() and is switched to edit mode before
        // openFragment shows it.
        BaseDocumentEditFragment editFragment = SalesQuotationDraftAddFragment.newInstance(document.clone());
        editFragment.setIsEdit(true);
        openFragment(editFragment);
    }
}
