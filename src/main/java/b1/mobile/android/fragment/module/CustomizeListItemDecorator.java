/*
 * A list row that shows a Module's name in the view_text layout, with background level 1, and
 * always reports itself as interactive.
 */
package b1.mobile.android.fragment.module;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.mbo.fake.Module;
import b1.sales.mobile.android.R;

public class CustomizeListItemDecorator extends InteractiveListItem<Module> {
    final static int LAYOUT = R.layout.view_text;

    /**
     * target and intentExtra pass straight to InteractiveListItem, and the trailing false is the
     * same for every row. Both list fragments here pass null for target and intentExtra.
     */
    public CustomizeListItemDecorator(Module i, Class<? extends Fragment> target, Bundle intentExtra) {
        super(i, LAYOUT, target, intentExtra, false);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);

        Module m = getData();

        TextView tv = v.findViewById(R.id.text);
        tv.setText(m.name);
        setViewBackgroundLevel(v, 1);
    }
}
