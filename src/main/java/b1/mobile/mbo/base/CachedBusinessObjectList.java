/*
 * Cached list that meets the DataLoadable contract: it loads through the inherited get, reports
 * the base loaded flag and hands out its backing ArrayList as its data.
 */
package b1.mobile.mbo.base;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

/**
 * 高命中缓存列表基类
 */

@SuppressWarnings("serial")
public class CachedBusinessObjectList<T extends BaseBusinessObject> extends BaseBusinessObjectList<T> implements
        DataLoadable
{
    /**
     * Unlike CacheBusinessObject.clear, this also empties the items along with the loaded flag.
     */
    @Override
    public void clear()
    {
        resetLoaded();
        mCollection.clear();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public Object getData()
    {
        return mCollection;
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

    @Override
    public String queryStatement()
    {
        return "";
    }

}
