/*
 * Binds a title and a Switch. The first constructor ties the switch to a field of a business
 * object, read and written by reflection, while the second keeps the state in the item alone.
 * prepareView reads the state, sets the switch and installs a listener that stores the new state,
 * writes the field and then calls the caller's listener.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.resources2.ViewIds;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.base.BusinessObject;
import b1.sales.mobile.android.R;

import java.lang.reflect.Field;

/**
 * Row with a title and a switch. Bound to a field (boolean, or text "true"/"false") the switch
 * shows and writes that field; either way the listener hears every change.
 */
public class SwitchListItem extends GroupListItem<String> {
    static final int LAYOUT = R.layout.view_title_switch;
    private BusinessObject mbo;
    /**
     * Transient, as is the listener, so neither is kept if the item is serialized; without a field
     * the item falls back to checked.
     */
    private transient Field field;
    private boolean checked;
    private int titleColor;
    private transient CompoundButton.OnCheckedChangeListener listener;

    public SwitchListItem(final String title, final BusinessObject mbo, final Field field, final CompoundButton.OnCheckedChangeListener listener, final int titleColor) {
        super(title, LAYOUT, false);
        this.mbo = mbo;
        this.field = field;
        this.listener = listener;
        this.titleColor = titleColor;
    }

    public SwitchListItem(final String title, final boolean checked, final CompoundButton.OnCheckedChangeListener listener) {
        super(title, LAYOUT, false);
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final TextView titleView = (TextView)view.findViewById(ViewIds.title);
        titleView.setText(getData());
        // 0 keeps the layout's colour.
        if (titleColor != 0) {
            titleView.setTextColor(ResourceUtil.getResources2().getColor(titleColor));
        }
        final Switch switchView = (Switch)view.findViewById(ViewIds.switcher);
        // The old listener is removed first, so that setChecked below, which fires on a change,
        // neither writes the field nor calls the caller's listener during a bind.
        switchView.setOnCheckedChangeListener(null);
        if (field != null) {
            try {
                final Object fieldValue = field.get(mbo);
                // A Boolean is used as is, and anything else goes through parseBoolean, so "TRUE"
                // reads as true while null or "yes" reads as false.
                checked = fieldValue instanceof Boolean ? (Boolean)fieldValue : Boolean.parseBoolean(String.valueOf(fieldValue));
            } catch (final IllegalAccessException e) {
                // On failure, checked keeps its previous value.
                AppLogger.debug(e.getMessage());
            }
        }
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the state lets an unbound item show the latest value when it is rebound.
                checked = isChecked;
                if (field != null) {
                    try {
                        // A String field receives "true" or "false", and any other type is written
                        // with setBoolean.
                        if (field.getType() == String.class) {
                            field.set(mbo, String.valueOf(isChecked));
                        } else {
                            field.setBoolean(mbo, isChecked);
                        }
                    } catch (final IllegalAccessException e) {
                        AppLogger.debug(e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }
}
