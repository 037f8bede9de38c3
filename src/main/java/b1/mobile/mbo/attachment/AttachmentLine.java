/*
 * Describes one attachment file record, tied to its header through AbsoluteEntry, with name,
 * extension, date, user and a text flag isOfflineSubmitted. save fills a missing scIdForDivAtt
 * with -1 before the base save. deleteFileOfAttachmentLine removes the file named
 * fileName.fileExtension, but only when it lies inside the attachment directory. deleteSelf
 * removes the row through the session of the DAO that DaoManager returns for this object.
 */
package b1.mobile.mbo.attachment;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.FileUtils;

import app.session.DaoManager;
import app.session.MobileDaoSession;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.AbstractDao;

/**
 * Entity mapped to table AttachmentLine.
 */
public class AttachmentLine extends BaseBusinessObject {
	/**
	 * This field has no ApiProperty annotation, so it is not bound to a response key, but copyFrom
	 * and the constructor still carry it.
	 */
	Long id;
	@BaseApi.ApiProperty("scIdForDivAtt")
	 public Long scIdForDivAtt;
	 @BaseApi.ApiProperty("AbsoluteEntry")
	 public Long AbsoluteEntry;
	 @BaseApi.ApiProperty("FileName")
	 public String fileName;
	 @BaseApi.ApiProperty("FileExtension")
	 public String fileExtension;
	 @BaseApi.ApiProperty("AttachmentDate")
	 public String date;
	 @BaseApi.ApiProperty("UserID")
	 public String userID;
	 /**
	  * Attachment.discard and UploadAttachment treat only the exact string "false" as "not yet
	  * submitted".
	  */
	 @BaseApi.ApiProperty("isOfflineSubmitted")
	 public String isOfflineSubmitted;

    public AttachmentLine() {
    }

    public AttachmentLine(Long scIdForDivAtt, Long AbsoluteEntry, String fileName, String fileExtension,
						  String date, String userID, String isOfflineSubmitted, Long id) {
       this.scIdForDivAtt = scIdForDivAtt;
       this.AbsoluteEntry = AbsoluteEntry;
	   this.fileName = fileName;
	   this.fileExtension = fileExtension;
	   this.date = date;
	   this.userID = userID;
	   this.isOfflineSubmitted = isOfflineSubmitted;
	   this.id = id;
    }

	@Override
	public void copyFrom(BaseBusinessObject t) {
		super.copyFrom(t);
		if (t instanceof AttachmentLine) {
			AttachmentLine attachmentLine1 = (AttachmentLine) t;
			this.fileName = attachmentLine1.fileName;
			this.fileExtension = attachmentLine1.fileExtension;
			this.date = attachmentLine1.date;
			this.userID = attachmentLine1.userID;
			this.AbsoluteEntry = attachmentLine1.AbsoluteEntry;
			this.scIdForDivAtt = attachmentLine1.scIdForDivAtt;
			this.id =  attachmentLine1.id;
			this.isOfflineSubmitted =  attachmentLine1.isOfflineSubmitted;
		}
	}

	@Override
	public void save() {
	    // Default scIdForDivAtt when it is not set.
	    if (scIdForDivAtt == null) {
			// The -1 default means a saved line never stores a null scIdForDivAtt.
			scIdForDivAtt = -1L;
		}
		super.save();
	}

	public Long getScIdForDivAtt() {
        return scIdForDivAtt;
    }

    public void setScIdForDivAtt(Long scIdForAttachLine) {
        this.scIdForDivAtt = scIdForAttachLine;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getFileExtension() {
        return fileExtension;
    }
    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getIsOfflineSubmitted() {
        return isOfflineSubmitted;
    }

    public void setIsOfflineSubmitted(String isOfflineSubmitted) {
        this.isOfflineSubmitted = isOfflineSubmitted;
    }

    public Long getAbsoluteEntry() {
        return AbsoluteEntry;
    }

    public void setAbsoluteEntry(Long AbsoluteEntry) {
        this.AbsoluteEntry = AbsoluteEntry;
    }

	public String getFullName() {
		// Null parts are joined as text, so a missing extension gives "report.null".
		return fileName + "." + fileExtension;
	}

	public void deleteFileOfAttachmentLine() {
		String _path =  FileUtils.getAttachmentDirPath()+ File.separator + this.getFileName() +
				"." + this.getFileExtension();
		File file = new File(_path);
		try {
			String dirPath = new File(FileUtils.getAttachmentDirPath()).getCanonicalPath();
			// The canonical path must lie below the attachment directory. A name such as "../x"
			// that resolves outside it, or a path equal to the directory itself, is skipped
			// without deleting or signalling anything.
			if (!file.getCanonicalPath().startsWith(dirPath + File.separator)) {
				return;
			}
		} catch (IOException e) {
			// If either path cannot be resolved, nothing is deleted.
			return;
		}
		if(file.exists()){
			// The result of delete is ignored, so a file that cannot be removed goes unnoticed by
			// the caller.
			file.delete();
		}
	}

	public void deleteSelf() {
		AbstractDao dao = DaoManager.getInstance().getDao(this);

		// If no DAO or session is found, the row stays and no exception is raised.
		if (dao != null) {
			MobileDaoSession daoSession = (MobileDaoSession) dao.getSession();
			if (daoSession != null) {
				daoSession.delete(this);
			}
		}

	}

}
