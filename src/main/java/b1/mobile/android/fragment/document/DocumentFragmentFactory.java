/*
 * Declares the contract that decides which fragment classes and argument bundles the document
 * screens use. The draft and approval screens reach it through AppContext.getDocumentFragments()
 * and never name concrete fragments themselves. DefaultDocumentFragmentFactory is one
 * implementation.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListFragment;
import b1.mobile.mbo.rensator.BaseDocument;

public abstract class DocumentFragmentFactory {

    /**
     * Must return a bundle that the fragment class from getActivityFragmentClass can read as its
     * arguments.
     */
    public abstract Bundle createActivityArguments(BaseDocument document);

    public abstract BaseDocumentItemCartFragment createItemCartFragment(IDataChangeListener listener, BaseDocument document);

    /**
     * The parameter is named objectCode here but docType in the default implementation; both
     * receive the same document type string.
     */
    public abstract DataAccessListFragment2 createItemSelectionFragment(IDataChangeListener listener, String objectCode);

    public abstract SalesOrderDetailFragment createSalesOrderDetailFragment();

    public abstract SalesOrderListFragment createSalesOrderListFragment();

    // getter
    public abstract Class getActivityFragmentClass();

    public abstract Class getOrderDraftDetailFragmentClass();

    public abstract Class getQuotationDraftDetailFragmentClass();

}
