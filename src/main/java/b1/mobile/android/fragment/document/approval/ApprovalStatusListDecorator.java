/*
 * Renders one approval draft as a list row showing the document number and partner, approval
 * status, creation date and total. prepareView fills the row's text views from the ApprovalDraft's
 * draft and approvalRequest parts. It applies the app colour scheme, then calls setStatusColor to
 * tint the status text and pick the status circle image from the draft's approval state.
 */
package b1.mobile.android.fragment.document.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.approval.ApprovalDraft;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;

import app.approval.ApprovalStatus;

/**
 * Approval Status list decorator to display list of approval status.
 */
public class ApprovalStatusListDecorator extends GenericListItem<ApprovalDraft> {
	// int layout id
	public static final int LAYOUT = LayoutRes.view_draft_list;

	/**
	 * Constructor.
	 * 
	 */
	public ApprovalStatusListDecorator(ApprovalDraft data) {

		super(data, LAYOUT, true);

	}

	private void setStatusColor(TextView text, ImageView image, ApprovalDraft data) {

		// Pending is the default and applies whenever the draft is neither approved nor rejected.
		// Approved is tested first, so it wins if both checks were true.
		int colorId = ColorIds.pending_status;
		int imageId = DrawableIds.circle_pending;

		// Decide color and image used.
		if (ApprovalStatus.isApproved(data)) {
			colorId = ColorIds.approved_status;
			imageId = DrawableIds.circle_approved;
		} else if (ApprovalStatus.isRejected(data)) {
			colorId = ColorIds.rejected_status;
			imageId = DrawableIds.circle_rejected;
		}

		// Both IDs are resource IDs resolved through ResourceUtil at bind time.
		image.setBackground(ResourceUtil.getDrawable(imageId));
		text.setTextColor(ResourceUtil.getColor2(colorId));

	}

	@Override
	public boolean isInteractive() {

		return true;

	}

	/**
	 * prepare view.
	 */
	@Override
	public void prepareView(View v) {

		super.prepareView(v);
		// The title is "docNum - name", falling back to the card code when the card name is empty.
		// For example, doc 15 with no name and code C001 shows "15 - C001".
		ApprovalDraft data = getData();

		// Get text and image views.
		TextView titleText = (TextView) v.findViewById(ViewIds.docTitle);
		TextView statusText = (TextView) v.findViewById(ViewIds.docStatus);
		TextView dateText = (TextView) v.findViewById(ViewIds.postingDate);
		TextView totalText = (TextView) v.findViewById(ViewIds.docTotal);
		ImageView image = (ImageView) v.findViewById(ViewIds.image);

		// A colour of 0 in the scheme means none is set, and the layout's own text colour is kept.
		// Only the title, date and total follow the scheme; the status colour always comes from
		// setStatusColor.
		int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
		int detailColor = AppContext.getInstance().getColorScheme().getDetailColor();

		// set up color.
		if (titleColor != 0) {
			titleText.setTextColor(ResourceUtil.getColor2(titleColor));
		}

		// set up view texts.
		titleText.setText(String.format("%s - %s", data.draft.docNum,
				StringUtils.isEmpty(data.draft.cardName) ? data.draft.cardCode : data.draft.cardName));
		statusText.setText(ApprovalStatus.getDraftApprovalText(data));
		// The date shown is the approval request's creation date, not the draft's posting date,
		// even though the view ID is postingDate.
		dateText.setText(data.approvalRequest.creationDate);
		totalText.setText(ApprovalStatus.getDraftTotalText(data));

		setStatusColor(statusText, image, data);

		if (detailColor != 0) {
			dateText.setTextColor(ResourceUtil.getColor2(detailColor));
			totalText.setTextColor(ResourceUtil.getColor2(detailColor));
		}

		// change back color.
		setViewBackgroundLevel(v, 1);
	}

}
