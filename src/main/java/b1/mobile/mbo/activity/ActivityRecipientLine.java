/*
 * A single line of an activity recipient, naming one recipient by type and codes, with a user name
 * for display. copyFrom copies every field except id, and getRecipientUserDisplay chooses between
 * the user name and the user code.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ActivityRecipientLine extends BaseBusinessObject {

    /**
     * Each annotation sits at the end of the line before the field it applies to; id is the only
     * field with no API property.
     */
    public Long id; @BaseApi.ApiProperty("Code")
    public Long code; @BaseApi.ApiProperty("LineNumber")
    public Long lineNumber; @BaseApi.ApiProperty("RecipientType")
    public String recipientType; @BaseApi.ApiProperty("RecipientCode")
    public String recipientCode;
    @BaseApi.ApiProperty("RecipientUserCode")
    public String recipientUserCode; @BaseApi.ApiProperty("RecipientUserName")
    public String recipientUserName;
    public static final String RECIPIENT_TYPE = "rtUser";


    /**
     * Full constructor that sets every field, including id.
     */
    public ActivityRecipientLine(Long id, Long code, Long lineNumber, String recipientType, String recipientCode, String recipientUserCode, String recipientUserName){
        this.id = id;
        this.code = code;
        this.lineNumber = lineNumber;
        this.recipientType = recipientType;
        this.recipientCode = recipientCode;
        this.recipientUserCode = recipientUserCode;
        this.recipientUserName = recipientUserName;
    }

    public ActivityRecipientLine() {
    }

    @Override
    public void copyFrom(BaseBusinessObject other) {
        // Copies nothing from itself or from other types; id always keeps this object's own value.
        if (other instanceof ActivityRecipientLine && other != this) {
            super.copyFrom(other);
            ActivityRecipientLine originalActivityRecipientLine = (ActivityRecipientLine)other;
            this.code = originalActivityRecipientLine.code;
            this.lineNumber = originalActivityRecipientLine.lineNumber;
            this.recipientType = originalActivityRecipientLine.recipientType;
            this.recipientCode = originalActivityRecipientLine.recipientCode;
            this.recipientUserCode = originalActivityRecipientLine.recipientUserCode;
            this.recipientUserName = originalActivityRecipientLine.recipientUserName;
        }
    }

    public Long getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public Long getLineNumber() {
        return lineNumber;
    }

    public String getRecipientCode() {
        return recipientCode;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public String getRecipientUserCode() {
        return recipientUserCode;
    }

    /**
     * Uses the user name unless it is empty, and otherwise the user code, e.g. an empty name with
     * code "U1" gives "U1".
     */
    public String getRecipientUserDisplay() {
        if (!StringUtils.isEmpty(recipientUserName)) {
            return recipientUserName;
        } else {
            return recipientUserCode;
        }
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    @Override
    public void save() {
        super.save();
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLineNumber(Long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setRecipientCode(String recipientCode) {
        this.recipientCode = recipientCode;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public void setRecipientUserCode(String recipientUserCode) {
        this.recipientUserCode = recipientUserCode;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }
}
