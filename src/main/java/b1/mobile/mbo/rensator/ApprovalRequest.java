/*
 * Holds an approval request's template id, template name, remarks and update flag as API-mapped
 * strings, and can be cloned.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.AppLogger;

/**
 * Approval request attached to a document.
 */
public class ApprovalRequest extends BaseBusinessObject implements Cloneable {
    
    @BaseApi.ApiProperty("ApprovalTemplatesID")
    public String approvalTemplatesID;
    
    @BaseApi.ApiProperty("ActiveForUpdate")
    public String activeForUpdate;
    
    @BaseApi.ApiProperty("Remarks")
    public String remarks;
    
    @BaseApi.ApiProperty("ApprovalTemplatesName")
    public String approvalTemplatesName;

    @Override
    public ApprovalRequest clone() {
        // Copies the object through super.clone; if that throws CloneNotSupportedException the
        // error is logged and null is returned, so callers must handle null.
        ApprovalRequest valueClone = null;
          try {
              valueClone = (ApprovalRequest)super.clone();
          } catch (CloneNotSupportedException e) {
              AppLogger.error(e, e.getMessage());
        }
        return valueClone;
        
    }
}
