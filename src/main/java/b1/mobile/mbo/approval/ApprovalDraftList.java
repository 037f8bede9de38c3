/*
 * Pages approval drafts and narrows them by optional document object code and originator.
 * getFilterCause builds the condition sent to the remote service, and queryStatement builds the
 * equivalent SQL where-clause over the local ApprovalDraftDao columns. save copies the keys from
 * each draft's nested request and draft onto the draft before persisting it.
 */
package b1.mobile.mbo.approval;

import b1.mobile.dao.greendao.ApprovalDraftDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDraftList extends BusinessObjectPagingList<ApprovalDraft> {

    public String originatorID;
    public String docObjectCode;

    @Override
    public String getFilterCause() {
        List<String> conditionList = new ArrayList<String>();
        StringBuffer condition = new StringBuffer();

        if (!StringUtils.isEmpty(docObjectCode)) {
            conditionList.add(String.format("DocObjectCode eq '%s'", docObjectCode.replace("'", "''")));
        }
        if (!StringUtils.isEmpty(originatorID)) {
            conditionList.add(String.format("OriginatorID eq %s", originatorID));
        }

        if (conditionList.size() != 0) {
            condition.append(StringUtils.join(conditionList.toArray(new String[conditionList.size()]), 0,
                    conditionList.size(), " and "));
        }
        return condition.toString();
    }

    @Override
    public String getOrderByCause() {
        return "";
    }

    @Override
    public String queryStatement() {
        List<String> conditionList = new ArrayList<String>();
        StringBuffer condition = new StringBuffer();

        if (!StringUtils.isEmpty(docObjectCode)) {
            conditionList.add(String.format("%s = '%s'", ApprovalDraftDao.Properties.docObjectCode.columnName, docObjectCode.replace("'", "''")));
        }
        if (!StringUtils.isEmpty(originatorID)) {
            conditionList.add(String.format("%s = %s", ApprovalDraftDao.Properties.originatorID.columnName, originatorID));
        }

        if (conditionList.size() != 0) {
            condition.append(StringUtils.join(conditionList.toArray(new String[conditionList.size()]), 0, conditionList.size(), " and "));
        }

        return condition.toString();
    }

    @Override
    public void save() {
        for (ApprovalDraft draft : mCollection) {
            ApprovalRequest request = draft.approvalRequest;
            draft.code = request.code;

            DraftForApproval mboDraft = draft.draft;
            draft.docEntry = mboDraft.docEntry;
            draft.docObjectCode = mboDraft.docObjectCode;

            draft.originatorID = request.originatorID;
            draft.save();
        }
    }
}
