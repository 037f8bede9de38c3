/*
 * Renders one row of the activity list that is grouped under a date section. Each row holds an
 * activity and the date key of its section, and the same key drives its index strategy.
 * prepareView fills the status icon, the remarks, the business partner, the activity type and the
 * priority style. It shows the start or end time only when the section's date is the activity's
 * start or end date, and falls back to "All Day" when neither applies.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobile.android.widget.indexedlist.IndexedListItem;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityDateIndexer;
import b1.mobile.mbo.activity.ActivityDateKey;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class ActivityDecorator extends IndexedListItem<Activity>
{
    public final static int LAYOUT = R.layout.activity_list_item;
    /**
     * Date key of the section this row is listed under. It may be null, and then neither the start
     * nor the end time can match.
     */
    protected ActivityDateKey mIndexKey;
    
    private boolean visible = false;
    
    public void setVisible(Boolean visible){
    	this.visible = visible;
    }
    
    @Override
    public ActivityDateKey getIndexKey()
    {
        return mIndexKey;
    }
    
    @Override
    public boolean isInteractive()
    {
        return true;
    }
    
    public ActivityDecorator(ActivityDateKey key, Activity data)
    {
        super(data, LAYOUT, true);
        mIndexKey = key;
        // The indexer is built from the same key, so the row is grouped under the date whose times
        // it shows.
        setIndexStrategy(new ActivityDateIndexer(mIndexKey));
    }
    
    @Override
    public void prepareView(View itemView)
    {
        super.prepareView(itemView);
        
        TextView textView = itemView.findViewById(R.id.title);
        TextView starttime = itemView.findViewById(R.id.starttime);
        TextView endtime = itemView.findViewById(R.id.endtime);
        TextView bpName = itemView.findViewById(R.id.bp_name);
        TextView activityName = itemView.findViewById(R.id.activity_type);
        TextView priority = itemView.findViewById(R.id.activity_priority);
        
        Activity data = getData();
        ImageView statusImage = ImageView. class .cast(itemView.findViewById(R.id.status));
        // Closed and open activities get different status icons, based on
        // B1ActivityBiz.isInactive.
        final int id = B1ActivityBiz.isInactive(data) ? R.drawable.ticket_closed : R.drawable.ticket_open;
        statusImage.setImageResource(id);
        
        textView.setText(StringUtils.isEmpty(data.remarks) ? ResourceUtil.getStringById(R.string.NO_REMARK) : data.remarks);
        
        String keyStr = "";
        if (mIndexKey != null)
            keyStr = mIndexKey.toString();
        
        // The key text is parsed with the local format and re-formatted with DateUtils.dateFormat,
        // so that it can be compared as a string with data.startDate and data.endDueDate.
        String mString = StringUtils.isEmpty(keyStr) ? "" : DateUtils.formatDate(DateUtils.dateFormat, DateUtils.parseDate(DateUtils.localDateFormat, keyStr));
        // The start time shows only under the start day. For example, an activity that runs over
        // three days shows its start time only in the first day's section.
        if (mString.equals(data.startDate))
            starttime.setText(data.startTime);
        else
            starttime.setText("");
        
        // The end time shows only under the due day, and never for notes.
        if (mString.equals(data.endDueDate) && !B1ActivityBiz.isNote(data))
            endtime.setText(data.endTime);
        else
            endtime.setText("");
        
        //if both start time and end time are empty, show "All Day"
        if(StringUtils.isEmpty(starttime.getText().toString()) && StringUtils.isEmpty(endtime.getText().toString())){
        	starttime.setText(R.string.ALL_DAY_7);
        }
        
        bpName.setText(B1ActivityBiz.getBusinessPartnerName(data));
        activityName.setText(B1ActivityBiz.getActivityTypeDisplayName(data.activity));

        Activity activity = (Activity) getData();
        B1ActivityBiz.applyPriorityStyle(activity.priority, priority);
    }
}
