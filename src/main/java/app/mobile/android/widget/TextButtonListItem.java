/*
 * Text row whose data is its label; it can open a fragment through the creator handled by
 * InteractiveListItem.
 */
package app.mobile.android.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class TextButtonListItem extends InteractiveListItem <String>
{
    private static final int id = LayoutRes.text_button_list_item;

    public TextButtonListItem(String title)
    {
        // Without a creator this item is not interactive.
        super(title, id);
    }

    public TextButtonListItem(String title, Class <? extends Fragment> fragmentClass, Bundle bl,
            boolean multi)
    {
        super(title, id, fragmentClass, bl, multi);
    }

    public TextButtonListItem(String title, Class <? extends Fragment> fragmentClass, Bundle bl)
    {
        // Defaults to a fresh fragment on each open rather than a cached one.
        this(title, fragmentClass, bl, false);
    }

    public TextButtonListItem(String title, Fragment fragment)
    {
        super(title, id, fragment);
    }

    public TextButtonListItem(String title, FragmentCreator creator)
    {
        super(title, id, creator);
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);

        // The background comes from the app's entity display settings on each bind; if the text
        // view is missing, the label is left unset.
        view.setBackgroundResource(AppContext.getInstance().getEntityDisplay().getItemBackground());
        TextView tv = (TextView) view.findViewById(ViewIds.text);
        if (tv != null)
        {
            tv.setText(getData());
        }
    }
}
