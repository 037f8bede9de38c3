/*
 * Row in a sort options list showing a title and, when selected, an arrow for the sort direction.
 * Callers set selection and direction through the setters, and the row shows them the next time
 * prepareView runs.
 */
package app.mobile.android.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import app.mobile.util.ResourceUtil;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class SortListItem extends GroupListItem
{
    public static final int LAYOUT       = LayoutRes.view_sort_item;

    protected String        title;
    private boolean         isSelected;
    /**
     * New items sort ascending until setAscending changes it.
     */
    private boolean         isAscending  = true;

    /**
     * Public, so callers read it without a getter.
     */
    public String           sortValue;

    public SortListItem(String title, String sortValue)
    {
        super(null, LAYOUT);
        this.title = title;
        this.sortValue = sortValue;
    }

    private int getColor()
    {
        if (isSelected)
        {
            return ColorIds.B1Color4;
        }

        return ColorIds.B1Color4;
    }

    public boolean isAscending()
    {
        return isAscending;
    }

    @Override
    public boolean isInteractive()
    {
        return true;
    }

    @Override
    public void prepareView(View view)
    {
        TextView textView = (TextView) view.findViewById(ViewIds.title);
        if (textView != null)
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
            // title must be non-null, since startsWith is called on it below.
            textView.setTextColor(ResourceUtil.getResources().getColor(getColor()));

            // Titles with this prefix are hidden
            if (title.startsWith("__@$&"))
                textView.setVisibility(View.GONE);
        }

        // The layout must contain the sort image, as it is used without a null check.
        ImageView sortImage = (ImageView) view.findViewById(ViewIds.sortImage);

        if (isSelected)
        {
            // Ascending shows the up arrow and descending the down arrow.
            int imageID = isAscending ? DrawableIds.arrow_up : DrawableIds.arrow_down;
            sortImage.setImageResource(imageID);
            sortImage.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the arrow's space, so unselected rows line up with
            // the selected one.
            sortImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setAscending(boolean isAscending)
    {
        this.isAscending = isAscending;
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }
}
