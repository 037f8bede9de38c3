/*
 * Screen for editing the lines of a sales document before it is saved. setBundle packs a listener
 * and a document, and initData reads them back. initData keeps an edited clone in document and a
 * separate copy in originalDocument. The list is built from document through createDetail, and
 * rebuildData redraws it each time the document changes. Each change to the lines, the items or
 * the totals ends in a DocumentPreviewer request, whose successful result becomes the document's
 * preview and redraws the list. Done checks the quantities, passes the line list to the listener
 * and pops the fragment; back copies originalDocument over document and notifies the listener with
 * null.
 */
package b1.mobile.android.fragment.document;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentSection;
import b1.mobile.android.fragment.document.documentline.DocumentLineEditDecorator;
import b1.mobile.android.fragment.document.documentline.DocumentLineEditFragment;
import app.mobile.android.widget.FragmentCreator;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.commonlistwidget.commoneditor.TextEditDialog;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.DocumentPreviewer;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.AlertUtil;
import app.mobile.util.AppLogger;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import app.mobile.util.ToastUtils;
import app.rensator.DocumentHelper;
import app.resources2.LayoutRes;
import app.resources2.RawIds;
import app.resources2.StringIds;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply chooseItem and openItemSelectionFragment, and may override the business
 * partner and contact hooks; everything else works on the shared document field.
 */
public abstract class BaseDocumentItemCartFragment extends BaseDetailFragment implements IDataChangeListener {

    /**
     * Bundle key that setBundle writes the document under and initData reads it back from.
     */
    protected static final String DOCUMENT_KEY = "DOCUMENT_KEY";
    private boolean initCart;
    /**
     * When true, the next layout pass in which the visible-frame ratio rises above 0.8 clears the
     * flag and asks for a fresh preview through onDataChanged(null, ...).
     */
    public boolean needPreviewDocument = false;
    /**
     * Working copy that every cell and line edit binds to; it is replaced only by initData, and
     * onBackPressed overwrites its contents from originalDocument.
     */
    protected BaseDocument document = null;
    /**
     * Snapshot copied back into document by onBackPressed, so leaving without Done discards the
     * edits.
     */
    protected BaseDocument originalDocument = null;
    protected boolean isItemSelectionFragmentOpened = false;
    private MenuItem menuItem;
    /**
     * The adapter wraps this same collection, so rebuildData only has to clear and refill it.
     */
    private GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
    private ItemQuantityListAdapter listAdapter = new ItemQuantityListAdapter(listItemCollection);
    /**
     * Set only by initData from the bundle; notifyDataChange, onBackPressed and the Done button
     * all call it without a null check.
     */
    private IDataChangeListener listener = null;
    private int clickedPosition = -1;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Holds the last result of the visible-frame test in the layout listener: true when the
     * visible frame exceeds 80% of the decor view's height. It starts true.
     */
    private boolean keyboardHidden = true;
    /**
     * Kept along with keyboardLayoutRoot so that onDestroyView removes the listener from the same
     * observer it was added to.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private View keyboardLayoutRoot;

    /**
     * The receiver only calls resetLoaded; onDestroy unregisters it from BroadcastHelper.
     */
    public BaseDocumentItemCartFragment() {
        listItemCollection.setNeedLastDivider(true);
        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context,
                    Intent intent) {
                resetLoaded();
            }
        };
    }

    /**
     * createDetail is inherited; it binds the cells for document into listItemCollection, so
     * document must be set before this runs.
     */
    private void buildData() {
        createDetail(listItemCollection, 0, document);
    }

    /**
     * An empty price-mode display counts as a match, so the price warning in onDataChanged never
     * fires for it. getBusinessPartner is only called when there is text to compare with the
     * partner's price mode name.
     */
    private boolean isDocumentPriceModeEqualToBPPriceMode() {
        if (StringUtils.isEmpty(document.priceModeDisplay)) {
            return true;
        } else {
            return document.priceModeDisplay.equals(document.getBusinessPartner().getPriceModeName());
        }
    }

    /**
     * Turns off the first divider, empties the collection, refills it from the current document
     * and sets the adapter again, so the list always reflects document as it is now.
     */
    private void rebuildData() {
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.clear();
        buildData();
        setListAdapter(listAdapter);
    }

    /**
     * Counterpart of initData: both values go in as serializables under the keys that initData
     * reads.
     */
    public static Bundle setBundle(
            IDataChangeListener listener,
            BaseDocument document) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        bundle.putSerializable(DOCUMENT_KEY, document);
        return bundle;
    }

    /**
     * Hook for subclasses to add a business partner cell; called from
     * {@link #createDetailCell} for the customer and BP name cells.
     */
    protected void addBPDetail(GroupListItemCollection.ItemList itemList, String title, String label) {}

    /**
     * Empty hook that subclasses may override to add a contact cell.
     */
    protected void addContactDetail(GroupListItemCollection.ItemList itemList, Contact contact, String bindValue, String name) {}

    /**
     * Turns each selected Inventory into a DocumentLine and appends it to the document's lines.
     */
    protected void addItems(ArrayList<Inventory> data) {
        ArrayList<DocumentLine> lineList = new ArrayList<>();
        int i = 0;
        for (Inventory inventory : data) {
            i = i + 1;
            // The running index passed to createLine starts at 1 for each call and follows the
            // order of data; for three inventories it is 1, 2 and 3.
            DocumentLine line = DocumentHelper.createLine(document, inventory, i);
            lineList.add(line);
        }

        // A document with no line list gets an empty one first, so addAll always has a target.
        if (document.getDocumentLineList() == null) {
            document.setDocumentLineList(new ArrayList<DocumentLine>());
        }
        document.getDocumentLineList().addAll(lineList);
        // populateVariables runs after the append so that it sees the new lines.
        document.populateVariables();
    }

    /**
     * Called each time the bottom "choose item" button is tapped.
     */
    protected abstract void chooseItem();

    /**
     * draw discount percent, document total, customer and BP name fields.
     */
    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject mbo, GroupListItemCollection.ItemList target) {
        super.createDetailCell(cell, mbo, target);
        String title = ResourceUtil.getStringByName(cell.getTitle());
        // Defaults to the card code and is only used by the CUSTOMER branch; BP_NAME passes the
        // card name instead.
        String bindValue = document.getCardCode();// default get cardcode.
        TitleValueListItem valueViewItem = null;
        // Cell titles are resource key names, compared as they are; the localized title is only
        // used for display. Each value cell gets this fragment, an IDataChangeListener, as its
        // last argument.
        if (cell.getTitle().equals("DISCOUNT_PERCENT")) {
            valueViewItem = ThemedItemFactory.createNumberFieldItem(title, this.document, "discountPercent", "discountPercent", this);
            target.add(valueViewItem);
        } else if (cell.getTitle().equals("DOCUMENT_TOTAL")) {
            valueViewItem = ThemedItemFactory.createMboFieldItem(title, this.document, "docTotalDisplay", "docTotal", this);
            target.add(valueViewItem);
        } else if (cell.getTitle().equals("CUSTOMER")) {
            addBPDetail(target, ResourceUtil.getStringById(StringIds.CUSTOMER), bindValue);
        } else if (cell.getTitle().equals("BP_NAME")) {
            addBPDetail(target, ResourceUtil.getStringById(StringIds.BP_NAME), document.getCardName());
        } else if (cell.getTitle().equals("CONTACT_PERSON")) {
            // no cell is shown for the contact person
        }
    }

    /**
     * Only a section bound to "lines" is handled here; every other list section is left to the
     * base class.
     */
    @Override
    protected void createListSection(FragmentSection settings, BusinessObject mboTarget,
            GroupListItemCollection.ItemList target) {
        super.createListSection(settings, mboTarget, target); // list typed
                                                              // section
        String listName = settings.getListBindValue();
        int layout = DocumentLineEditDecorator.LAYOUT;
        // The field is looked up by name on the target's class and read reflectively, so the
        // section's bind value must match a field name on the document class.
        if (listName.equals("lines")) {
            Field field = ReflectionUtil.findField(mboTarget.getClass(),
                    listName);
            // If the read fails, the error is logged, lines stays null and no line cells are
            // added.
            Object lines = null;
            try {
                lines = field.get(mboTarget);
            } catch (IllegalAccessException e) {
                AppLogger.error(e, "parse object error");
            }

            if (lines instanceof java.util.List || lines instanceof java.util.ArrayList) {
                @SuppressWarnings("unchecked")
                ArrayList<DocumentLine> list = (ArrayList<DocumentLine>) lines;
                // Each line gets its own decorator and a ready-built DocumentLineEditFragment.
                // This fragment is each decorator's data-change listener, and onDataChanged treats
                // a DocumentLine sent by a DocumentLineEditDecorator as a removal.
                for (DocumentLine line : list) {
                    DocumentLineEditDecorator lineCell = new
                            DocumentLineEditDecorator(line, layout);
                    DocumentLineEditFragment fragment = new
                            DocumentLineEditFragment(this, line, document);
                    lineCell.setFragmentCreator(new FragmentCreator(fragment));
                    lineCell.setDataChangeListener(this);
                    target.add(lineCell);
                }
            }
        }
    }

    /**
     * The layout listener is attached to the activity's decor view, not to root, so that the
     * visible window frame can be compared with the full decor height.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutRes.add_edit_view, null);

        final View decorView = getActivity().getWindow().getDecorView();
        keyboardLayoutRoot = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new
                ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        // The int difference is widened to double before dividing, so the result
                        // is a fraction and not an integer quotient. For example, 1500 visible of
                        // 2000 gives 0.75, and 1900 of 2000 gives 0.95.
                        double screenHeight = Double.valueOf(
                                r.bottom - r.top) / decorView.getHeight();
                        boolean kbOpen = screenHeight > 0.8 ? true : false;

                        @SuppressWarnings("unused")
                        ListView listView = (ListView) root.findViewById(
                                android.R.id.list);

                        // Layout passes that don't change the result of the 0.8 test are ignored.
                        if (kbOpen == keyboardHidden) {
                            return;
                        }

                        keyboardHidden = kbOpen;
                        // Only a change to true, meaning the ratio rose above 0.8, goes on to the
                        // preview check.
                        if (!keyboardHidden) {
                            return;
                        }

                        if (needPreviewDocument) {
                            needPreviewDocument = false;
                            // Inside the anonymous class, this is the layout listener, so
                            // onDataChanged receives null data and the listener as its source.
                            // With null data, none of the type branches apply and only the preview
                            // request runs.
                            onDataChanged(null, this);
                        }
                    };
                });
        return root;
    }

    /**
     * The decor view belongs to the activity and outlives this fragment's view, so the listener is
     * removed here; otherwise it would keep firing and keep holding this fragment.
     */
    @Override
    public void onDestroyView() {
        if (keyboardLayoutListener != null) {
            keyboardLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
            keyboardLayoutRoot = null;
        }
        super.onDestroyView();
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return document;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    /**
     * Nothing is loaded from the server here; the document arrives through the bundle in initData.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getFragmentResId() {
        return RawIds.itemcartlist;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    /**
     * With no arguments the screen shows an error and closes. document is an edited clone,
     * and originalDocument is a separate copy kept for restoring on back.
     */
    public void initData(Bundle bundle) {
        if (bundle == null) {
            ToastUtils.showToast(ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED));
            backPressed();
            return;
        }
        // This read happens only after the null-bundle check; on the null path, listener stays
        // null.
        listener = (IDataChangeListener) bundle.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        BaseDocument bundledDocument = (BaseDocument) bundle
                .getSerializable(DOCUMENT_KEY);
        // document and originalDocument are separate objects: one is a clone of the bundled
        // document, the other a new document filled by copyFromDocument2.
        document = bundledDocument.clone();
        originalDocument = bundledDocument.createDocument();
        originalDocument.copyFromDocument2(bundledDocument);
    }

    @Override
    protected boolean isSupportRefresh() {
        return false;
    }

    /**
     * Sends the current line list, not the document, to the listener that was passed in through
     * setBundle.
     */
    public void notifyDataChange() {
        listener.onDataChanged(document.getDocumentLineList(), this);
    }

    /**
     * The bottom button opens item selection through the subclass's chooseItem.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBottomButton(ResourceUtil.getStringById(StringIds.CHOOSE_ITEM), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseItem();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        // The restore comes before populateVariables so that the recomputed values come from the
        // original lines.
        document.copyFromDocument2(originalDocument);
        document.populateVariables();
        // null data tells the listener to keep what it had, unlike notifyDataChange, which sends
        // the edited line list.
        listener.onDataChanged(null, this);
        // Returning true marks the back press as handled by this fragment.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The document must be in place before rebuildData, because createDetail binds cells to
        // document.
        Bundle bundle = getMyData();
        initData(bundle);
        rebuildData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A single Done action that always shows in the action bar; setSaveButton later enables or
        // disables it from the line count.
        menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setTitle(ResourceUtil.getStringById(StringIds.COMMON_DONE));
        menuItem.setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // For example, quantities "2" and "0.0" stop at the second line, because
                        // parseDouble gives 0.0.
                        List<DocumentLine> docLines = document.getDocumentLineList();
                        boolean zeroQTYfound = false;
                        // Quantities are parsed as text. A line with no quantity text counts as
                        // zero; a non-numeric one makes parseDouble throw here. Any line at exactly
                        // zero blocks saving.
                        for (int index = 0; index < docLines.size(); index += 1) {
                            String qty = docLines.get(index).getQuantity();
                            if (StringUtils.isEmpty(qty) || Double.parseDouble(qty) == 0) {
                                zeroQTYfound = true;
                                break;
                            }
                        }

                        // When a zero line is found, an alert is shown and the fragment stays open
                        // with nothing sent to the listener.
                        if (zeroQTYfound) {
                            AlertUtil.show(getActivity(), StringIds.QUANTITY_NOT_EMPTY);
                        } else {
                            // The listener is notified before the fragment is popped, while
                            // document still holds the edited lines.
                            notifyDataChange();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                        // Returning false leaves the click available to other handlers.
                        return false;
                    }

                });

    }

    /**
     * A failed preview doesn't change the list's source; the document recomputes from its own
     * lines and the list is redrawn from it.
     */
    @Override
    public void onDataAccessFailed(BusinessObject object, Throwable error) {
        super.onDataAccessFailed(object, error);
        if (object instanceof DocumentPreviewer) {
            // restore the salesOrder's lines to be rebuild
            document.populateVariables();
            rebuildData();
        }
    }

    /**
     * Only a DocumentPreviewer result changes the document; the options menu is invalidated after
     * every successful load.
     */
    @Override
    public void onDataAccessSuccess(BusinessObject object) {
        super.onDataAccessSuccess(object);
        if (object instanceof DocumentPreviewer) {
            document.setPreviewDocument((BaseDocument) object);
            rebuildData();
        }
        invalidateOptionsMenu();

    }

    /**
     * Dispatches on the type of data, then, except for an empty list, always finishes by sending
     * the document's previewer request.
     */
    @Override
    public void onDataChanged(Object data, Object object) {
        if (data instanceof DocumentLine) {
            // A line coming from its list cell is removed by equality from the document's lines.
            if (object instanceof DocumentLineEditDecorator) {
                document.getDocumentLineList().remove(data);
            } else if (object instanceof DocumentLineEditFragment) {
                // From the line editor, an Alternative value of exactly "false" gives dlt_Regular;
                // anything else, such as "true", gives dlt_Alternative.
                DocumentLine line = (DocumentLine) data;
                line
                        .setLineType(
                                (line.Alternative
                                        .equals("false") ?
                                        "dlt_Regular" :
                                        "dlt_Alternative"));
            }
        } else if (data instanceof java.util.ArrayList) {
            ArrayList<?> list = (ArrayList<?>) data;
            // An empty selection returns here, before the price check and the preview request.
            if (list.isEmpty()) {
                return;
            }
            // show a warrning when cart document, bp price mode not the same as
            // cart item price mode.
            if (CompanyService.getInstance().isEnableSeparatePriceMode() &&
                    (!isDocumentPriceModeEqualToBPPriceMode()) &&
                    (!document.getPriceMode().equals(
                            "pmdNetAndGross"))) {
                // The warning shows only when separate price modes are on, the document's mode
                // differs from the business partner's, and the mode isn't pmdNetAndGross. Its
                // button handler does nothing, so the dialog is only informative.
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing.
                    }

                };
                openFragment(AlertDialogFragment.newDialogWithOptions(
                        ResourceUtil.getStringById(StringIds.COMMON_WARNING),
                        ResourceUtil.getStringById(StringIds.MANUAL_INPUT_ITEM_PRICE),
                        clickListener,
                        false));
            }

            // The first element decides the type of the whole list; only a list of Inventory is
            // added as new lines, and any other list goes straight to the preview.
            Object item = list.get(0);
            if (item instanceof Inventory) {
                addItems((ArrayList<Inventory>) data);
            }

        } else if (data instanceof SalesOrder || data instanceof SalesQuotation) {
        } else if (data instanceof Draft) {
        }

        // when the document total was edited, pass the totals on to the
        // previewer.
        DocumentPreviewer previewer = document.getPreviewer();
        // Document-typed data is expected to come from a TextEditDialog. Its three totals are
        // copied into the previewer only when the dialog changed and its title equals the
        // localized DOCUMENT_TOTAL string.
        if (data instanceof SalesOrder || data instanceof SalesQuotation || data instanceof Draft) {
            TextEditDialog dialog = (TextEditDialog) object;
            if (dialog.isChanged() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL))) {
                previewer.docTotal = document.getDocTotal();
                previewer.docTotalFc = document.getDocTotalFc();
                previewer.docTotalSys = document.getDocTotalSys();
            }
        }
        // The result comes back through onDataAccessSuccess or onDataAccessFailed, and both
        // rebuild the list.
        previewer.get(getDataAccessListener());
    }

    /**
     * Unregisters the receiver created in the constructor before the base class tears down.
     */
    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(AppContext.getApplication())
                .unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * The clicked position is stored, and navigateTo receives the cell at that position.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        clickedPosition = position;
        navigateTo(listItemCollection.getItem(position));
    }

    /**
     * onStart runs on every start, so openItemSelectionFragment is called each time, not only the
     * first; subclasses decide what it does.
     */
    @Override
    public void onStart() {
        super.onStart();
        // initially open item selection
        openItemSelectionFragment();
    }

    protected abstract void openItemSelectionFragment();

    public void setInitCart(boolean initCart) {
        this.initCart = initCart;
    }

    /**
     * Does nothing before onCreateOptionsMenu has created the Done item; afterwards Done is
     * enabled only when the line list is non-null and not empty.
     */
    protected void setSaveButton() {
        if (menuItem != null) {
            // A null line list counts the same as an empty one.
            boolean enabled = document.getDocumentLineList() != null && !document.getDocumentLineList().isEmpty();
            menuItem.setEnabled(enabled);
        }
    }

}
