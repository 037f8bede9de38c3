/*
 * Base detail screen for an approval draft, extended per document type via getTitle and the
 * inherited fragment resource. onCreate reads the approval request code and status text from the
 * arguments. getData first loads the approval request, and only after that succeeds does it call
 * the parent loader for the draft document and rebuild the options menu. The menu offers "add to"
 * and edit actions depending on whether the draft is approved, pending or rejected. Adding the
 * draft to a document saves a DraftAddToDocument; a successful write broadcasts "draft-changes",
 * toasts and closes the screen. The header section lists the approval request lines, grouped under
 * template headers in the enhanced approval edition.
 */
package b1.mobile.android.fragment.document.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.document.BaseDocumentDetailFragment;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAddObject;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.approval.ApprovalRequest;
import b1.mobile.mbo.approval.ApprovalRequestLine;
import b1.mobile.mbo.approval.DraftAddToDocument;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;
import app.mobile.util.ResourceUtil;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.rensator.DocumentHelper;
import b1.mobile.mbo.base.BusinessObject;

@SuppressWarnings({ "serial", "rawtypes" })
public abstract class DraftDetailFragment extends BaseDocumentDetailFragment {

    // Loaded before the document; its status being null tells the menu code that loading has not
    // finished yet.
    protected ApprovalRequest approvalRequest;

    // Starts as the status text passed by the list, and is replaced by the document title once the
    // document loads.
    protected String status;

    public DraftDetailFragment() {
        approvalRequest = new ApprovalRequest();
    }

    // docEntry is sent as a string. The save reports back through the same data access listener as
    // the loads.
    protected void addDraftToDocument() {
        DraftAddToDocument add = new DraftAddToDocument();
        add.docEntry = document.getDocEntry().toString();
        DataAccessFactory.createProxy(DataAddObject.class).save(add, getDataAccessListener());
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject data, GroupListItemCollection.ItemList itemList) {

        GenericListItem decorator = null;

        // Attachments get a link to the attachment list, bound to the draft's entry in the
        // "Drafts" module.
        if (cell.getTitle().equals("ATTACHMENT") || cell.getTitle().equals("ATTACHMENTS")) {
            Bundle bundle = new Bundle();
            bundle.putString("entry", document.getDocEntry().toString());
            bundle.putString("module", "Drafts");
            // not editable while approval is pending
            bundle.putBoolean("isEditable", !DocumentHelper.isApprovalPending(document));
            // An empty string is passed when the draft has no attachment.
            bundle.putString("att_entry", document.getAttachment() != null ? document.getAttachment().AbsoluteEntry.toString() : "");
            bundle.putString("broadcast", "docuemnt-changes");
            decorator = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(StringIds.ATTACHMENTS), AttachmentListFragment.class, bundle);
        } else if (cell.getTitle().equals("BASIC_DOCUMENT_INFO")) {
            // The basic document info row comes from the app's shared list widgets instead of the
            // parent fragment.
            decorator = AppContext.getCommonListWidgets().createDocumentInfoItem(document);
        } else if (cell.getTitle().equals("ACTIVITIES_13")) {
            // Activity are hidden in draft of Approval.
            return;
        } else {
            // Returns right away so the parent's own cell is not followed by the add below with a
            // null decorator.
            super.createDetailCell(cell, data, itemList);
            return;
        }
        itemList.add(decorator);
    }

    @Override
    protected BaseDocument createDocument() {
        return new Draft();
    }

    @Override
    protected void getData() {
        // Only the approval request is fetched here; the document load starts from
        // onDataAccessSuccess once this returns.
        approvalRequest.get(getDataAccessListener());
    }

    @Override
    protected FragmentDetail getFragmentDetail() {
        return AppContext.getFragments().loadDetail(getFragmentResId());
    }

    public abstract String getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Both arguments are required: getArguments must not be null, and "Code" defaults to 0
        // when absent.
        approvalRequest.code = args.getLong("Code");
        status = args.getString("Status");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem editMenuItem = null, draftMenuItem = null;
        // The menu stays empty until the approval request is loaded; invalidateOptionsMenu in
        // onDataAccessSuccess builds it again afterwards.
        if (approvalRequest.status == null) {
            return;
        }

        if (approvalRequest.status == null) { // not returned yet
            return;
        }
        // Approved drafts always get "add to"; the edit action is added only when the company
        // allows updating drafts during approval.
        if (DocumentHelper.isApproved(document)) {
            draftMenuItem = menu.add(0, 0, 0, StringIds.add_to);
            draftMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            draftMenuItem.setIcon(DrawableIds.add_to_draft);
            draftMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem arg0) {
					addDraftToDocument();
					return false;
				}
			});
            if (!CompanyService.getInstance().isEnableUpdateDraftDuringApproval()) {
                return;
            }
            editMenuItem = menu.add(0, 0, 0, StringIds.COMMON_EDIT);
            editMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            editMenuItem.setIcon(DrawableIds.icon_edit);
            editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem arg0) {
					editDocument();
					return false;
				}
			});
        } else if (DocumentHelper.isApprovalPending(document)) {
            // Pending drafts get only the edit action, and only under the same company setting.
            if (!CompanyService.getInstance().isEnableUpdateDraftDuringApproval()) {
                return;
            }
            editMenuItem = menu.add(0, 0, 0, StringIds.COMMON_EDIT);
            editMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            editMenuItem.setIcon(DrawableIds.icon_edit);
            editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem arg0) {
					editDocument();
					return false;
				}
			});
        } else if (DocumentHelper.isApprovalRejected(document)) { // rejected
            // Rejected drafts can always be edited, whatever the company setting. Drafts in any
            // other state get no menu items.
            editMenuItem = menu.add(0, 0, 0, StringIds.COMMON_EDIT);
            editMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            editMenuItem.setIcon(DrawableIds.icon_edit);
            editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem arg0) {
					editDocument();
					return false;
				}
			});
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject data) {
        super.onDataAccessSuccess(data);
        if (data == approvalRequest) {
            // Order matters: the document can only be loaded once the approval request is known,
            // and the menu needs its status.
            super.getData();
            invalidateOptionsMenu();
        } else if (data instanceof DataWriteResult) {
            Intent intent = new Intent("draft-changes");
            LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
            Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (data.equals(document)) {
			// Once the document arrives, its built title replaces the passed-in status text, and
			// the action bar is asked to show it.
			status = DocumentHelper.buildDocumentTitle(document);
			((BaseMainActivity) getActivity()).updateActionBarTitle();
        }
    }

    @Override
    protected void addActivitiesDetail(GroupListItemCollection.ItemList itemList, String title) {
        // The arguments and fragment class both come from the document fragment factory, so they
        // match each other.
        Bundle bundle = AppContext.getDocumentFragments().createActivityArguments(document);
        Class<?> fragmentClass = AppContext.getDocumentFragments().getActivityFragmentClass();
        int iconResId = DrawableIds.icon_goto_activity;
        GenericListItem decorator = ListItemFactory2.createImageTextItem(title, iconResId, fragmentClass, bundle);
        itemList.add(decorator);
    }

    @Override
    protected void addHeaderSection(GroupListItemCollection collection) {
        GroupListItemCollection.ItemList itemList = new GroupListItemCollection.ItemList();
        // In the enhanced edition the lines come from the draft's own approval requests, each
        // preceded by its template header. Otherwise they come from the single approval request
        // loaded in getData.
        if (VersionController.isApprovalEnhancedEdition()) {
            Draft d = (Draft) document;
            // The cast relies on createDocument returning a Draft.
            if (d != null && d.draft_approvalRequests != null && d.draft_approvalRequests.size() > 0) {
                for (ApprovalRequest request : d.draft_approvalRequests) {
                    GroupListItem templatesHeaderDecorator = new DraftApprovalTemplatesHeaderDecorator(request);
                    templatesHeaderDecorator.setTitleGroupItemTitle();
                    itemList.add(templatesHeaderDecorator);

                    templatesHeaderDecorator.setTitleGroupItemTitle();

                    for (ApprovalRequestLine item : request.approvalRequestLines) {
                        GenericListItem decorator = new DraftApprovalStatusDecorator(item);
                        itemList.add(decorator);
                    }
                }
            }
        } else {
            if (approvalRequest.approvalRequestLines != null && approvalRequest.approvalRequestLines.size() > 0) {
                for (ApprovalRequestLine item : approvalRequest.approvalRequestLines) {
                    GenericListItem decorator = new DraftApprovalStatusDecorator(item);
                    itemList.add(decorator);
                }
            }
        }
        // The group is added only when it has at least one row, so a draft without approval lines
        // shows no empty header section.
        if (itemList.size() > 0) {
            collection.addGroup(itemList);
        }
    }

    @Override
    protected void duplicateDocument() {
    }
}
