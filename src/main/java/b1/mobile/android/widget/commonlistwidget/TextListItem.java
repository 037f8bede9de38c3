/*
 * Binds a string to the text_list_item layout. The three constructors pass the tap target to
 * GroupListItem as a fragment, as a FragmentCreator, or as a fragment class with arguments and a
 * back-stack flag.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import b1.mobile.android.widget.grouplist.GroupListItem;

/**
 * Text row that opens its fragment (or fragment class) when tapped.
 */
public class TextListItem extends GroupListItem<String> {
    private static final int LAYOUT = LayoutRes.text_list_item;

    public TextListItem(final String text, final Fragment fragment) {
        super(text, LAYOUT, fragment);
    }

    public TextListItem(final String text, final FragmentCreator fragmentCreator) {
        super(text, LAYOUT, fragmentCreator);
    }

    public TextListItem(final String text, final Class cls, final Bundle bundle, final boolean addToStack) {
        super(text, LAYOUT, true, cls, bundle, addToStack);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final TextView cellText = (TextView)view.findViewById(ViewIds.text);
        // A view without the text id is left as it is instead of failing.
        if (cellText != null) {
            cellText.setText(getData());
        }
    }
}
