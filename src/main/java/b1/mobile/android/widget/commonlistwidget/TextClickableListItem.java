/*
 * Shows text like TextListItem but without a fragment, and gives the row the supplied click
 * listener instead.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;

import app.mobile.android.widget.FragmentCreator;

/**
 * Text row that runs the given click listener instead of opening a fragment.
 */
public class TextClickableListItem extends TextListItem {
    private transient View.OnClickListener onClickListener;

    public TextClickableListItem(final String text, final View.OnClickListener onClickListener) {
        super(text, (FragmentCreator)null);
        this.onClickListener = onClickListener;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        // Set after the base bind, this replaces any click listener already on the view; null
        // removes it.
        view.setOnClickListener(onClickListener);
    }
}
