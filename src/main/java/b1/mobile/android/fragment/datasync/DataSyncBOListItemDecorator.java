/*
 * List row for one sync type. It shows the type's name, a description made from a localized format
 * with the name filled in, and a check image showing whether the type is selected for sync. The
 * owning list hands in the check button's click handler before the row is shown, and prepareView
 * attaches it each time the view is prepared.
 */
package b1.mobile.android.fragment.datasync;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b1.DataSyncTypes;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class DataSyncBOListItemDecorator extends GenericListItem<DataSyncBOParam>
{
    private static final int LAYOUT = R.layout.view_datasync_bo_list;
    private View.OnClickListener listener;

    public DataSyncBOListItemDecorator(DataSyncBOParam data)
    {
        super(data, LAYOUT, true);
    }

    @Override
    public boolean isInteractive()
    {
        return true;
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);
        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        TextView descView = (TextView) view.findViewById(R.id.descView);
        ImageButton checkButton = (ImageButton) view.findViewById(R.id.checkButton);
        DataSyncBOParam data = getData();
        titleView.setText(data.name);
        String format;
        // Business partner and item types use the only-active wording; all other types use the
        // only-open wording.
        if (DataSyncTypes.isBpType(data) || DataSyncTypes.isItemType(data))
        {
            format = ResourceUtil.getStringById(R.string.DATA_SYNC_ONLY_ACTIVE);
        }
        else
        {
            format = ResourceUtil.getStringById(R.string.DATA_SYNC_ONLY_OPEN);
        }
        descView.setText(String.format(format, data.name));
        checkButton.setOnClickListener(listener);
        // Shows the blue checked image when the type is selected for sync; a tap runs the handler
        // set through setCheckButtonOnClickListener.
        checkButton.setImageResource(data.getIsSyncDataNeededBoolean() ? R.drawable.mbo_checked_blue : R.drawable.mbo_uncheck);
        setViewBackgroundLevel(view, 1);

    }

    public void setCheckButtonOnClickListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }
}
