/*
 * Single cached business object that meets the DataLoadable contract by reporting the base loaded
 * flag, returning itself as its data and loading through the inherited get.
 */
package b1.mobile.mbo.base;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

/**
 * 高命中数据基类
 */
@SuppressWarnings("serial")
public class CacheBusinessObject extends BaseBusinessObject implements DataLoadable
{
    /**
     * Only resets the loaded flag; field values are kept.
     */
    public void clear()
    {
        resetLoaded();
    }

    public Object getData()
    {
        return this;
    }

    @Override
    public boolean isDataLoaded()
    {
        return isLoaded();
    }

    @Override
    public void loadData(DataAccessListener listener)
    {
        get(listener);
    }

}
