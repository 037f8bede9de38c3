/*
 * Holds a single shared list of VAT groups that is read through DataAccessObject. The list is
 * seeded with one blank entry when it is first created.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

/**
 * 增值税列表
 */
public class VatGroupList extends BaseBusinessObjectList<VatGroup> implements DataLoadable {

    private static VatGroupList mInstance;
    private boolean isDataLoaded = false;

    /**
     * On first creation, adds a VatGroup whose code and name are empty strings, so it prints as "
     * -  - ".
     */
    public static VatGroupList getInstance() {
        if (mInstance == null) {
            mInstance = new VatGroupList();
            VatGroup _vatGroup = new VatGroup();
            _vatGroup.code = "";
            _vatGroup.name = "";
            mInstance.add(_vatGroup);
        }
        return mInstance;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    @Override
    public boolean isDataLoaded() {
        return this.isDataLoaded;
    }

    @Override
    public void loadData(DataAccessListener caller) {
        get(caller);
    }

    /**
     * Returns the inherited mCollection field itself; this method makes no copy.
     */
    public Object getData() {
        return mCollection;
    }
}
