/*
 * Pairs a ServiceCall with the attachments to upload for it, for exchange through BaseApi. init
 * builds UploadAttachments from the call's attachment lines. deserializeFromJSON fills the service
 * call from JSON, copies the attachment's AbsoluteEntry, initialises the call and saves it. save
 * marks the attachment lines as offline-submitted, gives the user fields and schedulings the
 * call's DAO session, then saves the call.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.attachment.AttachmentLine;
import b1.mobile.mbo.attachment.UploadAttachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.mobile.util.JsonSerializer;

public class ServiceSyncBack extends BaseBusinessObject {
    @BaseApi.ApiProperty(value = "ServiceCall")
    public ServiceCall serviceCall;
    @BaseApi.ApiProperty(value = "UploadAttachments")
    public ArrayList<UploadAttachment> UploadAttachments;

    /**
     * Adds the attachment only when buildUploadAttachments reports success. UploadAttachments must
     * already exist, which init ensures.
     */
    private void addUploadAttachments(AttachmentLine line, ServiceCall serviceCall) {
        UploadAttachment uploadAttachment = new UploadAttachment();
        if (uploadAttachment.buildUploadAttachments(line, serviceCall)) {
            UploadAttachments.add(uploadAttachment);
        }
    }

    @Override
    public void deserializeFromJSON(Object object) throws JSONException {
        if (serviceCall == null) {
            serviceCall = new ServiceCall();
        }
        // The JSON is read into serviceCall, not into this object, so UploadAttachments is not
        // filled on this path.
        JsonSerializer.forObject(this).deserialize(serviceCall, object);
        if (serviceCall.attachment != null) {
            // The AbsoluteEntry is taken before init and save so the stored call carries the
            // attachment's entry.
            serviceCall.AbsoluteEntry = serviceCall.attachment.AbsoluteEntry;
        }
        serviceCall.init();
        save();
    }

    @Override
    public String getKeyValue() {
        return serviceCall.getKeyValue();
    }

    public void init(ServiceCall serviceCall) {
        this.serviceCall = serviceCall;
        Attachment attachment = serviceCall.attachment;
        UploadAttachments = new ArrayList<UploadAttachment>();
        if (attachment != null) {
            if (CollectionUtils.isNotEmpty(attachment.Lines)) {
                long absoluteEntry = attachment.AbsoluteEntry;
                List<AttachmentLine> lines = attachment.Lines;
                // With a non-zero absolute entry, every line is uploaded.
                if (absoluteEntry != 0) {
                    for (AttachmentLine line : lines) {
                        addUploadAttachments(line, serviceCall);
                    }
                } else {
                    // without an absolute entry only lines belonging to this service call are uploaded
                    for (AttachmentLine line : lines) {
                        // The IDs are compared by longValue rather than by Long reference. A null
                        // ID on either side throws NullPointerException.
                        if (line.scIdForDivAtt.longValue() == this.serviceCall.serviceCallID.longValue()) {
                            addUploadAttachments(line, serviceCall);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void save() {
        Attachment attachment = serviceCall.attachment;
        if (attachment != null && attachment.Lines != null) {
            for (AttachmentLine line : attachment.Lines) {
                // The flag is stored as the string "true", not as a boolean.
                line.isOfflineSubmitted = "true";
                line.save();
            }
        }
        // The user fields and schedulings are attached to the call's DAO session before
        // serviceCall.save(), and each scheduling is initialised first.
        for (UserFieldsMD udf : serviceCall.udfs) {
            udf.__setDaoSession(serviceCall.getDaoSession());
        }
        if (CollectionUtils.isNotEmpty(serviceCall.schedulings)) {
            for (Scheduling scheduling : serviceCall.schedulings) {
                scheduling.__setDaoSession(serviceCall.getDaoSession());
                scheduling.init();
            }
        }
        serviceCall.save();
    }
}
