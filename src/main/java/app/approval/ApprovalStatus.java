/*
 * Turns approval data on drafts and request lines into localized status and total strings for
 * display. Draft status is the single-letter code on the approval request (W, Y, N), line status
 * uses the ard-prefixed codes and authorization status the das-prefixed codes. Each text method
 * maps its code to a string resource, and returns an empty string when there is nothing to show.
 */
package app.approval;

import b1.mobile.mbo.approval.ApprovalDraft;
import b1.mobile.mbo.approval.ApprovalRequestLine;
import b1.mobile.mbo.approval.DraftForApproval;
import b1.mobile.mbo.rensator.CurrencyList;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import app.resources2.StringIds;

public abstract class ApprovalStatus {
    /**
     * Pending is checked before approved, and rejected is the starting value, so any non-null code
     * other than W or Y, not only N, yields the rejected text.
     */
    public static String getDraftApprovalText(ApprovalDraft draft) {
        int id = StringIds.APPROVAL_REJECTED;
        // The null check has to come first because isPending and isApproved call equals on the
        // status.
        if (draft.approvalRequest.status == null) {
            return "";
        } else if (isPending(draft)) id = StringIds.APPROVAL_PENDING;
        else if (isApproved(draft)) id = StringIds.APPROVAL_APPROVED;

        return ResourceUtil.getStringById(id);
    }

    public static String getLineStatusText(ApprovalRequestLine line) {
        // Rejected is the fallback, so an unknown non-null line code also shows as rejected; the
        // ardNotApproved branch only sets the same value again.
        int resourceId = StringIds.APPROVAL_REJECTED;
        if (line.status == null) {
            return "";
        } else if (line.status.equals("ardPending")) {
            resourceId = StringIds.APPROVAL_PENDING;
        } else if (line.status.equals("ardApproved")) {
            resourceId = StringIds.APPROVAL_APPROVED;
        } else if (line.status.equals("ardNotApproved")) {
            resourceId = StringIds.APPROVAL_REJECTED;
        }

        return ResourceUtil.getStringById(resourceId);
    }

    /**
     * Picks the total that matches the document currency: the local currency uses docTotal, the
     * system currency docTotalSys, and anything else docTotalFc. Local is tested first, so when
     * the local and system currency are the same, docTotal wins. The formatted amount is followed
     * by a space and the currency code.
     */
    public static String getDraftTotalText(ApprovalDraft draft) {
        if (draft.draft.docCurrency == null) {
            return "";
        } else {
            CurrencyList list = CurrencyList.getInstance();
            String amount = draft.draft.docCurrency.equals(list.LocalCurrency) ? draft.draft.docTotal : (draft.draft.docCurrency.equals(list.SystemCurrency) ? draft.draft.docTotalSys : draft.draft.docTotalFc);
            return StringUtils.formatAmount(amount) + " " + draft.draft.docCurrency;
        }
    }

    public static boolean isApproved(ApprovalDraft draft) {
        return draft.approvalRequest.status.equals("Y");
    }

    public static boolean isAuthorizationApproved(DraftForApproval draft) {
        return draft.authorizationStatus != null ? draft.authorizationStatus.equals("dasApproved") : false;
    }

    public static boolean isPending(ApprovalDraft draft) {
        return draft.approvalRequest.status.equals("W");
    }

    public static boolean isAuthorizationPending(DraftForApproval draft) {
        return draft.authorizationStatus != null ? draft.authorizationStatus.equals("dasPending") : false;
    }

    public static boolean isRejected(ApprovalDraft draft) {
        return draft.approvalRequest.status.equals("N");
    }

    public static boolean isAuthorizationRejected(DraftForApproval draft) {
        return draft.authorizationStatus != null ? draft.authorizationStatus.equals("dasRejected") : false;
    }

    /**
     * Unlike the other text methods, a missing or unknown authorizationStatus gives an empty
     * string rather than rejected, because each isAuthorization check returns false on null.
     */
    public static String getDraftAuthorizationText(ApprovalDraft draft) {
        int resourceId;
        if (isAuthorizationApproved(draft.draft)) {
            resourceId = StringIds.APPROVAL_APPROVED;
        } else if (isAuthorizationPending(draft.draft)) {
            resourceId = StringIds.APPROVAL_PENDING;
        } else if (isAuthorizationRejected(draft.draft)) {
            resourceId = StringIds.APPROVAL_REJECTED;
        } else {
            return "";
        }

        return ResourceUtil.getStringById(resourceId);
    }
}
