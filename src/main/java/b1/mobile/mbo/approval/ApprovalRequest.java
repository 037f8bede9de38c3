/*
 * Maps one approval request from the API onto a greenDAO entity together with its approval lines.
 * The lines arrive sorted, most recently updated first, after JSON deserialization. When the lines
 * were never loaded, they are queried lazily by code through the attached MobileDaoSession. save
 * writes the request and then stamps its code onto each loaded line before saving it, which is
 * what ties the lines to this request in the local store.
 */
package b1.mobile.mbo.approval;

import b1.mobile.dao.greendao.ApprovalRequestDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

public class ApprovalRequest extends BaseBusinessObject {

    public static final String APPROVAL_KEY = "Code";
    public static final String STATUS = "Status";

    @BaseApi.ApiProperty("Code")
    public Long code;

    @BaseApi.ApiProperty("ObjectEntry")
    public Long objectEntry;

    @BaseApi.ApiProperty("ObjectType")
    public String objectType;

    @BaseApi.ApiProperty("Status")
    public String status;

    @BaseApi.ApiProperty("CreationDate")
    public String creationDate;

    @BaseApi.ApiProperty("CreationTime")
    public String creationTime;

    @BaseApi.ApiProperty("Remarks")
    public String remarks;

    @BaseApi.ApiProperty("ApprovalTemplatesName")
    public String approvalTemplatesName;

    @BaseApi.ApiProperty("AuthorizationStatus")
    public String authorizationStatus;

    @BaseApi.ApiProperty("OriginatorID")
    public Long originatorID;

    @BaseApi.ApiProperty("ApprovalRequestLines")
    public List<ApprovalRequestLine> approvalRequestLines;

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ApprovalRequestDao myDao;

    public ApprovalRequest() {
    }

    public ApprovalRequest(Long code, Long objectEntry, String objectType, String status, String creationDate, String creationTime, String remarks, String approvalTemplatesName, String authorizationStatus, Long originatorID) {
        this.code = code;
        this.objectEntry = objectEntry;
        this.objectType = objectType;
        this.status = status;
        this.creationDate = creationDate;
        this.creationTime = creationTime;
        this.remarks = remarks;
        this.approvalTemplatesName = approvalTemplatesName;
        this.authorizationStatus = authorizationStatus;
        this.originatorID = originatorID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        // Passing null detaches the entity, after which delete, refresh and update throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getApprovalRequestDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject bo) {
        super.copyFrom(bo);
        if (bo instanceof ApprovalRequest) {
            ApprovalRequest targetBO = (ApprovalRequest) bo;

            code = targetBO.code;
            objectEntry = targetBO.objectEntry;
            objectType = targetBO.objectType;
            status = targetBO.status;
            creationDate = targetBO.creationDate;
            creationTime = targetBO.creationTime;
            remarks = targetBO.remarks;
            approvalTemplatesName = targetBO.approvalTemplatesName;
            authorizationStatus = targetBO.authorizationStatus;
            originatorID = targetBO.originatorID;

            approvalRequestLines = new ArrayList<ApprovalRequestLine>();
            List<ApprovalRequestLine> lines = targetBO.getApprovalRequestLines();
            if (lines != null && !lines.isEmpty()) {
                approvalRequestLines.clear();
                approvalRequestLines.addAll(lines);
            }
        }
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public void deserializeFromJSON(Object json) throws JSONException {
        super.deserializeFromJSON(json);
        //Sort ApprovalRequestLines so the most recently updated one is at index 0
        if (approvalRequestLines != null) {
            Collections.sort(approvalRequestLines, ApprovalRequestLine.ApprovalRequestLineComparator);
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ApprovalRequestLine> getApprovalRequestLines() {
        if (approvalRequestLines == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ApprovalRequestLine> approvalRequestLinesNew = daoSession.getApprovalRequestLineDao()
                    .queryApprovalRequestLines(code);
            synchronized (this) {
                if (approvalRequestLines == null) {
                    approvalRequestLines = approvalRequestLinesNew;
                }
            }
        }
        return approvalRequestLines;
    }

    public String getApprovalTemplatesName() {
        return approvalTemplatesName;
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    public Long getCode() {
        return code;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public Long getObjectEntry() {
        return objectEntry;
    }

    public String getObjectType() {
        return objectType;
    }

    public Long getOriginatorID() {
        return originatorID;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String queryStatement() {
        // For example, code 7 yields "<code column> = 7".
        return String.format("%s = %s", ApprovalRequestDao.Properties.code.columnName, this.code);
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

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetApprovalRequestLines() {
        approvalRequestLines = null;
    }

    /**
     * attach approval request line => to request
     */

    @Override
    public void save() {
        super.save();
        if (approvalRequestLines != null) {
            for (ApprovalRequestLine line : approvalRequestLines) {
                line.code = code;
                line.save();
            }
        }
    }

    public void setApprovalTemplatesName(String approvalTemplatesName) {
        this.approvalTemplatesName = approvalTemplatesName;
    }

    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setObjectEntry(Long objectEntry) {
        this.objectEntry = objectEntry;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setOriginatorID(Long originatorID) {
        this.originatorID = originatorID;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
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
