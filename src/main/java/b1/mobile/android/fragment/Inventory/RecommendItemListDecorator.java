/*
 * Binds a recommended-item row on top of the choice decorator's binding, filling code, name and
 * available quantity. The price shows only when authorization price lists are enabled; otherwise
 * it is hidden.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.inventory.Inventory;
import b1.sales.mobile.android.R;

public class RecommendItemListDecorator extends InventoryListItemChoiceDecorator {

	public RecommendItemListDecorator(Inventory obj) {
		super(obj);
	}

	@Override
	public void prepareView(View view) {
		super.prepareView(view);
		
		Inventory item = getData();
		((TextView)view.findViewById(R.id.itemCode)).setText(item.itemCode);
		((TextView)view.findViewById(R.id.itemName)).setText(item.itemName);

		TextView unitPriceText = (TextView)view.findViewById(R.id.unitPrice);
		if (VersionController.isAuthorizationPriceListEnabled())
		{
			unitPriceText.setText(item.basePriceDisplayForRec);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the price's space, so the row layout does not
			// shift.
			unitPriceText.setVisibility(View.INVISIBLE);
		}
		
		((TextView)view.findViewById(R.id.available)).setText(item.availableQuantity);
	}

}
