/*
 * Models an attachment header keyed by AbsoluteEntry, with its AttachmentLine children held in
 * Lines. Once __setDaoSession has bound a session, getLines can load the children from the
 * AttachmentLine DAO, and delete, update and refresh run through this entity's DAO; without a
 * session each of them throws DaoException. save stores the header and then every loaded line,
 * stamped with the header's AbsoluteEntry. discard drops the lines flagged "false" in
 * isOfflineSubmitted, deleting their files and rows, and then saves again.
 */
package b1.mobile.mbo.attachment;

import b1.mobile.dao.greendao.AttachmentDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CollectionUtils;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table Attachment.
 */
public class Attachment extends BaseBusinessObject {

    @BaseApi.ApiProperty("AbsoluteEntry")
    public Long AbsoluteEntry;
    @BaseApi.ApiProperty("Attachments2_Lines")
    public List<AttachmentLine> Lines;

    private transient MobileDaoSession daoSession;
    private transient AttachmentDao myDao;
    public Long scIdForDivAtt;

    public Attachment() {
    }

    public Attachment(Long scIdForDivAtt, Long absoluteEntry) {
        this.scIdForDivAtt = scIdForDivAtt;
        this.AbsoluteEntry = absoluteEntry;
    }


    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so after detaching, the DAO methods below throw
        // instead of using a stale DAO.
        myDao = daoSession != null ? daoSession.getAttachmentDao() : null;
    }

    @Override
    public void copyFrom(BaseBusinessObject t) {
        super.copyFrom(t);
        if (t instanceof Attachment) {
            Attachment attachment1 = (Attachment) t;
            this.AbsoluteEntry = attachment1.AbsoluteEntry;
            // Lines already held by the source are read directly. The DAO is queried through
            // getLines only when the source has a session, and a source with neither gives null.
            List<AttachmentLine> lines  = attachment1.Lines == null && attachment1.daoSession == null ? null : attachment1.getLines();
            // When the source has no lines, this object's existing Lines stay untouched rather
            // than being cleared.
            if(lines == null || lines.isEmpty()){
                return;
            }

            if (this.Lines == null) {
                this.Lines = new ArrayList<AttachmentLine>();
            }

            this.Lines.clear();
            for (AttachmentLine attachmentLine : lines) {
                // Each line is copied into a new instance, so the two headers do not share
                // AttachmentLine objects.
                AttachmentLine attachmentLine1 = new AttachmentLine();
                attachmentLine1.copyFrom(attachmentLine);
                this.Lines.add(attachmentLine1);
            }

        }
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public Long getScIdForDivAtt() {
        return scIdForDivAtt;
    }

    public void setScIdForDivAtt(Long scIdForDivAtt) {
        this.scIdForDivAtt = scIdForDivAtt;
    }

    public Long getAbsoluteEntry() {
        return AbsoluteEntry;
    }

    public void setAbsoluteEntry(Long AbsoluteEntry) {
        this.AbsoluteEntry = AbsoluteEntry;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AttachmentLine> getLines() {
        if (Lines == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both query. Only the first
            // assignment is kept, which means callers always see the same list instance until
            // resetLines.
            List<AttachmentLine> LinesNew = daoSession.getAttachmentLineDao().queryAttachmentLines(AbsoluteEntry);
            synchronized (this) {
                if (Lines == null) {
                    Lines = LinesNew;
                }
            }
        }
        return Lines;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLines() {
        Lines = null;
    }

    @Override
    public String queryStatement() {
        return String.format("%s = %s", AttachmentDao.Properties.absoluteEntry.columnName, AbsoluteEntry);
    }

    @Override
    public void save() {
        // The header is saved before its lines.
        super.save();

        // This tests the field, not getLines, so lines that were never loaded are neither queried
        // nor saved.
        if(CollectionUtils.isNotEmpty(Lines)){
            for ( AttachmentLine line:getLines() ) {
                // Every line takes the header's current AbsoluteEntry before it is saved, which
                // keeps the link used by queryAttachmentLines.
                line.setAbsoluteEntry(AbsoluteEntry);
                line.save();
            }
        }
    }
    public void discard(Long scIdForDivAttNew) {
        // 1. delete line file
        // 2. delete line
        List<AttachmentLine> attachmentLines = Lines;
        int indexLine = 0;
        if (attachmentLines != null) {
            int sizeAttLine = attachmentLines.size();
            // With AbsoluteEntry 0, only unsubmitted lines whose scIdForDivAtt equals the argument
            // are discarded (Objects.equals counts two nulls as equal). Any other entry discards
            // every unsubmitted line.
            if(AbsoluteEntry==0) {
                while (indexLine < sizeAttLine) {
                    if (Objects.equals(Lines.get(indexLine).scIdForDivAtt, scIdForDivAttNew) && Lines.get(indexLine).isOfflineSubmitted != null && Lines.get(indexLine).isOfflineSubmitted.equals("false")) {
                        // The file goes before the row, while the line still holds its name and
                        // extension.
                        Lines.get(indexLine).deleteFileOfAttachmentLine();
                        Lines.get(indexLine).deleteSelf();
                        Lines.remove(Lines.get(indexLine));
                        // Removal shifts the next line into this slot, so the index steps back.
                        // Example: [A "false", B "true"] removes A, index becomes -1 and size 1,
                        // the ++ gives 0 so B is checked, then the loop ends.
                        indexLine--;
                        sizeAttLine--;
                    }
                    indexLine++;
                }
            }else{
                while (indexLine < sizeAttLine) {
                    // Only the exact string "false" counts as unsubmitted; a null or any other
                    // value keeps the line.
                    if (Lines.get(indexLine).isOfflineSubmitted != null && Lines.get(indexLine).isOfflineSubmitted.equals("false")) {
                        Lines.get(indexLine).deleteFileOfAttachmentLine();
                        Lines.get(indexLine).deleteSelf();
                        Lines.remove(Lines.get(indexLine));
                        indexLine--;
                        sizeAttLine--;
                    }
                    indexLine++;
                }
            }
            // This runs only when Lines was loaded, and it saves the header again along with the
            // lines that remain.
            save();
        }
    }
}
