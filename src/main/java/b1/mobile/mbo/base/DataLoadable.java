/*
 * Lets callers ask whether the data is already loaded and start loading it, with progress reported
 * through a DataAccessListener.
 */
package b1.mobile.mbo.base;

import b1.mobile.dao.DataAccessListener;

/**
 * Data that is loaded once and then kept (selection lists, cached objects).
 */
public interface DataLoadable
{
    public boolean isDataLoaded();

    public void loadData(DataAccessListener listener);
}
