/*
 * Builds the request body for uploading one attachment line's file for a service call.
 * buildUploadAttachments reads fileName.fileExtension from the attachment directory,
 * Base64-encodes its bytes into file, and fills the object type and key from the service call. It
 * returns true only when the bytes were read and the line is flagged "false" in
 * isOfflineSubmitted. Read, add and update go through DataAccessObject, DataAddObject and
 * DataUpdateObject.
 */
package b1.mobile.mbo.attachment;

import android.util.Base64;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.dao.DataAddObject;
import b1.mobile.dao.DataUpdateObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.service.ServiceCall;
import app.mobile.util.FileUtils;

import b1.mobile.dao.DataAccess;

import java.io.File;
import java.io.FileInputStream;

public class UploadAttachment extends BaseBusinessObject {

    @BaseApi.ApiProperty("AbsoluteEntry")
    public String absoluteEntry;
    @BaseApi.ApiProperty("AttachmentEntry")
    public String attachmentEntry;
    @BaseApi.ApiProperty("BusinessObjectType")
    public String businessObjectType;
    @BaseApi.ApiProperty("BusinessObjectCode")
    public String businessObjectKey;
    @BaseApi.ApiProperty("File")
    public String file;
    @BaseApi.ApiProperty("FileName")
    public String fileName;

    public boolean buildUploadAttachments(AttachmentLine attachmentLine, ServiceCall serviceCall) {
        // fileName holds the full name with its extension, and the same value is sent in the
        // request.
        fileName = attachmentLine.fileName + "." + attachmentLine.fileExtension;
        String _path =  FileUtils.getAttachmentDirPath()+ File.separator + fileName;
        File file = new File(_path);
        if(file.exists()) {
            file.isFile();
        }

        String dataString = null;
        FileInputStream is = null;
        try{
            String dirPath = new File(FileUtils.getAttachmentDirPath()).getCanonicalPath();
            // A path that resolves outside the attachment directory raises an exception here,
            // which the catch below turns into a null file.
            if (!file.getCanonicalPath().startsWith(dirPath + File.separator)) {
                throw new java.io.IOException("File is not in the attachment directory");
            }
            is = new FileInputStream(file);
            // The buffer is sized from the file length cast to int, and the bytes come from a
            // single read call.
            byte[] fileContent = new byte[(int)file.length()];
            is.read(fileContent);
            is.close();
            dataString = Base64.encodeToString(fileContent, Base64.DEFAULT);

        }catch (Exception e){
            // A missing file, a path outside the directory or any read error leaves file null, so
            // the method returns false.
            dataString = null;
        }

        this.file = dataString;
        businessObjectKey = serviceCall.serviceCallID.toString();
      businessObjectType = "ServiceCalls";
        // A non-zero AbsoluteEntry fills both entry fields with it, while 0 leaves both null.
        if(attachmentLine.AbsoluteEntry != 0) {
            this.absoluteEntry = attachmentLine.AbsoluteEntry.toString();
            this.attachmentEntry = attachmentLine.AbsoluteEntry.toString();
        }else{
            this.absoluteEntry = null ;
            this.attachmentEntry = null;
        }

        // Both conditions are needed: readable content and a line that is still marked "false",
        // meaning unsubmitted.
        if(dataString != null && attachmentLine.isOfflineSubmitted != null && attachmentLine.isOfflineSubmitted.equals("false")){
            return true;
        }
        return false;

    }




    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    @Override
    public Class<? extends DataAccess> getAddDataAccessClass() {
        return DataAddObject.class;
    }




    @Override
    public Class<? extends DataAccess> getUpdateDataAccessClass() {
        return DataUpdateObject.class;
    }


}
