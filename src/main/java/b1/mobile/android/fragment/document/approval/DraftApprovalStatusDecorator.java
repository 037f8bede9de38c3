/*
 * Shows one approval request line (approver, status, date and remark) as a non-clickable row in a
 * grouped list. The layout is fixed once, when the class is first loaded, according to whether the
 * enhanced approval edition is active.
 */
package b1.mobile.android.fragment.document.approval;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.VersionController;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.approval.ApprovalRequestLine;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

import app.approval.ApprovalStatus;

/**
 * Detail list decorator for approval status list.
 */
public class DraftApprovalStatusDecorator extends GroupListItem<ApprovalRequestLine> {

    static final int LAYOUT = LayoutRes.view_draft_approval_status_header;

    static final int LAYOUT_pl07 = LayoutRes.view_draft_approval_status_header_pl07;

    /**
     * Chosen in the static block below and shared by every instance; it is not checked again when
     * later instances are created.
     */
    static int layout = LAYOUT;

    static {
        if (VersionController.isApprovalEnhancedEdition()) {
            layout = LAYOUT_pl07;
        }
    }

    public DraftApprovalStatusDecorator(ApprovalRequestLine data) {
        // The third argument is true here, as in the other decorators of this package.
        super(data, layout, true);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void prepareView(View v) {

        super.prepareView(v);
        // The approver falls back to the user code when the user name is empty, and the status
        // text is prefixed with " - ". In the enhanced edition the date goes into the CreationDate
        // view, otherwise into updateDate, but both receive the line's updateDate. An empty remark
        // is replaced by the localized NO_REMARK text.
        ApprovalRequestLine data = getData();

        ((TextView) v.findViewById(ViewIds.userName)).setText(StringUtils.isEmpty(data.userName) ? data.userCode : data.userName);
        ((TextView) v.findViewById(ViewIds.status)).setText(" - " + ApprovalStatus.getLineStatusText(data));

        ((TextView) v.findViewById(VersionController.isApprovalEnhancedEdition() ? ViewIds.CreationDate : ViewIds.updateDate))
                .setText(data.updateDate);
        ((TextView) v.findViewById(ViewIds.remark)).setText(StringUtils.isEmpty(data.remarks) ? ResourceUtil.getStringById(StringIds.NO_REMARK)
                : data.remarks);

    }

}
