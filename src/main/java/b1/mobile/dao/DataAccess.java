/*
 * get reads and save writes a business object, reporting through the given listener; cancel takes
 * no arguments.
 */
package b1.mobile.dao;

import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * One read or write of a business object, reported to a DataAccessListener.
 */
public interface DataAccess
{
    public void get(BaseBusinessObject businessObject, DataAccessListener listener);

    public void save(BaseBusinessObject businessObject, DataAccessListener listener);

    public void cancel();
}
