/*
 * Draws one delivery line in the detail list. It fills item name, code, quantity, open quantity,
 * unit price and line total from the DeliveryLine. The open quantity gets the B1ColorSC1 colour
 * when the line still has an open quantity, the parent delivery is open and its due date compares
 * as -1 against now. The parent Delivery is kept only for that date and status test.
 */
package b1.mobile.android.fragment.document.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.delivery.DeliveryLine;

import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;

import java.util.Date;

import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

/**
 * Preparing view for document line
 */
public class DeliveryLineDecorator extends GroupListItem<DocumentLine> {

    static final int LAYOUT = LayoutRes.view_deliveryline_list;

    /**
     * Parent delivery, read in prepareView for its due date and open status.
     */
    private Delivery m_document;

    /**
     * The position argument is not used, and this constructor does not set m_document.
     */
    public DeliveryLineDecorator(DocumentLine  data, int position) {
        super(data, LAYOUT);
    }

    /**
     * Used by DeliveryDetailFragment. The fragment class and args bundle go to GroupListItem with
     * the flags true and false, and document is kept for the test in prepareView.
     */
    public DeliveryLineDecorator(Delivery document, DocumentLine  data, Class<? extends Fragment> fragment, Bundle args) {
        super(data, LAYOUT, true, fragment, args, false);
        m_document = document;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View convertView) {
        super.prepareView(convertView);

        TextView name = ((TextView) convertView.findViewById(ViewIds.itemName));
        TextView code = ((TextView) convertView.findViewById(ViewIds.itemCode));
        TextView quantity = ((TextView) convertView.findViewById(ViewIds.quantity));
        TextView open_quantity = ((TextView) convertView.findViewById(ViewIds.open_quantity));
        TextView unitPrice = ((TextView) convertView.findViewById(ViewIds.unitPrice));
        TextView quantityTotal = ((TextView) convertView.findViewById(ViewIds.quantity_total));

        // The cast expects a DeliveryLine; any other DocumentLine subtype would throw
        // ClassCastException.
        DeliveryLine doc = (DeliveryLine) getData();

        name.setText(doc.getItemDescription());
        code.setText(doc.getItemCode());
        quantity.setText(ResourceUtil.getStringById(StringIds.QUANTITY) + ": " + doc.getQuantity());
        open_quantity.setText(ResourceUtil.getStringById(StringIds.OPEN_QUANTITY) + ": " + doc.getRemainingOpenQuantity());
        unitPrice.setText(ResourceUtil.getStringById(StringIds.UNIT_PRICE) + ": " + doc.unitPriceDisplay);
        quantityTotal.setText(ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL) + ": " + doc.unitPriceLineTotalDisplay);

        quantity.setTextColor(convertView.getResources().getColor(ColorIds.B1Color13));
        quantityTotal.setTextColor(convertView.getResources().getColor(ColorIds.B1Color13));
        // Unlike the list and header decorators, this test leaves out isOpen; the next line adds
        // that check.
        final boolean isDueDate = DateUtils.compareDatesOptionalDay(DateUtils.parseDate(DateUtils.dateFormat, m_document.getDocDueDate()),
                new Date(), true) == -1;
        // The remaining quantity is converted with Double.valueOf. A remaining 2 on an open
        // delivery with a -1 date result gets B1ColorSC1. A remaining 0 always falls back to
        // B1Color13, like quantity and total.
        open_quantity.setTextColor(Double.valueOf(doc.getRemainingOpenQuantity()) > 0 && m_document.isOpen() && isDueDate ? convertView.getResources().getColor(ColorIds.B1ColorSC1) : convertView.getResources().getColor(ColorIds.B1Color13));

        // isInteractive always returns true here, so every row gets background level 1.
        if (isInteractive()) {
            setViewBackgroundLevel(convertView, 1);
        }
    }
}
