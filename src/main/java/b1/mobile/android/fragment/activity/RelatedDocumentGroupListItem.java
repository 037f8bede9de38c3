/*
 * A row in a grouped list that shows which sales document an activity is linked to, and gives it
 * two actions. prepareView builds the label from the activity's document type and number. The
 * "link to" button is wired only for active activities, and taps on it go to the supplied
 * listener. handleLinkToClicked opens a chooser of quotations or orders, passing the same listener
 * so it receives the choice. Tapping the row itself opens the quotation or order detail screen
 * through the owning list fragment.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationDetailFragment;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.base.SerializableListener;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class RelatedDocumentGroupListItem extends GroupListItem {
	
	/**
	 * Passed through a Bundle to the chooser fragment, so it has to stay serializable; it receives
	 * the row whose link button was tapped.
	 */
	public static abstract class RelatedDocumentListener extends SerializableListener {
		public abstract void onLinkToClick(RelatedDocumentGroupListItem item);
	}
	
	private static final int LAYOUT = R.layout.fragment_related_document;
	
	private Activity mbo;
	private RelatedDocumentListener mListener;
	private DataAccessListFragment2 mFragment;
	
	private TextView btnLinkTo = null;
	private TextView tvRelatedDocument = null;
	
	public RelatedDocumentGroupListItem(DataAccessListFragment2 fragment, Activity data, RelatedDocumentListener listener) {
		// The base item gets no data; the activity is kept in mbo instead.
		super(null, LAYOUT);
		mbo = data;
		mFragment = fragment;
		mListener = listener;
	}
	
	private View.OnClickListener createOnLinkedToListener(){
		return new View.OnClickListener(){
			@Override
			public void onClick(View view){
				// Only hands off to the listener; the row does not open the chooser itself here.
				mListener.onLinkToClick(RelatedDocumentGroupListItem.this);
			}
		};
	}
	
	public void handleLinkToClicked() {		
		// The chooser keeps the listener in its own data bundle and later calls its onDataChanged
		// with the picked string.
		StringItemSingleSelectionFragment fragment = StringItemSingleSelectionFragment.createWithListener(mListener);
		
		Bundle data = new Bundle();
		// The keys "Title" and "Items" must match the ones StringItemSingleSelectionFragment reads
		// in onActivityCreated.
		data.putString("Title", ResourceUtil.getStringById(R.string.LINK_TO));
		List<String> items = new LinkedList<String>();
		items.add(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS));
		items.add(ResourceUtil.getStringById(R.string.SALES_ORDERS));
		// The cast is needed because the List type is not Serializable, though the LinkedList is.
		data.putSerializable("Items", (Serializable)items);
		fragment.setArguments(data);
		mFragment.openFragment(fragment);
	}

	@Override
	public void prepareView(View view){
		super.prepareView(view);
			
		tvRelatedDocument = (TextView)view.findViewById(R.id.linkedDocument);
		
		// The label changes only when docType is non-null and not negative, and docNum is
		// non-empty; for example, docType -1 keeps the layout's own text and background.
		if (mbo.docType != null && mbo.docType >= 0L && !StringUtils.isEmpty(mbo.docNum)){
			// Starts from the current label, so a type that fails all three checks below leaves
			// the text as it was.
			String docTitle = tvRelatedDocument.getText().toString();
			if (B1ActivityBiz.isQuotationDocType(mbo))
				docTitle = String.format("%s #%s", ResourceUtil.getStringById(R.string.SALES_QUOTATION), mbo.docNum);
			else if (B1ActivityBiz.isOrderDocType(mbo))
				docTitle = String.format("%s #%s", ResourceUtil.getStringById(R.string.SALES_ORDER), mbo.docNum);
			else if (B1ActivityBiz.hasDocument(mbo))
				docTitle = String.format("%s #%s", ResourceUtil.getStringById(R.string.UNKNOWN_TYPE), mbo.docNum);
			
			tvRelatedDocument.setText(docTitle);
			// Background level 1 is applied only to rows that show a document.
			setViewBackgroundLevel(view.findViewById(R.id.bg_level), 1);
		}
		
		btnLinkTo = (TextView)view.findViewById(R.id.doLinkTo);
		
		// An inactive activity gets a disabled button with no click listener attached.
		if (B1ActivityBiz.isInactive(mbo)){
			btnLinkTo.setEnabled(false);
		}
		else {
			btnLinkTo.setOnClickListener(createOnLinkedToListener());
		}
		
		view.findViewById(R.id.relatedDocumentLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment;
				
				Bundle bundle;
				
				if (B1ActivityBiz.isQuotationDocType(mbo)) {
					bundle = new Bundle();
					// A null docEntry becomes key 0. Any other value goes through Long.parseLong,
					// which throws NumberFormatException on non-numeric text.
					bundle.putLong("DOCUMENT_KEY", mbo.docEntry == null ? new Long(0L) : Long.parseLong(mbo.docEntry));
					fragment = new SalesQuotationDetailFragment();
				}
				else if (B1ActivityBiz.isOrderDocType(mbo)) {
					bundle = new Bundle();
					bundle.putLong("DOCUMENT_KEY", mbo.docEntry == null ? new Long(0L) : Long.parseLong(mbo.docEntry));
					fragment = new SalesOrderDetailFragment();
				}
				else {
					// For any other document type the tap does nothing.
					return;
				}
							
				fragment.setArguments(bundle);
				
				mFragment.openFragment(fragment);
			}
		});
	}
}
