/*
 * Binds one activity into a non-clickable row for the map's activity list. It shows an open or
 * closed status icon, applies the activity's priority style, and fills in the remarks (or a
 * placeholder when they are empty), the formatted start time and the address.
 */
package b1.mobile.android.fragment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class ActivityListMapDecorator extends GenericListItem<Activity> {
  public static final int LAYOUT = R.layout.activity_list_map_decorator;

  public ActivityListMapDecorator(Activity activity) {
    // Uses the map decorator layout and makes the row visible.
    this(activity, LAYOUT, true);
  }
  
  public ActivityListMapDecorator(Activity activity, int itemLayout, boolean visible) {
    super(activity, itemLayout, visible);
  }

  @Override
  public boolean isInteractive() {
    return false;
  }

  @Override
  public void prepareView(View view) {
    super.prepareView(view);

    Activity act = getData();
    TextView remark = (TextView) view.findViewById(R.id.remark);
    TextView priority = (TextView) view.findViewById(R.id.priority);
    TextView startTime = (TextView) view.findViewById(R.id.ticket_start_time);
    TextView address = (TextView) view.findViewById(R.id.ticket_address);
    ImageView status = (ImageView) view.findViewById(R.id.doc_status);

    // An inactive activity shows the closed icon; any other activity shows the open one.
    status.setImageResource(B1ActivityBiz.isInactive(act) ? R.drawable.ticket_closed : R.drawable.ticket_open);
    B1ActivityBiz.applyPriorityStyle(act.priority, priority);

    String remarkText = TextUtils.isEmpty(act.remarks) ? ResourceUtil.getStringById(R.string.NO_REMARK) : act.remarks;
    remark.setText(remarkText);
    // The label and start time are joined as "label: value" before the whole text goes through
    // formatDisplayDate.
    startTime.setText(B1ActivityBiz.formatDisplayDate(String.format("%s: %s", ResourceUtil.getStringById(R.string.START_TIME),
        B1ActivityBiz.getStartDateTimeDisplay(act))));
    address.setText(B1ActivityBiz.getAddressDisplay(act));

  }
}
