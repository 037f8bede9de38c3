/*
 * Multiple-choice list of recipients as expandable groups, each with its sorted user lines as
 * children. newInstance stores the pager fragment, the change listener and the previously selected
 * keys with setMyData. onCreate passes them to initData, which builds the ExpandableListWidget, so
 * the adapter exists only after onCreate. getData loads recipients, and onDataAccessSuccess sorts
 * them by name and hands them to the widget. The group decorators call back here to toggle
 * expansion or selection by section.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.ExpandableListWidget;
import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.activity.ActivityRecipient;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import b1.mobile.mbo.activity.ActivityRecipientList;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

import java.util.List;

public class ActivityRecipientListFragmentMultiChoiceMode extends HandledByListFragementMultiChoiceMode implements ActivityRecipientDecorator.RecipientListener {
    private final int layoutRes = R.layout.view_activity_handled_by_list;
    private ActivityRecipientList recipients = new ActivityRecipientList();
    private ExpandableListWidget adapter;

    /**
     * Only setMyData is called, not setArguments, so onCreate reads the Bundle through getMyData.
     */
    public static ActivityRecipientListFragmentMultiChoiceMode newInstance(ActivityHandledByListViewPagerFragment c, IDataChangeListener parent,
            String lastSelectedKey) {
        Bundle b = new Bundle();
        b.putSerializable("PAGERFRAGMENT_KEY", c);
        b.putSerializable(ApiConstants.LISTENER_KEY_PARAM, parent);
        b.putString("SELECTEDKEYS_KEY", lastSelectedKey);
        ActivityRecipientListFragmentMultiChoiceMode f = new ActivityRecipientListFragmentMultiChoiceMode();
        f.setMyData(b);
        return f;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(layoutRes, null);
        return ret;
    }

    @Override
    public void onExpandClick(ActivityRecipientDecorator decorator) {
        if (decorator != null) {
            // After the section is toggled, the widget's adapter is set on the list again.
            adapter.toggleExpanded(decorator.getSection());
            this.setListAdapter(adapter.getAdapter());
        }
    }

    @Override
    public void onCheckClick(ActivityRecipientDecorator decorator) {
        if (decorator != null) {
            // Toggles the whole group's selection, then notifies the listener of the change.
            adapter.toggleItem(decorator.getSection());
            adapter.notifyListener();
        }
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return recipients;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter.getAdapter();
    }

    @Override
    protected void getData() {
        // Loads asynchronously; the result arrives in onDataAccessSuccess.
        recipients.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return adapter.getItems();
    }

    public void initData(Bundle data) {
        pagerFragment = (ActivityHandledByListViewPagerFragment) data.getSerializable("PAGERFRAGMENT_KEY");
        selectedKeys = data.getString("SELECTEDKEYS_KEY");
        // A new widget is built on each initData call, starting from the selected keys in the
        // Bundle.
        adapter = new ExpandableListWidget((IDataChangeListener) data.getSerializable(ApiConstants.LISTENER_KEY_PARAM), selectedKeys, this) {
            @Override
            protected List getChildObjects(BaseBusinessObject parent) {
                return sortedLines((ActivityRecipient) parent);
            }

            @Override
            protected ExpandListItem createGroupItem(BaseBusinessObject data, int section) {
                return newRecipientDecorator((ActivityRecipient) data, section);
            }

            @Override
            protected ExpandListItem createChildItem(BaseBusinessObject data, int section, int row) {
                return newRecipientLineDecorator((ActivityRecipientLine) data, section, row);
            }

            @Override
            protected int getListItemViewType(ExpandListItem item) {
                // Groups use view type 0 and children type 1, matching the count of 2 below.
                if (item instanceof ActivityRecipientDecorator)
                    return 0;
                else
                    return 1;
            }

            @Override
            protected int getListViewTypeCount() {
                return 2;
            }

            @Override
            protected String getObjectKey(BaseBusinessObject nbo) {
                return recipientKey((ActivityRecipient) nbo);
            }

            protected String recipientKey(ActivityRecipient recipient) {

                // Calls toString on code, so a recipient with a null code would fail here.
                return (recipient.code.toString());

            }

            protected ActivityRecipientDecorator newRecipientDecorator(ActivityRecipient recipient, int section) {

                return (new ActivityRecipientDecorator(recipient, ActivityRecipientListFragmentMultiChoiceMode.this, section));

            }

            protected ActivityRecipientLineDecorator newRecipientLineDecorator(ActivityRecipientLine recipientLine, int section,
                    int row) {

                return (new ActivityRecipientLineDecorator(recipientLine, section, row));

            }

            protected List sortedLines(ActivityRecipient recipient) {
                return (recipient.getSortedLines());
            }
        };
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Multiple-choice mode is set after the superclass has created the list view.
        this.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());
    }

    @Override
    public void onDataAccessSuccess(BusinessObject source) {
        super.onDataAccessSuccess(source);
        // Only the recipients load is handled; other sources passed to this callback are ignored.
        if (recipients == source) {
            recipients.sortByName();
            adapter.addItems(recipients);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        adapter.notifyListener();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Reapplies the stored selected keys before reloading, so a refresh starts from the
        // original selection.
        adapter.setSelectedKeys(selectedKeys);
        getData();
    }
}
