/*
 * Callback contract for one data access: pre and post hooks default to doing nothing, while
 * success and failure must be implemented and both receive the business object.
 */
package b1.mobile.dao;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Receives the progress of one data access. The data access calls both arities of
 * onPreDataAccess/onPostDataAccess, so a listener implements either one.
 */
public interface DataAccessListener
{
    public default void onPreDataAccess(BusinessObject businessObject)
    {
    }

    public default void onPreDataAccess()
    {
    }

    public default void onPostDataAccess(BusinessObject businessObject)
    {
    }

    public default void onPostDataAccess()
    {
    }

    public void onDataAccessSuccess(BusinessObject businessObject);

    public void onDataAccessFailed(BusinessObject businessObject, Throwable error);
}
