/*
 * Binds a titled switch row: the title is the item's data, and every prepareView pushes the stored
 * checked state, enabled flag, switch id and click listener onto the switch.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.resources2.ViewIds;
import b1.mobile.android.widget.grouplist.GroupListItem;

/**
 * Row with a title and a switch whose view id is set by the caller, so one click listener can
 * tell the rows' switches apart.
 */
public class UDFSwitchListItem extends GroupListItem<String> {
    private boolean switchEnabled = true;
    private int switchId = ViewIds.switcher;
    /**
     * Transient, so Java serialization of the item drops the listener and it must be set again
     * afterwards.
     */
    private transient View.OnClickListener switchClickedListener;

    public UDFSwitchListItem(final String title, final boolean checked) {
        super(title, SwitchListItem.LAYOUT, false);
        setChecked(checked);
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        ((TextView)view.findViewById(ViewIds.title)).setText(getData());
        // The switch's id is changed below, so a reused view finds it through the tag.
        final Switch switchView = view.getTag() instanceof Switch ? (Switch)view.getTag() : (Switch)view.findViewById(ViewIds.switcher);
        view.setTag(switchView);
        switchView.setId(switchId);
        switchView.setChecked(isChecked());
        switchView.setEnabled(switchEnabled);
        // A null listener also removes any listener left on the view from an earlier binding.
        switchView.setOnClickListener(switchClickedListener);
    }

    public void setEnabled(final boolean enabled) {
        switchEnabled = enabled;
    }

    public void setSwitchClickedListener(final View.OnClickListener listener) {
        switchClickedListener = listener;
    }

    public void setSwitchId(final int switchId) {
        this.switchId = switchId;
    }

    /**
     * A click listener can compare this with the clicked view's id to find which row was toggled.
     */
    public int getSwitchId() {
        return switchId;
    }
}
