/*
 * Binds one ItemWarehouse to a non-interactive row showing the warehouse name and its available,
 * ordered, committed and on-hand quantities. When the colour scheme supplies a label text colour,
 * the four quantity titles are tinted with it; a value of 0 leaves the layout's own colours.
 */
package b1.mobile.android.fragment.Inventory;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.inventory.ItemWarehouse;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

/*
 * data row in warehouse list view.
 */
public class ItemWarehouseListItemDecorator extends GenericListItem<ItemWarehouse> {
    static final int LAYOUT = R.layout.view_inventory_warehouse_list;

    public ItemWarehouseListItemDecorator(ItemWarehouse data) {
        super(data, LAYOUT,true);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        ((TextView) view.findViewById(R.id.warehousename)).setText(getData()
                .getWarehouseNameDisplay());
        ((TextView) view.findViewById(R.id.available)).setText(getData()
                .getAvailableQty());
        ((TextView) view.findViewById(R.id.ordered)).setText(getData()
                .getOnOrderQty());
        ((TextView) view.findViewById(R.id.committed)).setText(getData()
                .getCommittedQty());
        ((TextView) view.findViewById(R.id.instock)).setText(getData()
                .getOnHandQty());
        // The colour is read from the scheme on every bind, so a scheme change takes effect the
        // next time the row is prepared. A non-zero value is resolved through
        // ResourceUtil.getColor2 before it is applied.
        int iColor = AppContext.getInstance().getColorScheme().getLabelTextColor();
        if (iColor != 0)
        {
            ((TextView) view.findViewById(R.id.avail_title)).setTextColor(ResourceUtil.getColor2(iColor));
            ((TextView) view.findViewById(R.id.order_titile)).setTextColor(ResourceUtil.getColor2(iColor));
            ((TextView) view.findViewById(R.id.stock_title)).setTextColor(ResourceUtil.getColor2(iColor));
            ((TextView) view.findViewById(R.id.committed_title)).setTextColor(ResourceUtil.getColor2(iColor));
        }
    }
}
