/*
 * Renders one ItemPrice as a non-interactive title/value row, with the price list name as the
 * title and getPriceDisplay() as the value.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.inventory.ItemPrice;
import b1.sales.mobile.android.R;

public class ItemPriceListItemDecorator extends GenericListItem<ItemPrice> {

	final static int LAYOUT = R.layout.view_title_value;

	@Override
	public boolean isInteractive() {
		return false;
	}

	public ItemPriceListItemDecorator(ItemPrice data) {
		super(data, LAYOUT, true);
	}

	@Override
	public void prepareView(View view) {
		super.prepareView(view);
		TextView txTitle, txValue;

		// Populating general data
		txTitle = (TextView) view.findViewById(R.id.title);
		txTitle.setText(getData().priceListName);
		// A title colour of 0 is treated as "none set", so the layout's own text colour is kept.
		final int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
		if (titleColor != 0) {
			txTitle.setTextColor(titleColor);
		}

		txValue = (TextView) view.findViewById(R.id.value);
		txValue.setText(getData().getPriceDisplay());

	}
}
