/*
 * Shows one recipient line as a title/value row: the user code as the title and the user name as
 * the value. Missing values show as blank text. The row is not interactive.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class ActivityHandledByListItemDecorator extends GenericListItem<ActivityRecipientLine>
{
    private static final int LAYOUT = R.layout.view_title_value;
    
    public ActivityHandledByListItemDecorator(ActivityRecipientLine data)
    {
        super(data, LAYOUT, true);
    }
    
    @Override
    public boolean isInteractive()
    {
        return false;
    }
    
    @Override
    public void prepareView(View convertView)
    {
        super.prepareView(convertView);
        
        TextView code = (TextView) convertView.findViewById(R.id.title);
        TextView name = (TextView) convertView.findViewById(R.id.value);
        // nullToEmpty keeps a line with no code or name from showing "null".
        code.setText(StringUtils.nullToEmpty(getData().recipientUserCode));
        name.setText(StringUtils.nullToEmpty(getData().recipientUserName));
    }
    
}
