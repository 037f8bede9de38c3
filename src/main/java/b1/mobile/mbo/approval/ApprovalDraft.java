/*
 * Joins one approval request, keyed by code, with the draft document it approves, keyed by
 * docEntry, as a greenDAO entity. The two related objects load lazily through the attached
 * MobileDaoSession and are cached against the key used to load them. The setters keep the key and
 * the cache in step. ApprovalDraftComparator sorts by the request's creation date and then its
 * time, newest first. save writes both related objects before the draft row itself.
 */
package b1.mobile.mbo.approval;

import b1.mobile.dao.greendao.ApprovalDraftDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import app.session.MobileDaoSession;

import java.util.Comparator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class ApprovalDraft extends BaseBusinessObject {

    public static final String BROADCAST_CHANGE_TAG = "draft-changes";
    public Long code;

    public Long originatorID;
    public Long docEntry;
    public String docObjectCode;

    @BaseApi.ApiProperty("ApprovalRequests")
    public ApprovalRequest approvalRequest;
    @BaseApi.ApiProperty("Drafts")
    public DraftForApproval draft;

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ApprovalDraftDao myDao;

    private transient Long approvalRequest__resolvedKey;
    private transient Long draft__resolvedKey;

    // Orders drafts newest first
    public static Comparator<ApprovalDraft> ApprovalDraftComparator = new Comparator<ApprovalDraft>() {
        public int compare(ApprovalDraft one, ApprovalDraft other) {
            return other.compareTo(one);
        }
    };

    public ApprovalDraft() {
    }

    public ApprovalDraft(Long code, Long docEntry, String docObjectCode, Long originatorID) {
        this.code = code;
        this.docEntry = docEntry;
        this.docObjectCode = docObjectCode;
        this.originatorID = originatorID;
    }

    /**
     * Compares creation dates and falls back to creation times only when the dates are equal. An
     * empty value counts as older than a present one. If both are empty, the result is 0. Example:
     * this has a date and other has none, so the result is 1 and the comparator places this draft
     * first.
     */
    private int compareTo(ApprovalDraft other) {
        int compareResult = 0;
        if (!StringUtils.isEmpty(approvalRequest.creationDate) && !StringUtils.isEmpty(other.approvalRequest.creationDate)) {
            compareResult = DateUtils.parseDate(DateUtils.dateFormat, approvalRequest.creationDate)
                    .compareTo(DateUtils.parseDate(DateUtils.dateFormat, other.approvalRequest.creationDate));
            if (compareResult == 0) {
                if (!StringUtils.isEmpty(approvalRequest.creationTime) && !StringUtils.isEmpty(other.approvalRequest.creationTime)) {
                    compareResult = DateUtils.parseDate(DateUtils.timeFormat, approvalRequest.creationTime)
                            .compareTo(DateUtils.parseDate(DateUtils.timeFormat, other.approvalRequest.creationTime));
                } else if (!StringUtils.isEmpty(approvalRequest.creationTime) && StringUtils.isEmpty(other.approvalRequest.creationTime)) {
                    compareResult = 1;
                } else if (StringUtils.isEmpty(approvalRequest.creationTime) && !StringUtils.isEmpty(other.approvalRequest.creationTime)) {
                    compareResult = -1;
                }
            }
        } else if (!StringUtils.isEmpty(approvalRequest.creationDate) && StringUtils.isEmpty(other.approvalRequest.creationDate)) {
            compareResult = 1;
        } else if (StringUtils.isEmpty(approvalRequest.creationDate) && !StringUtils.isEmpty(other.approvalRequest.creationDate)) {
            compareResult = -1;
        }
        return compareResult;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getApprovalDraftDao() : null;
    }

    /**
     * Copies only code and docEntry among the scalar fields; docObjectCode and originatorID keep
     * their current values. The request and draft are deep-copied through the source's getters.
     * Those getters load from the source's session unless the source's resolved keys already
     * match, so a detached source whose keys differ throws DaoException.
     */
    @Override
    public void copyFrom(BaseBusinessObject bo) {
        super.copyFrom(bo);
        if (bo instanceof ApprovalDraft) {
            ApprovalDraft targetBO = (ApprovalDraft) bo;

            code = targetBO.code;
            docEntry = targetBO.docEntry;

            approvalRequest = new ApprovalRequest();
            approvalRequest.copyFrom(targetBO.getApprovalRequest());

            draft = new DraftForApproval();
            draft.copyFrom(targetBO.getDraft());
        }
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ApprovalRequest getApprovalRequest() {
        // The cache is valid only while the resolved key equals the current code. Changing code
        // through setCode forces a reload on the next call.
        Long __key = this.code;
        if (approvalRequest__resolvedKey == null || !approvalRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // greenDAO load returns null when no row has this key, and that null is then cached
            // for the key.
            ApprovalRequest approvalRequestNew = (ApprovalRequest) daoSession.getApprovalRequestDao().load(__key);
            synchronized (this) {
                approvalRequest = approvalRequestNew;
                approvalRequest__resolvedKey = __key;
            }
        }
        return approvalRequest;
    }

    public Long getCode() {
        return code;
    }

    public Long getDocEntry() {
        return docEntry;
    }

    public String getDocObjectCode() {
        return docObjectCode;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DraftForApproval getDraft() {
        // Same caching rule as getApprovalRequest, but keyed on docEntry.
        Long __key = this.docEntry;
        if (draft__resolvedKey == null || !draft__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DraftForApproval draftNew = (DraftForApproval) daoSession.getDraftForApprovalDao().load(__key);
            synchronized (this) {
                draft = draftNew;
                draft__resolvedKey = __key;
            }
        }
        return draft;
    }

    public Long getOriginatorID() {
        return originatorID;
    }

    @Override
    public String queryStatement() {
        // For example, code 42 yields "<code column> = 42"; a null code renders as "null".
        return String.format("%s = %s", ApprovalDraftDao.Properties.code.columnName, this.code);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Reads the fields, not the getters, so approvalRequest and draft must both be set before
     * save.
     */
    @Override
    public void save() {
        approvalRequest.save();
        draft.save();
        super.save();
    }

    /**
     * Takes code from the request and marks it resolved, so getApprovalRequest returns this object
     * without querying. Passing null clears both code and the cache key.
     */
    public void setApprovalRequest(ApprovalRequest approvalRequest) {
        synchronized (this) {
            this.approvalRequest = approvalRequest;
            code = approvalRequest == null ? null : approvalRequest.getCode();
            approvalRequest__resolvedKey = code;
        }
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    public void setDocObjectCode(String docObjectCode) {
        this.docObjectCode = docObjectCode;
    }

    /**
     * Same as setApprovalRequest: docEntry comes from the draft and becomes the resolved key.
     */
    public void setDraft(DraftForApproval draft) {
        synchronized (this) {
            this.draft = draft;
            docEntry = draft == null ? null : draft.getDocEntry();
            draft__resolvedKey = docEntry;
        }
    }

    public void setOriginatorID(Long originatorID) {
        this.originatorID = originatorID;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
