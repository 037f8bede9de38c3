/*
 * Renders one document line as a list row with item name, item code, quantity, and two price/total
 * rows taken from the line's precomputed display strings. Alternative lines are tinted with one
 * color. A color set through setValueTextColor recolors the quantity and first total, but only
 * when separate price mode is off. The second price and total rows are shown only for
 * pmdNetAndGross lines; otherwise they keep the layout's visibility.
 */
package b1.mobile.android.fragment.document.documentline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.rensator.DocumentLine;
import app.mobile.util.ResourceUtil;

import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

public class DocumentLineListDecorator extends GroupListItem<DocumentLine> {

    public static final int LAYOUT = LayoutRes.fiori2_view_documentline_list;

    /**
     * 0 means no color was set; any other value is a color id resolved through
     * ResourceUtil.getColor2.
     */
    private int valueTextColor = 0;

    public DocumentLineListDecorator(DocumentLine item, Class<? extends Fragment> navigateTo, Bundle base) {
        super(item, DocumentLineListDecorator.LAYOUT, true, navigateTo, base, false);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        DocumentLine line = getData();

        TextView itemName = (TextView) view.findViewById(ViewIds.itemName);
        itemName.setText(line.getItemDescription());
        TextView itemCode = (TextView) view.findViewById(ViewIds.itemCode);
        itemCode.setText(line.getItemCode());
        TextView quantiy = (TextView) view.findViewById(ViewIds.quantiy);
        quantiy.setText(ResourceUtil.getStringById(StringIds.QUANTITY)+ ": " +line.getQuantity());

        TextView firstLinePrice = (TextView) view.findViewById(ViewIds.firstLinePrice);
        firstLinePrice.setText(line.firstLinePriceDisplay);
        TextView firstLineTotal = (TextView) view.findViewById(ViewIds.firstLineTotal);
        firstLineTotal.setText(line.firstLineTotalDisplay);
        
        TextView secondLinePrice = (TextView) view.findViewById(ViewIds.secondLinePrice);
        secondLinePrice.setText(line.secondLinePriceDisplay);
        TextView secondLineTotal = (TextView) view.findViewById(ViewIds.secondLineTotal);
        secondLineTotal.setText(line.secondLineTotalDisplay);
        
        // The alternative tint is applied first, so a set value color later overrides it. Example:
        // an alternative line with a value color and separate price mode off shows the quantity
        // and first total in the value color and the other four texts in the alternative color.
        if (line.isAlternative()) {
            int altColor = ResourceUtil.getColor2(ColorIds.B1Color14);
            itemName.setTextColor(altColor);
            quantiy.setTextColor(altColor);
            firstLinePrice.setTextColor(altColor);
            firstLineTotal.setTextColor(altColor);
            secondLinePrice.setTextColor(altColor);
            secondLineTotal.setTextColor(altColor);
        }
        
        if (valueTextColor != 0 && !CompanyService.getInstance().isEnableSeparatePriceMode()){
            quantiy.setTextColor(ResourceUtil.getColor2(valueTextColor));
            firstLineTotal.setTextColor(ResourceUtil.getColor2(valueTextColor));
        }
        
        // A null priceMode leaves the second rows as the layout defines them.
        if (line.priceMode != null && line.priceMode.equals("pmdNetAndGross")){
            LinearLayout secondLinePriceLayout = (LinearLayout)view.findViewById(ViewIds.secondLinePriceLinearLayout);
            LinearLayout secondLineTotalLayout = (LinearLayout)view.findViewById(ViewIds.secondLineTotalLinearLayout);
            secondLinePriceLayout.setVisibility(View.VISIBLE);
            secondLineTotalLayout.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Takes effect only on views prepared after this call.
     */
    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
    
}
