/*
 * Shows a sales order draft and hands it to SalesOrderDraftAddFragment for editing. createDocument
 * marks the superclass's Draft as not a quotation draft, and editDocument opens the add fragment
 * in edit mode.
 */
package b1.mobile.android.fragment.document.approval;

import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;

import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;

import app.resources2.RawIds;

import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic="getTitle")
public class SalesOrderDraftDetailFragment extends DraftDetailFragment {

    @Override
    protected BaseDocument createDocument() {
        Draft document = (Draft) super.createDocument();
        // Cleared here; SalesQuotationDraftDetailFragment sets the same field to true.
        document.isQuotaionDraft = false;

        return document;
    }

    @Override
    protected int getFragmentResId() {
        return RawIds.salesorderdetail;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil() || CountryRegions.isKorea();
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDER);
    }

    @Override
    protected void editDocument() {
        // Passes document.clone() rather than the document itself. setIsEdit(true) then overrides
        // the isEdit = false set by the add fragment's constructor before openFragment shows it.
        BaseDocumentEditFragment editFragment = SalesOrderDraftAddFragment.newInstance(document.clone());
        editFragment.setIsEdit(true);
        openFragment(editFragment);
    }
}
