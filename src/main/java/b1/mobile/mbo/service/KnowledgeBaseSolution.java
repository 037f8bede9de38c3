/*
 * Knowledge-base solution entity, stored in table OSLT and exchanged with the API, with an
 * attachment and a list of user-defined fields that are both loaded only when first needed.
 * Loading either relation, and delete, refresh and update, need the DAO session set through
 * __setDaoSession. Without it they throw DaoException. solutionCode is the record key used by
 * getKeyValue, queryStatement and the user-field load and save. After JSON parsing, init links the
 * user fields to this entity.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import app.mobile.util.AppLogger;
import app.session.MobileDaoSession;

import b1.mobile.dao.greendao.KnowledgeBaseSolutionDao;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMD;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

/**
 * Entity mapped to table "OSLT".
 */
public class KnowledgeBaseSolution extends BaseBusinessObject {
    /**
     * getTableName returns this name.
     */
    public static final String TABLE_NAME = "OSLT";
    public static final String BROADCAST_CHANGE_TAG = "solution-changes";

    @BaseApi.ApiProperty("ItemCode")
    public String itemCode;

    @BaseApi.ApiProperty("Status")
    public Long status;

    @BaseApi.ApiProperty("CreatedBy")
    public Long createdBy;

    @BaseApi.ApiProperty("CreationDate")
    public String creationDate;

    @BaseApi.ApiProperty("LastUpdatedBy")
    public Long lastUpdatedBy;

    @BaseApi.ApiProperty("LastUpdateDate")
    public String lastUpdateDate;

    @BaseApi.ApiProperty("Solution")
    public String solution;

    @BaseApi.ApiProperty("Symptom")
    public String symptom;

    @BaseApi.ApiProperty("Cause")
    public String cause;

    @BaseApi.ApiProperty("Description")
    public String desc;

    /**
     * Server Date Key [KnowledgeBaseSolution].[SolutionCode]
     */
    @BaseApi.ApiProperty("SolutionCode")
    public Long solutionCode;

    @BaseApi.ApiProperty("AttachmentEntry")
    public Long attachmentEntry;
    /**
     * Used with solutionCode to select which user fields getUdfs loads.
     */
    public Long objectIndex;

    @BaseApi.ApiProperty("UserDefinedFields")
    public java.util.List<UserFieldsMD> udfs;

    /** Internal resolved key to attached entity. */
    private transient Long attachment__resolvedKey;

    @BaseApi.ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * Used to resolve relations
     */
    private transient MobileDaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient KnowledgeBaseSolutionDao myDao;

    /**
     * Starts with the solution object index, so loading user fields uses
     * BusinessObjectDefaults.SOLUTION_INDEX unless it is changed.
     */
    public KnowledgeBaseSolution() {
        this.objectIndex = BusinessObjectDefaults.SOLUTION_INDEX;
    }

    /**
     * Every column comes from its argument, objectIndex included, so a null there stays null
     * instead of getting the index the no-argument constructor sets.
     */
    public KnowledgeBaseSolution(
            String itemCode,
            Long status,
            Long createdBy,
            String creationDate,
            Long lastUpdatedBy,
            String lastUpdateDate,
            String solution,
            String symptom,
            String cause,
            String desc,
            Long solutionCode,
            Long attachmentEntry,
            Long objectIndex) {
        Long defaultIndex = BusinessObjectDefaults.DEFAULT_INDEX;
        this.itemCode = itemCode;
        this.status = status;
        this.createdBy = createdBy;
        this.creationDate = creationDate;
        this.lastUpdatedBy = lastUpdatedBy;
        this.lastUpdateDate = lastUpdateDate;
        this.solution = solution;
        this.symptom = symptom;
        this.cause = cause;
        this.desc = desc;
        this.solutionCode = solutionCode;
        this.attachmentEntry = attachmentEntry;
        this.objectIndex = objectIndex;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session. A null session leaves myDao null, and delete, refresh and
        // update then throw.
        myDao = daoSession != null ? daoSession.getKnowledgeBaseSolutionDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject src) {
        // Copying onto itself only forces both relations to load. It fetches the user fields,
        // passes each to copyMetaData and resolves the attachment, so it throws when one of them
        // still needs loading and there is no session.
        if (this == src) {
            for (UserFieldsMD udf : getUdfs()) {
                UserFieldsMD.copyMetaData(udf);
            }
            getAttachment();
        } else {
            // Base fields are copied first. A source of another type gets only those.
            super.copyFrom(src);
            if (src instanceof KnowledgeBaseSolution) {
                KnowledgeBaseSolution knowledgeBaseSolution = (KnowledgeBaseSolution) src;
                this.attachmentEntry = knowledgeBaseSolution.attachmentEntry;
                this.cause = knowledgeBaseSolution.cause;
                this.createdBy = knowledgeBaseSolution.createdBy;
                this.creationDate = knowledgeBaseSolution.creationDate;
                this.desc = knowledgeBaseSolution.desc;
                this.itemCode = knowledgeBaseSolution.itemCode;
                this.objectIndex = knowledgeBaseSolution.objectIndex;
                this.solution = knowledgeBaseSolution.solution;
                this.solutionCode = knowledgeBaseSolution.solutionCode;
                this.status = knowledgeBaseSolution.status;
                this.symptom = knowledgeBaseSolution.symptom;
                this.lastUpdateDate = knowledgeBaseSolution.lastUpdateDate;
                this.lastUpdatedBy = knowledgeBaseSolution.lastUpdatedBy;
                // The session is shared, but myDao and the attachment's resolved key are not
                // copied. So delete, refresh and update still depend on this object's own session,
                // and the next getAttachment here reloads from the DAO whenever its resolved key
                // differs from the copied attachmentEntry.
                this.daoSession = knowledgeBaseSolution.daoSession;
                // The user field list cloned here is the source's. If a clone fails, the entries
                // cloned so far are kept.
                List<UserFieldsMD> newUdfs = new ArrayList<>();
                // On the source this may query its DAO, and it throws when the source has neither
                // a list nor a session.
                List<UserFieldsMD> oldUdfs = knowledgeBaseSolution.getUdfs();
                if (oldUdfs != null && !oldUdfs.isEmpty()) {
                    try {
                        for (UserFieldsMD udf : oldUdfs) {
                            UserFieldsMD newUdf = (UserFieldsMD) udf.clone();
                            newUdfs.add(newUdf);
                        }
                    } catch (CloneNotSupportedException e) {
                        AppLogger.debug(e.getMessage());
                    }
                }
                // This always replaces the list, with an empty one when the source has none.
                // Because the list is not null, a later getUdfs will not query again.
                this.udfs = newUdfs;
                // When the source has no attachment, this object's attachment field is left as it
                // was, while attachmentEntry already holds the source's value.
                if (knowledgeBaseSolution.getAttachment() != null) {
                    this.attachment = new Attachment();
                    this.attachment.copyFrom(knowledgeBaseSolution.getAttachment());
                }
            }
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public void deserializeFromJSON(Object json) throws JSONException {
        // Parsing comes first so the user fields exist before init links them to this object.
        super.deserializeFromJSON(json);
        this.init();
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Attachment getAttachment() {
        Long _privKey = attachmentEntry;
        // Loads again whenever attachmentEntry differs from the key last resolved, and always when
        // no key has been resolved yet. For example, setAttachmentEntry(7) after key 3 was
        // resolved makes this call load entry 7. With equal keys the cached field is returned.
        if (attachment__resolvedKey == null || !attachment__resolvedKey.equals(_privKey)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Attachment attachmentNew = (Attachment) daoSession.getAttachmentDao().load(_privKey);
            // The load runs outside the lock, and only the two assignments are synchronized, so
            // the field and its key always change together.
            synchronized (this) {
                attachment = attachmentNew;
                attachment__resolvedKey = _privKey;
            }
        }
        return attachment;
    }

    public Long getAttachmentEntry() {
        return attachmentEntry;
    }

    public String getCause() {
        return cause;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getKeyValue() {
        // Throws NullPointerException when solutionCode is null.
        return solutionCode.toString();
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public Long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public String getSolution() {
        return solution;
    }

    public Long getSolutionCode() {
        return solutionCode;
    }

    public Long getStatus() {
        return status;
    }

    public String getSymptom() {
        return symptom;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<UserFieldsMD> getUdfs() {
        // Null means not loaded. An empty list counts as loaded and is not queried again.
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // User fields are selected by objectIndex and solutionCode, so both must be set before
            // the first access.
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().loadUdfs(objectIndex, solutionCode);
            synchronized (this) {
                // Checked again under the lock, so a list that another thread stored in the
                // meantime is kept rather than overwritten.
                if (udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    public void init() {
        // Links the user fields to this entity. It runs after JSON parsing, both here and in the
        // list class.
        BusinessObjectDefaults.linkUdfs(udfs, this);
    }

    @Override
    public String queryStatement() {
        // Local where clause comparing the solution-code column to the value, so code 42 gives
        // that column name followed by "= 42". A null code gives "= null".
        return String.format("%s = %s", KnowledgeBaseSolutionDao.Properties.solutionCode.columnName, solutionCode);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUdfs() {
        // Locks on this object, the same lock getUdfs uses when it stores a loaded list.
        udfs = null;
    }

    /**
     * The attachment is saved before the base row, and its absolute entry is copied back first so
     * the stored key matches the stored attachment.
     */
    @Override
    public void save() {
        if (attachment != null) {
            attachment.save();
            attachmentEntry = attachment.AbsoluteEntry;
        }
        super.save();
        // User fields are saved only when already loaded or set, keyed by solutionCode. A null
        // list is skipped and never triggers a load.
        if (udfs != null) {
            saveUDF(udfs, solutionCode);
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public void setAttachment(Attachment attachment) {
        synchronized (this) {
            this.attachment = attachment;
            // Storing the new entry as the resolved key keeps getAttachment from replacing this
            // object with a fresh load. Passing null sets both to null, so the next getAttachment
            // goes to the DAO again.
            attachmentEntry = attachment == null ? null : attachment.getAbsoluteEntry();
            attachment__resolvedKey = attachmentEntry;
        }
    }

    public void setAttachmentEntry(Long attachmentEntry) {
        // Changing only the entry makes the next getAttachment load the attachment for the new
        // key.
        this.attachmentEntry = attachmentEntry;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdatedBy(Long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setSolutionCode(Long solutionCode) {
        this.solutionCode = solutionCode;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
