/*
 * Lists the approval drafts of one document type for the logged-in user and opens a draft's detail
 * screen on tap. Loading takes two steps. getData first makes sure the user list is loaded, and
 * the UserList success callback calls getData again. The second pass sets the originator from the
 * effective user and requests the drafts. When the drafts arrive they are sorted and wrapped in
 * ApprovalStatusListDecorator rows. A local "draft-changes" broadcast, sent by the draft edit and
 * detail screens after a write, marks the list as needing a reload. The document type survives
 * recreation through the saved instance state.
 */
package b1.mobile.android.fragment.document.approval;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.document.BaseDocumentListPagerFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.approval.ApprovalDraft;
import b1.mobile.mbo.approval.ApprovalDraftList;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.user.User;
import b1.mobile.mbo.user.UserList;

import java.util.Collections;

import b1.mobile.mbo.base.BusinessObject;
import app.approval.ApprovalStatus;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ApprovalStatusListFragment extends DataAccessListFragment2 {

    // Used in onListItemClick to decide whether an order or a quotation draft screen opens. It is
    // set either by the constructor or from the parent fragment in onCreate.
    public BaseDocumentListPagerFragment pagerFragment = null;

    // Carries the query parameters (document type, originator, page index) and, after loading,
    // holds the drafts themselves.
    protected ApprovalDraftList draftList;

    // The adapter reads this collection directly; onDataAccessSuccess adds one decorator per draft
    // to it.
    protected SimpleListItemCollection itemCollection;

    protected GenericListAdapter adapter;

    // Used when the system recreates the fragment. docObjectCode and pagerFragment stay unset here
    // and are restored in onCreate.
    public ApprovalStatusListFragment() {
        draftList = new ApprovalDraftList();
        itemCollection = new SimpleListItemCollection();
        adapter = new GenericListAdapter(itemCollection);
    }

    public ApprovalStatusListFragment(BaseDocumentListPagerFragment pager, String docType) {
        this.pagerFragment = pager;

        // Initialize data.
        draftList = new ApprovalDraftList();
        // The document type decides which drafts are fetched; it is also written to the saved
        // state under "docType".
        draftList.docObjectCode = docType;

        // Initialize list view.
        itemCollection = new SimpleListItemCollection();
        adapter = new GenericListAdapter(itemCollection);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }

    @Override
    protected void getData() {
        // The current user's internal key is needed before drafts can be requested, so the user
        // list is loaded first with this fragment as the listener.
        if (!UserList.getInstance().isDataLoaded()) {
            UserList.getInstance().loadData(this);
        } else {
            // Looks up the effective user code, which may differ from the login user. If no
            // matching user is found, originatorID keeps its previous value, which is null on the
            // first load.
            User currentUser = UserList.getInstance().getUserByCode(LoginSession.current.getEffectiveUserCode());
            if (currentUser != null) {
                draftList.originatorID = currentUser.InternalKey.toString();
            }

            // Results come back through onDataAccessSuccess with data identical to draftList.
            draftList.get(getDataAccessListener());
        }
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {

        return itemCollection;

    }

    @Override
    protected boolean isPaging() {

        return false;

    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    protected boolean isSupportSearch() {
        return false;
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Advances the page before reloading; refresh resets it to 0.
        draftList.pageIndex++;
        getData();
    }

    // Receives the "draft-changes" broadcast sent after a draft is added or edited, and marks the
    // list as not loaded so it is fetched again.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills the type when the constructor did not, so a value passed in by the pager is
        // never overwritten by saved state.
        if (savedInstanceState != null && draftList.docObjectCode == null) {
            draftList.docObjectCode = savedInstanceState.getString("docType");
        }
        // After recreation the pager reference is lost; the parent fragment is used if it is a
        // document list pager.
        if (pagerFragment == null && getParentFragment() instanceof BaseDocumentListPagerFragment) {
            pagerFragment = (BaseDocumentListPagerFragment) getParentFragment();
        }
        // Registered on the application context so the receiver outlives view changes; onDestroy
        // unregisters it, and the two calls must stay paired.
        LocalBroadcastManager.getInstance(AppContext.getApplication()).registerReceiver(receiver, new IntentFilter("draft-changes"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("docType", draftList.docObjectCode);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject data) {
        super.onDataAccessSuccess(data);

        // Invoked when data is loaded.
        if (data == draftList) {
            // Offline, the per-draft fetches are skipped and rows are built from whatever the
            // drafts already hold.
            if (!AppContext.getApplication().isOffline()) {
                // Get draft and approval status.
                for (ApprovalDraft d : draftList) {
                    d.getApprovalRequest();
                    d.getDraft();
                }
            }

            // Sort drafts.
            Collections.sort(draftList, ApprovalDraft.ApprovalDraftComparator);

            // Drafts are first sorted with ApprovalDraftComparator, so rows appear in that order;
            // each draft gets one decorator.
            for (ApprovalDraft draft : draftList) {
                itemCollection.addItem(new ApprovalStatusListDecorator(draft));
            }
        } else if (data instanceof UserList) {
            // The user list has just finished loading, so this second getData call takes the
            // branch that requests the drafts.
            getData();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(AppContext.getApplication()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View listCell, int position, long id) {

        super.onListItemClick(l, listCell, position, id);

        // get the clicked draft.
        ApprovalDraft draft = ((ApprovalStatusListDecorator) itemCollection.getItem(position)).getData();
        Class detailFragmentClass;
        Bundle arguments = new Bundle();
        // These keys are read by the draft detail screen: "Code" becomes the approval request
        // code, and "Status" is kept as its status text.
        arguments.putLong("DOCUMENT_KEY", draft.draft.docEntry);
        arguments.putLong("Code", draft.approvalRequest.code);
        arguments.putString("Status", ApprovalStatus.getDraftAuthorizationText(draft));
        // The order pager check comes first. Any pager that is neither an order pager nor a
        // quotation opens nothing.
        if (pagerFragment instanceof SalesOrderListPagerFragment) {
            detailFragmentClass = AppContext.getDocumentFragments().getOrderDraftDetailFragmentClass();
        } else if (pagerFragment.isQuotation()) {
            detailFragmentClass = AppContext.getDocumentFragments().getQuotationDraftDetailFragmentClass();
        } else {
            return;
        }
        // Open detail fragment.
        openFragment(detailFragmentClass, arguments);
    }

    @Override
    protected void refresh() {

        super.refresh();

        // set page index to 0, to make sure load data correctly.
        draftList.pageIndex = 0;

        // Reloads from the first page with the current originator and document type.
        getData();

    }

}
