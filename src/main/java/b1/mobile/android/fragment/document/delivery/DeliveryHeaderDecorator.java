/*
 * Extends the document detail header for deliveries. After the shared header is drawn, it fills
 * the delivery date row with a "Due: " label and the due-date string. Both label and value turn
 * the rejected-status colour when the delivery is open and its due date compares as -1 against the
 * current date.
 */
package b1.mobile.android.fragment.document.delivery;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.fragment.document.DocumentDetailHeaderDecorator;
import b1.mobile.mbo.rensator.delivery.Delivery;

import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;

import java.util.Date;

import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.resources2.StringIds;

public class DeliveryHeaderDecorator  extends DocumentDetailHeaderDecorator {

    /**
     * Document header decorator
     */
    public DeliveryHeaderDecorator(Delivery data) {
        super(data);
    }

    @Override
    public void prepareView(View convertView) {
        super.prepareView(convertView);

        TextView text = ((TextView) convertView.findViewById(ViewIds.deliveryDate));
        TextView text2 = ((TextView) convertView.findViewById(ViewIds.deliveryDateL));

        // Label and value are separate views, so the branch below has to colour each of them.
        text2.setText(ResourceUtil.getStringById(StringIds.DUE) + ": ");
        text.setText(getData().getDocDueDate());

        final boolean isPostingDate = DateUtils.compareDatesOptionalDay(DateUtils.parseDate(DateUtils.dateFormat, getData().getDocDueDate()),
                new Date(), true) == -1 && getData().isOpen();
        // Same test as DeliveryDecorator: a -1 comparison of the due date against now, and only
        // for an open delivery.
        if (isPostingDate) {
            text.setTextColor(convertView.getResources().getColor(ColorIds.rejected_status));
            text2.setTextColor(convertView.getResources().getColor(ColorIds.rejected_status));
        }
    }
}
