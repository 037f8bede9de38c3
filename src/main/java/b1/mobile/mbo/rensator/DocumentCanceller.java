package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiField;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.base.BaseBusinessObject;

import dataaccess.DataAccess;
import dataaccess.DataAccessListener;

/**
 * Cancels a document by sending an update keyed on docEntry; it has no read access class.
 */
abstract public class DocumentCanceller extends BaseBusinessObject {

    @ApiField("docEntry")
    public String docEntry;

    public void cancelDocument(DataAccessListener listener) {
        update(listener);
    }

    @Override
    public Class<? extends DataAccess> getUpdateDataAccessClass() {
        return DataUpdateObject.class;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }

    /**
     * For docEntry 42 this gives "$key=42&$action=Cancel"; a null docEntry becomes the text
     * "null".
     */
    @Override
    public String getAdditonCondition() {
        return "$key=" + docEntry + "&$action=" + "Cancel";
    }
}
