/*
 * Shows a single sales quotation and offers three actions on it: copying it into a new sales
 * order, duplicating it as a new quotation, and editing it. Copy builds the order locally from the
 * loaded document. Duplicate and edit first call fetchDocument and open SalesQuotationAddFragment
 * only from the success callback, using the fetched quotation. The order series list taken from
 * SeriesListCache at construction is what copy passes to the new order, and attachment cells are
 * replaced with a link to the attachment list for the Quotations module.
 */
package b1.mobile.android.fragment.document.quotation;

import android.os.Bundle;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.android.fragment.document.DocumentDetailFragment;
import b1.mobile.android.fragment.document.order.SalesOrderAddFragment;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.DocumentDefaultLayout;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.DocumentSeriesList;
import b1.mobile.mbo.rensator.SeriesListCache;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.QUOTATION_13)
public class SalesQuotationDetailFragment extends DocumentDetailFragment {
    /**
     * Read once in the constructor, so it keeps whatever the cache's orderSeriesList referred to
     * when this fragment was created.
     */
    private DocumentSeriesList seriesList;

    public SalesQuotationDetailFragment() {
        seriesList = SeriesListCache.getInstance().orderSeriesList;
    }

    @Override
    protected void loadDefaultLayout() {
        new DocumentDefaultLayout(document, this).get(getDataAccessListener());
    }

    @Override
    protected boolean supportsPdf() {
        return true;
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil();
    }


    @Override
    protected void createDetailCell(FragmentCell item, BusinessObject document, GroupListItemCollection.ItemList cellSink) {
        // Both title spellings lead to the attachment link; every other cell is built by the base
        // class.
        if(item.getTitle().equals("ATTACHMENT") || item.getTitle().equals("ATTACHMENTS")){
            Bundle data = new Bundle();
            data.putString("entry", this.document.getDocEntry().toString());
            data.putString("module", "Quotations");
            // When the quotation has no attachment, att_entry is sent as an empty string, so the
            // key is always present in the bundle.
            data.putString("att_entry", this.document.getAttachment() == null ? "" : this.document.getAttachment().AbsoluteEntry.toString());
            data.putString("broadcast", "docuemnt-changes");

            cellSink.add(ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.ATTACHMENTS), AttachmentListFragment.class, data));
        }else {
            super.createDetailCell(item, document, cellSink);
        }
    }

    @Override
    protected BaseDocument createDocument() {
        return new SalesQuotation();
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.salesquotationdetail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void copyDocument() {
        // Copy to Sales Order
        SalesOrder singleCopyOrder = new SalesOrder();

        singleCopyOrder.copyFromQuotation(document, seriesList);
        // Clearing docEntry keeps the copied order from carrying the quotation's entry.
        singleCopyOrder.docEntry = null;

        if (singleCopyOrder.getDocumentLineList() != null) {
            for (int i = 0; i < singleCopyOrder.getDocumentLineList().size(); i++) {
                DocumentLine documentLine = singleCopyOrder.getDocumentLineList().get(i);
                for (DocumentLine item : document.getDocumentLineList()) {
                    if (documentLine.getLineNum().equals(item.getLineNum()) && documentLine.getItemCode().equals(item.getItemCode())) {
                        // Quantity comes from the quotation line's remaining open quantity, not
                        // from its original quantity.
                        documentLine.setQuantity(item.getRemainingOpenQuantity());

                        // Link the line to its base quotation line
                        documentLine.setBaseEntry(document.getDocEntry().toString());
                        documentLine.setBaseType("23");
                        documentLine.setBaseLine(item.getLineNum());
                        documentLine.populateVariables();
                        break;
                    }
                }
            }
        }

        BaseDocumentEditFragment editFragment = SalesOrderAddFragment.newInstance(singleCopyOrder);
        // Marks the add screen as opened from copy-to, distinct from the duplicate and create
        // source types set elsewhere.
        editFragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_COPYTO";
        openFragment(editFragment);
    }

    @Override
    protected void duplicateDocument() {
        // The quotation is fetched again before the add screen opens; only the success callback
        // acts, and it casts the fetched data to SalesQuotation.
        fetchDocument(new DataAccessListener(){

            @Override
            public void onDataAccessSuccess(BusinessObject data) {
                BaseDocumentEditFragment editFragment = SalesQuotationAddFragment.newInstance((SalesQuotation) data);
                // Unlike editDocument, isEdit stays false here, so the add fragment opens in
                // create mode with the fetched contents.
                editFragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_DUPLICATE";
                openFragment(editFragment);
            }

            @Override
            public void onDataAccessFailed(BusinessObject data, Throwable throwable) {

            }

            @Override
            public void onPreDataAccess() {

            }

            @Override
            public void onPreDataAccess(BusinessObject data) {

            }

            @Override
            public void onPostDataAccess() {

            }

            @Override
            public void onPostDataAccess(BusinessObject data) {

            }
        });
    }

    @Override
    protected void editDocument(){
        fetchDocument(new DataAccessListener() {
            @Override
            public void onPreDataAccess() {

            }

            @Override
            public void onPreDataAccess(BusinessObject data) {

            }

            @Override
            public void onPostDataAccess() {

            }

            @Override
            public void onPostDataAccess(BusinessObject data) {

            }

            @Override
            public void onDataAccessFailed(BusinessObject data, Throwable throwable) {

            }

            @Override
            public void onDataAccessSuccess(BusinessObject data) {
                BaseDocumentEditFragment editFragment = SalesQuotationAddFragment.newInstance((SalesQuotation) data);
                // Set after construction because the constructor always resets isEdit to false.
                editFragment.setIsEdit(true);
                openFragment(editFragment);
            }
        });
    }
}
