/*
 * An EditText that records every TextWatcher added through addTextChangedListener, so
 * removeAllTextWatchers can detach them in one call. The list is created on the first add and
 * dropped after a full removal.
 */
package b1.mobile.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Extended EditText supporting dynamic addition and removal of TextWatchers.
 */
public class ExtendedEditText extends EditText {

    /*
     * a container of watchers in case the client calls removeAllTextWatchers
     */
    private ArrayList<TextWatcher> watchers = null;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Performs removal of all TextWatchers added using addTextChangedListener.
     */
    public void removeAllTextWatchers() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                // Calls super directly, so the list is not changed while it is being iterated.
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
            watchers = null;
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            // Adding the same watcher twice records it twice.
            watchers = new ArrayList<TextWatcher>();
        }
        watchers.add(watcher);

        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            // Removes only the first equal entry. The superclass removal runs even for watchers
            // that were never recorded.
            int i = watchers.indexOf(watcher);
            if (i >= 0) {
                watchers.remove(i);
            }
        }
        super.removeTextChangedListener(watcher);
    }
}
