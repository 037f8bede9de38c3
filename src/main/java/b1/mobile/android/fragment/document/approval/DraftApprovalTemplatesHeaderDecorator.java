/*
 * Shows an approval template's name as a non-clickable header row above that template's approval
 * lines, with an empty string when the name is empty.
 */
package b1.mobile.android.fragment.document.approval;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.approval.ApprovalRequest;
import app.mobile.util.StringUtils;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;

/**
 * Header list decorator showing the approval template name.
 */
public class DraftApprovalTemplatesHeaderDecorator extends GroupListItem<ApprovalRequest> {
	// int layout id
	static final int LAYOUT = LayoutRes.view_draft_approval_template_header;

	/**
	 * Constructor.
	 * 
	 */
	public DraftApprovalTemplatesHeaderDecorator(ApprovalRequest data) {

		super(data, LAYOUT, true);

	}

	@Override
	public boolean isEnabled() {

		return false;

	}

	@Override
	public boolean isInteractive() {

		return false;

	}

	/**
	 * prepare view.
	 */
	@Override
	public void prepareView(View v) {

		super.prepareView(v);
		ApprovalRequest data = getData();

		((TextView) v.findViewById(ViewIds.approvalTemplatesName)).setText(StringUtils.isEmpty(data.approvalTemplatesName) ? "" : data.approvalTemplatesName);

	}

}
