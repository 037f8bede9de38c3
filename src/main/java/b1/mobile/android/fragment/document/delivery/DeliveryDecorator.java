/*
 * Renders one delivery in a document list. After the shared DocumentListDecorator view is
 * prepared, the posting-date view is rewritten to show the due date. That date is coloured with
 * the rejected-status colour when the delivery is open and its due date compares as -1 against
 * now.
 */
package b1.mobile.android.fragment.document.delivery;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.fragment.document.DocumentListDecorator;
import b1.mobile.mbo.rensator.BaseDocument;

import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;

import java.util.Date;

import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.resources2.StringIds;

public class DeliveryDecorator extends DocumentListDecorator {

    /**
     * Create simple list item with data displays
     */
    public DeliveryDecorator(BaseDocument data) {
        super(data);
    }

    /**
     * Create list item with data displays
     */
    public DeliveryDecorator(BaseDocument data, boolean isOverDue) {
        super(data, isOverDue);
    }

    @Override
    public void prepareView(View convertView) {
        super.prepareView(convertView);

        BaseDocument doc = getData();
        TextView date = ((TextView) convertView.findViewById(ViewIds.postingDate));

        // The postingDate view is reused for a localized "Due" label, a colon and space, then the
        // raw string from getDocDueDate.
        date.setText(ResourceUtil.getStringById(StringIds.DUE) + ": " + doc.getDocDueDate());

        // check doc due date with current date
        final boolean isDueDate = DateUtils.compareDatesOptionalDay(DateUtils.parseDate(DateUtils.dateFormat, doc.getDocDueDate()),
                new Date(), true) == -1 && doc.isOpen();
        // Both tests must hold: a closed delivery keeps its default colour whatever its due date.
        if (isDueDate) {
            date.setTextColor(convertView.getResources().getColor(ColorIds.rejected_status));
        }
    }
}
