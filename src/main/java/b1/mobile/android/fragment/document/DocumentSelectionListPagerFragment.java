/*
 * Tabbed pager that lets the user pick one sales order or sales quotation. Each tab holds a
 * DocumentSelectionListFragment that shares the listener and the pre-selected value. Tapping a row
 * records the choice, notifies the listener and pops the back stack. The document type, set
 * through setDocumentType before onCreate, decides both the list class and the title: "17" or
 * "bodt_Order" means sales orders, and anything else means quotations. The sort options add the
 * delivery date (DocDueDate) to the inherited ones.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.order.SalesOrderList;
import b1.mobile.mbo.rensator.quotation.SalesQuotationList;
import app.mobile.util.AppLogger;
import app.mobile.util.SingleChoiceHelper;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class DocumentSelectionListPagerFragment extends BaseDocumentListPagerFragment {
    private IDataChangeListener listener;

    private String selectedValue;

    /**
     * The listener receives the chosen document; selectedValue is a document number to show as
     * checked at first.
     */
    public DocumentSelectionListPagerFragment(IDataChangeListener listener, String selectedValue) {
        this.listener = listener;
        this.selectedValue = selectedValue;
    }

    /**
     * Must be set before getTitle or createDocumentListFragment runs, because equals is called on
     * it.
     */
    private String documentType;

    @Override
    protected BaseDocumentListFragment createDocumentListFragment() {
        // The type is copied into each tab after construction, so it must be set on the pager
        // first.
        DocumentSelectionListFragment fragment = new DocumentSelectionListFragment(this, listener, this.selectedValue);
        fragment.setDocumentType(documentType);
        return fragment;
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection collection = super.getSortItemCollection();
        collection.addItem(ResourceUtil.getStringById(R.string.DELIVERY_DATE), "DocDueDate");
        return collection;
    }

    public String getTitle() {
        // "17" and "bodt_Order" both mean sales order; any other non-null value gives the
        // quotation title.
        if (documentType.equals("17") || documentType.equals("bodt_Order")) {
            return ResourceUtil.getStringById(R.string.SALES_ORDER);
        } else {
            return ResourceUtil.getStringById(R.string.SALES_QUOTATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops tabs the base class may have added, then adds one tab for each filter except the
        // last, so a four-entry FILTER_TITLE gives three tabs.
        clearTab();
        for (int i = 0; i < FILTER_TITLE.length - 1; i++) {
            BaseDocumentListFragment listFragment = createDocumentListFragment();
            // Set directly so each tab can reach this pager.
            listFragment.pagerFragment = this;
            Bundle args = new Bundle();
            // FILTER_SYMBOL and FILTER_PERMISSION are read at the same index i as FILTER_TITLE.
            args.putString("Filter", BaseDocumentListPagerFragment.FILTER_SYMBOL[i]);
            args.putBoolean("Filter_enabled", BaseDocumentListPagerFragment.FILTER_PERMISSION[i]);
            listFragment.setArguments(args);
            addTab(FILTER_TITLE[i], listFragment, null, 0);
        }
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     * Affects only tabs created afterwards, since each tab receives the value in its constructor.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * One filtered tab of the picker. It shows documents of the chosen type as checkable rows and
     * delegates selection state to a SingleChoiceHelper.
     */
    public static class DocumentSelectionListFragment extends BaseDocumentListFragment<DocumentListDecorator> {

        protected DocumentSelectionListPagerFragment pagerFragment2;
        private String documentType;
        private IDataChangeListener listener;

        SingleChoiceHelper choiceHelper;

        public DocumentSelectionListFragment(DocumentSelectionListPagerFragment pagerFragment, IDataChangeListener listener, String selectedValue) {
            // The add menu is hidden, and addItem is a no-op.
            this.addMenuHidden = true;
            this.listener = listener;
            pagerFragment2 = pagerFragment;
            // The helper receives this fragment's item list and adapter, so it works on the same
            // rows; documents are matched to the pre-selected value by document number, and the
            // rows it creates are checkable.
            choiceHelper = new SingleChoiceHelper<BaseDocument, DocumentListDecorator>(listener, selectedValue, this.simpleListItems, this.listAdapter) {
                @Override
                protected String getComparedKey(BaseDocument data) {
                    return data.getDocNum();
                }

                @Override
                protected DocumentListDecorator createDecorator(BaseDocument data) {
                    DocumentListDecorator decorator = new DocumentListDecorator(data);
                    decorator.setCheckable();
                    return decorator;
                }
            };
        }

        private void notifyDataChange() {
            // The listener is only called when both it and a selection exist.
            if (listener != null && choiceHelper.getSelectedObject() != null) {
                listener.onDataChanged(choiceHelper.getSelectedObject(), this);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onDataAccessSuccess(BusinessObject mbo) {
            super.onDataAccessSuccess(mbo);
            // Only the load of this fragment's document list feeds the helper; other business
            // objects are ignored.
            if (mbo == documentList) {
                choiceHelper.onDataAccessSuccess(documentList);
            }
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            // Order: the helper updates the selection, the rows redraw, the listener is told, and
            // then the picker closes by popping the back stack.
            choiceHelper.onListItemClicked(position);
            getCustomizedListAdapter().notifyDataSetChanged();
            notifyDataChange();
            this.getActivity().getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onPostDataAccess() {
            super.onPostDataAccess();
            try {
                // Any exception while checking the selected row is only logged, and the adapter is
                // refreshed either way.
                getListView().setItemChecked(choiceHelper.getSelectedIndex(), true);
            } catch (Exception e) {
                AppLogger.info(e.getMessage());
            }
            getCustomizedListAdapter().notifyDataSetChanged();
        }

        @Override
        public void addItem() {
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        @Override
        protected BaseDocumentList createDocumentList() {
            // Uses the same type mapping as the pager's getTitle; a null type throws here.
            if (documentType.equals("17") || documentType.equals("bodt_Order")) {
                return new SalesOrderList();
            } else {
                return new SalesQuotationList();
            }
        }

        @Override
        protected DocumentListDecorator createListItem(BaseDocument data) {
            // Returns a plain decorator without setCheckable, unlike the helper's createDecorator.
            return new DocumentListDecorator(data);
        }
    }
}
