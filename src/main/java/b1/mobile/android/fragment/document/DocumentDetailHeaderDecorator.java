/*
 * Renders the non-clickable header row of a document detail list: "DocNum - CardName", the
 * localized status with an open or lost icon and scheme color, and the due date with a color and
 * label that depend on the document type. The default layout is chosen once, when the class loads:
 * the approval-enhanced edition gets the pl07 layout, which also shows an authorization title and
 * a colon-suffixed date label. Both isEnabled and isInteractive return false, so the row is
 * neither selectable nor styled as interactive.
 */
package b1.mobile.android.fragment.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.mobile.util.ResourceUtil;
import app.rensator.DocumentHelper;
import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;

public class DocumentDetailHeaderDecorator extends GenericListItem<BaseDocument>
{
    static final int LAYOUT = LayoutRes.view_document_detail_header;
    static final int LAYOUT_pl07 =LayoutRes.view_document_detail_header_pl07;
    /**
     * Shared by every instance built with the one-argument constructor.
     */
    static int layout=LAYOUT;

    static {
        // Evaluated once at class initialization, so the edition check is not repeated per
        // instance.
        if(VersionController.isApprovalEnhancedEdition()){
            layout =LAYOUT_pl07;
        }
    }

    public DocumentDetailHeaderDecorator(BaseDocument bo) {
        super(bo, layout, true);

    }

    public DocumentDetailHeaderDecorator(BaseDocument bo,int layoutResId)
    {
        super(bo,layoutResId, true);
    }

    /**
     * True for sales quotations and for drafts whose isQuotaionDraft flag is set; a draft with the
     * flag false, or any other document, gives false.
     */
    private boolean isValidUnitilDisplayed(BaseDocument document)
    {
        boolean isDraft=(document instanceof Draft)? ((Draft) document).isQuotaionDraft:false;
        return (document instanceof SalesQuotation )|| isDraft;
    }


	/**
	 * Overdue invoices get the fixed SC1 color; all other documents get the scheme's date color.
	 * If the scheme returns 0, the method returns early and neither the label nor the value is
	 * recolored.
	 */
	private void setDocDateTextColor( TextView label, TextView value, BaseDocument document)
	{
        int color = 0;
		// logic for 'Overdue'
		if (document instanceof Invoice && DocumentHelper.isOverdue(document))
		{
			color = ResourceUtil.getColor2(ColorIds.B1ColorSC1);
			value.setTextColor(color);
		}
		else
		{
			int colorRes = AppContext.getInstance().getColorScheme().getDateColor();
			if (colorRes == 0) return;
			value.setTextColor(ResourceUtil.getColor2(colorRes));
			color = ResourceUtil.getColor2(colorRes);
		}

        // The label always ends up with the same color as the value.
        label.setTextColor(color);
	}

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void prepareView(View view)
    {
        super.prepareView(view);

        BaseDocument document = getData();

        TextView mCardName = (TextView) view.findViewById(ViewIds.cardName);
        mCardName.setText(document.getDocNum() + " - " + document.getCardName());

        TextView documentStatus = (TextView) view.findViewById(ViewIds.docStatus);
        documentStatus.setText(document.getDocStatusLocalized());
        int color = 0;

        ImageView image = (ImageView) view.findViewById(ViewIds.image);
        // The icon view may be absent from the chosen layout, hence the null checks; the status
        // text is only recolored when the scheme color is non-zero.
        if (document.isOpen())
        {
            if (image!=null) {
                image.setBackgroundResource(DrawableIds.circle_open);
            }
            color = AppContext.getInstance().getColorScheme().getOpenStatusColor();
            if (color != 0)
                documentStatus.setTextColor(ResourceUtil.getColor2(color));
        }
        else
        {
            if (image!=null) {
                image.setBackgroundResource(DrawableIds.circle_lost);
            }
            color = AppContext.getInstance().getColorScheme().getLostStatusColor();
            if (color != 0)
                documentStatus.setTextColor(ResourceUtil.getColor2(color));
        }




        TextView docDueDate = (TextView) view.findViewById(ViewIds.deliveryDate);
        TextView docDueDateTitle=(TextView)view.findViewById(ViewIds.deliveryDateL);
        docDueDate.setText(document.getDocDueDate());
        setDocDateTextColor(docDueDateTitle,docDueDate, document);

        // In the enhanced edition the label always gets a colon suffix: VALID_UNTIL plus " : " for
        // quotations, DUE plus ": " for invoices, and DELIVERY_DATE plus " : " for everything
        // else.
        if(VersionController.isApprovalEnhancedEdition()){
            TextView authStatus=(TextView)view.findViewById(ViewIds.authorizationStatus);
            authStatus.setText(DocumentHelper.buildDocumentTitle(document));

            String str;
            if(isValidUnitilDisplayed(document))
                str=ResourceUtil.getStringById(StringIds.VALID_UNTIL)+" : ";
            else if(document instanceof Invoice)
                str=ResourceUtil.getStringById(StringIds.DUE)+": ";
            else
                str=ResourceUtil.getStringById(StringIds.DELIVERY_DATE)+" : ";
            docDueDateTitle.setText(str);
        }else {
            // Outside the enhanced edition only quotation-like documents override the label, with
            // no colon; all others keep the layout's own text.
            if(isValidUnitilDisplayed(document))
                docDueDateTitle.setText(ResourceUtil.getStringById(StringIds.VALID_UNTIL));
        }

    }
}
