/*
 * Holds a list of Crystal reports, read through the generic DataAccessObject and flagged both as a
 * Crystal Reports object and as needing an SLD login; iteration walks the backing collection
 * directly.
 */
package b1.mobile.mbo.analytics;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccess;

import java.util.Iterator;

public class CrystalReportList extends BaseBusinessObjectList<CrystalReport> {
    @Override
    public Iterator<CrystalReport> iterator() {
        return mCollection.iterator();
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    @Override
    public boolean isCRObject() {
        return true;
    }

    @Override
    public boolean needLoginToSLD() {
        return true;
    }
}
