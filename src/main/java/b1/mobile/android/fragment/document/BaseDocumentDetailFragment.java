/*
 * Shows one sales document (order or quotation) as a detail screen with four tabs: header,
 * contents, logistics and accounting. onCreate builds the document through the subclass and sets
 * its key from the fragment arguments. createView then wires the tab host and builds the "more
 * actions" dialog. getData loads the shipping-type and business-place reference lists when needed,
 * then the document itself, with this fragment as the listener for all of them. Each success
 * callback that concerns the document or the place list clears and refills the four item
 * collections, refreshes the options menu and updates which actions are visible. The cancelPending
 * flag ties a cancel request to whichever data callback arrives next.
 */
package b1.mobile.android.fragment.document;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentSection;
import b1.mobile.android.fragment.document.documentline.DocumentLineDetailFragment;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemWrapper;
import b1.mobile.mbo.analytics.DocumentDefaultLayout;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.ShippingTypeList;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BusinessPlaceList;
import b1.mobile.mbo.rensator.DocumentCanceller;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.order.SalesOrderCanceller;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationCanceller;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.ActionDialogBuilder;
import app.mobile.util.AppLogger;
import app.mobile.util.CountryRegions;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.TabHostManager;
import app.mobile.util.ThemedItemFactory;
import app.rensator.DocumentHelper;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.RawIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import b1.mobile.dao.DataAccessListener;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the document instance, the edit and duplicate actions, and whether the
 * business place row is shown when branches are disabled; the other protected methods are optional
 * hooks with empty or false defaults.
 */
public abstract class BaseDocumentDetailFragment extends BaseDetailFragment {

    /**
     * Null until onCreate calls createDocument; after that the same instance is reloaded and
     * changed in place, including its status after a successful cancel.
     */
    protected BaseDocument document = null;
    /**
     * Maps the tab tags "H", "C", "L" and "A" to their item collections; onListItemClick relies on
     * these tags.
     */
    protected TabHostManager tabController = new TabHostManager();
    private GroupListItemCollection headerItems = new GroupListItemCollection();
    /**
     * Starts on the header collection and is handed to the tab controller, and it is also returned
     * as the fragment's list adapter.
     */
    GenericListAdapter listAdapter = new GenericListAdapter(this.headerItems);
    private GroupListItemCollection contentItems = new GroupListItemCollection();
    private GroupListItemCollection logisticsItems = new GroupListItemCollection();
    private GroupListItemCollection accountingItems = new GroupListItemCollection();
    private View rootView;
    /**
     * Set by cancelDocument and cleared by whichever of onDataAccessSuccess or onDataAccessFailed
     * runs next, so that callback is handled as the cancel result.
     */
    protected boolean cancelPending;
    protected View cancelLayout;
    protected View duplicateLayout;

    /**
     * Listens for the document-change broadcast registered in onCreate and marks the data as not
     * loaded, so the next refresh fetches it again.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    /**
     * Registers the tabs in a fixed order; the indexes 0 to 3 passed to createDetail in buildData
     * follow this same order.
     */
    public BaseDocumentDetailFragment() {
        super();
        this.tabController.registerTab("H", ResourceUtil.getStringById(StringIds.DOCUMENT_HEADER),
                this.headerItems);
        this.tabController.registerTab("C", ResourceUtil.getStringById(StringIds.DOCUMENT_CONTENTS),
                this.contentItems);
        this.tabController.registerTab("L", ResourceUtil.getStringById(StringIds.DOCUMENT_LOGISTICS),
                this.logisticsItems);
        this.tabController.registerTab("A", ResourceUtil.getStringById(StringIds.DOCUMENT_ACCOUNTING),
                this.accountingItems);
        // Only the header collection keeps its default full-screen setting; the other three are
        // set to non-full-screen.
        this.headerItems.setNeedFirstDivider(false);
        this.headerItems.setNeedLastDivider(true);
        this.contentItems.setNeedFirstDivider(false);
        this.contentItems.setNeedLastDivider(true);
        this.contentItems.setFullScreen(false);
        this.logisticsItems.setNeedFirstDivider(false);
        this.logisticsItems.setNeedLastDivider(true);
        this.logisticsItems.setFullScreen(false);
        this.accountingItems.setNeedFirstDivider(false);
        this.accountingItems.setNeedLastDivider(true);
        this.accountingItems.setFullScreen(false);
    }

    /**
     * Both are created in initActionView during createView; the "more" menu item shows the dialog,
     * and each action button dismisses it.
     */
    Dialog actionDialog;
    View actionView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied against the
        // container.
        this.rootView = inflater.inflate(getDetailLayoutResId(), null);

        // The tab container is optional in the layout; initTabContainer is a hook that subclasses
        // can use to customise it.
        View tabContainer = rootView.findViewById(ViewIds.tabcontainers);
        if (tabContainer != null)
            initTabContainer(tabContainer);

        int titleBackgroundColor = AppContext.getInstance().getColorScheme().getTitleBackgroundColor();
        // A value of zero means the color scheme sets no color, so the layout's own background is
        // kept.
        if (titleBackgroundColor != 0) {
            this.rootView.findViewById(ViewIds.title).setBackgroundColor(
                    ResourceUtil.getColor2(titleBackgroundColor));
        }
        int mainBackgroundColor = AppContext.getInstance().getColorScheme().getMainBackgroundColor();
        if (mainBackgroundColor != 0) {
            tabContainer.setBackgroundColor(ResourceUtil.getColor2(mainBackgroundColor));
        }

        // The controller needs its context, list view and adapter before init binds it to the
        // TabHost.
        this.tabController.setContext(this.getActivity());
        this.tabController.setListView((ListView)this.rootView.findViewById(android.R.id.list));
        this.tabController.setAdapter(this.listAdapter);
        this.tabController.init((TabHost)this.rootView.findViewById(android.R.id.tabhost));
        this.tabController.setOnTabChangeListener(null);
        useEmptyView = false;
        // Runs after onCreate, so the document already exists here and the instanceof checks in
        // initActionView see its real type.
        initActionView();
        return this.rootView;
    }

    /**
     * An overriding layout must provide the tab host, the android list, the title view and the tab
     * container views that createView looks up.
     */
    protected int getDetailLayoutResId(){
        return LayoutRes.inspect_sales_document_detail;
    }

    protected void initTabContainer(View tabContainer) {
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return this.headerItems;
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return document;
    }

    /**
     * The reference lists are loaded only once; their success callbacks also reach
     * onDataAccessSuccess, where the business-place list fills in the branch name.
     */
    @Override
    protected void getData() {
        if (!ShippingTypeList.getInstance().isDataLoaded()) {
            ShippingTypeList.getInstance().loadData(this);
        }
        if (!BusinessPlaceList.getInstance().isDataLoaded()) {
            BusinessPlaceList.getInstance().loadData(this);
        }
        this.document.get(this.getDataAccessListener());
    }

    protected boolean isDocumentOpen() {
        return this.document.isOpen();
    }

    protected abstract void editDocument();

    protected abstract void duplicateDocument();

    protected View copyToLayout;
    protected View pdfLayout;

    /**
     * A document can be cancelled only while it is open and has no approval state. A pending,
     * approved or rejected approval each blocks cancelling.
     */
    protected boolean isCancelable() {
        return isDocumentOpen() && !DocumentHelper.isApprovalPending(document) &&
                !DocumentHelper.isApproved(document) && !DocumentHelper.isApprovalRejected(document);
    }

    /**
     * Each button is wired only if the layout has it. Copy-to gets a listener only for quotations,
     * and PDF only when supportsPdf is true. updateActionVisibility later hides the rows that do
     * not apply.
     */
    private View initActionView() {
        actionView = LayoutInflater.from(getActivity()).inflate(LayoutRes.fragment_document_more_action, null);
        actionDialog = new ActionDialogBuilder().create(getActivity(), actionView);
        if (actionView != null) {
            cancelLayout = actionView.findViewById(ViewIds.cancel_doc_layout);
            final Button cancelButton = (Button) actionView.findViewById(ViewIds.cancelDoc);
            if (cancelButton != null) {
                // The label defaults to the order wording; a quotation gets the quotation wording
                // instead.
                String cancel = ResourceUtil.getStringById(StringIds.CANCEL_ORDER);
                if (document instanceof SalesQuotation) {
                    cancel = ResourceUtil.getStringById(StringIds.CANCEL_QUOTATION);
                }
                cancelButton.setText(cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action dialog is closed before the confirmation opens, so only one
                        // dialog is on screen; cancelDocument runs only if the user confirms.
                        actionDialog.dismiss();
                        final String title = ResourceUtil.getStringById(StringIds.COMMON_WARNING);
                        final String message = ResourceUtil.getStringById(StringIds.CANCEL_DOC_MSG);
                        final DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelDocument();
                            }
                        };
                        final AlertDialogFragment dialog = AlertDialogFragment.newDialogWithOptions(title, message, okClick, true);
                        openFragment(dialog);
                    }
                });
            }
            duplicateLayout = actionView.findViewById(ViewIds.duplicate_layout);
            final Button duplicateButton = (Button) actionView.findViewById(ViewIds.duplicate);
            if (duplicateButton != null) {
                duplicateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        duplicateDocument();
                        actionDialog.dismiss();
                    }
                });
            }
            copyToLayout = actionView.findViewById(ViewIds.copyTo_layout);
            final Button copyToButton = (Button) actionView.findViewById(ViewIds.copyTo);
            // Other document types leave this button without a listener, and
            // updateActionVisibility hides its row for them.
            if (document instanceof SalesQuotation && copyToButton != null) {
                copyToButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyDocument();
                        actionDialog.dismiss();
                    }
                });
            }
            pdfLayout = actionView.findViewById(ViewIds.pdf_layout);
            final Button pdfButton = (Button) actionView.findViewById(ViewIds.pdf);
            if (supportsPdf() && pdfButton != null) {
                pdfButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printPdf(pdfButton);
                        actionDialog.dismiss();
                    }
                });
            }
            final Button cancel = (Button) actionView.findViewById(ViewIds.dialog_cancel);
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionDialog.dismiss();
                    }
                });
            }
        }
        return actionView;
    }

    /**
     * Default does nothing; the copy-to button calls this only for quotations.
     */
    protected void copyDocument() {
    }

    /**
     * With false, no PDF listener is attached and the PDF row is always hidden.
     */
    protected boolean supportsPdf() {
        return false;
    }

    /**
     * Called after each rebuild, once the layouts found in initActionView exist. For example, with
     * supportsPdf true and a non-SQL login the PDF row is visible, but with an SQL login it is
     * hidden.
     */
    protected void updateActionVisibility() {
        cancelLayout.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        duplicateLayout.setVisibility(isDocumentOpen() ? View.VISIBLE : View.GONE);
        copyToLayout.setVisibility((document instanceof SalesQuotation) ? View.VISIBLE : View.GONE);
        pdfLayout.setVisibility(!supportsPdf() || LoginInformation.getInstance().isSQL() ? View.GONE : View.VISIBLE);
    }

    /**
     * The arguments must be present and carry the document key; Bundle.getLong returns 0 when the
     * key is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        document = createDocument();
        this.document.setDocEntry(bundle.getLong("DOCUMENT_KEY"));
        // This registration is paired with the unregister in onDestroy.
        BroadcastHelper.getInstance(AppContext.getApplication()).registerReceiver(changeReceiver,
                new IntentFilter("docuemnt-changes"));
    }

    protected abstract BaseDocument createDocument();

    /**
     * Menu items are added only when the document has loaded and is open. The edit item is left
     * out while approval is pending, but the "more" item is still added.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (document != null && document.isLoaded() && isDocumentOpen()) {
            if (!DocumentHelper.isApprovalPending(document)) {
                MenuItem menuItem = menu.add(0, 0, 0, StringIds.COMMON_EDIT);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                menuItem.setIcon(DrawableIds.icon_edit);
                // A sales order can be edited only when its doc type is "dDocument_Items". For
                // other types the item is disabled and the icon is tinted with the disabled color.
                if (document instanceof SalesOrder) {
                    menuItem.setEnabled(document.getDocType().equals("dDocument_Items"));
                    if (!document.getDocType().equals("dDocument_Items")) {
                        Drawable drawable = getResources()
                                .getDrawable(DrawableIds.icon_edit);
                        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(wrappedDrawable, getResources()
                                .getColor(ColorIds.icon_edit_disable));
                        menuItem.setIcon(drawable);
                    }
                }
                menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Editing needs a network connection; without one, a long toast is shown
                        // and nothing else happens.
                        if (NetworkUtils.isNetworkAvailable()) {
                            editDocument();
                        } else {
                            Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                });
            }
            // The "more" item opens the action dialog built in initActionView.
            MenuItem menufetch = menu.add(1, 1, 1, StringIds.more);
            menufetch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            menufetch.setIcon(DrawableIds.icon_more_2);
            menufetch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    actionDialog.show();
                    return false;
                }
            });
        }
    }

    /**
     * The flag is set before the request starts, so the callback can tell this result apart. A
     * SalesOrder uses the order canceller and any other type uses the quotation canceller; a doc
     * entry of 1234 is sent as "1234".
     */
    protected void cancelDocument() {
        this.cancelPending = true;
        DocumentCanceller cancel;
        if (document instanceof SalesOrder)
            cancel = new SalesOrderCanceller();
        else
            cancel = new SalesQuotationCanceller();
        cancel.docEntry = this.document.getDocEntry().toString();
        cancel.cancelDocument(this.getDataAccessListener());
    }

    /**
     * When a cancel was pending, the flag is cleared and a warning with only a positive button
     * reports that the cancel failed.
     */
    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable error) {
        super.onDataAccessFailed(businessObject, error);
        this.showIndicator(false);
        if (this.cancelPending) {
            this.cancelPending = false;
            AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
            config.title = ResourceUtil.getStringById(StringIds.COMMON_WARNING);
            config.message = ResourceUtil.getStringById(StringIds.DOCUMENT_CANCEL_MESSAGE_F);
            config.showNegative = false;
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(config);
            ((BaseActivity) getActivity()).showDialogFragment(dialog);
        }
    }

    /**
     * When a cancel was pending, a change broadcast is sent and the document is marked closed and
     * cancelled locally, without a reload. A message is shown and the menu is refreshed.
     */
    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        super.onDataAccessSuccess(businessObject);
        this.showIndicator(false);
        if (this.cancelPending) {
            this.cancelPending = false;
            Intent intent = new Intent("salesorder-changes");
            BroadcastHelper.getInstance(AppContext.getApplication()).sendBroadcast(intent);
            this.document.setDocumentStatus("bost_Close");
            this.document.setCancelled("tYES");
            AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
            config.title = ResourceUtil.getStringById(StringIds.MESSAGE);
            config.message = ResourceUtil.getStringById(StringIds.CANCEL_DOC_CANCELED);
            config.showNegative = false;

            AlertDialogFragment dialog = AlertDialogFragment.newInstance(config);
            ((BaseActivity) getActivity()).showDialogFragment(dialog);
            this.invalidateOptionsMenu();
        }
        // Only the document or the business-place list leads to a rebuild; any other object
        // returns early, after the cancel handling above.
        if (businessObject.equals(this.document)) {
            // Clearing the lines before getDocumentLineList makes the lines come from the freshly
            // loaded data, and populateVariables then refreshes the display values.
            this.document.lines = null;
            this.document.getDocumentLineList();
            this.document.populateVariables();
        } else if (businessObject instanceof BusinessPlaceList && document.getBranchId() != null) {
            // The branch name is resolved only once both the list and a branch id are available,
            // which covers either load finishing first.
            this.document.bpNameDisplay = BusinessPlaceList.getInstance()
                    .getBONameByCode(document.getBranchId());
        }else {
            return;
        }
        this.buildData();
        this.invalidateOptionsMenu();
        updateActionVisibility();
    }

    /**
     * All four collections are emptied before refilling, so repeated loads do not duplicate rows.
     * The subclass header section comes before the header details.
     */
    private void buildData() {
        this.headerItems.clear();
        this.contentItems.clear();
        this.logisticsItems.clear();
        this.accountingItems.clear();
        this.addHeaderSection(this.headerItems);
        this.createDetail(this.headerItems, 0, document);
        this.createDetail(this.contentItems, 1, document);
        this.createDetail(this.logisticsItems, 2, document);
        this.createDetail(this.accountingItems, 3, document);
        this.setListAdapter(this.listAdapter);
    }

    protected void addHeaderSection(GroupListItemCollection headerItems) {

    }

    /**
     * Consulted only when branches are not enabled in VersionController, to decide whether the
     * business place row appears.
     */
    protected abstract boolean businessPlaceDisplayed();

    /**
     * Chooses the row by the cell's title key. Customer, BP name and activities rows are handed to
     * hooks, and price mode adds its own row or nothing. Unknown keys go to the base class. Every
     * other branch falls through to add exactly one item at the end.
     */
    @Override
    protected void createDetailCell(FragmentCell def, BusinessObject businessObject,
                                    GroupListItemCollection.ItemList itemList) {
        String label = ResourceUtil.getStringByName(def.getTitle());
        final GenericListItem item;
        final BusinessPartner bp = document.getBusinessPartner();
        if (def.getTitle().equals("BASIC_DOCUMENT_INFO")) {
            item = AppContext.getCommonListWidgets().createDocumentInfoItem(document);
        } else if (def.getTitle().equals("BASIC_DOCUMENTLINE_INFO")) {
            item = ThemedItemFactory.createDetailLineDecorator(this.document);
        } else if (def.getTitle().equals("CUSTOMER")) {
            String content = this.document.getCardCode();
            addBPDetail(itemList, label, content);
            return;
        } else if (def.getTitle().equals("BP_NAME")) {
            String content = this.document.getCardName();
            addBPDetail(itemList, label, content);
            return;
        } else if (def.getTitle().equals("PRICE_MODE")) {
            // show price mode when separate price mode is set
            if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                item = AppContext.getCommonListWidgets().createPriceModeItem(label, document.priceModeDisplay);
                itemList.add(item);
            }
            return;
        } else if (def.getTitle().equals("CONTACT_PERSON")) {
            // The contact is looked up only when the business partner and its contacts are loaded
            // and the document has both a contact name and code. Otherwise a plain title/value row
            // shows just the name.
            Contact c = null;
            if (bp != null && bp.contacts != null && !StringUtils.isNullOrEmpty(this.document.getContactPersonName()) && this.document.getContactPersonCode() != null) {
                c = bp.getContact(this.document.getContactPersonCode());
            }
            if (c != null) {
                addContactDetail(itemList, c, label, this.document.getContactPersonName());
                return;
            } else {
                item = ListItemFactory2.createTitleValueItem(label, this.document.getContactPersonName());
            }
        } else if (def.getTitle().equals("ACTIVITIES_13")) {
            addActivitiesDetail(itemList, label);
            return;
        } else if (def.getTitle().equals("BUSINESS_PLACE")) {
            // With branches enabled, India shows nothing. Korea adds a business place row only for
            // sales orders and then returns, because the later check excludes Korea. Other
            // countries show a Branch row only when EnableBranches is "tYES".
            if (VersionController.isBranchEnabled()){
                if (CountryRegions.isIndia()){
                    return;
                }
                if (CountryRegions.isKorea() && businessObject instanceof SalesOrder){
                    itemList.add(ListItemFactory2.createTitleValueItem(ResourceUtil.getStringById(StringIds.BUSINESS_PLACE) , this.document.bplNameDisplay));
                }
                if (!(CompanyService.getInstance().EnableBranches == null ||
                        !CompanyService.getInstance().EnableBranches.equals("tYES")) && !CountryRegions.isKorea()){
                    label = ResourceUtil.getStringById(StringIds.BRANCH);
                }else {
                    return;
                }
            }else {
                // With branches disabled, the subclass decides whether to show the row; Brazil
                // labels it Branch and other countries Business place.
                if (!this.businessPlaceDisplayed())
                    return;
                label = ResourceUtil.getStringById(CountryRegions.isBrazil() ? StringIds.BRANCH : StringIds.BUSINESS_PLACE);
            }
            item = ListItemFactory2.createTitleValueItem(label, this.document.bplNameDisplay);
        } else if (def.getTitle().equals("DISCOUNT_PERCENT")) {
            item = ListItemFactory2.createTitleValueItem(ResourceUtil.getStringById(StringIds.DISCOUNT_PERCENT),
                    document.getDiscountPercentDisPlay());

        } else {
            super.createDetailCell(def, businessObject, itemList);
            return;
        }
        itemList.add(item);
    }

    /**
     * Hook for the customer code and name rows; the default adds nothing.
     */
    protected void addBPDetail(GroupListItemCollection.ItemList itemList, String titleName, String detail) {

    }

    /**
     * Hook for a contact found on the business partner; the default adds nothing, so such a
     * contact then gets no row.
     */
    protected void addContactDetail(GroupListItemCollection.ItemList itemList, Contact contact, String titleName, String detail) {

    }

    /**
     * Hook for the activities row; the default adds nothing.
     */
    protected void addActivitiesDetail(GroupListItemCollection.ItemList itemList, String titleName) {

    }

    /**
     * Besides the base-class handling, a section bound to "documentLines" reads that field by
     * reflection and adds one row per line.
     */
    @Override
    protected void createListSection(FragmentSection section, BusinessObject businessObject,
                                     GroupListItemCollection.ItemList itemList) {
        super.createListSection(section, businessObject, itemList);

        Field field = null;
        Class objectClass = businessObject.getClass();
        String bindName = section.getListBindValue();
        if (bindName.equals("documentLines")) {
            field = ReflectionUtil.findField(objectClass, bindName);

            Object object = null;
            // If the field cannot be read, the error is logged and object stays null, so the
            // section gets no line rows.
            try {
                object = field.get(businessObject);
            } catch (IllegalAccessException e) {
                AppLogger.error(e, "parse object error");
            }
            List<?> list = null;
            if (object instanceof List<?> || object instanceof ArrayList<?>) {
                list = (ArrayList<DocumentLine>) object;
                for (DocumentLine oj : (ArrayList<DocumentLine>) list) {
                    addDocumentLine(itemList, oj);
                }
            }
        }
    }

    /**
     * populateVariables runs before the line is serialized, so the bundle passed to
     * DocumentLineDetailFragment under "DOCUMENTLINE" carries the computed display values.
     */
    protected void addDocumentLine(GroupListItemCollection.ItemList itemList, DocumentLine line) {
        Bundle bundle = new Bundle();
        line.populateVariables();
        bundle.putSerializable("DOCUMENTLINE", line);
        IGenericListItem listItem = ThemedItemFactory.createDocumentLineListDecorator(line,
                DocumentLineDetailFragment.class, bundle);
        itemList.add(listItem);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return this.listAdapter;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // On the header tab, tapping the line-summary row switches to the contents tab instead of
        // navigating.
        if (this.tabController.getCurrentTabTag().equals("H")) {
            IGenericListItem listItem = this.headerItems.getItem(position);
            if (listItem instanceof GroupListItemWrapper) {
                if (((GroupListItemWrapper)listItem).getWrappedListItem() instanceof DocumentDetailLineDecorator) {
                    this.tabController.selectTab("C");
                    return;
                }
            }
        }
        // Other rows navigate to the item at that position in the collection of the currently
        // selected tab.
        this.navigateTo(this.tabController.getCurrentCollection().getItem(position));
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the base teardown runs.
        BroadcastHelper.getInstance(AppContext.getApplication()).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected int getFragmentResId() {
        return RawIds.salesorderdetail;
    }

    /**
     * The action bar and menu are refreshed each time the fragment starts, for example when
     * returning from an edit screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        setActionBar();
        invalidateOptionsMenu();
    }

    /**
     * Turns the custom action bar's left button into a bare back arrow: transparent, no text, and
     * the arrow drawable as background.
     */
    public void setActionBar() {
        View v = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView();
        if (v != null) {
            TextView leftButton = (TextView) v.findViewById(ViewIds.actionbar_button);
            if (leftButton != null) {
                leftButton.setBackgroundColor(Color.argb(0, 0, 0, 0));

                leftButton.setText("");
                leftButton.setBackgroundResource(DrawableIds.mu_back_arrow);
            }
        }
    }

    /**
     * Loads a separate copy of the same document for the caller's listener and leaves this
     * fragment's document untouched. The copy is not saved to SQLite and is read from SQLite only
     * when OIDC is disabled.
     */
    public BaseDocument fetchDocument(DataAccessListener listener) {
        this.showIndicator(true);
        BaseDocument docuemnt = this.createDocument();
        docuemnt.setDocEntry(this.document.getDocEntry());
        docuemnt.setIsSaveToSQLite(false);
        docuemnt.setIsGetFromSQLite(!VersionController.isOidcEnabled());
        docuemnt.get(listener);
        return docuemnt;
    }
    /**
     * Needs a network connection and a known current user; without a user key it returns silently
     * with no message.
     */
    protected void printPdf(Button button) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(getContext(), StringIds.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT).show();
            return;
        }

        if(UserList.getInstance().getCurrentUserKey() == null) {
            return;
        }

        loadDefaultLayout();
    }

    /**
     * The layout result goes to this fragment's listener; this class's onDataAccessSuccess takes
     * its early return for it, so subclasses that support PDF must handle it.
     */
    protected void loadDefaultLayout(){
        DocumentDefaultLayout documentDefaultLayout = new DocumentDefaultLayout(document, this);
        documentDefaultLayout.get(getDataAccessListener());
    }
}
