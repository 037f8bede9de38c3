/*
 * Plain text row that sets background level zero and shows its string data. It does not call
 * super.prepareView, so only the background level and the text are bound here.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources2.ViewIds;

class TextCellListItem extends TextListItem {
    TextCellListItem(final String text, final Fragment fragment) {
        super(text, fragment);
    }

    @Override
    public void prepareView(final View view) {
		setViewBackgroundLevel(view, 0);
		
        final TextView cellText = (TextView)view.findViewById(ViewIds.text);
        
        if (cellText != null) {
            cellText.setText(getData());
        }
    }
}
