/*
 * Renders a document row in lists: the title "DocNum - CardName", the localized status with an
 * open or lost icon and scheme colors, and a date line plus total whose content depends on
 * isDetail and on whether the document is an invoice. Checkable rows get a 60-pixel margin on the
 * trailing side. Navigation rows, chosen through the two-argument constructor, get background
 * level 1. setIsDetail must be called before prepareView to take effect.
 */
package b1.mobile.android.fragment.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.mobile.util.ResourceUtil;
import app.rensator.DocumentHelper;
import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.invoice.Invoice;

public class DocumentListDecorator extends GenericListItem<BaseDocument>
{
    public static final int LAYOUT = LayoutRes.view_salesorder_list;
    public boolean isSelectionList = false;
    private boolean isDetail=false;
    /**
     * True only when built with isNavigation true; it decides the background level.
     */
    private boolean isNav=false;
    public DocumentListDecorator(BaseDocument bo)
    {
        super(bo, LAYOUT, true);
        isNav=false;
    }

    public DocumentListDecorator(BaseDocument bo,boolean isNavigation) {
        super(bo, LAYOUT, true);
        isNav=isNavigation;
    }

    /**
     * Writes the DUE text, ": " and the due date. Only overdue documents are recolored to SC1;
     * otherwise the date color applied earlier remains.
     */
    private void setInvoiceDueDate(TextView textView, BaseDocument document)
    {
        String dueDate = ResourceUtil.getStringById(StringIds.DUE) + ": "
                + document.getDocDueDate();
        textView.setText(dueDate);
        if(DocumentHelper.isOverdue(document)){
            textView.setTextColor(ResourceUtil.getColor2(ColorIds.B1ColorSC1));
        }
    }

    @Override
    public boolean isInteractive()
    {
        return true;
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);

        BaseDocument document = getData();

        TextView docTitle = (TextView) view.findViewById(ViewIds.docTitle);
        TextView docStatus = (TextView) view.findViewById(ViewIds.docStatus);
        TextView postingDate = (TextView) view.findViewById(ViewIds.postingDate);
        TextView docTotal = (TextView) view.findViewById(ViewIds.docTotal);

        // The date color is applied to the date and the total before any overdue override.
        int dateColor = AppContext.getInstance().getColorScheme().getDateColor();
        if (dateColor != 0) {
            postingDate.setTextColor(ResourceUtil.getColor2(dateColor));
            docTotal.setTextColor(ResourceUtil.getColor2(dateColor));
        }



        String docNum = document.getDocNum();
        // A null card name becomes empty, so doc number "1001" with no name shows "1001 - ", and
        // with name "Shop" shows "1001 - Shop".
        String cardName = document.getCardName() == null ? "" : document.getCardName();
        String title = String.format("%s - %s", docNum, cardName);
        docTitle.setText(title);

        int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
        if (titleColor != 0)
        {
            docTitle.setTextColor(ResourceUtil.getColor2(titleColor));
        }

        String status = document.getDocStatusLocalized();
        docStatus.setText(status);

        // Detail mode shows a due date and hides the total with INVISIBLE, which keeps its space
        // in the layout.
        if (isDetail)
        {
            if (document instanceof Invoice)
            {
                setInvoiceDueDate(postingDate, document);
            }
            else
            {
                // The label says delivery date, and the value shown is getDocDueDate.
                String deliveryDate = ResourceUtil.getStringById(StringIds.DELIVERY_DATE) + ": "
                        + document.getDocDueDate();
                postingDate.setText(deliveryDate);
            }
            docTotal.setVisibility(View.INVISIBLE);
        }
        else
        {
            // List mode: invoices still show their due date, other documents their posting date
            // (getDocDate), and the total is shown with its currency.
            if (document instanceof Invoice)
            {
                setInvoiceDueDate(postingDate, document);
            }
            else
            {
                postingDate.setText(document.getDocDate());
            }
            docTotal.setText(document.getDocTotalByCurrency());
        }

        ImageView image = (ImageView) view.findViewById(ViewIds.image);
        // A scheme color of 0 leaves the status text's layout color.
        if (document.isOpen())
        {
            image.setBackgroundResource(DrawableIds.circle_open);
            int color = AppContext.getInstance().getColorScheme().getOpenStatusColor();
            if (color == 0)
            {
            }
            else
            {
                docStatus.setTextColor(ResourceUtil.getColor2(color));
            }
        }
        else
        {
            image.setBackgroundResource(DrawableIds.circle_lost);

            int color = AppContext.getInstance().getColorScheme().getLostStatusColor();
            if (color == 0)
            {

            }
            else
            {
                docStatus.setTextColor(ResourceUtil.getColor2(color));
            }
        }

        View contentView = view.findViewById(ViewIds.content_layout);
        // Applies only to checkable rows whose layout has the content view.
        if (isbCheckable() && contentView != null)
        {
            LinearLayout.LayoutParams contentLayoutParam = (LinearLayout.LayoutParams) contentView
                    .getLayoutParams();

            // In right-to-left layouts the left margin is set instead of the right, so the space
            // is always on the trailing side; the value is raw pixels, as LayoutParams margins
            // are.
            if (view.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            {
                contentLayoutParam.leftMargin = 60;
            }
            else
            {
                contentLayoutParam.rightMargin = 60;
            }
            contentView.setLayoutParams(contentLayoutParam);
        }

        if(isNav){
            setViewBackgroundLevel(view,1);
        }
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setIsDetail(Boolean isDetailLayout)
    {
        isDetail = isDetailLayout;
    }
}
