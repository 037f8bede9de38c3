/*
 * Shows or hides the end icon after every text change and every enable change, and clears the text
 * when a touch is released over that icon.
 */
package b1.mobile.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import b1.sales.mobile.android.R;

/**
 * Text field with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearableEditText extends EditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the icon for text already given by the layout, since the watcher only reacts to
        // later changes.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = isEnabled() && length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.search_clear : 0, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; with width 300, right padding 10 and a 40-wide icon, a
        // release at x 250 or more clears. Returning true skips the normal EditText handling, and
        // setText("") fires the watcher, which hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
