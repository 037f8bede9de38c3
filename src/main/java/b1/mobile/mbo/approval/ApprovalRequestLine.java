/*
 * Holds one approver's entry in an approval request: user, status, remarks and creation and update
 * stamps, most of them mapped from API properties. code is not mapped; it links the line to its
 * owning ApprovalRequest and is set when that request saves. ApprovalRequestLineComparator orders
 * lines by update date and then update time, most recent first.
 */
package b1.mobile.mbo.approval;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import java.util.Comparator;

public class ApprovalRequestLine extends BaseBusinessObject {

    @BaseApi.ApiProperty("UserName")
    public String userName;

    @BaseApi.ApiProperty("UserCode")
    public String userCode;

    @BaseApi.ApiProperty("UserID")
    public String userId;
    @BaseApi.ApiProperty("Status")
    public String status;
    @BaseApi.ApiProperty("Remarks")
    public String remarks;
    @BaseApi.ApiProperty("UpdateDate")
    public String updateDate;
    @BaseApi.ApiProperty("UpdateTime")
    public String updateTime;
    @BaseApi.ApiProperty("CreationDate")
    public String creationDate;
    @BaseApi.ApiProperty("CreationTime")
    public String creationTime;
    /**
     * Key of the owning ApprovalRequest, written by ApprovalRequest.save before each line is
     * saved.
     */
    public Long code;
    // Orders lines most recently updated first
    public static Comparator<ApprovalRequestLine> ApprovalRequestLineComparator = new Comparator<ApprovalRequestLine>() {
        // Passes the arguments to compareTo in reverse, so a later update sorts earlier in the
        // list.
        public int compare(ApprovalRequestLine one, ApprovalRequestLine other) {
            return other.compareTo(one);
        }
    };

    public ApprovalRequestLine() {
    }

    /**
     * Takes code first, then the fields in declaration order.
     */
    public ApprovalRequestLine(Long code, String userName, String userCode, String userId, String status, String remarks,
                               String updateDate, String updateTime, String creationDate, String creationTime) {

        this.code = code;
        this.userName = userName;
        this.userCode = userCode;
        this.userId = userId;
        this.status = status;
        this.remarks = remarks;
        this.updateDate = updateDate;
        this.updateTime = updateTime;
        this.creationDate = creationDate;
        this.creationTime = creationTime;
    }

    /**
     * Compares update dates and uses update times only when the dates are equal. An empty value
     * counts as older than a present one. Example: equal dates, this line has a time and other has
     * none, so the result is 1 and the comparator puts this line first. If both dates are empty,
     * the result is 0, and the stable Collections.sort keeps the received order.
     */
    private int compareTo(ApprovalRequestLine other) {
        int compareResult = 0;
        if (!StringUtils.isEmpty(updateDate) && !StringUtils.isEmpty(other.updateDate)) {
            compareResult = DateUtils.parseDate(DateUtils.dateFormat, updateDate).compareTo(DateUtils.parseDate(DateUtils.dateFormat, other.updateDate));
            if (compareResult == 0) {
                if (!StringUtils.isEmpty(updateTime) && !StringUtils.isEmpty(other.updateTime)) {
                    compareResult = DateUtils.parseDate(DateUtils.timeFormat, updateTime).compareTo(DateUtils.parseDate(DateUtils.timeFormat, other.updateTime));
                } else if (!StringUtils.isEmpty(updateTime) && StringUtils.isEmpty(other.updateTime)) {
                    compareResult = 1;
                } else if (StringUtils.isEmpty(updateTime) && !StringUtils.isEmpty(other.updateTime)) {
                    compareResult = -1;
                }
            }
        } else if (!StringUtils.isEmpty(updateDate) && StringUtils.isEmpty(other.updateDate)) {
            compareResult = 1;
        } else if (StringUtils.isEmpty(updateDate) && !StringUtils.isEmpty(other.updateDate)) {
            compareResult = -1;
        }
        return compareResult;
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

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
