/*
 * Base for objects that cancel a document: cancelDocument sends an update through DataUpdateObject
 * keyed by docEntry with a Cancel action, and no read access class is given.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

abstract public class DocumentCanceller extends BaseBusinessObject {

    @ApiProperty("docEntry")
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
     * For docEntry "15" this builds "$key=15&$action=Cancel", so docEntry must be set before
     * cancelDocument is called.
     */
    @Override
    public String getAdditonCondition() {
        return "$key=" + docEntry + "&$action=" + "Cancel";
    }
}
