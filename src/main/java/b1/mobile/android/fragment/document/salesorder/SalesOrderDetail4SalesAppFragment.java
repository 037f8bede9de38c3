/*
 * Sales order detail screen that turns the business-partner, contact and activities rows into
 * links to their own fragments, each handing its payload over in a Bundle. It also turns on PDF
 * support and loads the document's default layout through the fragment's data access listener.
 */
package b1.mobile.android.fragment.document.salesorder;

import android.os.Bundle;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.android.fragment.businesspartner.ContactInfoFragment;
import b1.mobile.android.fragment.document.order.SalesOrderDetailFragment;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.analytics.DocumentDefaultLayout;
import b1.mobile.mbo.businesspartner.Contact;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class SalesOrderDetail4SalesAppFragment extends SalesOrderDetailFragment {

    @Override
    protected void loadDefaultLayout() {
        // The layout is fetched asynchronously, so its result comes back through the data access
        // listener and not as a return value.
        new DocumentDefaultLayout(document, this).get(getDataAccessListener());
    }

    @Override
    protected boolean supportsPdf() {
        return true;
    }

    @Override
    protected void addBPDetail(GroupListItemCollection.ItemList items, String label, String value) {
        Bundle bundle = new Bundle();
        // Only the document's card code goes into the bundle, under the "bp" key, and not a
        // partner object. The label and value come from the caller, while the link target is
        // fixed.
        bundle.putSerializable("bp", document.getCardCode());
        items.add(ListItemFactory2.createTitleValueItemForActivityWithColors(label, value, BPDetailFragment.class, bundle, AppContext.getInstance().getColorScheme().getListItemColor(), 0));
    }

    @Override
    protected void addContactDetail(GroupListItemCollection.ItemList items, Contact contact, String label, String value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Contact_OBJECT", contact);
        // The shown value is the document's contact person name, not the value argument. The full
        // Contact object goes into the bundle.
        items.add(ListItemFactory2.createTitleValueItemForActivity(label, document.getContactPersonName(), ContactInfoFragment.class, bundle));
    }

    @Override
    public String getTitle() {
        // Only delegates to the superclass. The DynamicTitle annotation on the class names this
        // method by string, so renaming it breaks that link.
        return super.getTitle();
    }

    @Override
    protected void addActivitiesDetail(GroupListItemCollection.ItemList items, String label) {
        Bundle bundle = new Bundle();
        // The builder wraps the current document and is put into the bundle with putSerializable,
        // so ActivityListBuilder has to be Serializable.
        bundle.putSerializable("ActivityListBuilder", new ActivityListBuilder(document));
        items.add(ListItemFactory2.createTextItemForActivity(label, ActivityListFragment.class, bundle));
    }
}
