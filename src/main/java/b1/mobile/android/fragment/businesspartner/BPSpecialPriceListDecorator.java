/*
 * Renders one SpecialPriceDetail as a view_specialprice_item row, filling item code, name,
 * discount percent, price list name and price. Rows always report themselves as interactive, so
 * prepareView always sets background level 1.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.businesspartner.SpecialPriceDetail;
import b1.sales.mobile.android.R;

public class BPSpecialPriceListDecorator extends GenericListItem<SpecialPriceDetail>
{
    private static final int LAYOUT = R.layout.view_specialprice_item;

    public BPSpecialPriceListDecorator(SpecialPriceDetail data)
    {
        super(data, LAYOUT, true);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        ((TextView)view.findViewById(R.id.itemCode)).setText(getData().getItemCode());
        ((TextView)view.findViewById(R.id.itemName)).setText(getData().getItemName());
        ((TextView)view.findViewById(R.id.discountpercent)).setText(getData().displayDiscountPercent());
        ((TextView)view.findViewById(R.id.pricelist)).setText(getData().getPriceListName());
        ((TextView)view.findViewById(R.id.price)).setText(getData().getPrice());
        // In this class isInteractive returns true, so the background level is applied on every
        // prepareView call.
        if (isInteractive()) {
            setViewBackgroundLevel(view, 1);

        }
    }
}
