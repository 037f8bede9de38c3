/*
 * Supplies the sales-document detail screen's layout and the rows that link a document to related
 * screens: business partner detail, contact info and activity list. Each add method builds a
 * Bundle with one serializable argument and appends a list item that opens the target fragment
 * with it. The values all come from the inherited document field. The detail definition itself is
 * loaded from the shared FragmentDetailCache2 by this fragment's resource id.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.FragmentDetailCache2;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.businesspartner.Contact;
import b1.sales.mobile.android.R;

/**
 * Document detail display class
 */
@DynamicTitle(static_res = R.string.SALES_ORDER)
public abstract class DocumentDetailFragment extends BaseDocumentDetailFragment
{

	@Override
	protected int getDetailLayoutResId()
	{
		return R.layout.inspect_sales_document_detail;
	}

	@Override
	protected void addBPDetail(GroupListItemCollection.ItemList list, String header, String content)
	{
		Bundle bundle = new Bundle();
		// Only the card code string is passed, under the key "bp", not a business partner object.
		bundle.putSerializable("bp", document.getCardCode());
		// Unlike the contact row, this row is tinted with the scheme's date color.
		list.add(ListItemFactory2.createTitleValueItemForActivityWithColors(header, content, BPDetailFragment.class, bundle,
				AppContext.getInstance().getColorScheme().getDateColor(), 0));
	}

	@Override
	protected void addContactDetail(GroupListItemCollection.ItemList list, Contact contact, String header, String content)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("Contact_OBJECT", contact);
		// The content parameter is not used; the value shown is always the document's contact
		// person name.
		list.add(ListItemFactory2.createTitleValueItemForActivity(header, document.getContactPersonName(),
				ContactInfoFragment.class, bundle));
	}

	@Override
	protected FragmentDetail getFragmentDetail()
	{
		return FragmentDetailCache2.getInstance().loadDetail(getFragmentResId());
	}

	@Override
	protected void addActivitiesDetail(GroupListItemCollection.ItemList list, String header)
	{
		Bundle bundle = new Bundle();
		// The builder wraps the whole document and is serialized into the bundle, so the activity
		// list is derived from this document.
		ActivityListBuilder activityListBuilder = new ActivityListBuilder(document);
		bundle.putSerializable("ActivityListBuilder",activityListBuilder);
		list.add(ListItemFactory2.createTextItemForActivity(header, ActivityListFragment.class, bundle));
	}

}
