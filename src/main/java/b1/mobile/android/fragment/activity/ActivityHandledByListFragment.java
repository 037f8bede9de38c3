/*
 * Lists the users on a single activity recipient list, one row per recipient line, below a header
 * with the recipient's display name. onCreate reads the recipient from the "ACTIVITY_RECIPIENT"
 * argument and fills the item collection in sorted line order. The adapter wraps that same
 * collection, so the rows show through it. There is no data load, and a row click passes the
 * clicked decorator to navigateTo.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.activity.ActivityRecipient;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import b1.sales.mobile.android.R;

@DynamicTitle(static_res = R.string.HANDLED_BY)
public class ActivityHandledByListFragment extends DataAccessListFragment3
{   
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        // Depends on onCreate having already set recipient, or nameDisplay would be called on
        // null.
        View viewPagerLayout = inflater.inflate(R.layout.fragment_activity_handledby_list, null);
        
        headerText = viewPagerLayout.findViewById(R.id.headerView);
        headerText.setText(recipient.nameDisplay());
        
        return viewPagerLayout;
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }
    
    /**
     * Intentionally empty. Every row comes from the recipient passed in the arguments.
     */
    @Override
    protected void getData()
    {
    }
    
    @Override
    public IGenericListItemCollection getListItemCollection()
    {
        return itemCollection;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments must contain a serialized ActivityRecipient under this key, or the loop
        // below fails on a null recipient.
        recipient = (ActivityRecipient) args.getSerializable("ACTIVITY_RECIPIENT");
        
        // Rows are added in the order of getSortedLines, and that order is the one shown in the
        // list.
        for (ActivityRecipientLine line : recipient.getSortedLines())
        {
            itemCollection.addItem(new ActivityHandledByListItemDecorator(line));
        }
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        
        // The position indexes itemCollection directly, because the adapter is built on the same
        // collection.
        ActivityHandledByListItemDecorator decorator = (ActivityHandledByListItemDecorator) itemCollection.getItem(position);
        navigateTo(decorator);
    }
    
    ActivityRecipient recipient = null;
    
    protected TextView headerText;
    
    SimpleListItemCollection itemCollection = new SimpleListItemCollection<ActivityHandledByListItemDecorator>();
    /**
     * It shares itemCollection, so items added in onCreate reach the list without a separate
     * refresh step here.
     */
    GenericListAdapter listAdapter = new GenericListAdapter(itemCollection);
}
