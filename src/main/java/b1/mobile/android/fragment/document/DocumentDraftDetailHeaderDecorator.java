/*
 * Extends the document header for drafts. After the base class fills the header, it replaces the
 * status text, icon and color with the approval state. Approved, pending and rejected are checked
 * in that order, and the first match wins. If none matches, the base open or lost status stays as
 * it is.
 */
package b1.mobile.android.fragment.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.mobile.util.ResourceUtil;
import app.rensator.DocumentHelper;
import b1.mobile.mbo.rensator.BaseDocument;

public class DocumentDraftDetailHeaderDecorator extends DocumentDetailHeaderDecorator
{
	public DocumentDraftDetailHeaderDecorator(BaseDocument bo)
	{
		super(bo);
	}

	public DocumentDraftDetailHeaderDecorator(BaseDocument bo,int layoutResId)
	{
		super(bo,layoutResId);
	}

    @Override
	public void prepareView(View view)
	{
		// Must run first so the approval values below overwrite the base status text and color.
		super.prepareView(view);
		
		BaseDocument document = (BaseDocument)getData();
		
		TextView documentStatus = (TextView) view.findViewById(ViewIds.docStatus);
        ImageView image = (ImageView) view.findViewById(ViewIds.image);
        // These states use fixed ColorIds colors rather than the scheme colors the base class
        // uses.
        if (DocumentHelper.isApproved(document))
		{
            // The icon view may be missing from the layout, so it is only set when found.
            if (image!=null) {
                image.setBackgroundResource(DrawableIds.circle_approved);
            }
            documentStatus.setTextColor(ResourceUtil.getColor2(ColorIds.approved_status));
            documentStatus.setText(ResourceUtil.getStringById(StringIds.APPROVAL_APPROVED));
		}
		else if (DocumentHelper.isApprovalPending(document))
		{
            if (image!=null) {
                image.setBackgroundResource(DrawableIds.circle_pending);
            }
            documentStatus.setTextColor(ResourceUtil.getColor2(ColorIds.pending_status));
            documentStatus.setText(ResourceUtil.getStringById(StringIds.APPROVAL_PENDING));
		}
		else if (DocumentHelper.isApprovalRejected(document))
		{

            if (image!=null) {
                image.setBackgroundResource(DrawableIds.circle_rejected);
            }

            documentStatus.setTextColor(ResourceUtil.getColor2(ColorIds.rejected_status));
            documentStatus.setText(ResourceUtil.getStringById(StringIds.APPROVAL_REJECTED));
		}
	}
}
