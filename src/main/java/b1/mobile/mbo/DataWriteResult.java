/*
 * Carries the outcome of one data write: the written object, its key, the operation type, an error
 * title and message, and a result code whose empty or "0" value means success.
 */
package b1.mobile.mbo;

import b1.mobile.dao.DataWriteObject;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

import b1.mobile.dao.DataAccess;

public class DataWriteResult extends BaseBusinessObject {
    public BaseBusinessObject mbo;
    public String ErrorMessage;
    public String ErrorTitle;
    public String key;
    public String mResultCode;
    public DataWriteObject.DataWriteOperatorType opType;

    /**
     * No read data access class is supplied for this object.
     */
    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }

    /**
     * A code that StringUtils.isEmpty accepts, or "0", means success; any other code, such as
     * "-1", means failure.
     */
    public boolean isSuccessful() {
        return StringUtils.isEmpty(mResultCode) || "0".equals(mResultCode);
    }

    public void setResultCode(String mResultCode) {
        this.mResultCode = mResultCode;
    }
}
