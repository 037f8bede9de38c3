/*
 * Row showing a titled phone number with call and text-message icons. The icons are visible only
 * when a number is present, and each gets its click handler only when one was supplied. An
 * optional title colour overrides the layout's colour.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import app.mobile.util.ResourceUtil;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class PhoneListItem extends GroupListItem {
    private static final int id = LayoutRes.view_phone_value;
    private View.OnClickListener iphonehandler;
    private View.OnClickListener smshandler;
    private String phoneNumber;
    private String titleName;
    /**
     * Zero means no override; any other value is a colour resource id.
     */
    private int titleColor = 0;

    public PhoneListItem(final String title, final String phoneNumberText, final View.OnClickListener iphonehandler, final View.OnClickListener smshandler) {
        super(null, PhoneListItem.id);
        titleName = title;
        phoneNumber = phoneNumberText;
        this.iphonehandler = iphonehandler;
        this.smshandler = smshandler;
    }

    @Override
    public void prepareView(final View v) {
        super.prepareView(v);
        final TextView valueView = (TextView)v.findViewById(ViewIds.phone_number);
        final TextView title = (TextView)v.findViewById(ViewIds.title);
        if (valueView != null) {
            valueView.setText(phoneNumber);
        }
        // A non-zero colour is resolved through ResourceUtil.getColor2 and applied to the title.
        if(titleColor != 0){
            title.setTextColor(ResourceUtil.getColor2(titleColor));
        }
        // Both null and "" hide the icons; INVISIBLE keeps their space, so the row layout stays
        // the same.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            v.findViewById(ViewIds.phoneimg).setVisibility(View.INVISIBLE);
            v.findViewById(ViewIds.smsimg).setVisibility(View.INVISIBLE);
        } else {
            v.findViewById(ViewIds.phoneimg).setVisibility(View.VISIBLE);
            v.findViewById(ViewIds.smsimg).setVisibility(View.VISIBLE);
        }
        if (title != null) {
            title.setText(titleName);
        }
        // With a null handler, the icon keeps whatever listener the view already had.
        if (iphonehandler != null) {
            v.findViewById(ViewIds.phoneimg).setOnClickListener(iphonehandler);
        }
        if (smshandler != null) {
            v.findViewById(ViewIds.smsimg).setOnClickListener(smshandler);
        }
    }

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }
}
