/*
 * Supplies the app's standard set of document screens by implementing every factory method of
 * DocumentFragmentFactory with a concrete fragment, fragment class or argument bundle. One shared
 * instance is handed out through getInstance, using a nested holder class. Callers use the create
 * methods to get ready fragment objects. The Class getters serve callers that build the fragment
 * themselves, such as ApprovalStatusListFragment passing the class to openFragment.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.Inventory.ItemSelectionListFragment;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.document.approval.SalesOrderDraftDetailFragment;
import b1.mobile.android.fragment.document.approval.SalesQuotationDraftDetailFragment;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListFragment;
import b1.mobile.android.fragment.document.salesorder.SalesOrderDetail4SalesAppFragment;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.rensator.BaseDocument;

public class DefaultDocumentFragmentFactory extends DocumentFragmentFactory {

	public DefaultDocumentFragmentFactory() {

		// do nothing
		super();

	}

	private abstract static class InstanceHolder {
		/**
		 * The JVM creates this field once, when InstanceHolder is first initialized, which happens
		 * on the first getInstance call and not when the outer class loads.
		 */
		private static final DefaultDocumentFragmentFactory INSTANCE = new DefaultDocumentFragmentFactory();
	}

	// singleton
	public static DefaultDocumentFragmentFactory getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public Bundle createActivityArguments(BaseDocument document) {

		// Wraps the document in an ActivityListBuilder and stores it as a Serializable under the
		// key "ActivityListBuilder", so the activity list fragment can rebuild it from its
		// arguments. The bundle holds nothing else.
		ActivityListBuilder builder = new ActivityListBuilder(document);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActivityListBuilder", builder);
		return bundle;

	}

	@Override
	public BaseDocumentItemCartFragment createItemCartFragment(IDataChangeListener listener, BaseDocument document) {

		// The listener and document go straight to the cart fragment's static newInstance; no
		// state is kept in the factory.
		return DocumentItemCartFragment.newInstance(listener, document);

	}

	@Override
	public DataAccessListFragment2 createItemSelectionFragment(IDataChangeListener listener, String docType) {

		return ItemSelectionListFragment.newInstance(listener, docType);

	}

	@Override
	public SalesOrderDetailFragment createSalesOrderDetailFragment() {

		// The declared return type is SalesOrderDetailFragment, but this variant returns the
		// SalesOrderDetail4SalesAppFragment subtype.
		return new SalesOrderDetail4SalesAppFragment();

	}

	@Override
	public SalesOrderListFragment createSalesOrderListFragment() {

		return new SalesOrderListFragment();

	}

	@Override
	public Class getActivityFragmentClass() {

		// The Class getters return classes rather than instances; the caller instantiates them
		// with its own argument bundle.
		return ActivityListFragment.class;

	}

	@Override
	public Class getOrderDraftDetailFragmentClass() {

		return SalesOrderDraftDetailFragment.class;

	}

	@Override
	public Class getQuotationDraftDetailFragmentClass() {

		return SalesQuotationDraftDetailFragment.class;

	}

}
