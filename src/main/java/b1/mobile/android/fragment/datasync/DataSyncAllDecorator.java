/*
 * List row that shows the localized "All" label for a sync parameter, using the
 * view_datasync_bo_list_all layout. It marks itself as not interactive.
 */
package b1.mobile.android.fragment.datasync;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class DataSyncAllDecorator extends GenericListItem<DataSyncBOParam>
{
    private static final int LAYOUT = R.layout.view_datasync_bo_list_all;

    public DataSyncAllDecorator(DataSyncBOParam data)
    {
        super(data, LAYOUT, true);
    }

    @Override
    public boolean isInteractive()
    {
        return false;
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);
        TextView txtView = (TextView) view.findViewById(R.id.titleView);
        txtView.setText(ResourceUtil.getStringById(R.string.ALL));
    }
}
