/*
 * Renders a clickable row that sums up a document's lines as the ITEMS text followed by a
 * two-digit count. The optional title and value colors are set through the setters and applied on
 * the next prepareView; 0 means the layout's color is kept.
 */
package b1.mobile.android.fragment.document;

import android.view.View;
import android.widget.TextView;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.mobile.util.ResourceUtil;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;

import java.util.List;

public class DocumentDetailLineDecorator extends GenericListItem<BaseDocument>
{
    static final int LAYOUT = LayoutRes.view_document_detail_line;
    private int titleColorRes = 0;
    private int valueColorRes = 0;

    public DocumentDetailLineDecorator(BaseDocument bo) {
        super(bo, LAYOUT, true);
    }

	public DocumentDetailLineDecorator(BaseDocument bo, int layout)
    {
        super(bo, layout, true);
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);

        BaseDocument document = getData();
        String itemtitle = "";
        // The line list is read without a null check; when it is empty the title stays blank.
        Boolean hasDocumentLine = document.getDocumentLineList().size()>0;
        if(hasDocumentLine)
        {
        	List<DocumentLine> documentLines = document.getDocumentLineList();
        	// Example: 3 lines give ITEMS + " (03)"; 120 lines give " (120)", since %02d only pads
        	// and never truncates.
        	itemtitle = String.format("%s (%s)",
        								ResourceUtil.getStringById(StringIds.ITEMS),
        								String.format("%02d", documentLines.size()));
        }
        TextView tItemQuantity = (TextView) view.findViewById(ViewIds.itemQuantity);
        tItemQuantity.setText(itemtitle);

        if(titleColorRes != 0)
            tItemQuantity.setTextColor(ResourceUtil.getColor2(titleColorRes));
        // The value color goes to the separate itemTip view, not to the count.
        if(valueColorRes != 0)
        	((TextView) view.findViewById(ViewIds.itemTip)).setTextColor(ResourceUtil.getColor2(valueColorRes));

        // isInteractive returns true here, so unless a subclass overrides it the row always gets
        // background level 1.
        if (isInteractive()) setViewBackgroundLevel(view, 1);
    }

    public void setTitleColorRes(int titleColorRes)
    {
        this.titleColorRes = titleColorRes;
    }

    public void setValueColorRes(int valueColorRes)
    {
        this.valueColorRes = valueColorRes;
    }
}
