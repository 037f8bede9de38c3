/*
 * A lazily created singleton that loads itself on request and records whether a load has
 * succeeded.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

/**
 * Shared status list that acts as its own data listener and passes its own success and any failure
 * to the caller.
 */
public class ActivityStatusList extends BaseBusinessObjectList<ActivityStatus> implements DataAccessListener, DataLoadable {
    private static ActivityStatusList mInstance;

    /**
     * Caller of the latest loadData; each call replaces it, so only the most recent caller gets
     * the results.
     */
    private DataAccessListener listener;

    /**
     * Set to true on the first successful load of this list; nothing here resets it.
     */
    protected boolean isDataLoaded = false;

    public ActivityStatusList() {
        listener = null;
    }

    public static ActivityStatusList getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityStatusList();
        }
        return mInstance;
    }

    /**
     * Returns the backing collection itself.
     */
    public Object getData() {
        return mCollection;
    }

    @Override
    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    @Override
    public void loadData(DataAccessListener listener) {
        // The caller is stored before get is called with this list as its listener, so the
        // forwarded callbacks have a target.
        this.listener = listener;
        this.get(this);
    }

    @Override
    public void onPostDataAccess() {

    }

    @Override
    public void onPostDataAccess(BusinessObject bizObject) {

    }

    @Override
    public void onPreDataAccess() {

    }

    @Override
    public void onPreDataAccess(BusinessObject bizObject) {

    }

    @Override
    public void onDataAccessFailed(BusinessObject bizObject, Throwable errThrowable) {
        if (listener != null) {
            listener.onDataAccessFailed(bizObject, errThrowable);
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bizObject) {
        // Success reports about other objects are ignored.
        if (bizObject == this) {
            isDataLoaded = true;
            // Calling this without loadData throws NullPointerException because the listener
            // is null.
            listener.onDataAccessSuccess(bizObject);
        }
    }
}
