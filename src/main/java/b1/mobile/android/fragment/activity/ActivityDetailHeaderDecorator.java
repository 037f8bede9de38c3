/*
 * Fills the header of the activity detail screen. It shows the priority style, the remarks or a
 * "no remark" text, the business partner name, and start and end lines in the form "label:date
 * time". The business partner detail link is visible only when the activity has a card code. It
 * gets the click listener given to setBpDetailClick, which must be set before the view is prepared
 * to take effect.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class ActivityDetailHeaderDecorator extends GroupListItem<Activity>
{    
    private static final int LAYOUT = R.layout.b1activity_detail_head_2;

    /**
     * It stays null unless setBpDetailClick is called, and then no listener is attached to the
     * detail link.
     */
    private OnClickListener bpDetailClick = null;

    public ActivityDetailHeaderDecorator(Activity data) {
        super(data, LAYOUT);
    }
    
    @Override
    public void prepareView(View itemView)
    {
        super.prepareView(itemView);

        Activity order = getData();
        TextView priority = itemView.findViewById(R.id.activity_priority);
        TextView title = itemView.findViewById(R.id.title);
        TextView name = itemView.findViewById(R.id.bp_name);
        TextView starttime = itemView.findViewById(R.id.starttime);
        TextView endtime = itemView.findViewById(R.id.endtime);

        TextView bpDetail = itemView.findViewById(R.id.bp_detail);
        
        B1ActivityBiz.applyPriorityStyle(order.priority, priority);
        title.setText(StringUtils.isEmpty(order.remarks) ? ResourceUtil.getStringById(R.string.NO_REMARK) : order.remarks);
        
        name.setText(B1ActivityBiz.getBusinessPartnerName(order));
        // With no card code there is no partner to open, so the link is hidden (GONE) rather than
        // left empty.
        if (!StringUtils.isEmpty(order.cardCode)) {
            bpDetail.setVisibility(View.VISIBLE);
        } else {
            bpDetail.setVisibility(View.GONE);
        }
        // The listener is only attached, never removed, when this field is null.
        if (bpDetailClick != null) {
            bpDetail.setOnClickListener(bpDetailClick);
        }
        
        // The start and end texts use the same pattern, for example "Start:<startDate>
        // <startTime>".
        starttime.setText(String.format("%s:%s %s", ResourceUtil.getStringById(R.string.START_TIME), order.startDate, order.startTime));
        endtime.setText(String.format("%s:%s %s", ResourceUtil.getStringById(R.string.END_TIME), order.endDueDate, order.endTime));
    }
    
    public void setBpDetailClick(OnClickListener listener) {
        this.bpDetailClick = listener;
    }
}
