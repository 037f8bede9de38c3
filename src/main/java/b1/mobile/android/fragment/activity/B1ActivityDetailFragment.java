/*
 * Shows one Activity record as a grouped detail list, with edit, create, close and follow-up
 * actions on it. onCreate builds an Activity that holds only the code from the arguments and
 * registers for "activity-changes" broadcasts. getData loads the record; a successful load drops
 * the cached create dialog, rebuilds the list through createDetailCell and refreshes the menu.
 * Every user action that changes the activity first passes through confirmIfRecipient. Writes made
 * through createDataChangeListener report back to this fragment, which rebuilds the list and
 * broadcasts the change; a received broadcast calls reloadActivity.
 */
package b1.mobile.android.fragment.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.FragmentDetailCache2;
import b1.mobile.android.fragment.KVO;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.android.fragment.document.DocumentSelectionListPagerFragment;
import b1.mobile.android.fragment.document.order.SalesOrderAddFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationAddFragment;
import b1.mobile.android.fragment.opportunity.OpportunityAddFragment;
import b1.mobile.android.fragment.opportunity.OpportunityDetailFragment;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.businesslogic.activity.ActivityBiz;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.ActionDialogBuilder;
import app.mobile.util.AppLogger;
import app.mobile.util.DisplayUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.businesspartner.BusinessPartnerInitializer;
import b1.mobile.dao.DataAccessListener;
import app.mobile.util.BroadcastHelper;
import opportunity.OpportunityEditor;
import b1.mobile.android.DynamicTitle;
import app.mobile.util.ValueFormatter;
import b1.mobile.mbo.base.BusinessObject;

import java.util.List;

@DynamicTitle(static_res = R.string.ACTIVITY)
public class B1ActivityDetailFragment extends BaseDetailFragment {
    /**
     * Null only until onCreate, which replaces it with an Activity carrying just activityCode; the
     * same object is later filled by get(), rendered, mutated by the link and close actions, and
     * saved.
     */
    Activity activity = null;
    /**
     * The adapter below wraps this same collection, so rebuildData can clear and refill it in
     * place and the adapter shows the new rows.
     */
    GroupListItemCollection listItems = new GroupListItemCollection();
    GenericListAdapter listAdapter = new GenericListAdapter(listItems);

    /**
     * Built lazily by showCreateActionDialog and set back to null after each successful load, so
     * the next show rebuilds it from the freshly loaded partner.
     */
    View createActionView;
    Dialog createActionDialog;
    /**
     * Unlike the create dialog, these are rebuilt on every tap of "More" by initActionView, so
     * their visibility always follows the current inactive state.
     */
    View moreActionView;
    Dialog moreActionDialog;
    /**
     * Created in the constructor but reads the activity field at click time, so it uses whichever
     * record is loaded when the header is tapped.
     */
    private View.OnClickListener bpClickListener;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays active for the fragment's
     * whole lifetime, including while its view is torn down.
     */
    private BroadcastReceiver activityChangeReceiver;

    /**
     * The header row supplies its own top edge, so only the last group gets a trailing divider.
     */
    public B1ActivityDetailFragment() {
        super();
        listItems.setNeedFirstDivider(false);
        listItems.setNeedLastDivider(true);

        bpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An activity with no business partner card code has no partner screen to open, so
                // the tap does nothing.
                if (StringUtils.isEmpty(activity.cardCode)) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("bp", activity.cardCode);
                Fragment bpDetail = new BPDetailFragment();
                bpDetail.setArguments(bundle);
                openFragment(bpDetail);
            }
        };

        // Any "activity-changes" broadcast, including one triggered by this fragment's own saves,
        // leads to a fresh load of the activity.
        activityChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadActivity();
            }
        };
    }

    private void showCreateActionDialog() {
        // The dialog is built once per load and reused, so the partner captured below is the one
        // present when the activity was last loaded.
        if (createActionDialog == null) {
            createActionView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_create_action, null);
            createActionDialog = new ActionDialogBuilder().create(getActivity(), createActionView);
            // Inflation can yield null; the dialog is still shown below, only without button
            // handlers.
            if(createActionView != null){
                View addOpportunity = createActionView.findViewById(R.id.opportunity);
                View addQuotation = createActionView.findViewById(R.id.quotation);
                View addOrder = createActionView.findViewById(R.id.order);
                View cancel = createActionView.findViewById(R.id.cancel);

                // Captured once per build; a null partner is allowed, in which case the documents
                // open without a preset card code and the opportunity is created from null.
                final BusinessPartner bp = activity.bp;
                if (bp != null) {
                    BusinessPartnerInitializer.initialize(bp);
                }

                addOpportunity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each handler dismisses first, so the dialog is closed before the new
                        // fragment is pushed.
                        createActionDialog.dismiss();
                        Opportunity opportunity = OpportunityEditor.createOpportunityForPartner(bp);
                        // The listener passed along links the created opportunity back to this
                        // activity once it is saved.
                        openFragment(OpportunityAddFragment.newInstance(opportunity,
                                createDataChangeListener()));
                    }
                });

                addQuotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createActionDialog.dismiss();
                        BaseDocumentEditFragment fragment = SalesQuotationAddFragment.newInstance(
                                createDataChangeListener());
                        // Only the quotation path marks its source type; the order path below
                        // leaves the default.
                        fragment.documentAddSourceType = "DOCUMENT_ADD_SOURCE_CREATE";
                        if (bp != null) {
                            fragment.setBpCardCode(bp.cardCode);
                        }
                        openFragment(fragment);
                    }
                });

                addOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createActionDialog.dismiss();
                        BaseDocumentEditFragment fragment = SalesOrderAddFragment
                                .newInstance(createDataChangeListener());
                        if (bp != null) {
                            fragment.setBpCardCode(bp.cardCode);
                        }
                        openFragment(fragment);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        createActionDialog.dismiss();
                    }
                });
            }
        }

        createActionDialog.show();
    }

    private void addOptionsMenuItems(Menu menu) {
        // Edit is offered only for an active record; inactive ones get just the "More" entry.
        if(!B1ActivityBiz.isInactive(activity)){
            // Edit
            MenuItem item = menu.add(0, 0, 0, ResourceUtil.getStringById(R.string.COMMON_EDIT));
            // Both items use id 0 and handle clicks through their own listeners, not through
            // onOptionsItemSelected.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setIcon(R.drawable.icon_edit);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Editing needs the network, so when offline a toast is shown instead of the
                    // confirmation dialog.
                    if (NetworkUtils.isNetworkConnected()) {
                        confirmIfRecipient(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                openEditFragment();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
                    }

                    return true;
                }
            });
        }

        // More
        MenuItem item = menu.add(0, 0, 0, ResourceUtil.getStringById(R.string.more));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.icon_more_2);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Rebuilds the dialog each time, so moreActionDialog is never null when shown
                // here.
                initActionView();
                moreActionDialog.show();
                return true;
            }
        });

        DisplayUtils.styleMenu(menu);
    }

    private IDataChangeListener createDataChangeListener() {
        return new IDataChangeListener() {
            @Override
            public void onDataChanged(Object oldValue, Object newValue) {
                if (NetworkUtils.isNetworkConnected()) {
                    if (activity != null && oldValue instanceof SalesOrder) {
                        // 17 is the same type code the related-document pager uses for sales
                        // orders.
                        activity.docType = Long.parseLong("17");
                        activity.docEntry = ((SalesOrder)oldValue).docEntry.toString();
                        activity.docNum = ((SalesOrder)oldValue).docNum;
                    } else if (activity != null && oldValue instanceof SalesQuotation) {
                        // 23 is the same type code the related-document pager uses for quotations.
                        activity.docType = Long.parseLong("23");
                        activity.docEntry = ((SalesQuotation)oldValue).getDocEntry().toString();
                        activity.docNum = ((SalesQuotation)oldValue).getDocNum();
                    } else if (activity != null && oldValue instanceof Opportunity) {
                        activity.salesOpportunityId = ((Opportunity)oldValue).sequentialNo;
                        activity.salesOpportunityLine = 0L;
                    } else {
                        return;
                    }

                    B1ActivityBiz.saveActivityData(activity, B1ActivityDetailFragment.this);
                } else {
                    Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private void openCreateMenuAction() {
        showCreateActionDialog();
    }

    private void openEditFragment() {
        // Hands the loaded activity itself to the editor in edit mode, so edits act on this
        // fragment's object.
        B1ActivityEditFragment fragment = new B1ActivityEditFragment();
        fragment.setB1Activity(activity);
        fragment.setMode(B1ActivityEditFragment.Mode.edit);
        openFragment(fragment);
    }

    private void openFollowUpFragment() {
        // A follow-up needs the network, so when offline a short toast is shown and no editor
        // opens.
        if (!NetworkUtils.isNetworkConnected()) {
            Toast.makeText(getContext(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        B1ActivityEditFragment fragment = new B1ActivityEditFragment();
        // The editor receives a continuation built from this activity and runs in create mode, so
        // a new record is made rather than this one changed.
        fragment.setB1Activity(B1ActivityBiz.createContinuation(activity));
        fragment.setMode(B1ActivityEditFragment.Mode.create);
        openFragment(fragment);
    }

    /**
     * Called for each "activity-changes" broadcast; clears the assignment data on the activity
     * before the loaded state is reset.
     */
    private void reloadActivity() {
        // Reload even if it is loaded before
        ActivityBiz.clearAssignment(this.activity);
        resetLoaded();
    }

    private void buildData() {
        // Fills listItems from the cell layout, starting at group 0; each cell is turned into rows
        // by createDetailCell.
        createDetail(listItems, 0, activity);
    }

    private View initActionView() {
        // Inactive activities hide create and close and keep only follow-up and cancel.
        final boolean isPreview = B1ActivityBiz.isInactive(activity);
        moreActionView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_more_action, null);
        moreActionDialog = new ActionDialogBuilder().create(getActivity(), moreActionView);
        if(moreActionView != null){
            View create = moreActionView.findViewById(R.id.create);
            View close = moreActionView.findViewById(R.id.close);
            View followUp = moreActionView.findViewById(R.id.followUp);
            View cancel = moreActionView.findViewById(R.id.cancel);

            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action dismisses the menu before any recipient confirmation appears, so
                    // the two dialogs never stack.
                    moreActionDialog.dismiss();
                    confirmIfRecipient(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openCreateMenuAction();
                        }
                    });
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionDialog.dismiss();
                    confirmIfRecipient(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            confirmAndCloseActivity();
                        }
                    });
                }
            });

            followUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionDialog.dismiss();
                    confirmIfRecipient(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openFollowUpFragment();
                        }
                    });
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreActionDialog.dismiss();
                }
            });

            if (isPreview) {
                create.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        }
        return moreActionView;
    }

    private void rebuildData() {
        // Looked up through the host activity's view tree rather than this fragment's view; when
        // absent it is skipped.
        TextView priorityTextView = (TextView) getActivity().findViewById(R.id.activity_priority);
        if (priorityTextView != null) {
            priorityTextView.setText("");
        }
        // Clearing first keeps a reload from appending a second copy of every row.
        listItems.clear();
        buildData();
        setListAdapter(listAdapter);
    }

    /**
     * Asks for confirmation, then marks the activity closed and saves it. The wrapper forwards the
     * general start, finish, success and failure callbacks to the fragment's usual listener and
     * ignores the per-object pre and post callbacks. After a successful save it also leaves the
     * screen, so the closed record is not shown again.
     */
    private void confirmAndCloseActivity() {
        AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
        config.title = ResourceUtil.getStringById(R.string.ACTIVITY_CLOSE_TITLE);
        config.message = ResourceUtil.getStringById(R.string.ACTIVITY_CLOSE_MESSAGE);
        config.positiveTextRes = R.string.COMMON_CLOSE;
        config.showNegative = true;

        final DataAccessListener accessListener = getDataAccessListener();
        final DataAccessListener wrappedListener = new DataAccessListener() {

            @Override
            public void onPreDataAccess() {
                accessListener.onPreDataAccess();
            }

            @Override
            public void onPreDataAccess(BusinessObject businessObject) {
            }

            @Override
            public void onPostDataAccess() {
                accessListener.onPostDataAccess();
            }

            @Override
            public void onPostDataAccess(BusinessObject businessObject) {
            }

            @Override
            public void onDataAccessSuccess(BusinessObject businessObject) {
                accessListener.onDataAccessSuccess(businessObject);
                // Runs after the normal success handling, so the indicator and base behavior are
                // processed before the back navigation.
                getActivity().onBackPressed();
            }

            @Override
            public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {
                accessListener.onDataAccessFailed(businessObject, throwable);
            }
        };
        config.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Set only once the user confirms; a cancelled dialog leaves the activity
                // unchanged.
                activity.closed = "tYES";
                showIndicator(true);
                B1ActivityBiz.saveActivityData(activity,wrappedListener);
            }
        };
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(config);
        ((BaseActivity)(getActivity())).showDialogFragment(dialogFragment);
    }

    /**
     * Guards changes to an activity handled by a recipient: it first shows a yes/no warning and
     * runs the action only on yes. Any other handled-by type runs the action at once with a null
     * dialog and index 0, so callers must not use those arguments.
     */
    private void confirmIfRecipient(DialogInterface.OnClickListener listener) {

        if (ActivityBiz.getHandledByType(activity) == ActivityBiz.ActivityHandledByType.Recipient) {
            AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
            config.title = ResourceUtil.getStringById(R.string.MESSAGE);
            config.message = ResourceUtil.getStringById(R.string.ACTIVITY_CHANGES_MESSAGE);
            config.positiveTextRes = R.string.COMMON_YES;
            config.negativeTextRes = R.string.COMMON_NO;
            config.showNegative = true;
            config.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    listener.onClick(dialogInterface, i);
                }
            };

            final AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(config);
            ((BaseActivity)getActivity()).showDialogFragment(dialogFragment);
        } else {
            listener.onClick(null, 0);
        }
    }

    @Override
    protected void createDetailCell(FragmentCell _fragmentCell, BusinessObject bo, GroupListItemCollection.ItemList _itemList) {
        GroupListItem item;

        AppLogger.warn("%s:%s() cell=%s", "B1ActivityDetailFragment", "createDetailCell", (_fragmentCell == null ? "" : _fragmentCell.getTitle()));

        Activity activity = (Activity)bo;

        List<KVO> kvos = _fragmentCell.getKVOList();
        String name = _fragmentCell.getTitle();

        // Display text is built in two passes: first every "value" entry, then "value1", "value2"
        // and so on. Empty formatted parts are skipped and the others are joined by single spaces;
        // for example value="A", value1="", value2="B" gives "A B".
        int valueIndex = 1;
        String value = "";
        for (KVO kvo : kvos) {
            if (kvo.getKey().equals("value")) {
                String valueTmp = ValueFormatter.formatValue(bo, kvo.getValue());
                if (!StringUtils.isEmpty(valueTmp)) {
                    // Append a space between values
                    if (!StringUtils.isEmpty(value)) {
                        value += " ";
                    }

                    value += valueTmp;
                }
            }
        }
        for (KVO kvo : kvos) {
            // valueIndex advances only on a match during this single pass, so numbered keys are
            // picked up only when they appear in ascending order; a "value2" listed before
            // "value1" is skipped.
            if (kvo.getKey().equals("value"+valueIndex)) {
                String valueTmp = ValueFormatter.formatValue(bo, kvo.getValue());
                valueIndex++;
                if (!StringUtils.isEmpty(valueTmp)) {
                    // Append a space between values
                    if (!StringUtils.isEmpty(value)) {
                        value += " ";
                    }
                    value += valueTmp;
                }
            }
        }

        // Notes show their start as a plain time label, and their END_TIME row is dropped further
        // down.
        if (name.equals("START_TIME") && B1ActivityBiz.isNote(this.activity)) {
            name = "TIME";
        }

        if (name.equals("HEADER")) {
            ActivityDetailHeaderDecorator headerItem = new ActivityDetailHeaderDecorator(this.activity);
            headerItem.setBpDetailClick(this.bpClickListener);
            item = headerItem;
        } else if (name.equals("CONTACT")) {
            Contact foundContact = null;

            // A clickable contact row needs the partner, its contacts, a contact name and a
            // contact code; if any is missing, or no contact's internalCode equals the code as
            // text, a plain name row is shown.
            if (activity.bp != null && activity.bp.contacts != null && !StringUtils.isEmpty(activity.contactPersonName) &&
                activity.contactPersonCode != null) {
                for (Contact contact : activity.bp.contacts) {
                    if (StringUtils.isEqual(contact.internalCode, activity.contactPersonCode.toString())) {
                        foundContact = contact;
                        break;
                    }
                }
            }

            if (foundContact == null) {
                item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), activity.contactPersonName);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Contact_OBJECT", foundContact);

                item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                        ResourceUtil.getStringById(R.string.CONTACT),
                        activity.contactPersonName, ContactInfoFragment.class, bundle, AppContext.getInstance()
                                .getColorScheme().getAccentColor(), 0);
            }

        } else if (name.equals("ACTIVITY")) {
            item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), value);
        } else if (name.equals("PHONE")) {
            if (!StringUtils.isEmpty(value)) {
                item = ThemedItemFactory.createPhoneItem(ResourceUtil.getStringByName(_fragmentCell.getTitle()), value, getActivity());
            } else {
                item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), value);
            }
        } else if (name.equals("ADDRESS")) {
            // Address rows exist only for meetings; for other kinds the cell produces no row.
            if (!B1ActivityBiz.isMeeting(this.activity)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("ActivityObject", activity);
            item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                    ResourceUtil.getStringByName(name),
                    value,
                    DisplayAddressDetailFragment.class,
                    bundle,
                    AppContext.getInstance().getColorScheme().getAccentColor(),
                    0);
        } else if (name.equals("END_TIME") && B1ActivityBiz.isNote(this.activity)) {
            return;
        } else if (name.equals("CONTENT")) {
            item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), value);
        } else if (name.equals("SOURCE")) {
            // With no linked opportunity, the source is plain text; otherwise the row opens that
            // opportunity's detail.
            if (this.activity.salesOpportunityId == null) {
                item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), value);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("OPPORTUNITY ID", this.activity.salesOpportunityId);

                item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                        ResourceUtil.getStringByName(name),
                        value,
                        OpportunityDetailFragment.class,
                        bundle,
                        AppContext.getInstance().getColorScheme().getAccentColor(),
                        0);
            }
        } else if (name.equals("RELATED_DOCUMENT")) {
            RelatedDocumentGroupListItem documentItem = new RelatedDocumentGroupListItem(this, this.activity, new RelatedDocumentGroupListItem.RelatedDocumentListener() {
                @Override
                public void onDataChanged(Object oldValue, Object newValue) {
                    // The pager type is chosen by comparing oldValue's text with the localized
                    // list titles: the quotations title gives "23", the orders title gives "17",
                    // and anything else opens nothing.
                    DocumentSelectionListPagerFragment pagerFragment = new DocumentSelectionListPagerFragment(createDataChangeListener(), B1ActivityDetailFragment.this.activity.docNum + "");
                    String salesDocString = oldValue.toString();
                    if (ResourceUtil.getStringById(R.string.SALES_QUOTATIONS).equals(salesDocString)) {
                        pagerFragment.setDocumentType("23");
                    } else if (ResourceUtil.getStringById(R.string.SALES_ORDERS).equals(salesDocString)) {
                        pagerFragment.setDocumentType("17");
                    } else {
                        return;
                    }
                    openFragment(pagerFragment);
                }

                @Override
                public void onLinkToClick(final RelatedDocumentGroupListItem documentGroupListItem) {
                    // Linking a document counts as a change, so recipients are asked first.
                    confirmIfRecipient(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            documentGroupListItem.handleLinkToClicked();
                        }
                    });
                }
            });
            _itemList.add(documentItem);
            return;
        } else if (name.equals("CHECK_IN")) {
            CheckInGroupListItem checkInItem = new CheckInGroupListItem(this, this.activity);
            _itemList.add(checkInItem);
            return;
        } else if (_fragmentCell.getTitle().equals("ATTACHMENT")) {
            Bundle bundle = new Bundle();
            bundle.putString("entry", activity.activityCode.toString());
            bundle.putString("module", "Activities");
            // An activity without an attachment passes an empty entry, and the list is given the
            // same broadcast action this fragment listens for.
            bundle.putString("att_entry", activity.attachment != null ? activity.attachment.AbsoluteEntry.toString() : "");
            bundle.putString("broadcast", "activity-changes");

            item = ListItemFactory2.createTextItemForActivity(
                    ResourceUtil.getStringById(R.string.ATTACHMENTS),
                    AttachmentListFragment.class, bundle);
        } else if (_fragmentCell.getTitle().equals("HANDLED_BY")) {
            // Writes the display text onto the activity as a side effect, so it is refreshed on
            // every rebuild.
            this.activity.handleByDisplay = ActivityBiz.getHandledByDisplay(this.activity);
            if (ActivityBiz.getHandledByType(this.activity) == ActivityBiz.ActivityHandledByType.Recipient) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ACTIVITY_RECIPIENT", this.activity.recipient);
                item = ListItemFactory2.createTitleValueItemForActivityWithColors(
                        ResourceUtil.getStringByName(name),
                        this.activity.handleByDisplay,
                        ActivityHandledByListFragment.class,
                        bundle,
                        AppContext.getInstance().getColorScheme().getAccentColor(),
                        0);
            } else {
                item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), this.activity.handleByDisplay);
            }
        } else if (_fragmentCell.getTitle().equals("SUBJECT")) {
            // When the subject feature is off, the cell is omitted entirely rather than shown
            // empty.
            if (VersionController.isActivitySubjectEnabled()) {
                super.createDetailCell(_fragmentCell, bo, _itemList);
            }

            return;
        } else {
            item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(name), value);
        }
        _itemList.add(item);
    }

    @Override
    public View createView(LayoutInflater _inflater, ViewGroup _parent, Bundle _savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied to the
        // root.
        View v = _inflater.inflate(R.layout.fragment_b1activity_detail, null);

        return v;
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return activity;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
        // The base listener routes the result to onDataAccessSuccess or onDataAccessFailed in this
        // class.
        activity.get(getDataAccessListener());
    }

    @Override
    protected FragmentDetail getFragmentDetail() {
        // The cell layout comes from the raw resource named below, read through the shared cache.
        return FragmentDetailCache2.getInstance().loadDetail(getFragmentResId());
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.activitydetail;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.activity = new Activity();
        // The arguments must carry "ActivityCode" as a decimal string; Long.parseLong throws
        // NumberFormatException for null or non-numeric text.
        this.activity.activityCode = Long.parseLong(bundle.getString("ActivityCode"));

        // Listen for activity changes
        BroadcastHelper.getManager(SalesApplication.getInstance()).registerReceiver(this.activityChangeReceiver,
            new IntentFilter("activity-changes"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // The menu items read the activity's state, so none are added before the first load;
        // invalidateOptionsMenu after loading builds them.
        if (this.activity != null && this.activity.isLoaded()) {
            addOptionsMenuItems(menu);
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable t) {
        // Hides the indicator shown for close and link saves before the base class handles the
        // error.
        showIndicator(false);
        super.onDataAccessFailed(businessObject, t);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        showIndicator(false);
        super.onDataAccessSuccess(businessObject);
        // A write result means a link or close save finished: the list is rebuilt from the changed
        // object and other screens are told. A load of this activity instead drops the cached
        // create dialog so it picks up the new partner, then rebuilds the list and the menu.
        if (businessObject instanceof DataWriteResult) {
            rebuildData();
            B1ActivityBiz.broadcastActivityChanges();
        } else if (businessObject == activity) {
            createActionDialog = null;
            rebuildData();
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver does not outlive the fragment.
        BroadcastHelper.getManager(SalesApplication.getInstance()).unregisterReceiver(activityChangeReceiver);

        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView _l, View _v, int _position, long _id) {
        super.onListItemClick(_l, _v, _position, _id);

        // Positions map straight into listItems because the adapter shows the same collection.
        GroupListItem item = (GroupListItem) listItems.getItem(_position);

        navigateTo(item);
    }

    @Override
    public void onViewCreated(View _view, Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);
    }
}
