/*
 * Shows one sales order and lets the user duplicate or edit it. The base detail class builds rows
 * from the layout named here, and this subclass turns the attachment cell into a link to the
 * attachment list while other cells go to the base class. Duplicate and edit both fetch the
 * document again first. On success they open a SalesOrderAddFragment pre-filled with the fetched
 * order, either tagged as a duplicate or switched into edit mode. All other listener callbacks,
 * failure included, do nothing.
 */
package b1.mobile.android.fragment.document.order;

import android.os.Bundle;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentDetailFragment;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.order.SalesOrder;
import app.mobile.util.CountryRegions;
import app.mobile.util.ResourceUtil;

import app.resources2.RawIds;
import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

import b1.mobile.dao.DataAccessListener;

@DynamicTitle(dynamic = "getTitle")
public class SalesOrderDetailFragment extends BaseDocumentDetailFragment {

    @Override
    protected FragmentDetail getFragmentDetail() {
        return AppContext.getFragments().loadDetail(getFragmentResId());
    }

    @Override
    protected int getFragmentResId() {
        return RawIds.salesorderdetail;
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject bo,
                                    GroupListItemCollection.ItemList listItems) {
        // The plural and singular cell titles both map to the same attachments row.
        if (cell.getTitle().equals("ATTACHMENTS")
                || cell.getTitle().equals("ATTACHMENT")) {
            Bundle bd = new Bundle();
            // The bundle carries only strings: the docEntry, the fixed module name "Orders", the
            // attachment's AbsoluteEntry or an empty string when the order has none, and a
            // broadcast action name.
            bd.putString("entry", document.getDocEntry()
                    .toString());
            bd.putString("module", "Orders");

            bd.putString("att_entry", document.getAttachment() != null ?
                    document.getAttachment().AbsoluteEntry.toString() : "");

            bd.putString("broadcast", "docuemnt-changes");
            listItems.add(ListItemFactory2.createTextItemForActivity(
                    ResourceUtil.getStringById(StringIds.ATTACHMENTS),
                    AttachmentListFragment.class, bd));
        } else {
            super.createDetailCell(cell, bo, listItems);
        }
    }

    public String getTitle() {
        return ResourceUtil.getStringById(StringIds.SALES_ORDER);
    }


    @Override
    protected BaseDocument createDocument() {
        return new SalesOrder();
    }

    @Override
    protected boolean businessPlaceDisplayed() {
        return CountryRegions.isBrazil()||CountryRegions.isKorea();
    }

    @Override
    protected void duplicateDocument() {
        // The order is fetched again instead of reusing the one on screen, and the new form opens
        // only from the success callback.
        this.fetchDocument(new DataAccessListener () {
            @Override
            public void onPreDataAccess() {

            }

            @Override
            public void onPostDataAccess() {

            }

            @Override
            public void onPreDataAccess(BusinessObject bo) {

            }

            @Override
            public void onPostDataAccess(BusinessObject bo) {

            }

            @Override
            public void onDataAccessSuccess(BusinessObject bo) {
                // The cast relies on the fetched object being a SalesOrder.
                BaseDocumentEditFragment fragment = SalesOrderAddFragment
                        .newInstance((SalesOrder) bo);
                // The source tag marks the new form as a duplicate, and isEdit keeps the false
                // value set by the add fragment's constructor.
                fragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_DUPLICATE";
                openFragment(fragment);
            }

            // On failure nothing opens and no message is shown.
            @Override
            public void onDataAccessFailed(BusinessObject bo,
                                           Throwable ex) {

            }
        });
    }

    @Override
    protected void editDocument() {
        this.fetchDocument(new DataAccessListener() {

            @Override
            public void onPreDataAccess() {

            }

            @Override
            public void onPostDataAccess() {
            }

            @Override
            public void onPreDataAccess(BusinessObject bo) {

            }

            @Override
            public void onPostDataAccess(BusinessObject bo) {

            }

            @Override
            public void onDataAccessSuccess(BusinessObject bo) {
                BaseDocumentEditFragment fragment = SalesOrderAddFragment
                        .newInstance((SalesOrder) bo);
                // Opens the same pre-filled form as duplicate, but in edit mode and with no
                // add-source tag.
                fragment.setIsEdit(true);
                openFragment(fragment);
            }

            @Override
            public void onDataAccessFailed(BusinessObject bo,
                                           Throwable ex) {

            }
        });

    }
}
